package com.garnolor.one.metadata.db.defaultsource;

import com.garnolor.one.metadata.db.DbVersionLayer;
import com.garnolor.one.metadata.db.impl.UId;
import com.garnolor.one.metadata.intfc.Id;

import java.util.UUID;

import org.jooq.Converter;
import org.jooq.DataType;
import org.jooq.impl.SQLDataType;

/**
 * A version layer with UUID-based ids, no database suffix and one settings instance created per
 * object.
 */
public class DefaultDbVersion implements DbVersionLayer {

    private final DbVersionLayerSettings settings = new DbVersionLayerSettings();

    @Override
    public DataType<Id> getIdFieldType() {
        // Ids are stored as UUID columns; the converter maps UUID values to Id and back, and lets
        // null pass through.
        return SQLDataType.UUID.asConvertedDataType(Converter.ofNullable(UUID.class, Id.class, UId.UIdFactory::convertFromUUID, UId.UIdFactory::convertToUUID));
    }

    @Override
    public String getDbSuffix() {
        // This layer has no suffix, so null is returned.
        return null;
    }

    @Override
    public DbVersionLayerSettings settings() {
        return settings;
    }
}

/*
 * Oracle version layer: ids are stored as 36-character CHAR values, the suffix is ".oracle", and
 * one settings object is shared across calls.
 */
package com.garnolor.one.metadata.db.oracle;

import com.garnolor.one.metadata.db.DbVersionLayer;
import com.garnolor.one.metadata.db.impl.UId;
import com.garnolor.one.metadata.intfc.Id;

import java.util.UUID;

import org.jooq.Converter;
import org.jooq.DataType;
import org.jooq.impl.SQLDataType;

public class OracleDbVersion implements DbVersionLayer {

    private final DbVersionLayerSettings settings = new DbVersionLayerSettings();

    public DataType<Id> getIdFieldType() {
        // Thirty-six characters fit the canonical UUID text. Nulls pass through unchanged. Reading
        // rebuilds the Id with convertFromUUID, so alias ids come back named by their UUID text,
        // not by any "alias-" input.
        return SQLDataType.CHAR(36)
                .asConvertedDataType(Converter.ofNullable(String.class, Id.class,
                        s -> UId.UIdFactory.convertFromUUID(UUID.fromString(s)),
                        id -> UId.UIdFactory.convertToUUID(id).toString()));
    }

    public String getDbSuffix() {
        return ".oracle";
    }

    @Override
    public DbVersionLayerSettings settings() {
        return settings;
    }
}

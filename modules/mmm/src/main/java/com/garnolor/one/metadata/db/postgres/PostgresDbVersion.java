/*
 * Describes PostgreSQL to the metadata database layer. Id columns are stored as native UUIDs and
 * converted to and from Id values, a set of boolean flags reports which SQL features may be used,
 * and ".postgres" serves as the dialect suffix.
 */
package com.garnolor.one.metadata.db.postgres;

import com.garnolor.one.metadata.db.DbVersionLayer;
import com.garnolor.one.metadata.db.impl.UId;
import com.garnolor.one.metadata.intfc.Id;

import java.util.UUID;

import org.jooq.Converter;
import org.jooq.DataType;
import org.jooq.impl.SQLDataType;

public class PostgresDbVersion implements DbVersionLayer {

    /**
     * Created once per instance; settings() returns this same object every time, so changes made
     * through it persist.
     */
    private final DbVersionLayerSettings settings = new DbVersionLayerSettings();

    public DataType<Id> getIdFieldType() {
        // Converter.ofNullable maps null to null in both directions, so the UId factory functions
        // only ever see non-null values.
        return SQLDataType.UUID
                .asConvertedDataType(Converter.ofNullable(UUID.class, Id.class,
                        UId.UIdFactory::convertFromUUID, UId.UIdFactory::convertToUUID));
    }

    public boolean supportsForUpdateInSubQuery() {
        return false;
    }

    public boolean supportsReturningResult() {
        return true;
    }

    public boolean supportsIntArray() {
        return true;
    }

    public boolean supportsPartialIndices() {
        return true;
    }

    public String getDbSuffix() {
        return ".postgres";
    }

    @Override
    public DbVersionLayerSettings settings() {
        return settings;
    }
}

// Stand-in for the maker's data-quality engine library (not served by any registry):
// the data type of a value at run time; NULL is the type of a value whose type is unknown.
package com.garnolor.dqc.commons.type.runtime;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.garnolor.dqc.commons.type.DataType;
import com.garnolor.dqc.commons.type.DataTypeEnum;

import java.util.EnumMap;
import java.util.Map;

public final class RuntimeDataType {
    public static final RuntimeDataType NULL = new RuntimeDataType(null);

    private static final Map<DataTypeEnum, RuntimeDataType> TYPES = new EnumMap<>(DataTypeEnum.class);

    static {
        for (DataTypeEnum type : DataTypeEnum.values()) {
            TYPES.put(type, new RuntimeDataType(type));
        }
    }

    private final DataTypeEnum type;

    private RuntimeDataType(DataTypeEnum type) {
        this.type = type;
    }

    public static RuntimeDataType valueOf(DataTypeEnum type) {
        return type == null ? NULL : TYPES.get(type);
    }

    /** The type of a name written by toString ("NULL" or a DataTypeEnum name). */
    @JsonCreator
    public static RuntimeDataType fromName(String name) {
        return "NULL".equals(name) ? NULL : valueOf(DataTypeEnum.valueOf(name));
    }

    public static RuntimeDataType from(DataType dataType) {
        return dataType == null ? NULL : valueOf(dataType.toEnum());
    }

    public DataTypeEnum toEnum() {
        return type;
    }

    public boolean isNull() {
        return type == null;
    }

    public boolean isNumber() {
        return type == DataTypeEnum.INTEGER || type == DataTypeEnum.LONG || type == DataTypeEnum.FLOAT;
    }

    public boolean isDay() {
        return type == DataTypeEnum.DAY;
    }

    public boolean isDateTime() {
        return type == DataTypeEnum.DATETIME;
    }

    public boolean isString() {
        return type == DataTypeEnum.STRING;
    }

    /** The Java class of values of this type; Object for NULL. */
    @SuppressWarnings("rawtypes")
    public Class getTypeClass() {
        return type == null ? Object.class : type.getTypeClass();
    }

    // instances are canonical, so identity equality is value equality
    @Override
    public boolean equals(Object o) {
        return this == o;
    }

    @Override
    public int hashCode() {
        return type == null ? 0 : type.hashCode();
    }

    @JsonValue
    @Override
    public String toString() {
        return type == null ? "NULL" : type.name();
    }
}

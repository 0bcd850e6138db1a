// Stand-in for the maker's data-quality engine library (not served by any registry):
// a configured (design-time) data type.
package com.garnolor.dqc.commons.type;

import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Objects;

public class DataType {
    private final DataTypeEnum type;

    public DataType(DataTypeEnum type) {
        this.type = Objects.requireNonNull(type, "type");
    }

    public DataTypeEnum toEnum() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DataType && ((DataType) o).type == type;
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }

    @JsonValue
    @Override
    public String toString() {
        return type.name();
    }
}

// Stand-in for the maker's data-quality engine library (not served by any registry):
// a column of a record format: name, run-time type and access mode.
package com.garnolor.dqc.model.elements.data;

import com.garnolor.dqc.commons.type.DataTypeEnum;
import com.garnolor.dqc.commons.type.runtime.RuntimeDataType;

import java.util.Objects;

public class ColumnInfo {
    private final RuntimeDataType type;
    private final String name;
    private final AccessMode accessMode;

    public ColumnInfo(RuntimeDataType type, String name, AccessMode accessMode) {
        this.type = type == null ? RuntimeDataType.NULL : type;
        this.name = Objects.requireNonNull(name, "name");
        this.accessMode = accessMode;
    }

    public ColumnInfo(DataTypeEnum type, String name, AccessMode accessMode) {
        this(RuntimeDataType.valueOf(type), name, accessMode);
    }

    public RuntimeDataType getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name + ":" + type;
    }
}

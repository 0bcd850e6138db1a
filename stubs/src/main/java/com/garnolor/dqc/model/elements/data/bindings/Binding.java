// Stand-in for the maker's data-quality engine library (not served by any registry):
// a binding to one column of a record format, by position.
package com.garnolor.dqc.model.elements.data.bindings;

import com.garnolor.dqc.model.elements.data.AccessMode;
import com.garnolor.dqc.model.elements.data.ColumnInfo;
import com.garnolor.dqc.model.elements.data.IFormatBinding;
import com.garnolor.dqc.model.elements.data.IRecord;

public class Binding implements IFormatBinding {
    private final ColumnInfo column;
    private final int index;
    private final AccessMode accessMode;

    public Binding(ColumnInfo column, int index, AccessMode accessMode) {
        this.column = column;
        this.index = index;
        this.accessMode = accessMode;
    }

    public ColumnInfo getColumn() {
        return column;
    }

    @Override
    public Object get(IRecord record) {
        return record.internalGet(index);
    }

    @Override
    public void set(IRecord record, Object value) {
        if (!accessMode.canWrite()) {
            throw new IllegalStateException("Column " + column.getName() + " is bound read-only");
        }
        record.internalSet(index, value);
    }
}

// Stand-in for the maker's data-quality engine library (not served by any registry):
// a record format built column by column and then locked.
package com.garnolor.dqc.model.elements.data;

import com.garnolor.dqc.model.elements.data.bindings.Binding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StandardRecordFormat implements IRecordFormat {
    private final List<ColumnInfo> columns = new ArrayList<>();
    private boolean locked;

    public void addColumn(ColumnInfo column) {
        if (locked) {
            throw new IllegalStateException("Record format is locked");
        }
        if (getColumnIndex(column.getName()) >= 0) {
            throw new IllegalArgumentException("Duplicate column " + column.getName());
        }
        columns.add(column);
    }

    public void lock() {
        locked = true;
    }

    @Override
    public List<ColumnInfo> getColumns() {
        return Collections.unmodifiableList(columns);
    }

    @Override
    public ColumnInfo getColumnByName(String name) {
        int index = getColumnIndex(name);
        return index < 0 ? null : columns.get(index);
    }

    @Override
    public int getColumnIndex(String name) {
        for (int i = 0; i < columns.size(); i++) {
            if (columns.get(i).getName().equalsIgnoreCase(name)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public IRecord createNewRecord() {
        return new StandardRecord(this, columns.size());
    }

    @Override
    public Binding createBinding(String columnName, AccessMode accessMode) {
        int index = getColumnIndex(columnName);
        if (index < 0) {
            throw new IllegalArgumentException("No column " + columnName + " in " + columns);
        }
        return new Binding(columns.get(index), index, accessMode);
    }

    @Override
    public String toString() {
        return columns.toString();
    }
}

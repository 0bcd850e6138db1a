// Stand-in for the maker's data-quality engine library (not served by any registry):
// a record holding its values in an array.
package com.garnolor.dqc.model.elements.data;

import java.util.Arrays;

public class StandardRecord implements IRecord {
    private final IRecordFormat format;
    private final Object[] values;

    public StandardRecord(IRecordFormat format, int size) {
        this.format = format;
        this.values = new Object[size];
    }

    @Override
    public IRecordFormat getFormat() {
        return format;
    }

    @Override
    public Object internalGet(int index) {
        return values[index];
    }

    @Override
    public void internalSet(int index, Object value) {
        values[index] = value;
    }

    @Override
    public String toString() {
        return Arrays.toString(values);
    }
}

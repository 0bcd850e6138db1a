// Stand-in for the maker's data-quality engine library (not served by any registry):
// one row flowing between steps.
package com.garnolor.dqc.model.elements.data;

public interface IRecord {
    IRecordFormat getFormat();

    Object internalGet(int index);

    void internalSet(int index, Object value);
}

// Stand-in for the maker's data-quality engine library (not served by any registry):
// reads and writes one column of records.
package com.garnolor.dqc.model.elements.data;

public interface IFormatBinding {
    Object get(IRecord record);

    void set(IRecord record, Object value);
}

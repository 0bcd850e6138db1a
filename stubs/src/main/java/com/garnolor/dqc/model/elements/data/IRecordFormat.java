// Stand-in for the maker's data-quality engine library (not served by any registry):
// the list of columns of the records on an endpoint.
package com.garnolor.dqc.model.elements.data;

import com.garnolor.dqc.model.elements.data.bindings.Binding;

import java.util.List;

public interface IRecordFormat {
    List<ColumnInfo> getColumns();

    /** The column with that name, or null. */
    ColumnInfo getColumnByName(String name);

    /** The position of the named column, or -1. */
    int getColumnIndex(String name);

    IRecord createNewRecord();

    /** A binding to the named column; IllegalArgumentException when there is none. */
    Binding createBinding(String columnName, AccessMode accessMode);
}

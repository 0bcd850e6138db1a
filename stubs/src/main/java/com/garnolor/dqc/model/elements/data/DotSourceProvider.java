// Stand-in for the maker's data-quality engine library (not served by any registry):
// resolves the column names an expression refers to (plain "name" or "src.name") in a record format.
package com.garnolor.dqc.model.elements.data;

public class DotSourceProvider {
    private final IRecordFormat format;

    private DotSourceProvider(IRecordFormat format) {
        this.format = format;
    }

    public static DotSourceProvider getDSPForFormat(IRecordFormat format) {
        return new DotSourceProvider(format);
    }

    public IRecordFormat getFormat() {
        return format;
    }

    /** The index of the column a name refers to, or -1. A "src." prefix is allowed. */
    public int resolve(String name) {
        if (format == null) {
            return -1;
        }
        int index = format.getColumnIndex(name);
        if (index < 0 && name.regionMatches(true, 0, "src.", 0, 4)) {
            index = format.getColumnIndex(name.substring(4));
        }
        return index;
    }
}

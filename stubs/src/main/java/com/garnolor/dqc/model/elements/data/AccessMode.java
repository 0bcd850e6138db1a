// Stand-in for the maker's data-quality engine library (not served by any registry):
// how a step accesses a column.
package com.garnolor.dqc.model.elements.data;

public enum AccessMode {
    READ, WRITE, RW;

    public boolean canWrite() {
        return this != READ;
    }
}

// Stand-in for the maker's profiling API library (not served by any registry):
// how values of one data type are handled by profiling; here, how they are ordered.
package com.garnolor.profiling.api;

import java.util.Comparator;

public interface IValueStrategy {
    Comparator<Object> getComparator();
}

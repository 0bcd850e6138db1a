/*
 * Random access over a long-indexed sequence of elements, by single index or by an offset and
 * limit page, plus iteration. A shared empty instance answers every query with nothing.
 */
package com.garnolor.one.client;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public interface ArrayAccessor<T> extends Iterable<T> {
    T get(long index);

    List<T> get(long offset, int limit);

    long size();

    /**
     * Raw-typed singleton: get of any index yields null, a page of any offset and limit yields an
     * empty list, and size is zero.
     */
    ArrayAccessor EMPTY = new ArrayAccessor() {
        @Override
        public Object get(long index) {
            return null;
        }

        @Override
        public List get(long offset, int limit) {
            return Collections.emptyList();
        }

        @Override
        public long size() {
            return 0;
        }

        @Override
        public Iterator iterator() {
            return Collections.emptyIterator();
        }
    };

    /**
     * Every T gets this same shared EMPTY instance through an unchecked raw conversion.
     */
    static <T> ArrayAccessor<T> getEmptyArray() {
        return EMPTY;
    }
}

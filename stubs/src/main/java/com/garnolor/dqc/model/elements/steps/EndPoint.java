// Stand-in for the maker's data-quality engine library (not served by any registry):
// an input or output endpoint of a configured step, carrying the record format of its records.
package com.garnolor.dqc.model.elements.steps;

import com.garnolor.dqc.model.elements.data.IRecordFormat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EndPoint {
    private final Object owner;
    private final String name;
    private final boolean input;
    private final boolean optional;
    private final int order;
    private final List<RecordFormatListener> listeners = new CopyOnWriteArrayList<>();
    private IRecordFormat recordFormat;

    public EndPoint(Object owner, String name, boolean input, boolean optional, int order) {
        this.owner = owner;
        this.name = name;
        this.input = input;
        this.optional = optional;
        this.order = order;
    }

    public String getName() {
        return name;
    }

    public IRecordFormat getRecordFormat() {
        return recordFormat;
    }

    /** Sets the format and tells the listeners (old format first). */
    public void setRecordFormat(IRecordFormat recordFormat) {
        IRecordFormat old = this.recordFormat;
        this.recordFormat = recordFormat;
        for (RecordFormatListener listener : listeners) {
            listener.formatChanged(old, recordFormat);
        }
    }

    public void addRecordFormatListener(RecordFormatListener listener) {
        listeners.add(listener);
    }

    public interface RecordFormatListener {
        void formatChanged(IRecordFormat oldFormat, IRecordFormat newFormat);
    }
}

// Stand-in for the maker's data-quality engine library (not served by any registry):
// the writing end of a record queue between two steps.
package com.garnolor.dqc.model.elements.data.flow;

import com.garnolor.dqc.model.elements.data.IRecord;

public interface IQueueInputEndpoint {
    void putBatch(IRecord[] batch) throws InterruptedException;

    /** No more batches follow; the reader gets null after the last one. */
    void close() throws InterruptedException;
}

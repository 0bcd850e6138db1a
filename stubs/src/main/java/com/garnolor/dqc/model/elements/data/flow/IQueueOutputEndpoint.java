// Stand-in for the maker's data-quality engine library (not served by any registry):
// the reading end of a record queue between two steps.
package com.garnolor.dqc.model.elements.data.flow;

import com.garnolor.dqc.model.elements.data.IRecord;

public interface IQueueOutputEndpoint {
    /** The next batch, waiting for it; null once the writer has closed the queue and all batches are read. */
    IRecord[] getBatch() throws InterruptedException;
}

// Stand-in for the maker's data-quality engine library (not served by any registry):
// collects records into batches of a fixed size and writes them to a queue.
package com.garnolor.dqc.model.elements.data.flow;

import com.garnolor.dqc.model.elements.data.IRecord;

import java.util.ArrayList;
import java.util.List;

public class QueueBatcher {
    private final IQueueInputEndpoint endpoint;
    private final int batchSize;
    private final List<IRecord> pending = new ArrayList<>();

    public QueueBatcher(IQueueInputEndpoint endpoint, int batchSize) {
        if (batchSize < 1) {
            throw new IllegalArgumentException("batchSize < 1");
        }
        this.endpoint = endpoint;
        this.batchSize = batchSize;
    }

    public void addRecord(IRecord record) throws InterruptedException {
        pending.add(record);
        if (pending.size() >= batchSize) {
            sendPending();
        }
    }

    /** Writes what is pending and closes the queue. */
    public void flush() throws InterruptedException {
        sendPending();
        endpoint.close();
    }

    private void sendPending() throws InterruptedException {
        if (!pending.isEmpty()) {
            endpoint.putBatch(pending.toArray(new IRecord[0]));
            pending.clear();
        }
    }
}

// Stand-in for the maker's data-quality engine library (not served by any registry):
// a bounded in-memory queue of record batches connecting a writing and a reading step.
package com.garnolor.dqc.model.elements.data.flow;

import com.garnolor.dqc.model.elements.data.IRecord;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class RecordQueue implements IQueueInputEndpoint, IQueueOutputEndpoint {
    private static final IRecord[] END = new IRecord[0];

    private final BlockingQueue<IRecord[]> batches;
    private boolean closed;
    private boolean endSeen;

    public RecordQueue(int capacity) {
        this.batches = new ArrayBlockingQueue<>(capacity);
    }

    @Override
    public void putBatch(IRecord[] batch) throws InterruptedException {
        if (closed) {
            throw new IllegalStateException("Queue is closed");
        }
        batches.put(batch);
    }

    @Override
    public synchronized void close() throws InterruptedException {
        if (!closed) {
            closed = true;
            batches.put(END);
        }
    }

    @Override
    public IRecord[] getBatch() throws InterruptedException {
        if (endSeen) {
            return null;
        }
        IRecord[] batch = batches.take();
        if (batch == END) {
            endSeen = true;
            return null;
        }
        return batch;
    }
}

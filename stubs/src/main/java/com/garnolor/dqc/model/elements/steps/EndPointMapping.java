// Stand-in for the maker's data-quality engine library (not served by any registry):
// connects an endpoint of a configured step to the queue end the run uses for it.
package com.garnolor.dqc.model.elements.steps;

public class EndPointMapping {
    private final EndPoint endPoint;
    private final Object queue;

    /** queue: an IQueueOutputEndpoint for an input endpoint, an IQueueInputEndpoint for an output endpoint. */
    public EndPointMapping(EndPoint endPoint, Object queue) {
        this.endPoint = endPoint;
        this.queue = queue;
    }

    public EndPoint getEndPoint() {
        return endPoint;
    }

    public Object getQueue() {
        return queue;
    }
}

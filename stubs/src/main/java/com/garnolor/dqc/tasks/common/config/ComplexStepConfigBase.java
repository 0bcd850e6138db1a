// Stand-in for the maker's data-quality engine library (not served by any registry):
// base class of step configurations: finds the queues of a run and builds the run-time step.
package com.garnolor.dqc.tasks.common.config;

import com.garnolor.dqc.model.elements.data.flow.IQueueInputEndpoint;
import com.garnolor.dqc.model.elements.data.flow.IQueueOutputEndpoint;
import com.garnolor.dqc.model.elements.steps.EndPoint;
import com.garnolor.dqc.model.elements.steps.EndPointMapping;
import com.garnolor.dqc.model.elements.steps.IComplexStep;
import com.garnolor.dqc.model.environment.IAlgorithmContext;

public abstract class ComplexStepConfigBase {
    private final String id;

    /** id: the step's id in the plan, null while it is not placed in one. */
    protected ComplexStepConfigBase(String id) {
        this.id = id;
    }

    /** Called after properties were set; subclasses refresh derived state (output formats). */
    public void onPropertiesChanged() {
    }

    public abstract IComplexStep createComplexStep(EndPointMapping[] mappings, IAlgorithmContext context);

    /** The queue end the step reads an input endpoint's records from. */
    protected IQueueOutputEndpoint findOutQueue(EndPoint endPoint, EndPointMapping[] mappings) {
        Object queue = findQueue(endPoint, mappings);
        if (queue == null) {
            throw new IllegalStateException("Endpoint " + endPoint.getName() + " is not connected");
        }
        return (IQueueOutputEndpoint) queue;
    }

    /** The queue end the step writes an output endpoint's records to; null when not connected and not required. */
    protected IQueueInputEndpoint findInQueue(EndPoint endPoint, EndPointMapping[] mappings, boolean required) {
        Object queue = findQueue(endPoint, mappings);
        if (queue == null && required) {
            throw new IllegalStateException("Endpoint " + endPoint.getName() + " is not connected");
        }
        return (IQueueInputEndpoint) queue;
    }

    private static Object findQueue(EndPoint endPoint, EndPointMapping[] mappings) {
        if (mappings == null) {
            return null;
        }
        for (EndPointMapping mapping : mappings) {
            if (mapping.getEndPoint() == endPoint) {
                return mapping.getQueue();
            }
        }
        return null;
    }
}

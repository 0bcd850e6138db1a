/*
 * A simple profiling step configured by a list of profiling columns and domain settings, with the
 * remaining settings inherited from ProfilingStepBase. When the flow is built it finds its input
 * and output queues and hands itself to SimpleProfilingInstanceFactory, which reads its settings
 * to create the instance.
 */
package com.garnolor.one.profiling.linear.simple;

import com.garnolor.dqc.commons.annotations.DisplayPriority;
import com.garnolor.dqc.commons.annotations.Expanded;
import com.garnolor.dqc.commons.annotations.Required;
import com.garnolor.dqc.model.annotations.Algorithm;
import com.garnolor.dqc.model.annotations.AlgorithmCategory;
import com.garnolor.dqc.model.elements.data.flow.IQueueInputEndpoint;
import com.garnolor.dqc.model.elements.data.flow.IQueueOutputEndpoint;
import com.garnolor.dqc.model.elements.steps.EndPointMapping;
import com.garnolor.dqc.model.elements.steps.IComplexStep;
import com.garnolor.dqc.model.environment.IAlgorithmContext;
import com.garnolor.one.profiling.linear.ProfilingStepBase;
import com.garnolor.one.profiling.linear.simple.params.global.domain.DomainParams;

import lombok.Setter;

@Algorithm(
        largeIcon = "icons/SimpleProfiling.large.png",
        category = @AlgorithmCategory("category.ai")
)
@Setter
public class SimpleProfilingStep extends ProfilingStepBase {
    /**
     * Starts as an empty array, so the factory's column loop has nothing to do until columns are
     * set.
     */
    private ProfilingColumn[] columns = new ProfilingColumn[] {};
    /**
     * Final, so the class-level Lombok setter creates no setter for it; the one instance is always
     * the one the getter returns.
     */
    private final DomainParams domainParams = new DomainParams();

    @Override
    public IComplexStep createComplexStep(EndPointMapping[] epm, IAlgorithmContext context) {
        // The step reads its input from the queue's output side, so the in endpoint is looked up
        // among the output queues.
        IQueueOutputEndpoint inEp = this.findOutQueue(in, epm);
        IQueueInputEndpoint outEp = this.findInQueue(out, epm, false);
        // The factory also accepts a null out endpoint, in which case it builds no result
        // outputter.
        return SimpleProfilingInstanceFactory.create(inEp, outEp, this, context);
    }

    @Required
    @Expanded
    @DisplayPriority(priority = 100)
    public ProfilingColumn[] getColumns() {
        return columns;
    }

    @DisplayPriority(priority = 400)
    public DomainParams getDomainParams() {
        return domainParams;
    }
}

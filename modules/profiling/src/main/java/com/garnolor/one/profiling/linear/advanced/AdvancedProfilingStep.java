/*
 * Declares the advanced profiling step, configured through setters with GUI feature entries and
 * custom domains on top of the base step settings. It becomes a running instance by resolving its
 * queue endpoints and delegating to AdvancedProfilingInstanceFactory.
 */
package com.garnolor.one.profiling.linear.advanced;

import com.garnolor.dqc.commons.annotations.DisplayPriority;
import com.garnolor.dqc.commons.annotations.Expanded;
import com.garnolor.dqc.commons.annotations.Invisible;
import com.garnolor.dqc.commons.annotations.Required;
import com.garnolor.dqc.model.annotations.Algorithm;
import com.garnolor.dqc.model.annotations.AlgorithmCategory;
import com.garnolor.dqc.model.elements.data.flow.IQueueInputEndpoint;
import com.garnolor.dqc.model.elements.data.flow.IQueueOutputEndpoint;
import com.garnolor.dqc.model.elements.steps.EndPointMapping;
import com.garnolor.dqc.model.elements.steps.IComplexStep;
import com.garnolor.dqc.model.environment.IAlgorithmContext;
import com.garnolor.one.profiling.linear.ProfilingStepBase;
import com.garnolor.one.profiling.linear.advanced.params.GuiNamedParams;
import com.garnolor.one.profiling.linear.advanced.params.global.CustomDomain;

import lombok.Setter;

/**
 * Advanced linear profiling data refinery step.
 */
@Algorithm(category = @AlgorithmCategory("category.ai"))
@Invisible
@Setter
public class AdvancedProfilingStep extends ProfilingStepBase {

    /**
     * Both arrays start empty rather than null, so an unconfigured step streams nothing instead of
     * failing.
     */
    private GuiNamedParams[] params = new GuiNamedParams[0];
    private CustomDomain[] customDomains = new CustomDomain[0];

    @Override
    public IComplexStep createComplexStep(EndPointMapping[] epm, IAlgorithmContext context) {
        // inEp is the queue the step reads from, found through its in endpoint; outEp is found for
        // out, and the factory checks it for null before building any result outputter.
        IQueueOutputEndpoint inEp = findOutQueue(in, epm);
        IQueueInputEndpoint outEp = findInQueue(out, epm, false);

        return AdvancedProfilingInstanceFactory.create(inEp, outEp, this, context);
    }

    @Required
    @Expanded
    @DisplayPriority(priority = 100)
    public GuiNamedParams[] getParams() {
        return params;
    }

    @DisplayPriority(priority = 400)
    public CustomDomain[] getCustomDomains() {
        return customDomains;
    }

}

/*
 * Provider for the built-in creators, returning a new list on each call. The context's mask
 * configs go to both the domain and mask analysis creators, and its domain params only to the
 * domain creator.
 */
package com.garnolor.one.profiling.linear.simple.params.feature;

import java.util.ArrayList;
import java.util.List;

public class ProfilingParamCreatorsProvider implements ProfilingParamCreator.Provider {
    @Override
    public List<ProfilingParamCreator> createParamCreators(StepContext context) {
        List<ProfilingParamCreator> creators = new ArrayList<>();

        // The list order is the order of these adds.
        creators.add(new ApproximateQuantilesCreator());
        creators.add(new BasicAnalysisCreator());
        creators.add(new DomainAnalysisCreator(context.getMaskParams(), context.getDomainParams()));
        creators.add(new ExtremesCreator());
        creators.add(new FrequencyAnalysisCreator());
        creators.add(new MaskAnalysisCreator(context.getMaskParams()));
        creators.add(new NumberStatisticsCreator());
        creators.add(new StringLengthStatisticsCreator());
        creators.add(new ValueCountCreator());
        creators.add(new FingerprintCreator());

        return creators;
    }
}

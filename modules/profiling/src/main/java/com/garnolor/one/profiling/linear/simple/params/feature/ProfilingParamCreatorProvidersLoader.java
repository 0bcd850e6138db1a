package com.garnolor.one.profiling.linear.simple.params.feature;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

public class ProfilingParamCreatorProvidersLoader {

    /**
     * The loader is lazy; provider classes are found and instantiated on first iteration and
     * cached for later calls.
     */
    private final ServiceLoader<ProfilingParamCreator.Provider> loader = ServiceLoader.load(ProfilingParamCreator.Provider.class);

    /**
     * Create all registered profiling param creators
     *
     * @param context a context holding required parameters to process.
     * @return list of {@link ProfilingParamCreator}s from all registered providers
     */
    public List<ProfilingParamCreator> createParamCreators(StepContext context) {
        List<ProfilingParamCreator> creators = new ArrayList<>();
        // Order follows service registration; one provider throwing aborts the whole list.
        for (ProfilingParamCreator.Provider provider : loader) {
            List<ProfilingParamCreator> paramCreators = provider.createParamCreators(context);
            creators.addAll(paramCreators);
        }
        return creators;
    }
}

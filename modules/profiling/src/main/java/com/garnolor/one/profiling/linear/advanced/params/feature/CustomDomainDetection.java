/*
 * Settings for detecting values of a named custom domain in one source. Only the domain name is
 * stored here. toParams looks up the full definition in the ParamsContext and copies its
 * condition, allowed types, null handling and invalid example count into a
 * CustomDomainDetectionParams, converting the allowed types to runtime data types on the way.
 */
package com.garnolor.one.profiling.linear.advanced.params.feature;

import com.garnolor.dqc.commons.annotations.Implementation;
import com.garnolor.one.profiling.linear.advanced.params.GuiNamedParams;
import com.garnolor.one.profiling.linear.advanced.params.GuiWithSingleSourceParams;
import com.garnolor.one.profiling.linear.advanced.params.ParamsContext;
import com.garnolor.one.profiling.linear.advanced.params.global.CustomDomain;
import com.garnolor.one.profiling.statistics.feature.CustomDomainDetectionParams;
import com.garnolor.one.profiling.statistics.util.ColumnTypeUtils;

import lombok.Getter;
import lombok.Setter;

@Implementation(GuiNamedParams.class)
public class CustomDomainDetection extends GuiWithSingleSourceParams {

    @Getter
    @Setter
    private String domainName;

    @Override
    public CustomDomainDetectionParams toParams(ParamsContext context) {
        // domainName starts as null and must be set to a name the context resolves, because a null
        // result here would make the next statement throw NullPointerException.
        CustomDomain customDomain = context.getCustomDomain(domainName);
        return new CustomDomainDetectionParams(name(), sourceName(), domainName, customDomain.getCondition(),
                ColumnTypeUtils.toRuntimeDataTypes(customDomain.getAllowedTypes()),
                customDomain.isConsiderNulls(), customDomain.getInvalidExamplesCount());
    }
}

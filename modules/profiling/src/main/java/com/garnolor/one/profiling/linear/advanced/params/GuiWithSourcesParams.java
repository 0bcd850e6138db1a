/*
 * Adds a required list of source column names to a GUI feature entry, exposed raw for the GUI and
 * as ParamName values for subclasses.
 */
package com.garnolor.one.profiling.linear.advanced.params;

import com.garnolor.dqc.commons.annotations.DisplayPriority;
import com.garnolor.dqc.commons.annotations.Expanded;
import com.garnolor.dqc.commons.annotations.Required;
import com.garnolor.one.profiling.linear.core.common.params.ParamName;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import lombok.Setter;

/**
 * {@link GuiNamedParams} with multiple input sources.
 */
@Setter
public abstract class GuiWithSourcesParams extends GuiNamedParams {

    protected String[] sourceNames;

    @Required
    @Expanded
    @DisplayPriority(priority = 10000)
    public String[] getSourceNames() {
        return sourceNames;
    }

    protected List<ParamName> sourceNames() {
        // Keeps the array order and makes one ParamName per entry, duplicates included; a null
        // array throws from Arrays.stream.
        return Arrays.stream(sourceNames).map(ParamName::new).collect(Collectors.toList());
    }
}

package com.garnolor.one.profiling.linear.core.common.params;

import lombok.Value;

/**
 * The name of a source or feature in the profiling graph; sources refer to each other by it.
 */
@Value
public class ParamName {
    String name;
}

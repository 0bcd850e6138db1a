/*
 * Immutable, builder-built validator group holding a name, a description, a filter string, an
 * application level and a lazily evaluated enabled flag.
 */
package com.garnolor.one.metadata.support.validations;

import java.util.function.Supplier;

import lombok.Builder;
import lombok.Value;

@Value
@Builder
public class SystemValidatorGroup {
    String name;
    String description;
    String filter;
    String applicationLevel;
    Supplier<Boolean> enabled;
}

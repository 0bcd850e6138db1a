package com.garnolor.one.metadata.mmd.config;

import java.util.Collection;
import java.util.Collections;

import lombok.Data;

/**
 * One property of a node: a scalar type or an object (node) type, or a delegate to a property of
 * another node, with its constraints, traits, value provider and default value.
 */
@Data
public class MmdPropertyConfig implements NamedConfig {

    private String name;

    private String description;

    private MmdTypeConfig type;

    private MmdPropertyDelegateConfig delegate;

    /**
     * Any value the config holds; it is not checked against the type here.
     */
    private Object defaultValue;

    private MmdValueProviderConfig valueProvider;

    /**
     * Defaults to an immutable empty list, as traits below do, so absent entries mean none.
     */
    private Collection<MmdConstraintConfig> constraints = Collections.emptyList();

    private Collection<MmdTraitConfig> traits = Collections.emptyList();
}

package com.garnolor.one.metadata.search.sql.aq2sql.filter;

import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.Collection;

import lombok.Data;
import lombok.NonNull;

/**
 * Condition filtering results of particular AQ.
 */
@Data
public final class Filter implements UsesScalarProperties {
    /**
     * Root operation of the filter.
     */
    @NonNull private final LogicalOperation rootOperation;

    @Override
    public Collection<IMmdProperty> properties() {
        // Gathers the properties used anywhere in the condition tree, starting from the root.
        return rootOperation.properties();
    }
}

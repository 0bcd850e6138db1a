package com.garnolor.one.metadata.policy;

/**
 * Base action that always excludes the entity.
 */
public class FilteringAction {

    /**
     * @return if the entity should be excluded from result
     */
    public boolean isFilteredOut() { return true; }
}

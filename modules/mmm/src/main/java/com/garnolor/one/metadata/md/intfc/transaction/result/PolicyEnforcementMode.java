package com.garnolor.one.metadata.md.intfc.transaction.result;

/**
 * What to do with a row affected by policy.
 */
public enum PolicyEnforcementMode {
    /**
     * Row should be filtered out.
     */
    FILTER,
    /**
     * Row should be masked.
     */
    MASK,
    /**
     * Row should be left as-is.
     */
    IGNORE;

    /**
     * Merges two non-null constants.
     * Priority order is: MASK, FILTER, IGNORE
     *
     * @param mode1 first mode
     * @param mode2 second mode
     * @return non-null merged mode
     */
    public static PolicyEnforcementMode merge(PolicyEnforcementMode mode1, PolicyEnforcementMode mode2) {
        // Equal modes return early, so two IGNOREs give IGNORE.
        if (mode1 == mode2) {
            return mode1;
        } else if (mode1 == MASK || mode2 == MASK) {
            return MASK;
        } else if (mode1 == FILTER || mode2 == FILTER) {
            return FILTER;
        } else {
            // Only reached when neither mode is MASK or FILTER and the two differ, so with
            // non-null input this is IGNORE.
            return mode1;
        }
    }
}

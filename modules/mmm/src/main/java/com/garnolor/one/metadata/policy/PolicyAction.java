package com.garnolor.one.metadata.policy;

import com.garnolor.one.metadata.search.Search;

/**
 * Result of {@link PolicyEnforcer#evaluate(PolicyContext)} that contains information about behaviour of
 * the enforcer.
 */
public interface PolicyAction {

    /**
     * Query that identifies entities the action applies to.
     *
     * @return filtering condition
     */
    Search.NodeCondition query();

    /**
     * Evaluates rules to determine if nodes from {@link #query()} should be filtered.
     *
     * @param values values assigned to node
     * @return {@code true} = exclude node from result; {@code false} = do not exclude
     */
    Boolean eval(PolicyAlgorithmValues values);

    /**
     * Literal {@link PolicyAction} - without any evaluation logic.
     */
    final class Literal implements PolicyAction {

        /**
         * Constant action: the same answer whatever values are passed.
         */
        private final Search.NodeCondition condition;
        private final Boolean bool;

        public Literal(final Search.NodeCondition condition, final Boolean bool) {
            this.condition = condition;
            this.bool = bool;
        }

        @Override
        public Search.NodeCondition query() {
            return condition;
        }

        @Override
        public Boolean eval(final PolicyAlgorithmValues values) {
            // The values are ignored; may return null if constructed with null.
            return bool;
        }

    }

}

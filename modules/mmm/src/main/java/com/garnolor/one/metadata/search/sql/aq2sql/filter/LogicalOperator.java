package com.garnolor.one.metadata.search.sql.aq2sql.filter;

/**
 * Operator of a logical operation.
 */
public enum LogicalOperator {
    /**
     * NOT and IDENTITY take only c1.
     */
    AND,
    OR,
    NOT,
    IDENTITY
}

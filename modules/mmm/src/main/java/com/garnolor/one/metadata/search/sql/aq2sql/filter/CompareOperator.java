package com.garnolor.one.metadata.search.sql.aq2sql.filter;

import lombok.RequiredArgsConstructor;

/**
 * Operator for matching two scalar values.
 *
 * <p>This enum stores sql string representations of compare operators.</p>
 */
@RequiredArgsConstructor
public enum CompareOperator {
    /**
     * Keyword operators carry their own surrounding spaces, so the SQL fragment is inserted as it
     * stands; the symbolic operators carry none.
     */
    EQ(" = "),
    GE(">="),
    GT(">"),
    NE("<>"),
    LE("<="),
    LT("<"),
    IS_NULL(" is null "),
    IS_NOT_NULL(" is not null "),
    LIKE(" like "),
    IN(" in ");

    private final String sql;

    @Override
    public String toString() {
        // The SQL fragment is returned instead of the constant name, so string concatenation emits
        // SQL directly.
        return sql;
    }
}

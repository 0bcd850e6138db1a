// Stand-in for the maker's data-quality engine library (not served by any registry):
// an expression that cannot be compiled (syntax, unknown column or function, wrong types).
package com.garnolor.dqc.expressions.model.util;

public class ExpressionConfigException extends Exception {
    private static final long serialVersionUID = 1L;

    public ExpressionConfigException(String message) {
        super(message);
    }
}

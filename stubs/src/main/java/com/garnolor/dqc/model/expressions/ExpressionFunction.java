// Stand-in for the maker's data-quality engine library (not served by any registry):
// a function callable from expressions: name, result type, number of arguments and body.
package com.garnolor.dqc.model.expressions;

import com.garnolor.dqc.commons.type.runtime.RuntimeDataType;

import java.util.function.Function;

public class ExpressionFunction {
    private final String name;
    private final RuntimeDataType resultType;
    private final int minArgs;
    private final int maxArgs;
    private final Function<Object[], Object> body;

    /** body gets the evaluated arguments; it is not called when an argument is null (the result is then null). */
    public ExpressionFunction(String name, RuntimeDataType resultType, int minArgs, int maxArgs, Function<Object[], Object> body) {
        this.name = name;
        this.resultType = resultType;
        this.minArgs = minArgs;
        this.maxArgs = maxArgs;
        this.body = body;
    }

    public String getName() {
        return name;
    }

    public RuntimeDataType getResultType() {
        return resultType;
    }

    public boolean acceptsArgs(int count) {
        return count >= minArgs && count <= maxArgs;
    }

    public Object apply(Object[] args) {
        for (Object arg : args) {
            if (arg == null) {
                return null;
            }
        }
        return body.apply(args);
    }
}

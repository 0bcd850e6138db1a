package com.garnolor.one.graphql.spi;

import com.garnolor.one.graphql.exceptions.ExpressionEvaluationException;

/**
 * Contract for expression evaluators.
 */
public interface ExpressionResolver {

    /**
     * Evaluates an expression in context of the given context object.
     *
     * @param expressionString expression to evaluate
     * @param context          context object the expression evaluates against
     * @param resultType       class to which the result is cast
     * @param <T>              type of the evaluation result
     * @return result of the expression evaluation
     * @throws ExpressionEvaluationException in case of an error during evaluation or if the evaluation result cannot be
     *                                       cast to the passed class
     */
    <T> T evaluate(String expressionString, Object context, Class<T> resultType) throws ExpressionEvaluationException;
}

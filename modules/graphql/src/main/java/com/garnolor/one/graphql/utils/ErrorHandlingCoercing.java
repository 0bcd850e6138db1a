/*
 * Wraps another Coercing so that any unexpected RuntimeException from serialize, parseValue or
 * parseLiteral is rethrown as the matching graphql-java coercing exception, with the scalar name
 * in its message.
 */
package com.garnolor.one.graphql.utils;

import graphql.schema.Coercing;
import graphql.schema.CoercingParseLiteralException;
import graphql.schema.CoercingParseValueException;
import graphql.schema.CoercingSerializeException;

public class ErrorHandlingCoercing<I,O> implements Coercing<I, O> {
    private final String name;
    private final Coercing<I, O> delegate;

    public O serialize(Object dataFetcherResult) throws CoercingSerializeException {
        try {
            return delegate.serialize(dataFetcherResult);
        } catch (CoercingSerializeException e) {
            throw e;
        } catch (RuntimeException e) {
            // For example, with name "Date" a NullPointerException from the delegate becomes
            // "Cannot serialize value for Date." with the original as its cause. Errors are not
            // caught.
            throw new CoercingSerializeException("Cannot serialize value for " + this.name + ".", e);
        }
    }

    public I parseValue(Object input) throws CoercingParseValueException {
        try {
            return delegate.parseValue(input);
        } catch (CoercingParseValueException e) {
            throw e;
        } catch (RuntimeException e) {
            throw new CoercingParseValueException("Cannot parse value for " + this.name + ".", e);
        }
    }

    public I parseLiteral(Object input) throws CoercingParseLiteralException {
        try {
            return delegate.parseLiteral(input);
        } catch (CoercingParseLiteralException e) {
            throw e;
        } catch (RuntimeException e) {
            throw new CoercingParseLiteralException("Cannot parse literal for " + this.name + ".", e);
        }
    }

    public ErrorHandlingCoercing(String name, Coercing<I,O> delegate) {
        this.name = name;
        this.delegate = delegate;
    }
}

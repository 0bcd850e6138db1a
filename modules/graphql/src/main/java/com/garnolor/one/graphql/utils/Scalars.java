/*
 * Fixed lookup from Java classes to graphql-java's built-in scalar types, used to pick a scalar
 * for a Java type.
 */
package com.garnolor.one.graphql.utils;

import graphql.schema.GraphQLScalarType;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Collections;
import java.util.Map;

import static com.garnolor.one.graphql.utils.MissingJavaFeatures.entry;
import static com.garnolor.one.graphql.utils.MissingJavaFeatures.mapOf;

public class Scalars {
    /**
     * The map covers both the primitive and the boxed form of each numeric and boolean type, so
     * int.class and Integer.class both give GraphQLInt. BigInteger, BigDecimal and String have one
     * key each. There is no entry for char or Character. The unmodifiable wrapper makes any
     * attempt to add or change an entry throw UnsupportedOperationException.
     */
    public static final Map<Class<?>, GraphQLScalarType> JAVA_TO_GQL = Collections.unmodifiableMap(mapOf(
            entry(Long.class, graphql.Scalars.GraphQLLong),
            entry(long.class, graphql.Scalars.GraphQLLong),
            entry(Integer.class, graphql.Scalars.GraphQLInt),
            entry(int.class, graphql.Scalars.GraphQLInt),
            entry(BigInteger.class, graphql.Scalars.GraphQLBigInteger),
            entry(BigDecimal.class, graphql.Scalars.GraphQLBigDecimal),
            entry(Double.class, graphql.Scalars.GraphQLFloat),
            entry(double.class, graphql.Scalars.GraphQLFloat),
            entry(Float.class, graphql.Scalars.GraphQLFloat),
            entry(float.class, graphql.Scalars.GraphQLFloat),
            entry(String.class, graphql.Scalars.GraphQLString),
            entry(Boolean.class, graphql.Scalars.GraphQLBoolean),
            entry(boolean.class, graphql.Scalars.GraphQLBoolean),
            entry(short.class, graphql.Scalars.GraphQLShort),
            entry(Short.class, graphql.Scalars.GraphQLShort),
            entry(byte.class, graphql.Scalars.GraphQLByte),
            entry(Byte.class, graphql.Scalars.GraphQLByte)
    ));

}

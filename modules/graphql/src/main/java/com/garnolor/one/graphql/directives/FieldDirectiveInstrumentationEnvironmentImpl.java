/*
 * Immutable holder for a field's directive context; Lombok's @Value generates the getters that
 * satisfy the interface, plus a constructor, equals and hashCode.
 */
package com.garnolor.one.graphql.directives;

import graphql.schema.DataFetcher;
import graphql.schema.GraphQLDirective;
import lombok.Value;

@Value
public final class FieldDirectiveInstrumentationEnvironmentImpl implements FieldDirectiveInstrumentationEnvironment {

    /**
     * Field order here sets the argument order of the generated constructor.
     */
    private final GraphQLDirective directive;
    private final String parentTypeName;
    private final String typeName;
    private final DataFetcher dataFetcher;
}

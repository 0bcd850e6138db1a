/*
 * Base context given to directive instrumentation, exposing the directive being applied.
 */
package com.garnolor.one.graphql.directives;

import graphql.schema.GraphQLDirective;

public interface DirectiveInstrumentationEnvironment {
    GraphQLDirective getDirective();
}

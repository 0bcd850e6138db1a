/*
 * Lets each module add to one shared schema. schemaGenerator hands an implementer the generator's
 * mutation reference, then its query reference, then its type registry. Implementers override only
 * the hooks they need, since every default does nothing.
 */
package com.garnolor.one.onecfg.server.graphql;

import com.garnolor.one.graphql.SchemaGenerator;
import com.garnolor.one.graphql.TypeReference;
import com.garnolor.one.graphql.TypeRegistry;

public interface GraphQLSchemaRegistrar {

    default void registerMutation(TypeReference mutation) {
        //set mutation reference
    }

    default void registerQueries(TypeReference query) {
        //set query reference
    }

    default void registerTypes(TypeRegistry registry) {
        //set and register graphQL types
    }

    default void schemaGenerator(SchemaGenerator generator) {
        this.registerMutation(generator.getMutation());
        this.registerQueries(generator.getQuery());
        this.registerTypes(generator.getTypeRegistry());
    }
}

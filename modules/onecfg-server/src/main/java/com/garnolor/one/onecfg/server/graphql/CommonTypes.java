/*
 * Registers the shared GraphQL types with the type registry: one output object type, three patch
 * input types and the enum they use. It joins schema building only through registerTypes and adds
 * no queries or mutations.
 */
package com.garnolor.one.onecfg.server.graphql;

import com.garnolor.one.graphql.TypeRegistry;
import com.garnolor.one.onecfg.server.graphql.dto.BoolPatch;
import com.garnolor.one.onecfg.server.graphql.dto.ConstraintViolation;
import com.garnolor.one.onecfg.server.graphql.dto.NonNullStringPatch;
import com.garnolor.one.onecfg.server.graphql.dto.PatchKind;
import com.garnolor.one.onecfg.server.graphql.dto.StringPatch;

import org.springframework.context.annotation.Configuration;

@Configuration
public class CommonTypes implements GraphQLSchemaRegistrar {

    @Override
    public void registerTypes(TypeRegistry typeRegistry) {
        typeRegistry.registerObjectType(ConstraintViolation.class);
        typeRegistry.registerInputObjectType(StringPatch.class);
        typeRegistry.registerInputObjectType(NonNullStringPatch.class);
        typeRegistry.registerInputObjectType(BoolPatch.class);
        // The enum backs the kind field on all three patch inputs, so it must stay registered
        // alongside them.
        typeRegistry.registerEnum(PatchKind.class);
    }
}

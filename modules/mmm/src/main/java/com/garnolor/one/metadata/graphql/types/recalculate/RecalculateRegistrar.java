/*
 * Adds two mutations, _recalculateAncestors and _recalculateRoles, to the root GraphQL Mutation
 * type. Each hands a list of node names to the recalculate manager. The bean is created
 * conditionally on application level, with MMD_MODEL as the minimum. registerTypes extends the
 * Mutation type reference with the annotated methods of an inner MutationOperations object. Each
 * method calls the manager and then returns true, so any problem reaches the caller as a thrown
 * exception, never as false.
 */
package com.garnolor.one.metadata.graphql.types.recalculate;

import com.garnolor.one.graphql.TypeReference;
import com.garnolor.one.graphql.TypeRegistry;
import com.garnolor.one.graphql.annotations.Argument;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.root.Mutation;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.graphql.RequiredAdminRole;
import com.garnolor.one.metadata.graphql.UpgradeModeOnly;
import com.garnolor.one.metadata.graphql.spi.TypeRegistrar;
import com.garnolor.one.metadata.recalculate.RecalculateManager;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;

import graphql.schema.DataFetchingEnvironment;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Component;

@Component
@RequiredArgsConstructor
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
public class RecalculateRegistrar implements TypeRegistrar {

    private final RecalculateManager recalculateManager;

    @Override
    public void registerTypes(TypeRegistry registry) {
        TypeReference mutation = registry.typeReference(Mutation.class);
        mutation.extendByObject(new MutationOperations());
    }

    /**
     * Non-static inner class, so its field methods can use the enclosing registrar's
     * recalculateManager. Each method is marked for the admin role and upgrade mode only.
     */
    private class MutationOperations {

        @RequiredAdminRole
        @UpgradeModeOnly
        @GraphQLField("_recalculateAncestors")
        @GraphQLNonNull
        public boolean recalculateAncestors(DataFetchingEnvironment env, @Argument("nodeNames") List<String> nodeNames) {
            // nodeNames goes to the manager exactly as received; this method does no null or empty
            // check.
            recalculateManager.recalculateAncestors(nodeNames);
            return true; //will fail on error
        }

        @RequiredAdminRole
        @UpgradeModeOnly
        @GraphQLField("_recalculateRoles")
        @GraphQLNonNull
        public boolean recalculateRoles(DataFetchingEnvironment env, @Argument("nodeNames") List<String> nodeNames) {
            recalculateManager.recalculateRoles(nodeNames);
            return true; //will fail on error
        }
    }
}

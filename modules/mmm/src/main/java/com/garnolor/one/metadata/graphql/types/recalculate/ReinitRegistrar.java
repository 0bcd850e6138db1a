/*
 * Adds a _reinitializePermissions mutation to the root GraphQL Mutation type. The mutation starts
 * a permission reinitialisation of the injected model on an asynchronous path. It first asks the
 * processing lock whether locking is possible. If so, it passes the model to ReinitExecution and
 * returns true right away without waiting. If not, it starts nothing and returns false.
 */
package com.garnolor.one.metadata.graphql.types.recalculate;

import com.garnolor.one.graphql.TypeReference;
import com.garnolor.one.graphql.TypeRegistry;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.root.Mutation;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.core.config.ProcessingLock;
import com.garnolor.one.metadata.graphql.RequiredAdminRole;
import com.garnolor.one.metadata.graphql.UpgradeModeOnly;
import com.garnolor.one.metadata.graphql.spi.TypeRegistrar;
import com.garnolor.one.metadata.md.intfc.IMdModel;
import com.garnolor.one.metadata.mmd.impl.migration.ReinitExecution;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;

import graphql.schema.DataFetchingEnvironment;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Component;

@Component
@RequiredArgsConstructor
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
public class ReinitRegistrar implements TypeRegistrar {

    private final IMdModel mdModel;
    private final ReinitExecution reinitExecution;
    private final ProcessingLock processingLock;

    @Override
    public void registerTypes(TypeRegistry registry) {
        TypeReference mutation = registry.typeReference(Mutation.class);
        mutation.extendByObject(new MutationOperations());
    }

    /**
     * Inner class, so the field method can reach the enclosing model, execution and lock fields.
     */
    private class MutationOperations {

        @RequiredAdminRole
        @UpgradeModeOnly
        @GraphQLField("_reinitializePermissions")
        @GraphQLNonNull
        public boolean reinitializePermissions(DataFetchingEnvironment env) {
            // The check only asks whether a lock could be taken; it takes none itself. A true
            // result therefore means the run was started, not that it finished or succeeded.
            if (processingLock.isLockPossible()) {
                reinitExecution.reinitWithRefreshAsync(mdModel);
                return true;
            } else {
                return false;
            }
        }
    }
}

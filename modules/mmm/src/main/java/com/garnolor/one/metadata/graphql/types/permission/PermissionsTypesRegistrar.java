/*
 * Adds the permission-related GraphQL schema pieces during type registration. It registers the
 * identity, capability, operation-permission and operation-set object types, plus the
 * GrantingStrategy and DiffType enums. It then extends the root Query and Mutation types with the
 * identity listing, capability assignment, root-role-mapping diff and operation-set fields. Each
 * field object is built here from the injected dependencies, which are thereby shared by every
 * request the field serves.
 */
package com.garnolor.one.metadata.graphql.types.permission;

import com.garnolor.one.graphql.TypeRegistry;
import com.garnolor.one.graphql.root.Mutation;
import com.garnolor.one.graphql.root.Query;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.db.MmdDbStructuresProvider;
import com.garnolor.one.metadata.fetch.FetchTransaction;
import com.garnolor.one.metadata.graphql.requirements.RequirementsExtractor;
import com.garnolor.one.metadata.graphql.spi.TypeRegistrar;
import com.garnolor.one.metadata.impl.security.RootRoleMappingsDiffChecker;
import com.garnolor.one.metadata.md.intfc.node.GrantingStrategy;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;

import lombok.AllArgsConstructor;

import org.springframework.stereotype.Component;

/**
 * Created as a Spring component only when the application level is at least MMD_MODEL, so these
 * fields are absent at lower levels.
 */
@Component
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
@AllArgsConstructor
public class PermissionsTypesRegistrar implements TypeRegistrar {

    private final RequirementsExtractor.RequirementsExtractorFactory requirementsExtractorFactory;

    private final FetchTransaction.FetchTransactionFactory fetchTransactionFactory;

    private final RootRoleMappingsDiffChecker rootRoleMappingsDiffChecker;

    private final IMmdModel mmdModel;

    private final MmdDbStructuresProvider mmdDbStructuresProvider;

    @Override
    public void registerTypes(TypeRegistry registry) {
        // Wrapper types for the identity listing query's result.
        registry.registerObjectType(IdentityEdgeWrapper.class);
        registry.registerObjectType(IdentityListWrapper.class);

        registry.registerEnum("GrantingStrategy", "What the assignment means", GrantingStrategy.class);
        registry.registerObjectType(CapabilityGT.class);
        registry.registerObjectType(OperationPermissionsGT.class);
        registry.registerObjectType(OperationSetGT.class);
        registry.registerObjectType(OperationSetListWrapper.class);
        registry.registerObjectType(OperationSetEdgeWrapper.class);
        registry.registerObjectType(IdentityAssignmentGT.class);

        // Query and mutation objects are constructed once at registration, so their constructor
        // arguments live for the whole schema.
        registry.typeReference(Query.class).extendByObject(new ListOfIdentitiesQuery(requirementsExtractorFactory, fetchTransactionFactory));
        registry.typeReference(Mutation.class).extendByObject(new AssignNotMdCapabilitiesMutation());

        registry.registerEnum("DiffType", RootRoleMappingsDiffChecker.DiffType.class);
        registry.registerObjectType(RootRoleMappingsDiffGT.class);
        // The diff check query and the diff processing mutation share the same checker and model
        // instances.
        registry.typeReference(Query.class).extendByObject(new RootRoleMappingsDiffCheckQuery(this.rootRoleMappingsDiffChecker, this.mmdModel));
        registry.typeReference(Mutation.class).extendByObject(new RootRoleMappingsDiffProcessMutation(this.rootRoleMappingsDiffChecker, this.mmdModel));

        // Operation set registries are fetched from the tables container at registration time and
        // then held by the query object.
        registry.typeReference(Query.class).extendByObject(
                new OperationSetsQuery(mmdDbStructuresProvider.getTablesContainer().getOperationSetRegistries(), mmdModel)
        );
    }
}

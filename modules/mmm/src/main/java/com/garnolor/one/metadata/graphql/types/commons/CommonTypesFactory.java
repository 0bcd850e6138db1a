/*
 * Registers the shared GraphQL building blocks that other types refer to. These are the
 * Transaction directive; scalars for node ids, timestamps, cursors, node paths and filters; input
 * and object types for ordering, selection, paging, history, policies and references; and the user
 * and role interfaces together with their type resolvers. registerTypes calls one define method
 * per group, in a fixed sequence, on the same registry. The bean is ordered at highest precedence
 * and exposes the names of three scalars as public type references.
 */
package com.garnolor.one.metadata.graphql.types.commons;

import com.garnolor.one.graphql.TypeRegistry;
import com.garnolor.one.metadata.graphql.spi.TypeRegistrar;
import com.garnolor.one.metadata.graphql.types.directives.Transaction;
import com.garnolor.one.metadata.graphql.types.listing.Cursor;
import com.garnolor.one.metadata.graphql.types.listing.OrderRequest;
import com.garnolor.one.metadata.graphql.types.listing.PageInfo;
import com.garnolor.one.metadata.graphql.types.node.SuccessMutationResult;
import com.garnolor.one.metadata.graphql.types.permission.PersonGT;
import com.garnolor.one.metadata.graphql.types.permission.PlainUserGT;
import com.garnolor.one.metadata.graphql.types.permission.RoleGT;
import com.garnolor.one.metadata.graphql.types.permission.RoleIdentityGT;
import com.garnolor.one.metadata.graphql.types.permission.RoleIdentityTypeResolverImpl;
import com.garnolor.one.metadata.graphql.types.permission.RoleTypeResolverImpl;
import com.garnolor.one.metadata.graphql.types.permission.ServiceGT;
import com.garnolor.one.metadata.graphql.types.permission.UserGT;
import com.garnolor.one.metadata.graphql.types.permission.UserTypeResolverImpl;
import com.garnolor.one.metadata.graphql.types.policies.ListPoliciesGT;
import com.garnolor.one.metadata.graphql.types.policies.NodePoliciesGT;
import com.garnolor.one.metadata.graphql.types.policies.PolicyApplicationType;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.users.UsersManagement;

import graphql.schema.GraphQLTypeReference;

import java.time.OffsetDateTime;

import lombok.AllArgsConstructor;

import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

@Component
@Order(Ordered.HIGHEST_PRECEDENCE)
@AllArgsConstructor
public class CommonTypesFactory implements TypeRegistrar {

    /**
     * These public references let other schema code point at GID, Timestamp and NodePath by name.
     * The scalars below are registered with getName of these same references, so each reference
     * resolves to its matching scalar.
     */
    public static final GraphQLTypeReference GID = new GraphQLTypeReference("GID");
    public static final GraphQLTypeReference TIMESTAMP = new GraphQLTypeReference("Timestamp");
    public static final GraphQLTypeReference NODE_PATH = new GraphQLTypeReference("NodePath");
    /**
     * Used only to build the GID coercing for the scalar registered for Id values.
     */
    private final Id.IdFactory idFactory;

    @Override
    public void registerTypes(TypeRegistry registry) {
        registry.registerDirective(Transaction.class);

        registry.registerObjectType(AliasMapping.class);
        registry.registerObjectType(SuccessMutationResult.class);

        defineGidType(registry);
        defineTimestampType(registry);
        defineHistoryType(registry);
        defineListingTypes(registry);
        defineNodePathType(registry);
        defineSelectionTypes(registry);
        defineEnumTypes(registry);
        definePageInfoType(registry);
        defineFilterType(registry);
        definePermissionsTypes(registry);
        definePolicyEnforcementTypes(registry);
        defineReferenceInputTypes(registry);
    }

    private void defineGidType(TypeRegistry registry) {
        // This is the only coercing built per instance, because it needs the injected idFactory;
        // the other scalars use shared constants from CommonCoercings.
        registry.registerScalar(GID.getName(), "Unique identifier of nodes.", Id.class, CommonCoercings.gidCoercing(idFactory));
    }

    private void defineTimestampType(TypeRegistry registry) {
        registry.registerScalar(TIMESTAMP.getName(), "ISO-8601 formatted date time.", OffsetDateTime.class, CommonCoercings.TIMESTAMP_COERCING);
    }

    private void defineHistoryType(TypeRegistry registry) {
        registry.registerObjectType(HistoryChangeGT.class);
        registry.registerObjectType(ChangeGT.class);
    }

    private void defineListingTypes(TypeRegistry registry) {
        // Cursor is registered under a literal name rather than through a reference constant like
        // GID or Timestamp.
        registry.registerScalar("Cursor", "An opaque pointer to a value in a list.", Cursor.class, CommonCoercings.CURSOR_COERCING);
        registry.registerInputObjectType(OrderRequest.class);
        registry.registerEnum(OrderRequest.Direction.class);
    }

    private void defineNodePathType(TypeRegistry registry) {
        registry.registerScalar(NODE_PATH.getName(), "Path the the node in terms of traversed properties", NodePath.class, CommonCoercings.NODE_PATH_COERCING);
    }

    private void defineSelectionTypes(TypeRegistry registry) {
        registry.registerInputObjectType(NodeCoordinateInputGT.class);
        registry.registerObjectType(NodeCoordinateGT.class);
        registry.registerInputObjectType(SelectionFilterGT.class);
        registry.registerInputObjectType(NodeSelectionGT.class);
    }

    private void defineEnumTypes(TypeRegistry registry) {
        registry.registerEnum(DraftType.class);
        registry.registerEnum(PatchKind.class);
        registry.registerEnum(TransactionType.class);
    }

    private void definePermissionsTypes(TypeRegistry registry) {
        // The user and role resolvers are kept in locals because the RoleIdentity union resolver
        // built at the end receives these same two instances.
        UserTypeResolverImpl userTypeResolver = new UserTypeResolverImpl(registry);
        registry.registerInterface(UserGT.class, userTypeResolver);
        registry.registerObjectType(PlainUserGT.class);
        registry.registerObjectType(PersonGT.class);
        registry.registerObjectType(ServiceGT.class);
        RoleTypeResolverImpl roleTypeResolver = new RoleTypeResolverImpl(registry);
        registry.registerInterface(RoleGT.class, roleTypeResolver);
        // MissingRoleGT and GroupRoleGT are nested in RoleGT and registered as separate object
        // types after the RoleGT interface and its resolver.
        registry.registerObjectType(RoleGT.MissingRoleGT.class);
        registry.registerObjectType(RoleGT.GroupRoleGT.class);

        registry.registerEnum(UsersManagement.IdentityType.class);
        // The union resolver is constructed with the role resolver first and the user resolver
        // second, both built earlier in this method.
        registry.registerUnionType(RoleIdentityGT.class, new RoleIdentityTypeResolverImpl(roleTypeResolver, userTypeResolver));
    }

    private void definePolicyEnforcementTypes(TypeRegistry registry) {
        registry.registerObjectType(NodePoliciesGT.class);
        registry.registerObjectType(ListPoliciesGT.class);
        registry.registerEnum(PolicyApplicationType.class);
    }

    private void definePageInfoType(TypeRegistry registry) {
        registry.registerObjectType(PageInfo.class);
    }

    private void defineFilterType(TypeRegistry registry) {
        // Filter uses the overload that takes only a name, class and coercing, so, unlike the
        // other scalars, it gets no description.
        registry.registerScalar("Filter", FilterRequest.class, CommonCoercings.FILTER_COERCING);
    }
    private void defineReferenceInputTypes(TypeRegistry registry) {
        registry.registerInputObjectType(ReferenceInput.class);
        registry.registerInputObjectType(ReferencePatch.class);
    }
}

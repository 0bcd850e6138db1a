/*
 * Resolves per-property operation permissions for GraphQL from fetched `FutureFetch.Permissions`.
 * Two private helpers dispatch on a property's type with a `PropertyTypeVisitor` to pick the
 * matching permission map and look the property up there. Scalar and reference kinds yield
 * operation lists, while single and array object kinds yield a nested embedded wrapper.
 * `SourceNodeOperationPermissionsWrapperDTO` serves the top node from a `Permissions` it holds
 * directly. `EmbeddedTypePropertyOperationPermissionsWrapperDTO` holds `EmbeddedPermissions` and,
 * on each call, unwraps its virtual-node `Permissions` future before reusing the same helpers.
 * That lets callers walk nested embedded properties one level at a time.
 */
package com.garnolor.one.metadata.graphql.types.permission;

import com.garnolor.one.metadata.fetch.FutureFetch;
import com.garnolor.one.metadata.graphql.dto.Mappers;
import com.garnolor.one.metadata.graphql.types.node.OperationPermissionsWrapperGT;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeUsage;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.PropertyTypeVisitor;
import com.garnolor.one.metadata.operations.OperationName;
import com.garnolor.one.metadata.scalar.ScalarType;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.Future;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.experimental.UtilityClass;

@UtilityClass
public class OperationPermissionsWrapperDTO {

    private static Collection<OperationPermissionsGT> getScalarOrReferenceProperty(IMmdProperty property, FutureFetch.Permissions permissions) {
        // Each visitor branch reads a different map keyed by the property itself. For example, a
        // scalar-typed property is looked up in `getScalars()` and a single arbitrary reference in
        // `getSingleArbitraryReferences()`.
        Future<Set<OperationName>> future = property.getType().map(new PropertyTypeVisitor<Future<Set<OperationName>>>() {
            @Override
            public Future<Set<OperationName>> simple(ScalarType<?> simple) {
                return permissions.getScalars().get(property);
            }

            @Override
            public Future<Set<OperationName>> reference(IMmdNodeUsage reference) {
                return permissions.getReferences().get(property);
            }

            @Override
            public Future<Set<OperationName>> singleArbitraryReference(IMmdNodeUsage reference) {
                return permissions.getSingleArbitraryReferences().get(property);
            }

            @Override
            public Future<Set<OperationName>> arrayArbitraryReference(IMmdNodeUsage reference) {
                return permissions.getArrayArbitraryReferences().get(property);
            }
        });
        // The looked-up future is passed unresolved, and `Mappers` converts its set of operation
        // names into GraphQL permission objects.
        return Mappers.toOperationPermissions(future);
    }

    private static OperationPermissionsWrapperGT getEmbeddedProperty(IMmdProperty property, FutureFetch.Permissions permissions) {
        // Only the single-object and array-object kinds are handled here, so this path is meant
        // for embedded properties.
        Future<FutureFetch.EmbeddedPermissions> future = property.getType().map(new PropertyTypeVisitor<Future<FutureFetch.EmbeddedPermissions>>() {
            @Override
            public Future<FutureFetch.EmbeddedPermissions> arrayObject(IMmdNodeUsage object) {
                return permissions.getArrayEmbedded().get(property);
            }

            @Override
            public Future<FutureFetch.EmbeddedPermissions> singleObject(IMmdNodeUsage object) {
                return permissions.getSingleEmbedded().get(property);
            }
        });
        // Wraps the embedded future via `Mappers`, producing the next-level wrapper for recursive
        // traversal.
        return Mappers.toEmbeddedPermissions(future);
    }

    /**
     * Top-level wrapper for a source node. It exposes the node and answers property lookups
     * straight from the held permissions.
     */
    @AllArgsConstructor
    public static class SourceNodeOperationPermissionsWrapperDTO implements OperationPermissionsWrapperGT {
        @Getter
        private final IMmdNode mmdNode;
        private final FutureFetch.Permissions permissions;


        @Override
        public Collection<OperationPermissionsGT> getOperationPermissions() {
            return Mappers.toOperationPermissions(permissions.getNodePermissions());
        }

        @Override
        public Collection<OperationPermissionsGT> getVirtualNodeOperationPermissions() {
            // No virtual-node permissions are exposed at this level, so null is returned.
            return null;
        }

        @Override
        public OperationPermissionsWrapperGT getEmbeddedProperty(IMmdProperty property) {
            return OperationPermissionsWrapperDTO.getEmbeddedProperty(property, permissions);

        }

        @Override
        public Collection<OperationPermissionsGT> getScalarOrReferenceProperty(IMmdProperty property) {
            return OperationPermissionsWrapperDTO.getScalarOrReferenceProperty(property, permissions);
        }
    }

    @AllArgsConstructor
    public static class EmbeddedTypePropertyOperationPermissionsWrapperDTO implements OperationPermissionsWrapperGT {

        /**
         * Permissions for an embedded property. They hold the property's own permissions and a
         * future for those of the virtual node behind it.
         */
        private final FutureFetch.EmbeddedPermissions embeddedPermissions;

        @Override
        public OperationPermissionsWrapperGT getEmbeddedProperty(IMmdProperty property) {
            // Nested lookups go against the virtual node's permissions, not the embedded
            // property's own set.
            return OperationPermissionsWrapperDTO.getEmbeddedProperty(property, getVirtualPermissions());
        }

        @Override
        public Collection<OperationPermissionsGT> getScalarOrReferenceProperty(IMmdProperty property) {
            return OperationPermissionsWrapperDTO.getScalarOrReferenceProperty(property, getVirtualPermissions());
        }

        @Override
        public Collection<OperationPermissionsGT> getOperationPermissions() {
            // Permissions on the embedded property itself, as distinct from the virtual node
            // permissions returned by the next method.
            return Mappers.toOperationPermissions(embeddedPermissions.getPropertyPermissions());
        }

        @Override
        public Collection<OperationPermissionsGT> getVirtualNodeOperationPermissions() {
            return Mappers.toOperationPermissions(getVirtualPermissions().getNodePermissions());
        }

        /**
         * Resolves the virtual permissions future on every call. The label names the value for
         * `Mappers.fromFutureNotNull`.
         */
        private FutureFetch.Permissions getVirtualPermissions() {
            return Mappers.fromFutureNotNull(embeddedPermissions.getVirtualPermissions(), "virtual permissions");
        }
    }
}

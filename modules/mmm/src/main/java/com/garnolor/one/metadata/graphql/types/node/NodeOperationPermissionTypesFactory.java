/*
 * Builds the GraphQL object type that reports operation permissions for one node, with one field
 * per merged property of that node. definePermissionTypes registers the wrapper type and then
 * extends it once per property through PropertyPermissionsExtension. Each field's declared type
 * and its fetched value come from the same property-type visitor split. Scalar and reference
 * properties give a list of OperationPermission. Embedded object properties give the nested node's
 * own permission wrapper, so permissions nest the same way the node's data does.
 */
package com.garnolor.one.metadata.graphql.types.node;

import com.garnolor.one.graphql.TypeReference;
import com.garnolor.one.graphql.TypeRegistry;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLTypeOverride;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.graphql.spi.NodeTypes;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeUsage;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.PropertyTypeVisitor;
import com.garnolor.one.metadata.scalar.ScalarType;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;

import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLList;
import graphql.schema.GraphQLTypeReference;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;
import lombok.Value;
import lombok.experimental.FieldDefaults;

import org.springframework.stereotype.Component;

@Component
@FieldDefaults(level = AccessLevel.PRIVATE, makeFinal = true)
@RequiredArgsConstructor
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
public class NodeOperationPermissionTypesFactory {

    /**
     * Used only to look up the permission wrapper type of the node that an embedded object
     * property points to.
     */
    NodeTypes nodeTypes;

    /**
     * The returned reference is the node's permission wrapper type, with one field added for every
     * merged property; the caller records it against the node.
     */
    TypeReference definePermissionTypes(TypeRegistry typeRegistry, NodeTemplateContext context) {
        TypeReference permissionWrapper = typeRegistry.registerObjectType(OperationPermissionsWrapperGT.class, context);
        extendTypeWithProperties(context.getNode(), permissionWrapper);
        return permissionWrapper;
    }

    private void extendTypeWithProperties(IMmdNode node, TypeReference permissionWrapper) {
        // Properties come from the MERGED source with the ALL filter. Each property adds one field
        // named after it, and its type is chosen by getPermissionsWrapperType.
        node.getProperties(IMmdNode.PropertySource.MERGED, IMmdProperty.ALL)
          .forEach(property -> permissionWrapper.extendByObject(new PropertyPermissionsExtension(property),
                new PropertyPermissionsExtension.Context(property.getName(), getPermissionsWrapperType(property))));
    }

    /**
     * Four kinds (simple, reference, single and array arbitrary reference) map to a list of the
     * OperationPermission type, referenced by name only. The two embedded object kinds, single and
     * array, map to the target node's permission wrapper type instead.
     */
    private Object getPermissionsWrapperType(IMmdProperty property) {
        return property.getType().map(new PropertyTypeVisitor<Object>() {
            @Override
            public Object simple(ScalarType<?> simple) {
                return GraphQLList.list(GraphQLTypeReference.typeRef("OperationPermission"));
            }

            @Override
            public Object reference(IMmdNodeUsage reference) {
                return GraphQLList.list(GraphQLTypeReference.typeRef("OperationPermission"));
            }

            @Override
            public Object singleArbitraryReference(IMmdNodeUsage reference) {
                return GraphQLList.list(GraphQLTypeReference.typeRef("OperationPermission"));
            }

            @Override
            public Object arrayArbitraryReference(IMmdNodeUsage reference) {
                return GraphQLList.list(GraphQLTypeReference.typeRef("OperationPermission"));
            }

            @Override
            public Object arrayObject(IMmdNodeUsage object) {
                return nodeTypes.getOperationPermissionWrapperType(object.getNode());
            }

            @Override
            public Object singleObject(IMmdNodeUsage object) {
                return nodeTypes.getOperationPermissionWrapperType(object.getNode());
            }
        });

    }

    @RequiredArgsConstructor
    @FieldDefaults(level = AccessLevel.PRIVATE, makeFinal = true)
    static class PropertyPermissionsExtension {
        IMmdProperty property;

        /**
         * The name and type expressions line up with the name and type fields of the Context that
         * extendTypeWithProperties passes with each extension.
         */
        @GraphQLField("#{name}")
        @GraphQLTypeOverride("#{type}")
        public Object field(DataFetchingEnvironment env) {
            // The cast holds because this field is only attached to the
            // OperationPermissionsWrapperGT type in definePermissionTypes.
            var wrapper = (OperationPermissionsWrapperGT) env.<Object>getSource();
            // Branches on the same kinds as getPermissionsWrapperType, so the value matches the
            // declared type. Scalar and reference kinds read the per-property permission list, and
            // embedded objects read the nested wrapper.
            return this.property.getType().map(new PropertyTypeVisitor<Object>() {
                @Override
                public Object simple(ScalarType<?> simple) {
                    return wrapper.getScalarOrReferenceProperty(property);
                }

                @Override
                public Object reference(IMmdNodeUsage reference) {
                    return wrapper.getScalarOrReferenceProperty(property);
                }


                @Override
                public Object singleArbitraryReference(IMmdNodeUsage reference) {
                    return wrapper.getScalarOrReferenceProperty(property);
                }

                @Override
                public Object arrayArbitraryReference(IMmdNodeUsage reference) {
                    return wrapper.getScalarOrReferenceProperty(property);
                }

                @Override
                public Object arrayObject(IMmdNodeUsage object) {
                    return wrapper.getEmbeddedProperty(property);
                }

                @Override
                public Object singleObject(IMmdNodeUsage object) {
                    return wrapper.getEmbeddedProperty(property);
                }
            });
        }

        /**
         * Carries the generated field's name and its declared GraphQL type.
         */
        @Value
        static class Context {
            String name;
            Object type;
        }
    }

}

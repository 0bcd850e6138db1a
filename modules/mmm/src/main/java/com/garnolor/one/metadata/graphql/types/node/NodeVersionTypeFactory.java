/*
 * Builds the GraphQL object type that describes one version of a metadata node. The NodeVersionGT
 * type is registered with the node's template context, then gets one field per merged property,
 * and finally nodeTypeExtensions may extend it further. A visitor picks the nested extension class
 * from the property's type. Each extension class names its field and overrides its type through
 * the templates on its Context, and resolves values by casting the source to NodeVersionDTO and
 * calling the getter that matches the property kind. Reference, embedded and list fields take
 * their types from NodeTypes, so the referenced node's entry must already be there.
 */
package com.garnolor.one.metadata.graphql.types.node;

import com.garnolor.one.graphql.TypeReference;
import com.garnolor.one.graphql.TypeRegistry;
import com.garnolor.one.graphql.annotations.Arguments;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLTemplateContext;
import com.garnolor.one.graphql.annotations.GraphQLTypeOverride;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.graphql.dto.NodeVersionDTO;
import com.garnolor.one.metadata.graphql.spi.NodeTypes;
import com.garnolor.one.metadata.graphql.types.listing.PagingAndFilteringArguments;
import com.garnolor.one.metadata.graphql.types.scalar.ScalarDataTypes;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeUsage;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.PropertyTypeVisitor;
import com.garnolor.one.metadata.scalar.ScalarType;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;

import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLType;

import lombok.AllArgsConstructor;
import lombok.RequiredArgsConstructor;
import lombok.Value;

import org.springframework.stereotype.Component;

@Component
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
@RequiredArgsConstructor
public class NodeVersionTypeFactory {

    private final ScalarDataTypes scalarDataTypes;
    private final NodeTypeExtensions nodeTypeExtensions;
    private final NodeTypes nodeTypes;

    /**
     * Property fields are added before nodeTypeExtensions runs, so those extensions see a type
     * that already has every property field. The returned reference is the one created by
     * registerObjectType.
     */
    TypeReference version(TypeRegistry typeRegistry, IMmdNode node, NodeTemplateContext nodeTemplateContext) {
        TypeReference nodeVersionType = typeRegistry.registerObjectType(NodeVersionGT.class, nodeTemplateContext);

        extendTypeWithProperties(typeRegistry, node, nodeVersionType);
        nodeTypeExtensions.extendNodeVersionType(typeRegistry, node, nodeVersionType);

        return nodeVersionType;
    }

    /**
     * The visitor has six cases, and each one adds one field. Its Context carries the property
     * name and the field's type. A scalar property gets the GraphQLType that scalarDataTypes maps
     * from its ScalarType. A reference or a single embedded object gets the referenced node's
     * wrapper type, and an array of objects gets that node's list wrapper type. The two
     * arbitrary-reference cases ignore the usage's node and use the shared PerNodeWrapperGT or
     * PerNodeListWrapperType reference instead.
     */
    private void extendTypeWithProperties(TypeRegistry typeRegistry, IMmdNode node, TypeReference nodeVersionType) {
        node.getProperties(IMmdNode.PropertySource.MERGED, IMmdProperty.ALL).forEach(property -> property.getType().accept(new PropertyTypeVisitor<Void>() {

            @Override
            public Void simple(ScalarType<?> simple) {
                nodeVersionType.extendByObject(new ScalarPropertyExtension(property),
                        new ScalarPropertyExtension.Context(property.getName(), scalarDataTypes.getDataType(simple).getScalarType()));
                // PropertyTypeVisitor is typed to Void, so each case only has a side effect on
                // nodeVersionType and returns null.
                return null;
            }

            @Override
            public Void reference(IMmdNodeUsage reference) {
                nodeVersionType.extendByObject(new ReferencePropertyExtension(property),
                        new ReferencePropertyExtension.Context(property.getName(), nodeTypes.getNodeWrapperType(reference.getNode())));
                return null;
            }

            @Override
            public Void singleArbitraryReference(IMmdNodeUsage reference) {
                nodeVersionType.extendByObject(new ArbitraryReferencePropertyExtension(property),
                        new ArbitraryReferencePropertyExtension.Context(property.getName(), typeRegistry.typeReference(PerNodeWrapperGT.class)));
                return null;
            }

            @Override
            public Void arrayArbitraryReference(IMmdNodeUsage reference) {
                nodeVersionType.extendByObject(new ArbitraryReferenceArrayPropertyExtension(property),
                        new ArbitraryReferenceArrayPropertyExtension.Context(property.getName(), typeRegistry.typeReference(PerNodeListWrapperType.class)));
                return null;
            }

            @Override
            public Void arrayObject(IMmdNodeUsage object) {
                nodeVersionType.extendByObject(new ArrayPropertyExtension(property),
                        new ArrayPropertyExtension.Context(property.getName(), nodeTypes.getNodeListWrapperType(object.getNode())));
                return null;
            }

            @Override
            public Void singleObject(IMmdNodeUsage object) {
                nodeVersionType.extendByObject(new SingleEmbeddedPropertyExtension(property),
                        new SingleEmbeddedPropertyExtension.Context(property.getName(), nodeTypes.getNodeWrapperType(object.getNode())));
                return null;
            }
        }));
    }

    /**
     * Exposes one scalar property. Its field name comes from Context.name, and its declared type
     * is replaced by the GraphQLType in Context.scalarType.
     */
    @AllArgsConstructor
    @GraphQLTemplateContext(ScalarPropertyExtension.Context.class)
    static class ScalarPropertyExtension {

        @Value
        static class Context {
            String name;
            GraphQLType scalarType;
        }

        /**
         * The property captured when the schema is built. The resolver passes it to the DTO so the
         * value of this exact property is read.
         */
        private final IMmdProperty property;

        @GraphQLField("#{name}")
        @GraphQLTypeOverride("#{scalarType}")
        public Object field(DataFetchingEnvironment env) {
            // The environment source must be a NodeVersionDTO, otherwise the cast throws
            // ClassCastException. The same holds for every resolver in this file.
            return ((NodeVersionDTO) env.getSource()).getScalarProperty(property);
        }
    }

    /**
     * Exposes an array-of-objects property, typed as the referenced node's list wrapper resolved
     * from NodeTypes.
     */
    @AllArgsConstructor
    @GraphQLTemplateContext(ArrayPropertyExtension.Context.class)
    static class ArrayPropertyExtension {

        @Value
        static class Context {
            String name;
            TypeReference referencedType;
        }

        private final IMmdProperty property;

        @GraphQLField("#{name}")
        @GraphQLTypeOverride("#{referencedType}")
        public NodeListWrapperType<? extends NodeWrapperGT> field(@Arguments PagingAndFilteringArguments listArguments, DataFetchingEnvironment env) {
            return ((NodeVersionDTO) env.getSource()).getArrayProperty(property);
        }

    }

    /**
     * Exposes a single embedded object, typed as the embedded node's wrapper type.
     */
    @AllArgsConstructor
    @GraphQLTemplateContext(SingleEmbeddedPropertyExtension.Context.class)
    static class SingleEmbeddedPropertyExtension {

        @Value
        static class Context {
            String name;
            TypeReference referencedType;
        }

        private final IMmdProperty property;

        @GraphQLField("#{name}")
        @GraphQLTypeOverride("#{referencedType}")
        public NodeWrapperGT field(DataFetchingEnvironment env) {
            return ((NodeVersionDTO) env.getSource()).getSingleEmbeddedProperty(property);
        }

    }

    /**
     * Exposes a reference to a specific node type, typed as that node's wrapper. It differs from
     * the embedded case only in the DTO getter it calls.
     */
    @AllArgsConstructor
    @GraphQLTemplateContext(ReferencePropertyExtension.Context.class)
    static class ReferencePropertyExtension {

        @Value
        static class Context {
            String name;
            TypeReference referencedType;
        }

        private final IMmdProperty property;

        @GraphQLField("#{name}")
        @GraphQLTypeOverride("#{referencedType}")
        public NodeWrapperGT field(DataFetchingEnvironment env) {
            return ((NodeVersionDTO) env.getSource()).getReferenceProperty(property);
        }

    }

    /**
     * Exposes a list of references to nodes of any type, typed through the shared
     * PerNodeListWrapperType reference.
     */
    @AllArgsConstructor
    @GraphQLTemplateContext(ArbitraryReferenceArrayPropertyExtension.Context.class)
    static class ArbitraryReferenceArrayPropertyExtension {

        @Value
        static class Context {
            String name;
            TypeReference referencedType;
        }

        private final IMmdProperty property;

        @GraphQLField("#{name}")
        @GraphQLTypeOverride("#{referencedType}")
        public NodeListWrapperType<? extends NodeWrapperGT> field(@Arguments PagingAndFilteringArguments listArguments, DataFetchingEnvironment env) {
            return ((NodeVersionDTO) env.getSource()).getArbitraryNodeArrayReferenceProperty(property);
        }

    }

    /**
     * Exposes one reference to a node of any type, typed through the shared PerNodeWrapperGT
     * reference.
     */
    @AllArgsConstructor
    @GraphQLTemplateContext(ArbitraryReferencePropertyExtension.Context.class)
    static class ArbitraryReferencePropertyExtension {

        @Value
        static class Context {
            String name;
            TypeReference referencedType;
        }

        private final IMmdProperty property;

        @GraphQLField("#{name}")
        @GraphQLTypeOverride("#{referencedType}")
        public NodeWrapperGT field(DataFetchingEnvironment env) {
            return ((NodeVersionDTO) env.getSource()).getArbitraryNodeReferenceProperty(property);
        }

    }
}

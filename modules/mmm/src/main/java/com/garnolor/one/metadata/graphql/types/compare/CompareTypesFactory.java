/*
 * Builds the GraphQL schema pieces for comparing model nodes: a CompareSessionId scalar, shared
 * compare result, type enum, info and input types, and for each node a root compare query plus
 * list, edge, node, properties, reference and definition types. registerTypes walks
 * model.getNodes() three times. The first pass registers most per-node types and records their
 * references in maps, the second registers reference types, and the third extends each properties
 * and definition type with one field per merged property. The last pass must come after the others
 * because a property may point at any node, and that node's types are then looked up in the maps.
 * At query time the property fields read values from a ComparedPropertiesDTO source, and the
 * session id scalar converts to and from a plain string.
 */
package com.garnolor.one.metadata.graphql.types.compare;

import static com.garnolor.one.metadata.graphql.types.node.GQLNodeTypeUtils.publicApiCapability;
import static graphql.Scalars.GraphQLBoolean;
import static graphql.schema.GraphQLList.list;
import static graphql.schema.GraphQLNonNull.nonNull;
import static graphql.schema.GraphQLTypeReference.typeRef;

import com.garnolor.one.graphql.TypeExtension;
import com.garnolor.one.graphql.TypeReference;
import com.garnolor.one.graphql.TypeRegistry;
import com.garnolor.one.graphql.annotations.Arguments;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLTemplateContext;
import com.garnolor.one.graphql.annotations.GraphQLTypeOverride;
import com.garnolor.one.graphql.root.Query;
import com.garnolor.one.metadata.audit.AuditProcessor;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.fetch.FetchTransaction;
import com.garnolor.one.metadata.graphql.dto.ComparedNodeDTO;
import com.garnolor.one.metadata.graphql.requirements.RequirementsExtractor;
import com.garnolor.one.metadata.graphql.spi.TypeRegistrar;
import com.garnolor.one.metadata.graphql.types.node.NodeTemplateContext;
import com.garnolor.one.metadata.graphql.types.scalar.ScalarDataTypes;
import com.garnolor.one.metadata.md.intfc.transaction.CompareSessionInfo;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeUsage;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.PropertyTypeVisitor;
import com.garnolor.one.metadata.scalar.ScalarType;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;
import com.garnolor.one.metadata.search.SearchParser;

import graphql.language.StringValue;
import graphql.schema.Coercing;
import graphql.schema.CoercingParseLiteralException;
import graphql.schema.CoercingParseValueException;
import graphql.schema.CoercingSerializeException;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLCodeRegistry;
import graphql.schema.GraphQLInputObjectField;
import graphql.schema.GraphQLInputObjectType;
import graphql.schema.GraphQLOutputType;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.Value;

import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

/**
 * Factory of MMD compare specific GraphQL types including type registrations.
 */
@Component
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
@Order(Ordered.HIGHEST_PRECEDENCE + 60)
@AllArgsConstructor
public class CompareTypesFactory implements TypeRegistrar {
    /** MMD model. */
    private final IMmdModel model;
    /** Scalar data types. */
    private final ScalarDataTypes scalarDataTypes;

    /** Search parser. */
    private final SearchParser searchParser;
    /** Requirements extractor factory. */
    private final RequirementsExtractor.RequirementsExtractorFactory requirementsExtractorFactory;
    /** Factory of instances for find using metadata repository. */
    private final FetchTransaction.FetchTransactionFactory fetchTransactionFactory;
    /** Audit processor. */
    private final AuditProcessor auditProcessor;

    @Override
    public void registerTypes(TypeRegistry registry) {
        // Each map goes from a model node to one of its generated types. The first two passes fill
        // them and the third reads them, including entries for nodes other than the one being
        // extended.
        Map<IMmdNode, TypeReference> nodeToList = new HashMap<>();
        Map<IMmdNode, TypeReference> nodeToNode = new HashMap<>();
        Map<IMmdNode, TypeReference> nodeToNodeReference = new HashMap<>();
        Map<IMmdNode, TypeReference> nodeToNodeDefinition = new HashMap<>();
        Map<IMmdNode, TypeReference> nodeToNodeProperties = new HashMap<>();

        // Values of this scalar are converted by CompareSessionIdStringCoercing below, which
        // accepts only strings on input and only CompareSessionId objects on output.
        registry.registerScalar("CompareSessionId", "The id identifies a compare session initiated by calling compare.", CompareSessionInfo.CompareSessionId.class, new CompareSessionIdStringCoercing());

        //Register global classes
        registry.registerObjectType(CompareResultGT.class);

        registry.registerEnum(CompareTypeGT.class);
        registry.registerObjectType(CompareInfoGT.class);

        //Configure compare queries
        TypeReference query = registry.typeReference(Query.class);

        //Register global compare argument classes
        registry.registerInputObjectType(ComparedIdsSetGT.class);
        registry.registerInputObjectType(ComparedNodesGT.class);
        registry.registerInputObjectType(PathToComparedNodeItemGT.class);
        registry.registerInputObjectType(CompareNodeIdGT.class);


        // First pass: each registration in this loop receives the node's template context, so one
        // set of these types is registered for every node of the model.
        model.getNodes().forEach(node -> {
            NodeTemplateContext nodeContext = new NodeTemplateContext(node);

            //compare queries
            RootCompareNodeResolvers resolvers = new RootCompareNodeResolvers(node, searchParser, requirementsExtractorFactory,
                    fetchTransactionFactory, auditProcessor);
            RootCompareNodeQuery rootNodeQuery = new RootCompareNodeQuery(resolvers);
            // The compare query built from this node's resolvers is applied to the root Query
            // reference together with the node's context.
            rootNodeQuery.apply(query, nodeContext);

            //Lists
            nodeToList.put(node,
                    registry.registerObjectType(CompareListGT.class, nodeContext));
            // No later step in this method looks the edge type up, so it is not stored in a map.
            registry.registerObjectType(CompareNodeEdgeGT.class, nodeContext);

            //extendable node type
            nodeToNode.put(node, registry.registerObjectType(CompareNodeGT.class, nodeContext));

            //node properties
            nodeToNodeProperties.put(node, registry.registerObjectType(CompareNodePropertiesGT.class, nodeContext));

            //node definition
            TypeReference definitionReference = registry.registerInputObjectType(CompareNodeDefinitionGT.class, nodeContext);
            // Stored so the third pass can add one input field per property through
            // NodeDefinitionExtension.
            nodeToNodeDefinition.put(node, definitionReference);
        });

        // Second pass: registers one reference type per node, which the third pass reads for
        // reference-typed properties.
        model.getNodes().forEach(node -> {
            NodeTemplateContext nodeContext = new NodeTemplateContext(node);

            TypeReference referenceType = registry.registerObjectType(CompareReferenceGT.class, nodeContext);
            nodeToNodeReference.put(node, referenceType);
        });

        // Third pass: every map is complete now, so properties pointing to any node can find that
        // node's types.
        model.getNodes().forEach(node -> {
            // Both get calls find an entry as long as getNodes() yields the same nodes in each
            // pass.
            extendNodePropertiesTypeWithProperties(node, nodeToNodeProperties.get(node), nodeToList, nodeToNode, nodeToNodeReference);
            extendNodeDefinitionTypeWithProperties(node, nodeToNodeDefinition.get(node));
        });
    }

    private void extendNodeDefinitionTypeWithProperties(IMmdNode node, TypeReference nodeDefinitionType) {
        nodeDefinitionType.extendBy(new NodeDefinitionExtension(node));
    }

    /**
     * Adds to the node's properties type one output field per merged property, choosing the field
     * type from the maps by the kind of property. The parameter named nodeVersionType is the
     * properties type passed from the third pass.
     */
    private void extendNodePropertiesTypeWithProperties(
            IMmdNode node, TypeReference nodeVersionType, Map<IMmdNode, TypeReference> nodeToList,
            Map<IMmdNode, TypeReference> nodeToNode, Map<IMmdNode, TypeReference> nodeToNodeReference
    ) {
        // The visitor is used only for its effect on nodeVersionType and returns null from every
        // branch, so the result of map is discarded.
        node.getProperties(IMmdNode.PropertySource.MERGED, IMmdProperty.ALL).forEach(property -> property.getType().map(new PropertyTypeVisitor<>() {
            @Override
            public Void simple(ScalarType<?> simple) {
                // The field's name comes from the property name, and its type is the compare
                // scalar type that ScalarDataTypes maps to the property's scalar type.
                nodeVersionType.extendByObject(new ScalarPropertyExtension(property),
                        new ScalarPropertyExtension.Context(
                                property.getName(),
                                scalarDataTypes.getDataType(simple).getCompareScalarType()
                        ));

                return null;
            }

            @Override
            public Void reference(IMmdNodeUsage reference) {
                // The referenced node must be among the model's nodes, since its reference type is
                // looked up in the map filled by the second pass.
                nodeVersionType.extendByObject(new ReferencePropertyExtension(property),
                        new ReferencePropertyExtension.Context(property.getName(), nodeToNodeReference.get(reference.getNode())));

                return null;
            }

            // Arbitrary references, single or array, add no field, so such properties are absent
            // from the compare properties type.
            @Override
            public Void singleArbitraryReference(IMmdNodeUsage reference) {
                /* not yet supported */
                return null;
            }

            @Override
            public Void arrayArbitraryReference(IMmdNodeUsage reference) {
                /* not yet supported */
                return null;
            }

            @Override
            public Void arrayObject(IMmdNodeUsage object) {
                // An array of embedded objects is typed as the referenced node's compare list type
                // from the first pass.
                nodeVersionType.extendByObject(new ArrayPropertyExtension(property),
                        new ArrayPropertyExtension.Context(property.getName(), nodeToList.get(object.getNode())));

                return null;
            }

            @Override
            public Void singleObject(IMmdNodeUsage object) {
                // A single embedded object is typed as the referenced node's extendable compare
                // node type.
                nodeVersionType.extendByObject(new ObjectPropertyExtension(property),
                        new ObjectPropertyExtension.Context(property.getName(), nodeToNode.get(object.getNode())));

                return null;
            }
        }));
    }

    /**
     * Extension adding scalar property to a node properties type.
     */
    @AllArgsConstructor
    @GraphQLTemplateContext(ScalarPropertyExtension.Context.class)
    static class ScalarPropertyExtension {
        /** Property. */
        private final IMmdProperty property;

        /**
         * Property fetcher accessing property from context.
         * @param env field data fetching environment
         * @return resolved value
         */
        @GraphQLField("#{name}")
        @GraphQLTypeOverride("#{scalarType}")
        public Object field(DataFetchingEnvironment env) {
            // The cast requires the parent value to be a ComparedPropertiesDTO, and any other
            // source fails with ClassCastException. The property captured at construction selects
            // the value.
            return ((ComparedNodeDTO.ComparedPropertiesDTO) env.getSource()).getSimpleProperty(property);
        }

        /**
         * Template context for scalar property generation.
         */
        @Value
        static class Context {
            /** Property name. */
            String name;

            /** Scalar type used for compared values. */
            GraphQLOutputType scalarType;
        }
    }

    /**
     * Extension adding array property to a node properties type.
     */
    @AllArgsConstructor
    @GraphQLTemplateContext(ArrayPropertyExtension.Context.class)
    static class ArrayPropertyExtension {
        /** Property. */
        private final IMmdProperty property;

        /**
         * Property fetcher accessing property from context.
         * @param arguments field arguments
         * @param env field data fetching environment
         * @return resolved value
         */
        @GraphQLField("#{name}")
        @GraphQLTypeOverride("#{referencedType}")
        public Object field(@Arguments CompareEmbeddedListArgumentsGT arguments, DataFetchingEnvironment env) {
            // Returns the compared array value for the captured property from the same DTO source
            // that the scalar fields use.
            return ((ComparedNodeDTO.ComparedPropertiesDTO) env.getSource()).getArrayProperty(property);
        }

        /**
         * Template context for array property generation.
         */
        @Value
        static class Context {
            /** Property name. */
            String name;
            /** Referenced type. */
            TypeReference referencedType;
        }
    }

    /**
     * Extension adding single object property to a node properties type.
     */
    @AllArgsConstructor
    @GraphQLTemplateContext(ObjectPropertyExtension.Context.class)
    static class ObjectPropertyExtension {
        /** Property. */
        private final IMmdProperty property;

        /**
         * Property fetcher accessing property from context.
         * @param env field data fetching environment
         * @return resolved value
         */
        @GraphQLField("#{name}")
        @GraphQLTypeOverride("#{referencedType}")
        public Object field(DataFetchingEnvironment env) {
            // Single embedded objects are read through the DTO's dedicated getter rather than the
            // scalar one.
            return ((ComparedNodeDTO.ComparedPropertiesDTO) env.getSource()).getSingleObjectProperty(property);
        }

        /**
         * Template context for object property generation.
         */
        @Value
        static class Context {
            /** Property name. */
            String name;
            /** Referenced type. */
            TypeReference referencedType;
        }
    }

    /**
     * Extension adding reference property to a node properties type.
     */
    @AllArgsConstructor
    @GraphQLTemplateContext(ReferencePropertyExtension.Context.class)
    static class ReferencePropertyExtension {
        /** Property. */
        private final IMmdProperty property;

        /**
         * Property fetcher accessing property from context.
         * @param env field data fetching environment
         * @return resolved value
         */
        @GraphQLField("#{name}")
        @GraphQLTypeOverride("#{referencedType}")
        public Object field(DataFetchingEnvironment env) {
            // Reference values come from the DTO's reference getter and are typed by the
            // referenced node's compare reference type.
            return ((ComparedNodeDTO.ComparedPropertiesDTO) env.getSource()).getReferenceObjectProperty(property);
        }

        /**
         * Template context for reference property generation.
         */
        @Value
        static class Context {
            /** Property name. */
            String name;
            /** Referenced type. */
            TypeReference referencedType;
        }
    }

    /**
     * Extension for input objects type that adds a free form comparison config.
     */
    @AllArgsConstructor
    private static class NodeDefinitionExtension implements TypeExtension<GraphQLInputObjectType.Builder> {
        /** The node. */
        private final IMmdNode node;

        /**
         * Fields are built per merged property. Properties without a compare field yield an empty
         * Optional that flatMap drops, so the input type can end up with fewer fields than the
         * node has properties.
         */
        @Override
        public void extendType(String typeName, GraphQLInputObjectType.Builder builder, GraphQLCodeRegistry.Builder codeRegistry) {
            node.getProperties(IMmdNode.PropertySource.MERGED, IMmdProperty.ALL)
                    .map(this::definePropertyCompareField)
                    .flatMap(Optional::stream)
                    .forEach(builder::field);
        }

        /**
         * Defines a compare field for a property of the node.
         * @param property property to define a compare field for
         * @return configured grapql field
         */
        private Optional<GraphQLInputObjectField> definePropertyCompareField(IMmdProperty property) {
            // The builder is named after the property. The visitor below only sets its type and
            // returns it, or returns null to skip the property.
            var field = GraphQLInputObjectField.newInputObjectField()
                    .name(property.getName());

            // Optional.ofNullable turns a null from the visitor into an empty result, and only a
            // typed builder is built into a field.
            return Optional.ofNullable(property.getType().map(new PropertyTypeVisitor<GraphQLInputObjectField.Builder>() {
                @Override
                public GraphQLInputObjectField.Builder simple(ScalarType<?> simple) {
                    // Scalar properties become Boolean input fields regardless of their own scalar
                    // type.
                    return field.type(GraphQLBoolean);
                }

                @Override
                public GraphQLInputObjectField.Builder reference(IMmdNodeUsage reference) {
                    // Referenced nodes whose public API capability is not comparable get no input
                    // field.
                    if (!publicApiCapability(reference.getNode()).comparable()) {
                        return null;
                    }

                    // typeRef names the type lazily, so it is resolved to the input type with that
                    // name when the schema is built. For a referenced node named Table this is
                    // TableCompareDefinition, which must match the name under which that node's
                    // definition input type is registered.
                    return field.type(typeRef(reference.getNode().getName() + "CompareDefinition"));
                }

                // As in the properties type, arbitrary references get no compare definition field.
                @Override
                public GraphQLInputObjectField.Builder singleArbitraryReference(IMmdNodeUsage reference) {
                    /* not yet supported */
                    return null;
                }

                @Override
                public GraphQLInputObjectField.Builder arrayArbitraryReference(IMmdNodeUsage reference) {
                    /* not yet supported */
                    return null;
                }

                @Override
                public GraphQLInputObjectField.Builder arrayObject(IMmdNodeUsage object) {
                    if (!publicApiCapability(object.getNode()).comparable()) {
                        return null;
                    }

                    // Arrays of comparable objects take a list of non-null definitions, for
                    // example [TableCompareDefinition!], where the list itself may be null.
                    return field.type(list(nonNull(typeRef(object.getNode().getName() + "CompareDefinition"))));
                }

                @Override
                public GraphQLInputObjectField.Builder singleObject(IMmdNodeUsage object) {
                    if (!publicApiCapability(object.getNode()).comparable()) {
                        return null;
                    }

                    // A single comparable object uses the same definition type as a reference,
                    // without a list wrapper.
                    return field.type(typeRef(object.getNode().getName() + "CompareDefinition"));
                }
            }))
                    .map(GraphQLInputObjectField.Builder::build);
        }

        /**
         * Uses equals, so only the exact GraphQLInputObjectType.Builder class is accepted, not a
         * subclass.
         */
        public boolean supports(Class<?> builderClass) {
            return GraphQLInputObjectType.Builder.class.equals(builderClass);
        }
    }

    /**
     * Coercing for {@code CompareSessionId} scalar.
     */
    private static class CompareSessionIdStringCoercing implements Coercing<CompareSessionInfo.CompareSessionId, String> {
        @Override
        public String serialize(Object dataFetcherResult) {
            // Only CompareSessionId results can be written; any other value, including null,
            // throws a serialize exception.
            if (dataFetcherResult instanceof CompareSessionInfo.CompareSessionId) {
                return ((CompareSessionInfo.CompareSessionId) dataFetcherResult).asString();
            }

            throw new CoercingSerializeException("The session id must be instance of " + CompareSessionInfo.CompareSessionId.class);
        }

        @Override
        public CompareSessionInfo.CompareSessionId parseValue(Object input) {
            // Values from variables must already be strings; any other input, including null, is
            // rejected.
            if (input instanceof String) {
                return CompareSessionInfo.CompareSessionId.fromString((String) input);
            }

            throw new CoercingParseValueException("The session id must be instance of String when passed as a value.");
        }

        @Override
        public CompareSessionInfo.CompareSessionId parseLiteral(Object input) {
            // Inline literals must be string AST nodes, so an unquoted number such as 42 is
            // rejected.
            if (input instanceof StringValue) {
                return CompareSessionInfo.CompareSessionId.fromString(((StringValue) input).getValue());
            }

            throw new CoercingParseLiteralException("The session id must be instance of StringValue when passed as a literal.");
        }
    }
}

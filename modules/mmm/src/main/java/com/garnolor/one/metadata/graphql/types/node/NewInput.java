/*
 * Defines the GraphQL input object used to create an entity of a node, named after the node with a
 * New suffix through the node template context. Submitted values arrive as a raw map, from which
 * the alias and the concrete type are read by key. The nested type extension adds one input field
 * for each editable merged property. It maps each property type to a scalar, a reference or a
 * nested creation input. A property whose type yields no input type is left out of the schema.
 */
package com.garnolor.one.metadata.graphql.types.node;

import static com.garnolor.one.metadata.graphql.types.node.GQLNodeTypeUtils.publicApiCapability;
import static graphql.schema.GraphQLTypeReference.typeRef;

import com.garnolor.one.graphql.TypeExtension;
import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.annotations.GraphQLTemplateContext;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.metadata.graphql.types.scalar.ScalarDataTypes;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeUsage;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.PropertyTypeVisitor;
import com.garnolor.one.metadata.scalar.ScalarType;

import graphql.schema.GraphQLCodeRegistry;
import graphql.schema.GraphQLInputObjectField;
import graphql.schema.GraphQLInputObjectType;
import graphql.schema.GraphQLInputType;
import graphql.schema.GraphQLList;
import graphql.schema.GraphQLTypeReference;

import java.util.Map;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
@GraphQLTemplateContext(NodeTemplateContext.class)
@GraphQLTypeName("#{node.name}New")
@GraphQLDescription("Root for entity creation")
public class NewInput {
    /**
     * Raw input values keyed by GraphQL field name. The getters cast on read, so a missing key
     * gives null and a value of another type throws ClassCastException.
     */
    private final Map<String, Object> data;

    @GraphQLField("_alias")
    @GraphQLDescription("Allows aliasing the created entity for further use in the mutation. Once the mutation is executed the alias is no longer accessible.")
    public Id getAlias() {
        return (Id) data.get("_alias");
    }

    @GraphQLField("_type")
    @GraphQLNonNull
    @GraphQLDescription("Specifies which concrete node type to create. Value is restricted to names of the sub nodes of this node or this node.")
    public String getType() {
        return (String) data.get("_type");
    }

    @AllArgsConstructor
    static class NewInputTypeExtension implements TypeExtension<GraphQLInputObjectType.Builder> {
        private final NodeTemplateContext context;
        private final ScalarDataTypes scalarDataTypes;

        @Override
        public void extendType(String typeName, GraphQLInputObjectType.Builder builder, GraphQLCodeRegistry.Builder codeRegistry) {
            // Only properties whose public API capability marks them editable become fields. The
            // capability lookup throws if a property lacks that trait configuration.
            context.getNode().getProperties(IMmdNode.PropertySource.MERGED, IMmdProperty.ALL)
                    .filter(prop -> publicApiCapability(prop).editable())
                    .map(this::defineCreateDataField)
                    .flatMap(Optional::stream)
                    .forEach(builder::field);
        }

        Optional<GraphQLInputObjectField> defineCreateDataField(IMmdProperty property) {
            // A null GraphQL type means the property cannot be set through this input. The
            // Optional then stays empty, and flatMap in extendType drops it so no field is added.
            return Optional.ofNullable(getGqlType(property)).map(type ->
                    GraphQLInputObjectField.newInputObjectField()
                            .name(property.getName())
                            .type(type)
                            .build()
            );
        }

        private GraphQLInputType getGqlType(IMmdProperty property) {
            return property.getType().map(new PropertyTypeVisitor<GraphQLInputType>() {
                @Override
                public GraphQLInputType simple(ScalarType<?> simple) {
                    // Scalars resolve through the same ScalarDataTypes lookup the metadata types
                    // use, so input and output share one scalar per property type.
                    return (GraphQLInputType) scalarDataTypes.getDataType(simple).getScalarType();
                }

                @Override
                public GraphQLInputType reference(IMmdNodeUsage reference) {
                    // Both kinds of reference point to shared input types by name. These type
                    // references are only resolved when the schema is built, so those types must
                    // exist in it.
                    return typeRef("Reference");
                }

                @Override
                public GraphQLInputType singleArbitraryReference(IMmdNodeUsage reference) {
                    return typeRef("arbitraryReferenceInput");
                }

                @Override
                public GraphQLInputType arrayArbitraryReference(IMmdNodeUsage reference) {
                    // Arrays become a list of non-null entries, so a list may be empty but may not
                    // contain null items.
                    return GraphQLList.list(
                            graphql.schema.GraphQLNonNull.nonNull(
                                    typeRef("arbitraryReferenceInput")));
                }

                @Override
                public GraphQLInputType arrayObject(IMmdNodeUsage object) {
                    // Nested objects reuse the child node's own New input, but only when the child
                    // node is itself editable. Otherwise the method returns null and the property
                    // gets no field.
                    if (publicApiCapability(object.getNode()).editable()) {
                        GraphQLTypeReference child = typeRef(object.getNode().getName() + "New");
                        return GraphQLList.list(graphql.schema.GraphQLNonNull.nonNull(child));
                    }
                    return null;
                }

                @Override
                public GraphQLInputType singleObject(IMmdNodeUsage object) {
                    if (publicApiCapability(object.getNode()).editable()) {
                        return typeRef(object.getNode().getName() + "New");
                    }
                    return null;
                }
            });
        }

        public boolean supports(Class<?> builderClass) {
            // Uses an exact class match, so a subclass of the input object builder is not
            // supported.
            return builderClass.equals(GraphQLInputObjectType.Builder.class);
        }
    }
}

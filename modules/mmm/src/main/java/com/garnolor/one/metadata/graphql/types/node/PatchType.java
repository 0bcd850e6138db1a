/*
 * Carries the patched values of one node as a map and, through its nested extension, builds the
 * matching GraphQL input type at schema time. The extension walks the node's merged properties,
 * keeps only editable ones and maps each property kind to an input type through a property-type
 * visitor. Properties whose visitor result is null get no field, so the input type lists exactly
 * the patchable, representable properties.
 */
package com.garnolor.one.metadata.graphql.types.node;

import com.garnolor.one.graphql.TypeExtension;
import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLTemplateContext;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.metadata.graphql.types.scalar.ScalarDataTypes;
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
import graphql.schema.GraphQLNonNull;
import graphql.schema.GraphQLTypeReference;

import java.util.Map;
import java.util.Optional;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * Root type for patching processes. Contains patched values.
 */
@GraphQLTemplateContext(NodeTemplateContext.class)
@GraphQLTypeName("#{node.name}Patch")
@GraphQLDescription("Root for entity update")
@Getter
@RequiredArgsConstructor
public class PatchType {

	/**
	 * Patched values keyed by property name, the same names used for the input fields built below.
	 */
	private final Map<String, Object> patch;

	/**
	 * Adds one input field per patchable property to the "#{node.name}Patch" input type; the
	 * template context fixes which node is described.
	 */
	@RequiredArgsConstructor
	static class PatchTypeExtension implements TypeExtension<GraphQLInputObjectType.Builder> {

		private final NodeTemplateContext context;
		private final ScalarDataTypes scalarDataTypes;

		@Override
        public void extendType(String typeName, GraphQLInputObjectType.Builder builder, GraphQLCodeRegistry.Builder codeRegistry) {
			// Each property yields at most one field: the visitor result is wrapped in an
			// Optional, and flatMap drops the empty ones.
			this.context.getNode().getProperties(IMmdNode.PropertySource.MERGED, IMmdProperty.ALL)
					.filter(prop -> GQLNodeTypeUtils.publicApiCapability(prop).editable()) // only patchable properties can be patched
					.map(this::definePatchDataField)
					.flatMap(Optional::stream)
                    .forEach(builder::field);
		}

		private Optional<GraphQLInputObjectField> definePatchDataField(IMmdProperty property) {
			GraphQLInputObjectField.Builder field = GraphQLInputObjectField.newInputObjectField()
					.name(property.getName());

			// A null type becomes an empty Optional, so the property is skipped. For example, an
			// array-object property whose target node is not editable returns null from
			// arrayObject and adds no field.
			return Optional.ofNullable(getFieldType(property))
					.map(field::type)
					.map(GraphQLInputObjectField.Builder::build);
		}

		private GraphQLInputType getFieldType(IMmdProperty property) {
			// Scalars use their data type's patch type; references use named shared types, left as
			// type references so they resolve by name when the schema is built.
			return property.getType().map(new PropertyTypeVisitor<GraphQLInputType>() {
                @Override
                public GraphQLInputType simple(ScalarType<?> simple) {
                    return scalarDataTypes.getDataType(simple).getPatchType();
                }

                @Override
                public GraphQLInputType reference(IMmdNodeUsage reference) {
                    return GraphQLTypeReference.typeRef("ReferencePatch");
                }

				@Override
				public GraphQLInputType singleArbitraryReference(IMmdNodeUsage reference) {
					return GraphQLTypeReference.typeRef("ArbitraryReferencePatch");
				}

				@Override
				public GraphQLInputType arrayArbitraryReference(IMmdNodeUsage reference) {
					// Both the list and its items are non-null, so a client cannot send null
					// entries.
					return GraphQLList.list(GraphQLNonNull.nonNull(GraphQLTypeReference.typeRef("ArbitraryReferencePatch")));
				}

				@Override
                public GraphQLInputType arrayObject(IMmdNodeUsage object) {
                    if (GQLNodeTypeUtils.publicApiCapability(object.getNode()).editable()) {
                        // Name follows the "#{node.name}PatchListWrapper" pattern, e.g. a target
                        // node named Address gives AddressPatchListWrapper.
                        return GraphQLList.list(GraphQLNonNull.nonNull(GraphQLTypeReference.typeRef(object.getNode().getName() + "PatchListWrapper")));
                    } else {
                        return null;
                    }
                }

                @Override
                public GraphQLInputType singleObject(IMmdNodeUsage object) {
                    if (GQLNodeTypeUtils.publicApiCapability(object.getNode()).editable()) {
                        // Single nested objects use the "#{node.name}PatchWrapper" type, e.g.
                        // AddressPatchWrapper for a node named Address.
                        return GraphQLTypeReference.typeRef(object.getNode().getName() + "PatchWrapper");
                    } else {
                        return null;
                    }
                }
            });
		}

		@Override
		public boolean supports(Class<?> builderClass) {
			// Matches only the exact input-object builder class; subclasses are not accepted
			// because equals is used.
			return GraphQLInputObjectType.Builder.class.equals(builderClass);
		}
	}
}

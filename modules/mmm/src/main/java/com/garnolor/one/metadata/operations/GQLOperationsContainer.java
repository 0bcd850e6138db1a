package com.garnolor.one.metadata.operations;

import com.garnolor.one.graphql.ObjectTypeExtension;
import com.garnolor.one.graphql.TypeReference;
import com.garnolor.one.graphql.processor.GeneratorAccessorImpl;
import com.garnolor.one.graphql.processor.typedefinitions.FieldDefinition;
import com.garnolor.one.graphql.processor.typedefinitions.OutputFieldDefinition;
import com.garnolor.one.graphql.root.Mutation;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.graphql.operations.GQLNodeOperation;
import com.garnolor.one.metadata.graphql.spi.GQLOperationRegistrar;
import com.garnolor.one.metadata.graphql.spi.GQLOperationRegistry;
import com.garnolor.one.metadata.graphql.spi.NodeTypeExtensionRegistrar;
import com.garnolor.one.metadata.graphql.spi.NodeTypeExtensionRegistry;
import com.garnolor.one.metadata.graphql.spi.NodeTypes;
import com.garnolor.one.metadata.graphql.types.node.NodeTemplateContext;
import com.garnolor.one.metadata.md.intfc.transaction.operation.NodeOperation;
import com.garnolor.one.metadata.md.intfc.transaction.operation.OperationContainer;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;

import graphql.schema.GraphQLCodeRegistry;
import graphql.schema.GraphQLFieldDefinition;
import graphql.schema.GraphQLObjectType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.RequiredArgsConstructor;
import lombok.Setter;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.stereotype.Component;

/**
 * Collects all GraphQL operations and extends types in GraphQL schema with them.
 * Only node-level operations are supported.
 */
@Component
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
@RequiredArgsConstructor
public class GQLOperationsContainer implements NodeTypeExtensionRegistrar {

	/**
	 * Several GraphQL operations may be registered for one operation class, so each class maps to
	 * a list of per-node factories.
	 */
	private final Map<Class<? extends NodeOperation<?, ?, ?>>, List<Function<IMmdNode, GQLNodeOperation>>> operationToGQLOperation = new HashMap<>();
	/**
	 * Filled by extendNodeTypes and completed by the field extension, which writes the field name
	 * once the schema field is built. One operation may have several GraphQL operations, so each
	 * operation name maps to a list of definitions.
	 */
	private final Map<IMmdNode, Map<OperationName, List<GQLNodeOperationDefinition>>> nodeToDefinition = new HashMap<>();
	private final OperationContainer container;
	private final NodeTypes nodeTypes;
	private final ObjectProvider<GQLOperationRegistrar> registrars;

	/**
	 * Collects GraphQL operations.
	 *
	 * <p>Clears existing collected GraphQL operations, i.e. supports multiple calls.
	 */
	public void collectOperations() {
		// Clearing first lets repeated calls rebuild the registrations without duplicating
		// factories.
		operationToGQLOperation.clear();
		Registry registry = new Registry();
		registrars.forEach((registrar) -> registrar.registerGQLOperations(registry));
	}

	@Override
	public void extendNodeTypes(IMmdNode node, NodeTypeExtensionRegistry registry) {
		TypeReference mutationObject = registry.getTypeRegistry().typeReference(Mutation.class);
		// The cast requires the type registry generator to be a GeneratorAccessorImpl, since its
		// type parser and generator context are needed to build fields.
		GeneratorAccessorImpl generatorAccessor = (GeneratorAccessorImpl) registry.getTypeRegistry().accessGenerator();

		// Inherited operations are included, so a node also gets GraphQL fields for operations
		// declared on its ancestors.
		container.getNodeOperations(node, IMmdNode.PropertySource.INHERITED).forEach(opName -> {
			NodeOperation<?, ?, ?> operation = container.getNodeOperation(node, opName);

			// take all corresponding GQLOperations for the current operation (multiple GQLOperations can use one operation)
			operationToGQLOperation.getOrDefault(operation.getClass(), Collections.emptyList()).forEach(factory -> {
				GQLNodeOperation gqlOperation = factory.apply(node);
				// Unsupported operations get neither a definition nor a schema field.
				if (!gqlOperation.isSupported(node)) {
					return;
				}

				// The definition is stored before the type is extended, and extendType sets its
				// field name once the field is built.
				GQLNodeOperationDefinition definition = new GQLNodeOperationDefinition(gqlOperation);
				nodeToDefinition.computeIfAbsent(node, n -> new HashMap<>())
						.computeIfAbsent(opName, o -> new ArrayList<>()).add(definition);
				GQLOperationFieldTypeExtension extension = new GQLOperationFieldTypeExtension(node, definition, gqlOperation, generatorAccessor);
				switch (gqlOperation.getTarget()) {
					case MUTATION:
						mutationObject.extendBy(extension);
						break;
					case ROOT_NODE_WRAPPER:
						nodeTypes.getNodeWrapperType(node).extendBy(extension);
						break;
					case NODE_VERSION:
						nodeTypes.getNodeVersionType(node).extendBy(extension);
						break;
					default:
						// Each target must be handled above; a new target value fails schema
						// building here.
						throw new IllegalStateException("Unknown target type " + gqlOperation.getTarget());
				}
			});
		});
	}

	/**
	 * Provides the definitions of the GraphQL operations of an operation.
	 *
	 * @param node a node
	 * @param operationName an operation name
	 * @return the definitions, empty if operation is not present on the node.
	 */
	public List<GQLNodeOperationDefinition> getGQLOperationDefinitions(IMmdNode node, OperationName operationName) {
		// Unknown nodes and operation names both give an empty list.
		return nodeToDefinition.getOrDefault(node, Collections.emptyMap())
				.getOrDefault(operationName, Collections.emptyList());
	}

	@NoArgsConstructor
	class Registry implements GQLOperationRegistry {

		@Override
		public <OP extends NodeOperation<?, ?, ?>> void registerGQLOperation(Class<OP> operationClass, Function<IMmdNode, GQLNodeOperation<?, ?, OP>> factory) {
			// The factory is widened to the raw GQLNodeOperation type so factories for different
			// operation classes fit in one map.
			operationToGQLOperation.computeIfAbsent(operationClass, k -> new ArrayList<>()).add((Function<IMmdNode, GQLNodeOperation>) factory::apply);
		}

	}

	@RequiredArgsConstructor(access = AccessLevel.PRIVATE)
	@Getter
	/**
	 * Holds GraphQL operation definition (GraphQL operation instance and its field name in GraphQL schema).
	 */
	public static class GQLNodeOperationDefinition {

		private final GQLNodeOperation operation;
		/**
		 * The field name is unknown until the schema field is built, so it is set later from the
		 * field extension only.
		 */
		@Setter(AccessLevel.PRIVATE)
		String gqlOperationFieldName;

	}

	@RequiredArgsConstructor
	class GQLOperationFieldTypeExtension implements ObjectTypeExtension {

		private final IMmdNode node;
		private final GQLNodeOperationDefinition definition;
		private final GQLNodeOperation gqlOperation;
		private final GeneratorAccessorImpl generatorAccessor;

		@Override
		public void extendType(String typeName, GraphQLObjectType.Builder builder, GraphQLCodeRegistry.Builder codeRegistry) {
			NodeTemplateContext nodeTemplateContext = nodeTypes.getTemplateContext(node);
			List<OutputFieldDefinition> outputFieldDefinitions = generatorAccessor.getTypeParser().parseOutputFieldDefinitions(gqlOperation.getClass());
			// The operation class must declare exactly one output field; zero or several make the
			// schema build fail.
			if (outputFieldDefinitions.isEmpty()) {
				throw new IllegalStateException("Missing GQL operation field on " + gqlOperation.getClass());
			} else if (outputFieldDefinitions.size() > 1) {
				throw new IllegalStateException("There can be only one GQL operation field on " + gqlOperation.getClass());
			}
			GraphQLFieldDefinition opField = outputFieldDefinitions.get(0).createType(
					new FieldDefinition.Context(
							generatorAccessor.getGeneratorContext(),
							typeName,
							gqlOperation
					),
					nodeTemplateContext
			);
			builder.field(opField);
			definition.setGqlOperationFieldName(opField.getName());
		}

	}

}

/*
 * Turns Java classes, enums, scalars and directive annotations into GraphQL schema types and
 * directives, and lets other code look them up. Each register method builds a factory function
 * that takes the final type name and creates the schema element from parsed annotations. It hands
 * that function to the shared GeneratorContext and returns a type reference instead of the built
 * type. One parser and one GeneratorContext are shared by all registrations, by the type
 * extensions, and by the accessor that accessGenerator hands out. Extra GraphQL types supplied
 * from outside are kept in a separate set.
 */
package com.garnolor.one.graphql.processor;

import com.garnolor.one.graphql.GeneratorAccessor;
import com.garnolor.one.graphql.TypeExtension;
import com.garnolor.one.graphql.TypeReference;
import com.garnolor.one.graphql.TypeRegistry;
import com.garnolor.one.graphql.UnionTypeResolver;
import com.garnolor.one.graphql.annotations.GraphQLInterface;
import com.garnolor.one.graphql.annotations.GraphQLUnionType;
import com.garnolor.one.graphql.directives.DirectiveInstrumentation;
import com.garnolor.one.graphql.exceptions.TypeDefinitionException;
import com.garnolor.one.graphql.processor.typedefinitions.DirectiveDefinition;
import com.garnolor.one.graphql.processor.typedefinitions.FieldDefinition;
import com.garnolor.one.graphql.processor.typedefinitions.InputFieldDefinition;
import com.garnolor.one.graphql.processor.typedefinitions.InputObjectTypeDefinition;
import com.garnolor.one.graphql.processor.typedefinitions.InterfaceTypeDefinition;
import com.garnolor.one.graphql.processor.typedefinitions.ObjectTypeDefinition;
import com.garnolor.one.graphql.processor.typedefinitions.OutputFieldDefinition;
import com.garnolor.one.graphql.processor.typedefinitions.UnionTypeDefinition;
import com.garnolor.one.graphql.spi.ExpressionResolver;
import com.garnolor.one.graphql.utils.ErrorHandlingCoercing;
import com.garnolor.one.graphql.utils.Scalars;

import graphql.schema.Coercing;
import graphql.schema.GraphQLCodeRegistry;
import graphql.schema.GraphQLDirective;
import graphql.schema.GraphQLEnumType;
import graphql.schema.GraphQLEnumValueDefinition;
import graphql.schema.GraphQLInputObjectType;
import graphql.schema.GraphQLInterfaceType;
import graphql.schema.GraphQLObjectType;
import graphql.schema.GraphQLScalarType;
import graphql.schema.GraphQLSchemaElement;
import graphql.schema.GraphQLType;
import graphql.schema.TypeResolver;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

import javax.annotation.Nullable;
import javax.validation.ValidatorFactory;

public class TypeRegistryImpl implements TypeRegistry {
	private final GeneratorContext generatorContext;
	private final TypeParserImpl parser;
	/**
	 * Holds externally built types apart from the GeneratorContext; being a HashSet, equal types
	 * added twice are stored once.
	 */
	private final Set<GraphQLType> additionalTypes = new HashSet<>();
	

	/**
	 * The parser is created first because GeneratorContext needs it. Argument resolvers are added
	 * to that same parser instance, and a null resolver list is skipped. Built-in scalars are
	 * registered last, so they exist before any caller registration.
	 */
	TypeRegistryImpl(GraphQLCodeRegistry.Builder codeRegistryBuilder, ExpressionResolver expressionResolver, @Nullable ValidatorFactory validatorFactory, List<FetcherMethodParamResolver> fetcherMethodParamResolvers) {
		this.parser = new TypeParserImpl();
		this.generatorContext = new GeneratorContext(codeRegistryBuilder, this.parser, expressionResolver, validatorFactory);
		if (fetcherMethodParamResolvers != null){
			fetcherMethodParamResolvers.forEach(parser::addArgumentResolver);
		}
		registerScalars();
	}

	@Override
	public GeneratorAccessor accessGenerator() {
		return new GeneratorAccessorImpl(parser, generatorContext);
	}

	private void registerScalars() {
		// Each Java-to-scalar mapping is recorded as an already created type, named after the
		// scalar itself and registered under EMPTY_CONTEXT.
		Scalars.JAVA_TO_GQL.forEach((backingClass, existingScalarType) -> generatorContext.registerCreatedType(existingScalarType.getName(), backingClass, TypeRegistry.EMPTY_CONTEXT, existingScalarType));
	}

	Collection<GraphQLType> generate() {
		return generatorContext.generate();
	}

	@Override
	public TypeReference registerInterface(Class<?> interfaceClass, Object context, TypeResolver typeResolver) {
		// Field definitions are parsed before the annotation check, so a field parsing error
		// surfaces ahead of a missing @GraphQLInterface error.
		return registerTypeFactory(interfaceClass, context, typeName -> {
			List<OutputFieldDefinition> fieldDefinitions = parser.parseOutputFieldDefinitions(interfaceClass);

			GraphQLInterface interfaceAnnotation = interfaceClass.getAnnotation(GraphQLInterface.class);
			if (interfaceAnnotation == null) {
				throw new TypeDefinitionException("Interface type needs to be annotated with @" + GraphQLInterface.class.getSimpleName());
			}
			Class<? extends TypeResolver> typeResolverClass = interfaceAnnotation.typeResolver();
			// Both the resolver passed in and the resolver class named by the annotation go to the
			// context; how they are combined is decided there.
			generatorContext.registerTypeResolvers(typeResolver, typeResolverClass);
			String description = parser.parseDescription(interfaceClass);

			return new InterfaceTypeDefinition(typeName, description, typeResolverClass, fieldDefinitions).createType(generatorContext, context);
		});
	}

	@Override
	public TypeReference registerEnum(String name, String description, Class<? extends Enum<?>> enumClass) {
		// The explicit name is passed as the custom name, so it overrides whatever name the
		// context would derive from the enum class. Enums are always registered under
		// EMPTY_CONTEXT.
		return registerTypeFactory(enumClass, name, EMPTY_CONTEXT, typeName -> {
			GraphQLEnumType.Builder builder = GraphQLEnumType.newEnum();
			builder.name(typeName);
			// A non-null description argument wins over one parsed from the enum class.
			builder.description(description != null ? description : parser.parseDescription(enumClass));
			for (Enum<?> constant : enumClass.getEnumConstants()) {
				GraphQLEnumValueDefinition.Builder value = GraphQLEnumValueDefinition.newEnumValueDefinition()
						.name(constant.name())
						.value(constant);

				try {
					// Each constant is looked up as a public field of the enum so its own
					// description can be parsed. For example, an undocumented constant RED gets
					// the description "Enum constant RED".
					Field field = enumClass.getField(constant.name());
					String desc = parser.parseDescription(field);
					value.description(desc != null ? desc : "Enum constant " + field.getName());
				} catch (NoSuchFieldException e) {
					// getField throws a checked exception, which is rewrapped here as a
					// TypeDefinitionException naming the constant.
					throw new TypeDefinitionException("Could not parse description from enum field " + constant.name(), e);
				}

				builder.value(value.build());
			}
			return builder.build();
		});
	}

	@Override
	public TypeReference registerScalar(String name, String description, Class<?> backingClass, Coercing coercing) {
		return registerTypeFactory(backingClass, name, EMPTY_CONTEXT, typeName -> {
			GraphQLScalarType.Builder builder = GraphQLScalarType.newScalar();
			builder.name(typeName);
			builder.description(description != null ? description : parser.parseDescription(backingClass));
			// The caller's coercing is wrapped together with the final type name before the scalar
			// is built.
			return builder.coercing(new ErrorHandlingCoercing<>(typeName, coercing)).build();
		});
	}

	@Override
	public TypeReference registerObjectType(Class<?> backingClass, Object context) {
		// The public variant never skips empty types; only package-internal callers can set
		// skipWhenEmpty.
		return registerObjectType(backingClass, context, false);
	}

	/**
	 * skipWhenEmpty is passed through to ObjectTypeDefinition, which decides what an object with
	 * no fields produces.
	 */
	TypeReference registerObjectType(Class<?> backingClass, Object context, boolean skipWhenEmpty) {
		return registerTypeFactory(backingClass, context, typeName -> {
			List<OutputFieldDefinition> fieldDefinitions = parser.parseOutputFieldDefinitions(backingClass);
			Set<Class<?>> interfaces = parser.parseInterfaces(backingClass);
			String description = parser.parseDescription(backingClass);

			return new ObjectTypeDefinition(typeName, description, fieldDefinitions, interfaces, skipWhenEmpty).createType(generatorContext, context);
		});
	}

	@Override
	public TypeReference registerInputObjectType(Class<?> backingClass, Object context) {
		return registerTypeFactory(backingClass, context, typeName -> {
			// Input types pass the backing class itself into the definition, unlike output
			// objects, which pass only parsed metadata.
			List<InputFieldDefinition> fieldDefinitions = parser.parseInputFieldDefinitions(backingClass);
			return new InputObjectTypeDefinition(typeName, backingClass, fieldDefinitions).createType(generatorContext, context);
		});
	}

	@Override
	public TypeReference registerUnionType(Class<?> unionBaseClass, Object context, UnionTypeResolver typeResolver) {
		return registerTypeFactory(unionBaseClass, context, typeName -> {
			GraphQLUnionType unionType = unionBaseClass.getAnnotation(GraphQLUnionType.class);

			// The annotation is required because it supplies the resolver class used to pick the
			// concrete member type.
			if (unionType == null) {
				throw new TypeDefinitionException("Union type needs to be annotated with @" + GraphQLUnionType.class.getSimpleName());
			}

			Class<? extends TypeResolver> typeResolverClass = unionType.typeResolver();
			generatorContext.registerTypeResolvers(typeResolver, typeResolverClass);
			String description = parser.parseDescription(unionBaseClass);

			return new UnionTypeDefinition(typeName, description, typeResolverClass).createType(generatorContext, context);
		});
	}

	@Override
	public void registerDirective(Class<? extends Annotation> directiveAnnotation) {
		// The type reference returned by registerTypeFactory is discarded, since directives are
		// looked up by annotation class instead.
		registerTypeFactory(directiveAnnotation, EMPTY_CONTEXT, typeName -> {
			DirectiveDefinition directiveDefinition = parser.parseDirective(directiveAnnotation);
			// The directive definition yields a builder, so it is built here to return a finished
			// schema element.
			return directiveDefinition.createType(generatorContext, EMPTY_CONTEXT).build();
		});
	}

	@Override
	public void directiveInstrumentation(Class<? extends Annotation> directiveAnnotation, DirectiveInstrumentation instrumentation) {
		// The directive is looked up at call time, and the instrumentation is attached to whatever
		// getDirective returns then.
		generatorContext.addDirectiveInstrumentation(generatorContext.getDirective(directiveAnnotation), instrumentation);
	}

	private TypeReference registerTypeFactory(Class<?> backingClass, Object context, Function<String, GraphQLSchemaElement> factory) {
		// A null custom name leaves naming of the type to GeneratorContext.
		return registerTypeFactory(backingClass, null, context, factory);
	}

	private TypeReference registerTypeFactory(Class<?> backingClass, String customName, Object context, Function<String, GraphQLSchemaElement> factory) {
		// Only the factory is stored here. The returned reference is resolved separately through
		// typeReference, using the same class and context as the key.
		generatorContext.registerTypeFactory(backingClass, customName, context, factory);
		return typeReference(backingClass, context);
	}

	@Override
	public void registerAdditionalTypes(Set<? extends GraphQLType> additionalTypes) {
		this.additionalTypes.addAll(additionalTypes);
	}

	@Override
	public <T extends GraphQLType> T resolveType(Class<?> aClass, Object context) {
		// The cast is unchecked, so choosing the wrong T fails with a ClassCastException at the
		// caller, not here.
		return (T) generatorContext.resolveTypeFromClass(aClass, context);
	}

	@Override
	public boolean hasType(Class<?> aClass, Object context) {
		return generatorContext.hasTypeForClass(aClass, context);
	}

	@Override
	public <T extends GraphQLType> T resolveTypeByName(String typeName) {
		return generatorContext.resolveTypeByName(typeName);
	}

	@Override
	public GraphQLDirective resolveDirective(Class<? extends Annotation> directiveAnnotationClass) {
		return generatorContext.getDirective(directiveAnnotationClass);
	}

	@Override
	public TypeReference typeReference(Class<?> backingClass, Object context) {
		// This registry is passed along so the context can call back into it while resolving the
		// reference.
		return generatorContext.resolveTypeReference(this, backingClass, context);
	}

    void extendTypeByObject(String typeName, Object extensionObject) {
		extendTypeByObject(typeName, extensionObject, EMPTY_CONTEXT);
	}

	/**
	 * The runtime class of the extension object serves as the field template, and the object
	 * itself becomes the source that data fetchers read from.
	 */
	void extendTypeByObject(String typeName, Object extensionObject, Object context) {
		extendType(typeName, new ClassTemplateExtension(parser, generatorContext, extensionObject.getClass(), context, extensionObject));
	}

	void extendType(String typeName, TypeExtension typeExtension) {
		generatorContext.extendType(typeName, typeExtension);
	}

	Set<GraphQLDirective> getDirectives() {
		return generatorContext.getDirectives();
	}

	Set<GraphQLType> getAdditionalTypes() {
		// Returns the live set rather than a copy, so callers see later registrations.
		return additionalTypes;
	}

	/**
	 * Adds fields parsed from a template class to an existing object, interface or input type
	 * builder, and serves the same class's fields to each kind of builder.
	 */
	public static class ClassTemplateExtension implements TypeExtension {
		/**
		 * Matched by exact class through contains, so a subclass of one of these builders is not
		 * reported as supported.
		 */
		private final Set<Class> supportedBuilders = new HashSet<>(Arrays.asList(GraphQLObjectType.Builder.class, GraphQLInterfaceType.Builder.class, GraphQLInputObjectType.Builder.class));
		private final TypeParserImpl parser;
		private final GeneratorContext generatorContext;
		private final Class<?> backingClass;
		private final Object context;
		private final Object dataFetcherSource;

		@Override
		public void extendType(String typeName, Object builder, GraphQLCodeRegistry.Builder codeRegistry) {
			// A single field context ties the target type name to the data fetcher source, and it
			// is shared by every field added in this call.
			FieldDefinition.Context ctx = new FieldDefinition.Context(generatorContext, typeName, dataFetcherSource);
			if (builder instanceof GraphQLObjectType.Builder) {
				extendOutputObject(ctx, (GraphQLObjectType.Builder) builder);
			} else if (builder instanceof GraphQLInterfaceType.Builder) {
				extendInterface(ctx, (GraphQLInterfaceType.Builder) builder);
			} else if (builder instanceof GraphQLInputObjectType.Builder) {
				extendInputObject(ctx, (GraphQLInputObjectType.Builder) builder);
			}
		}

		private void extendOutputObject(FieldDefinition.Context ctx, GraphQLObjectType.Builder builder) {
			// Fields are re-parsed from the template class on every extension call rather than
			// cached.
			List<OutputFieldDefinition> fieldDefinitions = parser.parseOutputFieldDefinitions(backingClass);
			fieldDefinitions.stream().map(fieldDef -> fieldDef.createType(ctx, context)).forEach(builder::field);
		}

		private void extendInterface(FieldDefinition.Context ctx, GraphQLInterfaceType.Builder builder) {
			List<OutputFieldDefinition> fieldDefinitions = parser.parseOutputFieldDefinitions(backingClass);
			fieldDefinitions.stream().map(fieldDef -> fieldDef.createType(ctx, context)).forEach(builder::field);
		}

		private void extendInputObject(FieldDefinition.Context ctx, GraphQLInputObjectType.Builder builder) {
			List<InputFieldDefinition> fieldDefinitions = parser.parseInputFieldDefinitions(backingClass);
			// Input fields use the input parser, so only input field definitions are added to
			// input object builders.
			fieldDefinitions.stream().map(fieldDef -> fieldDef.createType(ctx, context)).forEach(builder::field);
		}

		@Override
		public boolean supports(Class builderClass) {
			return supportedBuilders.contains(builderClass);
		}

		public ClassTemplateExtension(TypeParserImpl parser, GeneratorContext generatorContext, Class<?> backingClass, Object context, Object dataFetcherSource) {
			this.parser = parser;
			this.generatorContext = generatorContext;
			this.backingClass = backingClass;
			this.context = context;
			this.dataFetcherSource = dataFetcherSource;
		}
	}
}

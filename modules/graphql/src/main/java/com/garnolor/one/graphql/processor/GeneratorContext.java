package com.garnolor.one.graphql.processor;

import com.garnolor.one.graphql.TypeExtension;
import com.garnolor.one.graphql.TypeReference;
import com.garnolor.one.graphql.TypeRegistry;
import com.garnolor.one.graphql.directives.DirectiveInstrumentation;
import com.garnolor.one.graphql.exceptions.SchemaBuildingException;
import com.garnolor.one.graphql.exceptions.TypeDefinitionException;
import com.garnolor.one.graphql.exceptions.TypeResolutionException;
import com.garnolor.one.graphql.spi.ExpressionResolver;
import com.garnolor.one.graphql.utils.TypeUtils;

import graphql.schema.GraphQLCodeRegistry;
import graphql.schema.GraphQLDirective;
import graphql.schema.GraphQLSchemaElement;
import graphql.schema.GraphQLType;
import graphql.schema.GraphQLTypeReference;
import graphql.schema.TypeResolver;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.validation.ValidatorFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Current context of the generator - different bean types, GraphQL types and their relation.
 */
public class GeneratorContext {
    private static final Logger log = LoggerFactory.getLogger(GeneratorContext.class);
    private final GraphQLCodeRegistry.Builder codeRegistryBuilder;
    private final TypeParser parser;

    /**
     * Unique factories for types and directives, pending scheduling for creation.
     * <p>
     * Indexed by {@code backingClass}, then by {@code context}.
     */
    private final Map<Class, Map<Object, TypeDefinitionFactory>> typesToCreate = new HashMap<>();

    /**
     * Types which are currently being created.
     * <p>
     * Indexed by {@code backingClass}, then by {@code context}.
     */
    private final Map<Class, Map<Object, String>> typesBeingCreated = new HashMap<>();

    /**
     * Created types, by their names.
     * <p>
     * These are the types which actually get into {@code GraphQLSchema}.
     */
    private final Map<String, GraphQLType> createdTypes = new HashMap<>();

    /**
     * Mapping from {@code backingClass} and {@code context} to GraphQL type names.
     */
    private final Map<Class, Map<Object, String>> classAndContextToTypeName = new HashMap<>();

    /**
     * Created types, grouped by their backing Java classes and a context for the current type/field.
     * <p>
     * This is the counterpart of {@link #classAndContextToTypeName}.
     */
    private final Map<Class, Map<Object, GraphQLSchemaElement>> classAndContextToType = new HashMap<>();

    /**
     * Given type extensions, grouped by the name of the type.
     */
    private final Map<String, List<TypeExtension>> typeExtensions = new HashMap<>();

    /**
     * Resolvers of GQL interface type and GQL union types, grouped by the backing class.
     */
    private final Map<Class, TypeResolver> typeResolvers = new HashMap<>();

    /**
     * Generated GraphQL directives, by the backing class.
     */
    private final Map<Class, GraphQLDirective> directives = new HashMap<>();

    /**
     * Generated instrumentations for directives, indexed by {@link GraphQLDirective}.
     */
    private final Map<GraphQLDirective, List<DirectiveInstrumentation>> directiveInstrumentations = new HashMap<>();

    /**
     * Registry of factories which create Java objects from GraphQL arguments.
     */
    private final InputObjectFactoryRegistry inputObjectFactoryRegistry;
    /**
     * Resolver of generic values from GQL arguments to Java objects
     */
    private final InputValueResolver inputValueResolver;
    private final ExpressionResolver expressionResolver;

    public GeneratorContext(GraphQLCodeRegistry.Builder codeRegistryBuilder, TypeParser parser,
                            ExpressionResolver expressionResolver, ValidatorFactory validatorFactory) {
        this.codeRegistryBuilder = codeRegistryBuilder;
        this.parser = parser;
        this.expressionResolver = expressionResolver;
        this.inputObjectFactoryRegistry = new InputObjectFactoryRegistry();
        this.inputValueResolver = new InputValueResolver(inputObjectFactoryRegistry, validatorFactory);
    }

    /**
     * Creates the types and directives which were not used by any existing field/type.
     *
     * @return created types
     */
    Collection<GraphQLType> generate() {
        // Types whose entry was already created on demand while resolving another type are
        // skipped. A factory may add or remove entries of typesToCreate, so copies are iterated
        // until a pass runs no new factory.
        Set<TypeDefinitionFactory> run = new HashSet<>();
        int runBefore;
        do {
            runBefore = run.size();
            Map<Class, Map<Object, TypeDefinitionFactory>> pending = new HashMap<>();
            typesToCreate.forEach((type, contexts) -> pending.put(type, new HashMap<>(contexts)));
            pending.forEach((type, contexts) -> contexts.forEach((ctx, factory) -> {
                GraphQLSchemaElement graphQLType = classAndContextToType.getOrDefault(type, Collections.emptyMap()).get(ctx);
                if (graphQLType != null || !run.add(factory)) {
                    // already created or run, skip
                    return;
                }
                factory.createType();
            }));
        } while (run.size() > runBefore);

        // Every extension still present at this point targets a type name that was never created,
        // because applying the extensions for a type removes its entry.
        if (!typeExtensions.isEmpty()) {
            throw new SchemaBuildingException("There are some extension of types which were not registered at all; missing types: " + String.join(", ", typeExtensions.keySet()));
        }
        // The registration maps are cleared only after the result is taken. The returned
        // collection is a live view of createdTypes, so it stays filled.
        try {
            return createdTypes.values();
        } finally {
            typesToCreate.clear();
            typesBeingCreated.clear();
        }
    }

    /**
     * Evaluates given expression with respect to the given context.
     * Output is expected to be of given type. If exception is thrown during evaluation, it is transformed
     * into user-specified exception with {@code onError}.
     *
     * @param expr        expression to be evaluated
     * @param context     context in which to resolve the expression
     * @param desiredType type of the expected result
     * @param onError     creates exception related to expression evaluation error
     * @return result of the expression
     */
    public <T> T evaluateExpression(String expr, Object context, Class<T> desiredType, Function<Exception, RuntimeException> onError) {
        try {
            return expressionResolver.evaluate(expr, context, desiredType);
        } catch (Exception e) {
            throw onError.apply(e);
        }
    }

    /**
     * Registers the given type extension for type {@code typeName}. It will be applied before the type itself is
     * created.
     * <p>
     * The extension will be persisted until {@link #applyTypeExtensions(String, Object)} is called.
     *
     * @param typeName      name of the extended type
     * @param typeExtension extension
     */
    void extendType(String typeName, TypeExtension typeExtension) {
        // Extensions for one name are kept in registration order and are all applied together when
        // that type is built.
        typeExtensions.computeIfAbsent(typeName, name -> new ArrayList<>()).add(typeExtension);
    }

    /**
     * Applies the extensions for the given type. The extensions are removed after use.
     * <p>
     * The builder can be any of {@link GraphQLObjectType.Builder}, {@link GraphQLUnionType.Builder},
     * {@link GraphQLInterfaceType.Builder}, {@link GraphQLInputObjectType.Builder},
     * {@link GraphQLEnumType.Builder}, {@link GraphQLScalarType.Builder}, depending on the exact type instance
     * {@code typeName} will refer to.
     *
     * @param typeName name of the type
     * @param builder  builder for the type instance
     */
    public void applyTypeExtensions(String typeName, Object builder) {
        // The entry is removed before it is applied, so each extension runs at most once. Whatever
        // is left over is reported by generate().
        List<TypeExtension> extensions = typeExtensions.remove(typeName);
        if (extensions != null) {
            extensions.stream()
                    .filter(extension -> {
                        // An extension that does not support this builder class is logged and
                        // dropped rather than failing the build. The removal above means it will
                        // not be retried.
                        if (extension.supports(builder.getClass())) {
                            return true;
                        }
                        log.warn("Skipping extension {} for type '{}' because it does not support the GQL builder of this GQL type {}", extension, typeName, builder.getClass());
                        return false;
                    })
                    .forEach(extension -> extension.extendType(typeName, builder, codeRegistryBuilder));
        }
    }

    /**
     * Adds given type resolver.
     * <p>
     * This method currently does not differentiate interface types from union types - i.e. if you register
     * a reference class which is both an interface and a union, it would most probably overwrite some other
     * types.
     *
     * @param typeResolver type resolver to be added
     * @param expectedType type of the bean the resolver will be used for
     */
    void registerTypeResolvers(TypeResolver typeResolver, Class<?> expectedType) {
        // The resolver has to be an instance of the key class. A later registration under the same
        // class replaces the earlier one.
        if (!expectedType.isAssignableFrom(typeResolver.getClass())) {
            throw new TypeDefinitionException("Type resolver is not of correct type; expected it to be instance of " + expectedType);
        }
        typeResolvers.put(expectedType, typeResolver);
    }

    /**
     * Returns resolver for the given interface/union type.
     *
     * @param beanClass type of bean which is resolved by the given resolver
     * @return controller with instructions for resolving the type or {@code null} if not defined
     */
    public TypeResolver getTypeResolver(Class<? extends TypeResolver> beanClass) {
        return typeResolvers.get(beanClass);
    }

    /**
     * Gets definition for directive with given annotation
     *
     * @param directiveAnnotation directive to be resolved
     * @return directive itself
     */
    public GraphQLDirective getDirective(DirectiveAnnotation directiveAnnotation) {
        return getDirective(directiveAnnotation.getAnnotationType());
    }

    /**
     * Gets definition for directive with given annotation class
     *
     * @param directiveAnnotation directive to be resolved
     * @return directive itself
     */
    GraphQLDirective getDirective(Class<? extends Annotation> directiveAnnotation) {
        return getOrCreateDirectiveForClass(directiveAnnotation, TypeRegistry.EMPTY_CONTEXT);
    }

    /**
     * Returns set of all directives registered in the context.
     *
     * @return all directives
     */
    Set<GraphQLDirective> getDirectives() {
        // A copy is returned, so callers cannot change the registry through it.
        return new HashSet<>(directives.values());
    }

    /**
     * Adds new instrumentation for the given directive
     *
     * @param directive       instrumented directive
     * @param instrumentation instrumentation for the directive
     */
    void addDirectiveInstrumentation(GraphQLDirective directive, DirectiveInstrumentation instrumentation) {
        directiveInstrumentations.computeIfAbsent(directive, key -> new ArrayList<>()).add(instrumentation);
    }

    /**
     * Gets instrumentations for the given directive.
     *
     * @param directive instrumented directive
     * @return list of instrumentations
     */
    public List<DirectiveInstrumentation> getDirectiveInstrumentations(GraphQLDirective directive) {
        // A copy is returned, and an unknown directive gives an empty list rather than null.
        return new ArrayList<>(directiveInstrumentations.getOrDefault(directive, Collections.emptyList()));
    }

    /**
     * Attempts to resolve already created GQL type by the backing class - if none was created yet, new one
     * will be created.
     *
     * @param aClass  type to be resolved
     * @param context context in which {@code aClass} is used to create the type
     * @return GQL type for {@code aClass} in {@code context}
     */
    public GraphQLType resolveTypeFromClass(Class<?> aClass, Object context) {
        return getOrCreateTypeForClass(aClass, context);
    }

    /**
     * Pre-registers given type factory. When the type is actually needed and does not yet exist, {@code factory}
     * will be called to create it.
     *
     * @param backingClass class that backs created type
     * @param customName   custom name of the type, used to parse the type name expression
     * @param context      describes an instance of the type in the schema
     * @param factory      factory of the type itself
     */
    void registerTypeFactory(Class<?> backingClass, String customName, Object context,
                             Function<String, GraphQLSchemaElement> factory) {
        // Only one factory is allowed per class and context pair. A second registration throws,
        // even when it would produce the same type name.
        typesToCreate
                .computeIfAbsent(backingClass, key -> new HashMap<>())
                .compute(context, (key, existing) -> {
                    if (existing != null) {
                        throw new TypeDefinitionException("Re-registering backing class " + backingClass + ", context " + context);
                    }

                    // The type name is worked out eagerly at registration, so a bad name
                    // expression fails here and not when the type is used.
                    String typeNameExpr = parser.parseTypeNameExpression(backingClass, customName);
                    String typeName = evaluateExpression(typeNameExpr, context, String.class,
                            cause -> new TypeDefinitionException(String.format(
                                    "Could not resolve type name from '%s' for '%s' with context %s",
                                    typeNameExpr, backingClass, context), cause));
                    // When another class or context already produced a type under this name, the
                    // existing instance is reused. In that case no name mapping is recorded and no
                    // creation is tracked.
                    if (createdTypes.containsKey(typeName)) {
                        // another name is pointing to the same GraphQL type
                        return () -> createdTypes.get(typeName);
                    }

                    // The name is recorded before creation, so resolveTypeReference can return a
                    // reference to a type that has not been built yet.
                    classAndContextToTypeName.computeIfAbsent(backingClass, key2 -> new HashMap<>()).put(context, typeName);

                    return () -> {
                        // The pair is marked as in creation before the factory runs. A
                        // self-referencing type then resolves to a name reference instead of
                        // recursing without end.
                        typesBeingCreated.computeIfAbsent(backingClass, key2 -> new HashMap<>())
                                .put(context, typeName);
                        GraphQLSchemaElement graphQLType = factory.apply(typeName);
                        // Registering clears the in-creation mark, so the mark only lasts while
                        // the factory runs.
                        registerCreatedType(typeName, backingClass, context, graphQLType);
                        return graphQLType;
                    };
                });
    }

    /**
     * Registers new GQL type with given name, Java backing class and context.
     *
     * @param name         name of the type
     * @param backingClass backing class of the type
     * @param context      location within GraphQL where the type is used
     * @param type         created type
     */
    void registerCreatedType(String name, Class<?> backingClass, Object context, GraphQLSchemaElement type) {
        // The same element may be both a type and a directive map entry. Only GraphQLType
        // instances end up in the schema type list.
        if (type instanceof GraphQLType) {
            createdTypes.put(name, (GraphQLType) type);
        }
        if (type instanceof GraphQLDirective) {
            directives.put(backingClass, (GraphQLDirective) type);
        }
        if (backingClass != null) {
            if (type != null) {
                // type can be null if the type factory did not create anything
                classAndContextToType.computeIfAbsent(backingClass, key -> new HashMap<>()).put(context, type);
            }
            // The in-creation mark is cleared even when the factory returned null.
            typesBeingCreated.computeIfAbsent(backingClass, key -> new HashMap<>()).remove(context);
        }
    }

    /**
     * Attempts to resolve given GQL type by its name.
     *
     * @param typeName name of the type
     * @param <T>      type of the target GQL type
     * @return resolved GQL type
     */
    <T extends GraphQLType> T resolveTypeByName(String typeName) {
        @SuppressWarnings("unchecked") T type = (T) createdTypes.get(typeName);
        return type;
    }

    /**
     * Gets reference for GQL type for the given Java backing class in the given context.
     *
     * @param typeRegistry type registry
     * @param backingClass backing class of the type
     * @param context      context specifying the type
     * @return reference to GQL type
     */
    TypeReferenceImpl resolveTypeReference(TypeRegistryImpl typeRegistry, Class<?> backingClass, Object context) {
        // A name recorded at registration takes precedence. Only a class with no registered
        // factory in this context falls back to evaluating its default name expression.
        String typeName = classAndContextToTypeName.getOrDefault(backingClass, Collections.emptyMap()).get(context);
        if (typeName == null) {
            String typeNameExpr = parser.parseTypeNameExpression(backingClass, null);
            typeName = evaluateExpression(typeNameExpr, context, String.class,
                    cause -> new TypeDefinitionException(String.format(
                            "Could not resolve type reference from '%s' for '%s' with context %s",
                            typeNameExpr, backingClass, context), cause));
        }
        // This catches an expression that evaluated to null without throwing.
        if (typeName == null) {
            throw new TypeResolutionException("Could not resolve type reference from backing class " + backingClass + ", context " + context);
        }
        return new TypeReferenceImpl(typeRegistry, typeName, GraphQLTypeReference.typeRef(typeName), backingClass, context);
    }

    /**
     * Resolves GQL type of the field in {@code referenceClass} and {@code annotatedType} - if needed, type is
     * created.
     *
     * @param referenceClass     class of the field the type is created for
     * @param annotatedType      type of the field the GQL type is created for
     * @param typeResolverExpr   optional expression that represents dynamic type resolver for this field
     * @param context            context of the field
     * @return GQL type for the given field
     */
    @Nonnull
    public GraphQLType resolveType(Class<?> referenceClass, AnnotatedType annotatedType, String typeResolverExpr, Object context) {
        // A dynamic resolver expression replaces class-based lookup for the innermost type. List
        // and non-null wrapping still come from the annotated Java type.
        if (typeResolverExpr != null) {
            return GraphQLTypeResolver.resolveType(annotatedType,
                    (type) -> resolveDynamicTypeExpression(typeResolverExpr, context));
        } else {
            return GraphQLTypeResolver.resolveType(annotatedType,
                    (type) -> getOrCreateTypeForClass(TypeUtils.resolveUpperBound(type, referenceClass), context));
        }
    }

    private GraphQLType resolveDynamicTypeExpression(String typeExpr, Object context) {
        Object typeResult = evaluateExpression(typeExpr, context, Object.class,
                (cause) -> new TypeDefinitionException(String.format("Could not resolve type reference from '%s' with context %s",
                        typeExpr, context), cause));
        // The expression may give a type name, a GraphQLType or a TypeReference. Names and
        // references become lazy type references that the schema resolves by name.
        if (typeResult == null) {
            throw new TypeResolutionException("Could not resolve type (it was null) from expression " + typeExpr);
        } else if (typeResult instanceof String) {
            return GraphQLTypeReference.typeRef((String) typeResult);
        } else if (typeResult instanceof GraphQLType) {
            return (GraphQLType) typeResult;
        } else if (typeResult instanceof TypeReference) {
            return GraphQLTypeReference.typeRef(((TypeReference) typeResult).getName());
        } else {
            throw new TypeResolutionException("The resolved type from expression " + typeExpr + " is neither String nor GraphQLType.");
        }
    }

    @Nonnull
    private GraphQLType getOrCreateTypeForClass(Class<?> returnType, Object context) {
        return (GraphQLType) getOrCreateElementForClass(returnType, context);
    }

    @Nonnull
    private GraphQLDirective getOrCreateDirectiveForClass(Class<?> returnType, Object context) {
        return (GraphQLDirective) getOrCreateElementForClass(returnType, context);
    }

    @Nonnull
    private GraphQLSchemaElement getOrCreateElementForClass(Class<?> returnType, Object context) {
        // if we are creating this type, reference it by name
        Map<Object, String> inCreation = typesBeingCreated.getOrDefault(returnType, Collections.emptyMap());
        // An exact context match comes first, then EMPTY_CONTEXT as a context-agnostic fallback.
        // The same order is used for existing types and for factories below.
        String inCreationTypeName = inCreation.getOrDefault(context, inCreation.get(TypeRegistry.EMPTY_CONTEXT));
        if (inCreationTypeName != null) {
            // A type that is still being built is returned as a name reference, which breaks
            // cycles such as a type with a field of its own type.
            return GraphQLTypeReference.typeRef(inCreationTypeName);
        }

        Map<Object, GraphQLSchemaElement> existing = classAndContextToType.getOrDefault(returnType, Collections.emptyMap());
        GraphQLSchemaElement graphQLType = existing.getOrDefault(context, existing.get(TypeRegistry.EMPTY_CONTEXT));
        if (graphQLType != null) {
            // type already exists, do not create it again
            return graphQLType;
        }

        // create it from the registered factory, falling back to the context-agnostic one
        Map<Object, TypeDefinitionFactory> factories = typesToCreate.getOrDefault(returnType, Collections.emptyMap());
        // The factory is removed before it runs, so it is invoked at most once here. If it returns
        // null, the pair has no factory left and later lookups throw.
        TypeDefinitionFactory factory = factories.remove(context);
        if (factory == null) {
            factory = factories.remove(TypeRegistry.EMPTY_CONTEXT);
        }
        if (factory != null) {
            GraphQLSchemaElement type = factory.createType();
            if (type != null) {
                return type;
            }
        }
        // This is also reached when a factory produced null.
        throw new TypeResolutionException("Could not find matching GraphQL type for " + returnType + " with context " + context);
    }

    /**
     * For given Java class {@code returnType} and {@code context}, returns whether a GraphQL type is known for
     * that class in that context.
     *
     * @param returnType given class
     * @param context    given context
     * @return {@code true} if type for {@code returnType} in {@code context} was found, {@code false} otherwise
     */
    public boolean hasTypeForClass(Class<?> returnType, Object context) {
        Map<Object, String> inCreation = typesBeingCreated.getOrDefault(returnType, Collections.emptyMap());
        // This uses the same context-then-EMPTY_CONTEXT fallback as getOrCreateElementForClass, so
        // true means resolution would find something. It does not guarantee the factory returns
        // non-null.
        if (inCreation.containsKey(context) || inCreation.containsKey(TypeRegistry.EMPTY_CONTEXT)) {
            return true;
        }

        Map<Object, GraphQLSchemaElement> existing = classAndContextToType.getOrDefault(returnType, Collections.emptyMap());
        if (existing.containsKey(context) || existing.containsKey(TypeRegistry.EMPTY_CONTEXT)) {
            return true;
        }

        Map<Object, TypeDefinitionFactory> factories = typesToCreate.getOrDefault(returnType, Collections.emptyMap());
        if (factories.containsKey(context) || factories.containsKey(TypeRegistry.EMPTY_CONTEXT)) {
            return true;
        }

        return false;
    }

    public InputValueResolver getInputValueResolver() {
        return inputValueResolver;
    }

    public void addInputObjectFactory(String inputObjectName, Class<?> backingClass, InputObjectFactory factory) {
        inputObjectFactoryRegistry.addFactory(inputObjectName, backingClass, factory);
    }

    public GraphQLCodeRegistry.Builder getCodeRegistryBuilder() {
        return codeRegistryBuilder;
    }

    interface TypeDefinitionFactory<T extends GraphQLSchemaElement> {

        @Nullable
        T createType();
    }
}

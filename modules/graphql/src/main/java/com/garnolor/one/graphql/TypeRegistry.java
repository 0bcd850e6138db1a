package com.garnolor.one.graphql;

import com.garnolor.one.graphql.directives.DirectiveInstrumentation;

import graphql.schema.Coercing;
import graphql.schema.GraphQLDirective;
import graphql.schema.GraphQLType;
import graphql.schema.TypeResolver;

import java.lang.annotation.Annotation;
import java.util.Set;

/**
 * Type registry allowing the use of GraphQlSchemaGenerator package to build GraphQL purely through Java code.
 * <p>
 * Interface contains default implementation methods with defaulted {@code context} parameter with a default instance
 * {@code EMPTY_CONTEXT} used as default value.
 */
public interface TypeRegistry {
    /**
     * Default empty context instance used when last argument to any of the build methods is omitted.
     */
    Object EMPTY_CONTEXT = new Object() {
        // toString is overridden only so that messages and logs printing a context show a readable
        // label instead of an anonymous class name with a hash.
        @Override
        public String toString() {
            // Any context equal to this shared instance counts as the default, so types registered
            // through the context-less overloads are found again only through those overloads or
            // by passing this same object.
            return "[default empty context]";
        }
    };

    /**
     * Returns internal interface intended for complex extensions of the generator, like {@link
     * DataFetcherFactoryProvider} or {@link TypeExtension} that revolve around {@link DataFetcherFactory}.
     *
     * @return {@link GeneratorAccessor}.
     */
    GeneratorAccessor accessGenerator();

    /**
     * Registers an interface into the type registry under given class. Uses default empty context.
     *
     * @param interfaceClass GraphQL interface backing class
     * @param typeResolver   type resolver used for resolving {@link graphql.schema.GraphQLObjectType} based on provided
     *                       object.
     *
     * @return a {@link TypeReference} to the newly registered interface.
     */
    default TypeReference registerInterface(Class<?> interfaceClass, TypeResolver typeResolver) {
        // Registering with EMPTY_CONTEXT means a later resolveType or hasType call needs no
        // context to find this interface; a different context gives a separate entry for the same
        // class.
        return registerInterface(interfaceClass, EMPTY_CONTEXT, typeResolver);
    }

    /**
     * Registers an interface into the type registry under given class.
     *
     * @param interfaceClass GraphQL interface backing class
     * @param context        type context
     * @param typeResolver   type resolver used for resolving {@link graphql.schema.GraphQLObjectType} based on provided
     *                       object.
     *
     * @return a {@link TypeReference} to the newly registered interface.
     */
    TypeReference registerInterface(Class<?> interfaceClass, Object context, TypeResolver typeResolver);

    /**
     * Registers an enum into the type registry under given class without explicit name.
     *
     * @param enumClass GraphQL enum backing class
     *
     * @return a {@link TypeReference} to the newly registered enum.
     */
    default TypeReference registerEnum(Class<? extends Enum<?>> enumClass) {
        // Passing a null name leaves the GraphQL type name for the implementation to derive from
        // the enum class.
        return registerEnum(null, enumClass);
    }

    /**
     * Registers an enum into the type registry under given class and name, without description.
     *
     * @param name      name of the GraphQL type
     * @param enumClass GraphQL enum backing class
     *
     * @return a {@link TypeReference} to the newly registered enum.
     */
    default TypeReference registerEnum(String name, Class<? extends Enum<?>> enumClass) {
        // A null description means the enum is registered without one; the name may still be null
        // here when called from the single-argument overload.
        return registerEnum(name, null, enumClass);
    }

    /**
     * Registers an enum into the type registry under given class and name.
     *
     * @param name        name of the GraphQL type
     * @param description description of the type
     * @param enumClass   GraphQL enum backing class
     *
     * @return a {@link TypeReference} to the newly registered enum.
     */
    TypeReference registerEnum(String name, String description, Class<? extends Enum<?>> enumClass);

    /**
     * Registers a scalar into the type registry under given class without explicit name.
     *
     * @param backingClass GraphQL scalar backing class
     * @param coercing     scalar coercing
     *
     * @return a {@link TypeReference} to the newly registered scalar.
     */
    default TypeReference registerScalar(Class<?> backingClass, Coercing coercing) {
        // A null name leaves the scalar name for the implementation to derive from the backing
        // class.
        return registerScalar(null, backingClass, coercing);
    }

    /**
     * Registers a scalar into the type registry with given name using given class and coercing, without description.
     *
     * @param name         name of the scalar
     * @param backingClass GraphQL scalar backing class
     * @param coercing     scalar coercing
     *
     * @return a {@link TypeReference} to the newly registered scalar.
     */
    default TypeReference registerScalar(String name, Class<?> backingClass, Coercing coercing) {
        // Both name and description may arrive as null, so the four-argument method has to accept
        // null for each.
        return registerScalar(name, null, backingClass, coercing);
    }

    /**
     * Registers a scalar into the type registry with given name using given class and coercing.
     *
     * @param name         name of the scalar
     * @param description  description of the scalar
     * @param backingClass GraphQL scalar backing class
     * @param coercing     scalar coercing
     *
     * @return a {@link TypeReference} to the newly registered scalar.
     */
    TypeReference registerScalar(String name, String description, Class<?> backingClass, Coercing coercing);

    /**
     * Registers a non-interface object type into the type registry under given class using default empty context.
     *
     * @param backingClass GraphQL object type backing class
     *
     * @return a {@link TypeReference} to the newly registered object type.
     */
    default TypeReference registerObjectType(Class<?> backingClass) {
        // The object type is keyed by the pair of class and EMPTY_CONTEXT; registering the same
        // class again with another context yields a distinct type.
        return registerObjectType(backingClass, EMPTY_CONTEXT);
    }

    /**
     * Registers a non-interface object type into the type registry under given class.
     *
     * @param backingClass GraphQL object type backing class
     * @param context      type context
     *
     * @return a {@link TypeReference} to the newly registered object type.
     */
    TypeReference registerObjectType(Class<?> backingClass, Object context);

    /**
     * Registers a GraphQL input type into the type registry under given class using default empty context.
     *
     * @param backingClass GraphQL input type backing class
     *
     * @return a {@link TypeReference} to the newly registered input type.
     */
    default TypeReference registerInputObjectType(Class<?> backingClass) {
        // Input types share the class and context keying with object types, so registering one
        // class as both kinds may need distinct contexts to keep the two apart.
        return registerInputObjectType(backingClass, EMPTY_CONTEXT);
    }

    /**
     * Registers a GraphQL input type into the type registry under given class.
     *
     * @param backingClass GraphQL input type backing class
     * @param context      type context
     *
     * @return a {@link TypeReference} to the newly registered input type.
     */
    TypeReference registerInputObjectType(Class<?> backingClass, Object context);

    /**
     * Registers a union type into the type registry under given class using default empty context.
     *
     * @param interfaceClass GraphQL union backing class
     * @param typeResolver   type resolver used for resolving {@link graphql.schema.GraphQLObjectType} based on provided
     *                       object. Must also declare possible types implementing the union type by
     *                       implementing {@link UnionTypeResolver}
     *
     * @return a {@link TypeReference} to the newly registered union type.
     */
    default TypeReference registerUnionType(Class<?> interfaceClass, UnionTypeResolver typeResolver) {
        // The resolver has to be a UnionTypeResolver rather than a plain TypeResolver because the
        // union's member types come from getPossibleTypes.
        return registerUnionType(interfaceClass, EMPTY_CONTEXT, typeResolver);
    }

    /**
     * Registers a union type into the type registry under given class.
     *
     * @param unionClass   GraphQL union backing class
     * @param context      type context
     * @param typeResolver type resolver used for resolving {@link graphql.schema.GraphQLObjectType} based on provided
     *                     object. Must also declare possible types implementing the union type by
     *                     implementing {@link UnionTypeResolver}
     *
     * @return a {@link TypeReference} to the newly registered union type.
     */
    TypeReference registerUnionType(Class<?> unionClass, Object context, UnionTypeResolver typeResolver);

    /**
     * Registers a {@link graphql.schema.GraphQLDirective} from a given annotation.
     * <p>
     * This method generates an {@link graphql.schema.GraphQLDirective} from given annotation based on arguments and
     * location of the annotation, and sets {@link #directiveInstrumentation} on the directive. Can be replaced by
     * explicitly creating a {@link graphql.schema.GraphQLDirective} and registering it using {@link
     * #registerAdditionalTypes} and overriding directive instrumentation by calling {@link
     * #directiveInstrumentation}.
     *
     * @param annotationClass annotation to be converted into {@link graphql.schema.GraphQLDirective}.
     */
    void registerDirective(Class<? extends Annotation> annotationClass);

    /**
     * Registers instrumentation for annotations. This method will override the default behaviour of the registry and
     * let the instrumentation handle resolution of element based on the given annotation. The annotation must be valid
     * GraphQL directive: it must have a {@link graphql.schema.GraphQLDirective} already registered or automatically
     * generated from the annotation (see {@link #registerDirective} for information on generating {@link
     * graphql.schema.GraphQLDirective} from annotation).
     *
     * @param annotationClass  annotation to provide standard functionality of {@link DirectiveInstrumentation} to.
     * @param instrumentation  instrumentation used to resolve what happens when the directive is present.
     */
    void directiveInstrumentation(Class<? extends Annotation> annotationClass, DirectiveInstrumentation instrumentation);

    /**
     * Adds already defined GraphQL types to the schema (to include directives, etc.).
     *
     * @param types types not part of the allowed interfaces.
     */
    void registerAdditionalTypes(Set<? extends GraphQLType> types);

    /**
     * Resolves an already registered graphql.schema.GraphQLType using the backing Java class and default empty context.
     *
     * @param aClass GraphQL type backing class
     * @param <T>    type of the registered object
     *
     * @return Resolved {@link graphql.schema.GraphQLType}.
     */
    default <T extends GraphQLType> T resolveType(Class<?> aClass) {
        // Finds only types registered with EMPTY_CONTEXT; a type registered under any other
        // context is not returned by this overload.
        return resolveType(aClass, EMPTY_CONTEXT);
    }

    /**
     * Resolves an already registered graphql.schema.GraphQLType using the backing Java class and context.
     *
     * @param backingClass GraphQL type backing class
     * @param context      type context
     * @param <T>          type of the registered object
     *
     * @return Resolved {@link graphql.schema.GraphQLType}.
     */
    <T extends GraphQLType> T resolveType(Class<?> backingClass, Object context);

    /**
     * Resolves an already registered graphql.schema.GraphQLType using the backing class and context of the reference.
     *
     * @param typeReference type reference to be resolved
     * @param <T>           type of the registered object
     *
     * @return Resolved {@link graphql.schema.GraphQLType}.
     */
    default <T extends GraphQLType> T resolveType(TypeReference typeReference) {
        // The reference's own class and context act as the lookup key, so a reference made with
        // one context cannot find a type registered under another.
        return resolveType(typeReference.getBackingClass(), typeReference.getContext());
    }

    /**
     * Checks whether a GraphQLType for provided class is registered in the registry. Uses default empty context.
     *
     * @param aClass GraphQL type backing class
     *
     * @return true if found, false otherwise
     */
    default boolean hasType(Class<?> aClass) {
        // Looks for the class only under EMPTY_CONTEXT, so this can be false even while the class
        // is registered under some other context.
        return hasType(aClass, EMPTY_CONTEXT);
    }

    /**
     * Checks whether a GraphQLType for provided class and context is registered in the registry.
     *
     * @param backingClass GraphQL type backing class
     * @param context      type context
     *
     * @return true if found, false otherwise
     */
    boolean hasType(Class<?> backingClass, Object context);

    /**
     * Checks whether the GraphQLType for provided backing class and context is registered in the registry.
     *
     * @param typeReference reference to the type to check for
     *
     * @return true if found, false otherwise
     */
    default boolean hasType(TypeReference typeReference) {
        // Delegates with the reference's class and context, so the result matches
        // resolveType(typeReference) for the same key.
        return hasType(typeReference.getBackingClass(), typeReference.getContext());
    }

    /**
     * Resolves an already registered graphql.schema.GraphQLType using the name of the type.
     *
     * @param name name of the type registered in the registry
     * @param <T>  type of the registered object
     *
     * @return Resolved {@link graphql.schema.GraphQLType}.
     */
    <T extends GraphQLType> T resolveTypeByName(String name);

    /**
     * Resolves an already registered {@link GraphQLDirective} declaring a {@link GraphQLDirective} annotation (see
     * {@link com.garnolor.one.graphql.annotations.GraphQLDirective})
     *
     * @param annotationClass annotation declaring {@link GraphQLDirective}
     *
     * @return Resolved {@link GraphQLDirective}.
     */
    GraphQLDirective resolveDirective(Class<? extends Annotation> annotationClass);

    /**
     * Returns a type reference for a type with default empty context.
     *
     * @param backingClass GraphQL type backing class
     *
     * @return Configured {@link TypeReference}.
     */
    default TypeReference typeReference(Class<?> backingClass) {
        // The reference carries EMPTY_CONTEXT, so resolving it later finds only the registration
        // made without an explicit context.
        return typeReference(backingClass, EMPTY_CONTEXT);
    }

    /**
     * Returns a type reference with defined context for a type.
     *
     * @param backingClass GraphQL type backing class
     * @param context      type context
     *
     * @return Configured {@link TypeReference}.
     */
    TypeReference typeReference(Class<?> backingClass, Object context);
}

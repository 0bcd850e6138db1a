/*
 * Handle for a named type that holds the GraphQLTypeReference, backing class and context passed to
 * its constructor. Its extendBy methods forward to the owning TypeRegistryImpl under the stored
 * name, so extensions are recorded in the registry rather than on this object.
 */
package com.garnolor.one.graphql.processor;

import com.garnolor.one.graphql.TypeExtension;
import com.garnolor.one.graphql.TypeReference;

import graphql.schema.GraphQLTypeReference;

class TypeReferenceImpl implements TypeReference {

    /**
     * The target of every extend call, keyed by name.
     */
    private final TypeRegistryImpl typeRegistry;

    private final String name;

    private final GraphQLTypeReference graphQLTypeReference;

    private final Class<?> backingClass;

    private final Object context;

    public void extendByObject(Object referenceObject) {
        typeRegistry.extendTypeByObject(name, referenceObject);
    }

    /**
     * Same as the one-argument form, but also passes extensionContext to the registry with the
     * reference object.
     */
    public void extendByObject(Object referenceObject, Object extensionContext) {
        typeRegistry.extendTypeByObject(name, referenceObject, extensionContext);
    }

    public void extendBy(TypeExtension typeExtension) {
        typeRegistry.extendType(name, typeExtension);
    }

    /**
     * Stores all arguments as given; no argument is checked for null.
     */
    public TypeReferenceImpl(TypeRegistryImpl typeRegistry, String name, GraphQLTypeReference graphQLTypeReference, Class<?> backingClass, Object context) {
        this.typeRegistry = typeRegistry;
        this.name = name;
        this.graphQLTypeReference = graphQLTypeReference;
        this.backingClass = backingClass;
        this.context = context;
    }

    @Override
    public String getName() {
        return this.name;
    }

    public GraphQLTypeReference getGraphQLTypeReference() {
        return this.graphQLTypeReference;
    }

    public Class<?> getBackingClass() {
        return this.backingClass;
    }

    public Object getContext() {
        return this.context;
    }
}

package com.garnolor.one.metadata.graphql.spi;

import com.garnolor.one.graphql.TypeReference;
import com.garnolor.one.graphql.TypeRegistry;

import java.util.function.Consumer;

/**
 * Extensions point registry - manage extension of node types.
 */
public interface NodeTypeExtensionRegistry {

    /**
     * Get the type registry.
     */
    TypeRegistry getTypeRegistry();

    /**
     * Extend OBJECTS-TRAIT type.
     *
     * @param registerTo - consumer callback to register new type name to any reachable type
     */
    void extendNodeWrapperType(Consumer<TypeReference> registerTo);

    /**
     * Extend Versionning interface.
     *
     * @param registerTo - consumer callback to register new type name to any reachable type
     */
    void extendVersionType(Consumer<TypeReference> registerTo);

}

package com.garnolor.one.metadata.graphql.spi;

import com.garnolor.one.graphql.TypeReference;
import com.garnolor.one.graphql.TypeRegistry;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

import java.util.function.Consumer;

/**
 * Extensions point registry - manage extension of node types.
 */
public interface TypeExtensionRegistry {

    /**
     * Get the type registry.
     */
    TypeRegistry getTypeRegistry();

    /**
     * Extend OBJECTS-TRAIT type.
     *
     * @param root       - root for extend
     * @param registerTo - consumer callback to register new type name to any reachable type
     */
    void extendRootWrapperType(IMmdNode root, Consumer<TypeReference> registerTo);

    /**
     * Extend Versionning interface.
     *
     * @param root       - root for extend
     * @param registerTo - consumer callback to register new type name to any reachable type
     */
    void extendVersionType(IMmdNode root, Consumer<TypeReference> registerTo);

}

/*
 * Declares the four dictionary kinds (path, type, node, role) and the operations of a cache that
 * maps each kind's values to integer ids. Each kind carries a discriminator string, its value
 * class and two conversion functions. Path values use NodePath's string conversions, and the three
 * string kinds use identity.
 */
package com.garnolor.one.metadata.mmd.impl.dictionary;

import com.garnolor.one.metadata.intfc.NodePath;

import java.util.Collection;
import java.util.List;
import java.util.function.Function;

import org.jooq.Converter;
import org.jooq.Record1;
import org.jooq.Select;

public interface MmdDictionaryCache {

    String PATH_TYPE_NAME = "PATH";
    String TYPE_TYPE_NAME = "TYPE";
    String NODE_TYPE_NAME = "NODE";
    String ROLE_TYPE_NAME = "ROLE";

    MmdDictionaryCacheType<NodePath> PATH = new MmdDictionaryCacheType<>(
            PATH_TYPE_NAME,
            NodePath.class,
            NodePath::fromString,
            NodePath::asString
    );

    MmdDictionaryCacheType<String> TYPE = new MmdDictionaryCacheType<>(
            TYPE_TYPE_NAME,
            String.class,
            Function.identity(),
            Function.identity()
    );

    MmdDictionaryCacheType<String> NODE = new MmdDictionaryCacheType<>(
            NODE_TYPE_NAME,
            String.class,
            Function.identity(),
            Function.identity()
    );

    MmdDictionaryCacheType<String> ROLE = new MmdDictionaryCacheType<>(
            ROLE_TYPE_NAME,
            String.class,
            Function.identity(),
            Function.identity()
    );

    /**
     * Implementations create and reload one cache per element of this list, so a kind missing here
     * has no cache.
     */
    List<MmdDictionaryCacheType<?>> CACHE_TYPES = List.of(
            PATH,
            TYPE,
            NODE,
            ROLE
    );

    /**
     * Re-reads the cache contents from the backing store.
     */
    void reload();

    <V> Converter<Integer, V> converterWithAutoCreation(MmdDictionaryCacheType<V> cacheType);

    <V> Converter<Integer, V> converterWithoutAutoCreation(MmdDictionaryCacheType<V> cacheType);

    <V> Select<Record1<Integer>> convertInDatabase(MmdDictionaryCacheType<V> cacheType, Collection<V> names);

}

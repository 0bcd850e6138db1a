/*
 * Immutable descriptor of one dictionary value kind: the discriminator stored in the type column,
 * the value class, and its string serializer and deserializer.
 */
package com.garnolor.one.metadata.mmd.impl.dictionary;

import java.util.function.Function;

import lombok.Value;

@Value
public class MmdDictionaryCacheType<E> {

    String discriminator;

    Class<E> valueType;

    Function<String, E> deserializer;

    Function<E, String> serializer;
}

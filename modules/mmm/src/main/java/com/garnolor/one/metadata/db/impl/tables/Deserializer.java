/*
 * Turns a JSON string into a value of type T.
 */
package com.garnolor.one.metadata.db.impl.tables;

@FunctionalInterface
public interface Deserializer<T> {
    T deserialize(String jsonString);
}

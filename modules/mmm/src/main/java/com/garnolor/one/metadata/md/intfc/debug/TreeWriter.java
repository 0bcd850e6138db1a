package com.garnolor.one.metadata.md.intfc.debug;

import java.util.Objects;
import java.util.function.Supplier;

/**
 * Interface for creating tree structured texts.
 *
 */
public interface TreeWriter {

    /**
     * Writes simple string value in a line
     * @param name
     *  name of the value
     * @param value
     *  value to write
     */
    void simpleValue(String name, String value);

    /**
     * Writes simple value in a line
     * @param name
     *  name of the value
     * @param value
     *  value to write
     */
    default void simpleValue(String name, Object value) {
        // A null value is passed on as null rather than as the string "null".
        simpleValue(name, Objects.toString(value, null));
    }

    /**
     * Starts array value.
     *
     * @param name
     *  name of the array
     * @return supplier which when called returns writer for a new array item
     */
    Supplier<TreeWriter> array(String name);

    /**
     * Starts new level for given parent.
     *
     * @param name
     *  name of the level
     * @return writer for the new level
     */
    TreeWriter level(String name);
}

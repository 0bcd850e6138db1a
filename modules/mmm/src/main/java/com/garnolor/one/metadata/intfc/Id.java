/*
 * Defines an identifier that is either a plain id or an alias. The default guards throw
 * IllegalArgumentException on the wrong kind and otherwise return the same id for chaining.
 * IdFactory creates ids and aliases and parses them from strings.
 */
package com.garnolor.one.metadata.intfc;

import com.garnolor.one.plugin.Spi;

public interface Id extends Comparable<Id> {

    String asString();

    boolean isAlias();

    String getAliasName();

    default Id checkAlias() {
        if (!isAlias()) {
            throw new IllegalArgumentException("The id " + this + " is not an alias.");
        }

        return this;
    }

    default Id checkNotAlias() {
        if (isAlias()) {
            throw new IllegalArgumentException("The id " + this + " is an alias.");
        }

        return this;
    }

    @Spi
    interface IdFactory {

        Id newId();

        Id newAlias();

        Id fromString(String string);

        Id getRootId();

        Id getSystemId();
    }
}

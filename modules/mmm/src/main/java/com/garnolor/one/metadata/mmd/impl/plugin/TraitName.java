/*
 * Namespaced trait identifier that can only be built through the of and valueOf factories, because
 * both constructors are private; how a qualified string splits is left to the parent class.
 */
package com.garnolor.one.metadata.mmd.impl.plugin;

import com.garnolor.one.metadata.intfc.NSName;

public class TraitName extends NSName {
    private TraitName(String namespace, String name) {
        super(namespace, name);
    }

    private TraitName(String qualifiedString) {
        super(qualifiedString);
    }

    public static TraitName of(String namespace, String name) {
        return new TraitName(namespace, name);
    }

    public static TraitName valueOf(String qualifiedString) {
        return new TraitName(qualifiedString);
    }
}

/*
 * Three boolean flags for what a property allows through the public API.
 */
package com.garnolor.one.metadata.mmd.intfc;

public interface MmdPropertyPublicApiCapability {

    @Deprecated
    boolean readOnly();

    boolean editable();

    boolean comparable();
}

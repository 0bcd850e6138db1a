/*
 * Adds items to an array property, each returned as a NodeBuilder to be filled in.
 */
package com.garnolor.one.client;

public interface ArrayPropertyBuilder {
    NodeBuilder addItem();
}

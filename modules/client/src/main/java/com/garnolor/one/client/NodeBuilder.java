/*
 * Sets simple property values and opens array properties whose items are added through
 * ArrayPropertyBuilder.
 */
package com.garnolor.one.client;

public interface NodeBuilder {

    void setSimplePropertyValue(String propertyName, Object value);

    ArrayPropertyBuilder addArrayProperty(String propertyName);

}

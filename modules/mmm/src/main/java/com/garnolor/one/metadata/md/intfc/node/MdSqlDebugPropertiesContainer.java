package com.garnolor.one.metadata.md.intfc.node;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.NodePath;

import java.util.Collection;

import lombok.Value;

/**
 * One row read while debugging the SQL of a node with SQL select persistence: the system columns
 * and the scalar property values as text.
 */
public interface MdSqlDebugPropertiesContainer {

    Id getId();

    Id getParentId();

    Long getFrom();

    NodePath getPath();

    String getType();

    Collection<PropertyValue> values();

    @Value
    class PropertyValue {
        String name;
        String value;
    }
}

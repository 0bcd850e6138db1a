/*
 * Describes one column placeholder through a node alias, simple, reference id or reference hcn
 * property names, or a system property value. Lombok puts ConstructorProperties on the all-args
 * constructor, so Jackson can bind these fields by name.
 */
package com.garnolor.one.metadata.mmd.config;

import java.beans.ConstructorProperties;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor(onConstructor = @__(@ConstructorProperties({"nodeAlias", "simpleProperty", "referenceIdProperty", "referenceHcnProperty", "systemProperty"})))
public class MmdNodeSqlSelectColumnPlaceholderConfig {
    String nodeAlias;
    String simpleProperty;
    String referenceIdProperty;
    String referenceHcnProperty;
    SqlSelectColumnPlaceholderEnum systemProperty;
}

/*
 * Describes one node placeholder by its node name, the property names it exposes and a permissions
 * flag. Jackson builds it by name through the annotated all-args constructor.
 */
package com.garnolor.one.metadata.mmd.config;

import java.beans.ConstructorProperties;
import java.util.Collection;
import java.util.Collections;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor(onConstructor = @__(@ConstructorProperties({"node", "nodeProperties", "permissions"})))
public class MmdNodeSqlSelectNodePlaceholderConfig {
    String node;
    Collection<String> nodeProperties = Collections.emptyList();
    boolean permissions;
}

/*
 * Groups a node's SQL-select and physical persistence settings, binding each to the JSON key named
 * on its field.
 */
package com.garnolor.one.metadata.mmd.config;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class MmdNodePersistenceConfig {

    @JsonProperty("sqlSelect")
    MmdNodeSqlSelectPersistenceConfig sqlSelectPersistenceConfig;

    @JsonProperty("physicalPersistence")
    MmdNodePhysicalPersistenceConfig physicalPersistenceConfig;

}

package com.garnolor.one.onecfg.server.services.deployments.graphgl.dto;

/**
 * Lists the four run states a replica can report in GraphQL.
 */
public enum ReplicaState {
    PENDING,
    UNKNOWN,
    ERROR,
    RUNNING
}

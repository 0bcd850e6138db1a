package com.garnolor.one.onecfg.server.services.deployments.graphgl.dto;

/**
 * States a replica's properties can be in; UNKNOWN is marked deprecated, the other four are
 * current.
 */
public enum ReplicaPropertyState {
    PENDING,
    UP_TO_DATE,
    INVALID,
    @Deprecated
    UNKNOWN,
    OUTDATED
}

package com.garnolor.one.onecfg.server.services.deployments.graphgl.dto;

/**
 * Lists the two states, DRAFT and PUBLISHED, used for a property.
 */
public enum PropertyState {
    DRAFT,
    PUBLISHED
}

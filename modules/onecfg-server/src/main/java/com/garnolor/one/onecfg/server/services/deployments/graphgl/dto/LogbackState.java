package com.garnolor.one.onecfg.server.services.deployments.graphgl.dto;

/**
 * Lists the two states, DRAFT and PUBLISHED, used for logback content.
 */
public enum LogbackState {
    DRAFT,
    PUBLISHED,
}

/*
 * Lists the states of an environment: deleted or in use.
 */
package com.garnolor.one.onecfg.server.services.deployments.graphgl.dto;

public enum EnvironmentState {

    DELETED, IN_USE

}

/*
 * Lists the states a deployment record can hold: active or deleted.
 */
package com.garnolor.one.onecfg.server.services.deployments.graphgl.dto;

public enum DeploymentState {

    ACTIVE, DELETED

}

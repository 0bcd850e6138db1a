/*
 * Lists the values a deployment's deploymentStatus field can take, including UNKNOWN.
 */
package com.garnolor.one.onecfg.server.services.deployments.graphgl.dto;

public enum DeploymentStatus {

    DEPLOYED, UNKNOWN, ERROR

}

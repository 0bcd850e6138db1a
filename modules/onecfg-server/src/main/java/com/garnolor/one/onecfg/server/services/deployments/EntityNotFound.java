/*
 * Unchecked exception with no message, thrown by DeploymentService.getByUri when no deployment
 * matches.
 */
package com.garnolor.one.onecfg.server.services.deployments;

public class EntityNotFound extends RuntimeException {
}

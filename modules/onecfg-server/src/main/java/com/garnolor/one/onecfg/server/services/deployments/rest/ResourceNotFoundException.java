/*
 * Unchecked exception that Spring turns into an HTTP 404 response through its @ResponseStatus.
 */
package com.garnolor.one.onecfg.server.services.deployments.rest;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

@ResponseStatus(HttpStatus.NOT_FOUND)
public class ResourceNotFoundException extends RuntimeException {
}

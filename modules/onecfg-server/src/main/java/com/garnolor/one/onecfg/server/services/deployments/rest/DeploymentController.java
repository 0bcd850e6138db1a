/*
 * Serves GET /v1/deployments/{uri}: it looks the deployment up by URI, answers 404 for non-public
 * ones, and attaches the properties from its latest publication. Property lookup takes two steps,
 * first the latest publication time and then the properties published at that time.
 */
package com.garnolor.one.onecfg.server.services.deployments.rest;

import com.garnolor.one.onecfg.server.api.rest.dto.Deployment;
import com.garnolor.one.onecfg.server.api.rest.dto.Properties;
import com.garnolor.one.onecfg.server.api.rest.dto.Property;
import com.garnolor.one.onecfg.server.services.deployments.DeploymentProxy;
import com.garnolor.one.onecfg.server.services.deployments.DeploymentService;
import com.garnolor.one.onecfg.server.services.property.PropertyService;

import java.time.OffsetDateTime;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequiredArgsConstructor
public class DeploymentController {

    private final DeploymentService deploymentService;

    private final PropertyService propertyService;

    /**
     * Returns null rather than an empty Properties when no publication time exists, so the
     * Deployment is built with null properties.
     */
    private Properties getLatestProperty(DeploymentProxy dep) {
        Optional<OffsetDateTime> version = propertyService.getLatestPublishedAt(dep.getId());
        if (version.isPresent()) {
            // Each map entry becomes a Property, so the key "timeout" with the value "30" gives
            // Property("timeout", "30"); the list follows the map's iteration order.
            Stream<Property> properties = propertyService
                    .getPublishedPropertiesForDeployment(dep.getId(), version.get())
                    .entrySet().stream()
                    .map(s -> new Property(s.getKey(), s.getValue()));
            return new Properties(version.get().toString(), properties.collect(Collectors.toList()));
        }
        return null;
    }

    @GetMapping("/v1/deployments/{uri}")
    public Deployment getDeployment(@PathVariable(required = false) String uri) {
        DeploymentProxy dep = deploymentService.getByUri(uri);
        // Non-public deployments answer 404 through ResourceNotFoundException instead of returning
        // their properties.
        if (!dep.getIsPublic()) {
            throw new ResourceNotFoundException();
        }
        return new Deployment(dep.getUri(), getLatestProperty(dep));

    }
}

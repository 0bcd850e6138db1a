/*
 * A Deployment that loads its related environment, module and credential list on first access.
 * Each result is kept in a field, so later calls reuse it without another repository query. The
 * repositories are supplied by DeploymentRepository when it builds the proxy, and the cached
 * values live as long as this instance.
 */
package com.garnolor.one.onecfg.server.services.deployments;

import com.garnolor.one.onecfg.server.db.tables.pojos.Deployment;
import com.garnolor.one.onecfg.server.db.tables.pojos.DeploymentCredentials;
import com.garnolor.one.onecfg.server.db.tables.pojos.Environment;
import com.garnolor.one.onecfg.server.services.credentials.DeploymentCredentialsRepository;

import java.util.List;

public class DeploymentProxy extends Deployment {

    private final EnvironmentRepository environmentRepository;
    private final ModuleRepository moduleRepository;
    private final DeploymentCredentialsRepository deploymentCredentialsRepository;

    private Environment environment;
    private com.garnolor.one.onecfg.server.db.tables.pojos.Module module;
    private List<DeploymentCredentials> deploymentCredentials;

    public DeploymentProxy(Deployment value,
                           EnvironmentRepository environmentRepository,
                           ModuleRepository moduleRepository,
                           DeploymentCredentialsRepository deploymentCredentialsRepository) {
        super(value);
        this.environmentRepository = environmentRepository;
        this.moduleRepository = moduleRepository;
        this.deploymentCredentialsRepository = deploymentCredentialsRepository;
    }

    public Environment getEnvironment() {
        // A null field means not yet loaded. If the repository itself returns null, the lookup
        // runs again on every call.
        if (environment == null) {
            this.environment = environmentRepository.getById(getEnvironmentId());
        }
        return environment;
    }

    public com.garnolor.one.onecfg.server.db.tables.pojos.Module getModule() {
        if (module == null) {
            this.module = moduleRepository.getById(getModuleId());
        }
        return module;
    }

    public List<DeploymentCredentials> getCredentials() {
        if (this.deploymentCredentials == null) {
            // Credentials are looked up by this deployment's own id. The returned list is kept as
            // is for later calls.
            this.deploymentCredentials = deploymentCredentialsRepository.findForDeploymentId(getId());
        }
        return deploymentCredentials;
    }
}

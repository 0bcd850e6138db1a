/*
 * Sits between callers and LogbackRepository and keeps replica sync state in step with logback
 * changes through ReplicaService. Publishing or changing the apply flag marks the deployment's
 * replicas outdated so they fetch again. Replica reports of an applied version, or of none, mark a
 * replica up to date. Most operations act on the deployment's newest non-deleted row.
 */
package com.garnolor.one.onecfg.server.services.logback;

import com.garnolor.one.onecfg.server.db.tables.pojos.AuthUser;
import com.garnolor.one.onecfg.server.db.tables.pojos.Logback;
import com.garnolor.one.onecfg.server.services.instance.ReplicaService;

import java.time.OffsetDateTime;

import org.springframework.stereotype.Service;

@Service
public class LogbackService {

    private final LogbackRepository logbackRepository;
    private final ReplicaService replicaService;

    public Logback getPublishedLogbackForDeployment(int deploymentId){
        return logbackRepository.getPublishedLogbackForDeployment(deploymentId);
    }

    /**
     * The version must be an ISO offset date-time, as produced by publishedAt.toString(); any
     * other text makes OffsetDateTime.parse throw.
     */
    public void versionApplied(int deploymentId, String replicaId, String version) {
        replicaService.setLogbackStateUpToDate(
                deploymentId,
                replicaId,
                OffsetDateTime.parse(version));
    }

    /**
     * A null timestamp records that the replica has no logback version applied.
     */
    public void nothingApplied(int deploymentId, String replicaId) {
        replicaService.setLogbackStateUpToDate(deploymentId, replicaId, null);
    }

    /**
     * The string id must parse as an int, or NumberFormatException is thrown.
     */
    public Logback getLatestForDeployment(String deploymentId) {
        return getLatestForDeployment(Integer.parseInt(deploymentId));
    }

    private Logback getLatestForDeployment(int deploymentId){
        return logbackRepository.getLogbackForDeployment(deploymentId);
    }

    /**
     * The write is skipped when the content is unchanged. Without this check, saving unchanged
     * text over a published row would still create a redundant DRAFT copy.
     */
    public void updateValue(int deploymentId, String input){
        Logback logback = logbackRepository.getLogbackForDeployment(deploymentId);
        if(logback == null || !logback.getContent().equals(input)) {
            logbackRepository.updateContent(deploymentId, input);
        }
    }

    /**
     * Needs an existing non-deleted row and flags the newest one, which may be a draft rather than
     * the published row; with no row, logback is null and the call throws.
     */
    public void setApply(int deploymentId, boolean apply){
        Logback logback = getLatestForDeployment(deploymentId);
        logbackRepository.setApply(logback.getId(), apply);
        replicaService.setLogbackOutdated(logback.getDeploymentId());
    }

    public void create(Logback input){
        logbackRepository.create(input);
    }

    /**
     * Publishes the newest non-deleted row, so a pending draft becomes the version served to
     * replicas; like setApply, it requires such a row to exist.
     */
    public void publish(String deploymentId, AuthUser user){
        Logback logback = getLatestForDeployment(deploymentId);
        logbackRepository.publish(logback.getId(), user);
        replicaService.setLogbackOutdated(logback.getDeploymentId());
    }

    public LogbackService(final LogbackRepository logbackRepository, final ReplicaService replicaService) {
        this.logbackRepository = logbackRepository;
        this.replicaService = replicaService;
    }
}

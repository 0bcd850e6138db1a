/*
 * Tracks each deployment replica's state by turning replica reports into repository updates and by
 * sweeping silent replicas on a schedule. Property reports are checked against the deployment's
 * publish history before being marked up to date; mismatches are logged and marked invalid. The
 * scheduled clean-up keeps the time of its previous run in a field and derives from the gap
 * between runs how long a silent replica is kept, first deleting the oldest and then marking the
 * rest UNKNOWN.
 */
package com.garnolor.one.onecfg.server.services.instance;

import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;
import com.garnolor.one.onecfg.server.db.enums.ReplicaLogbackState;
import com.garnolor.one.onecfg.server.db.enums.ReplicaPropertyState;
import com.garnolor.one.onecfg.server.db.enums.ReplicaState;
import com.garnolor.one.onecfg.server.services.deployments.DeploymentRepository;
import com.garnolor.one.onecfg.server.services.property.PropertyRepository;

import java.time.OffsetDateTime;

import lombok.RequiredArgsConstructor;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class ReplicaService {

    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(ReplicaService.class);

    private final ReplicaRepository replicaRepository;
    private final DeploymentRepository deploymentRepository;
    private final PropertyRepository propertyRepository;

    private OffsetDateTime lastCleanUp;

    /**
     * version must be an ISO-8601 date-time with offset, or parsing throws before any state
     * changes; it is accepted only if the deployment has a publication at exactly that timestamp.
     */
    public void propertiesApplied(int deploymentId, String instanceIdentifier, String version) {
        OffsetDateTime versionTimestamp = OffsetDateTime.parse(version);
        if (deploymentRepository.hasPublishedAt(deploymentId, versionTimestamp)) {
            setPropertyStateTo(deploymentId, instanceIdentifier, versionTimestamp, ReplicaPropertyState.UP_TO_DATE);
        } else {
            log.messageId("propertiesAppliedInvalidState")
                    .param("deploymentId", deploymentId)
                    .param("version", version)
                    .param("expectedVersion", propertyRepository.getLatestPublishedAtForDeploymentId(deploymentId))
                    .warn();
            // Only the property state changes here; the stored property version stays as it was.
            setStateToInvalid(deploymentId, instanceIdentifier);
        }
    }

    /**
     * The replica has no published properties to apply: its property state is UP_TO_DATE with no
     * version.
     */
    public void nothingToApply(int deploymentId, String instanceIdentifier) {
        replicaRepository.updatePropertyStateAndVersion(deploymentId, instanceIdentifier, ReplicaPropertyState.UP_TO_DATE, null);
    }

    private void setPropertyStateTo(int deploymentId, String instanceIdentifier, OffsetDateTime versionTimestamp, ReplicaPropertyState state) {
        replicaRepository.updatePropertyStateAndVersion(deploymentId, instanceIdentifier, state, versionTimestamp);
    }

    private void setStateToInvalid(int deploymentId, String instanceIdentifier) {
        replicaRepository.updatePropertyState(deploymentId, instanceIdentifier, ReplicaPropertyState.INVALID);
    }

    public void setOutdated(int deploymentId, String instanceIdentifier) {
        replicaRepository.updatePropertyState(deploymentId, instanceIdentifier, ReplicaPropertyState.OUTDATED);
    }

    /**
     * Applies to every replica of the deployment, not to one instance.
     */
    public void setLogbackOutdated(int deploymentId){
        replicaRepository.updateLogbackState(deploymentId, ReplicaLogbackState.OUTDATED);
    }

    public void heartbeatReceived(int deploymentId, String instanceIdentifier) {
        replicaRepository.updateLastHeartbeat(deploymentId, instanceIdentifier);
    }

    public void setLogbackStateUpToDate(int deploymentId, String instanceIdentifier, OffsetDateTime version) {
        replicaRepository.updateLogbackStateAndVersion(deploymentId, instanceIdentifier, ReplicaLogbackState.UP_TO_DATE, version);

    }

    @Scheduled(fixedRateString = "${garnolor.one.config-service.replica.clean-up.fix-rate-scheduled}")
    public void replicaCleanUpSchedule() {
        replicaCleanUpSchedule(OffsetDateTime.now());
    }

    // thresholds are multiples of the interval since the previous clean-up
    void replicaCleanUpSchedule(OffsetDateTime now) {
        // The first run only records its time, since there is no gap yet to derive thresholds
        // from.
        if (lastCleanUp != null) {
            // Subtracting the previous run's epoch milliseconds from now leaves the gap in
            // milliseconds; two runs a minute apart give 60000.
            long milliDiff = now.toInstant().minusMillis(lastCleanUp.toInstant().toEpochMilli()).toEpochMilli();
            // With a 60000 ms gap, replicas whose last heartbeat is at or before now minus 10
            // minutes are deleted; deleting first keeps the UNKNOWN pass from updating those rows.
            removeStaleReplicas(now.toInstant().minusMillis(milliDiff * 10).atOffset(now.getOffset()));
            // With the same gap, replicas silent for 3 minutes or more are marked UNKNOWN.
            setUnknownStateForStaleReplicas(now.toInstant().minusMillis(milliDiff * 3).atOffset(now.getOffset()));
        }
        // Recorded on every run, so the next run's thresholds follow the interval that actually
        // passed rather than the configured rate.
        setLastCleanUp(now);
    }

    /**
     * Public, so callers can set the previous run time that the next clean-up measures its gap
     * from.
     */
    public void setLastCleanUp(OffsetDateTime lastSCleanUp) {
        this.lastCleanUp = lastSCleanUp;
    }

    private void removeStaleReplicas(OffsetDateTime outdatedThreshold) {
        replicaRepository.findReplicasOlderThanHeartbeat(outdatedThreshold)
                .stream()
                .peek(r -> log.messageId("removeStaleReplicas").param("threshold", outdatedThreshold).param("replica", r.toString()).info())
                .forEach(i -> replicaRepository.delete(i.getId()));
    }

    private void setUnknownStateForStaleReplicas(OffsetDateTime outdatedThreshold) {
        replicaRepository.findReplicasOlderThanHeartbeat(outdatedThreshold)
                .stream()
                .peek(r -> log.messageId("setUnknown").param("threshold", outdatedThreshold).param("replica", r.toString()).info())
                .forEach(i -> replicaRepository.updateState(i.getDeploymentId(), i.getIdentifier(), ReplicaState.UNKNOWN));
    }
}

/*
 * Updates and queries replica rows with jOOQ on top of the CrudRepository base. Most updates match
 * one replica by deployment id plus instance identifier, while the logback update and the varargs
 * update touch every replica of the given deployments. A heartbeat refreshes a replica and
 * registers it when no row matches, and the heartbeat query lets callers find replicas that have
 * gone quiet. Each update runs at once, and its row count is ignored except in the heartbeat path.
 */
package com.garnolor.one.onecfg.server.services.instance;

import com.garnolor.one.onecfg.server.db.Tables;
import com.garnolor.one.onecfg.server.db.enums.ReplicaLogbackState;
import com.garnolor.one.onecfg.server.db.enums.ReplicaPropertyState;
import com.garnolor.one.onecfg.server.db.enums.ReplicaState;
import com.garnolor.one.onecfg.server.db.tables.pojos.Replica;
import com.garnolor.one.onecfg.server.db.tables.records.ReplicaRecord;
import com.garnolor.one.onecfg.server.i.repository.CrudRepository;

import java.time.OffsetDateTime;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.jooq.Configuration;
import org.springframework.stereotype.Repository;

@Repository
public class ReplicaRepository extends CrudRepository<Replica, ReplicaRecord, com.garnolor.one.onecfg.server.db.tables.Replica> {

    /**
     * Gives the base class the jOOQ configuration, a fresh REPLICA table instance, the pojo type
     * and ID as the key column.
     */
    public ReplicaRepository(Configuration jooqConfig) {
        super(jooqConfig, new com.garnolor.one.onecfg.server.db.tables.Replica(), Replica.class, Tables.REPLICA.ID);
    }

    /**
     * Sets the lifecycle state; if no row matches the deployment and identifier, nothing changes
     * and no error is raised.
     */
    public void updateState(int deploymentId, String instanceIdentifier, ReplicaState state) {
        getContext().update(Tables.REPLICA)
                .set(Tables.REPLICA.STATE, state)
                .where(Tables.REPLICA.DEPLOYMENT_ID.eq(deploymentId), Tables.REPLICA.IDENTIFIER.eq(instanceIdentifier))
                .execute();
    }

    public void updatePropertyState(int deploymentId, String instanceIdentifier, ReplicaPropertyState state) {
        getContext().update(Tables.REPLICA)
                .set(Tables.REPLICA.PROPERTY_STATE, state)
                .where(Tables.REPLICA.DEPLOYMENT_ID.eq(deploymentId), Tables.REPLICA.IDENTIFIER.eq(instanceIdentifier))
                .execute();
    }

    /**
     * Has no identifier filter, so every replica of the deployment gets the new logback state.
     */
    public void updateLogbackState(int deploymentId, ReplicaLogbackState state) {
        getContext().update(Tables.REPLICA)
                .set(Tables.REPLICA.LOGBACK_STATE, state)
                .where(Tables.REPLICA.DEPLOYMENT_ID.eq(deploymentId))
                .execute();
    }

    /**
     * Despite the name this sets PROPERTY_STATE, for all replicas of any listed deployment; the
     * int varargs are boxed into a list for the IN condition.
     */
    public void updateState(ReplicaPropertyState state, int... deploymentsId) {
        getContext().update(Tables.REPLICA)
                .set(Tables.REPLICA.PROPERTY_STATE, state)
                .where(Tables.REPLICA.DEPLOYMENT_ID.in(Arrays.stream(deploymentsId).boxed().collect(Collectors.toList())))
                .execute();
    }

    /**
     * State and version timestamp are written in one statement, so they change together; a null
     * timestamp clears the stored version.
     */
    public void updatePropertyStateAndVersion(int deploymentId, String instanceIdentifier, ReplicaPropertyState state, OffsetDateTime versionTimestamp) {
        getContext().update(Tables.REPLICA)
                .set(Tables.REPLICA.PROPERTY_STATE, state)
                .set(Tables.REPLICA.PROPERTY_VERSION_TIMESTAMP, versionTimestamp)
                .where(Tables.REPLICA.DEPLOYMENT_ID.eq(deploymentId), Tables.REPLICA.IDENTIFIER.eq(instanceIdentifier))
                .execute();
    }

    public void updateLogbackStateAndVersion(int deploymentId, String instanceIdentifier, ReplicaLogbackState state, OffsetDateTime versionTimestamp) {
        getContext().update(Tables.REPLICA)
                .set(Tables.REPLICA.LOGBACK_STATE, state)
                .set(Tables.REPLICA.LOGBACK_VERSION_TIMESTAMP, versionTimestamp)
                .where(Tables.REPLICA.DEPLOYMENT_ID.eq(deploymentId), Tables.REPLICA.IDENTIFIER.eq(instanceIdentifier))
                .execute();
    }

    /**
     * Sets RUNNING together with the new heartbeat time, so a replica earlier marked UNKNOWN
     * recovers on its next heartbeat.
     */
    public void updateLastHeartbeat(int deploymentId, String instanceIdentifier) {
        int changed = getContext().update(Tables.REPLICA)
                .set(Tables.REPLICA.STATE, ReplicaState.RUNNING)
                .set(Tables.REPLICA.LAST_HEARTBEAT, OffsetDateTime.now())
                .where(Tables.REPLICA.DEPLOYMENT_ID.eq(deploymentId), Tables.REPLICA.IDENTIFIER.eq(instanceIdentifier))
                .execute();
        // first heartbeat of an unknown replica registers it
        if (changed == 0) {
            // A new row starts RUNNING with property state PENDING; no logback state or version is
            // set here.
            create(new Replica()
                    .setState(ReplicaState.RUNNING)
                    .setPropertyState(ReplicaPropertyState.PENDING)
                    .setLastHeartbeat(OffsetDateTime.now())
                    .setDeploymentId(deploymentId)
                    .setIdentifier(instanceIdentifier));
        }
    }

    public List<Replica> findForDeploymentId(int deploymentId) {
        return getAllByConditions(Tables.REPLICA.DEPLOYMENT_ID.eq(deploymentId));
    }

    /**
     * The comparison is inclusive, so a replica whose heartbeat equals the threshold is returned.
     */
    public List<Replica> findReplicasOlderThanHeartbeat(OffsetDateTime heartbeat) {
        return getAllByConditions(Tables.REPLICA.LAST_HEARTBEAT.le(heartbeat));
    }
}

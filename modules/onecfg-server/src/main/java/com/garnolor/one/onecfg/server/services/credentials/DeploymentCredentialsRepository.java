/*
 * Data access for deployment credential rows through jOOQ, built on the generic CrudRepository and
 * keyed by the ID column. It adds lookups by fingerprint, description and deployment, plus
 * deletion by fingerprint. On create and update, a DuplicateKeyException is turned into a
 * ConstraintViolationException reported against the description field.
 */
package com.garnolor.one.onecfg.server.services.credentials;

import com.garnolor.one.onecfg.server.db.Tables;
import com.garnolor.one.onecfg.server.db.tables.pojos.DeploymentCredentials;
import com.garnolor.one.onecfg.server.db.tables.records.DeploymentCredentialsRecord;
import com.garnolor.one.onecfg.server.i.ConstraintViolationException;
import com.garnolor.one.onecfg.server.i.repository.CrudRepository;

import java.util.List;
import java.util.Optional;

import org.jooq.Configuration;
import org.jooq.DSLContext;
import org.jooq.impl.DSL;
import org.springframework.dao.DuplicateKeyException;
import org.springframework.stereotype.Repository;

@Repository
public class DeploymentCredentialsRepository extends CrudRepository<DeploymentCredentials, DeploymentCredentialsRecord, com.garnolor.one.onecfg.server.db.tables.DeploymentCredentials> {

    public DeploymentCredentialsRepository(Configuration jooqConfig) {
        super(jooqConfig, new com.garnolor.one.onecfg.server.db.tables.DeploymentCredentials(), DeploymentCredentials.class, Tables.DEPLOYMENT_CREDENTIALS.ID);
    }

    @Override
    public DeploymentCredentials create(DeploymentCredentials entity) {
        try {
            return super.create(entity);
        } catch (DuplicateKeyException ex) {
            // Any duplicate-key failure is reported this way, whichever unique column clashed;
            // other exceptions pass through unchanged.
            throw new ConstraintViolationException("Name must be unique", "description");
        }
    }

    @Override
    public void update(DeploymentCredentials entity) {
        try {
            super.update(entity);
        } catch (DuplicateKeyException ex) {
            throw new ConstraintViolationException("Name must be unique", "description");
        }
    }

    public Optional<DeploymentCredentials> findCertificateByFingerPrint(String fp) {
        DSLContext dslContext = getContext();
        // Case-insensitive: both the stored fingerprint and the argument are upper-cased, so
        // "ab12" matches "AB12". A null fp throws NullPointerException before the query runs, and
        // more than one matching row makes fetchOptionalInto throw.
        return dslContext.selectFrom(Tables.DEPLOYMENT_CREDENTIALS).where(DSL.upper(Tables.DEPLOYMENT_CREDENTIALS.KEY_FP).eq(fp.toUpperCase()))
                .fetchOptionalInto(DeploymentCredentials.class);
    }

    public Optional<DeploymentCredentials> findByDescription(String description) {
        DSLContext dslContext = getContext();
        // Exact, case-sensitive match; returns empty when no row has this description.
        return dslContext.selectFrom(Tables.DEPLOYMENT_CREDENTIALS).where(Tables.DEPLOYMENT_CREDENTIALS.DESCRIPTION.eq(description))
                .fetchOptionalInto(DeploymentCredentials.class);
    }

    public List<DeploymentCredentials> findForDeploymentId(int deploymentId) {
        // No filter on key type, so JWT and mTLS credentials are both returned; the list is empty
        // for a deployment without credentials.
        return getAllByConditions(Tables.DEPLOYMENT_CREDENTIALS.DEPLOYMENT_ID.eq(deploymentId));
    }

    public void deleteByFingerPrint(String publicKey) {
        // Unlike the finder above, this match is exact and case-sensitive, so the value must be
        // passed in its stored case. A value that matches no row deletes nothing and raises no
        // error.
        getContext().deleteFrom(tableInstance()).where(Tables.DEPLOYMENT_CREDENTIALS.KEY_FP.eq(publicKey)).execute();
    }

}

/*
 * jOOQ data access for deployments, built on CrudRepository with DEPLOYMENT.ID as the key. It adds
 * lookups that wrap rows in DeploymentProxy, handing over the module, environment and credential
 * repositories for lazy loading. It also adds a soft delete that sets the state and deletion time,
 * and a check for properties published at a given instant. Duplicate-key failures on create and
 * update become a uri ConstraintViolationException.
 */
package com.garnolor.one.onecfg.server.services.deployments;

import static com.garnolor.one.onecfg.server.db.Tables.DEPLOYMENT;
import static com.garnolor.one.onecfg.server.db.Tables.PROPERTY;

import com.garnolor.one.onecfg.server.db.enums.DeploymentState;
import com.garnolor.one.onecfg.server.db.tables.pojos.Deployment;
import com.garnolor.one.onecfg.server.db.tables.records.DeploymentRecord;
import com.garnolor.one.onecfg.server.i.ConstraintViolationException;
import com.garnolor.one.onecfg.server.i.repository.CrudRepository;
import com.garnolor.one.onecfg.server.services.credentials.DeploymentCredentialsRepository;

import java.time.OffsetDateTime;
import java.util.stream.Stream;

import org.jooq.Configuration;
import org.springframework.dao.DuplicateKeyException;
import org.springframework.stereotype.Repository;

@Repository
public class DeploymentRepository
        extends CrudRepository<Deployment, DeploymentRecord, com.garnolor.one.onecfg.server.db.tables.Deployment> {

    private final ModuleRepository moduleRepository;
    private final EnvironmentRepository environmentRepository;
    private final DeploymentCredentialsRepository deploymentCredentialsRepository;

    public DeploymentRepository(Configuration jooqConfig,
                                ModuleRepository moduleRepository,
                                EnvironmentRepository environmentRepository,
                                DeploymentCredentialsRepository deploymentCredentialsRepository) {
        super(jooqConfig, new com.garnolor.one.onecfg.server.db.tables.Deployment(), Deployment.class, DEPLOYMENT.ID);
        this.moduleRepository = moduleRepository;
        this.environmentRepository = environmentRepository;
        this.deploymentCredentialsRepository = deploymentCredentialsRepository;
    }

    private DeploymentProxy buildProxy(Deployment value) {
        return new DeploymentProxy(value, environmentRepository, moduleRepository, deploymentCredentialsRepository);
    }

    public boolean hasPublishedAt(int id, OffsetDateTime publishedAt) {
        // Counts the joined property rows of this deployment whose published time equals
        // publishedAt exactly. For example, two matching properties give a count of 2 and true.
        // Because the join is inner, a deployment without properties gives 0 and false.
        return getContext()
                .selectCount()
                .from(DEPLOYMENT)
                .innerJoin(PROPERTY).on(PROPERTY.DEPLOYMENT_ID.eq(DEPLOYMENT.ID))
                .where(DEPLOYMENT.ID.eq(id), PROPERTY.PUBLISHED_AT.eq(publishedAt))
                .fetchOne()
                .value1() > 0;
    }

    public void markAsDeleted(int id) {
        // Soft delete: the row stays, its state becomes DELETED and deleted_at is set to now. An
        // unknown id updates zero rows without raising an error.
        getContext().update(tableInstance())
                .set(DEPLOYMENT.STATE, DeploymentState.DELETED)
                .set(DEPLOYMENT.DELETED_AT, OffsetDateTime.now())
                .where(DEPLOYMENT.ID.eq(id))
                .execute();
    }

    public Stream<DeploymentProxy> findAllProxyExcept(int deploymentId, int offset, int limit) {
        // The excluded id is filtered out before offset and limit apply, so the offset counts only
        // the remaining rows, in the default order.
        return getContext().selectFrom(tableInstance())
                .where(DEPLOYMENT.ID.ne(deploymentId))
                .orderBy(getDefaultOrder())
                .offset(offset)
                .limit(limit)
                .fetchInto(clazz())
                .stream()
                .map(this::buildProxy);
    }

    public Stream<DeploymentProxy> findAllProxy(int offset, int limit) {
        // Paging is done by findAll, and each row on the page is then wrapped in a proxy.
        return findAll(offset, limit).stream().map(this::buildProxy);
    }


    public DeploymentProxy getByIdProxy(int id) {
        return buildProxy(getById(id));
    }

    @Override
    public Deployment create(Deployment entity) {
        try {
            return super.create(entity);
        } catch (DuplicateKeyException ex) {
            throw new ConstraintViolationException("Uri must be unique", "uri");
        }
    }

    @Override
    public void update(Deployment entity) {
        try {
            super.update(entity);
        } catch (DuplicateKeyException ex) {
            throw new ConstraintViolationException("Uri must be unique", "uri");
        }
    }

    public DeploymentProxy getByUriProxy(String uri) {
        // The argument is lowercased before an exact comparison, so callers may pass mixed case. A
        // null uri fails here. When no row matches, null is returned instead of an exception.
        Deployment dep = getOneByConditions(DEPLOYMENT.URI.eq(uri.toLowerCase()));
        if (dep == null) {
            return null;
        }
        return buildProxy(dep);
    }
}

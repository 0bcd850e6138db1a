/*
 * jOOQ data access for environments, built on CrudRepository with ENVIRONMENT.ID as the key. It
 * adds a case-insensitive lookup by name and a soft delete that only sets deleted_at.
 * Duplicate-key failures on create and update become a ConstraintViolationException on the name
 * field.
 */
package com.garnolor.one.onecfg.server.services.deployments;

import static com.garnolor.one.onecfg.server.db.Tables.ENVIRONMENT;

import com.garnolor.one.onecfg.server.db.tables.pojos.Environment;
import com.garnolor.one.onecfg.server.db.tables.records.EnvironmentRecord;
import com.garnolor.one.onecfg.server.i.ConstraintViolationException;
import com.garnolor.one.onecfg.server.i.repository.CrudRepository;

import java.time.OffsetDateTime;
import java.util.Optional;

import org.jooq.Configuration;
import org.springframework.dao.DuplicateKeyException;
import org.springframework.stereotype.Repository;

@Repository
public class EnvironmentRepository extends CrudRepository<Environment,
        EnvironmentRecord,
        com.garnolor.one.onecfg.server.db.tables.Environment> {

    public EnvironmentRepository(Configuration jooqConfig) {
        super(jooqConfig, new com.garnolor.one.onecfg.server.db.tables.Environment(),
                Environment.class, ENVIRONMENT.ID);
    }

    public Optional<Environment> findByName(String name) {
        // equalIgnoreCase matches regardless of case, so Prod finds prod. A null from
        // getOneByConditions becomes an empty Optional.
        return Optional.ofNullable(getOneByConditions(ENVIRONMENT.NAME.equalIgnoreCase(name)));
    }

    public void markAsDeleted(int id) {
        // Only deleted_at is set; no state column changes. An unknown id updates zero rows without
        // raising an error.
        getContext()
                .update(tableInstance())
                .set(ENVIRONMENT.DELETED_AT, OffsetDateTime.now())
                .where(ENVIRONMENT.ID.eq(id))
                .execute();
    }

    @Override
    public Environment create(Environment entity) {
        try {
            return super.create(entity);
        } catch (DuplicateKeyException ex) {
            throw new ConstraintViolationException("Environment name must be unique", "name");
        }
    }

    @Override
    public void update(Environment entity) {
        try {
            super.update(entity);
        } catch (DuplicateKeyException ex) {
            throw new ConstraintViolationException("Environment name must be unique", "name");
        }
    }
}

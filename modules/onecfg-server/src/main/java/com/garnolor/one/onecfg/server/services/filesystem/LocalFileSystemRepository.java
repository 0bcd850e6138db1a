/*
 * Stores local file system rows through the shared jOOQ CRUD base class and adds an exact-match
 * lookup by URI. Create and update apply two rules around the base call: a null allowed-roles
 * value is first replaced by an empty string, and a DuplicateKeyException is rethrown as a
 * ConstraintViolationException on the name field.
 */
package com.garnolor.one.onecfg.server.services.filesystem;

import com.garnolor.one.onecfg.server.db.Tables;
import com.garnolor.one.onecfg.server.db.tables.pojos.LocalFileSystem;
import com.garnolor.one.onecfg.server.db.tables.records.LocalFileSystemRecord;
import com.garnolor.one.onecfg.server.i.ConstraintViolationException;
import com.garnolor.one.onecfg.server.i.repository.CrudRepository;

import java.util.Optional;

import org.jooq.Configuration;
import org.jooq.Table;
import org.springframework.dao.DuplicateKeyException;
import org.springframework.stereotype.Repository;

@Repository
public class LocalFileSystemRepository extends CrudRepository<LocalFileSystem, LocalFileSystemRecord, com.garnolor.one.onecfg.server.db.tables.LocalFileSystem> {

    protected LocalFileSystemRepository(Configuration jooqConfig) {
        super(jooqConfig, new com.garnolor.one.onecfg.server.db.tables.LocalFileSystem(), LocalFileSystem.class, Tables.LOCAL_FILE_SYSTEM.ID);
    }

    /**
     * A null result from the condition lookup becomes an empty Optional; the match is exact, so
     * callers must pass the URI in the normalized form the service stores.
     */
    public Optional<LocalFileSystem> findByUri(String uri){
        return Optional.ofNullable(getOneByConditions(Tables.LOCAL_FILE_SYSTEM.URI.eq(uri)));
    }

    @Override
    public void update(LocalFileSystem entity) {
        // Keeps stored roles non-null because the service calls split on this string when mapping;
        // an empty string splits into a single empty role.
        if (entity.getAllowedRoles() == null){
            entity.setAllowedRoles("");
        }
        try {
            super.update(entity);
        } catch (DuplicateKeyException ex) {
            throw new ConstraintViolationException("Local file system name must be unique", "name");
        }
    }

    @Override
    public LocalFileSystem create(LocalFileSystem entity) {
        if (entity.getAllowedRoles() == null){
            entity.setAllowedRoles("");
        }
        try {
            return super.create(entity);
        } catch (DuplicateKeyException ex) {
            throw new ConstraintViolationException("Local file system name must be unique", "name");
        }
    }
}

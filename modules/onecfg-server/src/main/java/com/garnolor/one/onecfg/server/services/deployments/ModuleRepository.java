/*
 * Looks up and counts rows of the module table through the shared jOOQ CRUD base class, which is
 * built with the module table, its POJO type and its ID column. Name lookups ignore case, and the
 * emptiness check lets callers seed the table only once.
 */
package com.garnolor.one.onecfg.server.services.deployments;

import com.garnolor.one.onecfg.server.db.Tables;
import com.garnolor.one.onecfg.server.db.tables.pojos.Module;
import com.garnolor.one.onecfg.server.db.tables.records.ModuleRecord;
import com.garnolor.one.onecfg.server.i.repository.CrudRepository;

import java.util.Optional;

import org.jooq.Configuration;
import org.springframework.stereotype.Repository;

@Repository
public class ModuleRepository extends CrudRepository<Module, ModuleRecord, com.garnolor.one.onecfg.server.db.tables.Module> {

    public ModuleRepository(Configuration jooqConfig) {
        super(jooqConfig, new com.garnolor.one.onecfg.server.db.tables.Module(), Module.class, Tables.MODULE.ID);
    }

    public Optional<Module> findByName(String name) {
        // Matches the name without regard to case, so "Billing" finds a row stored as "billing"; a
        // null result from the base lookup becomes an empty Optional.
        return Optional.ofNullable(getOneByConditions(Tables.MODULE.NAME.equalIgnoreCase(name)));
    }

    public boolean isEmpty() {
        // True only when the base class reports a total row count of zero.
        return (totalCount().intValue() == 0);
    }
}

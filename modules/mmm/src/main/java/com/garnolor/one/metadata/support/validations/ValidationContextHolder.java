/*
 * Caches one InMemoryMeta per validation run id in a static set, so repeated calls for the same
 * run share one in-memory metadata instance. Each call first evicts entries created more than an
 * hour ago, then scans for the run id and, on a miss, builds and stores a new entry. The timestamp
 * is set only at creation, so an entry expires an hour after it was built even while still in use,
 * and the next call for that run gets a fresh InMemoryMeta.
 */
package com.garnolor.one.metadata.support.validations;

import com.garnolor.one.metadata.db.impl.tables.InMemoryMeta;
import com.garnolor.one.metadata.db.impl.tables.MmdDbTablesContainer;
import com.garnolor.one.metadata.intfc.Id;

import java.util.Date;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

import lombok.Data;
import lombok.RequiredArgsConstructor;

import org.jooq.DSLContext;

public final class ValidationContextHolder {

    private static final long DELETE_CONTEXT_OLDER_THAN = 3600 * 1000; //in ms => 1 hour

    private static final Set<InMemoryMetaForValidationRun> metasForRuns = new HashSet<>();


    public static synchronized InMemoryMeta getInMemoryMetaForRun(final Id runId, final DSLContext dsl, final MmdDbTablesContainer tablesContainer) {
        cleanOlderContext();
        // Linear scan by run id; a duplicate run id cannot be stored because the lookup and the
        // add below run under the same class lock.
        final Optional<InMemoryMetaForValidationRun> metaForRunId = metasForRuns.stream().filter(m -> m.getRunId().equals(runId)).findFirst();
        if (metaForRunId.isPresent())
            return metaForRunId.get().getMetaInMemory();
        else {
            final InMemoryMetaForValidationRun meta = createMetaForRun(runId, dsl, tablesContainer);
            // The set is a plain HashSet guarded by the class lock, so the check and the add
            // happen together.
            metasForRuns.add(meta);
            return meta.getMetaInMemory();
        }

    }

    private static InMemoryMetaForValidationRun createMetaForRun(final Id runId, final DSLContext dsl, final MmdDbTablesContainer tablesContainer) {
        // The timestamp is the creation time and is never refreshed by later lookups.
        return new InMemoryMetaForValidationRun(runId, new Date().getTime(), new InMemoryMeta(dsl, tablesContainer));
    }

    private static void cleanOlderContext() {
        final Long timeStampForDeleteOlderContexts = new Date().getTime() - DELETE_CONTEXT_OLDER_THAN;
        // The comparison is strict, so an entry exactly one hour old survives until the next call.
        metasForRuns.removeIf(meta -> meta.getTimeStamp() < timeStampForDeleteOlderContexts);
    }

    @Data
    @RequiredArgsConstructor
    static final class InMemoryMetaForValidationRun {

        private final Id runId;

        private final long timeStamp;

        private final InMemoryMeta metaInMemory;

    }
}

/*
 * Stores compare sessions in the database and answers lookups against them. A new session gets a
 * random id and a creation time. A lookup treats the latest recorded use, or else the creation
 * time, as the session's last activity and rejects it once that is older than the expiration
 * window. A use row is written only when the last one is older than the mark-use interval. A
 * scheduled job takes a lock and deletes sessions untouched within the pruning window, together
 * with their per-node compare rows and use rows. The three durations are checked once at startup,
 * and pruning is raised to expiration when it is shorter.
 */
package com.garnolor.one.metadata.db.impl;

import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;
import com.garnolor.one.lock.Extendable;
import com.garnolor.one.lock.ExtendableLock;
import com.garnolor.one.metadata.db.DbSource;
import com.garnolor.one.metadata.db.impl.tables.CompareSessionTable;
import com.garnolor.one.metadata.db.impl.tables.CompareSessionUseTable;
import com.garnolor.one.metadata.db.impl.tables.MmdDbTablesContainer;
import com.garnolor.one.metadata.db.impl.tables.NodeCompareDbTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDbTables;
import com.garnolor.one.metadata.error.CoreRuntimeException;
import com.garnolor.one.metadata.md.intfc.compare.ComparedInput;
import com.garnolor.one.metadata.md.intfc.transaction.CompareSessionInfo;

import java.time.Duration;
import java.time.Instant;
import java.util.Collection;
import java.util.UUID;

import javax.annotation.PostConstruct;

import lombok.RequiredArgsConstructor;

import org.jooq.DSLContext;
import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Select;
import org.jooq.impl.DSL;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.scheduling.annotation.Scheduled;

@RequiredArgsConstructor
public class CompareSessionRegistryProviderImpl implements CompareSessionRegistryProvider {
    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(CompareSessionRegistryProviderImpl.class);

    private final MmdDbTablesContainer tablesContainer;
    private final DbSource dbSource;
    private final ExtendableLock lock;

    /**
     * Duration for how long after use should their use mark be updated
     */
    @Value("${garnolor.one.compare.session.mark-use:1m}")
    private Duration markUse;

    /**
     * Duration for how long will the compare session be valid
     */
    @Value("${garnolor.one.compare.session.expiration:12h}")
    private Duration expiration;

    /**
     * Duration for how long after creation can the compare sessions be pruned
     */
    @Value("${garnolor.one.compare.session.pruning.after:24h}")
    private Duration pruning;

    /**
     * Runs once after injection, before any lookup or pruning uses the durations. The first check
     * only logs a warning. Because use rows are written at most once per mark-use interval, the
     * stored last use can trail real use by up to mark-use. The defaults pass: 1m times 2 is at
     * most 12h.
     */
    @PostConstruct
    void checkParams() {
        if (markUse.multipliedBy(2).compareTo(expiration) > 0) {
            log.messageId("compare-session-param")
                    .param("message", "Invalid combination of parameters.")
                    .param("check", "mark-use * 2 <= expiration")
                    .param("mark-use", markUse)
                    .param("expiration", expiration)
                    .warn();
        }
        if (expiration.compareTo(pruning) > 0) {
            log.messageId("compare-session-param")
                    .param("message", "Invalid combination of parameters.")
                    .param("check", "expiration <= after")
                    .param("expiration", expiration)
                    .param("after", pruning)
                    .warn();
            // With pruning below expiration, prune could delete a session that getSession still
            // accepts. For example, expiration 12h with pruning 6h becomes 12h, so the prune
            // cutoff is never later than the expiry cutoff.
            pruning = expiration;
        }
    }

    @Override
    public CompareSessionRegistryImpl createRegistry(DSLContext dsl) {
        return new CompareSessionRegistryImpl(dsl);
    }

    @Override
    @Scheduled(fixedDelayString = "#{T(org.springframework.boot.convert.DurationStyle).detectAndParse('${garnolor.one.compare.session.pruning.interval:15m}')}")
    public void sessionPruning() {
        log.actionId("compare-session-pruning-scheduled").groupId().run(() -> {
            // tryLock does not wait, so if the lock is held this run is skipped and the next
            // scheduled run tries again.
            if (!lock.tryLock()) {
                log.messageId("compare-session-pruning-skip")
                        .param("message", "Pruning was skipped because the lock could not be acquired.")
                        .debug();
                return;
            }
            try {
                dbSource.processInDsl(dsl -> {
                    CompareSessionRegistryImpl registry = createRegistry(dsl);
                    // The lock's Extendable is handed over so prune can extend the lock after each
                    // node table while it works through them.
                    registry.prune(lock.getExtendable());
                });
            } finally {
                // Releases the lock even when prune or the DSL processing throws.
                lock.unlock();
            }
        }).debug();
    }

    @RequiredArgsConstructor
    public class CompareSessionRegistryImpl implements CompareSessionRegistry {
        private final DSLContext dsl;

        /**
         * These two initialisers read the outer tablesContainer once, when the registry is
         * created.
         */
        private final CompareSessionTable compareSessionTable = tablesContainer.getCompareSessionTable();
        private final CompareSessionUseTable compareSessionUseTable = tablesContainer.getCompareSessionUseTable();

        @Override
        public CompareSessionInfo registerCompareSession(ComparedInput comparedNodes) {
            CompareSessionInfo.CompareSessionId id = CompareSessionInfo.CompareSessionId.fromString(UUID.randomUUID().toString());

            Instant now = Instant.now();

            // No use row is written here, so the created value serves as the last use until the
            // first mark in getSession.
            dsl.insertInto(compareSessionTable,
                            compareSessionTable.getIdField(),
                            compareSessionTable.getNodeField(),
                            compareSessionTable.getLeftVersionRequirementField(),
                            compareSessionTable.getRightVersionRequirementField(),
                            compareSessionTable.getCreatedField())
                    .values(id,
                            comparedNodes.getNode().getName(),
                            comparedNodes.getLeftVersion(),
                            comparedNodes.getRightVersion(),
                            now)
                    .execute();

            // The type request is returned but never stored, so getSession later returns null in
            // its place.
            return new CompareSessionInfo(id,
                    comparedNodes.getTypeRequest(),
                    comparedNodes.getLeftVersion(),
                    comparedNodes.getRightVersion());
        }

        @Override
        public CompareSessionInfo getSession(CompareSessionInfo.CompareSessionId sessionId) {
            Instant now = Instant.now();
            // A null expiration gives Instant.MIN, so no session can count as expired.
            Instant expired = (CompareSessionRegistryProviderImpl.this.expiration == null) ? Instant.MIN : now.minus(CompareSessionRegistryProviderImpl.this.expiration);

            // Correlated subquery giving the newest use time for the outer session row; it is null
            // when the session has no use rows yet.
            Field<Instant> lastUsedField = DSL.select(DSL.max(compareSessionUseTable.getLastUsedField())).from(compareSessionUseTable)
                    .where(compareSessionUseTable.getCompareSessionIdField().eq(compareSessionTable.getIdField())).asField("last_used");
            var record = dsl.select(compareSessionTable.getIdField(),
                    compareSessionTable.getLeftVersionRequirementField(),
                    compareSessionTable.getRightVersionRequirementField(),
                    compareSessionTable.getCreatedField(),
                    lastUsedField).from(compareSessionTable).where(compareSessionTable.getIdField().eq(sessionId)).fetchOptional()
                    .orElseThrow(() -> CoreRuntimeException.exception()
                            .message("No compare session found with the given id.")
                            .additionalInfo("compareSessionId", sessionId.asString())
                            .code("COMPARE_SESSION_UNAVAILABLE")
                            .reason("NOT_FOUND")
                            .build());
            // Example: created 08:00, no use rows, expiration 12h, now 21:00. Then expired is
            // 09:00, lastUsed is 08:00, which is before it, so EXPIRED is thrown.
            Instant lastUsed = (record.value5() == null ? record.value4() : record.value5());
            if (lastUsed.isBefore(expired)) {
                throw CoreRuntimeException.exception()
                        .message("The compare session with the given id is expired.")
                        .additionalInfo("compareSessionId", sessionId.asString())
                        .code("COMPARE_SESSION_UNAVAILABLE")
                        .reason("EXPIRED")
                        .build();
            }

            // Example with markUse 1m and lastUsed 10:00:00: a call at 10:00:30 writes nothing,
            // while one at 10:01:30 inserts a new row. Rows are appended rather than updated, and
            // the MAX subquery picks the newest.
            if (CompareSessionRegistryProviderImpl.this.markUse != null
                    && lastUsed.plus(CompareSessionRegistryProviderImpl.this.markUse).isBefore(now)) {
                dsl.insertInto(compareSessionUseTable)
                        .columns(compareSessionUseTable.getCompareSessionIdField(), compareSessionUseTable.getLastUsedField())
                        .values(record.value1(), now)
                        .execute();
            }

            return new CompareSessionInfo(record.value1(), null, record.value2(), record.value3());
        }

        @Override
        public void prune(Extendable extendable) {
            // A null pruning gives Instant.MIN, so the created < expired filter matches nothing.
            Instant expired = (CompareSessionRegistryProviderImpl.this.pruning == null) ? Instant.MIN : Instant.now().minus(CompareSessionRegistryProviderImpl.this.pruning);

            // Picks sessions created before the cutoff that have no use row at or after it.
            // Example: pruning 24h and now day2 12:00 give a cutoff of day1 12:00. A session
            // created day1 08:00 and last used day1 14:00 is kept; one last used day1 10:00 is
            // selected.
            Select<Record1<CompareSessionInfo.CompareSessionId>> expiredSessionIds = DSL.select(compareSessionTable.getIdField())
                    .from(compareSessionTable)
                    .leftAntiJoin(compareSessionUseTable).on(compareSessionTable.getIdField().eq(compareSessionUseTable.getCompareSessionIdField()),
                            compareSessionUseTable.getLastUsedField().greaterOrEqual(expired))
                    .where(compareSessionTable.getCreatedField().lessThan(expired));

            // The count only decides whether to delete and is logged. Each delete below re-runs
            // the selection as its own subquery against the fixed cutoff.
            int expiredCount = dsl.fetchCount(expiredSessionIds);

            if (expiredCount > 0) {
                log.messageId("compare-session-pruning")
                        .param("message", "There are compare sessions to prune.")
                        .param("pruning-session-count", expiredCount)
                        .debug();

                Collection<NodeDbTables> tablesForNodes = tablesContainer.getTablesForNodes();
                // Node compare rows go first because the subquery reads the session table; once
                // session rows are deleted, it would match nothing.
                for (NodeDbTables nodeDbTables : tablesForNodes) {
                    NodeCompareDbTable compareTable = nodeDbTables.getCompareTable();
                    dsl.deleteFrom(compareTable).where(compareTable.getSessionIdField().in(expiredSessionIds)).execute();

                    extendable.extend();
                }

                dsl.deleteFrom(compareSessionTable).where(compareSessionTable.getIdField().in(expiredSessionIds)).execute();
                // Must follow the session delete, since it removes every use row whose session id
                // no longer exists, including orphans left by earlier sessions.
                dsl.deleteFrom(compareSessionUseTable).where(compareSessionUseTable.getCompareSessionIdField()
                        .notIn(DSL.select(compareSessionTable.getIdField()).from(compareSessionTable))).execute();

                log.messageId("compare-session-pruning-finished")
                        .param("message", "Compare session pruning finished.")
                        .debug();
            } else {
                log.messageId("compare-session-pruning-none")
                        .param("message", "There are no expired compare sessions to prune.")
                        .debug();
            }
        }
    }
}

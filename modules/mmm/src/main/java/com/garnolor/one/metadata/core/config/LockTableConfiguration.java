/*
 * Creates the database table that holds the distributed locks and builds the LockRegistry on top
 * of it. After injection, initLockTable runs createLockTable through dbSource, dropping the table
 * first only when asked. The lockRegistry bean points a DbLockRepository at the same
 * prefix-plus-"lock" name, so the table has to exist before locks are used. The class is marked
 * non-lazy so that this setup happens at startup.
 */
package com.garnolor.one.metadata.core.config;

import com.garnolor.one.lock.DbLockRepository;
import com.garnolor.one.lock.DefaultLockRegistry;
import com.garnolor.one.lock.LockRegistry;
import com.garnolor.one.metadata.db.DbSource;

import java.time.Duration;

import javax.annotation.PostConstruct;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;
import lombok.experimental.FieldDefaults;
import lombok.experimental.NonFinal;
import lombok.extern.slf4j.Slf4j;

import org.jooq.DSLContext;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Lazy;

@Configuration
@Slf4j
@Lazy(value = false)
@RequiredArgsConstructor
@FieldDefaults(level = AccessLevel.PRIVATE, makeFinal = true)
public class LockTableConfiguration {
    DbSource dbSource;

    @NonFinal
    @Value("${garnolor.distributed-lock.table-prefix}")
    String lockTablePrefix;

    /**
     * Null when the property is absent; only an explicit true drops the table, so existing lock
     * rows are kept by default.
     */
    @NonFinal
    @Value("${garnolor.one.mmm.drop-first:#{null}}")
    Boolean dropFirst;

    @PostConstruct
    void initLockTable() {
        dbSource.processInDsl(this::createLockTable);
    }

    /**
     * The distributed locks live in the lock table created above; a lock not extended for the time-to-live is free.
     */
    @Bean
    LockRegistry lockRegistry(DSLContext dsl, @Value("${garnolor.distributed-lock.time-to-live:60s}") Duration timeToLive) {
        // The table name must match the one built in createLockTable, otherwise the repository
        // would point at a table that was never created.
        return new DefaultLockRegistry(new DbLockRepository(dsl, lockTablePrefix + "lock", DbLockRepository.DEFAULT_REGION, timeToLive));
    }

    private void createLockTable(DSLContext dsl) {
        String lockTableName = lockTablePrefix + "lock";

        if (Boolean.TRUE.equals(dropFirst)) {
            dsl.dropTableIfExists(lockTableName).execute();
            log.debug("Lock table {} dropped.", lockTableName);
        }

        log.info("Creating table {} if not exists", lockTableName);
        // Rows are keyed by lock_key and region together, so the same key can appear once per
        // region; IF NOT EXISTS leaves an existing table and its rows untouched.
        dsl.createTableIfNotExists(lockTableName)
                .column("lock_key", SQLDataType.VARCHAR(36).nullable(false))
                .column("region", SQLDataType.VARCHAR(100).nullable(false))
                .column("client_id", SQLDataType.VARCHAR(36))
                .column("created_date", SQLDataType.INSTANT.nullable(false))
                .column("heart_beat", SQLDataType.INSTANT.nullable(false))
                .column("data", SQLDataType.VARCHAR(255))
                .constraints(DSL.primaryKey("lock_key", "region"))
                .execute();
    }
}

/*
 * Stores distributed locks and their attached objects as rows keyed by lock key and region, using
 * jOOQ. Acquire first tries to claim an existing row by update and only then inserts a new one.
 * Ownership is the random client id and liveness is a heart beat newer than now minus the
 * time-to-live. Objects are kept as strings, JSON-encoded with Jackson unless they already are
 * strings, and survive release. deleteReleased removes only rows that are neither live nor
 * carrying data.
 */
package com.garnolor.one.lock;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.time.Duration;
import java.time.Instant;
import java.util.UUID;

import org.jooq.Condition;
import org.jooq.DSLContext;
import org.jooq.Field;
import org.jooq.Record;
import org.jooq.Table;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;

/**
 * {@link LockRepository} over the lock table (lock_key, region, client_id, created_date, heart_beat, data). A row
 * is acquired while its client_id is set and its heart_beat is younger than the time-to-live; released rows keep
 * their data. Each repository instance is one client.
 */
public class DbLockRepository implements LockRepository {

    public static final String DEFAULT_REGION = "DEFAULT";

    private static final Field<String> LOCK_KEY = DSL.field(DSL.name("lock_key"), SQLDataType.VARCHAR(36));
    private static final Field<String> REGION = DSL.field(DSL.name("region"), SQLDataType.VARCHAR(100));
    private static final Field<String> CLIENT_ID = DSL.field(DSL.name("client_id"), SQLDataType.VARCHAR(36));
    private static final Field<Instant> CREATED_DATE = DSL.field(DSL.name("created_date"), SQLDataType.INSTANT);
    private static final Field<Instant> HEART_BEAT = DSL.field(DSL.name("heart_beat"), SQLDataType.INSTANT);
    private static final Field<String> DATA = DSL.field(DSL.name("data"), SQLDataType.VARCHAR(255));

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final DSLContext dsl;
    private final Table<Record> table;
    private final String region;
    private final Duration timeToLive;
    /**
     * Generated once per instance, so two repositories in the same process are different owners of
     * the same row.
     */
    private final String clientId = UUID.randomUUID().toString();

    public DbLockRepository(DSLContext dsl, String tableName, String region, Duration timeToLive) {
        this.dsl = dsl;
        this.table = DSL.table(DSL.name(tableName));
        this.region = region;
        this.timeToLive = timeToLive;
    }

    /**
     * The same key in another region is a separate row and a separate lock.
     */
    private Condition row(String lockId) {
        return LOCK_KEY.eq(lockId).and(REGION.eq(region));
    }

    private Condition mine() {
        return CLIENT_ID.eq(clientId);
    }

    /**
     * A row without client id is never live. Example: with a 30 s time-to-live and now at t=100 s,
     * the heart beat must be later than t=70 s.
     */
    private Condition live(Instant now) {
        return CLIENT_ID.isNotNull().and(HEART_BEAT.gt(now.minus(timeToLive)));
    }

    @Override
    public boolean isAcquired(String lockId) {
        return dsl.fetchExists(table, row(lockId).and(mine()).and(live(Instant.now())));
    }

    @Override
    public void release(String lockId) {
        // Clears only the owner; heart beat and data stay. When another client holds the row,
        // nothing is updated.
        dsl.update(table).set(CLIENT_ID, (String) null).where(row(lockId).and(mine())).execute();
    }

    @Override
    public boolean acquire(String lockId) {
        // One instant serves both the liveness check and the stored heart beat, so a fresh claim
        // is live for the whole time-to-live.
        Instant now = Instant.now();
        // taken over when free, expired or already ours
        int updated = dsl.update(table)
                .set(CLIENT_ID, clientId)
                .set(HEART_BEAT, now)
                .where(row(lockId).and(mine().or(live(now).not())))
                .execute();
        // A matched row was free, expired or already ours and is now ours with a fresh heart beat.
        if (updated > 0) {
            return true;
        }
        // No row matched: either there is none, or another client holds it live. In the second
        // case the insert conflicts and does nothing, giving 0 and so false. Of two clients
        // inserting at once, only one insert counts.
        return dsl.insertInto(table, LOCK_KEY, REGION, CLIENT_ID, CREATED_DATE, HEART_BEAT)
                .values(lockId, region, clientId, now, now)
                .onConflictDoNothing()
                .execute() > 0;
    }

    @Override
    public <T> T getObject(String lockId, Class<T> valueType) {
        // Null both when there is no row and when the row has no data.
        String data = dsl.select(DATA).from(table).where(row(lockId)).fetchOne(DATA);
        // Null is returned for any type. Strings are stored raw, so they are returned without
        // parsing.
        if (data == null || valueType == String.class) {
            return valueType.cast(data);
        }
        try {
            return MAPPER.readValue(data, valueType);
        } catch (JsonProcessingException e) {
            throw new IllegalStateException("Object of lock " + lockId + " is not a " + valueType.getName(), e);
        }
    }

    @Override
    public void setObject(String lockId, Object object) {
        String data;
        try {
            // A String is stored raw, so reading it back with any other value type parses that
            // text as JSON.
            data = object == null || object instanceof String ? (String) object : MAPPER.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException("Object of lock " + lockId + " cannot be stored", e);
        }
        // Data is written regardless of who holds the lock. When no row exists, one is inserted
        // without client id, so it stays free to acquire.
        if (dsl.update(table).set(DATA, data).where(row(lockId)).execute() == 0) {
            Instant now = Instant.now();
            dsl.insertInto(table, LOCK_KEY, REGION, CREATED_DATE, HEART_BEAT, DATA)
                    .values(lockId, region, now, now, data)
                    .onConflictDoNothing()
                    .execute();
        }
    }

    @Override
    public boolean heartBeat(String lockId) {
        return extend(lockId);
    }

    @Override
    public boolean extend(String lockId) {
        // Checks ownership only, not liveness: an expired lock is renewed as long as no other
        // client has taken it over.
        return dsl.update(table).set(HEART_BEAT, Instant.now()).where(row(lockId).and(mine())).execute() > 0;
    }

    @Override
    public void deleteReleased() {
        // Keeps live rows and rows with data in this region.
        dsl.deleteFrom(table)
                .where(REGION.eq(region).and(live(Instant.now()).not()).and(DATA.isNull()))
                .execute();
    }

    @Override
    public void close() {
        // Releases every lock this client holds in its region, keeping their data.
        dsl.update(table).set(CLIENT_ID, (String) null).where(REGION.eq(region).and(mine())).execute();
    }
}

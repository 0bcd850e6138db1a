/*
 * Maps the _Migrations table with jOOQ and runs the queries that track migrations keyed by an
 * mmd_hcn number, which is also the primary key. Rows are inserted either as PENDING, due at once
 * or after a delay, or directly as DONE. The update methods then move rows between states, and the
 * read methods return them as MigrationRecord lists or as bare HCN lists. Whether a PENDING row is
 * due is decided at query time: migrate_at is compared with the JVM clock, and a null migrate_at
 * counts as due. Every method takes the caller's DSLContext, so the caller owns the transaction.
 */
package com.garnolor.one.metadata.db.impl.tables;

import com.garnolor.one.exceptionhandling.StackTraceFormatter;
import com.garnolor.one.metadata.md.intfc.selector.Order;
import com.garnolor.one.metadata.mmd.impl.migration.FindMigrationQuery;
import com.garnolor.one.metadata.mmd.impl.migration.MigrationRecord;
import com.garnolor.one.metadata.mmd.impl.migration.MigrationState;

import java.time.Duration;
import java.time.OffsetDateTime;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;

import lombok.Getter;

import org.jooq.Condition;
import org.jooq.DSLContext;
import org.jooq.Name;
import org.jooq.Record;
import org.jooq.ResultQuery;
import org.jooq.SelectConditionStep;
import org.jooq.TableField;
import org.jooq.impl.DSL;
import org.jooq.impl.EnumConverter;

import static org.jooq.impl.DSL.max;
import static org.jooq.impl.SQLDataType.BIGINT;
import static org.jooq.impl.SQLDataType.OFFSETDATETIME;
import static org.jooq.impl.SQLDataType.VARCHAR;

public class MigrationsTable extends JooqTable<MigrationsTable> {

    /**
     * One limit drives three things: the error_description column length, the formatter cap, and
     * the substring cut in updateMigrationStateQuery, so all three stay equal.
     */
    private static final int ERROR_DESCRIPTION_MAX_LENGTH = 4000;

    /**
     * Turns a Throwable into text built with maxSize set to the column limit and the given marker
     * where the trace is cut.
     */
    private static final StackTraceFormatter ERROR_FORMATTER = StackTraceFormatter.builder().maxSize(ERROR_DESCRIPTION_MAX_LENGTH).truncatedMarker("... truncated ...").build();

    private static final Name TABLE_NAME = DSL.name("_Migrations");
    private static final String MMD_HCN_COLUMN_NAME = "mmd_hcn";
    private static final String MIGRATION_STATE_COLUMN_NAME = "migration_state";
    private static final String MIGRATION_MIGRATE_AT_COLUMN_NAME = "migrate_at";
    private static final String ERROR_DESCRIPTION_COLUMN_NAME = "error_description";

    /**
     * Primary key column, so a second insert with an HCN that already exists is rejected by the
     * database.
     */
    @Getter
    private final TableField<Record, Long> mmdHcnField = createField(MMD_HCN_COLUMN_NAME,
            BIGINT.length(255).nullable(false)
    );

    @Getter
    private final TableField<Record, MigrationState> migrationStateField = createField(MIGRATION_STATE_COLUMN_NAME,
            VARCHAR.nullable(false).asConvertedDataType(new EnumConverter(String.class, MigrationState.class)));

    /**
     * Nullable; the due-migration queries below treat a null value as due immediately.
     */
    @Getter
    private final TableField<Record, OffsetDateTime> migrateAtField = createField(MIGRATION_MIGRATE_AT_COLUMN_NAME, OFFSETDATETIME);

    @Getter
    private final TableField<Record, String> errorDescriptionField = createField(ERROR_DESCRIPTION_COLUMN_NAME, VARCHAR.length(ERROR_DESCRIPTION_MAX_LENGTH).nullable(true));

    public MigrationsTable(CommonFieldTypeProvider commonFieldTypeProvider) {
        this(TABLE_NAME, null, commonFieldTypeProvider);
    }

    /**
     * Shared by the public table and by aliases; aliased is null only for the base table.
     */
    private MigrationsTable(Name name, MigrationsTable aliased, CommonFieldTypeProvider commonFieldTypeProvider) {
        super(name, aliased, commonFieldTypeProvider);
        createPrimaryKey(mmdHcnField);
    }

    @SuppressWarnings("unused")
    public int countMigrationsInState(DSLContext dsl, MigrationState... states) {
        // The empty where() lets the state filter be appended with and(); when states is null no
        // filter is added and every row is counted.
        SelectConditionStep<Record> countSelect = dsl.selectFrom(this).where();

        if (states != null) {
            countSelect = countSelect.and(migrationStateField.in(states));
        }

        return dsl.fetchCount(countSelect);
    }

    /**
     * PENDING with no migrate_at, so both getMigrationsHCNsToExecute and getLastModelVersion see
     * the row straight away.
     */
    public void insertInitialMigrationQuery(DSLContext dsl, Long hcn) {
        dsl.insertInto(this)
                .columns(mmdHcnField, migrationStateField)
                .values(hcn, MigrationState.PENDING)
                .execute();
    }

    /**
     * Recorded as already DONE, so the row never appears among pending migrations.
     */
    public void insertCommandsMigration(DSLContext dsl, Long hcn) {
        dsl.insertInto(this)
                .columns(mmdHcnField, migrationStateField)
                .values(hcn, MigrationState.DONE)
                .execute();
    }

    /**
     * Delays the start: with a 5-minute timeout inserted at 12:00, migrate_at is 12:05. Until then
     * the row shows only in getPlannedMigrations; afterwards it shows in
     * getMigrationsHCNsToExecute.
     */
    public void insertUserMigrationQuery(DSLContext dsl, Long hcn, Duration startMigrationTimeout) {
        dsl.insertInto(this)
                .columns(mmdHcnField, migrationStateField, migrateAtField)
                .values(hcn, MigrationState.PENDING, OffsetDateTime.now().plus(startMigrationTimeout))
                .execute();
    }

    /**
     * Formats the stack trace and delegates to the String overload, which also applies the length
     * cut.
     */
    public void updateMigrationStateQuery(DSLContext dsl, Long hcn, MigrationState state, Throwable e) {
        updateMigrationStateQuery(dsl, hcn, state, ERROR_FORMATTER.stackTraceToString(e));
    }

    /**
     * A null description clears the column; otherwise at most the first 4000 characters are kept,
     * e.g. a 4500-character text is cut to characters 0 to 3999, while a 100-character text is
     * stored unchanged.
     */
    public void updateMigrationStateQuery(DSLContext dsl, Long hcn, MigrationState state, String errorDescription) {
        dsl.update(this)
                .set(migrationStateField, state)
                .set(errorDescriptionField, errorDescription == null ? null : errorDescription.substring(0, Math.min(errorDescription.length(), ERROR_DESCRIPTION_MAX_LENGTH)))
                .where(mmdHcnField.eq(hcn))
                .execute();
    }

    /**
     * Sorts by HCN descending only when the order is DESC; any other value, null included, sorts
     * ascending. LIMIT is added only when a limit is set.
     */
    public List<MigrationRecord> findMigrationRecords(DSLContext dsl, FindMigrationQuery query) {
        var l = dsl.selectFrom(this)
                .where(applyFilters(query))
                .orderBy(Objects.equals(query.getOrder(), Order.DESC) ? mmdHcnField.desc() : mmdHcnField.asc());

        if (query.getLimit() != null) {
            return resultQuery(l.limit(query.getLimit()));
        }
        return resultQuery(l);
    }

    private List<MigrationRecord> resultQuery(ResultQuery<Record> result) {
        return result.stream().map(migrationConverter()).collect(Collectors.toList());
    }

    /**
     * With an empty state list no condition is produced, and where() with an empty array matches
     * all rows.
     */
    private Condition[] applyFilters(FindMigrationQuery query) {
        Set<Condition> conditions = new HashSet<>();
        if (!query.getStates().isEmpty()) {
            conditions.add(migrationStateField.in(query.getStates()));
        }
        return conditions.toArray(Condition[]::new);
    }

    /**
     * Unlike the overloads above, this leaves error_description as it was.
     */
    public void updateMigrationStateQuery(DSLContext dsl, Long hcn, MigrationState state) {
        dsl.update(this).set(migrationStateField, state).where(mmdHcnField.eq(hcn)).execute();
    }

    /**
     * Returns the highest HCN above currentModelHCN that is DONE or due PENDING, else
     * currentModelHCN itself. E.g. current 10 with rows 12 DONE and 15 PENDING due tomorrow gives
     * 12; with only row 15 the result is 10.
     */
    public long getLastModelVersion(DSLContext dsl, Long currentModelHCN) {
        Condition hcnInFuture = mmdHcnField.greaterThan(currentModelHCN);

        Condition wasMigratedOnDifferentNode = migrationStateField.eq(MigrationState.DONE);

        // The isNull branch is needed because an SQL comparison with null is never true, so rows
        // inserted without migrate_at would otherwise be skipped.
        Condition shouldBeMigratedTo = migrationStateField.eq(MigrationState.PENDING).and(migrateAtField.lessThan(OffsetDateTime.now()).or(migrateAtField.isNull()));

        var modelMaxHCN =
                dsl.select(max(mmdHcnField)).from(this)
                        .where(hcnInFuture.and(wasMigratedOnDifferentNode.or(shouldBeMigratedTo)))
                        .fetchOne(0, Long.class);

        return Optional.ofNullable(modelMaxHCN).orElse(currentModelHCN);
    }

    /**
     * Uses the same due rule as getLastModelVersion and lists HCNs ascending so callers get them
     * lowest first.
     */
    public List<Long> getMigrationsHCNsToExecute(DSLContext dsl) {
        return dsl
                .select(mmdHcnField)
                .from(this)
                .where(migrationStateField.eq(MigrationState.PENDING).and(migrateAtField.lessThan(OffsetDateTime.now()).or(migrateAtField.isNull())))
                .orderBy(mmdHcnField.asc())
                .fetch(mmdHcnField);
    }

    /**
     * Null migrate_at is excluded because comparing null is not true, so immediately due rows
     * appear only in getMigrationsHCNsToExecute.
     */
    public List<Long> getPlannedMigrations(DSLContext dsl) {
        var pendingState = migrationStateField.eq(MigrationState.PENDING);
        var isInFuture = migrateAtField.greaterThan(OffsetDateTime.now());
        return dsl.select(mmdHcnField)
                .from(this)
                .where(pendingState.and(isInFuture))
                .orderBy(mmdHcnField.asc())
                .fetch(mmdHcnField);
    }

    /**
     * Highest DONE HCN; the Optional is empty when no row is DONE.
     */
    public Optional<Long> getLatestMigratedVersion(DSLContext dsl) {
        return dsl
                .select(mmdHcnField)
                .from(this)
                .where(migrationStateField.eq(MigrationState.DONE))
                .orderBy(mmdHcnField.desc())
                .limit(1)
                .fetchOptional(mmdHcnField);
    }

    /**
     * Returns the number of rows moved from IN_PROGRESS to ERROR, zero when none.
     */
    public int setInProgressMigrationsToError(DSLContext dsl) {
        return dsl.update(this)
                .set(migrationStateField, MigrationState.ERROR)
                .where(migrationStateField.eq(MigrationState.IN_PROGRESS))
                .execute();
    }

    /**
     * Passing this as the aliased table lets the alias be built from the same definition under the
     * new name.
     */
    @Override
    public MigrationsTable as(Name as) {
        return new MigrationsTable(as, this, commonFieldTypeProvider);
    }

    /**
     * Argument order must match the MigrationRecord constructor: HCN, state, migrate_at, error
     * description.
     */
    @Nonnull
    private Function<Record, MigrationRecord> migrationConverter() {
        return r -> new MigrationRecord(
                r.get(mmdHcnField), r.get(migrationStateField),
                r.get(migrateAtField), r.get(errorDescriptionField)
        );
    }
}

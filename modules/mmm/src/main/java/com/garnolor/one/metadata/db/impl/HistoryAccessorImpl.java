/*
 * Tracks the last history change number (HCN) obtained through this instance and reads change
 * records from the history change table. getLastHcn and nextHcn both query the table supplied by
 * structuresProvider and pass the result through updateLastHcn, which keeps the cached value from
 * ever decreasing. getHistoryChanges runs its own query on a caller-supplied DSLContext and leaves
 * the cache alone.
 */
package com.garnolor.one.metadata.db.impl;

import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.db.MmdDbStructuresProvider;
import com.garnolor.one.metadata.db.impl.tables.HistoryChangeTable;
import com.garnolor.one.metadata.intfc.HistoryChange;
import com.garnolor.one.metadata.intfc.InternalUser;
import com.garnolor.one.metadata.intfc.LongHistoryChangeNumber;
import com.garnolor.one.metadata.md.intfc.transaction.HistoryAccessor;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

import org.jooq.DSLContext;

/**
 * Lombok builds the constructor from user, dbConnection and structuresProvider only, because
 * lastHcn is already initialised and NULL_HCN_VALUE is static.
 */
@AllArgsConstructor
public class HistoryAccessorImpl implements HistoryAccessor {

    /**
     * -1 marks that no HCN has been cached yet; any first value of -1 or more is accepted by
     * updateLastHcn.
     */
    private static final int NULL_HCN_VALUE = -1;
    private final AtomicLong lastHcn = new AtomicLong(NULL_HCN_VALUE);
    private final InternalUser user;
    private final DbConnection dbConnection;
    private final MmdDbStructuresProvider structuresProvider;

    public Long getLastHcn(boolean cached) {
        long hcn = lastHcn.get();
        // With cached=true the stored value is reused once one exists; cached=false, or an empty
        // cache, reads currentHcn from the database and stores it.
        if (hcn != NULL_HCN_VALUE && cached) {
            return hcn;
        }
        return updateLastHcn(getHistoryChangeTable().currentHcn(dbConnection));
    }

    public long nextHcn() {
        return updateLastHcn(getHistoryChangeTable().nextHcn(dbConnection, user));
    }

    /**
     * Example: with 10 cached, 12 is stored and returned, 10 is accepted again, and 8 throws
     * IllegalStateException leaving 10 in place. updateAndGet may rerun the lambda if another
     * thread changes lastHcn, so the check is made against the latest value.
     */
    private long updateLastHcn(long newHcn) {
        return lastHcn.updateAndGet(prevHcn -> {
            if (newHcn >= prevHcn) {
                return newHcn;
            } else {
                throw new IllegalStateException(String.format("Attempt to set last HCN to %d < %d, which is less than the previous value.", newHcn, prevHcn));
            }
        });
    }

    private HistoryChangeTable getHistoryChangeTable() {
        return structuresProvider.getTablesContainer().getHistoryChangeTable();
    }

    /**
     * Change numbers are converted to longs and deduplicated through a Set for the IN clause;
     * numbers with no row are absent from the returned map, whose keys are rebuilt from the id
     * column with LongHistoryChangeNumber.of.
     */
    public Map<HistoryChange.HistoryChangeNumber, HistoryChange> getHistoryChanges(DSLContext dsl, Collection<HistoryChange.HistoryChangeNumber> changeNumbers) {
        HistoryChangeTable t = structuresProvider.getTablesContainer().getHistoryChangeTable();
        return dsl.select(
                t.getIdField(),
                t.getAuthorField(),
                t.getTsField())
                .from(t)
                .where(t.getIdField().in(changeNumbers.stream().map(HistoryChange.HistoryChangeNumber::asLong).collect(Collectors.toSet())))
                .fetchMap(
                        r -> LongHistoryChangeNumber.of(r.value1()),
                        r -> new DbHistoryChange(LongHistoryChangeNumber.of(r.value1()), r.value2(), r.value3())
                );
    }

}

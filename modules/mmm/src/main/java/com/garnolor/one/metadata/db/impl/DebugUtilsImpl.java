/*
 * Writes the full content of metadata node tables to the debug log. Both public methods return at
 * once when debug logging is off. Otherwise they build a set from their varargs and filter tables
 * either by node name or by node identity, then hand that predicate to a private method. The
 * private method selects every row of each matching table and emits one combined log message.
 */
package com.garnolor.one.metadata.db.impl;

import com.garnolor.one.metadata.db.impl.tables.ForNodeTable;
import com.garnolor.one.metadata.db.impl.tables.MmdDbTablesContainer;
import com.garnolor.one.metadata.md.intfc.debug.DebugUtils;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

import java.util.Comparator;
import java.util.Set;
import java.util.function.Predicate;

import lombok.RequiredArgsConstructor;

import org.jooq.DSLContext;
import org.jooq.Result;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@RequiredArgsConstructor
class DebugUtilsImpl implements DebugUtils {

    /**
     * The logger is named after the DebugUtils interface, so debug level has to be enabled for
     * that name.
     */
    private static final Logger log = LoggerFactory.getLogger(DebugUtils.class);

    private final MmdDbTablesContainer tablesContainer;

    private final DSLContext dsl;

    @Override
    public void logContentOfTables(String... mmdNode) {
        if (!log.isDebugEnabled()) {
            return;
        }
        // Set.of rejects duplicate or null names with an exception, so callers must pass distinct
        // non-null values.
        Set<String> nodes = Set.of(mmdNode);
        logContentOfTablesForNode(t -> nodes.contains(t.getMmdNode().getName()));
    }

    @Override
    public void logContentOfTablesForNode(IMmdNode... mmdNode) {
        if (!log.isDebugEnabled()) {
            return;
        }
        Set<IMmdNode> nodes = Set.of(mmdNode);
        logContentOfTablesForNode(t -> nodes.contains(t.getMmdNode()));
    }

    private void logContentOfTablesForNode(Predicate<ForNodeTable> tables) {
        StringBuilder sb = new StringBuilder();
        // Tables are sorted by name so that the log order is stable; each matching table is read
        // in full without a limit.
        tablesContainer.findTables(tables).stream()
                .sorted(Comparator.comparing(ForNodeTable::getName))
                .forEach(t -> {
                    Result<?> r = dsl.selectFrom(t.asTable()).fetch();
                    // Empty tables are skipped, so a call matching only empty tables logs just a
                    // newline.
                    if (!r.isEmpty()) {
                        sb.append(String.format("%s (%s)\n%sNumber of records: %s\n\n========================================\n", t.getName(),
                                t.getClass().getSimpleName(), r.format(), r.size()));
                    }
                });
        log.debug("\n" + sb.toString());
    }


}

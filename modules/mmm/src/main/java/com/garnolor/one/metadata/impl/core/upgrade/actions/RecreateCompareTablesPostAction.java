/*
 * Upgrade post action that ignores upgrade events and, when performed, rebuilds every node's
 * compare table and empties the compare-session and compare-session-use tables, all within a
 * single processInConnection call on the injected DbSource. The table definitions come from the
 * tables container of the parameters' structure provider.
 */
package com.garnolor.one.metadata.impl.core.upgrade.actions;

import com.garnolor.one.metadata.db.DbSource;
import com.garnolor.one.metadata.db.impl.tables.MmdDbTablesContainer;
import com.garnolor.one.metadata.impl.core.upgrade.PostActionParameters;
import com.garnolor.one.metadata.impl.core.upgrade.UpgradeEvent;
import com.garnolor.one.metadata.impl.core.upgrade.UpgradePostAction;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class RecreateCompareTablesPostAction implements UpgradePostAction {

    private final DbSource dbSource;

    @Override
    public void handle(UpgradeEvent event) {
    }

    @Override
    public void perform(PostActionParameters parameters) {
        dbSource.processInConnection(connection -> {
            MmdDbTablesContainer tablesContainer = parameters.getDbStructureProvider().getTablesContainer();
            tablesContainer.getTablesForNodes()
                    .forEach(nodeTables -> {
                        // Dropping first lets the ddl call below create the table afresh from its
                        // current definition, and the if-exists form keeps a missing table from
                        // failing the step.
                        connection.getDsl().dropTableIfExists(nodeTables.getCompareTable().getName()).execute();
                        connection.getDsl().ddl(nodeTables.getCompareTable()).executeBatch();
                    });
            connection.getDsl().truncate(tablesContainer.getCompareSessionTable()).execute(); // or delete?
            connection.getDsl().truncate(tablesContainer.getCompareSessionUseTable()).execute(); // or delete?
        });
    }
}

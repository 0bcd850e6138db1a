/*
 * Builds the table migrations when a property is added to a node. It publishes a property-added
 * event, then resolves the node in both the previous and the new model, and the property in the
 * new one. If the property matches the storage predicate and the node had tables before, those
 * tables are copied into the new structure with data for the publish, draft and validation types.
 * In every other case the result is an empty list.
 */
package com.garnolor.one.metadata.impl.core.upgrade.mmd;

import com.garnolor.one.metadata.db.impl.tables.DbTableType;
import com.garnolor.one.metadata.impl.core.upgrade.db.TableMigration;
import com.garnolor.one.metadata.impl.core.upgrade.events.PropertyAddedEvent;
import com.garnolor.one.metadata.impl.core.upgrade.operations.AddPropertyOperation;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class AddPropertyOperationDbProcessor extends DbProcessor<AddPropertyOperation> {

    public AddPropertyOperationDbProcessor(AddPropertyOperation addPropertyOperation) {
        super(addPropertyOperation);
    }

    @Override
    public List<TableMigration> process(DbProcessorParameters parameters) {
        var args = operation.getArgs();
        parameters.getUpgradeState().publish(new PropertyAddedEvent(args.getTargetNode(), args.getProperty().getName()));

        List<TableMigration> tableMigrations = new ArrayList<>();

        // The node must resolve in both models, because the property is added to a node that
        // already exists.
        var previousNode = parameters.getPreviousMmdModel().getRequiredNode(args.getTargetNode());
        var targetNode = parameters.getMmdModel().getRequiredNode(args.getTargetNode());
        // The property is resolved on the new model's node, since it does not exist on the
        // previous one.
        var addedProperty = targetNode.getRequiredProperty(args.getProperty().getName());
        // Predicate composition reads left to right: (SCALAR and not DELEGATE) or REFERENCE or
        // SIMPLY_STORED. A delegate property therefore still qualifies when it is REFERENCE or
        // SIMPLY_STORED.
        if (IMmdProperty.SCALAR
                .and(Predicate.not(IMmdProperty.DELEGATE))
                .or(IMmdProperty.REFERENCE)
                .or(IMmdProperty.SIMPLY_STORED)
                .test(addedProperty)) {
            var prevTablesForNode = parameters.getPreviousMmdDbStructuresProvider().getTablesContainer().getTablesForNode(previousNode);
            if (prevTablesForNode == null) {
                // no mapped tables, nothing to copy data from
                return tableMigrations;
            }

            // we need to create a copy table for the node with the new property and backfill the data
            tableMigrations.addAll(MigrationUtils.copyDbNodeTables(
                    previousNode,
                    targetNode,
                    parameters.getPreviousMmdDbStructuresProvider(),
                    parameters.getMmdDbStructuresProvider(),
                    Map.of(
                            DbTableType.PUBLISH, List.of(MigrationUtils.SimpleCopyOperation.WITH_DATA),
                            DbTableType.DRAFT, List.of(MigrationUtils.SimpleCopyOperation.WITH_DATA),
                            DbTableType.VALIDATION, List.of(MigrationUtils.SimpleCopyOperation.WITH_DATA)
                    )
            ));
        }

        // Empty when the property matched none of the predicates.
        return tableMigrations;
    }
}

/*
 * Produces the database migrations for renaming a property on one node, after first publishing a
 * rename event. It judges the property by its definition in the previous model. Plain scalars and
 * references are handled by copying the node's tables, plus a separate validations migration that
 * also rewrites stored property names. Embedded and array-embedded properties instead need their
 * paths rewritten in the MMD dictionary table, and any other kind is rejected.
 */
package com.garnolor.one.metadata.impl.core.upgrade.mmd;

import com.garnolor.one.metadata.db.impl.tables.DbTableType;
import com.garnolor.one.metadata.db.impl.tables.NodeDbTables;
import com.garnolor.one.metadata.db.impl.tables.NodeDbValidationsTable;
import com.garnolor.one.metadata.impl.core.upgrade.db.TableMigration;
import com.garnolor.one.metadata.impl.core.upgrade.db.TableMigrationCompositeImpl;
import com.garnolor.one.metadata.impl.core.upgrade.db.TableMigrationImpl;
import com.garnolor.one.metadata.impl.core.upgrade.events.PropertyRenamedEvent;
import com.garnolor.one.metadata.impl.core.upgrade.operations.RenamePropertyOperation;
import com.garnolor.one.metadata.mmd.impl.dictionary.MmdDictionaryTable;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;
import java.util.stream.Collectors;

import org.jooq.DSLContext;
import org.jooq.Field;
import org.jooq.InsertValuesStepN;
import org.jooq.Record;
import org.jooq.Result;
import org.jooq.impl.DSL;

public class RenamePropertyOperationDbProcessor extends DbProcessor<RenamePropertyOperation> {

    public RenamePropertyOperationDbProcessor(RenamePropertyOperation operation) {
        super(operation);
    }

    @Override
    public List<TableMigration> process(DbProcessorParameters parameters) {
        final RenamePropertyOperation.Args args = operation.getArgs();

        // The event is published before any lookup, so it goes out even if a later step throws.
        parameters.getUpgradeState().publish(new PropertyRenamedEvent(
                args.getTargetNode(),
                args.getFromProperty(),
                args.getToProperty()));

        final List<TableMigration> tableMigrations = new ArrayList<>();

        final IMmdModel mmdModel = parameters.getMmdModel();
        // The node is read from both models: the previous model holds the old definition, and the
        // current model supplies the target table layout.
        final IMmdNode previousNode = parameters.getPreviousMmdModel().getRequiredNode(args.getTargetNode());
        final IMmdNode targetNode = mmdModel.getRequiredNode(args.getTargetNode());

        // The property's kind is judged from its previous definition.
        final IMmdProperty fromProperty = previousNode.getRequiredProperty(args.getFromProperty());

        // Matches a scalar that is not a delegate, or any reference. For example, a delegate
        // scalar fails the first part and is accepted only if it is also a reference.
        if (IMmdProperty.SCALAR.and(Predicate.not(IMmdProperty.DELEGATE)).or(IMmdProperty.REFERENCE).test(fromProperty)) {
            final NodeDbTables prevTablesForNode = parameters.getPreviousMmdDbStructuresProvider().getTablesContainer().getTablesForNode(previousNode);

            // With no previous tables for the node there is nothing to copy, and the list stays
            // empty.
            if (prevTablesForNode != null) {
                // Publish and draft tables are copied with data, and the field transform passes
                // the target field through unchanged.
                tableMigrations.addAll(MigrationUtils.copyAndTransformDbNodeTables(previousNode, targetNode,
                        parameters.getPreviousMmdDbStructuresProvider(),
                        parameters.getMmdDbStructuresProvider(),
                        Map.of(
                                DbTableType.PUBLISH, List.of(MigrationUtils.SimpleCopyOperation.WITH_DATA),
                                DbTableType.DRAFT, List.of(MigrationUtils.SimpleCopyOperation.WITH_DATA)
                        ),
                        (sf, tf) -> tf));
                // Validations need a different migration that migrates both the values and property names
                final List<TableMigration> validationTableMigrations = new ArrayList<>();
                // Validation tables are copied on their own so that this copy can be grouped with
                // the name fix below.
                validationTableMigrations.addAll(MigrationUtils.copyAndTransformDbNodeTables(previousNode, targetNode,
                        parameters.getPreviousMmdDbStructuresProvider(),
                        parameters.getMmdDbStructuresProvider(),
                        Map.of(
                                DbTableType.VALIDATION, List.of(MigrationUtils.SimpleCopyOperation.WITH_DATA)
                        ),
                        (sf, tf) -> tf));
                final NodeDbValidationsTable nodeDbValidationsTable = parameters.getMmdDbStructuresProvider()
                        .getTablesContainer().getTablesForNode(targetNode).getValidationsTable();
                // Fix the property names in validations table
                validationTableMigrations.add(TableMigrationImpl.usingDsl(nodeDbValidationsTable.asTable(),
                        nodeDbValidationsTable.toMigrationTable(),
                        nodeDbValidationsTable.asTable(),
                        (dsl, migrationTable) -> dsl.update(nodeDbValidationsTable.toMigrationTable())
                                .set(nodeDbValidationsTable.toMigrationTable().field(nodeDbValidationsTable.getPropertyNameField()), args.getToProperty())
                                .where(DSL.field(nodeDbValidationsTable.getPropertyNameField().getName())
                                        .eq(args.getFromProperty()))
                                .execute()));
                // The copy and the rename are wrapped in one composite migration for the
                // validations table, with the copy listed before the update.
                tableMigrations.add(new TableMigrationCompositeImpl(nodeDbValidationsTable.asTable(),
                        nodeDbValidationsTable.toMigrationTable(),
                        nodeDbValidationsTable.asTable(),
                        validationTableMigrations
                ));
            }
        } else {
            // reference paths in MMD Dictionary have to be changed if we rename an embedded property
            if (IMmdProperty.EMBEDDED.or(IMmdProperty.ARRAY_EMBEDDED).test(fromProperty)) {
                copyAndTransformMmdDictionary(args, tableMigrations, targetNode);
            } else {
                // Properties that match none of the tested kinds end the rename with this
                // exception.
                throw new UnsupportedOperationException(String.format("Unable to rename property from %s to %s in node %s!",
                        args.getFromProperty(), args.getToProperty(), args.getTargetNode()));
            }
        }
        return tableMigrations;
    }

    /**
     * Builds one migration that copies the whole MMD dictionary into its migration table. On the
     * way it rewrites PATH entries under the renamed property for every inherited instance of the
     * target node.
     */
    private void copyAndTransformMmdDictionary(RenamePropertyOperation.Args args, List<TableMigration> tableMigrations, IMmdNode targetNode) {
        final MmdDictionaryTable mmdDictionaryTable = new MmdDictionaryTable();
        // Maps each instance's old property path to its new one. Collectors.toMap throws
        // IllegalStateException if two instances yield the same old path.
        final Map<String, String> oldToNewPathValues = targetNode.getInstances(IMmdNode.PropertySource.INHERITED).stream()
                .collect(Collectors.toMap(i -> i.getNodePath().addProperty(args.getFromProperty()).getPath(),
                        i -> i.getNodePath().addProperty(args.getToProperty()).getPath()));

        final UnaryOperator<Record> dataTransformation = rec -> {
            final String type = rec.getValue(mmdDictionaryTable.getTypeField());
            final String name = rec.getValue(mmdDictionaryTable.getNameField());
            // A name matches an old path either exactly or as a prefix followed by a slash. For
            // example, with the key root/old, both root/old and root/old/x match, but root/older
            // does not. findFirst takes the first match in the map's iteration order.
            Optional<Map.Entry<String, String>> namePairOptional = oldToNewPathValues.entrySet().stream()
                    .filter(es -> name.startsWith(es.getKey() + "/") || name.equals(es.getKey()))
                    .findFirst();
            // Only PATH rows are rewritten; all other rows are copied as read.
            if (type.equals("PATH") && namePairOptional.isPresent()) {
                var namePair = namePairOptional.get();
                // String.replace swaps every occurrence of the old path in the name, so root/old/x
                // becomes root/new/x.
                String newName = name.replace(namePair.getKey(), namePair.getValue());
                rec.setValue(mmdDictionaryTable.getNameField(), newName);
            }
            return rec;
        };
        // Copy the whole dictionary, rewriting the paths of the renamed property
        tableMigrations.add(TableMigrationImpl.usingConnection(
                mmdDictionaryTable.asTable(),
                mmdDictionaryTable.toMigrationTable(),
                mmdDictionaryTable.asTable(),
                (conn, migrationTable) -> {
                    final DSLContext dsl = conn.getDsl();
                    // One field list drives both the select and the insert, so each row's values
                    // line up column for column.
                    final Field<?>[] insertFields = mmdDictionaryTable.asTable().fields();

                    final InsertValuesStepN<? extends Record> insertValuesStep = dsl.insertInto(migrationTable, insertFields);

                    // Reads every dictionary row into memory, then adds them all to a single
                    // multi-row insert that is executed once.
                    final Result<Record> values = dsl.select(insertFields)
                            .from(mmdDictionaryTable.asTable()).fetch();

                    values.forEach(v -> {
                        Record r = dataTransformation.apply(v);
                        insertValuesStep.values(r.valuesRow().fields());
                    });

                    insertValuesStep.execute();

                    // Runs after the insert, so the migration table's identity column restarts
                    // from the highest copied value.
                    conn.restartIdentityColumnToMax(migrationTable);
                }));
    }



}

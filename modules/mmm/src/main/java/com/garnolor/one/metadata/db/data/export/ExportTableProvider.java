/*
 * Builds the column-to-converter maps that drive CSV export of the node tables and the
 * history-change table. getExportTables yields one ExportTable each for the draft and published
 * tables. Each map starts from the shared node columns of getDataTableFields, then gets one or two
 * columns per regular property of the root super node through addPropertyFieldConvertors, then the
 * table's own bookkeeping columns. The node maps are LinkedHashMaps filled in that fixed order, so
 * a query built from the key set returns columns in the same order as the converter values.
 */
package com.garnolor.one.metadata.db.data.export;

import com.garnolor.one.metadata.db.impl.tables.HistoryChangeTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDataDbTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDbDraftTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDbPublishedTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDbTables;
import com.garnolor.one.metadata.db.impl.tables.ReferenceDbFields;
import com.garnolor.one.metadata.mmd.impl.data.MmdProperty;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeUsage;
import com.garnolor.one.metadata.mmd.intfc.PropertyTypeVisitor;
import com.garnolor.one.metadata.scalar.ScalarType;
import com.garnolor.one.metadata.scalar.ScalarTypeContainer;
import com.garnolor.one.metadata.scalar.ScalarTypeContainer.ScalarTypeImportExportConverter;
import com.garnolor.one.metadata.scalar.ScalarTypes;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

import lombok.AllArgsConstructor;

import org.jooq.Field;
import org.jooq.TableField;

@AllArgsConstructor
public final class ExportTableProvider {

    /**
     * Resolves the import/export converter for a scalar type; every column entry in every map is
     * looked up through it.
     */
    private final ScalarTypeContainer converterContainer;

    /**
     * Yields exactly two tables, draft first and published second; both maps are rebuilt on each
     * call from the root super node's current properties.
     */
    public Stream<ExportTable> getExportTables(final NodeDbTables nodeDbTables) {
        return Stream.of(
                new ExportTable(nodeDbTables.getDraftTable(), getDraftTableFields(nodeDbTables)),
                new ExportTable(nodeDbTables.getPublishedTable(), getPublishedTableFields(nodeDbTables))
        );
    }

    /**
     * The history export has three columns: id as LONG, author as STRING and ts as TIMESTAMP. This
     * is a plain HashMap, so column order follows its iteration order; the exporter reads keys and
     * values from this same map, which keeps each column paired with its own converter.
     */
    public ExportTable getHistoryExportTable(final HistoryChangeTable historyChangeTable) {
        Map<Field<?>, ScalarTypeImportExportConverter> fields = new HashMap<>();
        fields.put(historyChangeTable.getIdField(),
                converterContainer.getScalarTypeImportExportConverter(ScalarTypes.LONG));
        fields.put(historyChangeTable.getAuthorField(),
                converterContainer.getScalarTypeImportExportConverter(ScalarTypes.STRING));
        fields.put(historyChangeTable.getTsField(),
                converterContainer.getScalarTypeImportExportConverter(ScalarTypes.TIMESTAMP));
        return new ExportTable(historyChangeTable, fields);
    }

    private Map<Field<?>, ScalarTypeImportExportConverter> getDraftTableFields(final NodeDbTables nodeDbTables) {
        final NodeDbDraftTable draftTable = nodeDbTables.getDraftTable();
        Map<Field<?>, ScalarTypeImportExportConverter> fieldConvertors = getDataTableFields(draftTable);
        // Property columns go after the four shared columns and before the draft-only ones. For a
        // draft table with one simple property the order is id, parent id, path, type, that
        // property, change type, author, ts.
        addPropertyFieldConvertors(nodeDbTables, draftTable, fieldConvertors);
        fieldConvertors.put(draftTable.getChangeTypeField(),
                converterContainer.getScalarTypeImportExportConverter(ScalarTypes.CHANGE_TYPE));
        fieldConvertors.put(draftTable.getAuthorField(),
                converterContainer.getScalarTypeImportExportConverter(ScalarTypes.STRING));
        fieldConvertors.put(draftTable.getTsField(),
                converterContainer.getScalarTypeImportExportConverter(ScalarTypes.TIMESTAMP));
        return fieldConvertors;
    }

    private Map<Field<?>, ScalarTypeImportExportConverter> getPublishedTableFields(final NodeDbTables nodeDbTables) {
        final NodeDbPublishedTable publishedTable = nodeDbTables.getPublishedTable();
        Map<Field<?>, ScalarTypeImportExportConverter> fieldConvertors = getDataTableFields(publishedTable);
        addPropertyFieldConvertors(nodeDbTables, publishedTable, fieldConvertors);
        // Published rows end with the from and to columns, both exported as LONG, after all
        // property columns.
        fieldConvertors.put(publishedTable.getFromField(),
                converterContainer.getScalarTypeImportExportConverter(ScalarTypes.LONG));
        fieldConvertors.put(publishedTable.getToField(),
                converterContainer.getScalarTypeImportExportConverter(ScalarTypes.LONG));
        return fieldConvertors;
    }

    /**
     * returns an LinkedHashMap so that fields in query results have order consistent with order of initialization
     */
    private Map<Field<?>, ScalarTypeImportExportConverter> getDataTableFields(final NodeDataDbTable nodeDataDbTable) {
        // These four columns come first in both the draft and the published export.
        Map<Field<?>, ScalarTypeImportExportConverter> fields = new LinkedHashMap<>();
        fields.put(nodeDataDbTable.getIdField(),
                converterContainer.getScalarTypeImportExportConverter(ScalarTypes.ID));
        fields.put(nodeDataDbTable.getParentIdField(),
                converterContainer.getScalarTypeImportExportConverter(ScalarTypes.ID));
        fields.put(nodeDataDbTable.getPathField(),
                converterContainer.getScalarTypeImportExportConverter(ScalarTypes.PATH));
        fields.put(nodeDataDbTable.getTypeField(),
                converterContainer.getScalarTypeImportExportConverter(ScalarTypes.STRING));
        return fields;
    }

    private void addPropertyFieldConvertors(final NodeDbTables nodeDbTables,
                                            final NodeDataDbTable nodeDataDbTable,
                                            final Map<Field<?>, ScalarTypeImportExportConverter> fields) {
        // Both tables walk the same merged regular properties of the root super node, so they get
        // the same property columns in the same order. The visitor decides how many columns each
        // property contributes.
        nodeDbTables.getRootSuperNode().getProperties(
                IMmdNode.PropertySource.MERGED,
                MmdProperty.REGULAR
        ).forEach(p -> p.getType().accept(new PropertyTypeVisitor<Void>() {
            @Override
            public Void simple(ScalarType<?> scalarType) {
                // The converter comes from the property's own simple type, so a property of type
                // LONG is written with the LONG converter.
                final ScalarType<?> propertyType = p.getType().asSimple();
                TableField field = nodeDataDbTable.getScalarField(p);
                fields.put(field, converterContainer.getScalarTypeImportExportConverter(propertyType));
                return null;
            }

            @Override
            public Void reference(IMmdNodeUsage reference) {
                // A reference is stored in two columns, the referenced id and its hcn value, so it
                // adds two map entries.
                final ReferenceDbFields referenceField = nodeDataDbTable.getReferenceField(p);
                fields.put(referenceField.getIdField(),
                        converterContainer.getScalarTypeImportExportConverter(ScalarTypes.ID));
                fields.put(referenceField.getHcnField(),
                        converterContainer.getScalarTypeImportExportConverter(ScalarTypes.LONG));
                return null;
            }

            @Override
            public Void embeddedObject(IMmdNodeUsage embeddedObject) {
                // Only a simply stored embedded object has a single column here, which is exported
                // as JSON. Any other embedded object adds no column and does not appear in the
                // CSV.
                if (embeddedObject.getNode().getPersistence().simplyStored()) {
                    TableField field = nodeDataDbTable.getScalarField(p);
                    fields.put(field, converterContainer.getScalarTypeImportExportConverter(ScalarTypes.JSON));
                }

                return null;
            }
        }));
    }
}

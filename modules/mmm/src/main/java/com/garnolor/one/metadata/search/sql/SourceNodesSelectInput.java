/*
 * Holds a jOOQ select over metadata nodes together with the fields that later SQL steps read from
 * it. Lombok @Value makes it immutable and generates the getters and an all-arguments constructor.
 * Each of the three factories fills a different subset of fields and leaves the rest null. Callers
 * must therefore know which factory built an instance before reading a field. toSql renders only
 * the query itself.
 */
package com.garnolor.one.metadata.search.sql;

import com.garnolor.one.metadata.db.impl.select.SelectComposer;
import com.garnolor.one.metadata.db.impl.select.nodes.RecordFields;
import com.garnolor.one.metadata.db.impl.tables.NodeAncestorTable;
import com.garnolor.one.metadata.db.impl.tables.ReferenceDbFields;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.selector.MetadataSelector;
import com.garnolor.one.metadata.md.intfc.selector.StoredInterpretation;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.function.Function;

import lombok.Value;

import org.jooq.Field;
import org.jooq.Record;
import org.jooq.SelectQuery;
import org.jooq.conf.ParamType;

@Value
public class SourceNodesSelectInput implements SourceSelectInput {

    Field<Id> id;
    Field<Id> parentId;
    Field<Id> baseId;
    /**
     * Reference columns are looked up per property through a method reference, so each lookup
     * happens only when a caller asks for a property.
     */
    Function<IMmdProperty, ReferenceDbFields> referenceId;
    SelectQuery<Record> select;

    VersionRequirement versionRequirement;
    Field<Long> sourceRefHcn;
    Field<Boolean> currentVersion;

    StoredInterpretation storedInterpretation;
    Field<Long> from;
    Field<Long> to;

    /**
     * Only baseId and select are set here. Every id, version and range field stays null.
     */
    public static SourceNodesSelectInput ancestor(NodeAncestorTable ancestorTable, SelectQuery<Record> select) {
        return new SourceNodesSelectInput(
                null,
                null,
                ancestorTable.getBaseIdField(),
                null,
                select,
                null,
                null,
                null,
                null,
                null, null);
    }

    /**
     * The range bounds are read from recordFields. The id, parent id and reference lookup also
     * come from recordFields.
     */
    public static SourceNodesSelectInput topSelect(MetadataSelector<?> selectorProperties, SelectQuery<Record> select, RecordFields recordFields, Field<Long> sourceRefHcn, Field<Boolean> currentVersion, Field<Long> from, Field<Long> to, StoredInterpretation storedInterpretation) {
        return new SourceNodesSelectInput(
                recordFields.getId(),
                recordFields.getParentId(),
                null,
                recordFields::getReferenceField,
                select,
                selectorProperties.getVersion(),
                sourceRefHcn,
                currentVersion,
                storedInterpretation,
                recordFields.getFrom(),
                recordFields.getTo());
    }

    /**
     * The version flag here is the composed table's draft-or-published field, and sourceRefHcn
     * stays null.
     */
    public static SourceNodesSelectInput inner(MmdSelectPlaceholder.PlaceholderSelector selectorProperties, SelectComposer.ComposedSelect<?> composedSelect, StoredInterpretation storedInterpretation) {
        return new SourceNodesSelectInput(
                composedSelect.getId(),
                composedSelect.getParentId(),
                null,
                composedSelect::getReferenceField,
                composedSelect.getSelect(),
                selectorProperties.getVersion(),
                null,
                composedSelect.getTableFields().getDraftOrPublished(),
                storedInterpretation,
                composedSelect.getTableFields().getFrom(),
                composedSelect.getTableFields().getTo());
    }

    @Override
    public String toSql() {
        // INLINED writes bind values as literals, so the returned SQL contains no placeholders.
        return select.getSQL(ParamType.INLINED);
    }
}

/*
 * Immutable pair of jOOQ fields, an id and a history change number, that together locate one
 * reference; its methods derive new pairs (translated, requalified, aliased) and read an IdWithHcn
 * from a record.
 */
package com.garnolor.one.metadata.db.impl.tables;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.IdWithHcn;
import com.garnolor.one.metadata.intfc.LongHistoryChangeNumber;

import java.util.function.Function;

import lombok.Value;

import org.jooq.Field;
import org.jooq.Record;
import org.jooq.TableLike;

@Value
public class ReferenceDbFields {
    Field<Id> idField;
    Field<Long> hcnField;

    /**
     * Each function is applied to its own field only; the result is a new instance and this one is
     * unchanged.
     */
    public ReferenceDbFields translate(Function<Field<Id>, Field<Id>> idFieldTranslator, Function<Field<Long>, Field<Long>> hcnFieldTranslator) {
        Field<Id> translatedIdField = idFieldTranslator.apply(idField);
        Field<Long> translatedHcnField = hcnFieldTranslator.apply(hcnField);
        return new ReferenceDbFields(translatedIdField, translatedHcnField);
    }

    /**
     * Returns null, not an instance, when either field cannot be resolved against the given table,
     * so callers must check the result.
     */
    public ReferenceDbFields deriveFromSelect(TableLike<Record> table) {
        var tableId = DataTableUtils.fqn(table, idField);
        var tableHcn = DataTableUtils.fqn(table, hcnField);
        if (tableId == null || tableHcn == null) {
            return null;
        }
        return new ReferenceDbFields(tableId, tableHcn);
    }

    public IdWithHcn getValue(Record record) {
        var id = record.get(idField);
        var hcnLongValue = record.get(hcnField);
        // The raw Long is wrapped as a LongHistoryChangeNumber before being paired with the id.
        var hcn = LongHistoryChangeNumber.of(hcnLongValue);
        return IdWithHcn.of(id, hcn);
    }

    public ReferenceDbFields as(ReferenceDbFields value) {
        // Aliases each field to its own unqualified jOOQ name, so a field t.id becomes t.id as id.
        return new ReferenceDbFields(idField.as(idField.getName()), hcnField.as(hcnField.getName()));
    }
}

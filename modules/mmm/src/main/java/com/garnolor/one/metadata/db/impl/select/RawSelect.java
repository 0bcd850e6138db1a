/*
 * Pairs a jOOQ select query and the record loader held by MetadataRawSelect with a record-field
 * mapping and parent-level derived fields. The copy constructor wraps a new select built on an
 * existing RawSelect. It keeps the loader and derived fields and re-derives the record fields
 * against the new select, leaving them null when the origin had none.
 */
package com.garnolor.one.metadata.db.impl.select;

import com.garnolor.one.metadata.db.impl.select.nodes.RecordFields;

import java.util.Optional;

import lombok.Getter;

import org.jooq.Record;
import org.jooq.SelectQuery;
import org.jooq.TableLike;

public class RawSelect<T> extends MetadataRawSelect<T> {
    
    @Getter
    final RecordFields fields;
    @Getter
    final DerivedFromParentLevelFields derivedFields;

    public RawSelect(RawSelect<T> originRawSelect, SelectQuery<Record> select) {
        super(originRawSelect.getRecordLoader(), select);
        this.fields = createRecordFields(originRawSelect, select);
        // Derived fields are shared by reference, not re-derived for the new select.
        this.derivedFields = originRawSelect.derivedFields;
    }

    public RawSelect(DerivedFromParentLevelFields derivedFields, RecordLoader<T> recordMapper, RecordFields fields, SelectQuery<Record> select) {
        super(recordMapper, select);
        this.fields = fields;
        this.derivedFields = derivedFields;
    }

    public static <T> RecordFields createRecordFields(RawSelect<T> originRawSelect, TableLike<Record> select) {
        return Optional
                .ofNullable(originRawSelect.fields)
                .map(fs -> fs.deriveFromSelect(select))
                .orElse(null);
    }
}

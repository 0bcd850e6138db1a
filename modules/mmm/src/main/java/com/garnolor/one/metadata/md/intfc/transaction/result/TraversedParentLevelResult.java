/*
 * Immutable Lombok value holding what one step to a parent level produced: a table description,
 * the collected ids, the child property and the stored interpretation, any of which may be null.
 */
package com.garnolor.one.metadata.md.intfc.transaction.result;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.LevelId;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.selector.StoredInterpretation;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.Collection;

import javax.annotation.Nullable;

import lombok.Value;

import org.jooq.Field;
import org.jooq.Record;
import org.jooq.Table;

@Value
public class TraversedParentLevelResult {

    @Nullable
    ParentLevelForPropertyTable table;
    @Nullable
    Collection<Id> ids;
    @Nullable
    IMmdProperty forChildProperty;
    @Nullable
    StoredInterpretation storedInterpretation;

    @Value
    public static class ParentLevelForPropertyTable {

        Field<LevelId> levelId;
        Field<Id> id;
        Field<Id> refId;
        Field<Long> refHcn;
        Field<Long> hcn;
        Field<NodePath> nodePath;
        Field<Long> effectiveFrom;
        Field<Long> effectiveTo;
        Field<Long> from;
        Table<Record> table;
    }
}

/*
 * Pairs a level's JoinFields with the select being built and adds joins to that select: to a
 * parent select on the id and version conditions from JoinFields, to a sibling select on id, or to
 * an effective versions table on id and from. ParentLevelToDataLevelJoiner builds the JoinFields
 * and fills in their parent-derived fields, which the level id and effective from getters of
 * JoinFields read. The select is shared state that each join method extends and returns.
 */
package com.garnolor.one.metadata.db.impl.select;

import com.garnolor.one.metadata.db.impl.tables.CommonFieldTypeProvider;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.selector.concrete.HistoryVersionsSelector;
import com.garnolor.one.metadata.md.intfc.selector.general.TraversingSelector;
import com.garnolor.one.metadata.md.intfc.transaction.result.TraversedParentLevelResult;
import com.garnolor.one.metadata.md.intfc.transaction.versions.EffectiveVersions;

import lombok.Value;

import org.jooq.Condition;
import org.jooq.Field;
import org.jooq.Record;
import org.jooq.SelectJoinStep;
import org.jooq.SelectOnConditionStep;
import org.jooq.TableLike;

/**
 * Encapsulates {@link JoinFields} that describe fields that can be used in join and {@link SelectJoinStep} that is
 * currently constructed.
 * In case the level is based on other level, {@link #joinParent(TraversingSelector, ParentSelect)} joins the parent
 * level and the current level.
 */
@Value
public class JoinStep {

    JoinFields joinFields;

    SelectJoinStep<Record> select;

    /**
     * For provided parent select performs join.
     *
     * @param parentSelect currently constructed parent select with all its join steps
     * @return actual select that is constructed
     */
    public SelectJoinStep<Record> joinParent(TraversingSelector selector, ParentSelect parentSelect) {
        // The id condition matches this level's id to the parent's reference id when the property
        // is a reference, and otherwise matches parentId to the parent's id; the version condition
        // stays empty unless the selector asks for the STORED version.
        JoinFields.IdConditionVersionCondition idConditionVersionCondition = joinFields
                .createConditions(selector, parentSelect);

        // Both conditions go to a single on(), which jOOQ combines with AND.
        return select
                .join(parentSelect.getTable())
                .on(idConditionVersionCondition.getIdCondition(), idConditionVersionCondition.getVersionCondition());
    }

    public SelectOnConditionStep<Record> joinSibling(TraversedParentLevelResult.ParentLevelForPropertyTable siblingSelect) {
        return getSelect()
                .join(siblingSelect.getTable())
                .on(siblingSelect.getId().eq(getJoinFields().getId()));
    }

    /**
     * Joins the level with the effective versions table and, if given, with the parent level.
     */
    public SelectJoinStep<Record> joinWithEffectiveVersions(EffectiveVersions.EffectiveVersionsTable versionsTable,
                                                            TraversedParentLevelResult.ParentLevelForPropertyTable parentSelect) {
        Field<Id> id = getJoinFields().getId();
        Field<Long> from = getJoinFields().getFrom();
        // Picks the versions row for this record's own id and from.
        Condition condition = id.eq(versionsTable.getId()).and(versionsTable.getFrom().eq(from));
        // A null parentSelect means only the versions table is joined.
        if (parentSelect != null) {
            // The parent is matched by its id and by the version's effective from, so each version
            // pairs with the parent row that was effective for it.
            Condition parentSelectCondition = parentSelect.getId().eq(versionsTable.getParentId())
                    .and(parentSelect.getEffectiveFrom().eq(versionsTable.getEffectiveFrom()));
            return getSelect().join((TableLike<?>) versionsTable).on(condition)
                    // parent is matched by its id and the effective from of the version
                    .join(parentSelect.getTable()).on(parentSelectCondition);
        }
        return getSelect().join((TableLike<?>) versionsTable).on(condition);
    }

    /**
     * Does the same as joinWithEffectiveVersions without a parent, but takes the versions table
     * from the selector's effective versions.
     */
    public SelectJoinStep<Record> joinSiblingHistoryLevel(HistoryVersionsSelector<?> selector) {
        Field<Id> id = getJoinFields().getId();
        Field<Long> from = getJoinFields().getFrom();
        EffectiveVersions.EffectiveVersionsTable versionsTable = selector.getEffectiveVersions().getTable();
        Condition condition = id.eq(versionsTable.getId()).and(versionsTable.getFrom().eq(from));
        return getSelect().join((TableLike<?>) versionsTable).on(condition);
    }

    public interface ParentLevelToDataLevelJoiner {
        /**
         * Passes false, so initNoSource leaves the effective from field null.
         */
        ParentLevelToDataLevelJoiner NO_PARENT = noParent(false);

        static ParentLevelToDataLevelJoiner noParent(boolean fromIsEffectiveFrom) {
            return new ParentLevelToDataLevelJoiner() {
                @Override
                public void initJoinFields(JoinFields joinFields, CommonFieldTypeProvider commonFieldTypeProvider) {
                    joinFields.initNoSource(fromIsEffectiveFrom);
                }

                @Override
                public SelectJoinStep<Record> joinParentLevel(JoinStep joinStep) {
                    // With no parent level, the select is returned without an added join.
                    return joinStep.getSelect();
                }
            };
        }

        SelectJoinStep<Record> joinParentLevel(JoinStep joinStep);

        void initJoinFields(JoinFields joinFields, CommonFieldTypeProvider commonFieldTypeProvider);

        default JoinFields createJoinFields(Field<Id> id,
                                            Field<Long> from,
                                            Field<Long> to,
                                            Field<Id> parentId,
                                            Field<Boolean> draftOrPublished,
                                            CommonFieldTypeProvider commonFieldTypeProvider) {
            // This constructor sets only the final fields, so the parent-derived fields stay null
            // until initJoinFields runs on the next line; the level id and effective from getters
            // would fail before that.
            JoinFields jf = new JoinFields(id, from, to, parentId, draftOrPublished);
            initJoinFields(jf, commonFieldTypeProvider);
            return jf;
        }
    }
}

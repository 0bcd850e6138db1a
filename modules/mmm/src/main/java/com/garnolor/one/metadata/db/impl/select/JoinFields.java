package com.garnolor.one.metadata.db.impl.select;

import com.garnolor.one.metadata.db.impl.tables.CommonFieldTypeProvider;
import com.garnolor.one.metadata.db.impl.tables.HistoryChangeTable;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.LevelId;
import com.garnolor.one.metadata.md.intfc.selector.StoredInterpretation;
import com.garnolor.one.metadata.md.intfc.selector.VersionType;
import com.garnolor.one.metadata.md.intfc.selector.general.TraversingSelector;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Value;

import org.jooq.Condition;
import org.jooq.Field;
import org.jooq.impl.DSL;

/**
 * Container for fields that can be used to perform join, tells how to create condition that joins the (non raw) level
 * with its parent.
 */

@AllArgsConstructor(access = AccessLevel.PRIVATE)
@RequiredArgsConstructor
@Getter
public class JoinFields {
    /**
     * Alias of the hcn column passed down to child levels; every variant of the derived fields
     * uses it, so the column has one name however the level was joined.
     */
    private static final String SOURCE_REF_HCN_ALIAS = "sourceRefHcn";

    /**
     * Fields on the current level's table; they are set at construction and drive both the id and
     * version join conditions.
     */
    private final Field<Id> id;
    private final Field<Long> from;

    private final Field<Long> to;
    private final Field<Id> parentId;

    /**
     * Flag telling whether the record is draft or published.
     */
    private final Field<Boolean> draftOrPublished;

    /**
     * Mutable and null until init or initNoSource runs; the getters below throw
     * NullPointerException if called before either.
     */
    private DerivedFromParentLevelFields derivedFromParentLevelFields;

    /**
     * Null when the fields were built by initNoSource, since there is no parent level then.
     */
    public Field<LevelId> getParentLevelId() {
        return derivedFromParentLevelFields.getParentLevelId();
    }

    public Field<LevelId> getLevelId() {
        return derivedFromParentLevelFields.getLevelId();
    }

    public Field<Long> getEffectiveFrom() {
        return derivedFromParentLevelFields.getEffectiveFrom();
    }

    /**
     * Only set when the level derives from a parent; the sibling and no-source variants leave it
     * null.
     */
    public Field<Long> getEffectiveTo() {
        return derivedFromParentLevelFields.getEffectiveTo();
    }

    /**
     * Returns all fields derived from the parent level.
     */
    public Collection<Field<?>> getAllFields() {
        // Arrays.asList keeps null entries, so callers selecting these fields must cope with the
        // null parent level id and effective range of the variants without a parent.
        return Arrays.asList(
                derivedFromParentLevelFields.getParentLevelId(),
                derivedFromParentLevelFields.getLevelId(),
                derivedFromParentLevelFields.getParentLevelHcnForChildren(),
                derivedFromParentLevelFields.getEffectiveFrom(),
                derivedFromParentLevelFields.getEffectiveTo()
        );
    }

    /**
     * Initializes fields derived from the parent or sibling select.
     */
    public void init(SelectComposer.SourceSelect sourceSelect) {
        // A parent select takes precedence over a sibling; with neither, the state is invalid and
        // init fails. A sibling shares the level, so its level id is used for both parent and own
        // level, and it has no hcn or effective range to pass on.
        derivedFromParentLevelFields = SelectComposer.SourceSelect.getParentFields(sourceSelect)
                .map(jf -> new DerivedFromParentLevelFields(
                        jf.getLevelId().as("parentLevelId"),
                        jf.getChildLevelId(id, from).as("levelId"),
                        (jf.getHcnForChildLevels() == null
                                // casts null into the id type
                                ? DSL.castNull(HistoryChangeTable.ID_TYPE)
                                : jf.getHcnForChildLevels()
                        ).as(SOURCE_REF_HCN_ALIAS),
                        jf.getEffectiveFrom(),
                        jf.getEffectiveTo()))
                .or(() -> SelectComposer.SourceSelect.getSiblingFields(sourceSelect).map(jf -> new DerivedFromParentLevelFields(
                        jf.getLevelId().as("parentLevelId"),
                        jf.getLevelId().as("levelId"),
                        DSL.castNull(HistoryChangeTable.ID_TYPE).as(SOURCE_REF_HCN_ALIAS),
                        null,
                        null)))
                .orElseThrow(() -> new IllegalStateException("No source select."));
    }

    /**
     * Used when the level has no source select. The level id is composed from this level's own id
     * and from, and effective from is taken from from only when the caller says from already is
     * the effective start.
     */
    public void initNoSource(boolean fromIsEffectiveFrom) {
        derivedFromParentLevelFields = new DerivedFromParentLevelFields(
                null,
                CommonFieldTypeProvider.concatParentLevelId(null, id, from).as("composedLevelId"),
                DSL.castNull(HistoryChangeTable.ID_TYPE).as(SOURCE_REF_HCN_ALIAS),
                fromIsEffectiveFrom ? from.as("effFrom") : null,
                null);
    }

    /**
     * Create conditions that join level with its parent.
     */
    public IdConditionVersionCondition createConditions(TraversingSelector<?> selector, ParentSelect parentSelect) {
        return createConditions(selector, parentSelect,
                getId(), getParentId(), getDraftOrPublished(), getFrom(), getTo());
    }

    /**
     * The id and version conditions are kept apart so the caller can pass both to on().
     */
    private static IdConditionVersionCondition createConditions(TraversingSelector<?> selector,
                                                                ParentSelect parentSelect,
                                                                Field<Id> id, Field<Id> parentId,
                                                                Field<Boolean> draftOrPublished,
                                                                Field<Long> from, Field<Long> to) {
        IMmdProperty property = selector.getProperty();
        Condition idCondition;
        // A reference property points from this record to the parent, so the record's own id must
        // match the parent's reference id; otherwise the record holds the parent's id in parentId.
        if (property.getType().asObject().isReference()) {
            // join on reference id
            idCondition = id.eq(parentSelect.getRefId());
        } else {
            idCondition = parentId.eq(parentSelect.getId());
        }
        Condition versionCondition = DSL.noCondition();

        // Any other version type joins without a version restriction, as noCondition adds nothing
        // to the on clause.
        if (VersionType.STORED.equals(selector.getVersion())) {
            // join with proper version
            versionCondition = joinParentWithStored(selector.getStoredInterpretation(),
                    parentSelect.getSourceRefHcnField(), parentSelect.getRefHcnField(),
                    draftOrPublished, from, to);
        }
        return new IdConditionVersionCondition(idCondition, versionCondition);
    }

    /**
     * Constructs a condition joining a parent record with a history child record in stored version.
     * The reference hcn is taken from the first present of reference hcn, source reference hcn and the default
     * stored value. If it is null, the record has to be draft or published; otherwise the record must not be draft
     * or published and the hcn has to lie within its [from, to) interval.
     */
    public static Condition joinParentWithStored(StoredInterpretation storedInterpretation,
                                                 Field<Long> sourceRefHcn,
                                                 Field<Long> refHcn,
                                                 Field<Boolean> draftOrPublished,
                                                 Field<Long> from,
                                                 Field<Long> to) {

        // default stored timestamp is used only when the null interpretation is AT
        Field<Long> defaultStoredAtValue = DSL.value(storedInterpretation.getNullInterpretation()
                == StoredInterpretation.StoredNullInterpretation.AT ? storedInterpretation.getDefaultAt() : null);

        // Order sets coalesce priority: reference hcn first, then source reference hcn, then the
        // default. The default becomes a literal null when the null interpretation is not AT, and
        // that still counts as a present field here.
        List<Field<Long>> coalesce = Stream.of(refHcn, sourceRefHcn, defaultStoredAtValue)
                .filter(Objects::nonNull)
                .collect(Collectors.toList());

        // Only reachable when both hcn fields and the default field object are null.
        if (coalesce.isEmpty()) {
            throw new IllegalStateException("All hcn fields are null.");
        }

        // DSL.coalesce is called with exactly the fields present, so no null Field is passed to
        // it.
        Field<Long> computedRefHcn;
        if (coalesce.size() == 1) {
            computedRefHcn = coalesce.get(0);
        } else if (coalesce.size() == 2) {
            computedRefHcn = DSL.coalesce(coalesce.get(0), coalesce.get(1));
        } else {
            computedRefHcn = DSL.coalesce(coalesce.get(0), coalesce.get(1), coalesce.get(2));
        }

        // With a resolved hcn, only historical rows whose range holds the hcn match; draft or
        // published rows are excluded so a row is never matched twice.
        Condition fixedHcnCondition = computedRefHcn.isNotNull()
                .and(draftOrPublished.isFalse())
                .and(explicitHcnCondition(computedRefHcn, from, to));

        // With no hcn at all, the current draft or published row is used instead.
        Condition draftOrPublishedCondition = computedRefHcn.isNull().and(draftOrPublished.isTrue());

        return draftOrPublishedCondition.or(fixedHcnCondition);
    }

    /**
     * E.g. from=10, to=20 matches hcn 10 to 19 but not 20; with to null any hcn of at least 10
     * matches.
     */
    private static Condition explicitHcnCondition(Field<Long> hcn, Field<Long> from, Field<Long> to) {
        // hcn lies within [from, to), a null to is open-ended
        return from.lessOrEqual(hcn).and(to.greaterThan(hcn).or(to.isNull()));
    }

    /**
     * Pair of conditions returned by createConditions; both are ANDed into one join.
     */
    @Value
    public static class IdConditionVersionCondition {
        Condition idCondition;
        Condition versionCondition;
    }
}

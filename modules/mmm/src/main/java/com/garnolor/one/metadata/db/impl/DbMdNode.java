/*
 * An immutable node read from the database, assembled only through its Lombok builder. Both
 * factories go through commonBuilder. publishedNode marks the node unchanged, uses the from
 * history change as last change and fills the history bounds. draftNode leaves every history field
 * null and takes the change type and last change it is given. Effective bounds prefer the stored
 * numbers and otherwise use the IMdNode defaults. Properties are held in a map keyed by their
 * metamodel property.
 */
package com.garnolor.one.metadata.db.impl;

import com.garnolor.one.metadata.intfc.Change;
import com.garnolor.one.metadata.intfc.HistoryChange;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.LevelId;
import com.garnolor.one.metadata.md.intfc.node.ChangeType;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.node.IMdProperty;
import com.garnolor.one.metadata.md.intfc.node.PermissionsContainer;
import com.garnolor.one.metadata.md.intfc.node.PolicyNodeContainer;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.Collection;
import java.util.Map;

import lombok.Builder;
import lombok.Getter;
import lombok.ToString;

/**
 * A node as read from the database: published (with its history changes) or draft (with its change type and last
 * change), its properties, permissions and policies. The extra loaders complete the builder before it is built.
 */
@Getter
@Builder
@ToString(of = {"concreteType", "id", "levelId", "changeType"})
public class DbMdNode implements IMdNode {

    private final IMmdNode concreteType;
    private final IMmdNodeInstance nodeInstance;
    private final Id parentId;
    private final Id id;
    private final LevelId levelId;
    private final LevelId parentLevelId;
    // Null for drafts, so getEffectiveFrom and getEffectiveTo then fall back to the interface
    // defaults.
    private final HistoryChange.HistoryChangeNumber storedEffectiveFrom;
    private final HistoryChange.HistoryChangeNumber storedEffectiveTo;
    private final HistoryChange from;
    private final HistoryChange created;
    private final HistoryChange to;
    private final ChangeType changeType;
    private final Change lastChange;
    // No getter, because getProperties exposes only the map's values and getProperty looks up
    // single entries.
    @Getter(lombok.AccessLevel.NONE)
    private final Map<IMmdProperty, IMdProperty> properties;
    private final PermissionsContainer permissions;
    // Builder.Default gives an empty container, not null, to any builder that never sets policies.
    @Builder.Default
    private final PolicyNodeContainer policies = PolicyNodeContainer._EMPTY;

    /**
     * Builder with the values every node has.
     */
    public static DbMdNodeBuilder commonBuilder(IMmdNode concreteType, IMmdNodeInstance nodeInstance, Id parentId, Id id, LevelId levelId,
                                                LevelId parentLevelId, Map<IMmdProperty, IMdProperty> properties, Change lastChange,
                                                ChangeType changeType) {
        // Returned unbuilt, so loaders can still set permissions, policies and the other fields.
        return builder()
                .concreteType(concreteType)
                .nodeInstance(nodeInstance)
                .parentId(parentId)
                .id(id)
                .levelId(levelId)
                .parentLevelId(parentLevelId)
                .properties(properties)
                .lastChange(lastChange)
                .changeType(changeType);
    }

    /**
     * A published version, valid from effectiveFrom until effectiveTo (null while current). Without loaded history
     * changes, the versions' bounds stand in for them.
     */
    public static DbMdNodeBuilder publishedNode(IMmdNode concreteType, IMmdNodeInstance nodeInstance, Id parentId, Id id, LevelId levelId,
                                                LevelId parentLevelId, HistoryChange.HistoryChangeNumber effectiveFrom,
                                                HistoryChange.HistoryChangeNumber effectiveTo, HistoryChange fromHistory,
                                                HistoryChange createdHistory, HistoryChange toHistory,
                                                Map<IMmdProperty, IMdProperty> properties) {
        // Loaded history is preferred; otherwise a change carrying only the number is built. The
        // same value becomes both from and lastChange.
        HistoryChange from = fromHistory != null ? fromHistory : numberOnly(effectiveFrom);
        // With no history and no from number, lastChange is null.
        return commonBuilder(concreteType, nodeInstance, parentId, id, levelId, parentLevelId, properties, from, ChangeType.UNCHANGED)
                .storedEffectiveFrom(effectiveFrom)
                .storedEffectiveTo(effectiveTo)
                .from(from)
                .created(createdHistory)
                .to(toHistory != null ? toHistory : numberOnly(effectiveTo));
    }

    /**
     * A draft: not published, so without history changes.
     */
    public static DbMdNodeBuilder draftNode(IMmdNode concreteType, IMmdNodeInstance nodeInstance, Id parentId, Id id, LevelId levelId,
                                            LevelId parentLevelId, Map<IMmdProperty, IMdProperty> properties, ChangeType changeType,
                                            Change lastChange) {
        // storedEffectiveFrom, storedEffectiveTo, from, created and to stay null.
        return commonBuilder(concreteType, nodeInstance, parentId, id, levelId, parentLevelId, properties, lastChange, changeType);
    }

    private static HistoryChange numberOnly(HistoryChange.HistoryChangeNumber number) {
        // Example: number 42 without loaded history gives a change with number 42 and null author
        // and timestamp. A null number, or one whose long is null, gives null.
        return number == null || number.asLong() == null ? null : new DbHistoryChange(number, null, null);
    }

    @Override
    public HistoryChange.HistoryChangeNumber getEffectiveFrom() {
        // The stored number wins over the interface default even when a from history change is
        // set.
        return storedEffectiveFrom != null ? storedEffectiveFrom : IMdNode.super.getEffectiveFrom();
    }

    @Override
    public HistoryChange.HistoryChangeNumber getEffectiveTo() {
        return storedEffectiveTo != null ? storedEffectiveTo : IMdNode.super.getEffectiveTo();
    }

    @Override
    public Collection<? extends IMdProperty> getProperties() {
        // A view of the map's values rather than a copy.
        return properties.values();
    }

    @Override
    public IMdProperty getProperty(IMmdProperty mmd) {
        // Null when the node has no value for that metamodel property.
        return properties.get(mmd);
    }
}

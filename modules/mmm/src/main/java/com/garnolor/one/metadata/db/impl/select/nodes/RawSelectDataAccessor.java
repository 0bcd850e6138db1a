/*
 * Read-only view over one raw select record: node identity, level, effective period, history,
 * change type and property values. The two default methods resolve the concrete type and the node
 * instance through getMmdNode, using getType and getNodePath.
 */
package com.garnolor.one.metadata.db.impl.select.nodes;

import com.garnolor.one.metadata.intfc.Change;
import com.garnolor.one.metadata.intfc.HistoryChange;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.IdWithHcn;
import com.garnolor.one.metadata.intfc.LevelId;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.node.ChangeType;
import com.garnolor.one.metadata.md.intfc.node.DeepPermissions;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.List;

public interface RawSelectDataAccessor {

    NodePath getNodePath();

    String getType();

    Id getId();

    Id getParentId();

    LevelId getParentLevelId();

    LevelId getLevelId();

    Long getEffectiveFrom();

    HistoryChange getFromHistory();

    Long getEffectiveTo();

    HistoryChange getToHistory();

    HistoryChange getCreatedHistory();

    ChangeType getChangeType();

    Change getLastChange();

    <T> T dataValue(IMmdProperty property);

    IdWithHcn referenceValue(IMmdProperty property);

    IMmdNode getMmdNode();

    /**
     * The type string of the record selects the required sub node of the metadata node.
     */
    default IMmdNode getConcreteType() {
        return getMmdNode().getRequiredSubNode(getType());
    }

    /**
     * The node path of the record selects the required instance of the metadata node.
     */
    default IMmdNodeInstance getNodeInstance() {
        return getMmdNode().getRequiredInstance(getNodePath());
    }

    IMdNode objectAsSimpleValue(IMmdProperty property);

    List<IMdNode> arrayAsSimpleValue(IMmdProperty property);

    DeepPermissions deepPermissions(IMmdProperty property);

    boolean canLoad();
}

/*
 * Exposes two compared node versions side by side: ids, parent ids, paths, types, permissions and
 * per-property pairs, plus the comparison kind. The defaults derive more pairs from these: level
 * ids from the node ids, metamodel instances from the paths and concrete subtypes from the type
 * names, each resolved through getNode.
 */
package com.garnolor.one.metadata.md.intfc.compare;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.LevelId;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.node.IMdNodeInfo;
import com.garnolor.one.metadata.md.intfc.node.NodePermissions;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.Collection;
import java.util.function.Function;

import lombok.Data;

public interface ComparedMdNodesPair {

    IMmdNode getNode();

    CompareIdPair getIds();

    CompareIdPair getParentIds();

    CompareObjectsPair<NodePath> getNodePath();

    CompareObjectsPair<String> getType();

    CompareObjectsPair<NodePermissions> getPermissions();

    Collection<? extends CompareMdProperty> getProperties();

    CompareMdProperty getProperty(IMmdProperty mmdProperty);

    NodeVersionsCompareType getCompareType();

    IMdNodeInfo getNodeInfo(CompareSide side);

    @Data
    class CompareObjectsPair<T> implements CompareSide.HasLeftRight<T> {

        /**
         * Applies the function to each present side and keeps a null side null, so a pair with
         * only one side stays one-sided after mapping.
         */
        public <M> CompareObjectsPair<M> map(Function<T, M> tToM) {
            return new CompareObjectsPair<>(left == null ? null : tToM.apply(left), right == null ? null : tToM.apply(right));
        }

        private final T left;
        private final T right;

    }

    default CompareObjectsPair<LevelId> getParentLevelIds() {

        // Builds level ids from getIds, the node ids, using each id's string form; a null id gives
        // a null level id.
        Function<Id, LevelId> levelIdToString = id -> id == null ? null : new LevelId(id.asString());
        Function<CompareSide, LevelId> pairToLevelId = levelIdToString.compose(cs -> {
            return CompareSide.LEFT == cs ? getIds().getLeft() : getIds().getRight();
        });
        return new CompareObjectsPair<>(pairToLevelId.apply(CompareSide.LEFT), pairToLevelId.apply(CompareSide.RIGHT));
    }

    default CompareObjectsPair<IMmdNodeInstance> getNodeInstance() {
       // Each non-null path is resolved with getRequiredInstance on the node, and a null path
       // leaves that side null.
       return getNodePath().map(np -> getNode().getRequiredInstance(np));
    }

    default CompareObjectsPair<IMmdNode> getConcreteType() {
        // Each non-null type name is resolved to a subnode of the node with getRequiredSubNode.
        return getType().map(t -> getNode().getRequiredSubNode(t));
    }
}

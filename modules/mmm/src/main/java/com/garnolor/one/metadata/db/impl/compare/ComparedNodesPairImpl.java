/*
 * Holds one row of a two-version node comparison: left and right ids, parent ids, paths, types and
 * node instances, plus per-property value pairs and the overall compare type. Per-side lookups
 * such as getNodeInfo read the chosen side from these pairs and return null when that side has no
 * id. Permissions are computed once in the constructor, after ids and instances are set, and
 * stored as a left/right pair.
 */
package com.garnolor.one.metadata.db.impl.compare;

import com.garnolor.one.metadata.db.impl.NodeInfo;
import com.garnolor.one.metadata.db.impl.select.nodes.RecordDataLoader;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.IdWithHcn;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.compare.CompareIdPair;
import com.garnolor.one.metadata.md.intfc.compare.CompareMdProperty;
import com.garnolor.one.metadata.md.intfc.compare.CompareSide;
import com.garnolor.one.metadata.md.intfc.compare.ComparedMdNodesPair;
import com.garnolor.one.metadata.md.intfc.compare.NodeVersionsCompareType;
import com.garnolor.one.metadata.md.intfc.node.IMdNodeInfo;
import com.garnolor.one.metadata.md.intfc.node.NodePermissions;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.Collection;
import java.util.Map;
import java.util.Optional;

import lombok.Value;

public class ComparedNodesPairImpl implements ComparedMdNodesPair {

    private final IMmdNode mmdNode;

    private final CompareObjectsPair<IMmdNodeInstance> mmdNodeInstance;

    private final CompareIdPair ids;
    private final CompareIdPair parentIds;

    /**
     * Keyed by metadata property; getProperty fails for keys missing here, and getProperties
     * exposes this map's values view.
     */
    private final Map<IMmdProperty, PropertyPair> properties;

    private final NodeVersionsCompareType compareType;

    private final CompareObjectsPair<NodePath> paths;

    private final CompareObjectsPair<String> types;

    private final CompareObjectsPair<NodePermissions> nodePermissions;

    public ComparedNodesPairImpl(IMmdNode mmdNode, CompareObjectsPair<IMmdNodeInstance> mmdNodeInstance, CompareIdPair ids,
                                  CompareIdPair parentIds, Map<IMmdProperty, PropertyPair> properties,
                                  CompareObjectsPair<NodePath> paths,
                                  CompareObjectsPair<String> types,
                                  NodeVersionsCompareType compareType,
                                  RecordDataLoader recordDataLoader) {

        this.mmdNode = mmdNode;
        this.mmdNodeInstance = mmdNodeInstance;
        this.ids = ids;
        this.parentIds = parentIds;
        this.properties = properties;
        this.paths = paths;
        this.types = types;
        this.compareType = compareType;
        // This must stay last, because the permission helper reads ids and mmdNodeInstance, which
        // are assigned above.
        this.nodePermissions = createNodePermissions(recordDataLoader);
    }

    /**
     * Builds each side independently from that side's id and node instance.
     */
    private CompareObjectsPair<NodePermissions> createNodePermissions(RecordDataLoader recordDataLoader) {
        return new CompareObjectsPair<>(
                createNodePermissions(recordDataLoader, ids.getLeft(), mmdNodeInstance.getLeft()),
                createNodePermissions(recordDataLoader, ids.getRight(), mmdNodeInstance.getRight())
        );
    }

    private NodePermissions createNodePermissions(RecordDataLoader recordDataLoader, Id idHcn, IMmdNodeInstance mmdNodeInstance) {
        // Permissions are not loaded; each side gets empty permissions.
        return NodePermissions.EMPTY;
    }

    public IMmdNode getNode() {
        return mmdNode;
    }

    @Override
    public CompareIdPair getIds() {
        return ids;
    }

    public CompareObjectsPair<NodePermissions> getPermissions() {
        return nodePermissions;
    }

    public Collection<? extends CompareMdProperty> getProperties() {
        return properties.values();
    }

    @Override
    public CompareMdProperty getProperty(IMmdProperty property) {
        // Unlike getNodeInfo, this never returns null: an unknown property raises
        // NoSuchElementException from Optional.orElseThrow.
        return Optional.ofNullable(properties.get(property)).orElseThrow();
    }

    public CompareObjectsPair<IMmdNodeInstance> getNodeInstance() {
        return mmdNodeInstance;
    }

    public CompareIdPair getParentIds() {
        return parentIds;
    }

    /**
     * Both value and referenceId are nullable; the factories below decide which one is set,
     * according to the property's kind.
     */
    @Value
    public static class PropertyPair implements CompareMdProperty {
        IMmdProperty mmd;
        ComparedValuesPair<Object> value;
        ComparedValuesPair<IdWithHcn> referenceId;

        /**
         * Checks that the property type is simple before storing, so a reference property cannot
         * end up holding a plain value; referenceId is left null.
         */
        public static PropertyPair simpleProperty(IMmdProperty mmdProperty, ComparedValuesPair<Object> value) {
            mmdProperty.getType().checkSimple();
            return new PropertyPair(mmdProperty, value, null);
        }

        /**
         * Requires an object-typed property and stores only the reference pair, leaving value
         * null.
         */
        public static PropertyPair referenceProperty(IMmdProperty mmdProperty, ComparedValuesPair<IdWithHcn> reference) {
            mmdProperty.getType().checkObject();
            return new PropertyPair(mmdProperty, null, reference);
        }

        /**
         * Array properties carry neither a value nor a reference id.
         */
        public static PropertyPair arrayProperty(IMmdProperty mmdProperty) {
            mmdProperty.getType().checkObject();
            return new PropertyPair(mmdProperty, null, null);
        }
    }

    @Override
    public NodeVersionsCompareType getCompareType() {
        return compareType;
    }

    @Override
    public IMdNodeInfo getNodeInfo(CompareSide compareSide) {
        // A null id means the node has no version on this side, for example the left side of a
        // right-only pair, so no info is built.
        Id id = this.ids.get(compareSide);
        if (id == null) {
            return null;
        }
        // The sub-node is resolved from this side's type, because the type is kept as a pair with
        // a separate value for each side.
        return new NodeInfo(id, this.mmdNodeInstance.get(compareSide), this.mmdNode.getRequiredSubNode(this.types.get(compareSide)));
    }

    public CompareObjectsPair<NodePath> getNodePath() {
        return paths;
    }

    public CompareObjectsPair<String> getType() {
        return types;
    }
}

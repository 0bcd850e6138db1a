/*
 * Attaches node and property permissions to builders while records are loaded, but only when the
 * given permission requirements ask for them. Permissions are built from the metadata type's
 * operations and cached per node type or property, so many records of one type share one
 * permissions object.
 */
package com.garnolor.one.metadata.db.impl.select;

import com.garnolor.one.metadata.db.impl.DbMdNode;
import com.garnolor.one.metadata.db.impl.DbMdProperty;
import com.garnolor.one.metadata.db.impl.select.nodes.RawSelectDataAccessor;
import com.garnolor.one.metadata.md.intfc.node.NodePermissions;
import com.garnolor.one.metadata.md.intfc.node.PropertyPermissions;
import com.garnolor.one.metadata.md.intfc.selector.MetadataSelector;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.HashMap;
import java.util.Map;

import lombok.RequiredArgsConstructor;

import org.jooq.Record;

@RequiredArgsConstructor
public class AllAllowedPermissionExtraLoader implements RecordExtraLoader {

    /**
     * When this excludes permissions, the load methods leave the builder untouched and the public
     * getters return null.
     */
    private final MetadataSelector.PermissionRequirements permissionRequirements;

    /**
     * Keyed by metadata type, not by record. Entries are never removed, so they live as long as
     * this loader.
     */
    private final Map<IMmdNode, NodePermissions> nodePermissionsCache = new HashMap<>();
    private final Map<IMmdProperty, PropertyPermissions> propertyPermissionsCache = new HashMap<>();

    @Override
    public void loadNodeExtra(IMmdNode nodeType, IMmdNodeInstance mmdNodeInstance, Record record,
            RawSelectDataAccessor accessor, DbMdNode.DbMdNodeBuilder builder) {
        if (!permissionRequirements.isWithNodePermissions()) {
            return;
        }
        // The record, accessor and instance are ignored, because the permissions depend only on
        // the node type.
        builder.permissions(getNodePermissionsInternal(nodeType));

    }


    @Override
    public void loadPropertyExtra(IMmdProperty property, Record record, RawSelectDataAccessor accessor,
            DbMdProperty.DbMdPropertyBuilder builder) {
        // Checked for each property, so some properties of a node can get permissions while others
        // get none.
        if (!permissionRequirements.isWithPropertyPermissions(property)) {
            return;
        }
        builder.permissions(getPropertyPermissionsInternal(property));
    }

    public NodePermissions getNodePermissions(IMmdNode nodeType) {
        if (!permissionRequirements.isWithNodePermissions()) {
            return null;
        }
        return getNodePermissionsInternal(nodeType);
    }

    private NodePermissions getNodePermissionsInternal(IMmdNode nodeType) {
        // Uses the INHERITED property source, so a type's permissions include its inherited
        // operations. They are built only on the first request for that type.
        return nodePermissionsCache.computeIfAbsent(nodeType,
                n -> new NodePermissions(n.getOperations(IMmdNode.PropertySource.INHERITED)));
    }

    public PropertyPermissions getPropertyPermissions(IMmdProperty property) {
        if (!permissionRequirements.isWithNodePermissions()) {
            return null;
        }
        return getPropertyPermissionsInternal(property);
    }

    private PropertyPermissions getPropertyPermissionsInternal(IMmdProperty property) {
        // Built from the property's own operations on the first request and reused after that.
        return propertyPermissionsCache.computeIfAbsent(property, p -> new PropertyPermissions(p.getOperations()));
    }

}

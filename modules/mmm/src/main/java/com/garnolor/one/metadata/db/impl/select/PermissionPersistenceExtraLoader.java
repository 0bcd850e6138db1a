/*
 * Grants fixed permissions without reading the record. When requested, each node gets only
 * ACCESS_ROW and each property gets only VIEW, using shared constant sets.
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
import com.garnolor.one.metadata.operations.InternalOperations;

import java.util.Set;

import lombok.RequiredArgsConstructor;

import org.jooq.Record;

@RequiredArgsConstructor
public class PermissionPersistenceExtraLoader implements RecordExtraLoader {

    /**
     * Set.of contents cannot be modified, so the shared sets cannot be altered through any builder
     * holding them.
     */
    public static final NodePermissions NODE_PERMISSIONS = new NodePermissions(Set.of(InternalOperations.ACCESS_ROW));
    public static final PropertyPermissions PROPERTY_PERMISSIONS = new PropertyPermissions(Set.of(InternalOperations.VIEW));

    private final MetadataSelector.PermissionRequirements permissionRequirements;

    @Override
    public void loadNodeExtra(IMmdNode nodeType, IMmdNodeInstance mmdNodeInstance, Record record, RawSelectDataAccessor accessor, DbMdNode.DbMdNodeBuilder builder) {
        // Record, accessor and node instance are ignored; the only input that counts is whether
        // node permissions were requested.
        if (permissionRequirements.isWithNodePermissions()) {
            builder.permissions(NODE_PERMISSIONS);
        }
    }

    @Override
    public void loadPropertyExtra(IMmdProperty property, Record record, RawSelectDataAccessor accessor, DbMdProperty.DbMdPropertyBuilder builder) {
        // Whether a property gets VIEW depends only on the requirements for that property, not on
        // any stored permission data.
        if (permissionRequirements.isWithPropertyPermissions(property)) {
            builder.permissions(PROPERTY_PERMISSIONS);
        }
    }


}

/*
 * Attaches computed permission sets to node and property builders when the selector's permission
 * requirements ask for them. For each record, the PermissionRequirements decide whether anything
 * is loaded at all. Three modes, ENFORCE, NO_ENFORCE_ACCESS and NO_ENFORCE_ACCESS_VIEW, are
 * accepted, and all of them delegate to the same PermissionLoader, so the mode only rejects other
 * values.
 */
package com.garnolor.one.metadata.db.impl.select;

import com.garnolor.one.metadata.db.impl.DbMdNode;
import com.garnolor.one.metadata.db.impl.DbMdProperty;
import com.garnolor.one.metadata.db.impl.select.nodes.RawSelectDataAccessor;
import com.garnolor.one.metadata.md.intfc.selector.MetadataSelector;
import com.garnolor.one.metadata.md.intfc.selector.PermissionsMode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import lombok.RequiredArgsConstructor;

import org.jooq.Record;

@RequiredArgsConstructor
public class PermissionExtraLoader implements RecordExtraLoader {

    private final MetadataSelector.PermissionRequirements permissionRequirements;
    private final PermissionsMode mode;
    private final PermissionLoader permissionLoader;


    @Override
    public void loadNodeExtra(IMmdNode nodeType, IMmdNodeInstance mmdNodeInstance, Record record, RawSelectDataAccessor accessor, DbMdNode.DbMdNodeBuilder builder) {
        if (!permissionRequirements.isWithNodePermissions()) {
            return;
        }

        // Any other mode fails with IllegalStateException, but only after the requirements check,
        // so an unsupported mode passes silently while node permissions are not requested.
        switch (mode) {
            case ENFORCE:
            case NO_ENFORCE_ACCESS:
            case NO_ENFORCE_ACCESS_VIEW:
                // The accessor is handed on unchanged; the loader declares that parameter
                // nullable.
                builder.permissions(permissionLoader.loadNodePermissions(nodeType, record, accessor));
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + mode);
        }
    }

    @Override
    public void loadPropertyExtra(IMmdProperty property, Record record, RawSelectDataAccessor accessor, DbMdProperty.DbMdPropertyBuilder builder) {
        // The check is made per property, so within one node some properties can receive
        // permissions while others receive none.
        if (!permissionRequirements.isWithPropertyPermissions(property)) {
            return;
        }

        switch (mode) {
            case ENFORCE:
            case NO_ENFORCE_ACCESS:
            case NO_ENFORCE_ACCESS_VIEW:
                builder.permissions(permissionLoader.loadPropertyPermissions(property, record));
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + mode);
        }
    }


}

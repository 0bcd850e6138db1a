/*
 * Hides a property's value when the current record does not grant VIEW on it. It asks the
 * PermissionLoader once per property and, on denial, blanks the builder's value and referenced id
 * and marks it forbidden.
 */
package com.garnolor.one.metadata.db.impl.select;

import com.garnolor.one.metadata.db.impl.DbMdProperty;
import com.garnolor.one.metadata.db.impl.select.nodes.RawSelectDataAccessor;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.operations.InternalOperations;

import lombok.RequiredArgsConstructor;

import org.jooq.Record;

@RequiredArgsConstructor
public class PermissionEnforceExtraLoader implements RecordExtraLoader {

    private final PermissionLoader permissionLoader;

    @Override
    public void loadPropertyExtra(IMmdProperty property, Record record, RawSelectDataAccessor accessor, DbMdProperty.DbMdPropertyBuilder builder) {
        boolean hasView = permissionLoader.hasPropertyPermission(property, InternalOperations.VIEW, record);
        // Only the denial path touches the builder; when VIEW is granted the builder is left as it
        // was.
        if (!hasView) {
            // enforce VIEW permission
            builder.value(null);
            // Clearing the referenced id as well stops a reference property from still showing its
            // target through the id.
            builder.referencedId(null);
            builder.forbidden(true);
        }
    }
}

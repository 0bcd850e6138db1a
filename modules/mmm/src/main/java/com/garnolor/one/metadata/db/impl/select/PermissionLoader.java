/*
 * Computes permission sets for a node or a property from one selected jOOQ record, and answers
 * single-operation checks for a property against that record.
 */
package com.garnolor.one.metadata.db.impl.select;

import com.garnolor.one.metadata.db.impl.select.nodes.RawSelectDataAccessor;
import com.garnolor.one.metadata.md.intfc.node.NodePermissions;
import com.garnolor.one.metadata.md.intfc.node.PropertyPermissions;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.operations.OperationName;

import javax.annotation.Nullable;

import org.jooq.Record;

public interface PermissionLoader {

    PropertyPermissions loadPropertyPermissions(IMmdProperty property, Record record);

    NodePermissions loadNodePermissions(IMmdNode nodeType, Record record, @Nullable RawSelectDataAccessor rawTableAliases);

    /**
     * Returns whether the record grants the named operation on the given property, as used for the
     * per-value VIEW enforcement.
     */
    boolean hasPropertyPermission(IMmdProperty property, OperationName operationName, Record record);

}

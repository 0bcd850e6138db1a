/*
 * Reads permission flags out of a query record through an IdWithOperationsSTO, which reports which
 * operations it holds and reads each one's boolean value from the record. Permission sets are
 * built by walking the declared operations and keeping those the STO both holds and reports as
 * true. Single checks read the value directly.
 */
package com.garnolor.one.metadata.db.impl.select;

import com.garnolor.one.metadata.db.impl.select.nodes.RawSelectDataAccessor;
import com.garnolor.one.metadata.md.intfc.node.NodePermissions;
import com.garnolor.one.metadata.md.intfc.node.PropertyPermissions;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.operations.InternalOperations;
import com.garnolor.one.metadata.operations.Operation;
import com.garnolor.one.metadata.operations.OperationName;

import java.util.HashSet;
import java.util.Set;

import javax.annotation.Nullable;

import lombok.RequiredArgsConstructor;

import org.jooq.Record;

@RequiredArgsConstructor
public class PermissionLoaderImpl implements PermissionLoader {

    private final PermissionSelectComposer.IdWithOperationsSTO idWithOperationsSTO;

    @Override
    public PropertyPermissions loadPropertyPermissions(IMmdProperty property, Record record) {
        Set<OperationName> resolvedPermissions = new HashSet<>();
        property.getOperations().forEach(op -> collectOperationPermissions(resolvedPermissions, op, property, record));
        // Properties whose type is an object node with simply-stored persistence always get
        // CREATE_NEW_DRAFT, even when no record value grants it.
        if (property.getType().isObject() && property.getType().asObject().getNode().getPersistence().simplyStored()) {
            // implicit CREATE_NEW_DRAFT
            resolvedPermissions.add(InternalOperations.CREATE_NEW_DRAFT);
        }
        return new PropertyPermissions(resolvedPermissions);
    }

    @Override
    public NodePermissions loadNodePermissions(IMmdNode nodeType, Record record, @Nullable RawSelectDataAccessor rawTableAliases) {
        Set<OperationName> resolvedPermissions = new HashSet<>();
        // Inherited node operations are included, and each Operation is built with a null
        // property, so it is keyed to the node rather than to a property.
        nodeType.getOperations(IMmdNode.PropertySource.INHERITED).forEach(op -> collectOperationPermissions(resolvedPermissions, op, null, record));
        return new NodePermissions(resolvedPermissions);
    }

    @Override
    public boolean hasPropertyPermission(IMmdProperty property, OperationName op, Record record) {
        // Unlike collectOperationPermissions, this skips the hasOperation check, so it relies on
        // the STO holding this operation.
        Operation operation = new Operation(op, property);
        return idWithOperationsSTO.getOperationValue(record, operation);
    }


    private void collectOperationPermissions(Set<OperationName> resolvedPermissions, OperationName op, IMmdProperty property, Record record) {
        Operation operation = new Operation(op, property);

        // Operations the STO does not hold are skipped rather than read, so they count as not
        // granted.
        if (idWithOperationsSTO.hasOperation(operation)) {
            if (idWithOperationsSTO.getOperationValue(record, operation)) {
                resolvedPermissions.add(op);
            }
        }
    }

}

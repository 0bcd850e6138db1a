/*
 * Grants the same permissions for every node instance, and never reads the instance passed in.
 * Each node gets the create-delete-draft and row-access operations. Each property gets the base
 * operations for its type, built by MmdProperty.initBaseOperationsForPropertyType with false as
 * the flag. Each call builds a new anonymous VirtualPermissions.
 */
package com.garnolor.one.metadata.db.impl.select;

import com.garnolor.one.metadata.md.intfc.node.DeepPermissions;
import com.garnolor.one.metadata.md.intfc.node.NodePermissions;
import com.garnolor.one.metadata.md.intfc.node.PropertyPermissions;
import com.garnolor.one.metadata.md.intfc.node.VirtualPermissions;
import com.garnolor.one.metadata.mmd.impl.data.MmdProperty;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.operations.InternalOperations;
import com.garnolor.one.metadata.operations.OperationName;

import java.util.Set;

public class DummyDeepPermissions implements DeepPermissions {

    @Override
    public VirtualPermissions getForNodeInstance(IMmdNodeInstance nodeInstance) {
        return new VirtualPermissions() {
            @Override
            public NodePermissions getNodePermissions() {
                return new NodePermissions(Set.of(InternalOperations.CREATE_DELETE_DRAFT, InternalOperations.ACCESS_ROW));
            }

            @Override
            public PropertyPermissions getPropertyPermissions(IMmdProperty property) {
                // The result depends only on the property's type, so properties of the same type
                // get equal operation sets.
                Set<OperationName> operations = MmdProperty.initBaseOperationsForPropertyType(property.getType(), false);
                return new PropertyPermissions(operations);
            }
        };
    }
}

/*
 * Exposes one `OperationName` to GraphQL as its string form.
 */
package com.garnolor.one.metadata.graphql.types.permission;

import com.garnolor.one.metadata.operations.OperationName;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class OperationPermissionsDTO implements OperationPermissionsGT {

    private final OperationName operationName;

    @Override
    public String getOperationName() {
        return operationName.asString();
    }
}

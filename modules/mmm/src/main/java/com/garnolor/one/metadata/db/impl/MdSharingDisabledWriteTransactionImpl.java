/*
 * Exposes the users management of the wrapped sharing transaction, while every call that assigns
 * or removes capabilities throws a read-only exception.
 */
package com.garnolor.one.metadata.db.impl;

import com.garnolor.one.metadata.db.TransactionIsInReadOnlyModeException;
import com.garnolor.one.metadata.md.intfc.node.GrantingStrategy;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.transaction.MdSharingTransaction;
import com.garnolor.one.metadata.md.intfc.users.UsersManagement;

import java.util.Collection;

import lombok.AllArgsConstructor;

/**
 * Wrapper for {@link MdSharingTransaction} implementation that is used when preventing writes is necessary (e.g. when upgrade is in progress).
 */
@AllArgsConstructor
public class MdSharingDisabledWriteTransactionImpl implements MdSharingTransaction {

    /**
     * The wrapped transaction is consulted only for users management and is never reached by the
     * capability methods.
     */
    private final MdSharingTransaction mdSharingTransaction;

    @Override
    public UsersManagement getUsersManagement() {
        return mdSharingTransaction.getUsersManagement();
    }

    @Override
    public void assignCapabilities(IMdNode node, Collection<CapabilityRequest> requests, GrantingStrategy grantingStrategy) {
        // Throws before any argument is examined, so nulls or empty request collections also end
        // in the exception.
        throw TransactionIsInReadOnlyModeException.upgradingInProgress().build();
    }

    @Override
    public void unassignCapabilities(IMdNode node, Collection<CapabilityRequest> requests, GrantingStrategy grantingStrategy) {
        throw TransactionIsInReadOnlyModeException.upgradingInProgress().build();
    }
}

/*
 * Carries out capability sharing on metadata nodes against the database. The constructor creates
 * users management for the given transaction and builds one capabilities handler from the
 * connection's DSL, the table structures, the event publisher and the role sources. The assign and
 * unassign calls pass their arguments unchanged to that handler.
 */
package com.garnolor.one.metadata.db.impl;

import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.db.MmdDbStructuresProvider;
import com.garnolor.one.metadata.db.impl.draft.RolesRepository;
import com.garnolor.one.metadata.eventsystem.DomainEventPublisher;
import com.garnolor.one.metadata.intfc.users.UsersManagementProvider;
import com.garnolor.one.metadata.md.intfc.node.GrantingStrategy;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.MdSharingTransaction;
import com.garnolor.one.metadata.md.intfc.users.UsersManagement;

import java.util.Collection;

import lombok.Getter;

public class MdSharingTransactionImpl implements MdSharingTransaction {
    @Getter
    private final UsersManagement usersManagement;
    private final CapabilitiesHandler capabilitiesHandler;

    /**
     * Package-private, so instances are created only by code in this package that already holds a
     * connection and a transaction.
     */
    MdSharingTransactionImpl(DbConnection dbConnection,
                             MmdDbStructuresProvider structuresProvider,
                             IMdTransaction transaction,
                             UsersManagementProvider usersManagementProvider,
                             DomainEventPublisher domainEventPublisher,
                             RolesRepository rolesRepository,
                             RolesContainer rolesContainer) {
        // Must run before the handler is created, because the handler receives this users
        // management instance and shares it with the getter.
        usersManagement = usersManagementProvider.createUsersManagementInstance(transaction);
        capabilitiesHandler = new CapabilitiesHandler(dbConnection.getDsl(), structuresProvider.getTablesContainer(), usersManagement, domainEventPublisher, rolesRepository, rolesContainer);
    }

    @Override
    public void assignCapabilities(IMdNode node, Collection<CapabilityRequest> requests, GrantingStrategy grantingStrategy) {
        // Both capability operations go to the same handler, so they share its tables, roles and
        // event publisher.
        capabilitiesHandler.assignCapabilities(node, requests, grantingStrategy);
    }

    @Override
    public void unassignCapabilities(IMdNode node, Collection<CapabilityRequest> requests, GrantingStrategy grantingStrategy) {
        capabilitiesHandler.unassignCapabilities(node, requests, grantingStrategy);
    }
}

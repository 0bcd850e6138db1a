/*
 * Watches entity publish events within a transaction and records in per-transaction state whether
 * any published entity has the concrete type named jsonStorage. After the commit, afterCommit
 * checks that flag and, if it is set, reinitializes permissions with a refresh. The flag only goes
 * from false to true, so repeated matching events in one transaction do not add further requests.
 */
package com.garnolor.one.metadata.scope;

import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;
import com.garnolor.one.metadata.domainevents.publish.EntityPublishedEvent;
import com.garnolor.one.metadata.eventsystem.StatefulTransactionalDomainEventHandler;
import com.garnolor.one.metadata.md.intfc.IMdModel;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.TransactionStateContext;
import com.garnolor.one.metadata.mmd.impl.migration.ReinitExecution;

import javax.annotation.Nonnull;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class PermissionsEventPublisherImpl extends StatefulTransactionalDomainEventHandler<EntityPublishedEvent, PermissionsEventPublisherImpl.State> implements PermissionsEventPublisher {
    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(PermissionsEventPublisherImpl.class);
    private final IMdModel mdModel;
    private final ReinitExecution reinitExecution;

    @Nonnull
    @Override
    public State initState(IMdTransaction transaction) {
        // Each call returns a new State with the flag false.
        return new State();
    }

    @Override
    public void handle(EntityPublishedEvent event, TransactionStateContext<State> context) {
        if ("jsonStorage".equals(event.getConcreteType().getName())) {
            log.messageId("json-storage-published-event")
                    .param("event", event)
                    .info();

            // Only the flag is set here; the reinitialization waits for afterCommit.
            context.getState().reinitPermissions = true;
        }
    }

    public void afterCommit(TransactionStateContext<State> context) {
        if (context.getState().reinitPermissions) {
            requestReinitializePermissions("Reinitialize permissions.");
        }
    }

    public void requestReinitializePermissions(String reason) {
        // The reason string is not passed on; reinitWithRefresh receives only the model.
        reinitExecution.reinitWithRefresh(mdModel);
    }

    protected static class State {
        /**
         * Defaults to false; it is set by handle and read by afterCommit.
         */
        boolean reinitPermissions;
    }
}

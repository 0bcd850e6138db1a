/*
 * Checks each published entity event under the system.mmd path within a transaction, rejects
 * changes or deletes that the migration cannot support, and records the highest hcn seen among MMD
 * events in a per-transaction State. handle may run many times in one transaction. afterCommit or
 * afterRollback then sets or clears the schedule flag, and afterCompletion reads that flag to
 * queue one user migration request for the recorded hcn. Setting allowUnsupportedChanges turns off
 * the rejection, but hcn is still tracked.
 */
package com.garnolor.one.metadata.mmd.impl.migration;

import com.garnolor.one.metadata.domainevents.publish.EntityChangePublished;
import com.garnolor.one.metadata.domainevents.publish.EntityDeletePublished;
import com.garnolor.one.metadata.domainevents.publish.EntityPublishedEvent;
import com.garnolor.one.metadata.eventsystem.EntityDomainEvent;
import com.garnolor.one.metadata.eventsystem.StatefulTransactionalDomainEventHandler;
import com.garnolor.one.metadata.impl.core.eventsystem.DomainEventPropagatingException;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.TransactionStateContext;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import lombok.extern.slf4j.Slf4j;

import org.springframework.core.annotation.Order;

@Slf4j
@Order
public class MmdModelPublishedHandler
        extends StatefulTransactionalDomainEventHandler<EntityPublishedEvent, MmdModelPublishedHandler.State> {

    private static final NodePath MMD_PATH = NodePath.root()
            .addProperty("system")
            .addProperty("mmd");

    /**
     * This must stay declared after MMD_PATH, because initForbiddenChanges reads MMD_PATH during
     * static initialization and would see null if the order were swapped.
     */
    private static final List<Predicate<EntityDomainEvent>> FORBIDDEN_CHANGES = initForbiddenChanges();

    private final MigrationService migrationService;
    private final boolean allowUnsupportedChanges;

    public MmdModelPublishedHandler(MigrationService migrationService,
                                    boolean allowUnsupportedChanges) {
        this.migrationService = migrationService;
        this.allowUnsupportedChanges = allowUnsupportedChanges;
    }

    @Nonnull
    @Override
    public State initState(IMdTransaction transaction) {
        return new State();
    }

    @Override
    public void handle(EntityPublishedEvent event, TransactionStateContext<State> context) {
        // Events outside system.mmd return here, so they are never checked and never raise the
        // recorded hcn.
        boolean isMmdChange = event.getNodeInstance().getNodePath().isDescendantOf(MMD_PATH);

        if (!isMmdChange) {
            return;
        }

        // A single matching predicate is enough to reject the event, and the throw also skips the
        // hcn update below.
        if (!allowUnsupportedChanges && FORBIDDEN_CHANGES.stream().anyMatch(p -> p.test(event))) {
            throw new UnsupportedMmdModelChanges();
        }

        // This keeps the maximum rather than the latest value: events with hcn 5, 9 and 7 leave 9
        // in State.
        if (event.getHcn() > context.getState().hcn) {
            context.getState().hcn = event.getHcn();
        }
    }

    public void afterCommit(TransactionStateContext<State> context) {
        context.getState().shouldScheduleMigration = true;
    }

    public void afterRollback(TransactionStateContext<State> context, @Nullable Throwable throwable) {
        context.getState().shouldScheduleMigration = false;
    }

    /**
     * This relies on running after afterCommit or afterRollback. After a rollback, or when no MMD
     * event was handled (hcn still -1), nothing is queued. A failed insert is logged and caught
     * here, so the exception does not leave this method.
     */
    public void afterCompletion(TransactionStateContext<State> context) {
        if (context.getState().shouldScheduleMigration && context.getState().hcn > -1) {
            try {
                migrationService.insertUserMigrationRequest(context.getState().hcn);
            } catch (Exception e) {
                log.error("Error occurred when inserting new pending migration", e);
            }
        }
    }

    /**
     * initState creates a fresh State for each transaction, and an hcn of -1 means no MMD event
     * has been handled yet.
     */
    static class State {
        boolean shouldScheduleMigration = false;
        long hcn = -1;
    }

    private static List<Predicate<EntityDomainEvent>> initForbiddenChanges() {
        // Every predicate matches only change or delete events, so additions pass. isEventType
        // uses isAssignableFrom, so subclasses of the two event types match as well. The first two
        // rules compare the exact node path, with the properties rule exempting the
        // mmdScalarDelegateProperty concrete type. The last two match an MMD node type anywhere in
        // the instance's getMmdNodeInstances list.
        return List.of(
                //
                // Top level nodes
                //
                isEventType(EntityChangePublished.class, EntityDeletePublished.class)
                        .and(hasNodePath(MMD_PATH.addProperty("nodes"))),
                //
                // Node properties, except scalar delegate properties
                //
                isEventType(EntityChangePublished.class, EntityDeletePublished.class)
                        .and(hasNodePath(MMD_PATH.addProperty("nodes").addProperty("properties")))
                        .and(isOfConcreteType("mmdScalarDelegateProperty").negate()),
                //
                // All MmdPhysicalPersistence nodes
                //
                isEventType(EntityChangePublished.class, EntityDeletePublished.class)
                        .and(isNodeOrHasParentNodeOfType("mmdPhysicalPersistence")),
                //
                // All MmdConstraint nodes
                //
                isEventType(EntityChangePublished.class, EntityDeletePublished.class)
                        .and(isNodeOrHasParentNodeOfType("mmdConstraint"))
        );
    }

    private static Predicate<EntityDomainEvent> hasNodePath(NodePath nodePath) {
        return event -> event.getNodeInstance().getNodePath().equals(nodePath);
    }

    /**
     * This matches when any entry of getMmdNodeInstances has a node whose name equals type, so it
     * covers both the node itself and its parent node instances.
     */
    private static Predicate<EntityDomainEvent> isNodeOrHasParentNodeOfType(String type) {
        return event -> event.getNodeInstance().getMmdNodeInstances().stream()
                .anyMatch(ni -> ni.getNode().getName().equals(type));
    }

    private static Predicate<EntityDomainEvent> isOfConcreteType(String concreteType) {
        return event -> event.getConcreteType().getName().equals(concreteType);
    }

    @SafeVarargs
    private static Predicate<EntityDomainEvent> isEventType(Class<? extends EntityDomainEvent>... types) {
        return event -> Arrays.stream(types)
                .anyMatch(t -> t.isAssignableFrom(event.getClass()));
    }

    static class UnsupportedMmdModelChanges extends DomainEventPropagatingException {
        UnsupportedMmdModelChanges() {
            super("MMD_MODEL_ILLEGAL_CHANGE", "CHANGE_NOT_SUPPORTED", "Only additive changes to the MMD model that do not break the table schema are allowed");
        }
    }
}

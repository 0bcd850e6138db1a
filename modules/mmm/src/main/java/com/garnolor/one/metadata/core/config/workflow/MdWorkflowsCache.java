/*
 * Caches published workflow nodes together with their node-path predicates, and reloads them
 * lazily after a publication touches the workflows subtree. For each transaction, handle sets an
 * AtomicBoolean when a published node lies under the system's workflows instance. afterRollback
 * clears that flag, and afterCompletion copies a still-set flag into the shared dirty field.
 * getCachedWorkflowAndPatterns reloads under a lock only while dirty, double-checking the volatile
 * flag, and otherwise returns the shared map without locking.
 */
package com.garnolor.one.metadata.core.config.workflow;

import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;
import com.garnolor.one.metadata.domainevents.publish.EntityPublishedEvent;
import com.garnolor.one.metadata.eventsystem.StatefulTransactionalDomainEventHandler;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.IMdModel;
import com.garnolor.one.metadata.md.intfc.selector.ListResultSelector;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.md.intfc.selector.VersionType;
import com.garnolor.one.metadata.md.intfc.selector.concrete.NodesByTypeSelector;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.TransactionDescriptor;
import com.garnolor.one.metadata.md.intfc.transaction.TransactionStateContext;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.MdWorkflowShape;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.beans.ConstructorProperties;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor(onConstructor = @__(@ConstructorProperties({"mdModel", "mmdModel"})))
public class MdWorkflowsCache extends StatefulTransactionalDomainEventHandler<EntityPublishedEvent, AtomicBoolean> {
  private static final SemanticLogger log = SemanticLoggerFactory.getLogger(MdWorkflowsCache.class);

  private final IMdModel mdModel;
  private final IMmdModel mmdModel;
  // The map is returned to callers as is, so they see later refreshes in place.
  private final Map<MdWorkflowShape, Predicate<NodePath>> cache = new ConcurrentHashMap<>();

  // Starts true so the first read loads the workflows.
  private volatile boolean dirty = true;

  @Nonnull
  @Override
  public AtomicBoolean initState(IMdTransaction transaction) {
    // Each transaction starts with a false flag, meaning no workflow change has been seen yet.
    return new AtomicBoolean();
  }

  @Override
  public void handle(EntityPublishedEvent event, TransactionStateContext<AtomicBoolean> ctx) {
    IMmdProperty workflows = mmdModel.getSystem().getRequiredProperty("workflows");

    IMmdNodeInstance workflowsInstance = mmdModel.getSystemInstance().traverseEmbeddedProperty(workflows);
    // Publications outside the workflows subtree leave the flag untouched, so they never trigger a
    // reload.
    if (event.getNodeInstance().isDescendantOf(workflowsInstance)) {
      ctx.getState().set(true);
    }
  }

  public void afterRollback(TransactionStateContext<AtomicBoolean> context, @Nullable Throwable cause) {
    context.getState().set(false);
  }

  public void afterCompletion(TransactionStateContext<AtomicBoolean> ctx) {
    if (ctx.getState().get()) {
      this.dirty = true;
    }
  }

  public Map<MdWorkflowShape, Predicate<NodePath>> getCachedWorkflowAndPatterns() {
    if (dirty) {
      synchronized (this.cache) {
        // A thread that waited for the lock sees the flag already cleared and skips a second load.
        if (dirty) {
          // Cleared before loading, so a publication completing during the load marks the cache
          // dirty again; if fetching throws, the flag is restored and the next call retries.
          this.dirty = false;
          Map<MdWorkflowShape, Predicate<NodePath>> fresh = new HashMap<>();
          boolean loaded = false;
          try {
            mdModel.runInTransaction(t -> {
              fresh.putAll(fetchWorkflows(t));
            }, TransactionDescriptor.asSystemUser());
            loaded = true;
          } finally {
            if (!loaded) {
              this.dirty = true;
            }
          }

          // New entries are added before stale ones are removed, so unlocked readers never see an
          // empty map.
          this.cache.putAll(fresh);
          // Drops workflows that are no longer among the published results.
          this.cache.keySet().retainAll(fresh.keySet());

          return this.cache;
        }
      }
    }

    // let's take it lock-free way
    return this.cache;
  }

  private Map<MdWorkflowShape, Predicate<NodePath>> fetchWorkflows(IMdTransaction t) {
    // The load runs inside a logged action whose duration is reported at info level.
    return log.actionId("workflowsCacheRefresh").run(() -> {
      IMmdNode workflowNode = mmdModel.getRequiredNode("mdWorkflow");

      NodesByTypeSelector<?> selector = t.getNodesByTypeSelector(TypeRequest.forNode(workflowNode))
          .version(VersionType.PUBLISHED);
      // Each fetched shape is its own key. If two fetched shapes are equal, Collectors.toMap
      // throws IllegalStateException, and the finally block then marks the cache dirty again.
      return t.getNodes(selector, ListResultSelector.withoutCounts(), MdWorkflowShape.class)
          .values().stream()
          .collect(Collectors.toMap(wf -> wf, MdWorkflowShape::getNodePathPredicate));
    }).duration().info();
  }
}

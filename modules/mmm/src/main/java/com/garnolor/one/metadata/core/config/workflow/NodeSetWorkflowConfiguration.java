/*
 * Registers the Spring beans for node sets and workflows. Every bean here is created only when the
 * application level is at least MD_MODEL. The workflow cache and the two update handlers are
 * model-scoped and built from the injected MD model. The pruner is built with a named lock taken
 * from the lock registry. The registrar bean is a callback that, once invoked with a registry,
 * resolves each listed metamodel node and registers proxy factories for its shape class.
 */
package com.garnolor.one.metadata.core.config.workflow;

import com.garnolor.one.lock.ExtendableLock;
import com.garnolor.one.lock.LockRegistry;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.bootstrap.MmdModelState;
import com.garnolor.one.metadata.db.impl.workflow.TemporaryNodeSetPruner;
import com.garnolor.one.metadata.db.impl.workflow.UpdateNodeReferencesForResolvedRequests;
import com.garnolor.one.metadata.db.impl.workflow.UpdateNodeSetOnNodeDeletedOrDiscardedHandler;
import com.garnolor.one.metadata.md.intfc.IMdModel;
import com.garnolor.one.metadata.md.intfc.transaction.ProxyFactoryRegistrar;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.ActionLogs;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.MdNodeSetAssigneeShape;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.MdNodeSetShape;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.MdWorkflowNodePathShape;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.MdWorkflowRoleShape;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.MdWorkflowShape;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.MdWorkflowStateShape;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.MdWorkflowStateTransitionShape;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;
import com.garnolor.one.metadata.scope.ModelScope;

import java.util.Map;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Configuration for node set and workflow functionality. Includes:
 * <ul>
 *     <li>workflow cache</li>
 *     <li>registration of proxy factories for node set, workflow and action log shapes</li>
 *     <li>when node is deleted or discarded {@link UpdateNodeSetOnNodeDeletedOrDiscardedHandler}</li>
 *     <li>when workflow request is resolved {@link UpdateNodeReferencesForResolvedRequests}</li>
 *     <li>temporary node set pruning {@link TemporaryNodeSetPruner}</li>
 * </ul>
 */
@Configuration
public class NodeSetWorkflowConfiguration {
    /**
     * Map.of yields an immutable map with no defined iteration order, so the order in which these
     * shapes get registered is unspecified. Adding a duplicate key makes map construction throw.
     */
    private final Map<String, Class<?>> NODE_TO_SHAPE_MAPPING = Map.of(
            "mdNodeSet", MdNodeSetShape.class,
            "mdNodeSetAssignee", MdNodeSetAssigneeShape.class,
            "mdWorkflow", MdWorkflowShape.class,
            "mdWorkflowNodePath", MdWorkflowNodePathShape.class,
            "mdWorkflowState", MdWorkflowStateShape.class,
            "mdWorkflowTransition", MdWorkflowStateTransitionShape.class,
            "mdWorkflowUserRole", MdWorkflowRoleShape.class
    );

    /**
     * The cache receives both the model and that same model's own metamodel, so both come from one
     * model scope.
     */
    @Bean
    @ModelScope
    @ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MD_MODEL)
    MdWorkflowsCache workflowsCache(IMdModel model) {
        return new MdWorkflowsCache(model, model.getMmdModel());
    }

    @Bean
    @ModelScope
    @ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MD_MODEL)
    UpdateNodeSetOnNodeDeletedOrDiscardedHandler updateNodeSetOnNodeDeletedOrDiscardedHandler(IMdModel model) {
        return new UpdateNodeSetOnNodeDeletedOrDiscardedHandler(model);
    }

    @Bean
    @ModelScope
    @ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MD_MODEL)
    UpdateNodeReferencesForResolvedRequests updateNodeReferencesForResolvedRequests(IMdModel model) {
        return new UpdateNodeReferencesForResolvedRequests(model);
    }

    @Bean
    @ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MD_MODEL)
    TemporaryNodeSetPruner temporaryNodeSetPruner(IMdModel mdModel, MmdModelState mmdModelState, LockRegistry lockRegistry) {
        ExtendableLock lock = lockRegistry.obtain("TEMP_NODE_SET_PRUNING");
        return new TemporaryNodeSetPruner(
                mdModel,
                mmdModelState,
                lock
        );
    }

    /**
     * Nothing is registered when this bean is created. Node lookups and factory registration run
     * only when the returned callback is called with a registry, using the metamodel injected
     * here.
     */
    @Bean
    @ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MD_MODEL)
    public ProxyFactoryRegistrar nodeSetProxyFactoryRegistrar(IMmdModel model) {
        return registry -> {
            NODE_TO_SHAPE_MAPPING.forEach((nodeName, shapeClass) -> {
                IMmdNode mmdNode = model.getRequiredNode(nodeName);
                // Each registration passes the resolved node twice, once directly and once wrapped
                // in NoMapping.
                registry.createAndRegisterFactoriesFrom(mmdNode, shapeClass, new ProxyFactoryRegistrar.NoMapping(mmdNode));
            });
            // LOG_CLASS_TO_NODE is keyed the other way round (shape class to node name), hence the
            // swapped lambda parameters.
            ActionLogs.LOG_CLASS_TO_NODE.forEach((shapeClass, nodeName) -> {
                IMmdNode mmdNode = model.getRequiredNode(nodeName);
                registry.createAndRegisterFactoriesFrom(mmdNode, shapeClass, new ProxyFactoryRegistrar.NoMapping(mmdNode));
            });
        };
    }
}

/*
 * Writes the configured workflows into the metadata model under the system node's "workflows"
 * array, then merges them either as published or as drafts only. initialize opens a system-user
 * transaction and creates one import group at the system node. For each workflow, importWorkflow
 * builds the workflow node, and importStates, importTransitions, importStateUserRoles and
 * importNodePaths fill its nested arrays. Each reference to a state is a path from the workflows
 * root that selects the workflow by name, then a state by name within its "states". Each node
 * builder is flushed only after its children are set.
 */
package com.garnolor.one.metadata.core.config.workflow;

import com.garnolor.one.metadata.impl.workflow.WorkflowsConfig;
import com.garnolor.one.metadata.md.intfc.IMdModel;
import com.garnolor.one.metadata.md.intfc.transaction.DeriveTransactionMode;
import com.garnolor.one.metadata.md.intfc.transaction.TransactionDescriptor;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportMode;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportNodeArrayBuilder;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportNodeBuilder;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportNodeChangeType;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportReference;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportSession;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.MdWorkflowModelConstants;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.scope.ModelRefreshedEvent;

import java.util.List;

import org.springframework.context.event.EventListener;

@Deprecated
public class DefaultWorkflowDbInitializer {
  private final IMdModel model;
  private final WorkflowsConfig config;
  /**
   * Chooses the merge mode: true publishes where possible, false keeps the import as drafts.
   */
  private final boolean publish;

  /**
   * Defaults to publishing the imported workflows.
   */
  public DefaultWorkflowDbInitializer(IMdModel model, WorkflowsConfig config) {
    this(model, config, true);
  }

  public DefaultWorkflowDbInitializer(IMdModel model, WorkflowsConfig config, boolean publish) {
    this.model = model;
    this.config = config;
    this.publish = publish;
  }

  /**
   * Runs on every ModelRefreshedEvent, so the configured workflows are imported again after each
   * refresh.
   */
  @EventListener(classes = ModelRefreshedEvent.class)
  public void initialize() {
    model.runInTransaction(t -> {
      // The import runs in a derived transaction of mode NO_PERMISSIONS_NOR_POLICIES, separate
      // from the outer system-user transaction.
      ImportSession importSession = t.derive(DeriveTransactionMode.NO_PERMISSIONS_NOR_POLICIES)
          .createImportSession();

      IMmdModel mmdModel = model.getMmdModel();

      importSession.nextGroup(group -> {
        // The system node is reached from the MMD root instance through the root's "system"
        // property. Either orElseThrow fails the whole initialization if the model lacks that
        // property or node.
        ImportNodeBuilder system = group.addNode(mmdModel.getRootInstance(),
            mmdModel.getRoot().getProperty("system").orElseThrow(),
            mmdModel.getNode("system").orElseThrow(), group.rootReference());

        ImportNodeArrayBuilder workflowsArray = system.createBuilderForArrayObjectProperty("workflows");

        config.getWorkflows().forEach(workflow -> importWorkflow(workflowsArray, workflow));
        // Flushed after every configured workflow has been added to its array.
        system.flush();
      });

      importSession.merge(publish ? ImportMode.TRY_TO_PUBLISH : ImportMode.ONLY_DRAFTS);
    }, TransactionDescriptor.asSystemUser());
  }

  private void importWorkflow(ImportNodeArrayBuilder workflows, WorkflowsConfig.WorkflowConfig workflowConfig) {
    ImportNodeBuilder workflow = workflows.createBuilderForObject("mdWorkflow");
    // Every imported node in this class uses REPLACE as its change type.
    workflow.setChangeType(ImportNodeChangeType.REPLACE);
    workflow.setSimplePropertyValue("name", workflowConfig.getName());
    workflow.setSimplePropertyValue("priority", workflowConfig.getPriority());

    // The reference is set only when an init state is configured; otherwise the property is left
    // unset. For example, workflow "review" with init state "draft" points to WORKFLOWS_PATH, then
    // the workflow named review, then its states, then the state named draft.
    if (workflowConfig.getInitState() != null) {
      workflow.setReferenceProperty("initState", ImportReference.fromRoot(MdWorkflowModelConstants.WORKFLOWS_PATH)
          .addReferredScalarProperty("name", workflowConfig.getName())
          .addChildViaProperty("states")
          .addReferredScalarProperty("name", workflowConfig.getInitState())
          .build());
    }
    // Built the same way as initState, but targets the configured final state.
    if (workflowConfig.getFinalState() != null) {
      workflow.setReferenceProperty("finalState", ImportReference.fromRoot(MdWorkflowModelConstants.WORKFLOWS_PATH)
          .addReferredScalarProperty("name", workflowConfig.getName())
          .addChildViaProperty("states")
          .addReferredScalarProperty("name", workflowConfig.getFinalState())
          .build());
    }

    // States and node paths are iterated without null checks, so the config must supply both
    // lists, possibly empty.
    importStates(workflow, workflowConfig.getName(), workflowConfig.getStates());
    importNodePaths(workflow, workflowConfig.getNodePaths());

    workflow.flush();
  }

  private void importStates(ImportNodeBuilder workflow, String workflowName, List<WorkflowsConfig.WorkflowStateConfig> stateConfigs) {
    ImportNodeArrayBuilder workflowStatesArray = workflow.createBuilderForArrayObjectProperty("states");

    for (int i = 0; i < stateConfigs.size(); i++) {
      WorkflowsConfig.WorkflowStateConfig stateConfig = stateConfigs.get(i);
      // Each state's nextState is the state after it in list order, and the last state gets none.
      // For example, states [a, b, c] give a→b, b→c, and nothing for c.
      String nextStateName = i + 1 < stateConfigs.size() ? stateConfigs.get(i + 1).getName() : null;

      ImportNodeBuilder state = workflowStatesArray.createBuilderForObject("mdWorkflowState");
      state.setChangeType(ImportNodeChangeType.REPLACE);
      state.setSimplePropertyValue("name", stateConfig.getName());
      state.setSimplePropertyValue("displayName", stateConfig.getDisplayName());
      if (nextStateName != null) {
        state.setReferenceProperty("nextState", ImportReference.fromRoot(MdWorkflowModelConstants.WORKFLOWS_PATH)
            .addReferredScalarProperty("name", workflowName)
            .addChildViaProperty("states")
            .addReferredScalarProperty("name", nextStateName)
            .build());
      }
      // Transitions are optional per state, unlike user roles, whose list is iterated directly.
      if (stateConfig.getTransitions() != null) {
        importTransitions(state, stateConfig.getTransitions(), workflowName);
      }
      importStateUserRoles(state, stateConfig.getUserRoles());
      state.flush();
    }
  }

  /**
   * The builder passed here is a state builder, despite the parameter name, so transitions nest
   * under that state.
   */
  private void importTransitions(ImportNodeBuilder workflow, List<WorkflowsConfig.WorkflowStateTransitionConfig> transitionConfigs, String workflowName) {
    ImportNodeArrayBuilder transitionsArray = workflow.createBuilderForArrayObjectProperty("transitions");
    for (WorkflowsConfig.WorkflowStateTransitionConfig stateTransitionConfig : transitionConfigs) {
      ImportNodeBuilder transition = transitionsArray.createBuilderForObject("mdWorkflowTransition");
      transition.setChangeType(ImportNodeChangeType.REPLACE);
      // A target state is looked up by name inside the same workflow. A transition without one
      // keeps only its display name.
      if (stateTransitionConfig.getTargetState() != null) {
        transition.setReferenceProperty("targetState", ImportReference.fromRoot(MdWorkflowModelConstants.WORKFLOWS_PATH)
            .addReferredScalarProperty("name", workflowName)
            .addChildViaProperty("states")
            .addReferredScalarProperty("name", stateTransitionConfig.getTargetState())
            .build());
      }
      transition.setSimplePropertyValue("displayName", stateTransitionConfig.getDisplayName());
      transition.flush();
    }
  }

  private void importStateUserRoles(ImportNodeBuilder state, List<String> userRoleConfigs) {
    // Each role name becomes its own mdWorkflowUserRole object holding just that name.
    ImportNodeArrayBuilder stateRolesArray = state.createBuilderForArrayObjectProperty("userRoles");
    for (String userRoleConfig : userRoleConfigs) {
      ImportNodeBuilder userRole = stateRolesArray.createBuilderForObject("mdWorkflowUserRole");
      userRole.setChangeType(ImportNodeChangeType.REPLACE);
      userRole.setSimplePropertyValue("name", userRoleConfig);
      userRole.flush();
    }
  }

  private void importNodePaths(ImportNodeBuilder workflow, List<String> nodePaths) {
    // Each path string becomes an mdWorkflowNodePath object holding just that string.
    ImportNodeArrayBuilder nodesArray = workflow.createBuilderForArrayObjectProperty("nodePaths");
    for (String nodePathConfig : nodePaths) {
      ImportNodeBuilder nodePath = nodesArray.createBuilderForObject("mdWorkflowNodePath");
      nodePath.setChangeType(ImportNodeChangeType.REPLACE);
      nodePath.setSimplePropertyValue("name", nodePathConfig);
      nodePath.flush();
    }
  }
}

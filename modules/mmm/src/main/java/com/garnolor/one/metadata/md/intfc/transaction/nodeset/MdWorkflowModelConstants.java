/*
 * Names of model nodes and properties used by node-set workflows, plus the fixed path under which
 * workflow nodes are stored.
 */
package com.garnolor.one.metadata.md.intfc.transaction.nodeset;

import com.garnolor.one.metadata.intfc.NodePath;

import lombok.experimental.UtilityClass;

/**
 * {@link com.garnolor.one.metadata.mmd.intfc.IMmdModel} constants related to managed document workflows.
 *
 */
@UtilityClass
public class MdWorkflowModelConstants {

   public static final String MD_NODE_SET = "mdNodeSet";
   public static final String MD_NODE_SET_ASSIGNEE = "mdNodeSetAssignee";

   public static final String MD_WORKFLOW = "mdWorkflow";
   public static final String MD_WORKFLOW_STATE = "mdWorkflowState";
   public static final String MD_WORKFLOW_TRANSITION = "mdWorkflowTransition";
   public static final String MD_WORKFLOW_NODE_PATH = "mdWorkflowNodePath";

   public static final String MD_WORKFLOW_STATE_USER_ROLE_NODE_NAME = "mdWorkflowUserRole";

   /**
    * Holds the same value as WORKFLOW_STATE_NEXT_PROP, so either constant names the same property.
    */
   public static final String MD_WORKFLOW_STATE_NEXT_STATE_PROP = "nextState";

   /**
    * Property names on the node-set node, matching the status, owner and workflowState accessors
    * of MdNodeSetShape.
    */
   public static final String MD_NODE_SET_STATUS_PROP = "status";
   public static final String MD_NODE_SET_OWNER_PROP = "owner";
   public static final String MD_NODE_SET_WORKFLOW_STATE_PROP = "workflowState";
   public static final String MD_NODE_SET_ASSIGNEES_CC_PROP = "nodeSetAssignees";

   public static final String NAME_PROP = "name";

   public static final String WORKFLOWS_PROP = "workflows";

   /**
    * Resolves to root, then system, then workflows, next to MdNodeSetShape.NODE_SETS_NODE_PATH
    * under the same system property.
    */
   public static final NodePath WORKFLOWS_PATH = NodePath.root()
            .addProperty("system")
            .addProperty(WORKFLOWS_PROP);

   /**
    * Property names on a workflow node, matching the init state, final state, priority, node paths
    * and states getters of MdWorkflowShape.
    */
   public static final String WORKFLOW_INIT_STATE_PROP = "initState";
   public static final String WORKFLOW_FINAL_STATE_PROP = "finalState";
   public static final String WORKFLOW_PRIORITY_PROP = "priority";
   public static final String WORKFLOW_NODE_PATHS_PROP = "nodePaths";
   public static final String WORKFLOW_STATES_PROP = "states";

   public static final String WORKFLOW_STATE_NEXT_PROP = "nextState";
   /**
    * Property names on a workflow state node, matching MdWorkflowStateShape getters for user
    * roles, display name and transitions.
    */
   public static final String WORKFLOW_STATE_USER_ROLES_PROP = "userRoles";
   public static final String WORKFLOW_STATE_DISPLAY_NAME_PROP = "displayName";
   public static final String WORKFLOW_STATE_TRANSITIONS_PROP = "transitions";

   /**
    * Property of a transition node, matching MdWorkflowStateTransitionShape.getTargetState.
    */
   public static final String WORKFLOW_STATE_TRANSITION_TARGET_STATE_PROP = "targetState";
}

package com.garnolor.one.metadata.operations;

import java.util.Set;

/**
 * Names of the built-in operations, all in the "core" namespace. Each name string must stay
 * unique, since names are used as map keys and in permission checks.
 */
public class InternalOperations {

    /**
     * Row-level access
     */
    public static final OperationName ACCESS_ROW = OperationName.of("core", "access");
    /**
     * Publish node
     */
    public static final OperationName PUBLISH = OperationName.of("core", "publish");
    /**
     * Discard node
     */
    public static final OperationName DISCARD = OperationName.of("core", "discard");


    /**
     * Create a new draft
     */
    public static final OperationName CREATE_NEW_DRAFT = OperationName.of("core", "createNewDraft");

    /**
     * Create a delete draft
     */
    public static final OperationName CREATE_DELETE_DRAFT = OperationName.of("core", "createDeleteDraft");
    /**
     * View property
     */
    public static final OperationName VIEW = OperationName.of("core", "view");
    /**
     * Edit property in node
     */
    public static final OperationName EDIT = OperationName.of("core", "edit");
    /**
     * Copy node
     */
    public static final OperationName COPY = OperationName.of("core", "copy");

    /**
     * Revert changes of the node
     */
    public static final OperationName REVERT = OperationName.of("core", "revert");

    /**
     * Node-level operations, grouped apart from the property-level set below. Set.of rejects
     * duplicate or null elements at class initialization.
     */
    public static final Set<OperationName> NODE_EDIT_OPERATIONS = Set.of(
            ACCESS_ROW,
            PUBLISH,
            DISCARD,
            CREATE_DELETE_DRAFT
    );

    /**
     * Property-level operations. CREATE_NEW_DRAFT sits here while CREATE_DELETE_DRAFT is in the
     * node set.
     */
    public static final Set<OperationName> PROPERTY_EDIT_OPERATIONS = Set.of(
            VIEW,
            EDIT,
            CREATE_NEW_DRAFT
    );

    /**
     * View and list permission and access.
     */
    public static final OperationName VIEW_ACCESS = OperationName.of("core", "viewAccess");
    /**
     * Manage access permissions.
     */
    public static final OperationName MANAGE_ACCESS = OperationName.of("core", "manageAccess");

    /**
     * Create node set
     */
    public static final OperationName NODE_SET_CREATE = OperationName.of("core", "nodeSetCreate");
    /**
     * Add nodes to the node set
     */
    public static final OperationName NODE_SET_ADD_NODES = OperationName.of("core", "nodeSetAdd");
    /**
     * Remove nodes from the node set
     */
    public static final OperationName NODE_SET_REMOVE_NODES = OperationName.of("core", "nodeSetRemove");
    /**
     * Progress the workflow for the node set
     */
    public static final OperationName NODE_SET_PROGRESS_WORKFLOW = OperationName.of("core", "progressWorkflow");
    /**
     * Roll back the workflow for the node set
     */
    public static final OperationName NODE_SET_ROLLBACK_WORKFLOW = OperationName.of("core", "rollbackWorkflow");
    /**
     * Cancel the node set
     */
    public static final OperationName NODE_SET_CANCEL = OperationName.of("core", "nodeSetCancel");
    /**
     * Add comment to the node set
     */
    public static final OperationName NODE_SET_ADD_COMMENT = OperationName.of("core", "nodeSetAddComment");

}

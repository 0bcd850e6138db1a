/*
 * Holds the string names that schema building uses for GraphQL types, fields and arguments,
 * grouped by feature area. Every value is a compile-time constant, including those joined with +,
 * so it can be used directly in annotation attributes such as @GraphQLField(PATCH_KIND) and
 * @GraphQLTypeName(ARBITRARY_REFERENCE_PATCH) in the commons package. Lombok's @UtilityClass makes
 * the class final and gives it a private constructor, so it is never instantiated. Some constants
 * share a value, for example CURSOR and CURSOR_ARG are both "cursor", so renaming one leaves the
 * other unchanged.
 */
package com.garnolor.one.metadata.graphql.types;

import lombok.experimental.UtilityClass;

/**
 * Central repository for type strings used during GraphQL schema building. These should be used instead of hardcoded strings as that way any renames only need to be done here.
 */
@UtilityClass
// General
public class Constants {
    /**
     * These private suffixes are used only by being joined to the public prefixes below. Changing
     * one renames every composed name built from it: WRAPPER feeds PATCH_WRAPPER, EDGE_WRAPPER
     * feeds the two edge wrappers, and LIST_WRAPPER feeds the three list wrappers.
     */
    private static final String WRAPPER = "Wrapper";
    private static final String EDGE_WRAPPER = "EdgeWrapper";
    private static final String LIST_WRAPPER = "ListWrapper";

    /**
     * Basic wrapper, contains a node.
     */
    public static final String NODE_WRAPPER = "NodeWrapper";

    /**
     * Wrapper for lists with edges (node and cursor).
     */
    public static final String NODE_EDGE_WRAPPER = "NodeEdgeWrapper";

    /**
     * Wrapper for a lists with a type`.`nodes`
     */
    public static final String NODE_LIST_WRAPPER = "NodeListWrapper";

    /**
     * The root selector for lists. Allows all the selection options (with filters).
     */
    public static final String ROOT_LIST_VERSION_SELECTOR = "RootListVersionSelector";

    /**
     * These three names are written out in full rather than built from one another, so renaming
     * SQL_SELECT_DEBUG does not rename the result and record names.
     */
    public static final String SQL_SELECT_DEBUG = "SqlSelectDebug";
    public static final String SQL_SELECT_DEBUG_RESULT = "SqlSelectDebugResult";
    public static final String SQL_SELECT_DEBUG_RESULT_RECORD = "SqlSelectDebugResultRecord";

    /**
     * Used in ancestors`.`ancestor`.`discriminatorValue and sub-types`.`type
     */
    public static final String PROPERTY_NAME = "propertyName";

    /**
     * Used in arbitrary reference selection.
     */
    public static final String ARBITRARY_REFERENCE = "ArbitraryReference";

    /**
     * VERSION is the base of its two wrappers: VERSION_EDGE_WRAPPER resolves to
     * "VersionEdgeWrapper" and VERSION_LIST_WRAPPER to "VersionListWrapper".
     */
    public static final String VERSION = "Version";
    public static final String VERSION_EDGE_WRAPPER = VERSION + EDGE_WRAPPER;
    public static final String VERSION_LIST_WRAPPER = VERSION + LIST_WRAPPER;

    // Orchestration
    public static final String GLOBAL_SEARCH = "_search";

    // Permission
    public static final String CAPABILITIES = "capabilities";
    /**
     * This group mixes lower-case field names with capitalised type names.
     * OPERATION_PERMISSIONS_WRAPPER has the value "OperationPermissions", with no Wrapper suffix,
     * while OPERATION_PERMISSIONS is the separate field name "_operations".
     */
    public static final String ROLES = "roles";
    public static final String USERS = "users";
    public static final String GRANTING_STRATEGY = "grantingStrategy";
    public static final String OPERATION_PERMISSIONS_WRAPPER_INTERFACE = "OperationPermissionsWrapperInterface";
    public static final String OPERATION_PERMISSIONS_WRAPPER = "OperationPermissions";
    public static final String OPERATION_PERMISSIONS = "_operations";
    public static final String VIRTUAL_NODE_OPERATIONS = "_virtualNodeOperations";
    public static final String OPERATIONS_PERMISSIONS = "operationsPermissions";
    public static final String OPERATION_PERMISSION_TYPE = "OperationPermission";
    public static final String ASSIGNABLE_CAPABILITIES = "assignableCapabilities";
    public static final String ASSIGNED_IDENTITIES = "assignedIdentities";
    public static final String OPERATION_SETS = "operationSets";
    public static final String FOR = "for";

    // Masking
    @Deprecated
    public static final String POLICY_SET = "policySet";
    /**
     * LIST_POLICIES and NODE_POLICIES are aliases of POLICIES, so all three give the field name
     * "policies". Only their type names, "ListPoliciesType" and "NodePoliciesType", differ.
     */
    public static final String POLICIES = "policies";
    public static final String LIST_POLICIES = POLICIES;
    public static final String LIST_POLICIES_TYPE = "ListPoliciesType";
    public static final String NODE_POLICIES = POLICIES;
    public static final String NODE_POLICIES_TYPE = "NodePoliciesType";
    /**
     * The value here is "application". Look the field up by this value, not by the constant's
     * name.
     */
    public static final String APPLIED_MODE = "application";
    public static final String APPLIED_POLICY_NAMES = "appliedPolicyNames";
    public static final String AFFECTED_NODE_IDS = "affectedNodeIds";
    /**
     * These are composed the same way as the VERSION names, giving "ValueProvidedEdgeWrapper" and
     * "ValueProvidedListWrapper".
     */
    public static final String VALUE_PROVIDED = "ValueProvided";
    public static final String VALUE_PROVIDED_EDGE_WRAPPER = VALUE_PROVIDED + EDGE_WRAPPER;
    public static final String VALUE_PROVIDED_LIST_WRAPPER = VALUE_PROVIDED + LIST_WRAPPER;

    // Validation
    public static final String CONSTRAINT_TYPE = "constraintType";
    public static final String CONSTRAINT_TYPE_BASE_NAME = "ConstraintViolation";

    // History
    public static final String PUBLISHED_VERSION = "publishedVersion";
    /**
     * Unlike the node fields further down, these history field names have no leading underscore.
     */
    public static final String DRAFT_VERSION = "draftVersion";
    public static final String STORED_VERSION = "storedVersion";
    public static final String STORED_AT = "storedAt";
    public static final String VERSION_AT = "versionAt";
    public static final String HISTORY = "history";

    // Mutation
    public static final String MUTATION_RESULT = "MutationResult";
    public static final String ALIAS_MAPPING = "aliasMapping";
    public static final String RESULT = "result";
    public static final String SUCCESS = "success";

    // Node
    /**
     * Draft type field of a node (exposed in a GraphQL schema).
     */
    public static final String DRAFT_TYPE = "_draftType";
    /**
     * The draft is applicable starting from this version.
     */
    public static final String FROM = "_from";
    /**
     * The draft is applicable ending with this version.
     */
    public static final String TO = "_to";
    /**
     * Timestamp and author who created this
     */
    public static final String CREATED = "_created";
    /**
     * Timestamp and author who renewed it
     */
    public static final String EFFECTIVE_FROM = "_effectiveFrom";
    /**
     * Timestamp and author who marked it deleted (or until)
     */
    public static final String EFFECTIVE_TO = "_effectiveTo";
    /**
     * _lastChange keeps the underscore prefix of the node fields. AUTHOR has no prefix, and
     * ChangeGT and HistoryChangeGT both use it as the name of their author field.
     */
    public static final String LAST_CHANGE = "_lastChange";
    public static final String AUTHOR = "author";
    /**
     * List of constraint violations.
     */
    public static final String CONSTRAINT_VIOLATIONS = "_constraintViolations";
    /**
     * True if there are any constraints violations anywhere down the draft tree.
     */
    public static final String HAS_DEEP_CONSTRAINT_VIOLATIONS = "_hasDeepConstraintViolations";
    public static final String ANCESTORS_FIELD = "_ancestors";
    /**
     * Special field exposing the label designating the current node. Because labels are translatable and the displayed labels change language with the default locale,
     * this field can be used for backwards compatibility.
     */
    public static final String DISPLAY_NAME = "_displayName";
    public static final String WORKFLOW_STATE = "_workflowState";

    // Listing and versioning
    public static final String VERSION_SELECTOR_ARG = "versionSelector";
    /**
     * The paging argument CURSOR_ARG and the edge field CURSOR both resolve to "cursor". Because
     * they are separate constants, either one can be renamed on its own.
     */
    public static final String SIZE_ARG = "size";
    public static final String CURSOR_ARG = "cursor";
    public static final String SKIP_ARG = "skip";
    public static final String NODE = "node";
    public static final String CURSOR = "cursor";
    public static final String EDGES = "edges";
    public static final String PAGE_INFO = "pageInfo";
    public static final String TOTAL_COUNT = "totalCount";
    public static final String FILTER = "filter";
    public static final String QUERY = "query";
    public static final String QUERY_PARTS = "queryParts";
    public static final String ORDER_BY = "orderBy";

    /**
     * QUERY_PART_TYPE has the same value, "type", as TYPE below. Keeping them apart lets query
     * parts be renamed without touching the general TYPE name.
     */
    public static final String QUERY_PART_TYPE = "type";
    public static final String QUERY_PART_VALUE = "value";

    // General
    public static final String GID = "gid";
    public static final String TYPE = "type";
    public static final String PARENT_NODE = "parentNode";
    public static final String PARENT_PROPERTY = "parentProperty";
    public static final String NODE_PATH = "nodePath";
    public static final String PARENT_GID = "parentGid";
    public static final String PARENT_NODE_PATH = "parentNodePath";

    // Input types
    public static final String AT = "at";
    public static final String SINCE = "since";
    public static final String UNTIL = "until";
    public static final String HAS_DEEP_DRAFT = "hasDeepDraft";
    /**
     * NODE_COORDINATE_INPUT_TYPE is derived from NODE_COORDINATE and resolves to
     * "nodeCoordinateInput". SELECTION_FILTERS likewise resolves to "selectionFilters".
     */
    public static final String NODE_COORDINATE  = "nodeCoordinate";
    public static final String NODE_COORDINATE_INPUT_TYPE  = NODE_COORDINATE + "Input";
    public static final String SELECTION = "selection";
    public static final String SELECTION_FILTERS = SELECTION + "Filters";
    public static final String ENTITY_NAME = "entityName";
    public static final String DEPTH = "depth";
    public static final String TRANSACTION_TYPE = "Transaction";
    public static final String PATCH_TYPE = "Patch";
    public static final String REFERENCE = "Reference";
    /**
     * REFERENCE_PATCH resolves to "ReferencePatch" and ARBITRARY_REFERENCE_PATCH to
     * "ArbitraryReferencePatch". The latter is the type name of ArbitraryNodeReferencePatch.
     */
    public static final String REFERENCE_PATCH = REFERENCE + PATCH_TYPE;
    public static final String ARBITRARY_REFERENCE_PATCH = "Arbitrary" + REFERENCE_PATCH;
    public static final String NEW_TYPE = "New";
    /**
     * PATCH_WRAPPER resolves to "PatchWrapper" and PATCH_LIST_WRAPPER to "PatchListWrapper", both
     * built from the private suffixes at the top.
     */
    public static final String PATCH_WRAPPER = PATCH_TYPE + WRAPPER;
    public static final String PATCH_LIST_WRAPPER = PATCH_TYPE + LIST_WRAPPER;
    public static final String PATCH_KIND_TYPE = "PatchKind";
    public static final String ARBITRARY_REFERENCE_INPUT_TYPE = "arbitraryReferenceInput";
    /**
     * PATCH_KIND, OLD_VALUE, NEW_VALUE and FORCE are the four field names that
     * ArbitraryNodeReferencePatch declares.
     */
    public static final String PATCH_KIND = "kind";
    public static final String OLD_VALUE = "old";
    public static final String NEW_VALUE = "new";
    public static final String PATCH = "patch";
    public static final String FORCE = "force";
    public static final String ALIAS = "_alias";
    /**
     * Built from TYPE with an underscore prefix, giving "_type", so it follows any rename of TYPE.
     */
    public static final String NEW_NODE_TYPE = "_" + TYPE;

    // Comparison
    public static final String COMPARE_RESULT = "CompareResult";
    public static final String COMPARE_LIST = "CompareList";
    // Compare result list
    public static final String COMPARE_INFO_FIELD = "compareInfo";
    // Compare info
    public static final String COMPARE_INFO = "CompareInfo";
    /**
     * These four names are the count fields of the CompareInfo type. The last two are "changed"
     * and "unchanged", not the words in the constant names.
     */
    public static final String COMPARE_ONLY_ON_LEFT_COUNT_FIELD = "onlyOnLeft";
    public static final String COMPARE_ONLY_ON_RIGHT_COUNT_FIELD = "onlyOnRight";
    public static final String COMPARE_CHANGED_COUNT_FIELD = "changed";
    public static final String COMPARE_SAME_COUNT_FIELD = "unchanged";
    // Compare node edge
    public static final String COMPARE_NODE_EDGE = "CompareNodeEdge";
    // Compare node
    public static final String COMPARE_NODE = "CompareNode";
    public static final String COMPARE_TYPE_FIELD = "compareType";
    public static final String COMPARE_PROPERTIES = "properties";
    public static final String COMPARE_NODE_PROPERTIES = "CompareNodeProperties";
    public static final String COMPARED_NODES = "ComparedNodes";
    /**
     * COMPARED_NODES is the type name and COMPARED_NODES_INPUT_FIELD is the field name
     * "comparedNodes". The two values differ only in their first letter's case.
     */
    public static final String COMPARED_NODES_INPUT_FIELD = "comparedNodes";
    public static final String COMPARE_SESSION_ID = "sessionId";
    public static final String LEFT_VERSION_SELECTOR = "leftVersionSelector";
    public static final String RIGHT_VERSION_SELECTOR = "rightVersionSelector";
    public static final String LEFT_IDS = "leftIds";
    public static final String RIGHT_IDS = "rightIds";
    // Compared nodes
    public static final String COMPARE_DEFINITION = "CompareDefinition";
    public static final String COMPARE_LEFT_ID = "leftId";
    public static final String COMPARE_RIGHT_ID = "rightId";
    public static final String COMPARED_NODES_DEFINITION_INPUT_FIELD = "comparedProperties";
    public static final String COMPARE_NODE_PATH_INPUT_FIELD = "path";
    public static final String COMPARE_REFERENCE = "CompareReference";
    // Node input
    public static final String COMPARE_TYPE = "CompareType";
    // Compared ids type
    public static final String COMPARED_IDS_SET = "ComparedIdsSet";
    // Compare path
    public static final String COMPARE_NODE_ID = "CompareNodeId";
    /**
     * The value is "PathToComparedNodeItem", which does not follow the constant's name, so search
     * by value when tracing the schema.
     */
    public static final String COMPARE_PATH_ITEM = "PathToComparedNodeItem";

    // Selectors
    public static final String NODE_SET_FILTER_INCLUDE_ALL_CHILDREN = "includeAllChildren";
    public static final String IDENTITY_TYPE = "identityType";
}

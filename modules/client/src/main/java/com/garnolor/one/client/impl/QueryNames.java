/*
 * Holds fixed strings, named like the fields, arguments and type names of a GraphQL schema,
 * grouped by area: metadata entities, properties, constraints and traits, versions, transactions,
 * node paths and ancestors, policies, roles, operations, history and patches. The class has only
 * public static final String constants, with no methods and no state. Many constants share a
 * value: ID, MMD_CON_ID, AR_CAP_ID, AR_US_ID and HIST_ID all hold "id". Editing one of them leaves
 * the others unchanged.
 */
package com.garnolor.one.client.impl;

/**
 * Compile-time String constants are copied into every class that reads them. After a value
 * changes, those classes must be recompiled to see it.
 */
public class QueryNames {

    // Common
    public static final String ID = "id";
    public static final String NAME = "name";

    public static final String NODE = "node";

    // MMD Queries
    public static final String MMD_METADATA_ROOT = "metadata";
    public static final String MMD_ENTITY_NAME = "entityName";
    public static final String MMD_SUPERENTITIES = "superEntities";
    public static final String MMD_SUBENTITIES = "subEntities";
    public static final String MMD_RECURSIVE = "recursive";
    public static final String MMD_DEPTH = "depth";

    // MMD Properties
    public static final String MMD_PROPERTIES = "properties";
    /**
     * Repeats the value of NAME, as AR_CAP_NAME, AR_NAME and OP_NAME also do; all of them give
     * "name".
     */
    public static final String MMD_PROP_NAME = "name";
    /**
     * These values are capitalised, unlike the lower-camel field names around them.
     * RegExpConstraint, PersistenceTrait, PropertyPersistenceTrait and MmdNodePublicApiCapability
     * below follow the same form.
     */
    public static final String MMD_SCALAR_PROPERTY_METADATA= "ScalarPropertyMetadata";
    public static final String MMD_COMPLEX_PROPERTY_METADATA= "ComplexPropertyMetadata";
    public static final String MMD_SCALAR = "scalar";
    public static final String MMD_SCALAR_DEFINITION_NAME = "definitionName";

    // MMD Constraints
    public static final String MMD_CONSTRAINTS = "constraints";
    public static final String MMD_CON_ID = "id";
    public static final String MMD_CON_TYPE = "type";
    public static final String MMD_CON_MESSAGE = "message";

    public static final String MMD_CON_REG_EXP_CONSTRAINT = "RegExpConstraint";
    public static final String MMD_CON_PATTERN = "pattern";

    //MMD Traits
    public static final String MMD_TRAITS = "traits";
    public static final String MMD_TRAIT_NAME = "traitName";

    /**
     * Each trait appears as a pair: a capitalised type-form value and a "core:"-prefixed
     * identifier, here for persistence. The public-API capability and property-persistence pairs
     * below follow the same pattern.
     */
    public static final String MMD_NODE_PERSISTENCE_TYPE = "PersistenceTrait";
    public static final String MMD_NODE_PERSISTENCE_TRAIT = "core:persistence";

    public static final String MMD_NODE_PUBLIC_API_CAPABILITY_TYPE = "MmdNodePublicApiCapability";
    public static final String MMD_NODE_PUBLIC_API_CAPABILITY_TRAIT = "core:nodePublicApiCapability";
    public static final String MMD_STANDALONE_ACCESSIBLE = "standaloneAccessible";

    public static final String MMD_PROPERTY_PERSISTENCE_TYPE = "PropertyPersistenceTrait";
    public static final String MMD_PROPERTY_PERSISTENCE_TRAIT = "core:propertyPersistence";
    public static final String MMD_PERSISTENCE_READ_ONLY = "readOnly";

    //MMD BuildVersion
    public static final String MMD_BUILD_VERSION = "buildVersion";

    //MMD BuildInfo
    public static final String MMD_BUILD_INFO = "_buildInfo";

    /**
     * "__typename" is the GraphQL meta-field that returns the name of an object's concrete type;
     * GraphQL reserves the double underscore prefix for such fields.
     */
    public static final String MMD_TYPENAME = "__typename";

    public static final String MMD_MODEL_METADATA = "_modelMetadata";

    public static final String MMD_ENTITIES = "entities";

    /**
     * A fixed 36-character string in UUID text layout. As a constant it is identical in every run.
     */
    public static final String METADATA_ROOT_ID = "00000000-0000-0000-0000-000000000001";

    /**
     * These camel-case names are separate from the plain "draft" and "published" workflow-state
     * strings that VersionHandlerImpl compares against.
     */
    public static final String DRAFT_VERSION = "draftVersion";
    public static final String PUBLISHED_VERSION = "publishedVersion";
    public static final String VERSION_AT = "versionAt";
    public static final String STORED_VERSION = "storedVersion";

    public static final String VERSION_ALIAS = "versionAlias";
    public static final String VERSION_SELECTOR = "versionSelector";

    public static final String FILTER = "filter";
    public static final String SIZE = "size";
    public static final String SKIP = "skip";

    public static final String TRANSACTION = "transaction";
    /**
     * Holds the same "type" value as TYPE, MMD_CON_TYPE and AN_TYPE.
     */
    public static final String TRANSACTION_TYPE = "type";
    public static final String RESULT = "result";
    public static final String SUCCESS = "success";

    public static final String ROOT_ALIAS = "root";

    public static final String GID = "gid";
    public static final String AT = "at";
    public static final String TYPE = "type";
    public static final String NODE_PATH = "nodePath";

    public static final String PARENT_GID = "parentGid";
    public static final String PARENT_NODE = "parentNode";
    public static final String PARENT_PROPERTY = "parentProperty";

    /**
     * The leading underscore is part of the value, here and in _buildInfo, _modelMetadata,
     * _operations, _draftType, _from, _to, _ancestors and _type. Each must be matched exactly,
     * underscore included.
     */
    public static final String DISPLAY_NAME = "_displayName";

    public static final String AFFECTED_NODE_IDS = "affectedNodeIds";

    // Application policies
    public static final String POLICY_SET = "policySet";
    public static final String POLICIES = "policies";
    public static final String APPLICATION = "application";
    public static final String APPLIED_POLICY_NAMES = "appliedPolicyNames";

    public static final String ATTRIBUTES = "attributes";

    // Assignable roles and capabilities
    public static final String ASSIGNABLE_CAPABILITIES = "assignableCapabilities";
    public static final String AR_ASSIGNED_ROLES = "assignedRoles";
    public static final String AR_CAPABILITIES = "capabilities";
    public static final String AR_CAP_ID = "id";
    public static final String AR_CAP_NAME = "name";
    public static final String AR_CAP_DESCRIPTION = "description";
    public static final String AR_NAME = "name";
    public static final String AR_USERS = "users";
    public static final String AR_US_ID = "id";
    public static final String AR_US_UNAME = "username";
    public static final String AR_US_FNAME = "firstname";
    public static final String AR_US_LNAME = "lastname";

    // Operations permissions
    public static final String OP_OPERATIONS_PERMISSIONS = "operationsPermissions";
    public static final String OP_OPERATIONS = "_operations";
    public static final String OPERATION_SETS = "operationSets";
    public static final String OPERATION = "operation";
    public static final String OP_NAME = "name";
    public static final String OP_PROPERTIES = "properties";
    public static final String OP_WORKFLOW_STATES = "workflowStates";

    public static final String EDGES = "edges";
    public static final String TOTAL_COUNT = "totalCount";

    public static final String DRAFT_TYPE = "_draftType";

    public static final String HIST_FROM = "_from";
    public static final String HIST_TO = "_to";
    public static final String HIST_ID = "id";
    public static final String HIST_AUTHOR = "author";
    /**
     * AUTHOR_PERSON and AUTHOR_SERVICE are capitalised like the type-form values above.
     * AUTHOR_PERSON_USERNAME and AUTHOR_SERVICE_MODULE pair with them.
     */
    public static final String AUTHOR_PERSON = "Person";
    public static final String AUTHOR_SERVICE = "Service";
    public static final String AUTHOR_PERSON_USERNAME = "username";
    public static final String AUTHOR_SERVICE_MODULE = "module";
    public static final String HIST_TIMESTAMP = "timestamp";

    public static final String ANCESTORS = "_ancestors";
    /**
     * The AN_ names repeat the values of GID, TYPE and NODE_PATH within the ancestors group.
     */
    public static final String AN_GID = "gid";
    public static final String AN_TYPE = "type";
    public static final String AN_CHILDPROPERTY = "childProperty";
    public static final String AN_NODEPATH = "nodePath";

    public static final String PATCH_PATCH = "patch";
    public static final String PATCH_NEW = "new";
    public static final String PATCH_OLD = "old";
    public static final String PATCH_KIND = "kind";
    public static final String PATCH_ENTITY_TYPE = "_type";


    /**
     * "_id" differs from ID's "id" only by the underscore, so the two are distinct keys and are
     * not interchangeable.
     */
    public static final String JSON_ID = "_id";
    public static final String JSON_REF = "ref_id";
}

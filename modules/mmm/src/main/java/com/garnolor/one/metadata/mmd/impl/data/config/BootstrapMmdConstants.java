/*
 * String names for node types of the bootstrap metamodel, for a few property names on those nodes,
 * and for one fixed node path. BootstrapShapeProxies passes the node type names to getRequiredNode
 * when it registers proxies. Each name here therefore has to match a node in the bootstrap model.
 * The other values name properties or build paths and are matched by exact text.
 */
package com.garnolor.one.metadata.mmd.impl.data.config;

import com.garnolor.one.metadata.intfc.NodePath;

import lombok.experimental.UtilityClass;

@UtilityClass
public class BootstrapMmdConstants {
    /**
     * Node type names follow; the value of each is the text used for lookup, so renaming a
     * constant is safe but changing its value is not.
     */
    public static final String MMD = "mmd";
    public static final String MMD_NODE = "mmdNode";
    public static final String MMD_PROPERTY = "mmdProperty";
    public static final String MMD_CONSTRAINT = "mmdConstraint";
    public static final String MMD_MAPPING = "mmdMapping";
    public static final String MMD_VALUE_PROVIDER = "mmdValueProvider";
    public static final String MMD_PLUGIN_APPLICATION = "mmdPluginApplication";
    public static final String MMD_PLUGIN_MAPPING = "mmdPluginMapping";
    public static final String MMD_TRAIT = "mmdTrait";
    public static final String MMD_SCALAR_PROPERTY = "mmdScalarProperty";
    public static final String MMD_OBJECT_PROPERTY = "mmdObjectProperty";
    public static final String MMD_SCALAR_DELEGATE_PROPERTY = "mmdScalarDelegateProperty";
    public static final String MMD_PERSISTENCE = "mmdPersistence";
    public static final String MMD_SQL_SELECT_PERSISTENCE_NODE_NAME = "mmdSqlSelectPersistence";

    public static final String MMD_NODE_SQL_SELECT_COLUMN_PLACEHOLDER = "mmdNodeSqlSelectColumnPlaceholder";
    public static final String MMD_SQL_SELECT_PLACEHOLDER_PROPERTY = "mmdSqlSelectPlaceholderProperty";
    public static final String MMD_NODE_SQL_SELECT_NODE_PLACEHOLDER = "mmdNodeSqlSelectNodePlaceholder";

    public static final String MMD_PLUGIN_CONFIGURATION = "mmdPluginConfiguration";
    public static final String MMD_CONFIG_PROPERTY = "mmdConfigProperty";

    /**
     * Has the same text as MMD but serves as a property name: it is the final segment of
     * MMD_NODE_PATH.
     */
    public static final String SYSTEM_MMD_PROP = "mmd";
    public static final String MMD_NODES_PROP = "nodes";
    public static final String MMD_NODE_PROPERTIES_PROP = "properties";
    public static final String ORDER_PROP = "order";
    public static final String MMD_NODE_NAME_PROP = "name";

    public static final String MMD_PHYSICAL_PERSISTENCE = "mmdPhysicalPersistence";

    /**
     * Uses the prefix "md" instead of "mmd"; BootstrapShapeProxies registers this type with
     * ArbitraryReferenceShape.
     */
    public static final String ARBITRARY_REFERENCE = "mdArbitraryReference";
    public static final String ARBITRARY_REFERENCE_ID = "referencedId";
    public static final String ARBITRARY_REFERENCE_PATH = "referencedNodePath";
    public static final String ARBITRARY_REFERENCE_HCN = "referencedHcn";

    /**
     * Built once at class load by appending "system" and then "mmd" to the root, so the path reads
     * root → system → mmd.
     */
    public static final NodePath MMD_NODE_PATH = NodePath.root().addProperty("system").addProperty(SYSTEM_MMD_PROP);

}

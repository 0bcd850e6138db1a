/*
 * Registers a proxy factory and a requirements builder for each listed node type of the bootstrap
 * metamodel, and declares the shape interfaces those proxies implement. For each type, the node is
 * looked up in the bootstrap model, and an MmdMapping is built from it plus a map that pairs shape
 * property names with node properties whose names differ. Both factories are then registered with
 * the ProxyRegistry using the same shape, node and mapping. Getters without parameters read values
 * of the node; methods that take a VersionRequirement (and a ListResultSelector) return related
 * nodes as shapes. Some of these carry OrderBy or FetchView annotations.
 */
package com.garnolor.one.metadata.mmd.impl.data.config;

import com.garnolor.one.metadata.md.intfc.node.IMdNodeInfo;
import com.garnolor.one.metadata.md.intfc.selector.ListResultSelector;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.md.intfc.transaction.ProxyRegistry;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.ArbitraryReferenceShape;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.MmdMapping;
import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.MdNodeShape;
import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.ProxyFactory;
import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.RequirementsBuilderFactory;
import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.annotation.FetchView;
import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.annotation.OrderBy;
import com.garnolor.one.metadata.scalar.JsonType;

import java.util.Collections;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

import static com.garnolor.one.metadata.mmd.impl.data.config.BootstrapMmdConstants.*;

public class BootstrapShapeProxies {

    /**
     * Each call looks up its node type with getRequiredNode, so the bootstrap model must be loaded
     * before this runs; registrations happen in the order written.
     */
    public static void registerProxyFactories(IMmdModel bootstrapModel, ProxyRegistry proxyRegistry) {
        registerProxyFactory(MMD, MmdShape.class, bootstrapModel, proxyRegistry);
        registerProxyFactory(MMD_NODE, MmdNodeShape.class, bootstrapModel, proxyRegistry);
        registerProxyFactory(MMD_PROPERTY, MmdPropertyShape.class, bootstrapModel, proxyRegistry);
        // shape property names mapped to differently named node properties
        registerProxyFactory(MMD_CONSTRAINT, MmdConstraintShape.class, node -> Map.of(
                "constraintId", node.getRequiredProperty("id")
        ), bootstrapModel, proxyRegistry);
        // Here getMappingFrom is backed by the node property "from" and getMappingTo by "to";
        // getRequiredProperty runs when registerProxyFactory applies the lambda, so it runs during
        // registration.
        registerProxyFactory(MMD_MAPPING, MmdMappingShape.class, node -> Map.of(
                "mappingFrom", node.getRequiredProperty("from"),
                "mappingTo", node.getRequiredProperty("to")
        ), bootstrapModel, proxyRegistry);
        registerProxyFactory(MMD_VALUE_PROVIDER, MmdValueProviderShape.class, bootstrapModel, proxyRegistry);
        registerProxyFactory(MMD_PLUGIN_APPLICATION, MmdPluginApplicationShape.class, bootstrapModel, proxyRegistry);
        registerProxyFactory(MMD_PLUGIN_MAPPING, MmdPluginMappingShape.class, bootstrapModel, proxyRegistry);
        registerProxyFactory(MMD_TRAIT, MmdTraitShape.class, bootstrapModel, proxyRegistry);
        registerProxyFactory(MMD_PERSISTENCE, MmdPersistenceShape.class, bootstrapModel, proxyRegistry);
        // getPermissionsBoolean is backed by "permissions" and getNodeName by "node"; getAlias and
        // getProperties have no entry in the map.
        registerProxyFactory(MMD_NODE_SQL_SELECT_NODE_PLACEHOLDER, MmdSqlSelectNodePlaceholderShape.class, node -> Map.of(
                "permissionsBoolean", node.getRequiredProperty("permissions"),
                "nodeName", node.getRequiredProperty("node")
        ), bootstrapModel, proxyRegistry);

        // No renames for this shape, so the mapping gets an empty map through the shorter
        // overload.
        registerProxyFactory(MMD_SQL_SELECT_PLACEHOLDER_PROPERTY, MmdSqlSelectPlaceholderPropertyShape.class,
                bootstrapModel, proxyRegistry);

        registerProxyFactory(MMD_NODE_SQL_SELECT_COLUMN_PLACEHOLDER, MmdSqlSelectColumnPlaceholderShape.class,
                bootstrapModel, proxyRegistry);

        // The type name and the shape name differ here; only this call pairs the config property
        // node type with MmdPluginPropertyShape.
        registerProxyFactory(MMD_CONFIG_PROPERTY, MmdPluginPropertyShape.class, bootstrapModel, proxyRegistry);
        registerProxyFactory(MMD_PLUGIN_CONFIGURATION, MmdPluginConfigurationShape.class, bootstrapModel, proxyRegistry);

        // ArbitraryReferenceShape is imported from the md transaction package and is not declared
        // in this class.
        registerProxyFactory(ARBITRARY_REFERENCE, ArbitraryReferenceShape.class, bootstrapModel, proxyRegistry);
    }

    /**
     * Overload for shapes with no renamed properties; it passes a function that ignores the node
     * and returns an empty map.
     */
    private static void registerProxyFactory(String nodeType, Class<?> shape, IMmdModel bootstrapModel, ProxyRegistry proxyFactory) {
        registerProxyFactory(nodeType, shape, node -> Collections.emptyMap(), bootstrapModel, proxyFactory);
    }

    private static void registerProxyFactory(String nodeType, Class<?> shape,
            Function<IMmdNode, Map<String, IMmdProperty>> mappingSupplier, IMmdModel bootstrapModel,
            ProxyRegistry proxyFactory) {

        // The node is looked up once and then shared by the mapping and both factories, so all of
        // them describe the same node.
        IMmdNode node = bootstrapModel.getRequiredNode(nodeType);
        // mappingSupplier is applied exactly once per registration, to the node that was just
        // looked up.
        MmdMapping mapping = new MmdMapping(node, mappingSupplier.apply(node));
        proxyFactory.register(ProxyFactory.factoryFor(shape, node, mapping));
        // The requirements builder gets the same shape, node and mapping as the proxy factory, so
        // both see the same property renames.
        proxyFactory.registerRequirementBuilder(RequirementsBuilderFactory.requirementsBuilderFactoryFor(shape, node, mapping));
    }

    /**
     * Empty marker type; it is used only as the switchView value on getExtends and getObject.
     */
    interface FetchScalarOnlyView {
    }

    /**
     * Shape of the top-level mmd node; the "order" given to OrderBy is the same text as
     * ORDER_PROP.
     */
    interface MmdShape {
        @OrderBy("order")
        ListResult<MmdNodeShape> getNodes(VersionRequirement versionRequirement, ListResultSelector resultSelector);

        ListResult<MmdPluginApplicationShape> getPlugins(VersionRequirement versionRequirement, ListResultSelector resultSelector);
    }

    /**
     * Extends IMdNodeInfo, while MmdPropertyShape and the placeholder shapes extend MdNodeShape.
     */
    interface MmdNodeShape extends IMdNodeInfo {
        String getName();

        /**
         * Optional, so a node with no parent yields empty; the referenced node is fetched with the
         * FetchScalarOnlyView switch.
         */
        @FetchView(switchView = FetchScalarOnlyView.class)
        Optional<MmdNodeShape> getExtends(VersionRequirement versionRequirement);

        @OrderBy("order")
        ListResult<MmdPropertyShape> getProperties(VersionRequirement versionRequirement, ListResultSelector resultSelector);

        ListResult<MmdConstraintShape> getConstraints(VersionRequirement versionRequirement, ListResultSelector resultSelector);

        ListResult<MmdPluginApplicationShape> getPlugins(VersionRequirement versionRequirement, ListResultSelector resultSelector);

        ListResult<MmdTraitShape> getTraits(VersionRequirement versionRequirement, ListResultSelector resultSelector);

        /**
         * Returns the shape directly rather than an Optional, unlike getExtends and
         * getValueProvider.
         */
        MmdPersistenceShape getPersistence(VersionRequirement versionRequirement);
    }

    /**
     * Shape of a property node; the flags are boxed Boolean rather than boolean, so unboxing a
     * null one would throw.
     */
    interface MmdPropertyShape extends MdNodeShape {
        String getName();

        String getDescription();

        String getDefaultValue();

        String getType();

        Boolean isReference();

        Boolean isArbitraryReference();

        Boolean isArray();

        @FetchView(switchView = FetchScalarOnlyView.class)
        Optional<MmdNodeShape> getObject(VersionRequirement versionRequirement);

        String getViaProperty();

        String getDelegateProperty();

        Optional<MmdValueProviderShape> getValueProvider(VersionRequirement versionRequirement);

        ListResult<MmdConstraintShape> getConstraints(VersionRequirement versionRequirement, ListResultSelector resultSelector);

        ListResult<MmdTraitShape> getTraits(VersionRequirement versionRequirement, ListResultSelector resultSelector);
    }

    /**
     * getConstraintId is backed by the node property "id", through the map given at registration.
     */
    interface MmdConstraintShape {
        String getType();

        String getConstraintId();

        String getMessage();

        /**
         * Returned as a JsonType value, not as a list of child nodes.
         */
        JsonType getProperties();

        ListResult<MmdMappingShape> getMappings(VersionRequirement versionRequirement, ListResultSelector resultSelector);
    }

    interface MmdValueProviderShape {
        String getType();

        String getName();

        JsonType getValueProviderProperties();
    }

    interface MmdMappingShape {
        String getMappingFrom();

        String getMappingTo();
    }

    /**
     * Returned by getPlugins on both MmdShape and MmdNodeShape.
     */
    interface MmdPluginApplicationShape {
        String getPluginName();

        Boolean getEnabled();

        ListResult<MmdPluginMappingShape> getMappings(VersionRequirement versionRequirement, ListResultSelector resultSelector);

        ListResult<MmdTraitShape> getTraits(VersionRequirement versionRequirement, ListResultSelector resultSelector);

        ListResult<MmdPluginConfigurationShape> getConfiguration(VersionRequirement versionRequirement, ListResultSelector resultSelector);
    }

    /**
     * getNodeName is read directly; only the sql select node placeholder shape maps its
     * getNodeName to another property.
     */
    interface MmdPluginMappingShape {
        String getNodeName();

        ListResult<MmdMappingShape> getMappings(VersionRequirement versionRequirement, ListResultSelector resultSelector);
    }

    interface MmdTraitShape {
        String getTraitName();

        JsonType getTraitProperties();
    }

    interface MmdPluginConfigurationShape {
        String getGroupName();

        ListResult<MmdPluginPropertyShape> getProperties(VersionRequirement versionRequirement, ListResultSelector resultSelector);

        ListResult<MmdPluginMappingShape> getMappings(VersionRequirement versionRequirement, ListResultSelector resultSelector);
    }

    interface MmdPluginPropertyShape {
        String getName();

        String getValue();
    }

    /**
     * Extends IMdNodeInfo like MmdNodeShape; getNodes and getColumns return the placeholder shapes
     * below.
     */
    interface MmdPersistenceShape extends IMdNodeInfo {
        String getSqlSelect();

        ListResult<MmdSqlSelectNodePlaceholderShape> getNodes(VersionRequirement versionRequirement, ListResultSelector resultSelector);

        ListResult<MmdSqlSelectColumnPlaceholderShape> getColumns(VersionRequirement versionRequirement, ListResultSelector resultSelector);

        Boolean getStoreAsSimple();
    }

    /**
     * getPermissionsBoolean and getNodeName read the "permissions" and "node" node properties
     * through the mapping.
     */
    interface MmdSqlSelectNodePlaceholderShape extends MdNodeShape {
        Boolean getPermissionsBoolean();

        String getAlias();

        ListResult<MmdSqlSelectPlaceholderPropertyShape> getProperties(VersionRequirement versionRequirement, ListResultSelector resultSelector);

        String getNodeName();
    }

    interface MmdSqlSelectPlaceholderPropertyShape extends MdNodeShape {
        String getName();
    }

    /**
     * Shape registered for the column placeholder node type; each getter reads a node property of
     * the same name.
     */
    interface MmdSqlSelectColumnPlaceholderShape extends MdNodeShape {
        String getNodeAlias();

        String getSimpleProperty();

        String getReferenceIdProperty();

        String getReferenceHcnProperty();

        String getSystemProperty();

        String getAlias();
    }
}

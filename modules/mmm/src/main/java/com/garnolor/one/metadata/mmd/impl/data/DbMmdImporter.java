/*
 * Writes an MMD configuration graph (nodes with their properties, constraints, traits, plugins and
 * persistence settings) into the metadata store through an import session inside a single
 * system-user transaction. Each of the three static entry points builds an instance with a
 * different ImportMode and calls importMmdToDb. That method anchors one import group on the "mmd"
 * child of the system instance and walks the configuration recursively. Each helper creates an
 * array or single-object builder on its parent, fills and flushes one child builder per config
 * entry, and its caller flushes the parent afterwards. The session is then merged in the chosen
 * mode and the publish HCN, if any, is returned, while MmdModelValidationFactory validation stays
 * switched off for the whole run.
 */
package com.garnolor.one.metadata.mmd.impl.data;

import com.garnolor.one.metadata.impl.core.engine.MdEngine;
import com.garnolor.one.metadata.impl.core.validations.MmdModelValidationFactory;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.IMdModel;
import com.garnolor.one.metadata.md.intfc.transaction.PublishResult;
import com.garnolor.one.metadata.md.intfc.transaction.TransactionDescriptor;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportMode;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportNodeArrayBuilder;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportNodeBuilder;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportReference;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportSession;
import com.garnolor.one.metadata.mmd.config.MmdConstraintConfig;
import com.garnolor.one.metadata.mmd.config.MmdModelConfig;
import com.garnolor.one.metadata.mmd.config.MmdNodeConfig;
import com.garnolor.one.metadata.mmd.config.MmdNodePersistenceConfig;
import com.garnolor.one.metadata.mmd.config.MmdNodePhysicalPersistenceConfig;
import com.garnolor.one.metadata.mmd.config.MmdNodeSqlSelectColumnPlaceholderConfig;
import com.garnolor.one.metadata.mmd.config.MmdNodeSqlSelectNodePlaceholderConfig;
import com.garnolor.one.metadata.mmd.config.MmdNodeSqlSelectPersistenceConfig;
import com.garnolor.one.metadata.mmd.config.MmdPluginApplicationConfig;
import com.garnolor.one.metadata.mmd.config.MmdPluginConfigurationConfig;
import com.garnolor.one.metadata.mmd.config.MmdPropertyConfig;
import com.garnolor.one.metadata.mmd.config.MmdPropertyDelegateConfig;
import com.garnolor.one.metadata.mmd.config.MmdTraitConfig;
import com.garnolor.one.metadata.mmd.config.MmdTypeConfig;
import com.garnolor.one.metadata.mmd.config.MmdValueProviderConfig;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.scalar.JsonType;

import java.util.Collection;
import java.util.Map;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.SneakyThrows;
import lombok.extern.slf4j.Slf4j;

import static com.garnolor.one.metadata.md.intfc.transaction.DeriveTransactionMode.NO_PERMISSIONS_NOR_POLICIES;
import static com.garnolor.one.metadata.md.intfc.transaction.importing.ImportNodeChangeType.REPLACE;

/**
 * Imports mmd graph into db.
 */
@Slf4j
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class DbMmdImporter {
    /**
     * Store whose runInTransaction wraps the whole import.
     */
    private final IMdModel mdModel;
    /**
     * Supplies the system node id used to locate the root of the import.
     */
    private final Id.IdFactory idFactory;
    /**
     * Bootstrap MMD model taken from the engine; it supplies the system instance, its "mmd"
     * property and the "mmd" node type the import attaches to. The data actually imported comes
     * from mmdModelConfig.
     */
    private final IMmdModel bootstrapMmdModel;
    private final MmdModelConfig mmdModelConfig;
    /**
     * Passed to ImportSession.merge; it decides whether the imported changes are skipped as
     * drafts, published or kept as drafts only.
     */
    private final ImportMode importMode;

    /**
     * Pulls the model, id factory and bootstrap MMD model from the engine, so callers only pass
     * the engine plus the config to import.
     */
    private DbMmdImporter(MdEngine mdEngine, MmdModelConfig mmdModelConfig, ImportMode importMode) {
        this.mdModel = mdEngine.getMdModel();
        this.idFactory = mdEngine.getIdFactory();
        this.mmdModelConfig = mmdModelConfig;
        this.bootstrapMmdModel = mdEngine.getMmdModel();
        this.importMode = importMode;
    }

    /**
     * Imports the MMD in {@link ImportMode#SKIP_DRAFTS} mode.
     *
     * @param mdEngine       engine
     * @param mmdModelConfig config
     * @return HCN of the publish, or null if nothing was published
     */
    public static Long importMmdSkippingDrafts(MdEngine mdEngine, MmdModelConfig mmdModelConfig) {
        // The result is the HCN from the merge's publish result, or null when the merge yields
        // none.
        return new DbMmdImporter(mdEngine, mmdModelConfig, ImportMode.SKIP_DRAFTS).importMmdToDb();
    }

    /**
     * Imports the MMD in {@link ImportMode#TRY_TO_PUBLISH} mode.
     *
     * @param mdEngine       engine
     * @param mmdModelConfig config
     * @return HCN of the publish, or null if nothing was published
     */
    public static Long importMmdAndPublish(MdEngine mdEngine, MmdModelConfig mmdModelConfig) {
        return new DbMmdImporter(mdEngine, mmdModelConfig, ImportMode.TRY_TO_PUBLISH).importMmdToDb();
    }

    /**
     * This method will do only draft import
     *
     * @param mdEngine       engine
     * @param mmdModelConfig config
     */
    public static void importMmdAsDrafts(MdEngine mdEngine, MmdModelConfig mmdModelConfig) {
        // ONLY_DRAFTS mode; any HCN returned by importMmdToDb is discarded.
        new DbMmdImporter(mdEngine, mmdModelConfig, ImportMode.ONLY_DRAFTS).importMmdToDb();
    }

    /**
     * Suppresses the Sonar rule on the static flag below; the flag is a static field, so it is
     * turned off for every caller of the factory while the import runs.
     */
    @SuppressWarnings("java:S3949")
    private Long importMmdToDb() {
        log.debug("Importing MMD data to DB");
        // Validation is disabled before the transaction starts, and the finally block re-enables
        // it even when the transaction or an import helper throws.
        MmdModelValidationFactory.enabled = false;
        try {
            // Path root -> system; it locates the system node and is the base for the
            // system.mmd.nodes path used in name lookups.
            var systemNodePath = NodePath.root().addProperty("system");

            //create importing transaction
            return mdModel.runInTransaction(t -> {

                //and create import session with one node - system
                ImportReference systemImportReference = ImportReference.fromRoot(systemNodePath).withId(idFactory.getSystemId()).build();

                // The import session is created on a transaction derived with
                // NO_PERMISSIONS_NOR_POLICIES, not on the outer transaction itself.
                ImportSession importSession = t.derive(NO_PERMISSIONS_NOR_POLICIES).createImportSession();

                //system node - single group
                importSession.nextGroup(group -> {
                    // The builder targets the "mmd" property of the bootstrap system instance,
                    // typed as the bootstrap "mmd" node and located via the system reference. Each
                    // orElseThrow throws NoSuchElementException if the bootstrap model lacks that
                    // property or node.
                    ImportNodeBuilder mmd = group.addNode(bootstrapMmdModel.getSystemInstance(),
                            bootstrapMmdModel.getSystem().getProperty("mmd").orElseThrow(),
                            bootstrapMmdModel.getNode("mmd").orElseThrow(),
                            systemImportReference);
                    // Fills the whole MMD subtree into the builder; the flush that follows has to
                    // come after it.
                    importMmd(mmd, systemNodePath);

                    //flush to insert new nodes / edges into DB
                    mmd.flush();
                });

                // if prev import has not set anything changed(has not created draft) then there's no hcn returned
                PublishResult publishResult = importSession.merge(importMode).getPublishResult();
                // A null HCN means the merge produced no publish result, as when nothing changed.
                return publishResult == null ? null : publishResult.getHcn();
            }, TransactionDescriptor.asSystemUser());
        } finally {
            MmdModelValidationFactory.enabled = true;
        }
    }

    /**
     * Fills the single mmd builder: first its nodes, resolved against the path system.mmd.nodes,
     * then its top-level plugins.
     */
    private void importMmd(ImportNodeBuilder mmd, NodePath systemNodePath) {
        //there's always single mmd instance, so just always REPLACE
        mmd.setChangeType(REPLACE);
        importMmdNodes(mmdModelConfig.getNodes(), mmd, systemNodePath.addProperty("mmd").addProperty("nodes"));
        // Top-level plugins hang on the mmd node itself and use the same helper as the per-node
        // plugins.
        importPlugins(mmdModelConfig.getPlugins(), mmd);
    }

    /**
     * Adds one mmdNode per map entry, each with its name, optional extends reference, position,
     * properties, constraints, plugins, traits and persistence, then flushes it.
     */
    private void importMmdNodes(Map<String, MmdNodeConfig> nodes, ImportNodeBuilder mmd, NodePath nodesNodePath) {
        // A one-element array acts as a mutable counter inside the lambda. Positions follow the
        // map's iteration order, so three entries get order values 0, 1 and 2.
        int[] order = {0};
        ImportNodeArrayBuilder nodesBuilder = mmd.createBuilderForArrayObjectProperty("nodes");
        nodes.forEach((nodeName, nodeConfig) -> {
            ImportNodeBuilder node = nodesBuilder.createBuilderForObject("mmdNode");

            node.setChangeType(REPLACE);

            node.setSimplePropertyValue("name", nodeName);

            //extends reference
            if (nodeConfig.getExtendsNode() != null) {
                // The parent node is referenced by the value of its "name" property under the
                // nodes path, not by id.
                node.setReferenceProperty("extends",
                        ImportReference.fromRoot(nodesNodePath).addReferredScalarProperty("name", nodeConfig.getExtendsNode()).build());
            }

            node.setSimplePropertyValue("order", order[0]++);

            // The nodes path is passed on so that object-typed properties can refer to their
            // target node by name in the same way.
            importMmdProperties(nodeConfig.getProperties(), node, nodesNodePath);

            importConstraints(nodeConfig.getConstraints(), node);

            importPlugins(nodeConfig.getPlugins(), node);

            importTraits(nodeConfig.getTraits(), node);

            // The persistence config may be null; importPersistence then adds nothing.
            importPersistence(nodeConfig.getPersistence(), node);

            node.flush();
        });
    }

    /**
     * Adds one mmdPluginApplication per map entry, holding the plugin name, its enabled flag, its
     * node mappings and its configuration groups, and flushes each one.
     */
    private void importPlugins(Map<String, MmdPluginApplicationConfig> plugins, ImportNodeBuilder pluginContainer) {
        ImportNodeArrayBuilder pluginsArray = pluginContainer.createBuilderForArrayObjectProperty("plugins");
        plugins.forEach((pluginName, pluginConfig) -> {
            ImportNodeBuilder plugin = pluginsArray.createBuilderForObject("mmdPluginApplication");

            plugin.setChangeType(REPLACE);

            plugin.setSimplePropertyValue("pluginName", pluginName);
            plugin.setSimplePropertyValue("enabled", pluginConfig.isEnabled());

            ImportNodeArrayBuilder mappingsArray = plugin.createBuilderForArrayObjectProperty("mappings");
            // Each key is a node name and each value a from/to map, which importMappings turns
            // into mmdMapping children.
            pluginConfig.getMappings().forEach((nodeName, mappingConfig) -> {
                ImportNodeBuilder mappings = mappingsArray.createBuilderForObject("mmdPluginMapping");
                mappings.setSimplePropertyValue("nodeName", nodeName);
                importMappings(mappingConfig, mappings);
                mappings.flush();
            });

            ImportNodeArrayBuilder configurationArray = plugin.createBuilderForArrayObjectProperty("configuration");
            // Each configuration group becomes an mmdPluginConfiguration keyed by its group name
            // and filled by importConfiguration.
            pluginConfig.getConfiguration().forEach((groupName, group) -> {
                ImportNodeBuilder configuration = configurationArray.createBuilderForObject("mmdPluginConfiguration");
                configuration.setSimplePropertyValue("groupName", groupName);
                importConfiguration(group, configuration);
                configuration.flush();
            });
            plugin.flush();
        });
    }

    /**
     * The mappings and properties array builders are created before the null checks, so a null map
     * only means no entries are added to that array.
     */
    private void importConfiguration(MmdPluginConfigurationConfig group, ImportNodeBuilder configuration) {
        ImportNodeArrayBuilder mappingsArray = configuration.createBuilderForArrayObjectProperty("mappings");
        if (group.getMappings() != null) {
            group.getMappings().forEach((nodeName, mappingConfig) -> {
                ImportNodeBuilder mappings = mappingsArray.createBuilderForObject("mmdPluginMapping");
                mappings.setSimplePropertyValue("nodeName", nodeName);
                importMappings(mappingConfig, mappings);
                mappings.flush();
            });
        }

        ImportNodeArrayBuilder propertiesArray = configuration.createBuilderForArrayObjectProperty("properties");
        if (group.getProperties() != null) {
            // Each name/value pair becomes an mmdConfigProperty, with the value stored as given.
            group.getProperties().forEach((name, value) -> {
                ImportNodeBuilder property = propertiesArray.createBuilderForObject("mmdConfigProperty");
                property.setSimplePropertyValue("name", name);
                property.setSimplePropertyValue("value", value);
                property.flush();
            });
        }
    }

    /**
     * Each trait becomes an mmdTrait holding its name and its arbitrary property map serialized to
     * JSON; a null property map stores null.
     */
    private void importTraits(Collection<MmdTraitConfig> traits, ImportNodeBuilder node) {
        ImportNodeArrayBuilder traitsArray = node.createBuilderForArrayObjectProperty("traits");

        traits.forEach(traitConfig -> {
            ImportNodeBuilder trait = traitsArray.createBuilderForObject("mmdTrait");

            // as trait is composite (meaning having contained arbitrary properties of arbitrary type, we have to mark it as REPLACE so no updated is possible)
            trait.setChangeType(REPLACE);

            //now set trait name
            trait.setSimplePropertyValue("traitName", traitConfig.getTraitName());
            //and trait properties

            trait.setSimplePropertyValue("traitProperties", serializeToJsonType(traitConfig.getProperties()));

            trait.flush();
        });
    }

    /**
     * A null config adds nothing. The SQL-select settings are handled first, then the physical
     * settings, and each one present gets its own builder on the "persistence" property with a
     * different object type.
     */
    private void importPersistence(MmdNodePersistenceConfig nodePersistenceConfig, ImportNodeBuilder node) {
        if (nodePersistenceConfig == null) {
            return;
        }
        MmdNodeSqlSelectPersistenceConfig sqlSelect = nodePersistenceConfig.getSqlSelectPersistenceConfig();
        if (sqlSelect != null) {
            ImportNodeBuilder sqlPersistenceBuilder = node.createBuilderForSingleObjectProperty("persistence", "mmdSqlSelectPersistence");
            //sql
            sqlPersistenceBuilder.setSimplePropertyValue("sqlSelect", sqlSelect.getSql());

            //and symbol table
            //first - nodes
            Map<String, MmdNodeSqlSelectNodePlaceholderConfig> nodes = sqlSelect.getNodes();
            // The placeholder nodes are added before the columns; each column's nodeAlias names a
            // key of this nodes map.
            this.importSqlSelectNodes(sqlPersistenceBuilder, nodes);

            //then columns
            Map<String, MmdNodeSqlSelectColumnPlaceholderConfig> columns = sqlSelect.getColumns();
            this.importSqlSelectColumns(sqlPersistenceBuilder, columns);

            sqlPersistenceBuilder.flush();
        }
        //physical persistence
        MmdNodePhysicalPersistenceConfig physicalPersistence = nodePersistenceConfig.getPhysicalPersistenceConfig();
        if (physicalPersistence != null) {
            // The physical persistence object carries a single flag, storeAsSimple.
            ImportNodeBuilder persistence = node.createBuilderForSingleObjectProperty("persistence", "mmdPhysicalPersistence");
            persistence.setSimplePropertyValue("storeAsSimple", physicalPersistence.isStoreAsSimple());
            persistence.flush();
        }
    }

    /**
     * Each map key is the column alias; the value supplies the node alias and whichever property
     * fields are set.
     */
    private void importSqlSelectColumns(ImportNodeBuilder sqlPersistenceBuilder, Map<String, MmdNodeSqlSelectColumnPlaceholderConfig> columns) {
        ImportNodeArrayBuilder columnsArray =
                sqlPersistenceBuilder.createBuilderForArrayObjectProperty("columns");
        for (Map.Entry<String, MmdNodeSqlSelectColumnPlaceholderConfig> aliasColumn : columns.entrySet()) {
            String alias = aliasColumn.getKey();
            MmdNodeSqlSelectColumnPlaceholderConfig column = aliasColumn.getValue();
            //and create column
            ImportNodeBuilder columnBuilder =
                    columnsArray.createBuilderForObject("mmdNodeSqlSelectColumnPlaceholder");

            columnBuilder.setSimplePropertyValue("nodeAlias", column.getNodeAlias());
            columnBuilder.setSimplePropertyValue("alias", alias);
            columnBuilder.setSimplePropertyValue("simpleProperty", column.getSimpleProperty());
            columnBuilder.setSimplePropertyValue("referenceIdProperty", column.getReferenceIdProperty());
            columnBuilder.setSimplePropertyValue("referenceHcnProperty", column.getReferenceHcnProperty());
            // The system property enum or object is stored by its toString, and a null value stays
            // null.
            columnBuilder.setSimplePropertyValue("systemProperty", column.getSystemProperty() == null ? null : column.getSystemProperty().toString());
            columnBuilder.flush();
        }
    }

    /**
     * Each map key is the node alias; the value supplies the node name, the permissions flag and
     * the list of property names.
     */
    private void importSqlSelectNodes(ImportNodeBuilder sqlPersistenceBuilder, Map<String, MmdNodeSqlSelectNodePlaceholderConfig> nodes) {
        ImportNodeArrayBuilder nodesArray =
                sqlPersistenceBuilder.createBuilderForArrayObjectProperty("nodes");
        for (Map.Entry<String, MmdNodeSqlSelectNodePlaceholderConfig> aliasNode : nodes.entrySet()) {
            String alias = aliasNode.getKey();
            MmdNodeSqlSelectNodePlaceholderConfig node = aliasNode.getValue();
            //and create node
            ImportNodeBuilder nodeBuilder =
                    nodesArray.createBuilderForObject("mmdNodeSqlSelectNodePlaceholder");
            nodeBuilder.setSimplePropertyValue("node", node.getNode());
            nodeBuilder.setSimplePropertyValue("alias", alias);
            nodeBuilder.setSimplePropertyValue("permissions", node.isPermissions());
            this.importSqlSelectNodeProperties(nodeBuilder, node.getNodeProperties());
            nodeBuilder.flush();
        }
    }

    /**
     * A null property list leaves the properties array builder with no entries.
     */
    private void importSqlSelectNodeProperties(ImportNodeBuilder nodeBuilder, Collection<String> nodeProperties) {
        ImportNodeArrayBuilder propertiesArray =
                nodeBuilder.createBuilderForArrayObjectProperty("properties");
        if (nodeProperties != null) {
            for (String nodeProperty : nodeProperties) {
                ImportNodeBuilder propertyBuilder =
                        propertiesArray.createBuilderForObject("mmdSqlSelectPlaceholderProperty");
                propertyBuilder.setSimplePropertyValue("name", nodeProperty);
                propertyBuilder.flush();
            }
        }
    }

    /**
     * Adds one property builder per map entry, choosing among object, scalar and delegate property
     * types from the config, then sets the fields common to all three.
     */
    private void importMmdProperties(Map<String, MmdPropertyConfig> properties,
                                     ImportNodeBuilder node, NodePath nodesNodePath) {
        // Counter for each node, restarting at 0 for every node's properties, in map iteration
        // order.
        int[] order = {0};
        ImportNodeArrayBuilder propertiesArray = node.createBuilderForArrayObjectProperty("properties");
        properties.forEach((propertyName, propertyConfig) -> {
            MmdTypeConfig typeConfig = propertyConfig.getType();

            ImportNodeBuilder property;
            //typed property
            if (typeConfig != null) {
                //object(and arbitrary) property
                if ((typeConfig.getType() == null && typeConfig.getObject() != null) || typeConfig.isArbitraryReference()) {
                    // Chosen when object is set and type is null, or whenever arbitraryReference
                    // is true whatever type and object hold; for example, type "string" with
                    // arbitraryReference true still becomes an mmdObjectProperty.
                    property = propertiesArray.createBuilderForObject("mmdObjectProperty");
                    property.setSimplePropertyValue("reference", typeConfig.isReference());
                    property.setSimplePropertyValue("arbitraryReference", typeConfig.isArbitraryReference());
                    property.setSimplePropertyValue("array", typeConfig.isArray());

                    //consider object if and only if it's non arbitrary reference
                    if (typeConfig.getObject() != null && !typeConfig.isArbitraryReference()) {
                        // The target node is found by its name under the nodes path. An arbitrary
                        // reference gets nullReference instead, even if object is also set.
                        property.setReferenceProperty("object",
                                ImportReference.fromRoot(nodesNodePath).addReferredScalarProperty("name", typeConfig.getObject()).build());
                    } else {
                        //null reference - arbitrary reference is not bound to a type
                        property.setReferenceProperty("object",
                                ImportReference.nullReference());
                    }
                } else if (typeConfig.getType() != null && typeConfig.getObject() == null) {
                    // Chosen when type is set, object is absent and arbitraryReference is false.
                    property = propertiesArray.createBuilderForObject("mmdScalarProperty");
                    property.setSimplePropertyValue("type", typeConfig.getType());
                } else {
                    //some validation error - type and object and arbitraryReference are mutually exclusive
                    throw new IllegalStateException("Exactly one of 'type' and 'object' attributes must be specified.");
                }
            } else if (propertyConfig.getDelegate() == null) {
                // Reached when the property has no type config and no delegate. A delegate is
                // looked at only when the type config is null, so a property with both becomes a
                // typed property.
                throw new IllegalStateException("Exactly one of 'type' or 'object' or 'delegate' attributes must be specified.");
            } else {
                // The delegate property stores only the names of the delegate property and the via
                // property.
                property = propertiesArray.createBuilderForObject("mmdScalarDelegateProperty");
                MmdPropertyDelegateConfig delegateConfig = propertyConfig.getDelegate();
                property.setSimplePropertyValue("delegateProperty", delegateConfig.getDelegateProperty());
                property.setSimplePropertyValue("viaProperty", delegateConfig.getViaProperty());
            }

            // REPLACE is set after the branch picks the builder, so it applies to all three
            // property kinds.
            property.setChangeType(REPLACE);

            property.setSimplePropertyValue("name", propertyName);
            property.setSimplePropertyValue("description", propertyConfig.getDescription());
            // The default value of any type is stored as its toString text, and null stays null.
            property.setSimplePropertyValue("defaultValue", propertyConfig.getDefaultValue() == null ? null : propertyConfig.getDefaultValue().toString());
            property.setSimplePropertyValue("order", order[0]++);
            importValueProvider(propertyConfig, property);
            importConstraints(propertyConfig.getConstraints(), property);
            importTraits(propertyConfig.getTraits(), property);
            property.flush();
        });
    }

    /**
     * Adds a single mmdValueProvider object only when the property has one; otherwise the property
     * gets no valueProvider.
     */
    private void importValueProvider(MmdPropertyConfig propertyConfig, ImportNodeBuilder property) {
        MmdValueProviderConfig valueProviderConfig = propertyConfig.getValueProvider();
        if (valueProviderConfig != null) {
            ImportNodeBuilder valueProvider = property.createBuilderForSingleObjectProperty("valueProvider", "mmdValueProvider");

            // as it is composite (meaning having contained arbitrary properties of arbitrary type, we have to mark it as REPLACE so no updated is possible)
            valueProvider.setChangeType(REPLACE);

            valueProvider.setSimplePropertyValue("type", valueProviderConfig.getType());
            valueProvider.setSimplePropertyValue("name", valueProviderConfig.getName());
            // The provider's arbitrary properties are stored as one JSON value.
            valueProvider.setSimplePropertyValue("valueProviderProperties", serializeToJsonType(valueProviderConfig.getValueProviderProperties()));
            valueProvider.flush();
        }
    }

    /**
     * Each constraint becomes an mmdConstraint with its type, logical id, message, JSON-serialized
     * properties and from/to mappings.
     */
    private void importConstraints(Collection<MmdConstraintConfig> constraints, ImportNodeBuilder constraintsContainer) {
        ImportNodeArrayBuilder constraintsArray = constraintsContainer.createBuilderForArrayObjectProperty("constraints");
        //and all constraints
        constraints.forEach(constraintConfig -> {
            ImportNodeBuilder constraint = constraintsArray.createBuilderForObject("mmdConstraint");

            // as it is composite (meaning having contained arbitrary properties of arbitrary type, we have to mark it as REPLACE so no updated is possible)
            constraint.setChangeType(REPLACE);


            constraint.setSimplePropertyValue("type", constraintConfig.getType());

            // The config's logical id is stored under the property name "id".
            constraint.setSimplePropertyValue("id", constraintConfig.getLogicalId());

            constraint.setSimplePropertyValue("message", constraintConfig.getMessage());

            constraint.setSimplePropertyValue("properties", serializeToJsonType(constraintConfig.getConstraintProperties()));

            //constraint mappings
            Map<String, String> mappings = constraintConfig.getMapping();
            this.importMappings(mappings, constraint);

            constraint.flush();
        });
    }

    /**
     * Shared by constraints, plugin mappings and configuration mappings; each from/to pair becomes
     * an mmdMapping, and a null map adds no entries.
     */
    private void importMappings(Map<String, String> mappings, ImportNodeBuilder mappingsContainer) {
        ImportNodeArrayBuilder mappingsArray = mappingsContainer.createBuilderForArrayObjectProperty("mappings");
        if (mappings != null) {
            mappings.forEach((from, to) -> {
                ImportNodeBuilder mapping = mappingsArray.createBuilderForObject("mmdMapping");
                mapping.setChangeType(REPLACE);

                mapping.setSimplePropertyValue("from", from);
                mapping.setSimplePropertyValue("to", to);

                mapping.flush();
            });
        }
    }

    /**
     * SneakyThrows lets the checked serialization exception from writeValueAsString propagate
     * without a throws clause.
     */
    @SneakyThrows
    private JsonType serializeToJsonType(Map<String, Object> data) {
        if (data == null) {
            return null;
        }
        // The map is written to a JSON string by the shared mapper and wrapped as JsonType; a null
        // map returns null rather than JSON null.
        return JsonType.from(MmdObjectMapper.jsonMapper().writeValueAsString(data));
    }

}

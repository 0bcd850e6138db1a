/*
 * Builds an MmdModelConfig, covering nodes, properties, constraints, plugins, traits and
 * persistence, by reading stored metadata shapes at a chosen version inside a read-only
 * transaction. The outer class only decides where that transaction comes from: it either reuses a
 * transaction the caller already holds or opens a system-user transaction on an engine's model.
 * Each public call then creates a fresh InTransactionLoader bound to that one transaction and
 * delegates to it. The loader fetches shapes through FetchTransactionImpl with the configured
 * version requirement and reads child lists with VersionType.STORED, skipping delete-draft entries
 * in some of them. Most keyed results are kept in insertion order. An optional caller-supplied map
 * is filled with node names and ids as a side effect of loading the whole model.
 */
package com.garnolor.one.metadata.mmd.impl.data.config;

import com.garnolor.one.metadata.fetch.DeepShapeListSelector;
import com.garnolor.one.metadata.fetch.DeepShapeSelector;
import com.garnolor.one.metadata.fetch.FetchTransactionImpl;
import com.garnolor.one.metadata.impl.core.engine.MdEngine;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.md.intfc.selector.VersionType;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.TransactionDescriptor;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;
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
import com.garnolor.one.metadata.mmd.config.SqlSelectColumnPlaceholderEnum;
import com.garnolor.one.metadata.mmd.impl.data.MmdObjectMapper;
import com.garnolor.one.metadata.mmd.impl.data.config.BootstrapShapeProxies.MmdConstraintShape;
import com.garnolor.one.metadata.mmd.impl.data.config.BootstrapShapeProxies.MmdMappingShape;
import com.garnolor.one.metadata.mmd.impl.data.config.BootstrapShapeProxies.MmdNodeShape;
import com.garnolor.one.metadata.mmd.impl.data.config.BootstrapShapeProxies.MmdPersistenceShape;
import com.garnolor.one.metadata.mmd.impl.data.config.BootstrapShapeProxies.MmdPluginApplicationShape;
import com.garnolor.one.metadata.mmd.impl.data.config.BootstrapShapeProxies.MmdPluginConfigurationShape;
import com.garnolor.one.metadata.mmd.impl.data.config.BootstrapShapeProxies.MmdPluginMappingShape;
import com.garnolor.one.metadata.mmd.impl.data.config.BootstrapShapeProxies.MmdPluginPropertyShape;
import com.garnolor.one.metadata.mmd.impl.data.config.BootstrapShapeProxies.MmdPropertyShape;
import com.garnolor.one.metadata.mmd.impl.data.config.BootstrapShapeProxies.MmdShape;
import com.garnolor.one.metadata.mmd.impl.data.config.BootstrapShapeProxies.MmdSqlSelectColumnPlaceholderShape;
import com.garnolor.one.metadata.mmd.impl.data.config.BootstrapShapeProxies.MmdSqlSelectNodePlaceholderShape;
import com.garnolor.one.metadata.mmd.impl.data.config.BootstrapShapeProxies.MmdSqlSelectPlaceholderPropertyShape;
import com.garnolor.one.metadata.mmd.impl.data.config.BootstrapShapeProxies.MmdTraitShape;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.scalar.JsonType;

import java.io.IOException;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.stream.Collector;
import java.util.stream.Collectors;

import lombok.Data;
import lombok.RequiredArgsConstructor;

/**
 * The Lombok-generated constructor takes the four final fields in declaration order; the static
 * factories below fill them with a transaction strategy, the model, the version requirement and an
 * optional hcn.
 */
@RequiredArgsConstructor
public class DbMmdModelConfigLoader implements MmdModelConfigLoader {

    /**
     * Strategy deciding which transaction each call runs in, either a caller's existing one or a
     * new one opened per call.
     */
    private final InTransactionRunnerProvider inTransactionRunner;
    private final IMmdModel mmdModel;
    /**
     * Passed to every fetch, so all shapes in one result are read at the same version.
     */
    private final VersionRequirement versionToSelect;
    /**
     * Copied into MmdModelConfig.setVersion; null when built through the public fromVersion, which
     * then yields a config with a null version.
     */
    private final Long hcn;

    /**
     * Uses hcn twice: wrapped in VersionAt as the selection requirement, and kept as the version
     * stamped on the loaded config.
     */
    public static DbMmdModelConfigLoader fromVersionAt(IMdTransaction t, IMmdModel mmdModel, long hcn) {
        return fromVersion(t, mmdModel, new VersionRequirement.VersionAt(hcn), hcn);
    }

    /**
     * Unlike the transaction-based factories, every loader call here opens its own transaction on
     * the engine's model as the system user, and the mmd model is taken from the same engine.
     */
    public static DbMmdModelConfigLoader fromVersionAt(MdEngine engine, long hcn) {
        return new DbMmdModelConfigLoader(new InTransactionRunnerProvider() {
            @Override
            public <T> T runInTransaction(Function<MdReadOnlyTransaction, T> runner) {
                // The method reference adapts the Function to whatever callback type the engine's
                // runInTransaction expects.
                return engine.getMdModel().runInTransaction(runner::apply, TransactionDescriptor.asSystemUser());
            }
        }, engine.getMmdModel(), new VersionRequirement.VersionAt(hcn), hcn);
    }

    /**
     * Leaves hcn null, so the config returned by loadModelConfig carries no version even when
     * versionToSelect names one.
     */
    public static DbMmdModelConfigLoader fromVersion(MdReadOnlyTransaction t, IMmdModel mmmModel, VersionRequirement versionToSelect) {
        return fromVersion(t, mmmModel, versionToSelect, null);
    }

    /**
     * Every call runs straight against the given transaction; the loader neither opens nor closes
     * it, so its lifetime stays with the caller.
     */
    private static DbMmdModelConfigLoader fromVersion(MdReadOnlyTransaction t, IMmdModel mmdModel, VersionRequirement versionToSelect, Long hcn) {
        return new DbMmdModelConfigLoader(new InTransactionRunnerProvider() {
            @Override
            public <T> T runInTransaction(Function<MdReadOnlyTransaction, T> runner) {
                return runner.apply(t);
            }
        }, mmdModel, versionToSelect, hcn);
    }

    /**
     * Passes no name map, so node ids are not collected.
     */
    @Override
    public MmdModelConfig loadModelConfig() {
        return runWithLoader((t, l) -> l.loadModelConfig(), null);
    }

    /**
     * The given map must be mutable: each node's name is put with its id while the model is read,
     * and a later node with the same name overwrites the earlier entry.
     */
    public MmdModelConfig loadModelConfig(Map<String, Id> nodeNamesToId) {
        return runWithLoader((t, l) -> l.loadModelConfig(), nodeNamesToId);
    }

    /**
     * Fetches one persistence shape by id, typed as the mmdPersistence node, and converts it; if
     * the fetch yields null, the result is null because getNodePersistence treats a null shape as
     * no persistence.
     */
    public MmdNodePersistenceConfig getPersistence(Id nodePersistenceId) {
        return runWithLoader((t, l) -> {
            MmdPersistenceShape persistence = new FetchTransactionImpl(t).fetch(
                    DeepShapeSelector
                            .forShape(MmdPersistenceShape.class)
                            .id(nodePersistenceId)
                            .type(mmdModel.getRequiredNode("mmdPersistence"))
                            .versionRequirement(versionToSelect)
                            .build());
            return l.getNodePersistence(persistence);
        }, null);
    }

    /**
     * Throws IllegalStateException when no node shape exists for the id at the selected version.
     */
    public MmdNodeConfigWithName getNode(Id nodeId) {
        return runWithLoader((t, l) -> l.getMmdNodeConfig(nodeId), null);
    }

    /**
     * A new InTransactionLoader is built inside the runner for each call, so it holds the active
     * transaction only for that call and carries nothing over between calls.
     */
    private <T> T runWithLoader(BiFunction<MdReadOnlyTransaction, InTransactionLoader, T> runner, Map<String, Id> nodeNamesToId) {
        return inTransactionRunner.runInTransaction(t -> runner.apply(t, new InTransactionLoader(t, mmdModel, versionToSelect, hcn, nodeNamesToId)));
    }

    private interface InTransactionRunnerProvider {
        <T> T runInTransaction(Function<MdReadOnlyTransaction, T> runner);
    }

    /**
     * Returns null for a null value; otherwise converts the JSON tree to a Map with the relaxed
     * mapper, and any IOException (Jackson's processing errors included) is rethrown unchecked.
     */
    private static Map<String, Object> parseJson(JsonType value) {
        if (value == null) {
            return null;
        }

        try {
            return MmdObjectMapper.relaxedJsonMapper()
                    .treeToValue(value.getJson(), Map.class);
        } catch (IOException e) {
            throw new RuntimeException("Could not parse JSON value", e);
        }
    }

    /**
     * Treats a missing flag as false.
     */
    private static boolean bool(Boolean bool) {
        return bool != null && bool;
    }

    /**
     * Unlike plain Collectors.toMap, duplicate keys do not throw: the later value wins while the
     * key keeps its first position, so keys a, b, a with values 1, 2, 3 give {a=3, b=2}. Values go
     * through Map.merge, so a null value throws NullPointerException.
     */
    private static <T, K, U> Collector<T, ?, Map<K, U>> toLinkedHashMap(Function<? super T, ? extends K> keyMapper, Function<? super T, ? extends U> valueMapper) {
        return Collectors.toMap(keyMapper, valueMapper, (x, y) -> y, LinkedHashMap::new);
    }

    /**
     * Pairs a node config with its name so callers can key it; the name is the same one set on the
     * config.
     */
    @RequiredArgsConstructor
    @Data
    public static final class MmdNodeConfigWithName {
        private final MmdNodeConfig node;
        private final String name;
    }

    /**
     * Single-use worker bound to one transaction and one set of settings; runWithLoader discards
     * it when the call ends.
     */
    @RequiredArgsConstructor
    private static class InTransactionLoader {
        private final MdReadOnlyTransaction t;
        private final IMmdModel mmdModel;
        private final VersionRequirement versionToSelect;
        private final Long hcn;
        /**
         * Null unless the caller asked for name-to-id collection; only getMmdNodesConfig writes to
         * it.
         */
        private final Map<String, Id> nodeNamesToId;

        /**
         * The model root is fetched once and then walked twice, first for its nodes and then for
         * its model-level plugins.
         */
        private MmdModelConfig loadModelConfig() {
            final MmdShape mmd = getMmd();
            MmdModelConfig modelConfig = new MmdModelConfig();
            modelConfig.setVersion(hcn);
            modelConfig.setNodes(getMmdNodesConfig(mmd));
            modelConfig.setPlugins(getPlugins(mmd.getPlugins(VersionType.STORED, null)));
            return modelConfig;
        }

        /**
         * Takes the first root shape of the list; an empty list makes get(0) throw
         * IndexOutOfBoundsException, and any further roots are ignored.
         */
        private MmdShape getMmd() {
            return new FetchTransactionImpl(t)
                    .fetch(DeepShapeListSelector
                            .forShape(MmdShape.class)
                            .type(mmdModel.getRequiredNode("mmd"))
                            .versionRequirement(versionToSelect)
                            .build())
                    .values().get(0);
        }

        /**
         * Looks up one node by id as an mmdNode shape; a null fetch result becomes an
         * IllegalStateException instead of a null return.
         */
        private MmdNodeConfigWithName getMmdNodeConfig(Id nodeId) {
            IMmdNode node = mmdModel.getRequiredNode("mmdNode");
            return Optional.ofNullable(
                    new FetchTransactionImpl(t).fetch(DeepShapeSelector
                            .forShape(MmdNodeShape.class)
                            .id(nodeId)
                            .type(node)
                            .versionRequirement(versionToSelect)
                            .build()))
                    .map(this::getMmdNodeConfigWithName)
                    .orElseThrow(() -> new IllegalStateException("Not found mmd node definition."));
        }

        /**
         * Converts one node shape in full. Node-level constraints are read with their mappings,
         * unlike property-level ones; the parent node name and the persistence are null when
         * absent.
         */
        private MmdNodeConfigWithName getMmdNodeConfigWithName(MmdNodeShape mmdNode) {
            MmdNodeConfig nodeConfig = new MmdNodeConfig();
            nodeConfig.setName(mmdNode.getName());
            nodeConfig.setExtendsNode(getReferencedMmdNode(mmdNode.getExtends(VersionType.STORED)));
            nodeConfig.setProperties(getMmdNodePropertiesConfig(mmdNode));
            nodeConfig.setConstraints(getConstraints(mmdNode.getConstraints(VersionType.STORED, null), true));
            nodeConfig.setPlugins(getPlugins(mmdNode.getPlugins(VersionType.STORED, null)));
            nodeConfig.setTraits(getTraitConfigs(mmdNode.getTraits(VersionType.STORED, null)));
            nodeConfig.setPersistence(getNodePersistence(mmdNode.getPersistence(VersionType.STORED)));
            return new MmdNodeConfigWithName(nodeConfig, mmdNode.getName());
        }

        /**
         * The peek records each name and id before that node is converted, so if a later
         * conversion throws, the caller's map already holds the earlier entries. Duplicate names
         * collapse, the last node winning.
         */
        private Map<String, MmdNodeConfig> getMmdNodesConfig(MmdShape mmd) {
            ListResult<MmdNodeShape> mmdNodes = mmd.getNodes(VersionType.STORED, null);
            return mmdNodes.stream()
                    .peek(mmdNodeShape -> {
                        if (nodeNamesToId != null) {
                            nodeNamesToId.put(mmdNodeShape.getName(), mmdNodeShape.getId());
                        }
                    })
                    .map(this::getMmdNodeConfigWithName)
                    .map(mmdNodeWithName -> Map.entry(mmdNodeWithName.getName(), mmdNodeWithName.getNode()))
                    .collect(toLinkedHashMap(Map.Entry::getKey, Map.Entry::getValue));
        }

        /**
         * Chooses the converter by the shape's concrete type name; any name other than the two
         * persistence kinds throws IllegalStateException, and a null shape means the node has no
         * persistence.
         */
        private MmdNodePersistenceConfig getNodePersistence(MmdPersistenceShape selector) {
            if (selector != null) {
                String concreteTypeName = selector.getConcreteType().getName();
                if ("mmdSqlSelectPersistence".equals(concreteTypeName)) {
                    return getMmdNodeSqlSelectPersistenceConfig(selector);
                } else if ("mmdPhysicalPersistence".equals(concreteTypeName)) {
                    return getMmdNodePhysicalPersistenceConfig(selector);
                } else {
                    throw new IllegalStateException(String.format("Unknown sub mmd node '%s'.", concreteTypeName));
                }
            } else {
                return null;
            }
        }

        /**
         * Only storeAsSimple is read for physical persistence, and a missing value becomes false.
         */
        private MmdNodePersistenceConfig getMmdNodePhysicalPersistenceConfig(MmdPersistenceShape selector) {
            MmdNodePersistenceConfig mmdNodePersistenceConfig = new MmdNodePersistenceConfig();
            MmdNodePhysicalPersistenceConfig physicalPersistence = new MmdNodePhysicalPersistenceConfig();
            physicalPersistence.setStoreAsSimple(selector.getStoreAsSimple() == null ? false : selector.getStoreAsSimple());
            mmdNodePersistenceConfig.setPhysicalPersistenceConfig(physicalPersistence);
            return mmdNodePersistenceConfig;
        }

        /**
         * Wraps the SQL text, column placeholders and node placeholders in a general persistence
         * config; any other concrete type yields null.
         */
        private MmdNodePersistenceConfig getMmdNodeSqlSelectPersistenceConfig(MmdPersistenceShape selector) {
            if (selector.getConcreteType().getName().equals("mmdSqlSelectPersistence")) {
                MmdNodeSqlSelectPersistenceConfig mmdNodePersistenceConfig = new MmdNodeSqlSelectPersistenceConfig();
                mmdNodePersistenceConfig.setSql(selector.getSqlSelect());
                mmdNodePersistenceConfig.setColumns(getNodeSqlSelectColumns(selector.getColumns(VersionType.STORED, null)));
                mmdNodePersistenceConfig.setNodes(getNodeSqlSelectNodes(selector.getNodes(VersionType.STORED, null)));
                MmdNodePersistenceConfig persistenceConfig = new MmdNodePersistenceConfig();
                persistenceConfig.setSqlSelectPersistenceConfig(mmdNodePersistenceConfig);
                return persistenceConfig;
            }
            return null;
        }

        /**
         * Delete-draft placeholders are dropped and the rest are keyed by alias. Plain
         * Collectors.toMap is used here, so a repeated alias throws IllegalStateException, a null
         * value throws NullPointerException, and no key order is kept.
         */
        private Map<String, MmdNodeSqlSelectNodePlaceholderConfig> getNodeSqlSelectNodes(ListResult<MmdSqlSelectNodePlaceholderShape> nodes) {
            return nodes.values().stream()
                    .filter(c -> !c.isDeleteDraft())
                    .collect(Collectors.toMap(MmdSqlSelectNodePlaceholderShape::getAlias,
                            n -> new MmdNodeSqlSelectNodePlaceholderConfig(n.getNodeName(), getSqlSelectNodePlaceholderProperties(n.getProperties(VersionType.STORED, null)), n.getPermissionsBoolean())));
        }

        /**
         * Names of the non-deleted placeholder properties, in list order.
         */
        private Collection<String> getSqlSelectNodePlaceholderProperties(ListResult<MmdSqlSelectPlaceholderPropertyShape> properties) {
            return properties.values().stream()
                    .filter(c -> !c.isDeleteDraft())
                    .map(MmdSqlSelectPlaceholderPropertyShape::getName)
                    .collect(Collectors.toList());
        }

        /**
         * Keyed by alias with plain Collectors.toMap, so the same duplicate and ordering rules
         * apply as for node placeholders; each entry carries the node alias, the simple,
         * reference-id and reference-hcn property names, and an optional system-property enum.
         */
        private Map<String, MmdNodeSqlSelectColumnPlaceholderConfig> getNodeSqlSelectColumns(ListResult<MmdSqlSelectColumnPlaceholderShape> selector) {
            return selector.values().stream()
                    .filter(c -> !c.isDeleteDraft())
                    .collect(Collectors.toMap(MmdSqlSelectColumnPlaceholderShape::getAlias, c -> new MmdNodeSqlSelectColumnPlaceholderConfig(c.getNodeAlias(),
                            c.getSimpleProperty(), c.getReferenceIdProperty(), c.getReferenceHcnProperty(), getSqlSelectColumnPlaceholderEnum(c.getSystemProperty()))));
        }

        /**
         * The stored text must match an enum constant name exactly, case included, or valueOf
         * throws IllegalArgumentException.
         */
        private SqlSelectColumnPlaceholderEnum getSqlSelectColumnPlaceholderEnum(String systemProperty) {
            if (systemProperty == null) {
                return null;
            }
            return SqlSelectColumnPlaceholderEnum.valueOf(systemProperty);
        }

        /**
         * Converts non-deleted properties in stored order, keyed by name. The concrete type name
         * picks one of three forms: a scalar, a delegate, or an object form for everything else.
         */
        private Map<String, MmdPropertyConfig> getMmdNodePropertiesConfig(MmdNodeShape mmdNode) {
            return mmdNode.getProperties(VersionType.STORED, null).values().stream()
                    .filter(mmdProp -> !mmdProp.isDeleteDraft())
                    .map(mmdProp -> {
                        MmdPropertyConfig config = new MmdPropertyConfig();
                        config.setName(mmdProp.getName());
                        config.setDescription(mmdProp.getDescription());
                        config.setDefaultValue(mmdProp.getDefaultValue());
                        final MmdTypeConfig type;
                        // Scalar properties record only their type.
                        if (mmdProp.getConcreteType().getName().equals("mmdScalarProperty")) {
                            type = new MmdTypeConfig();
                            type.setType(mmdProp.getType());
                        } else if (mmdProp.getConcreteType().getName().equals("mmdScalarDelegateProperty")) {
                            config.setDelegate(getPropertyDelegate(mmdProp));
                            type = null;
                        } else {
                            type = new MmdTypeConfig();
                            type.setObject(getReferencedMmdNode(mmdProp.getObject(VersionType.STORED)));
                            type.setReference(bool(mmdProp.isReference()));
                            type.setArbitraryReference(bool(mmdProp.isArbitraryReference()));
                            type.setArray(bool(mmdProp.isArray()));
                        }
                        config.setType(type);
                        // Value provider, constraints and traits are read for all three property
                        // kinds.
                        config.setValueProvider(getValueProvider(mmdProp));
                        // Property constraints are read without their mappings.
                        config.setConstraints(getConstraints(mmdProp.getConstraints(VersionType.STORED, null), false));
                        config.setTraits(getTraitConfigs(mmdProp.getTraits(VersionType.STORED, null)));
                        return Map.entry(mmdProp.getName(), config);
                    })
                    .collect(toLinkedHashMap(Map.Entry::getKey, Map.Entry::getValue));
        }

        /**
         * An absent node gives a null name rather than an empty string.
         */
        private String getReferencedMmdNode(Optional<MmdNodeShape> mmdNode) {
            return mmdNode.map(MmdNodeShape::getName).orElse(null);
        }

        /**
         * Only the delegate property decides whether a delegate exists; the via property is copied
         * as is, possibly null.
         */
        private MmdPropertyDelegateConfig getPropertyDelegate(MmdPropertyShape mmdProperty) {
            if (mmdProperty.getDelegateProperty() == null) {
                return null;
            }
            MmdPropertyDelegateConfig delegateConfig = new MmdPropertyDelegateConfig();
            delegateConfig.setDelegateProperty(mmdProperty.getDelegateProperty());
            delegateConfig.setViaProperty(mmdProperty.getViaProperty());
            return delegateConfig;
        }

        /**
         * Converts every constraint, with no delete-draft filter, in list order. Parsed properties
         * are set only when present, so a missing JSON leaves the config's own default. Mappings
         * are read only when withMapping is true.
         */
        private Collection<MmdConstraintConfig> getConstraints(ListResult<MmdConstraintShape> constraints, boolean withMapping) {
            return constraints.stream().map(
                    mmdConstraint -> {
                        MmdConstraintConfig config = new MmdConstraintConfig();
                        config.setId(mmdConstraint.getConstraintId());
                        config.setType(mmdConstraint.getType());
                        config.setMessage(mmdConstraint.getMessage());
                        Map<String, Object> constraintProperties = DbMmdModelConfigLoader.parseJson(mmdConstraint.getProperties());
                        if (constraintProperties != null) {
                            config.setConstraintProperties(constraintProperties);
                        }
                        if (withMapping) {
                            config.setMapping(getMapping(mmdConstraint.getMappings(VersionType.STORED, null)));
                        }
                        return config;
                    })
                    .collect(Collectors.toList());
        }

        /**
         * Keyed by plugin name; a repeated name keeps its first position but takes the later
         * plugin's config. A missing enabled flag means disabled.
         */
        private Map<String, MmdPluginApplicationConfig> getPlugins(ListResult<MmdPluginApplicationShape> pluginApplicationShapeListResult) {
            return pluginApplicationShapeListResult.stream()
                    .map(mmdPlugin -> {
                        MmdPluginApplicationConfig config = new MmdPluginApplicationConfig();
                        config.setName(mmdPlugin.getPluginName());
                        config.setEnabled(bool(mmdPlugin.getEnabled()));
                        config.setMappings(getMappings(mmdPlugin.getMappings(VersionType.STORED, null)));
                        config.setConfiguration(getPluginConfiguration(mmdPlugin));
                        return Map.entry(mmdPlugin.getPluginName(), config);
                    })
                    .collect(toLinkedHashMap(Map.Entry::getKey, Map.Entry::getValue));
        }

        /**
         * Traits are kept in list order; their properties stay null when no JSON is stored.
         */
        private List<MmdTraitConfig> getTraitConfigs(ListResult<MmdTraitShape> traits) {
            return traits.values().stream()
                    .map(mmdTrait -> {
                        MmdTraitConfig config = new MmdTraitConfig();
                        config.setTraitName(mmdTrait.getTraitName());
                        config.setProperties(DbMmdModelConfigLoader.parseJson(mmdTrait.getTraitProperties()));
                        return config;
                    })
                    .collect(Collectors.toList());
        }

        /**
         * One entry per configuration group, keyed by group name, each with its own node mappings
         * and name-value properties.
         */
        private Map<String, MmdPluginConfigurationConfig> getPluginConfiguration(MmdPluginApplicationShape mmdPlugin) {
            return mmdPlugin.getConfiguration(VersionType.STORED, null).stream()
                    .collect(toLinkedHashMap(MmdPluginConfigurationShape::getGroupName, configuration -> {
                        MmdPluginConfigurationConfig config = new MmdPluginConfigurationConfig();
                        config.setMappings(getMappings(configuration.getMappings(VersionType.STORED, null)));
                        config.setProperties(getPluginConfig(configuration));
                        return config;
                    }));
        }

        /**
         * Property name to value, in stored order; a null value throws NullPointerException
         * through the merge-based collector.
         */
        private Map<String, String> getPluginConfig(MmdPluginConfigurationShape configuration) {
            return configuration.getProperties(VersionType.STORED, null).stream()
                    .collect(toLinkedHashMap(MmdPluginPropertyShape::getName, MmdPluginPropertyShape::getValue));
        }

        /**
         * Keys each mapping set by node name, with its inner from-to pairs from getMapping.
         */
        private Map<String, Map<String, String>> getMappings(ListResult<MmdPluginMappingShape> mappings) {
            return mappings.stream().map(mmdMapping -> {
                Map<String, String> mapping = getMapping(mmdMapping.getMappings(VersionType.STORED, null));
                return Map.entry(mmdMapping.getNodeName(), mapping);
            })
                    .collect(toLinkedHashMap(Map.Entry::getKey, Map.Entry::getValue));
        }

        /**
         * From-name to to-name; a repeated from-name keeps the last target, so pairs (x to a), (x
         * to b) give {x=b}.
         */
        private Map<String, String> getMapping(ListResult<MmdMappingShape> mappingsSelector) {
            return mappingsSelector.stream()
                    .collect(toLinkedHashMap(MmdMappingShape::getMappingFrom, MmdMappingShape::getMappingTo));
        }

        /**
         * Yields null both when no provider is stored and when the stored provider has no type;
         * the parsed properties are set only when present.
         */
        private MmdValueProviderConfig getValueProvider(MmdPropertyShape mmdProp) {
            return mmdProp.getValueProvider(VersionType.STORED)
                    .filter(mmdValueProvider -> mmdValueProvider.getType() != null)
                    .map(mmdValueProvider -> {
                        MmdValueProviderConfig config = new MmdValueProviderConfig();
                        config.setType(mmdValueProvider.getType());
                        config.setName(mmdValueProvider.getName());
                        Map<String, Object> valueProviderProperties = DbMmdModelConfigLoader.parseJson(mmdValueProvider.getValueProviderProperties());
                        if (valueProviderProperties != null) {
                            config.setValueProviderProperties(valueProviderProperties);
                        }
                        return config;
                    })
                    .orElse(null);
        }
    }
}

package com.garnolor.one.metadata.mmd.impl.intfc.validator;

import static java.util.Optional.ofNullable;
import static java.util.function.Function.identity;
import static java.util.stream.Collectors.counting;
import static java.util.stream.Collectors.groupingBy;
import static java.util.stream.Collectors.toList;
import static java.util.stream.Stream.concat;
import static java.util.stream.Stream.iterate;
import static java.util.stream.Stream.of;

import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.mmd.config.MmdModelConfig;
import com.garnolor.one.metadata.mmd.config.MmdNodeConfig;
import com.garnolor.one.metadata.mmd.config.MmdNodePersistenceConfig;
import com.garnolor.one.metadata.mmd.config.MmdNodePhysicalPersistenceConfig;
import com.garnolor.one.metadata.mmd.config.MmdPropertyConfig;
import com.garnolor.one.metadata.mmd.config.MmdPropertyDelegateConfig;
import com.garnolor.one.metadata.mmd.config.MmdTypeConfig;
import com.garnolor.one.metadata.mmd.impl.intfc.validator.ValidationErrors.ModelConfigPath;
import com.garnolor.one.metadata.scalar.ScalarTypeContainer;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.AllArgsConstructor;
import lombok.Generated;
import lombok.Value;

import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

/**
 * Validates mmd nodes. {@link #validate}
 */
@Order(MmdModelConfigNodesValidator.ORDER)
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
@Component
@AllArgsConstructor
public class MmdModelConfigNodesValidator implements IMddModelConfigValidator {

    static final int ORDER = 11;

    private final ScalarTypeContainer scalarTypeContainer;

    @Override
    public void validate(MmdModelConfig modelConfig, ValidationErrors errors) {
        Map<String, MmdNodeConfig> nodes = modelConfig.getNodes();
        if (nodes == null || nodes.isEmpty()) {
            return;
        }
        nodes.forEach((nodeName, config) -> validateMmdNodeConfig(modelConfig, nodeName, config, errors.descend("Node", nodeName)));

        validateEmbeddedChildrenStoredAsSimple(modelConfig, errors);

        validateMmdNodesExtendsSubgraphHaveSamePersistence(modelConfig, errors);
    }

    private void validateMmdNodeConfig(MmdModelConfig modelConfig, String nodeName, MmdNodeConfig nodeConfig, ValidationErrors errors) {
        validateMmdNodeExtends(modelConfig, nodeName, nodeConfig, errors);
        if (nodeConfig.getExtendsNode() == null) {
            Map<String, Long> propertyAndNumberOfDefinitions = MmdModelConfigNodesValidator
                    .getStreamOfSubNodeNames(modelConfig, nodeName)
                    .map(name -> modelConfig.getNodes().get(name))
                    .flatMap(config -> properties(config)
                            .keySet()
                            .stream())
                    .collect(groupingBy(identity(), counting()));
            if (propertyAndNumberOfDefinitions.isEmpty()) {
                errors.reportError(new ModelConfigPath(nodeName), "No properties defined");
            } else {
                List<String> duplicateProperties = propertyAndNumberOfDefinitions.entrySet()
                        .stream()
                        .filter(e -> e.getValue() > 1)
                        .map(Entry::getKey)
                        .sorted()
                        .collect(Collectors.toList());
                if (!duplicateProperties.isEmpty()) {
                    errors.reportError(new ModelConfigPath(nodeName), "Duplicate properties found: %s", duplicateProperties);
                }
            }
        }

        properties(nodeConfig)
                .forEach((key, value) -> validateMmdNodeProperties(nodeName, modelConfig, nodeConfig, value, errors.descend("Property", key)));

        validateRecursiveProperties(nodeName, nodeConfig, errors);
    }

    private void validateMmdNodesExtendsSubgraphHaveSamePersistence(MmdModelConfig modelConfig, ValidationErrors errors) {
        Map<String, List<NodeWithName>> ancestorNodeNamesToExtendedNodes = modelConfig.getNodes()
                .entrySet()
                .stream()
                .filter(nameNode -> nameNode.getValue()
                        .getExtendsNode() != null)
                .collect(Collectors.groupingBy(nameNode -> nameNode.getValue()
                        .getExtendsNode(),
                        Collectors.mapping(nameNode -> new NodeWithName(nameNode.getKey(), nameNode.getValue()), Collectors.toList())));

        List<NodeWithName> ancestors = ancestorNodeNamesToExtendedNodes.keySet()
                .stream()
                .map(nodeWithNames -> new NodeWithName(nodeWithNames, modelConfig.getNodes()
                        .get(nodeWithNames)))
                .collect(toList());

        ancestors.stream()
                .filter(NodeWithName::rootOfExtendsHierarchy)
                .map(nameToNode -> ExtenedNodeWithPersistence.root(nameToNode))
                .flatMap(node -> extendedNodesStreamRecursively(node, ancestorNodeNamesToExtendedNodes))
                .forEach(extendedNodeWithPersistence -> extendedNodeWithPersistence.validateCompatiblePersistence(errors));
    }

    private Stream<ExtenedNodeWithPersistence> extendedNodesStreamRecursively(ExtenedNodeWithPersistence node,
                                                                              Map<String, List<NodeWithName>> ancestorNodeNamesToExtendedNodes) {
        return concat(of(node), ancestorNodeNamesToExtendedNodes.getOrDefault(node.getNodeName(), List.of())
                .stream()
                .flatMap(extendedNode -> ExtenedNodeWithPersistence.extendedOmitRecursive(node, extendedNode).stream()
                        .flatMap(extendedNodeWithPersistence -> extendedNodesStreamRecursively(extendedNodeWithPersistence,
                                ancestorNodeNamesToExtendedNodes))));
    }

    private void validateEmbeddedChildrenStoredAsSimple(MmdModelConfig modelConfig, ValidationErrors errors) {
        ValidationErrors storedAsSimpleErrors = errors.descend("stored as simple");
        MmdNodeConfig root = modelConfig.getNodes().get(modelConfig.getRoot());
        if (root == null) {
            return;
        }
        NodeWithPath rootNode = NodeWithPath.createRoot(root, modelConfig.getRoot());
        getEmbeddedNodesWithPathRecursively(rootNode, modelConfig)
                .forEach(nodeWithPath -> nodeWithPath.validate(storedAsSimpleErrors));
    }

    private static Stream<NodeWithPath> getEmbeddedNodesWithPathRecursively(NodeWithPath parent, MmdModelConfig modelConfig) {
        return concat(of(parent),
                properties(parent.getNode())
                        .entrySet()
                        .stream()
                        .filter(nameToProperty -> nameToProperty.getValue() != null)
                        .filter(nameToProperty -> nameToProperty.getValue()
                                .getType() != null)
                        .filter(nameToProperty -> nameToProperty.getValue()
                                .getType()
                                .getType() == null)
                        .filter(nameToProperty -> !nameToProperty.getValue()
                                .getType()
                                .isReference())
                        .filter(nameToProperty -> nameToProperty.getValue()
                                .getType()
                                .getObject() != null)
                        .filter(nameToProperty -> parent.isNotRecursive(nameToProperty.getValue()
                                .getType()
                                .getObject()))
                        .filter(nameToProperty -> modelConfig.getNodes()
                                .get(nameToProperty.getValue()
                                        .getType()
                                        .getObject()) != null)
                        .map(nameToProperty -> new NodeWithPath(parent,
                                nameToProperty.getKey(),
                                modelConfig.getNodes()
                                        .get(nameToProperty.getValue()
                                                .getType()
                                                .getObject()),
                                nameToProperty.getValue()
                                        .getType()
                                        .getObject()))
                        .flatMap(nodeWithPath -> getEmbeddedNodesWithPathRecursively(nodeWithPath, modelConfig)));
    }

    private void validateMmdNodeExtends(MmdModelConfig modelConfig, String nodeName, MmdNodeConfig nodeConfig, ValidationErrors errors) {
        Set<String> visitedExtendsNodes = new HashSet<>();
        while (nodeConfig.getExtendsNode() != null) {
            String extendsNode = nodeConfig.getExtendsNode();
            nodeConfig = modelConfig.getNodes()
                    .get(extendsNode);
            if (nodeConfig == null) {
                errors.reportError(new ModelConfigPath(nodeName),
                        "Extended node named '%s' must " + "be " + "present in nodes section. Only " + "following nodes registered %s",
                        extendsNode,
                        modelConfig.getNodes()
                                .keySet());
                return;
            }
            if (extendsNode.equals(nodeName)) {
                errors.reportError(new ModelConfigPath(nodeName), "Node %s extends itself through a cycle.", nodeName);
                return;
            }
            if (!visitedExtendsNodes.add(extendsNode)) {
                return;
            }
        }
    }

    private void validateMmdNodeProperties(String nodeName,
                                           MmdModelConfig modelConfig,
                                           MmdNodeConfig nodeConfig,
                                           MmdPropertyConfig propertyConfig,
                                           ValidationErrors errors) {
        ModelConfigPath nodeConfigPath = new ModelConfigPath(nodeName);
        if (propertyConfig.getDelegate() != null) {
            validateMmdNodePropertyDelegate(nodeConfigPath, nodeConfig, modelConfig, propertyConfig.getDelegate(), errors);
        } else {
            if (propertyConfig.getType() == null) {
                errors.reportError(nodeConfigPath, "Type definition missing");
                return;
            }

            validateMmdNodePropertyType(nodeName, modelConfig, propertyConfig.getType(), errors);
        }
    }

    private void validateRecursiveProperties(String nodeName, MmdNodeConfig nodeConfig, ValidationErrors errors) {
        Set<String> recursiveProperties = new HashSet<>();
        properties(nodeConfig).forEach((property, config) -> {
            if (config.getType() != null
                    && !config.getType().isReference()
                    && !config.getType().isArbitraryReference()
                    && Objects.equals(config.getType().getObject(), nodeName)) {
                recursiveProperties.add(property);
            }
        });
        if (recursiveProperties.size() > 1) {
            errors.reportError("Multiple recursive properties are not allowed, properties in violation %s", recursiveProperties);
        }
    }

    private void validateMmdNodePropertyDelegate(ModelConfigPath nodeConfigPath,
                                                 MmdNodeConfig nodeConfig,
                                                 MmdModelConfig modelConfig,
                                                 MmdPropertyDelegateConfig delegate,
                                                 ValidationErrors errors) {
        MmdNodeConfig targetNode = validateViaProperty(nodeConfigPath, nodeConfig, modelConfig, delegate, errors);
        if (targetNode == null) {
            return;
        }
        validateDelegateProperty(nodeConfigPath, delegate, errors, targetNode);
    }

    private MmdNodeConfig validateViaProperty(ModelConfigPath nodeConfigPath,
                                              MmdNodeConfig nodeConfig,
                                              MmdModelConfig modelConfig,
                                              MmdPropertyDelegateConfig delegate,
                                              ValidationErrors errors) {
        String viaPropertyName = delegate.getViaProperty();
        MmdNodeConfig targetNode = null;
        if (viaPropertyName != null && !viaPropertyName.isEmpty()) {
            MmdPropertyConfig viaProperty = nodeConfig.getProperties().get(viaPropertyName);
            if (viaProperty == null) {
                errors.reportError(nodeConfigPath, "Via property '%s' does not exist in node.", viaPropertyName);
            } else {
                if (viaProperty.getType() != null) {
                    if (viaProperty.getType().getType() != null) {
                        errors.reportError(nodeConfigPath, "Via property '%s' references simple property.", viaPropertyName);
                    } else if (viaProperty.getType().isArray()) {
                        errors.reportError(nodeConfigPath, "Via property '%s' references array property.", viaPropertyName);
                    } else {
                        targetNode = modelConfig.getNodes().get(viaProperty.getType().getObject());
                    }
                }
            }
        } else { // viaPropertyName is null or empty, the delegate targets the node itself
            targetNode = nodeConfig;
        }
        return targetNode;
    }

    private void validateDelegateProperty(ModelConfigPath nodeConfigPath,
                                          MmdPropertyDelegateConfig delegate,
                                          ValidationErrors errors,
                                          MmdNodeConfig targetNode) {
        String delegatePropertyName = delegate.getDelegateProperty();
        if (delegatePropertyName != null && !delegatePropertyName.isEmpty()) {
            MmdPropertyConfig delegateProperty = targetNode.getProperties().get(delegatePropertyName);
            if (delegateProperty == null) {
                errors.reportError(nodeConfigPath, "Delegate property '%s' does not exist in node.", delegatePropertyName);
            } else if (delegateProperty.getType() != null) {
                if (delegateProperty.getType().getType() == null) {
                    errors.reportError(nodeConfigPath, "Delegate property '%s' references object property.", delegatePropertyName);
                }
            }
        } else {
            errors.reportError(nodeConfigPath, "Delegate property is null.");
        }
    }

    private void validateMmdNodePropertyType(String nodeName, MmdModelConfig modelConfig, MmdTypeConfig propertyConfig, ValidationErrors errors) {
        ModelConfigPath path = new ModelConfigPath(nodeName);
        errors.reportErrorIf(path,
                () -> propertyConfig.isArray() && propertyConfig.isReference(),
                "Combination array=true, reference=true is not supported.");

        if (propertyConfig.getType() != null) {
            errors.reportErrorIf(path, propertyConfig::isArray, "Scalar type must not be an array.");
            errors.reportErrorIf(path, propertyConfig::isReference, "Scalar type must not be a reference");
            errors.reportErrorIf(path, propertyConfig::isArbitraryReference, "Scalar type must not be an arbitrary reference");
            errors.reportErrorIf(path, () -> propertyConfig.getObject() != null, "Both values type or object must not be defined.");
            errors.reportFail(path, () -> scalarTypeContainer.getByName(propertyConfig.getType()));
        } else {
            errors.reportErrorIf(path,
                    () -> propertyConfig.getObject() == null && !propertyConfig.isArbitraryReference(),
                    "One of values type or object must be defined.");
            errors.reportErrorIf(path,
                    () -> propertyConfig.isArbitraryReference() && propertyConfig.isReference(),
                    "Combination arbitraryReference=true, reference=true is invalid.");
            errors.reportErrorIf(path,
                    () -> propertyConfig.isArbitraryReference() && (propertyConfig.getObject() != null || propertyConfig.getType() != null),
                    "Arbitrary reference cannot specify scalar type or object");
        }

        Set<String> registeredNodeNames = modelConfig.getNodes().keySet();
        errors.reportErrorIf(path,
                () -> propertyConfig.getObject() != null && !registeredNodeNames.contains(propertyConfig.getObject()),
                "Referenced node '%s' is undefined. Registered objects are %s",
                propertyConfig.getObject(),
                registeredNodeNames);
    }

    private static Map<String, MmdPropertyConfig> properties(MmdNodeConfig nodeConfig) {
        return nodeConfig.getProperties() == null ? Map.of() : nodeConfig.getProperties();
    }

    /**
     * Returns a stream of names of sub-nodes, recursively including {@code nodeName} itself.
     */
    static Stream<String> getStreamOfSubNodeNames(MmdModelConfig modelConfig, String nodeName) {
        return iterate(Set.of(nodeName),
                nodeNames -> !nodeNames.isEmpty(),
                nodeNames -> modelConfig.getNodes()
                        .entrySet()
                        .stream()
                        .filter(sub -> {
                            String extendsNode = sub.getValue()
                                    .getExtendsNode();
                            return extendsNode != null && nodeNames.contains(extendsNode);
                        })
                        .map(Entry::getKey)
                        .collect(Collectors.toSet()))
                .flatMap(Set::stream);
    }

    @Value
    private static class NodeWithName {
        String name;
        MmdNodeConfig node;

        public boolean rootOfExtendsHierarchy() {
            return node != null && node.getExtendsNode() == null;
        }

        public boolean samePersistence(NodeWithName node) {
            return isStoredAsSimple() == node.isStoredAsSimple();
        }

        private boolean isStoredAsSimple() {
            return ofNullable(node)
                    .map(MmdNodeConfig::getPersistence)
                    .map(MmdNodePersistenceConfig::getPhysicalPersistenceConfig)
                    .map(MmdNodePhysicalPersistenceConfig::isStoreAsSimple)
                    .orElse(false);
        }
    }

    @Value
    private static class ExtenedNodeWithPersistence {
        ExtenedNodeWithPersistence parent;
        NodeWithName node;
        Set<String> alreadyVisitedNodeNames;

        public static ExtenedNodeWithPersistence root(NodeWithName node) {
            return new ExtenedNodeWithPersistence(null, node, Set.of(node.getName()));
        }

        public static Optional<ExtenedNodeWithPersistence> extendedOmitRecursive(ExtenedNodeWithPersistence parent, NodeWithName node) {
            if (parent.alreadyVisitedNodeNames.contains(node.getName())) {
                return Optional.empty();
            }
            Set<String> alreadyVisitedNodeNames = new HashSet<>(parent.alreadyVisitedNodeNames);
            alreadyVisitedNodeNames.add(node.name);
            return Optional.of(new ExtenedNodeWithPersistence(parent, node, alreadyVisitedNodeNames));
        }

        public String getNodeName() {
            return node.getName();
        }

        public void validateCompatiblePersistence(ValidationErrors errors) {
            if (parent != null && !node.samePersistence(parent.node)) {
                errors.reportError(new ModelConfigPath(getNodeName()),
                        "Node %s extended by %s don't have compatible persistence.",
                        getNodeName(),
                        parent.getNodeName());
            }
        }
    }

    private static class NodeWithPath {

        NodeWithPath parentNodeStoredAsSimple = null;

        Set<String> alreadyVisitedNodeNames;

        MmdNodeConfig node;

        String nodeName;

        NodePath path;

        public static NodeWithPath createRoot(MmdNodeConfig root, String rootName) {
            return new MmdModelConfigNodesValidator.NodeWithPath(Set.of(rootName), root, rootName, NodePath.root());
        }

        private NodeWithPath(Set<String> alreadyVisitedNodeNames, MmdNodeConfig node, String nodeName, NodePath path) {
            this.alreadyVisitedNodeNames = alreadyVisitedNodeNames;
            this.node = node;
            this.nodeName = nodeName;
            this.path = path;
        }

        public NodeWithPath(NodeWithPath parent, String propertyName, MmdNodeConfig node, String nodeName) {
            alreadyVisitedNodeNames = new HashSet<>();
            alreadyVisitedNodeNames.addAll(parent.alreadyVisitedNodeNames);
            alreadyVisitedNodeNames.add(nodeName);
            parentNodeStoredAsSimple = parent.parentNodeStoredAsSimple != null
                    ? parent.parentNodeStoredAsSimple
                    : isStoredAsSimple(node) ? this : null;
            this.node = node;
            this.nodeName = nodeName;
            this.path = parent.path.addProperty(propertyName);
        }

        private boolean isStoredAsSimple(MmdNodeConfig node) {
            return ofNullable(node.getPersistence()).map(MmdNodePersistenceConfig::getPhysicalPersistenceConfig)
                    .map(MmdNodePhysicalPersistenceConfig::isStoreAsSimple)
                    .orElse(false);
        }

        public boolean isNotRecursive(String name) {
            return !alreadyVisitedNodeNames.contains(name);
        }

        public void validate(ValidationErrors errors) {
            if (parentNodeStoredAsSimple != null && !isStoredAsSimple(node)) {
                errors.reportError(new ModelConfigPath(nodeName),
                        "Node %s is not stored as simple but one of its parent %s is.",
                        nodeName,
                        parentNodeStoredAsSimple.getNodeName());
            }
        }

        @Generated
        public NodeWithPath getParentNodeStoredAsSimple() {
            return this.parentNodeStoredAsSimple;
        }

        @Generated
        public Set<String> getAlreadyVisitedNodeNames() {
            return this.alreadyVisitedNodeNames;
        }

        @Generated
        public MmdNodeConfig getNode() {
            return this.node;
        }

        @Generated
        public String getNodeName() {
            return this.nodeName;
        }

        @Generated
        public NodePath getPath() {
            return this.path;
        }

    }

}

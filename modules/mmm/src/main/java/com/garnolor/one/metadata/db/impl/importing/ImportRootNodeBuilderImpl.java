package com.garnolor.one.metadata.db.impl.importing;

import com.garnolor.one.metadata.db.impl.select.sso.BuilderJsonStoredNodeSerializer;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportNodeArrayBuilder;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportNodeBuilder;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportNodeChangeType;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportReference;
import com.garnolor.one.metadata.mmd.impl.data.ReplaceSimplyStoredNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeUsage;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.PropertyType;

import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

/**
 * Collects one node stored in its own table row and, on flush, hands it to the consumer. The
 * top-level constructor carries a parent reference; embedded child builders have none and instead
 * push their data into the parent's data node.
 */
class ImportRootNodeBuilderImpl implements ImportNodeBuilder {
    private final IMmdNodeInstance nodeInstance;
    private final IMmdProperty nodeProperty;
    private final ImportReference referenceToParent;
    private final Consumer<ImportMdRootDbTableNode> consumer;
    private final BuilderJsonStoredNodeSerializer jsonStoredNodeSerializer;

    private final ImportMdRootDbTableNode dataToImport;
    private boolean consumed = false;

    /**
     * Needs {@code rootNodeInstance} for traversing simply stored entities.
     *
     * @param rootNodeInstance instance of parent of node currently being imported
     * @param nodeProperty property of {@code rootNodeInstance} through which currently imported node is
     *                     embedded into its parent
     * @param concreteType concrete class of currently imported node
     * @param referenceToParent identifier of parent node of currently imported node as an import reference
     */
    ImportRootNodeBuilderImpl(
            IMmdNodeInstance rootNodeInstance,
            IMmdProperty nodeProperty,
            IMmdNode concreteType,
            ImportReference referenceToParent,
            Consumer<ImportMdRootDbTableNode> consumer,
            BuilderJsonStoredNodeSerializer jsonStoredNodeSerializer
    ) {
        // Resolves the child instance through nodeProperty first, so every later property check
        // runs against the embedded child's metadata and not the parent's.
        nodeInstance = childMmdOf(rootNodeInstance, nodeProperty);
        this.nodeProperty = Objects.requireNonNull(nodeProperty);
        this.referenceToParent = Objects.requireNonNull(referenceToParent);
        this.consumer = Objects.requireNonNull(consumer);
        // Not null-checked here, because it is only passed on to child builders and simply stored
        // operations.
        this.jsonStoredNodeSerializer = jsonStoredNodeSerializer;

        // Only the type name is stored; the IMmdNode itself is not kept.
        dataToImport = new ImportMdRootDbTableNode(concreteType.getName());
    }

    /**
     * Constructor for building embedded nodes, which have no parent reference.
     *
     * @param rootNodeInstance instance of parent of node currently being imported
     * @param nodeProperty property of {@code rootNodeInstance} through which currently imported node is
     *                     embedded into its parent
     * @param concreteType concrete class of currently imported node
     */
    private ImportRootNodeBuilderImpl(
            IMmdNodeInstance rootNodeInstance,
            IMmdProperty nodeProperty,
            String concreteType,
            Consumer<ImportMdRootDbTableNode> consumer,
            BuilderJsonStoredNodeSerializer jsonStoredNodeSerializer
    ) {
        nodeInstance = childMmdOf(rootNodeInstance, nodeProperty);
        this.nodeProperty = Objects.requireNonNull(nodeProperty);
        // Embedded nodes are attached through the consumer callback, so flush will set a null
        // parent on them.
        this.referenceToParent = null;
        this.consumer = Objects.requireNonNull(consumer);
        this.jsonStoredNodeSerializer = jsonStoredNodeSerializer;

        dataToImport = new ImportMdRootDbTableNode(concreteType);
    }

    private static IMmdNodeInstance childMmdOf(IMmdNodeInstance rootNodeInstance, IMmdProperty nodeProperty) {
        return Objects.requireNonNull(rootNodeInstance)
                .traverseEmbeddedProperty(nodeProperty);
    }

    @Override
    public ImportNodeBuilder setSimplePropertyValue(String propertyName, Object value) {
        // Fails on an unknown property name or a non-simple property before any value is stored.
        nodeInstance.getNode()
                .getRequiredProperty(propertyName).getType()
                .checkSimple();

        dataToImport.getDataNode().setSimplePropertyValue(propertyName, value);
        return this;
    }
    
    public ImportNodeBuilder setDuplicityCheckConstraintId(List<String> duplicityConstraintIds) {
        // Only constraint ids accepted by checkExistingUniqueKeys against this node's constraints
        // are stored as duplicity checks.
        dataToImport.getDataNode().setDuplicityCheckConstraints(NodeBuilderUtils.checkExistingUniqueKeys(nodeInstance.getNode().getConstraints(), duplicityConstraintIds));
        return this;
    }

    /**
     * Creates builder for node which is target of a property of {@link #nodeInstance}.
     * @param propertyName name of property through which imported node is embedded to its parent
     * @param concreteType concrete type of property
     */
    @Override
    public ImportNodeBuilder createBuilderForSingleObjectProperty(String propertyName, String concreteType) {
        IMmdProperty property =  nodeInstance.getNode().getRequiredProperty(propertyName);
        PropertyType propertyType = property.getType();

        // asObject and checkNotArray reject scalar and array properties before a child builder
        // exists, so a mismatched call fails early.
        IMmdNodeUsage nodeUsage = propertyType.asObject();
        nodeUsage.checkNotArray();

        // Simply stored targets get no table node of their own; their data goes into a replace
        // operation held by this node.
        if (nodeUsage.getNode().getPersistence().simplyStored()) {
            return createBuilderForSimplyStoredNode(property, concreteType, false);
        }

        return new ImportRootNodeBuilderImpl(
                nodeInstance,
                property,
                concreteType,
                x -> dataToImport.getDataNode().setEmbeddedPropertyValue(propertyName, x.getDataNode()),
                jsonStoredNodeSerializer
        );
    }

    /**
     * Creates builder for nodes which are targets of a property of {@link #nodeInstance}.
     * @param propertyName name of property through which imported node is embedded to its parent
     */
    @Override
    public ImportNodeArrayBuilder createBuilderForArrayObjectProperty(String propertyName) {
        IMmdProperty property =  nodeInstance.getNode().getRequiredProperty(propertyName);
        PropertyType propertyType = property.getType();

        IMmdNodeUsage nodeUsage = propertyType.asObject();
        // Mirrors the single-object path, but requires an array property.
        nodeUsage.checkArray();

        if (nodeUsage.getNode().getPersistence().simplyStored()) {
            // This branch returns before initArray, so a simply stored array never becomes an
            // array on this data node.
            return (concreteType) -> createBuilderForSimplyStoredNode(property, concreteType, true);
        }

        // Initialised eagerly, so an array with no flushed elements is still imported as present
        // and empty.
        dataToImport.getDataNode().initArray(propertyName);

        return (concreteType) -> new ImportRootNodeBuilderImpl(
                nodeInstance,
                property,
                concreteType,
                x -> dataToImport.getDataNode().addEmbeddedArrayPropertyValue(propertyName, x.getDataNode()),
                jsonStoredNodeSerializer
        );
    }

    private ImportNodeBuilder createBuilderForSimplyStoredNode(IMmdProperty property, String concreteTypeName, boolean array) {
        IMmdNodeInstance nodeInstance = this.nodeInstance.traverseEmbeddedProperty(property);
        // Fails if concreteTypeName is not a known subtype of the property's target node.
        IMmdNode concreteType = nodeInstance.getNode().getRequiredSubNode(concreteTypeName);

        // "ensure" lets repeated calls for the same property share one operation, so a second
        // builder extends it rather than replacing it.
        ReplaceSimplyStoredNode.ReplaceSimplyStoredNodeBuilder operationBuilder = dataToImport.getDataNode().ensureSimplyStoredNode(
                jsonStoredNodeSerializer,
                nodeInstance,
                property,
                concreteType
        );

        if (array) {
            // For arrays the returned builder writes into a new array element, not into the shared
            // operation root.
            operationBuilder = operationBuilder.addArrayNode(property, concreteType);
        }

        return new SimplyStoredRootNodeBuilderImpl(operationBuilder, concreteType, nodeInstance);
    }

    @Override
    public ImportNodeBuilder setReferenceProperty(String referencePropertyName, ImportReference reference) {
        nodeInstance.getNode().getRequiredProperty(referencePropertyName).getType().asObject().checkReference();
        dataToImport.getDataNode().setReferencePropertyValue(referencePropertyName, reference);
        return this;
    }

    /**
     * Returns instance the builder was created for.
     * That is, the instance of a node on which one of the builder-creating methods was called.
     */
    public IMmdNodeInstance getInstance() {
        return nodeInstance;
    }

    @Override
    public ImportNodeBuilder setChangeType(ImportNodeChangeType changeType) {
        dataToImport.getDataNode().setChangeType(changeType);
        return this;
    }

    @Override
    public void flush() {
        // Parent and property name are set on every call, but the data is passed on only on the
        // first call; later changes reach the consumer only if it holds the same object.
        dataToImport.setParent(referenceToParent);
        dataToImport.setNodePropertyName(nodeProperty.getName());
        if (!consumed) {
            consumer.accept(dataToImport);
            consumed = true;
        }
    }
}

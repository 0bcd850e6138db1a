/*
 * Collects the import data for a simply stored node that sits directly under a root instance. The
 * constructor resolves the child node instance through the embedded property and starts one
 * ReplaceSimplyStoredNode operation builder. Property setters and child-builder calls are checked
 * against the node's metadata and then forwarded to a SimplyStoredRootNodeBuilderImpl that wraps
 * that operation. flush gives the consumer one ImportMdRootSimplyStoredNode, which holds the
 * parent reference, the property name and the operation builder.
 */
package com.garnolor.one.metadata.db.impl.importing;

import com.garnolor.one.metadata.db.impl.select.sso.BuilderJsonStoredNodeSerializer;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportNodeArrayBuilder;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportNodeBuilder;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportNodeChangeType;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportReference;
import com.garnolor.one.metadata.mmd.impl.data.ReplaceSimplyStoredNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

/**
 * Has almost the same methods as {@link ImportNodeBuilder}, but only those which make sense for a simply stored have
 * been chosen and implemented specifically.
 *
 */
class ImportRootSimplyStoredNodeBuilderImpl implements ImportNodeBuilder {
    private final IMmdNodeInstance nodeInstance;
    private final IMmdProperty nodeProperty;
    private final ImportReference referenceToParent;
    private final Consumer<ImportMdRootSimplyStoredNode> consumer;

    /**
     * nodeData receives every value this builder forwards. arrayData is set only for array
     * properties, and it wraps the builder from builder(...) as it was before addArrayNode.
     */
    private final SimplyStoredRootNodeBuilderImpl nodeData;
    private final SimplyStoredRootNodeBuilderImpl arrayData;
    /**
     * Makes flush hand the node to the consumer at most once.
     */
    private boolean consumed = false;

    /**
     * Needs {@code rootNodeInstance} for traversing simply stored entities.
     *
     * @param rootNodeInstance instance of parent of node currently being imported
     * @param nodeProperty     property of {@code rootNodeInstance} through which currently imported node is
     *                         embedded into its parent
     * @param concreteType     concrete class of currently imported node
     * @param referenceToParent identifier of parent node of currently imported node as an import reference
     */
    ImportRootSimplyStoredNodeBuilderImpl(IMmdNodeInstance rootNodeInstance, IMmdProperty nodeProperty, IMmdNode concreteType,
                                          ImportReference referenceToParent,
                                          Consumer<ImportMdRootSimplyStoredNode> consumer, BuilderJsonStoredNodeSerializer jsonStoredNodeSerializer) {
        this.nodeInstance = childMmdOf(rootNodeInstance, nodeProperty);
        this.nodeProperty = Objects.requireNonNull(nodeProperty);
        this.referenceToParent = Objects.requireNonNull(referenceToParent);
        this.consumer = consumer;

        // Whether the node is an array element comes from the embedding property's type, not from
        // the concrete type.
        boolean array = nodeProperty.getType().asObject().isArray();

        var builder = ReplaceSimplyStoredNode.ReplaceSimplyStoredNodeBuilder.builder(
                jsonStoredNodeSerializer,
                nodeInstance,
                nodeProperty,
                concreteType
        );

        // For an array property, values go into the element wrapper returned by addArrayNode,
        // while arrayData keeps the outer builder for flush. For a single property, one wrapper
        // serves both purposes.
        if (array) {
            arrayData = new SimplyStoredRootNodeBuilderImpl(builder, concreteType, nodeInstance);
            nodeData = new SimplyStoredRootNodeBuilderImpl(
                    builder.addArrayNode(nodeProperty, concreteType),
                    concreteType,
                    nodeInstance
            );
        } else {
            nodeData = new SimplyStoredRootNodeBuilderImpl(builder, concreteType, nodeInstance);
            arrayData = null;
        }
    }

    private static IMmdNodeInstance childMmdOf(IMmdNodeInstance rootNodeInstance, IMmdProperty nodeProperty) {
        return Objects.requireNonNull(rootNodeInstance)
                .traverseEmbeddedProperty(nodeProperty);
    }

    @Override
    public ImportNodeBuilder setSimplePropertyValue(String propertyName, Object value) {
        // getRequiredProperty and checkSimple reject unknown or non-simple property names before
        // anything is stored.
        nodeInstance.getNode()
                .getRequiredProperty(propertyName).getType()
                .checkSimple();

        nodeData.setSimplePropertyValue(propertyName, value);
        return this;
    }

    @Override
    public ImportNodeBuilder createBuilderForSingleObjectProperty(String propertyName, String concreteType) {
        // Delegated wholly to nodeData, so the child builder is created against this node's
        // operation builder.
        return nodeData.createBuilderForSingleObjectProperty(propertyName, concreteType);
    }

    @Override
    public ImportNodeArrayBuilder createBuilderForArrayObjectProperty(String propertyName) {
        return nodeData.createBuilderForArrayObjectProperty(propertyName);
    }

    @Override
    public ImportNodeBuilder setReferenceProperty(String referencePropertyName, ImportReference reference) {
        // Same check as for simple values, but here the property must be an object property of
        // reference kind.
        nodeInstance.getNode().getRequiredProperty(referencePropertyName).getType().asObject().checkReference();
        nodeData.setReferenceProperty(referencePropertyName, reference);
        return this;
    }

    public ImportNodeBuilder setDuplicityCheckConstraintId(List<String> duplicityConstraintId) {
        // The ids are checked against the node's own constraints here, and the result is
        // discarded. nodeData repeats the call and stores the ids.
        NodeBuilderUtils.checkExistingUniqueKeys(nodeInstance.getNode().getConstraints(), duplicityConstraintId);
        // Returns the delegate rather than this wrapper, so calls chained on the result go
        // straight to nodeData.
        return nodeData.setDuplicityCheckConstraintId(duplicityConstraintId);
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
        nodeData.setChangeType(changeType);
        return this;
    }

    @Override
    public void flush() {
        // Later calls to flush do nothing. The record is built from whichever wrapper holds the
        // outer operation builder: arrayData for arrays, nodeData otherwise.
        if ( ! consumed ) {
            consumer.accept(new ImportMdRootSimplyStoredNode(
                    referenceToParent,
                    nodeProperty.getName(),
                    (arrayData != null ? arrayData : nodeData).getOperationBuilder()
            ));
            
            consumed = true;
        }
    }
}

/*
 * Adapts the import node-builder interface to a ReplaceSimplyStoredNode operation builder for
 * simply stored root nodes. Each builder carries the concrete type used to look up properties by
 * name and the node instance for its position. Nested object properties get a new builder of this
 * class that wraps the child operation builder, so a whole tree of nodes is described through one
 * chain of operation builders. Only replacement is accepted, and values are written straight into
 * the operation builder instead of being buffered.
 */
package com.garnolor.one.metadata.db.impl.importing;

import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportNodeArrayBuilder;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportNodeBuilder;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportNodeChangeType;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportReference;
import com.garnolor.one.metadata.mmd.impl.data.ReplaceSimplyStoredNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.List;

import lombok.Getter;

public class SimplyStoredRootNodeBuilderImpl implements ImportNodeBuilder {
    @Getter
    private final ReplaceSimplyStoredNode.ReplaceSimplyStoredNodeBuilder operationBuilder;
    private final IMmdNode concreteType;
    private final IMmdNodeInstance nodeInstance;

    public SimplyStoredRootNodeBuilderImpl(ReplaceSimplyStoredNode.ReplaceSimplyStoredNodeBuilder operationBuilder, IMmdNode concreteType, IMmdNodeInstance nodeInstance) {
        this.operationBuilder = operationBuilder;
        this.concreteType = concreteType;
        this.nodeInstance = nodeInstance;
    }

    @Override
    public ImportNodeBuilder setChangeType(ImportNodeChangeType changeType) {
        // Any other change type, null included, is rejected with IllegalStateException.
        if (!ImportNodeChangeType.REPLACE.equals(changeType)) {
            throw new IllegalStateException(String.format("Change type provided %s is not supported for simply stored root nodes. Only %s is supported.", changeType, ImportNodeChangeType.REPLACE));
        }
        return this;
    }

    @Override
    public ImportNodeBuilder setSimplePropertyValue(String propertyName, Object value) {
        // The name is resolved on this builder's concrete type, so the valid names are those of
        // the chosen subtype rather than its parent.
        operationBuilder.setSimpleValue(concreteType.getRequiredProperty(propertyName), value);
        return this;
    }

    public ImportNodeBuilder setDuplicityCheckConstraintId(List<String> duplicityConstraintId) {
        throw new IllegalStateException("Not implemented.");
    }

    @Override
    public ImportNodeBuilder setReferenceProperty(String referencePropertyName, ImportReference reference) {
        throw new IllegalStateException("Not implemented.");
    }

    @Override
    public ImportNodeBuilder createBuilderForSingleObjectProperty(String propertyName, String concreteTypeName) {
        final IMmdProperty propertyToCreatedObject = concreteType.getRequiredProperty(propertyName);
        // Fails for array properties, which go through createBuilderForArrayObjectProperty.
        propertyToCreatedObject.getType().asObject().checkNotArray();
        final IMmdNodeInstance childNodeInstance = nodeInstance.traverseEmbeddedProperty(propertyToCreatedObject);
        // The child's concrete type is picked by name among the sub nodes of the property's object
        // type. setSingleNode then registers it in this operation builder before the child builder
        // is returned.
        final IMmdNode childConcreteType = propertyToCreatedObject.getType().asObject().getNode().getRequiredSubNode(concreteTypeName);
        final ReplaceSimplyStoredNode.ReplaceSimplyStoredNodeBuilder createObjectBuilder = operationBuilder.setSingleNode(propertyToCreatedObject, childConcreteType);
        return new SimplyStoredRootNodeBuilderImpl(createObjectBuilder, childConcreteType, childNodeInstance);
    }

    @Override
    public ImportNodeArrayBuilder createBuilderForArrayObjectProperty(String propertyName) {
        final IMmdProperty propertyToCreatedObject = concreteType.getRequiredProperty(propertyName);
        // The property is checked and its node instance derived once, so every element builder
        // made by the returned factory shares that instance.
        propertyToCreatedObject.getType().asObject().checkArray();
        final IMmdNodeInstance childNodeInstance = nodeInstance.traverseEmbeddedProperty(propertyToCreatedObject);
        // Each call appends a new array element of the named subtype, so two calls yield two
        // elements in call order.
        return concreteTypeName -> {
            final IMmdNode childConcreteType = propertyToCreatedObject.getType().asObject().getNode().getRequiredSubNode(concreteTypeName);
            final ReplaceSimplyStoredNode.ReplaceSimplyStoredNodeBuilder createObjectBuilder = operationBuilder.addArrayNode(propertyToCreatedObject, childConcreteType);
            return new SimplyStoredRootNodeBuilderImpl(createObjectBuilder, childConcreteType, childNodeInstance);
        };
    }

    public IMmdNodeInstance getInstance() {
        return this.nodeInstance;
    }

    /**
     * Values already sit in the operation builder, so there is nothing to flush.
     */
    @Override
    public void flush() {
    }
}

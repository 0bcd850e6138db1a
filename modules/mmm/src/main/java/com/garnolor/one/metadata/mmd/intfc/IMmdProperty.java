package com.garnolor.one.metadata.mmd.intfc;

import com.garnolor.one.metadata.md.intfc.transaction.EditOperations;
import com.garnolor.one.metadata.operations.OperationName;

import java.util.Set;
import java.util.function.Predicate;

/**
 * Property of a node.
 */
public interface IMmdProperty extends HasTraits {

    /**
     * @return name of a property
     */
    String getName();

    /**
     * @return documentation of a property
     */
    String getDescription();

    /**
     * @return property type
     */
    PropertyType getType();

    /**
     * @return operations available for this property
     */
    Set<OperationName> getOperations();

    /**
     * Each builder comes with this property already set; callers fill in the rest.
     */
    default EditOperations.UpdateValue.UpdateValueBuilder updateValue() {
        return EditOperations.UpdateValue.builder().property(this);
    }

    default EditOperations.SetValue.SetValueBuilder setValue() {
        return EditOperations.SetValue.builder().property(this);
    }

    default EditOperations.SetReference.SetReferenceBuilder setReference() {
        return EditOperations.SetReference.builder().property(this);
    }

    default EditOperations.UpdateReference.UpdateReferenceBuilder updateReference() {
        return EditOperations.UpdateReference.builder().property(this);
    }

    default EditOperations.SetArbitraryReference.SetArbitraryReferenceBuilder setArbitraryReference() {
        return EditOperations.SetArbitraryReference.builder().property(this);
    }

    default EditOperations.ReplaceArbitraryReference.ReplaceArbitraryReferenceBuilder replaceArbitraryReference() {
        return EditOperations.ReplaceArbitraryReference.builder().property(this);
    }

    default EditOperations.DeleteArbitraryReference.DeleteArbitraryReferenceBuilder deleteArbitraryReference() {
        return EditOperations.DeleteArbitraryReference.builder().property(this);
    }

    default EditOperations.AddArbitraryReference.AddArbitraryReferenceBuilder addArbitraryReference() {
        return EditOperations.AddArbitraryReference.builder().property(this);
    }

    /**
     * The concrete type may be a sub-node of the property's declared type.
     */
    default EditOperations.SetNode.SetNodeBuilder setNode(IMmdNode concreteType) {
        return EditOperations.SetNode.builder().property(this).concreteType(concreteType);
    }

    default EditOperations.AddNode.AddNodeBuilder addNode(IMmdNode concreteType) {
        return EditOperations.AddNode.builder().property(this).concreteType(concreteType);
    }

    /**
     * @deprecated use {@link #addNode(IMmdNode)}
     */
    @Deprecated
    default EditOperations.AddNode.AddNodeBuilder addNodeOfThisType() {
        // Fails when the property type is not an object, since asObject is called on it.
        return addNode(getType().asObject().getNode());
    }

    default EditOperations.UpdateNode.UpdateNodeBuilder updateNode() {
        return EditOperations.UpdateNode.builder().property(this);
    }

    default EditOperations.DeleteNode.DeleteNodeBuilder deleteNode() {
        return EditOperations.DeleteNode.builder().property(this);
    }

    default EditOperations.ReplaceNode.ReplaceNodeBuilder replaceNode(IMmdNode concreteType) {
        return EditOperations.ReplaceNode.builder().property(this).concreteType(concreteType);
    }

    /**
     * Persistence flags for a single property.
     */
    interface MmdPropertyPersistence {

        @Deprecated
        default boolean readOnly() {
            // Simply the inverse of editable.
            return !editable();
        }

        /**
         * Property value can be updated (if created or marked for update).
         *
         * @return whether property can be updated
         */
        boolean editable();

        /**
         * Property can be compared to null within queries.
         *
         * @return whether property can be compared
         */
        boolean comparable();
    }

    /**
     * Constant predicate for all properties.
     */
    Predicate<IMmdProperty> ALL = p -> true;

    /**
     * Constant predicate for scalar only properties.
     */
    Predicate<IMmdProperty> SCALAR = p -> p.getType().isSimple();

    /**
     * Constant predicate for object only properties.
     */
    Predicate<IMmdProperty> OBJECT = p -> p.getType().isObject();

    /**
     * Composes predicate from persistence flags and {@link #EMBEDDED} property.
     *
     * @param persistencePredicate
     *            predicate to test persistence object
     *
     * @return composed predicate
     */
    static Predicate<IMmdProperty> embeddedAndPersistence(Predicate<MmdNodePersistence> persistencePredicate) {
        // Tests the persistence of the embedded target node, and only for embedded object
        // properties.
        return embeddedObjectAnd(o -> persistencePredicate.test(o.getNode().getPersistence()));
    }

    /**
     * Composes predicate from node usage predicate.
     *
     * @param objectPredicate
     *            predicate to test property type
     *
     * @return composed predicate
     */
    static Predicate<IMmdProperty> objectAnd(Predicate<IMmdNodeUsage> objectPredicate) {
        // OBJECT is checked first, so asObject is only reached for object-typed properties.
        return OBJECT.and(p -> objectPredicate.test(p.getType().asObject()));
    }

    /**
     * Composes predicate from node usage predicate where node usage should be local/embedded.
     *
     * @param objectPredicate
     *            predicate to test property type
     *
     * @return composed predicate
     */
    static Predicate<IMmdProperty> embeddedObjectAnd(Predicate<IMmdNodeUsage> objectPredicate) {
        // Embedded means an object that is neither a reference nor an arbitrary reference.
        return objectAnd(Predicate.not(IMmdNodeUsage::isReference).and(Predicate.not(IMmdNodeUsage::isArbitraryReference)).and(objectPredicate));
    }

    /**
     * Matches every embedded object property, whether single or array.
     */
    Predicate<IMmdProperty> EMBEDDED = embeddedObjectAnd(o -> true);

    /**
     * The embedded target node must keep drafts.
     */
    Predicate<IMmdProperty> EMBEDDED_WITH_DRAFTS = embeddedAndPersistence(MmdNodePersistence::hasDrafts);

    /**
     * The embedded target node must carry validations.
     */
    Predicate<IMmdProperty> EMBEDDED_WITH_VALIDATIONS = embeddedAndPersistence(MmdNodePersistence::hasValidations);

    /**
     * Predicate for editable embedded properties.
     */
    Predicate<IMmdProperty> EMBEDDED_EDITABLE = embeddedAndPersistence(MmdNodePersistence::standaloneEditable);

    /**
     * The embedded target node must be simply stored.
     */
    Predicate<IMmdProperty> SIMPLY_STORED = embeddedAndPersistence(MmdNodePersistence::simplyStored);

    /**
     * Predicate for recursive properties only.
     */
    Predicate<IMmdProperty> RECURSIVE = embeddedObjectAnd(IMmdNodeUsage::isRecursive);

    /**
     * Predicate for non-recursive properties only.
     */
    Predicate<IMmdProperty> NON_RECURSIVE = embeddedObjectAnd(Predicate.not(IMmdNodeUsage::isRecursive));

    /**
     * Non-recursive embedded properties whose target node supports object operators in search.
     */
    Predicate<IMmdProperty> OBJECT_GLOBAL_SEARCHABLE = NON_RECURSIVE.and(p -> p.getType().asObject().getNode().getPersistence().getSearchCapability().isSupportsObjectsOperators());

    /**
     * Predicate for single object only properties or references.
     */
    Predicate<IMmdProperty> SINGLE = objectAnd(Predicate.not(IMmdNodeUsage::isArray));

    /**
     * Predicate for embedded array properties.
     */
    Predicate<IMmdProperty> ARRAY_EMBEDDED = embeddedObjectAnd(IMmdNodeUsage::isArray);

    /**
     * Predicate for single object only properties.
     */
    Predicate<IMmdProperty> SINGLE_EMBEDDED = EMBEDDED.and(SINGLE);

    /**
     * Arbitrary references can be single or array; the next two predicates split them.
     */
    Predicate<IMmdProperty> ARBITRARY_REFERENCE = objectAnd(IMmdNodeUsage::isArbitraryReference);

    /**
     * Arbitrary reference properties that hold many values.
     */
    Predicate<IMmdProperty> ARRAY_ARBITRARY_REFERENCE = ARBITRARY_REFERENCE.and(p -> p.getType().asObject().isArray());

    /**
     * Arbitrary reference properties that hold a single value.
     */
    Predicate<IMmdProperty> SINGLE_ARBITRARY_REFERENCE = ARBITRARY_REFERENCE.and(p -> !p.getType().asObject().isArray());

    /**
     * Predicate for single reference properties.
     */
    Predicate<IMmdProperty> REFERENCE = SINGLE.and(p -> p.getType().asObject().isReference());

    /**
     * Predicate for regular properties.
     */
    Predicate<IMmdProperty> REGULAR = p -> p instanceof IMmdRegularProperty;

    /**
     * Predicate for delegate properties.
     */
    Predicate<IMmdProperty> DELEGATE = p -> p instanceof IMmdDelegateProperty;

    /**
     * Covers references as well as embedded objects; only the target node's persistence counts.
     */
    Predicate<IMmdProperty> STANDALONE_ACCESSIBLE = OBJECT.and(p -> p.getType().asObject().getNode().getPersistence().standaloneAccessible());
}

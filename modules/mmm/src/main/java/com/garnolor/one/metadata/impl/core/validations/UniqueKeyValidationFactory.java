/*
 * Enforces the model's UNIQUE constraints. At construction, each UNIQUE definition on every node
 * becomes a key descriptor holding the key properties, the scope, and a request covering the
 * defining node and all its recursive sub-nodes' instances. A key attribute that is missing or
 * unusable fails construction. A session uses collected changes only to choose the keys whose
 * instances were touched. validate then, per key, clears that constraint's UNIQUE_KEY violations
 * on every covered instance, asks the composer for ids sharing key values, and stores one
 * violation per returned id.
 */
package com.garnolor.one.metadata.impl.core.validations;

import com.garnolor.one.metadata.core.constraints.unique.ScopeOfUniqueness;
import com.garnolor.one.metadata.core.constraints.unique.UniqueConstraintProperties;
import com.garnolor.one.metadata.db.impl.ValidationTransactionImpl;
import com.garnolor.one.metadata.db.impl.select.ValidationComposer;
import com.garnolor.one.metadata.db.impl.select.nodes.NodesPropertiesSelectComposer;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.md.intfc.validations.ConstraintViolation;
import com.garnolor.one.metadata.md.intfc.validations.ConstraintViolationStore;
import com.garnolor.one.metadata.md.intfc.validations.MdNodeConstraintViolation;
import com.garnolor.one.metadata.md.intfc.validations.MetadataChange;
import com.garnolor.one.metadata.md.intfc.validations.ValidationSession;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.MmdConstraintDefinition;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.Nonnull;

import lombok.RequiredArgsConstructor;
import lombok.Value;

public class UniqueKeyValidationFactory implements DbValidationFactory {

    /**
     * Built once from the model and shared by every session and by deserialize.
     */
    private final List<UniqueKeyOnNodeInstance> uniqueKeys;

    UniqueKeyValidationFactory(IMmdModel mmdModel) {
        this.uniqueKeys = mmdModel.getNodes().stream().flatMap(this::uniqueKeys).collect(Collectors.toList());
    }

    private Stream<UniqueKeyOnNodeInstance> uniqueKeys(IMmdNode node) {
        // The properties of each UNIQUE definition are cast to UniqueConstraintProperties; any
        // other properties type throws ClassCastException here, during construction.
        return node.getConstraints().findByType("UNIQUE")
                .stream()
                .map(uniqueConstraintDefinition -> toUniqueKey(node, uniqueConstraintDefinition,
                        (UniqueConstraintProperties) uniqueConstraintDefinition.getProperties()));
    }

    @Nonnull
    private UniqueKeyOnNodeInstance toUniqueKey(IMmdNode node, MmdConstraintDefinition constraintDefinition,
            UniqueConstraintProperties uniqueConstraintProperties) {
        // Inherited properties are searched and a property is kept only when it is simple or a
        // reference and its name is listed in the constraint's attributes.
        List<IMmdProperty> keyProperties = node.getProperties(IMmdNode.PropertySource.INHERITED,
                p -> canBeUniqueKeyProperty(p, uniqueConstraintProperties) && uniqueConstraintProperties.getAttributes().contains(p.getName()))
                .collect(Collectors.toList());

        Set<String> appliedKeyPropertiesNamesPropertyNames = keyProperties.stream().map(IMmdProperty::getName).collect(Collectors.toSet());
        // Example: attributes code and parent where parent exists but is neither simple nor a
        // reference; keyProperties holds only code, this list becomes parent, and construction
        // fails.
        List<String> notAppliedKeyPropertiesNames = uniqueConstraintProperties.getAttributes()
                .stream()
                .filter(name -> !appliedKeyPropertiesNamesPropertyNames.contains(name))
                .collect(Collectors.toList());
        if (!notAppliedKeyPropertiesNames.isEmpty()) {
            throw new IllegalStateException("Properties of unique key '" + constraintDefinition.getId() + "' on '" + node.getName() + "' "
                    + String.join(",", notAppliedKeyPropertiesNames) + "' either don't exist or are not usable in unique key definition.");
        }
        // Copied into a set so the instance filter below can test membership quickly.
        Set<IMmdNode> subNodes = new HashSet<>(node.getSubNodes(IMmdNode.NodeSource.RECURSIVE_WITH_SELF));
        // The request keeps the node with all its recursive sub-nodes and only those merged
        // instances whose node is among them, so uniqueness spans the whole subtree.
        final TypeRequest typeRequest = TypeRequest.partial(node.getSubNodes(IMmdNode.NodeSource.RECURSIVE_WITH_SELF),
                node.getInstances(IMmdNode.PropertySource.MERGED)
                        .stream()
                        .filter(p -> subNodes.contains(p.getNode()))
                        .collect(Collectors.toList())
        );
        return new UniqueKeyOnNodeInstance(node, typeRequest, keyProperties, uniqueConstraintProperties.getScope(), constraintDefinition);
    }

    private static boolean canBeUniqueKeyProperty(IMmdProperty p, UniqueConstraintProperties constraintProperties) {
        // The constraint properties are not consulted; asObject is reached only for non-simple
        // types because of the short-circuit.
        return p.getType().isSimple() || p.getType().asObject().isReference();
    }

    @Override
    public ValidationSession createSession(ValidationTransactionImpl validationTransaction, ValidationPoint validationPoint) {
        // Each session gets its own change container but reads the factory's shared key list.
        return new Session(
                ValidationComposer.fromTransaction(validationTransaction, validationPoint));
    }

    @Override
    public MdNodeConstraintViolation deserialize(Id nodeId, String constraintId, String constraintType, String code,
            String entityName, String propertyName, ConstraintViolationStore.ValidationGroup validationGroup) {
        if (ConstraintViolationStore.ValidationGroup.UNIQUE_KEY.equals(validationGroup)) {
            // The first key with this constraint id supplies the property names; if none matches,
            // an empty name array is used.
            String[] propertyNames = uniqueKeys.stream()
                    .filter(uk -> uk.constraintDefinition.getId().equals(constraintId))
                    .findFirst().stream()
                    .flatMap(uk -> uk.getKeyProperties().stream().map(p -> p.getName()))
                    .toArray(n -> new String[n]);
            return MdNodeConstraintViolation.propertiesType(nodeId, constraintId, constraintType, code, entityName, propertyNames);
        }
        return null;
    }

    @Value
    private static class UniqueKeyOnNodeInstance {
        IMmdNode definedOnNode;
        TypeRequest typeRequest;
        Collection<IMmdProperty> keyProperties;
        ScopeOfUniqueness scope;
        MmdConstraintDefinition constraintDefinition;

        /**
         * A change matters to a key only when its node instance is one of the instances the key's
         * request covers.
         */
        boolean applies(MetadataChange change) {
            return this.typeRequest.getNodeInstances().contains(change.getNodeInstance());
        }
    }

    @RequiredArgsConstructor
    private class Session implements ValidationSession {

        private final ValidationComposer validationComposer;
        /**
         * Per session; records which keys need checking, not the changes themselves.
         */
        private final MyChangesContainer collectedChanges = new MyChangesContainer();

        @Override
        public void collect(MetadataChange changes) {
            // No change type is filtered here, so any change on a covered instance schedules its
            // whole key.
            collectedChanges.add(changes);
        }

        @Override
        public void validate(ConstraintViolationStore constraintViolationStore) {
            // One validator per validate call, reusing the session's composer for every key.
            UniqueKeyValidator uniqueKeyValidator = new UniqueKeyValidator(validationComposer);
            collectedChanges.forAllKeys(uk -> uniqueKeyValidator.validate(uk, constraintViolationStore));
        }
    }

    @RequiredArgsConstructor
    private static class UniqueKeyValidator {
        private final ValidationComposer validationComposer;

        void validate(UniqueKeyOnNodeInstance uniqueKeyOnNodeInstance, ConstraintViolationStore constraintViolationStore) {
            // Keyed by node path so ids returned by the composer can be routed back to the store
            // of the instance they came from.
            Map<NodePath, ConstraintViolationStore.NodeConstraintViolationsStore> violationsStores = new HashMap<>();
            uniqueKeyOnNodeInstance.typeRequest.getNodeInstances()
                    .forEach(nodeInstance -> violationsStores.put(nodeInstance.getNodePath(), constraintViolationStore.getStore(nodeInstance)));
            violationsStores.values().forEach(store -> {
                // Clears this constraint's UNIQUE_KEY violations on every covered instance before
                // the fresh check, so ids no longer duplicated end up unflagged.
                store.deleteViolations(null, ConstraintViolationStore.ValidationGroup.UNIQUE_KEY, null,
                        uniqueKeyOnNodeInstance.getConstraintDefinition().getId() );
            });

            // The whole key is re-checked across all covered instances, not only the changed rows.
            validationComposer
                    .fetchNonUniqueNodesIds(uniqueKeyOnNodeInstance.typeRequest, uniqueKeyOnNodeInstance.getKeyProperties(),
                            uniqueKeyOnNodeInstance.getScope())
                    .forEach(id -> storeNonUniqueNodes(uniqueKeyOnNodeInstance, violationsStores, id));
        }

        private void storeNonUniqueNodes(UniqueKeyOnNodeInstance uniqueKeyOnNodeInstance,
                Map<NodePath, ConstraintViolationStore.NodeConstraintViolationsStore> violationsStores,
                NodesPropertiesSelectComposer.IdPathValue nonUniqueNodeId) {
            // The returned path is expected to be one of the covered instances' paths, as only
            // those are in the map.
            ConstraintViolationStore.NodeConstraintViolationsStore store = violationsStores.get(nonUniqueNodeId.getPath());
            MmdConstraintDefinition constraintDefinition = uniqueKeyOnNodeInstance.getConstraintDefinition();
            // The violation uses the fixed code UNIQUE_KEY, the name of the node that defines the
            // constraint rather than the concrete node, and no property name.
            store.insertViolation(new ConstraintViolation(nonUniqueNodeId.getId(),
                    ConstraintViolationStore.ValidationGroup.UNIQUE_KEY,
                    constraintDefinition.getId(),
                    constraintDefinition.getType(),
                    "UNIQUE_KEY",
                    uniqueKeyOnNodeInstance.getDefinedOnNode().getName(),
                    null));
        }

    }

    private class MyChangesContainer {

        /**
         * A set, so a key touched by many changes is still validated once per session.
         */
        private final Set<UniqueKeyOnNodeInstance> uniqueKeysToValidate = new HashSet<>();

        void add(MetadataChange change) {
            // Every change is tested against every key, so collect costs grows with the number of
            // keys.
            uniqueKeys.forEach(uk -> {
                if (uk.applies(change)) {
                    uniqueKeysToValidate.add(uk);
                }
            });
        }

        void forAllKeys(Consumer<UniqueKeyOnNodeInstance> consumer) {
            uniqueKeysToValidate.forEach(consumer);
        }
    }
}

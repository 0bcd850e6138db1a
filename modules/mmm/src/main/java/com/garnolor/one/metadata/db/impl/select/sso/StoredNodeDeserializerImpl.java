/*
 * Turns the stored JSON read for one property (a single object, an array of objects, or JSON null)
 * into metadata node objects. Both public methods first normalise the input with findObjectNodes,
 * then build one OuterNodeInfo from the row accessor, holding the interpretation, history values
 * and deep permissions. They pass each object to fromSerialized. Embedded and arbitrary-reference
 * properties get a supplier that calls fromSerialized again with the same OuterNodeInfo, so nested
 * nodes follow the outer row's rules. Nodes that the interpretation drops come back as null and
 * are filtered out.
 */
package com.garnolor.one.metadata.db.impl.select.sso;

import com.garnolor.one.metadata.db.impl.DbChange;
import com.garnolor.one.metadata.db.impl.SSOConstants;
import com.garnolor.one.metadata.db.impl.select.nodes.RawSelectDataAccessor;
import com.garnolor.one.metadata.intfc.Change;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.IdWithHcn;
import com.garnolor.one.metadata.md.intfc.node.ChangeType;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.node.PropertyPermissions;
import com.garnolor.one.metadata.md.intfc.node.VirtualPermissions;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeUsage;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.PropertyTypeVisitor;
import com.garnolor.one.metadata.scalar.JsonType;
import com.garnolor.one.metadata.scalar.ScalarType;
import com.garnolor.one.metadata.scalar.ScalarTypeContainer;
import com.garnolor.one.metadata.scalar.ScalarTypes;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class StoredNodeDeserializerImpl implements StoredNodeDeserializer {

    private final IMmdModel model;
    private final ScalarTypeContainer.ScalarTypeJsonConverterProvider scalarTypeJsonConverterProvider;

    @Override
    public IMdNode deserializeSingle(JsonType serialized, IMmdProperty property, RawSelectDataAccessor dataAccessor) {
        // A Java null and a JSON null both yield an empty list, so this method returns null for a
        // property with no stored node.
        List<ObjectNode> topLevelNodes = findObjectNodes(serialized == null ? null : serialized.getJson());
        if (topLevelNodes.isEmpty()) {
            return null;
        }
        OuterNodeInfo outerNodeInfo = createOuterNodeInfo(property, dataAccessor);
        // Only an error once at least one object exists. One object gives one node, and two or
        // more throw even if the interpretation would have dropped all but one.
        if (topLevelNodes.size() > 1) {
            throw new IllegalStateException("Too many nodes in single property");
        }
        // Can still return null: under AS_DELETED a node marked NEW is dropped.
        return fromSerialized(outerNodeInfo, topLevelNodes.iterator().next());
    }

    @Override
    public List<IMdNode> deserializeArray(JsonType serialized, IMmdProperty property, RawSelectDataAccessor dataAccessor) {
        List<ObjectNode> topLevelNodes = findObjectNodes(serialized == null ? null : serialized.getJson());
        if (topLevelNodes.isEmpty()) {
            return List.of();
        }
        OuterNodeInfo outerNodeInfo = createOuterNodeInfo(property, dataAccessor);
        return topLevelNodes
                .stream()
                .flatMap(n -> Stream.ofNullable(fromSerialized(outerNodeInfo, n)))
                .collect(Collectors.toList());
    }

    private OuterNodeInfo createOuterNodeInfo(IMmdProperty property, RawSelectDataAccessor dataAccessor) {
        // Only the outer row's change type picks the interpretation. For example, a DELETE row
        // yields AS_DELETED and any other change type yields AS_IS.
        SSOConstants.DraftInterpretation interpretation = dataAccessor.getChangeType() == ChangeType.DELETE
                ? SSOConstants.DraftInterpretation.AS_DELETED
                : SSOConstants.DraftInterpretation.AS_IS;
        return new OuterNodeInfo(
                interpretation,
                dataAccessor.getChangeType(),
                dataAccessor.getLastChange(),
                dataAccessor.getFromHistory(),
                dataAccessor.getCreatedHistory(),
                dataAccessor.getToHistory(),
                dataAccessor.deepPermissions(property)
        );
    }

    @Nonnull
    private List<ObjectNode> findObjectNodes(JsonNode json) {
        // Both a missing value and an explicit JSON null count as no nodes.
        if (json == null || json.isNull()) {
            return List.of();
        }
        if (json.isObject()) {
            return List.of((ObjectNode) json);
        }
        if (json.isArray()) {
            List<ObjectNode> topLevelNodes = new ArrayList<>();
            // Each array element is cast without a check, so a non-object element throws
            // ClassCastException.
            json.forEach(n -> topLevelNodes.add((ObjectNode) n));
            return topLevelNodes;
        }
        // Scalar JSON, such as a string or number, is rejected here rather than ignored.
        throw new IllegalArgumentException("Invalid SSO Json; type of node(s) is " + json.getNodeType());
    }

    @SuppressWarnings({"ConstantConditions", "unchecked", "rawtypes"})
    @Nullable
    private JsonStoredNode fromSerialized(OuterNodeInfo outerNodeInfo, ObjectNode node) {
        // Read from the node's own JSON. The switch below may replace it according to the outer
        // interpretation.
        ChangeType changeType = SSOConstants.changeType(scalarTypeJsonConverterProvider, node);
        Change lastChange;
        switch (outerNodeInfo.getInterpretation()) {
            case AS_IS:
                // AS_IS keeps the stored change type. A changed node takes its last change from
                // its own change_author and change_timestamp fields.
                lastChange = changeType == ChangeType.UNCHANGED
                        ? null
                        : new DbChange(
                        scalarTypeJsonConverterProvider.fromJson(ScalarTypes.STRING, node.get("change_author")),
                        scalarTypeJsonConverterProvider.fromJson(ScalarTypes.TIMESTAMP, node.get("change_timestamp"))
                );
                break;
            case AS_PUBLISHED:
                // AS_PUBLISHED drops a deleted node and reports every other node as unchanged with
                // no last change.
                if (changeType == ChangeType.DELETE) {
                    return null;
                }
                changeType = ChangeType.UNCHANGED;
                lastChange = null;
                break;
            case AS_DELETED:
                // AS_DELETED drops a node marked NEW and reports every other node as DELETE,
                // carrying the outer row's last change.
                if (changeType == ChangeType.NEW) {
                    return null;
                }
                changeType = ChangeType.DELETE;
                lastChange = outerNodeInfo.getLastChange();
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + outerNodeInfo.getInterpretation());
        }

        Id id = scalarTypeJsonConverterProvider.fromJson(ScalarTypes.ID, node.get("id"));
        IMmdNodeInstance nodeInstance = model.getRequiredNodeInstance(scalarTypeJsonConverterProvider.fromJson(ScalarTypes.PATH, node.get("path")));
        IMmdNode concreteType = model.getRequiredNode(scalarTypeJsonConverterProvider.fromJson(ScalarTypes.STRING, node.get("type")));
        Id parentId = scalarTypeJsonConverterProvider.fromJson(ScalarTypes.ID, node.get("parent_id"));
        // The node instance read from "path" selects which permissions of the outer deep
        // permissions apply to this node.
        VirtualPermissions virtualPermissions = outerNodeInfo.getDeepPermissions().getForNodeInstance(nodeInstance);
        ObjectNode propertiesNode = SSOConstants.findPropertiesNode(node);
        // Every inherited property of the concrete type read from "type" gets an entry, even when
        // the JSON lacks it. Collectors.toMap throws IllegalStateException if the stream repeats a
        // property.
        Map<IMmdProperty, JsonStoredNodeProperty> properties = concreteType
                .getProperties(IMmdNode.PropertySource.INHERITED)
                .collect(Collectors.toMap(Function.identity(), p -> {
                    PropertyPermissions propertyPermissions = virtualPermissions.getPropertyPermissions(p);
                    // The visitor fills exactly one value slot: a scalar value, a reference, or a
                    // child supplier.
                    return p.getType().accept(new PropertyTypeVisitor<JsonStoredNodeProperty>() {
                        @Override
                        public JsonStoredNodeProperty simple(ScalarType<?> simple) {
                            Object value = SSOConstants.scalarProperty(scalarTypeJsonConverterProvider, propertiesNode, p);
                            return new JsonStoredNodeProperty(p, propertyPermissions, value, null, null);
                        }

                        @Override
                        public JsonStoredNodeProperty reference(IMmdNodeUsage reference) {
                            IdWithHcn ref = SSOConstants.referenceProperty(scalarTypeJsonConverterProvider, propertiesNode, p);
                            return new JsonStoredNodeProperty(p, propertyPermissions, null, ref, null);
                        }

                        @Override
                        public JsonStoredNodeProperty embeddedObject(IMmdNodeUsage object) {
                            return embeddedOrArbitraryReference();
                        }

                        @Override
                        public JsonStoredNodeProperty arbitraryReference(IMmdNodeUsage reference) {
                            return embeddedOrArbitraryReference();
                        }

                        private JsonStoredNodeProperty embeddedOrArbitraryReference() {
                            // Nested nodes are parsed only when the supplier is called. Each call
                            // parses them again and creates new node objects.
                            Supplier<List<IMdNode>> childNodeSupplier = () -> {
                                // A node with no properties object has no children.
                                if (propertiesNode == null) {
                                    return List.of();
                                }
                                // A missing key gives null here, which findObjectNodes turns into
                                // an empty list.
                                return findObjectNodes(propertiesNode.get(p.getName()))
                                        .stream()
                                        .flatMap(n -> Stream.ofNullable(fromSerialized(outerNodeInfo, n)))
                                        .collect(Collectors.toList());
                            };
                            return new JsonStoredNodeProperty(p, propertyPermissions, null, null, childNodeSupplier);
                        }
                    });
                }));

        // The history values (from, created, to) come from the outer row, not from the node's
        // JSON, so every nested node shares them.
        return new JsonStoredNode(id, nodeInstance, concreteType, parentId, changeType, lastChange,
                virtualPermissions.getNodePermissions(), outerNodeInfo.getFrom(), outerNodeInfo.getCreated(),
                outerNodeInfo.getTo(), properties);
    }

}

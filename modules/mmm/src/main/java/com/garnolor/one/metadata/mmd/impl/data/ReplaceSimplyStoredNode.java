/*
 * Builds a JSON tree for an object-typed property and packages it as a forced edit operation that
 * replaces the property's stored value. A builder starts either an empty array container or a
 * single object node with a fresh id. Each added child gets its own new id and its parent's id,
 * and the method returns a builder positioned on that child. All builders from one start share the
 * same root. build() hands that root to the operation, and getValue lets the serializer finish it
 * against the outer node before returning it as JsonType.
 */
package com.garnolor.one.metadata.mmd.impl.data;

import com.garnolor.one.metadata.db.impl.select.sso.BuilderJsonStoredNodeSerializer;
import com.garnolor.one.metadata.intfc.Change;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.node.ChangeType;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.scalar.JsonType;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import javax.annotation.Nonnull;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class ReplaceSimplyStoredNode implements EditOperations.IndirectEditOperation, EditOperations.MutatesField, EditOperations.NewOperation {
    private final BuilderJsonStoredNodeSerializer jsonStoredNodeSerializer;
    private final JsonNode root;
    @Getter
    private final IMmdProperty property;

    public boolean isForced() {
        return true;
    }

    public JsonType getValue(Id parentId, ChangeType changeType, Change change) {
        // The serializer mutates the shared root in place. A second getValue call works on the
        // already-filled tree, and builder edits made after build are still visible here.
        jsonStoredNodeSerializer.setFromOuterNode(root, property.getType().asObject().getNode(), parentId, changeType, change);
        // An empty root, for example an array container to which nothing was added and the
        // serializer added nothing, yields null instead of an empty JSON value.
        if (root.isEmpty()) {
            return null;
        }
        return JsonType.from(root);
    }

    @AllArgsConstructor
    public static class ReplaceSimplyStoredNodeBuilder {
        private final BuilderJsonStoredNodeSerializer jsonStoredNodeSerializer;
        private final JsonNode root;
        private final Id id;
        private final ObjectNode node;
        private final IMmdNodeInstance nodeInstance;

        /**
         * Only array roots can be merged; an object root on either side throws. The result keeps
         * b1's serializer and node instance. Its id and node are null, so it behaves like a fresh
         * array-root builder.
         */
        public static ReplaceSimplyStoredNodeBuilder merge(ReplaceSimplyStoredNodeBuilder b1, ReplaceSimplyStoredNodeBuilder b2) {
            if (b1.root.isObject() || b2.root.isObject()) {
                throw new IllegalArgumentException("Cannot merge single nodes.");
            } else {
                return new ReplaceSimplyStoredNodeBuilder(b1.jsonStoredNodeSerializer, b1.jsonStoredNodeSerializer.merge((ArrayNode) b1.root, (ArrayNode) b2.root), null, null, b1.nodeInstance);
            }
        }

        public static ReplaceSimplyStoredNodeBuilder builder(BuilderJsonStoredNodeSerializer jsonStoredNodeSerializer, IMmdNodeInstance nodeInstance, IMmdProperty property, IMmdNode concreteType) {
            // Array roots have no id or current node. Children added at this level therefore get a
            // null parent id and are attached to the container itself.
            if (property.getType().asObject().isArray()) {
                ArrayNode container = jsonStoredNodeSerializer.createContainer();
                return new ReplaceSimplyStoredNodeBuilder(jsonStoredNodeSerializer, container, null, null, nodeInstance);
            } else {
                Id id = jsonStoredNodeSerializer.newId();
                ObjectNode node = jsonStoredNodeSerializer.createNode(nodeInstance, concreteType, id, null);
                return new ReplaceSimplyStoredNodeBuilder(jsonStoredNodeSerializer, node, id, node, nodeInstance);
            }
        }

        public ReplaceSimplyStoredNodeBuilder setSimpleValue(IMmdProperty p, Object value) {
            // checkSimple() is called before writing, so an object-typed property is refused
            // before the serializer writes into the current node.
            p.getType().checkSimple();
            jsonStoredNodeSerializer.setSimpleValue(node, p, value);
            return this;
        }

        public ReplaceSimplyStoredNodeBuilder setSingleNode(IMmdProperty p, IMmdNode concreteType) {
            return addNode(p, concreteType);
        }

        public ReplaceSimplyStoredNodeBuilder addArrayNode(IMmdProperty p, IMmdNode concreteType) {
            return addNode(p, concreteType);
        }

        @Nonnull
        private ReplaceSimplyStoredNodeBuilder addNode(IMmdProperty p, IMmdNode concreteType) {
            p.getType().checkObject();
            Id childId = jsonStoredNodeSerializer.newId();
            IMmdNodeInstance childNodeInstance;
            JsonNode parent;
            if (node == null) {
                childNodeInstance = nodeInstance;
                parent = root;
            } else {
                childNodeInstance = nodeInstance.traverseEmbeddedProperty(p);
                parent = node;
            }
            ObjectNode childNode = jsonStoredNodeSerializer.createNode(childNodeInstance, concreteType, childId, id);
            jsonStoredNodeSerializer.addNode(parent, p, childNode);
            return new ReplaceSimplyStoredNodeBuilder(jsonStoredNodeSerializer, root, childId, childNode, childNodeInstance);
        }

        public ReplaceSimplyStoredNode build(IMmdProperty property) {
            return new ReplaceSimplyStoredNode(jsonStoredNodeSerializer, root, property);
        }
    }
}

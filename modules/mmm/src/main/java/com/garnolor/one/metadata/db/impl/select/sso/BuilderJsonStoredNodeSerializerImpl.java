/*
 * Builds the JSON form of stored nodes with Jackson: createNode makes an object holding id, path,
 * type, parent_id and an empty properties object, setSimpleValue writes scalars into that
 * properties object, and addNode attaches a child either to an array container or under a named
 * property of its parent. Scalar values go through the injected converter, and new ids come from
 * the injected factory. Once a tree is built, setFromOuterNode walks it to stamp the outer node's
 * parent id and change data down through embedded and arbitrary reference properties.
 */
package com.garnolor.one.metadata.db.impl.select.sso;

import com.garnolor.one.metadata.db.impl.SSOConstants;
import com.garnolor.one.metadata.intfc.Change;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.node.ChangeType;
import com.garnolor.one.metadata.mmd.impl.data.MmdObjectMapper;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.scalar.ScalarTypeContainer;
import com.garnolor.one.metadata.scalar.ScalarTypes;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import lombok.RequiredArgsConstructor;

/**
 * Lombok generates a constructor that takes the two final fields in declaration order, the
 * converter first.
 */
@RequiredArgsConstructor
public class BuilderJsonStoredNodeSerializerImpl implements BuilderJsonStoredNodeSerializer {

  private final ScalarTypeContainer.ScalarTypeJsonConverterProvider jsonConverter;
  private final Id.IdFactory idFactory;

  @Override
  public ArrayNode createContainer() {
    return MmdObjectMapper.jsonMapper().createArrayNode();
  }

  @Override
  public void setSimpleValue(ObjectNode node, IMmdProperty property, Object value) {
    // Writes under the nested properties object, creating it if it is missing, so scalars never
    // end up beside the system fields id, path, type and parent_id.
    SSOConstants.setScalar(jsonConverter, node.with("properties"), property, value);
  }

  @Override
  public ObjectNode createNode(IMmdNodeInstance nodeInstance, IMmdNode concreteType, Id id, Id parentId) {
    ObjectNode node = MmdObjectMapper.jsonMapper().createObjectNode();
    serializeNodeSystemProperties(node, concreteType, nodeInstance, id, parentId);

    return node;
  }

  private void serializeNodeSystemProperties(ObjectNode node, IMmdNode concreteType, IMmdNodeInstance nodeInstance, Id id, Id parentId) {
    node.set("id", jsonConverter.toJson(ScalarTypes.ID, id));
    node.set("path", jsonConverter.toJson(ScalarTypes.PATH, nodeInstance.getNodePath()));
    node.set("type", jsonConverter.toJson(ScalarTypes.TYPE, concreteType.getName()));
    node.set("parent_id", jsonConverter.toJson(ScalarTypes.ID, parentId));

    // Creates the empty properties object up front, so every new node carries one even when no
    // values are set.
    node.with("properties");
  }

  @Override
  public void addNode(JsonNode parent, IMmdProperty property, ObjectNode node) {
    // An array parent is a container from createContainer, so the property argument is ignored in
    // that branch.
    if (parent.isArray()) {
      ((ArrayNode) parent).add(node);
    } else {
      ObjectNode properties = (ObjectNode) parent.with("properties");
      if (property.getType().asObject().isArray()) {
        // Collection-typed properties gather children in an array that is created on the first
        // add; other properties hold one child, and a second add replaces the first.
        properties.withArray(property.getName()).add(node);
      } else {
        properties.set(property.getName(), node);
      }
    }
  }

  @Override
  public void setFromOuterNode(
      JsonNode nodes,
      IMmdNode mmdNode,
      Id outerId,
      ChangeType outerChangeType,
      Change outerChange) {
    // A Java null or a JSON null means there are no nested nodes, so nothing is stamped.
    if (nodes == null || nodes.isNull()) {
      return;
    }

    if (nodes.isArray()) {
      // Each element is cast to ObjectNode, so an element that is not an object raises
      // ClassCastException.
      nodes.forEach(node -> setFromOuterNode((ObjectNode) node, mmdNode, outerId, outerChangeType, outerChange));
    } else if (nodes.isObject()) {
      setFromOuterNode((ObjectNode) nodes, mmdNode, outerId, outerChangeType, outerChange);
    } else {
      throw new IllegalArgumentException("Invalid SSO; the nodes is " + nodes.getNodeType());
    }
  }

  private void setFromOuterNode(
      ObjectNode node,
      IMmdNode mmdNode,
      Id outerId,
      ChangeType outerChangeType,
      Change outerChange
  ) {
    // Keeps a parent_id already set by createNode and fills in only one that is missing or null,
    // so nested nodes stay under their direct parent.
    if (!node.hasNonNull("parent_id")) {
      node.set("parent_id", jsonConverter.toJson(ScalarTypes.ID, outerId));
    }

    // The change type is written on every node, while author and timestamp are written only when a
    // change is given.
    node.set("change_type", jsonConverter.toJson(ScalarTypes.CHANGE_TYPE, outerChangeType));
    if (outerChange != null) {
      node.set("change_author", jsonConverter.toJson(ScalarTypes.STRING, outerChange.getAuthor()));
      node.set("change_timestamp", jsonConverter.toJson(ScalarTypes.TIMESTAMP, outerChange.getTimestamp()));
    }

    ObjectNode properties = node.with("properties");
    // Recurses with the property's target node type, so nested values are matched against their
    // own metamodel properties.
    mmdNode.getProperties(IMmdNode.PropertySource.MERGED, IMmdProperty.EMBEDDED.or(IMmdProperty.ARBITRARY_REFERENCE)).forEach(p -> {
      if (properties.hasNonNull(p.getName())) {
        setFromOuterNode(properties.get(p.getName()), p.getType().asObject().getNode(), outerId, outerChangeType, outerChange);
      }
    });
  }

  @Override
  public Id newId() {
    return idFactory.newId();
  }
}

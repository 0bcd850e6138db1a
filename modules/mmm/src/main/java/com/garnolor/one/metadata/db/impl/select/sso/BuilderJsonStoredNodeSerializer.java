package com.garnolor.one.metadata.db.impl.select.sso;

import com.garnolor.one.metadata.intfc.Change;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.node.ChangeType;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * Builds the JSON storage form of nodes: containers are arrays of node objects, each node object
 * keeps its scalar and nested values under "properties".
 */
public interface BuilderJsonStoredNodeSerializer {

  /**
   * Creates a new JSON container (array) for a storage.
   */
  public ArrayNode createContainer();

  /**
   * Sets a simple property
   */
  public void setSimpleValue(ObjectNode node, IMmdProperty property, Object value);

  /**
   * Creates a new node of the submitted type, with a given ID, and a parent ID.
   * @param concreteType exact type of node to be created
   * @param id of the node
   * @param parentId of the node
   * @return newly created node
   */
  public ObjectNode createNode(IMmdNodeInstance nodeInstance, IMmdNode concreteType, Id id, Id parentId);

  /**
   * Adds the node to the given {@code parent}.
   * The provided property is used to identify the property in case of non-collection parent.
   * @param parent node/container (depending on wrapped property)
   * @param property the property which is used to add the node to corresponding location
   * @param node a new node to be added
   */
  public void addNode(JsonNode parent, IMmdProperty property, ObjectNode node);

  /**
   * Sets the outer node's parent id and change info on all the given nodes,
   * recursively through their embedded and arbitrary reference properties.
   *
   * @param nodes an object or an array of node objects
   */
  public void setFromOuterNode(
      JsonNode nodes,
      IMmdNode mmdNode,
      Id outerId,
      ChangeType outerChangeType,
      Change outerChange);

  /**
   * Merges the two array nodes and unites all their elements in one node.
   *
   * @param container1 array node
   * @param container2 array node
   * @return new node with the single array containing all the elements of the two arrays
   */
  default ArrayNode merge(ArrayNode container1, ArrayNode container2) {
    // The result is a fresh container; elements keep their order, first all of container1 then all
    // of container2, and duplicates are kept.
    ArrayNode container = createContainer();
    container1.forEach(container::add);
    container2.forEach(container::add);

    return container;
  }

  /**
   * Supplies IDs for nodes created while building, so callers need not know the ID source.
   */
  public Id newId();
}

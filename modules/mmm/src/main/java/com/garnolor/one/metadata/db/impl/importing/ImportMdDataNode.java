/*
 * Mutable tree holding one imported node: its concrete type name, a change type defaulting to
 * REPLACE, and per-property maps for simple values, single embedded children, child arrays,
 * references and simply stored node builders. Maps are keyed by property name, so setting a
 * property twice keeps only the last value. forEachData walks the tree node by node, parents
 * before children.
 */
package com.garnolor.one.metadata.db.impl.importing;

import com.garnolor.one.metadata.db.impl.select.sso.BuilderJsonStoredNodeSerializer;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportNodeChangeType;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportReference;
import com.garnolor.one.metadata.mmd.impl.data.ReplaceSimplyStoredNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.MmdConstraintDefinition;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Stream;

import lombok.Getter;
import lombok.NonNull;
import lombok.RequiredArgsConstructor;
import lombok.Setter;

@RequiredArgsConstructor
@Getter
@Setter
class ImportMdDataNode {

  private Id alias;

  private final String concreteType;
  private ImportNodeChangeType changeType = ImportNodeChangeType.REPLACE;

  private final Map<String, Object> simpleProperties = new HashMap<>();
  private final Map<String, ImportMdDataNode> embedded = new HashMap<>();
  /**
   * An entry with an empty list marks an array that was present but empty, which differs from
   * having no entry.
   */
  private final Map<String, List<ImportMdDataNode>> array = new HashMap<>();
  /**
   * Holds one builder per property name, created on first use by ensureSimplyStoredNode.
   */
  private final Map<String, ReplaceSimplyStoredNode.ReplaceSimplyStoredNodeBuilder> simplyStoredNodes = new HashMap<>();
  private final Map<String, ImportReference> reference = new HashMap<>();

  /**
   * Lombok's generated setter rejects null; an empty list is the default.
   */
  @NonNull
  private List<MmdConstraintDefinition> duplicityCheckConstraints = List.of();

  void setSimplePropertyValue(String propertyName, Object value) {
    simpleProperties.put(propertyName, value);
  }

  void setEmbeddedPropertyValue(String propertyName, ImportMdDataNode value) {
    embedded.put(propertyName, value);
  }

  void setReferencePropertyValue(String referencePropertyName, ImportReference value) {
    reference.put(referencePropertyName, value);
  }

  /**
   * The first call for a property builds from the given arguments; later calls return that same
   * builder and ignore the arguments.
   */
  ReplaceSimplyStoredNode.ReplaceSimplyStoredNodeBuilder ensureSimplyStoredNode(BuilderJsonStoredNodeSerializer jsonStoredNodeSerializer,
      IMmdNodeInstance nodeInstance,
      IMmdProperty property,
      IMmdNode concreteType) {
    return simplyStoredNodes.computeIfAbsent(property.getName(), propertyName ->
        ReplaceSimplyStoredNode.ReplaceSimplyStoredNodeBuilder.builder(jsonStoredNodeSerializer, nodeInstance, property, concreteType));
  }

  //adds value to array property, creates the array property if doesn't exist
  void addEmbeddedArrayPropertyValue(String propertyName, ImportMdDataNode value) {
    getOrCreateArrayProperty(propertyName).add(value);
  }

  // used to store an empty array property
  void initArray(String propertyName) {
    getOrCreateArrayProperty(propertyName);
  }

  private List<ImportMdDataNode> getOrCreateArrayProperty(String propertyName) {
    // LinkedList keeps elements in the order they were added.
    return array.computeIfAbsent(propertyName, pn -> new LinkedList<>());
  }

  /**
   * Visits this node, then embedded children and array elements recursively. Property order
   * follows HashMap iteration, and reference and simply stored entries are not visited.
   */
  void forEachData(Consumer<? super ImportMdDataNode> dataNodeConsumer) {
    dataNodeConsumer.accept(this);
    Stream.concat(
        embedded.values().stream(), array.values().stream().flatMap(Collection::stream)).forEach(t -> t.forEachData(dataNodeConsumer));
  }
}

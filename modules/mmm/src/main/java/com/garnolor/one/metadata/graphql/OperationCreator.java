/*
 * Turns input maps shaped like GraphQL arguments into edit operations on a metadata model. The two
 * public entry points each walk one node's properties and use the value stored under each
 * property's name. newOperations builds creation operations from plain new values. editOperations
 * builds indirect edit operations from patch maps, each with a "kind". Each property's type is
 * sent through a PropertyTypeVisitor to a builder for its shape, and embedded objects recurse back
 * into newOperations or editOperations, so nested input becomes a tree of child operations. The
 * model turns node paths into node instances, and forceByDefault fills in the forced flag when a
 * patch has no "force" entry.
 */
package com.garnolor.one.metadata.graphql;

import com.garnolor.one.metadata.graphql.types.InvalidUpdatePatchException;
import com.garnolor.one.metadata.graphql.types.commons.PatchKind;
import com.garnolor.one.metadata.intfc.HistoryChange;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.LongHistoryChangeNumber;
import com.garnolor.one.metadata.intfc.MdNodeCoordinateWithHcn;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeUsage;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.PropertyTypeVisitor;
import com.garnolor.one.metadata.scalar.ScalarType;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.RequiredArgsConstructor;

/**
 * Lombok generates a constructor that takes model and forceByDefault in the order they are
 * declared.
 */
@RequiredArgsConstructor
public class OperationCreator {

  /**
   * Used only to turn a "nodePath" value into a node instance when an arbitrary-reference
   * coordinate is built.
   */
  private final IMmdModel model;

  /**
   * Read only by force(), so it affects edit operations but not the creation operations built from
   * plain new values.
   */
  private final boolean forceByDefault;

  /**
   * Walks the node's INHERITED properties, while editOperations walks MERGED ones. Map keys that
   * match no property are ignored, and a property whose value is absent or null adds nothing. For
   * example, {name: "a", unknown: 1} on a node with a "name" scalar yields exactly one SetValue.
   */
  public Collection<EditOperations.NewOperation> newOperations(IMmdNode concreteNode, Map<String, Object> newValue) {
    return concreteNode.getProperties(IMmdNode.PropertySource.INHERITED, IMmdProperty.ALL).flatMap(
        property -> {
          Object propertyNew = newValue.get(property.getName());
          if (propertyNew != null) {
            return mapPropertyNewToOperations(property, propertyNew);
          }
          return Stream.empty();
        }).collect(Collectors.toList());
  }

  /**
   * How propertyNew is cast depends on the property's type. Scalars pass the value through
   * unchanged, single references and objects expect a Map, and array shapes expect a List of maps,
   * with one operation per element. If the input has the wrong shape, the cast throws
   * ClassCastException.
   */
  private Stream<EditOperations.NewOperation> mapPropertyNewToOperations(IMmdProperty property, Object propertyNew) {
    return property.getType().map(new PropertyTypeVisitor<Stream<EditOperations.NewOperation>>() {
      @Override
      public Stream<EditOperations.NewOperation> simple(ScalarType<?> simple) {
        return Stream.of(scalarValueNew(property, propertyNew));
      }

      @Override
      public Stream<EditOperations.NewOperation> reference(IMmdNodeUsage reference) {
        // The target id comes from the map's "gid" and the history change number from its "at".
        return Stream.of(referenceNew(property, (Map) propertyNew));
      }

      @Override
      public Stream<EditOperations.NewOperation> singleArbitraryReference(IMmdNodeUsage reference) {
        return Stream.of(arbitraryReferenceNew(property, (Map) propertyNew));
      }

      @Override
      public Stream<EditOperations.NewOperation> arrayArbitraryReference(IMmdNodeUsage reference) {
        return ((List<Map<String, Object>>) propertyNew).stream()
            .map(nodePatch -> arbitraryReferencesNew(property, nodePatch));
      }

      @Override
      public Stream<EditOperations.NewOperation> arrayObject(IMmdNodeUsage object) {
        return ((List<Map<String, Object>>) propertyNew).stream()
            .map(nodePatch -> nodesNew(property, object.getNode(), nodePatch));
      }

      @Override
      public Stream<EditOperations.NewOperation> singleObject(IMmdNodeUsage object) {
        return Stream.of(nodeNew(property, object.getNode(), (Map) propertyNew));
      }
    });
  }

  private EditOperations.SetValue scalarValueNew(IMmdProperty property, Object newValue) {
    return property.setValue().value(newValue).build();
  }

  /**
   * For a single embedded object this uses setNode, while nodesNew uses addNode for one array
   * element. Both pick the concrete subtype from "_type" and recurse with that subtype, so the
   * nested fields are checked against the subtype's own properties.
   */
  private EditOperations.NewOperation nodeNew(IMmdProperty property, IMmdNode childNode, Map<String, Object> newValue) {
    IMmdNode concreteType = resolveConcreteNode(childNode, newValue);
    return property.setNode(concreteType).childOperations(newOperations(concreteType, newValue))
        .alias(alias(newValue)).build();
  }

  private EditOperations.NewOperation nodesNew(IMmdProperty property, IMmdNode childNode, Map<String, Object> newValue) {
    IMmdNode concreteType = resolveConcreteNode(childNode, newValue);
    return property.addNode(concreteType).childOperations(newOperations(concreteType, newValue))
        .alias(alias(newValue)).build();
  }

  private EditOperations.NewOperation referenceNew(IMmdProperty property, Map<String, Object> newValue) {
    return property.setReference().targetId(id(newValue))
        .historyChangeNumber(hcn(newValue)).build();
  }

  /**
   * Reads the same "nodePath", "gid" and "at" keys as toNodeCoordinate. The single form uses
   * setArbitraryReference, and arbitraryReferencesNew uses addArbitraryReference for each list
   * element.
   */
  private EditOperations.NewOperation arbitraryReferenceNew(IMmdProperty property, Map<String, Object> newValue) {
    Long at = (Long) newValue.get("at");
    MdNodeCoordinateWithHcn nodeCoordinate = MdNodeCoordinateWithHcn.of(
        model.getRequiredNodeInstance((NodePath) newValue.get("nodePath")),
        (Id) newValue.get("gid"),LongHistoryChangeNumber.of(at));
    return property.setArbitraryReference().nodeCoordinate(nodeCoordinate)
        .build();
  }

  private EditOperations.NewOperation arbitraryReferencesNew(IMmdProperty property, Map<String, Object> newValue) {
    Long at = (Long) newValue.get("at");
    MdNodeCoordinateWithHcn nodeCoordinate = MdNodeCoordinateWithHcn.of(
        model.getRequiredNodeInstance((NodePath) newValue.get("nodePath")),
        (Id) newValue.get("gid"),LongHistoryChangeNumber.of(at));
    return property.addArbitraryReference().nodeCoordinate(nodeCoordinate)
        .build();
  }

  // EDIT

  public Collection<EditOperations.IndirectEditOperation> editOperations(IMmdNode node,
      Map<String, Object> patch) {
    // A patch entry that is null or missing produces no operation, so an empty patch returns an
    // empty collection.
    return node.getProperties(IMmdNode.PropertySource.MERGED, IMmdProperty.ALL)
        .flatMap(property -> {
          Object propertyPatch = patch.get(property.getName());
          if (propertyPatch != null) {
            return mapPropertyPatchToOperations(property, propertyPatch);
          }
          return Stream.empty();
        }).collect(Collectors.toList());
  }

  /**
   * Mirrors mapPropertyNewToOperations, but here even a scalar arrives as a Map holding "kind",
   * "old" and "new" rather than as a bare value.
   */
  private Stream<EditOperations.IndirectEditOperation> mapPropertyPatchToOperations(IMmdProperty property,
      Object propertyPatch) {
    return property.getType().map(
        new PropertyTypeVisitor<Stream<EditOperations.IndirectEditOperation>>() {
          @Override
          public Stream<EditOperations.IndirectEditOperation> simple(ScalarType<?> simple) {
            return Stream.of(scalarValuePatch(property, (Map) propertyPatch));
          }

          @Override
          public Stream<EditOperations.IndirectEditOperation> reference(IMmdNodeUsage reference) {
            return Stream.of(referencePatch(property, (Map) propertyPatch));
          }

          @Override
          public Stream<EditOperations.IndirectEditOperation> singleArbitraryReference(IMmdNodeUsage reference) {
            return Stream.of(arbitraryReferencePatch(property, (Map) propertyPatch));
          }

          @Override
          public Stream<EditOperations.IndirectEditOperation> arrayArbitraryReference(IMmdNodeUsage reference) {
            return ((List<Map<String, Object>>) propertyPatch).stream()
                .map(nodePatch -> arbitraryReferencesPatch(property, nodePatch));
          }

          @Override
          public Stream<EditOperations.IndirectEditOperation> arrayObject(IMmdNodeUsage object) {
            return ((List<Map<String, Object>>) propertyPatch).stream()
                .map(nodePatch -> nodesPatch(property, object.getNode(), nodePatch));
          }

          @Override
          public Stream<EditOperations.IndirectEditOperation> singleObject(IMmdNodeUsage object) {
            return Stream.of(nodePatch(property, object.getNode(), (Map) propertyPatch));
          }
        });
  }

  /**
   * CREATE needs "new" and rejects "old". UPDATE and REPLACE pass both values without checking
   * them. DELETE rejects "new" and sends only the old value. For example, {kind: UPDATE, old: 1,
   * new: 2} with no "force" builds updateValue(oldValue 1, value 2, forced = forceByDefault). If
   * "kind" is missing, switching on null throws NullPointerException.
   */
  private EditOperations.IndirectEditOperation scalarValuePatch(IMmdProperty property, Map<String, Object> patch) {
    PatchKind kind = (PatchKind) patch.get("kind");
    switch (kind) {
      case CREATE:
        InvalidUpdatePatchException.fieldIsRequired(patch, "new", kind);
        InvalidUpdatePatchException.fieldIsForbidden(patch, "old", kind);
        return property.updateValue().value(patch.get("new")).forced(force(patch)).build();
      case UPDATE:
      case REPLACE:
        return property.updateValue().oldValue(patch.get("old"))
            .value(patch.get("new")).forced(force(patch)).build();
      case DELETE:
        InvalidUpdatePatchException.fieldIsForbidden(patch, "new", kind);
        return property.updateValue().oldValue(patch.get("old")).forced(force(patch)).build();
      default:
        throw new IllegalStateException("Scalar only supports CREATE, UPDATE, REPLACE, DELETE; not " + kind);
    }
  }

  /**
   * "new" is read before the switch, so it is null for kinds other than CREATE. A single embedded
   * node is created with addNode after its concrete type is resolved. An update recurses through
   * editOperations using the declared child node rather than a subtype. A delete takes its history
   * change number from the patch's own "at".
   */
  private EditOperations.IndirectEditOperation nodePatch(IMmdProperty property, IMmdNode childNode,
      Map<String, Object> patch) {
    PatchKind kind = (PatchKind) patch.get("kind");
    Map<String, Object> newValue = (Map<String, Object>) patch.get("new");
    switch (kind) {
      case CREATE:
        InvalidUpdatePatchException.fieldIsRequired(patch, "new", kind);
        InvalidUpdatePatchException.fieldIsForbidden(patch, "at", kind);
        InvalidUpdatePatchException.fieldIsForbidden(patch, "patch", kind);
        IMmdNode concreteType = resolveConcreteNode(childNode, newValue);
        return property.addNode(concreteType).childOperations(newOperations(concreteType, newValue))
            .alias(alias(newValue)).forced(force(patch)).build();
      case UPDATE:
        InvalidUpdatePatchException.fieldIsRequired(patch, "patch", kind);
        InvalidUpdatePatchException.fieldIsForbidden(patch, "at", kind);
        InvalidUpdatePatchException.fieldIsForbidden(patch, "new", kind);
        return property.updateNode()
            .childOperations(editOperations(childNode, (Map<String, Object>) patch.get("patch")))
            .forced(force(patch)).build();
      // Thrown before any field checks, so a REPLACE patch is rejected whatever it contains.
      case REPLACE:
        throw new InvalidUpdatePatchException(
            "Single embedded node cannot be replaced. Delete it first and use CREATE, or use UPDATE.");
      case DELETE:
        InvalidUpdatePatchException.fieldIsForbidden(patch, "new", kind);
        InvalidUpdatePatchException.fieldIsForbidden(patch, "patch", kind);
        return property.deleteNode().oldHistoryChangeNumber(hcn(patch))
            .forced(force(patch)).build();
      default:
        throw new IllegalStateException("Node only supports CREATE, UPDATE, REPLACE, DELETE; not " + kind);
    }
  }

  /**
   * Identifies an existing element of an embedded array by the patch's "gid". CREATE forbids "gid"
   * because the new element has no id yet, while UPDATE, REPLACE and DELETE all require it.
   */
  private EditOperations.IndirectEditOperation nodesPatch(IMmdProperty property, IMmdNode childNode,
      Map<String, Object> patch) {
    PatchKind kind = (PatchKind) patch.get("kind");
    Map<String, Object> newValue = (Map<String, Object>) patch.get("new");
    switch (kind) {
      case CREATE:
        InvalidUpdatePatchException.fieldIsRequired(patch, "new", kind);
        InvalidUpdatePatchException.fieldIsForbidden(patch, "gid", kind);
        InvalidUpdatePatchException.fieldIsForbidden(patch, "at", kind);
        InvalidUpdatePatchException.fieldIsForbidden(patch, "patch", kind);
        IMmdNode concreteType = resolveConcreteNode(childNode, newValue);
        return property.addNode(concreteType).childOperations(newOperations(concreteType, newValue))
            .alias(alias(newValue)).forced(force(patch)).build();
      case UPDATE:
        InvalidUpdatePatchException.fieldIsRequired(patch, "gid", kind);
        InvalidUpdatePatchException.fieldIsRequired(patch, "patch", kind);
        InvalidUpdatePatchException.fieldIsForbidden(patch, "at", kind);
        InvalidUpdatePatchException.fieldIsForbidden(patch, "new", kind);
        return property.updateNode().oldId(id(patch))
            .childOperations(editOperations(childNode, (Map<String, Object>) patch.get("patch")))
            .forced(force(patch)).build();
      case REPLACE:
        InvalidUpdatePatchException.fieldIsRequired(patch, "gid", kind);
        InvalidUpdatePatchException.fieldIsRequired(patch, "new", kind);
        InvalidUpdatePatchException.fieldIsForbidden(patch, "patch", kind);
        // concreteType was declared in the CREATE case, but it shares the scope of the whole
        // switch block, so here it is only assigned.
        concreteType = resolveConcreteNode(childNode, newValue);
        // The old id and "at" tie the replacement to the current element, and the children are
        // built as fresh creation operations for the new concrete type.
        return property.replaceNode(concreteType)
            .oldId(id(patch))
            .oldHistoryChangeNumber(hcn(patch))
            .childOperations(newOperations(concreteType, newValue))
            .alias(alias(newValue))
            .forced(force(patch)).build();
      case DELETE:
        InvalidUpdatePatchException.fieldIsRequired(patch, "gid", kind);
        InvalidUpdatePatchException.fieldIsForbidden(patch, "new", kind);
        InvalidUpdatePatchException.fieldIsForbidden(patch, "patch", kind);
        return property.deleteNode().oldId(id(patch)).oldHistoryChangeNumber(hcn(patch))
            .forced(force(patch)).build();
      default:
        throw new IllegalStateException("Nodes only supports CREATE, UPDATE, REPLACE, DELETE; not " + kind);
    }
  }

  /**
   * Every kind builds updateReference, and the kinds differ only in which of the old and new sides
   * are filled in. id and hcn return null when "old" or "new" is missing, so an UPDATE without
   * "old" leaves the old target and history change number null.
   */
  private EditOperations.IndirectEditOperation referencePatch(IMmdProperty property, Map<String, Object> patch) {
    PatchKind kind = (PatchKind) patch.get("kind");
    Map<String, Object> oldValue = (Map<String, Object>) patch.get("old");
    Map<String, Object> newValue = (Map<String, Object>) patch.get("new");
    switch (kind) {
      case CREATE:
        InvalidUpdatePatchException.fieldIsRequired(patch, "new", kind);
        InvalidUpdatePatchException.fieldIsForbidden(patch, "old", kind);
        return property.updateReference().targetId(id(newValue)).historyChangeNumber(hcn(newValue))
            .forced(force(patch)).build();
      case UPDATE:
      case REPLACE:
        return property.updateReference()
            .oldTargetId(id(oldValue)).oldHistoryChangeNumber(hcn(oldValue))
            .targetId(id(newValue)).historyChangeNumber(hcn(newValue))
            .forced(force(patch))
            .build();
      // Only the old side is set, which leaves the new target empty.
      case DELETE:
        InvalidUpdatePatchException.fieldIsForbidden(patch, "new", kind);
        return property.updateReference()
            .oldTargetId(id(oldValue)).oldHistoryChangeNumber(hcn(oldValue))
            .forced(force(patch))
            .build();
      default:
        throw new IllegalStateException("Reference only supports CREATE, UPDATE, REPLACE, DELETE; not " + kind);
    }
  }

  /**
   * A single arbitrary reference is set on CREATE and replaced on UPDATE or REPLACE. If "old" or
   * "new" is missing, toNodeCoordinate passes a null coordinate for that side.
   */
  private EditOperations.IndirectEditOperation arbitraryReferencePatch(IMmdProperty property,
      Map<String, Object> patch) {
    PatchKind kind = (PatchKind) patch.get("kind");
    Map<String, Object> oldValue = (Map<String, Object>) patch.get("old");
    Map<String, Object> newValue = (Map<String, Object>) patch.get("new");
    switch (kind) {
      case CREATE:
        InvalidUpdatePatchException.fieldIsRequired(patch, "new", kind);
        InvalidUpdatePatchException.fieldIsForbidden(patch, "old", kind);
        return property.setArbitraryReference().nodeCoordinate(toNodeCoordinate(newValue))
            .forced(force(patch)).build();
      case UPDATE:
      case REPLACE:
        return property.replaceArbitraryReference()
            .oldCoordinate(toNodeCoordinate(oldValue))
            .newCoordinate(toNodeCoordinate(newValue))
            .forced(force(patch))
            .build();
      case DELETE:
        InvalidUpdatePatchException.fieldIsForbidden(patch, "new", kind);
        // The old coordinate is always null here, whatever "old" holds.
        return property.deleteArbitraryReference()
            .oldCoordinate(null)
            .forced(force(patch))
            .build();
      default:
        throw new IllegalStateException("Reference only supports CREATE, UPDATE, REPLACE, DELETE; not " + kind);
    }
  }

  /**
   * For a list, CREATE appends with addArbitraryReference, and UPDATE or REPLACE swaps the old
   * coordinate for the new one.
   */
  private EditOperations.IndirectEditOperation arbitraryReferencesPatch(IMmdProperty property,
                                                            Map<String, Object> patch) {
    PatchKind kind = (PatchKind) patch.get("kind");
    Map<String, Object> oldValue = (Map<String, Object>) patch.get("old");
    Map<String, Object> newValue = (Map<String, Object>) patch.get("new");
    switch (kind) {
      case CREATE:
        InvalidUpdatePatchException.fieldIsRequired(patch, "new", kind);
        InvalidUpdatePatchException.fieldIsForbidden(patch, "old", kind);
        return property.addArbitraryReference().nodeCoordinate(toNodeCoordinate(newValue))
            .forced(force(patch)).build();
      case UPDATE:
      case REPLACE:
        return property.replaceArbitraryReference()
            .oldCoordinate(toNodeCoordinate(oldValue))
            .newCoordinate(toNodeCoordinate(newValue))
            .forced(force(patch))
            .build();
      // Unlike the single form, DELETE requires "old", and its coordinate selects which list entry
      // to remove.
      case DELETE:
        InvalidUpdatePatchException.fieldIsForbidden(patch, "new", kind);
        InvalidUpdatePatchException.fieldIsRequired(patch, "old", kind);
        return property.deleteArbitraryReference()
            .oldCoordinate(toNodeCoordinate(oldValue))
            .forced(force(patch))
            .build();
      default:
        throw new IllegalStateException("Reference only supports CREATE, UPDATE, REPLACE, DELETE; not " + kind);
    }
  }

  /**
   * Public and static, so other callers can resolve concrete types the same way. "_type" names a
   * subnode of the declared child node, so with _type "X" the result is
   * childNode.getRequiredSubNode("X"). A missing or null "_type" throws IllegalStateException
   * before any lookup happens.
   */
  public static IMmdNode resolveConcreteNode(IMmdNode childNode, Map<String, Object> newValue) {
    String concreteNodeName = (String) newValue.get("_type");
    if (concreteNodeName == null) {
      throw new IllegalStateException("Field '_type' is required on new operations");
    }
    return childNode.getRequiredSubNode(concreteNodeName);
  }

  /**
   * A null map gives a null coordinate. Otherwise the coordinate combines the node instance found
   * at "nodePath", the "gid" id and the "at" history change number.
   */
  private MdNodeCoordinateWithHcn toNodeCoordinate(Map<String, Object> data) {
    if (data == null) {
      return null;
    }
    Id id = (Id) data.get("gid");
    Long at = (Long) data.get("at");
    NodePath nodePath = (NodePath) data.get("nodePath");
    return MdNodeCoordinateWithHcn.of(model.getRequiredNodeInstance(nodePath), id,
        LongHistoryChangeNumber.of(at));
  }

  /**
   * Returns null for a null map, so callers can pass an optional "old" or "new" map directly.
   */
  private Id id(Map<String, Object> map) {
    if (map == null) {
      return null;
    }
    return (Id) map.get("gid");
  }

  /**
   * Like id(), this returns null for a null map and otherwise wraps the map's "at" value.
   */
  private HistoryChange.HistoryChangeNumber hcn(Map<String, Object> map) {
    if (map == null) {
      return null;
    }
    Long at = (Long) map.get("at");
    return LongHistoryChangeNumber.of(at);
  }

  /**
   * An explicit "force" always wins, even false. For example, with forceByDefault true and force
   * false the result is false. A "force" value that is not a Boolean throws ClassCastException.
   */
  private boolean force(Map<String, Object> patch) {
    Object force = patch.get("force");
    if (force != null) {
      return (Boolean) force;
    } else {
      return forceByDefault;
    }
  }

  /**
   * An optional "_alias" goes through Id::checkAlias, and its result becomes the alias. When there
   * is no alias the result is null.
   */
  private Id alias(Map<String, Object> newValue) {
    return Optional.ofNullable((Id) newValue.get("_alias")).map(Id::checkAlias).orElse(null);
  }
}

/*
 * One property of a stored node, holding a scalar value, a referenced id, or a supplier of nested
 * nodes. Every value accessor first checks VIEW permission. Without it, the value and the
 * referenced id read as null and the node list reads as empty, and the supplier is never called.
 */
package com.garnolor.one.metadata.db.impl.select.sso;

import com.garnolor.one.metadata.intfc.IdWithHcn;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.node.IMdProperty;
import com.garnolor.one.metadata.md.intfc.node.MdPropertySimplyStored;
import com.garnolor.one.metadata.md.intfc.node.PropertyPermissions;
import com.garnolor.one.metadata.md.intfc.selector.concrete.ListNodesByParentAndPropertySelector;
import com.garnolor.one.metadata.md.intfc.selector.concrete.NodeByParentAndPropertySelector;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.operations.InternalOperations;

import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * Property stored in SSO.
 * Embedded and referenced nodes are lazily resolved; this class serves both scalar and reference/embedded properties.
 */
@RequiredArgsConstructor
class JsonStoredNodeProperty implements IMdProperty, MdPropertySimplyStored {

  private final IMmdProperty property;

  @Getter
  private final PropertyPermissions permissions;

  private final Object value;

  private final IdWithHcn referencedId;

  private final Supplier<List<IMdNode>> nodesSupplier;

  /**
   * Lombok lazy getter: computeSingle runs on the first getSingle call and its result is cached.
   * It calls computeArray directly rather than getArray, so reading both single and array calls
   * the supplier twice.
   */
  @Getter(lazy = true)
  private final IMdNode single = computeSingle();

  @Getter(lazy = true)
  private final List<IMdNode> array = computeArray();

  @Override
  public IMmdProperty getMmd() {
    return property;
  }

  @Override
  public Object getValue() {
    return isForbidden() ? null : value;
  }

  @Override
  public IdWithHcn getReferencedId() {
    return isForbidden() ? null : referencedId;
  }

  @Override
  public boolean isForbidden() {
    // Forbidden means only that VIEW is missing; no other permission is consulted here.
    return !permissions.hasPermissionTo(InternalOperations.VIEW);
  }

  @Override
  public NodeByParentAndPropertySelector<?> getNodeSelector() {
    throw new IllegalStateException("Not implemented.");
  }

  @Override
  public ListNodesByParentAndPropertySelector<?> getNodesSelector() {
    throw new IllegalStateException("Not implemented.");
  }

  /**
   * Returns the first node of the list, or null when the list is empty or access is forbidden.
   */
  private IMdNode computeSingle() {
    Collection<IMdNode> nodes = computeArray();
    if (nodes.size() > 2) {
      throw new IllegalStateException("Too many nodes in a single embedded.");
    }
    return nodes.stream().findFirst().orElse(null);
  }

  private List<IMdNode> computeArray() {
    if (isForbidden()) {
      return List.of();
    }
    return nodesSupplier.get();
  }
}

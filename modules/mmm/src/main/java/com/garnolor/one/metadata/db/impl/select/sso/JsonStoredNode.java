/*
 * Read-only node built from stored JSON. Its system fields are exposed through Lombok getters, and
 * its properties come from a map filled by the caller. Policies are always empty, and both level
 * id methods throw IllegalStateException.
 */
package com.garnolor.one.metadata.db.impl.select.sso;

import com.garnolor.one.metadata.intfc.Change;
import com.garnolor.one.metadata.intfc.HistoryChange;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.LevelId;
import com.garnolor.one.metadata.md.intfc.node.ChangeType;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.node.IMdProperty;
import com.garnolor.one.metadata.md.intfc.node.NodePermissions;
import com.garnolor.one.metadata.md.intfc.node.PolicyNodeContainer;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.Collection;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Node stored in SSO.
 */
@Getter
@AllArgsConstructor
class JsonStoredNode implements IMdNode {

  private final Id id;
  private final IMmdNodeInstance nodeInstance;
  private final IMmdNode concreteType;
  private final Id parentId;
  private final ChangeType changeType;
  private final Change lastChange;
  private final NodePermissions permissions;
  private final HistoryChange from;
  private final HistoryChange created;
  private final HistoryChange to;

  /**
   * Keyed by metamodel property. getProperties returns the map's values view in the map's
   * iteration order, and getProperty returns null for any property that is absent from the map.
   */
  private final Map<IMmdProperty, JsonStoredNodeProperty> properties;

  @Override
  public Collection<? extends IMdProperty> getProperties() {
    return properties.values();
  }

  @Override
  public IMdProperty getProperty(IMmdProperty property) {
    return properties.get(property);
  }

  @Override
  public PolicyNodeContainer getPolicies() {
    // No policy data is kept with these nodes, so the shared empty container is returned.
    return PolicyNodeContainer._EMPTY;
  }

  @Override
  public LevelId getParentLevelId() {
    throw new IllegalStateException("Not implemented.");
  }

  @Override
  public LevelId getLevelId() {
    throw new IllegalStateException("Not implemented.");
  }
}

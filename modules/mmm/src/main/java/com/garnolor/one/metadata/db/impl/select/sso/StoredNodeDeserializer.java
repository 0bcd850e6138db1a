package com.garnolor.one.metadata.db.impl.select.sso;

import com.garnolor.one.metadata.db.impl.select.nodes.RawSelectDataAccessor;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.scalar.JsonType;

import java.util.List;

/**
 * Interface responsible for deserializing nodes stored in SSO format.
 *
 * The interface deserializes provided json value into IMdNode, telling implementation how the value is exactly stored.
 */
public interface StoredNodeDeserializer {

  /**
   * Used during deserialization, to retrieve a single node saved in SSO.
   */
  public IMdNode deserializeSingle(JsonType jsonType, IMmdProperty property, RawSelectDataAccessor dataAccessor);

  /**
   * Used during deserialization, to retrieve an array of nodes saved in SSO.
   */
  public List<IMdNode> deserializeArray(JsonType jsonType, IMmdProperty property, RawSelectDataAccessor dataAccessor);
}

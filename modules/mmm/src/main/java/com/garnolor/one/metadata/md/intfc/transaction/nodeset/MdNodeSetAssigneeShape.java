/*
 * Describes an assignee entry of a node set, which carries only a role name and is created through
 * its builder.
 */
package com.garnolor.one.metadata.md.intfc.transaction.nodeset;

import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.MdNodeShape;
import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.NodeBuilder;
import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.annotation.WithBuilder;

/**
 * Custom roles assigned to a node set.
 */
@WithBuilder(MdNodeSetAssigneeShape.Builder.class)
public interface MdNodeSetAssigneeShape extends MdNodeShape {

  /**
   * MdNodeSetShape.getAssigneeRoles collects these names into a set, so duplicate names collapse.
   */
  String getName();

  interface Builder extends NodeBuilder<Builder> {
    Builder name(String name);
  }
}

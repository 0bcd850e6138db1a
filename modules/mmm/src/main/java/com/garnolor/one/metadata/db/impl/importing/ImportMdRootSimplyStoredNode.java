/*
 * Root import node whose value is a simply stored node, kept as a builder until build resolves the
 * property by name on the parent node.
 */
package com.garnolor.one.metadata.db.impl.importing;

import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportReference;
import com.garnolor.one.metadata.mmd.impl.data.ReplaceSimplyStoredNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
class ImportMdRootSimplyStoredNode implements ImportMdRootNode {

  @Getter
  ImportReference parent;
  @Getter
  String nodePropertyName;
  ReplaceSimplyStoredNode.ReplaceSimplyStoredNodeBuilder valueBuilder;


  /**
   * A null n1 returns n2 as is. Otherwise a new node keeps n1's parent and property name and
   * merges both builders, so n2 must then be non-null.
   */
  public static ImportMdRootSimplyStoredNode merge(ImportMdRootSimplyStoredNode n1, ImportMdRootSimplyStoredNode n2) {
    return n1 == null ? n2 : n1.merge(n2);
  }

  private ImportMdRootSimplyStoredNode merge(ImportMdRootSimplyStoredNode n) {
    return new ImportMdRootSimplyStoredNode(
        parent, nodePropertyName, ReplaceSimplyStoredNode.ReplaceSimplyStoredNodeBuilder.merge(valueBuilder, n.valueBuilder));
  }

  /**
   * The property is looked up by nodePropertyName on the given parent node at build time.
   */
  public ReplaceSimplyStoredNode build(IMmdNode parentNode) {
    return valueBuilder.build(parentNode.getRequiredProperty(nodePropertyName));
  }

}

/*
 * Root import node stored in a database table. It wraps one ImportMdDataNode tree built from the
 * concrete type name, plus the parent reference and property name set later through Lombok
 * setters.
 */
package com.garnolor.one.metadata.db.impl.importing;

import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportReference;

import java.util.function.Consumer;

import lombok.Data;

@Data
class ImportMdRootDbTableNode implements ImportMdRootNode {

  ImportReference parent;
  String nodePropertyName;

  private final ImportMdDataNode dataNode;

  public ImportMdRootDbTableNode(String concreteTypeName) {
    this.dataNode = new ImportMdDataNode(concreteTypeName);
  }

  void forEachData(Consumer<? super ImportMdDataNode> dataNodeConsumer) {
    dataNode.forEachData(dataNodeConsumer);
  }

}

/*
 * Common view of import roots: the parent reference and the attaching property name.
 */
package com.garnolor.one.metadata.db.impl.importing;

import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportReference;

public interface ImportMdRootNode {

  ImportReference getParent();

  String getNodePropertyName();
}

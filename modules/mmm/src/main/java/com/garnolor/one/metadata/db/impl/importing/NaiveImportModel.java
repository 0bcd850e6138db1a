/*
 * Resolves import data and references against the IMmdModel supplied at construction, using its
 * required-lookup methods for concrete types and node paths.
 */
package com.garnolor.one.metadata.db.impl.importing;

import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportReference;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class NaiveImportModel {

	private final IMmdModel mmd;

	IMmdNodeInstance mmdOf(ImportMdRootDbTableNode rootNode) {
		// A root node's own node instance is found by resolving its parent reference's path and
		// then stepping into the embedded property named by the root node.
		IMmdNodeInstance nodeToBeImported = findLastChildNode(rootNode.getParent());
		return nodeToBeImported.traverseEmbeddedProperty(rootNode.getNodePropertyName());
	}

	IMmdNode findConcreteType(ImportMdDataNode data) {
		return mmd.getRequiredNode(data.getConcreteType());
	}

	IMmdNodeInstance findLastChildNode(ImportReference reference) {
		return mmd.getRequiredNodeInstance(reference.getNodePath());
	}
}

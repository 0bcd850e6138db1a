/*
 * Collects the root nodes of one import group in insertion order, keeping database-table nodes and
 * simply stored nodes in separate lists exposed through Lombok getters.
 */
package com.garnolor.one.metadata.db.impl.importing;

import java.util.LinkedList;
import java.util.List;

import lombok.Getter;

@Getter
public class NaiveImportGroup {
	private final List<ImportMdRootDbTableNode> dataToImport = new LinkedList<>();
	private final LinkedList<ImportMdRootSimplyStoredNode> simplyStoredDataToImport = new LinkedList<>();

	public void addDataToImport(ImportMdRootDbTableNode node) {
		this.dataToImport.add(node);
	}

	public void addSimplyStoredData(ImportMdRootSimplyStoredNode node) {
		this.simplyStoredDataToImport.add(node);
	}
}

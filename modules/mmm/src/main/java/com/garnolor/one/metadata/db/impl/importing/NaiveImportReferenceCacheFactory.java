/*
 * Builds caches that look up existing nodes named by import references. A lookup resolves the
 * reference's node path through NaiveImportModel and turns the reference into a filter via
 * NaiveImportSearch. It then asks NaiveImportTransaction for at most two matches: zero means not
 * found, and two mean the reference is ambiguous. checkReferenceType then decides whether a
 * missing node is an error.
 */
package com.garnolor.one.metadata.db.impl.importing;

import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.selector.Filter;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportNonUniqueReferencedNodeException;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportReference;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportReferredNodeUnavailableException;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.NoArgsConstructor;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class NaiveImportReferenceCacheFactory {

	private final NaiveImportModel naiveImportModel;

	private final NaiveImportSearch naiveImportSearch;

	private final NaiveImportTransaction naiveImportTransaction;

	NaiveImportReferenceCache newCache() {
		return new NaiveImportReferenceCache();
	}

	private IMdNode findNode(ImportReference reference) {
		if (reference.isNullReference()) {
			//minimize possible scope - check null references 'by hand'
			//everything else is treated as a reference
			return null;
		}

		IMmdNodeInstance root = naiveImportModel.findLastChildNode(reference);
		Filter filter = naiveImportSearch.toFilter(reference);

		//we must fail on at least two nodes
		List<IMdNode> result = naiveImportTransaction.getAtMostTwoNodes(root, filter);

		switch (result.size()) {
			case 0: return null;
			case 1: return result.get(0);
			default: throw new ImportNonUniqueReferencedNodeException(reference);
		}
	}

	/**
	 * A found node passes through unchanged. For a missing node, a mandatory reference throws and
	 * an optional one yields null.
	 */
	static IMdNode checkReferenceType(ImportReference reference, IMdNode node) {
		if (node == null) {
			ImportReference.ReferenceType type = reference.findReferenceType();
			switch (type) {
				case MANDATORY:
					throw new ImportReferredNodeUnavailableException(reference);
				case OPTIONAL:
					return null;
				default:
					throw new IllegalArgumentException("Unknown reference type" + type);
			}
		}
		return node;
	}

	/**
	 * This is an inner class, so each cache reaches the enclosing factory's model, search and
	 * transaction through findNode.
	 */
	@NoArgsConstructor
	class NaiveImportReferenceCache {

		/**
		 * Caches node searches by reference, including searches that found no node.
		 */
		private final Map<ImportReference, IMdNode> referenceCache = new HashMap<>();

		IMdNode findNodeByReference(ImportReference reference) {
			final IMdNode node;
			// containsKey is used instead of a null check on get, because a stored null records a
			// search that found nothing, and that search must not be repeated.
			if (referenceCache.containsKey(reference)) {
				node = referenceCache.get(reference);
			} else {
				node = findNode(reference);
				referenceCache.put(reference, node);
			}
			return node;
		}

		/**
		 * Empties the cache so later lookups query the transaction again.
		 */
		void clear() {
			referenceCache.clear();
		}
	}
}

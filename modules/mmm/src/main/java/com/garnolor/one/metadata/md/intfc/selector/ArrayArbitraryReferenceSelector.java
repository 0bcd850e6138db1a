/*
 * Holds the inputs for listing nodes reached through one property of a parent selection and
 * converts them into a list-nodes sub-selector. Instances come from the builder or the
 * package-private constructor, and every field is final.
 */
package com.garnolor.one.metadata.md.intfc.selector;

import com.garnolor.one.metadata.md.intfc.selector.concrete.ListNodesByParentAndPropertySelector;
import com.garnolor.one.metadata.md.intfc.transaction.result.TraversedParentLevelResult;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.experimental.FieldDefaults;

@FieldDefaults(level = AccessLevel.PRIVATE, makeFinal = true)
@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class ArrayArbitraryReferenceSelector {
	MetadataSelector parentSelector;
	IMmdProperty property;
	PagingRequest paging;
	TraversedParentLevelResult traversedParentLevelResult;

	public ListNodesByParentAndPropertySelector<?> toListNodesSubSelector() {
		// The parent derives the sub-selector from the property and traversal result. The parent's
		// version and this paging are then set on it, and paging left unset on the builder is
		// passed on as null.
		var subSelector = parentSelector.toListNodesSubSelector(property, traversedParentLevelResult);
		subSelector.version(parentSelector.getVersion());
		subSelector.paging(paging);
		return subSelector;
	}
}

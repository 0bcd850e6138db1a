package com.garnolor.one.metadata.md.intfc.selector;

import com.garnolor.one.metadata.md.intfc.transaction.result.TraversedParentLevelResult;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

import java.util.Set;

import lombok.AccessLevel;
import lombok.Value;
import lombok.experimental.Accessors;
import lombok.experimental.FieldDefaults;

/**
 * Immutable query value; fields are fixed once constructed and read through fluent accessors.
 */
@Value
@Accessors(fluent = true)
@FieldDefaults(level = AccessLevel.PRIVATE)
public class AssignedIdentitiesSelector {
	/**
	 * Find all @AssignedIdentitiesResult for this @rootSuperNode and its subnodes (based on package).
	 */
	IMmdNode rootSuperNode;
	/**
	 * Parent traversal result passed along with the root node to narrow the lookup.
	 */
	TraversedParentLevelResult traversedParentLevelResult;
	/**
	 * Consider only these nodeInstances of this @rootSuperNode.
	 */
	Set<IMmdNodeInstance> forNodeInstances;
	/**
	 * Whether identities without operation sets are included as well.
	 */
	boolean includeWithoutOperationSets;
}

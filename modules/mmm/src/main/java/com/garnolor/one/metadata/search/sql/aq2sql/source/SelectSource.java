/*
 * Immutable Lombok value that bundles a select input with its version requirement, stored
 * interpretation and the node type the select returns.
 */
package com.garnolor.one.metadata.search.sql.aq2sql.source;

import com.garnolor.one.metadata.md.intfc.selector.StoredInterpretation;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.search.sql.SourceNodesSelectInput;

import lombok.Value;

@Value
public class SelectSource {
	SourceNodesSelectInput select;
	VersionRequirement versionRequirement;
	StoredInterpretation storedInterpretation;
	IMmdNode typeOfSelect;
}

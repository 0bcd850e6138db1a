package com.garnolor.one.client.impl;

/**
 * Possible types of patch data for metadata node.
 */
public enum MdNodePatchKind {

	/**
	 * Kinds of change a patch can carry for one node.
	 */
	CREATE,
	UPDATE,
	DELETE,
	REPLACE
}

package com.garnolor.one.client.impl;

import com.garnolor.one.client.MmdProperty;

import lombok.Value;

/**
 * One ancestor of a node: its gid and the property of it that holds the path down to the node.
 */
@Value
public class MdAncestor {
	String gid;
	/**
	 * Equality compares gid and property, and property equality goes by name only.
	 */
	MmdProperty property;
}

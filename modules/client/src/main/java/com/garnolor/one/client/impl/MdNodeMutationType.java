/*
 * Builds mutation names by appending a suffix to the node name, so Item becomes ItemPublish.
 */
package com.garnolor.one.client.impl;

public enum MdNodeMutationType {

	PUBLISH("Publish"), DISCARD("Discard"), DELETE("Delete"), CREATE("Create"), UPDATE("Update");

	private final String suffix;

	MdNodeMutationType(String suffix) {
		this.suffix = suffix;
	}

	public String getTargetName(String nodeName) {
		return nodeName + suffix;
	}
}

/*
 * Immutable value, built by Lombok's @Value, that pairs a node id with its node instance and
 * concrete type.
 */
package com.garnolor.one.metadata.db.impl;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.node.IMdNodeInfo;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

import lombok.Value;

@Value
public class NodeInfo implements IMdNodeInfo {

	Id id;
	IMmdNodeInstance nodeInstance;
	IMmdNode concreteType;

}

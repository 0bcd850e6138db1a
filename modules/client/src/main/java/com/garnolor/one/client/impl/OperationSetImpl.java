/*
 * Immutable id and node pair; Lombok adds getters and a constructor whose @ConstructorProperties
 * lets java.beans-aware tools bind both names.
 */
package com.garnolor.one.client.impl;

import com.garnolor.one.client.OperationSet;

import java.beans.ConstructorProperties;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor(onConstructor_ = { @ConstructorProperties({ "id", "node" }) })
public class OperationSetImpl implements OperationSet {
	private final String id;
	private final String node;
}

/*
 * An immutable id with an optional hcn and Lombok-generated accessors and equality. toString
 * prints "a1", or "a1(7)" when hcn is 7.
 */
package com.garnolor.one.client.impl;

import com.garnolor.one.client.IdWithHcn;

import lombok.Data;

@Data
public class IdWithHcnImpl implements IdWithHcn {

	private final String id;
	private final Long hcn;

	public IdWithHcnImpl(String id) {
		this(id, null);
	}

	public IdWithHcnImpl(String id, Long hcn) {
		this.id = id;
		this.hcn = hcn;
	}

	@Override
	public String toString() {
		if (hcn == null) {
			return id.toString();
		}
		else {
			return id + "(" + hcn + ")";
		}
	}
}

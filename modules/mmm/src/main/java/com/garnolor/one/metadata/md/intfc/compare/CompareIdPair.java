/*
 * Specializes the generic left/right comparison pair to Id values for compared nodes.
 */
package com.garnolor.one.metadata.md.intfc.compare;

import com.garnolor.one.metadata.intfc.Id;

import lombok.ToString;

@ToString
public class CompareIdPair extends ComparedMdNodesPair.CompareObjectsPair<Id> {

	public CompareIdPair(Id left, Id right) {
		super(left, right);
	}
}

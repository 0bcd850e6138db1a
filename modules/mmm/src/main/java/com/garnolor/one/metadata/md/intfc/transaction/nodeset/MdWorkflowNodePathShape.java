package com.garnolor.one.metadata.md.intfc.transaction.nodeset;

/**
 * A mapping comprised of just a string name of a NodePath.
 */
public interface MdWorkflowNodePathShape {

	/**
	 * The name is a NodePath pattern, which MdWorkflowShape passes to NodePathFilter.
	 */
	String getName();

}

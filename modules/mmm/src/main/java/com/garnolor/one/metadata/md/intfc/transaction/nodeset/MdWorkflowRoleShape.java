package com.garnolor.one.metadata.md.intfc.transaction.nodeset;

import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.MdNodeShape;

/**
 * A mapping comprised of just a string name of a wildcarded user role.
 *
 */
public interface MdWorkflowRoleShape extends MdNodeShape {

	/**
	 * The name may be a wildcard pattern, a negation, or a placeholder such as $OWNER$.
	 */
	String getName();
}

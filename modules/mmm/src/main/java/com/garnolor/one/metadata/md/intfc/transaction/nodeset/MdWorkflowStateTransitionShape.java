/*
 * A transition out of a workflow state, pointing to a target state and carrying a display label.
 */
package com.garnolor.one.metadata.md.intfc.transaction.nodeset;

import com.garnolor.one.metadata.md.intfc.node.IMdProperty;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.MdNodeShape;
import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.annotation.FetchView;

/**
 * A shape of a possible transition between {@link MdWorkflowStateShape} nodes.
 */
public interface MdWorkflowStateTransitionShape extends MdNodeShape {

	IMdProperty propertyTargetState();

	/**
	 * Like getNextState, fetching the target switches to the recursion-breaking view, also when
	 * loaded under the validation view.
	 */
	@FetchView.FetchViews({
			@FetchView(switchView = MdWorkflowStateShape.RecursionBreakingView.class),
			@FetchView(value = MdWorkflowShape.ValidationView.class, switchView = MdWorkflowStateShape.RecursionBreakingView.class)})
	MdWorkflowStateShape getTargetState(VersionRequirement versionRequirement);

	String getDisplayName();
}

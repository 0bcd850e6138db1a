/*
 * Read-only view of a workflow node: its name, priority, initial, final and full list of states,
 * and the node paths it governs, which it turns into a path predicate.
 */
package com.garnolor.one.metadata.md.intfc.transaction.nodeset;

import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.intfc.NodePathFilter;
import com.garnolor.one.metadata.md.intfc.node.IMdProperty;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.md.intfc.selector.VersionType;
import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.MdNodeShape;
import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.annotation.FetchView;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * A shape for the {@code mdWorkflow} node.
 *
 */
public interface MdWorkflowShape extends MdNodeShape {

	String getName();
	Integer getPriority();

	/**
	 * Empty marker type used only as a fetch view key on state getters here and in the state and
	 * transition shapes.
	 */
	interface ValidationView {
	}

	@FetchView(ValidationView.class)
	MdWorkflowStateShape getInitState(VersionRequirement versionRequirement);

	@FetchView(ValidationView.class)
	MdWorkflowStateShape getFinalState(VersionRequirement versionRequirement);

	IMdProperty propertyInitState();
	IMdProperty propertyFinalState();

	@FetchView(ValidationView.class)
	List<MdWorkflowStateShape> getStates(VersionRequirement versionRequirement);

	List<MdWorkflowNodePathShape> getNodePaths(VersionRequirement versionRequirement);

	/**
	 * Reads node path names from the published version only and passes them with a null first
	 * argument to NodePathFilter.predicate, so draft edits to the paths do not change the result.
	 */
	default Predicate<NodePath> getNodePathPredicate() {
		return NodePathFilter.predicate(
				null,
				getNodePaths(VersionType.PUBLISHED).stream()
						.map(MdWorkflowNodePathShape::getName)
						.collect(Collectors.toList()));
	}
}

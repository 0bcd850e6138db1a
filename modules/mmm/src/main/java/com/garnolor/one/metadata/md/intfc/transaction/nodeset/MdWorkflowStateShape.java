/*
 * Read-only view of a workflow state: its names, next state, transitions and allowed user roles.
 * The published roles become a predicate over role strings, where two placeholders defer to
 * caller-supplied checks instead of pattern matching.
 */
package com.garnolor.one.metadata.md.intfc.transaction.nodeset;

import com.garnolor.one.metadata.intfc.PredicateBuilderUtils;
import com.garnolor.one.metadata.md.intfc.node.IMdProperty;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.md.intfc.selector.VersionType;
import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.MdNodeShape;
import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.annotation.FetchView;

import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import lombok.val;

/**
 * A shape for the {@code mdWorkflowState} node
 *
 */
public interface MdWorkflowStateShape extends MdNodeShape {

	/**
	 * A role entry equal to one of these is decided by the isOwner or isAssignee supplier rather
	 * than by regex.
	 */
	String OWNER_PLACEHOLDER_ROLE = "$OWNER$";
	String ASSIGNEE_PLACEHOLDER_ROLE = "$ASSIGNEE$";

	String getName();
	String getDisplayName();

	interface SimpleOnly {
	}

	interface RecursionBreakingView {
	}

	IMdProperty propertyNextState();

	@FetchView.FetchViews({
			@FetchView(switchView = RecursionBreakingView.class),
			@FetchView(value = MdWorkflowShape.ValidationView.class, switchView = RecursionBreakingView.class)})
	MdWorkflowStateShape getNextState(VersionRequirement versionRequirement);

	/**
	 * With no reference it returns null without fetching; a reference with an HCN reads the stored
	 * version, otherwise the published one.
	 */
	default MdWorkflowStateShape getNextState() {
		val ref = propertyNextState().getReferencedId();
		if (ref == null)
			return null;
		return getNextState(ref.getHcn() != null ? VersionType.STORED : VersionType.PUBLISHED);
	}

	List<MdWorkflowRoleShape> getUserRoles(VersionRequirement versionRequirement);

	@FetchView(MdWorkflowShape.ValidationView.class)
	List<MdWorkflowStateTransitionShape> getTransitions(VersionRequirement versionRequirement);

	/**
	 * Other entries match the whole role via String.matches, so admin.* accepts adminX but not
	 * xadmin; the suppliers run only when a placeholder entry is evaluated.
	 */
	default Predicate<String> getUserRolesAsPatternPredicate(Supplier<Boolean> isOwner, Supplier<Boolean> isAssignee) {
		val userRoles = getUserRolesAsStrings();
		return PredicateBuilderUtils.withNegations(userRoles, pattern -> role -> {
			if (OWNER_PLACEHOLDER_ROLE.equals(pattern)) {
				return isOwner.get();
			} else if (ASSIGNEE_PLACEHOLDER_ROLE.equals(pattern)) {
				return isAssignee.get();
			}
			return role.matches(pattern);
		});
	}

	default List<String> getUserRolesAsStrings() {
		return getUserRoles(VersionType.PUBLISHED).stream().map(MdWorkflowRoleShape::getName).collect(Collectors.toList());
	}

}

package com.garnolor.one.metadata.md.intfc.transaction.nodeset;

import com.garnolor.one.metadata.intfc.IdWithHcn;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.node.IMdProperty;
import com.garnolor.one.metadata.md.intfc.selector.ListResultSelector;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.md.intfc.selector.VersionType;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.MdNodeShape;
import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.NodeBuilder;
import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.annotation.WithBuilder;
import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.annotation.WithProperties;

import java.time.OffsetDateTime;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * A shape representing a nodeset node.
 * 
 */
@WithProperties(MdNodeSetShape.Properties.class)
@WithBuilder(MdNodeSetShape.Builder.class)
public interface MdNodeSetShape extends MdNodeShape {

	/**
	 * Property handles for the nodes collection and the action log collection of the node set.
	 */
	interface Properties {
		IMmdProperty propertyNodes();
		IMmdProperty propertyActionLogs();
	}

	/**
	* A summary of current state. Includes the state of the nodes set but does not include history.
	*
	*/
	String getSummary();
	void setSummary(String summary);

	/**
	* A subject service ID representing the user in charge of the nodes set.
	*
	* @param owner A subject service ID representing the user in charge of the nodes set.
	*/
	String getOwner();
	void setOwner(String owner);

	String SYSTEM_NODE_SETS_PROPERTY = "nodeSets";

	/**
	 * Resolves to the path system, then nodeSets: the collection that holds node sets.
	 */
	NodePath NODE_SETS_NODE_PATH = NodePath.root()
			.addProperty("system")
			.addProperty(SYSTEM_NODE_SETS_PROPERTY);

	/**
	 * Date when the node was published. Milliseconds from epoch.
	 */
	Long getPublishedAt();
	/**
	 * Stored as epoch milliseconds, unlike lastChangeAt, which is an OffsetDateTime.
	 */
	void setPublishedAt(Long publishedAt);

	OffsetDateTime getLastChangeAt();
	void setLastChangeAt(OffsetDateTime openedAt);

	/**
	 * Custom assigned roles. Extension of {@link MdWorkflowStateShape#getUserRoles(VersionRequirement)}.
	 */
	List<MdNodeSetAssigneeShape> getAssignees(VersionRequirement versionRequirement);
	void addAssignees(MdNodeSetAssigneeShape.Builder... assignees);

	default Set<String> getAssigneeRoles() {
		// Reads the STORED version of the assignees, so builders added earlier in the same
		// transaction are included.
		return getAssignees(VersionType.STORED).stream().map(MdNodeSetAssigneeShape::getName).collect(Collectors.toSet());
	}

	/**
	 * Current workflow managing the node set.
	 */
	MdWorkflowShape getWorkflow(VersionRequirement versionRequirement);
	void setWorkflow(IdWithHcn workflow);

	/**
	 * Current workflow state of the node set.
	 */
	MdWorkflowStateShape getWorkflowState(VersionRequirement versionRequirement);
	void setWorkflowState(IdWithHcn workflowState);
	IMdProperty propertyWorkflowState();

	ListResult<ArbitraryReferenceShape> getNodes(VersionRequirement versionRequirement, ListResultSelector selector);

	default List<ArbitraryReferenceShape> getNodes() {
		// Reads the draft where there is one and falls back to published, skipping total counts to
		// keep the query cheap.
		return getNodes(VersionType.DRAFT_OR_PUBLISHED, ListResultSelector.withoutCounts()).values();
	}

	default long countNodes() {
		// Requests counts only, so no node values are loaded.
		return getNodes(VersionType.DRAFT_OR_PUBLISHED, ListResultSelector.onlyCounts()).totalCount();
	}

	enum Status {
		NEW,
		TEMPORARY,
		REJECTED,
		IN_PROGRESS,
		PUBLISHED,
		CANCELED;

		public boolean isInProgress() {
			return this == IN_PROGRESS;
		}

		/**
		 * A resolved status is final: published, canceled or rejected. NEW and TEMPORARY are
		 * neither in progress nor resolved.
		 */
		public boolean isResolved() {
			return this == PUBLISHED || this == CANCELED || this == REJECTED;
		}
	}

	/**
	* Current status of the nodes set.
	*
	* @param status Current status of the nodes set.
	*/
	Status getStatus();
	void setStatus(Status status);

	interface Builder extends NodeBuilder.WithAlias<MdNodeSetShape, Builder> {
		Builder status(Status status);
		Builder owner(String owner);
		Builder summary(String summary);
		Builder lastChangeAt(OffsetDateTime lastChangeAt);

		/**
		 * Logs passed here are attached when the node set is built. This is how builders from
		 * ActionLogs reach the action log property.
		 */
		Builder actionLogs(ActionLogs.Log.Builder<?, ?>... logs);
	}

}

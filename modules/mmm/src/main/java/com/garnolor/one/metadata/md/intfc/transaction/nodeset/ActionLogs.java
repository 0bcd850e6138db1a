package com.garnolor.one.metadata.md.intfc.transaction.nodeset;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.IdWithHcn;
import com.garnolor.one.metadata.intfc.InternalUser;
import com.garnolor.one.metadata.md.intfc.transaction.MdCoreShapingTransaction;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.MdNodeShape;
import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.NodeBuilder;
import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.annotation.WithBuilder;

import java.time.OffsetDateTime;
import java.util.Map;
import java.util.function.Consumer;

import lombok.RequiredArgsConstructor;

/**
 * Class for creating {@link ActionLogs.Log}s
 */
@RequiredArgsConstructor
public class ActionLogs {

	private final MdCoreShapingTransaction transaction;
	private final IMmdModel mmdModel;

	public static final String MD_NODE_SET_COMMENTED_LOG = "mdNodeSetCommentedLog";

	/**
	 * Maps each log shape to the name of its metadata model node, which is how createLog and
	 * createLogBuilder find the node. A new Log subtype must be added here, because a missing
	 * entry hands null to getRequiredNode.
	 */
	public static final Map<Class<? extends Log>, String> LOG_CLASS_TO_NODE = Map.of(
			CreatedLog.class, "mdNodeSetCreatedLog",
			ProgressedLog.class, "mdNodeSetProgressedLog",
			RolledBackLog.class, "mdNodeSetRolledBackLog",
			NodesAddedLog.class, "mdNodeSetAddedNodesLog",
			NodesRemovedLog.class, "mdNodeSetRemovedNodesLog",
			CanceledLog.class, "mdNodeSetCanceledLog",
			CommentedLog.class, MD_NODE_SET_COMMENTED_LOG
	);

	/**
	 * Creates a new {@link CreatedLog} by assigning it an aliasId of a current {@link MdNodeSetShape}. The caller's
	 * responsibility is to assign the log to a proper action log property of {@link MdNodeSetShape}.
	 * <p>prototype: {@code nodeset/mdNodeSetCreatedLog}</p>
	 *
	 * @param user responsible for this action
	 */
	public Log.Builder<CreatedLog, ?> createdLogBuilder(InternalUser user) {
		// No extra fields are set here, so the builder carries only the timestamp and user. The
		// caller adds an alias or comment before use.
		return createLogBuilder(CreatedLog.Builder.class, CreatedLog.class, user, logShape -> {});
	}

	/**
	 * Creates a new {@link ProgressedLog} by assigning it an aliasId of a current {@link MdNodeSetShape}. The caller's
	 * responsibility is to assign the log to a proper action log property of {@link MdNodeSetShape}.
	 * <p>prototype: {@code nodeset/mdNodeSetProgressedLog}</p>
	 *
	 * @param user responsible for this action
	 * @param comment positive comment to the action
	 * @param fromStateId ID + HCN of the orginal workflow state
	 * @param toStateId ID + HCN of the resulting workflow state
	 */
	public ProgressedLog progressedLog(InternalUser user, String comment, IdWithHcn fromStateId, IdWithHcn toStateId) {
		// Both state references are stored as given, with no check that a transition from
		// fromStateId to toStateId exists.
		return createLog(ProgressedLog.class, user, logShape -> {
			logShape.setComment(comment);
			logShape.setFromState(fromStateId);
			logShape.setToState(toStateId);
		});
	}

	/**
	 * Creates a new {@link RolledBackLog} by assigning it an aliasId of a current {@link MdNodeSetShape}. The caller's
	 * responsibility is to assign the log to a proper action log property of {@link MdNodeSetShape}.
	 * <p>prototype: {@code nodeset/mdNodeSetRolledBackLog}</p>
	 *
	 * @param user responsible for this action
	 * @param comment negative comment to the action
	 * @param fromStateId ID + HCN of the orginal workflow state
	 * @param toStateId ID + HCN of the resulting workflow state
	 */
	public RolledBackLog rolledBack(InternalUser user, String comment, IdWithHcn fromStateId, IdWithHcn toStateId) {
		return createLog(RolledBackLog.class, user, logShape -> {
			logShape.setComment(comment);
			logShape.setFromState(fromStateId);
			logShape.setToState(toStateId);
		});
	}

	/**
	 * Creates a new {@link NodesAddedLog} by assigning it an aliasId of a current {@link MdNodeSetShape}. The caller's
	 * responsibility is to assign the log to a proper action log property of {@link MdNodeSetShape}.
	 * <p>prototype: {@code nodeset/mdNodeSetAddedNodesLog}</p>
	 *
	 * @param user responsible for this action
	 * @param comment optional comment
	 */
	public NodesAddedLog nodesAdded(InternalUser user, String comment) {
		return createLog(NodesAddedLog.class, user, logShape -> logShape.setComment(comment));
	}

	/**
	 * Creates a new NodeSetRemovedLog by assigning it an aliasId of a current {@link MdNodeSetShape}. The caller's
	 * responsibility is to assign the log to a proper action log property of {@link MdNodeSetShape}.
	 * <p>prototype: {@code nodeset/mdNodeSetRemovedNodesLog}</p>
	 *
	 * @param user responsible for this action
	 * @param comment optional comment
	 */
	public NodesRemovedLog nodesRemoved(InternalUser user, String comment) {
		return createLog(NodesRemovedLog.class, user, logShape -> logShape.setComment(comment));
	}

	/**
	 * Creates a new {@link CanceledLog} by assigning it an aliasId of a current {@link MdNodeSetShape}. The caller's
	 * responsibility is to assign the log to a proper action log property of {@link MdNodeSetShape}.
	 * <p>prototype: {@code nodeset/mdNodeSetCanceledLog}</p>
	 *
	 * @param user responsible for this action
	 * @param comment optional comment
	 */
	public CanceledLog canceled(InternalUser user, String comment) {
		return createLog(CanceledLog.class, user, logShape -> logShape.setComment(comment));
	}

	/**
	 * Creates a new {@link CommentedLog} builder. The caller's
	 * responsibility is to assign the log to a proper action log property of {@link MdNodeSetShape}.
	 * <p>prototype: {@code nodeset/mdNodeSetCommentedLog}</p>
	 *
	 * @param user responsible for this action
	 * @param comment positive comment to the action
	 * @param aliasId representing the alias object, where the log should assigned
	 */
	public Log.Builder<CreatedLog, ?> commented(InternalUser user, String comment, Id aliasId) {
		// The builder is created for CommentedLog, but it is returned typed as a CreatedLog
		// builder because of the declared return type. The alias is set here rather than by the
		// caller.
		return createLogBuilder(CommentedLog.Builder.class, CommentedLog.class, user, logShape ->  {
			logShape.comment(comment);
			logShape.withAlias(aliasId);
		});
	}

	/**
	 * Creates the log node inside the current transaction, stamps it with the current time and the
	 * user's descriptor, then applies the caller's setters. Because the consumer runs last, it can
	 * overwrite the timestamp or user.
	 */
	private <T extends Log> T createLog(Class<T> logShape, InternalUser user, Consumer<T> logConsumer) {
		T log = transaction.createNode(logShape, mmdModel.getRequiredNode(LOG_CLASS_TO_NODE.get(logShape)));
		log.setTimestamp(OffsetDateTime.now());
		log.setUser(user.getDescriptor());
		logConsumer.accept(log);
		return log;
	}

	/**
	 * This is the builder counterpart of createLog, with the same ordering: timestamp and user are
	 * set first, and then the consumer may override them.
	 */
	private <T extends Log, B extends Log.Builder<T, B>> B createLogBuilder(Class<B> builderShape, Class<T> logShape, InternalUser user, Consumer<B> builder) {
		B log = transaction.createBuilder(builderShape, mmdModel.getRequiredNode(LOG_CLASS_TO_NODE.get(logShape)));
		log.timestamp(OffsetDateTime.now());
		log.user(user.getDescriptor());
		builder.accept(log);
		return log;
	}

	/**
	 * Description of a NodeSet history event
	 *
	 */
	public interface Log extends MdNodeShape {

		/**
		 * Description of the history event
		 *
		 * @param comment Description of the history event
		 */
		void setComment(String comment);
		/**
		 * May be null for the logs where the comment is documented as optional.
		 */
		String getComment();

		/**
		 * When the history event occured
		 *
		 * @param timestamp When the history event occured
		 */
		void setTimestamp(OffsetDateTime timestamp);
		OffsetDateTime getTimestamp();


		/**
		 * Who triggered this history event
		 */
		String getUser();
		void setUser(String user);

		/**
		 * The self-typed B lets chained calls such as comment, timestamp and user return the
		 * concrete builder type.
		 */
		interface Builder<T extends Log, B extends Builder<T, B>> extends NodeBuilder.WithAlias<T, B> {

			B comment(String comment);
			B timestamp(OffsetDateTime timestamp);
			B user(String user);
		}
	}

	/**
	 * The parent type for logs that record a workflow move. Each state is stored with its HCN, so
	 * the log keeps pointing at the exact version of the state.
	 */
	interface StateChangedLog extends Log {

		void setFromState(IdWithHcn fromState);
		void setToState(IdWithHcn toState);
	}

	/**
	 * Only CreatedLog and CommentedLog have builders, which is why they are produced through
	 * createLogBuilder instead of createLog.
	 */
	@WithBuilder(Log.Builder.class)
	interface CreatedLog extends Log {

	}

	@WithBuilder(Log.Builder.class)
	interface CommentedLog extends Log {

	}

	interface ProgressedLog extends StateChangedLog {

	}

	interface RolledBackLog extends StateChangedLog {

	}

	interface NodesRemovedLog extends Log {

	}

	interface NodesAddedLog extends Log {

	}

	interface CanceledLog extends Log {

	}

}

package com.garnolor.one.metadata.md.intfc.transaction.nodeset;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.MdNodeCoordinate;

import java.util.Set;

/**
 * Represents a session of work on a {@link MdNodeSetShape}.
 */
public interface MdNodeSet {

  MdNodeSetShape getNode();

  /**
   * Adds to the set the nodes matched by the filters, and records the description.
   */
  void addNodes(String description, Set<NodeSelectionFilter> nodes);

  void removeNodes(String description, Set<NodeSelectionFilter> nodePathMatchers);

  /**
   * Takes node coordinates rather than filters. As the name says, the session is canceled if the
   * set ends up with no nodes.
   */
  void removeNodesAndCancelIfEmpty(String description, Set<MdNodeCoordinate> ownNodesToMatch);

  /**
   * Returns the compare session id together with the common parent coordinate that the compare UI
   * needs.
   */
  MdNodeSetCompareSessionInfo compare();

  /**
   * Progress current workflow state if comment is positive.
   * If progressed to final state, prepare it for publish.
   */
  void progressWorkflow(String comment);

  /**
   * Switch workflow back to some state in history.
   */
  void rollbackWorkflow(String comment);

  /**
   * Cancel current session.
   */
  void cancel(String comment);

  /**
   * Adds comment to this nodeset. Does not require state transition.
   */
  void addComment(Id id, String comment);

}

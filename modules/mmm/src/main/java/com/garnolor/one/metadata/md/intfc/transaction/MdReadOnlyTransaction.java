package com.garnolor.one.metadata.md.intfc.transaction;

/**
 * <p>
 * Transaction to read versioned metadata.
 * <p>
 * Map of methods:
 * <pre>
 * - root node access  -: {@link #getRootNodeSelector()}
 * - get arbitrary node from address                  -: {@link #getNode(NodeSelector)}
 * - get child nodes    -: {@link #getSubNodes(SingleNodesSelector)}
 * - get parent node    -: {@link #getParent(IMdNode, VersionRequirement)}
 * - get inverse reference nodes                      -: {@link #getArbitraryReference(SingleArbitraryReferenceSelector)}
 * - select nodes based on type and properties (filter) -: {@link #getNodesByTypeSelector(TypeRequest)}
 * </pre>
 */
public interface MdReadOnlyTransaction extends MdReadOnlyCoreTransaction, MdReadOnlyShapingTransaction {

}

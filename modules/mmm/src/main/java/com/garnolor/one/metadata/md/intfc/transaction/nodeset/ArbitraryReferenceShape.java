package com.garnolor.one.metadata.md.intfc.transaction.nodeset;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.MdNodeShape;

/**
 * A record in a {@link MdNodeSetShape#propertyNodes()} collection.
 *
 */
public interface ArbitraryReferenceShape extends MdNodeShape {

	/**
	 * The soft-referenced node.
	 *
	 * @param referencedNodePath The soft-referenced node.
	 */
	void setReferencedNodePath(NodePath referencedNodePath);
	/**
	 * A path reference that is not tied to a node id.
	 */
	NodePath getReferencedNodePath();

	/**
	 * The hard reference.
	 *
	 * @param referencedId The hard reference.
	 */
	void setReferencedId(Id referencedId);
	/**
	 * Refers to the node by id, unlike the path-based reference above.
	 */
	Id getReferencedId();

	/**
	 * The optional HCN of the {@link #setReferencedId(Id) hard reference}.
	 *
	 * @param referencedHcn The optional HCN of the {@link #setReferencedId(Id) hard reference}.
	 */
	void setReferencedHcn(Long referencedHcn);
	/**
	 * A null HCN means the hard reference carries no particular version.
	 */
	Long getReferencedHcn();

}

/*
 * Node set operations on a transaction: create a named set from a compare session id, look a set
 * up by id or by shape, and start a comparison of a set that returns its compare session info.
 */
package com.garnolor.one.metadata.md.intfc.transaction;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.MdNodeSet;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.MdNodeSetCompareSessionInfo;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.MdNodeSetShape;

public interface MdNodeSetTransaction {

    Id createNodeSet(String name, Id compareSessionId);

    MdNodeSet getNodeSet(Id id);

    MdNodeSet getNodeSet(MdNodeSetShape shape);

    MdNodeSetCompareSessionInfo compare(MdNodeSet nodeSet);
}

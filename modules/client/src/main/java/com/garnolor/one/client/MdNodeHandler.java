/*
 * Chooses the MdNode for a given version string from an array of MdNodeBase candidates.
 */
package com.garnolor.one.client;

import com.garnolor.one.client.impl.MdNodeBase;

public interface MdNodeHandler {
    MdNode getNodeForState(String version, MdNodeBase[] md);
}

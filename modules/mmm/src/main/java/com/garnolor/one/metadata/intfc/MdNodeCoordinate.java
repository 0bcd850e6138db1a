/*
 * Identifies node data by node instance and Id; of builds the shared implementation with a null
 * history change number.
 */
package com.garnolor.one.metadata.intfc;

import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

public interface MdNodeCoordinate {

    IMmdNodeInstance getNodeInstance();

    Id getId();

    static MdNodeCoordinate of(IMmdNodeInstance nodeInstance, Id id) {
        return MdNodeCoordinateWithHcnImpl.of(nodeInstance, id, null);
    }
}

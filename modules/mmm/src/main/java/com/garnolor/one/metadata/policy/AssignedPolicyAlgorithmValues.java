/*
 * Contract pairing a node's type coordinate with the policy algorithm values assigned to it.
 */
package com.garnolor.one.metadata.policy;

import com.garnolor.one.metadata.intfc.MdNodeTypeCoordinate;

public interface AssignedPolicyAlgorithmValues {

    MdNodeTypeCoordinate coordinate();

    PolicyAlgorithmValues values();
}

package com.garnolor.one.metadata.md.intfc.transaction;

import com.garnolor.one.metadata.md.intfc.node.IMdNodeInfo;
import com.garnolor.one.metadata.md.intfc.validations.MdNodeConstraintViolation;

import java.util.Collection;

/**
 * Interface that helps find violations in the metadata graph.
 */
public interface IMdConstraintViolations {
    /**
     * Function that returns all the constraint violations concerning a particular node.
     * <p>
     * If the violation also concerns the related nodes, the returned list contains links for these nodes (recursively) – for example, in
     * the case of referential integrity constraint violations regarding the properties of related nodes.
     *
     * @param nodeInfo md node info for which are the violations found
     * @return all constraint violations for the node
     */
    Collection<MdNodeConstraintViolation> constraintViolations(IMdNodeInfo nodeInfo);
}

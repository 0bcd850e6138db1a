package com.garnolor.one.metadata.md.intfc.compare.selector;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.selector.general.AbstractListSelector;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

/**
 * Compare selector with filters given as left/right pairs, one value per compare side.
 */
public interface CompareNodesSelector<S extends CompareNodesSelector<S>> extends CompareMetadataSelector<S>, AbstractListSelector<S> {
    /**
     * Each setter returns the self type S, so calls can be chained on the concrete selector.
     */
    S setIdFilter(Id leftDepotId, Id rightDepotId);

    S setParentIdFilter(Id leftParentId, Id rightParentId);
    /**
     * Unlike the id filters, this filter takes one value shared by both sides.
     */
    S setNodeInstanceFilter(IMmdNodeInstance nodeInstance);

    /**
     * Id on left side to filter for
     * @return id on left side to filter for
     */
    Id getLeftIdFilter();

    /**
     * Id on right side to filter for
     * @return id on right side to filter for
     */
    Id getRightIdFilter();

    /**
     * Parent id on left side to filter for
     * @return parent id on left side to filter for
     */
    Id getLeftParentIdFilter();

    /**
     * Parent id on right side to filter for
     * @return parent id on right side to filter for
     */
    Id getRightParentIdFilter();

    /**
     * Node instance to filter for
     * @return node instance to filter for
     */
    IMmdNodeInstance getNodeInstanceFilter();
}

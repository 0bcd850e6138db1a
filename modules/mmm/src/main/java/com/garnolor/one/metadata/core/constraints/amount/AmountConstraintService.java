/*
 * Counts a root node's children reached through one property; the amount validator compares this
 * count against its bounds.
 */
package com.garnolor.one.metadata.core.constraints.amount;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyTransaction;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

public interface AmountConstraintService {
    Long getChildrenCount(MdReadOnlyTransaction tx, Id rootId, IMmdNode rootNode, IMmdProperty property);
}

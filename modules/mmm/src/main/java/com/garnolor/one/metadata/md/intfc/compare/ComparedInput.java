/*
 * Pairs one type request with a left and a right id set. Both selectors are built from the same
 * type request, so both sides query the same node type, each under its own version and filter.
 */
package com.garnolor.one.metadata.md.intfc.compare;

import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.md.intfc.selector.general.NodesSelector;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
public class ComparedInput {

	@Getter
	private final TypeRequest typeRequest;
	private final ComparedIdsSet left;
	private final ComparedIdsSet right;

	public NodesSelector<?> createLeftSelector(IMdTransaction tran) {
		return left.createSelector(tran, typeRequest);
	}

	public NodesSelector<?> createRightSelector(IMdTransaction tran) {
		return right.createSelector(tran, typeRequest);
	}

	/**
	 * This is the same root super node that ComparedIdsSet uses to scope its id condition.
	 */
	public IMmdNode getNode() {
		return typeRequest.getRootSuperNode();
	}

    public VersionRequirement getLeftVersion() {
        return left.getVersion();
    }

    public VersionRequirement getRightVersion() {
        return right.getVersion();
    }
}

/*
 * Adds an optional history change number to a node coordinate; both factories delegate to the
 * package-private value class, and stripHcn converts back to a plain coordinate.
 */
package com.garnolor.one.metadata.intfc;

import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public interface MdNodeCoordinateWithHcn extends MdNodeCoordinate {

    HistoryChange.HistoryChangeNumber getHcn();

    static MdNodeCoordinateWithHcn of(@Nonnull IMmdNodeInstance nodeInstance, @Nonnull Id id) {
        // Leaves the history change number null.
        return of(nodeInstance, id, null);
    }

    static MdNodeCoordinateWithHcn of(@Nonnull IMmdNodeInstance nodeInstance, @Nonnull Id id, @Nullable HistoryChange.HistoryChangeNumber hcn) {
        return MdNodeCoordinateWithHcnImpl.of(nodeInstance, id, hcn);
    }

    default MdNodeCoordinate stripHcn() {
        // Builds a new coordinate with the same node instance and Id and a null history change
        // number.
        return MdNodeCoordinate.of(this.getNodeInstance(), this.getId());
    }
}

/*
 * Lombok value class behind both coordinate interfaces, with getters, equality and a static of
 * factory that rejects a null node instance or Id.
 */
package com.garnolor.one.metadata.intfc;

import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

import javax.annotation.Nullable;

import lombok.NonNull;
import lombok.Value;

@Value(staticConstructor = "of")
class MdNodeCoordinateWithHcnImpl implements MdNodeCoordinateWithHcn {

    @NonNull IMmdNodeInstance nodeInstance;
    @NonNull Id id;
    @Nullable HistoryChange.HistoryChangeNumber hcn;

}

/*
 * Immutable holder for an optional set of node instances, read through the fluent accessor
 * forNodeInstances(); the set may be null.
 */
package com.garnolor.one.metadata.md.intfc.selector;

import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

import java.util.Set;

import javax.annotation.Nullable;

import lombok.Value;
import lombok.experimental.Accessors;

@Value
@Accessors(fluent = true)
public class OperationSetSelector {
    
    @Nullable
    Set<IMmdNodeInstance> forNodeInstances;
    
}

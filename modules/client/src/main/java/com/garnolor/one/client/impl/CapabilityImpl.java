/*
 * Holds a capability's name and its operation sets; Lombok generates the constructor taking them
 * in that order, and the getter returns the stored list itself.
 */
package com.garnolor.one.client.impl;

import com.garnolor.one.client.Capability;
import com.garnolor.one.client.OperationSet;

import java.util.List;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class CapabilityImpl implements Capability {

    private final String name;
    private final List<OperationSet> operationSets;

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public List<OperationSet> getOperationSets() {
        return this.operationSets;
    }
}

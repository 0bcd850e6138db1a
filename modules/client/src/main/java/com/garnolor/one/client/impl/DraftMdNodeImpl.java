/*
 * Represents a draft version by delegating to a wrapped MdNodeBase, returning null for both the
 * username and the constraint violations.
 */
package com.garnolor.one.client.impl;

import com.garnolor.one.client.ConstraintsViolations;
import com.garnolor.one.client.DraftMdNode;

/**
 * Data representing a draft version.
 */
public class DraftMdNodeImpl extends MdNodeDelegate implements DraftMdNode {

    protected DraftMdNodeImpl(MdNodeBase base) {
        super(base);
    }

    @Override
    public String getUsername() {
        return null;
    }

    @Override
    public ConstraintsViolations violations() {
        return null;
    }
}

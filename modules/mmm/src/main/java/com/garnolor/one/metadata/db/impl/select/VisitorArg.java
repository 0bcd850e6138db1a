package com.garnolor.one.metadata.db.impl.select;

import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import lombok.Value;

/**
 * Argument of the select composing visitors: the property through which the level is reached from its child
 * level (null on the requested level), the nesting depth (used in aliases) and what the select must provide.
 */
@Value
public class VisitorArg {
    IMmdProperty property;
    int depth;
    SelectMode mode;

    /**
     * The argument for the parent level reached through the property: one level deeper, joined to the child.
     */
    public VisitorArg next(IMmdProperty property) {
        // The result is always in JOIN mode, whatever this argument's mode is, and it carries the
        // given property rather than this one.
        return new VisitorArg(property, depth + 1, SelectMode.JOIN);
    }
}

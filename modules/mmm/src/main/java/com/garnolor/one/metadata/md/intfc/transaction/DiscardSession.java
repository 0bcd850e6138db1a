/*
 * Each discard call returns a session, so calls chain over node instances and their draft ids;
 * perform then runs them together and returns a DiscardResult.
 */
package com.garnolor.one.metadata.md.intfc.transaction;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

import java.util.Collection;
import java.util.List;

/**
 * Combining multiple discards and draft deletes into one operation.
 */
public interface DiscardSession {

    DiscardSession discard(IMmdNodeInstance type, Collection<Id> drafts);

    /**
     * List.of copies the varargs, so a null id throws NullPointerException here.
     */
    default DiscardSession discard(IMmdNodeInstance type, Id... drafts) {
        return discard(type, List.of(drafts));
    }

    DiscardResult perform();
}

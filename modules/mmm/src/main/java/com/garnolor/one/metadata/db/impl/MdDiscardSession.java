/*
 * Collects draft ids to discard, grouped by node instance, and hands the whole batch to the
 * MdDataDiscarder supplied at construction when perform is called.
 */
package com.garnolor.one.metadata.db.impl;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.transaction.DiscardResult;
import com.garnolor.one.metadata.md.intfc.transaction.DiscardSession;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
class MdDiscardSession implements DiscardSession {

    private final Map<IMmdNodeInstance, Collection<Id>> toDiscard = new HashMap<>();
    private final MdDataDiscarder discarder;

    /**
     * Ids for the same type accumulate across calls in a HashSet, so a repeated id is kept once;
     * returning this allows chained calls.
     */
    public DiscardSession discard(IMmdNodeInstance type, Collection<Id> drafts) {
        toDiscard.computeIfAbsent(type, v -> new HashSet<>()).addAll(drafts);
        return this;
    }

    @Override
    public DiscardResult perform() {
        // With nothing queued the discarder is not called and a new DiscardResult is returned; the
        // queued map is handed over directly and not cleared, so a second perform passes the same
        // entries again.
        if (!toDiscard.isEmpty()) {
            return discarder.execute(toDiscard);
        }
        return new DiscardResult();
    }

    interface MdDataDiscarder {
        DiscardResult execute(Map<IMmdNodeInstance, Collection<Id>> toDiscard);
    }

}

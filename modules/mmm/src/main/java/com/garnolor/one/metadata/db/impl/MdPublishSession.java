/*
 * Groups draft ids by node instance and publishes them all in one MdDataPublisher call. Ids are
 * collected into a HashSet per instance, so repeats are dropped, and neither instances nor ids
 * keep insertion order.
 */
package com.garnolor.one.metadata.db.impl;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.transaction.PublishResult;
import com.garnolor.one.metadata.md.intfc.transaction.PublishSession;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
class MdPublishSession implements PublishSession {

    private final Map<IMmdNodeInstance, Collection<Id>> toPublish = new HashMap<>();
    private final MdDataPublisher publisher;

    @Override
    public PublishSession publish(IMmdNodeInstance nodeInstance, Collection<Id> drafts) {
        toPublish.computeIfAbsent(nodeInstance, v -> new HashSet<>())
                .addAll(drafts);
        return this;
    }

    @Override
    public PublishResult perform() {
        // An empty session returns PublishResult(null) without calling the publisher. A publish
        // call with an empty drafts collection still adds an entry, so in that case the publisher
        // is called.
        if (toPublish.isEmpty()) {
            return new PublishResult(null);
        }
        // The publisher receives this map itself, with its per-instance sets.
        return publisher.execute(toPublish);
    }

    interface MdDataPublisher {

        PublishResult execute(Map<IMmdNodeInstance, Collection<Id>> toPublish);
    }
}

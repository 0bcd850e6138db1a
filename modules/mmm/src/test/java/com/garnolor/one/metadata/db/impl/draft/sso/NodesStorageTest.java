package com.garnolor.one.metadata.db.impl.draft.sso;

import static org.assertj.core.api.Assertions.assertThat;

import com.garnolor.one.metadata.db.impl.UId;
import com.garnolor.one.metadata.intfc.Id;

import org.junit.jupiter.api.Test;

/**
 * The in-memory draft storage keeps its id and parent indexes in step when nodes are deleted.
 */
class NodesStorageTest {

    @Test
    void deletingANodeWhoseParentHasNoBucketLeavesTheStorageUnchanged() {
        NodesStorage storage = new NodesStorage(null);
        Id parentId = UId.RandomUIdFactory.INSTANCE.newId();

        // This node was never added, and its parent has no bucket. The delete must not fail, and
        // both the id index and the parent index must stay empty.
        storage.delete(new MemoryNode(null, UId.RandomUIdFactory.INSTANCE.newId(), parentId, null, null));

        assertThat(storage.getAllNodes()).isEmpty();
        assertThat(storage.getAllNodesByParentId(parentId)).isEmpty();
    }
}

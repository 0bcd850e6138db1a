/*
 * Builds an in-memory draft with an outer node and a child node that is marked for deletion. It
 * then runs one forced value update on the child through the handler and expects the child's
 * change type to turn from DELETE into CHANGE. The node type and instance are mocks. The type
 * claims to have every property and lists only the name property as inherited, and traversing the
 * children property leads back to the same instance. That lets the update find the child without a
 * real model.
 */
package com.garnolor.one.metadata.db.impl.draft.sso;

import static org.assertj.core.api.Assertions.assertThat;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.RETURNS_DEEP_STUBS;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.garnolor.one.metadata.db.impl.UId;
import com.garnolor.one.metadata.eventsystem.DomainEventPublisher;
import com.garnolor.one.metadata.intfc.Change;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.node.ChangeType;
import com.garnolor.one.metadata.md.intfc.node.VirtualPermissions;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

/**
 * Edits of a simply stored value in the draft, applied in memory.
 */
class NormalMemoryDraftHandlerTest {

    @Test
    void updatingANodeMarkedForDeletionWithARealChangeMakesItAChangeDraft() {
        IMmdProperty children = mock(IMmdProperty.class);
        // Deep stubs let the handler call chained getters on the name property without stubbing
        // each link.
        IMmdProperty name = mock(IMmdProperty.class, RETURNS_DEEP_STUBS);
        IMmdNode type = mock(IMmdNode.class);
        when(type.hasProperty(any(), any())).thenReturn(true);
        // thenAnswer builds a fresh stream on every call, because a stream can be consumed only
        // once and the handler may ask for the properties more than once.
        when(type.getProperties(IMmdNode.PropertySource.INHERITED)).thenAnswer(i -> Stream.of(name));
        IMmdNodeInstance instance = mock(IMmdNodeInstance.class);
        when(instance.traverseEmbeddedProperty(children)).thenReturn(instance);

        NodesStorage draft = new NodesStorage(null);
        Id outerId = UId.RandomUIdFactory.INSTANCE.newId();
        Id childId = UId.RandomUIdFactory.INSTANCE.newId();
        // The outer node goes in first, so the child's parent id, outerId, refers to a node
        // already in the draft.
        draft.upsert(new MemoryNode(null, outerId, null, instance, type));
        MemoryNode child = new MemoryNode(mock(VirtualPermissions.class), childId, outerId, instance, type);
        // Every property is populated with null, so the forced value "renamed" differs from what
        // the child holds and counts as a real change.
        child.populateProperties(p -> null, p -> null);
        child.setChangeType(ChangeType.DELETE);
        draft.upsert(child);

        // The update addresses the child by its old id under the children property, and its nested
        // UpdateValue is forced.
        new NormalMemoryDraftHandler(null, true, mock(DomainEventPublisher.class), draft, null, mock(Change.class))
                .processOperation(List.of(EditOperations.UpdateNode.builder().property(children).oldId(childId)
                        .childOperation(EditOperations.UpdateValue.builder().property(name).forced(true).value("renamed").build()).build()));

        assertThat(child.getChangeType()).isEqualTo(ChangeType.CHANGE);
    }
}

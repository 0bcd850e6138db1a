package com.garnolor.one.metadata.core.config.workflow;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.garnolor.one.metadata.md.intfc.IMdModel;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.TransactionStateContext;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

/**
 * The workflows cache reloads after a workflow publication completes, including one that completes
 * while a reload is running.
 */
class MdWorkflowsCacheTest {

    @Test
    @SuppressWarnings("unchecked")
    void publicationCompletingDuringReloadTriggersAnotherReload() {
        IMdModel mdModel = mock(IMdModel.class);
        MdWorkflowsCache cache = new MdWorkflowsCache(mdModel, mock(IMmdModel.class));
        TransactionStateContext<AtomicBoolean> publication =
                new TransactionStateContext<>(mock(IMdTransaction.class), () -> new AtomicBoolean(true));
        // the first load sees the older data while a publication commits; later loads are quiet
        doAnswer(invocation -> {
            // Completing the publication from inside the first load marks the data that load read
            // as already outdated.
            cache.afterCompletion(publication);
            return null;
        }).doNothing().when(mdModel).runInTransaction(any(Consumer.class), any());

        cache.getCachedWorkflowAndPatterns();
        cache.getCachedWorkflowAndPatterns();
        cache.getCachedWorkflowAndPatterns();

        // The first call loads, and the second reloads because of the publication during the first
        // load. The third finds the cache current. One load would mean stale data was kept; three
        // would mean the cache never settles.
        verify(mdModel, times(2)).runInTransaction(any(Consumer.class), any());
    }
}

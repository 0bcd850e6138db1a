/*
 * Converts a node version's history markers and last-change record into FutureFetch values. Each
 * requirements object decides whether the author is looked up through a batched user fetch or
 * built straight from the author string. Deferred lookups are registered in the shared
 * RequirementsToFetch under a requirements key, so lookups with an equal key share one queue and
 * their futures complete when that queue runs. Null requirements and null data are kept apart:
 * missing requirements usually yield no future at all, while missing data yields a future
 * completed with null.
 */
package com.garnolor.one.metadata.fetch;

import com.garnolor.one.metadata.intfc.Change;
import com.garnolor.one.metadata.intfc.HistoryChange;
import com.garnolor.one.metadata.md.intfc.node.ChangeType;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.users.UsersManagement;

import java.util.concurrent.CompletableFuture;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class NodeVersionChangeHelper {

    /**
     * Shared registry of batched fetch queues; the same instance is used by the node version
     * helper, so history, user and node lookups end up in one batch.
     */
    private final RequirementsToFetch requirementsToFetch;

    ChangeType getChangeType(IMdNode nodeVersion) {
        return nodeVersion.getChangeType();
    }

    CompletableFuture<FutureFetch.HistoryChange> toCompletedHistoryChange(
            HistoryChange historyChange,
            FetchRequirements.VersionRequirements.HistoryRequirements requirements
    ) {
        // Null requirements mean the field was not requested, so no future is returned; a
        // requested but absent change instead gets a future completed with null.
        if (requirements == null) {
            return null;
        }
        if (historyChange == null) {
            return CompletableFuture.completedFuture(null);
        }
        // The author is registered or built now, even though the enclosing future is already
        // complete; only the author future may still be pending.
        CompletableFuture<UsersManagement.User> userFuture = toUserFuture(historyChange.getAuthor(), requirements.isWithAuthor());
        return CompletableFuture.completedFuture(FutureFetch.HistoryChange.builder()
                .hcn(historyChange.getHistoryChangeNumber())
                .timestamp(historyChange.getTimestamp())
                .author(userFuture)
                .build());
    }

    /**
     * Works from a bare change number: without requirements it returns only the number, with no
     * timestamp or author and no fetch queued. With requirements, the number is queued under the
     * requirements object itself, so every call with equal requirements adds to the same queue.
     */
    CompletableFuture<FutureFetch.HistoryChange> toHistoryChange(
            HistoryChange.HistoryChangeNumber historyChangeNumber,
            FetchRequirements.VersionRequirements.HistoryRequirements requirements
    ) {
        if (historyChangeNumber == null) {
            return CompletableFuture.completedFuture(null);
        }
        if (requirements == null) {
            return CompletableFuture.completedFuture(FutureFetch.HistoryChange.builder()
                    .hcn(historyChangeNumber)
                    .build());
        }
        var historyChangesToFetch = requirementsToFetch.addToFetch(requirements, ()-> ToFetch.voidSelector(requirements));
        return historyChangesToFetch.add(historyChangeNumber);
    }

    /**
     * Synchronous counterpart of toCompletedHistoryChange that returns the value itself and yields
     * null when either argument is null.
     */
    FutureFetch.HistoryChange toHistoryChange(
            HistoryChange historyChange,
            FetchRequirements.VersionRequirements.HistoryRequirements requirements
    ) {
        if (requirements == null || historyChange == null) {
            return null;
        }
        CompletableFuture<UsersManagement.User> userFuture = toUserFuture(historyChange.getAuthor(), requirements.isWithAuthor());
        return FutureFetch.HistoryChange.builder()
                .hcn(historyChange.getHistoryChangeNumber())
                .timestamp(historyChange.getTimestamp())
                .author(userFuture)
                .build();
    }

    CompletableFuture<FutureFetch.Change> toChange(
            Change change,
            FetchRequirements.VersionRequirements.ChangeRequirements requirements
    ) {
        // Same null contract as toCompletedHistoryChange, but the result carries no change number.
        if (requirements == null) {
            return null;
        }
        if (change == null) {
            return CompletableFuture.completedFuture(null);
        }
        CompletableFuture<UsersManagement.User> userFuture = toUserFuture(change.getAuthor(), requirements.isWithAuthor());
        return CompletableFuture.completedFuture(FutureFetch.Change.builder()
                .timestamp(change.getTimestamp())
                .author(userFuture)
                .build());
    }

    /**
     * With withAuthor true, every author goes into the one queue keyed by
     * UserFetcher.UserRequirements.REQUIREMENTS, so users from all nodes are resolved in one
     * batch; otherwise a User is built from the descriptor string without any lookup.
     */
    private CompletableFuture<UsersManagement.User> toUserFuture(String author, boolean withAuthor) {
        CompletableFuture<UsersManagement.User> userFuture;
        if (withAuthor) {
            var usersToFetch = requirementsToFetch.addToFetch(UserFetcher.UserRequirements.REQUIREMENTS, () -> ToFetch.voidSelector(UserFetcher.UserRequirements.REQUIREMENTS));
            userFuture = usersToFetch.add(author);
        } else {
            userFuture = CompletableFuture.completedFuture(UserFetcher.createUserFromDescriptor(author));
        }
        return userFuture;
    }

}

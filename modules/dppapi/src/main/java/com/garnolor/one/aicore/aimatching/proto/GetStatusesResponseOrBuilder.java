package com.garnolor.one.aicore.aimatching.proto;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Read-only view shared by the message and its Builder, so code can read matching_states from
 * either without building. The message returns its immutable list directly; the Builder returns a
 * read-only view or the field builder's list.
 */
public interface GetStatusesResponseOrBuilder extends
        // @@protoc_insertion_point(interface_extends:garnolor.aicore.ai_matching.GetStatusesResponse)
        MessageOrBuilder {
    /**
     * <pre>
     * Status of requested objects
     * </pre>
     *
     * <code>repeated .garnolor.aicore.ai_matching.StatusMessage matching_states = 1;</code>
     */
    List<StatusMessage>
    getMatchingStatesList();
    /**
     * <pre>
     * Status of requested objects
     * </pre>
     *
     * <code>repeated .garnolor.aicore.ai_matching.StatusMessage matching_states = 1;</code>
     */
    StatusMessage getMatchingStates(int index);
    /**
     * <pre>
     * Status of requested objects
     * </pre>
     *
     * <code>repeated .garnolor.aicore.ai_matching.StatusMessage matching_states = 1;</code>
     */
    int getMatchingStatesCount();
    /**
     * <pre>
     * Status of requested objects
     * </pre>
     *
     * <code>repeated .garnolor.aicore.ai_matching.StatusMessage matching_states = 1;</code>
     */
    List<? extends StatusMessageOrBuilder>
    getMatchingStatesOrBuilderList();
    /**
     * <pre>
     * Status of requested objects
     * </pre>
     *
     * <code>repeated .garnolor.aicore.ai_matching.StatusMessage matching_states = 1;</code>
     */
    StatusMessageOrBuilder getMatchingStatesOrBuilder(
            int index);
}

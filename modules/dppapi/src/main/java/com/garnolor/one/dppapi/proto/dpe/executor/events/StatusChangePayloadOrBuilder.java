/*
 * Declares the read accessors shared by StatusChangePayload and its Builder, so callers can read
 * either one alike.
 */
package com.garnolor.one.dppapi.proto.dpe.executor.events;

import com.google.protobuf.MessageOrBuilder;

/**
 * Each status has two readers: the Value form returns the raw number, and the enum form maps it to
 * a constant.
 */
public interface StatusChangePayloadOrBuilder extends
        // @@protoc_insertion_point(interface_extends:garnolor.dppapi.dpe.executor.events.StatusChangePayload)
        MessageOrBuilder {

    /**
     * <code>.garnolor.dppapi.dpe.executor.JobStatus oldStatus = 1;</code>
     */
    int getOldStatusValue();
    /**
     * <code>.garnolor.dppapi.dpe.executor.JobStatus oldStatus = 1;</code>
     */
    com.garnolor.one.dppapi.proto.dpe.executor.JobStatus getOldStatus();

    /**
     * <code>.garnolor.dppapi.dpe.executor.JobStatus newStatus = 2;</code>
     */
    int getNewStatusValue();
    /**
     * <code>.garnolor.dppapi.dpe.executor.JobStatus newStatus = 2;</code>
     */
    com.garnolor.one.dppapi.proto.dpe.executor.JobStatus getNewStatus();

    /**
     * <code>bool resultsAvailable = 3;</code>
     */
    boolean getResultsAvailable();
}

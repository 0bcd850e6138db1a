package com.garnolor.one.dppapi.proto.dpm.executor.events;

/**
 * Read access shared by JobEventResponse and its builder. Unset strings read as empty, unset
 * eventNumber reads as 0, and hasAt and hasEventPayload tell whether the message fields are
 * present.
 */
public interface JobEventResponseOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

    /**
     * <code>int64 eventNumber = 1;</code>
     * @return The eventNumber.
     */
    long getEventNumber();

    /**
     * <code>string jobId = 2;</code>
     * @return The jobId.
     */
    java.lang.String getJobId();
    /**
     * <code>string jobId = 2;</code>
     * @return The bytes for jobId.
     */
    com.google.protobuf.ByteString
    getJobIdBytes();

    /**
     * <code>.google.protobuf.Timestamp at = 3;</code>
     * @return Whether the at field is set.
     */
    boolean hasAt();
    /**
     * <code>.google.protobuf.Timestamp at = 3;</code>
     * @return The at.
     */
    com.google.protobuf.Timestamp getAt();
    /**
     * <code>.google.protobuf.Timestamp at = 3;</code>
     */
    com.google.protobuf.TimestampOrBuilder getAtOrBuilder();

    /**
     * <code>.garnolor.dppapi.dpm.executor.events.JobEventType type = 4;</code>
     * @return The enum numeric value on the wire for type.
     */
    int getTypeValue();
    /**
     * <code>.garnolor.dppapi.dpm.executor.events.JobEventType type = 4;</code>
     * @return The type.
     */
    com.garnolor.one.dppapi.proto.dpm.executor.events.JobEventType getType();

    /**
     * <code>.google.protobuf.Any eventPayload = 5;</code>
     * @return Whether the eventPayload field is set.
     */
    boolean hasEventPayload();
    /**
     * <code>.google.protobuf.Any eventPayload = 5;</code>
     * @return The eventPayload.
     */
    com.google.protobuf.Any getEventPayload();
    /**
     * <code>.google.protobuf.Any eventPayload = 5;</code>
     */
    com.google.protobuf.AnyOrBuilder getEventPayloadOrBuilder();

    /**
     * <code>string explanation = 6;</code>
     * @return The explanation.
     */
    java.lang.String getExplanation();
    /**
     * <code>string explanation = 6;</code>
     * @return The bytes for explanation.
     */
    com.google.protobuf.ByteString
    getExplanationBytes();
}

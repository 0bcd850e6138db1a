/*
 * Holds one job status change as an immutable protobuf message with three fields: the old and new
 * job status, kept as raw enum numbers, and a results-available flag. Bytes come in through the
 * static parseFrom family, which all route through PARSER into the private stream constructor.
 * Values go out through writeTo, and getSerializedSize and hashCode cache their results in
 * inherited memo fields, which works because an instance never changes after construction. New
 * instances are filled in the nested Builder, whose buildPartial copies its fields into a fresh
 * message. A status equal to UNKNOWN's number and a false flag are left off the wire.
 */
package com.garnolor.one.dppapi.proto.dpe.executor.events;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

/**
 * Protobuf type {@code garnolor.dppapi.dpe.executor.events.StatusChangePayload}
 */
public  final class StatusChangePayload extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:garnolor.dppapi.dpe.executor.events.StatusChangePayload)
        StatusChangePayloadOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use StatusChangePayload.newBuilder() to construct.
    private StatusChangePayload(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }
    /**
     * Starts both statuses at number 0 and the flag at false; DEFAULT_INSTANCE, newInstance and
     * the parsing constructor all begin here.
     */
    private StatusChangePayload() {
        oldStatus_ = 0;
        newStatus_ = 0;
    }

    @Override
    protected Object newInstance(
            UnusedPrivateParameter unused) {
        return new StatusChangePayload();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }
    private StatusChangePayload(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Running the no-arg constructor first means any field absent from the input reads back as
        // 0 or false.
        this();
        // Fails fast on a null registry rather than partway through reading.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            // Reads tags until the input ends (readTag returns 0) or parseUnknownField reports an
            // end-group tag.
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                // A tag is the field number shifted left by 3, ORed with the wire type; all three
                // fields use varint type 0, so field 1 gives 8, field 2 gives 16 and field 3 gives
                // 24. Any other tag, including a known field sent with another wire type, goes to
                // default and is kept as an unknown field.
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        if (!parseUnknownField(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // If a field appears more than once, each case overwrites the earlier value,
                    // so the last one read wins.
                    case 8: {
                        int rawValue = input.readEnum();

                        // The raw number is stored without checking it against JobStatus, so
                        // numbers the enum lacks survive parsing and are written back unchanged;
                        // getOldStatus reports them as UNRECOGNIZED.
                        oldStatus_ = rawValue;
                        break;
                    }
                    case 16: {
                        int rawValue = input.readEnum();

                        newStatus_ = rawValue;
                        break;
                    }
                    case 24: {

                        resultsAvailable_ = input.readBool();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled instance so a caller such as Builder.mergeFrom can keep
            // the fields read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Wraps other I/O failures so this constructor only ever throws
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so an unfinished message still carries the unknown
            // fields gathered so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
    getDescriptor() {
        // Backs reflection over this type, and hashCode mixes its hash in.
        return com.garnolor.one.dppapi.proto.dpe.executor.events.ExecutorDpeEvents.internal_static_garnolor_dppapi_dpe_executor_events_StatusChangePayload_descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // The accessor table is set up on first use, then reused for reflective get and set calls.
        return com.garnolor.one.dppapi.proto.dpe.executor.events.ExecutorDpeEvents.internal_static_garnolor_dppapi_dpe_executor_events_StatusChangePayload_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        com.garnolor.one.dppapi.proto.dpe.executor.events.StatusChangePayload.class, com.garnolor.one.dppapi.proto.dpe.executor.events.StatusChangePayload.Builder.class);
    }

    /**
     * Field numbers match the parsing tags: 1 shifted left by 3 is tag 8.
     */
    public static final int OLDSTATUS_FIELD_NUMBER = 1;
    /**
     * Raw wire number, not validated against JobStatus.
     */
    private int oldStatus_;
    /**
     * <code>.garnolor.dppapi.dpe.executor.JobStatus oldStatus = 1;</code>
     */
    @Override
    public int getOldStatusValue() {
        return oldStatus_;
    }
    /**
     * <code>.garnolor.dppapi.dpe.executor.JobStatus oldStatus = 1;</code>
     */
    @Override
    public com.garnolor.one.dppapi.proto.dpe.executor.JobStatus getOldStatus() {
        @SuppressWarnings("deprecation")
        com.garnolor.one.dppapi.proto.dpe.executor.JobStatus result = com.garnolor.one.dppapi.proto.dpe.executor.JobStatus.valueOf(oldStatus_);
        // valueOf returns null for a number with no constant, which maps to UNRECOGNIZED;
        // getOldStatusValue still returns the raw number in that case.
        return result == null ? com.garnolor.one.dppapi.proto.dpe.executor.JobStatus.UNRECOGNIZED : result;
    }

    public static final int NEWSTATUS_FIELD_NUMBER = 2;
    private int newStatus_;
    /**
     * <code>.garnolor.dppapi.dpe.executor.JobStatus newStatus = 2;</code>
     */
    @Override
    public int getNewStatusValue() {
        return newStatus_;
    }
    /**
     * <code>.garnolor.dppapi.dpe.executor.JobStatus newStatus = 2;</code>
     */
    @Override
    public com.garnolor.one.dppapi.proto.dpe.executor.JobStatus getNewStatus() {
        @SuppressWarnings("deprecation")
        com.garnolor.one.dppapi.proto.dpe.executor.JobStatus result = com.garnolor.one.dppapi.proto.dpe.executor.JobStatus.valueOf(newStatus_);
        // Same mapping as getOldStatus: a number with no constant reads as UNRECOGNIZED here,
        // while getNewStatusValue returns it unchanged.
        return result == null ? com.garnolor.one.dppapi.proto.dpe.executor.JobStatus.UNRECOGNIZED : result;
    }

    public static final int RESULTSAVAILABLE_FIELD_NUMBER = 3;
    /**
     * False when the field was absent from the input.
     */
    private boolean resultsAvailable_;
    /**
     * <code>bool resultsAvailable = 3;</code>
     */
    @Override
    public boolean getResultsAvailable() {
        return resultsAvailable_;
    }

    /**
     * -1 means not yet computed, 0 means false, 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // With no required fields to check, the first call caches 1 and every later call returns
        // true.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fields are written in field-number order; a status equal to UNKNOWN's number is left
        // out.
        if (oldStatus_ != com.garnolor.one.dppapi.proto.dpe.executor.JobStatus.UNKNOWN.getNumber()) {
            output.writeEnum(1, oldStatus_);
        }
        if (newStatus_ != com.garnolor.one.dppapi.proto.dpe.executor.JobStatus.UNKNOWN.getNumber()) {
            output.writeEnum(2, newStatus_);
        }
        // A false flag is omitted, so readers see the same false default.
        if (resultsAvailable_ != false) {
            output.writeBool(3, resultsAvailable_);
        }
        // Unknown fields go after the known ones, so data this type does not recognize survives a
        // parse and write round trip.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 marks the size as not yet computed; caching holds because the fields never change
        // after construction.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (oldStatus_ != com.garnolor.one.dppapi.proto.dpe.executor.JobStatus.UNKNOWN.getNumber()) {
            // For example, a raw status of 2 costs one tag byte plus one varint byte, 2 bytes in
            // all; a true flag likewise adds 2.
            size += CodedOutputStream
                    .computeEnumSize(1, oldStatus_);
        }
        if (newStatus_ != com.garnolor.one.dppapi.proto.dpe.executor.JobStatus.UNKNOWN.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(2, newStatus_);
        }
        if (resultsAvailable_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(3, resultsAvailable_);
        }
        // Must stay in step with writeTo, field for field, because callers size buffers and length
        // prefixes from this number.
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        // Identity shortcut before any field is compared.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof com.garnolor.one.dppapi.proto.dpe.executor.events.StatusChangePayload)) {
            // Objects of other types go to the parent class's comparison.
            return super.equals(obj);
        }
        com.garnolor.one.dppapi.proto.dpe.executor.events.StatusChangePayload other = (com.garnolor.one.dppapi.proto.dpe.executor.events.StatusChangePayload) obj;

        // Raw numbers are compared, so two unrecognized statuses are equal only when their numbers
        // match.
        if (oldStatus_ != other.oldStatus_) return false;
        if (newStatus_ != other.newStatus_) return false;
        if (getResultsAvailable()
                != other.getResultsAvailable()) return false;
        // Unknown fields count too, so two messages with the same known fields but different extra
        // data are not equal.
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 0 means not computed yet, so a hash that really comes out 0 is recomputed on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Each field adds its field number and then its value under different multipliers, so
        // equal values in different fields weigh differently; int overflow simply wraps.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + OLDSTATUS_FIELD_NUMBER;
        hash = (53 * hash) + oldStatus_;
        hash = (37 * hash) + NEWSTATUS_FIELD_NUMBER;
        hash = (53 * hash) + newStatus_;
        hash = (37 * hash) + RESULTSAVAILABLE_FIELD_NUMBER;
        // Internal.hashBoolean maps true and false to two fixed ints.
        hash = (53 * hash) + Internal.hashBoolean(
                getResultsAvailable());
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static com.garnolor.one.dppapi.proto.dpe.executor.events.StatusChangePayload parseFrom(
            java.nio.ByteBuffer data)
            throws InvalidProtocolBufferException {
        // Every parseFrom overload delegates to PARSER, which runs the private stream constructor;
        // the byte-based forms throw InvalidProtocolBufferException on malformed data.
        return PARSER.parseFrom(data);
    }
    public static com.garnolor.one.dppapi.proto.dpe.executor.events.StatusChangePayload parseFrom(
            java.nio.ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.garnolor.one.dppapi.proto.dpe.executor.events.StatusChangePayload parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static com.garnolor.one.dppapi.proto.dpe.executor.events.StatusChangePayload parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.garnolor.one.dppapi.proto.dpe.executor.events.StatusChangePayload parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static com.garnolor.one.dppapi.proto.dpe.executor.events.StatusChangePayload parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.garnolor.one.dppapi.proto.dpe.executor.events.StatusChangePayload parseFrom(InputStream input)
            throws IOException {
        // Stream-based forms go through parseWithIOException, so read failures reach the caller as
        // IOException.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static com.garnolor.one.dppapi.proto.dpe.executor.events.StatusChangePayload parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static com.garnolor.one.dppapi.proto.dpe.executor.events.StatusChangePayload parseDelimitedFrom(InputStream input)
            throws IOException {
        // Reads a varint length prefix first and then exactly that many bytes, so several messages
        // can sit back to back in one stream.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static com.garnolor.one.dppapi.proto.dpe.executor.events.StatusChangePayload parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static com.garnolor.one.dppapi.proto.dpe.executor.events.StatusChangePayload parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static com.garnolor.one.dppapi.proto.dpe.executor.events.StatusChangePayload parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
        // Builders start from the default instance, so every field begins at 0 or false.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(com.garnolor.one.dppapi.proto.dpe.executor.events.StatusChangePayload prototype) {
        // Copies only the prototype's non-default fields, as the typed mergeFrom does.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        // Merging from the default instance would copy nothing, so that case skips the merge.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // The parent lets the builder report edits to an enclosing builder through onChanged.
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Protobuf type {@code garnolor.dppapi.dpe.executor.events.StatusChangePayload}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:garnolor.dppapi.dpe.executor.events.StatusChangePayload)
            com.garnolor.one.dppapi.proto.dpe.executor.events.StatusChangePayloadOrBuilder {
        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            return com.garnolor.one.dppapi.proto.dpe.executor.events.ExecutorDpeEvents.internal_static_garnolor_dppapi_dpe_executor_events_StatusChangePayload_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return com.garnolor.one.dppapi.proto.dpe.executor.events.ExecutorDpeEvents.internal_static_garnolor_dppapi_dpe_executor_events_StatusChangePayload_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            com.garnolor.one.dppapi.proto.dpe.executor.events.StatusChangePayload.class, com.garnolor.one.dppapi.proto.dpe.executor.events.StatusChangePayload.Builder.class);
        }

        // Construct using com.garnolor.one.dppapi.proto.dpe.executor.events.StatusChangePayload.newBuilder()
        private Builder() {
            // The type has no message-valued fields, so there are no nested builders to create.
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
            if (com.google.protobuf.GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }
        @Override
        public Builder clear() {
            // super.clear drops the unknown fields; the lines after it reset each field to the
            // same defaults as the message's no-arg constructor.
            super.clear();
            oldStatus_ = 0;

            newStatus_ = 0;

            resultsAvailable_ = false;

            return this;
        }

        @Override
        public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
            return com.garnolor.one.dppapi.proto.dpe.executor.events.ExecutorDpeEvents.internal_static_garnolor_dppapi_dpe_executor_events_StatusChangePayload_descriptor;
        }

        @Override
        public com.garnolor.one.dppapi.proto.dpe.executor.events.StatusChangePayload getDefaultInstanceForType() {
            return com.garnolor.one.dppapi.proto.dpe.executor.events.StatusChangePayload.getDefaultInstance();
        }

        @Override
        public com.garnolor.one.dppapi.proto.dpe.executor.events.StatusChangePayload build() {
            // Because isInitialized always returns true for this type, the exception path below is
            // never taken.
            com.garnolor.one.dppapi.proto.dpe.executor.events.StatusChangePayload result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public com.garnolor.one.dppapi.proto.dpe.executor.events.StatusChangePayload buildPartial() {
            // Fields are copied by value, so later setter calls on this builder do not change the
            // returned message.
            com.garnolor.one.dppapi.proto.dpe.executor.events.StatusChangePayload result = new com.garnolor.one.dppapi.proto.dpe.executor.events.StatusChangePayload(this);
            result.oldStatus_ = oldStatus_;
            result.newStatus_ = newStatus_;
            result.resultsAvailable_ = resultsAvailable_;
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            // Every field is a primitive, so the clone's fields are independent of this builder's.
            return (Builder) super.clone();
        }
        @Override
        public Builder setField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            // These reflective overrides only narrow the return type to Builder so that calls can
            // be chained.
            return (Builder) super.setField(field, value);
        }
        @Override
        public Builder clearField(
                com.google.protobuf.Descriptors.FieldDescriptor field) {
            return (Builder) super.clearField(field);
        }
        @Override
        public Builder clearOneof(
                com.google.protobuf.Descriptors.OneofDescriptor oneof) {
            return (Builder) super.clearOneof(oneof);
        }
        @Override
        public Builder setRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                int index, Object value) {
            return (Builder) super.setRepeatedField(field, index, value);
        }
        @Override
        public Builder addRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }
        @Override
        public Builder mergeFrom(com.google.protobuf.Message other) {
            // A StatusChangePayload takes the typed path; any other message is merged reflectively
            // by the parent.
            if (other instanceof com.garnolor.one.dppapi.proto.dpe.executor.events.StatusChangePayload) {
                return mergeFrom((com.garnolor.one.dppapi.proto.dpe.executor.events.StatusChangePayload)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(com.garnolor.one.dppapi.proto.dpe.executor.events.StatusChangePayload other) {
            // The default instance holds only defaults, so merging it is skipped.
            if (other == com.garnolor.one.dppapi.proto.dpe.executor.events.StatusChangePayload.getDefaultInstance()) return this;
            // Only non-zero values are copied, so a merge never resets a field: a builder holding
            // 3 keeps 3 when other holds 0, and takes 5 when other holds 5.
            if (other.oldStatus_ != 0) {
                setOldStatusValue(other.getOldStatusValue());
            }
            if (other.newStatus_ != 0) {
                setNewStatusValue(other.getNewStatusValue());
            }
            // A false flag in other leaves this builder's flag as it was.
            if (other.getResultsAvailable() != false) {
                setResultsAvailable(other.getResultsAvailable());
            }
            this.mergeUnknownFields(other.unknownFields);
            // Tells any parent builder that this one changed.
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // No required fields, so a builder is always ready to build.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            com.garnolor.one.dppapi.proto.dpe.executor.events.StatusChangePayload parsedMessage = null;
            try {
                // parsePartialFrom skips the initialization check; it does not matter here because
                // this type has no required fields.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // Recovers whatever was read before the failure.
                parsedMessage = (com.garnolor.one.dppapi.proto.dpe.executor.events.StatusChangePayload) e.getUnfinishedMessage();
                // Rethrows the underlying IOException if one caused the failure, otherwise the
                // parse exception itself.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    // Runs before the exception leaves, so the builder keeps the fields read
                    // before an error.
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Builder copies of the message fields, starting at the same defaults.
         */
        private int oldStatus_ = 0;
        /**
         * <code>.garnolor.dppapi.dpe.executor.JobStatus oldStatus = 1;</code>
         */
        @Override
        public int getOldStatusValue() {
            return oldStatus_;
        }
        /**
         * <code>.garnolor.dppapi.dpe.executor.JobStatus oldStatus = 1;</code>
         */
        public Builder setOldStatusValue(int value) {
            // Accepts any int, including numbers JobStatus has no constant for.
            oldStatus_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>.garnolor.dppapi.dpe.executor.JobStatus oldStatus = 1;</code>
         */
        @Override
        public com.garnolor.one.dppapi.proto.dpe.executor.JobStatus getOldStatus() {
            @SuppressWarnings("deprecation")
            com.garnolor.one.dppapi.proto.dpe.executor.JobStatus result = com.garnolor.one.dppapi.proto.dpe.executor.JobStatus.valueOf(oldStatus_);
            return result == null ? com.garnolor.one.dppapi.proto.dpe.executor.JobStatus.UNRECOGNIZED : result;
        }
        /**
         * <code>.garnolor.dppapi.dpe.executor.JobStatus oldStatus = 1;</code>
         */
        public Builder setOldStatus(com.garnolor.one.dppapi.proto.dpe.executor.JobStatus value) {
            // Rejects null, then stores the constant's number.
            if (value == null) {
                throw new NullPointerException();
            }

            oldStatus_ = value.getNumber();
            onChanged();
            return this;
        }
        /**
         * <code>.garnolor.dppapi.dpe.executor.JobStatus oldStatus = 1;</code>
         */
        public Builder clearOldStatus() {

            // Resets to number 0, the same value the no-arg constructor gives.
            oldStatus_ = 0;
            onChanged();
            return this;
        }

        private int newStatus_ = 0;
        /**
         * <code>.garnolor.dppapi.dpe.executor.JobStatus newStatus = 2;</code>
         */
        @Override
        public int getNewStatusValue() {
            return newStatus_;
        }
        /**
         * <code>.garnolor.dppapi.dpe.executor.JobStatus newStatus = 2;</code>
         */
        public Builder setNewStatusValue(int value) {
            // Accepts any int unchecked, like setOldStatusValue.
            newStatus_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>.garnolor.dppapi.dpe.executor.JobStatus newStatus = 2;</code>
         */
        @Override
        public com.garnolor.one.dppapi.proto.dpe.executor.JobStatus getNewStatus() {
            @SuppressWarnings("deprecation")
            com.garnolor.one.dppapi.proto.dpe.executor.JobStatus result = com.garnolor.one.dppapi.proto.dpe.executor.JobStatus.valueOf(newStatus_);
            return result == null ? com.garnolor.one.dppapi.proto.dpe.executor.JobStatus.UNRECOGNIZED : result;
        }
        /**
         * <code>.garnolor.dppapi.dpe.executor.JobStatus newStatus = 2;</code>
         */
        public Builder setNewStatus(com.garnolor.one.dppapi.proto.dpe.executor.JobStatus value) {
            // Rejects null, then stores the constant's number.
            if (value == null) {
                throw new NullPointerException();
            }

            newStatus_ = value.getNumber();
            onChanged();
            return this;
        }
        /**
         * <code>.garnolor.dppapi.dpe.executor.JobStatus newStatus = 2;</code>
         */
        public Builder clearNewStatus() {

            newStatus_ = 0;
            onChanged();
            return this;
        }

        /**
         * False until set or merged.
         */
        private boolean resultsAvailable_ ;
        /**
         * <code>bool resultsAvailable = 3;</code>
         */
        @Override
        public boolean getResultsAvailable() {
            return resultsAvailable_;
        }
        /**
         * <code>bool resultsAvailable = 3;</code>
         */
        public Builder setResultsAvailable(boolean value) {

            // Stores the value as given; build copies it into the message.
            resultsAvailable_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>bool resultsAvailable = 3;</code>
         */
        public Builder clearResultsAvailable() {

            resultsAvailable_ = false;
            onChanged();
            return this;
        }
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Overridden only to declare the method final with Builder as its return type.
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }


        // @@protoc_insertion_point(builder_scope:garnolor.dppapi.dpe.executor.events.StatusChangePayload)
    }

    // @@protoc_insertion_point(class_scope:garnolor.dppapi.dpe.executor.events.StatusChangePayload)
    private static final com.garnolor.one.dppapi.proto.dpe.executor.events.StatusChangePayload DEFAULT_INSTANCE;
    static {
        // Built with the no-arg constructor, so it holds only defaults; it is shared by
        // getDefaultInstance, newBuilder and the merge shortcuts.
        DEFAULT_INSTANCE = new com.garnolor.one.dppapi.proto.dpe.executor.events.StatusChangePayload();
    }

    public static com.garnolor.one.dppapi.proto.dpe.executor.events.StatusChangePayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<StatusChangePayload>
            PARSER = new AbstractParser<StatusChangePayload>() {
        @Override
        public StatusChangePayload parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // All parsing funnels into the private stream constructor.
            return new StatusChangePayload(input, extensionRegistry);
        }
    };

    public static Parser<StatusChangePayload> parser() {
        // Exposes the same shared parser as getParserForType.
        return PARSER;
    }

    @Override
    public Parser<StatusChangePayload> getParserForType() {
        return PARSER;
    }

    @Override
    public com.garnolor.one.dppapi.proto.dpe.executor.events.StatusChangePayload getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}

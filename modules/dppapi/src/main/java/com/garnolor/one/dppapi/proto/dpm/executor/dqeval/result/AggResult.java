/*
 * Holds one aggregation result as an immutable protocol buffer message: a string aggId (field 1),
 * a map from string keys to 64-bit counts (field 3), a 64-bit total count (field 4) and a 32-bit
 * rule count (field 5). Bytes come in through the static parseFrom overloads, which all route to
 * PARSER and from there to the private parsing constructor that reads tags until end of input.
 * Values are set on the nested Builder. Its buildPartial hands its map to the new message and
 * freezes it, so the builder copies the map before changing it again. writeTo and
 * getSerializedSize skip default scalars, and the size and hash are cached because the message
 * never changes.
 */
package com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Map;

public  final class AggResult extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:garnolor.dppapi.dpm.executor.dqeval.result.AggResult)
        AggResultOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use AggResult.newBuilder() to construct.
    private AggResult(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }
    private AggResult() {
        // The empty string is the default for aggId. results_ stays null here, and
        // internalGetResults stands in an empty map for it.
        aggId_ = "";
    }

    @Override
    protected Object newInstance(
            UnusedPrivateParameter unused) {
        // Returns a fresh message with every field at its default, without sharing state with this
        // one.
        return new AggResult();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        // Holds the tags that the parsing constructor did not recognise, so writeTo can emit them
        // again unchanged.
        return this.unknownFields;
    }
    /**
     * Parsing constructor behind PARSER. It reads one tag at a time and stores each known field.
     * If the same field repeats, the last scalar wins, while map entries accumulate.
     */
    private AggResult(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected up front, before any bytes are read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Bit 0x1 records whether results_ was created during this parse. The first map entry
        // allocates the map, and later entries reuse it.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag is the field number shifted left by three, ORed with the wire type;
                // readTag returns 0 at end of input, which ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unrecognised tags are kept in unknownFields. A false return means an
                        // end-group tag was read, which also stops this message.
                        if (!parseUnknownField(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // 10 = (1 << 3) | 2, i.e. field 1 sent as length-delimited bytes.
                    case 10: {
                        // Bytes that are not valid UTF-8 make this throw
                        // InvalidProtocolBufferException instead of producing a mangled string.
                        String s = input.readStringRequireUtf8();

                        aggId_ = s;
                        break;
                    }
                    // 26 = (3 << 3) | 2: each map entry arrives as its own length-delimited
                    // submessage carrying a key and a value.
                    case 26: {
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                            results_ = MapField.newMapField(
                                    ResultsDefaultEntryHolder.defaultEntry);
                            mutable_bitField0_ |= 0x00000001;
                        }
                        MapEntry<String, Long>
                                results__ = input.readMessage(
                                ResultsDefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistry);

                        // A key seen twice keeps the value from the later entry, because put
                        // replaces the earlier one.
                        results_.getMutableMap().put(
                                results__.getKey(), results__.getValue());
                        break;
                    }
                    // 32 = (4 << 3) | 0, a varint; negative values take ten bytes on the wire.
                    case 32: {

                        totalCount_ = input.readInt64();
                        break;
                    }
                    // 40 = (5 << 3) | 0, a varint read as a 32-bit signed int.
                    case 40: {

                        ruleCount_ = input.readInt32();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message rides on the exception, so Builder.mergeFrom can still
            // merge whatever was read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Plain I/O failures are wrapped so that callers of the parser see only
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so the unfinished message attached to an
            // exception still carries the unknown fields gathered so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor getDescriptor() {
        return DqEvalResultOuterClass.internal_static_garnolor_dppapi_dpm_executor_dqeval_result_AggResult_descriptor;
    }

    /**
     * Reflection hook for map fields. Number 3 is the only map this message has, and any other
     * number throws RuntimeException.
     */
    @Override
    protected MapField internalGetMapField(
            int number) {
        switch (number) {
            case 3:
                return internalGetResults();
            default:
                throw new RuntimeException(
                        "Invalid map field number: " + number);
        }
    }
    /**
     * The accessor table drives reflective get and set calls through the descriptor, binding them
     * to this class and its Builder.
     */
    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return DqEvalResultOuterClass.internal_static_garnolor_dppapi_dpm_executor_dqeval_result_AggResult_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        AggResult.class, Builder.class);
    }

    public static final int AGGID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString, whichever form was last asked for. The getters swap
     * in the converted form as a cache, and volatile makes that swap visible to other threads.
     */
    private volatile Object aggId_;
    /**
     * <code>string aggId = 1;</code>
     * @return The aggId.
     */

    @Override
    public String getAggId() {
        // The bytes are decoded once; the decoded String replaces them so that later calls skip
        // the decoding.
        Object ref = aggId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            aggId_ = s;
            return s;
        }
    }
    /**
     * <code>string aggId = 1;</code>
     * @return The bytes for aggId.
     */

    @Override
    public ByteString
    getAggIdBytes() {
        // The opposite of getAggId: the UTF-8 encoding is cached in place of the String, which
        // helps writeTo and getSerializedSize, since both call this.
        Object ref = aggId_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8(
                    (String) ref);
            aggId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int RESULTS_FIELD_NUMBER = 3;
    /**
     * The holder class creates the template entry on first use. It fixes the entry's wire types as
     * a string key and an int64 value, with defaults "" and 0L.
     */
    private static final class ResultsDefaultEntryHolder {
        static final MapEntry<
                String, Long> defaultEntry =
                MapEntry
                        .<String, Long>newDefaultInstance(
                                DqEvalResultOuterClass.internal_static_garnolor_dppapi_dpm_executor_dqeval_result_AggResult_ResultsEntry_descriptor,
                                WireFormat.FieldType.STRING,
                                "",
                                WireFormat.FieldType.INT64,
                                0L);
    }
    /**
     * Null means no entries were parsed or built. Every read goes through internalGetResults, so
     * the field is never dereferenced directly.
     */
    private MapField<
            String, Long> results_;
    private MapField<String, Long>
    internalGetResults() {
        if (results_ == null) {
            return MapField.emptyMapField(
                    ResultsDefaultEntryHolder.defaultEntry);
        }
        return results_;
    }

    @Override
    public int getResultsCount() {
        return internalGetResults().getMap().size();
    }
    /**
     * <code>map&lt;string, int64&gt; results = 3;</code>
     */

    @Override
    public boolean containsResults(
            String key) {
        // Null keys are refused explicitly, since map keys are never null.
        if (key == null) { throw new NullPointerException(); }
        return internalGetResults().getMap().containsKey(key);
    }
    /**
     * Use {@link #getResultsMap()} instead.
     */
    @Override
    @Deprecated
    public Map<String, Long> getResults() {
        return getResultsMap();
    }
    /**
     * <code>map&lt;string, int64&gt; results = 3;</code>
     */

    @Override
    public Map<String, Long> getResultsMap() {
        return internalGetResults().getMap();
    }
    /**
     * <code>map&lt;string, int64&gt; results = 3;</code>
     */

    @Override
    public long getResultsOrDefault(
            String key,
            long defaultValue) {
        // Example: with results {"a": 3}, key "a" yields 3, while key "b" with default -1 yields
        // -1.
        if (key == null) { throw new NullPointerException(); }
        Map<String, Long> map =
                internalGetResults().getMap();
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <code>map&lt;string, int64&gt; results = 3;</code>
     */

    @Override
    public long getResultsOrThrow(
            String key) {
        // A missing key throws IllegalArgumentException with no message; containsResults lets
        // callers check first.
        if (key == null) { throw new NullPointerException(); }
        Map<String, Long> map =
                internalGetResults().getMap();
        if (!map.containsKey(key)) {
            throw new IllegalArgumentException();
        }
        return map.get(key);
    }

    public static final int TOTALCOUNT_FIELD_NUMBER = 4;
    private long totalCount_;
    /**
     * <code>int64 total_count = 4;</code>
     * @return The totalCount.
     */

    @Override
    public long getTotalCount() {
        return totalCount_;
    }

    public static final int RULECOUNT_FIELD_NUMBER = 5;
    private int ruleCount_;
    /**
     * <code>int32 rule_count = 5;</code>
     * @return The ruleCount.
     */

    @Override
    public int getRuleCount() {
        return ruleCount_;
    }

    /**
     * -1 means not yet checked. With no required fields, the first call stores 1 and every later
     * call returns true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Proto3 scalars equal to their default are not written: an empty aggId, a totalCount of 0
        // or a ruleCount of 0 adds no bytes.
        if (!getAggIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, aggId_);
        }
        // Writes each map entry as a separate field-3 submessage. An empty map writes nothing.
        GeneratedMessageV3
                .serializeStringMapTo(
                        output,
                        internalGetResults(),
                        ResultsDefaultEntryHolder.defaultEntry,
                        3);
        if (totalCount_ != 0L) {
            output.writeInt64(4, totalCount_);
        }
        if (ruleCount_ != 0) {
            output.writeInt32(5, ruleCount_);
        }
        // Unknown fields go last, after the known fields in ascending number order.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until the first call. The message is immutable, so the cached total
        // stays correct.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (!getAggIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(1, aggId_);
        }
        // Each entry is sized as a full submessage. For example, {"x": 7} costs key 3 bytes (tag,
        // length, 'x') plus value 2 bytes, wrapped in tag and length for 7 bytes total.
        for (Map.Entry<String, Long> entry
                : internalGetResults().getMap().entrySet()) {
            MapEntry<String, Long>
                    results__ = ResultsDefaultEntryHolder.defaultEntry.newBuilderForType()
                    .setKey(entry.getKey())
                    .setValue(entry.getValue())
                    .build();
            size += CodedOutputStream.computeMessageSize(3, results__);
        }
        if (totalCount_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(4, totalCount_);
        }
        // For example, ruleCount -1 costs 11 bytes: 1 for the tag and 10 for the sign-extended
        // varint, while ruleCount 5 costs 2.
        if (ruleCount_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(5, ruleCount_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AggResult)) {
            // Objects of other types are handed to the base class comparison instead of being
            // rejected here.
            return super.equals(obj);
        }
        AggResult other = (AggResult) obj;

        // Comparing through getAggId makes the result independent of whether either side currently
        // caches the id as a String or as a ByteString.
        if (!getAggId()
                .equals(other.getAggId())) return false;
        if (!internalGetResults().equals(
                other.internalGetResults())) return false;
        if (getTotalCount()
                != other.getTotalCount()) return false;
        if (getRuleCount()
                != other.getRuleCount()) return false;
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A stored 0 counts as not yet computed. Otherwise the cached value is returned, because
        // the fields cannot change.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + AGGID_FIELD_NUMBER;
        hash = (53 * hash) + getAggId().hashCode();
        // An empty map contributes nothing. aggId and both counts are mixed in even when they hold
        // defaults.
        if (!internalGetResults().getMap().isEmpty()) {
            hash = (37 * hash) + RESULTS_FIELD_NUMBER;
            hash = (53 * hash) + internalGetResults().hashCode();
        }
        hash = (37 * hash) + TOTALCOUNT_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getTotalCount());
        hash = (37 * hash) + RULECOUNT_FIELD_NUMBER;
        hash = (53 * hash) + getRuleCount();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Every parseFrom overload delegates to PARSER. Fields that are not present come out at their
     * defaults.
     */
    public static AggResult parseFrom(
            java.nio.ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static AggResult parseFrom(
            java.nio.ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static AggResult parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static AggResult parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static AggResult parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static AggResult parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static AggResult parseFrom(java.io.InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static AggResult parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can be
     * read one after another from one stream.
     */
    public static AggResult parseDelimitedFrom(java.io.InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static AggResult parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static AggResult parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static AggResult parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
        // DEFAULT_INSTANCE.toBuilder() always takes the branch that creates an empty Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(AggResult prototype) {
        // Copies only the prototype's non-default scalars, its map entries and its unknown fields
        // into a new Builder.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // Other messages are copied into the builder through mergeFrom, so later builder changes
        // never touch this message.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // The parent gets notified through onChanged when this builder is edited while nested in
        // another builder.
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Protobuf type {@code garnolor.dppapi.dpm.executor.dqeval.result.AggResult}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:garnolor.dppapi.dpm.executor.dqeval.result.AggResult)
            AggResultOrBuilder {
        public static final Descriptors.Descriptor getDescriptor() {
            return DqEvalResultOuterClass.internal_static_garnolor_dppapi_dpm_executor_dqeval_result_AggResult_descriptor;
        }

        @SuppressWarnings({"rawtypes"})
        @Override
        protected MapField internalGetMapField(
                int number) {
            switch (number) {
                case 3:
                    return internalGetResults();
                default:
                    throw new RuntimeException(
                            "Invalid map field number: " + number);
            }
        }
        /**
         * Same dispatch as internalGetMapField, but it returns a map that may be written, copying
         * it first if it is frozen.
         */
        @SuppressWarnings({"rawtypes"})
        @Override
        protected MapField internalGetMutableMapField(
                int number) {
            switch (number) {
                case 3:
                    return internalGetMutableResults();
                default:
                    throw new RuntimeException(
                            "Invalid map field number: " + number);
            }
        }
        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return DqEvalResultOuterClass.internal_static_garnolor_dppapi_dpm_executor_dqeval_result_AggResult_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            AggResult.class, Builder.class);
        }

        // Construct using com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.AggResult.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }
        @Override
        public Builder clear() {
            super.clear();
            aggId_ = "";

            // Clearing goes through internalGetMutableResults, so a map frozen by an earlier build
            // is copied rather than emptied in place.
            internalGetMutableResults().clear();
            totalCount_ = 0L;

            ruleCount_ = 0;

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return DqEvalResultOuterClass.internal_static_garnolor_dppapi_dpm_executor_dqeval_result_AggResult_descriptor;
        }

        @Override
        public AggResult getDefaultInstanceForType() {
            return AggResult.getDefaultInstance();
        }

        @Override
        public AggResult build() {
            // isInitialized always returns true here, so build never throws, and it returns the
            // same result as buildPartial.
            AggResult result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public AggResult buildPartial() {
            // The base constructor takes the builder's unknown fields; the known fields are copied
            // below.
            AggResult result = new AggResult(this);
            int from_bitField0_ = bitField0_;
            result.aggId_ = aggId_;
            // The builder's MapField is shared with the result and then frozen.
            // internalGetMutableResults sees the frozen map and copies it, so later builder edits
            // leave the built message unchanged.
            result.results_ = internalGetResults();
            result.results_.makeImmutable();
            result.totalCount_ = totalCount_;
            result.ruleCount_ = ruleCount_;
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return super.clone();
        }
        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }
        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }
        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }
        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }
        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }
        /**
         * For other message types, the base merge goes through reflection. It fails if the
         * descriptors differ.
         */
        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof AggResult) {
                return mergeFrom((AggResult) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(AggResult other) {
            // Merging the default instance would change nothing, so it returns at once.
            if (other == AggResult.getDefaultInstance()) return this;
            // An empty aggId, or a count of zero, in other never overwrites a value already set
            // here. A merge can therefore not reset a field to its default.
            if (!other.getAggId().isEmpty()) {
                aggId_ = other.aggId_;
                onChanged();
            }
            // Keys from other replace equal keys here, and all other keys stay.
            internalGetMutableResults().mergeFrom(
                    other.internalGetResults());
            if (other.getTotalCount() != 0L) {
                setTotalCount(other.getTotalCount());
            }
            if (other.getRuleCount() != 0) {
                setRuleCount(other.getRuleCount());
            }
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            AggResult parsedMessage = null;
            try {
                // Parsing happens in a fresh message first and is then merged, so a failed parse
                // still applies the fields it read before the error.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (AggResult) e.getUnfinishedMessage();
                // If the failure wrapped an IOException, the original one is thrown; otherwise the
                // parse exception itself is.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }
        private int bitField0_;

        private Object aggId_ = "";
        /**
         * <code>string aggId = 1;</code>
         * @return The aggId.
         */
        public String getAggId() {
            // Same caching as the message getter, with the branches swapped: bytes are decoded
            // once and the String is kept.
            Object ref = aggId_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                aggId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>string aggId = 1;</code>
         * @return The bytes for aggId.
         */
        public ByteString
        getAggIdBytes() {
            Object ref = aggId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8(
                        (String) ref);
                aggId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>string aggId = 1;</code>
         * @param value The aggId to set.
         * @return This builder for chaining.
         */
        public Builder setAggId(
                String value) {
            // Null is refused because a proto3 string field has no null state; clearAggId restores
            // the empty default.
            if (value == null) {
                throw new NullPointerException();
            }

            aggId_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>string aggId = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearAggId() {

            aggId_ = getDefaultInstance().getAggId();
            onChanged();
            return this;
        }
        /**
         * <code>string aggId = 1;</code>
         * @param value The bytes for aggId to set.
         * @return This builder for chaining.
         */
        public Builder setAggIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes that are not valid UTF-8 throw IllegalArgumentException here, so writeTo never
            // has to deal with them.
            checkByteStringIsUtf8(value);

            aggId_ = value;
            onChanged();
            return this;
        }

        private MapField<
                String, Long> results_;
        private MapField<String, Long>
        internalGetResults() {
            if (results_ == null) {
                return MapField.emptyMapField(
                        ResultsDefaultEntryHolder.defaultEntry);
            }
            return results_;
        }
        private MapField<String, Long>
        internalGetMutableResults() {
            // onChanged runs before the map is touched, which marks this builder as dirty and
            // notifies any parent builder.
            onChanged();;
            if (results_ == null) {
                results_ = MapField.newMapField(
                        ResultsDefaultEntryHolder.defaultEntry);
            }
            // A map frozen by buildPartial is still shared with a built message, so it is copied
            // before any write.
            if (!results_.isMutable()) {
                results_ = results_.copy();
            }
            return results_;
        }

        public int getResultsCount() {
            return internalGetResults().getMap().size();
        }
        /**
         * <code>map&lt;string, int64&gt; results = 3;</code>
         */

        public boolean containsResults(
                String key) {
            if (key == null) { throw new NullPointerException(); }
            return internalGetResults().getMap().containsKey(key);
        }
        /**
         * Use {@link #getResultsMap()} instead.
         */
        @Deprecated
        public Map<String, Long> getResults() {
            return getResultsMap();
        }
        /**
         * <code>map&lt;string, int64&gt; results = 3;</code>
         */

        public Map<String, Long> getResultsMap() {
            return internalGetResults().getMap();
        }
        /**
         * <code>map&lt;string, int64&gt; results = 3;</code>
         */

        public long getResultsOrDefault(
                String key,
                long defaultValue) {
            if (key == null) { throw new NullPointerException(); }
            Map<String, Long> map =
                    internalGetResults().getMap();
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }
        /**
         * <code>map&lt;string, int64&gt; results = 3;</code>
         */

        public long getResultsOrThrow(
                String key) {
            if (key == null) { throw new NullPointerException(); }
            Map<String, Long> map =
                    internalGetResults().getMap();
            if (!map.containsKey(key)) {
                throw new IllegalArgumentException();
            }
            return map.get(key);
        }

        /**
         * Leaves the map empty but not null, so it is built as an empty map field.
         */
        public Builder clearResults() {
            internalGetMutableResults().getMutableMap()
                    .clear();
            return this;
        }
        /**
         * <code>map&lt;string, int64&gt; results = 3;</code>
         */

        public Builder removeResults(
                String key) {
            if (key == null) { throw new NullPointerException(); }
            internalGetMutableResults().getMutableMap()
                    .remove(key);
            return this;
        }
        /**
         * Use alternate mutation accessors instead.
         */
        @Deprecated
        public Map<String, Long>
        getMutableResults() {
            // The returned map is live: writes to it change this builder directly, with no null
            // check on keys.
            return internalGetMutableResults().getMutableMap();
        }
        /**
         * <code>map&lt;string, int64&gt; results = 3;</code>
         */
        public Builder putResults(
                String key,
                long value) {
            if (key == null) { throw new NullPointerException(); }

            internalGetMutableResults().getMutableMap()
                    .put(key, value);
            return this;
        }
        /**
         * <code>map&lt;string, int64&gt; results = 3;</code>
         */

        public Builder putAllResults(
                Map<String, Long> values) {
            // Each entry of values is copied in, replacing any existing value for the same key.
            internalGetMutableResults().getMutableMap()
                    .putAll(values);
            return this;
        }

        private long totalCount_ ;
        /**
         * <code>int64 total_count = 4;</code>
         * @return The totalCount.
         */
        public long getTotalCount() {
            return totalCount_;
        }
        /**
         * <code>int64 total_count = 4;</code>
         * @param value The totalCount to set.
         * @return This builder for chaining.
         */
        public Builder setTotalCount(long value) {

            // Any long is accepted, including negatives; only 0 is left out when written.
            totalCount_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>int64 total_count = 4;</code>
         * @return This builder for chaining.
         */
        public Builder clearTotalCount() {

            totalCount_ = 0L;
            onChanged();
            return this;
        }

        private int ruleCount_ ;
        /**
         * <code>int32 rule_count = 5;</code>
         * @return The ruleCount.
         */
        public int getRuleCount() {
            return ruleCount_;
        }
        /**
         * <code>int32 rule_count = 5;</code>
         * @param value The ruleCount to set.
         * @return This builder for chaining.
         */
        public Builder setRuleCount(int value) {

            // Any int is accepted; negative values cost ten bytes on the wire.
            ruleCount_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>int32 rule_count = 5;</code>
         * @return This builder for chaining.
         */
        public Builder clearRuleCount() {

            ruleCount_ = 0;
            onChanged();
            return this;
        }
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        // @@protoc_insertion_point(builder_scope:garnolor.dppapi.dpm.executor.dqeval.result.AggResult)
    }

    // @@protoc_insertion_point(class_scope:garnolor.dppapi.dpm.executor.dqeval.result.AggResult)
    private static final AggResult DEFAULT_INSTANCE;
    static {
        // The shared empty message: newBuilder starts from it, and mergeFrom skips it.
        DEFAULT_INSTANCE = new AggResult();
    }

    public static AggResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Every parse entry point leads here, where parsePartialFrom runs the parsing constructor on
     * the input stream.
     */
    private static final Parser<AggResult>
            PARSER = new AbstractParser<AggResult>() {
        @Override
        public AggResult parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new AggResult(input, extensionRegistry);
        }
    };

    public static Parser<AggResult> parser() {
        return PARSER;
    }

    @Override
    public Parser<AggResult> getParserForType() {
        return PARSER;
    }

    @Override
    public AggResult getDefaultInstanceForType() {
        // The instance call returns the same shared empty message as the static
        // getDefaultInstance.
        return DEFAULT_INSTANCE;
    }

}

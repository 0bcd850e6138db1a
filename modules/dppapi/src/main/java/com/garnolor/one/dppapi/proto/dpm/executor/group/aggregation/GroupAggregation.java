/*
 * Holds a protocol buffer message with a repeated AttributeWithExpression field (number 1) and an
 * optional single AttributeWithExpression field (number 2), and keeps any unrecognised fields so
 * they survive re-serialisation. Bytes come in through the static parseFrom overloads, which go to
 * PARSER, which runs the private stream constructor to decode tags one at a time. Output goes
 * through writeTo and getSerializedSize, which walk the same fields in field-number order.
 * Instances do not change after construction, so serialized size and hash code are cached on first
 * use. All edits happen on the nested Builder, whose buildPartial hands its current state to a new
 * message.
 */
package com.garnolor.one.dppapi.proto.dpm.executor.group.aggregation;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Immutable message whose list and optional value are read-only once built; the nested Builder is
 * the way to produce changed copies.
 */
public final class GroupAggregation extends GeneratedMessageV3 implements GroupAggregationOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Called only from Builder.buildPartial, which assigns aggregations_ and groupBy_ on the new
     * instance directly after this returns.
     */
    private GroupAggregation(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Starts with the shared empty list so list getters never see null; groupBy_ stays null, which
     * means unset. Used for DEFAULT_INSTANCE, newInstance and as the first step of the parsing
     * constructor.
     */
    private GroupAggregation() {
        aggregations_ = Collections.emptyList();
    }

    /**
     * Protobuf runtime hook that asks for a fresh empty instance of this type.
     */
    @Override
    protected Object newInstance(UnusedPrivateParameter unused) {
        return new GroupAggregation();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    /**
     * Decodes one message from the stream by reading tags until readTag reports end of input or
     * parseUnknownField returns false, storing each known field as it arrives.
     */
    private GroupAggregation(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected before any bytes are read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Bit 0x1 records that aggregations_ has already been replaced by a private ArrayList, so
        // the list is allocated once, on the first element, and frozen in the finally block.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at end of input, which ends the loop through case 0.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10.
                    // Each occurrence appends one entry, so entries keep their order in the byte
                    // stream.
                    case 10:
                        {
                            if ((mutable_bitField0_ & 0x00000001) == 0) {
                                aggregations_ = new ArrayList<AttributeWithExpression>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            aggregations_.add(
                                    input.readMessage(AttributeWithExpression.parser(), extensionRegistry));
                            break;
                        }
                    // Tag 18 is field 2 with wire type 2: (2 << 3) | 2 = 18. If field 2 appears
                    // more than once, the later value is merged into the earlier one instead of
                    // replacing it.
                    case 18:
                        {
                            AttributeWithExpression.Builder subBuilder = null;
                            if (groupBy_ != null) {
                                subBuilder = groupBy_.toBuilder();
                            }
                            groupBy_ = input.readMessage(AttributeWithExpression.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(groupBy_);
                                groupBy_ = subBuilder.buildPartial();
                            }

                            break;
                        }
                    // Every other tag lands here, including field 1 or 2 sent with another wire
                    // type (field 1 as a varint gives tag 8), and is kept in unknownFields instead
                    // of being decoded.
                    default:
                        {
                            if (!parseUnknownField(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly decoded message is attached to the exception so a caller can recover what
            // was read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O errors are wrapped so callers see one exception type, again carrying the
            // partial message.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so even a partial message ends up with an
            // unmodifiable list and a built unknown-field set.
            if (((mutable_bitField0_ & 0x00000001) != 0)) {
                aggregations_ = Collections.unmodifiableList(aggregations_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Static descriptor kept in GroupAggregationJob; used for reflection and mixed into hashCode.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return GroupAggregationJob
                .internal_static_garnolor_dppapi_dpm_executor_profiling_GroupAggregation_descriptor;
    }

    /**
     * Reflective field access goes through this table, bound to this class and Builder on first
     * use.
     */
    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return GroupAggregationJob
                .internal_static_garnolor_dppapi_dpm_executor_profiling_GroupAggregation_fieldAccessorTable
                .ensureFieldAccessorsInitialized(GroupAggregation.class, Builder.class);
    }

    /**
     * Wire field numbers; writeTo and getSerializedSize use the literals 1 and 2 directly, while
     * hashCode uses these constants.
     */
    public static final int AGGREGATIONS_FIELD_NUMBER = 1;
    /**
     * Never null: it holds either the shared empty list or a list handed over by parsing or by
     * Builder.buildPartial.
     */
    private List<AttributeWithExpression> aggregations_;

    @Override
    public List<AttributeWithExpression> getAggregationsList() {
        // Returns the stored list itself, without copying it.
        return aggregations_;
    }

    @Override
    public List<? extends AttributeWithExpressionOrBuilder> getAggregationsOrBuilderList() {
        return aggregations_;
    }

    @Override
    public int getAggregationsCount() {
        // Zero when no entries were parsed or added.
        return aggregations_.size();
    }

    @Override
    public AttributeWithExpression getAggregations(int index) {
        // Throws IndexOutOfBoundsException unless 0 <= index < getAggregationsCount().
        return aggregations_.get(index);
    }

    @Override
    public AttributeWithExpressionOrBuilder getAggregationsOrBuilder(int index) {
        return aggregations_.get(index);
    }

    public static final int GROUPBY_FIELD_NUMBER = 2;
    /**
     * Null means unset, which lets hasGroupBy tell an absent value from one that equals the
     * default.
     */
    private AttributeWithExpression groupBy_;

    @Override
    public boolean hasGroupBy() {
        return groupBy_ != null;
    }

    @Override
    public AttributeWithExpression getGroupBy() {
        // An unset field reads as the default instance, so callers never get null here.
        return groupBy_ == null ? AttributeWithExpression.getDefaultInstance() : groupBy_;
    }

    @Override
    public AttributeWithExpressionOrBuilder getGroupByOrBuilder() {
        return getGroupBy();
    }

    /**
     * Cache for isInitialized: -1 means not yet computed and 1 means initialized.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        // This message has no required fields to check, so the first call stores 1 and later calls
        // return straight from the cache.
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
        // Each list entry is written as its own field-1 record in list order; an empty list writes
        // nothing.
        for (int i = 0; i < aggregations_.size(); i++) {
            output.writeMessage(1, aggregations_.get(i));
        }
        // An unset value is left out entirely, while a set value equal to the default is still
        // written as an empty field-2 record.
        if (groupBy_ != null) {
            output.writeMessage(2, getGroupBy());
        }
        // Unknown fields go last, so re-serialising keeps them, though after the known fields.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until first computed; the cached value stays valid because the fields
        // never change after construction.
        int size = memoizedSize;
        if (size != -1) {
 return size;
}

        size = 0;
        for (int i = 0; i < aggregations_.size(); i++) {
            // Each entry costs a tag byte, a varint length and the entry's body; for a 5-byte
            // entry that is 1 + 1 + 5 = 7 bytes.
            size += CodedOutputStream.computeMessageSize(1, aggregations_.get(i));
        }
        if (groupBy_ != null) {
            size += CodedOutputStream.computeMessageSize(2, getGroupBy());
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        // Two messages are equal when their lists match element by element in order, their groupBy
        // presence and value match, and their unknown fields match.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GroupAggregation)) {
            // Other object types go to the superclass comparison rather than returning false
            // directly.
            return super.equals(obj);
        }
        GroupAggregation other = (GroupAggregation) obj;

        if (!getAggregationsList()
                .equals(other.getAggregationsList())) {
            return false;
        }
        // Presence is compared on its own so an unset value and an explicitly set default value
        // count as different.
        if (hasGroupBy() != other.hasGroupBy()) {
            return false;
        }
        if (hasGroupBy()) {
            if (!getGroupBy()
                    .equals(other.getGroupBy())) {
                return false;
            }
        }
        if (!unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // memoizedHashCode of 0 means not computed; a hash that really is 0 is simply recomputed
        // on each call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Mixing in the descriptor's hash keeps this type's hashes apart from those of other
        // message types with the same fields.
        hash = (19 * hash) + getDescriptor().hashCode();
        // Empty lists and unset values add nothing, so messages that equals treats as equal also
        // hash alike.
        if (getAggregationsCount() > 0) {
            hash = (37 * hash) + AGGREGATIONS_FIELD_NUMBER;
            hash = (53 * hash) + getAggregationsList().hashCode();
        }
        if (hasGroupBy()) {
            hash = (37 * hash) + GROUPBY_FIELD_NUMBER;
            hash = (53 * hash) + getGroupBy().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * The ByteBuffer, ByteString and byte[] overloads go straight to PARSER and throw
     * InvalidProtocolBufferException on malformed input.
     */
    public static GroupAggregation parseFrom(
                    ByteBuffer data)
                    throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static GroupAggregation parseFrom(
                    ByteBuffer data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static GroupAggregation parseFrom(ByteString data)
                    throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static GroupAggregation parseFrom(
                    ByteString data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static GroupAggregation parseFrom(byte[] data)
                    throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static GroupAggregation parseFrom(
                    byte[] data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Stream overloads go through parseWithIOException so read failures surface as IOException,
     * not wrapped.
     */
    public static GroupAggregation parseFrom(InputStream input)
                    throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static GroupAggregation parseFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first, then exactly that many bytes as one message, so several
     * messages can follow one another on a single stream.
     */
    public static GroupAggregation parseDelimitedFrom(InputStream input)
                    throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static GroupAggregation parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Takes an already open CodedInputStream; the registry-less form parses without extensions.
     */
    public static GroupAggregation parseFrom(CodedInputStream input)
                    throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static GroupAggregation parseFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Starts from DEFAULT_INSTANCE.toBuilder(), which takes the cheap empty-builder path.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies the prototype's fields into an empty builder through mergeFrom.
     */
    public static Builder newBuilder(GroupAggregation prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so it gets an empty builder without a merge.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * A builder with a parent notifies that parent when it changes, which is how nested edits
     * reach an enclosing builder.
     */
    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Each field is held either as a plain value or, once requested, by a field builder; after the
     * switch the plain value is null and every accessor checks the field builder first.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            GroupAggregationOrBuilder {
        /**
         * Bit 0x1 set means aggregations_ is a private ArrayList this builder may change; clear
         * means the list may be shared or unmodifiable and must be copied before any write.
         */
        private int bitField0_;

        public static final Descriptors.Descriptor getDescriptor() {
            return GroupAggregationJob
                    .internal_static_garnolor_dppapi_dpm_executor_profiling_GroupAggregation_descriptor;
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return GroupAggregationJob
                    .internal_static_garnolor_dppapi_dpm_executor_profiling_GroupAggregation_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(GroupAggregation.class, Builder.class);
        }

        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        /**
         * When the runtime flag alwaysUseFieldBuilders is on, the list is moved into a field
         * builder at once; groupBy still switches only on demand.
         */
        private void maybeForceBuilderInitialization() {
            if (GroupAggregation.alwaysUseFieldBuilders) {
                getAggregationsFieldBuilder();
            }
        }

        /**
         * The list builder is emptied and kept, while the groupBy field builder is dropped
         * altogether.
         */
        @Override
        public Builder clear() {
            super.clear();
            if (aggregationsBuilder_ == null) {
                aggregations_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);
            } else {
                aggregationsBuilder_.clear();
            }
            if (groupByBuilder_ == null) {
                groupBy_ = null;
            } else {
                groupBy_ = null;
                groupByBuilder_ = null;
            }
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return GroupAggregationJob
                    .internal_static_garnolor_dppapi_dpm_executor_profiling_GroupAggregation_descriptor;
        }

        @Override
        public GroupAggregation getDefaultInstanceForType() {
            return GroupAggregation.getDefaultInstance();
        }

        /**
         * Never throws for this message, because isInitialized on the result has no required
         * fields to check.
         */
        @Override
        public GroupAggregation build() {
            GroupAggregation result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public GroupAggregation buildPartial() {
            GroupAggregation result = new GroupAggregation(this);
            int from_bitField0_ = bitField0_;
            if (aggregationsBuilder_ == null) {
                // The list is frozen and its bit cleared before being shared with the result, so
                // the next write on this builder copies it instead of changing the built message.
                if (((bitField0_ & 0x00000001) != 0)) {
                    aggregations_ = Collections.unmodifiableList(aggregations_);
                    bitField0_ = (bitField0_ & ~0x00000001);
                }
                result.aggregations_ = aggregations_;
            } else {
                result.aggregations_ = aggregationsBuilder_.build();
            }
            if (groupByBuilder_ == null) {
                result.groupBy_ = groupBy_;
            } else {
                result.groupBy_ = groupByBuilder_.build();
            }
            // Tells the runtime the builder's state has been captured in a built message.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return (Builder) super.clone();
        }

        @Override
        public Builder setField(
            Descriptors.FieldDescriptor field,
            Object value) {
            return (Builder) super.setField(field, value);
        }

        @Override
        public Builder clearField(
            Descriptors.FieldDescriptor field) {
            return (Builder) super.clearField(field);
        }

        @Override
        public Builder clearOneof(
            Descriptors.OneofDescriptor oneof) {
            return (Builder) super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
            Descriptors.FieldDescriptor field,
            int index, Object value) {
            return (Builder) super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(
            Descriptors.FieldDescriptor field,
            Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            // A GroupAggregation takes the typed merge; any other message goes through reflective
            // merging in the superclass.
            if (other instanceof GroupAggregation) {
                return mergeFrom((GroupAggregation) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(GroupAggregation other) {
            // Merging the default instance changes nothing, so it returns right away.
            if (other == GroupAggregation.getDefaultInstance()) {
                return this;
            }
            if (aggregationsBuilder_ == null) {
                if (!other.aggregations_.isEmpty()) {
                    // An empty list here just shares the other's list with the bit cleared, so
                    // copy-on-write happens on the next change; otherwise entries are appended, so
                    // [x] merged with [a, b] gives [x, a, b].
                    if (aggregations_.isEmpty()) {
                        aggregations_ = other.aggregations_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                    } else {
                        ensureAggregationsIsMutable();
                        aggregations_.addAll(other.aggregations_);
                    }
                    onChanged();
                }
            } else {
                if (!other.aggregations_.isEmpty()) {
                    // An empty field builder is thrown away and replaced by the other's list, then
                    // recreated only if the runtime flag requires field builders.
                    if (aggregationsBuilder_.isEmpty()) {
                        aggregationsBuilder_.dispose();
                        aggregationsBuilder_ = null;
                        aggregations_ = other.aggregations_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                        aggregationsBuilder_ =
                            GroupAggregation.alwaysUseFieldBuilders
                                ? getAggregationsFieldBuilder() : null;
                    } else {
                        aggregationsBuilder_.addAllMessages(other.aggregations_);
                    }
                }
            }
            // A set groupBy in the other message is merged field by field into this one, not
            // swapped in.
            if (other.hasGroupBy()) {
                mergeGroupBy(other.getGroupBy());
            }
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses a whole message first and merges it afterwards; on a parse error the partial
         * message is still merged in the finally block before the exception propagates.
         */
        @Override
        public Builder mergeFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            GroupAggregation parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (GroupAggregation) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Starts as the shared empty list with bit 0x1 clear, so the first write makes a private
         * copy.
         */
        private List<AttributeWithExpression> aggregations_ =
                Collections.emptyList();

        /**
         * Copy-on-write step: makes a private ArrayList from the current contents and sets the
         * bit, at most once until the bit is cleared again.
         */
        private void ensureAggregationsIsMutable() {
            if ((bitField0_ & 0x00000001) == 0) {
                aggregations_ = new ArrayList<AttributeWithExpression>(aggregations_);
                bitField0_ |= 0x00000001;
            }
        }

        /**
         * Null until a nested-builder accessor or the runtime flag creates it; from then on
         * aggregations_ is null.
         */
        private RepeatedFieldBuilderV3<
                AttributeWithExpression, AttributeWithExpression.Builder, AttributeWithExpressionOrBuilder> aggregationsBuilder_;

        @Override
        public List<AttributeWithExpression> getAggregationsList() {
            if (aggregationsBuilder_ == null) {
                // Wrapped so callers cannot write through the returned list and skip onChanged.
                return Collections.unmodifiableList(aggregations_);
            } else {
                return aggregationsBuilder_.getMessageList();
            }
        }

        @Override
        public int getAggregationsCount() {
            if (aggregationsBuilder_ == null) {
                return aggregations_.size();
            } else {
                return aggregationsBuilder_.getCount();
            }
        }

        @Override
        public AttributeWithExpression getAggregations(int index) {
            if (aggregationsBuilder_ == null) {
                return aggregations_.get(index);
            } else {
                return aggregationsBuilder_.getMessage(index);
            }
        }

        /**
         * index must already exist, since List.set does not grow the list; null is rejected before
         * the copy on the plain-list path.
         */
        public Builder setAggregations(
                int index, AttributeWithExpression value) {
            if (aggregationsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureAggregationsIsMutable();
                aggregations_.set(index, value);
                onChanged();
            } else {
                aggregationsBuilder_.setMessage(index, value);
            }
            return this;
        }

        /**
         * Stores builderForValue.build() as a snapshot; later edits to that builder are not
         * reflected here.
         */
        public Builder setAggregations(
                int index, AttributeWithExpression.Builder builderForValue) {
            if (aggregationsBuilder_ == null) {
                ensureAggregationsIsMutable();
                aggregations_.set(index, builderForValue.build());
                onChanged();
            } else {
                aggregationsBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }

        public Builder addAggregations(AttributeWithExpression value) {
            if (aggregationsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureAggregationsIsMutable();
                aggregations_.add(value);
                onChanged();
            } else {
                aggregationsBuilder_.addMessage(value);
            }
            return this;
        }

        /**
         * Inserts at index and shifts later entries one place right; index may equal the current
         * count to append.
         */
        public Builder addAggregations(
                int index, AttributeWithExpression value) {
            if (aggregationsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureAggregationsIsMutable();
                aggregations_.add(index, value);
                onChanged();
            } else {
                aggregationsBuilder_.addMessage(index, value);
            }
            return this;
        }

        public Builder addAggregations(
                AttributeWithExpression.Builder builderForValue) {
            if (aggregationsBuilder_ == null) {
                ensureAggregationsIsMutable();
                aggregations_.add(builderForValue.build());
                onChanged();
            } else {
                aggregationsBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }

        public Builder addAggregations(
                int index, AttributeWithExpression.Builder builderForValue) {
            if (aggregationsBuilder_ == null) {
                ensureAggregationsIsMutable();
                aggregations_.add(index, builderForValue.build());
                onChanged();
            } else {
                aggregationsBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * Appends every value in iteration order after making the list private.
         */
        public Builder addAllAggregations(
                Iterable<? extends AttributeWithExpression> values) {
            if (aggregationsBuilder_ == null) {
                ensureAggregationsIsMutable();
                AbstractMessageLite.Builder.addAll(
                        values, aggregations_);
                onChanged();
            } else {
                aggregationsBuilder_.addAllMessages(values);
            }
            return this;
        }

        /**
         * On the plain path the shared empty list is swapped back in and the bit cleared, so
         * nothing is copied.
         */
        public Builder clearAggregations() {
            if (aggregationsBuilder_ == null) {
                aggregations_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);
                onChanged();
            } else {
                aggregationsBuilder_.clear();
            }
            return this;
        }

        /**
         * Removes the entry at index and shifts later entries left.
         */
        public Builder removeAggregations(int index) {
            if (aggregationsBuilder_ == null) {
                ensureAggregationsIsMutable();
                aggregations_.remove(index);
                onChanged();
            } else {
                aggregationsBuilder_.remove(index);
            }
            return this;
        }

        /**
         * Forces the switch to field-builder mode; edits to the returned builder appear in this
         * builder's list.
         */
        public AttributeWithExpression.Builder getAggregationsBuilder(
                int index) {
            return getAggregationsFieldBuilder().getBuilder(index);
        }

        @Override
        public AttributeWithExpressionOrBuilder getAggregationsOrBuilder(
                int index) {
            if (aggregationsBuilder_ == null) {
                return aggregations_.get(index);
            } else {
                return aggregationsBuilder_.getMessageOrBuilder(index);
            }
        }

        @Override
        public List<? extends AttributeWithExpressionOrBuilder>
                getAggregationsOrBuilderList() {
            if (aggregationsBuilder_ != null) {
                return aggregationsBuilder_.getMessageOrBuilderList();
            } else {
                return Collections.unmodifiableList(aggregations_);
            }
        }

        /**
         * Appends a default-valued entry and returns its builder for editing in place.
         */
        public AttributeWithExpression.Builder addAggregationsBuilder() {
            return getAggregationsFieldBuilder().addBuilder(
                    AttributeWithExpression.getDefaultInstance());
        }

        public AttributeWithExpression.Builder addAggregationsBuilder(
                int index) {
            return getAggregationsFieldBuilder().addBuilder(
                    index, AttributeWithExpression.getDefaultInstance());
        }

        public List<AttributeWithExpression.Builder>
                getAggregationsBuilderList() {
            return getAggregationsFieldBuilder().getBuilderList();
        }

        /**
         * Hands the current list, together with whether this builder owns it, to a new field
         * builder, then nulls aggregations_ so no stale copy remains.
         */
        private RepeatedFieldBuilderV3<
                AttributeWithExpression, AttributeWithExpression.Builder, AttributeWithExpressionOrBuilder>
                getAggregationsFieldBuilder() {
            if (aggregationsBuilder_ == null) {
                aggregationsBuilder_ = new RepeatedFieldBuilderV3<>(
                        aggregations_,
                        ((bitField0_ & 0x00000001) != 0),
                        getParentForChildren(),
                        isClean());
                aggregations_ = null;
            }
            return aggregationsBuilder_;
        }

        private AttributeWithExpression groupBy_;

        private SingleFieldBuilderV3<AttributeWithExpression, AttributeWithExpression.Builder, AttributeWithExpressionOrBuilder> groupByBuilder_;

        @Override
        public boolean hasGroupBy() {
            // A created field builder counts as set even if never edited, so calling
            // getGroupByBuilder alone makes this true.
            return groupByBuilder_ != null || groupBy_ != null;
        }

        @Override
        public AttributeWithExpression getGroupBy() {
            if (groupByBuilder_ == null) {
                return groupBy_ == null
                        ? AttributeWithExpression.getDefaultInstance() : groupBy_;
            } else {
                return groupByBuilder_.getMessage();
            }
        }

        /**
         * On the plain path null is rejected; a set value replaces the current one outright,
         * unlike mergeGroupBy.
         */
        public Builder setGroupBy(AttributeWithExpression value) {
            if (groupByBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                groupBy_ = value;
                onChanged();
            } else {
                groupByBuilder_.setMessage(value);
            }
            return this;
        }

        public Builder setGroupBy(AttributeWithExpression.Builder builderForValue) {
            if (groupByBuilder_ == null) {
                groupBy_ = builderForValue.build();
                onChanged();
            } else {
                groupByBuilder_.setMessage(builderForValue.build());
            }
            return this;
        }

        /**
         * An existing value has value merged into it field by field; with no existing value, value
         * is stored as given.
         */
        public Builder mergeGroupBy(AttributeWithExpression value) {
            if (groupByBuilder_ == null) {
                if (groupBy_ != null) {
                    groupBy_ = AttributeWithExpression.newBuilder(groupBy_).mergeFrom(value).buildPartial();
                } else {
                    groupBy_ = value;
                }
                onChanged();
            } else {
                groupByBuilder_.mergeFrom(value);
            }
            return this;
        }

        /**
         * On the field-builder path the field builder is dropped too, so a later getGroupByBuilder
         * starts again from the default instance.
         */
        public Builder clearGroupBy() {
            if (groupByBuilder_ == null) {
                groupBy_ = null;
                onChanged();
            } else {
                groupBy_ = null;
                groupByBuilder_ = null;
            }
            return this;
        }

        /**
         * Switches groupBy to field-builder mode and marks it present.
         */
        public AttributeWithExpression.Builder getGroupByBuilder() {
            onChanged();
            return getGroupByFieldBuilder().getBuilder();
        }

        @Override
        public AttributeWithExpressionOrBuilder getGroupByOrBuilder() {
            if (groupByBuilder_ != null) {
                return groupByBuilder_.getMessageOrBuilder();
            } else {
                return groupBy_ == null ? AttributeWithExpression.getDefaultInstance() : groupBy_;
            }
        }

        /**
         * Seeds the field builder with the current value, or the default instance when unset, then
         * nulls groupBy_.
         */
        private SingleFieldBuilderV3<AttributeWithExpression, AttributeWithExpression.Builder, AttributeWithExpressionOrBuilder> getGroupByFieldBuilder() {
            if (groupByBuilder_ == null) {
                groupByBuilder_ = new SingleFieldBuilderV3<>(
                        getGroupBy(),
                        getParentForChildren(),
                        isClean());
                groupBy_ = null;
            }
            return groupByBuilder_;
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
    }

    /**
     * Shared empty message; newBuilder, toBuilder and mergeFrom compare against it by identity.
     */
    private static final GroupAggregation DEFAULT_INSTANCE;
    static {
 DEFAULT_INSTANCE = new GroupAggregation();
}

    public static GroupAggregation getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Each parse runs the stream constructor and returns a new instance; parsePartialFrom does not
     * check initialization.
     */
    private static final Parser<GroupAggregation> PARSER =
            new AbstractParser<GroupAggregation>() {
        @Override
        public GroupAggregation parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new GroupAggregation(input, extensionRegistry);
        }
    };

    /**
     * The same PARSER instance that parseFrom uses, for code that needs a Parser object.
     */
    public static Parser<GroupAggregation> parser() {
        return PARSER;
    }

    @Override
    public Parser<GroupAggregation> getParserForType() {
        return PARSER;
    }

    /**
     * Same shared instance that getDefaultInstance returns.
     */
    @Override
    public GroupAggregation getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}

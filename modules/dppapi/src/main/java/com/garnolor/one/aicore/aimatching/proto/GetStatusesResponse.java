/*
 * Holds a list of StatusMessage entries, plus any unknown fields read from the wire, as an
 * immutable protocol buffer message with one repeated field. Bytes come in through the static
 * parseFrom methods, which pass them to the shared PARSER; PARSER runs the private parsing
 * constructor, which collects each field-1 entry into a list and then freezes it. Messages are
 * assembled with the nested Builder. The Builder keeps either a plain list or, once nested
 * builders are requested, a RepeatedFieldBuilderV3, and buildPartial hands that content to the new
 * message. writeTo and getSerializedSize emit the entries in list order and then the unknown
 * fields, caching the size, hash and initialization result after first use.
 */
package com.garnolor.one.aicore.aimatching.proto;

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
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * Response object for get statuses calls
 * </pre>
 *
 * Protobuf type {@code garnolor.aicore.ai_matching.GetStatusesResponse}
 */
public final class GetStatusesResponse extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:garnolor.aicore.ai_matching.GetStatusesResponse)
        GetStatusesResponseOrBuilder {
private static final long serialVersionUID = 0L;
    // Use GetStatusesResponse.newBuilder() to construct.
    private GetStatusesResponse(GeneratedMessageV3.Builder<?> builder) {
        // The base constructor takes the builder's unknown fields; buildPartial assigns
        // matchingStates_ right after this returns, so the list is never read before that
        // assignment.
        super(builder);
    }
    private GetStatusesResponse() {
        // Starts from the shared immutable empty list, so the default instance and any parse that
        // sees no field-1 entry need no allocation.
        matchingStates_ = java.util.Collections.emptyList();
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
            UnusedPrivateParameter unused) {
        // Gives the protobuf runtime a fresh empty message of this type, with the same empty list
        // the no-argument constructor sets.
        return new GetStatusesResponse();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }
    private GetStatusesResponse(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // The registry is passed on to every nested StatusMessage parse, so a null one is rejected
        // before any bytes are read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Bit 0x1 records whether matchingStates_ has been swapped for a private ArrayList during
        // this parse; the finally block only freezes the list when that swap happened.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of the input, which is the normal way out of the
                // loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Any tag other than 0 or 10 is kept in unknownFields so it is written
                        // back out by writeTo. A false return, such as on an end-group tag, ends
                        // the loop.
                        if (!parseUnknownField(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field number 1 with wire type 2, length-delimited: (1 << 3) | 2 =
                    // 10. Each occurrence appends one StatusMessage, so repeated entries keep
                    // their order on the wire.
                    case 10: {
                        // The first entry replaces the shared empty list with a new ArrayList.
                        // Without this, add would be called on the immutable empty list and throw.
                        if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                            matchingStates_ = new ArrayList<StatusMessage>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        matchingStates_.add(
                                input.readMessage(StatusMessage.parser(), extensionRegistry));
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this partly filled message lets a caller such as Builder.mergeFrom recover
            // the entries read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so even an unfinished message handed out
            // through the exception has a read-only list and built unknown fields.
            if (((mutable_bitField0_ & 0x00000001) != 0)) {
                matchingStates_ = java.util.Collections.unmodifiableList(matchingStates_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
        return AiMatchingOuterClass.internal_static_garnolor_aicore_ai_matching_GetStatusesResponse_descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return AiMatchingOuterClass.internal_static_garnolor_aicore_ai_matching_GetStatusesResponse_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        GetStatusesResponse.class, Builder.class);
    }

    /**
     * The wire field number of matching_states. hashCode mixes it in, and writeTo and
     * getSerializedSize pass the same value 1 as a literal.
     */
    public static final int MATCHING_STATES_FIELD_NUMBER = 1;
    /**
     * After construction this is either the shared empty list or an unmodifiable list, so the
     * getters below return it directly without copying.
     */
    private List<StatusMessage> matchingStates_;
    /**
     * <pre>
     * Status of requested objects
     * </pre>
     *
     * <code>repeated .garnolor.aicore.ai_matching.StatusMessage matching_states = 1;</code>
     */
    public List<StatusMessage> getMatchingStatesList() {
        return matchingStates_;
    }
    /**
     * <pre>
     * Status of requested objects
     * </pre>
     *
     * <code>repeated .garnolor.aicore.ai_matching.StatusMessage matching_states = 1;</code>
     */
    public List<? extends StatusMessageOrBuilder>
    getMatchingStatesOrBuilderList() {
        // The same list object as getMatchingStatesList; a StatusMessage also satisfies
        // StatusMessageOrBuilder, so no conversion is needed.
        return matchingStates_;
    }
    /**
     * <pre>
     * Status of requested objects
     * </pre>
     *
     * <code>repeated .garnolor.aicore.ai_matching.StatusMessage matching_states = 1;</code>
     */
    @Override
    public int getMatchingStatesCount() {
        return matchingStates_.size();
    }
    /**
     * <pre>
     * Status of requested objects
     * </pre>
     *
     * <code>repeated .garnolor.aicore.ai_matching.StatusMessage matching_states = 1;</code>
     */
    @Override
    public StatusMessage getMatchingStates(int index) {
        // Indexes straight into the list, so an index outside 0 to count minus 1 throws the list's
        // IndexOutOfBoundsException.
        return matchingStates_.get(index);
    }
    /**
     * <pre>
     * Status of requested objects
     * </pre>
     *
     * <code>repeated .garnolor.aicore.ai_matching.StatusMessage matching_states = 1;</code>
     */
    @Override
    public StatusMessageOrBuilder getMatchingStatesOrBuilder(
            int index) {
        return matchingStates_.get(index);
    }

    /**
     * Cache for isInitialized: -1 means not yet checked, 1 means initialized, 0 means not
     * initialized.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {return true;}
        if (isInitialized == 0) {return false;}

        // No field is checked, so the first call stores 1 and every call returns true.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // Each entry is written as its own length-delimited field 1 in list order, which is the
        // same layout the parsing constructor reads back.
        for (int i = 0; i < matchingStates_.size(); i++) {
            output.writeMessage(1, matchingStates_.get(i));
        }
        // Unknown fields come after the known entries, so bytes read earlier are passed through
        // even though this code does not interpret them.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        // memoizedSize holds -1 until the first call, and the message cannot change afterwards, so
        // the cached value stays correct.
        if (size != -1) {return size;}

        size = 0;
        for (int i = 0; i < matchingStates_.size(); i++) {
            // Each entry costs one tag byte, the varint of its length and its body; an entry whose
            // body is 5 bytes adds 1 + 1 + 5 = 7.
            size += CodedOutputStream
                    .computeMessageSize(1, matchingStates_.get(i));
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
        // Objects that are not of this class fall back to the base comparison instead of returning
        // false here.
        if (!(obj instanceof GetStatusesResponse)) {
            return super.equals(obj);
        }
        GetStatusesResponse other = (GetStatusesResponse) obj;

        // The lists are compared element by element, so the same entries in a different order are
        // not equal.
        if (!getMatchingStatesList()
                .equals(other.getMatchingStatesList())) {return false;}
        // Two messages with the same entries but different unknown fields are not equal.
        if (!unknownFields.equals(other.unknownFields)) {return false;}
        return true;
    }

    @Override
    public int hashCode() {
        // Zero means the hash has not been stored yet. A hash that really comes out as 0 is simply
        // recomputed on each call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixing in the descriptor's hash keeps messages of other types with the same content
        // apart. The primes 41, 19, 37, 53 and 29 spread the parts.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        // An empty list adds nothing, so an empty message hashes only from the descriptor and the
        // unknown fields.
        if (getMatchingStatesCount() > 0) {
            hash = (37 * hash) + MATCHING_STATES_FIELD_NUMBER;
            hash = (53 * hash) + getMatchingStatesList().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static GetStatusesResponse parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        // PARSER.parseFrom runs parsePartialFrom and then checks isInitialized, which is always
        // true for this type.
        return PARSER.parseFrom(data);
    }
    public static GetStatusesResponse parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GetStatusesResponse parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static GetStatusesResponse parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GetStatusesResponse parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static GetStatusesResponse parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GetStatusesResponse parseFrom(InputStream input)
            throws IOException {
        // Unlike the byte-array forms, this one reports stream read errors as IOException rather
        // than wrapping them in InvalidProtocolBufferException.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static GetStatusesResponse parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static GetStatusesResponse parseDelimitedFrom(InputStream input)
            throws IOException {
        // Reads a varint length prefix first and then parses exactly that many bytes, so several
        // messages can be read one after another from one stream.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static GetStatusesResponse parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static GetStatusesResponse parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static GetStatusesResponse parseFrom(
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
    public static Builder newBuilder() {
        // The default instance's toBuilder returns a new empty Builder, so this never copies any
        // content.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(GetStatusesResponse prototype) {
        // Produces a Builder holding a copy of the prototype's entries and unknown fields; the
        // prototype itself is not changed.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        // Comparing against DEFAULT_INSTANCE skips a merge that would copy nothing.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // The parent is notified through onChanged when this nested builder is edited.
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * <pre>
     * Response object for get statuses calls
     * </pre>
     *
     * Protobuf type {@code garnolor.aicore.ai_matching.GetStatusesResponse}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:garnolor.aicore.ai_matching.GetStatusesResponse)
            GetStatusesResponseOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            // The same descriptor the message class returns, so the message and its builder share
            // one field accessor table.
            return AiMatchingOuterClass.internal_static_garnolor_aicore_ai_matching_GetStatusesResponse_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return AiMatchingOuterClass.internal_static_garnolor_aicore_ai_matching_GetStatusesResponse_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            GetStatusesResponse.class, Builder.class);
        }

        // Construct using com.garnolor.one.aicore.aimatching.proto.GetStatusesResponse.newBuilder()
        private Builder() {
            // Normally does nothing; it only builds the nested-builder form up front when
            // alwaysUseFieldBuilders is set.
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
            if (com.garnolor.one.aicore.aimatching.proto.GetStatusesResponse
                    .alwaysUseFieldBuilders) {
                getMatchingStatesFieldBuilder();
            }
        }
        @Override
        public Builder clear() {
            super.clear();
            // In list mode the list goes back to the shared empty one and bit 0x1 is cleared, so
            // the next edit copies into a fresh ArrayList; in builder mode the field builder
            // clears itself.
            if (matchingStatesBuilder_ == null) {
                matchingStates_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);
            } else {
                matchingStatesBuilder_.clear();
            }
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return AiMatchingOuterClass.internal_static_garnolor_aicore_ai_matching_GetStatusesResponse_descriptor;
        }

        @Override
        public GetStatusesResponse getDefaultInstanceForType() {
            return GetStatusesResponse.getDefaultInstance();
        }

        @Override
        public GetStatusesResponse build() {
            // buildPartial always succeeds here, and because isInitialized is always true, the
            // exception below is never reached for this type.
            GetStatusesResponse result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public GetStatusesResponse buildPartial() {
            // The message constructor copies the builder's unknown fields, then the branches below
            // hand over the entries.
            GetStatusesResponse result = new GetStatusesResponse(this);
            int from_bitField0_ = bitField0_;
            if (matchingStatesBuilder_ == null) {
                // When the builder owns a mutable list, that list is wrapped read-only and shared
                // with the result, and bit 0x1 is cleared. A later add on this builder then copies
                // into a new ArrayList, so a message built earlier keeps its entries: build with
                // two entries, add a third, and the first message still reports a count of 2.
                if (((bitField0_ & 0x00000001) != 0)) {
                    matchingStates_ = java.util.Collections.unmodifiableList(matchingStates_);
                    bitField0_ = (bitField0_ & ~0x00000001);
                }
                result.matchingStates_ = matchingStates_;
            } else {
                // In builder mode the field builder produces an immutable list of built
                // StatusMessage entries.
                result.matchingStates_ = matchingStatesBuilder_.build();
            }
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
        @Override
        public Builder mergeFrom(Message other) {
            // Messages of this exact class take the field-aware merge below; any other Message
            // goes through the reflection-based merge in the base class.
            if (other instanceof GetStatusesResponse) {
                return mergeFrom((GetStatusesResponse) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(GetStatusesResponse other) {
            // Merging the default instance cannot add anything, so it returns at once without
            // calling onChanged.
            if (other == GetStatusesResponse.getDefaultInstance()) {
                return this;
            }
            if (matchingStatesBuilder_ == null) {
                if (!other.matchingStates_.isEmpty()) {
                    // When this builder holds no entries it shares the other message's read-only
                    // list and clears bit 0x1, deferring the copy until the next edit.
                    if (matchingStates_.isEmpty()) {
                        matchingStates_ = other.matchingStates_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                    } else {
                        // Otherwise the list is made private first, so appending never touches a
                        // list owned by another message.
                        ensureMatchingStatesIsMutable();
                        matchingStates_.addAll(other.matchingStates_);
                    }
                    onChanged();
                }
            } else {
                if (!other.matchingStates_.isEmpty()) {
                    // An empty field builder is thrown away and the other message's list is taken
                    // over, as in list mode. A field builder is made again only if
                    // alwaysUseFieldBuilders is set, so merging into an empty builder goes back to
                    // list mode.
                    if (matchingStatesBuilder_.isEmpty()) {
                        matchingStatesBuilder_.dispose();
                        matchingStatesBuilder_ = null;
                        matchingStates_ = other.matchingStates_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                        matchingStatesBuilder_ =
                                GeneratedMessageV3.alwaysUseFieldBuilders
                                        ? getMatchingStatesFieldBuilder() : null;
                    } else {
                        // A non-empty field builder appends the other message's entries after its
                        // own, so existing entries come first.
                        matchingStatesBuilder_.addAllMessages(other.matchingStates_);
                    }
                }
            }
            // Unknown fields of the other message are merged into this builder's unknown fields.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // The builder reports initialized unconditionally, matching the message class, whose
            // isInitialized is always true.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            GetStatusesResponse parsedMessage = null;
            try {
                // The stream is parsed into a complete temporary message, which is then merged,
                // rather than read straight into this builder.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error the partly read message is recovered, so entries decoded before
                // the error still reach this builder in the finally block before the exception is
                // rethrown.
                parsedMessage = (GetStatusesResponse) e.getUnfinishedMessage();
                // unwrapIOException hands back the underlying IOException when the parse failed on
                // a stream read rather than on malformed data.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }
        /**
         * Bit 0x1 is set only while matchingStates_ is an ArrayList owned by this builder and free
         * to modify; when it is clear, the list may be shared with a message and has to be copied
         * before any edit.
         */
        private int bitField0_;

        /**
         * Used only in list mode; it becomes null once getMatchingStatesFieldBuilder switches the
         * builder to a field builder.
         */
        private List<StatusMessage> matchingStates_ =
                java.util.Collections.emptyList();
        private void ensureMatchingStatesIsMutable() {
            if (!((bitField0_ & 0x00000001) != 0)) {
                // Copy-on-write step: a shared or empty list is copied into a new ArrayList once,
                // and later edits skip the copy while the bit stays set.
                matchingStates_ = new ArrayList<StatusMessage>(matchingStates_);
                bitField0_ |= 0x00000001;
            }
        }

        /**
         * Null until nested builders are first requested. After that it holds the entries and
         * every accessor reads from it instead of matchingStates_.
         */
        private RepeatedFieldBuilderV3<
                StatusMessage, StatusMessage.Builder, StatusMessageOrBuilder> matchingStatesBuilder_;

        /**
         * <pre>
         * Status of requested objects
         * </pre>
         *
         * <code>repeated .garnolor.aicore.ai_matching.StatusMessage matching_states = 1;</code>
         */
        public List<StatusMessage> getMatchingStatesList() {
            if (matchingStatesBuilder_ == null) {
                // The wrapper stops callers from editing the builder's own list behind its back,
                // which would skip onChanged and the copy-on-write bit.
                return java.util.Collections.unmodifiableList(matchingStates_);
            } else {
                return matchingStatesBuilder_.getMessageList();
            }
        }
        /**
         * <pre>
         * Status of requested objects
         * </pre>
         *
         * <code>repeated .garnolor.aicore.ai_matching.StatusMessage matching_states = 1;</code>
         */
        @Override
        public int getMatchingStatesCount() {
            if (matchingStatesBuilder_ == null) {
                return matchingStates_.size();
            } else {
                return matchingStatesBuilder_.getCount();
            }
        }
        /**
         * <pre>
         * Status of requested objects
         * </pre>
         *
         * <code>repeated .garnolor.aicore.ai_matching.StatusMessage matching_states = 1;</code>
         */
        @Override
        public StatusMessage getMatchingStates(int index) {
            if (matchingStatesBuilder_ == null) {
                return matchingStates_.get(index);
            } else {
                return matchingStatesBuilder_.getMessage(index);
            }
        }
        /**
         * <pre>
         * Status of requested objects
         * </pre>
         *
         * <code>repeated .garnolor.aicore.ai_matching.StatusMessage matching_states = 1;</code>
         */
        public Builder setMatchingStates(
                int index, StatusMessage value) {
            if (matchingStatesBuilder_ == null) {
                // List mode rejects null at once; in builder mode, null handling is left to the
                // field builder.
                if (value == null) {
                    throw new NullPointerException();
                }
                // Must come before set, since the current list may be the read-only one shared
                // with a built message.
                ensureMatchingStatesIsMutable();
                matchingStates_.set(index, value);
                onChanged();
            } else {
                matchingStatesBuilder_.setMessage(index, value);
            }
            return this;
        }
        /**
         * <pre>
         * Status of requested objects
         * </pre>
         *
         * <code>repeated .garnolor.aicore.ai_matching.StatusMessage matching_states = 1;</code>
         */
        public Builder setMatchingStates(
                int index,
                StatusMessage.Builder builderForValue) {
            if (matchingStatesBuilder_ == null) {
                ensureMatchingStatesIsMutable();
                // The passed builder is built right away, so later edits to builderForValue do not
                // affect the stored entry.
                matchingStates_.set(index, builderForValue.build());
                onChanged();
            } else {
                matchingStatesBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }
        /**
         * <pre>
         * Status of requested objects
         * </pre>
         *
         * <code>repeated .garnolor.aicore.ai_matching.StatusMessage matching_states = 1;</code>
         */
        public Builder addMatchingStates(StatusMessage value) {
            if (matchingStatesBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureMatchingStatesIsMutable();
                matchingStates_.add(value);
                onChanged();
            } else {
                matchingStatesBuilder_.addMessage(value);
            }
            return this;
        }
        /**
         * <pre>
         * Status of requested objects
         * </pre>
         *
         * <code>repeated .garnolor.aicore.ai_matching.StatusMessage matching_states = 1;</code>
         */
        public Builder addMatchingStates(
                int index, StatusMessage value) {
            if (matchingStatesBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureMatchingStatesIsMutable();
                // Inserts at index and shifts later entries right. An index equal to the count
                // appends, and a larger one throws from ArrayList.
                matchingStates_.add(index, value);
                onChanged();
            } else {
                matchingStatesBuilder_.addMessage(index, value);
            }
            return this;
        }
        /**
         * <pre>
         * Status of requested objects
         * </pre>
         *
         * <code>repeated .garnolor.aicore.ai_matching.StatusMessage matching_states = 1;</code>
         */
        public Builder addMatchingStates(
                StatusMessage.Builder builderForValue) {
            if (matchingStatesBuilder_ == null) {
                ensureMatchingStatesIsMutable();
                matchingStates_.add(builderForValue.build());
                onChanged();
            } else {
                matchingStatesBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }
        /**
         * <pre>
         * Status of requested objects
         * </pre>
         *
         * <code>repeated .garnolor.aicore.ai_matching.StatusMessage matching_states = 1;</code>
         */
        public Builder addMatchingStates(
                int index,
                StatusMessage.Builder builderForValue) {
            if (matchingStatesBuilder_ == null) {
                ensureMatchingStatesIsMutable();
                matchingStates_.add(index, builderForValue.build());
                onChanged();
            } else {
                matchingStatesBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }
        /**
         * <pre>
         * Status of requested objects
         * </pre>
         *
         * <code>repeated .garnolor.aicore.ai_matching.StatusMessage matching_states = 1;</code>
         */
        public Builder addAllMatchingStates(
                Iterable<? extends StatusMessage> values) {
            if (matchingStatesBuilder_ == null) {
                ensureMatchingStatesIsMutable();
                // Appends every element of values after the existing entries, in iteration order.
                com.google.protobuf.AbstractMessageLite.Builder.addAll(
                        values, matchingStates_);
                onChanged();
            } else {
                matchingStatesBuilder_.addAllMessages(values);
            }
            return this;
        }
        /**
         * <pre>
         * Status of requested objects
         * </pre>
         *
         * <code>repeated .garnolor.aicore.ai_matching.StatusMessage matching_states = 1;</code>
         */
        public Builder clearMatchingStates() {
            if (matchingStatesBuilder_ == null) {
                // Dropping the list and clearing bit 0x1, instead of clearing in place, leaves
                // alone any message that already shares the old list.
                matchingStates_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);
                onChanged();
            } else {
                matchingStatesBuilder_.clear();
            }
            return this;
        }
        /**
         * <pre>
         * Status of requested objects
         * </pre>
         *
         * <code>repeated .garnolor.aicore.ai_matching.StatusMessage matching_states = 1;</code>
         */
        public Builder removeMatchingStates(int index) {
            if (matchingStatesBuilder_ == null) {
                ensureMatchingStatesIsMutable();
                // Removes one entry, and the ones after it move down by one index.
                matchingStates_.remove(index);
                onChanged();
            } else {
                matchingStatesBuilder_.remove(index);
            }
            return this;
        }
        /**
         * <pre>
         * Status of requested objects
         * </pre>
         *
         * <code>repeated .garnolor.aicore.ai_matching.StatusMessage matching_states = 1;</code>
         */
        public StatusMessage.Builder getMatchingStatesBuilder(
                int index) {
            // Asking for an entry's builder switches the whole field to builder mode for as long
            // as this builder exists.
            return getMatchingStatesFieldBuilder().getBuilder(index);
        }
        /**
         * <pre>
         * Status of requested objects
         * </pre>
         *
         * <code>repeated .garnolor.aicore.ai_matching.StatusMessage matching_states = 1;</code>
         */
        @Override
        public StatusMessageOrBuilder getMatchingStatesOrBuilder(
                int index) {
            if (matchingStatesBuilder_ == null) {
                return matchingStates_.get(index); } else {
                return matchingStatesBuilder_.getMessageOrBuilder(index);
            }
        }
        /**
         * <pre>
         * Status of requested objects
         * </pre>
         *
         * <code>repeated .garnolor.aicore.ai_matching.StatusMessage matching_states = 1;</code>
         */
        @Override
        public List<? extends StatusMessageOrBuilder>
        getMatchingStatesOrBuilderList() {
            // Builder mode returns live views that follow later edits; list mode returns a
            // read-only wrapper over the current list.
            if (matchingStatesBuilder_ != null) {
                return matchingStatesBuilder_.getMessageOrBuilderList();
            } else {
                return java.util.Collections.unmodifiableList(matchingStates_);
            }
        }
        /**
         * <pre>
         * Status of requested objects
         * </pre>
         *
         * <code>repeated .garnolor.aicore.ai_matching.StatusMessage matching_states = 1;</code>
         */
        public StatusMessage.Builder addMatchingStatesBuilder() {
            // Appends an entry that starts as the default StatusMessage and returns its builder,
            // so the entry is edited in place; this also switches the field to builder mode.
            return getMatchingStatesFieldBuilder().addBuilder(
                    StatusMessage.getDefaultInstance());
        }
        /**
         * <pre>
         * Status of requested objects
         * </pre>
         *
         * <code>repeated .garnolor.aicore.ai_matching.StatusMessage matching_states = 1;</code>
         */
        public StatusMessage.Builder addMatchingStatesBuilder(
                int index) {
            // Like the no-argument form, but inserts the new entry at index instead of at the end.
            return getMatchingStatesFieldBuilder().addBuilder(
                    index, StatusMessage.getDefaultInstance());
        }
        /**
         * <pre>
         * Status of requested objects
         * </pre>
         *
         * <code>repeated .garnolor.aicore.ai_matching.StatusMessage matching_states = 1;</code>
         */
        public List<StatusMessage.Builder>
        getMatchingStatesBuilderList() {
            // Returns the builders of all entries, switching the field to builder mode.
            return getMatchingStatesFieldBuilder().getBuilderList();
        }
        private RepeatedFieldBuilderV3<
                StatusMessage, StatusMessage.Builder, StatusMessageOrBuilder>
        getMatchingStatesFieldBuilder() {
            if (matchingStatesBuilder_ == null) {
                // The field builder is seeded with the current list and told through bit 0x1
                // whether it may edit that list or must copy it first. It is also given the parent
                // for change notices and the current clean state.
                matchingStatesBuilder_ = new RepeatedFieldBuilderV3<>(
                        matchingStates_,
                        ((bitField0_ & 0x00000001) != 0),
                        getParentForChildren(),
                        isClean());
                // Clearing the list makes the field builder the only holder of the entries; every
                // list-mode branch above checks for a null field builder before using
                // matchingStates_.
                matchingStates_ = null;
            }
            return matchingStatesBuilder_;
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

        // @@protoc_insertion_point(builder_scope:garnolor.aicore.ai_matching.GetStatusesResponse)
    }

    // @@protoc_insertion_point(class_scope:garnolor.aicore.ai_matching.GetStatusesResponse)
    private static final GetStatusesResponse DEFAULT_INSTANCE;
    static {
        // The shared empty instance, made with the no-argument constructor, whose list is the
        // immutable empty list. newBuilder, getDefaultInstance and the mergeFrom shortcut all
        // refer to it.
        DEFAULT_INSTANCE = new GetStatusesResponse();
    }

    public static GetStatusesResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * One stateless parser shared by every parseFrom overload and by Builder.mergeFrom. Each call
     * to parsePartialFrom runs the parsing constructor on a new message.
     */
    private static final Parser<GetStatusesResponse>
            PARSER = new AbstractParser<GetStatusesResponse>() {
        @Override
        public GetStatusesResponse parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Errors come out of the constructor with the partly read message attached, as set in
            // its catch blocks.
            return new GetStatusesResponse(input, extensionRegistry);
        }
    };

    /**
     * Other messages use this to parse a GetStatusesResponse nested inside them, in the same way
     * this class uses StatusMessage.parser() for its entries.
     */
    public static Parser<GetStatusesResponse> parser() {
        return PARSER;
    }

    @Override
    public Parser<GetStatusesResponse> getParserForType() {
        return PARSER;
    }

    @Override
    public GetStatusesResponse getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}

/*
 * A Protocol Buffers message that carries a matching id, an ordered list of MdcColumn entries, and
 * two single MdcColumn fields: the matching-id column and the record-id column. It also has a
 * mutable Builder for putting one together. Every static parseFrom overload goes through PARSER
 * into the stream-reading constructor, which fills the fields tag by tag. writeTo and
 * getSerializedSize walk the same four fields in field-number order and then append any preserved
 * unknown fields. The Builder holds each field either as a plain value or as a nested field
 * builder, never both at once, and buildPartial copies whichever one is live into a new message. A
 * message is not modified once parsed or built, so its serialized size and hash code can be cached
 * on first use.
 */
package com.garnolor.one.aicore.aimatching.proto;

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
 * Immutable once returned: fields are assigned only inside the constructors and by
 * Builder.buildPartial before the instance is handed out, which is what keeps memoizedSize and
 * memoizedHashCode valid after they are first computed.
 */
public final class InitMatchingRequest extends GeneratedMessageV3 implements InitMatchingRequestOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * Called only from Builder.buildPartial. The superclass takes the builder's unknown fields,
     * and the Builder assigns the four known fields right after this returns.
     */
    private InitMatchingRequest(GeneratedMessageV3.Builder<?> builder) {
        super((GeneratedMessageV3.Builder) builder);
    }

    /**
     * Starts columns_ as the shared empty list so that no reader ever sees null. DEFAULT_INSTANCE,
     * newInstance and the parsing constructor all begin here.
     */
    private InitMatchingRequest() {
        this.columns_ = Collections.emptyList();
    }

    /**
     * Hook the base class calls to obtain an empty instance; it returns a new object rather than
     * the shared DEFAULT_INSTANCE.
     */
    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new InitMatchingRequest();
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads fields until the input ends (readTag returns 0) or parseUnknownField reports an
     * end-group tag. Whatever was read before a failure stays on this object and is attached to
     * the thrown exception.
     */
    private InitMatchingRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected before any byte is read, even for input that contains no
        // nested messages.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        } else {
            // Bit 0 records that this parse has replaced the empty columns_ list with its own
            // ArrayList. The finally block uses the bit to decide whether the list needs wrapping.
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
                boolean done = false;

                while (!done) {
                    // Each tag is (fieldNumber << 3) | wireType. All four known fields are
                    // length-delimited (wire type 2), so field 1 arrives as 10, field 2 as 18 (2
                    // << 3 = 16, plus 2), field 3 as 26 and field 4 as 34.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            MatchingId.Builder subBuilder = null;
                            // A second occurrence of field 1 does not replace the first. The
                            // earlier value is turned into a builder, the new one is merged over
                            // it by protobuf merge rules, and the result is built without an
                            // initialization check.
                            if (this.matchingId_ != null) {
                                subBuilder = this.matchingId_.toBuilder();
                            }

                            this.matchingId_ = input.readMessage(MatchingId.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.matchingId_);
                                this.matchingId_ = subBuilder.buildPartial();
                            }
                            break;
                        }
                        case 18: {
                            // The first column swaps the shared empty list for a private
                            // ArrayList; later columns are appended in wire order. For example,
                            // three tag-18 records in a row produce a three-element list in the
                            // order they were read.
                            if ((mutable_bitField0_ & 1) == 0) {
                                this.columns_ = new ArrayList();
                                mutable_bitField0_ |= 1;
                            }

                            this.columns_.add(input.readMessage(MdcColumn.parser(), extensionRegistry));
                            break;
                        }
                        case 26: {
                            com.garnolor.one.aicore.aimatching.proto.MdcColumn.Builder subBuilder = null;
                            // Repeated occurrences of field 3 are merged into the earlier value,
                            // the same way as field 1.
                            if (this.matchingIdColumn_ != null) {
                                subBuilder = this.matchingIdColumn_.toBuilder();
                            }

                            this.matchingIdColumn_ = input.readMessage(MdcColumn.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.matchingIdColumn_);
                                this.matchingIdColumn_ = subBuilder.buildPartial();
                            }
                            break;
                        }
                        case 34: {
                            com.garnolor.one.aicore.aimatching.proto.MdcColumn.Builder subBuilder = null;
                            // Repeated occurrences of field 4 are merged into the earlier value,
                            // the same way as field 1.
                            if (this.recordIdColumn_ != null) {
                                subBuilder = this.recordIdColumn_.toBuilder();
                            }

                            this.recordIdColumn_ = input.readMessage(MdcColumn.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.recordIdColumn_);
                                this.recordIdColumn_ = subBuilder.buildPartial();
                            }
                            break;
                        }
                        default:
                            // Unrecognised tags are copied into unknownFields so they are written
                            // back out by writeTo. A false return means an end-group tag was
                            // reached, which stops the loop.
                            if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches this partly filled object so that callers such as
                // Builder.mergeFrom(CodedInputStream) can recover the fields read before the
                // error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Plain I/O failures are wrapped so that this constructor only ever throws
                // InvalidProtocolBufferException, still carrying the partial message.
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure. The list is frozen only if this parse created
                // it; otherwise columns_ is still the empty list set by this().
                if ((mutable_bitField0_ & 1) != 0) {
                    this.columns_ = Collections.unmodifiableList(this.columns_);
                }

                // Unknown fields are built even when parsing failed, so the unfinished message
                // attached to the exception carries them as well.
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }

        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return AiMatchingOuterClass.internal_static_garnolor_aicore_ai_matching_InitMatchingRequest_descriptor;
    }

    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return AiMatchingOuterClass.internal_static_garnolor_aicore_ai_matching_InitMatchingRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(InitMatchingRequest.class, Builder.class);
    }

    public static final int MATCHING_ID_FIELD_NUMBER = 1;
    /**
     * Null means field 1 is absent. getMatchingId substitutes MatchingId's default instance, so
     * hasMatchingId is the only way to tell an absent field from a present but empty one.
     */
    private MatchingId matchingId_;

    public boolean hasMatchingId() {
        return this.matchingId_ != null;
    }

    public MatchingId getMatchingId() {
        return this.matchingId_ == null ? MatchingId.getDefaultInstance() : this.matchingId_;
    }

    public MatchingIdOrBuilder getMatchingIdOrBuilder() {
        return this.getMatchingId();
    }

    public static final int COLUMNS_FIELD_NUMBER = 2;
    /**
     * Never null: it is either the empty list or a list handed over by parsing or buildPartial.
     * The list getters below return this object directly, without copying.
     */
    private List<MdcColumn> columns_;

    /**
     * Both list views return the stored list itself, so their cost does not grow with the number
     * of columns.
     */
    public List<MdcColumn> getColumnsList() {
        return this.columns_;
    }

    public List<? extends MdcColumnOrBuilder> getColumnsOrBuilderList() {
        return this.columns_;
    }

    public int getColumnsCount() {
        return this.columns_.size();
    }

    /**
     * Valid indexes run from 0 to getColumnsCount() - 1; anything else raises the list's
     * IndexOutOfBoundsException.
     */
    public MdcColumn getColumns(int index) {
        return (MdcColumn) this.columns_.get(index);
    }

    public MdcColumnOrBuilder getColumnsOrBuilder(int index) {
        return (MdcColumnOrBuilder) this.columns_.get(index);
    }

    public static final int MATCHING_ID_COLUMN_FIELD_NUMBER = 3;
    /**
     * Null means field 3 is absent; the getter falls back to MdcColumn's default instance.
     */
    private MdcColumn matchingIdColumn_;

    public boolean hasMatchingIdColumn() {
        return this.matchingIdColumn_ != null;
    }

    public MdcColumn getMatchingIdColumn() {
        return this.matchingIdColumn_ == null ? MdcColumn.getDefaultInstance() : this.matchingIdColumn_;
    }

    public MdcColumnOrBuilder getMatchingIdColumnOrBuilder() {
        return this.getMatchingIdColumn();
    }

    public static final int RECORD_ID_COLUMN_FIELD_NUMBER = 4;
    /**
     * Null means field 4 is absent; the getter falls back to MdcColumn's default instance.
     */
    private MdcColumn recordIdColumn_;

    public boolean hasRecordIdColumn() {
        return this.recordIdColumn_ != null;
    }

    public MdcColumn getRecordIdColumn() {
        return this.recordIdColumn_ == null ? MdcColumn.getDefaultInstance() : this.recordIdColumn_;
    }

    public MdcColumnOrBuilder getRecordIdColumnOrBuilder() {
        return this.getRecordIdColumn();
    }

    /**
     * Cache for isInitialized, where -1 means not yet computed and 1 means initialized.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * No field is inspected: the first call stores 1 and returns true, and every later call
     * returns the cached answer.
     */
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        } else if (isInitialized == 0) {
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    /**
     * Writes the fields in ascending field-number order, with each column as its own tag-2 record.
     * Absent singular fields are skipped entirely, and unknown fields come last. getSerializedSize
     * must count exactly the same records, or length prefixes written by enclosing messages will
     * be wrong.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.matchingId_ != null) {
            output.writeMessage(1, this.getMatchingId());
        }

        for (int i = 0; i < this.columns_.size(); ++i) {
            output.writeMessage(2, this.columns_.get(i));
        }

        if (this.matchingIdColumn_ != null) {
            output.writeMessage(3, this.getMatchingIdColumn());
        }

        if (this.recordIdColumn_ != null) {
            output.writeMessage(4, this.getRecordIdColumn());
        }

        this.unknownFields.writeTo(output);
    }

    /**
     * Memoized in the inherited memoizedSize, where -1 means not computed. Example: a matching id
     * whose body is 5 bytes, with nothing else set, gives 1 tag byte + 1 length byte + 5 = 7.
     */
    public int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if (this.matchingId_ != null) {
                size += CodedOutputStream.computeMessageSize(1, this.getMatchingId());
            }

            // Each column costs its own tag and length prefix: two columns of 3 bytes each add 2 ×
            // (1 + 1 + 3) = 10.
            for (int i = 0; i < this.columns_.size(); ++i) {
                size += CodedOutputStream.computeMessageSize(2, this.columns_.get(i));
            }

            if (this.matchingIdColumn_ != null) {
                size += CodedOutputStream.computeMessageSize(3, this.getMatchingIdColumn());
            }

            if (this.recordIdColumn_ != null) {
                size += CodedOutputStream.computeMessageSize(4, this.getRecordIdColumn());
            }

            // Unknown fields are included so that the size matches what writeTo emits for a
            // message that was parsed with unrecognised tags.
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }
    }

    /**
     * For each singular field, presence is compared before value, so an absent field never equals
     * a present field holding the default value. Columns are compared element by element in order,
     * and unknown fields must match too. An argument of any other type is passed to the superclass
     * comparison.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof InitMatchingRequest)) {
            return super.equals(obj);
        } else {
            InitMatchingRequest other = (InitMatchingRequest) obj;
            if (this.hasMatchingId() != other.hasMatchingId()) {
                return false;
            } else if (this.hasMatchingId() && !this.getMatchingId().equals(other.getMatchingId())) {
                return false;
            } else if (!this.getColumnsList().equals(other.getColumnsList())) {
                return false;
            } else if (this.hasMatchingIdColumn() != other.hasMatchingIdColumn()) {
                return false;
            } else if (this.hasMatchingIdColumn() && !this.getMatchingIdColumn().equals(other.getMatchingIdColumn())) {
                return false;
            } else if (this.hasRecordIdColumn() != other.hasRecordIdColumn()) {
                return false;
            } else if (this.hasRecordIdColumn() && !this.getRecordIdColumn().equals(other.getRecordIdColumn())) {
                return false;
            } else {
                return this.unknownFields.equals(other.unknownFields);
            }
        }
    }

    /**
     * Memoized in memoizedHashCode, where 0 means not yet computed; a hash that happens to come
     * out as 0 is recomputed on every call. Each present field mixes in its field number first and
     * then its value, following the same presence rules as equals, so equal messages produce equal
     * hashes.
     */
    public int hashCode() {
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        } else {
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            if (this.hasMatchingId()) {
                hash = 37 * hash + 1;
                hash = 53 * hash + this.getMatchingId().hashCode();
            }

            // An empty column list contributes nothing, just as an absent singular field
            // contributes nothing.
            if (this.getColumnsCount() > 0) {
                hash = 37 * hash + 2;
                hash = 53 * hash + this.getColumnsList().hashCode();
            }

            if (this.hasMatchingIdColumn()) {
                hash = 37 * hash + 3;
                hash = 53 * hash + this.getMatchingIdColumn().hashCode();
            }

            if (this.hasRecordIdColumn()) {
                hash = 37 * hash + 4;
                hash = 53 * hash + this.getRecordIdColumn().hashCode();
            }

            // Unknown fields are mixed in last because equals also requires them to match.
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }
    }

    /**
     * Each in-memory overload parses the whole input as one message and reports malformed data as
     * InvalidProtocolBufferException. All of them end up in the stream constructor through PARSER.
     */
    public static InitMatchingRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (InitMatchingRequest) PARSER.parseFrom(data);
    }

    public static InitMatchingRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (InitMatchingRequest) PARSER.parseFrom(data, extensionRegistry);
    }

    public static InitMatchingRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (InitMatchingRequest) PARSER.parseFrom(data);
    }

    public static InitMatchingRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (InitMatchingRequest) PARSER.parseFrom(data, extensionRegistry);
    }

    public static InitMatchingRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (InitMatchingRequest) PARSER.parseFrom(data);
    }

    public static InitMatchingRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (InitMatchingRequest) PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * The InputStream and CodedInputStream variants declare IOException so that read errors from
     * the source reach the caller as I/O errors.
     */
    public static InitMatchingRequest parseFrom(InputStream input) throws IOException {
        return (InitMatchingRequest) GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static InitMatchingRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (InitMatchingRequest) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * The delimited form expects a varint length prefix before the message bytes, which lets
     * several messages be read one after another from a single stream.
     */
    public static InitMatchingRequest parseDelimitedFrom(InputStream input) throws IOException {
        return (InitMatchingRequest) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static InitMatchingRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (InitMatchingRequest) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static InitMatchingRequest parseFrom(CodedInputStream input) throws IOException {
        return (InitMatchingRequest) GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static InitMatchingRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (InitMatchingRequest) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Starts from the shared default instance, which toBuilder turns into a new empty Builder
     * without merging anything.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies the prototype into a new Builder through mergeFrom, so every field starts out equal
     * to the prototype's.
     */
    public static Builder newBuilder(InitMatchingRequest prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public Builder toBuilder() {
        // The default instance is special-cased because mergeFrom would return immediately for it
        // anyway. Any other instance is merged into the new Builder field by field.
        return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
    }

    /**
     * Creates a Builder nested under a parent builder; its changes are reported to that parent
     * through the base class's change notification.
     */
    protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Mutable counterpart of the message. Each singular field lives either in its plain field or
     * in its SingleFieldBuilderV3, and the columns live either in columns_ or in columnsBuilder_.
     * Creating a field builder moves the value into it and nulls the plain field, and every
     * accessor checks which holder is live.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements InitMatchingRequestOrBuilder {
        /**
         * Bit 0 set means columns_ is an ArrayList owned by this Builder and may be changed in
         * place. Bit 0 clear means the list may be the shared empty list or one borrowed from a
         * message, so it must be copied before any change.
         */
        private int bitField0_;
        private MatchingId matchingId_;
        private SingleFieldBuilderV3<MatchingId, MatchingId.Builder, MatchingIdOrBuilder> matchingIdBuilder_;
        private List<MdcColumn> columns_;
        private RepeatedFieldBuilderV3<MdcColumn, com.garnolor.one.aicore.aimatching.proto.MdcColumn.Builder, MdcColumnOrBuilder> columnsBuilder_;
        private MdcColumn matchingIdColumn_;
        private SingleFieldBuilderV3<MdcColumn, com.garnolor.one.aicore.aimatching.proto.MdcColumn.Builder, MdcColumnOrBuilder> matchingIdColumnBuilder_;
        private MdcColumn recordIdColumn_;
        private SingleFieldBuilderV3<MdcColumn, com.garnolor.one.aicore.aimatching.proto.MdcColumn.Builder, MdcColumnOrBuilder> recordIdColumnBuilder_;

        public static final Descriptors.Descriptor getDescriptor() {
            return AiMatchingOuterClass.internal_static_garnolor_aicore_ai_matching_InitMatchingRequest_descriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return AiMatchingOuterClass.internal_static_garnolor_aicore_ai_matching_InitMatchingRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(InitMatchingRequest.class, Builder.class);
        }

        /**
         * Columns start as the shared empty list with bit 0 clear, so the first edit copies it
         * into a private ArrayList.
         */
        private Builder() {
            this.columns_ = Collections.emptyList();
            this.maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.columns_ = Collections.emptyList();
            this.maybeForceBuilderInitialization();
        }

        /**
         * When the base class flag alwaysUseFieldBuilders is set, the columns go straight into
         * builder mode; otherwise field builders are created lazily on first request.
         */
        private void maybeForceBuilderInitialization() {
            if (InitMatchingRequest.alwaysUseFieldBuilders) {
                this.getColumnsFieldBuilder();
            }

        }

        /**
         * Singular field builders are dropped rather than cleared, so this Builder stops reading
         * from builders it handed out earlier. The column builder is the exception and is cleared
         * in place.
         */
        public Builder clear() {
            super.clear();
            if (this.matchingIdBuilder_ == null) {
                this.matchingId_ = null;
            } else {
                this.matchingId_ = null;
                this.matchingIdBuilder_ = null;
            }

            if (this.columnsBuilder_ == null) {
                this.columns_ = Collections.emptyList();
                // -2 has every bit set except bit 0, so this clears only the ownership bit,
                // matching the newly installed shared empty list.
                this.bitField0_ &= -2;
            } else {
                this.columnsBuilder_.clear();
            }

            if (this.matchingIdColumnBuilder_ == null) {
                this.matchingIdColumn_ = null;
            } else {
                this.matchingIdColumn_ = null;
                this.matchingIdColumnBuilder_ = null;
            }

            if (this.recordIdColumnBuilder_ == null) {
                this.recordIdColumn_ = null;
            } else {
                this.recordIdColumn_ = null;
                this.recordIdColumnBuilder_ = null;
            }

            return this;
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return AiMatchingOuterClass.internal_static_garnolor_aicore_ai_matching_InitMatchingRequest_descriptor;
        }

        public InitMatchingRequest getDefaultInstanceForType() {
            return InitMatchingRequest.getDefaultInstance();
        }

        /**
         * Throws newUninitializedMessageException only when the built result's isInitialized
         * returns false; otherwise it returns the same object buildPartial produced.
         */
        public InitMatchingRequest build() {
            InitMatchingRequest result = this.buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            } else {
                return result;
            }
        }

        /**
         * Copies the live holder of every field into a new message. Field builders build their
         * current value, so later edits to this Builder do not reach the returned message.
         */
        public InitMatchingRequest buildPartial() {
            InitMatchingRequest result = new InitMatchingRequest(this);
            int from_bitField0_ = this.bitField0_;
            if (this.matchingIdBuilder_ == null) {
                result.matchingId_ = this.matchingId_;
            } else {
                result.matchingId_ = (MatchingId) this.matchingIdBuilder_.build();
            }

            if (this.columnsBuilder_ == null) {
                // Freezing the list and clearing bit 0 hands the list to the result. The next edit
                // on this Builder then copies it through ensureColumnsIsMutable instead of
                // changing the list the message now shares.
                if ((this.bitField0_ & 1) != 0) {
                    this.columns_ = Collections.unmodifiableList(this.columns_);
                    this.bitField0_ &= -2;
                }

                result.columns_ = this.columns_;
            } else {
                result.columns_ = this.columnsBuilder_.build();
            }

            if (this.matchingIdColumnBuilder_ == null) {
                result.matchingIdColumn_ = this.matchingIdColumn_;
            } else {
                result.matchingIdColumn_ = (MdcColumn) this.matchingIdColumnBuilder_.build();
            }

            if (this.recordIdColumnBuilder_ == null) {
                result.recordIdColumn_ = this.recordIdColumn_;
            } else {
                result.recordIdColumn_ = (MdcColumn) this.recordIdColumnBuilder_.build();
            }

            // Resets the base class's change tracking after a build, so the next edit is reported
            // to a parent builder again.
            this.onBuilt();
            return result;
        }

        public Builder clone() {
            return (Builder) super.clone();
        }

        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder) super.setField(field, value);
        }

        public Builder clearField(Descriptors.FieldDescriptor field) {
            return (Builder) super.clearField(field);
        }

        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (Builder) super.clearOneof(oneof);
        }

        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (Builder) super.setRepeatedField(field, index, value);
        }

        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }

        /**
         * Takes the typed path for InitMatchingRequest and falls back to the superclass's
         * descriptor-based merge for any other Message.
         */
        public Builder mergeFrom(Message other) {
            if (other instanceof InitMatchingRequest) {
                return this.mergeFrom((InitMatchingRequest) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Merge rules: singular message fields present in other are merged into this Builder's
         * value, columns from other are appended after the existing ones, and unknown fields are
         * combined. The early return applies only to the exact default instance object, not to
         * other empty messages.
         */
        public Builder mergeFrom(InitMatchingRequest other) {
            if (other == InitMatchingRequest.getDefaultInstance()) {
                return this;
            } else {
                if (other.hasMatchingId()) {
                    this.mergeMatchingId(other.getMatchingId());
                }

                if (this.columnsBuilder_ == null) {
                    if (!other.columns_.isEmpty()) {
                        // With nothing to append to, other's list is borrowed without copying, and
                        // bit 0 is cleared so that any later edit copies it first. Example:
                        // merging a message with 3 columns into an empty Builder leaves columns_
                        // pointing at that message's 3-element list.
                        if (this.columns_.isEmpty()) {
                            this.columns_ = other.columns_;
                            this.bitField0_ &= -2;
                        } else {
                            // Otherwise the current list is made private and the other list is
                            // appended; 2 existing columns plus 3 merged ones gives 5, in that
                            // order.
                            this.ensureColumnsIsMutable();
                            this.columns_.addAll(other.columns_);
                        }

                        this.onChanged();
                    }
                } else if (!other.columns_.isEmpty()) {
                    // An empty column builder is discarded and the borrowed list is installed as
                    // in the plain case. The builder is recreated only when the base class flag
                    // requires builder mode.
                    if (this.columnsBuilder_.isEmpty()) {
                        this.columnsBuilder_.dispose();
                        this.columnsBuilder_ = null;
                        this.columns_ = other.columns_;
                        this.bitField0_ &= -2;
                        this.columnsBuilder_ = InitMatchingRequest.alwaysUseFieldBuilders ? this.getColumnsFieldBuilder() : null;
                    } else {
                        this.columnsBuilder_.addAllMessages(other.columns_);
                    }
                }

                if (other.hasMatchingIdColumn()) {
                    this.mergeMatchingIdColumn(other.getMatchingIdColumn());
                }

                if (other.hasRecordIdColumn()) {
                    this.mergeRecordIdColumn(other.getRecordIdColumn());
                }

                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }
        }

        /**
         * The Builder-side check inspects no field and always returns true.
         */
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses a whole message and merges it into this Builder. If parsing fails, the partial
         * message taken from the exception is still merged in the finally block, so this Builder
         * keeps the fields read before the error. The exception is then rethrown, unwrapped to its
         * underlying IOException when it has one.
         */
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            InitMatchingRequest parsedMessage = null;

            try {
                parsedMessage = (InitMatchingRequest) InitMatchingRequest.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (InitMatchingRequest) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    this.mergeFrom(parsedMessage);
                }

            }

            return this;
        }

        public boolean hasMatchingId() {
            // True as soon as a field builder exists, even if its value is still the default.
            // Calling getMatchingIdBuilder alone therefore makes the field present in the built
            // message.
            return this.matchingIdBuilder_ != null || this.matchingId_ != null;
        }

        public MatchingId getMatchingId() {
            if (this.matchingIdBuilder_ == null) {
                return this.matchingId_ == null ? MatchingId.getDefaultInstance() : this.matchingId_;
            } else {
                return (MatchingId) this.matchingIdBuilder_.getMessage();
            }
        }

        /**
         * In plain mode a null value throws NullPointerException; in builder mode the value is
         * handed to the field builder.
         */
        public Builder setMatchingId(MatchingId value) {
            if (this.matchingIdBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }

                this.matchingId_ = value;
                this.onChanged();
            } else {
                this.matchingIdBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * Builds builderForValue at once, so later changes to that builder do not affect this
         * field.
         */
        public Builder setMatchingId(MatchingId.Builder builderForValue) {
            if (this.matchingIdBuilder_ == null) {
                this.matchingId_ = builderForValue.build();
                this.onChanged();
            } else {
                this.matchingIdBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * If a value is already set, the incoming one is merged over it by protobuf merge rules
         * and built without an initialization check. If nothing is set, the value is stored as
         * given.
         */
        public Builder mergeMatchingId(MatchingId value) {
            if (this.matchingIdBuilder_ == null) {
                if (this.matchingId_ != null) {
                    this.matchingId_ = MatchingId.newBuilder(this.matchingId_).mergeFrom(value).buildPartial();
                } else {
                    this.matchingId_ = value;
                }

                this.onChanged();
            } else {
                this.matchingIdBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * In builder mode the field builder is dropped, so a builder obtained earlier from
         * getMatchingIdBuilder no longer feeds this field.
         */
        public Builder clearMatchingId() {
            if (this.matchingIdBuilder_ == null) {
                this.matchingId_ = null;
                this.onChanged();
            } else {
                this.matchingId_ = null;
                this.matchingIdBuilder_ = null;
            }

            return this;
        }

        /**
         * Switches the field to builder mode, seeding it from the current value (the default
         * instance when absent), which also marks the field present. Edits made on the returned
         * builder show up in later builds.
         */
        public MatchingId.Builder getMatchingIdBuilder() {
            this.onChanged();
            return (MatchingId.Builder) this.getMatchingIdFieldBuilder().getBuilder();
        }

        /**
         * Returns a read-only view without switching to builder mode, so calling it does not mark
         * the field present.
         */
        public MatchingIdOrBuilder getMatchingIdOrBuilder() {
            if (this.matchingIdBuilder_ != null) {
                return (MatchingIdOrBuilder) this.matchingIdBuilder_.getMessageOrBuilder();
            } else {
                return this.matchingId_ == null ? MatchingId.getDefaultInstance() : this.matchingId_;
            }
        }

        /**
         * Moves the current value into a SingleFieldBuilderV3 and nulls matchingId_, so from then
         * on the field builder is the only holder of the value. getParentForChildren lets nested
         * edits notify this Builder.
         */
        private SingleFieldBuilderV3<MatchingId, MatchingId.Builder, MatchingIdOrBuilder> getMatchingIdFieldBuilder() {
            if (this.matchingIdBuilder_ == null) {
                this.matchingIdBuilder_ = new SingleFieldBuilderV3(this.getMatchingId(), this.getParentForChildren(), this.isClean());
                this.matchingId_ = null;
            }

            return this.matchingIdBuilder_;
        }

        /**
         * Copy-on-write guard: the list is copied only while bit 0 is clear. A series of adds
         * therefore copies at most once, until buildPartial hands the list out or the list is
         * replaced.
         */
        private void ensureColumnsIsMutable() {
            if ((this.bitField0_ & 1) == 0) {
                this.columns_ = new ArrayList(this.columns_);
                this.bitField0_ |= 1;
            }

        }

        /**
         * Plain mode returns an unmodifiable view so that callers cannot bypass the ownership bit;
         * builder mode returns the field builder's own list view.
         */
        public List<MdcColumn> getColumnsList() {
            if (this.columnsBuilder_ == null) {
                return Collections.unmodifiableList(this.columns_);
            } else {
                return this.columnsBuilder_.getMessageList();
            }
        }

        public int getColumnsCount() {
            if (this.columnsBuilder_ == null) {
                return this.columns_.size();
            } else {
                return this.columnsBuilder_.getCount();
            }
        }

        public MdcColumn getColumns(int index) {
            if (this.columnsBuilder_ == null) {
                return (MdcColumn) this.columns_.get(index);
            } else {
                return (MdcColumn) this.columnsBuilder_.getMessage(index);
            }
        }

        /**
         * Replaces the column at an index between 0 and count - 1. In plain mode null is rejected
         * and a borrowed list is copied first.
         */
        public Builder setColumns(int index, MdcColumn value) {
            if (this.columnsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }

                this.ensureColumnsIsMutable();
                this.columns_.set(index, value);
                this.onChanged();
            } else {
                this.columnsBuilder_.setMessage(index, value);
            }

            return this;
        }

        /**
         * Builds the given builder immediately and stores the resulting column at that index.
         */
        public Builder setColumns(int index, com.garnolor.one.aicore.aimatching.proto.MdcColumn.Builder builderForValue) {
            if (this.columnsBuilder_ == null) {
                this.ensureColumnsIsMutable();
                this.columns_.set(index, builderForValue.build());
                this.onChanged();
            } else {
                this.columnsBuilder_.setMessage(index, builderForValue.build());
            }

            return this;
        }

        /**
         * Appends to the end; in plain mode a null value throws NullPointerException before the
         * list is touched.
         */
        public Builder addColumns(MdcColumn value) {
            if (this.columnsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }

                this.ensureColumnsIsMutable();
                this.columns_.add(value);
                this.onChanged();
            } else {
                this.columnsBuilder_.addMessage(value);
            }

            return this;
        }

        /**
         * Inserts at the index and shifts later columns right; an index equal to the current count
         * appends.
         */
        public Builder addColumns(int index, MdcColumn value) {
            if (this.columnsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }

                this.ensureColumnsIsMutable();
                this.columns_.add(index, value);
                this.onChanged();
            } else {
                this.columnsBuilder_.addMessage(index, value);
            }

            return this;
        }

        /**
         * Builds the given builder right away, so later edits to it do not change the stored
         * column.
         */
        public Builder addColumns(com.garnolor.one.aicore.aimatching.proto.MdcColumn.Builder builderForValue) {
            if (this.columnsBuilder_ == null) {
                this.ensureColumnsIsMutable();
                this.columns_.add(builderForValue.build());
                this.onChanged();
            } else {
                this.columnsBuilder_.addMessage(builderForValue.build());
            }

            return this;
        }

        public Builder addColumns(int index, com.garnolor.one.aicore.aimatching.proto.MdcColumn.Builder builderForValue) {
            if (this.columnsBuilder_ == null) {
                this.ensureColumnsIsMutable();
                this.columns_.add(index, builderForValue.build());
                this.onChanged();
            } else {
                this.columnsBuilder_.addMessage(index, builderForValue.build());
            }

            return this;
        }

        /**
         * Adds every element of values in iteration order after the existing columns.
         */
        public Builder addAllColumns(Iterable<? extends MdcColumn> values) {
            if (this.columnsBuilder_ == null) {
                this.ensureColumnsIsMutable();
                AbstractMessageLite.Builder.addAll(values, this.columns_);
                this.onChanged();
            } else {
                this.columnsBuilder_.addAllMessages(values);
            }

            return this;
        }

        /**
         * Plain mode returns to the shared empty list and clears bit 0 instead of emptying the old
         * list, which a built message may still share.
         */
        public Builder clearColumns() {
            if (this.columnsBuilder_ == null) {
                this.columns_ = Collections.emptyList();
                this.bitField0_ &= -2;
                this.onChanged();
            } else {
                this.columnsBuilder_.clear();
            }

            return this;
        }

        /**
         * Removes the column at the index and shifts later ones left; in plain mode a borrowed
         * list is copied first.
         */
        public Builder removeColumns(int index) {
            if (this.columnsBuilder_ == null) {
                this.ensureColumnsIsMutable();
                this.columns_.remove(index);
                this.onChanged();
            } else {
                this.columnsBuilder_.remove(index);
            }

            return this;
        }

        /**
         * Switches the whole column list to builder mode and returns the nested builder for one
         * index; its edits show up in the next build.
         */
        public com.garnolor.one.aicore.aimatching.proto.MdcColumn.Builder getColumnsBuilder(int index) {
            return (com.garnolor.one.aicore.aimatching.proto.MdcColumn.Builder) this.getColumnsFieldBuilder().getBuilder(index);
        }

        public MdcColumnOrBuilder getColumnsOrBuilder(int index) {
            return this.columnsBuilder_ == null ? (MdcColumnOrBuilder) this.columns_.get(index) : (MdcColumnOrBuilder) this.columnsBuilder_.getMessageOrBuilder(index);
        }

        public List<? extends MdcColumnOrBuilder> getColumnsOrBuilderList() {
            return this.columnsBuilder_ != null ? this.columnsBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(this.columns_);
        }

        /**
         * Appends a column set to MdcColumn's default instance and returns its builder, so the
         * column exists even if the builder is never edited.
         */
        public com.garnolor.one.aicore.aimatching.proto.MdcColumn.Builder addColumnsBuilder() {
            return (com.garnolor.one.aicore.aimatching.proto.MdcColumn.Builder) this.getColumnsFieldBuilder().addBuilder(MdcColumn.getDefaultInstance());
        }

        public com.garnolor.one.aicore.aimatching.proto.MdcColumn.Builder addColumnsBuilder(int index) {
            return (com.garnolor.one.aicore.aimatching.proto.MdcColumn.Builder) this.getColumnsFieldBuilder().addBuilder(index, MdcColumn.getDefaultInstance());
        }

        public List<com.garnolor.one.aicore.aimatching.proto.MdcColumn.Builder> getColumnsBuilderList() {
            return getColumnsFieldBuilder().getBuilderList();
        }

        /**
         * Moves columns_ into a RepeatedFieldBuilderV3 and uses bit 0 to tell it whether the list
         * is privately owned and may be changed in place. columns_ is nulled afterwards, and every
         * column accessor then goes through columnsBuilder_.
         */
        private RepeatedFieldBuilderV3<MdcColumn, com.garnolor.one.aicore.aimatching.proto.MdcColumn.Builder, MdcColumnOrBuilder> getColumnsFieldBuilder() {
            if (columnsBuilder_ == null) {
                columnsBuilder_ = new RepeatedFieldBuilderV3<MdcColumn, com.garnolor.one.aicore.aimatching.proto.MdcColumn.Builder, MdcColumnOrBuilder>(columns_, ((bitField0_ & 1) != 0), getParentForChildren(), isClean());
                columns_ = null;
            }
            return columnsBuilder_;
        }

        public boolean hasMatchingIdColumn() {
            // True once the field builder exists or a value is set, as with hasMatchingId.
            return this.matchingIdColumnBuilder_ != null || this.matchingIdColumn_ != null;
        }

        public MdcColumn getMatchingIdColumn() {
            if (this.matchingIdColumnBuilder_ == null) {
                return this.matchingIdColumn_ == null ? MdcColumn.getDefaultInstance() : this.matchingIdColumn_;
            } else {
                return (MdcColumn) this.matchingIdColumnBuilder_.getMessage();
            }
        }

        /**
         * Rejects null in plain mode; in builder mode the value goes to the field builder.
         */
        public Builder setMatchingIdColumn(MdcColumn value) {
            if (this.matchingIdColumnBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }

                this.matchingIdColumn_ = value;
                this.onChanged();
            } else {
                this.matchingIdColumnBuilder_.setMessage(value);
            }

            return this;
        }

        public Builder setMatchingIdColumn(com.garnolor.one.aicore.aimatching.proto.MdcColumn.Builder builderForValue) {
            if (this.matchingIdColumnBuilder_ == null) {
                this.matchingIdColumn_ = (MdcColumn) builderForValue.build();
                this.onChanged();
            } else {
                this.matchingIdColumnBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * Merges into an existing matching-id column by protobuf merge rules, or stores the value
         * when none is set.
         */
        public Builder mergeMatchingIdColumn(MdcColumn value) {
            if (this.matchingIdColumnBuilder_ == null) {
                if (this.matchingIdColumn_ != null) {
                    this.matchingIdColumn_ = MdcColumn.newBuilder(this.matchingIdColumn_).mergeFrom(value).buildPartial();
                } else {
                    this.matchingIdColumn_ = value;
                }

                this.onChanged();
            } else {
                this.matchingIdColumnBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * Drops any field builder, so builders handed out earlier stop feeding this field.
         */
        public Builder clearMatchingIdColumn() {
            if (this.matchingIdColumnBuilder_ == null) {
                this.matchingIdColumn_ = null;
                this.onChanged();
            } else {
                this.matchingIdColumn_ = null;
                this.matchingIdColumnBuilder_ = null;
            }

            return this;
        }

        /**
         * Switches to builder mode seeded from the current value, which marks the field present.
         */
        public com.garnolor.one.aicore.aimatching.proto.MdcColumn.Builder getMatchingIdColumnBuilder() {
            this.onChanged();
            return (com.garnolor.one.aicore.aimatching.proto.MdcColumn.Builder) this.getMatchingIdColumnFieldBuilder().getBuilder();
        }

        public MdcColumnOrBuilder getMatchingIdColumnOrBuilder() {
            if (this.matchingIdColumnBuilder_ != null) {
                return (MdcColumnOrBuilder) this.matchingIdColumnBuilder_.getMessageOrBuilder();
            } else {
                return this.matchingIdColumn_ == null ? MdcColumn.getDefaultInstance() : this.matchingIdColumn_;
            }
        }

        /**
         * Moves the value into a SingleFieldBuilderV3 and nulls the plain field, as
         * getMatchingIdFieldBuilder does.
         */
        private SingleFieldBuilderV3<MdcColumn, com.garnolor.one.aicore.aimatching.proto.MdcColumn.Builder, MdcColumnOrBuilder> getMatchingIdColumnFieldBuilder() {
            if (this.matchingIdColumnBuilder_ == null) {
                this.matchingIdColumnBuilder_ = new SingleFieldBuilderV3(this.getMatchingIdColumn(), this.getParentForChildren(), this.isClean());
                this.matchingIdColumn_ = null;
            }

            return this.matchingIdColumnBuilder_;
        }

        public boolean hasRecordIdColumn() {
            // True once the field builder exists or a value is set, as with hasMatchingId.
            return this.recordIdColumnBuilder_ != null || this.recordIdColumn_ != null;
        }

        public MdcColumn getRecordIdColumn() {
            if (this.recordIdColumnBuilder_ == null) {
                return this.recordIdColumn_ == null ? MdcColumn.getDefaultInstance() : this.recordIdColumn_;
            } else {
                return (MdcColumn) this.recordIdColumnBuilder_.getMessage();
            }
        }

        /**
         * Rejects null in plain mode; in builder mode the value goes to the field builder.
         */
        public Builder setRecordIdColumn(MdcColumn value) {
            if (this.recordIdColumnBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }

                this.recordIdColumn_ = value;
                this.onChanged();
            } else {
                this.recordIdColumnBuilder_.setMessage(value);
            }

            return this;
        }

        public Builder setRecordIdColumn(com.garnolor.one.aicore.aimatching.proto.MdcColumn.Builder builderForValue) {
            if (this.recordIdColumnBuilder_ == null) {
                this.recordIdColumn_ = (MdcColumn) builderForValue.build();
                this.onChanged();
            } else {
                this.recordIdColumnBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * Merges into an existing record-id column by protobuf merge rules, or stores the value
         * when none is set.
         */
        public Builder mergeRecordIdColumn(MdcColumn value) {
            if (this.recordIdColumnBuilder_ == null) {
                if (this.recordIdColumn_ != null) {
                    this.recordIdColumn_ = MdcColumn.newBuilder(this.recordIdColumn_).mergeFrom(value).buildPartial();
                } else {
                    this.recordIdColumn_ = value;
                }

                this.onChanged();
            } else {
                this.recordIdColumnBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * Drops any field builder, so builders handed out earlier stop feeding this field.
         */
        public Builder clearRecordIdColumn() {
            if (this.recordIdColumnBuilder_ == null) {
                this.recordIdColumn_ = null;
                this.onChanged();
            } else {
                this.recordIdColumn_ = null;
                this.recordIdColumnBuilder_ = null;
            }

            return this;
        }

        /**
         * Switches to builder mode seeded from the current value, which marks the field present.
         */
        public com.garnolor.one.aicore.aimatching.proto.MdcColumn.Builder getRecordIdColumnBuilder() {
            this.onChanged();
            return (com.garnolor.one.aicore.aimatching.proto.MdcColumn.Builder) this.getRecordIdColumnFieldBuilder().getBuilder();
        }

        public MdcColumnOrBuilder getRecordIdColumnOrBuilder() {
            if (this.recordIdColumnBuilder_ != null) {
                return (MdcColumnOrBuilder) this.recordIdColumnBuilder_.getMessageOrBuilder();
            } else {
                return this.recordIdColumn_ == null ? MdcColumn.getDefaultInstance() : this.recordIdColumn_;
            }
        }

        /**
         * Moves the value into a SingleFieldBuilderV3 and nulls the plain field, as
         * getMatchingIdFieldBuilder does.
         */
        private SingleFieldBuilderV3<MdcColumn, com.garnolor.one.aicore.aimatching.proto.MdcColumn.Builder, MdcColumnOrBuilder> getRecordIdColumnFieldBuilder() {
            if (this.recordIdColumnBuilder_ == null) {
                this.recordIdColumnBuilder_ = new SingleFieldBuilderV3(this.getRecordIdColumn(), this.getParentForChildren(), this.isClean());
                this.recordIdColumn_ = null;
            }

            return this.recordIdColumnBuilder_;
        }

        /**
         * Replaces all unknown fields, whereas mergeUnknownFields below combines them with the
         * ones already held.
         */
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder) super.setUnknownFields(unknownFields);
        }

        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder) super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * Shared empty message returned by getDefaultInstance and getDefaultInstanceForType. toBuilder
     * and mergeFrom compare against it by identity.
     */
    private static final InitMatchingRequest DEFAULT_INSTANCE = new InitMatchingRequest();

    public static InitMatchingRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Stateless parser shared by every parseFrom overload and by Builder.mergeFrom.
     * parsePartialFrom is the only caller of the stream constructor.
     */
    private static final Parser<InitMatchingRequest> PARSER = new AbstractParser<InitMatchingRequest>() {
        public InitMatchingRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new InitMatchingRequest(input, extensionRegistry);
        }
    };

    public static Parser<InitMatchingRequest> parser() {
        return PARSER;
    }

    public Parser<InitMatchingRequest> getParserForType() {
        return PARSER;
    }

    public InitMatchingRequest getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}

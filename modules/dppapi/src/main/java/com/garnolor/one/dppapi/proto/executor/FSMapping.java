/*
 * Defines an immutable protobuf message and its builder. The message holds two path strings and an
 * optional nested FSMounting message, which carries a repeated string list. PARSER reads bytes
 * through a private constructor that loops over tags and keeps unrecognised fields in an
 * unknown-field set. writeTo and getSerializedSize write the fields back out, skipping empty
 * strings, an absent message and empty lists. Each string field is an Object holding either a
 * String or its UTF-8 ByteString, and each getter caches whichever form it is asked for. Builders
 * collect values and buildPartial hands them to a new message that is not changed afterwards, so
 * its size and hash can be cached.
 */
package com.garnolor.one.dppapi.proto.executor;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.nio.ByteBuffer;

/**
 * <pre>
 * FileSystem mapping definition
 * </pre>
 *
 * Protobuf type {@code garnolor.dppapi.executor.FSMapping}
 */
public final class FSMapping extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:garnolor.dppapi.executor.FSMapping)
        FSMappingOrBuilder {
    private static final long serialVersionUID = 0L;

    // Use FSMapping.newBuilder() to construct.
    private FSMapping(GeneratedMessageV3.Builder<?> builder) {
        // Leaves the three fields at Java defaults; buildPartial assigns every field right after
        // this returns, and the superclass takes the builder's unknown fields.
        super(builder);
    }

    private FSMapping() {
        // Starting both strings as empty means the string getters and writeTo never see null;
        // DEFAULT_INSTANCE and the parsing constructor both begin from this state.
        clientWorkingDir_ = "";
        clientRootDir_ = "";
    }

    @Override
    protected Object newInstance(
            UnusedPrivateParameter unused) {
        // The protobuf runtime calls this when it needs a fresh empty instance of this type.
        return new FSMapping();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Parses one FSMapping from the stream, one tag at a time until end of input. A field that
     * appears twice keeps its last string value or, for field 3, merges the nested messages.
     * Fields it does not recognise are kept so writeTo can emit them again. On any read error it
     * attaches the partly filled message to the exception.
     */
    private FSMapping(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Runs the no-arg constructor first so that any string field absent from the input reads
        // as empty rather than null.
        this();
        // The registry is required even though this message declares no extensions.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 once the input is exhausted, which is what ends the loop
                // normally.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // A tag is the field number shifted left by three, ORed with the wire type; 10
                    // is (1 << 3) | 2, meaning field 1 carrying length-delimited bytes.
                    case 10: {
                        // readStringRequireUtf8 rejects bytes that are not valid UTF-8, so a
                        // stored path is always decodable.
                        java.lang.String s = input.readStringRequireUtf8();

                        // If the field occurs again later in the input, this assignment is simply
                        // overwritten, so the last occurrence wins.
                        clientWorkingDir_ = s;
                        break;
                    }
                    // Tag 18 is (2 << 3) | 2, the length-delimited encoding of field 2.
                    case 18: {
                        java.lang.String s = input.readStringRequireUtf8();

                        clientRootDir_ = s;
                        break;
                    }
                    // Tag 26 is (3 << 3) | 2, field 3 as an embedded message. If an earlier
                    // occurrence was already read, the new one is merged into it. For example, [a]
                    // followed by [b] gives a driver list of [a, b].
                    case 26: {
                        com.garnolor.one.dppapi.proto.executor.FSMapping.FSMounting.Builder subBuilder = null;
                        if (mounting_ != null) {
                            subBuilder = mounting_.toBuilder();
                        }
                        // Reads the nested message with its own parser; its length prefix bounds
                        // the read so the outer loop resumes at the next tag.
                        mounting_ = input.readMessage(com.garnolor.one.dppapi.proto.executor.FSMapping.FSMounting.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(mounting_);
                            // buildPartial is used because the merged nested message is only
                            // stored, not checked for required fields.
                            mounting_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    default: {
                        // parseUnknownField stores the field in unknownFields and returns false
                        // only on an end-group tag, which also stops this message's loop.
                        if (!parseUnknownField(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches this half-built message so callers such as Builder.mergeFrom can still use
            // the fields read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Any other I/O failure is wrapped so this constructor only ever throws
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so even the unfinished message attached to an
            // exception has a usable unknown-field set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        // The descriptor lives in Executor, which builds descriptors for every message of the same
        // proto file.
        return com.garnolor.one.dppapi.proto.executor.Executor.internal_static_garnolor_dppapi_executor_FSMapping_descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Binds the reflective field accessors to this class and its Builder on first use;
        // getField and setField on the message and builder depend on this table.
        return com.garnolor.one.dppapi.proto.executor.Executor.internal_static_garnolor_dppapi_executor_FSMapping_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        com.garnolor.one.dppapi.proto.executor.FSMapping.class, com.garnolor.one.dppapi.proto.executor.FSMapping.Builder.class);
    }

    /**
     * Read-only view of FSMounting, shared by the message and its Builder, so code can accept
     * either one without building first.
     */
    public interface FSMountingOrBuilder extends
            // @@protoc_insertion_point(interface_extends:garnolor.dppapi.executor.FSMapping.FSMounting)
            MessageOrBuilder {

        /**
         * <code>repeated string dataConnectDrivers = 1;</code>
         */
        java.util.List<String>
        getDataConnectDriversList();

        /**
         * <code>repeated string dataConnectDrivers = 1;</code>
         */
        int getDataConnectDriversCount();

        /**
         * <code>repeated string dataConnectDrivers = 1;</code>
         */
        String getDataConnectDrivers(int index);

        /**
         * <code>repeated string dataConnectDrivers = 1;</code>
         */
        ByteString
        getDataConnectDriversBytes(int index);
    }

    /**
     * Protobuf type {@code garnolor.dppapi.executor.FSMapping.FSMounting}
     */
    public static final class FSMounting extends
            GeneratedMessageV3 implements
            // @@protoc_insertion_point(message_implements:garnolor.dppapi.executor.FSMapping.FSMounting)
            FSMountingOrBuilder {
        private static final long serialVersionUID = 0L;

        // Use FSMounting.newBuilder() to construct.
        private FSMounting(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private FSMounting() {
            // Starts on the shared empty list. Parsing and the builder replace it with a private
            // list before adding anything, so the shared one is never appended to.
            dataConnectDrivers_ = LazyStringArrayList.EMPTY;
        }

        @Override
        protected Object newInstance(
                UnusedPrivateParameter unused) {
            return new FSMounting();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Parses an FSMounting by collecting every field-1 occurrence in order into the driver
         * list. Other tags go to the unknown-field set. The list is frozen into an unmodifiable
         * view before the constructor returns, even when parsing fails.
         */
        private FSMounting(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            // Bit 0x1 records that dataConnectDrivers_ has been swapped for a fresh mutable list;
            // until then it still points at the shared empty list.
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            java.lang.String s = input.readStringRequireUtf8();
                            // The first string read allocates the private list. Input with no
                            // field-1 entries never allocates one and keeps the shared empty list.
                            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                                dataConnectDrivers_ = new LazyStringArrayList();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            // Each occurrence appends, so three field-1 entries in the input give
                            // a list of size 3 in input order.
                            dataConnectDrivers_.add(s);
                            break;
                        }
                        default: {
                            if (!parseUnknownField(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // Only a list this constructor allocated needs freezing; the shared empty list is
                // left as it is.
                if (((mutable_bitField0_ & 0x00000001) != 0)) {
                    dataConnectDrivers_ = dataConnectDrivers_.getUnmodifiableView();
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return com.garnolor.one.dppapi.proto.executor.Executor.internal_static_garnolor_dppapi_executor_FSMapping_FSMounting_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            // Same accessor-table binding as the outer message's, but for FSMounting and its
            // Builder.
            return com.garnolor.one.dppapi.proto.executor.Executor.internal_static_garnolor_dppapi_executor_FSMapping_FSMounting_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            com.garnolor.one.dppapi.proto.executor.FSMapping.FSMounting.class, com.garnolor.one.dppapi.proto.executor.FSMapping.FSMounting.Builder.class);
        }

        public static final int DATACONNECTDRIVERS_FIELD_NUMBER = 1;
        /**
         * Holds each entry as a String or a ByteString and converts between them lazily on access.
         */
        private LazyStringList dataConnectDrivers_;

        /**
         * <code>repeated string dataConnectDrivers = 1;</code>
         */
        public ProtocolStringList
        getDataConnectDriversList() {
            // Returns the stored list itself, not a copy. Parsing and buildPartial leave it as an
            // unmodifiable view or the shared empty list.
            return dataConnectDrivers_;
        }

        /**
         * <code>repeated string dataConnectDrivers = 1;</code>
         */
        public int getDataConnectDriversCount() {
            return dataConnectDrivers_.size();
        }

        /**
         * <code>repeated string dataConnectDrivers = 1;</code>
         */
        public String getDataConnectDrivers(int index) {
            // A lazy list entry held as bytes is decoded to a String here; an index outside 0 to
            // count - 1 throws.
            return dataConnectDrivers_.get(index);
        }

        /**
         * <code>repeated string dataConnectDrivers = 1;</code>
         */
        public ByteString
        getDataConnectDriversBytes(int index) {
            // Returns the entry's UTF-8 bytes, encoding a String entry if needed.
            return dataConnectDrivers_.getByteString(index);
        }

        /**
         * Caches the isInitialized answer: -1 means not yet computed, 0 false and 1 true.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            // FSMounting has no required fields, so the first check always settles on true and
            // stores it.
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            // Writes one field-1 record per entry in list order. getRaw hands over whichever form
            // is stored, so no String-to-bytes conversion is forced here.
            for (int i = 0; i < dataConnectDrivers_.size(); i++) {
                GeneratedMessageV3.writeString(output, 1, dataConnectDrivers_.getRaw(i));
            }
            // Unknown fields kept from parsing are written last, so a parse and write round trip
            // preserves them.
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // -1 means not yet computed; the cached value stays valid because the message does not
            // change after construction.
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            {
                int dataSize = 0;
                for (int i = 0; i < dataConnectDrivers_.size(); i++) {
                    // Sums each entry's length prefix and payload, without tags.
                    dataSize += computeStringSizeNoTag(dataConnectDrivers_.getRaw(i));
                }
                size += dataSize;
                // Adds one tag byte per entry, since tag 10 fits in a single byte. For entries "x"
                // and "yz", dataSize is (1+1)+(1+2) = 5, plus 2 tag bytes gives 7.
                size += 1 * getDataConnectDriversList().size();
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
            if (!(obj instanceof com.garnolor.one.dppapi.proto.executor.FSMapping.FSMounting)) {
                // For objects of other types the comparison falls back to the superclass
                // implementation.
                return super.equals(obj);
            }
            com.garnolor.one.dppapi.proto.executor.FSMapping.FSMounting other = (com.garnolor.one.dppapi.proto.executor.FSMapping.FSMounting) obj;

            // Lists compare element by element, so the same strings in a different order make the
            // messages unequal.
            if (!getDataConnectDriversList()
                    .equals(other.getDataConnectDriversList())) return false;
            // Unknown fields take part in equality, so two messages with equal driver lists but
            // different unrecognised data are not equal.
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // 0 doubles as the not-computed marker, so a hash that happens to come out as 0 is
            // simply recomputed on each call.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            // Mixing in the descriptor's hash keeps messages of different types with the same
            // content from hashing alike.
            hash = (19 * hash) + getDescriptor().hashCode();
            // An empty list adds nothing, so the hash stays consistent with equals, which treats
            // every empty list as equal.
            if (getDataConnectDriversCount() > 0) {
                hash = (37 * hash) + DATACONNECTDRIVERS_FIELD_NUMBER;
                hash = (53 * hash) + getDataConnectDriversList().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static com.garnolor.one.dppapi.proto.executor.FSMapping.FSMounting parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            // Every static parseFrom overload delegates to PARSER, which checks that the result is
            // initialized and throws InvalidProtocolBufferException if the bytes are malformed.
            return PARSER.parseFrom(data);
        }

        public static com.garnolor.one.dppapi.proto.executor.FSMapping.FSMounting parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static com.garnolor.one.dppapi.proto.executor.FSMapping.FSMounting parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static com.garnolor.one.dppapi.proto.executor.FSMapping.FSMounting parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static com.garnolor.one.dppapi.proto.executor.FSMapping.FSMounting parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static com.garnolor.one.dppapi.proto.executor.FSMapping.FSMounting parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static com.garnolor.one.dppapi.proto.executor.FSMapping.FSMounting parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            // parseWithIOException rethrows stream failures as the underlying IOException instead
            // of wrapping them.
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static com.garnolor.one.dppapi.proto.executor.FSMapping.FSMounting parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static com.garnolor.one.dppapi.proto.executor.FSMapping.FSMounting parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            // Reads a varint length prefix first and then exactly that many bytes, so several
            // messages can be read one after another from a single stream.
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static com.garnolor.one.dppapi.proto.executor.FSMapping.FSMounting parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static com.garnolor.one.dppapi.proto.executor.FSMapping.FSMounting parseFrom(
                CodedInputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static com.garnolor.one.dppapi.proto.executor.FSMapping.FSMounting parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            // DEFAULT_INSTANCE.toBuilder() takes the short path and returns an empty Builder
            // without merging.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(com.garnolor.one.dppapi.proto.executor.FSMapping.FSMounting prototype) {
            // Starts from an empty Builder and merges in the prototype, so the new builder begins
            // as a copy of it.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // Merging the default instance would change nothing, so for it a plain new Builder is
            // returned directly.
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            // A builder with a parent reports its changes upward; the outer Builder uses this for
            // its nested mounting builder.
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Protobuf type {@code garnolor.dppapi.executor.FSMapping.FSMounting}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                // @@protoc_insertion_point(builder_implements:garnolor.dppapi.executor.FSMapping.FSMounting)
                com.garnolor.one.dppapi.proto.executor.FSMapping.FSMountingOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return com.garnolor.one.dppapi.proto.executor.Executor.internal_static_garnolor_dppapi_executor_FSMapping_FSMounting_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return com.garnolor.one.dppapi.proto.executor.Executor.internal_static_garnolor_dppapi_executor_FSMapping_FSMounting_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                com.garnolor.one.dppapi.proto.executor.FSMapping.FSMounting.class, com.garnolor.one.dppapi.proto.executor.FSMapping.FSMounting.Builder.class);
            }

            // Construct using com.garnolor.one.dppapi.proto.executor.FSMapping.FSMounting.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (com.garnolor.one.dppapi.proto.executor.FSMapping.FSMounting.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                // Resets to the shared empty list instead of clearing the current one, which may
                // be shared with a message already built.
                dataConnectDrivers_ = LazyStringArrayList.EMPTY;
                // Clearing the bit makes the next mutation copy the list first.
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return com.garnolor.one.dppapi.proto.executor.Executor.internal_static_garnolor_dppapi_executor_FSMapping_FSMounting_descriptor;
            }

            @Override
            public FSMounting getDefaultInstanceForType() {
                return FSMounting.getDefaultInstance();
            }

            @Override
            public FSMounting build() {
                // Because isInitialized always returns true here, build never throws and gives the
                // same result as buildPartial.
                FSMounting result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public FSMounting buildPartial() {
                FSMounting result = new FSMounting(this);
                // from_bitField0_ is read and then not used again in this method.
                int from_bitField0_ = bitField0_;
                if (((bitField0_ & 0x00000001) != 0)) {
                    // Freezes the builder's own list so the new message and this builder can share
                    // it. The bit is then cleared, so the builder's next add copies the list
                    // instead of changing the message.
                    dataConnectDrivers_ = dataConnectDrivers_.getUnmodifiableView();
                    bitField0_ = (bitField0_ & ~0x00000001);
                }
                // The message receives the same list object as the builder, with no copy.
                result.dataConnectDrivers_ = dataConnectDrivers_;
                // onBuilt resets the change tracking that a parent builder relies on.
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                // The clone comes from the superclass; its list and nested fields are not
                // deep-copied here.
                return (Builder) super.clone();
            }
            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                // The reflective setters and adders below only narrow the return type to this
                // Builder and rely on the accessor table.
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
                // A message of the same type takes the typed merge below; any other message goes
                // through the superclass's reflective merge.
                if (other instanceof com.garnolor.one.dppapi.proto.executor.FSMapping.FSMounting) {
                    return mergeFrom((com.garnolor.one.dppapi.proto.executor.FSMapping.FSMounting) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(com.garnolor.one.dppapi.proto.executor.FSMapping.FSMounting other) {
                // Merging the default instance adds nothing, so it returns at once.
                if (other == FSMounting.getDefaultInstance()) return this;
                if (!other.dataConnectDrivers_.isEmpty()) {
                    if (dataConnectDrivers_.isEmpty()) {
                        // When this builder's list is empty it borrows the other message's list
                        // instead of copying it. The cleared bit makes any later mutation copy it
                        // first.
                        dataConnectDrivers_ = other.dataConnectDrivers_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                    } else {
                        // Otherwise the entries are appended after the existing ones, so [a]
                        // merged with [b, c] gives [a, b, c].
                        ensureDataConnectDriversIsMutable();
                        dataConnectDrivers_.addAll(other.dataConnectDrivers_);
                    }
                    onChanged();
                }
                // Unknown fields from the other message are merged in too.
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // Without required fields a builder is always complete.
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                com.garnolor.one.dppapi.proto.executor.FSMapping.FSMounting parsedMessage = null;
                try {
                    // Parses a whole message from the stream and then merges it in, instead of
                    // reading fields directly into this builder.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // On a parse error the fields read so far are recovered from the exception;
                    // the finally block still merges them before the error propagates.
                    parsedMessage = (com.garnolor.one.dppapi.proto.executor.FSMapping.FSMounting) e.getUnfinishedMessage();
                    // unwrapIOException rethrows the original IOException when the parse failure
                    // was caused by one.
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Bit 0x1 set means dataConnectDrivers_ is a private mutable list that this builder
             * alone owns.
             */
            private int bitField0_;

            /**
             * Starts on the shared empty list; ensureDataConnectDriversIsMutable replaces it
             * before the first change.
             */
            private LazyStringList dataConnectDrivers_ = LazyStringArrayList.EMPTY;

            private void ensureDataConnectDriversIsMutable() {
                if (!((bitField0_ & 0x00000001) != 0)) {
                    // Copy-on-write: a list still shared with the empty constant, with a built
                    // message or with a merged message is copied before it is changed.
                    dataConnectDrivers_ = new LazyStringArrayList(dataConnectDrivers_);
                    bitField0_ |= 0x00000001;
                }
            }

            /**
             * <code>repeated string dataConnectDrivers = 1;</code>
             */
            public ProtocolStringList
            getDataConnectDriversList() {
                // Callers get a read-only view so they cannot change the builder's list behind its
                // back.
                return dataConnectDrivers_.getUnmodifiableView();
            }

            /**
             * <code>repeated string dataConnectDrivers = 1;</code>
             */
            public int getDataConnectDriversCount() {
                return dataConnectDrivers_.size();
            }

            /**
             * <code>repeated string dataConnectDrivers = 1;</code>
             */
            public String getDataConnectDrivers(int index) {
                return dataConnectDrivers_.get(index);
            }

            /**
             * <code>repeated string dataConnectDrivers = 1;</code>
             */
            public ByteString
            getDataConnectDriversBytes(int index) {
                return dataConnectDrivers_.getByteString(index);
            }

            /**
             * <code>repeated string dataConnectDrivers = 1;</code>
             */
            public Builder setDataConnectDrivers(
                    int index, String value) {
                // Null entries are rejected up front, before the list is copied or changed.
                if (value == null) {
                    throw new NullPointerException();
                }
                // The copy must happen before set, otherwise a list shared with a built message
                // would be changed in place.
                ensureDataConnectDriversIsMutable();
                dataConnectDrivers_.set(index, value);
                onChanged();
                return this;
            }

            /**
             * <code>repeated string dataConnectDrivers = 1;</code>
             */
            public Builder addDataConnectDrivers(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureDataConnectDriversIsMutable();
                dataConnectDrivers_.add(value);
                onChanged();
                return this;
            }

            /**
             * <code>repeated string dataConnectDrivers = 1;</code>
             */
            public Builder addAllDataConnectDrivers(
                    Iterable<String> values) {
                ensureDataConnectDriversIsMutable();
                // Copies every element of values into the now-private list.
                AbstractMessageLite.Builder.addAll(
                        values, dataConnectDrivers_);
                onChanged();
                return this;
            }

            /**
             * <code>repeated string dataConnectDrivers = 1;</code>
             */
            public Builder clearDataConnectDrivers() {
                // Drops the list instead of clearing it in place, since it may be shared with a
                // message already built.
                dataConnectDrivers_ = LazyStringArrayList.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000001);
                onChanged();
                return this;
            }

            /**
             * <code>repeated string dataConnectDrivers = 1;</code>
             */
            public Builder addDataConnectDriversBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Rejects bytes that are not valid UTF-8, so every stored entry can later be read
                // as a String.
                checkByteStringIsUtf8(value);
                ensureDataConnectDriversIsMutable();
                // The ByteString is stored as it is and only decoded if a String getter asks for
                // it.
                dataConnectDrivers_.add(value);
                onChanged();
                return this;
            }
            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                // Overridden only to make these methods final and to return this Builder type.
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }


            // @@protoc_insertion_point(builder_scope:garnolor.dppapi.executor.FSMapping.FSMounting)
        }

        // @@protoc_insertion_point(class_scope:garnolor.dppapi.executor.FSMapping.FSMounting)
        private static final com.garnolor.one.dppapi.proto.executor.FSMapping.FSMounting DEFAULT_INSTANCE;

        static {
            // A single shared empty instance; the getters, toBuilder and mergeFrom compare against
            // it by identity.
            DEFAULT_INSTANCE = new com.garnolor.one.dppapi.proto.executor.FSMapping.FSMounting();
        }

        public static com.garnolor.one.dppapi.proto.executor.FSMapping.FSMounting getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static final Parser<FSMounting>
                PARSER = new AbstractParser<FSMounting>() {
            @Override
            public FSMounting parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // Partial parse: the checked parseFrom methods of AbstractParser call this and
                // then verify initialization.
                return new FSMounting(input, extensionRegistry);
            }
        };

        public static Parser<FSMounting> parser() {
            // Passing this parser to readMessage is how the outer FSMapping reads its field 3.
            return PARSER;
        }

        @Override
        public Parser<FSMounting> getParserForType() {
            return PARSER;
        }

        @Override
        public com.garnolor.one.dppapi.proto.executor.FSMapping.FSMounting getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    public static final int CLIENTWORKINGDIR_FIELD_NUMBER = 1;
    /**
     * volatile so that when one thread's getter swaps String for ByteString or back, other threads
     * see a fully formed object; either form holds the same text.
     */
    private volatile Object clientWorkingDir_;

    /**
     * <pre>
     * Path to client's current working directory
     * </pre>
     *
     * <code>string clientWorkingDir = 1;</code>
     */
    public String getClientWorkingDir() {
        // A String is returned directly; a ByteString left by parsing or by the Bytes setter is
        // decoded once and cached.
        Object ref = clientWorkingDir_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            // Caches the decoded String so later calls skip the UTF-8 decode.
            clientWorkingDir_ = s;
            return s;
        }
    }

    /**
     * <pre>
     * Path to client's current working directory
     * </pre>
     *
     * <code>string clientWorkingDir = 1;</code>
     */
    public ByteString
    getClientWorkingDirBytes() {
        // Converts to UTF-8 bytes once and caches them; writeTo and getSerializedSize call this
        // and then reuse the cached bytes.
        Object ref = clientWorkingDir_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            clientWorkingDir_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int CLIENTROOTDIR_FIELD_NUMBER = 2;
    /**
     * Stored the same way as clientWorkingDir_: a String or a UTF-8 ByteString, swapped on access.
     */
    private volatile Object clientRootDir_;

    /**
     * <code>string clientRootDir = 2;</code>
     */
    public String getClientRootDir() {
        // Same lazy decode-and-cache as getClientWorkingDir.
        Object ref = clientRootDir_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            clientRootDir_ = s;
            return s;
        }
    }

    /**
     * <code>string clientRootDir = 2;</code>
     */
    public ByteString
    getClientRootDirBytes() {
        // Same encode-and-cache as getClientWorkingDirBytes.
        Object ref = clientRootDir_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            clientRootDir_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int MOUNTING_FIELD_NUMBER = 3;
    /**
     * null means field 3 was never set, which hasMounting reports as absent.
     */
    private com.garnolor.one.dppapi.proto.executor.FSMapping.FSMounting mounting_;

    /**
     * <code>.garnolor.dppapi.executor.FSMapping.FSMounting mounting = 3;</code>
     */
    public boolean hasMounting() {
        // Presence is tracked by the null check alone; a set but empty FSMounting still counts as
        // present.
        return mounting_ != null;
    }

    /**
     * <code>.garnolor.dppapi.executor.FSMapping.FSMounting mounting = 3;</code>
     */
    public com.garnolor.one.dppapi.proto.executor.FSMapping.FSMounting getMounting() {
        // Never returns null: an absent field reads as the shared empty FSMounting.
        return mounting_ == null ? com.garnolor.one.dppapi.proto.executor.FSMapping.FSMounting.getDefaultInstance() : mounting_;
    }

    /**
     * <code>.garnolor.dppapi.executor.FSMapping.FSMounting mounting = 3;</code>
     */
    public com.garnolor.one.dppapi.proto.executor.FSMapping.FSMountingOrBuilder getMountingOrBuilder() {
        // On an immutable message the message itself serves as its read-only view.
        return getMounting();
    }

    /**
     * Same -1, 0, 1 cache as FSMounting's; with no required fields it always settles on true.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // Calling the Bytes getter first leaves clientWorkingDir_ as a ByteString, so writeString
        // emits the cached bytes without encoding again. An empty path is not written at all.
        if (!getClientWorkingDirBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, clientWorkingDir_);
        }
        if (!getClientRootDirBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, clientRootDir_);
        }
        // The nested message is written only when present, with its size taken from its own cached
        // getSerializedSize.
        if (mounting_ != null) {
            output.writeMessage(3, getMounting());
        }
        // Unknown fields go last so a parse and write round trip keeps them.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        // The message does not change after construction, so the size worked out on first call
        // stays valid.
        if (size != -1) return size;

        size = 0;
        if (!getClientWorkingDirBytes().isEmpty()) {
            // Counts tag, length prefix and bytes. A working dir of "/a" adds 1 + 1 + 2 = 4 bytes.
            size += GeneratedMessageV3.computeStringSize(1, clientWorkingDir_);
        }
        if (!getClientRootDirBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, clientRootDir_);
        }
        if (mounting_ != null) {
            // computeMessageSize counts the tag, the nested size's length prefix and the nested
            // size itself.
            size += CodedOutputStream
                    .computeMessageSize(3, getMounting());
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
        if (!(obj instanceof com.garnolor.one.dppapi.proto.executor.FSMapping)) {
            // For objects of other types the comparison falls back to the superclass
            // implementation.
            return super.equals(obj);
        }
        com.garnolor.one.dppapi.proto.executor.FSMapping other = (com.garnolor.one.dppapi.proto.executor.FSMapping) obj;

        // Compares through the getters, so one side holding a String and the other a ByteString
        // for the same text still counts as equal.
        if (!getClientWorkingDir()
                .equals(other.getClientWorkingDir())) return false;
        if (!getClientRootDir()
                .equals(other.getClientRootDir())) return false;
        // A present empty FSMounting and an absent one are not equal, even though getMounting
        // returns an equal empty value for both.
        if (hasMounting() != other.hasMounting()) return false;
        if (hasMounting()) {
            if (!getMounting()
                    .equals(other.getMounting())) return false;
        }
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 0 marks the hash as not yet computed, so a real hash of 0 is recomputed on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        // The field number is mixed in before each value, so the same text in field 1 or field 2
        // changes the hash differently.
        hash = (37 * hash) + CLIENTWORKINGDIR_FIELD_NUMBER;
        hash = (53 * hash) + getClientWorkingDir().hashCode();
        hash = (37 * hash) + CLIENTROOTDIR_FIELD_NUMBER;
        hash = (53 * hash) + getClientRootDir().hashCode();
        // mounting only joins the hash when present, which matches equals treating presence as
        // significant.
        if (hasMounting()) {
            hash = (37 * hash) + MOUNTING_FIELD_NUMBER;
            hash = (53 * hash) + getMounting().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static com.garnolor.one.dppapi.proto.executor.FSMapping parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        // Every static parseFrom overload delegates to PARSER, which checks initialization and
        // throws InvalidProtocolBufferException on malformed bytes.
        return PARSER.parseFrom(data);
    }

    public static com.garnolor.one.dppapi.proto.executor.FSMapping parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static com.garnolor.one.dppapi.proto.executor.FSMapping parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static com.garnolor.one.dppapi.proto.executor.FSMapping parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static com.garnolor.one.dppapi.proto.executor.FSMapping parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static com.garnolor.one.dppapi.proto.executor.FSMapping parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static com.garnolor.one.dppapi.proto.executor.FSMapping parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        // The InputStream and CodedInputStream forms rethrow stream failures as the IOException
        // itself.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static com.garnolor.one.dppapi.proto.executor.FSMapping parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static com.garnolor.one.dppapi.proto.executor.FSMapping parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        // Reads a varint length prefix and then that many bytes, so consecutive messages can be
        // read from one stream.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static com.garnolor.one.dppapi.proto.executor.FSMapping parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static com.garnolor.one.dppapi.proto.executor.FSMapping parseFrom(
            CodedInputStream input)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static com.garnolor.one.dppapi.proto.executor.FSMapping parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // toBuilder on the default instance skips the merge and returns an empty Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(com.garnolor.one.dppapi.proto.executor.FSMapping prototype) {
        // Seeds a new builder with a copy of the prototype's set fields through mergeFrom.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // Merging the default instance would change nothing, so a fresh Builder is returned
        // directly.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // Builders with a parent notify it of changes; the protobuf runtime uses this when
        // FSMapping is nested in another builder.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * <pre>
     * FileSystem mapping definition
     * </pre>
     *
     * Protobuf type {@code garnolor.dppapi.executor.FSMapping}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:garnolor.dppapi.executor.FSMapping)
            com.garnolor.one.dppapi.proto.executor.FSMappingOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return com.garnolor.one.dppapi.proto.executor.Executor.internal_static_garnolor_dppapi_executor_FSMapping_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return com.garnolor.one.dppapi.proto.executor.Executor.internal_static_garnolor_dppapi_executor_FSMapping_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            com.garnolor.one.dppapi.proto.executor.FSMapping.class, com.garnolor.one.dppapi.proto.executor.FSMapping.Builder.class);
        }

        // Construct using com.garnolor.one.dppapi.proto.executor.FSMapping.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (com.garnolor.one.dppapi.proto.executor.FSMapping.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Builder clear() {
            // Resets to the same values as the no-arg message constructor, so a cleared builder
            // builds a message equal to the default instance.
            super.clear();
            clientWorkingDir_ = "";

            clientRootDir_ = "";

            // In either storage mode both references are dropped, so the next access to mounting
            // starts from absent.
            if (mountingBuilder_ == null) {
                mounting_ = null;
            } else {
                mounting_ = null;
                mountingBuilder_ = null;
            }
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return com.garnolor.one.dppapi.proto.executor.Executor.internal_static_garnolor_dppapi_executor_FSMapping_descriptor;
        }

        @Override
        public FSMapping getDefaultInstanceForType() {
            return FSMapping.getDefaultInstance();
        }

        @Override
        public FSMapping build() {
            // isInitialized always returns true here, so build behaves exactly like buildPartial.
            FSMapping result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public FSMapping buildPartial() {
            FSMapping result = new FSMapping(this);
            // The string fields are passed over in whatever form, String or ByteString, the
            // builder currently holds.
            result.clientWorkingDir_ = clientWorkingDir_;
            result.clientRootDir_ = clientRootDir_;
            // With no nested builder the stored message, possibly null, is passed as it is;
            // otherwise the nested builder's current state is built into the result.
            if (mountingBuilder_ == null) {
                result.mounting_ = mounting_;
            } else {
                result.mounting_ = mountingBuilder_.build();
            }
            // onBuilt resets change tracking so a later change notifies the parent again.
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
            // A message of the same type takes the typed merge below; any other type goes through
            // the superclass's reflective merge.
            if (other instanceof com.garnolor.one.dppapi.proto.executor.FSMapping) {
                return mergeFrom((com.garnolor.one.dppapi.proto.executor.FSMapping) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(com.garnolor.one.dppapi.proto.executor.FSMapping other) {
            // Merging the default instance changes nothing, so it returns at once.
            if (other == FSMapping.getDefaultInstance()) return this;
            // Only non-empty strings overwrite. Merging a message whose working dir is empty into
            // a builder holding "/x" leaves "/x".
            if (!other.getClientWorkingDir().isEmpty()) {
                // The raw field is copied, so a cached ByteString or String moves over without
                // conversion.
                clientWorkingDir_ = other.clientWorkingDir_;
                onChanged();
            }
            if (!other.getClientRootDir().isEmpty()) {
                clientRootDir_ = other.clientRootDir_;
                onChanged();
            }
            // An absent mounting in other leaves this builder's mounting untouched; a present one
            // is merged field by field, not replaced.
            if (other.hasMounting()) {
                mergeMounting(other.getMounting());
            }
            // Unknown fields from the other message are kept together with this builder's own.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // With no required fields in the message the builder is always complete.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            com.garnolor.one.dppapi.proto.executor.FSMapping parsedMessage = null;
            try {
                // Parses a whole message and then merges it, so existing builder fields follow
                // mergeFrom(FSMapping) rules.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error the fields read before it are recovered; the finally block
                // merges them before the error propagates.
                parsedMessage = (com.garnolor.one.dppapi.proto.executor.FSMapping) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Like the message field, this holds a String or a UTF-8 ByteString, but needs no volatile
         * because a builder is not shared between threads here.
         */
        private Object clientWorkingDir_ = "";

        /**
         * <pre>
         * Path to client's current working directory
         * </pre>
         *
         * <code>string clientWorkingDir = 1;</code>
         */
        public String getClientWorkingDir() {
            // Decodes a ByteString once and caches the String, the same lazy swap the message
            // getter performs.
            Object ref = clientWorkingDir_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                clientWorkingDir_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         * Path to client's current working directory
         * </pre>
         *
         * <code>string clientWorkingDir = 1;</code>
         */
        public ByteString
        getClientWorkingDirBytes() {
            // Encodes to UTF-8 and caches the ByteString until a String getter swaps it back.
            Object ref = clientWorkingDir_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                clientWorkingDir_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         * Path to client's current working directory
         * </pre>
         *
         * <code>string clientWorkingDir = 1;</code>
         */
        public Builder setClientWorkingDir(
                String value) {
            // null is rejected; clearing is done through clearClientWorkingDir instead.
            if (value == null) {
                throw new NullPointerException();
            }

            clientWorkingDir_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * Path to client's current working directory
         * </pre>
         *
         * <code>string clientWorkingDir = 1;</code>
         */
        public Builder clearClientWorkingDir() {

            // Takes the default instance's value, the same state as a fresh builder, rather than
            // null.
            clientWorkingDir_ = getDefaultInstance().getClientWorkingDir();
            onChanged();
            return this;
        }

        /**
         * <pre>
         * Path to client's current working directory
         * </pre>
         *
         * <code>string clientWorkingDir = 1;</code>
         */
        public Builder setClientWorkingDirBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes that are not valid UTF-8 are rejected here, so the String getter can always
            // decode them later.
            checkByteStringIsUtf8(value);

            // Stored as bytes and decoded only if a String getter is called.
            clientWorkingDir_ = value;
            onChanged();
            return this;
        }

        /**
         * Same String or ByteString storage as clientWorkingDir_.
         */
        private Object clientRootDir_ = "";

        /**
         * <code>string clientRootDir = 2;</code>
         */
        public String getClientRootDir() {
            // Same lazy decode-and-cache as getClientWorkingDir.
            Object ref = clientRootDir_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                clientRootDir_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string clientRootDir = 2;</code>
         */
        public ByteString
        getClientRootDirBytes() {
            // Same encode-and-cache as getClientWorkingDirBytes.
            Object ref = clientRootDir_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                clientRootDir_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string clientRootDir = 2;</code>
         */
        public Builder setClientRootDir(
                String value) {
            // null is rejected; use clearClientRootDir to reset.
            if (value == null) {
                throw new NullPointerException();
            }

            clientRootDir_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string clientRootDir = 2;</code>
         */
        public Builder clearClientRootDir() {

            // Resets to the default instance's value, as in a fresh builder.
            clientRootDir_ = getDefaultInstance().getClientRootDir();
            onChanged();
            return this;
        }

        /**
         * <code>string clientRootDir = 2;</code>
         */
        public Builder setClientRootDirBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects bytes that are not valid UTF-8 before storing them.
            checkByteStringIsUtf8(value);

            clientRootDir_ = value;
            onChanged();
            return this;
        }

        /**
         * The mounting value lives in one of two places. It is in mounting_ until
         * getMountingFieldBuilder runs, and after that only in mountingBuilder_, with mounting_
         * set back to null.
         */
        private com.garnolor.one.dppapi.proto.executor.FSMapping.FSMounting mounting_;
        private SingleFieldBuilderV3<
                com.garnolor.one.dppapi.proto.executor.FSMapping.FSMounting, com.garnolor.one.dppapi.proto.executor.FSMapping.FSMounting.Builder, com.garnolor.one.dppapi.proto.executor.FSMapping.FSMountingOrBuilder> mountingBuilder_;

        /**
         * <code>.garnolor.dppapi.executor.FSMapping.FSMounting mounting = 3;</code>
         */
        public boolean hasMounting() {
            // Present when either storage holds something. Creating the nested builder alone, for
            // example through getMountingBuilder, marks the field present.
            return mountingBuilder_ != null || mounting_ != null;
        }

        /**
         * <code>.garnolor.dppapi.executor.FSMapping.FSMounting mounting = 3;</code>
         */
        public com.garnolor.one.dppapi.proto.executor.FSMapping.FSMounting getMounting() {
            // Reads from whichever storage is active; an absent field yields the shared empty
            // FSMounting, never null.
            if (mountingBuilder_ == null) {
                return mounting_ == null ? com.garnolor.one.dppapi.proto.executor.FSMapping.FSMounting.getDefaultInstance() : mounting_;
            } else {
                // Builds the nested builder's current contents into a message.
                return mountingBuilder_.getMessage();
            }
        }

        /**
         * <code>.garnolor.dppapi.executor.FSMapping.FSMounting mounting = 3;</code>
         */
        public Builder setMounting(com.garnolor.one.dppapi.proto.executor.FSMapping.FSMounting value) {
            // In direct mode null is rejected and the value replaces any earlier one rather than
            // merging with it.
            if (mountingBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                mounting_ = value;
                onChanged();
            } else {
                // Once a nested builder exists the value goes to it, so views already handed out
                // from getMountingBuilder stay in step.
                mountingBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * <code>.garnolor.dppapi.executor.FSMapping.FSMounting mounting = 3;</code>
         */
        public Builder setMounting(
                com.garnolor.one.dppapi.proto.executor.FSMapping.FSMounting.Builder builderForValue) {
            if (mountingBuilder_ == null) {
                // The builder argument is built at once; later changes to it do not reach this
                // field.
                mounting_ = builderForValue.build();
                onChanged();
            } else {
                mountingBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * <code>.garnolor.dppapi.executor.FSMapping.FSMounting mounting = 3;</code>
         */
        public Builder mergeMounting(com.garnolor.one.dppapi.proto.executor.FSMapping.FSMounting value) {
            if (mountingBuilder_ == null) {
                // Merges into an existing value. Existing drivers [a] merged with a value holding
                // [b] give [a, b]; with no existing value the argument is stored as it is.
                if (mounting_ != null) {
                    mounting_ =
                            com.garnolor.one.dppapi.proto.executor.FSMapping.FSMounting.newBuilder(mounting_).mergeFrom(value).buildPartial();
                } else {
                    mounting_ = value;
                }
                onChanged();
            } else {
                // In nested-builder mode the merge happens inside the nested builder.
                mountingBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * <code>.garnolor.dppapi.executor.FSMapping.FSMounting mounting = 3;</code>
         */
        public Builder clearMounting() {
            // Returns the field to absent in both storage modes; a nested builder handed out
            // earlier is detached from this builder.
            if (mountingBuilder_ == null) {
                mounting_ = null;
                onChanged();
            } else {
                mounting_ = null;
                mountingBuilder_ = null;
            }

            return this;
        }

        /**
         * <code>.garnolor.dppapi.executor.FSMapping.FSMounting mounting = 3;</code>
         */
        public com.garnolor.one.dppapi.proto.executor.FSMapping.FSMounting.Builder getMountingBuilder() {

            // Handing out a mutable nested builder marks this builder changed and switches the
            // field to nested-builder storage, making it present.
            onChanged();
            return getMountingFieldBuilder().getBuilder();
        }

        /**
         * <code>.garnolor.dppapi.executor.FSMapping.FSMounting mounting = 3;</code>
         */
        public com.garnolor.one.dppapi.proto.executor.FSMapping.FSMountingOrBuilder getMountingOrBuilder() {
            // Prefers the live nested builder's view; otherwise it falls back to the stored
            // message or the shared empty instance.
            if (mountingBuilder_ != null) {
                return mountingBuilder_.getMessageOrBuilder();
            } else {
                return mounting_ == null ?
                        com.garnolor.one.dppapi.proto.executor.FSMapping.FSMounting.getDefaultInstance() : mounting_;
            }
        }

        /**
         * <code>.garnolor.dppapi.executor.FSMapping.FSMounting mounting = 3;</code>
         */
        private SingleFieldBuilderV3<
                com.garnolor.one.dppapi.proto.executor.FSMapping.FSMounting, com.garnolor.one.dppapi.proto.executor.FSMapping.FSMounting.Builder, com.garnolor.one.dppapi.proto.executor.FSMapping.FSMountingOrBuilder>
        getMountingFieldBuilder() {
            // Created once on first use and reused after that.
            if (mountingBuilder_ == null) {
                // Seeds the nested builder with the current value, or the empty instance if
                // absent, and links it to this builder so nested changes flag this builder
                // changed; isClean passes on this builder's change-tracking state.
                mountingBuilder_ = new SingleFieldBuilderV3<
                        com.garnolor.one.dppapi.proto.executor.FSMapping.FSMounting, com.garnolor.one.dppapi.proto.executor.FSMapping.FSMounting.Builder, com.garnolor.one.dppapi.proto.executor.FSMapping.FSMountingOrBuilder>(
                        getMounting(),
                        getParentForChildren(),
                        isClean());
                // The nested builder now owns the value, so the direct copy is dropped to keep a
                // single source of truth.
                mounting_ = null;
            }
            return mountingBuilder_;
        }
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Overridden only to make these methods final and to return this Builder type.
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }


        // @@protoc_insertion_point(builder_scope:garnolor.dppapi.executor.FSMapping)
    }

    // @@protoc_insertion_point(class_scope:garnolor.dppapi.executor.FSMapping)
    private static final com.garnolor.one.dppapi.proto.executor.FSMapping DEFAULT_INSTANCE;

    static {
        // The single shared empty FSMapping; toBuilder, mergeFrom and newBuilder compare against
        // it by identity.
        DEFAULT_INSTANCE = new com.garnolor.one.dppapi.proto.executor.FSMapping();
    }

    public static com.garnolor.one.dppapi.proto.executor.FSMapping getDefaultInstance() {
        // Callers get the shared instance itself, which is the value an absent FSMapping field
        // reads as.
        return DEFAULT_INSTANCE;
    }

    /**
     * Every parse entry point ends up here; the checked parseFrom methods call parsePartialFrom
     * and then verify initialization.
     */
    private static final Parser<FSMapping>
            PARSER = new AbstractParser<FSMapping>() {
        @Override
        public FSMapping parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // The private parsing constructor does the actual tag-by-tag reading.
            return new FSMapping(input, extensionRegistry);
        }
    };

    public static Parser<FSMapping> parser() {
        // Exposed so other messages and callers can parse FSMapping without reflection.
        return PARSER;
    }

    @Override
    public Parser<FSMapping> getParserForType() {
        return PARSER;
    }

    @Override
    public com.garnolor.one.dppapi.proto.executor.FSMapping getDefaultInstanceForType() {
        // Returns the same shared empty instance as getDefaultInstance.
        return DEFAULT_INSTANCE;
    }

}

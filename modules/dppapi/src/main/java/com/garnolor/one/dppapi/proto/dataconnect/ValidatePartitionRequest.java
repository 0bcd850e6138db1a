/*
 * Holds a request made of four optional nested messages (data source, credentials, path,
 * constraints) and one partition string, and converts it to and from the protobuf wire format.
 * Built instances never change: the nested Builder collects values, buildPartial copies them into
 * a new instance, and build adds an initialization check on top. Every static parseFrom overload
 * goes through PARSER, whose parsePartialFrom runs the private stream-reading constructor.
 * Serialization writes only the nested messages that are present and a non-empty partition, and
 * caches the encoded size and hash code after their first computation. The partition is held as
 * either a String or a ByteString and is converted lazily in whichever direction a caller asks
 * for.
 */
package com.garnolor.one.dppapi.proto.dataconnect;

import com.garnolor.one.dppapi.proto.constraint.Constraints;
import com.garnolor.one.dppapi.proto.constraint.ConstraintsOrBuilder;
import com.garnolor.one.dppapi.proto.datasource.Credentials;
import com.garnolor.one.dppapi.proto.datasource.CredentialsOrBuilder;
import com.garnolor.one.dppapi.proto.datasource.Datasource;
import com.garnolor.one.dppapi.proto.datasource.DatasourceOrBuilder;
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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code garnolor.dppapi.dataconnect.ValidatePartitionRequest}
 */
public final class ValidatePartitionRequest extends
        com.google.protobuf.GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:garnolor.dppapi.dataconnect.ValidatePartitionRequest)
        ValidatePartitionRequestOrBuilder {
    private static final long serialVersionUID = 0L;

    // Use ValidatePartitionRequest.newBuilder() to construct.
    private ValidatePartitionRequest(GeneratedMessageV3.Builder<?> builder) {
        // Leaves every field at its Java default; Builder.buildPartial assigns all five field
        // values right after this constructor returns.
        super(builder);
    }

    /**
     * Used by DEFAULT_INSTANCE, newInstance and, through this(), the parsing constructor; the
     * partition starts as an empty String so getPartition never meets null, while the
     * nested-message fields stay null, which means absent.
     */
    private ValidatePartitionRequest() {
        partition_ = "";
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
            UnusedPrivateParameter unused) {
        // Returns a new empty instance, distinct from DEFAULT_INSTANCE, with nothing set and the
        // partition empty.
        return new ValidatePartitionRequest();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until the end of input and fills the fields directly, so a message is only
     * reachable through this constructor while it is still being filled in; PARSER is the only
     * caller shown.
     */
    private ValidatePartitionRequest(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected before any byte is read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();

        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of the input; any other tag is (field number << 3)
                // | wire type, which is what the case labels below match.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        continue;
                    // Field 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10.
                    case 10: {
                        Datasource.Builder subBuilder = null;
                        // If field 1 already appeared earlier in the same input, the new
                        // occurrence is merged into the earlier one rather than replacing it, so
                        // two partial data-source messages on the wire combine into one.
                        if (dataSource_ != null) {
                            subBuilder = dataSource_.toBuilder();
                        }
                        dataSource_ = input.readMessage(Datasource.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(dataSource_);
                            dataSource_ = subBuilder.buildPartial();
                        }

                        continue;
                    }
                    // Field 2, length-delimited: (2 << 3) | 2 = 18; merged with an earlier
                    // occurrence the same way as field 1.
                    case 18: {
                        Credentials.Builder subBuilder = null;
                        if (credentials_ != null) {
                            subBuilder = credentials_.toBuilder();
                        }
                        credentials_ = input.readMessage(Credentials.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(credentials_);
                            credentials_ = subBuilder.buildPartial();
                        }

                        continue;
                    }
                    // Field 3, length-delimited: (3 << 3) | 2 = 26.
                    case 26: {
                        Path.Builder subBuilder = null;
                        if (path_ != null) {
                            subBuilder = path_.toBuilder();
                        }
                        path_ = input.readMessage(Path.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(path_);
                            path_ = subBuilder.buildPartial();
                        }

                        continue;
                    }
                    // Field 4, length-delimited: (4 << 3) | 2 = 34.
                    case 34: {
                        Constraints.Builder subBuilder = null;
                        if (constraints_ != null) {
                            subBuilder = constraints_.toBuilder();
                        }
                        constraints_ = input.readMessage(Constraints.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(constraints_);
                            constraints_ = subBuilder.buildPartial();
                        }

                        continue;
                    }
                    // Field 5, length-delimited: (5 << 3) | 2 = 42. Input that is not valid UTF-8
                    // makes this read throw, and because a string simply replaces the earlier
                    // value, the last occurrence wins.
                    case 42: {
                        String s = input.readStringRequireUtf8();

                        partition_ = s;
                        continue;
                    }
                    // Tags with no matching case, including known field numbers sent with a
                    // different wire type, are kept in unknownFields so they are written back out
                    // unchanged; a false return ends the loop.
                    default: {
                        if (!parseUnknownField(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        continue;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so a caller such as Builder.mergeFrom can keep
            // whatever was read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O failure is wrapped so callers deal with a single exception type that
            // carries the partial message.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so even the unfinished message handed out with
            // an exception carries the unknown fields read so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        // The descriptor comes from the DataConnect holder class and is shared by every instance
        // and by the Builder.
        return DataConnect.internal_static_garnolor_dppapi_dataconnect_ValidatePartitionRequest_descriptor;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        // The accessor table is initialized on first use and backs reflective access such as the
        // Builder's setField and clearField.
        return DataConnect.internal_static_garnolor_dppapi_dataconnect_ValidatePartitionRequest_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        ValidatePartitionRequest.class, ValidatePartitionRequest.Builder.class);
    }

    /**
     * The field-number constants match the numbers used in writeTo and getSerializedSize and are
     * also mixed into hashCode.
     */
    public static final int DATASOURCE_FIELD_NUMBER = 1;
    /**
     * Null means field 1 is absent; the getters below substitute the default instance instead of
     * returning null.
     */
    private Datasource dataSource_;

    @Override
    public boolean hasDataSource() {
        // Presence is a null check, so a present but empty data source still counts as set and is
        // serialized.
        return dataSource_ != null;
    }

    @Override
    public Datasource getDataSource() {
        // Never returns null; with the field absent, callers get the shared default Datasource.
        return dataSource_ == null ? Datasource.getDefaultInstance() : dataSource_;
    }

    @Override
    public DatasourceOrBuilder getDataSourceOrBuilder() {
        return getDataSource();
    }

    public static final int CREDENTIALS_FIELD_NUMBER = 2;
    /**
     * Null means field 2 is absent, handled exactly like the data source field.
     */
    private Credentials credentials_;

    @Override
    public boolean hasCredentials() {
        return credentials_ != null;
    }

    @Override
    public Credentials getCredentials() {
        // An absent field reads as the default Credentials, so use hasCredentials to tell absent
        // from empty.
        return credentials_ == null ? Credentials.getDefaultInstance() : credentials_;
    }

    @Override
    public CredentialsOrBuilder getCredentialsOrBuilder() {
        return getCredentials();
    }

    public static final int PATH_FIELD_NUMBER = 3;
    /**
     * Null means field 3 is absent.
     */
    private Path path_;

    @Override
    public boolean hasPath() {
        return path_ != null;
    }

    @Override
    public Path getPath() {
        return path_ == null ? Path.getDefaultInstance() : path_;
    }

    @Override
    public PathOrBuilder getPathOrBuilder() {
        return getPath();
    }

    public static final int CONSTRAINTS_FIELD_NUMBER = 4;
    /**
     * Null means field 4 is absent.
     */
    private Constraints constraints_;

    @Override
    public boolean hasConstraints() {
        return constraints_ != null;
    }

    @Override
    public Constraints getConstraints() {
        return constraints_ == null ? Constraints.getDefaultInstance() : constraints_;
    }

    @Override
    public ConstraintsOrBuilder getConstraintsOrBuilder() {
        return getConstraints();
    }

    public static final int PARTITION_FIELD_NUMBER = 5;
    /**
     * Holds either a String or a ByteString; volatile so that a representation cached by one
     * thread is seen by others, and either form decodes to the same text.
     */
    private volatile Object partition_;

    @Override
    public String getPartition() {
        // Read once into a local so the type check and the cast see the same object even if
        // another thread swaps the cached form in between.
        Object ref = partition_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            // Caches the decoded text, so only the first call after parsing pays for decoding; for
            // example, bytes 0x61 0x62 become "ab" and later calls return that String directly.
            partition_ = s;
            return s;
        }
    }

    @Override
    public ByteString
    getPartitionBytes() {
        Object ref = partition_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            // Caches the UTF-8 bytes, so writeTo and getSerializedSize, which both call this
            // method, encode the String only once.
            partition_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Three-state cache: -1 not yet computed, 1 initialized, 0 not initialized.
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

        // This message declares no required fields and checks none of its nested messages here, so
        // the first call records 1 and returns true.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fields are written in ascending field-number order, and a nested message only when
        // present.
        if (dataSource_ != null) {
            output.writeMessage(1, getDataSource());
        }
        if (credentials_ != null) {
            output.writeMessage(2, getCredentials());
        }
        if (path_ != null) {
            output.writeMessage(3, getPath());
        }
        if (constraints_ != null) {
            output.writeMessage(4, getConstraints());
        }
        // An empty partition is left off the wire, matching proto3 defaults; getPartitionBytes
        // also caches the bytes, so the following line writes partition_ already in ByteString
        // form.
        if (!getPartitionBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 5, partition_);
        }
        // Unknown fields kept from parsing are written after all known fields.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize starts at -1 in the base class, so any other value is a size computed
        // earlier for this unchanging instance.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (dataSource_ != null) {
            // Each present nested message costs a tag byte, a varint length and its own bytes; an
            // empty data source therefore adds 1 + 1 + 0 = 2 bytes.
            size += CodedOutputStream
                    .computeMessageSize(1, getDataSource());
        }
        if (credentials_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(2, getCredentials());
        }
        if (path_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(3, getPath());
        }
        if (constraints_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(4, getConstraints());
        }
        if (!getPartitionBytes().isEmpty()) {
            // For example, partition "ab" adds 1 tag byte (42 is below 128) + 1 length byte + 2
            // data bytes = 4.
            size += GeneratedMessageV3.computeStringSize(5, partition_);
        }
        size += unknownFields.getSerializedSize();
        // Caching is valid because the fields of a built message don't change afterwards.
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        // Identity shortcut before any field comparison.
        if (obj == this) {
            return true;
        }
        // Objects of other types fall back to the base class comparison instead of returning false
        // here.
        if (!(obj instanceof ValidatePartitionRequest)) {
            return super.equals(obj);
        }
        ValidatePartitionRequest other = (ValidatePartitionRequest) obj;

        // Presence is compared before content, so an absent data source and a present empty one
        // are unequal even though both getters return equal default messages.
        if (hasDataSource() != other.hasDataSource()) {
            return false;
        }
        if (hasDataSource()) {
            if (!getDataSource()
                    .equals(other.getDataSource())) {
                return false;
            }
        }
        if (hasCredentials() != other.hasCredentials()) {
            return false;
        }
        if (hasCredentials()) {
            if (!getCredentials()
                    .equals(other.getCredentials())) {
                return false;
            }
        }
        if (hasPath() != other.hasPath()) {
            return false;
        }
        if (hasPath()) {
            if (!getPath()
                    .equals(other.getPath())) {
                return false;
            }
        }
        if (hasConstraints() != other.hasConstraints()) {
            return false;
        }
        if (hasConstraints()) {
            if (!getConstraints()
                    .equals(other.getConstraints())) {
                return false;
            }
        }
        // The partition is compared as decoded text, so a String and a ByteString holding the same
        // UTF-8 count as equal.
        if (!getPartition()
                .equals(other.getPartition())) {
            return false;
        }
        // Two messages that differ only in retained unknown fields are still unequal.
        if (!unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // memoizedHashCode is 0 until computed; once set, the cached value is returned without
        // touching the fields.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixing starts from 41, so with descriptor hash d the value after the next line is 19 ×
        // 41 + d = 779 + d; each present field then adds 37 × hash + its number followed by 53 ×
        // hash + its value hash.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        // Only present nested messages are mixed in, which keeps hashCode consistent with the
        // presence checks in equals.
        if (hasDataSource()) {
            hash = (37 * hash) + DATASOURCE_FIELD_NUMBER;
            hash = (53 * hash) + getDataSource()
                    .hashCode();
        }
        if (hasCredentials()) {
            hash = (37 * hash) + CREDENTIALS_FIELD_NUMBER;
            hash = (53 * hash) + getCredentials()
                    .hashCode();
        }
        if (hasPath()) {
            hash = (37 * hash) + PATH_FIELD_NUMBER;
            hash = (53 * hash) + getPath()
                    .hashCode();
        }
        if (hasConstraints()) {
            hash = (37 * hash) + CONSTRAINTS_FIELD_NUMBER;
            hash = (53 * hash) + getConstraints()
                    .hashCode();
        }
        // The partition is mixed in unconditionally, even when empty, because equals compares it
        // without a presence check.
        hash = (37 * hash) + PARTITION_FIELD_NUMBER;
        hash = (53 * hash) + getPartition()
                .hashCode();
        // Unknown fields are folded in last, matching their role in equals.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static ValidatePartitionRequest parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        // All byte-based overloads delegate to PARSER, which parses and then checks isInitialized.
        return PARSER.parseFrom(data);
    }

    public static ValidatePartitionRequest parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ValidatePartitionRequest parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ValidatePartitionRequest parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ValidatePartitionRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ValidatePartitionRequest parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ValidatePartitionRequest parseFrom(InputStream input)
            throws IOException {
        // Stream variants go through parseWithIOException so a plain I/O failure surfaces as
        // IOException rather than being wrapped.
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static ValidatePartitionRequest parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static ValidatePartitionRequest parseDelimitedFrom(InputStream input)
            throws IOException {
        // Expects a varint length prefix before the message bytes, so several messages can be read
        // one after another from the same stream.
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static ValidatePartitionRequest parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static ValidatePartitionRequest parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static ValidatePartitionRequest parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // A new Builder starts from the default instance, with every field absent and the
        // partition empty.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(ValidatePartitionRequest prototype) {
        // Copies the prototype's fields into the fresh builder using the merge rules of
        // Builder.mergeFrom.
        return DEFAULT_INSTANCE.toBuilder()
                .mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so the merge is skipped for it.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder()
                .mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // A builder with a parent notifies that parent when it changes, which is how a Builder
        // nested inside another message's builder reports edits.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Protobuf type {@code garnolor.dppapi.dataconnect.ValidatePartitionRequest}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:garnolor.dppapi.dataconnect.ValidatePartitionRequest)
            ValidatePartitionRequestOrBuilder {
        public static final Descriptors.Descriptor getDescriptor() {
            // The Builder keeps each nested-message field in one of two forms, a plain message
            // value or a SingleFieldBuilderV3 created on demand, and exactly one form holds the
            // value at a time.
            return DataConnect.internal_static_garnolor_dppapi_dataconnect_ValidatePartitionRequest_descriptor;
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return DataConnect.internal_static_garnolor_dppapi_dataconnect_ValidatePartitionRequest_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            ValidatePartitionRequest.class, ValidatePartitionRequest.Builder.class);
        }

        // Construct using ValidatePartitionRequest.newBuilder()
        private Builder() {
            // Reached only through newBuilder or toBuilder.
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Builder clear() {
            super.clear();
            // Both forms of each nested field are dropped, so hasX returns false afterwards and a
            // nested builder handed out earlier no longer feeds this builder.
            if (dataSourceBuilder_ == null) {
                dataSource_ = null;
            } else {
                dataSource_ = null;
                dataSourceBuilder_ = null;
            }
            if (credentialsBuilder_ == null) {
                credentials_ = null;
            } else {
                credentials_ = null;
                credentialsBuilder_ = null;
            }
            if (pathBuilder_ == null) {
                path_ = null;
            } else {
                path_ = null;
                pathBuilder_ = null;
            }
            if (constraintsBuilder_ == null) {
                constraints_ = null;
            } else {
                constraints_ = null;
                constraintsBuilder_ = null;
            }
            // The partition returns to the empty String it starts with.
            partition_ = "";

            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return DataConnect.internal_static_garnolor_dppapi_dataconnect_ValidatePartitionRequest_descriptor;
        }

        @Override
        public ValidatePartitionRequest getDefaultInstanceForType() {
            return ValidatePartitionRequest.getDefaultInstance();
        }

        @Override
        public ValidatePartitionRequest build() {
            // build is buildPartial plus the isInitialized check; isInitialized as shown returns
            // true, so no exception comes from this check.
            ValidatePartitionRequest result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public ValidatePartitionRequest buildPartial() {
            // The new message receives either the plain value or a snapshot built from the nested
            // field builder at this moment; later edits to that nested builder don't reach this
            // result.
            ValidatePartitionRequest result = new ValidatePartitionRequest(this);
            if (dataSourceBuilder_ == null) {
                result.dataSource_ = dataSource_;
            } else {
                result.dataSource_ = dataSourceBuilder_.build();
            }
            if (credentialsBuilder_ == null) {
                result.credentials_ = credentials_;
            } else {
                result.credentials_ = credentialsBuilder_.build();
            }
            if (pathBuilder_ == null) {
                result.path_ = path_;
            } else {
                result.path_ = pathBuilder_.build();
            }
            if (constraintsBuilder_ == null) {
                result.constraints_ = constraints_;
            } else {
                result.constraints_ = constraintsBuilder_.build();
            }
            // The partition reference is shared as-is, whether String or ByteString; both are
            // immutable.
            result.partition_ = partition_;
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
            // Reflective setters delegate to the base class and only narrow the return type for
            // chaining.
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
            // Messages of this exact type take the field-by-field merge below; any other Message
            // is merged reflectively by the base class.
            if (other instanceof ValidatePartitionRequest) {
                return mergeFrom((ValidatePartitionRequest) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(ValidatePartitionRequest other) {
            // Merging the shared default instance changes nothing, so it returns early by
            // identity.
            if (other == ValidatePartitionRequest.getDefaultInstance()) {
                return this;
            }
            // Present nested messages are merged into existing ones, not substituted, so subfields
            // set only in this builder survive.
            if (other.hasDataSource()) {
                mergeDataSource(other.getDataSource());
            }
            if (other.hasCredentials()) {
                mergeCredentials(other.getCredentials());
            }
            if (other.hasPath()) {
                mergePath(other.getPath());
            }
            if (other.hasConstraints()) {
                mergeConstraints(other.getConstraints());
            }
            // An empty partition in other doesn't clear this one: with "p1" here and "" in other,
            // "p1" remains; with "p2" in other, "p2" replaces it.
            if (!other.getPartition()
                    .isEmpty()) {
                partition_ = other.partition_;
                onChanged();
            }
            this.mergeUnknownFields(other.unknownFields);
            // Reports a change even when only unknown fields were merged, so a parent builder is
            // told in every case.
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // No required fields are checked, so the builder always reports itself initialized.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            ValidatePartitionRequest parsedMessage = null;
            try {
                // Parses a complete message first and only then merges it, so fields read from the
                // stream combine with this builder's values by the merge rules rather than
                // overwriting them.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error, whatever was read before the failure is still merged by the
                // finally block, and the underlying IOException, if any, is rethrown instead of
                // its wrapper.
                parsedMessage = (ValidatePartitionRequest) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Holds the value only while dataSourceBuilder_ is null; once the nested builder exists it
         * owns the value and this field is set to null.
         */
        private Datasource dataSource_;
        private SingleFieldBuilderV3<
                Datasource, Datasource.Builder, DatasourceOrBuilder> dataSourceBuilder_;

        public boolean hasDataSource() {
            // Either form counts as present, so calling getDataSourceBuilder alone makes this
            // true, and the built message then carries an empty field 1.
            return dataSourceBuilder_ != null || dataSource_ != null;
        }

        public Datasource getDataSource() {
            if (dataSourceBuilder_ == null) {
                return dataSource_ == null ? Datasource.getDefaultInstance() : dataSource_;
            } else {
                return dataSourceBuilder_.getMessage();
            }
        }

        public Builder setDataSource(Datasource value) {
            if (dataSourceBuilder_ == null) {
                // Null is rejected here; in the nested-builder branch the value is handed to
                // setMessage unchecked at this level.
                if (value == null) {
                    throw new NullPointerException();
                }
                dataSource_ = value;
                onChanged();
            } else {
                dataSourceBuilder_.setMessage(value);
            }

            return this;
        }

        public Builder setDataSource(
                Datasource.Builder builderForValue) {
            if (dataSourceBuilder_ == null) {
                // The given builder is built immediately, so later edits to builderForValue don't
                // reach this message.
                dataSource_ = builderForValue.build();
                onChanged();
            } else {
                dataSourceBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        public Builder mergeDataSource(Datasource value) {
            if (dataSourceBuilder_ == null) {
                // An existing value is merged with the new one field by field; with nothing set,
                // the new value is taken as it is without copying.
                if (dataSource_ != null) {
                    dataSource_ =
                            Datasource.newBuilder(dataSource_).mergeFrom(value)
                                    .buildPartial();
                } else {
                    dataSource_ = value;
                }
                onChanged();
            } else {
                dataSourceBuilder_.mergeFrom(value);
            }

            return this;
        }

        public Builder clearDataSource() {
            // Clearing drops the nested builder as well, so a Datasource.Builder obtained earlier
            // becomes detached from this builder.
            if (dataSourceBuilder_ == null) {
                dataSource_ = null;
                onChanged();
            } else {
                dataSource_ = null;
                dataSourceBuilder_ = null;
            }

            return this;
        }

        public Datasource.Builder getDataSourceBuilder() {

            // Switching to the nested builder makes the field present, and edits on the returned
            // builder appear in later build calls.
            onChanged();
            return getDataSourceFieldBuilder().getBuilder();
        }

        public DatasourceOrBuilder getDataSourceOrBuilder() {
            // Returns a live view without building a snapshot, so reading does not cost a copy.
            if (dataSourceBuilder_ != null) {
                return dataSourceBuilder_.getMessageOrBuilder();
            } else {
                return dataSource_ == null ?
                        Datasource.getDefaultInstance() : dataSource_;
            }
        }

        private SingleFieldBuilderV3<
                Datasource, Datasource.Builder, DatasourceOrBuilder>
        getDataSourceFieldBuilder() {
            if (dataSourceBuilder_ == null) {
                // Created lazily from the current value, or from the default instance when unset,
                // and attached to this builder as parent so nested edits mark it changed.
                dataSourceBuilder_ =
                        new SingleFieldBuilderV3<
                                Datasource, Datasource.Builder, DatasourceOrBuilder>(
                                getDataSource(),
                                getParentForChildren(),
                                isClean());
                // After this point only the nested builder holds the value, which is why every
                // accessor checks it first.
                dataSource_ = null;
            }
            return dataSourceBuilder_;
        }

        private Credentials credentials_;
        private SingleFieldBuilderV3<
                Credentials, Credentials.Builder, CredentialsOrBuilder> credentialsBuilder_;

        public boolean hasCredentials() {
            // True once either the plain value or the nested builder exists.
            return credentialsBuilder_ != null || credentials_ != null;
        }

        public Credentials getCredentials() {
            if (credentialsBuilder_ == null) {
                return credentials_ == null ? Credentials.getDefaultInstance() : credentials_;
            } else {
                return credentialsBuilder_.getMessage();
            }
        }

        public Builder setCredentials(Credentials value) {
            if (credentialsBuilder_ == null) {
                // A null Credentials is rejected while no nested builder exists.
                if (value == null) {
                    throw new NullPointerException();
                }
                credentials_ = value;
                onChanged();
            } else {
                credentialsBuilder_.setMessage(value);
            }

            return this;
        }

        public Builder setCredentials(
                Credentials.Builder builderForValue) {
            if (credentialsBuilder_ == null) {
                // Builds once now; the argument builder stays independent afterwards.
                credentials_ = builderForValue.build();
                onChanged();
            } else {
                credentialsBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        public Builder mergeCredentials(Credentials value) {
            if (credentialsBuilder_ == null) {
                // With credentials already set, fields in value overwrite or combine with them;
                // otherwise value is stored as given.
                if (credentials_ != null) {
                    credentials_ =
                            Credentials.newBuilder(credentials_).mergeFrom(value)
                                    .buildPartial();
                } else {
                    credentials_ = value;
                }
                onChanged();
            } else {
                credentialsBuilder_.mergeFrom(value);
            }

            return this;
        }

        public Builder clearCredentials() {
            // Removes both the value and any nested builder, returning the field to absent.
            if (credentialsBuilder_ == null) {
                credentials_ = null;
                onChanged();
            } else {
                credentials_ = null;
                credentialsBuilder_ = null;
            }

            return this;
        }

        public Credentials.Builder getCredentialsBuilder() {

            // Makes credentials present and routes later edits through the returned nested
            // builder.
            onChanged();
            return getCredentialsFieldBuilder().getBuilder();
        }

        public CredentialsOrBuilder getCredentialsOrBuilder() {
            // Prefers the nested builder's live state when one exists.
            if (credentialsBuilder_ != null) {
                return credentialsBuilder_.getMessageOrBuilder();
            } else {
                return credentials_ == null ?
                        Credentials.getDefaultInstance() : credentials_;
            }
        }

        private SingleFieldBuilderV3<
                Credentials, Credentials.Builder, CredentialsOrBuilder>
        getCredentialsFieldBuilder() {
            if (credentialsBuilder_ == null) {
                // Seeds the nested builder with the current credentials or the default instance,
                // then clears the plain field so only one form holds the value.
                credentialsBuilder_ =
                        new SingleFieldBuilderV3<
                                Credentials, Credentials.Builder, CredentialsOrBuilder>(
                                getCredentials(),
                                getParentForChildren(),
                                isClean());
                credentials_ = null;
            }
            return credentialsBuilder_;
        }

        private Path path_;
        private SingleFieldBuilderV3<
                Path, Path.Builder, PathOrBuilder> pathBuilder_;

        public boolean hasPath() {
            // Presence follows the same two-form rule as the other nested fields.
            return pathBuilder_ != null || path_ != null;
        }

        public Path getPath() {
            if (pathBuilder_ == null) {
                return path_ == null ? Path.getDefaultInstance() : path_;
            } else {
                return pathBuilder_.getMessage();
            }
        }

        public Builder setPath(Path value) {
            if (pathBuilder_ == null) {
                // A null Path is rejected while no nested builder exists.
                if (value == null) {
                    throw new NullPointerException();
                }
                path_ = value;
                onChanged();
            } else {
                pathBuilder_.setMessage(value);
            }

            return this;
        }

        public Builder setPath(
                Path.Builder builderForValue) {
            if (pathBuilder_ == null) {
                // Stores a snapshot of builderForValue taken now.
                path_ = builderForValue.build();
                onChanged();
            } else {
                pathBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        public Builder mergePath(Path value) {
            if (pathBuilder_ == null) {
                // With a path already set, the new value is merged into it; otherwise it is stored
                // as given.
                if (path_ != null) {
                    path_ =
                            Path.newBuilder(path_).mergeFrom(value).buildPartial();
                } else {
                    path_ = value;
                }
                onChanged();
            } else {
                pathBuilder_.mergeFrom(value);
            }

            return this;
        }

        public Builder clearPath() {
            // Resets field 3 to absent and detaches any nested builder handed out before.
            if (pathBuilder_ == null) {
                path_ = null;
                onChanged();
            } else {
                path_ = null;
                pathBuilder_ = null;
            }

            return this;
        }

        public Path.Builder getPathBuilder() {

            // After this call hasPath is true even if the returned builder is never touched, and
            // the built message carries an empty field 3 that costs 2 bytes on the wire.
            onChanged();
            return getPathFieldBuilder().getBuilder();
        }

        public PathOrBuilder getPathOrBuilder() {
            // Returns the nested builder's live state when present, otherwise the stored or
            // default Path.
            if (pathBuilder_ != null) {
                return pathBuilder_.getMessageOrBuilder();
            } else {
                return path_ == null ?
                        Path.getDefaultInstance() : path_;
            }
        }

        private SingleFieldBuilderV3<
                Path, Path.Builder, PathOrBuilder>
        getPathFieldBuilder() {
            if (pathBuilder_ == null) {
                // Moves the current path, or the default, into a lazily created nested builder and
                // clears the plain field.
                pathBuilder_ =
                        new SingleFieldBuilderV3<
                                Path, Path.Builder, PathOrBuilder>(
                                getPath(),
                                getParentForChildren(),
                                isClean());
                path_ = null;
            }
            return pathBuilder_;
        }

        private Constraints constraints_;
        private SingleFieldBuilderV3<
                Constraints, Constraints.Builder, ConstraintsOrBuilder> constraintsBuilder_;

        public boolean hasConstraints() {
            // Present when either form exists.
            return constraintsBuilder_ != null || constraints_ != null;
        }

        public Constraints getConstraints() {
            if (constraintsBuilder_ == null) {
                return constraints_ == null ? Constraints.getDefaultInstance() : constraints_;
            } else {
                return constraintsBuilder_.getMessage();
            }
        }

        public Builder setConstraints(Constraints value) {
            if (constraintsBuilder_ == null) {
                // A null Constraints is rejected while no nested builder exists.
                if (value == null) {
                    throw new NullPointerException();
                }
                constraints_ = value;
                onChanged();
            } else {
                constraintsBuilder_.setMessage(value);
            }

            return this;
        }

        public Builder setConstraints(
                Constraints.Builder builderForValue) {
            if (constraintsBuilder_ == null) {
                // The value is built from builderForValue once, at this call.
                constraints_ = builderForValue.build();
                onChanged();
            } else {
                constraintsBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        public Builder mergeConstraints(Constraints value) {
            if (constraintsBuilder_ == null) {
                // Merges into existing constraints field by field, or stores value when none is
                // set.
                if (constraints_ != null) {
                    constraints_ =
                            Constraints.newBuilder(constraints_).mergeFrom(value)
                                    .buildPartial();
                } else {
                    constraints_ = value;
                }
                onChanged();
            } else {
                constraintsBuilder_.mergeFrom(value);
            }

            return this;
        }

        public Builder clearConstraints() {
            // Returns field 4 to absent and drops any nested builder.
            if (constraintsBuilder_ == null) {
                constraints_ = null;
                onChanged();
            } else {
                constraints_ = null;
                constraintsBuilder_ = null;
            }

            return this;
        }

        public Constraints.Builder getConstraintsBuilder() {

            // Marks the builder changed, then hands out the nested builder so edits land in later
            // builds.
            onChanged();
            return getConstraintsFieldBuilder().getBuilder();
        }

        public ConstraintsOrBuilder getConstraintsOrBuilder() {
            // Reading goes through the nested builder's live state when one exists.
            if (constraintsBuilder_ != null) {
                return constraintsBuilder_.getMessageOrBuilder();
            } else {
                return constraints_ == null ?
                        Constraints.getDefaultInstance() : constraints_;
            }
        }

        private SingleFieldBuilderV3<
                Constraints, Constraints.Builder, ConstraintsOrBuilder>
        getConstraintsFieldBuilder() {
            if (constraintsBuilder_ == null) {
                // Seeds the lazily created nested builder with the current constraints or the
                // default and leaves the plain field null.
                constraintsBuilder_ =
                        new SingleFieldBuilderV3<
                                Constraints, Constraints.Builder, ConstraintsOrBuilder>(
                                getConstraints(),
                                getParentForChildren(),
                                isClean());
                constraints_ = null;
            }
            return constraintsBuilder_;
        }

        /**
         * Like the message's field, holds either a String or a ByteString and converts lazily.
         */
        private Object partition_ = "";

        public String getPartition() {
            Object ref = partition_;
            // A ByteString is decoded once and the resulting String replaces it.
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                partition_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        public ByteString
        getPartitionBytes() {
            Object ref = partition_;
            // A String is encoded once and the resulting bytes replace it.
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                partition_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public Builder setPartition(
                String value) {
            // Null is rejected; the value is stored as a String and encoded only when bytes are
            // needed.
            if (value == null) {
                throw new NullPointerException();
            }

            partition_ = value;
            onChanged();
            return this;
        }

        public Builder clearPartition() {

            // Resets to the default instance's partition, the empty String, which writeTo leaves
            // off the wire.
            partition_ = getDefaultInstance().getPartition();
            onChanged();
            return this;
        }

        public Builder setPartitionBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes that are not valid UTF-8 are rejected before being stored, so getPartition can
            // always decode them.
            checkByteStringIsUtf8(value);

            partition_ = value;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Delegates to the base class; final so this builder's handling of unknown fields
            // can't be overridden.
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }


        // @@protoc_insertion_point(builder_scope:garnolor.dppapi.dataconnect.ValidatePartitionRequest)
    }

    // @@protoc_insertion_point(class_scope:garnolor.dppapi.dataconnect.ValidatePartitionRequest)
    private static final ValidatePartitionRequest DEFAULT_INSTANCE;

    static {
        // Created once at class initialization and shared: all nested fields absent, partition
        // empty; newBuilder, toBuilder and the merge shortcut compare against it by identity.
        DEFAULT_INSTANCE = new ValidatePartitionRequest();
    }

    public static ValidatePartitionRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<ValidatePartitionRequest>
            PARSER = new AbstractParser<ValidatePartitionRequest>() {
        @Override
        public ValidatePartitionRequest parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new ValidatePartitionRequest(input, extensionRegistry);
        }
    };

    public static Parser<ValidatePartitionRequest> parser() {
        // Returns the single shared parser used by every parseFrom overload.
        return PARSER;
    }

    @Override
    public Parser<ValidatePartitionRequest> getParserForType() {
        // The same shared parser, reachable from an instance.
        return PARSER;
    }

    @Override
    public ValidatePartitionRequest getDefaultInstanceForType() {
        // Returns the shared default instance, the same object as getDefaultInstance.
        return DEFAULT_INSTANCE;
    }

}

/*
 * Carries a preview request as a protobuf message with five fields: a data source, credentials, a
 * path, an integer limit and constraints, numbered 1 to 5 on the wire. Callers assemble one
 * through the nested Builder, whose buildPartial copies its values, or the output of any nested
 * field builders, into a new instance. Callers can also obtain one from the static PARSER, which
 * runs the stream-reading constructor. writeTo and getSerializedSize emit and measure the same
 * fields in ascending number order, skipping absent messages and a zero limit. Bytes with
 * unrecognised tags are kept in unknownFields so they survive a parse and re-serialise round trip.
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
 * No method shown changes an instance's fields after construction, which is what lets
 * getSerializedSize, hashCode and isInitialized cache their results in memo fields.
 */
@SuppressWarnings("all")
public final class PreviewRequest extends
        GeneratedMessageV3 implements
        PreviewRequestOrBuilder {
private static final long serialVersionUID = 0L;
    // Use PreviewRequest.newBuilder() to construct.
    private PreviewRequest(GeneratedMessageV3.Builder<?> builder) {
        // Only buildPartial calls this; the base class takes the builder's unknown fields, and
        // buildPartial then assigns the field values directly.
        super(builder);
    }

    /**
     * Empty instance with every message field null and limit 0; used for DEFAULT_INSTANCE and as
     * the starting point of the parsing constructor.
     */
    private PreviewRequest() {
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
            UnusedPrivateParameter unused) {
        return new PreviewRequest();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        // Holds fields read from the wire whose tags matched none of the five known ones; writeTo
        // emits them again after the known fields.
        return this.unknownFields;
    }

    /**
     * Reads tags until end of input, dispatching on the full tag value, which is the field number
     * shifted left three bits ORed with the wire type: field 3 with length-delimited type 2 gives
     * 3 << 3 | 2 = 26. Any exception carries this partly filled instance via setUnfinishedMessage,
     * so a caller can still use what was read.
     */
    private PreviewRequest(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected up front rather than failing later inside readMessage for a
        // nested field.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Unrecognised fields are collected separately and installed in the finally block, so they
        // are attached even when parsing stops with an error.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at end of input, which ends the loop normally.
                    case 0:
                        done = true;
                        break;
                    // Tag 10 is field 1 with wire type 2. If the field already appeared earlier in
                    // the stream, the new occurrence is merged into the earlier value instead of
                    // replacing it, as protobuf requires for a singular message field seen twice.
                    case 10: {
                        Datasource.Builder subBuilder = null;
                        if (dataSource_ != null) {
                            subBuilder = dataSource_.toBuilder();
                        }
                        dataSource_ = input.readMessage(Datasource.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(dataSource_);
                            dataSource_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Tag 18 is field 2, the credentials, with the same merge-on-repeat handling
                    // as the data source.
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

                        break;
                    }
                    // Tag 26 is field 3, the path; a second occurrence merges into the first.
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

                        break;
                    }
                    // Tag 32 is field 4 with wire type 0, a varint. Unlike the message fields, a
                    // repeated limit simply overwrites, so the last value in the stream wins.
                    case 32: {

                        limit_ = input.readInt32();
                        break;
                    }
                    // Tag 42 is field 5, the constraints, merged on repeat like the other message
                    // fields.
                    case 42: {
                        Constraints.Builder subBuilder = null;
                        if (constraints_ != null) {
                            subBuilder = constraints_.toBuilder();
                        }
                        constraints_ = input.readMessage(Constraints.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(constraints_);
                            constraints_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // parseUnknownField stores the field in unknownFields and returns false when
                    // it meets a tag that ends this message, such as an end-group marker, which
                    // stops the loop.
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
            // Attaches this half-built instance so Builder.mergeFrom can still merge the fields
            // read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are wrapped, so callers of this constructor only see
            // InvalidProtocolBufferException, again carrying the partial instance.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so the unfinished message handed out in an
            // exception also has its unknown fields set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Static schema descriptor shared by instances and Builder; hashCode mixes it in and the
     * reflective accessors are built from it.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return DataConnect.internal_static_garnolor_dppapi_dataconnect_PreviewRequest_descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Binds the reflective field accessors to this class and Builder on first use; later calls
        // return the already initialised table.
        return DataConnect.internal_static_garnolor_dppapi_dataconnect_PreviewRequest_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        PreviewRequest.class, Builder.class);
    }

    public static final int DATASOURCE_FIELD_NUMBER = 1;
    /**
     * Null means absent; getters then substitute Datasource's default instance, so hasDataSource
     * is the only way to tell an unset field from one set to an empty message.
     */
    private Datasource dataSource_;

    @Override
    public boolean hasDataSource() {
        return dataSource_ != null;
    }

    @Override
    public Datasource getDataSource() {
        return dataSource_ == null ? Datasource.getDefaultInstance() : dataSource_;
    }

    @Override
    public DatasourceOrBuilder getDataSourceOrBuilder() {
        // An instance has no nested builder to expose, so the message itself serves as the read
        // view.
        return getDataSource();
    }

    public static final int CREDENTIALS_FIELD_NUMBER = 2;
    /**
     * Null means absent, with the same default-instance substitution in getCredentials.
     */
    private Credentials credentials_;

    @Override
    public boolean hasCredentials() {
        return credentials_ != null;
    }

    @Override
    public Credentials getCredentials() {
        return credentials_ == null ? Credentials.getDefaultInstance() : credentials_;
    }

    @Override
    public CredentialsOrBuilder getCredentialsOrBuilder() {
        return getCredentials();
    }

    public static final int PATH_FIELD_NUMBER = 3;
    /**
     * Null means absent; getPath then returns Path's default instance.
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

    public static final int LIMIT_FIELD_NUMBER = 4;
    /**
     * Plain int with no presence bit: 0 stands for both unset and explicitly zero, and it is the
     * value writeTo omits.
     */
    private int limit_;

    @Override
    public int getLimit() {
        return limit_;
    }

    public static final int CONSTRAINTS_FIELD_NUMBER = 5;
    /**
     * Null means absent; getConstraints then returns Constraints' default instance.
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

    /**
     * Cache of isInitialized: -1 not yet computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // No field of this message carries a required check, so the first call records true and
        // later calls return from the cache.
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes known fields in ascending field number, then unknown fields; the byte count must
     * equal getSerializedSize, since serialisation to arrays sizes its buffer from that method.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (dataSource_ != null) {
            output.writeMessage(1, getDataSource());
        }
        if (credentials_ != null) {
            output.writeMessage(2, getCredentials());
        }
        if (path_ != null) {
            output.writeMessage(3, getPath());
        }
        // A zero limit is skipped, so a message with limit 0 and one with the field never set
        // serialise to identical bytes.
        if (limit_ != 0) {
            output.writeInt32(4, limit_);
        }
        if (constraints_ != null) {
            output.writeMessage(5, getConstraints());
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize starts at -1 in the base class; any other value is a cached result, which
        // stays valid because the fields never change after construction.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        // Each present message field costs one tag byte, a varint length and the nested message's
        // own size.
        if (dataSource_ != null) {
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
        // Example: limit 100 costs 2 bytes, one for tag 32 and one for the varint 100; a negative
        // limit such as -1 is written as a ten-byte varint, giving 11.
        if (limit_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(4, limit_);
        }
        if (constraints_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(5, getConstraints());
        }
        // Unknown fields are counted too, since writeTo emits them.
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // A different message type falls back to the base comparison rather than returning false
        // outright.
        if (!(obj instanceof PreviewRequest)) {
            return super.equals(obj);
        }
        PreviewRequest other = (PreviewRequest) obj;

        // Presence must match before values are compared, so an unset field differs from a field
        // set to the default instance.
        if (hasDataSource() != other.hasDataSource()) return false;
        if (hasDataSource()) {
            if (!getDataSource()
                    .equals(other.getDataSource())) return false;
        }
        if (hasCredentials() != other.hasCredentials()) return false;
        if (hasCredentials()) {
            if (!getCredentials()
                    .equals(other.getCredentials())) return false;
        }
        if (hasPath() != other.hasPath()) return false;
        if (hasPath()) {
            if (!getPath()
                    .equals(other.getPath())) return false;
        }
        // limit has no presence, so only the values are compared; a limit of 0 equals an unset
        // limit.
        if (getLimit()
                != other.getLimit()) return false;
        if (hasConstraints() != other.hasConstraints()) return false;
        if (hasConstraints()) {
            if (!getConstraints()
                    .equals(other.getConstraints())) return false;
        }
        // Two messages with the same known fields but different unrecognised bytes compare
        // unequal.
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 0 doubles as "not computed"; if a hash happens to come out as 0 it is simply recomputed
        // on each call, with the same result.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixes in the descriptor, then for each present field its number times 37 and its value
        // times 53, so the same value in different fields hashes differently; limit is always
        // mixed in, matching equals, which treats 0 and unset alike.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasDataSource()) {
            hash = (37 * hash) + DATASOURCE_FIELD_NUMBER;
            hash = (53 * hash) + getDataSource().hashCode();
        }
        if (hasCredentials()) {
            hash = (37 * hash) + CREDENTIALS_FIELD_NUMBER;
            hash = (53 * hash) + getCredentials().hashCode();
        }
        if (hasPath()) {
            hash = (37 * hash) + PATH_FIELD_NUMBER;
            hash = (53 * hash) + getPath().hashCode();
        }
        hash = (37 * hash) + LIMIT_FIELD_NUMBER;
        hash = (53 * hash) + getLimit();
        if (hasConstraints()) {
            hash = (37 * hash) + CONSTRAINTS_FIELD_NUMBER;
            hash = (53 * hash) + getConstraints().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Parses a whole message from the buffer; malformed bytes raise
     * InvalidProtocolBufferException, and all overloads end in the same parsing constructor via
     * PARSER.
     */
    public static PreviewRequest parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    /**
     * Registry variants let extensions known to the registry be recognised while parsing; the
     * registry must not be null, as the parsing constructor checks.
     */
    public static PreviewRequest parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PreviewRequest parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PreviewRequest parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PreviewRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PreviewRequest parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Stream variants report read failures as a plain IOException, unwrapped from the protobuf
     * exception.
     */
    public static PreviewRequest parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static PreviewRequest parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then exactly that many bytes, so several messages can
     * be read back to back from one stream; returns null when the stream is already at its end.
     */
    public static PreviewRequest parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static PreviewRequest parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static PreviewRequest parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static PreviewRequest parseFrom(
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
     * Starts from an empty Builder; DEFAULT_INSTANCE.toBuilder() takes the short path that skips
     * merging.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies the prototype's set fields into a fresh builder through mergeFrom, so absent fields
     * stay absent and a zero limit stays 0.
     */
    public static Builder newBuilder(PreviewRequest prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // Merging the default instance would change nothing, so it gets a plain new Builder.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // Builder attached to a parent builder, used when this message is edited as a nested field
        // of another builder so that changes propagate upward through onChanged.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Each message field lives in one of two forms: a plain value field, or a SingleFieldBuilderV3
     * created on the first get...Builder call, after which the plain field is nulled and all
     * reads, writes and buildPartial go through the field builder.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            PreviewRequestOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return DataConnect.internal_static_garnolor_dppapi_dataconnect_PreviewRequest_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return DataConnect.internal_static_garnolor_dppapi_dataconnect_PreviewRequest_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            PreviewRequest.class, Builder.class);
        }

        // Construct using com.garnolor.one.dppapi.proto.dataconnect.PreviewRequest.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Builder clear() {
            // super.clear resets unknown fields; each message field is then dropped in both forms,
            // so every has-method returns false afterwards and previously returned nested builders
            // no longer feed into builds.
            super.clear();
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
            limit_ = 0;

            if (constraintsBuilder_ == null) {
                constraints_ = null;
            } else {
                constraints_ = null;
                constraintsBuilder_ = null;
            }
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return DataConnect.internal_static_garnolor_dppapi_dataconnect_PreviewRequest_descriptor;
        }

        @Override
        public PreviewRequest getDefaultInstanceForType() {
            return PreviewRequest.getDefaultInstance();
        }

        @Override
        public PreviewRequest build() {
            // isInitialized on this message returns true in every case, so this check never throws
            // and build returns the same result as buildPartial.
            PreviewRequest result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public PreviewRequest buildPartial() {
            // The constructor takes this builder's unknown fields; field values are copied below,
            // taking a snapshot from any nested field builder through build().
            PreviewRequest result = new PreviewRequest(this);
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
            result.limit_ = limit_;
            if (constraintsBuilder_ == null) {
                result.constraints_ = constraints_;
            } else {
                result.constraints_ = constraintsBuilder_.build();
            }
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
            // Same-type messages use the field-aware merge below; any other message goes through
            // the reflective merge of the base class.
            if (other instanceof PreviewRequest) {
                return mergeFrom((PreviewRequest) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(PreviewRequest other) {
            // Identity check against the shared default instance, since merging it would change
            // nothing.
            if (other == PreviewRequest.getDefaultInstance()) return this;
            if (other.hasDataSource()) {
                mergeDataSource(other.getDataSource());
            }
            if (other.hasCredentials()) {
                mergeCredentials(other.getCredentials());
            }
            if (other.hasPath()) {
                mergePath(other.getPath());
            }
            // Only a non-zero limit overwrites: merging a message with limit 0 into a builder
            // holding 25 keeps 25.
            if (other.getLimit() != 0) {
                setLimit(other.getLimit());
            }
            if (other.hasConstraints()) {
                mergeConstraints(other.getConstraints());
            }
            // Unknown fields from the other message are added to this builder's, not substituted
            // for them.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // No required fields exist, so a builder is always buildable.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            PreviewRequest parsedMessage = null;
            try {
                // parsePartialFrom runs the parsing constructor, which leaves the fields read so
                // far in the exception's unfinished message.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // The partial message is captured before rethrowing and merged in the finally
                // block, so a failed read still leaves the successfully decoded fields in this
                // builder.
                parsedMessage = (PreviewRequest) e.getUnfinishedMessage();
                // unwrapIOException rethrows the underlying IOException when one caused the
                // failure, otherwise the protobuf exception itself.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Plain form of field 1, used until getDataSourceBuilder switches to dataSourceBuilder_;
         * at most one of the two is non-null at any time.
         */
        private Datasource dataSource_;
        private SingleFieldBuilderV3<
                Datasource, Datasource.Builder, DatasourceOrBuilder> dataSourceBuilder_;

        public boolean hasDataSource() {
            // Once a field builder exists the field counts as present, even if nothing was set
            // through it.
            return dataSourceBuilder_ != null || dataSource_ != null;
        }

        public Datasource getDataSource() {
            if (dataSourceBuilder_ == null) {
                return dataSource_ == null ? Datasource.getDefaultInstance() : dataSource_;
            } else {
                return dataSourceBuilder_.getMessage();
            }
        }

        /**
         * Replaces any earlier value rather than merging; null is rejected in the plain form.
         */
        public Builder setDataSource(Datasource value) {
            if (dataSourceBuilder_ == null) {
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

        /**
         * The passed builder is built at once, so later edits to it do not reach this request.
         */
        public Builder setDataSource(
                Datasource.Builder builderForValue) {
            if (dataSourceBuilder_ == null) {
                dataSource_ = builderForValue.build();
                onChanged();
            } else {
                dataSourceBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * With an existing value, the set fields of value are merged over it into a new
         * Datasource; with none, value is stored as it is.
         */
        public Builder mergeDataSource(Datasource value) {
            if (dataSourceBuilder_ == null) {
                if (dataSource_ != null) {
                    dataSource_ =
                            Datasource.newBuilder(dataSource_).mergeFrom(value).buildPartial();
                } else {
                    dataSource_ = value;
                }
                onChanged();
            } else {
                dataSourceBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * In field-builder form both forms are discarded, so a nested builder handed out earlier
         * stops affecting this request.
         */
        public Builder clearDataSource() {
            if (dataSourceBuilder_ == null) {
                dataSource_ = null;
                onChanged();
            } else {
                dataSource_ = null;
                dataSourceBuilder_ = null;
            }

            return this;
        }

        /**
         * Switches field 1 to its field-builder form and returns a live nested builder; edits made
         * through it show up in the next build of this request.
         */
        public Datasource.Builder getDataSourceBuilder() {

            onChanged();
            return (Datasource.Builder) getDataSourceFieldBuilder().getBuilder();
        }

        /**
         * Reads through the field builder when one exists, which avoids building the nested
         * message.
         */
        public DatasourceOrBuilder getDataSourceOrBuilder() {
            if (dataSourceBuilder_ != null) {
                return dataSourceBuilder_.getMessageOrBuilder();
            } else {
                return dataSource_ == null ?
                        Datasource.getDefaultInstance() : dataSource_;
            }
        }

        /**
         * Seeds the field builder with the current value or the default instance, gives it this
         * builder as parent so nested edits call onChanged here, then nulls the plain field so
         * only one form holds the value.
         */
        private SingleFieldBuilderV3<
                Datasource, Datasource.Builder, DatasourceOrBuilder>
        getDataSourceFieldBuilder() {
            if (dataSourceBuilder_ == null) {
                dataSourceBuilder_ = new SingleFieldBuilderV3<
                        Datasource, Datasource.Builder, DatasourceOrBuilder>(
                        getDataSource(),
                        getParentForChildren(),
                        isClean());
                dataSource_ = null;
            }
            return dataSourceBuilder_;
        }

        /**
         * Field 2 uses the same two-form scheme as the data source: plain credentials_ until
         * getCredentialsBuilder creates credentialsBuilder_.
         */
        private Credentials credentials_;
        private SingleFieldBuilderV3<
                Credentials, Credentials.Builder, CredentialsOrBuilder> credentialsBuilder_;

        public boolean hasCredentials() {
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

        /**
         * Snapshots builderForValue immediately; the request keeps no link to that builder.
         */
        public Builder setCredentials(
                Credentials.Builder builderForValue) {
            if (credentialsBuilder_ == null) {
                credentials_ = builderForValue.build();
                onChanged();
            } else {
                credentialsBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * Merges set fields of value over existing credentials, or stores value directly when none
         * are held.
         */
        public Builder mergeCredentials(Credentials value) {
            if (credentialsBuilder_ == null) {
                if (credentials_ != null) {
                    credentials_ =
                            Credentials.newBuilder(credentials_).mergeFrom(value).buildPartial();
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
            if (credentialsBuilder_ == null) {
                credentials_ = null;
                onChanged();
            } else {
                credentials_ = null;
                credentialsBuilder_ = null;
            }

            return this;
        }

        /**
         * Returns a nested builder whose later edits flow into each build of this request until
         * clearCredentials or clear detaches it.
         */
        public Credentials.Builder getCredentialsBuilder() {

            onChanged();
            return (Credentials.Builder) getCredentialsFieldBuilder().getBuilder();
        }

        public CredentialsOrBuilder getCredentialsOrBuilder() {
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
                credentialsBuilder_ = new SingleFieldBuilderV3<
                        Credentials, Credentials.Builder, CredentialsOrBuilder>(
                        getCredentials(),
                        getParentForChildren(),
                        isClean());
                credentials_ = null;
            }
            return credentialsBuilder_;
        }

        /**
         * Field 3 follows the same two-form scheme: plain path_ until getPathBuilder creates
         * pathBuilder_.
         */
        private Path path_;
        private SingleFieldBuilderV3<
                Path, Path.Builder, PathOrBuilder> pathBuilder_;

        public boolean hasPath() {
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
                path_ = builderForValue.build();
                onChanged();
            } else {
                pathBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * Merges set fields of value over an existing path, or stores value as it is when no path
         * is held.
         */
        public Builder mergePath(Path value) {
            if (pathBuilder_ == null) {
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
            if (pathBuilder_ == null) {
                path_ = null;
                onChanged();
            } else {
                path_ = null;
                pathBuilder_ = null;
            }

            return this;
        }

        /**
         * Returns a live nested builder; hasPath is true from this call on, even before anything
         * is set on it.
         */
        public Path.Builder getPathBuilder() {

            onChanged();
            return (Path.Builder) getPathFieldBuilder().getBuilder();
        }

        public PathOrBuilder getPathOrBuilder() {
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
                pathBuilder_ = new SingleFieldBuilderV3<
                        Path, Path.Builder, PathOrBuilder>(
                        getPath(),
                        getParentForChildren(),
                        isClean());
                path_ = null;
            }
            return pathBuilder_;
        }

        /**
         * Unlike the message fields, limit needs no field builder; once built, setLimit(0) gives
         * the same message as clearLimit.
         */
        private int limit_;

        @Override
        public int getLimit() {
            return limit_;
        }

        /**
         * Any int is accepted, including negatives; no range check is made here.
         */
        public Builder setLimit(int value) {

            limit_ = value;
            onChanged();
            return this;
        }

        public Builder clearLimit() {

            limit_ = 0;
            onChanged();
            return this;
        }

        /**
         * Field 5 follows the same two-form scheme: plain constraints_ until getConstraintsBuilder
         * creates constraintsBuilder_.
         */
        private Constraints constraints_;
        private SingleFieldBuilderV3<
                Constraints, Constraints.Builder, ConstraintsOrBuilder> constraintsBuilder_;

        public boolean hasConstraints() {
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
                constraints_ = builderForValue.build();
                onChanged();
            } else {
                constraintsBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * Merges set fields of value over existing constraints, or stores value directly when none
         * are held.
         */
        public Builder mergeConstraints(Constraints value) {
            if (constraintsBuilder_ == null) {
                if (constraints_ != null) {
                    constraints_ =
                            Constraints.newBuilder(constraints_).mergeFrom(value).buildPartial();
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
            if (constraintsBuilder_ == null) {
                constraints_ = null;
                onChanged();
            } else {
                constraints_ = null;
                constraintsBuilder_ = null;
            }

            return this;
        }

        /**
         * Switches field 5 to field-builder form and returns the nested builder that later builds
         * read from.
         */
        public Constraints.Builder getConstraintsBuilder() {

            onChanged();
            return (Constraints.Builder) (Object) getConstraintsFieldBuilder().getBuilder();
        }

        public ConstraintsOrBuilder getConstraintsOrBuilder() {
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
                constraintsBuilder_ = new SingleFieldBuilderV3<
                        Constraints, Constraints.Builder, ConstraintsOrBuilder>(
                        getConstraints(),
                        getParentForChildren(),
                        isClean());
                constraints_ = null;
            }
            return constraintsBuilder_;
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
     * Shared empty instance with all message fields absent and limit 0; getDefaultInstance, the
     * toBuilder shortcut and the identity check in Builder.mergeFrom all refer to this one object.
     */
    private static final PreviewRequest DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new PreviewRequest();
    }

    public static PreviewRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Stateless parser shared by all parseFrom overloads and by Builder.mergeFrom; each call runs
     * the stream-reading constructor, which hands back a partial message inside the exception on
     * error.
     */
    private static final Parser<PreviewRequest>
            PARSER = new AbstractParser<PreviewRequest>() {
        @Override
        public PreviewRequest parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new PreviewRequest(input, extensionRegistry);
        }
    };

    public static Parser<PreviewRequest> parser() {
        return PARSER;
    }

    @Override
    public Parser<PreviewRequest> getParserForType() {
        return PARSER;
    }

    @Override
    public PreviewRequest getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}

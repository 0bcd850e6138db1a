/*
 * Holds a request message with five optional sub-messages (data source, credentials, path,
 * constraints, partition) and one enum-numbered request type, and converts it to and from the
 * protobuf wire format. Every static parseFrom variant and PARSER end in the private stream
 * constructor, which reads tag by tag into the fields; writeTo and getSerializedSize go the other
 * way and emit only fields that are set. New messages come from the nested Builder. Builder keeps
 * each sub-message either as a plain value or as a lazily created nested field builder, and
 * buildPartial copies whichever form is current into a new message. The message itself is never
 * changed after construction, which is why its size, hash code and initialization result can be
 * cached after their first computation.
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
 * Protobuf type {@code garnolor.dppapi.dataconnect.RowCountRequest}
 */
public final class RowCountRequest extends
        GeneratedMessageV3 implements
                RowCountRequestOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use RowCountRequest.newBuilder() to construct.
    private RowCountRequest(GeneratedMessageV3.Builder<?> builder) {
        // Used only by Builder.buildPartial, which then assigns each field directly on the new
        // instance; the base constructor takes over the builder's unknown fields.
        super(builder);
    }
    /**
     * Empty state: enum number 0 and every sub-message null, which the has-methods report as
     * unset. The default instance and the parsing constructor both start from here.
     */
    private RowCountRequest() {
        requestType_ = 0;
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
            UnusedPrivateParameter unused) {
        // Lets the base class obtain a new empty message of this type; the parameter is ignored.
        return new RowCountRequest();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        // Holds fields read from the wire whose tags this class does not handle, so they survive a
        // parse-and-write round trip and take part in size, equals and hashCode.
        return this.unknownFields;
    }
    private RowCountRequest(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starts from empty values, so each field stays unset unless its tag appears in the input.
        this();
        // A registry is required even though no extension is looked up here; a null one fails
        // before any byte is read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Collects every field whose tag is not one of the six handled below.
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // Each tag packs field number and wire type as number*8 + type, so 10 is field 1
                // with a length-delimited value, and 40 is field 5 as a varint.
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of input, which ends the loop normally.
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Stores an unhandled field in unknownFields; a false result means an
                        // end-group tag was met, which also ends this message.
                        if (!parseUnknownField(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Field 1, length-delimited. If the field already appeared earlier in the same
                    // input, the new occurrence is merged into the old one rather than replacing
                    // it, so two partial data sources on the wire combine into one value.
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
                    // Field 2 (tag 2*8+2), handled like field 1: a repeat occurrence merges into
                    // the credentials read so far.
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
                    // Field 3 (tag 26), the path, with the same merge-on-repeat handling.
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
                    // Field 4 (tag 34), the constraints, with the same merge-on-repeat handling.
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

                        break;
                    }
                    // Field 5 as a varint (tag 5*8+0). Unlike the message fields, a later
                    // occurrence simply replaces an earlier one.
                    case 40: {
                        // The raw number is stored as is, even one with no matching constant, so
                        // it is written back unchanged and getRequestType maps it to UNRECOGNIZED.
                        int rawValue = input.readEnum();

                        requestType_ = rawValue;
                        break;
                    }
                    // Field 6 (tag 50), the partition info, merged on repeat like the other
                    // sub-messages.
                    case 50: {
                        PartitionInfo.Builder subBuilder = null;
                        if (partition_ != null) {
                            subBuilder = partition_.toBuilder();
                        }
                        partition_ = input.readMessage(PartitionInfo.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(partition_);
                            partition_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partially filled message so Builder.mergeFrom can still merge what was
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O errors are wrapped in the protobuf exception type, again with the partial
            // message attached, so callers handle one checked type.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so even a partial message has its unknown fields
            // set and its extensions frozen.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
        // Descriptor for this message type, held by the DataConnect class; reflection-based access
        // and hashCode both use it.
        return DataConnect.internal_static_garnolor_dppapi_dataconnect_RowCountRequest_descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Binds the reflective field accessors to this class and its Builder on first use; later
        // calls return the same table.
        return DataConnect.internal_static_garnolor_dppapi_dataconnect_RowCountRequest_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        RowCountRequest.class, RowCountRequest.Builder.class);
    }

    /**
     * Field numbers double as the wire numbers: a length-delimited field n is written with tag
     * n*8+2, so 1 gives 10 and 6 gives 50.
     */
    public static final int DATASOURCE_FIELD_NUMBER = 1;
    /**
     * Null means unset; the getter then returns the default instance instead of null.
     */
    private Datasource dataSource_;
    /**
     * @return Whether the dataSource field is set.
     */
    @Override
    public boolean hasDataSource() {
        // Presence is tracked only by nullness, so a set but empty Datasource still counts as
        // present.
        return dataSource_ != null;
    }
    /**
     * @return The dataSource.
     */
    @Override
    public Datasource getDataSource() {
        // Never returns null: an unset field reads as the shared default Datasource, and only
        // hasDataSource tells the two cases apart.
        return dataSource_ == null ? Datasource.getDefaultInstance() : dataSource_;
    }
    @Override
    public DatasourceOrBuilder getDataSourceOrBuilder() {
        // The message is immutable, so the plain value also serves as the read-only view.
        return getDataSource();
    }

    public static final int CREDENTIALS_FIELD_NUMBER = 2;
    /**
     * Null means the credentials were neither set on a builder nor found in parsed input.
     */
    private Credentials credentials_;
    /**
     * @return Whether the credentials field is set.
     */
    @Override
    public boolean hasCredentials() {
        return credentials_ != null;
    }
    /**
     * @return The credentials.
     */
    @Override
    public Credentials getCredentials() {
        // Unset credentials read as the default instance; callers that must tell empty from absent
        // use hasCredentials.
        return credentials_ == null ? Credentials.getDefaultInstance() : credentials_;
    }
    @Override
    public CredentialsOrBuilder getCredentialsOrBuilder() {
        return getCredentials();
    }

    public static final int PATH_FIELD_NUMBER = 3;
    /**
     * Null means the path was never set or parsed.
     */
    private Path path_;
    /**
     * @return Whether the path field is set.
     */
    @Override
    public boolean hasPath() {
        return path_ != null;
    }
    /**
     * @return The path.
     */
    @Override
    public Path getPath() {
        // Falls back to the default Path, so callers can chain getters without null checks.
        return path_ == null ? Path.getDefaultInstance() : path_;
    }
    @Override
    public PathOrBuilder getPathOrBuilder() {
        return getPath();
    }

    public static final int CONSTRAINTS_FIELD_NUMBER = 4;
    /**
     * Null means no constraints were supplied.
     */
    private Constraints constraints_;
    /**
     * @return Whether the constraints field is set.
     */
    @Override
    public boolean hasConstraints() {
        return constraints_ != null;
    }
    /**
     * @return The constraints.
     */
    @Override
    public Constraints getConstraints() {
        // Unset constraints read as the default instance; hasConstraints distinguishes that from
        // an explicitly empty value.
        return constraints_ == null ? Constraints.getDefaultInstance() : constraints_;
    }
    @Override
    public ConstraintsOrBuilder getConstraintsOrBuilder() {
        return getConstraints();
    }

    public static final int REQUESTTYPE_FIELD_NUMBER = 5;
    /**
     * Stores the wire number rather than the enum constant, so numbers unknown to
     * RowCountRequestType are kept.
     */
    private int requestType_;
    /**
     * @return The enum numeric value on the wire for requestType.
     */
    @Override public int getRequestTypeValue() {
        // Returns the stored number even when it has no matching constant.
        return requestType_;
    }
    /**
     * @return The requestType.
     */
    @Override public RowCountRequestType getRequestType() {
        // valueOf yields null for a number with no constant; that case is reported as UNRECOGNIZED
        // rather than as null.
        @SuppressWarnings("deprecation")
        RowCountRequestType result = RowCountRequestType.valueOf(requestType_);
        return result == null ? RowCountRequestType.UNRECOGNIZED : result;
    }

    public static final int PARTITION_FIELD_NUMBER = 6;
    /**
     * Null means no partition info was supplied.
     */
    private PartitionInfo partition_;
    /**
     * @return Whether the partition field is set.
     */
    @Override
    public boolean hasPartition() {
        return partition_ != null;
    }
    /**
     * @return The partition.
     */
    @Override
    public PartitionInfo getPartition() {
        // Unset partition info reads as the default instance.
        return partition_ == null ? PartitionInfo.getDefaultInstance() : partition_;
    }
    @Override
    public PartitionInfoOrBuilder getPartitionOrBuilder() {
        return getPartition();
    }

    /**
     * Cache for isInitialized: -1 not yet computed, 1 true, 0 false.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // No field is checked for required content, so the first call stores 1 and every call
        // returns true.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fields are written in field-number order and only when set, so an empty message
        // serializes to just its unknown fields.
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
        // The enum is omitted when it equals FULL_ROW_COUNT's number; any other stored number,
        // including one unknown to the enum, is written under field 5.
        if (requestType_ != RowCountRequestType.FULL_ROW_COUNT.getNumber()) {
            output.writeEnum(5, requestType_);
        }
        if (partition_ != null) {
            output.writeMessage(6, getPartition());
        }
        // Unknown fields go last, after the known ones, so they are preserved when the message is
        // written again.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until first computed; the message cannot change afterwards, so the
        // cached value stays valid.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        // Each computeMessageSize counts the tag, the length prefix and the nested bytes. These
        // branches mirror writeTo, so the size matches exactly what is written.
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
        if (constraints_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(4, getConstraints());
        }
        // Same condition as in writeTo, so the enum adds bytes only when it would be written.
        if (requestType_ != RowCountRequestType.FULL_ROW_COUNT.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(5, requestType_);
        }
        if (partition_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(6, getPartition());
        }
        // Unknown fields add their own encoded length, as in writeTo.
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        // The same object is equal to itself without comparing fields.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RowCountRequest)) {
            // Any other message type is handed to the base class comparison.
            return super.equals(obj);
        }
        RowCountRequest other = (RowCountRequest) obj;

        // Presence must match first: a set but empty field is not equal to an unset one, even
        // though both getters return the same default.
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
        if (hasConstraints() != other.hasConstraints()) return false;
        if (hasConstraints()) {
            if (!getConstraints()
                    .equals(other.getConstraints())) return false;
        }
        // The raw numbers are compared, so two different unknown numbers differ even though both
        // map to UNRECOGNIZED.
        if (requestType_ != other.requestType_) return false;
        if (hasPartition() != other.hasPartition()) return false;
        if (hasPartition()) {
            if (!getPartition()
                    .equals(other.getPartition())) return false;
        }
        // Unknown fields also count, so two messages that differ only in unhandled tags are
        // unequal.
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 0 marks not yet computed; a hash that really comes out as 0 is recomputed on each call
        // but gives the same result.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixes in the descriptor, then each set field's number and value hash, so the same value
        // stored under a different field hashes differently.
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
        if (hasConstraints()) {
            hash = (37 * hash) + CONSTRAINTS_FIELD_NUMBER;
            hash = (53 * hash) + getConstraints().hashCode();
        }
        // The enum is mixed in with no presence check, even when 0, which matches equals comparing
        // it unconditionally.
        hash = (37 * hash) + REQUESTTYPE_FIELD_NUMBER;
        hash = (53 * hash) + requestType_;
        if (hasPartition()) {
            hash = (37 * hash) + PARTITION_FIELD_NUMBER;
            hash = (53 * hash) + getPartition().hashCode();
        }
        // Unknown fields enter the hash as they do in equals, keeping hash and equality
        // consistent.
        hash = (29 * hash) + unknownFields.hashCode();
        // Safe to cache because the message never changes after construction.
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * All parseFrom overloads go through PARSER and thus the stream constructor; malformed bytes
     * raise InvalidProtocolBufferException.
     */
    public static RowCountRequest parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static RowCountRequest parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // The registry is passed through to the stream constructor, which requires it to be
        // non-null.
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RowCountRequest parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static RowCountRequest parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RowCountRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static RowCountRequest parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RowCountRequest parseFrom(InputStream input)
            throws IOException {
        // Stream variants use parseWithIOException, which rethrows an underlying IOException as
        // itself instead of wrapped.
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static RowCountRequest parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static RowCountRequest parseDelimitedFrom(InputStream input)
            throws IOException {
        // Reads a varint length prefix and then exactly that many bytes, so several messages can
        // be read one after another from one stream.
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }
    public static RowCountRequest parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static RowCountRequest parseFrom(
            CodedInputStream input)
            throws IOException {
        // Same as the InputStream variant but reads from an existing coded stream, leaving it
        // positioned after this message.
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static RowCountRequest parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        // A new builder is always empty; it does not copy this message's fields.
        return newBuilder();
    }
    public static Builder newBuilder() {
        // The default instance yields a fresh empty Builder through toBuilder.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(RowCountRequest prototype) {
        // Copies only the fields that are set in prototype into a new empty builder.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        // Skips the merge for the default instance, which has nothing set.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // Builder tied to a parent builder, used when this message is edited as a nested field of
        // another message, so its changes are reported to the parent.
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Protobuf type {@code garnolor.dppapi.dataconnect.RowCountRequest}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
                    RowCountRequestOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            // Same descriptor as the message class, reachable without an instance.
            return DataConnect.internal_static_garnolor_dppapi_dataconnect_RowCountRequest_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return DataConnect.internal_static_garnolor_dppapi_dataconnect_RowCountRequest_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            RowCountRequest.class, RowCountRequest.Builder.class);
        }

        // Construct using com.garnolor.one.dppapi.proto.dataconnect.RowCountRequest.newBuilder()
        private Builder() {
            // Starts with every sub-message unset and the enum number at 0.
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            // The parent is notified when this builder changes, so an enclosing builder knows its
            // cached nested message is stale.
            super(parent);
            maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
            if (RowCountRequest.alwaysUseFieldBuilders) {
            }
        }
        @Override
        public Builder clear() {
            // super.clear drops unknown fields; then each sub-message is unset and any nested
            // field builder discarded, so builders handed out earlier no longer affect this one.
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
            if (constraintsBuilder_ == null) {
                constraints_ = null;
            } else {
                constraints_ = null;
                constraintsBuilder_ = null;
            }
            // Back to 0, the number a new builder starts with.
            requestType_ = 0;

            if (partitionBuilder_ == null) {
                partition_ = null;
            } else {
                partition_ = null;
                partitionBuilder_ = null;
            }
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return DataConnect.internal_static_garnolor_dppapi_dataconnect_RowCountRequest_descriptor;
        }

        @Override
        public RowCountRequest getDefaultInstanceForType() {
            // The shared empty message, the same one RowCountRequest.getDefaultInstance returns.
            return RowCountRequest.getDefaultInstance();
        }

        @Override
        public RowCountRequest build() {
            // isInitialized has no field checks, so this never throws here and build gives the
            // same result as buildPartial.
            RowCountRequest result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public RowCountRequest buildPartial() {
            // For each field a nested builder, when present, holds the current value and the plain
            // field is null, so the builder's output is taken instead.
            RowCountRequest result = new RowCountRequest(this);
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
            // The raw number is copied, including one with no matching constant.
            result.requestType_ = requestType_;
            if (partitionBuilder_ == null) {
                result.partition_ = partition_;
            } else {
                result.partition_ = partitionBuilder_.build();
            }
            // Lets the base class mark this builder clean after producing a message.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            // This and the following overrides only forward to the base class and narrow the
            // return type to Builder for chaining.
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
            // A RowCountRequest takes the typed path below; any other message is merged by the
            // base class through its descriptor.
            if (other instanceof RowCountRequest) {
                return mergeFrom((RowCountRequest)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(RowCountRequest other) {
            // Identity check: merging the empty default changes nothing, so it returns without
            // calling onChanged.
            if (other == RowCountRequest.getDefaultInstance()) return this;
            // Sub-messages set in other are merged field by field into the current ones rather
            // than replacing them; unset ones in other leave this builder's values alone.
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
            // Only a nonzero number overrides, so merging a message whose enum is 0 keeps this
            // builder's value.
            if (other.requestType_ != 0) {
                setRequestTypeValue(other.getRequestTypeValue());
            }
            if (other.hasPartition()) {
                mergePartition(other.getPartition());
            }
            // Unknown fields from other are added to this builder's own.
            this.mergeUnknownFields(other.unknownFields);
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
            RowCountRequest parsedMessage = null;
            try {
                // Parsing first fills a whole new message and then merges it, so fields already in
                // this builder are combined with the input rather than wiped.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On malformed input the part read before the error is still merged by the finally
                // block, then the cause is rethrown, unwrapped to an IOException when one lies
                // underneath.
                parsedMessage = (RowCountRequest) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Sub-message fields are held in one of two forms: the plain value, or, once a nested
         * builder is requested, dataSourceBuilder_, after which dataSource_ stays null and the
         * nested builder alone holds the value.
         */
        private Datasource dataSource_;
        private SingleFieldBuilderV3<
                Datasource, Datasource.Builder, DatasourceOrBuilder> dataSourceBuilder_;
        /**
         * @return Whether the dataSource field is set.
         */
        public boolean hasDataSource() {
            // Set if either form is present; a nested builder counts as set even if nothing was
            // put into it.
            return dataSourceBuilder_ != null || dataSource_ != null;
        }
        /**
         * @return The dataSource.
         */
        public Datasource getDataSource() {
            if (dataSourceBuilder_ == null) {
                return dataSource_ == null ? Datasource.getDefaultInstance() : dataSource_;
            } else {
                // Builds the nested builder's current state, so edits made through
                // getDataSourceBuilder are visible here.
                return dataSourceBuilder_.getMessage();
            }
        }
        public Builder setDataSource(Datasource value) {
            if (dataSourceBuilder_ == null) {
                // Null is rejected here only on the plain path; with a nested builder the value is
                // handed to it instead.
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
                // The given builder is built now, so later edits to it do not reach this field.
                dataSource_ = builderForValue.build();
                onChanged();
            } else {
                dataSourceBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }
        /**
         * With a value already present, a copy of it is merged with value, value's set fields
         * taking precedence; with nothing set yet, value is adopted as is.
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
        public Builder clearDataSource() {
            // Dropping the nested builder detaches any Datasource.Builder handed out earlier;
            // edits to it no longer affect this builder.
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

            // Creates the nested builder on first call, seeded from the current value, and returns
            // its builder for in-place edits; afterwards hasDataSource is true.
            onChanged();
            return getDataSourceFieldBuilder().getBuilder();
        }
        @Override
        public DatasourceOrBuilder getDataSourceOrBuilder() {
            if (dataSourceBuilder_ != null) {
                // With a nested builder the view reflects its live state; otherwise the plain
                // value or the default is returned.
                return dataSourceBuilder_.getMessageOrBuilder();
            } else {
                return dataSource_ == null ?
                        Datasource.getDefaultInstance() : dataSource_;
            }
        }
        private SingleFieldBuilderV3<
                Datasource, Datasource.Builder, DatasourceOrBuilder>
        getDataSourceFieldBuilder() {
            // Seeded with the current value or the default, linked to this builder as parent, and
            // the plain field cleared so only one form holds the value.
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
         * Same two-form storage as the data source: credentials_ until a nested builder is
         * requested, credentialsBuilder_ from then on.
         */
        private Credentials credentials_;
        private SingleFieldBuilderV3<
                Credentials, Credentials.Builder, CredentialsOrBuilder> credentialsBuilder_;
        /**
         * @return Whether the credentials field is set.
         */
        public boolean hasCredentials() {
            return credentialsBuilder_ != null || credentials_ != null;
        }
        /**
         * @return The credentials.
         */
        public Credentials getCredentials() {
            if (credentialsBuilder_ == null) {
                return credentials_ == null ? Credentials.getDefaultInstance() : credentials_;
            } else {
                return credentialsBuilder_.getMessage();
            }
        }
        /**
         * Null is rejected on the plain path; with a nested builder the value goes to it.
         */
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
        public Builder setCredentials(
                Credentials.Builder builderForValue) {
            if (credentialsBuilder_ == null) {
                // Built immediately, so later changes to the passed builder are not seen.
                credentials_ = builderForValue.build();
                onChanged();
            } else {
                credentialsBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }
        /**
         * Merges into existing credentials when present, otherwise adopts value directly.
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
        /**
         * Clearing also discards the nested builder, detaching any Credentials.Builder handed out
         * earlier.
         */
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
        public Credentials.Builder getCredentialsBuilder() {

            // Marks the field changed before handing out the nested builder, since the caller may
            // edit through it.
            onChanged();
            return getCredentialsFieldBuilder().getBuilder();
        }
        @Override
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
            // The plain field is cleared once the nested builder takes over, keeping a single
            // source of the value.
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
         * Same two-form storage: path_ or, once requested, pathBuilder_.
         */
        private Path path_;
        private SingleFieldBuilderV3<
                Path, Path.Builder, PathOrBuilder> pathBuilder_;
        /**
         * @return Whether the path field is set.
         */
        public boolean hasPath() {
            return pathBuilder_ != null || path_ != null;
        }
        /**
         * @return The path.
         */
        public Path getPath() {
            if (pathBuilder_ == null) {
                return path_ == null ? Path.getDefaultInstance() : path_;
            } else {
                return pathBuilder_.getMessage();
            }
        }
        /**
         * Null is rejected on the plain path; with a nested builder the value goes to it.
         */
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
         * Merges into an existing path when present, otherwise adopts value directly.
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
        /**
         * Clearing also discards the nested builder, detaching any Path.Builder handed out
         * earlier.
         */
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
        public Path.Builder getPathBuilder() {

            // Requesting the builder counts as a change and makes hasPath true.
            onChanged();
            return getPathFieldBuilder().getBuilder();
        }
        @Override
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
            // Created on first request from the current path or the default, then the plain field
            // is cleared.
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
         * Same two-form storage: constraints_ or, once requested, constraintsBuilder_.
         */
        private Constraints constraints_;
        private SingleFieldBuilderV3<
                Constraints, Constraints.Builder, ConstraintsOrBuilder> constraintsBuilder_;
        /**
         * @return Whether the constraints field is set.
         */
        public boolean hasConstraints() {
            return constraintsBuilder_ != null || constraints_ != null;
        }
        /**
         * @return The constraints.
         */
        public Constraints getConstraints() {
            if (constraintsBuilder_ == null) {
                return constraints_ == null ? Constraints.getDefaultInstance() : constraints_;
            } else {
                return constraintsBuilder_.getMessage();
            }
        }
        /**
         * Null is rejected on the plain path; with a nested builder the value goes to it.
         */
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
         * Merges into existing constraints when present, otherwise adopts value directly.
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
        /**
         * Clearing also discards the nested builder, detaching any Constraints.Builder handed out
         * earlier.
         */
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
        public Constraints.Builder getConstraintsBuilder() {

            // Requesting the builder counts as a change and makes hasConstraints true.
            onChanged();
            return getConstraintsFieldBuilder().getBuilder();
        }
        @Override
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
            // Created on first request from the current constraints or the default, then the plain
            // field is cleared.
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

        /**
         * Builder copy of the enum number; 0 until set.
         */
        private int requestType_ = 0;
        /**
         * @return The enum numeric value on the wire for requestType.
         */
        @Override public int getRequestTypeValue() {
            return requestType_;
        }
        /**
         * @param value The enum numeric value on the wire for requestType to set.
         * @return This builder for chaining.
         */
        public Builder setRequestTypeValue(int value) {
            // Accepts any number, including one with no constant, which getRequestType then
            // reports as UNRECOGNIZED.
            requestType_ = value;
            onChanged();
            return this;
        }
        /**
         * @return The requestType.
         */
        @Override
        public RowCountRequestType getRequestType() {
            @SuppressWarnings("deprecation")
            RowCountRequestType result = RowCountRequestType.valueOf(requestType_);
            // As in the message class, a number with no constant is reported as UNRECOGNIZED
            // rather than null.
            return result == null ? RowCountRequestType.UNRECOGNIZED : result;
        }
        /**
         * @param value The requestType to set.
         * @return This builder for chaining.
         */
        public Builder setRequestType(RowCountRequestType value) {
            // A null constant is rejected; only its number is stored.
            if (value == null) {
                throw new NullPointerException();
            }

            requestType_ = value.getNumber();
            onChanged();
            return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearRequestType() {

            // Back to 0, the number an unset enum has in a new builder; mergeFrom treats 0 as
            // nothing to copy.
            requestType_ = 0;
            onChanged();
            return this;
        }

        /**
         * Same two-form storage: partition_ or, once requested, partitionBuilder_.
         */
        private PartitionInfo partition_;
        private SingleFieldBuilderV3<
                PartitionInfo, PartitionInfo.Builder, PartitionInfoOrBuilder> partitionBuilder_;
        /**
         * @return Whether the partition field is set.
         */
        public boolean hasPartition() {
            return partitionBuilder_ != null || partition_ != null;
        }
        /**
         * @return The partition.
         */
        public PartitionInfo getPartition() {
            if (partitionBuilder_ == null) {
                return partition_ == null ? PartitionInfo.getDefaultInstance() : partition_;
            } else {
                return partitionBuilder_.getMessage();
            }
        }
        /**
         * Null is rejected on the plain path; with a nested builder the value goes to it.
         */
        public Builder setPartition(PartitionInfo value) {
            if (partitionBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                partition_ = value;
                onChanged();
            } else {
                partitionBuilder_.setMessage(value);
            }

            return this;
        }
        public Builder setPartition(
                PartitionInfo.Builder builderForValue) {
            if (partitionBuilder_ == null) {
                partition_ = builderForValue.build();
                onChanged();
            } else {
                partitionBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }
        /**
         * Merges into existing partition info when present, otherwise adopts value directly.
         */
        public Builder mergePartition(PartitionInfo value) {
            if (partitionBuilder_ == null) {
                if (partition_ != null) {
                    partition_ =
                            PartitionInfo.newBuilder(partition_).mergeFrom(value).buildPartial();
                } else {
                    partition_ = value;
                }
                onChanged();
            } else {
                partitionBuilder_.mergeFrom(value);
            }

            return this;
        }
        /**
         * Clearing also discards the nested builder, detaching any PartitionInfo.Builder handed
         * out earlier.
         */
        public Builder clearPartition() {
            if (partitionBuilder_ == null) {
                partition_ = null;
                onChanged();
            } else {
                partition_ = null;
                partitionBuilder_ = null;
            }

            return this;
        }
        public PartitionInfo.Builder getPartitionBuilder() {

            // Requesting the builder counts as a change and makes hasPartition true.
            onChanged();
            return getPartitionFieldBuilder().getBuilder();
        }
        @Override
        public PartitionInfoOrBuilder getPartitionOrBuilder() {
            if (partitionBuilder_ != null) {
                return partitionBuilder_.getMessageOrBuilder();
            } else {
                return partition_ == null ?
                        PartitionInfo.getDefaultInstance() : partition_;
            }
        }
        private SingleFieldBuilderV3<
                PartitionInfo, PartitionInfo.Builder, PartitionInfoOrBuilder>
        getPartitionFieldBuilder() {
            // Created on first request from the current partition info or the default, then the
            // plain field is cleared.
            if (partitionBuilder_ == null) {
                partitionBuilder_ = new SingleFieldBuilderV3<
                        PartitionInfo, PartitionInfo.Builder, PartitionInfoOrBuilder>(
                        getPartition(),
                        getParentForChildren(),
                        isClean());
                partition_ = null;
            }
            return partitionBuilder_;
        }
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Declared final and only narrows the return type for chaining.
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }

    private static final RowCountRequest DEFAULT_INSTANCE;
    static {
        // Built once when the class loads; its fields stay unset, and toBuilder and mergeFrom
        // recognize it by identity.
        DEFAULT_INSTANCE = new RowCountRequest();
    }

    public static RowCountRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<RowCountRequest>
            PARSER = new AbstractParser<RowCountRequest>() {
        @Override
        public RowCountRequest parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Every parse reaches this stream constructor; parsePartialFrom skips the
            // initialization check, which would pass anyway.
            return new RowCountRequest(input, extensionRegistry);
        }
    };

    public static Parser<RowCountRequest> parser() {
        // The single shared parser, also used by every static parseFrom overload.
        return PARSER;
    }

    @Override
    public Parser<RowCountRequest> getParserForType() {
        return PARSER;
    }

    @Override
    public RowCountRequest getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}

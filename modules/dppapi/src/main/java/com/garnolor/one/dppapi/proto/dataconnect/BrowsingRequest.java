/*
 * Defines an immutable protobuf message with four optional sub-message fields: a data source,
 * credentials, a path and constraints, stored under field numbers 1, 2, 3 and 5. Bytes reach it
 * through the static parseFrom methods, which all go through PARSER into the private
 * stream-reading constructor. That constructor walks the tags, merges repeated occurrences of a
 * field and keeps unrecognised fields so they are written back out unchanged. New values are
 * assembled in the nested Builder, which holds each field either as a plain message or as a nested
 * field builder, and buildPartial copies whichever is active into a fresh message. Size and hash
 * code are cached after their first computation, which is only sound because a built message is
 * never changed afterwards.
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
 * <pre>
 *  Request entity describing a connection option and base path.
 * </pre>
 *
 * Protobuf type {@code garnolor.dppapi.dataconnect.BrowsingRequest}
 */
public final class BrowsingRequest extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:garnolor.dppapi.dataconnect.BrowsingRequest)
        BrowsingRequestOrBuilder {
private static final long serialVersionUID = 0L;
    // Use BrowsingRequest.newBuilder() to construct.
    private BrowsingRequest(GeneratedMessageV3.Builder<?> builder) {
        // The superclass constructor takes over the builder's unknown fields; the four message
        // fields are still null here and are filled in afterwards by Builder.buildPartial.
        super(builder);
    }
    /**
     * Leaves every sub-message field null, which all the hasX methods read as "not set"; used both
     * for DEFAULT_INSTANCE and as the empty starting point of the parsing constructor.
     */
    private BrowsingRequest() {
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
            UnusedPrivateParameter unused) {
        // Hook the protobuf runtime uses to create a blank instance reflectively; the parameter
        // only serves to pick this overload.
        return new BrowsingRequest();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }
    private BrowsingRequest(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starting from the empty state matters because the tag loop below merges into whatever a
        // field already holds, so every field has to begin as null.
        this();
        // The registry is passed down to every nested readMessage call, so a null one is rejected
        // up front rather than partway through the nested reads.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Collects every field whose tag has no case below, so a message read with this class and
        // written back out keeps data it does not itself understand.
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // Each tag packs the field number and wire type as (number << 3) | type; every
                // field here is a length-delimited message, which is wire type 2.
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 once the input is used up, which ends the loop normally.
                    case 0:
                        done = true;
                        break;
                    // Tag 10 is field 1 with wire type 2 ((1 << 3) | 2). If the field already
                    // appeared earlier in the same input, the new value is merged into the old one
                    // rather than replacing it, following protobuf's rule for repeated singular
                    // message fields.
                    case 10: {
                        Datasource.Builder subBuilder = null;
                        if (dataSource_ != null) {
                            subBuilder = dataSource_.toBuilder();
                        }
                        dataSource_ = input.readMessage(Datasource.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(dataSource_);
                            // buildPartial is used so that a sub-message missing required parts
                            // still merges instead of throwing partway through the parse.
                            dataSource_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Tag 18 is field 2 ((2 << 3) | 2); it gets the same merge-on-repeat handling
                    // as field 1.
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
                    // Tag 26 is field 3 ((3 << 3) | 2), again merged into any earlier occurrence.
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
                    // Tag 42 is field 5 ((5 << 3) | 2). Field number 4 has no case, so a tag of 34
                    // falls through to the default branch and is kept as an unknown field.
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
                    default: {
                        // parseUnknownField stores the field and returns true, or returns false on
                        // an end-group tag, which ends this message just like tag 0 does.
                        if (!parseUnknownField(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partially filled message is attached to the exception so callers such as
            // Builder.mergeFrom can still get at the fields read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // A plain I/O failure is wrapped so that this constructor only ever throws
            // InvalidProtocolBufferException, the type the parser interface declares.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // This runs on failure as well, so the unfinished message attached to the exception
            // still carries the unknown fields gathered up to that point.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    /**
     * The descriptor lives in a static field of the DataConnect class and drives reflective
     * access, equality of descriptors and the hash code below.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return DataConnect.internal_static_garnolor_dppapi_dataconnect_BrowsingRequest_descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // ensureFieldAccessorsInitialized binds the reflective accessors to this class and its
        // Builder on first use; later calls return the already-bound table.
        return DataConnect.internal_static_garnolor_dppapi_dataconnect_BrowsingRequest_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        BrowsingRequest.class, BrowsingRequest.Builder.class);
    }

    /**
     * Field number constants; they match the tags in the parser and writeTo and are mixed into
     * hashCode so that equal values in different fields hash differently.
     */
    public static final int DATASOURCE_FIELD_NUMBER = 1;
    /**
     * A null value means the field is unset; a set but empty Datasource is non-null and is still
     * written to the wire.
     */
    private Datasource dataSource_;
    /**
     * <pre>
     * Data Source Details
     * </pre>
     *
     * <code>.garnolor.dppapi.datasource.Datasource dataSource = 1;</code>
     */
    public boolean hasDataSource() {
        // Presence is tracked only by the reference being non-null, so a field set to an empty
        // message still counts as present.
        return dataSource_ != null;
    }
    /**
     * <pre>
     * Data Source Details
     * </pre>
     *
     * <code>.garnolor.dppapi.datasource.Datasource dataSource = 1;</code>
     */
    public Datasource getDataSource() {
        // Callers get the shared default instance instead of null, so chained getters need no null
        // checks; hasDataSource tells an unset field apart from an empty one.
        return dataSource_ == null ? Datasource.getDefaultInstance() : dataSource_;
    }
    /**
     * <pre>
     * Data Source Details
     * </pre>
     *
     * <code>.garnolor.dppapi.datasource.Datasource dataSource = 1;</code>
     */
    public DatasourceOrBuilder getDataSourceOrBuilder() {
        // A built message is already immutable, so the message itself serves as its read-only
        // view.
        return getDataSource();
    }

    public static final int CREDENTIALS_FIELD_NUMBER = 2;
    private Credentials credentials_;
    /**
     * <pre>
     * Credentials
     * </pre>
     *
     * <code>.garnolor.dppapi.datasource.Credentials credentials = 2;</code>
     */
    public boolean hasCredentials() {
        return credentials_ != null;
    }
    /**
     * <pre>
     * Credentials
     * </pre>
     *
     * <code>.garnolor.dppapi.datasource.Credentials credentials = 2;</code>
     */
    public Credentials getCredentials() {
        // Same pattern as getDataSource: a missing value comes back as the shared default
        // instance.
        return credentials_ == null ? Credentials.getDefaultInstance() : credentials_;
    }
    /**
     * <pre>
     * Credentials
     * </pre>
     *
     * <code>.garnolor.dppapi.datasource.Credentials credentials = 2;</code>
     */
    public CredentialsOrBuilder getCredentialsOrBuilder() {
        return getCredentials();
    }

    public static final int PATH_FIELD_NUMBER = 3;
    private Path path_;
    /**
     * <pre>
     * Base path to browse
     * </pre>
     *
     * <code>.garnolor.dppapi.dataconnect.Path path = 3;</code>
     */
    public boolean hasPath() {
        return path_ != null;
    }
    /**
     * <pre>
     * Base path to browse
     * </pre>
     *
     * <code>.garnolor.dppapi.dataconnect.Path path = 3;</code>
     */
    public Path getPath() {
        // An unset path reads as the default Path instance, which is indistinguishable from an
        // explicitly empty path unless hasPath is checked.
        return path_ == null ? Path.getDefaultInstance() : path_;
    }
    /**
     * <pre>
     * Base path to browse
     * </pre>
     *
     * <code>.garnolor.dppapi.dataconnect.Path path = 3;</code>
     */
    public PathOrBuilder getPathOrBuilder() {
        return getPath();
    }

    public static final int CONSTRAINTS_FIELD_NUMBER = 5;
    private Constraints constraints_;
    /**
     * <code>.garnolor.dppapi.constraint.Constraints constraints = 5;</code>
     */
    public boolean hasConstraints() {
        return constraints_ != null;
    }
    /**
     * <code>.garnolor.dppapi.constraint.Constraints constraints = 5;</code>
     */
    public Constraints getConstraints() {
        // Field 5 follows the same default-instance rule as the other three fields.
        return constraints_ == null ? Constraints.getDefaultInstance() : constraints_;
    }
    /**
     * <code>.garnolor.dppapi.constraint.Constraints constraints = 5;</code>
     */
    public ConstraintsOrBuilder getConstraintsOrBuilder() {
        return getConstraints();
    }

    /**
     * Tri-state cache: -1 means not yet checked, 1 means initialized and 0 means not. This class
     * sets nothing but 1.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        // The cached answer is reused on later calls; no branch here ever checks the sub-messages,
        // so the result is always true.
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fields are written in ascending field-number order and unset ones are skipped entirely,
        // so an empty message produces no bytes apart from any unknown fields.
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
            output.writeMessage(5, getConstraints());
        }
        // Unknown fields go last, so bytes this class did not recognise are passed on rather than
        // dropped.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize holds -1 until the first computation; the cache stays valid only because a
        // built message never changes.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (dataSource_ != null) {
            // computeMessageSize counts a one-byte tag for field numbers up to 15, a varint length
            // and the body; for example, a 5-byte Datasource adds 1 + 1 + 5 = 7 bytes.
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
                    .computeMessageSize(5, getConstraints());
        }
        size += unknownFields.getSerializedSize();
        // The cached size lets writeTo and length-prefixed writers ask for it repeatedly without
        // walking the sub-messages again.
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // Any other object, including another Message type, is handed to the superclass
        // comparison, which checks descriptors and field values reflectively.
        if (!(obj instanceof BrowsingRequest)) {
            return super.equals(obj);
        }
        BrowsingRequest other = (BrowsingRequest) obj;

        // Presence is compared before value, so an unset field and a field set to an empty message
        // are not equal even though both getters return equal defaults.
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
        // Unknown fields take part in equality, so two messages with the same known fields but
        // different unrecognised data are not equal.
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Zero marks "not yet computed", so in the rare case where the hash works out to 0 it is
        // simply recomputed on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Example with only dataSource set and descriptor hash d: 41 becomes 19*41 + d = 779 + d,
        // then 37*(779 + d) + 1, then 53 times that plus the Datasource's hash; int overflow just
        // wraps around.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        // Unset fields add nothing, which matches equals treating an unset field differently from
        // a set empty one.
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
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static BrowsingRequest parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        // Every byte-array, ByteBuffer and ByteString overload goes through PARSER into the
        // private constructor, and malformed input surfaces as InvalidProtocolBufferException.
        return PARSER.parseFrom(data);
    }
    public static BrowsingRequest parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static BrowsingRequest parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static BrowsingRequest parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static BrowsingRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static BrowsingRequest parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static BrowsingRequest parseFrom(InputStream input)
            throws IOException {
        // The stream variants let a plain IOException from the stream pass through as-is instead
        // of wrapping it as a protocol error.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static BrowsingRequest parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static BrowsingRequest parseDelimitedFrom(InputStream input)
            throws IOException {
        // Delimited parsing first reads a varint length and then reads exactly that many bytes, so
        // several messages can be read one after another from a single stream.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static BrowsingRequest parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static BrowsingRequest parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static BrowsingRequest parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        // Builders made through the reflective API start from the same empty state as
        // newBuilder().
        return newBuilder();
    }
    public static Builder newBuilder() {
        // toBuilder on the default instance takes its cheap path, handing back a fresh Builder
        // without merging anything.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(BrowsingRequest prototype) {
        // Merging the prototype into an empty builder copies only the fields it has set, plus its
        // unknown fields.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        // Skipping the merge for the default instance costs nothing in correctness, because it
        // holds no fields to copy.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // A builder with a parent reports its changes upward, so a containing builder knows it has
        // to rebuild this nested value.
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * <pre>
     *  Request entity describing a connection option and base path.
     * </pre>
     *
     * Protobuf type {@code garnolor.dppapi.dataconnect.BrowsingRequest}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:garnolor.dppapi.dataconnect.BrowsingRequest)
            BrowsingRequestOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return DataConnect.internal_static_garnolor_dppapi_dataconnect_BrowsingRequest_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return DataConnect.internal_static_garnolor_dppapi_dataconnect_BrowsingRequest_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            BrowsingRequest.class, BrowsingRequest.Builder.class);
        }

        // Construct using com.garnolor.one.dppapi.proto.dataconnect.BrowsingRequest.newBuilder()
        private Builder() {
            // Only reached through newBuilder and toBuilder; every field starts unset in
            // plain-value mode, with no nested builders yet.
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            // Registers the parent so that onChanged calls on this builder reach the containing
            // builder.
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
            // The superclass clears the unknown fields. Each message field is then reset whichever
            // storage mode it is in; dropping the nested builder returns the field to plain-value
            // mode.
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
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return DataConnect.internal_static_garnolor_dppapi_dataconnect_BrowsingRequest_descriptor;
        }

        @Override
        public BrowsingRequest getDefaultInstanceForType() {
            return BrowsingRequest.getDefaultInstance();
        }

        @Override
        public BrowsingRequest build() {
            // Because isInitialized always reports true for this type, build never throws here and
            // behaves like buildPartial.
            BrowsingRequest result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public BrowsingRequest buildPartial() {
            // Each field is taken from whichever store is active: the plain reference, or the
            // nested builder's built message when getXBuilder has been called.
            BrowsingRequest result = new BrowsingRequest(this);
            if (dataSourceBuilder_ == null) {
                result.dataSource_ = dataSource_;
            } else {
                // SingleFieldBuilderV3.build caches its result, so calling buildPartial again
                // without changes reuses the same sub-message.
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
            // onBuilt marks the builder clean, so later edits will notify a parent again.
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
            // A message of this exact type takes the typed, field-by-field merge; any other
            // Message is merged by the superclass through descriptors.
            if (other instanceof BrowsingRequest) {
                return mergeFrom((BrowsingRequest)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(BrowsingRequest other) {
            // Merging the default instance would change nothing, so it returns at once, without
            // even calling onChanged.
            if (other == BrowsingRequest.getDefaultInstance())
                return this;
            // Only fields set on the other message are merged, and each one merges into the
            // current value rather than replacing it, so nested sub-fields combine.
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
            // Unknown fields from both sides are combined, so none of the other message's
            // unrecognised data is lost.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // Always true, matching the message class, so build never reports missing fields.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            BrowsingRequest parsedMessage = null;
            try {
                // Parses a whole message first and then merges it, rather than writing into this
                // builder field by field.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // When parsing fails, the fields read before the error are still recovered from
                // the exception, and the stream's own IOException is rethrown if that was the
                // cause.
                parsedMessage = (BrowsingRequest) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    // The finally block merges whatever was parsed even while the exception
                    // propagates, so a failed read can still leave some fields set on this
                    // builder.
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Only one store holds the value at a time: dataSource_ until getDataSourceFieldBuilder
         * creates dataSourceBuilder_, after which dataSource_ is kept null and the nested builder
         * owns the value.
         */
        private Datasource dataSource_;
        private SingleFieldBuilderV3<
                Datasource, Datasource.Builder, DatasourceOrBuilder> dataSourceBuilder_;
        /**
         * <pre>
         * Data Source Details
         * </pre>
         *
         * <code>.garnolor.dppapi.datasource.Datasource dataSource = 1;</code>
         */
        public boolean hasDataSource() {
            // An existing nested builder counts as "set" even if nothing was written into it, so
            // calling getDataSourceBuilder alone makes the field present.
            return dataSourceBuilder_ != null || dataSource_ != null;
        }
        /**
         * <pre>
         * Data Source Details
         * </pre>
         *
         * <code>.garnolor.dppapi.datasource.Datasource dataSource = 1;</code>
         */
        public Datasource getDataSource() {
            if (dataSourceBuilder_ == null) {
                return dataSource_ == null ? Datasource.getDefaultInstance() : dataSource_;
            } else {
                // In nested-builder mode the current value is built from the nested builder on
                // demand.
                return dataSourceBuilder_.getMessage();
            }
        }
        /**
         * <pre>
         * Data Source Details
         * </pre>
         *
         * <code>.garnolor.dppapi.datasource.Datasource dataSource = 1;</code>
         */
        public Builder setDataSource(Datasource value) {
            if (dataSourceBuilder_ == null) {
                if (value == null) {
                    // A null value is rejected in plain mode; in nested mode it is passed on to
                    // setMessage.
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
         * <pre>
         * Data Source Details
         * </pre>
         *
         * <code>.garnolor.dppapi.datasource.Datasource dataSource = 1;</code>
         */
        public Builder setDataSource(
                Datasource.Builder builderForValue) {
            if (dataSourceBuilder_ == null) {
                // The given builder is built at once, so later changes to it do not reach this
                // field.
                dataSource_ = builderForValue.build();
                onChanged();
            } else {
                dataSourceBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }
        /**
         * <pre>
         * Data Source Details
         * </pre>
         *
         * <code>.garnolor.dppapi.datasource.Datasource dataSource = 1;</code>
         */
        public Builder mergeDataSource(Datasource value) {
            // Example: if the current Datasource has some sub-fields set and value sets others,
            // the result holds both, with value winning on any sub-field both set; if nothing is
            // set yet, value is stored as given.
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
         * <pre>
         * Data Source Details
         * </pre>
         *
         * <code>.garnolor.dppapi.datasource.Datasource dataSource = 1;</code>
         */
        public Builder clearDataSource() {
            if (dataSourceBuilder_ == null) {
                dataSource_ = null;
                // Clearing in plain mode notifies the parent; the nested-builder branch drops the
                // nested builder, which takes the field back to plain mode.
                onChanged();
            } else {
                dataSource_ = null;
                dataSourceBuilder_ = null;
            }

            return this;
        }
        /**
         * <pre>
         * Data Source Details
         * </pre>
         *
         * <code>.garnolor.dppapi.datasource.Datasource dataSource = 1;</code>
         */
        public Datasource.Builder getDataSourceBuilder() {

            // The parent is told of a change before the nested builder is handed out, since the
            // caller is expected to edit through it.
            onChanged();
            return getDataSourceFieldBuilder().getBuilder();
        }
        /**
         * <pre>
         * Data Source Details
         * </pre>
         *
         * <code>.garnolor.dppapi.datasource.Datasource dataSource = 1;</code>
         */
        public DatasourceOrBuilder getDataSourceOrBuilder() {
            // Returns the live nested builder as a view when one exists, so reads see edits not
            // yet built; otherwise the stored message or the default instance.
            if (dataSourceBuilder_ != null) {
                return dataSourceBuilder_.getMessageOrBuilder();
            } else {
                return dataSource_ == null ?
                        Datasource.getDefaultInstance() : dataSource_;
            }
        }
        /**
         * <pre>
         * Data Source Details
         * </pre>
         *
         * <code>.garnolor.dppapi.datasource.Datasource dataSource = 1;</code>
         */
        private SingleFieldBuilderV3<
                Datasource, Datasource.Builder, DatasourceOrBuilder>
        getDataSourceFieldBuilder() {
            if (dataSourceBuilder_ == null) {
                // The nested builder is seeded with the current value (or the default instance)
                // and inherits this builder's clean flag, which controls whether later edits
                // notify the parent.
                dataSourceBuilder_ = new SingleFieldBuilderV3<>(
                        getDataSource(),
                        getParentForChildren(),
                        isClean());
                // Nulling the plain field hands ownership to the nested builder; after this, reads
                // and writes go through dataSourceBuilder_ until the field is cleared.
                dataSource_ = null;
            }
            return dataSourceBuilder_;
        }

        /**
         * Credentials use the same two-store scheme as dataSource: a plain reference until
         * getCredentialsBuilder switches the field to a nested builder.
         */
        private Credentials credentials_;
        private SingleFieldBuilderV3<
                Credentials, Credentials.Builder, CredentialsOrBuilder> credentialsBuilder_;
        /**
         * <pre>
         * Credentials
         * </pre>
         *
         * <code>.garnolor.dppapi.datasource.Credentials credentials = 2;</code>
         */
        public boolean hasCredentials() {
            // Like hasDataSource, this is true as soon as a nested builder exists, even an empty
            // one.
            return credentialsBuilder_ != null || credentials_ != null;
        }
        /**
         * <pre>
         * Credentials
         * </pre>
         *
         * <code>.garnolor.dppapi.datasource.Credentials credentials = 2;</code>
         */
        public Credentials getCredentials() {
            if (credentialsBuilder_ == null) {
                return credentials_ == null ? Credentials.getDefaultInstance() : credentials_;
            } else {
                return credentialsBuilder_.getMessage();
            }
        }
        /**
         * <pre>
         * Credentials
         * </pre>
         *
         * <code>.garnolor.dppapi.datasource.Credentials credentials = 2;</code>
         */
        public Builder setCredentials(Credentials value) {
            if (credentialsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Replaces any earlier value outright, unlike mergeCredentials, which combines the
                // two.
                credentials_ = value;
                onChanged();
            } else {
                credentialsBuilder_.setMessage(value);
            }

            return this;
        }
        /**
         * <pre>
         * Credentials
         * </pre>
         *
         * <code>.garnolor.dppapi.datasource.Credentials credentials = 2;</code>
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
         * <pre>
         * Credentials
         * </pre>
         *
         * <code>.garnolor.dppapi.datasource.Credentials credentials = 2;</code>
         */
        public Builder mergeCredentials(Credentials value) {
            if (credentialsBuilder_ == null) {
                if (credentials_ != null) {
                    // An existing value is merged with the new one through a fresh builder and
                    // buildPartial, so the stored message stays immutable and is replaced rather
                    // than changed.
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
         * <pre>
         * Credentials
         * </pre>
         *
         * <code>.garnolor.dppapi.datasource.Credentials credentials = 2;</code>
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
        /**
         * <pre>
         * Credentials
         * </pre>
         *
         * <code>.garnolor.dppapi.datasource.Credentials credentials = 2;</code>
         */
        public Credentials.Builder getCredentialsBuilder() {

            // Calling this switches the field to nested-builder mode for good until
            // clearCredentials is called.
            onChanged();
            return getCredentialsFieldBuilder().getBuilder();
        }
        /**
         * <pre>
         * Credentials
         * </pre>
         *
         * <code>.garnolor.dppapi.datasource.Credentials credentials = 2;</code>
         */
        public CredentialsOrBuilder getCredentialsOrBuilder() {
            if (credentialsBuilder_ != null) {
                return credentialsBuilder_.getMessageOrBuilder();
            } else {
                return credentials_ == null ?
                        Credentials.getDefaultInstance() : credentials_;
            }
        }
        /**
         * <pre>
         * Credentials
         * </pre>
         *
         * <code>.garnolor.dppapi.datasource.Credentials credentials = 2;</code>
         */
        private SingleFieldBuilderV3<
                Credentials, Credentials.Builder, CredentialsOrBuilder>
        getCredentialsFieldBuilder() {
            if (credentialsBuilder_ == null) {
                // Seeded from getCredentials, so an unset field starts the nested builder from the
                // default instance.
                credentialsBuilder_ = new SingleFieldBuilderV3<>(
                        getCredentials(),
                        getParentForChildren(),
                        isClean());
                credentials_ = null;
            }
            return credentialsBuilder_;
        }

        /**
         * Path follows the same two-store scheme; the nested Path.Builder owns the value once
         * getPathBuilder has been called.
         */
        private Path path_;
        private SingleFieldBuilderV3<
                Path, Path.Builder, PathOrBuilder> pathBuilder_;
        /**
         * <pre>
         * Base path to browse
         * </pre>
         *
         * <code>.garnolor.dppapi.dataconnect.Path path = 3;</code>
         */
        public boolean hasPath() {
            return pathBuilder_ != null || path_ != null;
        }
        /**
         * <pre>
         * Base path to browse
         * </pre>
         *
         * <code>.garnolor.dppapi.dataconnect.Path path = 3;</code>
         */
        public Path getPath() {
            if (pathBuilder_ == null) {
                // An unset path reads as the default Path instance; callers that need to tell
                // unset apart from empty must check hasPath.
                return path_ == null ? Path.getDefaultInstance() : path_;
            } else {
                return pathBuilder_.getMessage();
            }
        }
        /**
         * <pre>
         * Base path to browse
         * </pre>
         *
         * <code>.garnolor.dppapi.dataconnect.Path path = 3;</code>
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
        /**
         * <pre>
         * Base path to browse
         * </pre>
         *
         * <code>.garnolor.dppapi.dataconnect.Path path = 3;</code>
         */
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
         * <pre>
         * Base path to browse
         * </pre>
         *
         * <code>.garnolor.dppapi.dataconnect.Path path = 3;</code>
         */
        public Builder mergePath(Path value) {
            if (pathBuilder_ == null) {
                if (path_ != null) {
                    // Repeated merges accumulate: merging path A and then path B yields A's
                    // sub-fields overlaid by B's.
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
         * <pre>
         * Base path to browse
         * </pre>
         *
         * <code>.garnolor.dppapi.dataconnect.Path path = 3;</code>
         */
        public Builder clearPath() {
            if (pathBuilder_ == null) {
                path_ = null;
                onChanged();
            } else {
                path_ = null;
                // Dropping the nested builder means any Path.Builder handed out earlier no longer
                // affects this request.
                pathBuilder_ = null;
            }

            return this;
        }
        /**
         * <pre>
         * Base path to browse
         * </pre>
         *
         * <code>.garnolor.dppapi.dataconnect.Path path = 3;</code>
         */
        public Path.Builder getPathBuilder() {

            onChanged();
            return getPathFieldBuilder().getBuilder();
        }
        /**
         * <pre>
         * Base path to browse
         * </pre>
         *
         * <code>.garnolor.dppapi.dataconnect.Path path = 3;</code>
         */
        public PathOrBuilder getPathOrBuilder() {
            if (pathBuilder_ != null) {
                return pathBuilder_.getMessageOrBuilder();
            } else {
                return path_ == null ?
                        Path.getDefaultInstance() : path_;
            }
        }
        /**
         * <pre>
         * Base path to browse
         * </pre>
         *
         * <code>.garnolor.dppapi.dataconnect.Path path = 3;</code>
         */
        private SingleFieldBuilderV3<
                Path, Path.Builder, PathOrBuilder>
        getPathFieldBuilder() {
            if (pathBuilder_ == null) {
                // The nested builder takes over the current path value, and the plain field is
                // cleared right after so the two stores never disagree.
                pathBuilder_ = new SingleFieldBuilderV3<>(
                        getPath(),
                        getParentForChildren(),
                        isClean());
                path_ = null;
            }
            return pathBuilder_;
        }

        /**
         * Constraints, field 5, use the same two-store scheme as the other three fields.
         */
        private Constraints constraints_;
        private SingleFieldBuilderV3<
                Constraints, Constraints.Builder, ConstraintsOrBuilder> constraintsBuilder_;
        /**
         * <code>.garnolor.dppapi.constraint.Constraints constraints = 5;</code>
         */
        public boolean hasConstraints() {
            return constraintsBuilder_ != null || constraints_ != null;
        }
        /**
         * <code>.garnolor.dppapi.constraint.Constraints constraints = 5;</code>
         */
        public Constraints getConstraints() {
            if (constraintsBuilder_ == null) {
                // Without a nested builder, the stored Constraints or the shared default instance
                // is returned.
                return constraints_ == null ? Constraints.getDefaultInstance() : constraints_;
            } else {
                return constraintsBuilder_.getMessage();
            }
        }
        /**
         * <code>.garnolor.dppapi.constraint.Constraints constraints = 5;</code>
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
        /**
         * <code>.garnolor.dppapi.constraint.Constraints constraints = 5;</code>
         */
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
         * <code>.garnolor.dppapi.constraint.Constraints constraints = 5;</code>
         */
        public Builder mergeConstraints(Constraints value) {
            if (constraintsBuilder_ == null) {
                if (constraints_ != null) {
                    // Merging builds a new Constraints from the old and new values instead of
                    // editing the old one, since built messages are immutable.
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
         * <code>.garnolor.dppapi.constraint.Constraints constraints = 5;</code>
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
        /**
         * <code>.garnolor.dppapi.constraint.Constraints constraints = 5;</code>
         */
        public Constraints.Builder getConstraintsBuilder() {

            // The parent is notified before the nested builder exists, so it is marked dirty even
            // if the caller changes nothing.
            onChanged();
            return getConstraintsFieldBuilder().getBuilder();
        }
        /**
         * <code>.garnolor.dppapi.constraint.Constraints constraints = 5;</code>
         */
        public ConstraintsOrBuilder getConstraintsOrBuilder() {
            if (constraintsBuilder_ != null) {
                return constraintsBuilder_.getMessageOrBuilder();
            } else {
                return constraints_ == null ?
                        Constraints.getDefaultInstance() : constraints_;
            }
        }
        /**
         * <code>.garnolor.dppapi.constraint.Constraints constraints = 5;</code>
         */
        private SingleFieldBuilderV3<
                Constraints, Constraints.Builder, ConstraintsOrBuilder>
        getConstraintsFieldBuilder() {
            if (constraintsBuilder_ == null) {
                // Once created, this nested builder is the only home of the constraints value
                // until clearConstraints or clear drops it.
                constraintsBuilder_ = new SingleFieldBuilderV3<>(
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
            // Replaces the unknown-field set wholesale; mergeUnknownFields below combines instead.
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }

    // @@protoc_insertion_point(class_scope:garnolor.dppapi.dataconnect.BrowsingRequest)
    private static final BrowsingRequest DEFAULT_INSTANCE;

    static {
        // The default instance has every field unset and is shared; newBuilder, toBuilder and all
        // the getDefaultInstance calls rely on it never changing.
        DEFAULT_INSTANCE = new BrowsingRequest();
    }

    public static BrowsingRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * A single shared parser; parsePartialFrom does no initialization check, so parse results are
     * always partial-tolerant.
     */
    private static final Parser<BrowsingRequest>
            PARSER = new AbstractParser<BrowsingRequest>() {
        @Override
        public BrowsingRequest parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Every parse path, whether parseFrom, parseDelimitedFrom or Builder.mergeFrom, ends
            // up in this constructor.
            return new BrowsingRequest(input, extensionRegistry);
        }
    };

    /**
     * Exposed so that enclosing messages and RPC layers can read this type through the same
     * parser.
     */
    public static Parser<BrowsingRequest> parser() {
        return PARSER;
    }

    @Override
    public Parser<BrowsingRequest> getParserForType() {
        return PARSER;
    }

    @Override
    public BrowsingRequest getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}

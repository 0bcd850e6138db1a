/*
 * Holds a request message with four optional sub-messages (a Datasource, Credentials, a Path and
 * Constraints) plus an int32 limit, and converts it to and from the protobuf wire format. Bytes
 * enter through the static parseFrom methods, which hand the shared PARSER a stream; PARSER calls
 * the private stream constructor, which reads tags until the input ends and fills the fields.
 * Writing goes the other way through writeTo and getSerializedSize, which emit only sub-messages
 * that are present and a limit that is not zero. The nested Builder is the only way to set fields:
 * it keeps each sub-message either as a plain reference or inside a lazily created field builder,
 * and buildPartial copies whichever slot is live into a fresh message. Size and hash are cached on
 * the message after their first computation, which relies on nothing assigning its fields after it
 * is built.
 */
package com.garnolor.one.dppapi.proto.dataconnect;

/**
 * Protobuf type {@code garnolor.dppapi.dataconnect.PartitionsRequest}
 */
public final class PartitionsRequest extends
    com.google.protobuf.GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:garnolor.dppapi.dataconnect.PartitionsRequest)
    PartitionsRequestOrBuilder {
private static final long serialVersionUID = 0L;
  // Use PartitionsRequest.newBuilder() to construct.
  private PartitionsRequest(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    // Used by Builder.buildPartial, which then assigns every field directly onto the new instance;
    // the superclass constructor takes over the builder's unknown fields.
    super(builder);
  }
  /**
   * Leaves all four sub-message references null and limit at zero, which is the state of
   * DEFAULT_INSTANCE and the starting point for the parsing constructor.
   */
  private PartitionsRequest() {
  }

  @java.lang.Override
  @SuppressWarnings({"unused"})
  protected java.lang.Object newInstance(
      UnusedPrivateParameter unused) {
    // Gives the protobuf runtime a blank instance to work with; the parameter only serves to make
    // the signature distinct.
    return new PartitionsRequest();
  }

  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
  getUnknownFields() {
    // Holds tags this type does not recognise, collected while parsing, so writeTo writes them
    // back out and equals and hashCode take them into account.
    return this.unknownFields;
  }
  private PartitionsRequest(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    this();
    // A null registry is rejected before any bytes are consumed from the stream.
    if (extensionRegistry == null) {
      throw new java.lang.NullPointerException();
    }
    // Unrecognised fields gather in this local builder, and this.unknownFields is assigned only
    // once, in the finally block.
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // Each tag packs the field number and wire type as (number << 3) | type; readTag returns 0
        // once the input is exhausted, which ends the loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited embedded
          // Datasource.
          case 10: {
            com.garnolor.one.dppapi.proto.datasource.Datasource.Builder subBuilder = null;
            // If data_source already appeared earlier in the same input, the new occurrence is
            // merged into the old value instead of replacing it, so fields set only in the first
            // copy survive.
            if (dataSource_ != null) {
              subBuilder = dataSource_.toBuilder();
            }
            dataSource_ = input.readMessage(com.garnolor.one.dppapi.proto.datasource.Datasource.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(dataSource_);
              dataSource_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 18 is field 2 (2 << 3 | 2); a second occurrence merges into the earlier
          // Credentials the same way field 1 does.
          case 18: {
            com.garnolor.one.dppapi.proto.datasource.Credentials.Builder subBuilder = null;
            if (credentials_ != null) {
              subBuilder = credentials_.toBuilder();
            }
            credentials_ = input.readMessage(com.garnolor.one.dppapi.proto.datasource.Credentials.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(credentials_);
              credentials_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 26 is field 3 (3 << 3 | 2), a Path, which is also merged with any earlier
          // occurrence.
          case 26: {
            com.garnolor.one.dppapi.proto.dataconnect.Path.Builder subBuilder = null;
            if (path_ != null) {
              subBuilder = path_.toBuilder();
            }
            path_ = input.readMessage(com.garnolor.one.dppapi.proto.dataconnect.Path.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(path_);
              path_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 34 is field 4 (4 << 3 | 2), Constraints, which is also merged with any earlier
          // occurrence.
          case 34: {
            com.garnolor.one.dppapi.proto.constraint.Constraints.Builder subBuilder = null;
            if (constraints_ != null) {
              subBuilder = constraints_.toBuilder();
            }
            constraints_ = input.readMessage(com.garnolor.one.dppapi.proto.constraint.Constraints.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(constraints_);
              constraints_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 40 is field 5 with wire type 0 (5 << 3 | 0), a varint; unlike the message fields,
          // a later occurrence simply overwrites the earlier limit.
          case 40: {

            limit_ = input.readInt32();
            break;
          }
          // Any other tag lands here, including a known field number sent with an unexpected wire
          // type, such as field 5 as length-delimited (tag 42); parseUnknownField returns false on
          // an end-group tag, which stops the loop.
          default: {
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaching this lets callers recover whatever fields were read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Plain I/O failures are wrapped, so any failure leaves this constructor as an
      // InvalidProtocolBufferException that carries the partial message.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so the partial message handed out above still carries the
      // unknown fields read so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    // The descriptor is held by the DataConnect class; hashCode mixes it in and reflective field
    // access starts from it.
    return com.garnolor.one.dppapi.proto.dataconnect.DataConnect.internal_static_garnolor_dppapi_dataconnect_PartitionsRequest_descriptor;
  }

  @java.lang.Override
  protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    // ensureFieldAccessorsInitialized binds the reflective accessors to this class and its Builder
    // on first use, and later calls return the same table.
    return com.garnolor.one.dppapi.proto.dataconnect.DataConnect.internal_static_garnolor_dppapi_dataconnect_PartitionsRequest_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            com.garnolor.one.dppapi.proto.dataconnect.PartitionsRequest.class, com.garnolor.one.dppapi.proto.dataconnect.PartitionsRequest.Builder.class);
  }

  /**
   * These constants match the literal numbers used by the parser, writeTo and getSerializedSize,
   * and hashCode mixes them in.
   */
  public static final int DATASOURCE_FIELD_NUMBER = 1;
  /**
   * Null means unset; readers never see null because getDataSource substitutes the default
   * instance.
   */
  private com.garnolor.one.dppapi.proto.datasource.Datasource dataSource_;
  /**
   * <code>.garnolor.dppapi.datasource.Datasource data_source = 1;</code>
   * @return Whether the dataSource field is set.
   */
  @java.lang.Override
  public boolean hasDataSource() {
    // Presence is tracked by the reference alone, so a set but empty Datasource still counts as
    // present and is written as a 2-byte entry (one tag byte, one zero length byte).
    return dataSource_ != null;
  }
  /**
   * <code>.garnolor.dppapi.datasource.Datasource data_source = 1;</code>
   * @return The dataSource.
   */
  @java.lang.Override
  public com.garnolor.one.dppapi.proto.datasource.Datasource getDataSource() {
    // Callers can chain calls without null checks; only hasDataSource tells unset apart from an
    // empty value.
    return dataSource_ == null ? com.garnolor.one.dppapi.proto.datasource.Datasource.getDefaultInstance() : dataSource_;
  }
  /**
   * <code>.garnolor.dppapi.datasource.Datasource data_source = 1;</code>
   */
  @java.lang.Override
  public com.garnolor.one.dppapi.proto.datasource.DatasourceOrBuilder getDataSourceOrBuilder() {
    // A built message serves as its own read view, so this returns the same value as
    // getDataSource.
    return getDataSource();
  }

  public static final int CREDENTIALS_FIELD_NUMBER = 2;
  /**
   * Null means unset here as well, and the field is written only when non-null.
   */
  private com.garnolor.one.dppapi.proto.datasource.Credentials credentials_;
  /**
   * <pre>
   * credentials for given data source
   * </pre>
   *
   * <code>.garnolor.dppapi.datasource.Credentials credentials = 2;</code>
   * @return Whether the credentials field is set.
   */
  @java.lang.Override
  public boolean hasCredentials() {
    return credentials_ != null;
  }
  /**
   * <pre>
   * credentials for given data source
   * </pre>
   *
   * <code>.garnolor.dppapi.datasource.Credentials credentials = 2;</code>
   * @return The credentials.
   */
  @java.lang.Override
  public com.garnolor.one.dppapi.proto.datasource.Credentials getCredentials() {
    // Falls back to the empty Credentials instance, so the result is never null.
    return credentials_ == null ? com.garnolor.one.dppapi.proto.datasource.Credentials.getDefaultInstance() : credentials_;
  }
  /**
   * <pre>
   * credentials for given data source
   * </pre>
   *
   * <code>.garnolor.dppapi.datasource.Credentials credentials = 2;</code>
   */
  @java.lang.Override
  public com.garnolor.one.dppapi.proto.datasource.CredentialsOrBuilder getCredentialsOrBuilder() {
    return getCredentials();
  }

  public static final int PATH_FIELD_NUMBER = 3;
  private com.garnolor.one.dppapi.proto.dataconnect.Path path_;
  /**
   * <code>.garnolor.dppapi.dataconnect.Path path = 3;</code>
   * @return Whether the path field is set.
   */
  @java.lang.Override
  public boolean hasPath() {
    return path_ != null;
  }
  /**
   * <code>.garnolor.dppapi.dataconnect.Path path = 3;</code>
   * @return The path.
   */
  @java.lang.Override
  public com.garnolor.one.dppapi.proto.dataconnect.Path getPath() {
    return path_ == null ? com.garnolor.one.dppapi.proto.dataconnect.Path.getDefaultInstance() : path_;
  }
  /**
   * <code>.garnolor.dppapi.dataconnect.Path path = 3;</code>
   */
  @java.lang.Override
  public com.garnolor.one.dppapi.proto.dataconnect.PathOrBuilder getPathOrBuilder() {
    return getPath();
  }

  public static final int CONSTRAINTS_FIELD_NUMBER = 4;
  private com.garnolor.one.dppapi.proto.constraint.Constraints constraints_;
  /**
   * <code>.garnolor.dppapi.constraint.Constraints constraints = 4;</code>
   * @return Whether the constraints field is set.
   */
  @java.lang.Override
  public boolean hasConstraints() {
    return constraints_ != null;
  }
  /**
   * <code>.garnolor.dppapi.constraint.Constraints constraints = 4;</code>
   * @return The constraints.
   */
  @java.lang.Override
  public com.garnolor.one.dppapi.proto.constraint.Constraints getConstraints() {
    return constraints_ == null ? com.garnolor.one.dppapi.proto.constraint.Constraints.getDefaultInstance() : constraints_;
  }
  /**
   * <code>.garnolor.dppapi.constraint.Constraints constraints = 4;</code>
   */
  @java.lang.Override
  public com.garnolor.one.dppapi.proto.constraint.ConstraintsOrBuilder getConstraintsOrBuilder() {
    return getConstraints();
  }

  public static final int LIMIT_FIELD_NUMBER = 5;
  /**
   * A proto3 scalar with no presence bit: zero is both the default and what an unset limit reads
   * as, so the two cannot be told apart.
   */
  private int limit_;
  /**
   * <pre>
   * max number of items to be returned in list
   * </pre>
   *
   * <code>int32 limit = 5;</code>
   * @return The limit.
   */
  @java.lang.Override
  public int getLimit() {
    return limit_;
  }

  /**
   * -1 means not yet computed, 1 true and 0 false; only 1 is ever stored because no field here
   * needs checking.
   */
  private byte memoizedIsInitialized = -1;
  @java.lang.Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @java.lang.Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Fields go out in ascending field-number order and only when present, followed by any unknown
    // fields read during parsing.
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
    // A zero limit is skipped entirely, so an encoding with limit 0 is byte-identical to one that
    // never set it.
    if (limit_ != 0) {
      output.writeInt32(5, limit_);
    }
    unknownFields.writeTo(output);
  }

  @java.lang.Override
  public int getSerializedSize() {
    // memoizedSize starts at -1; caching pays off because an enclosing message asks for this size
    // to write the length prefix before it calls writeTo.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (dataSource_ != null) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, getDataSource());
    }
    if (credentials_ != null) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, getCredentials());
    }
    if (path_ != null) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(3, getPath());
    }
    if (constraints_ != null) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(4, getConstraints());
    }
    // Worked sizes: limit 5 costs 2 bytes (one tag byte, one varint byte), limit 300 costs 3, and
    // -1 costs 11, because a negative int32 is sign-extended to a 10-byte varint.
    if (limit_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(5, limit_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @java.lang.Override
  public boolean equals(final java.lang.Object obj) {
    if (obj == this) {
     return true;
    }
    // Objects of any other type go to the superclass comparison instead of returning false
    // outright.
    if (!(obj instanceof com.garnolor.one.dppapi.proto.dataconnect.PartitionsRequest)) {
      return super.equals(obj);
    }
    com.garnolor.one.dppapi.proto.dataconnect.PartitionsRequest other = (com.garnolor.one.dppapi.proto.dataconnect.PartitionsRequest) obj;

    // Presence is compared before content, so an unset field and a set but empty one are unequal
    // even though both getters return equal default messages.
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
    // limit has no presence, so it is compared by value alone.
    if (getLimit()
        != other.getLimit()) return false;
    // Unknown fields count too: two requests that differ only in unrecognised tags are not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @java.lang.Override
  public int hashCode() {
    // A cached value of 0 means not yet computed, so a hash that happens to come out as 0 is
    // recomputed on each call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Each present field mixes in its number (factor 37) and then its value (factor 53), so the
    // same value under different fields hashes differently; int arithmetic wraps silently on
    // overflow.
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
    // limit is always mixed in, even at zero, unlike the message fields, which are skipped when
    // absent.
    hash = (37 * hash) + LIMIT_FIELD_NUMBER;
    hash = (53 * hash) + getLimit();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static com.garnolor.one.dppapi.proto.dataconnect.PartitionsRequest parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Each parseFrom overload delegates to PARSER, whose parsePartialFrom runs the stream
    // constructor; the AbstractParser wrapper then checks isInitialized, which always returns true
    // here.
    return PARSER.parseFrom(data);
  }
  public static com.garnolor.one.dppapi.proto.dataconnect.PartitionsRequest parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.garnolor.one.dppapi.proto.dataconnect.PartitionsRequest parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static com.garnolor.one.dppapi.proto.dataconnect.PartitionsRequest parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.garnolor.one.dppapi.proto.dataconnect.PartitionsRequest parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static com.garnolor.one.dppapi.proto.dataconnect.PartitionsRequest parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.garnolor.one.dppapi.proto.dataconnect.PartitionsRequest parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    // parseWithIOException unwraps an IOException carried inside InvalidProtocolBufferException,
    // so stream failures surface as a plain IOException.
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static com.garnolor.one.dppapi.proto.dataconnect.PartitionsRequest parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static com.garnolor.one.dppapi.proto.dataconnect.PartitionsRequest parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    // The delimited form first reads a varint length and then parses exactly that many bytes, so
    // several messages can follow one another in one stream.
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static com.garnolor.one.dppapi.proto.dataconnect.PartitionsRequest parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static com.garnolor.one.dppapi.proto.dataconnect.PartitionsRequest parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static com.garnolor.one.dppapi.proto.dataconnect.PartitionsRequest parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @java.lang.Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Starts from the empty default instance, which toBuilder turns into a fresh Builder without
    // any merge.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(com.garnolor.one.dppapi.proto.dataconnect.PartitionsRequest prototype) {
    // Copies every present field of prototype into a new builder and leaves prototype itself
    // untouched.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @java.lang.Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so it skips mergeFrom, which would return early
    // for it anyway.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @java.lang.Override
  protected Builder newBuilderForType(
      com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
    // A builder with a parent reports its changes upward, which is how a Builder nested inside an
    // enclosing message's builder marks that one as changed.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code garnolor.dppapi.dataconnect.PartitionsRequest}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:garnolor.dppapi.dataconnect.PartitionsRequest)
      com.garnolor.one.dppapi.proto.dataconnect.PartitionsRequestOrBuilder {
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.garnolor.one.dppapi.proto.dataconnect.DataConnect.internal_static_garnolor_dppapi_dataconnect_PartitionsRequest_descriptor;
    }

    @java.lang.Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.garnolor.one.dppapi.proto.dataconnect.DataConnect.internal_static_garnolor_dppapi_dataconnect_PartitionsRequest_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.garnolor.one.dppapi.proto.dataconnect.PartitionsRequest.class, com.garnolor.one.dppapi.proto.dataconnect.PartitionsRequest.Builder.class);
    }

    // Construct using com.garnolor.one.dppapi.proto.dataconnect.PartitionsRequest.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }
    @java.lang.Override
    public Builder clear() {
      // super.clear resets the unknown fields; each sub-message is then reset in both storage
      // slots, and dropping the field builder detaches any child builder handed out earlier.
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
      limit_ = 0;

      return this;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return com.garnolor.one.dppapi.proto.dataconnect.DataConnect.internal_static_garnolor_dppapi_dataconnect_PartitionsRequest_descriptor;
    }

    @java.lang.Override
    public com.garnolor.one.dppapi.proto.dataconnect.PartitionsRequest getDefaultInstanceForType() {
      return com.garnolor.one.dppapi.proto.dataconnect.PartitionsRequest.getDefaultInstance();
    }

    @java.lang.Override
    public com.garnolor.one.dppapi.proto.dataconnect.PartitionsRequest build() {
      // build adds only an initialization check on top of buildPartial, and that check always
      // passes for this message.
      com.garnolor.one.dppapi.proto.dataconnect.PartitionsRequest result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @java.lang.Override
    public com.garnolor.one.dppapi.proto.dataconnect.PartitionsRequest buildPartial() {
      // The new message receives the builder's unknown fields through its constructor; each field
      // below is then copied from whichever slot is live.
      com.garnolor.one.dppapi.proto.dataconnect.PartitionsRequest result = new com.garnolor.one.dppapi.proto.dataconnect.PartitionsRequest(this);
      if (dataSourceBuilder_ == null) {
        result.dataSource_ = dataSource_;
      } else {
        // When a field builder exists, its build() produces the sub-message, capturing edits made
        // through a builder returned by getDataSourceBuilder.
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
      result.limit_ = limit_;
      // onBuilt marks this builder clean, so the next change notifies any parent again.
      onBuilt();
      return result;
    }

    @java.lang.Override
    public Builder clone() {
      // This override and the ones after it only narrow the return type to Builder so chained
      // calls keep the concrete type; the behaviour is the superclass's.
      return super.clone();
    }
    @java.lang.Override
    public Builder setField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        java.lang.Object value) {
      return super.setField(field, value);
    }
    @java.lang.Override
    public Builder clearField(
        com.google.protobuf.Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @java.lang.Override
    public Builder clearOneof(
        com.google.protobuf.Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @java.lang.Override
    public Builder setRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        int index, java.lang.Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @java.lang.Override
    public Builder addRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        java.lang.Object value) {
      return super.addRepeatedField(field, value);
    }
    @java.lang.Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      // A PartitionsRequest is merged field by field below; any other Message goes through the
      // superclass's reflective merge.
      if (other instanceof com.garnolor.one.dppapi.proto.dataconnect.PartitionsRequest) {
        return mergeFrom((com.garnolor.one.dppapi.proto.dataconnect.PartitionsRequest)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(com.garnolor.one.dppapi.proto.dataconnect.PartitionsRequest other) {
      // Merging the default instance would change nothing, so the method returns early without
      // calling onChanged.
      if (other == com.garnolor.one.dppapi.proto.dataconnect.PartitionsRequest.getDefaultInstance()) return this;
      // Present sub-messages are merged into existing ones rather than replacing them, and absent
      // ones leave this builder's values alone.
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
      // A zero limit in other cannot be told from an unset one, so it never overwrites this
      // builder's limit: a limit of 10 merged with other's 0 stays 10.
      if (other.getLimit() != 0) {
        setLimit(other.getLimit());
      }
      // Unknown fields accumulate from both sides rather than being replaced.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @java.lang.Override
    public final boolean isInitialized() {
      // No field needs checking, so the builder is always ready to build.
      return true;
    }

    @java.lang.Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      com.garnolor.one.dppapi.proto.dataconnect.PartitionsRequest parsedMessage = null;
      try {
        // parsePartialFrom builds a separate message from the stream, which is then merged in, so
        // fields already in this builder survive unless the input sets them.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // On failure the partly read message is still merged in the finally block, so the builder
        // keeps what was decoded before the exception is rethrown.
        parsedMessage = (com.garnolor.one.dppapi.proto.dataconnect.PartitionsRequest) e.getUnfinishedMessage();
        // unwrapIOException hands back the underlying IOException when one caused the failure, and
        // otherwise this exception.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Each sub-message lives in one of two slots: this plain reference while no field builder
     * exists, or dataSourceBuilder_ once getDataSourceFieldBuilder has created it, after which
     * this reference is kept null.
     */
    private com.garnolor.one.dppapi.proto.datasource.Datasource dataSource_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.garnolor.one.dppapi.proto.datasource.Datasource, com.garnolor.one.dppapi.proto.datasource.Datasource.Builder, com.garnolor.one.dppapi.proto.datasource.DatasourceOrBuilder> dataSourceBuilder_;
    /**
     * <code>.garnolor.dppapi.datasource.Datasource data_source = 1;</code>
     * @return Whether the dataSource field is set.
     */
    public boolean hasDataSource() {
      // Either slot counts as set, so merely creating the field builder, for example through
      // getDataSourceBuilder, makes the field present even if nothing was assigned.
      return dataSourceBuilder_ != null || dataSource_ != null;
    }
    /**
     * <code>.garnolor.dppapi.datasource.Datasource data_source = 1;</code>
     * @return The dataSource.
     */
    public com.garnolor.one.dppapi.proto.datasource.Datasource getDataSource() {
      if (dataSourceBuilder_ == null) {
        return dataSource_ == null ? com.garnolor.one.dppapi.proto.datasource.Datasource.getDefaultInstance() : dataSource_;
      } else {
        // getMessage on the field builder builds from any pending child edits, so the result
        // reflects changes made through getDataSourceBuilder.
        return dataSourceBuilder_.getMessage();
      }
    }
    /**
     * <code>.garnolor.dppapi.datasource.Datasource data_source = 1;</code>
     */
    public Builder setDataSource(com.garnolor.one.dppapi.proto.datasource.Datasource value) {
      if (dataSourceBuilder_ == null) {
        // Null is rejected on this path; when a field builder exists, the value is passed to
        // setMessage instead.
        if (value == null) {
          throw new NullPointerException();
        }
        dataSource_ = value;
        // onChanged lets a parent builder, if any, know that this one was modified.
        onChanged();
      } else {
        dataSourceBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.garnolor.dppapi.datasource.Datasource data_source = 1;</code>
     */
    public Builder setDataSource(
        com.garnolor.one.dppapi.proto.datasource.Datasource.Builder builderForValue) {
      if (dataSourceBuilder_ == null) {
        // The passed builder is built immediately, so later edits to it do not reach this request.
        dataSource_ = builderForValue.build();
        onChanged();
      } else {
        dataSourceBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.garnolor.dppapi.datasource.Datasource data_source = 1;</code>
     */
    public Builder mergeDataSource(com.garnolor.one.dppapi.proto.datasource.Datasource value) {
      if (dataSourceBuilder_ == null) {
        // With an existing value, the fields set in value are layered over a copy of it; with
        // none, value is adopted as it is.
        if (dataSource_ != null) {
          dataSource_ =
            com.garnolor.one.dppapi.proto.datasource.Datasource.newBuilder(dataSource_).mergeFrom(value).buildPartial();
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
     * <code>.garnolor.dppapi.datasource.Datasource data_source = 1;</code>
     */
    public Builder clearDataSource() {
      // Without a field builder only the reference needs clearing; with one, the field builder is
      // dropped too, detaching any Datasource.Builder handed out earlier so its later edits no
      // longer reach this request.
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
     * <code>.garnolor.dppapi.datasource.Datasource data_source = 1;</code>
     */
    public com.garnolor.one.dppapi.proto.datasource.Datasource.Builder getDataSourceBuilder() {
      
      // Calling this marks the field as present and changed, even if the returned builder is never
      // touched.
      onChanged();
      return getDataSourceFieldBuilder().getBuilder();
    }
    /**
     * <code>.garnolor.dppapi.datasource.Datasource data_source = 1;</code>
     */
    public com.garnolor.one.dppapi.proto.datasource.DatasourceOrBuilder getDataSourceOrBuilder() {
      // Returns the live child builder when one exists, so reading does not force a build.
      if (dataSourceBuilder_ != null) {
        return dataSourceBuilder_.getMessageOrBuilder();
      } else {
        return dataSource_ == null ?
            com.garnolor.one.dppapi.proto.datasource.Datasource.getDefaultInstance() : dataSource_;
      }
    }
    /**
     * <code>.garnolor.dppapi.datasource.Datasource data_source = 1;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.garnolor.one.dppapi.proto.datasource.Datasource, com.garnolor.one.dppapi.proto.datasource.Datasource.Builder, com.garnolor.one.dppapi.proto.datasource.DatasourceOrBuilder> 
        getDataSourceFieldBuilder() {
      if (dataSourceBuilder_ == null) {
        // The field builder is seeded with the current value, or the default instance if none, and
        // linked to this builder for change notification; the plain reference is then nulled so
        // only one slot holds the value.
        dataSourceBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.garnolor.one.dppapi.proto.datasource.Datasource, com.garnolor.one.dppapi.proto.datasource.Datasource.Builder, com.garnolor.one.dppapi.proto.datasource.DatasourceOrBuilder>(
                getDataSource(),
                getParentForChildren(),
                isClean());
        dataSource_ = null;
      }
      return dataSourceBuilder_;
    }

    private com.garnolor.one.dppapi.proto.datasource.Credentials credentials_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.garnolor.one.dppapi.proto.datasource.Credentials, com.garnolor.one.dppapi.proto.datasource.Credentials.Builder, com.garnolor.one.dppapi.proto.datasource.CredentialsOrBuilder> credentialsBuilder_;
    /**
     * <pre>
     * credentials for given data source
     * </pre>
     *
     * <code>.garnolor.dppapi.datasource.Credentials credentials = 2;</code>
     * @return Whether the credentials field is set.
     */
    public boolean hasCredentials() {
      // Same two-slot rule as data_source: a created credentialsBuilder_ alone makes the field
      // present.
      return credentialsBuilder_ != null || credentials_ != null;
    }
    /**
     * <pre>
     * credentials for given data source
     * </pre>
     *
     * <code>.garnolor.dppapi.datasource.Credentials credentials = 2;</code>
     * @return The credentials.
     */
    public com.garnolor.one.dppapi.proto.datasource.Credentials getCredentials() {
      if (credentialsBuilder_ == null) {
        return credentials_ == null ? com.garnolor.one.dppapi.proto.datasource.Credentials.getDefaultInstance() : credentials_;
      } else {
        return credentialsBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * credentials for given data source
     * </pre>
     *
     * <code>.garnolor.dppapi.datasource.Credentials credentials = 2;</code>
     */
    public Builder setCredentials(com.garnolor.one.dppapi.proto.datasource.Credentials value) {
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
     * <pre>
     * credentials for given data source
     * </pre>
     *
     * <code>.garnolor.dppapi.datasource.Credentials credentials = 2;</code>
     */
    public Builder setCredentials(
        com.garnolor.one.dppapi.proto.datasource.Credentials.Builder builderForValue) {
      if (credentialsBuilder_ == null) {
        // The builder argument is built right away and only its result is stored.
        credentials_ = builderForValue.build();
        onChanged();
      } else {
        credentialsBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * credentials for given data source
     * </pre>
     *
     * <code>.garnolor.dppapi.datasource.Credentials credentials = 2;</code>
     */
    public Builder mergeCredentials(com.garnolor.one.dppapi.proto.datasource.Credentials value) {
      if (credentialsBuilder_ == null) {
        if (credentials_ != null) {
          credentials_ =
            com.garnolor.one.dppapi.proto.datasource.Credentials.newBuilder(credentials_).mergeFrom(value).buildPartial();
        } else {
          credentials_ = value;
        }
        onChanged();
      } else {
        // Once a field builder exists, merging goes through it so any Credentials.Builder already
        // handed out sees the merged fields.
        credentialsBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * credentials for given data source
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
        // Dropping the field builder here means a Credentials.Builder obtained earlier no longer
        // affects this request.
        credentialsBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * credentials for given data source
     * </pre>
     *
     * <code>.garnolor.dppapi.datasource.Credentials credentials = 2;</code>
     */
    public com.garnolor.one.dppapi.proto.datasource.Credentials.Builder getCredentialsBuilder() {
      
      onChanged();
      // Creates the field builder if needed, which moves the value out of credentials_ and makes
      // hasCredentials true.
      return getCredentialsFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * credentials for given data source
     * </pre>
     *
     * <code>.garnolor.dppapi.datasource.Credentials credentials = 2;</code>
     */
    public com.garnolor.one.dppapi.proto.datasource.CredentialsOrBuilder getCredentialsOrBuilder() {
      if (credentialsBuilder_ != null) {
        return credentialsBuilder_.getMessageOrBuilder();
      } else {
        return credentials_ == null ?
            com.garnolor.one.dppapi.proto.datasource.Credentials.getDefaultInstance() : credentials_;
      }
    }
    /**
     * <pre>
     * credentials for given data source
     * </pre>
     *
     * <code>.garnolor.dppapi.datasource.Credentials credentials = 2;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.garnolor.one.dppapi.proto.datasource.Credentials, com.garnolor.one.dppapi.proto.datasource.Credentials.Builder, com.garnolor.one.dppapi.proto.datasource.CredentialsOrBuilder> 
        getCredentialsFieldBuilder() {
      if (credentialsBuilder_ == null) {
        // Seeded from getCredentials, so an unset field starts as an empty Credentials builder
        // rather than null.
        credentialsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.garnolor.one.dppapi.proto.datasource.Credentials, com.garnolor.one.dppapi.proto.datasource.Credentials.Builder, com.garnolor.one.dppapi.proto.datasource.CredentialsOrBuilder>(
                getCredentials(),
                getParentForChildren(),
                isClean());
        credentials_ = null;
      }
      return credentialsBuilder_;
    }

    private com.garnolor.one.dppapi.proto.dataconnect.Path path_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.garnolor.one.dppapi.proto.dataconnect.Path, com.garnolor.one.dppapi.proto.dataconnect.Path.Builder, com.garnolor.one.dppapi.proto.dataconnect.PathOrBuilder> pathBuilder_;
    /**
     * <code>.garnolor.dppapi.dataconnect.Path path = 3;</code>
     * @return Whether the path field is set.
     */
    public boolean hasPath() {
      // Path follows the same two-slot storage as the other sub-messages.
      return pathBuilder_ != null || path_ != null;
    }
    /**
     * <code>.garnolor.dppapi.dataconnect.Path path = 3;</code>
     * @return The path.
     */
    public com.garnolor.one.dppapi.proto.dataconnect.Path getPath() {
      if (pathBuilder_ == null) {
        return path_ == null ? com.garnolor.one.dppapi.proto.dataconnect.Path.getDefaultInstance() : path_;
      } else {
        return pathBuilder_.getMessage();
      }
    }
    /**
     * <code>.garnolor.dppapi.dataconnect.Path path = 3;</code>
     */
    public Builder setPath(com.garnolor.one.dppapi.proto.dataconnect.Path value) {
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
     * <code>.garnolor.dppapi.dataconnect.Path path = 3;</code>
     */
    public Builder setPath(
        com.garnolor.one.dppapi.proto.dataconnect.Path.Builder builderForValue) {
      if (pathBuilder_ == null) {
        // Stores a built snapshot, so later edits to builderForValue are not seen here.
        path_ = builderForValue.build();
        onChanged();
      } else {
        pathBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.garnolor.dppapi.dataconnect.Path path = 3;</code>
     */
    public Builder mergePath(com.garnolor.one.dppapi.proto.dataconnect.Path value) {
      if (pathBuilder_ == null) {
        if (path_ != null) {
          path_ =
            com.garnolor.one.dppapi.proto.dataconnect.Path.newBuilder(path_).mergeFrom(value).buildPartial();
        } else {
          path_ = value;
        }
        onChanged();
      } else {
        // Merging through the field builder keeps any handed-out Path.Builder in step with this
        // request.
        pathBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.garnolor.dppapi.dataconnect.Path path = 3;</code>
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
    /**
     * <code>.garnolor.dppapi.dataconnect.Path path = 3;</code>
     */
    public com.garnolor.one.dppapi.proto.dataconnect.Path.Builder getPathBuilder() {
      
      onChanged();
      // Marks path present and changed before returning the live child builder.
      return getPathFieldBuilder().getBuilder();
    }
    /**
     * <code>.garnolor.dppapi.dataconnect.Path path = 3;</code>
     */
    public com.garnolor.one.dppapi.proto.dataconnect.PathOrBuilder getPathOrBuilder() {
      if (pathBuilder_ != null) {
        return pathBuilder_.getMessageOrBuilder();
      } else {
        return path_ == null ?
            com.garnolor.one.dppapi.proto.dataconnect.Path.getDefaultInstance() : path_;
      }
    }
    /**
     * <code>.garnolor.dppapi.dataconnect.Path path = 3;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.garnolor.one.dppapi.proto.dataconnect.Path, com.garnolor.one.dppapi.proto.dataconnect.Path.Builder, com.garnolor.one.dppapi.proto.dataconnect.PathOrBuilder> 
        getPathFieldBuilder() {
      if (pathBuilder_ == null) {
        // After this assignment pathBuilder_ is the only holder of the value, which is why path_
        // is cleared next.
        pathBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.garnolor.one.dppapi.proto.dataconnect.Path, com.garnolor.one.dppapi.proto.dataconnect.Path.Builder, com.garnolor.one.dppapi.proto.dataconnect.PathOrBuilder>(
                getPath(),
                getParentForChildren(),
                isClean());
        path_ = null;
      }
      return pathBuilder_;
    }

    private com.garnolor.one.dppapi.proto.constraint.Constraints constraints_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.garnolor.one.dppapi.proto.constraint.Constraints, com.garnolor.one.dppapi.proto.constraint.Constraints.Builder, com.garnolor.one.dppapi.proto.constraint.ConstraintsOrBuilder> constraintsBuilder_;
    /**
     * <code>.garnolor.dppapi.constraint.Constraints constraints = 4;</code>
     * @return Whether the constraints field is set.
     */
    public boolean hasConstraints() {
      // Constraints use the same two slots; either one being non-null means the field is set.
      return constraintsBuilder_ != null || constraints_ != null;
    }
    /**
     * <code>.garnolor.dppapi.constraint.Constraints constraints = 4;</code>
     * @return The constraints.
     */
    public com.garnolor.one.dppapi.proto.constraint.Constraints getConstraints() {
      if (constraintsBuilder_ == null) {
        return constraints_ == null ? com.garnolor.one.dppapi.proto.constraint.Constraints.getDefaultInstance() : constraints_;
      } else {
        return constraintsBuilder_.getMessage();
      }
    }
    /**
     * <code>.garnolor.dppapi.constraint.Constraints constraints = 4;</code>
     */
    public Builder setConstraints(com.garnolor.one.dppapi.proto.constraint.Constraints value) {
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
     * <code>.garnolor.dppapi.constraint.Constraints constraints = 4;</code>
     */
    public Builder setConstraints(
        com.garnolor.one.dppapi.proto.constraint.Constraints.Builder builderForValue) {
      if (constraintsBuilder_ == null) {
        constraints_ = builderForValue.build();
        onChanged();
      } else {
        constraintsBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.garnolor.dppapi.constraint.Constraints constraints = 4;</code>
     */
    public Builder mergeConstraints(com.garnolor.one.dppapi.proto.constraint.Constraints value) {
      if (constraintsBuilder_ == null) {
        if (constraints_ != null) {
          constraints_ =
            com.garnolor.one.dppapi.proto.constraint.Constraints.newBuilder(constraints_).mergeFrom(value).buildPartial();
        } else {
          constraints_ = value;
        }
        onChanged();
      } else {
        // With a field builder present, value's set fields are merged into the child builder in
        // place.
        constraintsBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.garnolor.dppapi.constraint.Constraints constraints = 4;</code>
     */
    public Builder clearConstraints() {
      if (constraintsBuilder_ == null) {
        constraints_ = null;
        onChanged();
      } else {
        constraints_ = null;
        // Clearing drops both slots, so getConstraints falls back to the default instance
        // afterwards.
        constraintsBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.garnolor.dppapi.constraint.Constraints constraints = 4;</code>
     */
    public com.garnolor.one.dppapi.proto.constraint.Constraints.Builder getConstraintsBuilder() {
      
      onChanged();
      return getConstraintsFieldBuilder().getBuilder();
    }
    /**
     * <code>.garnolor.dppapi.constraint.Constraints constraints = 4;</code>
     */
    public com.garnolor.one.dppapi.proto.constraint.ConstraintsOrBuilder getConstraintsOrBuilder() {
      if (constraintsBuilder_ != null) {
        return constraintsBuilder_.getMessageOrBuilder();
      } else {
        return constraints_ == null ?
            com.garnolor.one.dppapi.proto.constraint.Constraints.getDefaultInstance() : constraints_;
      }
    }
    /**
     * <code>.garnolor.dppapi.constraint.Constraints constraints = 4;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.garnolor.one.dppapi.proto.constraint.Constraints, com.garnolor.one.dppapi.proto.constraint.Constraints.Builder, com.garnolor.one.dppapi.proto.constraint.ConstraintsOrBuilder> 
        getConstraintsFieldBuilder() {
      if (constraintsBuilder_ == null) {
        // Seeded from getConstraints and tied to this builder's parent chain for change
        // notification.
        constraintsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.garnolor.one.dppapi.proto.constraint.Constraints, com.garnolor.one.dppapi.proto.constraint.Constraints.Builder, com.garnolor.one.dppapi.proto.constraint.ConstraintsOrBuilder>(
                getConstraints(),
                getParentForChildren(),
                isClean());
        constraints_ = null;
      }
      return constraintsBuilder_;
    }

    /**
     * Starts at 0, the value that also means unset.
     */
    private int limit_ ;
    /**
     * <pre>
     * max number of items to be returned in list
     * </pre>
     *
     * <code>int32 limit = 5;</code>
     * @return The limit.
     */
    @java.lang.Override
    public int getLimit() {
      return limit_;
    }
    /**
     * <pre>
     * max number of items to be returned in list
     * </pre>
     *
     * <code>int32 limit = 5;</code>
     * @param value The limit to set.
     * @return This builder for chaining.
     */
    public Builder setLimit(int value) {
      
      // Any int is accepted, negatives included; setting 0 makes the limit indistinguishable from
      // unset and drops it from the encoding.
      limit_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * max number of items to be returned in list
     * </pre>
     *
     * <code>int32 limit = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearLimit() {
      
      // Clearing is the same as setting 0, since limit has no separate presence flag.
      limit_ = 0;
      onChanged();
      return this;
    }
    @java.lang.Override
    public final Builder setUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @java.lang.Override
    public final Builder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:garnolor.dppapi.dataconnect.PartitionsRequest)
  }

  // @@protoc_insertion_point(class_scope:garnolor.dppapi.dataconnect.PartitionsRequest)
  private static final com.garnolor.one.dppapi.proto.dataconnect.PartitionsRequest DEFAULT_INSTANCE;
  static {
    // Built once when the class loads, with every field unset; newBuilder starts from it and
    // mergeFrom compares against it by identity.
    DEFAULT_INSTANCE = new com.garnolor.one.dppapi.proto.dataconnect.PartitionsRequest();
  }

  public static com.garnolor.one.dppapi.proto.dataconnect.PartitionsRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final com.google.protobuf.Parser<PartitionsRequest>
      PARSER = new com.google.protobuf.AbstractParser<PartitionsRequest>() {
    @java.lang.Override
    public PartitionsRequest parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Each parse creates a new message through the stream constructor; the parser keeps no state
      // of its own, so one instance serves all callers.
      return new PartitionsRequest(input, extensionRegistry);
    }
  };

  public static com.google.protobuf.Parser<PartitionsRequest> parser() {
    // An enclosing message type can parse a field of this type with it, just as the stream
    // constructor here uses Datasource.parser() and the other sub-message parsers.
    return PARSER;
  }

  @java.lang.Override
  public com.google.protobuf.Parser<PartitionsRequest> getParserForType() {
    return PARSER;
  }

  @java.lang.Override
  public com.garnolor.one.dppapi.proto.dataconnect.PartitionsRequest getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}

/*
 * Defines an immutable protocol buffer message holding up to three optional sub-messages, a
 * Datasource, a Credentials and a Constraints, along with any unknown fields seen while reading.
 * Messages come from the static parseFrom methods, which all go through PARSER into the
 * stream-reading constructor, or from the nested Builder, whose buildPartial copies its current
 * field values into a new message. A field counts as absent while its reference is null, and its
 * getter then returns that type's default instance. The message has no setters of its own, so its
 * serialized size and hash code are computed once and cached on the instance.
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

public final class TestConnectionRequest extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:garnolor.dppapi.dataconnect.TestConnectionRequest)
        TestConnectionRequestOrBuilder {

  private static final long serialVersionUID = 0L;

  // Use TestConnectionRequest.newBuilder() to construct.
  private TestConnectionRequest(GeneratedMessageV3.Builder<?> builder) {
    // The base class takes the builder's unknown fields here; the three field values are assigned
    // afterwards by Builder.buildPartial.
    super(builder);
  }
  /**
   * Leaves all three fields null, giving an empty message; DEFAULT_INSTANCE, newInstance and the
   * reading constructor all start from this.
   */
  private TestConnectionRequest() {
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
          UnusedPrivateParameter unused) {
    // The runtime calls this when it needs a fresh empty message of this type; the parameter only
    // sets the signature apart.
    return new TestConnectionRequest();
  }

  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads one message tag by tag until tag 0, which marks the end of input or of the enclosing
   * length-delimited block, or until parseUnknownField reports an end-group tag. A null registry
   * is rejected up front even when the input holds no extensions.
   */
  private TestConnectionRequest(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Unknown fields are collected separately and frozen in the finally block, so a partial
    // message attached to an exception still carries what was read.
    UnknownFieldSet.Builder unknownFields =
            UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // Each tag packs the field number and wire type as (number << 3) | type; all three known
        // fields are length-delimited (type 2), which gives 10, 18 and 26.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            continue;
          default: {
            // Tags for undeclared fields are kept in unknownFields so a re-serialization writes
            // them back; a false return means an end-group tag was read, which ends this message.
            if (!parseUnknownField(
                    input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            continue;
          }
          // Tag 10 is field 1: (1 << 3) | 2 = 10.
          case 10: {
            Datasource.Builder subBuilder = null;
            // If field 1 already appeared earlier in the same input, the new occurrence is merged
            // into the earlier value instead of replacing it, following the protobuf rule for a
            // singular message field that occurs more than once.
            if (dataSource_ != null) {
              subBuilder = dataSource_.toBuilder();
            }
            dataSource_ = input.readMessage(Datasource.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(dataSource_);
              // buildPartial keeps the merged value without checking it for completeness; any such
              // check is left to the caller.
              dataSource_ = subBuilder.buildPartial();
            }

            continue;
          }
          // Tag 18 is field 2: (2 << 3) | 2 = 18; a repeated occurrence is merged the same way as
          // field 1.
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
          // Tag 26 is field 3: (3 << 3) | 2 = 26; a repeated occurrence is merged the same way as
          // field 1.
          case 26: {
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
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching this half-filled message lets the caller recover the fields read before the
      // failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O errors are wrapped so parser callers deal with a single exception type, which
      // still carries the partial message.
      throw new InvalidProtocolBufferException(e)
              .setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so unknownFields always holds a built set, including
      // on a partial message attached to an exception.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    // Schema descriptor held by DataConnect; reflection, hashCode and the Builder all use this
    // same object.
    return DataConnect.internal_static_garnolor_dppapi_dataconnect_TestConnectionRequest_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // ensureFieldAccessorsInitialized binds the reflective accessors to this class and its Builder
    // on first use, and later calls return the same table.
    return DataConnect.internal_static_garnolor_dppapi_dataconnect_TestConnectionRequest_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            TestConnectionRequest.class, TestConnectionRequest.Builder.class);
  }

  /**
   * These field numbers match the tags decoded by the reading constructor and written by writeTo.
   */
  public static final int DATASOURCE_FIELD_NUMBER = 1;
  /**
   * Null means the field is absent; hasDataSource tests exactly this.
   */
  private Datasource dataSource_;
  /**
   * <code>.garnolor.dppapi.datasource.Datasource dataSource = 1;</code>
   * @return Whether the dataSource field is set.
   */
  @Override
  public boolean hasDataSource() {
    return dataSource_ != null;
  }
  /**
   * <code>.garnolor.dppapi.datasource.Datasource dataSource = 1;</code>
   * @return The dataSource.
   */
  @Override
  public Datasource getDataSource() {
    // Never returns null: an absent field reads as Datasource's default instance, so a caller who
    // needs to know about presence must call hasDataSource.
    return dataSource_ == null ? Datasource.getDefaultInstance() : dataSource_;
  }
  /**
   * <code>.garnolor.dppapi.datasource.Datasource dataSource = 1;</code>
   */
  @Override
  public DatasourceOrBuilder getDataSourceOrBuilder() {
    // The message cannot change, so the value itself serves as its read-only view.
    return getDataSource();
  }

  public static final int CREDENTIALS_FIELD_NUMBER = 2;
  private Credentials credentials_;
  /**
   * <code>.garnolor.dppapi.datasource.Credentials credentials = 2;</code>
   * @return Whether the credentials field is set.
   */
  @Override
  public boolean hasCredentials() {
    return credentials_ != null;
  }
  /**
   * <code>.garnolor.dppapi.datasource.Credentials credentials = 2;</code>
   * @return The credentials.
   */
  @Override
  public Credentials getCredentials() {
    // An absent field reads as Credentials' default instance; hasCredentials is the only presence
    // test.
    return credentials_ == null ? Credentials.getDefaultInstance() : credentials_;
  }
  /**
   * <code>.garnolor.dppapi.datasource.Credentials credentials = 2;</code>
   */
  @Override
  public CredentialsOrBuilder getCredentialsOrBuilder() {
    // The value itself serves as the read-only view, as for dataSource.
    return getCredentials();
  }

  public static final int CONSTRAINTS_FIELD_NUMBER = 3;
  private Constraints constraints_;
  /**
   * <code>.garnolor.dppapi.constraint.Constraints constraints = 3;</code>
   * @return Whether the constraints field is set.
   */
  @Override
  public boolean hasConstraints() {
    return constraints_ != null;
  }
  /**
   * <code>.garnolor.dppapi.constraint.Constraints constraints = 3;</code>
   * @return The constraints.
   */
  @Override
  public Constraints getConstraints() {
    // An absent field reads as Constraints' default instance; hasConstraints is the only presence
    // test.
    return constraints_ == null ? Constraints.getDefaultInstance() : constraints_;
  }
  /**
   * <code>.garnolor.dppapi.constraint.Constraints constraints = 3;</code>
   */
  @Override
  public ConstraintsOrBuilder getConstraintsOrBuilder() {
    return getConstraints();
  }

  /**
   * Cache for isInitialized: -1 means not yet computed, 0 false, 1 true.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No field here is checked for completeness, so the first call records true, and no path in
    // this method stores 0.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fields are written in field-number order, each only when set, with unknown fields last; an
    // absent field writes no bytes at all rather than an empty sub-message.
    if (dataSource_ != null) {
      output.writeMessage(1, getDataSource());
    }
    if (credentials_ != null) {
      output.writeMessage(2, getCredentials());
    }
    if (constraints_ != null) {
      output.writeMessage(3, getConstraints());
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize holds -1 until the first computation, and the cached value stays valid because
    // the message cannot change.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (dataSource_ != null) {
      // computeMessageSize counts the tag, the length prefix and the bytes of the nested message.
      size += CodedOutputStream
        .computeMessageSize(1, getDataSource());
    }
    if (credentials_ != null) {
      size += CodedOutputStream
        .computeMessageSize(2, getCredentials());
    }
    if (constraints_ != null) {
      size += CodedOutputStream
        .computeMessageSize(3, getConstraints());
    }
    // Unknown fields count too, matching their write in writeTo.
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    // Presence is compared before values, so an absent field never equals a field set to the
    // default instance, even though both getters return equal objects.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof TestConnectionRequest)) {
      // A different message type is compared by the base class.
      return super.equals(obj);
    }
    TestConnectionRequest other = (TestConnectionRequest) obj;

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
    if (hasConstraints() != other.hasConstraints()) return false;
    if (hasConstraints()) {
      if (!getConstraints()
          .equals(other.getConstraints())) return false;
    }
    // Unknown fields take part in equality, so two messages with the same known fields but
    // different unread extras are not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 marks a hash not yet cached; a hash that happens to work out to 0 is computed again on
    // each call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Seeding with the descriptor's hash ties the result to this message type as well as to the
    // field values.
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasDataSource()) {
      // A set field adds its number and then its value, so the same sub-message in a different
      // field moves the hash differently; absent fields add nothing, in line with equals.
      hash = (37 * hash) + DATASOURCE_FIELD_NUMBER;
      hash = (53 * hash) + getDataSource().hashCode();
    }
    if (hasCredentials()) {
      hash = (37 * hash) + CREDENTIALS_FIELD_NUMBER;
      hash = (53 * hash) + getCredentials().hashCode();
    }
    if (hasConstraints()) {
      hash = (37 * hash) + CONSTRAINTS_FIELD_NUMBER;
      hash = (53 * hash) + getConstraints().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static TestConnectionRequest parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    // The byte-based overloads parse the whole input as one message, check it for completeness and
    // throw InvalidProtocolBufferException on malformed data.
    return PARSER.parseFrom(data);
  }
  public static TestConnectionRequest parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static TestConnectionRequest parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static TestConnectionRequest parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static TestConnectionRequest parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static TestConnectionRequest parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static TestConnectionRequest parseFrom(InputStream input)
      throws IOException {
    // The stream overloads read until the stream ends and report real I/O failures as IOException
    // instead of wrapping them.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static TestConnectionRequest parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static TestConnectionRequest parseDelimitedFrom(InputStream input)
      throws IOException {
    // The delimited forms first read a varint length and then exactly that many bytes, so several
    // messages can be read one after another from one stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static TestConnectionRequest parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static TestConnectionRequest parseFrom(
      CodedInputStream input)
      throws IOException {
    // The stream is read up to its end or up to the limit set on the CodedInputStream.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static TestConnectionRequest parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(TestConnectionRequest prototype) {
    // Copies the prototype's set fields and unknown fields into a fresh builder.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so a plain new Builder is returned and the merge
    // is skipped.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // A builder with a parent reports its changes to that parent; this is used when the message is
    // edited as a nested field of another builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code garnolor.dppapi.dataconnect.TestConnectionRequest}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:garnolor.dppapi.dataconnect.TestConnectionRequest)
          TestConnectionRequestOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return DataConnect.internal_static_garnolor_dppapi_dataconnect_TestConnectionRequest_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return DataConnect.internal_static_garnolor_dppapi_dataconnect_TestConnectionRequest_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              TestConnectionRequest.class, TestConnectionRequest.Builder.class);
    }

    // Construct using com.garnolor.one.dppapi.proto.dataconnect.TestConnectionRequest.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    /**
     * Both constructors call this; neither outcome of the check does any work, so nested field
     * builders are created only on demand by the get...FieldBuilder methods.
     */
    private void maybeForceBuilderInitialization() {
      if (TestConnectionRequest.alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      // The base class resets the unknown fields; then each field loses both its plain value and
      // any nested builder, so all three has... methods return false afterwards.
      super.clear();
      if (dataSourceBuilder_ == null) {
        dataSource_ = null;
      } else {
        // The nested builder has to be dropped as well, because hasDataSource treats a live nested
        // builder as presence.
        dataSource_ = null;
        dataSourceBuilder_ = null;
      }
      if (credentialsBuilder_ == null) {
        credentials_ = null;
      } else {
        credentials_ = null;
        credentialsBuilder_ = null;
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
      return DataConnect.internal_static_garnolor_dppapi_dataconnect_TestConnectionRequest_descriptor;
    }

    @Override
    public TestConnectionRequest getDefaultInstanceForType() {
      return TestConnectionRequest.getDefaultInstance();
    }

    @Override
    public TestConnectionRequest build() {
      // isInitialized always returns true for this message, so build never throws here and gives
      // the same result as buildPartial.
      TestConnectionRequest result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public TestConnectionRequest buildPartial() {
      // Each field is taken from its nested builder if one exists and from the plain reference
      // otherwise.
      TestConnectionRequest result = new TestConnectionRequest(this);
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
      if (constraintsBuilder_ == null) {
        result.constraints_ = constraints_;
      } else {
        result.constraints_ = constraintsBuilder_.build();
      }
      // onBuilt lets the base class record that the current state has been handed out, which
      // affects change notices sent to a parent builder.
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
      // A message of exactly this type takes the typed path; any other message is merged
      // reflectively, field by field through descriptors.
      if (other instanceof TestConnectionRequest) {
        return mergeFrom((TestConnectionRequest) other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(TestConnectionRequest other) {
      // Merging the default instance would change nothing, so this returns early without calling
      // onChanged.
      if (other == TestConnectionRequest.getDefaultInstance()) return this;
      // Only the fields set in other are merged, so its absent fields leave this builder's values
      // as they are, and each set sub-message is merged into the current value instead of
      // replacing it.
      if (other.hasDataSource()) {
        mergeDataSource(other.getDataSource());
      }
      if (other.hasCredentials()) {
        mergeCredentials(other.getCredentials());
      }
      if (other.hasConstraints()) {
        mergeConstraints(other.getConstraints());
      }
      // Unknown fields from other are added to those already held here.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // Returns true unconditionally, matching the message's own isInitialized.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // Parses into a separate message first and merges it in the finally block, so the fields
      // read before a failure still reach this builder while the exception propagates.
      TestConnectionRequest parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (TestConnectionRequest) e.getUnfinishedMessage();
        // unwrapIOException rethrows the original I/O error when a parse failure came from one,
        // and otherwise the protocol error itself.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * The field lives in one of two places: dataSource_ until a nested builder is requested, then
     * dataSourceBuilder_, with dataSource_ set to null at the handover.
     */
    private Datasource dataSource_;
    private SingleFieldBuilderV3<
            Datasource, Datasource.Builder, DatasourceOrBuilder> dataSourceBuilder_;
    /**
     * <code>.garnolor.dppapi.datasource.Datasource dataSource = 1;</code>
     * @return Whether the dataSource field is set.
     */
    public boolean hasDataSource() {
      // Either holder counts as presence, so after getDataSourceBuilder has been called the field
      // reads as set even if nothing was written through the nested builder.
      return dataSourceBuilder_ != null || dataSource_ != null;
    }
    /**
     * <code>.garnolor.dppapi.datasource.Datasource dataSource = 1;</code>
     * @return The dataSource.
     */
    public Datasource getDataSource() {
      if (dataSourceBuilder_ == null) {
        return dataSource_ == null ? Datasource.getDefaultInstance() : dataSource_;
      } else {
        // The nested builder builds the current value on demand.
        return dataSourceBuilder_.getMessage();
      }
    }
    /**
     * <code>.garnolor.dppapi.datasource.Datasource dataSource = 1;</code>
     */
    public Builder setDataSource(Datasource value) {
      if (dataSourceBuilder_ == null) {
        // On the plain path a null value is rejected here; with a nested builder active the null
        // check is left to SingleFieldBuilderV3.setMessage.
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
     * <code>.garnolor.dppapi.datasource.Datasource dataSource = 1;</code>
     */
    public Builder setDataSource(
        Datasource.Builder builderForValue) {
      if (dataSourceBuilder_ == null) {
        // The given builder is built right away, so later changes to it do not reach this field.
        dataSource_ = builderForValue.build();
        onChanged();
      } else {
        dataSourceBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.garnolor.dppapi.datasource.Datasource dataSource = 1;</code>
     */
    public Builder mergeDataSource(Datasource value) {
      if (dataSourceBuilder_ == null) {
        // With a value already present, the two are combined through a temporary builder: if the
        // current value sets fields A and B and the incoming one sets only B, the result keeps A
        // and takes the incoming B. With nothing present, the incoming message is stored as it is.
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
     * <code>.garnolor.dppapi.datasource.Datasource dataSource = 1;</code>
     */
    public Builder clearDataSource() {
      // Dropping the nested builder as well is what makes hasDataSource return false again.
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
     * <code>.garnolor.dppapi.datasource.Datasource dataSource = 1;</code>
     */
    public Datasource.Builder getDataSourceBuilder() {
      // Marks this builder changed first, since the caller may edit through the returned nested
      // builder with no further notice here; the call also forces the handover to the nested
      // builder.
      onChanged();
      return getDataSourceFieldBuilder().getBuilder();
    }
    /**
     * <code>.garnolor.dppapi.datasource.Datasource dataSource = 1;</code>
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
     * <code>.garnolor.dppapi.datasource.Datasource dataSource = 1;</code>
     */
    private SingleFieldBuilderV3<
        Datasource, Datasource.Builder, DatasourceOrBuilder>
        getDataSourceFieldBuilder() {
      if (dataSourceBuilder_ == null) {
        // The current value, or the default instance, seeds the nested builder, which gets this
        // builder as parent so later edits report upward; dataSource_ is then nulled so the value
        // has a single holder.
        dataSourceBuilder_ = new SingleFieldBuilderV3<>(getDataSource(),
                getParentForChildren(),
                isClean());
        dataSource_ = null;
      }
      return dataSourceBuilder_;
    }

    /**
     * Same two-holder scheme as dataSource_: credentials_ until getCredentialsFieldBuilder hands
     * the value over to credentialsBuilder_.
     */
    private Credentials credentials_;
    private SingleFieldBuilderV3<
            Credentials, Credentials.Builder, CredentialsOrBuilder> credentialsBuilder_;
    /**
     * <code>.garnolor.dppapi.datasource.Credentials credentials = 2;</code>
     * @return Whether the credentials field is set.
     */
    public boolean hasCredentials() {
      // A live nested builder counts as presence even if nothing was written through it.
      return credentialsBuilder_ != null || credentials_ != null;
    }
    /**
     * <code>.garnolor.dppapi.datasource.Credentials credentials = 2;</code>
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
     * <code>.garnolor.dppapi.datasource.Credentials credentials = 2;</code>
     */
    public Builder setCredentials(Credentials value) {
      if (credentialsBuilder_ == null) {
        // On the plain path a null value is rejected here; with a nested builder the check is left
        // to setMessage.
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
     * <code>.garnolor.dppapi.datasource.Credentials credentials = 2;</code>
     */
    public Builder setCredentials(
        Credentials.Builder builderForValue) {
      if (credentialsBuilder_ == null) {
        // The given builder is built at once, so later edits to it are not seen.
        credentials_ = builderForValue.build();
        onChanged();
      } else {
        credentialsBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.garnolor.dppapi.datasource.Credentials credentials = 2;</code>
     */
    public Builder mergeCredentials(Credentials value) {
      if (credentialsBuilder_ == null) {
        if (credentials_ != null) {
          // An existing value is merged field by field with the incoming one; with nothing present
          // the incoming message is stored as it is.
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
     * <code>.garnolor.dppapi.datasource.Credentials credentials = 2;</code>
     */
    public Builder clearCredentials() {
      if (credentialsBuilder_ == null) {
        credentials_ = null;
        onChanged();
      } else {
        // Both holders are cleared so hasCredentials returns false again.
        credentials_ = null;
        credentialsBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.garnolor.dppapi.datasource.Credentials credentials = 2;</code>
     */
    public Credentials.Builder getCredentialsBuilder() {
      // Marks the builder changed before handing out the nested builder, since edits through it
      // are not reported here.
      onChanged();
      return getCredentialsFieldBuilder().getBuilder();
    }
    /**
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
     * <code>.garnolor.dppapi.datasource.Credentials credentials = 2;</code>
     */
    private SingleFieldBuilderV3<
        Credentials, Credentials.Builder, CredentialsOrBuilder>
        getCredentialsFieldBuilder() {
      if (credentialsBuilder_ == null) {
        // Seeds the nested builder with the current or default value and clears credentials_, so
        // only one holder keeps the value.
        credentialsBuilder_ = new SingleFieldBuilderV3<>(getCredentials(),
                getParentForChildren(),
                isClean());
        credentials_ = null;
      }
      return credentialsBuilder_;
    }

    /**
     * Same two-holder scheme: constraints_ until getConstraintsFieldBuilder hands the value over
     * to constraintsBuilder_.
     */
    private Constraints constraints_;
    private SingleFieldBuilderV3<
            Constraints, Constraints.Builder, ConstraintsOrBuilder> constraintsBuilder_;
    /**
     * <code>.garnolor.dppapi.constraint.Constraints constraints = 3;</code>
     * @return Whether the constraints field is set.
     */
    public boolean hasConstraints() {
      // A live nested builder counts as presence even if nothing was written through it.
      return constraintsBuilder_ != null || constraints_ != null;
    }
    /**
     * <code>.garnolor.dppapi.constraint.Constraints constraints = 3;</code>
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
     * <code>.garnolor.dppapi.constraint.Constraints constraints = 3;</code>
     */
    public Builder setConstraints(Constraints value) {
      if (constraintsBuilder_ == null) {
        // On the plain path a null value is rejected here; with a nested builder the check is left
        // to setMessage.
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
     * <code>.garnolor.dppapi.constraint.Constraints constraints = 3;</code>
     */
    public Builder setConstraints(
            Constraints.Builder builderForValue) {
      if (constraintsBuilder_ == null) {
        // The given builder is built at once, so later edits to it are not seen.
        constraints_ = builderForValue.build();
        onChanged();
      } else {
        constraintsBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.garnolor.dppapi.constraint.Constraints constraints = 3;</code>
     */
    public Builder mergeConstraints(Constraints value) {
      if (constraintsBuilder_ == null) {
        if (constraints_ != null) {
          // An existing value is merged field by field with the incoming one; with nothing present
          // the incoming message is stored as it is.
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
     * <code>.garnolor.dppapi.constraint.Constraints constraints = 3;</code>
     */
    public Builder clearConstraints() {
      if (constraintsBuilder_ == null) {
        constraints_ = null;
        onChanged();
      } else {
        // Both holders are cleared so hasConstraints returns false again.
        constraints_ = null;
        constraintsBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.garnolor.dppapi.constraint.Constraints constraints = 3;</code>
     */
    public Constraints.Builder getConstraintsBuilder() {
      // Marks the builder changed before handing out the nested builder, since edits through it
      // are not reported here.
      onChanged();
      return getConstraintsFieldBuilder().getBuilder();
    }
    /**
     * <code>.garnolor.dppapi.constraint.Constraints constraints = 3;</code>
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
     * <code>.garnolor.dppapi.constraint.Constraints constraints = 3;</code>
     */
    private SingleFieldBuilderV3<
            Constraints, Constraints.Builder, ConstraintsOrBuilder>
            getConstraintsFieldBuilder() {
      if (constraintsBuilder_ == null) {
        // Seeds the nested builder with the current or default value and clears constraints_, so
        // only one holder keeps the value.
        constraintsBuilder_ = new SingleFieldBuilderV3<>(getConstraints(),
                getParentForChildren(),
                isClean());
        constraints_ = null;
      }
      return constraintsBuilder_;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Overridden only to make the method final; the behaviour comes from the base class.
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Overridden only to make the method final; incoming unknown fields are merged by the base
      // class.
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:garnolor.dppapi.dataconnect.TestConnectionRequest)
  }

  // @@protoc_insertion_point(class_scope:garnolor.dppapi.dataconnect.TestConnectionRequest)
  private static final TestConnectionRequest DEFAULT_INSTANCE;
  static {
    // Created once with every field null; newBuilder, toBuilder and Builder.mergeFrom compare
    // against this instance by identity.
    DEFAULT_INSTANCE = new TestConnectionRequest();
  }

  public static TestConnectionRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<TestConnectionRequest>
      PARSER = new AbstractParser<TestConnectionRequest>() {
    @Override
    public TestConnectionRequest parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Any exception carries the partially read message, as set up in the reading constructor.
      return new TestConnectionRequest(input, extensionRegistry);
    }
  };

  public static Parser<TestConnectionRequest> parser() {
    // The same PARSER instance is returned here and by getParserForType.
    return PARSER;
  }

  @Override
  public Parser<TestConnectionRequest> getParserForType() {
    return PARSER;
  }

  @Override
  public TestConnectionRequest getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}

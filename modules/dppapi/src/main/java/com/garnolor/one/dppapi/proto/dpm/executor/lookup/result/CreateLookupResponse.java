/*
 * Immutable protobuf message holding the result of creating a lookup: a string id, a string path,
 * a 32-bit element count and a 64-bit creation time. Bytes enter through the static parseFrom
 * overloads, which all go through PARSER to the private stream constructor, while Builder
 * assembles values and buildPartial copies its four fields into a fresh instance. Each string
 * field is stored as an Object holding either a String or a ByteString and is converted lazily,
 * caching whichever form was last asked for. writeTo and getSerializedSize skip fields still at
 * their default, and both the size and the hash are memoized in inherited fields.
 */
package com.garnolor.one.dppapi.proto.dpm.executor.lookup.result;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * <pre>
 * response from Lookup create action
 * </pre>
 */
public final class CreateLookupResponse extends
    GeneratedMessageV3 implements
    CreateLookupResponseOrBuilder {
private static final long serialVersionUID = 0L;
  // Use CreateLookupResponse.newBuilder() to construct.
  private CreateLookupResponse(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Starts both strings at "" so getters never see null; size_ and created_ keep Java's default of
   * zero. DEFAULT_INSTANCE, newInstance and the parsing constructor all begin here.
   */
  private CreateLookupResponse() {
    lookupId_ = "";
    lookupPath_ = "";
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new CreateLookupResponse();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tag after tag until readTag returns 0 at end of input or parseUnknownField returns
   * false. A tag is the field number shifted left by three, combined with the wire type: 10 is
   * field 1 and 18 is field 2, both length-delimited, while 24 is field 3 and 32 is field 4, both
   * varints. When a field appears twice, the later value overwrites the earlier one.
   */
  private CreateLookupResponse(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // The null check runs before anything is read, so a null registry fails without consuming
    // input.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tags this message does not know are kept in unknownFields, so writeTo emits them again
          // and they survive a read-then-write round trip.
          default: {
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            // Input that is not valid UTF-8 is rejected here with InvalidProtocolBufferException,
            // so after parsing lookupId_ always holds a String.
            String s = input.readStringRequireUtf8();

            lookupId_ = s;
            break;
          }
          case 18: {
            String s = input.readStringRequireUtf8();

            lookupPath_ = s;
            break;
          }
          case 24: {

            // A negative count arrives as a ten-byte varint and reads back unchanged.
            size_ = input.readInt32();
            break;
          }
          case 32: {

            created_ = input.readInt64();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message is attached to the exception, so Builder.mergeFrom can still
      // merge whatever was read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // This runs on both success and failure, so the unknown fields gathered so far are stored in
      // every case.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return LookupResponses.internal_static_garnolor_dppapi_dpm_executor_lookup_result_CreateLookupResponse_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Field accessors used by reflection are bound on the first call and reused afterwards.
    return LookupResponses.internal_static_garnolor_dppapi_dpm_executor_lookup_result_CreateLookupResponse_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            CreateLookupResponse.class, CreateLookupResponse.Builder.class);
  }

  public static final int LOOKUPID_FIELD_NUMBER = 1;
  /**
   * Holds the same text as either a String or a ByteString. Because it is volatile, a conversion
   * cached by one thread is visible to others, and a race between two conversions only repeats
   * work that yields equal text.
   */
  private volatile Object lookupId_;
  /**
   * <pre>
   * id of lookup
   * </pre>
   *
   * <code>string lookupId = 1;</code>
   */
  public String getLookupId() {
    // On the first call after parsing from a ByteString, the bytes are decoded once and the String
    // replaces them, so later calls take the fast branch.
    Object ref = lookupId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      lookupId_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * id of lookup
   * </pre>
   *
   * <code>string lookupId = 1;</code>
   */
  public ByteString
      getLookupIdBytes() {
    // This is the reverse of getLookupId: the String is encoded and cached, so the stored form
    // flips to whichever getter ran last while the text stays the same.
    Object ref = lookupId_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      lookupId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int LOOKUPPATH_FIELD_NUMBER = 2;
  /**
   * Uses the same String-or-ByteString caching as lookupId_.
   */
  private volatile Object lookupPath_;
  /**
   * <pre>
   * full path of lookup
   * </pre>
   *
   * <code>string lookupPath = 2;</code>
   */
  public String getLookupPath() {
    Object ref = lookupPath_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      lookupPath_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * full path of lookup
   * </pre>
   *
   * <code>string lookupPath = 2;</code>
   */
  public ByteString
      getLookupPathBytes() {
    Object ref = lookupPath_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      lookupPath_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int SIZE_FIELD_NUMBER = 3;
  /**
   * Zero is the default and is never written to the wire, so an explicit 0 cannot be told apart
   * from an unset value.
   */
  private int size_;
  /**
   * <pre>
   * Size of lookup (in elements)
   * </pre>
   *
   * <code>int32 size = 3;</code>
   */
  public int getSize() {
    return size_;
  }

  public static final int CREATED_FIELD_NUMBER = 4;
  private long created_;
  /**
   * <pre>
   * created date of lookup in millis
   * </pre>
   *
   * <code>int64 created = 4;</code>
   */
  public long getCreated() {
    return created_;
  }

  /**
   * Holds -1 while not yet computed, 0 for false and 1 for true. With no required fields to check,
   * the first call stores 1 and every call returns true.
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
                      throws IOException {
    // Fields are written in field-number order, and any empty string or zero number is skipped, so
    // an all-default message writes only its unknown fields. Testing emptiness through
    // getLookupIdBytes also caches the ByteString form that writeString then uses.
    if (!getLookupIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, lookupId_);
    }
    if (!getLookupPathBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, lookupPath_);
    }
    if (size_ != 0) {
      output.writeInt32(3, size_);
    }
    if (created_ != 0L) {
      output.writeInt64(4, created_);
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // The conditions here must match writeTo exactly, or a length prefix computed from this value
    // would not match the bytes written. For example, lookupId "ab" costs a 1-byte tag, a 1-byte
    // length and 2 bytes of text, 4 in total, and size 5 costs a 1-byte tag plus a 1-byte varint,
    // 2 in total, giving 6. A value of -1 means not yet computed, and the cached result stays
    // valid because the field values never change after construction.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (!getLookupIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, lookupId_);
    }
    if (!getLookupPathBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, lookupPath_);
    }
    if (size_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(3, size_);
    }
    if (created_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(4, created_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    // Values are compared through the getters, so a String and a ByteString holding the same text
    // are equal. An object of another type goes to super.equals.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof CreateLookupResponse)) {
      return super.equals(obj);
    }
    CreateLookupResponse other = (CreateLookupResponse) obj;

    if (!getLookupId()
        .equals(other.getLookupId())) return false;
    if (!getLookupPath()
        .equals(other.getLookupPath())) return false;
    if (getSize()
        != other.getSize()) return false;
    if (getCreated()
        != other.getCreated()) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // A stored 0 means not yet computed, so a hash that happens to be 0 is recomputed on every
    // call. The descriptor, then each field's number followed by its value, and finally the
    // unknown fields are mixed in with different prime multipliers. Internal.hashLong folds the
    // 64-bit created value into an int.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + LOOKUPID_FIELD_NUMBER;
    hash = (53 * hash) + getLookupId().hashCode();
    hash = (37 * hash) + LOOKUPPATH_FIELD_NUMBER;
    hash = (53 * hash) + getLookupPath().hashCode();
    hash = (37 * hash) + SIZE_FIELD_NUMBER;
    hash = (53 * hash) + getSize();
    hash = (37 * hash) + CREATED_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getCreated());
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * The byte-array, ByteBuffer and ByteString overloads throw InvalidProtocolBufferException
   * directly, while the stream overloads below go through parseWithIOException and surface plain
   * IOExceptions.
   */
  public static CreateLookupResponse parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static CreateLookupResponse parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CreateLookupResponse parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static CreateLookupResponse parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CreateLookupResponse parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static CreateLookupResponse parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CreateLookupResponse parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static CreateLookupResponse parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * A varint length prefix is read first, which lets several messages be read one after another
   * from the same stream.
   */
  public static CreateLookupResponse parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static CreateLookupResponse parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static CreateLookupResponse parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static CreateLookupResponse parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // DEFAULT_INSTANCE.toBuilder() always returns a fresh, empty Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(CreateLookupResponse prototype) {
    // Starts empty and merges the prototype, so only its non-empty strings, non-zero numbers and
    // unknown fields are carried over.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to merge, so the merge is skipped for it.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // The parent argument links the new builder to an enclosing builder so that changes can be
    // reported upward.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * <pre>
   * response from Lookup create action
   * </pre>
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      CreateLookupResponseOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return LookupResponses.internal_static_garnolor_dppapi_dpm_executor_lookup_result_CreateLookupResponse_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return LookupResponses.internal_static_garnolor_dppapi_dpm_executor_lookup_result_CreateLookupResponse_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              CreateLookupResponse.class, CreateLookupResponse.Builder.class);
    }

    // Construct using com.garnolor.one.dppapi.proto.dpm.executor.lookup.result.CreateLookupResponse.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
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
      // Resets every field to the values set by the message's no-argument constructor, after
      // super.clear() has dropped the unknown fields.
      super.clear();
      lookupId_ = "";

      lookupPath_ = "";

      size_ = 0;

      created_ = 0L;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return LookupResponses.internal_static_garnolor_dppapi_dpm_executor_lookup_result_CreateLookupResponse_descriptor;
    }

    @Override
    public CreateLookupResponse getDefaultInstanceForType() {
      return CreateLookupResponse.getDefaultInstance();
    }

    @Override
    public CreateLookupResponse build() {
      CreateLookupResponse result = buildPartial();
      // Because isInitialized on this message always returns true, this check never throws and
      // build behaves like buildPartial.
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public CreateLookupResponse buildPartial() {
      // The stored String or ByteString references are copied as they are, with no conversion, and
      // the builder stays usable for further builds afterwards.
      CreateLookupResponse result = new CreateLookupResponse(this);
      result.lookupId_ = lookupId_;
      result.lookupPath_ = lookupPath_;
      result.size_ = size_;
      result.created_ = created_;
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
      // A message of this exact type takes the typed merge below; any other message goes through
      // the superclass's descriptor-based merge.
      if (other instanceof CreateLookupResponse) {
        return mergeFrom((CreateLookupResponse)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(CreateLookupResponse other) {
      // The default instance is recognized by identity and skipped. Only non-empty strings and
      // non-zero numbers overwrite, so a merge can never clear a field. For example, with this
      // builder at size 7, merging size 0 leaves 7, while merging size 3 sets 3.
      if (other == CreateLookupResponse.getDefaultInstance())
      {
        return this;
      }
      if (!other.getLookupId().isEmpty())
      {
        // The raw stored form is copied so no String/ByteString conversion is forced.
        lookupId_ = other.lookupId_;
        onChanged();
      }
      if (!other.getLookupPath().isEmpty())
      {
        lookupPath_ = other.lookupPath_;
        onChanged();
      }
      if (other.getSize() != 0)
      {
        setSize(other.getSize());
      }
      if (other.getCreated() != 0L)
      {
        setCreated(other.getCreated());
      }

      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // The stream is parsed into a temporary message that is then merged in. If parsing fails,
      // the finally block still merges the partial message before the IOException propagates, so
      // fields read before the error remain set.
      CreateLookupResponse parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (CreateLookupResponse) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Uses the same String-or-ByteString storage as the message's field, but without volatile.
     */
    private Object lookupId_ = "";
    /**
     * <pre>
     * id of lookup
     * </pre>
     *
     * <code>string lookupId = 1;</code>
     */
    public String getLookupId() {
      Object ref = lookupId_;
      if (!(ref instanceof String)) {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        lookupId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * id of lookup
     * </pre>
     *
     * <code>string lookupId = 1;</code>
     */
    public ByteString
        getLookupIdBytes() {
      Object ref = lookupId_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        lookupId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     * id of lookup
     * </pre>
     *
     * <code>string lookupId = 1;</code>
     */
    public Builder setLookupId(
        String value) {
      // A null value throws NullPointerException. An empty string is accepted, but because writeTo
      // skips empty strings it serializes the same as an unset field.
      if (value == null) {
    throw new NullPointerException();
  }
  
      lookupId_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * id of lookup
     * </pre>
     *
     * <code>string lookupId = 1;</code>
     */
    public Builder clearLookupId() {
      
      // Resets to the default instance's value, which is "".
      lookupId_ = getDefaultInstance().getLookupId();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * id of lookup
     * </pre>
     *
     * <code>string lookupId = 1;</code>
     */
    public Builder setLookupIdBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Bytes that are not valid UTF-8 are rejected here, which keeps the later decode in getLookupId
  // lossless.
  checkByteStringIsUtf8(value);
      
      lookupId_ = value;
      onChanged();
      return this;
    }

    private Object lookupPath_ = "";
    /**
     * <pre>
     * full path of lookup
     * </pre>
     *
     * <code>string lookupPath = 2;</code>
     */
    public String getLookupPath() {
      Object ref = lookupPath_;
      if (!(ref instanceof String)) {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        lookupPath_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * full path of lookup
     * </pre>
     *
     * <code>string lookupPath = 2;</code>
     */
    public ByteString
        getLookupPathBytes() {
      Object ref = lookupPath_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        lookupPath_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     * full path of lookup
     * </pre>
     *
     * <code>string lookupPath = 2;</code>
     */
    public Builder setLookupPath(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      lookupPath_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * full path of lookup
     * </pre>
     *
     * <code>string lookupPath = 2;</code>
     */
    public Builder clearLookupPath() {
      
      lookupPath_ = getDefaultInstance().getLookupPath();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * full path of lookup
     * </pre>
     *
     * <code>string lookupPath = 2;</code>
     */
    public Builder setLookupPathBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      lookupPath_ = value;
      onChanged();
      return this;
    }

    private int size_ ;
    /**
     * <pre>
     * Size of lookup (in elements)
     * </pre>
     *
     * <code>int32 size = 3;</code>
     */
    public int getSize() {
      return size_;
    }
    /**
     * <pre>
     * Size of lookup (in elements)
     * </pre>
     *
     * <code>int32 size = 3;</code>
     */
    public Builder setSize(int value) {
      
      // Any int is accepted, including negatives; setting 0 has the same effect as clearSize.
      size_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Size of lookup (in elements)
     * </pre>
     *
     * <code>int32 size = 3;</code>
     */
    public Builder clearSize() {
      
      size_ = 0;
      onChanged();
      return this;
    }

    private long created_ ;
    /**
     * <pre>
     * created date of lookup in millis
     * </pre>
     *
     * <code>int64 created = 4;</code>
     */
    public long getCreated() {
      return created_;
    }
    /**
     * <pre>
     * created date of lookup in millis
     * </pre>
     *
     * <code>int64 created = 4;</code>
     */
    public Builder setCreated(long value) {
      
      // Any long is accepted; 0 is not serialized, so it reads back the same as an unset value.
      created_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * created date of lookup in millis
     * </pre>
     *
     * <code>int64 created = 4;</code>
     */
    public Builder clearCreated() {
      
      created_ = 0L;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // These overrides only narrow the return type to Builder, so calls can be chained.
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * A single shared empty message created once when the class loads. newBuilder, toBuilder and the
   * typed mergeFrom compare against it by identity.
   */
  private static final CreateLookupResponse DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new CreateLookupResponse();
  }

  public static CreateLookupResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Every parse entry point reaches parsePartialFrom, which runs the stream constructor.
   * AbstractParser's completing parse methods add an isInitialized check, which always passes for
   * this message.
   */
  private static final Parser<CreateLookupResponse>
      PARSER = new AbstractParser<CreateLookupResponse>() {
    @Override
    public CreateLookupResponse parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new CreateLookupResponse(input, extensionRegistry);
    }
  };

  public static Parser<CreateLookupResponse> parser() {
    return PARSER;
  }

  @Override
  public Parser<CreateLookupResponse> getParserForType() {
    return PARSER;
  }

  @Override
  public CreateLookupResponse getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}

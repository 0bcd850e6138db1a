/*
 * Holds one number-detection profiling result as a protobuf message with three int64 counts, a
 * repeated list of example strings, two boolean flags and any unknown fields read from the wire.
 * Instances come either from the nested Builder, through setters and then build or buildPartial,
 * or from the static parse methods, which all go through PARSER into the private stream-reading
 * constructor. writeTo and getSerializedSize both skip zero, false and empty values, so any change
 * to one must be mirrored in the other. The message has no setters, so its size and hash are
 * computed once and cached. The builder shares its example list with built messages until its next
 * edit and uses bit 0x1 of bitField0_ to record when it owns a private copy.
 */
package com.garnolor.one.dppapi.proto.dpm.executor.profiling.result;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code garnolor.dppapi.dpm.executor.profiling.result.NumberDetectorResult}
 */
public final class NumberDetectorResult extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:garnolor.dppapi.dpm.executor.profiling.result.NumberDetectorResult)
    NumberDetectorResultOrBuilder {
private static final long serialVersionUID = 0L;
  // Use NumberDetectorResult.newBuilder() to construct.
  private NumberDetectorResult(GeneratedMessageV3.Builder<?> builder) {
    // Only buildPartial calls this constructor, and it copies each field value into the new
    // instance after this returns.
    super(builder);
  }
  /**
   * Gives every scalar field its zero or false default and points the list at the shared empty
   * list. DEFAULT_INSTANCE, newInstance and the parsing constructor all start from this state.
   */
  private NumberDetectorResult() {
    invalidExamples_ = com.google.protobuf.LazyStringArrayList.EMPTY;
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new NumberDetectorResult();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tag/value pairs until end of input and fills the fields as it goes. A field that appears
   * more than once on the wire keeps its last scalar value, while repeated strings accumulate in
   * the list.
   */
  private NumberDetectorResult(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry is rejected before any bytes are read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Bit 0x1 is set once a private list has been created for field 4, so that later occurrences
    // append to that list instead of replacing it.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag is the field number shifted left by three bits, OR-ed with the wire type. For
        // example, 8 = 1<<3|0 (field 1, varint), and 34 = 4<<3|2 (field 4, length-delimited).
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 at the end of the input, which ends the loop normally.
          case 0:
            done = true;
            break;
          case 8: {

            validCount_ = input.readInt64();
            break;
          }
          case 16: {

            invalidCount_ = input.readInt64();
            break;
          }
          case 24: {

            totalCount_ = input.readInt64();
            break;
          }
          case 34: {
            // Invalid UTF-8 in a string causes an InvalidProtocolBufferException here rather than
            // silent replacement.
            String s = input.readStringRequireUtf8();
            // On the first string, the shared empty list is swapped for a fresh mutable list. For
            // example, the wire strings "a" then "b" cause one list to be created and both values
            // to be added to it.
            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
              invalidExamples_ = new com.google.protobuf.LazyStringArrayList();
              mutable_bitField0_ |= 0x00000001;
            }
            invalidExamples_.add(s);
            break;
          }
          case 40: {

            floatFound_ = input.readBool();
            break;
          }
          case 48: {

            int64Found_ = input.readBool();
            break;
          }
          default: {
            // Fields this class does not know are kept in unknownFields so that they are written
            // back out unchanged. A false return means an end-group tag was read, which stops
            // parsing.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching the partly filled message lets a caller such as Builder.mergeFrom recover the
      // fields read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O failures are wrapped so that callers see a single exception type, still carrying
      // the partial message.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs even after a failure, so the list on a partial message is read-only too. The list is
      // wrapped only when a private list was created, because the shared empty list needs no
      // wrapping.
      if (((mutable_bitField0_ & 0x00000001) != 0)) {
        invalidExamples_ = invalidExamples_.getUnmodifiableView();
      }
      // The unknown fields are frozen and stored last so that fields seen before an error are
      // kept.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    // The descriptor lives in the outer class that holds the schema for the whole profiling result
    // file.
    return ProfilingResultOuterClass.internal_static_garnolor_dppapi_dpm_executor_profiling_result_NumberDetectorResult_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // The accessor table drives reflective access through setField and getField. It is bound to
    // this class and its Builder on first use.
    return ProfilingResultOuterClass.internal_static_garnolor_dppapi_dpm_executor_profiling_result_NumberDetectorResult_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            NumberDetectorResult.class, Builder.class);
  }

  /**
   * The field numbers below match the wire tags read by the parsing constructor and are also mixed
   * into hashCode.
   */
  public static final int VALIDCOUNT_FIELD_NUMBER = 1;
  private long validCount_;
  /**
   * <code>int64 validCount = 1;</code>
   * @return The validCount.
   */
  @Override
  public long getValidCount() {
    return validCount_;
  }

  public static final int INVALIDCOUNT_FIELD_NUMBER = 2;
  private long invalidCount_;
  /**
   * <code>int64 invalidCount = 2;</code>
   * @return The invalidCount.
   */
  @Override
  public long getInvalidCount() {
    return invalidCount_;
  }

  public static final int TOTALCOUNT_FIELD_NUMBER = 3;
  private long totalCount_;
  /**
   * <code>int64 totalCount = 3;</code>
   * @return The totalCount.
   */
  @Override
  public long getTotalCount() {
    return totalCount_;
  }

  public static final int INVALIDEXAMPLES_FIELD_NUMBER = 4;
  private com.google.protobuf.LazyStringList invalidExamples_;
  /**
   * <code>repeated string invalidExamples = 4;</code>
   * @return A list containing the invalidExamples.
   */
  public com.google.protobuf.ProtocolStringList
      getInvalidExamplesList() {
    // Returns the stored list itself. That list is either the shared empty list or an unmodifiable
    // view, so callers cannot change the message through it.
    return invalidExamples_;
  }
  /**
   * <code>repeated string invalidExamples = 4;</code>
   * @return The count of invalidExamples.
   */
  public int getInvalidExamplesCount() {
    return invalidExamples_.size();
  }
  /**
   * <code>repeated string invalidExamples = 4;</code>
   * @param index The index of the element to return.
   * @return The invalidExamples at the given index.
   */
  public String getInvalidExamples(int index) {
    // An index outside 0 to count minus 1 throws IndexOutOfBoundsException.
    return invalidExamples_.get(index);
  }
  /**
   * <code>repeated string invalidExamples = 4;</code>
   * @param index The index of the value to return.
   * @return The bytes of the invalidExamples at the given index.
   */
  public com.google.protobuf.ByteString
      getInvalidExamplesBytes(int index) {
    // Returns the UTF-8 bytes of the element, converting it if it is currently held as a String.
    return invalidExamples_.getByteString(index);
  }

  public static final int FLOATFOUND_FIELD_NUMBER = 5;
  private boolean floatFound_;
  /**
   * <code>bool floatFound = 5;</code>
   * @return The floatFound.
   */
  @Override
  public boolean getFloatFound() {
    return floatFound_;
  }

  public static final int INT64FOUND_FIELD_NUMBER = 6;
  private boolean int64Found_;
  /**
   * <code>bool int64Found = 6;</code>
   * @return The int64Found.
   */
  @Override
  public boolean getInt64Found() {
    return int64Found_;
  }

  /**
   * A value of -1 means not yet checked, 1 means initialized and 0 means not initialized.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // The message has no required fields, so the check always succeeds and the result is cached.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fields that hold their default value are left off the wire. For example, a validCount of 0
    // adds no bytes, and a reader sees it as 0 again.
    if (validCount_ != 0L) {
      output.writeInt64(1, validCount_);
    }
    if (invalidCount_ != 0L) {
      output.writeInt64(2, invalidCount_);
    }
    if (totalCount_ != 0L) {
      output.writeInt64(3, totalCount_);
    }
    // Every element is written with its own tag 4, including empty strings, so a list of two empty
    // strings still produces two entries.
    for (int i = 0; i < invalidExamples_.size(); i++) {
      GeneratedMessageV3.writeString(output, 4, invalidExamples_.getRaw(i));
    }
    if (floatFound_ != false) {
      output.writeBool(5, floatFound_);
    }
    if (int64Found_ != false) {
      output.writeBool(6, int64Found_);
    }
    // Unknown fields are written after the known ones, in the order they were collected.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize stays -1 until the first call. Caching is sound only because the message cannot
    // change after it is built.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (validCount_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(1, validCount_);
    }
    if (invalidCount_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(2, invalidCount_);
    }
    if (totalCount_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(3, totalCount_);
    }
    {
      int dataSize = 0;
      for (int i = 0; i < invalidExamples_.size(); i++) {
        // Each element adds its length varint plus its bytes. For example, "12x" costs 1+3 = 4 and
        // "" costs 1+0 = 1, so dataSize = 5.
        dataSize += computeStringSizeNoTag(invalidExamples_.getRaw(i));
      }
      size += dataSize;
      // Tag 34 fits in one varint byte, so each element adds exactly one tag byte. With the two
      // strings from the example, the total is 5 + 2 = 7.
      size += 1 * getInvalidExamplesList().size();
    }
    if (floatFound_ != false) {
      size += CodedOutputStream
        .computeBoolSize(5, floatFound_);
    }
    if (int64Found_ != false) {
      size += CodedOutputStream
        .computeBoolSize(6, int64Found_);
    }
    size += unknownFields.getSerializedSize();
    // The cached total is the same value that writeTo's output length must match.
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    // The identity check short-circuits before any field is compared.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof NumberDetectorResult)) {
      // Objects of other types fall back to the superclass comparison instead of returning false
      // directly.
      return super.equals(obj);
    }
    NumberDetectorResult other = (NumberDetectorResult) obj;

    if (getValidCount()
        != other.getValidCount()) return false;
    if (getInvalidCount()
        != other.getInvalidCount()) return false;
    if (getTotalCount()
        != other.getTotalCount()) return false;
    // List equality compares elements in order, so the same strings in a different order are not
    // equal.
    if (!getInvalidExamplesList()
        .equals(other.getInvalidExamplesList())) return false;
    if (getFloatFound()
        != other.getFloatFound()) return false;
    if (getInt64Found()
        != other.getInt64Found()) return false;
    // Two messages with identical known fields but different unknown fields are not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // A cached value of 0 is treated as not yet computed.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // The descriptor hash is mixed in so that messages of different types with equal field values
    // tend to hash apart. Each field contributes its field number followed by its value.
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + VALIDCOUNT_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getValidCount());
    hash = (37 * hash) + INVALIDCOUNT_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getInvalidCount());
    hash = (37 * hash) + TOTALCOUNT_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getTotalCount());
    // The list is mixed in only when it is not empty, which keeps an empty list consistent with
    // equals.
    if (getInvalidExamplesCount() > 0) {
      hash = (37 * hash) + INVALIDEXAMPLES_FIELD_NUMBER;
      hash = (53 * hash) + getInvalidExamplesList().hashCode();
    }
    hash = (37 * hash) + FLOATFOUND_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getFloatFound());
    hash = (37 * hash) + INT64FOUND_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getInt64Found());
    // Unknown fields are hashed too, matching their role in equals.
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static NumberDetectorResult parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    // All byte-based overloads hand off to PARSER, which throws InvalidProtocolBufferException on
    // malformed input.
    return PARSER.parseFrom(data);
  }
  public static NumberDetectorResult parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static NumberDetectorResult parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static NumberDetectorResult parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static NumberDetectorResult parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static NumberDetectorResult parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static NumberDetectorResult parseFrom(InputStream input)
      throws IOException {
    // The stream variants unwrap an underlying IOException, so callers see the original I/O error
    // instead of a protobuf parse error.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static NumberDetectorResult parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static NumberDetectorResult parseDelimitedFrom(InputStream input)
      throws IOException {
    // Reads a varint length prefix first and then parses exactly that many bytes, so several
    // messages can be read one after another from one stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static NumberDetectorResult parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static NumberDetectorResult parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static NumberDetectorResult parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Because toBuilder special-cases the default instance, this yields a fresh empty Builder
    // without merging anything.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(NumberDetectorResult prototype) {
    // Copies only the prototype's non-default values into the fresh builder, using the merge rules
    // of mergeFrom.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // Building from the default instance skips the merge, since every field would be skipped
    // anyway.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // A builder made with a parent notifies that parent through onChanged whenever one of its
    // fields changes.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code garnolor.dppapi.dpm.executor.profiling.result.NumberDetectorResult}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:garnolor.dppapi.dpm.executor.profiling.result.NumberDetectorResult)
      NumberDetectorResultOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return ProfilingResultOuterClass.internal_static_garnolor_dppapi_dpm_executor_profiling_result_NumberDetectorResult_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return ProfilingResultOuterClass.internal_static_garnolor_dppapi_dpm_executor_profiling_result_NumberDetectorResult_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              NumberDetectorResult.class, Builder.class);
    }

    // Construct using com.garnolor.one.dppapi.proto.dpm.executor.profiling.result.NumberDetectorResult.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (NumberDetectorResult.alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      // super.clear also drops any unknown fields held by the builder.
      super.clear();
      validCount_ = 0L;

      invalidCount_ = 0L;

      totalCount_ = 0L;

      // Points the list back at the shared empty list and clears ownership, so the next edit
      // creates a new copy.
      invalidExamples_ = com.google.protobuf.LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00000001);
      floatFound_ = false;

      int64Found_ = false;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return ProfilingResultOuterClass.internal_static_garnolor_dppapi_dpm_executor_profiling_result_NumberDetectorResult_descriptor;
    }

    @Override
    public NumberDetectorResult getDefaultInstanceForType() {
      return NumberDetectorResult.getDefaultInstance();
    }

    @Override
    public NumberDetectorResult build() {
      // Since isInitialized always returns true, build never throws here and returns the same
      // result as buildPartial.
      NumberDetectorResult result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public NumberDetectorResult buildPartial() {
      NumberDetectorResult result = new NumberDetectorResult(this);
      int from_bitField0_ = bitField0_;
      result.validCount_ = validCount_;
      result.invalidCount_ = invalidCount_;
      result.totalCount_ = totalCount_;
      // The private list is frozen and handed to the message, and ownership is given up. A later
      // edit on this builder therefore copies the list first instead of changing the built
      // message.
      if (((bitField0_ & 0x00000001) != 0)) {
        invalidExamples_ = invalidExamples_.getUnmodifiableView();
        bitField0_ = (bitField0_ & ~0x00000001);
      }
      result.invalidExamples_ = invalidExamples_;
      result.floatFound_ = floatFound_;
      result.int64Found_ = int64Found_;
      // Tells the superclass that a build has happened, so that a later edit notifies any parent
      // again.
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
      // Messages of this exact type take the typed merge below, and others go through the
      // superclass's descriptor-based merge.
      if (other instanceof NumberDetectorResult) {
        return mergeFrom((NumberDetectorResult)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(NumberDetectorResult other) {
      // Merging the default instance would change nothing, so it returns at once.
      if (other == NumberDetectorResult.getDefaultInstance()) return this;
      // Scalars are overwritten only when the other value is not its default. For example, merging
      // validCount 0 onto 5 keeps 5, while merging 7 gives 7.
      if (other.getValidCount() != 0L) {
        setValidCount(other.getValidCount());
      }
      if (other.getInvalidCount() != 0L) {
        setInvalidCount(other.getInvalidCount());
      }
      if (other.getTotalCount() != 0L) {
        setTotalCount(other.getTotalCount());
      }
      // An empty builder list simply points at the other message's list without copying it and
      // leaves ownership cleared. Otherwise the other strings are appended after this builder's
      // own strings.
      if (!other.invalidExamples_.isEmpty()) {
        if (invalidExamples_.isEmpty()) {
          invalidExamples_ = other.invalidExamples_;
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          ensureInvalidExamplesIsMutable();
          invalidExamples_.addAll(other.invalidExamples_);
        }
        onChanged();
      }
      if (other.getFloatFound() != false) {
        setFloatFound(other.getFloatFound());
      }
      if (other.getInt64Found() != false) {
        setInt64Found(other.getInt64Found());
      }
      // The other message's unknown fields are merged into this builder's unknown fields as well.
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
      // Even when parsing fails, whatever was read before the error is merged into this builder
      // before the exception is rethrown.
      NumberDetectorResult parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (NumberDetectorResult) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Only bit 0x1 is used. When set, invalidExamples_ is a mutable list owned by this builder
     * alone, and when clear, the list may be shared and must be copied before any edit.
     */
    private int bitField0_;

    private long validCount_ ;
    /**
     * <code>int64 validCount = 1;</code>
     * @return The validCount.
     */
    @Override
    public long getValidCount() {
      return validCount_;
    }
    /**
     * <code>int64 validCount = 1;</code>
     * @param value The validCount to set.
     * @return This builder for chaining.
     */
    public Builder setValidCount(long value) {
      
      // Any long is accepted, including negative values, and no relation between the three counts
      // is checked.
      validCount_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int64 validCount = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearValidCount() {
      
      validCount_ = 0L;
      onChanged();
      return this;
    }

    private long invalidCount_ ;
    /**
     * <code>int64 invalidCount = 2;</code>
     * @return The invalidCount.
     */
    @Override
    public long getInvalidCount() {
      return invalidCount_;
    }
    /**
     * <code>int64 invalidCount = 2;</code>
     * @param value The invalidCount to set.
     * @return This builder for chaining.
     */
    public Builder setInvalidCount(long value) {
      
      invalidCount_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int64 invalidCount = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearInvalidCount() {
      
      invalidCount_ = 0L;
      onChanged();
      return this;
    }

    private long totalCount_ ;
    /**
     * <code>int64 totalCount = 3;</code>
     * @return The totalCount.
     */
    @Override
    public long getTotalCount() {
      return totalCount_;
    }
    /**
     * <code>int64 totalCount = 3;</code>
     * @param value The totalCount to set.
     * @return This builder for chaining.
     */
    public Builder setTotalCount(long value) {
      
      totalCount_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int64 totalCount = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearTotalCount() {
      
      totalCount_ = 0L;
      onChanged();
      return this;
    }

    private com.google.protobuf.LazyStringList invalidExamples_ = com.google.protobuf.LazyStringArrayList.EMPTY;
    /**
     * Copy-on-write: the first edit copies the current list, which may be the shared empty list or
     * another message's list, into a new list this builder owns.
     */
    private void ensureInvalidExamplesIsMutable() {
      if (!((bitField0_ & 0x00000001) != 0)) {
        invalidExamples_ = new com.google.protobuf.LazyStringArrayList(invalidExamples_);
        bitField0_ |= 0x00000001;
       }
    }
    /**
     * <code>repeated string invalidExamples = 4;</code>
     * @return A list containing the invalidExamples.
     */
    public com.google.protobuf.ProtocolStringList
        getInvalidExamplesList() {
      // Returns a read-only view so that callers cannot change the list without going through
      // ensureInvalidExamplesIsMutable.
      return invalidExamples_.getUnmodifiableView();
    }
    /**
     * <code>repeated string invalidExamples = 4;</code>
     * @return The count of invalidExamples.
     */
    public int getInvalidExamplesCount() {
      return invalidExamples_.size();
    }
    /**
     * <code>repeated string invalidExamples = 4;</code>
     * @param index The index of the element to return.
     * @return The invalidExamples at the given index.
     */
    public String getInvalidExamples(int index) {
      return invalidExamples_.get(index);
    }
    /**
     * <code>repeated string invalidExamples = 4;</code>
     * @param index The index of the value to return.
     * @return The bytes of the invalidExamples at the given index.
     */
    public com.google.protobuf.ByteString
        getInvalidExamplesBytes(int index) {
      return invalidExamples_.getByteString(index);
    }
    /**
     * <code>repeated string invalidExamples = 4;</code>
     * @param index The index to set the value at.
     * @param value The invalidExamples to set.
     * @return This builder for chaining.
     */
    public Builder setInvalidExamples(
        int index, String value) {
      // A null value is refused before the list is copied, so a rejected call leaves the builder's
      // list unchanged.
      if (value == null) { throw new NullPointerException(); }
      ensureInvalidExamplesIsMutable();
      invalidExamples_.set(index, value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string invalidExamples = 4;</code>
     * @param value The invalidExamples to add.
     * @return This builder for chaining.
     */
    public Builder addInvalidExamples(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      ensureInvalidExamplesIsMutable();
      invalidExamples_.add(value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string invalidExamples = 4;</code>
     * @param values The invalidExamples to add.
     * @return This builder for chaining.
     */
    public Builder addAllInvalidExamples(
        Iterable<String> values) {
      // Ownership is secured before the values are appended, so a shared list is never changed in
      // place.
      ensureInvalidExamplesIsMutable();
      com.google.protobuf.AbstractMessageLite.Builder.addAll(
          values, invalidExamples_);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string invalidExamples = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearInvalidExamples() {
      // Clearing restores the shared empty list instead of emptying the current one, which might
      // be shared with a built message.
      invalidExamples_ = com.google.protobuf.LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00000001);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string invalidExamples = 4;</code>
     * @param value The bytes of the invalidExamples to add.
     * @return This builder for chaining.
     */
    public Builder addInvalidExamplesBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // Bytes that are not valid UTF-8 are rejected before the list is touched, keeping every
      // element decodable as a string.
      checkByteStringIsUtf8(value);
      ensureInvalidExamplesIsMutable();
      invalidExamples_.add(value);
      onChanged();
      return this;
    }

    private boolean floatFound_ ;
    /**
     * <code>bool floatFound = 5;</code>
     * @return The floatFound.
     */
    @Override
    public boolean getFloatFound() {
      return floatFound_;
    }
    /**
     * <code>bool floatFound = 5;</code>
     * @param value The floatFound to set.
     * @return This builder for chaining.
     */
    public Builder setFloatFound(boolean value) {
      
      // The flag is stored exactly as given. Because writeTo skips false, false and cleared both
      // result in the field being left off the wire.
      floatFound_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>bool floatFound = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearFloatFound() {
      
      floatFound_ = false;
      onChanged();
      return this;
    }

    private boolean int64Found_ ;
    /**
     * <code>bool int64Found = 6;</code>
     * @return The int64Found.
     */
    @Override
    public boolean getInt64Found() {
      return int64Found_;
    }
    /**
     * <code>bool int64Found = 6;</code>
     * @param value The int64Found to set.
     * @return This builder for chaining.
     */
    public Builder setInt64Found(boolean value) {
      
      int64Found_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>bool int64Found = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearInt64Found() {
      
      int64Found_ = false;
      onChanged();
      return this;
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


    // @@protoc_insertion_point(builder_scope:garnolor.dppapi.dpm.executor.profiling.result.NumberDetectorResult)
  }

  // @@protoc_insertion_point(class_scope:garnolor.dppapi.dpm.executor.profiling.result.NumberDetectorResult)
  private static final NumberDetectorResult DEFAULT_INSTANCE;
  static {
    // The default instance is built once through the no-arg constructor, with every count at 0,
    // both flags false and the example list empty.
    DEFAULT_INSTANCE = new NumberDetectorResult();
  }

  public static NumberDetectorResult getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final com.google.protobuf.Parser<NumberDetectorResult>
      PARSER = new com.google.protobuf.AbstractParser<NumberDetectorResult>() {
    @Override
    public NumberDetectorResult parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Every parse path ends here, in the constructor that reads the stream.
      return new NumberDetectorResult(input, extensionRegistry);
    }
  };

  /**
   * Exposes the same PARSER used by the static parseFrom methods, for callers that need a Parser
   * object.
   */
  public static com.google.protobuf.Parser<NumberDetectorResult> parser() {
    return PARSER;
  }

  @Override
  public com.google.protobuf.Parser<NumberDetectorResult> getParserForType() {
    return PARSER;
  }

  @Override
  public NumberDetectorResult getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}

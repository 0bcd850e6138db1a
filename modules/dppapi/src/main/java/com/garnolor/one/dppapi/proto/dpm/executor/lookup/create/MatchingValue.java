/*
 * Holds one protobuf message of four boolean flags and two UTF-8 strings, and converts it to and
 * from the protobuf wire format. Bytes come in through PARSER, which runs the private stream
 * constructor; values go out through writeTo, which uses getSerializedSize to size its output. New
 * values are set on the nested Builder, whose buildPartial copies its six fields into a fresh
 * message, and a message goes back to a Builder through toBuilder and mergeFrom. Each string field
 * holds either a String or a ByteString and switches form on the first call to the other getter.
 * Values equal to their defaults (false or empty) are left off the wire, and the size and the hash
 * are cached after the first computation.
 */
package com.garnolor.one.dppapi.proto.dpm.executor.lookup.create;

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
 * Protobuf type {@code garnolor.dppapi.dpm.executor.lookup.create.MatchingValue}
 */
public  final class MatchingValue extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:garnolor.dppapi.dpm.executor.lookup.create.MatchingValue)
    MatchingValueOrBuilder {
private static final long serialVersionUID = 0L;
  // Use MatchingValue.newBuilder() to construct.
  private MatchingValue(GeneratedMessageV3.Builder<?> builder) {
    // The base constructor takes the builder's unknown fields; buildPartial then copies the six
    // declared fields into the new object.
    super(builder);
  }
  private MatchingValue() {
    // The string fields are typed Object and their getters cast without a null check, so they
    // start as empty strings; the booleans already default to false. An object built this way is
    // the all-default value used as DEFAULT_INSTANCE.
    substituteWith_ = "";
    supportedCharacters_ = "";
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    // Lets the protobuf runtime create an empty instance through reflection; the parameter only
    // marks this as the internal hook.
    return new MatchingValue();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    // Holds whatever the stream constructor or the builder collected for tags that this message
    // does not declare.
    return this.unknownFields;
  }
  private MatchingValue(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // The registry is only passed on to parseUnknownField, but it is rejected up front before any
    // bytes are read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Tags that match no declared field are kept here so that writeTo can send them out again
    // unchanged.
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag is the field number shifted left three bits, OR'd with the wire type: field 1 as a
        // varint is 1<<3|0 = 8, field 2 is 16, field 5 as a length-delimited string is 5<<3|2 =
        // 42, and field 6 is 50.
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 at the end of the input, which ends the loop normally.
          case 0:
            done = true;
            break;
          case 8: {

            // If the same field appears twice in the input, the later value overwrites the earlier
            // one.
            removeAccents_ = input.readBool();
            break;
          }
          case 16: {

            removeRepeatedCharacters_ = input.readBool();
            break;
          }
          case 24: {

            squeezeWhitespaces_ = input.readBool();
            break;
          }
          case 32: {

            upperCase_ = input.readBool();
            break;
          }
          case 42: {
            // Fails with InvalidProtocolBufferException on bytes that are not valid UTF-8, so a
            // parsed string field always holds readable text in String form.
            String s = input.readStringRequireUtf8();

            substituteWith_ = s;
            break;
          }
          case 50: {
            String s = input.readStringRequireUtf8();

            supportedCharacters_ = s;
            break;
          }
          // parseUnknownField stores any other tag in unknownFields and returns false when it
          // meets an end-group tag, which stops the loop.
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
      // Attaches the partly filled message so a caller such as Builder.mergeFrom can still recover
      // the fields read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O errors are wrapped so that callers get one exception type, again carrying the
      // partial message.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so even an unfinished message has its unknown fields
      // set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return LookupCreate.internal_static_garnolor_dppapi_dpm_executor_lookup_create_MatchingValue_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Binds the reflective getters and setters for both this class and Builder on first use;
    // setField and clearField depend on this table.
    return LookupCreate.internal_static_garnolor_dppapi_dpm_executor_lookup_create_MatchingValue_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            MatchingValue.class, Builder.class);
  }

  /**
   * Each field number here picks the tag used on the wire, for example number 4 as a boolean gives
   * tag 32.
   */
  public static final int REMOVEACCENTS_FIELD_NUMBER = 1;
  private boolean removeAccents_;
  /**
   * <pre>
   * Remove accent characters
   * </pre>
   *
   * <code>bool removeAccents = 1;</code>
   * @return The removeAccents.
   */
  @Override
  public boolean getRemoveAccents() {
    return removeAccents_;
  }

  public static final int REMOVEREPEATEDCHARACTERS_FIELD_NUMBER = 2;
  private boolean removeRepeatedCharacters_;
  /**
   * <pre>
   * Remove repeated characters
   * </pre>
   *
   * <code>bool removeRepeatedCharacters = 2;</code>
   * @return The removeRepeatedCharacters.
   */
  @Override
  public boolean getRemoveRepeatedCharacters() {
    return removeRepeatedCharacters_;
  }

  public static final int SQUEEZEWHITESPACES_FIELD_NUMBER = 3;
  private boolean squeezeWhitespaces_;
  /**
   * <pre>
   * Squeeze multiple whitespace characters
   * </pre>
   *
   * <code>bool squeezeWhitespaces = 3;</code>
   * @return The squeezeWhitespaces.
   */
  @Override
  public boolean getSqueezeWhitespaces() {
    return squeezeWhitespaces_;
  }

  public static final int UPPERCASE_FIELD_NUMBER = 4;
  private boolean upperCase_;
  /**
   * <pre>
   * Upper case all values
   * </pre>
   *
   * <code>bool upperCase = 4;</code>
   * @return The upperCase.
   */
  @Override
  public boolean getUpperCase() {
    return upperCase_;
  }

  public static final int SUBSTITUTEWITH_FIELD_NUMBER = 5;
  /**
   * Holds either a String or a ByteString with the same text. volatile makes the form cached by
   * one thread's getter visible to other threads; both forms are valid values, so a race only
   * repeats the conversion.
   */
  private volatile Object substituteWith_;
  /**
   * <code>string substituteWith = 5;</code>
   * @return The substituteWith.
   */
  @Override
  public String getSubstituteWith() {
    // After the first call the String is cached in the field, so later calls take the instanceof
    // branch and skip decoding.
    Object ref = substituteWith_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      substituteWith_ = s;
      return s;
    }
  }
  /**
   * <code>string substituteWith = 5;</code>
   * @return The bytes for substituteWith.
   */
  @Override
  public ByteString
      getSubstituteWithBytes() {
    // The reverse of getSubstituteWith: it caches the UTF-8 bytes, so the field holds the form
    // that was asked for most recently.
    Object ref = substituteWith_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      substituteWith_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int SUPPORTEDCHARACTERS_FIELD_NUMBER = 6;
  /**
   * Same String or ByteString caching as substituteWith_.
   */
  private volatile Object supportedCharacters_;
  /**
   * <code>string supportedCharacters = 6;</code>
   * @return The supportedCharacters.
   */
  @Override
  public String getSupportedCharacters() {
    Object ref = supportedCharacters_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      supportedCharacters_ = s;
      return s;
    }
  }
  /**
   * <code>string supportedCharacters = 6;</code>
   * @return The bytes for supportedCharacters.
   */
  @Override
  public ByteString
      getSupportedCharactersBytes() {
    Object ref = supportedCharacters_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      supportedCharacters_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * -1 means not yet checked, 0 false and 1 true; no field is required, so the first check always
   * stores 1.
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
    // Fields still at their default value are not written: a message with all flags false and both
    // strings empty writes only its unknown fields, or zero bytes if there are none.
    if (removeAccents_ != false) {
      output.writeBool(1, removeAccents_);
    }
    if (removeRepeatedCharacters_ != false) {
      output.writeBool(2, removeRepeatedCharacters_);
    }
    if (squeezeWhitespaces_ != false) {
      output.writeBool(3, squeezeWhitespaces_);
    }
    if (upperCase_ != false) {
      output.writeBool(4, upperCase_);
    }
    // Calling the bytes getter both tests for emptiness and caches the ByteString form, which
    // writeString can then write without encoding the text again.
    if (!getSubstituteWithBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 5, substituteWith_);
    }
    if (!getSupportedCharactersBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 6, supportedCharacters_);
    }
    // Unknown fields go last and come out in the same order they were read.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 means not computed yet; a built message's fields do not change, so the cached size stays
    // correct.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Each true flag costs two bytes, one for the tag and one for the value. With removeAccents
    // and upperCase true and substituteWith "ab" (tag 1 byte, length 1 byte, text 2 bytes), the
    // size is 2 + 2 + 4 = 8.
    if (removeAccents_ != false) {
      size += CodedOutputStream
        .computeBoolSize(1, removeAccents_);
    }
    if (removeRepeatedCharacters_ != false) {
      size += CodedOutputStream
        .computeBoolSize(2, removeRepeatedCharacters_);
    }
    if (squeezeWhitespaces_ != false) {
      size += CodedOutputStream
        .computeBoolSize(3, squeezeWhitespaces_);
    }
    if (upperCase_ != false) {
      size += CodedOutputStream
        .computeBoolSize(4, upperCase_);
    }
    if (!getSubstituteWithBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(5, substituteWith_);
    }
    if (!getSupportedCharactersBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(6, supportedCharacters_);
    }
    size += unknownFields.getSerializedSize();
    // writeTo does not call this method itself, but callers that size a buffer first and then
    // write rely on the two agreeing.
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    // Any other object falls back to the base class's descriptor-based comparison.
    if (!(obj instanceof MatchingValue)) {
      return super.equals(obj);
    }
    MatchingValue other = (MatchingValue) obj;

    if (getRemoveAccents()
        != other.getRemoveAccents()) return false;
    if (getRemoveRepeatedCharacters()
        != other.getRemoveRepeatedCharacters()) return false;
    if (getSqueezeWhitespaces()
        != other.getSqueezeWhitespaces()) return false;
    if (getUpperCase()
        != other.getUpperCase()) return false;
    // Compares through the String getters, so two messages whose fields hold different forms
    // (String or ByteString) of the same text are equal.
    if (!getSubstituteWith()
        .equals(other.getSubstituteWith())) return false;
    if (!getSupportedCharacters()
        .equals(other.getSupportedCharacters())) return false;
    // Two messages with equal declared fields but different unknown fields are not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 means not computed; a hash that works out to 0 is recomputed on each call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes the descriptor with each field number and its value, reading through the same getters
    // that equals uses, so equal messages hash the same.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + REMOVEACCENTS_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getRemoveAccents());
    hash = (37 * hash) + REMOVEREPEATEDCHARACTERS_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getRemoveRepeatedCharacters());
    hash = (37 * hash) + SQUEEZEWHITESPACES_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getSqueezeWhitespaces());
    hash = (37 * hash) + UPPERCASE_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getUpperCase());
    hash = (37 * hash) + SUBSTITUTEWITH_FIELD_NUMBER;
    hash = (53 * hash) + getSubstituteWith().hashCode();
    hash = (37 * hash) + SUPPORTEDCHARACTERS_FIELD_NUMBER;
    hash = (53 * hash) + getSupportedCharacters().hashCode();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static MatchingValue parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    // All parseFrom variants hand the input to PARSER, which ends in the stream constructor; these
    // throw InvalidProtocolBufferException on malformed input.
    return PARSER.parseFrom(data);
  }
  public static MatchingValue parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static MatchingValue parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static MatchingValue parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static MatchingValue parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static MatchingValue parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static MatchingValue parseFrom(InputStream input)
      throws IOException {
    // The InputStream forms go through parseWithIOException, which rethrows the underlying
    // IOException itself rather than its protocol wrapper.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static MatchingValue parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static MatchingValue parseDelimitedFrom(InputStream input)
      throws IOException {
    // Reads a varint length prefix first and then exactly that many bytes, so several messages can
    // follow one another in one stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static MatchingValue parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static MatchingValue parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static MatchingValue parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // toBuilder on the default instance returns an empty Builder without merging anything.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(MatchingValue prototype) {
    // The prototype's values are merged with the usual rules, so its default-valued fields stay at
    // their defaults in the builder.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // Skips the merge for the default instance, since merging it would change nothing.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // The parent is told of changes, which lets this builder serve as a nested field of a larger
    // builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code garnolor.dppapi.dpm.executor.lookup.create.MatchingValue}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:garnolor.dppapi.dpm.executor.lookup.create.MatchingValue)
      MatchingValueOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return LookupCreate.internal_static_garnolor_dppapi_dpm_executor_lookup_create_MatchingValue_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return LookupCreate.internal_static_garnolor_dppapi_dpm_executor_lookup_create_MatchingValue_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              MatchingValue.class, Builder.class);
    }

    // Construct using com.garnolor.one.dppapi.proto.dpm.executor.lookup.create.MatchingValue.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (MatchingValue
              .alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      // super.clear drops the unknown fields; each declared field then goes back to the value the
      // no-argument constructor gives.
      super.clear();
      removeAccents_ = false;

      removeRepeatedCharacters_ = false;

      squeezeWhitespaces_ = false;

      upperCase_ = false;

      substituteWith_ = "";

      supportedCharacters_ = "";

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return LookupCreate.internal_static_garnolor_dppapi_dpm_executor_lookup_create_MatchingValue_descriptor;
    }

    @Override
    public MatchingValue getDefaultInstanceForType() {
      return MatchingValue.getDefaultInstance();
    }

    @Override
    public MatchingValue build() {
      // isInitialized always returns true for this type, so build never throws here and gives the
      // same result as buildPartial.
      MatchingValue result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public MatchingValue buildPartial() {
      // The strings are copied in whatever form the builder holds. Later setter calls on the
      // builder change only the builder, not the message already returned.
      MatchingValue result = new MatchingValue(this);
      result.removeAccents_ = removeAccents_;
      result.removeRepeatedCharacters_ = removeRepeatedCharacters_;
      result.squeezeWhitespaces_ = squeezeWhitespaces_;
      result.upperCase_ = upperCase_;
      result.substituteWith_ = substituteWith_;
      result.supportedCharacters_ = supportedCharacters_;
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
      // An exact MatchingValue goes to the typed merge below; any other Message goes through the
      // reflective merge in the base class.
      if (other instanceof MatchingValue) {
        return mergeFrom((MatchingValue)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(MatchingValue other) {
      // Merging the shared default instance would change nothing, so it returns at once.
      if (other == MatchingValue.getDefaultInstance()) return this;
      // Only non-default values overwrite: if this builder has upperCase true and other has it
      // false, upperCase stays true, so a merge cannot clear a flag or empty a string.
      if (other.getRemoveAccents() != false) {
        setRemoveAccents(other.getRemoveAccents());
      }
      if (other.getRemoveRepeatedCharacters() != false) {
        setRemoveRepeatedCharacters(other.getRemoveRepeatedCharacters());
      }
      if (other.getSqueezeWhitespaces() != false) {
        setSqueezeWhitespaces(other.getSqueezeWhitespaces());
      }
      if (other.getUpperCase() != false) {
        setUpperCase(other.getUpperCase());
      }
      if (!other.getSubstituteWith().isEmpty()) {
        // The isEmpty check above went through the String getter, which already cached a String in
        // other, so a String is copied here.
        substituteWith_ = other.substituteWith_;
        onChanged();
      }
      if (!other.getSupportedCharacters().isEmpty()) {
        supportedCharacters_ = other.supportedCharacters_;
        onChanged();
      }
      // The unknown fields of other are added to this builder's own, not swapped in for them.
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
      MatchingValue parsedMessage = null;
      try {
        // The parse goes through the stream constructor, which fills a new message before anything
        // here is touched.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error the fields read so far are taken from the exception and still merged in
        // the finally block before the error is thrown on, so the builder keeps partial data even
        // though the call fails.
        parsedMessage = (MatchingValue) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    private boolean removeAccents_ ;
    /**
     * <pre>
     * Remove accent characters
     * </pre>
     *
     * <code>bool removeAccents = 1;</code>
     * @return The removeAccents.
     */
    @Override
    public boolean getRemoveAccents() {
      return removeAccents_;
    }
    /**
     * <pre>
     * Remove accent characters
     * </pre>
     *
     * <code>bool removeAccents = 1;</code>
     * @param value The removeAccents to set.
     * @return This builder for chaining.
     */
    public Builder setRemoveAccents(boolean value) {

      // onChanged tells any parent builder that this one has new content; every setter and clearer
      // calls it after its assignment.
      removeAccents_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Remove accent characters
     * </pre>
     *
     * <code>bool removeAccents = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearRemoveAccents() {

      // Resets to the default, which writeTo then leaves off the wire.
      removeAccents_ = false;
      onChanged();
      return this;
    }

    private boolean removeRepeatedCharacters_ ;
    /**
     * <pre>
     * Remove repeated characters
     * </pre>
     *
     * <code>bool removeRepeatedCharacters = 2;</code>
     * @return The removeRepeatedCharacters.
     */
    @Override
    public boolean getRemoveRepeatedCharacters() {
      return removeRepeatedCharacters_;
    }
    /**
     * <pre>
     * Remove repeated characters
     * </pre>
     *
     * <code>bool removeRepeatedCharacters = 2;</code>
     * @param value The removeRepeatedCharacters to set.
     * @return This builder for chaining.
     */
    public Builder setRemoveRepeatedCharacters(boolean value) {

      removeRepeatedCharacters_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Remove repeated characters
     * </pre>
     *
     * <code>bool removeRepeatedCharacters = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearRemoveRepeatedCharacters() {

      removeRepeatedCharacters_ = false;
      onChanged();
      return this;
    }

    private boolean squeezeWhitespaces_ ;
    /**
     * <pre>
     * Squeeze multiple whitespace characters
     * </pre>
     *
     * <code>bool squeezeWhitespaces = 3;</code>
     * @return The squeezeWhitespaces.
     */
    @Override
    public boolean getSqueezeWhitespaces() {
      return squeezeWhitespaces_;
    }
    /**
     * <pre>
     * Squeeze multiple whitespace characters
     * </pre>
     *
     * <code>bool squeezeWhitespaces = 3;</code>
     * @param value The squeezeWhitespaces to set.
     * @return This builder for chaining.
     */
    public Builder setSqueezeWhitespaces(boolean value) {

      squeezeWhitespaces_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Squeeze multiple whitespace characters
     * </pre>
     *
     * <code>bool squeezeWhitespaces = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearSqueezeWhitespaces() {

      squeezeWhitespaces_ = false;
      onChanged();
      return this;
    }

    private boolean upperCase_ ;
    /**
     * <pre>
     * Upper case all values
     * </pre>
     *
     * <code>bool upperCase = 4;</code>
     * @return The upperCase.
     */
    @Override
    public boolean getUpperCase() {
      return upperCase_;
    }
    /**
     * <pre>
     * Upper case all values
     * </pre>
     *
     * <code>bool upperCase = 4;</code>
     * @param value The upperCase to set.
     * @return This builder for chaining.
     */
    public Builder setUpperCase(boolean value) {

      upperCase_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Upper case all values
     * </pre>
     *
     * <code>bool upperCase = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearUpperCase() {

      upperCase_ = false;
      onChanged();
      return this;
    }

    /**
     * Starts empty and uses the same String or ByteString caching as the message's field.
     */
    private Object substituteWith_ = "";
    /**
     * <code>string substituteWith = 5;</code>
     * @return The substituteWith.
     */
    @Override
    public String getSubstituteWith() {
      Object ref = substituteWith_;
      if (!(ref instanceof String)) {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        substituteWith_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string substituteWith = 5;</code>
     * @return The bytes for substituteWith.
     */
    @Override
    public ByteString
        getSubstituteWithBytes() {
      Object ref = substituteWith_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        substituteWith_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string substituteWith = 5;</code>
     * @param value The substituteWith to set.
     * @return This builder for chaining.
     */
    public Builder setSubstituteWith(
        String value) {
      // Null is rejected; clearSubstituteWith is how the field goes back to empty.
      if (value == null) {
    throw new NullPointerException();
  }

      substituteWith_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string substituteWith = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearSubstituteWith() {
      
      // The default instance's value is the empty string, so this resets the field to a value that
      // writeTo omits.
      substituteWith_ = getDefaultInstance().getSubstituteWith();
      onChanged();
      return this;
    }
    /**
     * <code>string substituteWith = 5;</code>
     * @param value The bytes for substituteWith to set.
     * @return This builder for chaining.
     */
    public Builder setSubstituteWithBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // checkByteStringIsUtf8 throws IllegalArgumentException on bytes that are not valid UTF-8, the
  // same rule the parser enforces with readStringRequireUtf8.
  checkByteStringIsUtf8(value);

      substituteWith_ = value;
      onChanged();
      return this;
    }

    /**
     * Starts empty, with the same two-form caching as substituteWith_.
     */
    private Object supportedCharacters_ = "";
    /**
     * <code>string supportedCharacters = 6;</code>
     * @return The supportedCharacters.
     */
    @Override
    public String getSupportedCharacters() {
      Object ref = supportedCharacters_;
      if (!(ref instanceof String)) {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        supportedCharacters_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string supportedCharacters = 6;</code>
     * @return The bytes for supportedCharacters.
     */
    @Override
    public ByteString
        getSupportedCharactersBytes() {
      Object ref = supportedCharacters_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        supportedCharacters_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string supportedCharacters = 6;</code>
     * @param value The supportedCharacters to set.
     * @return This builder for chaining.
     */
    public Builder setSupportedCharacters(
        String value) {
      // Null is rejected here as well; clearSupportedCharacters resets the field instead.
      if (value == null) {
    throw new NullPointerException();
  }

      supportedCharacters_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string supportedCharacters = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearSupportedCharacters() {
      
      // Resets to the empty string taken from the default instance.
      supportedCharacters_ = getDefaultInstance().getSupportedCharacters();
      onChanged();
      return this;
    }
    /**
     * <code>string supportedCharacters = 6;</code>
     * @param value The bytes for supportedCharacters to set.
     * @return This builder for chaining.
     */
    public Builder setSupportedCharactersBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Bytes must be valid UTF-8, or the call throws before the field is changed.
  checkByteStringIsUtf8(value);

      supportedCharacters_ = value;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Delegates to the base class and only narrows the return type to Builder for chaining.
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:garnolor.dppapi.dpm.executor.lookup.create.MatchingValue)
  }

  // @@protoc_insertion_point(class_scope:garnolor.dppapi.dpm.executor.lookup.create.MatchingValue)
  private static final MatchingValue DEFAULT_INSTANCE;
  static {
    // Built once during class loading with every field at its default; getDefaultInstance,
    // newBuilder and the merge shortcut all share this one object.
    DEFAULT_INSTANCE = new MatchingValue();
  }

  public static MatchingValue getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Every parseFrom variant and Builder.mergeFrom reach the stream constructor through this one
   * parser. The parseFrom methods of AbstractParser also check isInitialized on the result, a
   * check that always passes for this type.
   */
  private static final Parser<MatchingValue>
      PARSER = new AbstractParser<MatchingValue>() {
    @Override
    public MatchingValue parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new MatchingValue(input, extensionRegistry);
    }
  };

  public static Parser<MatchingValue> parser() {
    // Returns the same shared instance that the static parseFrom methods use.
    return PARSER;
  }

  @Override
  public Parser<MatchingValue> getParserForType() {
    return PARSER;
  }

  @Override
  public MatchingValue getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}

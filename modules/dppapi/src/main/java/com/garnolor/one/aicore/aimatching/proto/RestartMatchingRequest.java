/*
 * Holds a request with two fields: an optional nested MatchingId at field number 1 and an
 * integer-backed RestartType enum at field number 2. It converts that request to and from the
 * protocol buffer wire format. Instances never change after construction. They come either from
 * the parsing constructor, reached through PARSER and the static parseFrom methods, or from the
 * nested Builder's buildPartial, which copies the builder's fields into a fresh instance. The
 * Builder keeps the id either as a plain message or, after getMatchingIdBuilder, inside a
 * SingleFieldBuilderV3, and its id accessors check which one is active. Serialized size and hash
 * code are cached on first computation, which relies on the fields staying fixed.
 */
package com.garnolor.one.aicore.aimatching.proto;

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
 * Protobuf type {@code garnolor.aicore.ai_matching.RestartMatchingRequest}
 */
public final class RestartMatchingRequest extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:garnolor.aicore.ai_matching.RestartMatchingRequest)
    RestartMatchingRequestOrBuilder {
private static final long serialVersionUID = 0L;
  // Use RestartMatchingRequest.newBuilder() to construct.
  private RestartMatchingRequest(GeneratedMessageV3.Builder<?> builder) {
    // Only Builder.buildPartial uses this constructor. The superclass takes the builder's unknown
    // fields, and buildPartial then assigns the two field values directly.
    super(builder);
  }
  private RestartMatchingRequest() {
    // This is the empty state: no matching id and a raw enum number of 0. Both the parsing
    // constructor and DEFAULT_INSTANCE start from it.
    restartType_ = 0;
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new RestartMatchingRequest();
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  private RestartMatchingRequest(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // The empty-state constructor runs first, so fields absent from the input keep their defaults.
    this();
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Fields whose tags this message does not recognise are collected here so that writeTo can
    // emit them again unchanged.
    final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // Each tag packs the field number and wire type as number * 8 + type. readTag returns 0 at
        // end of input, which ends the loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 10 is field 1 with wire type 2 (1 * 8 + 2), the length-delimited nested
          // MatchingId.
          case 10: {
            MatchingId.Builder subBuilder = null;
            // If the id field already appeared earlier in the same input, the new occurrence is
            // merged into the earlier one rather than replacing it.
            if (matchingId_ != null) {
              subBuilder = matchingId_.toBuilder();
            }
            matchingId_ = input.readMessage(MatchingId.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(matchingId_);
              matchingId_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 16 is field 2 with wire type 0 (2 * 8 + 0), a varint enum.
          case 16: {
            int rawValue = input.readEnum();

            // The raw number is stored without checking it against RestartType. Numbers this code
            // does not define therefore survive a parse and re-serialize, and getRestartType
            // reports them as UNRECOGNIZED.
            restartType_ = rawValue;
            break;
          }
          default: {
            // parseUnknownField returns false on an end-group tag, and that also stops reading.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // On failure the partly filled message is attached to the exception, so
      // Builder.mergeFrom(CodedInputStream, ...) can still merge whatever was read.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // This finally block runs on both success and failure, so an unfinished message handed out
      // with an exception also has its unknown fields set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return AiMatchingOuterClass.internal_static_garnolor_aicore_ai_matching_RestartMatchingRequest_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return AiMatchingOuterClass.internal_static_garnolor_aicore_ai_matching_RestartMatchingRequest_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            RestartMatchingRequest.class, RestartMatchingRequest.Builder.class);
  }

  public static final int MATCHING_ID_FIELD_NUMBER = 1;
  /**
   * Null means the field is absent. The getters substitute MatchingId's default instance, so
   * callers never receive null.
   */
  private MatchingId matchingId_;
  /**
   * <pre>
   * ID of matching process.
   * </pre>
   *
   * <code>.garnolor.aicore.ai_matching.MatchingId matching_id = 1;</code>
   */
  public boolean hasMatchingId() {
    return matchingId_ != null;
  }
  /**
   * <pre>
   * ID of matching process.
   * </pre>
   *
   * <code>.garnolor.aicore.ai_matching.MatchingId matching_id = 1;</code>
   */
  public MatchingId getMatchingId() {
    return matchingId_ == null ? MatchingId.getDefaultInstance() : matchingId_;
  }
  /**
   * <pre>
   * ID of matching process.
   * </pre>
   *
   * <code>.garnolor.aicore.ai_matching.MatchingId matching_id = 1;</code>
   */
  public MatchingIdOrBuilder getMatchingIdOrBuilder() {
    // The immutable message serves as its own read view, so this method simply delegates.
    return getMatchingId();
  }

  public static final int RESTART_TYPE_FIELD_NUMBER = 2;
  /**
   * Holds the enum's raw wire number, which may be a number RestartType does not define.
   */
  private int restartType_;
  /**
   * <pre>
   * Specific way how to restart matching process.
   * </pre>
   *
   * <code>.garnolor.aicore.ai_matching.RestartType restart_type = 2;</code>
   */
  public int getRestartTypeValue() {
    return restartType_;
  }
  /**
   * <pre>
   * Specific way how to restart matching process.
   * </pre>
   *
   * <code>.garnolor.aicore.ai_matching.RestartType restart_type = 2;</code>
   */
  public RestartType getRestartType() {
    RestartType result = RestartType.valueOf(restartType_);
    // valueOf returns null for numbers that have no constant, and those map to UNRECOGNIZED.
    // getRestartTypeValue still exposes the raw number.
    return result == null ? RestartType.UNRECOGNIZED : result;
  }

  /**
   * Caches the initialization check: -1 means not yet checked, 0 means false, 1 means true. No
   * field is required here, so the first call stores 1 and every call returns true.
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
    // Fields are written in field-number order. The id is written whenever it is non-null, even if
    // it equals MatchingId's default instance, because presence is tracked by non-null.
    if (matchingId_ != null) {
      output.writeMessage(1, getMatchingId());
    }
    // The enum is left out when it holds RESET_TO_EVALUATION's number, so that value and absence
    // serialize to the same bytes. getSerializedSize applies the same test, so the size it reports
    // matches what this method writes.
    if (restartType_ != RestartType.RESET_TO_EVALUATION.getNumber()) {
      output.writeEnum(2, restartType_);
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize starts at -1 in the base class, and any other value is a cached result.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (matchingId_ != null) {
      size += CodedOutputStream
        .computeMessageSize(1, getMatchingId());
    }
    if (restartType_ != RestartType.RESET_TO_EVALUATION.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(2, restartType_);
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
    // Messages of other types fall back to the base class's descriptor-driven comparison.
    if (!(obj instanceof RestartMatchingRequest)) {
      return super.equals(obj);
    }
    RestartMatchingRequest other = (RestartMatchingRequest) obj;

    // Presence is compared before content, so an unset id and an explicitly set default id are
    // unequal.
    if (hasMatchingId() != other.hasMatchingId()) return false;
    if (hasMatchingId()) {
      if (!getMatchingId()
          .equals(other.getMatchingId())) return false;
    }
    // The enum is compared by raw number, so two different unrecognized values are unequal.
    if (restartType_ != other.restartType_) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // A stored 0 means the hash has not been computed yet. A hash that happens to equal 0 is
    // recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes in the descriptor, then each present field as its field number followed by its value,
    // then the unknown fields, using separate multipliers for each step. The enum is always mixed
    // in, even at its default, which matches equals comparing it unconditionally.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasMatchingId()) {
      hash = (37 * hash) + MATCHING_ID_FIELD_NUMBER;
      hash = (53 * hash) + getMatchingId().hashCode();
    }
    hash = (37 * hash) + RESTART_TYPE_FIELD_NUMBER;
    hash = (53 * hash) + restartType_;
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static RestartMatchingRequest parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    // Every byte-based overload delegates to PARSER, which runs the parsing constructor. Malformed
    // data surfaces as InvalidProtocolBufferException.
    return PARSER.parseFrom(data);
  }
  public static RestartMatchingRequest parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RestartMatchingRequest parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static RestartMatchingRequest parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RestartMatchingRequest parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static RestartMatchingRequest parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RestartMatchingRequest parseFrom(InputStream input)
      throws IOException {
    // The stream overloads go through parseWithIOException so that plain I/O failures reach the
    // caller as IOException.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RestartMatchingRequest parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static RestartMatchingRequest parseDelimitedFrom(InputStream input)
      throws IOException {
    // Delimited variants first read a varint length and then parse only that many bytes, so
    // several messages can follow one another in one stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static RestartMatchingRequest parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static RestartMatchingRequest parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RestartMatchingRequest parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Builders start from the default instance. toBuilder returns an empty Builder for it rather
    // than merging an empty message.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(RestartMatchingRequest prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // A builder created with a parent notifies that parent through onChanged when it is edited.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code garnolor.aicore.ai_matching.RestartMatchingRequest}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:garnolor.aicore.ai_matching.RestartMatchingRequest)
      RestartMatchingRequestOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return AiMatchingOuterClass.internal_static_garnolor_aicore_ai_matching_RestartMatchingRequest_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return AiMatchingOuterClass.internal_static_garnolor_aicore_ai_matching_RestartMatchingRequest_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              RestartMatchingRequest.class, RestartMatchingRequest.Builder.class);
    }

    // Construct using com.garnolor.one.aicore.aimatching.proto.RestartMatchingRequest.newBuilder()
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
      // super.clear resets the unknown fields. Dropping matchingIdBuilder_ detaches any nested
      // builder handed out earlier, so later edits through it no longer reach this builder.
      super.clear();
      if (matchingIdBuilder_ == null) {
        matchingId_ = null;
      } else {
        matchingId_ = null;
        matchingIdBuilder_ = null;
      }
      restartType_ = 0;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return AiMatchingOuterClass.internal_static_garnolor_aicore_ai_matching_RestartMatchingRequest_descriptor;
    }

    @Override
    public RestartMatchingRequest getDefaultInstanceForType() {
      return RestartMatchingRequest.getDefaultInstance();
    }

    @Override
    public RestartMatchingRequest build() {
      // The message's isInitialized always returns true, so this check never throws for this type.
      RestartMatchingRequest result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public RestartMatchingRequest buildPartial() {
      // Each call assembles a new instance. The id comes from the nested builder when one is
      // active; otherwise the plain field reference is shared directly.
      RestartMatchingRequest result = new RestartMatchingRequest(this);
      if (matchingIdBuilder_ == null) {
        result.matchingId_ = matchingId_;
      } else {
        result.matchingId_ = matchingIdBuilder_.build();
      }
      result.restartType_ = restartType_;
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
      // Same-type messages take the field-by-field path below, and any other message goes through
      // descriptor-driven merging in the base class.
      if (other instanceof RestartMatchingRequest) {
        return mergeFrom((RestartMatchingRequest)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(RestartMatchingRequest other) {
      // Merging the default instance would change nothing, so the method returns early without
      // calling onChanged.
      if (other == RestartMatchingRequest.getDefaultInstance()) return this;
      // A present id is merged into any existing id, not substituted for it. The enum is copied
      // only when it is non-zero, so if this builder holds raw value 2 and other holds 0, the
      // builder keeps 2.
      if (other.hasMatchingId()) {
        mergeMatchingId(other.getMatchingId());
      }
      if (other.restartType_ != 0) {
        setRestartTypeValue(other.getRestartTypeValue());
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
      // If an error occurs, the finally block still merges whatever part of the input was parsed
      // before it. The exception is then rethrown with any underlying IOException unwrapped.
      RestartMatchingRequest parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (RestartMatchingRequest) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    private MatchingId matchingId_;
    /**
     * Only one of these two fields holds the id at a time. getMatchingIdFieldBuilder moves
     * matchingId_ into matchingIdBuilder_ and nulls matchingId_, and the id accessors then use the
     * nested builder until clearMatchingId or clear drops it.
     */
    private SingleFieldBuilderV3<
        MatchingId, MatchingId.Builder, MatchingIdOrBuilder> matchingIdBuilder_;
    /**
     * <pre>
     * ID of matching process.
     * </pre>
     *
     * <code>.garnolor.aicore.ai_matching.MatchingId matching_id = 1;</code>
     */
    public boolean hasMatchingId() {
      // In builder mode, presence is just the existence of the nested builder, so calling
      // getMatchingIdBuilder by itself marks the field as set.
      return matchingIdBuilder_ != null || matchingId_ != null;
    }
    /**
     * <pre>
     * ID of matching process.
     * </pre>
     *
     * <code>.garnolor.aicore.ai_matching.MatchingId matching_id = 1;</code>
     */
    public MatchingId getMatchingId() {
      if (matchingIdBuilder_ == null) {
        return matchingId_ == null ? MatchingId.getDefaultInstance() : matchingId_;
      } else {
        return matchingIdBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * ID of matching process.
     * </pre>
     *
     * <code>.garnolor.aicore.ai_matching.MatchingId matching_id = 1;</code>
     */
    public Builder setMatchingId(MatchingId value) {
      if (matchingIdBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        matchingId_ = value;
        onChanged();
      } else {
        matchingIdBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * ID of matching process.
     * </pre>
     *
     * <code>.garnolor.aicore.ai_matching.MatchingId matching_id = 1;</code>
     */
    public Builder setMatchingId(
        MatchingId.Builder builderForValue) {
      if (matchingIdBuilder_ == null) {
        // The given builder is built immediately, so edits made to it afterwards do not show up
        // here.
        matchingId_ = builderForValue.build();
        onChanged();
      } else {
        matchingIdBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * ID of matching process.
     * </pre>
     *
     * <code>.garnolor.aicore.ai_matching.MatchingId matching_id = 1;</code>
     */
    public Builder mergeMatchingId(MatchingId value) {
      if (matchingIdBuilder_ == null) {
        if (matchingId_ != null) {
          // Merging into an existing id produces a new message through a temporary builder. When
          // no id is set yet, the argument is stored as it is.
          matchingId_ =
            MatchingId.newBuilder(matchingId_).mergeFrom(value).buildPartial();
        } else {
          matchingId_ = value;
        }
        onChanged();
      } else {
        matchingIdBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * ID of matching process.
     * </pre>
     *
     * <code>.garnolor.aicore.ai_matching.MatchingId matching_id = 1;</code>
     */
    public Builder clearMatchingId() {
      // Either branch returns the field to plain mode with no id, so hasMatchingId becomes false.
      if (matchingIdBuilder_ == null) {
        matchingId_ = null;
        onChanged();
      } else {
        matchingId_ = null;
        matchingIdBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * ID of matching process.
     * </pre>
     *
     * <code>.garnolor.aicore.ai_matching.MatchingId matching_id = 1;</code>
     */
    public MatchingId.Builder getMatchingIdBuilder() {
      
      // The first call switches to builder mode. After that, edits made through the returned
      // builder appear in this builder's getMatchingId and buildPartial.
      onChanged();
      return getMatchingIdFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * ID of matching process.
     * </pre>
     *
     * <code>.garnolor.aicore.ai_matching.MatchingId matching_id = 1;</code>
     */
    public MatchingIdOrBuilder getMatchingIdOrBuilder() {
      if (matchingIdBuilder_ != null) {
        return matchingIdBuilder_.getMessageOrBuilder();
      } else {
        return matchingId_ == null ?
            MatchingId.getDefaultInstance() : matchingId_;
      }
    }
    /**
     * <pre>
     * ID of matching process.
     * </pre>
     *
     * <code>.garnolor.aicore.ai_matching.MatchingId matching_id = 1;</code>
     */
    private SingleFieldBuilderV3<
        MatchingId, MatchingId.Builder, MatchingIdOrBuilder> 
        getMatchingIdFieldBuilder() {
      if (matchingIdBuilder_ == null) {
        // The nested builder is seeded with the current id, or the default instance when none is
        // set. isClean tells it whether this builder still needs to be notified of a change.
        matchingIdBuilder_ = new SingleFieldBuilderV3<
            MatchingId, MatchingId.Builder, MatchingIdOrBuilder>(
                getMatchingId(),
                getParentForChildren(),
                isClean());
        // Clearing the plain field leaves the id with a single owner, and the getters check
        // matchingIdBuilder_ first.
        matchingId_ = null;
      }
      return matchingIdBuilder_;
    }

    private int restartType_ = 0;
    /**
     * <pre>
     * Specific way how to restart matching process.
     * </pre>
     *
     * <code>.garnolor.aicore.ai_matching.RestartType restart_type = 2;</code>
     */
    public int getRestartTypeValue() {
      return restartType_;
    }
    /**
     * <pre>
     * Specific way how to restart matching process.
     * </pre>
     *
     * <code>.garnolor.aicore.ai_matching.RestartType restart_type = 2;</code>
     */
    public Builder setRestartTypeValue(int value) {
      
      // Any int is accepted, including numbers RestartType does not define, and getRestartType
      // then reports UNRECOGNIZED.
      restartType_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Specific way how to restart matching process.
     * </pre>
     *
     * <code>.garnolor.aicore.ai_matching.RestartType restart_type = 2;</code>
     */
    public RestartType getRestartType() {
      RestartType result = RestartType.valueOf(restartType_);
      return result == null ? RestartType.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     * Specific way how to restart matching process.
     * </pre>
     *
     * <code>.garnolor.aicore.ai_matching.RestartType restart_type = 2;</code>
     */
    public Builder setRestartType(RestartType value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      restartType_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Specific way how to restart matching process.
     * </pre>
     *
     * <code>.garnolor.aicore.ai_matching.RestartType restart_type = 2;</code>
     */
    public Builder clearRestartType() {
      
      // Resets to 0, the same value both constructors start from. mergeFrom treats 0 as nothing to
      // copy.
      restartType_ = 0;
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


    // @@protoc_insertion_point(builder_scope:garnolor.aicore.ai_matching.RestartMatchingRequest)
  }

  // @@protoc_insertion_point(class_scope:garnolor.aicore.ai_matching.RestartMatchingRequest)
  private static final RestartMatchingRequest DEFAULT_INSTANCE;
  static {
    // Built once with the empty constructor. toBuilder and mergeFrom compare against it by
    // identity to take their shortcuts.
    DEFAULT_INSTANCE = new RestartMatchingRequest();
  }

  public static RestartMatchingRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<RestartMatchingRequest>
      PARSER = new AbstractParser<RestartMatchingRequest>() {
    @Override
    public RestartMatchingRequest parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Every parse runs the parsing constructor, which attaches the partial message to the
      // exception when parsing fails.
      return new RestartMatchingRequest(input, extensionRegistry);
    }
  };

  public static Parser<RestartMatchingRequest> parser() {
    return PARSER;
  }

  @Override
  public Parser<RestartMatchingRequest> getParserForType() {
    return PARSER;
  }

  @Override
  public RestartMatchingRequest getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}

/*
 * Holds a message with two optional sub-messages, a RuleInstanceIndex under field number 1 and a
 * RuleIndex under field number 2, and converts it to and from the protobuf binary wire format.
 * Reading runs from the static parseFrom methods through the shared PARSER into the private stream
 * constructor, which fills the two fields and keeps any unrecognised fields. Writing runs through
 * writeTo and getSerializedSize, which emit only the fields that are set. Instances do not change
 * after construction and cache their size, hash and initialisation state, so all edits go through
 * the nested Builder. The Builder holds each field either as a plain message or inside a lazily
 * created nested field builder, and buildPartial copies whichever form is current into a new
 * Index.
 */
package com.garnolor.one.dppapi.proto.dpm.executor.dqeval;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code garnolor.dppapi.dpm.executor.dqeval.Index}
 */
public final class Index extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:garnolor.dppapi.dpm.executor.dqeval.Index)
    IndexOrBuilder {
private static final long serialVersionUID = 0L;
  // Use Index.newBuilder() to construct.
  private Index(GeneratedMessageV3.Builder<?> builder) {
    // The superclass takes over the builder's unknown fields; the two known fields are assigned
    // afterwards by Builder.buildPartial.
    super(builder);
  }
  /**
   * Leaves both fields null, which reads as unset; used for the default instance and as the
   * starting state of the parsing constructor.
   */
  private Index() {
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new Index();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Parses one message from the stream, tag by tag, until the input ends or an end-group tag is
   * met; reached only through PARSER.
   */
  private Index(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // The registry is checked up front so that a missing registry fails at once rather than at the
    // first sub-message.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at end of input; any other value packs the field number and the wire
        // type as number * 8 + wire type.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 10 is field 1 with wire type 2 (1 * 8 + 2), a length-delimited sub-message. If
          // field 1 occurs again in the same input, the new occurrence is merged into the earlier
          // one instead of replacing it, as the wire format requires for a singular message field.
          case 10: {
            RuleInstanceIndex.Builder subBuilder = null;
            if (ruleInstanceIndex_ != null) {
              subBuilder = ruleInstanceIndex_.toBuilder();
            }
            ruleInstanceIndex_ = input.readMessage(RuleInstanceIndex.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(ruleInstanceIndex_);
              ruleInstanceIndex_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 18 is field 2 with wire type 2 (2 * 8 + 2); repeated occurrences are merged in the
          // same way as for field 1.
          case 18: {
            RuleIndex.Builder subBuilder = null;
            if (ruleIndex_ != null) {
              subBuilder = ruleIndex_.toBuilder();
            }
            ruleIndex_ = input.readMessage(RuleIndex.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(ruleIndex_);
              ruleIndex_ = subBuilder.buildPartial();
            }

            break;
          }
          // Unrecognised tags are kept in unknownFields so they are written out again by writeTo;
          // parseUnknownField returns false on an end-group tag, which also ends the loop.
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
      // The partly filled message is attached to the exception so that Builder.mergeFrom can still
      // merge what was read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O failures are wrapped, so this constructor throws only
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so even an unfinished message carries the unknown
      // fields collected up to the error.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  /**
   * The descriptor and the accessor table come from the DrillThroughModel holder and drive
   * reflective field access by descriptor.
   */
  public static final Descriptors.Descriptor
      getDescriptor() {
    return DrillThroughModel.internal_static_garnolor_dppapi_dpm_executor_dqeval_Index_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return DrillThroughModel.internal_static_garnolor_dppapi_dpm_executor_dqeval_Index_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Index.class, Builder.class);
  }

  /**
   * Wire number of ruleInstanceIndex; it is also mixed into hashCode.
   */
  public static final int RULEINSTANCEINDEX_FIELD_NUMBER = 1;
  /**
   * Null means unset; the getter returns the default instance instead, so callers never receive
   * null.
   */
  private RuleInstanceIndex ruleInstanceIndex_;
  /**
   * <code>.garnolor.dppapi.dpm.executor.dqeval.RuleInstanceIndex ruleInstanceIndex = 1;</code>
   * @return Whether the ruleInstanceIndex field is set.
   */
  public boolean hasRuleInstanceIndex() {
    return ruleInstanceIndex_ != null;
  }
  /**
   * <code>.garnolor.dppapi.dpm.executor.dqeval.RuleInstanceIndex ruleInstanceIndex = 1;</code>
   * @return The ruleInstanceIndex.
   */
  public RuleInstanceIndex getRuleInstanceIndex() {
    return ruleInstanceIndex_ == null ? RuleInstanceIndex.getDefaultInstance() : ruleInstanceIndex_;
  }
  /**
   * <code>.garnolor.dppapi.dpm.executor.dqeval.RuleInstanceIndex ruleInstanceIndex = 1;</code>
   */
  public RuleInstanceIndexOrBuilder getRuleInstanceIndexOrBuilder() {
    // The immutable message serves as its own read-only view.
    return getRuleInstanceIndex();
  }

  public static final int RULEINDEX_FIELD_NUMBER = 2;
  private RuleIndex ruleIndex_;
  /**
   * <code>.garnolor.dppapi.dpm.executor.dqeval.RuleIndex ruleIndex = 2;</code>
   * @return Whether the ruleIndex field is set.
   */
  public boolean hasRuleIndex() {
    return ruleIndex_ != null;
  }
  /**
   * <code>.garnolor.dppapi.dpm.executor.dqeval.RuleIndex ruleIndex = 2;</code>
   * @return The ruleIndex.
   */
  public RuleIndex getRuleIndex() {
    return ruleIndex_ == null ? RuleIndex.getDefaultInstance() : ruleIndex_;
  }
  /**
   * <code>.garnolor.dppapi.dpm.executor.dqeval.RuleIndex ruleIndex = 2;</code>
   */
  public RuleIndexOrBuilder getRuleIndexOrBuilder() {
    return getRuleIndex();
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

    // No field is required, so there is nothing to check; the result is true and is cached for
    // later calls.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fields are written in field-number order and only when set, so an empty message with no
    // unknown fields serialises to zero bytes.
    if (ruleInstanceIndex_ != null) {
      output.writeMessage(1, getRuleInstanceIndex());
    }
    if (ruleIndex_ != null) {
      output.writeMessage(2, getRuleIndex());
    }
    // Unrecognised fields kept from parsing are written back unchanged after the known fields.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize stays -1 until the first call; the message cannot change afterwards, so the
    // cached size remains valid.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (ruleInstanceIndex_ != null) {
      // computeMessageSize counts the tag, the varint length prefix and the body: a 3-byte
      // sub-message under field 1 costs 1 + 1 + 3 = 5 bytes.
      size += CodedOutputStream
        .computeMessageSize(1, getRuleInstanceIndex());
    }
    if (ruleIndex_ != null) {
      size += CodedOutputStream
        .computeMessageSize(2, getRuleIndex());
    }
    // Unknown fields count toward the size, matching what writeTo emits.
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    // Presence is compared before content, so an unset field and a field set to an empty
    // sub-message are unequal even though both getters return equal default values.
    if (obj == this) {
     return true;
    }
    // Objects that are not an Index are handed to the superclass comparison.
    if (!(obj instanceof Index)) {
      return super.equals(obj);
    }
    Index other = (Index) obj;

    if (hasRuleInstanceIndex() != other.hasRuleInstanceIndex()) return false;
    if (hasRuleInstanceIndex()) {
      if (!getRuleInstanceIndex()
          .equals(other.getRuleInstanceIndex())) return false;
    }
    if (hasRuleIndex() != other.hasRuleIndex()) return false;
    if (hasRuleIndex()) {
      if (!getRuleIndex()
          .equals(other.getRuleIndex())) return false;
    }
    // Unknown fields take part too, so two messages with equal known fields but different
    // unrecognised data are unequal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Zero marks the hash as not yet computed; a hash that comes out as 0 is therefore recomputed
    // on each call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Starts at 41 and mixes in the descriptor with 19; each set field then mixes in its field
    // number with 37 and its value's hash with 53, and the unknown fields come last with 29. Unset
    // fields add nothing, which keeps the hash consistent with equals.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasRuleInstanceIndex()) {
      hash = (37 * hash) + RULEINSTANCEINDEX_FIELD_NUMBER;
      hash = (53 * hash) + getRuleInstanceIndex().hashCode();
    }
    if (hasRuleIndex()) {
      hash = (37 * hash) + RULEINDEX_FIELD_NUMBER;
      hash = (53 * hash) + getRuleIndex().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static Index parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    // Each in-memory overload hands the bytes to PARSER, which runs the stream constructor and
    // then checks initialisation.
    return PARSER.parseFrom(data);
  }
  public static Index parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Index parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Index parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Index parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Index parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Index parseFrom(InputStream input)
      throws IOException {
    // Stream overloads use parseWithIOException so that I/O failures reach the caller as the
    // original IOException and not wrapped in InvalidProtocolBufferException.
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static Index parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static Index parseDelimitedFrom(InputStream input)
      throws IOException {
    // Reads a varint length prefix and then exactly that many bytes, so several messages can be
    // read one after another from one stream.
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }
  public static Index parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static Index parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static Index parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Starts from the empty default instance, which toBuilder turns into a new Builder without a
    // merge.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(Index prototype) {
    // The new builder receives prototype's set fields and its unknown fields.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so the merge is skipped for it.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // The parent is told about changes when this builder is nested inside another message's
    // builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code garnolor.dppapi.dpm.executor.dqeval.Index}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:garnolor.dppapi.dpm.executor.dqeval.Index)
      IndexOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return DrillThroughModel.internal_static_garnolor_dppapi_dpm_executor_dqeval_Index_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return DrillThroughModel.internal_static_garnolor_dppapi_dpm_executor_dqeval_Index_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              Index.class, Builder.class);
    }

    // Construct using com.garnolor.one.dppapi.proto.dpm.executor.dqeval.Index.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      // Both branches drop the plain value; when a nested field builder exists it is discarded
      // too, so a RuleInstanceIndex.Builder or RuleIndex.Builder handed out earlier no longer
      // affects this builder.
      super.clear();
      if (ruleInstanceIndexBuilder_ == null) {
        ruleInstanceIndex_ = null;
      } else {
        ruleInstanceIndex_ = null;
        ruleInstanceIndexBuilder_ = null;
      }
      if (ruleIndexBuilder_ == null) {
        ruleIndex_ = null;
      } else {
        ruleIndex_ = null;
        ruleIndexBuilder_ = null;
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return DrillThroughModel.internal_static_garnolor_dppapi_dpm_executor_dqeval_Index_descriptor;
    }

    @Override
    public Index getDefaultInstanceForType() {
      return com.garnolor.one.dppapi.proto.dpm.executor.dqeval.Index.getDefaultInstance();
    }

    @Override
    public Index build() {
      // isInitialized is true for this type, so in practice build returns the same result as
      // buildPartial.
      Index result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public Index buildPartial() {
      // The constructor takes over the unknown fields; the known fields are then copied from
      // whichever form each one is held in.
      Index result = new Index(this);
      // When a nested field builder exists it holds the current value and the plain field is null,
      // so the value must come from building it.
      if (ruleInstanceIndexBuilder_ == null) {
        result.ruleInstanceIndex_ = ruleInstanceIndex_;
      } else {
        result.ruleInstanceIndex_ = ruleInstanceIndexBuilder_.build();
      }
      if (ruleIndexBuilder_ == null) {
        result.ruleIndex_ = ruleIndex_;
      } else {
        result.ruleIndex_ = ruleIndexBuilder_.build();
      }
      // Marks this builder as built, so a later edit is reported to a parent builder again.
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
      // Another Index is merged field by field; any other message type goes through the superclass
      // merge driven by descriptors.
      if (other instanceof Index) {
        return mergeFrom((Index)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(Index other) {
      // An identity check against the default instance skips the work, since it has no set fields
      // and no unknown fields.
      if (other == com.garnolor.one.dppapi.proto.dpm.executor.dqeval.Index.getDefaultInstance()) return this;
      // Only fields set in other are merged, so an unset field there leaves this builder's value
      // in place.
      if (other.hasRuleInstanceIndex()) {
        mergeRuleInstanceIndex(other.getRuleInstanceIndex());
      }
      if (other.hasRuleIndex()) {
        mergeRuleIndex(other.getRuleIndex());
      }
      // Unknown fields of other are added to those already held.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    /**
     * No field is required, so a builder is ready to build at any time.
     */
    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Index parsedMessage = null;
      try {
        // parsePartialFrom skips the initialisation check, so a message is merged even if it would
        // fail build.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error the part already read is still merged in the finally block before the
        // error is rethrown, so the builder keeps the fields that came before the bad bytes.
        parsedMessage = (Index) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Builder state for field 1: the plain value is used while no nested builder exists; once
     * getRuleInstanceIndexFieldBuilder creates ruleInstanceIndexBuilder_, the plain field is set
     * to null and the nested builder is the only holder.
     */
    private RuleInstanceIndex ruleInstanceIndex_;
    private com.google.protobuf.SingleFieldBuilderV3<
        RuleInstanceIndex, RuleInstanceIndex.Builder, RuleInstanceIndexOrBuilder> ruleInstanceIndexBuilder_;
    /**
     * <code>.garnolor.dppapi.dpm.executor.dqeval.RuleInstanceIndex ruleInstanceIndex = 1;</code>
     * @return Whether the ruleInstanceIndex field is set.
     */
    public boolean hasRuleInstanceIndex() {
      // Set if either holder is present, so calling getRuleInstanceIndexBuilder alone makes the
      // field present even if nothing is edited through it.
      return ruleInstanceIndexBuilder_ != null || ruleInstanceIndex_ != null;
    }
    /**
     * <code>.garnolor.dppapi.dpm.executor.dqeval.RuleInstanceIndex ruleInstanceIndex = 1;</code>
     * @return The ruleInstanceIndex.
     */
    public RuleInstanceIndex getRuleInstanceIndex() {
      // Reads from whichever holder is active and falls back to the default instance when the
      // field is unset.
      if (ruleInstanceIndexBuilder_ == null) {
        return ruleInstanceIndex_ == null ? RuleInstanceIndex.getDefaultInstance() : ruleInstanceIndex_;
      } else {
        return ruleInstanceIndexBuilder_.getMessage();
      }
    }
    /**
     * <code>.garnolor.dppapi.dpm.executor.dqeval.RuleInstanceIndex ruleInstanceIndex = 1;</code>
     */
    public Builder setRuleInstanceIndex(RuleInstanceIndex value) {
      // Null is rejected on the plain path; on the nested path the value is passed to the field
      // builder's setMessage.
      if (ruleInstanceIndexBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ruleInstanceIndex_ = value;
        onChanged();
      } else {
        ruleInstanceIndexBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.garnolor.dppapi.dpm.executor.dqeval.RuleInstanceIndex ruleInstanceIndex = 1;</code>
     */
    public Builder setRuleInstanceIndex(
        RuleInstanceIndex.Builder builderForValue) {
      if (ruleInstanceIndexBuilder_ == null) {
        // The given builder is built now, so later edits to builderForValue do not reach this
        // message.
        ruleInstanceIndex_ = builderForValue.build();
        onChanged();
      } else {
        ruleInstanceIndexBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.garnolor.dppapi.dpm.executor.dqeval.RuleInstanceIndex ruleInstanceIndex = 1;</code>
     */
    public Builder mergeRuleInstanceIndex(RuleInstanceIndex value) {
      if (ruleInstanceIndexBuilder_ == null) {
        // An existing value is merged with value instead of being replaced: fields set in value
        // are applied on top, and fields it leaves unset keep their current content.
        if (ruleInstanceIndex_ != null) {
          ruleInstanceIndex_ =
            RuleInstanceIndex.newBuilder(ruleInstanceIndex_).mergeFrom(value).buildPartial();
        } else {
          // With nothing held yet, value is taken as it is.
          ruleInstanceIndex_ = value;
        }
        onChanged();
      } else {
        ruleInstanceIndexBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.garnolor.dppapi.dpm.executor.dqeval.RuleInstanceIndex ruleInstanceIndex = 1;</code>
     */
    public Builder clearRuleInstanceIndex() {
      // Either way the field reads as unset afterwards; on the nested path the field builder is
      // dropped as well.
      if (ruleInstanceIndexBuilder_ == null) {
        ruleInstanceIndex_ = null;
        onChanged();
      } else {
        ruleInstanceIndex_ = null;
        ruleInstanceIndexBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.garnolor.dppapi.dpm.executor.dqeval.RuleInstanceIndex ruleInstanceIndex = 1;</code>
     */
    public RuleInstanceIndex.Builder getRuleInstanceIndexBuilder() {

      // The builder is marked changed before the nested builder is handed out, since the caller
      // may then edit through it without any further call on this builder.
      onChanged();
      return getRuleInstanceIndexFieldBuilder().getBuilder();
    }
    /**
     * <code>.garnolor.dppapi.dpm.executor.dqeval.RuleInstanceIndex ruleInstanceIndex = 1;</code>
     */
    public RuleInstanceIndexOrBuilder getRuleInstanceIndexOrBuilder() {
      // Returns a live view of the nested builder when one exists, without building a message.
      if (ruleInstanceIndexBuilder_ != null) {
        return ruleInstanceIndexBuilder_.getMessageOrBuilder();
      } else {
        return ruleInstanceIndex_ == null ?
            RuleInstanceIndex.getDefaultInstance() : ruleInstanceIndex_;
      }
    }
    /**
     * <code>.garnolor.dppapi.dpm.executor.dqeval.RuleInstanceIndex ruleInstanceIndex = 1;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        RuleInstanceIndex, RuleInstanceIndex.Builder, RuleInstanceIndexOrBuilder>
        getRuleInstanceIndexFieldBuilder() {
      // Created on first use and seeded with the current value, or the default instance when
      // unset, with this builder as parent so that edits in the nested builder mark this one
      // changed.
      if (ruleInstanceIndexBuilder_ == null) {
        ruleInstanceIndexBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            RuleInstanceIndex, RuleInstanceIndex.Builder, RuleInstanceIndexOrBuilder>(
                getRuleInstanceIndex(),
                getParentForChildren(),
                isClean());
        // The plain field is cleared so the nested builder is the single holder of the value from
        // now on.
        ruleInstanceIndex_ = null;
      }
      return ruleInstanceIndexBuilder_;
    }

    /**
     * Builder state for field 2, kept under the same rule as field 1: the plain value until
     * ruleIndexBuilder_ exists, and only the nested builder afterwards.
     */
    private RuleIndex ruleIndex_;
    private com.google.protobuf.SingleFieldBuilderV3<
        RuleIndex, RuleIndex.Builder, RuleIndexOrBuilder> ruleIndexBuilder_;
    /**
     * <code>.garnolor.dppapi.dpm.executor.dqeval.RuleIndex ruleIndex = 2;</code>
     * @return Whether the ruleIndex field is set.
     */
    public boolean hasRuleIndex() {
      // Set if either holder is present, so calling getRuleIndexBuilder alone makes the field
      // present.
      return ruleIndexBuilder_ != null || ruleIndex_ != null;
    }
    /**
     * <code>.garnolor.dppapi.dpm.executor.dqeval.RuleIndex ruleIndex = 2;</code>
     * @return The ruleIndex.
     */
    public RuleIndex getRuleIndex() {
      if (ruleIndexBuilder_ == null) {
        return ruleIndex_ == null ? RuleIndex.getDefaultInstance() : ruleIndex_;
      } else {
        return ruleIndexBuilder_.getMessage();
      }
    }
    /**
     * <code>.garnolor.dppapi.dpm.executor.dqeval.RuleIndex ruleIndex = 2;</code>
     */
    public Builder setRuleIndex(RuleIndex value) {
      // Null is rejected on the plain path; on the nested path the value is passed to the field
      // builder's setMessage.
      if (ruleIndexBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ruleIndex_ = value;
        onChanged();
      } else {
        ruleIndexBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.garnolor.dppapi.dpm.executor.dqeval.RuleIndex ruleIndex = 2;</code>
     */
    public Builder setRuleIndex(
        RuleIndex.Builder builderForValue) {
      if (ruleIndexBuilder_ == null) {
        // The given builder is built now, so later edits to builderForValue do not reach this
        // message.
        ruleIndex_ = builderForValue.build();
        onChanged();
      } else {
        ruleIndexBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.garnolor.dppapi.dpm.executor.dqeval.RuleIndex ruleIndex = 2;</code>
     */
    public Builder mergeRuleIndex(RuleIndex value) {
      if (ruleIndexBuilder_ == null) {
        // An existing value is merged with value instead of being replaced; with nothing held yet,
        // value is taken as it is.
        if (ruleIndex_ != null) {
          ruleIndex_ =
            RuleIndex.newBuilder(ruleIndex_).mergeFrom(value).buildPartial();
        } else {
          ruleIndex_ = value;
        }
        onChanged();
      } else {
        ruleIndexBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.garnolor.dppapi.dpm.executor.dqeval.RuleIndex ruleIndex = 2;</code>
     */
    public Builder clearRuleIndex() {
      if (ruleIndexBuilder_ == null) {
        ruleIndex_ = null;
        onChanged();
      } else {
        ruleIndex_ = null;
        ruleIndexBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.garnolor.dppapi.dpm.executor.dqeval.RuleIndex ruleIndex = 2;</code>
     */
    public RuleIndex.Builder getRuleIndexBuilder() {

      // Marked changed first, since edits through the returned builder make no further call on
      // this builder.
      onChanged();
      return getRuleIndexFieldBuilder().getBuilder();
    }
    /**
     * <code>.garnolor.dppapi.dpm.executor.dqeval.RuleIndex ruleIndex = 2;</code>
     */
    public RuleIndexOrBuilder getRuleIndexOrBuilder() {
      if (ruleIndexBuilder_ != null) {
        return ruleIndexBuilder_.getMessageOrBuilder();
      } else {
        return ruleIndex_ == null ?
            RuleIndex.getDefaultInstance() : ruleIndex_;
      }
    }
    /**
     * <code>.garnolor.dppapi.dpm.executor.dqeval.RuleIndex ruleIndex = 2;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        RuleIndex, RuleIndex.Builder, RuleIndexOrBuilder>
        getRuleIndexFieldBuilder() {
      // Created on first use and seeded with the current value or the default instance; the plain
      // field is then cleared so that only the nested builder holds the value.
      if (ruleIndexBuilder_ == null) {
        ruleIndexBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            RuleIndex, RuleIndex.Builder, RuleIndexOrBuilder>(
                getRuleIndex(),
                getParentForChildren(),
                isClean());
        ruleIndex_ = null;
      }
      return ruleIndexBuilder_;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Replaces all unknown fields held so far, whereas mergeUnknownFields adds to them.
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:garnolor.dppapi.dpm.executor.dqeval.Index)
  }

  // @@protoc_insertion_point(class_scope:garnolor.dppapi.dpm.executor.dqeval.Index)
  private static final Index DEFAULT_INSTANCE;
  static {
    // Built with both fields unset; returned by getDefaultInstance and getDefaultInstanceForType,
    // used by newBuilder, and compared by identity in toBuilder and mergeFrom.
    DEFAULT_INSTANCE = new Index();
  }

  public static Index getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * One stateless parser shared by every parseFrom method and by Builder.mergeFrom;
   * parsePartialFrom runs the stream constructor, and the AbstractParser base supplies the other
   * entry points and the initialisation check.
   */
  private static final com.google.protobuf.Parser<Index>
      PARSER = new com.google.protobuf.AbstractParser<Index>() {
    @Override
    public Index parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new Index(input, extensionRegistry);
    }
  };

  public static com.google.protobuf.Parser<Index> parser() {
    return PARSER;
  }

  @Override
  public com.google.protobuf.Parser<Index> getParserForType() {
    return PARSER;
  }

  @Override
  public Index getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}

/*
 * Holds a response that carries an ordered, repeatable list of RuleSuggestion entries (field 1),
 * plus any fields read from the wire that this type does not define, and converts it to and from
 * the protocol buffer wire format. Bytes come in through the static parseFrom overloads, which go
 * through the shared PARSER to the private stream constructor; writeTo and getSerializedSize write
 * the same data back out. The message exposes no setters: the nested Builder collects suggestions
 * either in a plain list or, after getRuleSuggestionsFieldBuilder is first called, in a
 * RepeatedFieldBuilderV3, and buildPartial hands the finished list to a new message. A bit in the
 * builder's bitField0_ records whether it owns a private mutable copy, so lists can be shared
 * between messages and builders until a write forces a copy.
 */
package com.garnolor.one.aicore.aimatching.proto;

import com.google.protobuf.AbstractMessageLite;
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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Protobuf type {@code garnolor.aicore.ai_matching.GetRuleSuggestionsResponse}
 */
public final class GetRuleSuggestionsResponse extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:garnolor.aicore.ai_matching.GetRuleSuggestionsResponse)
        GetRuleSuggestionsResponseOrBuilder {
private static final long serialVersionUID = 0L;
  // Use GetRuleSuggestionsResponse.newBuilder() to construct.
  private GetRuleSuggestionsResponse(GeneratedMessageV3.Builder<?> builder) {
    // Takes unknown fields and other base state from the builder; buildPartial assigns
    // ruleSuggestions_ right after this call.
    super(builder);
  }
  private GetRuleSuggestionsResponse() {
    // Starts with the shared empty list so getters never see null; used for DEFAULT_INSTANCE and
    // as the first step of the parsing constructor.
    ruleSuggestions_ = java.util.Collections.emptyList();
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    // Fresh empty instance for the GeneratedMessageV3 runtime; the parameter only selects this
    // overload.
    return new GetRuleSuggestionsResponse();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    // Holds fields read from the wire that this type does not define; writeTo writes them back and
    // equals and hashCode include them.
    return this.unknownFields;
  }
  /**
   * Reads one message until end of input or an end-group tag. Each field-1 record is appended in
   * arrival order, so field-1 records spread across the input are concatenated into one list.
   */
  private GetRuleSuggestionsResponse(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry is rejected before any bytes are consumed.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Bit 0 records whether ruleSuggestions_ has already been replaced by a private ArrayList
    // during this parse.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at end of input, which is the normal way the loop ends.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 10 is field number 1 shifted left by three, combined with wire type 2
          // (length-delimited): (1 << 3) | 2 = 10.
          case 10: {
            // The first entry swaps the shared empty list for a new ArrayList, because adding to
            // the empty list would throw.
            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
              ruleSuggestions_ = new java.util.ArrayList<RuleSuggestion>();
              mutable_bitField0_ |= 0x00000001;
            }
            // Each nested message is parsed with the same extension registry and appended, keeping
            // wire order.
            ruleSuggestions_.add(
                input.readMessage(RuleSuggestion.parser(), extensionRegistry));
            break;
          }
          default: {
            // Unrecognized tags are kept in unknownFields; a false return, given for an end-group
            // tag, stops the loop.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message so callers such as Builder.mergeFrom can recover what
      // was read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O failures are wrapped so this constructor only throws
      // InvalidProtocolBufferException, still carrying the partial message.
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so even a partial message holds a read-only list and
      // a built unknown-field set.
      if (((mutable_bitField0_ & 0x00000001) != 0)) {
        ruleSuggestions_ = java.util.Collections.unmodifiableList(ruleSuggestions_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  /**
   * Schema descriptor taken from AiMatchingOuterClass; hashCode also folds it in.
   */
  public static final Descriptors.Descriptor
      getDescriptor() {
    return AiMatchingOuterClass.internal_static_garnolor_aicore_ai_matching_GetRuleSuggestionsResponse_descriptor;
  }

  /**
   * Reflection table that maps descriptor fields to this class and its Builder; accessors are set
   * up on first use.
   */
  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return AiMatchingOuterClass.internal_static_garnolor_aicore_ai_matching_GetRuleSuggestionsResponse_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            GetRuleSuggestionsResponse.class, GetRuleSuggestionsResponse.Builder.class);
  }

  /**
   * Field number 1, the number written into each tag by writeTo and mixed into hashCode.
   */
  public static final int RULE_SUGGESTIONS_FIELD_NUMBER = 1;
  /**
   * Never null: either the shared empty list or a list made unmodifiable by the parsing
   * constructor or buildPartial.
   */
  private List<RuleSuggestion> ruleSuggestions_;
  /**
   * <code>repeated .garnolor.aicore.ai_matching.RuleSuggestion rule_suggestions = 1;</code>
   */
  @Override
  public List<RuleSuggestion> getRuleSuggestionsList() {
    // Returns the stored list itself; it is read-only, so callers cannot change the message
    // through it.
    return ruleSuggestions_;
  }
  /**
   * <code>repeated .garnolor.aicore.ai_matching.RuleSuggestion rule_suggestions = 1;</code>
   */
  @Override
  public List<? extends RuleSuggestionOrBuilder>
      getRuleSuggestionsOrBuilderList() {
    // Same list as getRuleSuggestionsList, typed for callers that accept either messages or
    // builders.
    return ruleSuggestions_;
  }
  /**
   * <code>repeated .garnolor.aicore.ai_matching.RuleSuggestion rule_suggestions = 1;</code>
   */
  @Override
  public int getRuleSuggestionsCount() {
    return ruleSuggestions_.size();
  }
  /**
   * <code>repeated .garnolor.aicore.ai_matching.RuleSuggestion rule_suggestions = 1;</code>
   */
  @Override
  public RuleSuggestion getRuleSuggestions(int index) {
    // Throws IndexOutOfBoundsException for an index outside 0 to count minus 1.
    return ruleSuggestions_.get(index);
  }
  /**
   * <code>repeated .garnolor.aicore.ai_matching.RuleSuggestion rule_suggestions = 1;</code>
   */
  @Override
  public RuleSuggestionOrBuilder getRuleSuggestionsOrBuilder(
      int index) {
    return ruleSuggestions_.get(index);
  }

  /**
   * Cache for isInitialized: -1 not yet checked, 0 false, 1 true.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // The type has no required fields, so the first call caches 1 and every call returns true.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Each suggestion is written as its own length-delimited field-1 record, in list order,
    // followed by the unknown fields unchanged.
    for (int i = 0; i < ruleSuggestions_.size(); i++) {
      output.writeMessage(1, ruleSuggestions_.get(i));
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // Any value other than -1 is an earlier result; the fields cannot change after construction,
    // so the cached size stays valid.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    for (int i = 0; i < ruleSuggestions_.size(); i++) {
      // Each record's size counts its tag, length prefix and body: a 5-byte suggestion costs 1 + 1
      // + 5 = 7 bytes.
      size += CodedOutputStream
        .computeMessageSize(1, ruleSuggestions_.get(i));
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
    // Objects of other types are handed to the GeneratedMessageV3 comparison.
    if (!(obj instanceof GetRuleSuggestionsResponse)) {
      return super.equals(obj);
    }
    GetRuleSuggestionsResponse other = (GetRuleSuggestionsResponse) obj;

    // Lists compare element by element in order, so the same suggestions in a different order make
    // the messages unequal.
    if (!getRuleSuggestionsList()
        .equals(other.getRuleSuggestionsList())) return false;
    // Unknown fields count too, so matching suggestions with different unrecognized data are
    // unequal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Zero means not yet computed, so a hash that happens to be zero is recomputed on each call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    // An empty list adds nothing, so an empty response hashes only its descriptor and unknown
    // fields.
    if (getRuleSuggestionsCount() > 0) {
      hash = (37 * hash) + RULE_SUGGESTIONS_FIELD_NUMBER;
      hash = (53 * hash) + getRuleSuggestionsList().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * The parseFrom overloads differ only in input type; each delegates to PARSER, which runs the
   * stream constructor.
   */
  public static GetRuleSuggestionsResponse parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static GetRuleSuggestionsResponse parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static GetRuleSuggestionsResponse parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static GetRuleSuggestionsResponse parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static GetRuleSuggestionsResponse parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static GetRuleSuggestionsResponse parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Stream variants report read failures as IOException rather than wrapping them.
   */
  public static GetRuleSuggestionsResponse parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static GetRuleSuggestionsResponse parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Reads a varint length prefix, then exactly that many bytes as one message, so several messages
   * can follow each other in one stream.
   */
  public static GetRuleSuggestionsResponse parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static GetRuleSuggestionsResponse parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static GetRuleSuggestionsResponse parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static GetRuleSuggestionsResponse parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  /**
   * New builders start from DEFAULT_INSTANCE, which toBuilder turns into an empty Builder.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Copies the prototype's suggestions and unknown fields into a fresh builder through mergeFrom.
   */
  public static Builder newBuilder(GetRuleSuggestionsResponse prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance holds nothing to copy, so it skips mergeFrom.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  /**
   * Builder attached to a parent builder, which its changes are reported to through onChanged.
   */
  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code garnolor.aicore.ai_matching.GetRuleSuggestionsResponse}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:garnolor.aicore.ai_matching.GetRuleSuggestionsResponse)
      GetRuleSuggestionsResponseOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return AiMatchingOuterClass.internal_static_garnolor_aicore_ai_matching_GetRuleSuggestionsResponse_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return AiMatchingOuterClass.internal_static_garnolor_aicore_ai_matching_GetRuleSuggestionsResponse_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              GetRuleSuggestionsResponse.class, GetRuleSuggestionsResponse.Builder.class);
    }

    // Construct using com.garnolor.one.aicore.aimatching.proto.GetRuleSuggestionsResponse.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      // When the runtime asks for field builders up front, switch to RepeatedFieldBuilderV3 mode
      // at once.
      if (GetRuleSuggestionsResponse.alwaysUseFieldBuilders) {
        getRuleSuggestionsFieldBuilder();
      }
    }
    @Override
    public Builder clear() {
      super.clear();
      // In list mode clearing restores the shared empty list and drops ownership; in field-builder
      // mode the field builder empties itself.
      if (ruleSuggestionsBuilder_ == null) {
        ruleSuggestions_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        ruleSuggestionsBuilder_.clear();
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return AiMatchingOuterClass.internal_static_garnolor_aicore_ai_matching_GetRuleSuggestionsResponse_descriptor;
    }

    @Override
    public GetRuleSuggestionsResponse getDefaultInstanceForType() {
      return GetRuleSuggestionsResponse.getDefaultInstance();
    }

    @Override
    public GetRuleSuggestionsResponse build() {
      GetRuleSuggestionsResponse result = buildPartial();
      // isInitialized always returns true for this type, so build returns the same result as
      // buildPartial.
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * The built message shares the builder's list: it is first wrapped read-only and bit 0
     * cleared, so a later edit on this builder copies instead of changing the built message.
     */
    @Override
    public GetRuleSuggestionsResponse buildPartial() {
      GetRuleSuggestionsResponse result = new GetRuleSuggestionsResponse(this);
      int from_bitField0_ = bitField0_;
      if (ruleSuggestionsBuilder_ == null) {
        if (((bitField0_ & 0x00000001) != 0)) {
          ruleSuggestions_ = java.util.Collections.unmodifiableList(ruleSuggestions_);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.ruleSuggestions_ = ruleSuggestions_;
      } else {
        // In field-builder mode the field builder produces the list of built suggestions.
        result.ruleSuggestions_ = ruleSuggestionsBuilder_.build();
      }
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
    /**
     * Messages of this type take the field-aware path below; any other Message goes to the
     * reflective base merge.
     */
    @Override
    public Builder mergeFrom(Message other) {
      if (other instanceof GetRuleSuggestionsResponse) {
        return mergeFrom((GetRuleSuggestionsResponse)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(GetRuleSuggestionsResponse other) {
      // Merging the default instance changes nothing, so it returns early.
      if (other == GetRuleSuggestionsResponse.getDefaultInstance()) return this;
      if (ruleSuggestionsBuilder_ == null) {
        if (!other.ruleSuggestions_.isEmpty()) {
          // An empty list adopts the other message's list without copying, and clearing bit 0
          // marks it shared; merging [a, b] into an empty builder leaves ruleSuggestions_ pointing
          // at the other's list.
          if (ruleSuggestions_.isEmpty()) {
            ruleSuggestions_ = other.ruleSuggestions_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            // Otherwise entries are appended after the existing ones: merging [c] into [a, b]
            // gives [a, b, c].
            ensureRuleSuggestionsIsMutable();
            ruleSuggestions_.addAll(other.ruleSuggestions_);
          }
          onChanged();
        }
      } else {
        if (!other.ruleSuggestions_.isEmpty()) {
          // An empty field builder is discarded and the other's list adopted in list mode; the
          // field builder is recreated only if the runtime requires field builders.
          if (ruleSuggestionsBuilder_.isEmpty()) {
            ruleSuggestionsBuilder_.dispose();
            ruleSuggestionsBuilder_ = null;
            ruleSuggestions_ = other.ruleSuggestions_;
            bitField0_ = (bitField0_ & ~0x00000001);
            ruleSuggestionsBuilder_ =
              GetRuleSuggestionsResponse.alwaysUseFieldBuilders ?
                 getRuleSuggestionsFieldBuilder() : null;
          } else {
            // A non-empty field builder appends the other message's entries after its own.
            ruleSuggestionsBuilder_.addAllMessages(other.ruleSuggestions_);
          }
        }
      }
      // Unknown fields from the other message are combined with this builder's.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    /**
     * The type has no required fields, so a builder is always complete.
     */
    @Override
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Parses a whole message from the stream, then merges it into this builder.
     */
    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      GetRuleSuggestionsResponse parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error the partly read message is still merged by the finally block, and the
        // underlying IOException, if any, is rethrown.
        parsedMessage = (GetRuleSuggestionsResponse) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Bit 0 set means ruleSuggestions_ is an ArrayList this builder owns and may change; clear
     * means it may be shared with another message or a built result and must be copied before any
     * write.
     */
    private int bitField0_;

    /**
     * Used only while ruleSuggestionsBuilder_ is null; set to null once the field builder takes
     * over.
     */
    private List<RuleSuggestion> ruleSuggestions_ =
      java.util.Collections.emptyList();
    private void ensureRuleSuggestionsIsMutable() {
      if (!((bitField0_ & 0x00000001) != 0)) {
        // Copy-on-write: after mergeFrom adopts another message's 3-entry list, the first add
        // copies those 3 into a new ArrayList and then appends, leaving the other message
        // untouched.
        ruleSuggestions_ = new java.util.ArrayList<RuleSuggestion>(ruleSuggestions_);
        bitField0_ |= 0x00000001;
       }
    }

    /**
     * Created on demand by getRuleSuggestionsFieldBuilder; once non-null every accessor below uses
     * it instead of ruleSuggestions_.
     */
    private RepeatedFieldBuilderV3<
        RuleSuggestion, RuleSuggestion.Builder, RuleSuggestionOrBuilder> ruleSuggestionsBuilder_;

    /**
     * <code>repeated .garnolor.aicore.ai_matching.RuleSuggestion rule_suggestions = 1;</code>
     */
    @Override
    public List<RuleSuggestion> getRuleSuggestionsList() {
      // List mode returns a read-only view of the current list; field-builder mode returns the
      // field builder's message list.
      if (ruleSuggestionsBuilder_ == null) {
        return java.util.Collections.unmodifiableList(ruleSuggestions_);
      } else {
        return ruleSuggestionsBuilder_.getMessageList();
      }
    }
    /**
     * <code>repeated .garnolor.aicore.ai_matching.RuleSuggestion rule_suggestions = 1;</code>
     */
    @Override
    public int getRuleSuggestionsCount() {
      if (ruleSuggestionsBuilder_ == null) {
        return ruleSuggestions_.size();
      } else {
        return ruleSuggestionsBuilder_.getCount();
      }
    }
    /**
     * <code>repeated .garnolor.aicore.ai_matching.RuleSuggestion rule_suggestions = 1;</code>
     */
    @Override
    public RuleSuggestion getRuleSuggestions(int index) {
      if (ruleSuggestionsBuilder_ == null) {
        return ruleSuggestions_.get(index);
      } else {
        return ruleSuggestionsBuilder_.getMessage(index);
      }
    }
    /**
     * <code>repeated .garnolor.aicore.ai_matching.RuleSuggestion rule_suggestions = 1;</code>
     */
    public Builder setRuleSuggestions(
        int index, RuleSuggestion value) {
      if (ruleSuggestionsBuilder_ == null) {
        // Null is rejected before the list is copied or changed.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureRuleSuggestionsIsMutable();
        ruleSuggestions_.set(index, value);
        onChanged();
      } else {
        ruleSuggestionsBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.aicore.ai_matching.RuleSuggestion rule_suggestions = 1;</code>
     */
    public Builder setRuleSuggestions(
        int index, RuleSuggestion.Builder builderForValue) {
      if (ruleSuggestionsBuilder_ == null) {
        ensureRuleSuggestionsIsMutable();
        // builderForValue is built at call time, so later changes to that builder do not reach
        // this list.
        ruleSuggestions_.set(index, builderForValue.build());
        onChanged();
      } else {
        ruleSuggestionsBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.aicore.ai_matching.RuleSuggestion rule_suggestions = 1;</code>
     */
    public Builder addRuleSuggestions(RuleSuggestion value) {
      // Appends to the end; in list mode a shared list is copied first, and onChanged reports the
      // change to any parent builder.
      if (ruleSuggestionsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureRuleSuggestionsIsMutable();
        ruleSuggestions_.add(value);
        onChanged();
      } else {
        ruleSuggestionsBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.aicore.ai_matching.RuleSuggestion rule_suggestions = 1;</code>
     */
    public Builder addRuleSuggestions(
        int index, RuleSuggestion value) {
      // Inserts at index and shifts later entries; an index equal to the count appends.
      if (ruleSuggestionsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureRuleSuggestionsIsMutable();
        ruleSuggestions_.add(index, value);
        onChanged();
      } else {
        ruleSuggestionsBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.aicore.ai_matching.RuleSuggestion rule_suggestions = 1;</code>
     */
    public Builder addRuleSuggestions(
        RuleSuggestion.Builder builderForValue) {
      if (ruleSuggestionsBuilder_ == null) {
        ensureRuleSuggestionsIsMutable();
        ruleSuggestions_.add(builderForValue.build());
        onChanged();
      } else {
        ruleSuggestionsBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.aicore.ai_matching.RuleSuggestion rule_suggestions = 1;</code>
     */
    public Builder addRuleSuggestions(
        int index, RuleSuggestion.Builder builderForValue) {
      if (ruleSuggestionsBuilder_ == null) {
        ensureRuleSuggestionsIsMutable();
        ruleSuggestions_.add(index, builderForValue.build());
        onChanged();
      } else {
        ruleSuggestionsBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.aicore.ai_matching.RuleSuggestion rule_suggestions = 1;</code>
     */
    public Builder addAllRuleSuggestions(
        Iterable<? extends RuleSuggestion> values) {
      if (ruleSuggestionsBuilder_ == null) {
        ensureRuleSuggestionsIsMutable();
        // AbstractMessageLite.Builder.addAll appends each element of values, in iteration order,
        // to the now-owned list.
        AbstractMessageLite.Builder.addAll(
            values, ruleSuggestions_);
        onChanged();
      } else {
        ruleSuggestionsBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.aicore.ai_matching.RuleSuggestion rule_suggestions = 1;</code>
     */
    public Builder clearRuleSuggestions() {
      // Resets to the shared empty list instead of clearing in place, because the current list may
      // be shared with a built message.
      if (ruleSuggestionsBuilder_ == null) {
        ruleSuggestions_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
      } else {
        ruleSuggestionsBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.aicore.ai_matching.RuleSuggestion rule_suggestions = 1;</code>
     */
    public Builder removeRuleSuggestions(int index) {
      // A shared list is copied before removal; an out-of-range index throws
      // IndexOutOfBoundsException.
      if (ruleSuggestionsBuilder_ == null) {
        ensureRuleSuggestionsIsMutable();
        ruleSuggestions_.remove(index);
        onChanged();
      } else {
        ruleSuggestionsBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.aicore.ai_matching.RuleSuggestion rule_suggestions = 1;</code>
     */
    public RuleSuggestion.Builder getRuleSuggestionsBuilder(
        int index) {
      // Asking for a nested builder always switches the field to field-builder mode.
      return getRuleSuggestionsFieldBuilder().getBuilder(index);
    }
    /**
     * <code>repeated .garnolor.aicore.ai_matching.RuleSuggestion rule_suggestions = 1;</code>
     */
    @Override
    public RuleSuggestionOrBuilder getRuleSuggestionsOrBuilder(
        int index) {
      if (ruleSuggestionsBuilder_ == null) {
        return ruleSuggestions_.get(index);
      } else {
        return ruleSuggestionsBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <code>repeated .garnolor.aicore.ai_matching.RuleSuggestion rule_suggestions = 1;</code>
     */
    @Override
    public List<? extends RuleSuggestionOrBuilder>
         getRuleSuggestionsOrBuilderList() {
      // Mirrors getRuleSuggestionsList, but in field-builder mode entries may be live builders
      // rather than built messages.
      if (ruleSuggestionsBuilder_ != null) {
        return ruleSuggestionsBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(ruleSuggestions_);
      }
    }
    /**
     * <code>repeated .garnolor.aicore.ai_matching.RuleSuggestion rule_suggestions = 1;</code>
     */
    public RuleSuggestion.Builder addRuleSuggestionsBuilder() {
      // Appends a new RuleSuggestion builder seeded from the default instance and returns it for
      // editing in place.
      return getRuleSuggestionsFieldBuilder().addBuilder(
          RuleSuggestion.getDefaultInstance());
    }
    /**
     * <code>repeated .garnolor.aicore.ai_matching.RuleSuggestion rule_suggestions = 1;</code>
     */
    public RuleSuggestion.Builder addRuleSuggestionsBuilder(
        int index) {
      return getRuleSuggestionsFieldBuilder().addBuilder(
          index, RuleSuggestion.getDefaultInstance());
    }
    /**
     * <code>repeated .garnolor.aicore.ai_matching.RuleSuggestion rule_suggestions = 1;</code>
     */
    public List<RuleSuggestion.Builder>
         getRuleSuggestionsBuilderList() {
      return getRuleSuggestionsFieldBuilder().getBuilderList();
    }
    /**
     * On the first call the current list and its ownership bit are handed to
     * RepeatedFieldBuilderV3, along with this builder's parent for change reports; later calls
     * return the same field builder.
     */
    private RepeatedFieldBuilderV3<
        RuleSuggestion, RuleSuggestion.Builder, RuleSuggestionOrBuilder>
        getRuleSuggestionsFieldBuilder() {
      if (ruleSuggestionsBuilder_ == null) {
        ruleSuggestionsBuilder_ = new RepeatedFieldBuilderV3<
            RuleSuggestion, RuleSuggestion.Builder, RuleSuggestionOrBuilder>(
                ruleSuggestions_,
                ((bitField0_ & 0x00000001) != 0),
                getParentForChildren(),
                isClean());
        // The plain list is dropped because from here on the field builder holds the entries, and
        // every accessor checks ruleSuggestionsBuilder_ first.
        ruleSuggestions_ = null;
      }
      return ruleSuggestionsBuilder_;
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


    // @@protoc_insertion_point(builder_scope:garnolor.aicore.ai_matching.GetRuleSuggestionsResponse)
  }

  // @@protoc_insertion_point(class_scope:garnolor.aicore.ai_matching.GetRuleSuggestionsResponse)
  private static final GetRuleSuggestionsResponse DEFAULT_INSTANCE;
  static {
    // Shared empty message returned by getDefaultInstance and used as the start point for
    // newBuilder.
    DEFAULT_INSTANCE = new GetRuleSuggestionsResponse();
  }

  public static GetRuleSuggestionsResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Single shared parser; parsePartialFrom builds a message through the stream constructor, and
   * AbstractParser supplies the other parse entry points on top of it.
   */
  private static final Parser<GetRuleSuggestionsResponse>
      PARSER = new AbstractParser<GetRuleSuggestionsResponse>() {
    @Override
    public GetRuleSuggestionsResponse parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return new GetRuleSuggestionsResponse(input, extensionRegistry);
    }
  };

  public static Parser<GetRuleSuggestionsResponse> parser() {
    return PARSER;
  }

  /**
   * Returns the same PARSER instance as the static parser method.
   */
  @Override
  public Parser<GetRuleSuggestionsResponse> getParserForType() {
    return PARSER;
  }

  @Override
  public GetRuleSuggestionsResponse getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}

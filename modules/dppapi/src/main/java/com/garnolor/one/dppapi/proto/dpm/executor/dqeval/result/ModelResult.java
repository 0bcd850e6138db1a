/*
 * Holds one result record as an immutable protobuf message: a string id, three repeated lists of
 * DqAggResult, DqCheckResult and FilterCombination entries, and any unknown fields read from the
 * wire. Bytes come in through the static parseFrom family, all of which go through PARSER and the
 * private stream constructor. They go out through writeTo, whose byte count getSerializedSize
 * computes once and caches. New values are assembled in the nested Builder, which keeps each list
 * either as a plain list guarded by an ownership bit in bitField0_ or, once a nested builder is
 * requested, inside a RepeatedFieldBuilderV3. Lists are shared between messages and builders
 * without copying, so the builder copies a list before it changes one it does not own.
 */
package com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result;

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
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Protobuf type {@code garnolor.dppapi.dpm.executor.dqeval.result.ModelResult}
 */
public final  class ModelResult extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:garnolor.dppapi.dpm.executor.dqeval.result.ModelResult)
        ModelResultOrBuilder {
private static final long serialVersionUID = 0L;
    // Use ModelResult.newBuilder() to construct.
  private ModelResult(GeneratedMessageV3.Builder<?> builder) {
    // Private, and called only from Builder.buildPartial, which assigns the id and the three lists
    // straight into the new instance right after this call returns; the builder's unknown fields
    // reach the message through the superclass constructor.
    super(builder);
  }
  /**
   * Default state used by DEFAULT_INSTANCE, newInstance and the parsing constructor: an empty id
   * and shared immutable empty lists, so no getter ever returns null and a field missing from the
   * input reads as empty.
   */
  private ModelResult() {
    id_ = "";
    aggResults_ = java.util.Collections.emptyList();
    ruleResults_ = java.util.Collections.emptyList();
    filterCombinations_ = java.util.Collections.emptyList();
  }

  /**
   * Reflection hook of the message base class; it returns a fresh default-valued message rather
   * than DEFAULT_INSTANCE itself.
   */
  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new ModelResult();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads fields tag by tag until the input ends, then freezes the lists and the unknown fields;
   * PARSER.parsePartialFrom is its only caller, so every parseFrom overload ends up here.
   */
  private ModelResult(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Starting from the defaults means any field absent from the input stays an empty string or
    // empty list instead of null.
    this();
    // The registry is checked before any byte is read, so a null registry fails at once with no
    // partial message attached.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Bits 0x1, 0x2 and 0x4 record whether aggResults_, ruleResults_ and filterCombinations_ have
    // been replaced by this parse's own ArrayList; the first element of each field allocates that
    // list and later elements append to it.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // Each tag packs the field number and wire type as (number << 3) | type, so field 1 sent
        // as a length-delimited value reads as (1 << 3) | 2 = 10, field 2 as 18, field 3 as 26 and
        // field 4 as 34; readTag returns 0 at the end of input, which ends the loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Any tag not matched below, including a known field number sent with a different wire
            // type, is kept in unknownFields so writeTo can emit it again; a false return from
            // parseUnknownField stops the loop.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            // readStringRequireUtf8 rejects bytes that are not valid UTF-8 with an
            // InvalidProtocolBufferException; if field 1 appears more than once, the last value
            // read wins.
            String s = input.readStringRequireUtf8();

            id_ = s;
            break;
          }
          case 18: {
            // Lazily swaps the shared empty list for a private ArrayList on the first element; for
            // example, three field-2 records in a row allocate once and then append, giving a list
            // of size 3.
            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
              aggResults_ = new ArrayList<DqAggResult>();
              mutable_bitField0_ |= 0x00000001;
            }
            aggResults_.add(
                    input.readMessage(DqAggResult.parser(), extensionRegistry));
            break;
          }
          case 26: {
            if (!((mutable_bitField0_ & 0x00000002) != 0)) {
              ruleResults_ = new ArrayList<DqCheckResult>();
              mutable_bitField0_ |= 0x00000002;
            }
            ruleResults_.add(
                    input.readMessage(DqCheckResult.parser(), extensionRegistry));
            break;
          }
          case 34: {
            if (!((mutable_bitField0_ & 0x00000004) != 0)) {
              filterCombinations_ = new ArrayList<FilterCombination>();
              mutable_bitField0_ |= 0x00000004;
            }
            filterCombinations_.add(
                    input.readMessage(FilterCombination.parser(), extensionRegistry));
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message travels with the exception, so
      // Builder.mergeFrom(CodedInputStream, ...) can still merge whatever was read before the
      // failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Other I/O failures are wrapped so that callers of this constructor only have to handle
      // InvalidProtocolBufferException, again carrying the partial message.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so even the message attached to an exception holds
      // unmodifiable lists and a built unknown-field set; lists whose bit stayed clear are still
      // the shared empty lists from this().
      if (((mutable_bitField0_ & 0x00000001) != 0)) {
        aggResults_ = java.util.Collections.unmodifiableList(aggResults_);
      }
      if (((mutable_bitField0_ & 0x00000002) != 0)) {
        ruleResults_ = java.util.Collections.unmodifiableList(ruleResults_);
      }
      if (((mutable_bitField0_ & 0x00000004) != 0)) {
        filterCombinations_ = java.util.Collections.unmodifiableList(filterCombinations_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return DqEvalResultOuterClass.internal_static_garnolor_dppapi_dpm_executor_dqeval_result_ModelResult_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return DqEvalResultOuterClass.internal_static_garnolor_dppapi_dpm_executor_dqeval_result_ModelResult_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            ModelResult.class, ModelResult.Builder.class);
  }

  public static final int ID_FIELD_NUMBER = 1;
  /**
   * Holds either a String or its UTF-8 ByteString; each getter swaps in the form it was last asked
   * for, and volatile makes that swap visible to other threads reading the same message.
   */
  private volatile Object id_;
  /**
   * <code>string id = 1;</code>
   */
  public String getId() {
    // After parsing, id_ is already a String because the constructor stores the decoded text, so
    // the ByteString branch only runs for messages whose builder got the id through setIdBytes;
    // the decoded String is cached so later calls skip decoding.
    Object ref = id_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      id_ = s;
      return s;
    }
  }
  /**
   * <code>string id = 1;</code>
   */
  public ByteString
      getIdBytes() {
    // Encodes and caches the bytes, so writeTo and getSerializedSize, which both call this first,
    // encode the id only once per message.
    Object ref = id_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      id_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int AGGRESULTS_FIELD_NUMBER = 2;
  /**
   * Never mutated after construction: it is the shared empty list, the list the parser wrapped, or
   * the list buildPartial handed over, and the list getters return it directly.
   */
  private List<DqAggResult> aggResults_;
  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqAggResult aggResults = 2;</code>
   */
  public List<DqAggResult> getAggResultsList() {
    return aggResults_;
  }
  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqAggResult aggResults = 2;</code>
   */
  public List<? extends DqAggResultOrBuilder>
      getAggResultsOrBuilderList() {
    // Returns the very same list object as getAggResultsList, only typed through the read-only
    // interface.
    return aggResults_;
  }
  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqAggResult aggResults = 2;</code>
   */
  public int getAggResultsCount() {
    return aggResults_.size();
  }
  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqAggResult aggResults = 2;</code>
   */
  public DqAggResult getAggResults(int index) {
    // The index must lie in 0 to getAggResultsCount() - 1; the list throws
    // IndexOutOfBoundsException otherwise.
    return aggResults_.get(index);
  }
  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqAggResult aggResults = 2;</code>
   */
  public DqAggResultOrBuilder getAggResultsOrBuilder(
      int index) {
    return aggResults_.get(index);
  }

  public static final int RULERESULTS_FIELD_NUMBER = 3;
  /**
   * Same ownership rule as aggResults_: fixed once the message is built.
   */
  private List<DqCheckResult> ruleResults_;
  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 3;</code>
   */
  public List<DqCheckResult> getRuleResultsList() {
    return ruleResults_;
  }
  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 3;</code>
   */
  public List<? extends DqCheckResultOrBuilder>
      getRuleResultsOrBuilderList() {
    return ruleResults_;
  }
  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 3;</code>
   */
  public int getRuleResultsCount() {
    return ruleResults_.size();
  }
  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 3;</code>
   */
  public DqCheckResult getRuleResults(int index) {
    return ruleResults_.get(index);
  }
  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 3;</code>
   */
  public DqCheckResultOrBuilder getRuleResultsOrBuilder(
      int index) {
    return ruleResults_.get(index);
  }

  public static final int FILTERCOMBINATIONS_FIELD_NUMBER = 4;
  /**
   * Same ownership rule as aggResults_: fixed once the message is built.
   */
  private List<FilterCombination> filterCombinations_;
  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.FilterCombination filterCombinations = 4;</code>
   */
  public List<FilterCombination> getFilterCombinationsList() {
    return filterCombinations_;
  }
  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.FilterCombination filterCombinations = 4;</code>
   */
  public List<? extends FilterCombinationOrBuilder>
      getFilterCombinationsOrBuilderList() {
    return filterCombinations_;
  }
  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.FilterCombination filterCombinations = 4;</code>
   */
  public int getFilterCombinationsCount() {
    return filterCombinations_.size();
  }
  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.FilterCombination filterCombinations = 4;</code>
   */
  public FilterCombination getFilterCombinations(int index) {
    return filterCombinations_.get(index);
  }
  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.FilterCombination filterCombinations = 4;</code>
   */
  public FilterCombinationOrBuilder getFilterCombinationsOrBuilder(
      int index) {
    return filterCombinations_.get(index);
  }

  /**
   * -1 means not checked yet, 1 true and 0 false; this message checks no required fields, so the
   * first call stores 1 and every call returns true.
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
    // Writes fields in ascending number order; an empty id is left out entirely, so a default
    // message with no unknown fields writes zero bytes.
    if (!getIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, id_);
    }
    // Each list element becomes its own length-delimited record tagged with the field number, in
    // list order, so parsing the output rebuilds the lists in the same order.
    for (int i = 0; i < aggResults_.size(); i++) {
      output.writeMessage(2, aggResults_.get(i));
    }
    for (int i = 0; i < ruleResults_.size(); i++) {
      output.writeMessage(3, ruleResults_.get(i));
    }
    for (int i = 0; i < filterCombinations_.size(); i++) {
      output.writeMessage(4, filterCombinations_.get(i));
    }
    // Unknown fields go last, after all known fields, so anything the parser could not match is
    // passed on unchanged.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 means not yet computed; caching is sound because the message cannot change after
    // construction.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Mirrors writeTo exactly; for example, id "ab" costs 1 tag byte + 1 length byte + 2 content
    // bytes = 4 bytes.
    if (!getIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, id_);
    }
    for (int i = 0; i < aggResults_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(2, aggResults_.get(i));
    }
    for (int i = 0; i < ruleResults_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(3, ruleResults_.get(i));
    }
    for (int i = 0; i < filterCombinations_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(4, filterCombinations_.get(i));
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    // Compares the id text, each list element by element in order, and the unknown fields; two
    // messages holding the same entries in a different order are not equal.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof ModelResult)) {
      // Objects of other types are left to the base class comparison instead of returning false
      // here.
      return super.equals(obj);
    }
    ModelResult other = (ModelResult) obj;

    if (!getId()
        .equals(other.getId())) return false;
    if (!getAggResultsList()
        .equals(other.getAggResultsList())) return false;
    if (!getRuleResultsList()
        .equals(other.getRuleResultsList())) return false;
    if (!getFilterCombinationsList()
        .equals(other.getFilterCombinationsList())) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // A stored value of 0 counts as not yet computed, so the hash is recomputed on each call only
    // in the case where it works out to exactly 0.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Folds in the descriptor, then each field's number and value with fixed multipliers; the id
    // is always included, while a list contributes only when it has at least one entry.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + ID_FIELD_NUMBER;
    hash = (53 * hash) + getId().hashCode();
    if (getAggResultsCount() > 0) {
      hash = (37 * hash) + AGGRESULTS_FIELD_NUMBER;
      hash = (53 * hash) + getAggResultsList().hashCode();
    }
    if (getRuleResultsCount() > 0) {
      hash = (37 * hash) + RULERESULTS_FIELD_NUMBER;
      hash = (53 * hash) + getRuleResultsList().hashCode();
    }
    if (getFilterCombinationsCount() > 0) {
      hash = (37 * hash) + FILTERCOMBINATIONS_FIELD_NUMBER;
      hash = (53 * hash) + getFilterCombinationsList().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every parseFrom overload hands its input to PARSER, which ends in the stream constructor
   * above, so all of them apply the same UTF-8 and tag rules.
   */
  public static ModelResult parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ModelResult parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ModelResult parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ModelResult parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ModelResult parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ModelResult parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * The stream variants declare IOException so that failures of the underlying stream reach the
   * caller as such rather than wrapped.
   */
  public static ModelResult parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ModelResult parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and then exactly that many bytes, so several messages
   * written one after another with their lengths can be read in turn from one stream.
   */
  public static ModelResult parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static ModelResult parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static ModelResult parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ModelResult parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  /**
   * Starts from DEFAULT_INSTANCE, whose toBuilder returns an empty Builder without any merge step.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Copies the prototype's non-empty fields into a fresh builder; its lists are shared, not
   * copied, until the builder first changes them.
   */
  public static Builder newBuilder(ModelResult prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so it skips mergeFrom; any other message is merged
    // into a new empty builder.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  /**
   * Used when this message is built inside a parent builder, which then hears of changes through
   * onChanged.
   */
  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code garnolor.dppapi.dpm.executor.dqeval.result.ModelResult}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:garnolor.dppapi.dpm.executor.dqeval.result.ModelResult)
      ModelResultOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return DqEvalResultOuterClass.internal_static_garnolor_dppapi_dpm_executor_dqeval_result_ModelResult_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return DqEvalResultOuterClass.internal_static_garnolor_dppapi_dpm_executor_dqeval_result_ModelResult_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ModelResult.class, Builder.class);
    }

    // Construct using com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.ModelResult.newBuilder()
    private Builder() {
      // Only the flag check in maybeForceBuilderInitialization runs here; the three lists start as
      // the shared empty lists from their field initializers.
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    /**
     * When the base-class flag alwaysUseFieldBuilders is set, all three field builders are created
     * up front, so every list accessor takes the RepeatedFieldBuilderV3 branch from the start.
     */
    private void maybeForceBuilderInitialization() {
      if (ModelResult.alwaysUseFieldBuilders) {
        getAggResultsFieldBuilder();
        getRuleResultsFieldBuilder();
        getFilterCombinationsFieldBuilder();
      }
    }
    /**
     * Resets the id and all three lists; a list that has moved into its field builder is cleared
     * there, because the plain list field is null in that mode.
     */
    @Override
    public Builder clear() {
      super.clear();
      id_ = "";

      if (aggResultsBuilder_ == null) {
        aggResults_ = java.util.Collections.emptyList();
        // Clearing the ownership bit marks the shared empty list as not ours, so the next add
        // copies it into a fresh ArrayList instead of mutating the shared constant.
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        aggResultsBuilder_.clear();
      }
      if (ruleResultsBuilder_ == null) {
        ruleResults_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
      } else {
        ruleResultsBuilder_.clear();
      }
      if (filterCombinationsBuilder_ == null) {
        filterCombinations_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
      } else {
        filterCombinationsBuilder_.clear();
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return DqEvalResultOuterClass.internal_static_garnolor_dppapi_dpm_executor_dqeval_result_ModelResult_descriptor;
    }

    @Override
    public ModelResult getDefaultInstanceForType() {
      return ModelResult.getDefaultInstance();
    }

    @Override
    public ModelResult build() {
      // Message isInitialized always returns true here, so build throws nothing beyond what
      // buildPartial does and both give the same result.
      ModelResult result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public ModelResult buildPartial() {
      // The new message receives the builder's current lists rather than copies, which is why each
      // branch below first makes the list read-only.
      ModelResult result = new ModelResult(this);
      int from_bitField0_ = bitField0_;
      result.id_ = id_;
      if (aggResultsBuilder_ == null) {
        // Wrapping the builder's ArrayList as unmodifiable and clearing its bit lets message and
        // builder share one read-only list; a later add copies first. Example: after two adds,
        // build() shares the 2-element list, and a third add copies it into a new 3-element
        // ArrayList while the built message keeps 2.
        if (((bitField0_ & 0x00000001) != 0)) {
          aggResults_ = java.util.Collections.unmodifiableList(aggResults_);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.aggResults_ = aggResults_;
      } else {
        // In field-builder mode the field builder produces the list of built entries itself.
        result.aggResults_ = aggResultsBuilder_.build();
      }
      if (ruleResultsBuilder_ == null) {
        if (((bitField0_ & 0x00000002) != 0)) {
          ruleResults_ = java.util.Collections.unmodifiableList(ruleResults_);
          bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.ruleResults_ = ruleResults_;
      } else {
        result.ruleResults_ = ruleResultsBuilder_.build();
      }
      if (filterCombinationsBuilder_ == null) {
        if (((bitField0_ & 0x00000004) != 0)) {
          filterCombinations_ = java.util.Collections.unmodifiableList(filterCombinations_);
          bitField0_ = (bitField0_ & ~0x00000004);
        }
        result.filterCombinations_ = filterCombinations_;
      } else {
        result.filterCombinations_ = filterCombinationsBuilder_.build();
      }
      onBuilt();
      return result;
    }

    /**
     * These overrides only narrow the return type to Builder for chaining; the work is done by the
     * base class.
     */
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
      // Messages of this same type take the field-by-field merge below; any other message goes to
      // the base-class merge.
      if (other instanceof ModelResult) {
        return mergeFrom((ModelResult)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(ModelResult other) {
      // Merging the default instance would change nothing, so it returns at once without calling
      // onChanged.
      if (other == ModelResult.getDefaultInstance()) return this;
      // A non-empty id overwrites this builder's id and an empty one leaves it alone; id_ is taken
      // in whichever String or ByteString form the other message holds.
      if (!other.getId().isEmpty()) {
        id_ = other.id_;
        onChanged();
      }
      // Lists are appended, never replaced. Without a field builder, an empty list here simply
      // adopts the other message's unmodifiable list and marks it unowned; otherwise it is made
      // mutable and the other entries are added after the existing ones, so [a] merged with [b, c]
      // gives [a, b, c].
      if (aggResultsBuilder_ == null) {
        if (!other.aggResults_.isEmpty()) {
          if (aggResults_.isEmpty()) {
            aggResults_ = other.aggResults_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            ensureAggResultsIsMutable();
            aggResults_.addAll(other.aggResults_);
          }
          onChanged();
        }
      } else {
        if (!other.aggResults_.isEmpty()) {
          // An empty field builder is discarded and the other list adopted the same way, avoiding
          // an element-by-element copy; the field builder is recreated only when
          // alwaysUseFieldBuilders demands it.
          if (aggResultsBuilder_.isEmpty()) {
            aggResultsBuilder_.dispose();
            aggResultsBuilder_ = null;
            aggResults_ = other.aggResults_;
            bitField0_ = (bitField0_ & ~0x00000001);
            aggResultsBuilder_ = 
              ModelResult.alwaysUseFieldBuilders ?
                 getAggResultsFieldBuilder() : null;
          } else {
            aggResultsBuilder_.addAllMessages(other.aggResults_);
          }
        }
      }
      // Same append-or-adopt rule for ruleResults, using ownership bit 0x2.
      if (ruleResultsBuilder_ == null) {
        if (!other.ruleResults_.isEmpty()) {
          if (ruleResults_.isEmpty()) {
            ruleResults_ = other.ruleResults_;
            bitField0_ = (bitField0_ & ~0x00000002);
          } else {
            ensureRuleResultsIsMutable();
            ruleResults_.addAll(other.ruleResults_);
          }
          onChanged();
        }
      } else {
        if (!other.ruleResults_.isEmpty()) {
          if (ruleResultsBuilder_.isEmpty()) {
            ruleResultsBuilder_.dispose();
            ruleResultsBuilder_ = null;
            ruleResults_ = other.ruleResults_;
            bitField0_ = (bitField0_ & ~0x00000002);
            ruleResultsBuilder_ = 
              ModelResult.alwaysUseFieldBuilders ?
                 getRuleResultsFieldBuilder() : null;
          } else {
            ruleResultsBuilder_.addAllMessages(other.ruleResults_);
          }
        }
      }
      // Same append-or-adopt rule for filterCombinations, using ownership bit 0x4.
      if (filterCombinationsBuilder_ == null) {
        if (!other.filterCombinations_.isEmpty()) {
          if (filterCombinations_.isEmpty()) {
            filterCombinations_ = other.filterCombinations_;
            bitField0_ = (bitField0_ & ~0x00000004);
          } else {
            ensureFilterCombinationsIsMutable();
            filterCombinations_.addAll(other.filterCombinations_);
          }
          onChanged();
        }
      } else {
        if (!other.filterCombinations_.isEmpty()) {
          if (filterCombinationsBuilder_.isEmpty()) {
            filterCombinationsBuilder_.dispose();
            filterCombinationsBuilder_ = null;
            filterCombinations_ = other.filterCombinations_;
            bitField0_ = (bitField0_ & ~0x00000004);
            filterCombinationsBuilder_ = 
              ModelResult.alwaysUseFieldBuilders ?
                 getFilterCombinationsFieldBuilder() : null;
          } else {
            filterCombinationsBuilder_.addAllMessages(other.filterCombinations_);
          }
        }
      }
      // Unknown fields from the other message are merged into this builder's set, so they survive
      // into the next build.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Parses a complete message first and merges it afterwards; on a parse error, the partial
     * message carried by the exception is still merged in the finally block before the error is
     * rethrown, and unwrapIOException rethrows the underlying IOException when the failure came
     * from the stream.
     */
    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      ModelResult parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (ModelResult) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Bits 0x1, 0x2 and 0x4 mean the matching list field is this builder's own mutable ArrayList;
     * when a bit is clear the list may be a shared empty constant, another message's list or one
     * already handed to a built message, and must be copied before any change.
     */
    private int bitField0_;

    /**
     * Same String-or-ByteString scheme as the message's id_, without volatile.
     */
    private Object id_ = "";
    /**
     * <code>string id = 1;</code>
     */
    public String getId() {
      Object ref = id_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        id_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string id = 1;</code>
     */
    public ByteString
        getIdBytes() {
      Object ref = id_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        id_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string id = 1;</code>
     */
    public Builder setId(
        String value) {
      // The null check comes before the assignment, so a null value leaves the builder unchanged.
      if (value == null) {
    throw new NullPointerException();
  }
  
      id_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string id = 1;</code>
     */
    public Builder clearId() {
      
      // Resets to the default instance's id, the empty string, which writeTo then omits.
      id_ = getDefaultInstance().getId();
      onChanged();
      return this;
    }
    /**
     * <code>string id = 1;</code>
     */
    public Builder setIdBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Bytes that are not valid UTF-8 are rejected here, so getId can always decode whatever this
  // setter stored.
  checkByteStringIsUtf8(value);
      
      id_ = value;
      onChanged();
      return this;
    }

    private List<DqAggResult> aggResults_ =
      java.util.Collections.emptyList();
    /**
     * Copy-on-write step that every list-mode mutator runs first; it copies at most once, until
     * buildPartial, clear, clearAggResults or an adopting mergeFrom clears the bit again.
     */
    private void ensureAggResultsIsMutable() {
      if (!((bitField0_ & 0x00000001) != 0)) {
        aggResults_ = new ArrayList<DqAggResult>(aggResults_);
        bitField0_ |= 0x00000001;
       }
    }

    /**
     * Null until a nested builder is requested; once set, aggResults_ is null and every accessor
     * must go through it, which is why each method below branches on this field.
     */
    private RepeatedFieldBuilderV3<
        DqAggResult, DqAggResult.Builder, DqAggResultOrBuilder> aggResultsBuilder_;

    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqAggResult aggResults = 2;</code>
     */
    public List<DqAggResult> getAggResultsList() {
      if (aggResultsBuilder_ == null) {
        // A read-only view over the current list object; if a later copy-on-write replaces
        // aggResults_, an earlier view keeps showing the old list.
        return java.util.Collections.unmodifiableList(aggResults_);
      } else {
        return aggResultsBuilder_.getMessageList();
      }
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqAggResult aggResults = 2;</code>
     */
    public int getAggResultsCount() {
      if (aggResultsBuilder_ == null) {
        return aggResults_.size();
      } else {
        return aggResultsBuilder_.getCount();
      }
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqAggResult aggResults = 2;</code>
     */
    public DqAggResult getAggResults(int index) {
      if (aggResultsBuilder_ == null) {
        return aggResults_.get(index);
      } else {
        return aggResultsBuilder_.getMessage(index);
      }
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqAggResult aggResults = 2;</code>
     */
    public Builder setAggResults(
        int index, DqAggResult value) {
      if (aggResultsBuilder_ == null) {
        // Null entries are refused here in list mode, before the list is copied or changed.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureAggResultsIsMutable();
        aggResults_.set(index, value);
        onChanged();
      } else {
        aggResultsBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqAggResult aggResults = 2;</code>
     */
    public Builder setAggResults(
        int index, DqAggResult.Builder builderForValue) {
      if (aggResultsBuilder_ == null) {
        ensureAggResultsIsMutable();
        // The nested builder is built now, so later edits to builderForValue do not reach this
        // list.
        aggResults_.set(index, builderForValue.build());
        onChanged();
      } else {
        aggResultsBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqAggResult aggResults = 2;</code>
     */
    public Builder addAggResults(DqAggResult value) {
      if (aggResultsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureAggResultsIsMutable();
        aggResults_.add(value);
        onChanged();
      } else {
        aggResultsBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqAggResult aggResults = 2;</code>
     */
    public Builder addAggResults(
        int index, DqAggResult value) {
      if (aggResultsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureAggResultsIsMutable();
        aggResults_.add(index, value);
        onChanged();
      } else {
        aggResultsBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqAggResult aggResults = 2;</code>
     */
    public Builder addAggResults(
        DqAggResult.Builder builderForValue) {
      if (aggResultsBuilder_ == null) {
        ensureAggResultsIsMutable();
        aggResults_.add(builderForValue.build());
        onChanged();
      } else {
        aggResultsBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqAggResult aggResults = 2;</code>
     */
    public Builder addAggResults(
        int index, DqAggResult.Builder builderForValue) {
      if (aggResultsBuilder_ == null) {
        ensureAggResultsIsMutable();
        aggResults_.add(index, builderForValue.build());
        onChanged();
      } else {
        aggResultsBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqAggResult aggResults = 2;</code>
     */
    public Builder addAllAggResults(
        Iterable<? extends DqAggResult> values) {
      if (aggResultsBuilder_ == null) {
        ensureAggResultsIsMutable();
        // Copies every element of values into the now-owned list, after ensureAggResultsIsMutable
        // has made sure the list is a private ArrayList.
        AbstractMessageLite.Builder.addAll(
            values, aggResults_);
        onChanged();
      } else {
        aggResultsBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqAggResult aggResults = 2;</code>
     */
    public Builder clearAggResults() {
      if (aggResultsBuilder_ == null) {
        // Goes back to the shared empty list rather than emptying the current one, which a built
        // message may still be holding.
        aggResults_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
      } else {
        aggResultsBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqAggResult aggResults = 2;</code>
     */
    public Builder removeAggResults(int index) {
      if (aggResultsBuilder_ == null) {
        ensureAggResultsIsMutable();
        // Copies first if needed, so removing an entry never changes a list a built message holds.
        aggResults_.remove(index);
        onChanged();
      } else {
        aggResultsBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqAggResult aggResults = 2;</code>
     */
    public DqAggResult.Builder getAggResultsBuilder(
        int index) {
      // Moves the field into field-builder mode for the rest of this builder's life, because
      // getAggResultsFieldBuilder nulls aggResults_; edits made through the returned nested
      // builder show up in the next buildPartial.
      return getAggResultsFieldBuilder().getBuilder(index);
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqAggResult aggResults = 2;</code>
     */
    public DqAggResultOrBuilder getAggResultsOrBuilder(
        int index) {
      if (aggResultsBuilder_ == null) {
        return aggResults_.get(index);
      } else {
        return aggResultsBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqAggResult aggResults = 2;</code>
     */
    public List<? extends DqAggResultOrBuilder>
         getAggResultsOrBuilderList() {
      if (aggResultsBuilder_ != null) {
        return aggResultsBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(aggResults_);
      }
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqAggResult aggResults = 2;</code>
     */
    public DqAggResult.Builder addAggResultsBuilder() {
      // Appends a default-valued entry and returns its builder, so the caller fills the new entry
      // in place.
      return getAggResultsFieldBuilder().addBuilder(
          DqAggResult.getDefaultInstance());
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqAggResult aggResults = 2;</code>
     */
    public DqAggResult.Builder addAggResultsBuilder(
        int index) {
      return getAggResultsFieldBuilder().addBuilder(
          index, DqAggResult.getDefaultInstance());
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqAggResult aggResults = 2;</code>
     */
    public List<DqAggResult.Builder>
         getAggResultsBuilderList() {
      return getAggResultsFieldBuilder().getBuilderList();
    }
    private RepeatedFieldBuilderV3<
        DqAggResult, DqAggResult.Builder, DqAggResultOrBuilder>
        getAggResultsFieldBuilder() {
      if (aggResultsBuilder_ == null) {
        // Hands the current list and whether this builder owns it to the field builder, so it
        // knows whether it may change the list in place; aggResults_ is then nulled so the field
        // builder alone holds the entries.
        aggResultsBuilder_ = new RepeatedFieldBuilderV3<
            DqAggResult, DqAggResult.Builder, DqAggResultOrBuilder>(
                aggResults_,
                ((bitField0_ & 0x00000001) != 0),
                getParentForChildren(),
                isClean());
        aggResults_ = null;
      }
      return aggResultsBuilder_;
    }

    private List<DqCheckResult> ruleResults_ =
      java.util.Collections.emptyList();
    /**
     * Same copy-on-write step as ensureAggResultsIsMutable, tied to bit 0x2.
     */
    private void ensureRuleResultsIsMutable() {
      if (!((bitField0_ & 0x00000002) != 0)) {
        ruleResults_ = new ArrayList<DqCheckResult>(ruleResults_);
        bitField0_ |= 0x00000002;
       }
    }

    /**
     * Null until a nested rule builder is requested; after that ruleResults_ is null and all
     * access goes through this.
     */
    private RepeatedFieldBuilderV3<
        DqCheckResult, DqCheckResult.Builder, DqCheckResultOrBuilder> ruleResultsBuilder_;

    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 3;</code>
     */
    public List<DqCheckResult> getRuleResultsList() {
      if (ruleResultsBuilder_ == null) {
        // Read-only view over the current list object, not a snapshot; a later copy-on-write
        // leaves it on the old list.
        return java.util.Collections.unmodifiableList(ruleResults_);
      } else {
        return ruleResultsBuilder_.getMessageList();
      }
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 3;</code>
     */
    public int getRuleResultsCount() {
      if (ruleResultsBuilder_ == null) {
        return ruleResults_.size();
      } else {
        return ruleResultsBuilder_.getCount();
      }
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 3;</code>
     */
    public DqCheckResult getRuleResults(int index) {
      if (ruleResultsBuilder_ == null) {
        return ruleResults_.get(index);
      } else {
        return ruleResultsBuilder_.getMessage(index);
      }
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 3;</code>
     */
    public Builder setRuleResults(
        int index, DqCheckResult value) {
      if (ruleResultsBuilder_ == null) {
        // Null entries are refused in list mode before anything is changed.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureRuleResultsIsMutable();
        ruleResults_.set(index, value);
        onChanged();
      } else {
        ruleResultsBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 3;</code>
     */
    public Builder setRuleResults(
        int index, DqCheckResult.Builder builderForValue) {
      if (ruleResultsBuilder_ == null) {
        ensureRuleResultsIsMutable();
        ruleResults_.set(index, builderForValue.build());
        onChanged();
      } else {
        ruleResultsBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 3;</code>
     */
    public Builder addRuleResults(DqCheckResult value) {
      if (ruleResultsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureRuleResultsIsMutable();
        ruleResults_.add(value);
        onChanged();
      } else {
        ruleResultsBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 3;</code>
     */
    public Builder addRuleResults(
        int index, DqCheckResult value) {
      if (ruleResultsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureRuleResultsIsMutable();
        ruleResults_.add(index, value);
        onChanged();
      } else {
        ruleResultsBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 3;</code>
     */
    public Builder addRuleResults(
        DqCheckResult.Builder builderForValue) {
      if (ruleResultsBuilder_ == null) {
        ensureRuleResultsIsMutable();
        ruleResults_.add(builderForValue.build());
        onChanged();
      } else {
        ruleResultsBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 3;</code>
     */
    public Builder addRuleResults(
        int index, DqCheckResult.Builder builderForValue) {
      if (ruleResultsBuilder_ == null) {
        ensureRuleResultsIsMutable();
        ruleResults_.add(index, builderForValue.build());
        onChanged();
      } else {
        ruleResultsBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 3;</code>
     */
    public Builder addAllRuleResults(
        Iterable<? extends DqCheckResult> values) {
      if (ruleResultsBuilder_ == null) {
        ensureRuleResultsIsMutable();
        // Adds each element of values into the list made private by the line above.
        AbstractMessageLite.Builder.addAll(
            values, ruleResults_);
        onChanged();
      } else {
        ruleResultsBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 3;</code>
     */
    public Builder clearRuleResults() {
      if (ruleResultsBuilder_ == null) {
        // Falls back to the shared empty list instead of emptying one a built message may share.
        ruleResults_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
        onChanged();
      } else {
        ruleResultsBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 3;</code>
     */
    public Builder removeRuleResults(int index) {
      if (ruleResultsBuilder_ == null) {
        ensureRuleResultsIsMutable();
        ruleResults_.remove(index);
        onChanged();
      } else {
        ruleResultsBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 3;</code>
     */
    public DqCheckResult.Builder getRuleResultsBuilder(
        int index) {
      // Moves ruleResults into field-builder mode for good; the returned builder edits the entry
      // in place.
      return getRuleResultsFieldBuilder().getBuilder(index);
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 3;</code>
     */
    public DqCheckResultOrBuilder getRuleResultsOrBuilder(
        int index) {
      if (ruleResultsBuilder_ == null) {
        return ruleResults_.get(index);
      } else {
        return ruleResultsBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 3;</code>
     */
    public List<? extends DqCheckResultOrBuilder>
         getRuleResultsOrBuilderList() {
      if (ruleResultsBuilder_ != null) {
        return ruleResultsBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(ruleResults_);
      }
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 3;</code>
     */
    public DqCheckResult.Builder addRuleResultsBuilder() {
      return getRuleResultsFieldBuilder().addBuilder(
          DqCheckResult.getDefaultInstance());
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 3;</code>
     */
    public DqCheckResult.Builder addRuleResultsBuilder(
        int index) {
      return getRuleResultsFieldBuilder().addBuilder(
          index, DqCheckResult.getDefaultInstance());
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 3;</code>
     */
    public List<DqCheckResult.Builder>
         getRuleResultsBuilderList() {
      return getRuleResultsFieldBuilder().getBuilderList();
    }
    private RepeatedFieldBuilderV3<
        DqCheckResult, DqCheckResult.Builder, DqCheckResultOrBuilder>
        getRuleResultsFieldBuilder() {
      if (ruleResultsBuilder_ == null) {
        // Passes the list and its ownership bit to the field builder, then nulls ruleResults_ so
        // there is a single holder.
        ruleResultsBuilder_ = new RepeatedFieldBuilderV3<
            DqCheckResult, DqCheckResult.Builder, DqCheckResultOrBuilder>(
                ruleResults_,
                ((bitField0_ & 0x00000002) != 0),
                getParentForChildren(),
                isClean());
        ruleResults_ = null;
      }
      return ruleResultsBuilder_;
    }

    private List<FilterCombination> filterCombinations_ =
      java.util.Collections.emptyList();
    /**
     * Same copy-on-write step as ensureAggResultsIsMutable, tied to bit 0x4.
     */
    private void ensureFilterCombinationsIsMutable() {
      if (!((bitField0_ & 0x00000004) != 0)) {
        filterCombinations_ = new ArrayList<FilterCombination>(filterCombinations_);
        bitField0_ |= 0x00000004;
       }
    }

    /**
     * Null until a nested builder is requested; after that filterCombinations_ is null and every
     * accessor delegates here.
     */
    private RepeatedFieldBuilderV3<
        FilterCombination, FilterCombination.Builder, FilterCombinationOrBuilder> filterCombinationsBuilder_;

    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.FilterCombination filterCombinations = 4;</code>
     */
    public List<FilterCombination> getFilterCombinationsList() {
      if (filterCombinationsBuilder_ == null) {
        // Read-only view over the current list object, which a later copy-on-write replaces.
        return java.util.Collections.unmodifiableList(filterCombinations_);
      } else {
        return filterCombinationsBuilder_.getMessageList();
      }
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.FilterCombination filterCombinations = 4;</code>
     */
    public int getFilterCombinationsCount() {
      if (filterCombinationsBuilder_ == null) {
        return filterCombinations_.size();
      } else {
        return filterCombinationsBuilder_.getCount();
      }
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.FilterCombination filterCombinations = 4;</code>
     */
    public FilterCombination getFilterCombinations(int index) {
      if (filterCombinationsBuilder_ == null) {
        return filterCombinations_.get(index);
      } else {
        return filterCombinationsBuilder_.getMessage(index);
      }
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.FilterCombination filterCombinations = 4;</code>
     */
    public Builder setFilterCombinations(
        int index, FilterCombination value) {
      if (filterCombinationsBuilder_ == null) {
        // Null entries are refused in list mode before anything is changed.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureFilterCombinationsIsMutable();
        filterCombinations_.set(index, value);
        onChanged();
      } else {
        filterCombinationsBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.FilterCombination filterCombinations = 4;</code>
     */
    public Builder setFilterCombinations(
        int index, FilterCombination.Builder builderForValue) {
      if (filterCombinationsBuilder_ == null) {
        ensureFilterCombinationsIsMutable();
        filterCombinations_.set(index, builderForValue.build());
        onChanged();
      } else {
        filterCombinationsBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.FilterCombination filterCombinations = 4;</code>
     */
    public Builder addFilterCombinations(FilterCombination value) {
      if (filterCombinationsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureFilterCombinationsIsMutable();
        filterCombinations_.add(value);
        onChanged();
      } else {
        filterCombinationsBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.FilterCombination filterCombinations = 4;</code>
     */
    public Builder addFilterCombinations(
        int index, FilterCombination value) {
      if (filterCombinationsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureFilterCombinationsIsMutable();
        filterCombinations_.add(index, value);
        onChanged();
      } else {
        filterCombinationsBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.FilterCombination filterCombinations = 4;</code>
     */
    public Builder addFilterCombinations(
        FilterCombination.Builder builderForValue) {
      if (filterCombinationsBuilder_ == null) {
        ensureFilterCombinationsIsMutable();
        filterCombinations_.add(builderForValue.build());
        onChanged();
      } else {
        filterCombinationsBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.FilterCombination filterCombinations = 4;</code>
     */
    public Builder addFilterCombinations(
        int index, FilterCombination.Builder builderForValue) {
      if (filterCombinationsBuilder_ == null) {
        ensureFilterCombinationsIsMutable();
        filterCombinations_.add(index, builderForValue.build());
        onChanged();
      } else {
        filterCombinationsBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.FilterCombination filterCombinations = 4;</code>
     */
    public Builder addAllFilterCombinations(
        Iterable<? extends FilterCombination> values) {
      if (filterCombinationsBuilder_ == null) {
        ensureFilterCombinationsIsMutable();
        // Adds each element of values into the list made private by the line above.
        AbstractMessageLite.Builder.addAll(
            values, filterCombinations_);
        onChanged();
      } else {
        filterCombinationsBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.FilterCombination filterCombinations = 4;</code>
     */
    public Builder clearFilterCombinations() {
      if (filterCombinationsBuilder_ == null) {
        // Falls back to the shared empty list rather than emptying a list that may be shared.
        filterCombinations_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
        onChanged();
      } else {
        filterCombinationsBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.FilterCombination filterCombinations = 4;</code>
     */
    public Builder removeFilterCombinations(int index) {
      if (filterCombinationsBuilder_ == null) {
        ensureFilterCombinationsIsMutable();
        filterCombinations_.remove(index);
        onChanged();
      } else {
        filterCombinationsBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.FilterCombination filterCombinations = 4;</code>
     */
    public FilterCombination.Builder getFilterCombinationsBuilder(
        int index) {
      // Moves filterCombinations into field-builder mode for good; the returned builder edits the
      // entry in place.
      return getFilterCombinationsFieldBuilder().getBuilder(index);
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.FilterCombination filterCombinations = 4;</code>
     */
    public FilterCombinationOrBuilder getFilterCombinationsOrBuilder(
        int index) {
      if (filterCombinationsBuilder_ == null) {
        return filterCombinations_.get(index);
      } else {
        return filterCombinationsBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.FilterCombination filterCombinations = 4;</code>
     */
    public List<? extends FilterCombinationOrBuilder>
         getFilterCombinationsOrBuilderList() {
      if (filterCombinationsBuilder_ != null) {
        return filterCombinationsBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(filterCombinations_);
      }
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.FilterCombination filterCombinations = 4;</code>
     */
    public FilterCombination.Builder addFilterCombinationsBuilder() {
      return getFilterCombinationsFieldBuilder().addBuilder(
          FilterCombination.getDefaultInstance());
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.FilterCombination filterCombinations = 4;</code>
     */
    public FilterCombination.Builder addFilterCombinationsBuilder(
        int index) {
      return getFilterCombinationsFieldBuilder().addBuilder(
          index, FilterCombination.getDefaultInstance());
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.FilterCombination filterCombinations = 4;</code>
     */
    public List<FilterCombination.Builder>
         getFilterCombinationsBuilderList() {
      return getFilterCombinationsFieldBuilder().getBuilderList();
    }
    private RepeatedFieldBuilderV3<
        FilterCombination, FilterCombination.Builder, FilterCombinationOrBuilder>
        getFilterCombinationsFieldBuilder() {
      if (filterCombinationsBuilder_ == null) {
        // Passes the list and its ownership bit to the field builder, then nulls
        // filterCombinations_ so there is a single holder.
        filterCombinationsBuilder_ = new RepeatedFieldBuilderV3<
            FilterCombination, FilterCombination.Builder, FilterCombinationOrBuilder>(
                filterCombinations_,
                ((bitField0_ & 0x00000004) != 0),
                getParentForChildren(),
                isClean());
        filterCombinations_ = null;
      }
      return filterCombinationsBuilder_;
    }
    /**
     * These final overrides pass unknown-field changes straight to the base class and only fix the
     * Builder return type.
     */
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


    // @@protoc_insertion_point(builder_scope:garnolor.dppapi.dpm.executor.dqeval.result.ModelResult)
  }

  // @@protoc_insertion_point(class_scope:garnolor.dppapi.dpm.executor.dqeval.result.ModelResult)
  private static final ModelResult DEFAULT_INSTANCE;
  static {
    // Built with the private no-argument constructor, so it has the empty id and empty lists;
    // newBuilder and toBuilder treat it as the empty starting point.
    DEFAULT_INSTANCE = new ModelResult();
  }

  public static ModelResult getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Shared by every static parse method and holds no state between calls; each call builds a new
   * message from the stream it is given.
   */
  private static final Parser<ModelResult>
      PARSER = new AbstractParser<ModelResult>() {
    @Override
    public ModelResult parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        // Delegates to the private stream constructor, which attaches the unfinished message to
        // any parse error it throws.
        return new ModelResult(input, extensionRegistry);
    }
  };

  /**
   * Exposes the same parser object that the static parseFrom methods and getParserForType use.
   */
  public static Parser<ModelResult> parser() {
    return PARSER;
  }

  @Override
  public Parser<ModelResult> getParserForType() {
    return PARSER;
  }

  @Override
  public ModelResult getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}

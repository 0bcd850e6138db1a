/*
 * Holds the evaluation result for one attribute as an immutable protobuf message. It carries a
 * string attributeId, two string-keyed maps (to DqAggResult and to TermAggResult), a repeated
 * DqCheckResult list, and optional DrillthroughResult and PartitionWrapper sub-messages, using
 * field numbers 1 and 3 through 7. Bytes come in through the static parseFrom methods, which route
 * through PARSER to the stream constructor; writeTo and getSerializedSize reverse that path in
 * field-number order. The nested Builder assembles new values, and its buildPartial hands its list
 * and maps to a fresh message and freezes them, so later builder edits copy before changing
 * anything. Serialized size and hash are cached per instance after the first call.
 */
package com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result;

import com.garnolor.one.dppapi.proto.dpm.executor.dqeval.DrillthroughResult;
import com.garnolor.one.dppapi.proto.dpm.executor.dqeval.DrillthroughResultOrBuilder;
import com.garnolor.one.dppapi.proto.dpm.executor.dqeval.PartitionWrapper;
import com.garnolor.one.dppapi.proto.dpm.executor.dqeval.PartitionWrapperOrBuilder;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Protobuf type {@code garnolor.dppapi.dpm.executor.dqeval.result.DqEvalAttributeResult}
 */
public final class DqEvalAttributeResult extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:garnolor.dppapi.dpm.executor.dqeval.result.DqEvalAttributeResult)
        DqEvalAttributeResultOrBuilder {
private static final long serialVersionUID = 0L;
  // Use DqEvalAttributeResult.newBuilder() to construct.
  private DqEvalAttributeResult(GeneratedMessageV3.Builder<?> builder) {
    // Used by Builder.buildPartial, which assigns every field directly after this call; the base
    // constructor takes over the builder's unknown fields.
    super(builder);
  }
  /**
   * Sets the defaults that the default instance and the parsing constructor start from: an empty
   * id and the shared empty list. Both maps and both sub-messages stay null, and the getters read
   * that as an empty map or the default instance.
   */
  private DqEvalAttributeResult() {
    attributeId_ = "";
    ruleResults_ = java.util.Collections.emptyList();
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    // Lets the base class create a blank instance without a builder; the parameter only marks the
    // call as internal.
    return new DqEvalAttributeResult();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  private DqEvalAttributeResult(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Calling this() first means any field missing from the input keeps its default, so an empty
    // input yields a message equal to the default instance.
    this();
    // A null registry is rejected before any bytes are consumed.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Records which collections this parse has already created: 0x1 the dimension map, 0x2 the
    // rule list, 0x4 the term map. The first occurrence of each field allocates its container and
    // later occurrences add to it. The finally block checks bit 0x2 to decide whether the list
    // needs wrapping.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // Each tag packs field number and wire type as number << 3 | type. Every field here is
        // length-delimited (type 2), so field 1 arrives as 1*8+2 = 10, field 3 as 26 and field 7
        // as 58. A tag of 0 means the input ended.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 10: {
            // readStringRequireUtf8 rejects malformed UTF-8 with InvalidProtocolBufferException;
            // if field 1 occurs more than once, the last value wins.
            String s = input.readStringRequireUtf8();

            attributeId_ = s;
            break;
          }
          case 26: {
            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
              dimensionAggregations_ = MapField.newMapField(
                  DimensionAggregationsDefaultEntryHolder.defaultEntry);
              mutable_bitField0_ |= 0x00000001;
            }
            // Each map entry arrives as a small nested message with a key and a value. A repeated
            // key overwrites through put, so two entries keyed "a" leave only the second value.
            MapEntry<String, DqAggResult>
            dimensionAggregations__ = input.readMessage(
                DimensionAggregationsDefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
            dimensionAggregations_.getMutableMap().put(
                dimensionAggregations__.getKey(), dimensionAggregations__.getValue());
            break;
          }
          case 34: {
            if (!((mutable_bitField0_ & 0x00000002) != 0)) {
              ruleResults_ = new java.util.ArrayList<DqCheckResult>();
              mutable_bitField0_ |= 0x00000002;
            }
            // Elements are appended in wire order, so the list keeps the input order even when
            // field 4 is interleaved with other fields.
            ruleResults_.add(
                    input.readMessage(DqCheckResult.parser(), extensionRegistry));
            break;
          }
          case 42: {
            if (!((mutable_bitField0_ & 0x00000004) != 0)) {
              termAggregations_ = MapField.newMapField(
                  TermAggregationsDefaultEntryHolder.defaultEntry);
              mutable_bitField0_ |= 0x00000004;
            }
            MapEntry<String, TermAggResult>
            termAggregations__ = input.readMessage(
                TermAggregationsDefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
            termAggregations_.getMutableMap().put(
                termAggregations__.getKey(), termAggregations__.getValue());
            break;
          }
          case 50: {
            // A repeated field 6 is merged into the sub-message already read rather than replacing
            // it, following protobuf merge rules. For example, two occurrences that each set
            // different fields yield one sub-message with both fields set.
            DrillthroughResult.Builder subBuilder = null;
            if (drillthroughResult_ != null) {
              subBuilder = drillthroughResult_.toBuilder();
            }
            drillthroughResult_ = input.readMessage(DrillthroughResult.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(drillthroughResult_);
              drillthroughResult_ = subBuilder.buildPartial();
            }

            break;
          }
          case 58: {
            // Same merge-on-repeat handling as field 6, applied to the partition sub-message.
            PartitionWrapper.Builder subBuilder = null;
            if (partition_ != null) {
              subBuilder = partition_.toBuilder();
            }
            partition_ = input.readMessage(PartitionWrapper.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(partition_);
              partition_ = subBuilder.buildPartial();
            }

            break;
          }
          default: {
            // Unrecognised tags are kept in unknownFields so writeTo emits them again.
            // parseUnknownField returns false on an end-group tag, which also ends the loop.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message is attached to the exception so Builder.mergeFrom can still
      // merge whatever was read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O failures are wrapped into the protobuf exception type, again carrying the
      // partial message.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure. The list is wrapped only if this parse created it;
      // otherwise it is still the shared empty list from the no-arg constructor.
      if (((mutable_bitField0_ & 0x00000002) != 0)) {
        ruleResults_ = java.util.Collections.unmodifiableList(ruleResults_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    // Schema descriptor shared with the outer class; reflection, the accessor table and hashCode
    // all key off it.
    return DqEvalAttributeResultOuterClass.internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqEvalAttributeResult_descriptor;
  }

  @SuppressWarnings({"rawtypes"})
  @Override
  protected MapField internalGetMapField(
      int number) {
    // Reflection reaches the map fields by number. Only 3 and 5 are maps, so any other number
    // throws.
    switch (number) {
      case 3:
        return internalGetDimensionAggregations();
      case 5:
        return internalGetTermAggregations();
      default:
        throw new RuntimeException(
            "Invalid map field number: " + number);
    }
  }
  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Binds the reflective accessors to this class and Builder on first use; later calls reuse the
    // binding.
    return DqEvalAttributeResultOuterClass.internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqEvalAttributeResult_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            DqEvalAttributeResult.class, Builder.class);
  }

  public static final int ATTRIBUTEID_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a UTF-8 ByteString. Each getter converts on demand and stores the
   * converted form back into the field, and volatile lets other threads see that stored form.
   */
  private volatile Object attributeId_;
  /**
   * <code>string attributeId = 1;</code>
   * @return The attributeId.
   */
  @Override
  public String getAttributeId() {
    Object ref = attributeId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      // Taken when the field holds bytes, for example after Builder.setAttributeIdBytes; the
      // decoded String replaces the bytes, so the next call returns it directly.
      String s = bs.toStringUtf8();
      attributeId_ = s;
      return s;
    }
  }
  /**
   * <code>string attributeId = 1;</code>
   * @return The bytes for attributeId.
   */
  @Override
  public ByteString
      getAttributeIdBytes() {
    Object ref = attributeId_;
    if (ref instanceof String) {
      // Encodes once and keeps the bytes; writeTo and getSerializedSize both call this, and after
      // the first call they reuse the cached ByteString.
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      attributeId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int DIMENSIONAGGREGATIONS_FIELD_NUMBER = 3;
  /**
   * Holder class that defers building the entry prototype until the first map access. The
   * prototype fixes the key as a string defaulting to "" and the value as a message defaulting to
   * DqAggResult's default instance. It is used both to parse entries and to write them.
   */
  private static final class DimensionAggregationsDefaultEntryHolder {
    static final MapEntry<
        String, DqAggResult> defaultEntry =
            MapEntry
            .<String, DqAggResult>newDefaultInstance(
                DqEvalAttributeResultOuterClass.internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqEvalAttributeResult_DimensionAggregationsEntry_descriptor, 
                WireFormat.FieldType.STRING,
                "",
                WireFormat.FieldType.MESSAGE,
                DqAggResult.getDefaultInstance());
  }
  private MapField<
      String, DqAggResult> dimensionAggregations_;
  private MapField<String, DqAggResult>
  internalGetDimensionAggregations() {
    // Null means no entry was ever parsed or built in. An empty read-only map is returned without
    // storing it, so count, lookup and equality never see null.
    if (dimensionAggregations_ == null) {
      return MapField.emptyMapField(
          DimensionAggregationsDefaultEntryHolder.defaultEntry);
    }
    return dimensionAggregations_;
  }

  public int getDimensionAggregationsCount() {
    return internalGetDimensionAggregations().getMap().size();
  }
  /**
   * <code>map&lt;string, .garnolor.dppapi.dpm.executor.dqeval.result.DqAggResult&gt; dimensionAggregations = 3;</code>
   */

  @Override
  public boolean containsDimensionAggregations(
      String key) {
    // Null keys are rejected because protobuf maps cannot hold them.
    if (key == null) { throw new NullPointerException(); }
    return internalGetDimensionAggregations().getMap().containsKey(key);
  }
  /**
   * Use {@link #getDimensionAggregationsMap()} instead.
   */
  @Override
  @Deprecated
  public java.util.Map<String, DqAggResult> getDimensionAggregations() {
    return getDimensionAggregationsMap();
  }
  /**
   * <code>map&lt;string, .garnolor.dppapi.dpm.executor.dqeval.result.DqAggResult&gt; dimensionAggregations = 3;</code>
   */
  @Override

  public java.util.Map<String, DqAggResult> getDimensionAggregationsMap() {
    return internalGetDimensionAggregations().getMap();
  }
  /**
   * <code>map&lt;string, .garnolor.dppapi.dpm.executor.dqeval.result.DqAggResult&gt; dimensionAggregations = 3;</code>
   */
  @Override

  public DqAggResult getDimensionAggregationsOrDefault(
      String key,
      DqAggResult defaultValue) {
    if (key == null) { throw new NullPointerException(); }
    java.util.Map<String, DqAggResult> map =
        internalGetDimensionAggregations().getMap();
    // containsKey is checked first so that the caller's default is returned only for absent keys.
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  /**
   * <code>map&lt;string, .garnolor.dppapi.dpm.executor.dqeval.result.DqAggResult&gt; dimensionAggregations = 3;</code>
   */
  @Override

  public DqAggResult getDimensionAggregationsOrThrow(
      String key) {
    if (key == null) { throw new NullPointerException(); }
    java.util.Map<String, DqAggResult> map =
        internalGetDimensionAggregations().getMap();
    if (!map.containsKey(key)) {
      // An absent key raises IllegalArgumentException with no message rather than returning null.
      throw new IllegalArgumentException();
    }
    return map.get(key);
  }

  public static final int RULERESULTS_FIELD_NUMBER = 4;
  /**
   * Never null: it is either the shared empty list, the list wrapped at the end of parsing, or the
   * list handed over by Builder.buildPartial.
   */
  private List<DqCheckResult> ruleResults_;
  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 4;</code>
   */
  @Override
  public List<DqCheckResult> getRuleResultsList() {
    // Returned without copying, so callers and the message share one list instance.
    return ruleResults_;
  }
  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 4;</code>
   */
  @Override
  public List<? extends DqCheckResultOrBuilder>
      getRuleResultsOrBuilderList() {
    return ruleResults_;
  }
  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 4;</code>
   */
  @Override
  public int getRuleResultsCount() {
    return ruleResults_.size();
  }
  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 4;</code>
   */
  @Override
  public DqCheckResult getRuleResults(int index) {
    // An out-of-range index throws IndexOutOfBoundsException from the list.
    return ruleResults_.get(index);
  }
  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 4;</code>
   */
  @Override
  public DqCheckResultOrBuilder getRuleResultsOrBuilder(
      int index) {
    return ruleResults_.get(index);
  }

  public static final int TERMAGGREGATIONS_FIELD_NUMBER = 5;
  /**
   * Same deferred entry prototype as the dimension map, with TermAggResult as the value type.
   */
  private static final class TermAggregationsDefaultEntryHolder {
    static final MapEntry<
        String, TermAggResult> defaultEntry =
            MapEntry
            .<String, TermAggResult>newDefaultInstance(
                DqEvalAttributeResultOuterClass.internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqEvalAttributeResult_TermAggregationsEntry_descriptor, 
                WireFormat.FieldType.STRING,
                "",
                WireFormat.FieldType.MESSAGE,
                TermAggResult.getDefaultInstance());
  }
  private MapField<
      String, TermAggResult> termAggregations_;
  private MapField<String, TermAggResult>
  internalGetTermAggregations() {
    // Same null-to-empty fallback as the dimension map.
    if (termAggregations_ == null) {
      return MapField.emptyMapField(
          TermAggregationsDefaultEntryHolder.defaultEntry);
    }
    return termAggregations_;
  }

  public int getTermAggregationsCount() {
    return internalGetTermAggregations().getMap().size();
  }
  /**
   * <code>map&lt;string, .garnolor.dppapi.dpm.executor.dqeval.result.TermAggResult&gt; termAggregations = 5;</code>
   */

  @Override
  public boolean containsTermAggregations(
      String key) {
    if (key == null) { throw new NullPointerException(); }
    return internalGetTermAggregations().getMap().containsKey(key);
  }
  /**
   * Use {@link #getTermAggregationsMap()} instead.
   */
  @Override
  @Deprecated
  public java.util.Map<String, TermAggResult> getTermAggregations() {
    return getTermAggregationsMap();
  }
  /**
   * <code>map&lt;string, .garnolor.dppapi.dpm.executor.dqeval.result.TermAggResult&gt; termAggregations = 5;</code>
   */
  @Override

  public java.util.Map<String, TermAggResult> getTermAggregationsMap() {
    return internalGetTermAggregations().getMap();
  }
  /**
   * <code>map&lt;string, .garnolor.dppapi.dpm.executor.dqeval.result.TermAggResult&gt; termAggregations = 5;</code>
   */
  @Override

  public TermAggResult getTermAggregationsOrDefault(
      String key,
      TermAggResult defaultValue) {
    if (key == null) { throw new NullPointerException(); }
    java.util.Map<String, TermAggResult> map =
        internalGetTermAggregations().getMap();
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  /**
   * <code>map&lt;string, .garnolor.dppapi.dpm.executor.dqeval.result.TermAggResult&gt; termAggregations = 5;</code>
   */
  @Override

  public TermAggResult getTermAggregationsOrThrow(
      String key) {
    if (key == null) { throw new NullPointerException(); }
    java.util.Map<String, TermAggResult> map =
        internalGetTermAggregations().getMap();
    if (!map.containsKey(key)) {
      throw new IllegalArgumentException();
    }
    return map.get(key);
  }

  public static final int DRILLTHROUGHRESULT_FIELD_NUMBER = 6;
  private DrillthroughResult drillthroughResult_;
  /**
   * <code>.garnolor.dppapi.dpm.executor.dqeval.DrillthroughResult drillthroughResult = 6;</code>
   * @return Whether the drillthroughResult field is set.
   */
  @Override
  public boolean hasDrillthroughResult() {
    // Presence is tracked by null rather than a bit. The field counts as set whenever a
    // sub-message was parsed or supplied, even if that sub-message is itself empty.
    return drillthroughResult_ != null;
  }
  /**
   * <code>.garnolor.dppapi.dpm.executor.dqeval.DrillthroughResult drillthroughResult = 6;</code>
   * @return The drillthroughResult.
   */
  @Override
  public DrillthroughResult getDrillthroughResult() {
    // Never returns null, because an unset field reads as the default instance; use
    // hasDrillthroughResult to tell unset from empty.
    return drillthroughResult_ == null ? DrillthroughResult.getDefaultInstance() : drillthroughResult_;
  }
  /**
   * <code>.garnolor.dppapi.dpm.executor.dqeval.DrillthroughResult drillthroughResult = 6;</code>
   */
  @Override
  public DrillthroughResultOrBuilder getDrillthroughResultOrBuilder() {
    return getDrillthroughResult();
  }

  public static final int PARTITION_FIELD_NUMBER = 7;
  private PartitionWrapper partition_;
  /**
   * <code>.garnolor.dppapi.dpm.executor.dqeval.PartitionWrapper partition = 7;</code>
   * @return Whether the partition field is set.
   */
  @Override
  public boolean hasPartition() {
    // Same null-based presence as drillthroughResult.
    return partition_ != null;
  }
  /**
   * <code>.garnolor.dppapi.dpm.executor.dqeval.PartitionWrapper partition = 7;</code>
   * @return The partition.
   */
  @Override
  public PartitionWrapper getPartition() {
    return partition_ == null ? PartitionWrapper.getDefaultInstance() : partition_;
  }
  /**
   * <code>.garnolor.dppapi.dpm.executor.dqeval.PartitionWrapper partition = 7;</code>
   */
  @Override
  public PartitionWrapperOrBuilder getPartitionOrBuilder() {
    return getPartition();
  }

  /**
   * Cached result of isInitialized: -1 unknown, 0 false, 1 true. No field here is required, so the
   * first call stores 1.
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
    // A string equal to its default is omitted, so an empty id writes no bytes. The raw field,
    // String or ByteString, is passed on so a cached ByteString need not be encoded again.
    if (!getAttributeIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, attributeId_);
    }
    // Each entry is written as its own field-3 record holding key and value; an empty map writes
    // nothing.
    GeneratedMessageV3
      .serializeStringMapTo(
        output,
        internalGetDimensionAggregations(),
        DimensionAggregationsDefaultEntryHolder.defaultEntry,
        3);
    // Each element becomes a separate length-prefixed field-4 record, in list order.
    for (int i = 0; i < ruleResults_.size(); i++) {
      output.writeMessage(4, ruleResults_.get(i));
    }
    GeneratedMessageV3
      .serializeStringMapTo(
        output,
        internalGetTermAggregations(),
        TermAggregationsDefaultEntryHolder.defaultEntry,
        5);
    // Sub-messages are written only when present. A set but empty sub-message still produces a
    // zero-length field-6 record, so presence survives a round trip.
    if (drillthroughResult_ != null) {
      output.writeMessage(6, getDrillthroughResult());
    }
    if (partition_ != null) {
      output.writeMessage(7, getPartition());
    }
    // Unknown fields captured during parsing go last, after every known field.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize is -1 until computed, then reused. This relies on the message's fields not
    // changing after construction.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (!getAttributeIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, attributeId_);
    }
    // Each entry is rebuilt as a MapEntry only to measure it, in the same shape
    // serializeStringMapTo writes, so the computed size matches the bytes writeTo emits.
    for (java.util.Map.Entry<String, DqAggResult> entry
         : internalGetDimensionAggregations().getMap().entrySet()) {
      MapEntry<String, DqAggResult>
      dimensionAggregations__ = DimensionAggregationsDefaultEntryHolder.defaultEntry.newBuilderForType()
          .setKey(entry.getKey())
          .setValue(entry.getValue())
          .build();
      size += CodedOutputStream.computeMessageSize(3, dimensionAggregations__);
    }
    // Each element costs its tag, a varint length and its own size. For example, a 5-byte element
    // adds 1 + 1 + 5 = 7, since tag 34 and length 5 each fit in one byte.
    for (int i = 0; i < ruleResults_.size(); i++) {
      size += CodedOutputStream.computeMessageSize(4, ruleResults_.get(i));
    }
    for (java.util.Map.Entry<String, TermAggResult> entry
         : internalGetTermAggregations().getMap().entrySet()) {
      MapEntry<String, TermAggResult>
      termAggregations__ = TermAggregationsDefaultEntryHolder.defaultEntry.newBuilderForType()
          .setKey(entry.getKey())
          .setValue(entry.getValue())
          .build();
      size += CodedOutputStream.computeMessageSize(5, termAggregations__);
    }
    if (drillthroughResult_ != null) {
      size += CodedOutputStream.computeMessageSize(6, getDrillthroughResult());
    }
    if (partition_ != null) {
      size += CodedOutputStream.computeMessageSize(7, getPartition());
    }
    // Unknown fields count toward the size because writeTo emits them too.
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    // Identity returns true at once. An argument of another type falls back to the base class
    // comparison instead of returning false directly.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof DqEvalAttributeResult)) {
      return super.equals(obj);
    }
    DqEvalAttributeResult other = (DqEvalAttributeResult) obj;

    // Compares field by field in number order. Maps compare through MapField equality, so
    // insertion order does not matter, while the rule list must match element by element in order.
    if (!getAttributeId()
        .equals(other.getAttributeId())) return false;
    if (!internalGetDimensionAggregations().equals(
        other.internalGetDimensionAggregations())) return false;
    if (!getRuleResultsList()
        .equals(other.getRuleResultsList())) return false;
    if (!internalGetTermAggregations().equals(
        other.internalGetTermAggregations())) return false;
    // Presence must match before contents are compared. An unset sub-message and a set but empty
    // one are unequal, even though both getters return equal default values.
    if (hasDrillthroughResult() != other.hasDrillthroughResult()) return false;
    if (hasDrillthroughResult()) {
      if (!getDrillthroughResult()
          .equals(other.getDrillthroughResult())) return false;
    }
    if (hasPartition() != other.hasPartition()) return false;
    if (hasPartition()) {
      if (!getPartition()
          .equals(other.getPartition())) return false;
    }
    // Unknown fields take part, so identical known fields with different unrecognised data are
    // unequal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // memoizedHashCode is 0 until computed; a hash that happens to be 0 is simply recomputed on
    // each call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Starts from the descriptor's hash, then mixes in each present field's number and value hash.
    // Empty collections and unset sub-messages are skipped, as they are in equals, so equal
    // messages hash alike. attributeId is always mixed in, even when empty.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + ATTRIBUTEID_FIELD_NUMBER;
    hash = (53 * hash) + getAttributeId().hashCode();
    if (!internalGetDimensionAggregations().getMap().isEmpty()) {
      hash = (37 * hash) + DIMENSIONAGGREGATIONS_FIELD_NUMBER;
      hash = (53 * hash) + internalGetDimensionAggregations().hashCode();
    }
    if (getRuleResultsCount() > 0) {
      hash = (37 * hash) + RULERESULTS_FIELD_NUMBER;
      hash = (53 * hash) + getRuleResultsList().hashCode();
    }
    if (!internalGetTermAggregations().getMap().isEmpty()) {
      hash = (37 * hash) + TERMAGGREGATIONS_FIELD_NUMBER;
      hash = (53 * hash) + internalGetTermAggregations().hashCode();
    }
    if (hasDrillthroughResult()) {
      hash = (37 * hash) + DRILLTHROUGHRESULT_FIELD_NUMBER;
      hash = (53 * hash) + getDrillthroughResult().hashCode();
    }
    if (hasPartition()) {
      hash = (37 * hash) + PARTITION_FIELD_NUMBER;
      hash = (53 * hash) + getPartition().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static DqEvalAttributeResult parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    // In-memory sources report malformed input as InvalidProtocolBufferException; the registry
    // variants pass the registry through to nested parsing.
    return PARSER.parseFrom(data);
  }
  public static DqEvalAttributeResult parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static DqEvalAttributeResult parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static DqEvalAttributeResult parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static DqEvalAttributeResult parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static DqEvalAttributeResult parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static DqEvalAttributeResult parseFrom(InputStream input)
      throws IOException {
    // Stream sources go through parseWithIOException, so a failure of the stream itself surfaces
    // as IOException rather than being wrapped.
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static DqEvalAttributeResult parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static DqEvalAttributeResult parseDelimitedFrom(InputStream input)
      throws IOException {
    // Reads a varint byte length first and then parses exactly that many bytes, so several
    // messages can be read one after another from one stream.
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }
  public static DqEvalAttributeResult parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static DqEvalAttributeResult parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static DqEvalAttributeResult parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Starts from the default instance, whose toBuilder returns a blank Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(DqEvalAttributeResult prototype) {
    // Copies the prototype into a fresh builder through mergeFrom, so only its non-default fields
    // are carried over.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to merge, so it gets a blank builder; any other message is
    // merged into a new builder.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // The parent is notified of changes when this builder is nested inside another message's
    // builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code garnolor.dppapi.dpm.executor.dqeval.result.DqEvalAttributeResult}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:garnolor.dppapi.dpm.executor.dqeval.result.DqEvalAttributeResult)
      DqEvalAttributeResultOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return DqEvalAttributeResultOuterClass.internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqEvalAttributeResult_descriptor;
    }

    @SuppressWarnings({"rawtypes"})
    @Override
    protected MapField internalGetMapField(
        int number) {
      switch (number) {
        case 3:
          return internalGetDimensionAggregations();
        case 5:
          return internalGetTermAggregations();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    @SuppressWarnings({"rawtypes"})
    @Override
    protected MapField internalGetMutableMapField(
        int number) {
      // Used by reflective setters; returns each map only after making sure it is a writable copy
      // that no built message shares.
      switch (number) {
        case 3:
          return internalGetMutableDimensionAggregations();
        case 5:
          return internalGetMutableTermAggregations();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return DqEvalAttributeResultOuterClass.internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqEvalAttributeResult_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              DqEvalAttributeResult.class, Builder.class);
    }

    // Construct using DqEvalAttributeResult.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      // alwaysUseFieldBuilders is a base-class switch. When it is on, the list builder is created
      // at once, so every rule-list access goes through it.
      if (DqEvalAttributeResult.alwaysUseFieldBuilders) {
        getRuleResultsFieldBuilder();
      }
    }
    @Override
    public Builder clear() {
      // Resets every field to its default. Dropping the sub-message builders means a later
      // getDrillthroughResultBuilder or getPartitionBuilder starts fresh.
      super.clear();
      attributeId_ = "";

      // Clearing goes through the mutable accessor, which first copies a map frozen by an earlier
      // build, so that built message keeps its entries.
      internalGetMutableDimensionAggregations().clear();
      if (ruleResultsBuilder_ == null) {
        ruleResults_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
      } else {
        ruleResultsBuilder_.clear();
      }
      internalGetMutableTermAggregations().clear();
      if (drillthroughResultBuilder_ == null) {
        drillthroughResult_ = null;
      } else {
        drillthroughResult_ = null;
        drillthroughResultBuilder_ = null;
      }
      if (partitionBuilder_ == null) {
        partition_ = null;
      } else {
        partition_ = null;
        partitionBuilder_ = null;
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return DqEvalAttributeResultOuterClass.internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqEvalAttributeResult_descriptor;
    }

    @Override
    public DqEvalAttributeResult getDefaultInstanceForType() {
      return DqEvalAttributeResult.getDefaultInstance();
    }

    @Override
    public DqEvalAttributeResult build() {
      // Adds the initialization check to buildPartial; with no required fields it does not throw
      // here.
      DqEvalAttributeResult result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public DqEvalAttributeResult buildPartial() {
      // Moves state into the new message. Strings and sub-messages are shared, maps are frozen in
      // place, and the list is wrapped and marked as no longer owned.
      DqEvalAttributeResult result = new DqEvalAttributeResult(this);
      int from_bitField0_ = bitField0_;
      result.attributeId_ = attributeId_;
      result.dimensionAggregations_ = internalGetDimensionAggregations();
      // Freezes the map this builder still holds. The next builder edit finds isMutable false and
      // copies first, so the built message is unaffected.
      result.dimensionAggregations_.makeImmutable();
      if (ruleResultsBuilder_ == null) {
        // Clearing bit 0x2 records that the builder no longer owns a writable list, and
        // ensureRuleResultsIsMutable copies before the next change. For example: add two results,
        // build, add a third, and the built message still has two.
        if (((bitField0_ & 0x00000002) != 0)) {
          ruleResults_ = java.util.Collections.unmodifiableList(ruleResults_);
          bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.ruleResults_ = ruleResults_;
      } else {
        result.ruleResults_ = ruleResultsBuilder_.build();
      }
      result.termAggregations_ = internalGetTermAggregations();
      result.termAggregations_.makeImmutable();
      if (drillthroughResultBuilder_ == null) {
        result.drillthroughResult_ = drillthroughResult_;
      } else {
        result.drillthroughResult_ = drillthroughResultBuilder_.build();
      }
      if (partitionBuilder_ == null) {
        result.partition_ = partition_;
      } else {
        result.partition_ = partitionBuilder_.build();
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
    @Override
    public Builder mergeFrom(Message other) {
      // A message of this exact type takes the typed path; any other message is merged
      // reflectively by the base class.
      if (other instanceof DqEvalAttributeResult) {
        return mergeFrom((DqEvalAttributeResult)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(DqEvalAttributeResult other) {
      // Merging the default instance changes nothing, so it returns at once; the check compares
      // identity.
      if (other == DqEvalAttributeResult.getDefaultInstance()) return this;
      // An empty id in other keeps the current one, so merging cannot clear a set id.
      if (!other.getAttributeId().isEmpty()) {
        attributeId_ = other.attributeId_;
        onChanged();
      }
      // Entries from other are added, and keys present in both take other's value.
      internalGetMutableDimensionAggregations().mergeFrom(
          other.internalGetDimensionAggregations());
      if (ruleResultsBuilder_ == null) {
        // If this list is empty, other's list is shared rather than copied and bit 0x2 is cleared,
        // so the first later edit copies it. Otherwise the list is made writable and other's
        // elements are appended after the existing ones.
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
          // With a field builder in use, an empty one is discarded and replaced by other's list;
          // the builder is recreated only when alwaysUseFieldBuilders requires it. A non-empty one
          // appends other's messages.
          if (ruleResultsBuilder_.isEmpty()) {
            ruleResultsBuilder_.dispose();
            ruleResultsBuilder_ = null;
            ruleResults_ = other.ruleResults_;
            bitField0_ = (bitField0_ & ~0x00000002);
            ruleResultsBuilder_ =
              DqEvalAttributeResult.alwaysUseFieldBuilders ?
                 getRuleResultsFieldBuilder() : null;
          } else {
            ruleResultsBuilder_.addAllMessages(other.ruleResults_);
          }
        }
      }
      internalGetMutableTermAggregations().mergeFrom(
          other.internalGetTermAggregations());
      // Sub-messages merge into existing values rather than replacing them, and only when other
      // has them set.
      if (other.hasDrillthroughResult()) {
        mergeDrillthroughResult(other.getDrillthroughResult());
      }
      if (other.hasPartition()) {
        mergePartition(other.getPartition());
      }
      // Unknown fields from other are combined with this builder's own.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // No field is required, so a builder's contents are always accepted by build.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      DqEvalAttributeResult parsedMessage = null;
      try {
        // The bytes are parsed into a separate message first. Whatever was decoded is merged in
        // the finally block even if parsing fails, so the fields read before a truncation still
        // reach this builder.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (DqEvalAttributeResult) e.getUnfinishedMessage();
        // Rethrows the underlying IOException when the failure came from the stream itself.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Only bit 0x2 is used here. It is set while ruleResults_ is a private ArrayList that may be
     * changed in place.
     */
    private int bitField0_;

    /**
     * Same String-or-ByteString representation as in the message, starting from the empty default.
     */
    private Object attributeId_ = "";
    /**
     * <code>string attributeId = 1;</code>
     * @return The attributeId.
     */
    public String getAttributeId() {
      Object ref = attributeId_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        attributeId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string attributeId = 1;</code>
     * @return The bytes for attributeId.
     */
    public ByteString
        getAttributeIdBytes() {
      Object ref = attributeId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        attributeId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string attributeId = 1;</code>
     * @param value The attributeId to set.
     * @return This builder for chaining.
     */
    public Builder setAttributeId(
        String value) {
      // Null is rejected. An empty string is accepted, but it equals the default and will not be
      // written.
      if (value == null) {
    throw new NullPointerException();
  }
  
      attributeId_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string attributeId = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearAttributeId() {
      
      // Takes the default from the default instance, which is the empty string set by its
      // constructor.
      attributeId_ = getDefaultInstance().getAttributeId();
      onChanged();
      return this;
    }
    /**
     * <code>string attributeId = 1;</code>
     * @param value The bytes for attributeId to set.
     * @return This builder for chaining.
     */
    public Builder setAttributeIdBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // The bytes must be valid UTF-8; invalid input throws before the field changes.
  checkByteStringIsUtf8(value);
      
      attributeId_ = value;
      onChanged();
      return this;
    }

    private MapField<
        String, DqAggResult> dimensionAggregations_;
    private MapField<String, DqAggResult>
    internalGetDimensionAggregations() {
      if (dimensionAggregations_ == null) {
        return MapField.emptyMapField(
            DimensionAggregationsDefaultEntryHolder.defaultEntry);
      }
      return dimensionAggregations_;
    }
    private MapField<String, DqAggResult>
    internalGetMutableDimensionAggregations() {
      // Every call counts as a change and notifies the parent, because the caller receives a map
      // it may write to.
      onChanged();
      ;
      if (dimensionAggregations_ == null) {
        dimensionAggregations_ = MapField.newMapField(
            DimensionAggregationsDefaultEntryHolder.defaultEntry);
      }
      // A map frozen by buildPartial is copied here, so edits made after a build never reach the
      // built message.
      if (!dimensionAggregations_.isMutable()) {
        dimensionAggregations_ = dimensionAggregations_.copy();
      }
      return dimensionAggregations_;
    }

    public int getDimensionAggregationsCount() {
      return internalGetDimensionAggregations().getMap().size();
    }
    /**
     * <code>map&lt;string, .garnolor.dppapi.dpm.executor.dqeval.result.DqAggResult&gt; dimensionAggregations = 3;</code>
     */

    @Override
    public boolean containsDimensionAggregations(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      return internalGetDimensionAggregations().getMap().containsKey(key);
    }
    /**
     * Use {@link #getDimensionAggregationsMap()} instead.
     */
    @Override
    @Deprecated
    public java.util.Map<String, DqAggResult> getDimensionAggregations() {
      return getDimensionAggregationsMap();
    }
    /**
     * <code>map&lt;string, .garnolor.dppapi.dpm.executor.dqeval.result.DqAggResult&gt; dimensionAggregations = 3;</code>
     */
    @Override

    public java.util.Map<String, DqAggResult> getDimensionAggregationsMap() {
      return internalGetDimensionAggregations().getMap();
    }
    /**
     * <code>map&lt;string, .garnolor.dppapi.dpm.executor.dqeval.result.DqAggResult&gt; dimensionAggregations = 3;</code>
     */
    @Override

    public DqAggResult getDimensionAggregationsOrDefault(
        String key,
        DqAggResult defaultValue) {
      if (key == null) { throw new NullPointerException(); }
      java.util.Map<String, DqAggResult> map =
          internalGetDimensionAggregations().getMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <code>map&lt;string, .garnolor.dppapi.dpm.executor.dqeval.result.DqAggResult&gt; dimensionAggregations = 3;</code>
     */
    @Override

    public DqAggResult getDimensionAggregationsOrThrow(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      java.util.Map<String, DqAggResult> map =
          internalGetDimensionAggregations().getMap();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    public Builder clearDimensionAggregations() {
      // Goes through the mutable map, which copies a frozen map first, so earlier built messages
      // keep their entries.
      internalGetMutableDimensionAggregations().getMutableMap()
          .clear();
      return this;
    }
    /**
     * <code>map&lt;string, .garnolor.dppapi.dpm.executor.dqeval.result.DqAggResult&gt; dimensionAggregations = 3;</code>
     */

    public Builder removeDimensionAggregations(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      internalGetMutableDimensionAggregations().getMutableMap()
          .remove(key);
      return this;
    }
    /**
     * Use alternate mutation accessors instead.
     */
    @Deprecated
    public java.util.Map<String, DqAggResult>
    getMutableDimensionAggregations() {
      return internalGetMutableDimensionAggregations().getMutableMap();
    }
    /**
     * <code>map&lt;string, .garnolor.dppapi.dpm.executor.dqeval.result.DqAggResult&gt; dimensionAggregations = 3;</code>
     */
    public Builder putDimensionAggregations(
        String key,
        DqAggResult value) {
      // Key and value must both be non-null; an existing key is overwritten.
      if (key == null) { throw new NullPointerException(); }
      if (value == null) { throw new NullPointerException(); }
      
      internalGetMutableDimensionAggregations().getMutableMap()
          .put(key, value);
      return this;
    }
    /**
     * <code>map&lt;string, .garnolor.dppapi.dpm.executor.dqeval.result.DqAggResult&gt; dimensionAggregations = 3;</code>
     */

    public Builder putAllDimensionAggregations(
        java.util.Map<String, DqAggResult> values) {
      // Adds every entry of values, overwriting keys that are already present.
      internalGetMutableDimensionAggregations().getMutableMap()
          .putAll(values);
      return this;
    }

    private List<DqCheckResult> ruleResults_ =
      java.util.Collections.emptyList();
    /**
     * Copy-on-write: the first change after the list was shared or handed to a built message
     * copies it into a new ArrayList. Bit 0x2 then prevents another copy until the next handover.
     */
    private void ensureRuleResultsIsMutable() {
      if (!((bitField0_ & 0x00000002) != 0)) {
        ruleResults_ = new java.util.ArrayList<DqCheckResult>(ruleResults_);
        bitField0_ |= 0x00000002;
       }
    }

    /**
     * Once created, this builder owns the elements and ruleResults_ becomes null, so every list
     * method below branches on whether it exists.
     */
    private RepeatedFieldBuilderV3<
        DqCheckResult, DqCheckResult.Builder, DqCheckResultOrBuilder> ruleResultsBuilder_;

    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 4;</code>
     */
    public List<DqCheckResult> getRuleResultsList() {
      if (ruleResultsBuilder_ == null) {
        // Wrapped so that callers change the list only through the add, set and remove methods.
        return java.util.Collections.unmodifiableList(ruleResults_);
      } else {
        return ruleResultsBuilder_.getMessageList();
      }
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 4;</code>
     */
    public int getRuleResultsCount() {
      if (ruleResultsBuilder_ == null) {
        return ruleResults_.size();
      } else {
        return ruleResultsBuilder_.getCount();
      }
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 4;</code>
     */
    public DqCheckResult getRuleResults(int index) {
      if (ruleResultsBuilder_ == null) {
        return ruleResults_.get(index);
      } else {
        return ruleResultsBuilder_.getMessage(index);
      }
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 4;</code>
     */
    public Builder setRuleResults(
        int index, DqCheckResult value) {
      if (ruleResultsBuilder_ == null) {
        // The null check runs before ensureRuleResultsIsMutable, so a rejected value triggers no
        // copy.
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
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 4;</code>
     */
    public Builder setRuleResults(
        int index, DqCheckResult.Builder builderForValue) {
      if (ruleResultsBuilder_ == null) {
        ensureRuleResultsIsMutable();
        // builderForValue is built immediately, so later edits to it do not reach this list.
        ruleResults_.set(index, builderForValue.build());
        onChanged();
      } else {
        ruleResultsBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 4;</code>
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
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 4;</code>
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
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 4;</code>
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
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 4;</code>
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
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 4;</code>
     */
    public Builder addAllRuleResults(
        Iterable<? extends DqCheckResult> values) {
      if (ruleResultsBuilder_ == null) {
        ensureRuleResultsIsMutable();
        // Appends every element of values in iteration order to the now-writable list.
        AbstractMessageLite.Builder.addAll(
            values, ruleResults_);
        onChanged();
      } else {
        ruleResultsBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 4;</code>
     */
    public Builder clearRuleResults() {
      if (ruleResultsBuilder_ == null) {
        // Swaps in the shared empty list and clears the ownership bit rather than emptying in
        // place, since the old list may belong to a built message.
        ruleResults_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
        onChanged();
      } else {
        ruleResultsBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 4;</code>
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
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 4;</code>
     */
    public DqCheckResult.Builder getRuleResultsBuilder(
        int index) {
      // Asking for an element builder switches the field into builder mode for the rest of this
      // builder's life.
      return getRuleResultsFieldBuilder().getBuilder(index);
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 4;</code>
     */
    public DqCheckResultOrBuilder getRuleResultsOrBuilder(
        int index) {
      if (ruleResultsBuilder_ == null) {
        return ruleResults_.get(index);  } else {
        return ruleResultsBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 4;</code>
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
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 4;</code>
     */
    public DqCheckResult.Builder addRuleResultsBuilder() {
      // Appends a blank element and returns its builder; edits to that builder show up in the next
      // build.
      return getRuleResultsFieldBuilder().addBuilder(
          DqCheckResult.getDefaultInstance());
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 4;</code>
     */
    public DqCheckResult.Builder addRuleResultsBuilder(
        int index) {
      return getRuleResultsFieldBuilder().addBuilder(
          index, DqCheckResult.getDefaultInstance());
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 4;</code>
     */
    public List<DqCheckResult.Builder>
         getRuleResultsBuilderList() {
      return getRuleResultsFieldBuilder().getBuilderList();
    }
    private RepeatedFieldBuilderV3<
        DqCheckResult, DqCheckResult.Builder, DqCheckResultOrBuilder>
        getRuleResultsFieldBuilder() {
      if (ruleResultsBuilder_ == null) {
        // The current list and its ownership bit are passed on, so the field builder knows whether
        // it may change the list in place or must copy it first.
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

    private MapField<
        String, TermAggResult> termAggregations_;
    private MapField<String, TermAggResult>
    internalGetTermAggregations() {
      if (termAggregations_ == null) {
        return MapField.emptyMapField(
            TermAggregationsDefaultEntryHolder.defaultEntry);
      }
      return termAggregations_;
    }
    private MapField<String, TermAggResult>
    internalGetMutableTermAggregations() {
      // Same notify and copy-if-frozen handling as the dimension map.
      onChanged();
      ;
      if (termAggregations_ == null) {
        termAggregations_ = MapField.newMapField(
            TermAggregationsDefaultEntryHolder.defaultEntry);
      }
      if (!termAggregations_.isMutable()) {
        termAggregations_ = termAggregations_.copy();
      }
      return termAggregations_;
    }

    public int getTermAggregationsCount() {
      return internalGetTermAggregations().getMap().size();
    }
    /**
     * <code>map&lt;string, .garnolor.dppapi.dpm.executor.dqeval.result.TermAggResult&gt; termAggregations = 5;</code>
     */

    @Override
    public boolean containsTermAggregations(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      return internalGetTermAggregations().getMap().containsKey(key);
    }
    /**
     * Use {@link #getTermAggregationsMap()} instead.
     */
    @Override
    @Deprecated
    public java.util.Map<String, TermAggResult> getTermAggregations() {
      return getTermAggregationsMap();
    }
    /**
     * <code>map&lt;string, .garnolor.dppapi.dpm.executor.dqeval.result.TermAggResult&gt; termAggregations = 5;</code>
     */
    @Override

    public java.util.Map<String, TermAggResult> getTermAggregationsMap() {
      return internalGetTermAggregations().getMap();
    }
    /**
     * <code>map&lt;string, .garnolor.dppapi.dpm.executor.dqeval.result.TermAggResult&gt; termAggregations = 5;</code>
     */
    @Override

    public TermAggResult getTermAggregationsOrDefault(
        String key,
        TermAggResult defaultValue) {
      if (key == null) { throw new NullPointerException(); }
      java.util.Map<String, TermAggResult> map =
          internalGetTermAggregations().getMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <code>map&lt;string, .garnolor.dppapi.dpm.executor.dqeval.result.TermAggResult&gt; termAggregations = 5;</code>
     */
    @Override

    public TermAggResult getTermAggregationsOrThrow(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      java.util.Map<String, TermAggResult> map =
          internalGetTermAggregations().getMap();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    public Builder clearTermAggregations() {
      internalGetMutableTermAggregations().getMutableMap()
          .clear();
      return this;
    }
    /**
     * <code>map&lt;string, .garnolor.dppapi.dpm.executor.dqeval.result.TermAggResult&gt; termAggregations = 5;</code>
     */

    public Builder removeTermAggregations(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      internalGetMutableTermAggregations().getMutableMap()
          .remove(key);
      return this;
    }
    /**
     * Use alternate mutation accessors instead.
     */
    @Deprecated
    public java.util.Map<String, TermAggResult>
    getMutableTermAggregations() {
      return internalGetMutableTermAggregations().getMutableMap();
    }
    /**
     * <code>map&lt;string, .garnolor.dppapi.dpm.executor.dqeval.result.TermAggResult&gt; termAggregations = 5;</code>
     */
    public Builder putTermAggregations(
        String key,
        TermAggResult value) {
      if (key == null) { throw new NullPointerException(); }
      if (value == null) { throw new NullPointerException(); }
      
      internalGetMutableTermAggregations().getMutableMap()
          .put(key, value);
      return this;
    }
    /**
     * <code>map&lt;string, .garnolor.dppapi.dpm.executor.dqeval.result.TermAggResult&gt; termAggregations = 5;</code>
     */

    public Builder putAllTermAggregations(
        java.util.Map<String, TermAggResult> values) {
      internalGetMutableTermAggregations().getMutableMap()
          .putAll(values);
      return this;
    }

    private DrillthroughResult drillthroughResult_;
    private SingleFieldBuilderV3<
        DrillthroughResult, DrillthroughResult.Builder, DrillthroughResultOrBuilder> drillthroughResultBuilder_;
    /**
     * <code>.garnolor.dppapi.dpm.executor.dqeval.DrillthroughResult drillthroughResult = 6;</code>
     * @return Whether the drillthroughResult field is set.
     */
    public boolean hasDrillthroughResult() {
      // A sub-message builder counts as presence even if nothing was set through it, so calling
      // getDrillthroughResultBuilder alone marks the field as set.
      return drillthroughResultBuilder_ != null || drillthroughResult_ != null;
    }
    /**
     * <code>.garnolor.dppapi.dpm.executor.dqeval.DrillthroughResult drillthroughResult = 6;</code>
     * @return The drillthroughResult.
     */
    public DrillthroughResult getDrillthroughResult() {
      if (drillthroughResultBuilder_ == null) {
        return drillthroughResult_ == null ? DrillthroughResult.getDefaultInstance() : drillthroughResult_;
      } else {
        return drillthroughResultBuilder_.getMessage();
      }
    }
    /**
     * <code>.garnolor.dppapi.dpm.executor.dqeval.DrillthroughResult drillthroughResult = 6;</code>
     */
    public Builder setDrillthroughResult(DrillthroughResult value) {
      if (drillthroughResultBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        drillthroughResult_ = value;
        onChanged();
      } else {
        drillthroughResultBuilder_.setMessage(value);
      }
      return this;
    }
    /**
     * <code>.garnolor.dppapi.dpm.executor.dqeval.DrillthroughResult drillthroughResult = 6;</code>
     */
    public Builder setDrillthroughResult(
        DrillthroughResult.Builder builderForValue) {
      if (drillthroughResultBuilder_ == null) {
        drillthroughResult_ = builderForValue.build();
        onChanged();
      } else {
        drillthroughResultBuilder_.setMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <code>.garnolor.dppapi.dpm.executor.dqeval.DrillthroughResult drillthroughResult = 6;</code>
     */
    public Builder mergeDrillthroughResult(DrillthroughResult value) {
      // With an existing value, value's set fields are merged over it through a temporary builder;
      // otherwise value is adopted as it is.
      if (drillthroughResultBuilder_ == null) {
        if (drillthroughResult_ != null) {
          drillthroughResult_ =
            DrillthroughResult.newBuilder(drillthroughResult_).mergeFrom(value).buildPartial();
        } else {
          drillthroughResult_ = value;
        }
        onChanged();
      } else {
        drillthroughResultBuilder_.mergeFrom(value);
      }
      return this;
    }
    /**
     * <code>.garnolor.dppapi.dpm.executor.dqeval.DrillthroughResult drillthroughResult = 6;</code>
     */
    public Builder clearDrillthroughResult() {
      if (drillthroughResultBuilder_ == null) {
        drillthroughResult_ = null;
        onChanged();
      } else {
        // Dropping the field builder detaches any DrillthroughResult.Builder handed out earlier,
        // so later edits to that builder no longer affect this one.
        drillthroughResult_ = null;
        drillthroughResultBuilder_ = null;
      }
      return this;
    }
    /**
     * <code>.garnolor.dppapi.dpm.executor.dqeval.DrillthroughResult drillthroughResult = 6;</code>
     */
    public DrillthroughResult.Builder getDrillthroughResultBuilder() {
      
      onChanged();
      // Switches the field into builder mode, seeded with the current value or the default
      // instance.
      return getDrillthroughResultFieldBuilder().getBuilder();
    }
    /**
     * <code>.garnolor.dppapi.dpm.executor.dqeval.DrillthroughResult drillthroughResult = 6;</code>
     */
    public DrillthroughResultOrBuilder getDrillthroughResultOrBuilder() {
      if (drillthroughResultBuilder_ != null) {
        return drillthroughResultBuilder_.getMessageOrBuilder();
      } else {
        return drillthroughResult_ == null ?
            DrillthroughResult.getDefaultInstance() : drillthroughResult_;
      }
    }
    /**
     * <code>.garnolor.dppapi.dpm.executor.dqeval.DrillthroughResult drillthroughResult = 6;</code>
     */
    private SingleFieldBuilderV3<
        DrillthroughResult, DrillthroughResult.Builder, DrillthroughResultOrBuilder>
        getDrillthroughResultFieldBuilder() {
      if (drillthroughResultBuilder_ == null) {
        // Seeded from getDrillthroughResult, so an unset field starts from the default instance.
        // The plain field is set to null because the builder now holds the value.
        drillthroughResultBuilder_ = new SingleFieldBuilderV3<
            DrillthroughResult, DrillthroughResult.Builder, DrillthroughResultOrBuilder>(
                getDrillthroughResult(),
                getParentForChildren(),
                isClean());
        drillthroughResult_ = null;
      }
      return drillthroughResultBuilder_;
    }

    private PartitionWrapper partition_;
    private SingleFieldBuilderV3<
        PartitionWrapper, PartitionWrapper.Builder, PartitionWrapperOrBuilder> partitionBuilder_;
    /**
     * <code>.garnolor.dppapi.dpm.executor.dqeval.PartitionWrapper partition = 7;</code>
     * @return Whether the partition field is set.
     */
    public boolean hasPartition() {
      // Same rule as drillthroughResult: an existing partition builder alone makes the field
      // present.
      return partitionBuilder_ != null || partition_ != null;
    }
    /**
     * <code>.garnolor.dppapi.dpm.executor.dqeval.PartitionWrapper partition = 7;</code>
     * @return The partition.
     */
    public PartitionWrapper getPartition() {
      if (partitionBuilder_ == null) {
        return partition_ == null ? PartitionWrapper.getDefaultInstance() : partition_;
      } else {
        return partitionBuilder_.getMessage();
      }
    }
    /**
     * <code>.garnolor.dppapi.dpm.executor.dqeval.PartitionWrapper partition = 7;</code>
     */
    public Builder setPartition(PartitionWrapper value) {
      if (partitionBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        partition_ = value;
        onChanged();
      } else {
        partitionBuilder_.setMessage(value);
      }
      return this;
    }
    /**
     * <code>.garnolor.dppapi.dpm.executor.dqeval.PartitionWrapper partition = 7;</code>
     */
    public Builder setPartition(
        PartitionWrapper.Builder builderForValue) {
      if (partitionBuilder_ == null) {
        partition_ = builderForValue.build();
        onChanged();
      } else {
        partitionBuilder_.setMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <code>.garnolor.dppapi.dpm.executor.dqeval.PartitionWrapper partition = 7;</code>
     */
    public Builder mergePartition(PartitionWrapper value) {
      // Merges over an existing partition through a temporary builder, or adopts value when none
      // is set.
      if (partitionBuilder_ == null) {
        if (partition_ != null) {
          partition_ =
            PartitionWrapper.newBuilder(partition_).mergeFrom(value).buildPartial();
        } else {
          partition_ = value;
        }
        onChanged();
      } else {
        partitionBuilder_.mergeFrom(value);
      }
      return this;
    }
    /**
     * <code>.garnolor.dppapi.dpm.executor.dqeval.PartitionWrapper partition = 7;</code>
     */
    public Builder clearPartition() {
      if (partitionBuilder_ == null) {
        partition_ = null;
        onChanged();
      } else {
        partition_ = null;
        // Detaches any PartitionWrapper.Builder handed out earlier.
        partitionBuilder_ = null;
      }
      return this;
    }
    /**
     * <code>.garnolor.dppapi.dpm.executor.dqeval.PartitionWrapper partition = 7;</code>
     */
    public PartitionWrapper.Builder getPartitionBuilder() {
      
      onChanged();
      // Switches the partition into builder mode, seeded with the current value or the default
      // instance.
      return getPartitionFieldBuilder().getBuilder();
    }
    /**
     * <code>.garnolor.dppapi.dpm.executor.dqeval.PartitionWrapper partition = 7;</code>
     */
    public PartitionWrapperOrBuilder getPartitionOrBuilder() {
      if (partitionBuilder_ != null) {
        return partitionBuilder_.getMessageOrBuilder();
      } else {
        return partition_ == null ?
            PartitionWrapper.getDefaultInstance() : partition_;
      }
    }
    /**
     * <code>.garnolor.dppapi.dpm.executor.dqeval.PartitionWrapper partition = 7;</code>
     */
    private SingleFieldBuilderV3<
        PartitionWrapper, PartitionWrapper.Builder, PartitionWrapperOrBuilder>
        getPartitionFieldBuilder() {
      if (partitionBuilder_ == null) {
        // Seeded from getPartition, with partition_ set to null so the field builder alone holds
        // the value.
        partitionBuilder_ = new SingleFieldBuilderV3<
            PartitionWrapper, PartitionWrapper.Builder, PartitionWrapperOrBuilder>(
                getPartition(),
                getParentForChildren(),
                isClean());
        partition_ = null;
      }
      return partitionBuilder_;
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


    // @@protoc_insertion_point(builder_scope:garnolor.dppapi.dpm.executor.dqeval.result.DqEvalAttributeResult)
  }

  // @@protoc_insertion_point(class_scope:garnolor.dppapi.dpm.executor.dqeval.result.DqEvalAttributeResult)
  private static final DqEvalAttributeResult DEFAULT_INSTANCE;
  static {
    // Built with the no-arg constructor, so every field holds its default. toBuilder and
    // Builder.mergeFrom compare against this instance by identity.
    DEFAULT_INSTANCE = new DqEvalAttributeResult();
  }

  public static DqEvalAttributeResult getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<DqEvalAttributeResult>
      PARSER = new AbstractParser<DqEvalAttributeResult>() {
    @Override
    public DqEvalAttributeResult parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Every parse path ends here. Failures come from the constructor already carrying the
      // unfinished message.
      return new DqEvalAttributeResult(input, extensionRegistry);
    }
  };

  public static Parser<DqEvalAttributeResult> parser() {
    // One shared parser instance; it holds no fields, so it keeps no state between calls.
    return PARSER;
  }

  @Override
  public Parser<DqEvalAttributeResult> getParserForType() {
    return PARSER;
  }

  @Override
  public DqEvalAttributeResult getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}

package com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult}
 */
public final class DqCheckResult extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult)
        DqCheckResultOrBuilder {
  private static final long serialVersionUID = 0L;
  // Use DqCheckResult.newBuilder() to construct.
  private DqCheckResult(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Strings start as empty strings and never null, which the getters rely on. The maps stay null
   * until first needed and read as empty.
   */
  private DqCheckResult() {
    ruleId_ = "";
    ruleInstanceId_ = "";
    dimension_ = "";
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new DqCheckResult();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  private DqCheckResult(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // this() first sets the string fields to their defaults, so fields absent from the input read
    // as empty strings.
    this();
    // A registry must be supplied even though this message has no extensions, because nested map
    // entries are parsed with it.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          // A tag of 0 means the input is exhausted, which ends the loop normally.
          case 0:
            done = true;
            break;
          // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10. Tags 18 and
          // 26 follow the same rule for fields 2 and 3. readStringRequireUtf8 rejects bytes that
          // are not valid UTF-8, so a stored id is always decodable later.
          case 10: {
            String s = input.readStringRequireUtf8();

            ruleId_ = s;
            break;
          }
          case 18: {
            String s = input.readStringRequireUtf8();

            ruleInstanceId_ = s;
            break;
          }
          case 26: {
            String s = input.readStringRequireUtf8();

            dimension_ = s;
            break;
          }
          // Tag 34 is (4 << 3) | 2, so each map entry arrives as its own length-delimited
          // sub-message holding one key and one value. A map is the same on the wire as a repeated
          // entry message.
          case 34: {
            // Bit 0x1 records that results_ has already been created during this parse. The map is
            // allocated on the first entry only, and a message with no entries leaves results_
            // null.
            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
              results_ = MapField.newMapField(
                  ResultsDefaultEntryHolder.defaultEntry);
              mutable_bitField0_ |= 0x00000001;
            }
            MapEntry<String, Long>
            results = input.readMessage(
                ResultsDefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
            // When a key appears more than once in the input, put keeps the last value read. For
            // example, entries ("a", 3) then ("a", 7) leave "a" mapped to 7.
            results_.getMutableMap().put(
                results.getKey(), results.getValue());
            break;
          }
          // Tag 40 is (5 << 3) | 0, a varint. readInt64 accepts the full signed 64-bit range, and
          // a negative count is stored as read.
          case 40: {

            totalCount_ = input.readInt64();
            break;
          }
          // Tag 50 is (6 << 3) | 2. Bit 0x2 does the same lazy-creation job for invalidityReasons_
          // as bit 0x1 does for results_. Duplicate keys resolve last-wins here too.
          case 50: {
            if (!((mutable_bitField0_ & 0x00000002) != 0)) {
              invalidityReasons_ = MapField.newMapField(
                  InvalidityReasonsDefaultEntryHolder.defaultEntry);
              mutable_bitField0_ |= 0x00000002;
            }
            MapEntry<String, Long>
            invalidityReasons = input.readMessage(
                InvalidityReasonsDefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
            invalidityReasons_.getMutableMap().put(
                invalidityReasons.getKey(), invalidityReasons.getValue());
            break;
          }
          // Tag 56 is (7 << 3) | 0. A boolean is a varint, and any nonzero value reads as true.
          case 56: {

            componentRule_ = input.readBool();
            break;
          }
          // Tags of unknown fields are kept in unknownFields so they survive a
          // parse-then-serialize round trip. parseUnknownField returns false on an end-group tag,
          // and that ends this message.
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
      // The partially filled message is attached to the exception, so callers such as
      // Builder.mergeFrom can still recover the fields read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return DqEvalResultOuterClass.internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqCheckResult_descriptor;
  }

  @SuppressWarnings({"rawtypes"})
  @Override
  protected MapField internalGetMapField(
      int number) {
    // Field numbers 4 and 6 are the two map fields. Any other number is a caller error and raises
    // RuntimeException.
    switch (number) {
      case 4:
        return internalGetResults();
      case 6:
        return internalGetInvalidityReasons();
      default:
        throw new RuntimeException(
            "Invalid map field number: " + number);
    }
  }
  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return DqEvalResultOuterClass.internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqCheckResult_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            DqCheckResult.class, DqCheckResult.Builder.class);
  }

  public static final int RULEID_FIELD_NUMBER = 1;
  private volatile Object ruleId_;
  /**
   * <pre>
   * the unique identifier of the check rule that was executed
   * </pre>
   *
   * <code>string ruleId = 1;</code>
   * @return The ruleId.
   */
  @Override
  public String getRuleId() {
    // The field holds either a String or the raw ByteString it was parsed from. It is decoded once
    // and cached as a String, so repeated calls do not re-decode. The field is volatile so the
    // cached form is published to other threads; a race at worst decodes twice, to equal values.
    Object ref = ruleId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      ruleId_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * the unique identifier of the check rule that was executed
   * </pre>
   *
   * <code>string ruleId = 1;</code>
   * @return The bytes for ruleId.
   */
  @Override
  public ByteString
      getRuleIdBytes() {
    // This is the reverse cache. After one call the field holds UTF-8 bytes, and later
    // serialization reuses them without re-encoding.
    Object ref = ruleId_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      ruleId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int RULEINSTANCEID_FIELD_NUMBER = 2;
  private volatile Object ruleInstanceId_;
  /**
   * <pre>
   * Unique identifier of the rule instance, which was evaluated.
   * </pre>
   *
   * <code>string ruleInstanceId = 2;</code>
   * @return The ruleInstanceId.
   */
  @Override
  public String getRuleInstanceId() {
    Object ref = ruleInstanceId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      ruleInstanceId_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * Unique identifier of the rule instance, which was evaluated.
   * </pre>
   *
   * <code>string ruleInstanceId = 2;</code>
   * @return The bytes for ruleInstanceId.
   */
  @Override
  public ByteString
      getRuleInstanceIdBytes() {
    Object ref = ruleInstanceId_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      ruleInstanceId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int DIMENSION_FIELD_NUMBER = 3;
  private volatile Object dimension_;
  /**
   * <pre>
   * dimension the rule belongs to
   * </pre>
   *
   * <code>string dimension = 3;</code>
   * @return The dimension.
   */
  @Override
  public String getDimension() {
    Object ref = dimension_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      dimension_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * dimension the rule belongs to
   * </pre>
   *
   * <code>string dimension = 3;</code>
   * @return The bytes for dimension.
   */
  @Override
  public ByteString
      getDimensionBytes() {
    Object ref = dimension_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      dimension_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int RESULTS_FIELD_NUMBER = 4;
  private static final class ResultsDefaultEntryHolder {
    /**
     * The default entry, with an empty key and value 0, is the template every map entry is parsed
     * from and built from. The nested holder class delays creating it until the map is first used.
     */
    static final MapEntry<
        String, Long> defaultEntry =
            MapEntry
            .<String, Long>newDefaultInstance(
                DqEvalResultOuterClass.internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqCheckResult_ResultsEntry_descriptor,
                WireFormat.FieldType.STRING,
                "",
                WireFormat.FieldType.INT64,
                0L);
  }
  private MapField<
      String, Long> results_;
  private MapField<String, Long>
  internalGetResults() {
    if (results_ == null) {
      return MapField.emptyMapField(
          ResultsDefaultEntryHolder.defaultEntry);
    }
    return results_;
  }

  public int getResultsCount() {
    return internalGetResults().getMap().size();
  }
  /**
   * <pre>
   * results of the check rule per value type
   * </pre>
   *
   * <code>map&lt;string, int64&gt; results = 4;</code>
   */

  @Override
  public boolean containsResults(
      String key) {
    if (key == null) { throw new NullPointerException(); }
    return internalGetResults().getMap().containsKey(key);
  }
  /**
   * Use {@link #getResultsMap()} instead.
   */
  @Override
  @Deprecated
  public java.util.Map<String, Long> getResults() {
    return getResultsMap();
  }
  /**
   * <pre>
   * results of the check rule per value type
   * </pre>
   *
   * <code>map&lt;string, int64&gt; results = 4;</code>
   */
  @Override

  public java.util.Map<String, Long> getResultsMap() {
    return internalGetResults().getMap();
  }
  /**
   * <pre>
   * results of the check rule per value type
   * </pre>
   *
   * <code>map&lt;string, int64&gt; results = 4;</code>
   */
  @Override

  public long getResultsOrDefault(
      String key,
      long defaultValue) {
    if (key == null) { throw new NullPointerException(); }
    java.util.Map<String, Long> map =
        internalGetResults().getMap();
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  /**
   * <pre>
   * results of the check rule per value type
   * </pre>
   *
   * <code>map&lt;string, int64&gt; results = 4;</code>
   */
  @Override

  public long getResultsOrThrow(
      String key) {
    if (key == null) { throw new NullPointerException(); }
    java.util.Map<String, Long> map =
        internalGetResults().getMap();
    // An absent key raises IllegalArgumentException rather than returning a default value.
    if (!map.containsKey(key)) {
      throw new IllegalArgumentException();
    }
    return map.get(key);
  }

  public static final int TOTALCOUNT_FIELD_NUMBER = 5;
  private long totalCount_;
  /**
   * <pre>
   * count of evaluated records
   * </pre>
   *
   * <code>int64 totalCount = 5;</code>
   * @return The totalCount.
   */
  @Override
  public long getTotalCount() {
    return totalCount_;
  }

  public static final int INVALIDITYREASONS_FIELD_NUMBER = 6;
  private static final class InvalidityReasonsDefaultEntryHolder {
    /**
     * This is the entry template for invalidityReasons, with the same key and value types and
     * defaults as the results entry.
     */
    static final MapEntry<
        String, Long> defaultEntry =
            MapEntry
            .<String, Long>newDefaultInstance(
                DqEvalResultOuterClass.internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqCheckResult_InvalidityReasonsEntry_descriptor,
                WireFormat.FieldType.STRING,
                "",
                WireFormat.FieldType.INT64,
                0L);
  }
  private MapField<
      String, Long> invalidityReasons_;
  private MapField<String, Long>
  internalGetInvalidityReasons() {
    if (invalidityReasons_ == null) {
      return MapField.emptyMapField(
          InvalidityReasonsDefaultEntryHolder.defaultEntry);
    }
    return invalidityReasons_;
  }

  public int getInvalidityReasonsCount() {
    return internalGetInvalidityReasons().getMap().size();
  }
  /**
   * <pre>
   * mapping of invalidity reason -&gt; number of invalid records for this reason
   * </pre>
   *
   * <code>map&lt;string, int64&gt; invalidityReasons = 6;</code>
   */

  @Override
  public boolean containsInvalidityReasons(
      String key) {
    if (key == null) { throw new NullPointerException(); }
    return internalGetInvalidityReasons().getMap().containsKey(key);
  }
  /**
   * Use {@link #getInvalidityReasonsMap()} instead.
   */
  @Override
  @Deprecated
  public java.util.Map<String, Long> getInvalidityReasons() {
    return getInvalidityReasonsMap();
  }
  /**
   * <pre>
   * mapping of invalidity reason -&gt; number of invalid records for this reason
   * </pre>
   *
   * <code>map&lt;string, int64&gt; invalidityReasons = 6;</code>
   */
  @Override

  public java.util.Map<String, Long> getInvalidityReasonsMap() {
    return internalGetInvalidityReasons().getMap();
  }
  /**
   * <pre>
   * mapping of invalidity reason -&gt; number of invalid records for this reason
   * </pre>
   *
   * <code>map&lt;string, int64&gt; invalidityReasons = 6;</code>
   */
  @Override

  public long getInvalidityReasonsOrDefault(
      String key,
      long defaultValue) {
    if (key == null) { throw new NullPointerException(); }
    java.util.Map<String, Long> map =
        internalGetInvalidityReasons().getMap();
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  /**
   * <pre>
   * mapping of invalidity reason -&gt; number of invalid records for this reason
   * </pre>
   *
   * <code>map&lt;string, int64&gt; invalidityReasons = 6;</code>
   */
  @Override

  public long getInvalidityReasonsOrThrow(
      String key) {
    if (key == null) { throw new NullPointerException(); }
    java.util.Map<String, Long> map =
        internalGetInvalidityReasons().getMap();
    // Same rule as getResultsOrThrow: an absent key is an error.
    if (!map.containsKey(key)) {
      throw new IllegalArgumentException();
    }
    return map.get(key);
  }

  public static final int COMPONENTRULE_FIELD_NUMBER = 7;
  private boolean componentRule_;
  /**
   * <pre>
   * flag determining whether the rule is a component rule
   * </pre>
   *
   * <code>bool componentRule = 7;</code>
   * @return The componentRule.
   */
  @Override
  public boolean getComponentRule() {
    return componentRule_;
  }

  /**
   * The cached result is -1 when not yet computed, 0 for false and 1 for true. There are no
   * required fields, so the check always ends up true.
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
    // Proto3 omits fields at their default value: an empty string, zero or false is never written.
    // A reader therefore cannot tell "set to default" from "unset". getSerializedSize must apply
    // exactly the same conditions, or the size it computes will not match the bytes written.
    if (!getRuleIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, ruleId_);
    }
    if (!getRuleInstanceIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, ruleInstanceId_);
    }
    if (!getDimensionBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 3, dimension_);
    }
    // Each map entry is written as a separate field-4 sub-message. An empty map writes nothing.
    GeneratedMessageV3
      .serializeStringMapTo(
        output,
        internalGetResults(),
        ResultsDefaultEntryHolder.defaultEntry,
        4);
    if (totalCount_ != 0L) {
      output.writeInt64(5, totalCount_);
    }
    GeneratedMessageV3
      .serializeStringMapTo(
        output,
        internalGetInvalidityReasons(),
        InvalidityReasonsDefaultEntryHolder.defaultEntry,
        6);
    if (componentRule_ != false) {
      output.writeBool(7, componentRule_);
    }
    // Unknown fields are written last, after all known fields, so a round trip keeps them.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // The size is cached in memoizedSize. -1 means not yet computed. This is sound only because a
    // built message is immutable.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (!getRuleIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, ruleId_);
    }
    if (!getRuleInstanceIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, ruleInstanceId_);
    }
    if (!getDimensionBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(3, dimension_);
    }
    // Each entry is rebuilt as a MapEntry only to measure its encoded length. This has to mirror
    // the encoding done by serializeStringMapTo in writeTo.
    for (java.util.Map.Entry<String, Long> entry
         : internalGetResults().getMap().entrySet()) {
      MapEntry<String, Long>
      results__ = ResultsDefaultEntryHolder.defaultEntry.newBuilderForType()
          .setKey(entry.getKey())
          .setValue(entry.getValue())
          .build();
      size += CodedOutputStream.computeMessageSize(4, results__);
    }
    if (totalCount_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(5, totalCount_);
    }
    for (java.util.Map.Entry<String, Long> entry
         : internalGetInvalidityReasons().getMap().entrySet()) {
      MapEntry<String, Long>
      invalidityReasons__ = InvalidityReasonsDefaultEntryHolder.defaultEntry.newBuilderForType()
          .setKey(entry.getKey())
          .setValue(entry.getValue())
          .build();
      size += CodedOutputStream.computeMessageSize(6, invalidityReasons__);
    }
    if (componentRule_ != false) {
      size += CodedOutputStream
        .computeBoolSize(7, componentRule_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    // Comparison is by field values plus unknown fields. Two messages that differ only in an
    // unknown field are not equal.
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof DqCheckResult)) {
      return super.equals(obj);
    }
    DqCheckResult other = (DqCheckResult) obj;

    if (!getRuleId()
        .equals(other.getRuleId())) return false;
    if (!getRuleInstanceId()
        .equals(other.getRuleInstanceId())) return false;
    if (!getDimension()
        .equals(other.getDimension())) return false;
    if (!internalGetResults().equals(
        other.internalGetResults())) return false;
    if (getTotalCount()
        != other.getTotalCount()) return false;
    if (!internalGetInvalidityReasons().equals(
        other.internalGetInvalidityReasons())) return false;
    if (getComponentRule()
        != other.getComponentRule()) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // The hash is cached in memoizedHashCode, and 0 is taken to mean "not computed". A message
    // whose true hash is 0 is therefore recomputed on every call, which still gives the correct
    // value.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Mixing in the descriptor keeps messages of different types with identical field values from
    // hashing the same.
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + RULEID_FIELD_NUMBER;
    hash = (53 * hash) + getRuleId().hashCode();
    hash = (37 * hash) + RULEINSTANCEID_FIELD_NUMBER;
    hash = (53 * hash) + getRuleInstanceId().hashCode();
    hash = (37 * hash) + DIMENSION_FIELD_NUMBER;
    hash = (53 * hash) + getDimension().hashCode();
    // Empty maps are left out of the hash, so a null map and an allocated but empty map hash
    // alike. This keeps hashCode consistent with equals, which treats them as equal.
    if (!internalGetResults().getMap().isEmpty()) {
      hash = (37 * hash) + RESULTS_FIELD_NUMBER;
      hash = (53 * hash) + internalGetResults().hashCode();
    }
    hash = (37 * hash) + TOTALCOUNT_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getTotalCount());
    if (!internalGetInvalidityReasons().getMap().isEmpty()) {
      hash = (37 * hash) + INVALIDITYREASONS_FIELD_NUMBER;
      hash = (53 * hash) + internalGetInvalidityReasons().hashCode();
    }
    hash = (37 * hash) + COMPONENTRULE_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getComponentRule());
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static DqCheckResult parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static DqCheckResult parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static DqCheckResult parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static DqCheckResult parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static DqCheckResult parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static DqCheckResult parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Stream parsing reports I/O failures as IOException rather than wrapping them only as a
   * protocol error.
   */
  public static DqCheckResult parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static DqCheckResult parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * The delimited form reads a varint length prefix first. Several messages can then be read one
   * after another from the same stream.
   */
  public static DqCheckResult parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static DqCheckResult parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static DqCheckResult parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static DqCheckResult parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Every new builder starts from the shared default instance, so all fields begin empty, zero
    // or false.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(DqCheckResult prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so it gets a plain new Builder. Any other message
    // is merged into a fresh builder.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult)
      DqCheckResultOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return DqEvalResultOuterClass.internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqCheckResult_descriptor;
    }

    @SuppressWarnings({"rawtypes"})
    protected MapField internalGetMapField(
        int number) {
      switch (number) {
        case 4:
          return internalGetResults();
        case 6:
          return internalGetInvalidityReasons();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    @SuppressWarnings({"rawtypes"})
    protected MapField internalGetMutableMapField(
        int number) {
      // This mirrors internalGetMapField, but returns maps the builder may edit. It is used for
      // reflective map updates.
      switch (number) {
        case 4:
          return internalGetMutableResults();
        case 6:
          return internalGetMutableInvalidityReasons();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return DqEvalResultOuterClass.internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqCheckResult_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              DqCheckResult.class, Builder.class);
    }

    // Construct using com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqCheckResult.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      // The branch body is empty, so nothing is forced here.
      if (DqCheckResult.alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      super.clear();
      ruleId_ = "";

      ruleInstanceId_ = "";

      dimension_ = "";

      // Clearing goes through the mutable accessor. A map frozen by an earlier build is copied and
      // then emptied, so the built message keeps its entries.
      internalGetMutableResults().clear();
      totalCount_ = 0L;

      internalGetMutableInvalidityReasons().clear();
      componentRule_ = false;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return DqEvalResultOuterClass.internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqCheckResult_descriptor;
    }

    @Override
    public DqCheckResult getDefaultInstanceForType() {
      return DqCheckResult.getDefaultInstance();
    }

    @Override
    public DqCheckResult build() {
      DqCheckResult result = buildPartial();
      // build differs from buildPartial only by this check, which always passes for this type.
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public DqCheckResult buildPartial() {
      // The built message takes over the builder's map objects instead of copying them.
      // makeImmutable freezes them, and the builder's mutable accessors copy a frozen map before
      // the next edit. This keeps later builder changes from reaching messages already built.
      DqCheckResult result = new DqCheckResult(this);
      // The builder's bit field is read here but not copied into the result.
      int from_bitField0_ = bitField0_;
      result.ruleId_ = ruleId_;
      result.ruleInstanceId_ = ruleInstanceId_;
      result.dimension_ = dimension_;
      result.results_ = internalGetResults();
      result.results_.makeImmutable();
      result.totalCount_ = totalCount_;
      result.invalidityReasons_ = internalGetInvalidityReasons();
      result.invalidityReasons_.makeImmutable();
      result.componentRule_ = componentRule_;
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
      if (other instanceof DqCheckResult) {
        return mergeFrom((DqCheckResult)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(DqCheckResult other) {
      // Merging the default instance cannot change anything, so it returns early.
      if (other == DqCheckResult.getDefaultInstance()) return this;
      // Only non-default values overwrite. Merging a message whose ruleId is empty keeps this
      // builder's ruleId. The same applies to totalCount 0 and componentRule false.
      if (!other.getRuleId().isEmpty()) {
        ruleId_ = other.ruleId_;
        onChanged();
      }
      if (!other.getRuleInstanceId().isEmpty()) {
        ruleInstanceId_ = other.ruleInstanceId_;
        onChanged();
      }
      if (!other.getDimension().isEmpty()) {
        dimension_ = other.dimension_;
        onChanged();
      }
      // The maps are merged key by key. Keys present in other replace this builder's values, and
      // keys only in this builder are kept. For example, {a=1, b=2} merged with {b=5} gives {a=1,
      // b=5}.
      internalGetMutableResults().mergeFrom(
          other.internalGetResults());
      if (other.getTotalCount() != 0L) {
        setTotalCount(other.getTotalCount());
      }
      internalGetMutableInvalidityReasons().mergeFrom(
          other.internalGetInvalidityReasons());
      if (other.getComponentRule() != false) {
        setComponentRule(other.getComponentRule());
      }
      // Unknown fields from other are merged in as well, so nothing read by a parser is lost.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    /**
     * There are no required fields, so a builder is always buildable. build therefore never throws
     * an uninitialized-message error for this type.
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
      // If parsing fails partway, the fields read so far are still merged into this builder in the
      // finally block before the exception is rethrown. The builder then reflects the partial
      // input.
      DqCheckResult parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (DqCheckResult) e.getUnfinishedMessage();
        // unwrapIOException restores the original IOException when one caused the failure, so
        // callers see the underlying I/O error.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    private int bitField0_;

    private Object ruleId_ = "";
    /**
     * <pre>
     * the unique identifier of the check rule that was executed
     * </pre>
     *
     * <code>string ruleId = 1;</code>
     * @return The ruleId.
     */
    public String getRuleId() {
      Object ref = ruleId_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        ruleId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * the unique identifier of the check rule that was executed
     * </pre>
     *
     * <code>string ruleId = 1;</code>
     * @return The bytes for ruleId.
     */
    public ByteString
        getRuleIdBytes() {
      Object ref = ruleId_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        ruleId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     * the unique identifier of the check rule that was executed
     * </pre>
     *
     * <code>string ruleId = 1;</code>
     * @param value The ruleId to set.
     * @return This builder for chaining.
     */
    public Builder setRuleId(
        String value) {
      // Null is rejected because the field must always hold a String or ByteString. The getters
      // cast without checking.
      if (value == null) {
        throw new NullPointerException();
      }

      ruleId_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * the unique identifier of the check rule that was executed
     * </pre>
     *
     * <code>string ruleId = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearRuleId() {

      // Resetting takes the value from the default instance, which is the empty string.
      ruleId_ = getDefaultInstance().getRuleId();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * the unique identifier of the check rule that was executed
     * </pre>
     *
     * <code>string ruleId = 1;</code>
     * @param value The bytes for ruleId to set.
     * @return This builder for chaining.
     */
    public Builder setRuleIdBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Bytes are validated as UTF-8 before storing. A string field therefore never holds undecodable
  // bytes, matching what the parser enforces.
  checkByteStringIsUtf8(value);

      ruleId_ = value;
      onChanged();
      return this;
    }

    private Object ruleInstanceId_ = "";
    /**
     * <pre>
     * Unique identifier of the rule instance, which was evaluated.
     * </pre>
     *
     * <code>string ruleInstanceId = 2;</code>
     * @return The ruleInstanceId.
     */
    public String getRuleInstanceId() {
      Object ref = ruleInstanceId_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        ruleInstanceId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * Unique identifier of the rule instance, which was evaluated.
     * </pre>
     *
     * <code>string ruleInstanceId = 2;</code>
     * @return The bytes for ruleInstanceId.
     */
    public ByteString
        getRuleInstanceIdBytes() {
      Object ref = ruleInstanceId_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        ruleInstanceId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     * Unique identifier of the rule instance, which was evaluated.
     * </pre>
     *
     * <code>string ruleInstanceId = 2;</code>
     * @param value The ruleInstanceId to set.
     * @return This builder for chaining.
     */
    public Builder setRuleInstanceId(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      ruleInstanceId_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Unique identifier of the rule instance, which was evaluated.
     * </pre>
     *
     * <code>string ruleInstanceId = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearRuleInstanceId() {

      ruleInstanceId_ = getDefaultInstance().getRuleInstanceId();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Unique identifier of the rule instance, which was evaluated.
     * </pre>
     *
     * <code>string ruleInstanceId = 2;</code>
     * @param value The bytes for ruleInstanceId to set.
     * @return This builder for chaining.
     */
    public Builder setRuleInstanceIdBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);

      ruleInstanceId_ = value;
      onChanged();
      return this;
    }

    private Object dimension_ = "";
    /**
     * <pre>
     * dimension the rule belongs to
     * </pre>
     *
     * <code>string dimension = 3;</code>
     * @return The dimension.
     */
    public String getDimension() {
      Object ref = dimension_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        dimension_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * dimension the rule belongs to
     * </pre>
     *
     * <code>string dimension = 3;</code>
     * @return The bytes for dimension.
     */
    public ByteString
        getDimensionBytes() {
      Object ref = dimension_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        dimension_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     * dimension the rule belongs to
     * </pre>
     *
     * <code>string dimension = 3;</code>
     * @param value The dimension to set.
     * @return This builder for chaining.
     */
    public Builder setDimension(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      dimension_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * dimension the rule belongs to
     * </pre>
     *
     * <code>string dimension = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearDimension() {

      dimension_ = getDefaultInstance().getDimension();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * dimension the rule belongs to
     * </pre>
     *
     * <code>string dimension = 3;</code>
     * @param value The bytes for dimension to set.
     * @return This builder for chaining.
     */
    public Builder setDimensionBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);

      dimension_ = value;
      onChanged();
      return this;
    }

    private MapField<
        String, Long> results_;
    private MapField<String, Long>
    internalGetResults() {
      // While no map has been allocated, readers get a shared empty map rather than null. Reads
      // never allocate.
      if (results_ == null) {
        return MapField.emptyMapField(
            ResultsDefaultEntryHolder.defaultEntry);
      }
      return results_;
    }
    /**
     * Every mutating map access marks the builder changed, even if the caller then does nothing. A
     * null map is created here on first use.
     */
    private MapField<String, Long>
    internalGetMutableResults() {
      onChanged();
      if (results_ == null) {
        results_ = MapField.newMapField(
            ResultsDefaultEntryHolder.defaultEntry);
      }
      // A map shared with a built message was frozen by buildPartial. It is copied before editing
      // so the built message stays unchanged.
      if (!results_.isMutable()) {
        results_ = results_.copy();
      }
      return results_;
    }

    public int getResultsCount() {
      return internalGetResults().getMap().size();
    }
    /**
     * <pre>
     * results of the check rule per value type
     * </pre>
     *
     * <code>map&lt;string, int64&gt; results = 4;</code>
     */

    @Override
    public boolean containsResults(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      return internalGetResults().getMap().containsKey(key);
    }
    /**
     * Use {@link #getResultsMap()} instead.
     */
    @Override
    @Deprecated
    public java.util.Map<String, Long> getResults() {
      return getResultsMap();
    }
    /**
     * <pre>
     * results of the check rule per value type
     * </pre>
     *
     * <code>map&lt;string, int64&gt; results = 4;</code>
     */
    @Override

    public java.util.Map<String, Long> getResultsMap() {
      return internalGetResults().getMap();
    }
    /**
     * <pre>
     * results of the check rule per value type
     * </pre>
     *
     * <code>map&lt;string, int64&gt; results = 4;</code>
     */
    @Override

    public long getResultsOrDefault(
        String key,
        long defaultValue) {
      if (key == null) { throw new NullPointerException(); }
      java.util.Map<String, Long> map =
          internalGetResults().getMap();
      // Looking up and then getting is needed because the map holds boxed Longs. An absent key
      // must yield defaultValue, not a null that would fail on unboxing.
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <pre>
     * results of the check rule per value type
     * </pre>
     *
     * <code>map&lt;string, int64&gt; results = 4;</code>
     */
    @Override

    public long getResultsOrThrow(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      java.util.Map<String, Long> map =
          internalGetResults().getMap();
      // An absent key is an error here, not a default value.
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    public Builder clearResults() {
      internalGetMutableResults().getMutableMap()
          .clear();
      return this;
    }
    /**
     * <pre>
     * results of the check rule per value type
     * </pre>
     *
     * <code>map&lt;string, int64&gt; results = 4;</code>
     */

    public Builder removeResults(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      internalGetMutableResults().getMutableMap()
          .remove(key);
      return this;
    }
    /**
     * Use alternate mutation accessors instead.
     */
    @Deprecated
    public java.util.Map<String, Long>
    getMutableResults() {
      return internalGetMutableResults().getMutableMap();
    }
    /**
     * <pre>
     * results of the check rule per value type
     * </pre>
     *
     * <code>map&lt;string, int64&gt; results = 4;</code>
     */
    public Builder putResults(
        String key,
        long value) {
      // A null key is rejected before touching the map, so null never becomes a key.
      if (key == null) { throw new NullPointerException(); }

      internalGetMutableResults().getMutableMap()
          .put(key, value);
      return this;
    }
    /**
     * <pre>
     * results of the check rule per value type
     * </pre>
     *
     * <code>map&lt;string, int64&gt; results = 4;</code>
     */

    public Builder putAllResults(
        java.util.Map<String, Long> values) {
      // putAll goes through the same mutable map as putResults, so existing keys are replaced by
      // values from the argument.
      internalGetMutableResults().getMutableMap()
          .putAll(values);
      return this;
    }

    private long totalCount_;
    /**
     * <pre>
     * count of evaluated records
     * </pre>
     *
     * <code>int64 totalCount = 5;</code>
     * @return The totalCount.
     */
    @Override
    public long getTotalCount() {
      return totalCount_;
    }
    /**
     * <pre>
     * count of evaluated records
     * </pre>
     *
     * <code>int64 totalCount = 5;</code>
     * @param value The totalCount to set.
     * @return This builder for chaining.
     */
    public Builder setTotalCount(long value) {

      totalCount_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * count of evaluated records
     * </pre>
     *
     * <code>int64 totalCount = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearTotalCount() {

      totalCount_ = 0L;
      onChanged();
      return this;
    }

    private MapField<
        String, Long> invalidityReasons_;
    private MapField<String, Long>
    internalGetInvalidityReasons() {
      if (invalidityReasons_ == null) {
        return MapField.emptyMapField(
            InvalidityReasonsDefaultEntryHolder.defaultEntry);
      }
      return invalidityReasons_;
    }
    private MapField<String, Long>
    internalGetMutableInvalidityReasons() {
      onChanged();
      if (invalidityReasons_ == null) {
        invalidityReasons_ = MapField.newMapField(
            InvalidityReasonsDefaultEntryHolder.defaultEntry);
      }
      if (!invalidityReasons_.isMutable()) {
        invalidityReasons_ = invalidityReasons_.copy();
      }
      return invalidityReasons_;
    }

    public int getInvalidityReasonsCount() {
      return internalGetInvalidityReasons().getMap().size();
    }
    /**
     * <pre>
     * mapping of invalidity reason -&gt; number of invalid records for this reason
     * </pre>
     *
     * <code>map&lt;string, int64&gt; invalidityReasons = 6;</code>
     */

    @Override
    public boolean containsInvalidityReasons(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      return internalGetInvalidityReasons().getMap().containsKey(key);
    }
    /**
     * Use {@link #getInvalidityReasonsMap()} instead.
     */
    @Override
    @Deprecated
    public java.util.Map<String, Long> getInvalidityReasons() {
      return getInvalidityReasonsMap();
    }
    /**
     * <pre>
     * mapping of invalidity reason -&gt; number of invalid records for this reason
     * </pre>
     *
     * <code>map&lt;string, int64&gt; invalidityReasons = 6;</code>
     */
    @Override

    public java.util.Map<String, Long> getInvalidityReasonsMap() {
      return internalGetInvalidityReasons().getMap();
    }
    /**
     * <pre>
     * mapping of invalidity reason -&gt; number of invalid records for this reason
     * </pre>
     *
     * <code>map&lt;string, int64&gt; invalidityReasons = 6;</code>
     */
    @Override

    public long getInvalidityReasonsOrDefault(
        String key,
        long defaultValue) {
      if (key == null) { throw new NullPointerException(); }
      java.util.Map<String, Long> map =
          internalGetInvalidityReasons().getMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <pre>
     * mapping of invalidity reason -&gt; number of invalid records for this reason
     * </pre>
     *
     * <code>map&lt;string, int64&gt; invalidityReasons = 6;</code>
     */
    @Override

    public long getInvalidityReasonsOrThrow(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      java.util.Map<String, Long> map =
          internalGetInvalidityReasons().getMap();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    public Builder clearInvalidityReasons() {
      internalGetMutableInvalidityReasons().getMutableMap()
          .clear();
      return this;
    }
    /**
     * <pre>
     * mapping of invalidity reason -&gt; number of invalid records for this reason
     * </pre>
     *
     * <code>map&lt;string, int64&gt; invalidityReasons = 6;</code>
     */

    public Builder removeInvalidityReasons(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      internalGetMutableInvalidityReasons().getMutableMap()
          .remove(key);
      return this;
    }
    /**
     * Use alternate mutation accessors instead.
     */
    @Deprecated
    public java.util.Map<String, Long>
    getMutableInvalidityReasons() {
      return internalGetMutableInvalidityReasons().getMutableMap();
    }
    /**
     * <pre>
     * mapping of invalidity reason -&gt; number of invalid records for this reason
     * </pre>
     *
     * <code>map&lt;string, int64&gt; invalidityReasons = 6;</code>
     */
    public Builder putInvalidityReasons(
        String key,
        long value) {
      if (key == null) { throw new NullPointerException(); }

      internalGetMutableInvalidityReasons().getMutableMap()
          .put(key, value);
      return this;
    }
    /**
     * <pre>
     * mapping of invalidity reason -&gt; number of invalid records for this reason
     * </pre>
     *
     * <code>map&lt;string, int64&gt; invalidityReasons = 6;</code>
     */

    public Builder putAllInvalidityReasons(
        java.util.Map<String, Long> values) {
      internalGetMutableInvalidityReasons().getMutableMap()
          .putAll(values);
      return this;
    }

    private boolean componentRule_ ;
    /**
     * <pre>
     * flag determining whether the rule is a component rule
     * </pre>
     *
     * <code>bool componentRule = 7;</code>
     * @return The componentRule.
     */
    @Override
    public boolean getComponentRule() {
      return componentRule_;
    }
    /**
     * <pre>
     * flag determining whether the rule is a component rule
     * </pre>
     *
     * <code>bool componentRule = 7;</code>
     * @param value The componentRule to set.
     * @return This builder for chaining.
     */
    public Builder setComponentRule(boolean value) {

      componentRule_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * flag determining whether the rule is a component rule
     * </pre>
     *
     * <code>bool componentRule = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearComponentRule() {

      // False is the proto3 default, so after clearing, the field is not serialized.
      componentRule_ = false;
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


    // @@protoc_insertion_point(builder_scope:garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult)
  }

  // @@protoc_insertion_point(class_scope:garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult)
  private static final DqCheckResult DEFAULT_INSTANCE;
  static {
    // The default instance has all fields at their defaults. Builders compare against it and copy
    // from it, so it must never be changed.
    DEFAULT_INSTANCE = new DqCheckResult();
  }

  public static DqCheckResult getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<DqCheckResult>
      PARSER = new AbstractParser<DqCheckResult>() {
    @Override
    public DqCheckResult parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Every parse path ends in the stream constructor above. On failure the partial message
      // travels inside the thrown exception.
      return new DqCheckResult(input, extensionRegistry);
    }
  };

  public static Parser<DqCheckResult> parser() {
    return PARSER;
  }

  @Override
  public Parser<DqCheckResult> getParserForType() {
    return PARSER;
  }

  @Override
  public DqCheckResult getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}

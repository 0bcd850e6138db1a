/*
 * ProfilingColumnResults is an immutable Protocol Buffers message that holds up to sixteen
 * optional sub-results for one profiled column, each a nested message under field numbers 1 to 16,
 * and its nested Builder assembles such messages. Bytes come in through the static parseFrom
 * overloads or PARSER, which run the private streaming constructor; that constructor fills fields
 * tag by tag and keeps anything unrecognised as unknown fields. writeTo and getSerializedSize walk
 * the same sixteen fields in number order, so both must list the same fields, and size and hash
 * are cached after the first call. The Builder keeps each field either as a plain message
 * reference or as a lazily created SingleFieldBuilderV3, never both at once, and buildPartial
 * copies whichever is live into a new message.
 */
package com.garnolor.one.dppapi.proto.dpm.executor.profiling.result;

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

/**
 * Protobuf type {@code garnolor.dppapi.dpm.executor.profiling.result.ProfilingColumnResults}
 */
public  final class ProfilingColumnResults extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:garnolor.dppapi.dpm.executor.profiling.result.ProfilingColumnResults)
    ProfilingColumnResultsOrBuilder {
  /**
   * Fixed explicitly so Java serialization compatibility does not depend on a hash computed from
   * the class's current members.
   */
  private static final long serialVersionUID = 0L;
  // Use ProfilingColumnResults.newBuilder() to construct.
  private ProfilingColumnResults(GeneratedMessageV3.Builder<?> builder) {
    // Called from Builder.buildPartial, which assigns the sixteen field references on the new
    // object right after this returns.
    super(builder);
  }
  /**
   * Leaves all sixteen fields null, so every hasX reports false; DEFAULT_INSTANCE, newInstance and
   * the parsing constructor all start from this state.
   */
  private ProfilingColumnResults() {
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    // Lets the protobuf runtime create a blank instance reflectively; the unused marker parameter
    // only keeps this overload distinct from other methods.
    return new ProfilingColumnResults();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    // Exposes data whose tags the parser did not recognise; writeTo, getSerializedSize, equals and
    // hashCode all include it, so unrecognised data survives a parse-and-write round trip
    // unchanged.
    return this.unknownFields;
  }
  /**
   * Streaming parser behind PARSER: reads tags until end of input or an end-group tag, assigning
   * each known sub-message and collecting everything else into an unknown-field set. A field that
   * appears twice is merged, not replaced, which is protobuf's rule for embedded messages. On a
   * read error the partly filled object is attached to the thrown exception so callers can still
   * use what was read.
   */
  private ProfilingColumnResults(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry is refused before any bytes are consumed, rather than failing later inside a
    // nested readMessage.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Unknown fields gather in a local builder and are frozen into this.unknownFields only in the
    // finally block, so even an aborted parse ends with a complete set for the bytes it did read.
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      // done becomes true on a zero tag or when parseUnknownField reports an end-group tag; apart
      // from an exception these are the only ways out of the loop.
      boolean done = false;
      while (!done) {
        // readTag returns 0 once the input is exhausted; any other value packs field number and
        // wire type as (number << 3) | type.
        int tag = input.readTag();
        switch (tag) {
          // Zero is never a valid tag, so it marks the normal end of the input.
          case 0:
            done = true;
            break;
          // Tag 10 is field 1 with wire type 2, length-delimited: (1 << 3) | 2 = 10. Every case
          // below follows the same formula with its own field number.
          case 10: {
            QuantilesResult.Builder subBuilder = null;
            // If field 1 was already filled by an earlier occurrence, its builder is captured
            // before the field is overwritten so old and new contents can be combined.
            if (quantilesResult_ != null) {
              subBuilder = quantilesResult_.toBuilder();
            }
            // readMessage reads a varint length and parses exactly that many bytes with the nested
            // parser, passing the registry down for anything nested inside.
            quantilesResult_ = input.readMessage(QuantilesResult.parser(), extensionRegistry);
            if (subBuilder != null) {
              // Merges the later occurrence into the earlier one under the nested type's merge
              // rules; buildPartial skips the required-field check, in line with the outer partial
              // parse.
              subBuilder.mergeFrom(quantilesResult_);
              quantilesResult_ = subBuilder.buildPartial();
            }

            break;
          }
          // Field 2: (2 << 3) | 2 = 18, handled with the same read-then-merge pattern as field 1.
          case 18: {
            CustomDomainsResult.Builder subBuilder = null;
            if (customDomainsResult_ != null) {
              subBuilder = customDomainsResult_.toBuilder();
            }
            customDomainsResult_ = input.readMessage(CustomDomainsResult.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(customDomainsResult_);
              customDomainsResult_ = subBuilder.buildPartial();
            }

            break;
          }
          // Field 3: (3 << 3) | 2 = 26.
          case 26: {
            DatetimeDetectorResult.Builder subBuilder = null;
            if (datetimeDetectorResult_ != null) {
              subBuilder = datetimeDetectorResult_.toBuilder();
            }
            datetimeDetectorResult_ = input.readMessage(DatetimeDetectorResult.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(datetimeDetectorResult_);
              datetimeDetectorResult_ = subBuilder.buildPartial();
            }

            break;
          }
          // Field 4: (4 << 3) | 2 = 34.
          case 34: {
            EnumResult.Builder subBuilder = null;
            if (enumResult_ != null) {
              subBuilder = enumResult_.toBuilder();
            }
            enumResult_ = input.readMessage(EnumResult.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(enumResult_);
              enumResult_ = subBuilder.buildPartial();
            }

            break;
          }
          // Field 5: (5 << 3) | 2 = 42.
          case 42: {
            FingerprintResult.Builder subBuilder = null;
            if (fingerprintResult_ != null) {
              subBuilder = fingerprintResult_.toBuilder();
            }
            fingerprintResult_ = input.readMessage(FingerprintResult.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(fingerprintResult_);
              fingerprintResult_ = subBuilder.buildPartial();
            }

            break;
          }
          // Field 6: (6 << 3) | 2 = 50.
          case 50: {
            FrequencyAnalysisResult.Builder subBuilder = null;
            if (frequencyAnalysisResult_ != null) {
              subBuilder = frequencyAnalysisResult_.toBuilder();
            }
            frequencyAnalysisResult_ = input.readMessage(FrequencyAnalysisResult.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(frequencyAnalysisResult_);
              frequencyAnalysisResult_ = subBuilder.buildPartial();
            }

            break;
          }
          // Field 7: (7 << 3) | 2 = 58.
          case 58: {
            MaskAnalysisResult.Builder subBuilder = null;
            if (maskAnalysisResult_ != null) {
              subBuilder = maskAnalysisResult_.toBuilder();
            }
            maskAnalysisResult_ = input.readMessage(MaskAnalysisResult.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(maskAnalysisResult_);
              maskAnalysisResult_ = subBuilder.buildPartial();
            }

            break;
          }
          // Field 8: (8 << 3) | 2 = 66.
          case 66: {
            MaxValuesResult.Builder subBuilder = null;
            if (maxValuesResult_ != null) {
              subBuilder = maxValuesResult_.toBuilder();
            }
            maxValuesResult_ = input.readMessage(MaxValuesResult.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(maxValuesResult_);
              maxValuesResult_ = subBuilder.buildPartial();
            }

            break;
          }
          // Field 9: (9 << 3) | 2 = 74.
          case 74: {
            MinValuesResult.Builder subBuilder = null;
            if (minValuesResult_ != null) {
              subBuilder = minValuesResult_.toBuilder();
            }
            minValuesResult_ = input.readMessage(MinValuesResult.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(minValuesResult_);
              minValuesResult_ = subBuilder.buildPartial();
            }

            break;
          }
          // Field 10: (10 << 3) | 2 = 82.
          case 82: {
            NumberAggregateStatisticsResult.Builder subBuilder = null;
            if (numberAggregateStatisticsResult_ != null) {
              subBuilder = numberAggregateStatisticsResult_.toBuilder();
            }
            numberAggregateStatisticsResult_ = input.readMessage(NumberAggregateStatisticsResult.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(numberAggregateStatisticsResult_);
              numberAggregateStatisticsResult_ = subBuilder.buildPartial();
            }

            break;
          }
          // Field 11: (11 << 3) | 2 = 90.
          case 90: {
            StringAggregateStatisticsResult.Builder subBuilder = null;
            if (stringAggregateStatisticsResult_ != null) {
              subBuilder = stringAggregateStatisticsResult_.toBuilder();
            }
            stringAggregateStatisticsResult_ = input.readMessage(StringAggregateStatisticsResult.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(stringAggregateStatisticsResult_);
              stringAggregateStatisticsResult_ = subBuilder.buildPartial();
            }

            break;
          }
          // Field 12: (12 << 3) | 2 = 98.
          case 98: {
            NumberDetectorResult.Builder subBuilder = null;
            if (numberDetectorResult_ != null) {
              subBuilder = numberDetectorResult_.toBuilder();
            }
            numberDetectorResult_ = input.readMessage(NumberDetectorResult.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(numberDetectorResult_);
              numberDetectorResult_ = subBuilder.buildPartial();
            }

            break;
          }
          // Field 13: (13 << 3) | 2 = 106.
          case 106: {
            ValueCountResult.Builder subBuilder = null;
            if (valueCountResult_ != null) {
              subBuilder = valueCountResult_.toBuilder();
            }
            valueCountResult_ = input.readMessage(ValueCountResult.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(valueCountResult_);
              valueCountResult_ = subBuilder.buildPartial();
            }

            break;
          }
          // Field 14: (14 << 3) | 2 = 114.
          case 114: {
            ValueCountWithSourceResult.Builder subBuilder = null;
            if (valueCountWithSourceResult_ != null) {
              subBuilder = valueCountWithSourceResult_.toBuilder();
            }
            valueCountWithSourceResult_ = input.readMessage(ValueCountWithSourceResult.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(valueCountWithSourceResult_);
              valueCountWithSourceResult_ = subBuilder.buildPartial();
            }

            break;
          }
          // Field 15: (15 << 3) | 2 = 122, the largest tag that still fits in one varint byte.
          case 122: {
            FrequencyGroupsAnalysisResult.Builder subBuilder = null;
            if (frequencyGroupsAnalysisResult_ != null) {
              subBuilder = frequencyGroupsAnalysisResult_.toBuilder();
            }
            frequencyGroupsAnalysisResult_ = input.readMessage(FrequencyGroupsAnalysisResult.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(frequencyGroupsAnalysisResult_);
              frequencyGroupsAnalysisResult_ = subBuilder.buildPartial();
            }

            break;
          }
          // Field 16: (16 << 3) | 2 = 130, which exceeds 127 and so takes two bytes on the wire;
          // readTag still hands back the decoded int 130.
          case 130: {
            PatternAnalysisResult.Builder subBuilder = null;
            if (patternAnalysisResult_ != null) {
              subBuilder = patternAnalysisResult_.toBuilder();
            }
            patternAnalysisResult_ = input.readMessage(PatternAnalysisResult.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(patternAnalysisResult_);
              patternAnalysisResult_ = subBuilder.buildPartial();
            }

            break;
          }
          // Any other tag lands here, including a known field number with an unexpected wire type:
          // field 1 sent as a varint arrives as tag (1 << 3) | 0 = 8, matches no case, and is kept
          // as an unknown field.
          default: {
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              // parseUnknownField returns false on an end-group tag, which ends this message when
              // it is embedded as a group.
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // setUnfinishedMessage hands the partly built object to the caller;
      // Builder.mergeFrom(CodedInputStream, ...) relies on it to merge what was read before
      // rethrowing.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O failures are wrapped so the parser throws only InvalidProtocolBufferException,
      // with the same partial message attached.
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so the partial message carried by an exception still has
      // its unknown fields.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  /**
   * Schema descriptor held by ProfilingResultOuterClass; reflection, getDescriptorForType and
   * hashCode all go through it.
   */
  public static final Descriptors.Descriptor
      getDescriptor() {
    return ProfilingResultOuterClass.internal_static_garnolor_dppapi_dpm_executor_profiling_result_ProfilingColumnResults_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // ensureFieldAccessorsInitialized binds reflective accessors to this class and Builder on
    // first use, so get and set by FieldDescriptor work on both.
    return ProfilingResultOuterClass.internal_static_garnolor_dppapi_dpm_executor_profiling_result_ProfilingColumnResults_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            ProfilingColumnResults.class, Builder.class);
  }

  /**
   * Field numbers serve both as the base of wire tags, where 1 becomes 10, and as the constants
   * mixed into hashCode.
   */
  public static final int QUANTILESRESULT_FIELD_NUMBER = 1;
  /**
   * Null means absent; it is assigned only in the parsing constructor and in Builder.buildPartial,
   * so a finished message never changes it.
   */
  private QuantilesResult quantilesResult_;
  /**
   * <pre>
   * Quantiles detector
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.executor.profiling.result.QuantilesResult quantilesResult = 1;</code>
   * @return Whether the quantilesResult field is set.
   */
  @Override
  public boolean hasQuantilesResult() {
    // Presence is the reference alone, so a field holding an empty QuantilesResult still reports
    // true.
    return quantilesResult_ != null;
  }
  /**
   * <pre>
   * Quantiles detector
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.executor.profiling.result.QuantilesResult quantilesResult = 1;</code>
   * @return The quantilesResult.
   */
  @Override
  public QuantilesResult getQuantilesResult() {
    // Returns the shared default instance rather than null when absent; callers must ask
    // hasQuantilesResult to tell absence from an empty value.
    return quantilesResult_ == null ? QuantilesResult.getDefaultInstance() : quantilesResult_;
  }
  /**
   * <pre>
   * Quantiles detector
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.executor.profiling.result.QuantilesResult quantilesResult = 1;</code>
   */
  @Override
  public QuantilesResultOrBuilder getQuantilesResultOrBuilder() {
    // A finished message has no live sub-builder, so the OrBuilder view is simply the message.
    return getQuantilesResult();
  }

  /**
   * Wire tag 18; in hashCode this field adds the step 37 * hash + 2 before its content hash.
   */
  public static final int CUSTOMDOMAINSRESULT_FIELD_NUMBER = 2;
  private CustomDomainsResult customDomainsResult_;
  /**
   * <pre>
   * Custom domains detector
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.executor.profiling.result.CustomDomainsResult customDomainsResult = 2;</code>
   * @return Whether the customDomainsResult field is set.
   */
  @Override
  public boolean hasCustomDomainsResult() {
    // Null-check presence, the same test writeTo and getSerializedSize use to decide whether field
    // 2 is written.
    return customDomainsResult_ != null;
  }
  /**
   * <pre>
   * Custom domains detector
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.executor.profiling.result.CustomDomainsResult customDomainsResult = 2;</code>
   * @return The customDomainsResult.
   */
  @Override
  public CustomDomainsResult getCustomDomainsResult() {
    // Never returns null: an absent field yields CustomDomainsResult.getDefaultInstance().
    return customDomainsResult_ == null ? CustomDomainsResult.getDefaultInstance() : customDomainsResult_;
  }
  /**
   * <pre>
   * Custom domains detector
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.executor.profiling.result.CustomDomainsResult customDomainsResult = 2;</code>
   */
  @Override
  public CustomDomainsResultOrBuilder getCustomDomainsResultOrBuilder() {
    return getCustomDomainsResult();
  }

  /**
   * Wire tag 26 for field 3.
   */
  public static final int DATETIMEDETECTORRESULT_FIELD_NUMBER = 3;
  private DatetimeDetectorResult datetimeDetectorResult_;
  /**
   * <pre>
   * Datetime detector
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.executor.profiling.result.DatetimeDetectorResult datetimeDetectorResult = 3;</code>
   * @return Whether the datetimeDetectorResult field is set.
   */
  @Override
  public boolean hasDatetimeDetectorResult() {
    // When this is false, field 3 adds no bytes in writeTo and no term in hashCode.
    return datetimeDetectorResult_ != null;
  }
  /**
   * <pre>
   * Datetime detector
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.executor.profiling.result.DatetimeDetectorResult datetimeDetectorResult = 3;</code>
   * @return The datetimeDetectorResult.
   */
  @Override
  public DatetimeDetectorResult getDatetimeDetectorResult() {
    // The default instance returned for an absent field is shared, so identity comparisons against
    // it say nothing about whether this message set the field.
    return datetimeDetectorResult_ == null ? DatetimeDetectorResult.getDefaultInstance() : datetimeDetectorResult_;
  }
  /**
   * <pre>
   * Datetime detector
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.executor.profiling.result.DatetimeDetectorResult datetimeDetectorResult = 3;</code>
   */
  @Override
  public DatetimeDetectorResultOrBuilder getDatetimeDetectorResultOrBuilder() {
    return getDatetimeDetectorResult();
  }

  /**
   * Wire tag 34 for field 4.
   */
  public static final int ENUMRESULT_FIELD_NUMBER = 4;
  private EnumResult enumResult_;
  /**
   * <pre>
   * Enum detector
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.executor.profiling.result.EnumResult enumResult = 4;</code>
   * @return Whether the enumResult field is set.
   */
  @Override
  public boolean hasEnumResult() {
    // equals compares this flag on both sides before comparing content.
    return enumResult_ != null;
  }
  /**
   * <pre>
   * Enum detector
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.executor.profiling.result.EnumResult enumResult = 4;</code>
   * @return The enumResult.
   */
  @Override
  public EnumResult getEnumResult() {
    // Null-safe read: absent gives EnumResult.getDefaultInstance().
    return enumResult_ == null ? EnumResult.getDefaultInstance() : enumResult_;
  }
  /**
   * <pre>
   * Enum detector
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.executor.profiling.result.EnumResult enumResult = 4;</code>
   */
  @Override
  public EnumResultOrBuilder getEnumResultOrBuilder() {
    return getEnumResult();
  }

  /**
   * Wire tag 42 for field 5.
   */
  public static final int FINGERPRINTRESULT_FIELD_NUMBER = 5;
  private FingerprintResult fingerprintResult_;
  /**
   * <pre>
   * Fingerprint detector
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.executor.profiling.result.FingerprintResult fingerprintResult = 5;</code>
   * @return Whether the fingerprintResult field is set.
   */
  @Override
  public boolean hasFingerprintResult() {
    // Presence for field 5 follows only from the parsed bytes or the builder state, never from the
    // content of the sub-message.
    return fingerprintResult_ != null;
  }
  /**
   * <pre>
   * Fingerprint detector
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.executor.profiling.result.FingerprintResult fingerprintResult = 5;</code>
   * @return The fingerprintResult.
   */
  @Override
  public FingerprintResult getFingerprintResult() {
    // Falls back to the shared default FingerprintResult when absent.
    return fingerprintResult_ == null ? FingerprintResult.getDefaultInstance() : fingerprintResult_;
  }
  /**
   * <pre>
   * Fingerprint detector
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.executor.profiling.result.FingerprintResult fingerprintResult = 5;</code>
   */
  @Override
  public FingerprintResultOrBuilder getFingerprintResultOrBuilder() {
    return getFingerprintResult();
  }

  /**
   * Wire tag 50 for field 6.
   */
  public static final int FREQUENCYANALYSISRESULT_FIELD_NUMBER = 6;
  private FrequencyAnalysisResult frequencyAnalysisResult_;
  /**
   * <pre>
   * Frequency analysis
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.executor.profiling.result.FrequencyAnalysisResult frequencyAnalysisResult = 6;</code>
   * @return Whether the frequencyAnalysisResult field is set.
   */
  @Override
  public boolean hasFrequencyAnalysisResult() {
    // True only after a tag 50 was read or the builder held a value or sub-builder for field 6.
    return frequencyAnalysisResult_ != null;
  }
  /**
   * <pre>
   * Frequency analysis
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.executor.profiling.result.FrequencyAnalysisResult frequencyAnalysisResult = 6;</code>
   * @return The frequencyAnalysisResult.
   */
  @Override
  public FrequencyAnalysisResult getFrequencyAnalysisResult() {
    // Null-safe read returning FrequencyAnalysisResult.getDefaultInstance() when absent.
    return frequencyAnalysisResult_ == null ? FrequencyAnalysisResult.getDefaultInstance() : frequencyAnalysisResult_;
  }
  /**
   * <pre>
   * Frequency analysis
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.executor.profiling.result.FrequencyAnalysisResult frequencyAnalysisResult = 6;</code>
   */
  @Override
  public FrequencyAnalysisResultOrBuilder getFrequencyAnalysisResultOrBuilder() {
    return getFrequencyAnalysisResult();
  }

  /**
   * Wire tag 58 for field 7.
   */
  public static final int MASKANALYSISRESULT_FIELD_NUMBER = 7;
  private MaskAnalysisResult maskAnalysisResult_;
  /**
   * <pre>
   * Mask analysis
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.executor.profiling.result.MaskAnalysisResult maskAnalysisResult = 7;</code>
   * @return Whether the maskAnalysisResult field is set.
   */
  @Override
  public boolean hasMaskAnalysisResult() {
    // A message parsed from bytes containing an empty field 7, encoded as 58 followed by length 0,
    // reports true here.
    return maskAnalysisResult_ != null;
  }
  /**
   * <pre>
   * Mask analysis
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.executor.profiling.result.MaskAnalysisResult maskAnalysisResult = 7;</code>
   * @return The maskAnalysisResult.
   */
  @Override
  public MaskAnalysisResult getMaskAnalysisResult() {
    // Falls back to the shared default MaskAnalysisResult when absent.
    return maskAnalysisResult_ == null ? MaskAnalysisResult.getDefaultInstance() : maskAnalysisResult_;
  }
  /**
   * <pre>
   * Mask analysis
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.executor.profiling.result.MaskAnalysisResult maskAnalysisResult = 7;</code>
   */
  @Override
  public MaskAnalysisResultOrBuilder getMaskAnalysisResultOrBuilder() {
    return getMaskAnalysisResult();
  }

  /**
   * Wire tag 66 for field 8.
   */
  public static final int MAXVALUESRESULT_FIELD_NUMBER = 8;
  private MaxValuesResult maxValuesResult_;
  /**
   * <pre>
   * Maximum values
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.executor.profiling.result.MaxValuesResult maxValuesResult = 8;</code>
   * @return Whether the maxValuesResult field is set.
   */
  @Override
  public boolean hasMaxValuesResult() {
    // Governs whether field 8 appears in writeTo, getSerializedSize, equals and hashCode.
    return maxValuesResult_ != null;
  }
  /**
   * <pre>
   * Maximum values
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.executor.profiling.result.MaxValuesResult maxValuesResult = 8;</code>
   * @return The maxValuesResult.
   */
  @Override
  public MaxValuesResult getMaxValuesResult() {
    // Null-safe read returning the default MaxValuesResult when absent.
    return maxValuesResult_ == null ? MaxValuesResult.getDefaultInstance() : maxValuesResult_;
  }
  /**
   * <pre>
   * Maximum values
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.executor.profiling.result.MaxValuesResult maxValuesResult = 8;</code>
   */
  @Override
  public MaxValuesResultOrBuilder getMaxValuesResultOrBuilder() {
    return getMaxValuesResult();
  }

  /**
   * Wire tag 74 for field 9.
   */
  public static final int MINVALUESRESULT_FIELD_NUMBER = 9;
  private MinValuesResult minValuesResult_;
  /**
   * <pre>
   * Minimum values
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.executor.profiling.result.MinValuesResult minValuesResult = 9;</code>
   * @return Whether the minValuesResult field is set.
   */
  @Override
  public boolean hasMinValuesResult() {
    // Field 9 is present only if its reference is non-null.
    return minValuesResult_ != null;
  }
  /**
   * <pre>
   * Minimum values
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.executor.profiling.result.MinValuesResult minValuesResult = 9;</code>
   * @return The minValuesResult.
   */
  @Override
  public MinValuesResult getMinValuesResult() {
    // Falls back to the shared default MinValuesResult when absent.
    return minValuesResult_ == null ? MinValuesResult.getDefaultInstance() : minValuesResult_;
  }
  /**
   * <pre>
   * Minimum values
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.executor.profiling.result.MinValuesResult minValuesResult = 9;</code>
   */
  @Override
  public MinValuesResultOrBuilder getMinValuesResultOrBuilder() {
    return getMinValuesResult();
  }

  /**
   * Wire tag 82 for field 10.
   */
  public static final int NUMBERAGGREGATESTATISTICSRESULT_FIELD_NUMBER = 10;
  private NumberAggregateStatisticsResult numberAggregateStatisticsResult_;
  /**
   * <pre>
   * Number aggregate statistics
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.executor.profiling.result.NumberAggregateStatisticsResult numberAggregateStatisticsResult = 10;</code>
   * @return Whether the numberAggregateStatisticsResult field is set.
   */
  @Override
  public boolean hasNumberAggregateStatisticsResult() {
    // Governs whether field 10 contributes bytes and a hash term.
    return numberAggregateStatisticsResult_ != null;
  }
  /**
   * <pre>
   * Number aggregate statistics
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.executor.profiling.result.NumberAggregateStatisticsResult numberAggregateStatisticsResult = 10;</code>
   * @return The numberAggregateStatisticsResult.
   */
  @Override
  public NumberAggregateStatisticsResult getNumberAggregateStatisticsResult() {
    // Null-safe read returning the default NumberAggregateStatisticsResult when absent.
    return numberAggregateStatisticsResult_ == null ? NumberAggregateStatisticsResult.getDefaultInstance() : numberAggregateStatisticsResult_;
  }
  /**
   * <pre>
   * Number aggregate statistics
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.executor.profiling.result.NumberAggregateStatisticsResult numberAggregateStatisticsResult = 10;</code>
   */
  @Override
  public NumberAggregateStatisticsResultOrBuilder getNumberAggregateStatisticsResultOrBuilder() {
    return getNumberAggregateStatisticsResult();
  }

  /**
   * Wire tag 90 for field 11.
   */
  public static final int STRINGAGGREGATESTATISTICSRESULT_FIELD_NUMBER = 11;
  private StringAggregateStatisticsResult stringAggregateStatisticsResult_;
  /**
   * <pre>
   * String aggregate statistics
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.executor.profiling.result.StringAggregateStatisticsResult stringAggregateStatisticsResult = 11;</code>
   * @return Whether the stringAggregateStatisticsResult field is set.
   */
  @Override
  public boolean hasStringAggregateStatisticsResult() {
    // Field 11 is present only if its reference is non-null.
    return stringAggregateStatisticsResult_ != null;
  }
  /**
   * <pre>
   * String aggregate statistics
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.executor.profiling.result.StringAggregateStatisticsResult stringAggregateStatisticsResult = 11;</code>
   * @return The stringAggregateStatisticsResult.
   */
  @Override
  public StringAggregateStatisticsResult getStringAggregateStatisticsResult() {
    // Falls back to the shared default StringAggregateStatisticsResult when absent.
    return stringAggregateStatisticsResult_ == null ? StringAggregateStatisticsResult.getDefaultInstance() : stringAggregateStatisticsResult_;
  }
  /**
   * <pre>
   * String aggregate statistics
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.executor.profiling.result.StringAggregateStatisticsResult stringAggregateStatisticsResult = 11;</code>
   */
  @Override
  public StringAggregateStatisticsResultOrBuilder getStringAggregateStatisticsResultOrBuilder() {
    return getStringAggregateStatisticsResult();
  }

  /**
   * Wire tag 98 for field 12.
   */
  public static final int NUMBERDETECTORRESULT_FIELD_NUMBER = 12;
  private NumberDetectorResult numberDetectorResult_;
  /**
   * <pre>
   * Number Detector
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.executor.profiling.result.NumberDetectorResult numberDetectorResult = 12;</code>
   * @return Whether the numberDetectorResult field is set.
   */
  @Override
  public boolean hasNumberDetectorResult() {
    // Governs whether field 12 is written and compared.
    return numberDetectorResult_ != null;
  }
  /**
   * <pre>
   * Number Detector
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.executor.profiling.result.NumberDetectorResult numberDetectorResult = 12;</code>
   * @return The numberDetectorResult.
   */
  @Override
  public NumberDetectorResult getNumberDetectorResult() {
    // Null-safe read returning the default NumberDetectorResult when absent.
    return numberDetectorResult_ == null ? NumberDetectorResult.getDefaultInstance() : numberDetectorResult_;
  }
  /**
   * <pre>
   * Number Detector
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.executor.profiling.result.NumberDetectorResult numberDetectorResult = 12;</code>
   */
  @Override
  public NumberDetectorResultOrBuilder getNumberDetectorResultOrBuilder() {
    return getNumberDetectorResult();
  }

  /**
   * Wire tag 106 for field 13.
   */
  public static final int VALUECOUNTRESULT_FIELD_NUMBER = 13;
  private ValueCountResult valueCountResult_;
  /**
   * <pre>
   * Value Count
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.executor.profiling.result.ValueCountResult valueCountResult = 13;</code>
   * @return Whether the valueCountResult field is set.
   */
  @Override
  public boolean hasValueCountResult() {
    // Field 13 is present only if its reference is non-null.
    return valueCountResult_ != null;
  }
  /**
   * <pre>
   * Value Count
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.executor.profiling.result.ValueCountResult valueCountResult = 13;</code>
   * @return The valueCountResult.
   */
  @Override
  public ValueCountResult getValueCountResult() {
    // Falls back to the shared default ValueCountResult when absent.
    return valueCountResult_ == null ? ValueCountResult.getDefaultInstance() : valueCountResult_;
  }
  /**
   * <pre>
   * Value Count
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.executor.profiling.result.ValueCountResult valueCountResult = 13;</code>
   */
  @Override
  public ValueCountResultOrBuilder getValueCountResultOrBuilder() {
    return getValueCountResult();
  }

  /**
   * Wire tag 114 for field 14.
   */
  public static final int VALUECOUNTWITHSOURCERESULT_FIELD_NUMBER = 14;
  private ValueCountWithSourceResult valueCountWithSourceResult_;
  /**
   * <pre>
   * Value Count with source
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.executor.profiling.result.ValueCountWithSourceResult valueCountWithSourceResult = 14;</code>
   * @return Whether the valueCountWithSourceResult field is set.
   */
  @Override
  public boolean hasValueCountWithSourceResult() {
    // Governs whether field 14 is written, sized, compared and hashed.
    return valueCountWithSourceResult_ != null;
  }
  /**
   * <pre>
   * Value Count with source
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.executor.profiling.result.ValueCountWithSourceResult valueCountWithSourceResult = 14;</code>
   * @return The valueCountWithSourceResult.
   */
  @Override
  public ValueCountWithSourceResult getValueCountWithSourceResult() {
    // Null-safe read returning the default ValueCountWithSourceResult when absent.
    return valueCountWithSourceResult_ == null ? ValueCountWithSourceResult.getDefaultInstance() : valueCountWithSourceResult_;
  }
  /**
   * <pre>
   * Value Count with source
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.executor.profiling.result.ValueCountWithSourceResult valueCountWithSourceResult = 14;</code>
   */
  @Override
  public ValueCountWithSourceResultOrBuilder getValueCountWithSourceResultOrBuilder() {
    return getValueCountWithSourceResult();
  }

  /**
   * Wire tag 122 for field 15, the last field whose tag fits in one byte.
   */
  public static final int FREQUENCYGROUPSANALYSISRESULT_FIELD_NUMBER = 15;
  private FrequencyGroupsAnalysisResult frequencyGroupsAnalysisResult_;
  /**
   * <pre>
   * Frequency groups analysis
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.executor.profiling.result.FrequencyGroupsAnalysisResult frequencyGroupsAnalysisResult = 15;</code>
   * @return Whether the frequencyGroupsAnalysisResult field is set.
   */
  @Override
  public boolean hasFrequencyGroupsAnalysisResult() {
    // Field 15 is present only if its reference is non-null.
    return frequencyGroupsAnalysisResult_ != null;
  }
  /**
   * <pre>
   * Frequency groups analysis
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.executor.profiling.result.FrequencyGroupsAnalysisResult frequencyGroupsAnalysisResult = 15;</code>
   * @return The frequencyGroupsAnalysisResult.
   */
  @Override
  public FrequencyGroupsAnalysisResult getFrequencyGroupsAnalysisResult() {
    // Falls back to the shared default FrequencyGroupsAnalysisResult when absent.
    return frequencyGroupsAnalysisResult_ == null ? FrequencyGroupsAnalysisResult.getDefaultInstance() : frequencyGroupsAnalysisResult_;
  }
  /**
   * <pre>
   * Frequency groups analysis
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.executor.profiling.result.FrequencyGroupsAnalysisResult frequencyGroupsAnalysisResult = 15;</code>
   */
  @Override
  public FrequencyGroupsAnalysisResultOrBuilder getFrequencyGroupsAnalysisResultOrBuilder() {
    return getFrequencyGroupsAnalysisResult();
  }

  /**
   * Wire tag 130, written as the two varint bytes 0x82 0x01: low seven bits 2 with the
   * continuation bit set, then 130 >> 7 = 1.
   */
  public static final int PATTERNANALYSISRESULT_FIELD_NUMBER = 16;
  private PatternAnalysisResult patternAnalysisResult_;
  /**
   * <pre>
   * Pattern analysis
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.executor.profiling.result.PatternAnalysisResult patternAnalysisResult = 16;</code>
   * @return Whether the patternAnalysisResult field is set.
   */
  @Override
  public boolean hasPatternAnalysisResult() {
    // Field 16 is present only if its reference is non-null.
    return patternAnalysisResult_ != null;
  }
  /**
   * <pre>
   * Pattern analysis
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.executor.profiling.result.PatternAnalysisResult patternAnalysisResult = 16;</code>
   * @return The patternAnalysisResult.
   */
  @Override
  public PatternAnalysisResult getPatternAnalysisResult() {
    // Falls back to the shared default PatternAnalysisResult when absent.
    return patternAnalysisResult_ == null ? PatternAnalysisResult.getDefaultInstance() : patternAnalysisResult_;
  }
  /**
   * <pre>
   * Pattern analysis
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.executor.profiling.result.PatternAnalysisResult patternAnalysisResult = 16;</code>
   */
  @Override
  public PatternAnalysisResultOrBuilder getPatternAnalysisResultOrBuilder() {
    return getPatternAnalysisResult();
  }

  /**
   * Cache for isInitialized: -1 unknown, 1 true, 0 false. The shown code only ever stores 1 here,
   * because the type checks nothing.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No required fields and no nested checks, so the first call records 1 and returns true;
    // Builder.build therefore never throws for a missing field on this type.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fields are written in ascending number, each as tag, length and body, and only when set, so
    // an absent field costs nothing.
    if (quantilesResult_ != null) {
      // getQuantilesResult returns the same non-null reference just tested, so the
      // default-instance branch is never taken here.
      output.writeMessage(1, getQuantilesResult());
    }
    if (customDomainsResult_ != null) {
      output.writeMessage(2, getCustomDomainsResult());
    }
    if (datetimeDetectorResult_ != null) {
      output.writeMessage(3, getDatetimeDetectorResult());
    }
    if (enumResult_ != null) {
      output.writeMessage(4, getEnumResult());
    }
    if (fingerprintResult_ != null) {
      output.writeMessage(5, getFingerprintResult());
    }
    if (frequencyAnalysisResult_ != null) {
      output.writeMessage(6, getFrequencyAnalysisResult());
    }
    if (maskAnalysisResult_ != null) {
      output.writeMessage(7, getMaskAnalysisResult());
    }
    if (maxValuesResult_ != null) {
      output.writeMessage(8, getMaxValuesResult());
    }
    if (minValuesResult_ != null) {
      output.writeMessage(9, getMinValuesResult());
    }
    if (numberAggregateStatisticsResult_ != null) {
      output.writeMessage(10, getNumberAggregateStatisticsResult());
    }
    if (stringAggregateStatisticsResult_ != null) {
      output.writeMessage(11, getStringAggregateStatisticsResult());
    }
    if (numberDetectorResult_ != null) {
      output.writeMessage(12, getNumberDetectorResult());
    }
    if (valueCountResult_ != null) {
      output.writeMessage(13, getValueCountResult());
    }
    if (valueCountWithSourceResult_ != null) {
      output.writeMessage(14, getValueCountWithSourceResult());
    }
    if (frequencyGroupsAnalysisResult_ != null) {
      output.writeMessage(15, getFrequencyGroupsAnalysisResult());
    }
    if (patternAnalysisResult_ != null) {
      // Field 16 is the one field whose tag takes two bytes.
      output.writeMessage(16, getPatternAnalysisResult());
    }
    // Unknown fields go last, after all known fields, exactly as counted in getSerializedSize.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 means not computed yet; any other value is a cached result, valid because a finished
    // message's fields never change.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (quantilesResult_ != null) {
      // computeMessageSize adds tag bytes, the varint length prefix and the body: an empty
      // QuantilesResult costs 1 + 1 + 0 = 2 bytes, one with a 200-byte body costs 1 + 2 + 200 =
      // 203, since 200 needs a two-byte length.
      size += CodedOutputStream
        .computeMessageSize(1, getQuantilesResult());
    }
    if (customDomainsResult_ != null) {
      size += CodedOutputStream
        .computeMessageSize(2, getCustomDomainsResult());
    }
    if (datetimeDetectorResult_ != null) {
      size += CodedOutputStream
        .computeMessageSize(3, getDatetimeDetectorResult());
    }
    if (enumResult_ != null) {
      size += CodedOutputStream
        .computeMessageSize(4, getEnumResult());
    }
    if (fingerprintResult_ != null) {
      size += CodedOutputStream
        .computeMessageSize(5, getFingerprintResult());
    }
    if (frequencyAnalysisResult_ != null) {
      size += CodedOutputStream
        .computeMessageSize(6, getFrequencyAnalysisResult());
    }
    if (maskAnalysisResult_ != null) {
      size += CodedOutputStream
        .computeMessageSize(7, getMaskAnalysisResult());
    }
    if (maxValuesResult_ != null) {
      size += CodedOutputStream
        .computeMessageSize(8, getMaxValuesResult());
    }
    if (minValuesResult_ != null) {
      size += CodedOutputStream
        .computeMessageSize(9, getMinValuesResult());
    }
    if (numberAggregateStatisticsResult_ != null) {
      size += CodedOutputStream
        .computeMessageSize(10, getNumberAggregateStatisticsResult());
    }
    if (stringAggregateStatisticsResult_ != null) {
      size += CodedOutputStream
        .computeMessageSize(11, getStringAggregateStatisticsResult());
    }
    if (numberDetectorResult_ != null) {
      size += CodedOutputStream
        .computeMessageSize(12, getNumberDetectorResult());
    }
    if (valueCountResult_ != null) {
      size += CodedOutputStream
        .computeMessageSize(13, getValueCountResult());
    }
    if (valueCountWithSourceResult_ != null) {
      size += CodedOutputStream
        .computeMessageSize(14, getValueCountWithSourceResult());
    }
    if (frequencyGroupsAnalysisResult_ != null) {
      size += CodedOutputStream
        .computeMessageSize(15, getFrequencyGroupsAnalysisResult());
    }
    if (patternAnalysisResult_ != null) {
      // Field 16 costs one extra tag byte: an empty PatternAnalysisResult here is 2 + 1 + 0 = 3
      // bytes.
      size += CodedOutputStream
        .computeMessageSize(16, getPatternAnalysisResult());
    }
    // Unknown fields are counted as writeTo emits them; this total must match writeTo exactly, or
    // length-prefixed output written with it would mislead readers about where the message ends.
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    // A different type is handed to the base-class comparison rather than returning false
    // immediately.
    if (!(obj instanceof ProfilingColumnResults)) {
      return super.equals(obj);
    }
    ProfilingColumnResults other = (ProfilingColumnResults) obj;

    // Presence is compared before content because getQuantilesResult returns the default instance
    // when unset; without this, a message lacking field 1 would equal one holding an empty
    // QuantilesResult.
    if (hasQuantilesResult() != other.hasQuantilesResult()) return false;
    if (hasQuantilesResult()) {
      if (!getQuantilesResult()
          .equals(other.getQuantilesResult())) return false;
    }
    if (hasCustomDomainsResult() != other.hasCustomDomainsResult()) return false;
    if (hasCustomDomainsResult()) {
      if (!getCustomDomainsResult()
          .equals(other.getCustomDomainsResult())) return false;
    }
    if (hasDatetimeDetectorResult() != other.hasDatetimeDetectorResult()) return false;
    if (hasDatetimeDetectorResult()) {
      if (!getDatetimeDetectorResult()
          .equals(other.getDatetimeDetectorResult())) return false;
    }
    if (hasEnumResult() != other.hasEnumResult()) return false;
    if (hasEnumResult()) {
      if (!getEnumResult()
          .equals(other.getEnumResult())) return false;
    }
    if (hasFingerprintResult() != other.hasFingerprintResult()) return false;
    if (hasFingerprintResult()) {
      if (!getFingerprintResult()
          .equals(other.getFingerprintResult())) return false;
    }
    if (hasFrequencyAnalysisResult() != other.hasFrequencyAnalysisResult()) return false;
    if (hasFrequencyAnalysisResult()) {
      if (!getFrequencyAnalysisResult()
          .equals(other.getFrequencyAnalysisResult())) return false;
    }
    if (hasMaskAnalysisResult() != other.hasMaskAnalysisResult()) return false;
    if (hasMaskAnalysisResult()) {
      if (!getMaskAnalysisResult()
          .equals(other.getMaskAnalysisResult())) return false;
    }
    if (hasMaxValuesResult() != other.hasMaxValuesResult()) return false;
    if (hasMaxValuesResult()) {
      if (!getMaxValuesResult()
          .equals(other.getMaxValuesResult())) return false;
    }
    if (hasMinValuesResult() != other.hasMinValuesResult()) return false;
    if (hasMinValuesResult()) {
      if (!getMinValuesResult()
          .equals(other.getMinValuesResult())) return false;
    }
    if (hasNumberAggregateStatisticsResult() != other.hasNumberAggregateStatisticsResult()) return false;
    if (hasNumberAggregateStatisticsResult()) {
      if (!getNumberAggregateStatisticsResult()
          .equals(other.getNumberAggregateStatisticsResult())) return false;
    }
    if (hasStringAggregateStatisticsResult() != other.hasStringAggregateStatisticsResult()) return false;
    if (hasStringAggregateStatisticsResult()) {
      if (!getStringAggregateStatisticsResult()
          .equals(other.getStringAggregateStatisticsResult())) return false;
    }
    if (hasNumberDetectorResult() != other.hasNumberDetectorResult()) return false;
    if (hasNumberDetectorResult()) {
      if (!getNumberDetectorResult()
          .equals(other.getNumberDetectorResult())) return false;
    }
    if (hasValueCountResult() != other.hasValueCountResult()) return false;
    if (hasValueCountResult()) {
      if (!getValueCountResult()
          .equals(other.getValueCountResult())) return false;
    }
    if (hasValueCountWithSourceResult() != other.hasValueCountWithSourceResult()) return false;
    if (hasValueCountWithSourceResult()) {
      if (!getValueCountWithSourceResult()
          .equals(other.getValueCountWithSourceResult())) return false;
    }
    if (hasFrequencyGroupsAnalysisResult() != other.hasFrequencyGroupsAnalysisResult()) return false;
    if (hasFrequencyGroupsAnalysisResult()) {
      if (!getFrequencyGroupsAnalysisResult()
          .equals(other.getFrequencyGroupsAnalysisResult())) return false;
    }
    if (hasPatternAnalysisResult() != other.hasPatternAnalysisResult()) return false;
    if (hasPatternAnalysisResult()) {
      if (!getPatternAnalysisResult()
          .equals(other.getPatternAnalysisResult())) return false;
    }
    // Unknown fields count too: two messages with identical known fields but different
    // unrecognised data are not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 means not yet computed; a real hash that happens to be 0 is simply recomputed on every
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Seed 41, then the descriptor's hash, so different message types with matching content still
    // hash apart.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasQuantilesResult()) {
      // The field number is mixed in before the value, so the same sub-message stored under
      // different fields hashes differently; with only field 1 set the step is hash = 53 * (37 * h
      // + 1) + sub.hashCode().
      hash = (37 * hash) + QUANTILESRESULT_FIELD_NUMBER;
      hash = (53 * hash) + getQuantilesResult().hashCode();
    }
    if (hasCustomDomainsResult()) {
      // With only field 2 set the sequence is h = 19 * 41 + d = 779 + d, then 37 * h + 2, then 53
      // times that plus the sub-message hash, then the unknown-field step.
      hash = (37 * hash) + CUSTOMDOMAINSRESULT_FIELD_NUMBER;
      hash = (53 * hash) + getCustomDomainsResult().hashCode();
    }
    if (hasDatetimeDetectorResult()) {
      hash = (37 * hash) + DATETIMEDETECTORRESULT_FIELD_NUMBER;
      hash = (53 * hash) + getDatetimeDetectorResult().hashCode();
    }
    if (hasEnumResult()) {
      hash = (37 * hash) + ENUMRESULT_FIELD_NUMBER;
      hash = (53 * hash) + getEnumResult().hashCode();
    }
    if (hasFingerprintResult()) {
      hash = (37 * hash) + FINGERPRINTRESULT_FIELD_NUMBER;
      hash = (53 * hash) + getFingerprintResult().hashCode();
    }
    if (hasFrequencyAnalysisResult()) {
      hash = (37 * hash) + FREQUENCYANALYSISRESULT_FIELD_NUMBER;
      hash = (53 * hash) + getFrequencyAnalysisResult().hashCode();
    }
    if (hasMaskAnalysisResult()) {
      hash = (37 * hash) + MASKANALYSISRESULT_FIELD_NUMBER;
      hash = (53 * hash) + getMaskAnalysisResult().hashCode();
    }
    if (hasMaxValuesResult()) {
      hash = (37 * hash) + MAXVALUESRESULT_FIELD_NUMBER;
      hash = (53 * hash) + getMaxValuesResult().hashCode();
    }
    if (hasMinValuesResult()) {
      hash = (37 * hash) + MINVALUESRESULT_FIELD_NUMBER;
      hash = (53 * hash) + getMinValuesResult().hashCode();
    }
    if (hasNumberAggregateStatisticsResult()) {
      hash = (37 * hash) + NUMBERAGGREGATESTATISTICSRESULT_FIELD_NUMBER;
      hash = (53 * hash) + getNumberAggregateStatisticsResult().hashCode();
    }
    if (hasStringAggregateStatisticsResult()) {
      hash = (37 * hash) + STRINGAGGREGATESTATISTICSRESULT_FIELD_NUMBER;
      hash = (53 * hash) + getStringAggregateStatisticsResult().hashCode();
    }
    if (hasNumberDetectorResult()) {
      hash = (37 * hash) + NUMBERDETECTORRESULT_FIELD_NUMBER;
      hash = (53 * hash) + getNumberDetectorResult().hashCode();
    }
    if (hasValueCountResult()) {
      hash = (37 * hash) + VALUECOUNTRESULT_FIELD_NUMBER;
      hash = (53 * hash) + getValueCountResult().hashCode();
    }
    if (hasValueCountWithSourceResult()) {
      hash = (37 * hash) + VALUECOUNTWITHSOURCERESULT_FIELD_NUMBER;
      hash = (53 * hash) + getValueCountWithSourceResult().hashCode();
    }
    if (hasFrequencyGroupsAnalysisResult()) {
      hash = (37 * hash) + FREQUENCYGROUPSANALYSISRESULT_FIELD_NUMBER;
      hash = (53 * hash) + getFrequencyGroupsAnalysisResult().hashCode();
    }
    if (hasPatternAnalysisResult()) {
      hash = (37 * hash) + PATTERNANALYSISRESULT_FIELD_NUMBER;
      hash = (53 * hash) + getPatternAnalysisResult().hashCode();
    }
    // Unknown fields join the hash just as they join equals, so equal messages keep equal hashes.
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static ProfilingColumnResults parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    // Parses the whole buffer; the parse checks initialization and raises
    // InvalidProtocolBufferException on malformed bytes.
    return PARSER.parseFrom(data);
  }
  public static ProfilingColumnResults parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // The registry is handed through to nested readMessage calls.
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ProfilingColumnResults parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    // Same as the ByteBuffer form, reading from an immutable ByteString.
    return PARSER.parseFrom(data);
  }
  public static ProfilingColumnResults parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ProfilingColumnResults parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    // Byte-array form; the whole array must hold exactly one message.
    return PARSER.parseFrom(data);
  }
  public static ProfilingColumnResults parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ProfilingColumnResults parseFrom(InputStream input)
      throws IOException {
    // Stream forms can fail with a plain IOException from the stream itself; parseWithIOException
    // unwraps it from the parser's exception so callers see the original.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ProfilingColumnResults parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static ProfilingColumnResults parseDelimitedFrom(InputStream input)
      throws IOException {
    // Reads a varint byte count first, then parses exactly that many bytes, so several messages
    // can sit back to back in one stream; returns null if the stream is already at its end.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static ProfilingColumnResults parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static ProfilingColumnResults parseFrom(
      CodedInputStream input)
      throws IOException {
    // Parses from an existing CodedInputStream up to its current limit or end.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ProfilingColumnResults parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Runtime entry point for an empty builder of this type, independent of this message's content.
   */
  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // toBuilder on the default instance skips merging, so this is just a new, empty Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(ProfilingColumnResults prototype) {
    // Starting empty and merging copies only the fields set in prototype, plus its unknown fields.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // Identity with DEFAULT_INSTANCE avoids merging a message whose sixteen fields are all absent.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // Creates a builder linked to a parent builder, used when this message is edited as a nested
    // field so the parent hears of changes.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * <pre>
   * Combined profiling results for each column
   * </pre>
   *
   * Protobuf type {@code garnolor.dppapi.dpm.executor.profiling.result.ProfilingColumnResults}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:garnolor.dppapi.dpm.executor.profiling.result.ProfilingColumnResults)
      ProfilingColumnResultsOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      // Same descriptor the message class returns, so a builder and its built message describe the
      // same schema.
      return ProfilingResultOuterClass.internal_static_garnolor_dppapi_dpm_executor_profiling_result_ProfilingColumnResults_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Lazily binds reflective accessors, as on the message class.
      return ProfilingResultOuterClass.internal_static_garnolor_dppapi_dpm_executor_profiling_result_ProfilingColumnResults_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ProfilingColumnResults.class, Builder.class);
    }

    // Construct using ProfilingColumnResults.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      // super(parent) links this builder's change notifications to the enclosing builder.
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (ProfilingColumnResults.alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      // super.clear() resets state held by the base builder; each field below then loses both its
      // plain value and any nested builder.
      super.clear();
      // Both branches null the message; the else branch also discards the nested builder, so a
      // sub-builder handed out earlier is detached and later edits to it no longer reach this
      // builder.
      if (quantilesResultBuilder_ == null) {
        quantilesResult_ = null;
      } else {
        quantilesResult_ = null;
        quantilesResultBuilder_ = null;
      }
      if (customDomainsResultBuilder_ == null) {
        customDomainsResult_ = null;
      } else {
        customDomainsResult_ = null;
        customDomainsResultBuilder_ = null;
      }
      if (datetimeDetectorResultBuilder_ == null) {
        datetimeDetectorResult_ = null;
      } else {
        datetimeDetectorResult_ = null;
        datetimeDetectorResultBuilder_ = null;
      }
      if (enumResultBuilder_ == null) {
        enumResult_ = null;
      } else {
        enumResult_ = null;
        enumResultBuilder_ = null;
      }
      if (fingerprintResultBuilder_ == null) {
        fingerprintResult_ = null;
      } else {
        fingerprintResult_ = null;
        fingerprintResultBuilder_ = null;
      }
      if (frequencyAnalysisResultBuilder_ == null) {
        frequencyAnalysisResult_ = null;
      } else {
        frequencyAnalysisResult_ = null;
        frequencyAnalysisResultBuilder_ = null;
      }
      if (maskAnalysisResultBuilder_ == null) {
        maskAnalysisResult_ = null;
      } else {
        maskAnalysisResult_ = null;
        maskAnalysisResultBuilder_ = null;
      }
      if (maxValuesResultBuilder_ == null) {
        maxValuesResult_ = null;
      } else {
        maxValuesResult_ = null;
        maxValuesResultBuilder_ = null;
      }
      if (minValuesResultBuilder_ == null) {
        minValuesResult_ = null;
      } else {
        minValuesResult_ = null;
        minValuesResultBuilder_ = null;
      }
      if (numberAggregateStatisticsResultBuilder_ == null) {
        numberAggregateStatisticsResult_ = null;
      } else {
        numberAggregateStatisticsResult_ = null;
        numberAggregateStatisticsResultBuilder_ = null;
      }
      if (stringAggregateStatisticsResultBuilder_ == null) {
        stringAggregateStatisticsResult_ = null;
      } else {
        stringAggregateStatisticsResult_ = null;
        stringAggregateStatisticsResultBuilder_ = null;
      }
      if (numberDetectorResultBuilder_ == null) {
        numberDetectorResult_ = null;
      } else {
        numberDetectorResult_ = null;
        numberDetectorResultBuilder_ = null;
      }
      if (valueCountResultBuilder_ == null) {
        valueCountResult_ = null;
      } else {
        valueCountResult_ = null;
        valueCountResultBuilder_ = null;
      }
      if (valueCountWithSourceResultBuilder_ == null) {
        valueCountWithSourceResult_ = null;
      } else {
        valueCountWithSourceResult_ = null;
        valueCountWithSourceResultBuilder_ = null;
      }
      if (frequencyGroupsAnalysisResultBuilder_ == null) {
        frequencyGroupsAnalysisResult_ = null;
      } else {
        frequencyGroupsAnalysisResult_ = null;
        frequencyGroupsAnalysisResultBuilder_ = null;
      }
      if (patternAnalysisResultBuilder_ == null) {
        patternAnalysisResult_ = null;
      } else {
        patternAnalysisResult_ = null;
        patternAnalysisResultBuilder_ = null;
      }
      // After clear every hasX returns false and buildPartial yields a message equal to the
      // default instance.
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return ProfilingResultOuterClass.internal_static_garnolor_dppapi_dpm_executor_profiling_result_ProfilingColumnResults_descriptor;
    }

    @Override
    public ProfilingColumnResults getDefaultInstanceForType() {
      // Lets the runtime reach the empty prototype through any builder.
      return ProfilingColumnResults.getDefaultInstance();
    }

    @Override
    public ProfilingColumnResults build() {
      // build adds only the isInitialized check to buildPartial; since that check always returns
      // true here, both produce the same message.
      ProfilingColumnResults result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public ProfilingColumnResults buildPartial() {
      // Each field takes its nested builder's build() when one exists, otherwise the stored
      // reference, which is null for absent.
      ProfilingColumnResults result = new ProfilingColumnResults(this);
      if (quantilesResultBuilder_ == null) {
        result.quantilesResult_ = quantilesResult_;
      } else {
        result.quantilesResult_ = quantilesResultBuilder_.build();
      }
      if (customDomainsResultBuilder_ == null) {
        result.customDomainsResult_ = customDomainsResult_;
      } else {
        result.customDomainsResult_ = customDomainsResultBuilder_.build();
      }
      if (datetimeDetectorResultBuilder_ == null) {
        result.datetimeDetectorResult_ = datetimeDetectorResult_;
      } else {
        result.datetimeDetectorResult_ = datetimeDetectorResultBuilder_.build();
      }
      if (enumResultBuilder_ == null) {
        result.enumResult_ = enumResult_;
      } else {
        result.enumResult_ = enumResultBuilder_.build();
      }
      if (fingerprintResultBuilder_ == null) {
        result.fingerprintResult_ = fingerprintResult_;
      } else {
        result.fingerprintResult_ = fingerprintResultBuilder_.build();
      }
      if (frequencyAnalysisResultBuilder_ == null) {
        result.frequencyAnalysisResult_ = frequencyAnalysisResult_;
      } else {
        result.frequencyAnalysisResult_ = frequencyAnalysisResultBuilder_.build();
      }
      if (maskAnalysisResultBuilder_ == null) {
        result.maskAnalysisResult_ = maskAnalysisResult_;
      } else {
        result.maskAnalysisResult_ = maskAnalysisResultBuilder_.build();
      }
      if (maxValuesResultBuilder_ == null) {
        result.maxValuesResult_ = maxValuesResult_;
      } else {
        result.maxValuesResult_ = maxValuesResultBuilder_.build();
      }
      if (minValuesResultBuilder_ == null) {
        result.minValuesResult_ = minValuesResult_;
      } else {
        result.minValuesResult_ = minValuesResultBuilder_.build();
      }
      if (numberAggregateStatisticsResultBuilder_ == null) {
        result.numberAggregateStatisticsResult_ = numberAggregateStatisticsResult_;
      } else {
        result.numberAggregateStatisticsResult_ = numberAggregateStatisticsResultBuilder_.build();
      }
      if (stringAggregateStatisticsResultBuilder_ == null) {
        result.stringAggregateStatisticsResult_ = stringAggregateStatisticsResult_;
      } else {
        result.stringAggregateStatisticsResult_ = stringAggregateStatisticsResultBuilder_.build();
      }
      if (numberDetectorResultBuilder_ == null) {
        result.numberDetectorResult_ = numberDetectorResult_;
      } else {
        result.numberDetectorResult_ = numberDetectorResultBuilder_.build();
      }
      if (valueCountResultBuilder_ == null) {
        result.valueCountResult_ = valueCountResult_;
      } else {
        result.valueCountResult_ = valueCountResultBuilder_.build();
      }
      if (valueCountWithSourceResultBuilder_ == null) {
        result.valueCountWithSourceResult_ = valueCountWithSourceResult_;
      } else {
        result.valueCountWithSourceResult_ = valueCountWithSourceResultBuilder_.build();
      }
      if (frequencyGroupsAnalysisResultBuilder_ == null) {
        result.frequencyGroupsAnalysisResult_ = frequencyGroupsAnalysisResult_;
      } else {
        result.frequencyGroupsAnalysisResult_ = frequencyGroupsAnalysisResultBuilder_.build();
      }
      if (patternAnalysisResultBuilder_ == null) {
        result.patternAnalysisResult_ = patternAnalysisResult_;
      } else {
        result.patternAnalysisResult_ = patternAnalysisResultBuilder_.build();
      }
      // onBuilt notifies the base builder that a message was produced, as part of its change
      // tracking.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      return super.clone();
    }
    /**
     * These overrides only narrow the return type to Builder, so reflective setters chain without
     * casts.
     */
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
      // Same-type messages take the typed field-by-field merge below; any other Message goes
      // through the descriptor-based merge of the base class.
      if (other instanceof ProfilingColumnResults) {
        return mergeFrom((ProfilingColumnResults)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(ProfilingColumnResults other) {
      // Merging the default instance changes nothing; the identity test returns before walking
      // sixteen absent fields or calling onChanged.
      if (other == ProfilingColumnResults.getDefaultInstance()) return this;
      // Only fields set in other are touched, so a merge never clears a field here; a field set on
      // both sides is combined by mergeQuantilesResult rather than replaced.
      if (other.hasQuantilesResult()) {
        mergeQuantilesResult(other.getQuantilesResult());
      }
      if (other.hasCustomDomainsResult()) {
        mergeCustomDomainsResult(other.getCustomDomainsResult());
      }
      if (other.hasDatetimeDetectorResult()) {
        mergeDatetimeDetectorResult(other.getDatetimeDetectorResult());
      }
      if (other.hasEnumResult()) {
        mergeEnumResult(other.getEnumResult());
      }
      if (other.hasFingerprintResult()) {
        mergeFingerprintResult(other.getFingerprintResult());
      }
      if (other.hasFrequencyAnalysisResult()) {
        mergeFrequencyAnalysisResult(other.getFrequencyAnalysisResult());
      }
      if (other.hasMaskAnalysisResult()) {
        mergeMaskAnalysisResult(other.getMaskAnalysisResult());
      }
      if (other.hasMaxValuesResult()) {
        mergeMaxValuesResult(other.getMaxValuesResult());
      }
      if (other.hasMinValuesResult()) {
        mergeMinValuesResult(other.getMinValuesResult());
      }
      if (other.hasNumberAggregateStatisticsResult()) {
        mergeNumberAggregateStatisticsResult(other.getNumberAggregateStatisticsResult());
      }
      if (other.hasStringAggregateStatisticsResult()) {
        mergeStringAggregateStatisticsResult(other.getStringAggregateStatisticsResult());
      }
      if (other.hasNumberDetectorResult()) {
        mergeNumberDetectorResult(other.getNumberDetectorResult());
      }
      if (other.hasValueCountResult()) {
        mergeValueCountResult(other.getValueCountResult());
      }
      if (other.hasValueCountWithSourceResult()) {
        mergeValueCountWithSourceResult(other.getValueCountWithSourceResult());
      }
      if (other.hasFrequencyGroupsAnalysisResult()) {
        mergeFrequencyGroupsAnalysisResult(other.getFrequencyGroupsAnalysisResult());
      }
      if (other.hasPatternAnalysisResult()) {
        mergePatternAnalysisResult(other.getPatternAnalysisResult());
      }
      // Unknown fields from other are added to this builder's set.
      this.mergeUnknownFields(other.unknownFields);
      // Notifies a parent builder, if any, that content changed.
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // No required fields exist on this type, so a builder is always complete.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // Parses a whole message first and then merges it, rather than writing into this builder's
      // fields as bytes arrive.
      ProfilingColumnResults parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error the partial message from the exception is kept so the finally block
        // still merges it; the builder is therefore changed even though the call throws.
        parsedMessage = (ProfilingColumnResults) e.getUnfinishedMessage();
        // unwrapIOException restores the original IOException when the failure came from the
        // stream rather than from malformed data.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Plain storage for field 1, used while no nested builder exists; once
     * getQuantilesResultFieldBuilder creates one, this stays null and the nested builder holds the
     * value.
     */
    private QuantilesResult quantilesResult_;
    /**
     * Created on demand; while non-null it is the only holder of field 1 until clear or
     * clearQuantilesResult drops it.
     */
    private SingleFieldBuilderV3<
        QuantilesResult, QuantilesResult.Builder, QuantilesResultOrBuilder> quantilesResultBuilder_;
    /**
     * <pre>
     * Quantiles detector
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.QuantilesResult quantilesResult = 1;</code>
     * @return Whether the quantilesResult field is set.
     */
    public boolean hasQuantilesResult() {
      // Either storage counts: a nested builder counts even if never edited, so calling
      // getQuantilesResultBuilder alone makes this true.
      return quantilesResultBuilder_ != null || quantilesResult_ != null;
    }
    /**
     * <pre>
     * Quantiles detector
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.QuantilesResult quantilesResult = 1;</code>
     * @return The quantilesResult.
     */
    public QuantilesResult getQuantilesResult() {
      // In builder mode this reads the nested builder's current message, so it reflects edits made
      // through a handed-out sub-builder.
      if (quantilesResultBuilder_ == null) {
        return quantilesResult_ == null ? QuantilesResult.getDefaultInstance() : quantilesResult_;
      } else {
        return quantilesResultBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * Quantiles detector
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.QuantilesResult quantilesResult = 1;</code>
     */
    public Builder setQuantilesResult(QuantilesResult value) {
      if (quantilesResultBuilder_ == null) {
        if (value == null) {
          // Null cannot be used to clear the field; clearQuantilesResult does that.
          throw new NullPointerException();
        }
        quantilesResult_ = value;
        // onChanged propagates the edit to a parent builder when there is one.
        onChanged();
      } else {
        quantilesResultBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * Quantiles detector
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.QuantilesResult quantilesResult = 1;</code>
     */
    public Builder setQuantilesResult(
        QuantilesResult.Builder builderForValue) {
      if (quantilesResultBuilder_ == null) {
        // builderForValue is built at once, so later changes to that builder do not affect field
        // 1.
        quantilesResult_ = builderForValue.build();
        onChanged();
      } else {
        quantilesResultBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * Quantiles detector
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.QuantilesResult quantilesResult = 1;</code>
     */
    public Builder mergeQuantilesResult(QuantilesResult value) {
      // Merge combines rather than replaces: with an existing value a copy is built from it with
      // value merged in; with none, value is stored as-is.
      if (quantilesResultBuilder_ == null) {
        if (quantilesResult_ != null) {
          // If the existing value sets subfield A and value sets B, the result has both; where
          // both set the same singular subfield, the argument's value wins.
          quantilesResult_ =
            QuantilesResult.newBuilder(quantilesResult_).mergeFrom(value).buildPartial();
        } else {
          // No copy is made when field 1 was absent; the argument reference itself is stored.
          quantilesResult_ = value;
        }
        onChanged();
      } else {
        // In builder mode the merge happens inside the nested builder so views already handed out
        // stay current.
        quantilesResultBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * Quantiles detector
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.QuantilesResult quantilesResult = 1;</code>
     */
    public Builder clearQuantilesResult() {
      // Without a nested builder the field is nulled and the change announced; with one, both
      // references are dropped.
      if (quantilesResultBuilder_ == null) {
        quantilesResult_ = null;
        onChanged();
      } else {
        quantilesResult_ = null;
        // Dropping the field builder detaches any QuantilesResult.Builder obtained earlier; edits
        // made to it afterwards are lost.
        quantilesResultBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * Quantiles detector
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.QuantilesResult quantilesResult = 1;</code>
     */
    public QuantilesResult.Builder getQuantilesResultBuilder() {
      
      // Announced before the field builder exists, since the caller is expected to edit the
      // returned builder.
      onChanged();
      // From here hasQuantilesResult is true and buildPartial emits field 1 even if the caller
      // edits nothing, an empty message costing 2 bytes on the wire.
      return getQuantilesResultFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * Quantiles detector
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.QuantilesResult quantilesResult = 1;</code>
     */
    public QuantilesResultOrBuilder getQuantilesResultOrBuilder() {
      // In builder mode the live view is returned without building a message.
      if (quantilesResultBuilder_ != null) {
        return quantilesResultBuilder_.getMessageOrBuilder();
      } else {
        return quantilesResult_ == null ?
            QuantilesResult.getDefaultInstance() : quantilesResult_;
      }
    }
    /**
     * <pre>
     * Quantiles detector
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.QuantilesResult quantilesResult = 1;</code>
     */
    private SingleFieldBuilderV3<
        QuantilesResult, QuantilesResult.Builder, QuantilesResultOrBuilder>
        getQuantilesResultFieldBuilder() {
      // On first call field 1 switches to builder mode, seeded with the current value or the
      // default instance, linked to this builder as parent and given its clean flag.
      if (quantilesResultBuilder_ == null) {
        quantilesResultBuilder_ = new SingleFieldBuilderV3<
            QuantilesResult, QuantilesResult.Builder, QuantilesResultOrBuilder>(
                getQuantilesResult(),
                getParentForChildren(),
                isClean());
        // Nulling the plain reference keeps one holder for field 1; has, get and buildPartial all
        // consult the field builder first.
        quantilesResult_ = null;
      }
      return quantilesResultBuilder_;
    }

    /**
     * Plain holder for field 2 while customDomainsResultBuilder_ is null.
     */
    private CustomDomainsResult customDomainsResult_;
    private SingleFieldBuilderV3<
        CustomDomainsResult, CustomDomainsResult.Builder, CustomDomainsResultOrBuilder> customDomainsResultBuilder_;
    /**
     * <pre>
     * Custom domains detector
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.CustomDomainsResult customDomainsResult = 2;</code>
     * @return Whether the customDomainsResult field is set.
     */
    public boolean hasCustomDomainsResult() {
      // Calling getCustomDomainsResultBuilder makes this true even with no edits;
      // clearCustomDomainsResult makes it false again.
      return customDomainsResultBuilder_ != null || customDomainsResult_ != null;
    }
    /**
     * <pre>
     * Custom domains detector
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.CustomDomainsResult customDomainsResult = 2;</code>
     * @return The customDomainsResult.
     */
    public CustomDomainsResult getCustomDomainsResult() {
      // Returns the default instance, not null, when field 2 is absent in plain mode.
      if (customDomainsResultBuilder_ == null) {
        return customDomainsResult_ == null ? CustomDomainsResult.getDefaultInstance() : customDomainsResult_;
      } else {
        return customDomainsResultBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * Custom domains detector
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.CustomDomainsResult customDomainsResult = 2;</code>
     */
    public Builder setCustomDomainsResult(CustomDomainsResult value) {
      if (customDomainsResultBuilder_ == null) {
        // Rejects null in plain mode; passing the default instance instead sets field 2 as present
        // but empty.
        if (value == null) {
          throw new NullPointerException();
        }
        customDomainsResult_ = value;
        onChanged();
      } else {
        customDomainsResultBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * Custom domains detector
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.CustomDomainsResult customDomainsResult = 2;</code>
     */
    public Builder setCustomDomainsResult(
        CustomDomainsResult.Builder builderForValue) {
      // The argument builder is snapshotted by build(); keeping and editing it later has no effect
      // here.
      if (customDomainsResultBuilder_ == null) {
        customDomainsResult_ = builderForValue.build();
        onChanged();
      } else {
        customDomainsResultBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * Custom domains detector
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.CustomDomainsResult customDomainsResult = 2;</code>
     */
    public Builder mergeCustomDomainsResult(CustomDomainsResult value) {
      // Called by mergeFrom(ProfilingColumnResults) whenever the other message has field 2.
      if (customDomainsResultBuilder_ == null) {
        if (customDomainsResult_ != null) {
          customDomainsResult_ =
            CustomDomainsResult.newBuilder(customDomainsResult_).mergeFrom(value).buildPartial();
        } else {
          // With nothing to merge into, the argument is stored directly, so this and
          // setCustomDomainsResult(value) leave the same state.
          customDomainsResult_ = value;
        }
        onChanged();
      } else {
        customDomainsResultBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * Custom domains detector
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.CustomDomainsResult customDomainsResult = 2;</code>
     */
    public Builder clearCustomDomainsResult() {
      if (customDomainsResultBuilder_ == null) {
        customDomainsResult_ = null;
        onChanged();
      } else {
        customDomainsResult_ = null;
        // Any CustomDomainsResult.Builder obtained earlier stops feeding this builder.
        customDomainsResultBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * Custom domains detector
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.CustomDomainsResult customDomainsResult = 2;</code>
     */
    public CustomDomainsResult.Builder getCustomDomainsResultBuilder() {
      
      onChanged();
      // Switches field 2 to builder mode and returns a sub-builder whose edits appear in the next
      // buildPartial.
      return getCustomDomainsResultFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * Custom domains detector
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.CustomDomainsResult customDomainsResult = 2;</code>
     */
    public CustomDomainsResultOrBuilder getCustomDomainsResultOrBuilder() {
      // Avoids building when a nested builder is live.
      if (customDomainsResultBuilder_ != null) {
        return customDomainsResultBuilder_.getMessageOrBuilder();
      } else {
        return customDomainsResult_ == null ?
            CustomDomainsResult.getDefaultInstance() : customDomainsResult_;
      }
    }
    /**
     * <pre>
     * Custom domains detector
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.CustomDomainsResult customDomainsResult = 2;</code>
     */
    private SingleFieldBuilderV3<
        CustomDomainsResult, CustomDomainsResult.Builder, CustomDomainsResultOrBuilder>
        getCustomDomainsResultFieldBuilder() {
      if (customDomainsResultBuilder_ == null) {
        customDomainsResultBuilder_ = new SingleFieldBuilderV3<
            CustomDomainsResult, CustomDomainsResult.Builder, CustomDomainsResultOrBuilder>(
                getCustomDomainsResult(),
                getParentForChildren(),
                isClean());
        // From now on field 2 lives only in the field builder.
        customDomainsResult_ = null;
      }
      return customDomainsResultBuilder_;
    }

    /**
     * Plain holder for field 3 while datetimeDetectorResultBuilder_ is null.
     */
    private DatetimeDetectorResult datetimeDetectorResult_;
    private SingleFieldBuilderV3<
        DatetimeDetectorResult, DatetimeDetectorResult.Builder, DatetimeDetectorResultOrBuilder> datetimeDetectorResultBuilder_;
    /**
     * <pre>
     * Datetime detector
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.DatetimeDetectorResult datetimeDetectorResult = 3;</code>
     * @return Whether the datetimeDetectorResult field is set.
     */
    public boolean hasDatetimeDetectorResult() {
      // True once a value or a nested builder exists for field 3.
      return datetimeDetectorResultBuilder_ != null || datetimeDetectorResult_ != null;
    }
    /**
     * <pre>
     * Datetime detector
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.DatetimeDetectorResult datetimeDetectorResult = 3;</code>
     * @return The datetimeDetectorResult.
     */
    public DatetimeDetectorResult getDatetimeDetectorResult() {
      // Reads through the nested builder when present, else the stored value or the default.
      if (datetimeDetectorResultBuilder_ == null) {
        return datetimeDetectorResult_ == null ? DatetimeDetectorResult.getDefaultInstance() : datetimeDetectorResult_;
      } else {
        return datetimeDetectorResultBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * Datetime detector
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.DatetimeDetectorResult datetimeDetectorResult = 3;</code>
     */
    public Builder setDatetimeDetectorResult(DatetimeDetectorResult value) {
      if (datetimeDetectorResultBuilder_ == null) {
        // Null check applies only in plain mode, before any assignment.
        if (value == null) {
          throw new NullPointerException();
        }
        datetimeDetectorResult_ = value;
        onChanged();
      } else {
        datetimeDetectorResultBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * Datetime detector
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.DatetimeDetectorResult datetimeDetectorResult = 3;</code>
     */
    public Builder setDatetimeDetectorResult(
        DatetimeDetectorResult.Builder builderForValue) {
      if (datetimeDetectorResultBuilder_ == null) {
        // Built immediately; later edits to builderForValue are not seen.
        datetimeDetectorResult_ = builderForValue.build();
        onChanged();
      } else {
        datetimeDetectorResultBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * Datetime detector
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.DatetimeDetectorResult datetimeDetectorResult = 3;</code>
     */
    public Builder mergeDatetimeDetectorResult(DatetimeDetectorResult value) {
      if (datetimeDetectorResultBuilder_ == null) {
        // Existing value: rebuild from it with value merged on top, using buildPartial so no
        // required-field check runs.
        if (datetimeDetectorResult_ != null) {
          datetimeDetectorResult_ =
            DatetimeDetectorResult.newBuilder(datetimeDetectorResult_).mergeFrom(value).buildPartial();
        } else {
          // Absent: store the argument as-is with no copy.
          datetimeDetectorResult_ = value;
        }
        onChanged();
      } else {
        datetimeDetectorResultBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * Datetime detector
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.DatetimeDetectorResult datetimeDetectorResult = 3;</code>
     */
    public Builder clearDatetimeDetectorResult() {
      if (datetimeDetectorResultBuilder_ == null) {
        datetimeDetectorResult_ = null;
        onChanged();
      } else {
        datetimeDetectorResult_ = null;
        // Dropping the field builder ends builder mode for field 3.
        datetimeDetectorResultBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * Datetime detector
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.DatetimeDetectorResult datetimeDetectorResult = 3;</code>
     */
    public DatetimeDetectorResult.Builder getDatetimeDetectorResultBuilder() {
      
      // Marks this builder changed before handing out the sub-builder.
      onChanged();
      return getDatetimeDetectorResultFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * Datetime detector
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.DatetimeDetectorResult datetimeDetectorResult = 3;</code>
     */
    public DatetimeDetectorResultOrBuilder getDatetimeDetectorResultOrBuilder() {
      // Returns a read view that may still change while the sub-builder is edited.
      if (datetimeDetectorResultBuilder_ != null) {
        return datetimeDetectorResultBuilder_.getMessageOrBuilder();
      } else {
        return datetimeDetectorResult_ == null ?
            DatetimeDetectorResult.getDefaultInstance() : datetimeDetectorResult_;
      }
    }
    /**
     * <pre>
     * Datetime detector
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.DatetimeDetectorResult datetimeDetectorResult = 3;</code>
     */
    private SingleFieldBuilderV3<
        DatetimeDetectorResult, DatetimeDetectorResult.Builder, DatetimeDetectorResultOrBuilder>
        getDatetimeDetectorResultFieldBuilder() {
      if (datetimeDetectorResultBuilder_ == null) {
        datetimeDetectorResultBuilder_ = new SingleFieldBuilderV3<
            DatetimeDetectorResult, DatetimeDetectorResult.Builder, DatetimeDetectorResultOrBuilder>(
                getDatetimeDetectorResult(),
                getParentForChildren(),
                isClean());
        // Field 3 now lives only in the field builder.
        datetimeDetectorResult_ = null;
      }
      return datetimeDetectorResultBuilder_;
    }

    /**
     * Plain holder for field 4 while enumResultBuilder_ is null.
     */
    private EnumResult enumResult_;
    private SingleFieldBuilderV3<
        EnumResult, EnumResult.Builder, EnumResultOrBuilder> enumResultBuilder_;
    /**
     * <pre>
     * Enum detector
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.EnumResult enumResult = 4;</code>
     * @return Whether the enumResult field is set.
     */
    public boolean hasEnumResult() {
      // Presence in the builder means a stored value or a nested builder.
      return enumResultBuilder_ != null || enumResult_ != null;
    }
    /**
     * <pre>
     * Enum detector
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.EnumResult enumResult = 4;</code>
     * @return The enumResult.
     */
    public EnumResult getEnumResult() {
      // Falls back to EnumResult.getDefaultInstance() when nothing is stored.
      if (enumResultBuilder_ == null) {
        return enumResult_ == null ? EnumResult.getDefaultInstance() : enumResult_;
      } else {
        return enumResultBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * Enum detector
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.EnumResult enumResult = 4;</code>
     */
    public Builder setEnumResult(EnumResult value) {
      if (enumResultBuilder_ == null) {
        // Null is refused; to remove field 4 use clearEnumResult.
        if (value == null) {
          throw new NullPointerException();
        }
        enumResult_ = value;
        onChanged();
      } else {
        enumResultBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * Enum detector
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.EnumResult enumResult = 4;</code>
     */
    public Builder setEnumResult(
        EnumResult.Builder builderForValue) {
      if (enumResultBuilder_ == null) {
        // Snapshots the given builder at call time.
        enumResult_ = builderForValue.build();
        onChanged();
      } else {
        enumResultBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * Enum detector
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.EnumResult enumResult = 4;</code>
     */
    public Builder mergeEnumResult(EnumResult value) {
      if (enumResultBuilder_ == null) {
        // Combines with an existing value instead of replacing it; setEnumResult replaces.
        if (enumResult_ != null) {
          enumResult_ =
            EnumResult.newBuilder(enumResult_).mergeFrom(value).buildPartial();
        } else {
          enumResult_ = value;
        }
        onChanged();
      } else {
        // In builder mode the nested builder absorbs the merge directly.
        enumResultBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * Enum detector
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.EnumResult enumResult = 4;</code>
     */
    public Builder clearEnumResult() {
      if (enumResultBuilder_ == null) {
        // Plain mode: drop the value and notify any parent builder.
        enumResult_ = null;
        onChanged();
      } else {
        enumResult_ = null;
        enumResultBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * Enum detector
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.EnumResult enumResult = 4;</code>
     */
    public EnumResult.Builder getEnumResultBuilder() {
      
      onChanged();
      // Hands out a live sub-builder for field 4, switching to builder mode on first use.
      return getEnumResultFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * Enum detector
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.EnumResult enumResult = 4;</code>
     */
    public EnumResultOrBuilder getEnumResultOrBuilder() {
      // Live view without building, when in builder mode.
      if (enumResultBuilder_ != null) {
        return enumResultBuilder_.getMessageOrBuilder();
      } else {
        return enumResult_ == null ?
            EnumResult.getDefaultInstance() : enumResult_;
      }
    }
    /**
     * <pre>
     * Enum detector
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.EnumResult enumResult = 4;</code>
     */
    private SingleFieldBuilderV3<
        EnumResult, EnumResult.Builder, EnumResultOrBuilder>
        getEnumResultFieldBuilder() {
      if (enumResultBuilder_ == null) {
        enumResultBuilder_ = new SingleFieldBuilderV3<
            EnumResult, EnumResult.Builder, EnumResultOrBuilder>(
                getEnumResult(),
                getParentForChildren(),
                isClean());
        // Field 4 now lives only in the field builder.
        enumResult_ = null;
      }
      return enumResultBuilder_;
    }

    /**
     * Plain holder for field 5 while fingerprintResultBuilder_ is null.
     */
    private FingerprintResult fingerprintResult_;
    private SingleFieldBuilderV3<
        FingerprintResult, FingerprintResult.Builder, FingerprintResultOrBuilder> fingerprintResultBuilder_;
    /**
     * <pre>
     * Fingerprint detector
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.FingerprintResult fingerprintResult = 5;</code>
     * @return Whether the fingerprintResult field is set.
     */
    public boolean hasFingerprintResult() {
      // After clear or clearFingerprintResult this returns false.
      return fingerprintResultBuilder_ != null || fingerprintResult_ != null;
    }
    /**
     * <pre>
     * Fingerprint detector
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.FingerprintResult fingerprintResult = 5;</code>
     * @return The fingerprintResult.
     */
    public FingerprintResult getFingerprintResult() {
      // Never null: absent field 5 reads as the shared default FingerprintResult.
      if (fingerprintResultBuilder_ == null) {
        return fingerprintResult_ == null ? FingerprintResult.getDefaultInstance() : fingerprintResult_;
      } else {
        return fingerprintResultBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * Fingerprint detector
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.FingerprintResult fingerprintResult = 5;</code>
     */
    public Builder setFingerprintResult(FingerprintResult value) {
      if (fingerprintResultBuilder_ == null) {
        // Null would mean absent, which only clearFingerprintResult may express.
        if (value == null) {
          throw new NullPointerException();
        }
        fingerprintResult_ = value;
        onChanged();
      } else {
        fingerprintResultBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * Fingerprint detector
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.FingerprintResult fingerprintResult = 5;</code>
     */
    public Builder setFingerprintResult(
        FingerprintResult.Builder builderForValue) {
      if (fingerprintResultBuilder_ == null) {
        // Later edits to builderForValue do not reach field 5.
        fingerprintResult_ = builderForValue.build();
        onChanged();
      } else {
        fingerprintResultBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * Fingerprint detector
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.FingerprintResult fingerprintResult = 5;</code>
     */
    public Builder mergeFingerprintResult(FingerprintResult value) {
      if (fingerprintResultBuilder_ == null) {
        // Merging into an existing value builds a fresh copy; the previously stored message itself
        // is not modified.
        if (fingerprintResult_ != null) {
          fingerprintResult_ =
            FingerprintResult.newBuilder(fingerprintResult_).mergeFrom(value).buildPartial();
        } else {
          // Absent field 5: the argument reference is kept as-is.
          fingerprintResult_ = value;
        }
        onChanged();
      } else {
        fingerprintResultBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * Fingerprint detector
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.FingerprintResult fingerprintResult = 5;</code>
     */
    public Builder clearFingerprintResult() {
      // Both references end up null whichever branch runs.
      if (fingerprintResultBuilder_ == null) {
        fingerprintResult_ = null;
        onChanged();
      } else {
        fingerprintResult_ = null;
        fingerprintResultBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * Fingerprint detector
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.FingerprintResult fingerprintResult = 5;</code>
     */
    public FingerprintResult.Builder getFingerprintResultBuilder() {
      
      // Even without edits, the returned builder makes field 5 present and buildPartial emits 42
      // followed by length 0 for an empty value.
      onChanged();
      return getFingerprintResultFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * Fingerprint detector
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.FingerprintResult fingerprintResult = 5;</code>
     */
    public FingerprintResultOrBuilder getFingerprintResultOrBuilder() {
      // Avoids a build when a nested builder is live.
      if (fingerprintResultBuilder_ != null) {
        return fingerprintResultBuilder_.getMessageOrBuilder();
      } else {
        return fingerprintResult_ == null ?
            FingerprintResult.getDefaultInstance() : fingerprintResult_;
      }
    }
    /**
     * <pre>
     * Fingerprint detector
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.FingerprintResult fingerprintResult = 5;</code>
     */
    private SingleFieldBuilderV3<
        FingerprintResult, FingerprintResult.Builder, FingerprintResultOrBuilder>
        getFingerprintResultFieldBuilder() {
      if (fingerprintResultBuilder_ == null) {
        fingerprintResultBuilder_ = new SingleFieldBuilderV3<
            FingerprintResult, FingerprintResult.Builder, FingerprintResultOrBuilder>(
                getFingerprintResult(),
                getParentForChildren(),
                isClean());
        // Field 5 now lives only in the field builder.
        fingerprintResult_ = null;
      }
      return fingerprintResultBuilder_;
    }

    /**
     * Plain holder for field 6 while frequencyAnalysisResultBuilder_ is null.
     */
    private FrequencyAnalysisResult frequencyAnalysisResult_;
    private SingleFieldBuilderV3<
        FrequencyAnalysisResult, FrequencyAnalysisResult.Builder, FrequencyAnalysisResultOrBuilder> frequencyAnalysisResultBuilder_;
    /**
     * <pre>
     * Frequency analysis
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.FrequencyAnalysisResult frequencyAnalysisResult = 6;</code>
     * @return Whether the frequencyAnalysisResult field is set.
     */
    public boolean hasFrequencyAnalysisResult() {
      // Field 6 counts as present with a stored value or a nested builder.
      return frequencyAnalysisResultBuilder_ != null || frequencyAnalysisResult_ != null;
    }
    /**
     * <pre>
     * Frequency analysis
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.FrequencyAnalysisResult frequencyAnalysisResult = 6;</code>
     * @return The frequencyAnalysisResult.
     */
    public FrequencyAnalysisResult getFrequencyAnalysisResult() {
      // In builder mode the current message comes from the nested builder.
      if (frequencyAnalysisResultBuilder_ == null) {
        return frequencyAnalysisResult_ == null ? FrequencyAnalysisResult.getDefaultInstance() : frequencyAnalysisResult_;
      } else {
        return frequencyAnalysisResultBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * Frequency analysis
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.FrequencyAnalysisResult frequencyAnalysisResult = 6;</code>
     */
    public Builder setFrequencyAnalysisResult(FrequencyAnalysisResult value) {
      if (frequencyAnalysisResultBuilder_ == null) {
        // Null rejected in plain mode.
        if (value == null) {
          throw new NullPointerException();
        }
        frequencyAnalysisResult_ = value;
        onChanged();
      } else {
        frequencyAnalysisResultBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * Frequency analysis
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.FrequencyAnalysisResult frequencyAnalysisResult = 6;</code>
     */
    public Builder setFrequencyAnalysisResult(
        FrequencyAnalysisResult.Builder builderForValue) {
      if (frequencyAnalysisResultBuilder_ == null) {
        // Builds now, so the stored value cannot change later through builderForValue.
        frequencyAnalysisResult_ = builderForValue.build();
        onChanged();
      } else {
        frequencyAnalysisResultBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * Frequency analysis
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.FrequencyAnalysisResult frequencyAnalysisResult = 6;</code>
     */
    public Builder mergeFrequencyAnalysisResult(FrequencyAnalysisResult value) {
      if (frequencyAnalysisResultBuilder_ == null) {
        // Called by mergeFrom(ProfilingColumnResults) when the other message has field 6;
        // combining keeps subfields set only on this side.
        if (frequencyAnalysisResult_ != null) {
          frequencyAnalysisResult_ =
            FrequencyAnalysisResult.newBuilder(frequencyAnalysisResult_).mergeFrom(value).buildPartial();
        } else {
          // No existing value: store the argument directly.
          frequencyAnalysisResult_ = value;
        }
        onChanged();
      } else {
        frequencyAnalysisResultBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * Frequency analysis
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.FrequencyAnalysisResult frequencyAnalysisResult = 6;</code>
     */
    public Builder clearFrequencyAnalysisResult() {
      if (frequencyAnalysisResultBuilder_ == null) {
        frequencyAnalysisResult_ = null;
        onChanged();
      } else {
        frequencyAnalysisResult_ = null;
        // Discards builder mode; an earlier sub-builder is detached.
        frequencyAnalysisResultBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * Frequency analysis
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.FrequencyAnalysisResult frequencyAnalysisResult = 6;</code>
     */
    public FrequencyAnalysisResult.Builder getFrequencyAnalysisResultBuilder() {
      
      // Marks this builder changed, then returns a sub-builder for field 6.
      onChanged();
      return getFrequencyAnalysisResultFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * Frequency analysis
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.FrequencyAnalysisResult frequencyAnalysisResult = 6;</code>
     */
    public FrequencyAnalysisResultOrBuilder getFrequencyAnalysisResultOrBuilder() {
      // Read view from the nested builder when it exists.
      if (frequencyAnalysisResultBuilder_ != null) {
        return frequencyAnalysisResultBuilder_.getMessageOrBuilder();
      } else {
        return frequencyAnalysisResult_ == null ?
            FrequencyAnalysisResult.getDefaultInstance() : frequencyAnalysisResult_;
      }
    }
    /**
     * <pre>
     * Frequency analysis
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.FrequencyAnalysisResult frequencyAnalysisResult = 6;</code>
     */
    private SingleFieldBuilderV3<
        FrequencyAnalysisResult, FrequencyAnalysisResult.Builder, FrequencyAnalysisResultOrBuilder>
        getFrequencyAnalysisResultFieldBuilder() {
      if (frequencyAnalysisResultBuilder_ == null) {
        frequencyAnalysisResultBuilder_ = new SingleFieldBuilderV3<
            FrequencyAnalysisResult, FrequencyAnalysisResult.Builder, FrequencyAnalysisResultOrBuilder>(
                getFrequencyAnalysisResult(),
                getParentForChildren(),
                isClean());
        // Field 6 now lives only in the field builder.
        frequencyAnalysisResult_ = null;
      }
      return frequencyAnalysisResultBuilder_;
    }

    /**
     * Plain holder for field 7 while maskAnalysisResultBuilder_ is null.
     */
    private MaskAnalysisResult maskAnalysisResult_;
    private SingleFieldBuilderV3<
        MaskAnalysisResult, MaskAnalysisResult.Builder, MaskAnalysisResultOrBuilder> maskAnalysisResultBuilder_;
    /**
     * <pre>
     * Mask analysis
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.MaskAnalysisResult maskAnalysisResult = 7;</code>
     * @return Whether the maskAnalysisResult field is set.
     */
    public boolean hasMaskAnalysisResult() {
      // Present with a stored value or a nested builder.
      return maskAnalysisResultBuilder_ != null || maskAnalysisResult_ != null;
    }
    /**
     * <pre>
     * Mask analysis
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.MaskAnalysisResult maskAnalysisResult = 7;</code>
     * @return The maskAnalysisResult.
     */
    public MaskAnalysisResult getMaskAnalysisResult() {
      // Default MaskAnalysisResult when nothing is stored.
      if (maskAnalysisResultBuilder_ == null) {
        return maskAnalysisResult_ == null ? MaskAnalysisResult.getDefaultInstance() : maskAnalysisResult_;
      } else {
        return maskAnalysisResultBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * Mask analysis
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.MaskAnalysisResult maskAnalysisResult = 7;</code>
     */
    public Builder setMaskAnalysisResult(MaskAnalysisResult value) {
      if (maskAnalysisResultBuilder_ == null) {
        // Null is refused rather than treated as clearing.
        if (value == null) {
          throw new NullPointerException();
        }
        maskAnalysisResult_ = value;
        onChanged();
      } else {
        maskAnalysisResultBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * Mask analysis
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.MaskAnalysisResult maskAnalysisResult = 7;</code>
     */
    public Builder setMaskAnalysisResult(
        MaskAnalysisResult.Builder builderForValue) {
      if (maskAnalysisResultBuilder_ == null) {
        // Snapshots builderForValue with build().
        maskAnalysisResult_ = builderForValue.build();
        onChanged();
      } else {
        maskAnalysisResultBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * Mask analysis
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.MaskAnalysisResult maskAnalysisResult = 7;</code>
     */
    public Builder mergeMaskAnalysisResult(MaskAnalysisResult value) {
      if (maskAnalysisResultBuilder_ == null) {
        // Existing value: copy, merge the argument in, build partially.
        if (maskAnalysisResult_ != null) {
          maskAnalysisResult_ =
            MaskAnalysisResult.newBuilder(maskAnalysisResult_).mergeFrom(value).buildPartial();
        } else {
          // Absent: the argument becomes the value directly.
          maskAnalysisResult_ = value;
        }
        onChanged();
      } else {
        maskAnalysisResultBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * Mask analysis
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.MaskAnalysisResult maskAnalysisResult = 7;</code>
     */
    public Builder clearMaskAnalysisResult() {
      if (maskAnalysisResultBuilder_ == null) {
        maskAnalysisResult_ = null;
        onChanged();
      } else {
        maskAnalysisResult_ = null;
        // Field 7 leaves builder mode and becomes absent.
        maskAnalysisResultBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * Mask analysis
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.MaskAnalysisResult maskAnalysisResult = 7;</code>
     */
    public MaskAnalysisResult.Builder getMaskAnalysisResultBuilder() {
      
      // Announces the change before switching to builder mode.
      onChanged();
      return getMaskAnalysisResultFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * Mask analysis
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.MaskAnalysisResult maskAnalysisResult = 7;</code>
     */
    public MaskAnalysisResultOrBuilder getMaskAnalysisResultOrBuilder() {
      // Live view when a nested builder exists.
      if (maskAnalysisResultBuilder_ != null) {
        return maskAnalysisResultBuilder_.getMessageOrBuilder();
      } else {
        return maskAnalysisResult_ == null ?
            MaskAnalysisResult.getDefaultInstance() : maskAnalysisResult_;
      }
    }
    /**
     * <pre>
     * Mask analysis
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.MaskAnalysisResult maskAnalysisResult = 7;</code>
     */
    private SingleFieldBuilderV3<
        MaskAnalysisResult, MaskAnalysisResult.Builder, MaskAnalysisResultOrBuilder>
        getMaskAnalysisResultFieldBuilder() {
      if (maskAnalysisResultBuilder_ == null) {
        maskAnalysisResultBuilder_ = new SingleFieldBuilderV3<
            MaskAnalysisResult, MaskAnalysisResult.Builder, MaskAnalysisResultOrBuilder>(
                getMaskAnalysisResult(),
                getParentForChildren(),
                isClean());
        // Field 7 now lives only in the field builder.
        maskAnalysisResult_ = null;
      }
      return maskAnalysisResultBuilder_;
    }

    /**
     * Plain holder for field 8 while maxValuesResultBuilder_ is null.
     */
    private MaxValuesResult maxValuesResult_;
    private SingleFieldBuilderV3<
        MaxValuesResult, MaxValuesResult.Builder, MaxValuesResultOrBuilder> maxValuesResultBuilder_;
    /**
     * <pre>
     * Maximum values
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.MaxValuesResult maxValuesResult = 8;</code>
     * @return Whether the maxValuesResult field is set.
     */
    public boolean hasMaxValuesResult() {
      // Present with a stored value or a nested builder.
      return maxValuesResultBuilder_ != null || maxValuesResult_ != null;
    }
    /**
     * <pre>
     * Maximum values
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.MaxValuesResult maxValuesResult = 8;</code>
     * @return The maxValuesResult.
     */
    public MaxValuesResult getMaxValuesResult() {
      // Default MaxValuesResult when nothing is stored.
      if (maxValuesResultBuilder_ == null) {
        return maxValuesResult_ == null ? MaxValuesResult.getDefaultInstance() : maxValuesResult_;
      } else {
        return maxValuesResultBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * Maximum values
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.MaxValuesResult maxValuesResult = 8;</code>
     */
    public Builder setMaxValuesResult(MaxValuesResult value) {
      if (maxValuesResultBuilder_ == null) {
        // Null check applies only in plain mode.
        if (value == null) {
          throw new NullPointerException();
        }
        maxValuesResult_ = value;
        onChanged();
      } else {
        maxValuesResultBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * Maximum values
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.MaxValuesResult maxValuesResult = 8;</code>
     */
    public Builder setMaxValuesResult(
        MaxValuesResult.Builder builderForValue) {
      if (maxValuesResultBuilder_ == null) {
        // Later edits to builderForValue are not seen here.
        maxValuesResult_ = builderForValue.build();
        onChanged();
      } else {
        maxValuesResultBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * Maximum values
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.MaxValuesResult maxValuesResult = 8;</code>
     */
    public Builder mergeMaxValuesResult(MaxValuesResult value) {
      if (maxValuesResultBuilder_ == null) {
        // Merging combines with an existing field 8; a MaxValuesResult with a 127-byte body then
        // still costs 1 + 1 + 127 = 129 bytes if the merge adds nothing.
        if (maxValuesResult_ != null) {
          maxValuesResult_ =
            MaxValuesResult.newBuilder(maxValuesResult_).mergeFrom(value).buildPartial();
        } else {
          // Absent: store the argument reference.
          maxValuesResult_ = value;
        }
        onChanged();
      } else {
        maxValuesResultBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * Maximum values
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.MaxValuesResult maxValuesResult = 8;</code>
     */
    public Builder clearMaxValuesResult() {
      if (maxValuesResultBuilder_ == null) {
        maxValuesResult_ = null;
        onChanged();
      } else {
        maxValuesResult_ = null;
        // Drops builder mode for field 8.
        maxValuesResultBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * Maximum values
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.MaxValuesResult maxValuesResult = 8;</code>
     */
    public MaxValuesResult.Builder getMaxValuesResultBuilder() {
      
      onChanged();
      // Field 8 becomes present as soon as this returns.
      return getMaxValuesResultFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * Maximum values
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.MaxValuesResult maxValuesResult = 8;</code>
     */
    public MaxValuesResultOrBuilder getMaxValuesResultOrBuilder() {
      // Live view without building.
      if (maxValuesResultBuilder_ != null) {
        return maxValuesResultBuilder_.getMessageOrBuilder();
      } else {
        return maxValuesResult_ == null ?
            MaxValuesResult.getDefaultInstance() : maxValuesResult_;
      }
    }
    /**
     * <pre>
     * Maximum values
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.MaxValuesResult maxValuesResult = 8;</code>
     */
    private SingleFieldBuilderV3<
        MaxValuesResult, MaxValuesResult.Builder, MaxValuesResultOrBuilder>
        getMaxValuesResultFieldBuilder() {
      if (maxValuesResultBuilder_ == null) {
        maxValuesResultBuilder_ = new SingleFieldBuilderV3<
            MaxValuesResult, MaxValuesResult.Builder, MaxValuesResultOrBuilder>(
                getMaxValuesResult(),
                getParentForChildren(),
                isClean());
        // Field 8 now lives only in the field builder.
        maxValuesResult_ = null;
      }
      return maxValuesResultBuilder_;
    }

    /**
     * Plain holder for field 9 while minValuesResultBuilder_ is null.
     */
    private MinValuesResult minValuesResult_;
    private SingleFieldBuilderV3<
        MinValuesResult, MinValuesResult.Builder, MinValuesResultOrBuilder> minValuesResultBuilder_;
    /**
     * <pre>
     * Minimum values
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.MinValuesResult minValuesResult = 9;</code>
     * @return Whether the minValuesResult field is set.
     */
    public boolean hasMinValuesResult() {
      // Present with a stored value or a nested builder.
      return minValuesResultBuilder_ != null || minValuesResult_ != null;
    }
    /**
     * <pre>
     * Minimum values
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.MinValuesResult minValuesResult = 9;</code>
     * @return The minValuesResult.
     */
    public MinValuesResult getMinValuesResult() {
      // Default MinValuesResult when nothing is stored.
      if (minValuesResultBuilder_ == null) {
        return minValuesResult_ == null ? MinValuesResult.getDefaultInstance() : minValuesResult_;
      } else {
        return minValuesResultBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * Minimum values
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.MinValuesResult minValuesResult = 9;</code>
     */
    public Builder setMinValuesResult(MinValuesResult value) {
      if (minValuesResultBuilder_ == null) {
        // Null refused; use clearMinValuesResult to remove field 9.
        if (value == null) {
          throw new NullPointerException();
        }
        minValuesResult_ = value;
        onChanged();
      } else {
        minValuesResultBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * Minimum values
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.MinValuesResult minValuesResult = 9;</code>
     */
    public Builder setMinValuesResult(
        MinValuesResult.Builder builderForValue) {
      if (minValuesResultBuilder_ == null) {
        // Builds from builderForValue immediately.
        minValuesResult_ = builderForValue.build();
        onChanged();
      } else {
        minValuesResultBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * Minimum values
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.MinValuesResult minValuesResult = 9;</code>
     */
    public Builder mergeMinValuesResult(MinValuesResult value) {
      if (minValuesResultBuilder_ == null) {
        // Existing value: combine rather than replace.
        if (minValuesResult_ != null) {
          minValuesResult_ =
            MinValuesResult.newBuilder(minValuesResult_).mergeFrom(value).buildPartial();
        } else {
          // Absent: no copy, the argument is kept.
          minValuesResult_ = value;
        }
        onChanged();
      } else {
        minValuesResultBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * Minimum values
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.MinValuesResult minValuesResult = 9;</code>
     */
    public Builder clearMinValuesResult() {
      if (minValuesResultBuilder_ == null) {
        minValuesResult_ = null;
        onChanged();
      } else {
        minValuesResult_ = null;
        // Drops builder mode; earlier sub-builders are detached.
        minValuesResultBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * Minimum values
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.MinValuesResult minValuesResult = 9;</code>
     */
    public MinValuesResult.Builder getMinValuesResultBuilder() {
      
      // Marks this builder changed ahead of handing out the sub-builder.
      onChanged();
      return getMinValuesResultFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * Minimum values
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.MinValuesResult minValuesResult = 9;</code>
     */
    public MinValuesResultOrBuilder getMinValuesResultOrBuilder() {
      // Live view when a nested builder exists.
      if (minValuesResultBuilder_ != null) {
        return minValuesResultBuilder_.getMessageOrBuilder();
      } else {
        return minValuesResult_ == null ?
            MinValuesResult.getDefaultInstance() : minValuesResult_;
      }
    }
    /**
     * <pre>
     * Minimum values
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.MinValuesResult minValuesResult = 9;</code>
     */
    private SingleFieldBuilderV3<
        MinValuesResult, MinValuesResult.Builder, MinValuesResultOrBuilder>
        getMinValuesResultFieldBuilder() {
      if (minValuesResultBuilder_ == null) {
        minValuesResultBuilder_ = new SingleFieldBuilderV3<
            MinValuesResult, MinValuesResult.Builder, MinValuesResultOrBuilder>(
                getMinValuesResult(),
                getParentForChildren(),
                isClean());
        // Field 9 now lives only in the field builder.
        minValuesResult_ = null;
      }
      return minValuesResultBuilder_;
    }

    /**
     * Plain holder for field 10 while numberAggregateStatisticsResultBuilder_ is null.
     */
    private NumberAggregateStatisticsResult numberAggregateStatisticsResult_;
    private SingleFieldBuilderV3<
        NumberAggregateStatisticsResult, NumberAggregateStatisticsResult.Builder, NumberAggregateStatisticsResultOrBuilder> numberAggregateStatisticsResultBuilder_;
    /**
     * <pre>
     * Number aggregate statistics
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.NumberAggregateStatisticsResult numberAggregateStatisticsResult = 10;</code>
     * @return Whether the numberAggregateStatisticsResult field is set.
     */
    public boolean hasNumberAggregateStatisticsResult() {
      // Present with a stored value or a nested builder.
      return numberAggregateStatisticsResultBuilder_ != null || numberAggregateStatisticsResult_ != null;
    }
    /**
     * <pre>
     * Number aggregate statistics
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.NumberAggregateStatisticsResult numberAggregateStatisticsResult = 10;</code>
     * @return The numberAggregateStatisticsResult.
     */
    public NumberAggregateStatisticsResult getNumberAggregateStatisticsResult() {
      // Default NumberAggregateStatisticsResult when nothing is stored.
      if (numberAggregateStatisticsResultBuilder_ == null) {
        return numberAggregateStatisticsResult_ == null ? NumberAggregateStatisticsResult.getDefaultInstance() : numberAggregateStatisticsResult_;
      } else {
        return numberAggregateStatisticsResultBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * Number aggregate statistics
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.NumberAggregateStatisticsResult numberAggregateStatisticsResult = 10;</code>
     */
    public Builder setNumberAggregateStatisticsResult(NumberAggregateStatisticsResult value) {
      if (numberAggregateStatisticsResultBuilder_ == null) {
        // Null refused in plain mode.
        if (value == null) {
          throw new NullPointerException();
        }
        numberAggregateStatisticsResult_ = value;
        onChanged();
      } else {
        numberAggregateStatisticsResultBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * Number aggregate statistics
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.NumberAggregateStatisticsResult numberAggregateStatisticsResult = 10;</code>
     */
    public Builder setNumberAggregateStatisticsResult(
        NumberAggregateStatisticsResult.Builder builderForValue) {
      if (numberAggregateStatisticsResultBuilder_ == null) {
        // Snapshots builderForValue with build().
        numberAggregateStatisticsResult_ = builderForValue.build();
        onChanged();
      } else {
        numberAggregateStatisticsResultBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * Number aggregate statistics
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.NumberAggregateStatisticsResult numberAggregateStatisticsResult = 10;</code>
     */
    public Builder mergeNumberAggregateStatisticsResult(NumberAggregateStatisticsResult value) {
      if (numberAggregateStatisticsResultBuilder_ == null) {
        // Existing value: copy with the argument merged in; a body that grows from 127 to 128
        // bytes makes the field cost 1 + 2 + 128 = 131 bytes, one more for the longer length
        // prefix.
        if (numberAggregateStatisticsResult_ != null) {
          numberAggregateStatisticsResult_ =
            NumberAggregateStatisticsResult.newBuilder(numberAggregateStatisticsResult_).mergeFrom(value).buildPartial();
        } else {
          // Absent: store the argument directly.
          numberAggregateStatisticsResult_ = value;
        }
        onChanged();
      } else {
        numberAggregateStatisticsResultBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * Number aggregate statistics
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.NumberAggregateStatisticsResult numberAggregateStatisticsResult = 10;</code>
     */
    public Builder clearNumberAggregateStatisticsResult() {
      if (numberAggregateStatisticsResultBuilder_ == null) {
        numberAggregateStatisticsResult_ = null;
        onChanged();
      } else {
        numberAggregateStatisticsResult_ = null;
        // Drops builder mode for field 10.
        numberAggregateStatisticsResultBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * Number aggregate statistics
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.NumberAggregateStatisticsResult numberAggregateStatisticsResult = 10;</code>
     */
    public NumberAggregateStatisticsResult.Builder getNumberAggregateStatisticsResultBuilder() {
      
      onChanged();
      // Field 10 becomes present, in builder mode.
      return getNumberAggregateStatisticsResultFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * Number aggregate statistics
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.NumberAggregateStatisticsResult numberAggregateStatisticsResult = 10;</code>
     */
    public NumberAggregateStatisticsResultOrBuilder getNumberAggregateStatisticsResultOrBuilder() {
      // Live view without building.
      if (numberAggregateStatisticsResultBuilder_ != null) {
        return numberAggregateStatisticsResultBuilder_.getMessageOrBuilder();
      } else {
        return numberAggregateStatisticsResult_ == null ?
            NumberAggregateStatisticsResult.getDefaultInstance() : numberAggregateStatisticsResult_;
      }
    }
    /**
     * <pre>
     * Number aggregate statistics
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.NumberAggregateStatisticsResult numberAggregateStatisticsResult = 10;</code>
     */
    private SingleFieldBuilderV3<
        NumberAggregateStatisticsResult, NumberAggregateStatisticsResult.Builder, NumberAggregateStatisticsResultOrBuilder>
        getNumberAggregateStatisticsResultFieldBuilder() {
      if (numberAggregateStatisticsResultBuilder_ == null) {
        numberAggregateStatisticsResultBuilder_ = new SingleFieldBuilderV3<
            NumberAggregateStatisticsResult, NumberAggregateStatisticsResult.Builder, NumberAggregateStatisticsResultOrBuilder>(
                getNumberAggregateStatisticsResult(),
                getParentForChildren(),
                isClean());
        // Field 10 now lives only in the field builder.
        numberAggregateStatisticsResult_ = null;
      }
      return numberAggregateStatisticsResultBuilder_;
    }

    /**
     * Plain holder for field 11 while stringAggregateStatisticsResultBuilder_ is null.
     */
    private StringAggregateStatisticsResult stringAggregateStatisticsResult_;
    private SingleFieldBuilderV3<
        StringAggregateStatisticsResult, StringAggregateStatisticsResult.Builder, StringAggregateStatisticsResultOrBuilder> stringAggregateStatisticsResultBuilder_;
    /**
     * <pre>
     * String aggregate statistics
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.StringAggregateStatisticsResult stringAggregateStatisticsResult = 11;</code>
     * @return Whether the stringAggregateStatisticsResult field is set.
     */
    public boolean hasStringAggregateStatisticsResult() {
      // Present with a stored value or a nested builder.
      return stringAggregateStatisticsResultBuilder_ != null || stringAggregateStatisticsResult_ != null;
    }
    /**
     * <pre>
     * String aggregate statistics
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.StringAggregateStatisticsResult stringAggregateStatisticsResult = 11;</code>
     * @return The stringAggregateStatisticsResult.
     */
    public StringAggregateStatisticsResult getStringAggregateStatisticsResult() {
      // Default StringAggregateStatisticsResult when nothing is stored.
      if (stringAggregateStatisticsResultBuilder_ == null) {
        return stringAggregateStatisticsResult_ == null ? StringAggregateStatisticsResult.getDefaultInstance() : stringAggregateStatisticsResult_;
      } else {
        return stringAggregateStatisticsResultBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * String aggregate statistics
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.StringAggregateStatisticsResult stringAggregateStatisticsResult = 11;</code>
     */
    public Builder setStringAggregateStatisticsResult(StringAggregateStatisticsResult value) {
      if (stringAggregateStatisticsResultBuilder_ == null) {
        // Null refused; clearing has its own method.
        if (value == null) {
          throw new NullPointerException();
        }
        stringAggregateStatisticsResult_ = value;
        onChanged();
      } else {
        stringAggregateStatisticsResultBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * String aggregate statistics
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.StringAggregateStatisticsResult stringAggregateStatisticsResult = 11;</code>
     */
    public Builder setStringAggregateStatisticsResult(
        StringAggregateStatisticsResult.Builder builderForValue) {
      if (stringAggregateStatisticsResultBuilder_ == null) {
        // Later edits to builderForValue do not reach field 11.
        stringAggregateStatisticsResult_ = builderForValue.build();
        onChanged();
      } else {
        stringAggregateStatisticsResultBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * String aggregate statistics
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.StringAggregateStatisticsResult stringAggregateStatisticsResult = 11;</code>
     */
    public Builder mergeStringAggregateStatisticsResult(StringAggregateStatisticsResult value) {
      if (stringAggregateStatisticsResultBuilder_ == null) {
        // Existing value: combine with the argument.
        if (stringAggregateStatisticsResult_ != null) {
          stringAggregateStatisticsResult_ =
            StringAggregateStatisticsResult.newBuilder(stringAggregateStatisticsResult_).mergeFrom(value).buildPartial();
        } else {
          // Absent: the argument is stored as-is.
          stringAggregateStatisticsResult_ = value;
        }
        onChanged();
      } else {
        stringAggregateStatisticsResultBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * String aggregate statistics
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.StringAggregateStatisticsResult stringAggregateStatisticsResult = 11;</code>
     */
    public Builder clearStringAggregateStatisticsResult() {
      if (stringAggregateStatisticsResultBuilder_ == null) {
        stringAggregateStatisticsResult_ = null;
        onChanged();
      } else {
        stringAggregateStatisticsResult_ = null;
        // Drops builder mode for field 11.
        stringAggregateStatisticsResultBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * String aggregate statistics
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.StringAggregateStatisticsResult stringAggregateStatisticsResult = 11;</code>
     */
    public StringAggregateStatisticsResult.Builder getStringAggregateStatisticsResultBuilder() {
      
      onChanged();
      // Hands out a sub-builder whose edits appear at the next buildPartial.
      return getStringAggregateStatisticsResultFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * String aggregate statistics
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.StringAggregateStatisticsResult stringAggregateStatisticsResult = 11;</code>
     */
    public StringAggregateStatisticsResultOrBuilder getStringAggregateStatisticsResultOrBuilder() {
      // Live view when a nested builder exists.
      if (stringAggregateStatisticsResultBuilder_ != null) {
        return stringAggregateStatisticsResultBuilder_.getMessageOrBuilder();
      } else {
        return stringAggregateStatisticsResult_ == null ?
            StringAggregateStatisticsResult.getDefaultInstance() : stringAggregateStatisticsResult_;
      }
    }
    /**
     * <pre>
     * String aggregate statistics
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.StringAggregateStatisticsResult stringAggregateStatisticsResult = 11;</code>
     */
    private SingleFieldBuilderV3<
        StringAggregateStatisticsResult, StringAggregateStatisticsResult.Builder, StringAggregateStatisticsResultOrBuilder>
        getStringAggregateStatisticsResultFieldBuilder() {
      if (stringAggregateStatisticsResultBuilder_ == null) {
        stringAggregateStatisticsResultBuilder_ = new SingleFieldBuilderV3<
            StringAggregateStatisticsResult, StringAggregateStatisticsResult.Builder, StringAggregateStatisticsResultOrBuilder>(
                getStringAggregateStatisticsResult(),
                getParentForChildren(),
                isClean());
        // Field 11 now lives only in the field builder.
        stringAggregateStatisticsResult_ = null;
      }
      return stringAggregateStatisticsResultBuilder_;
    }

    /**
     * Plain holder for field 12 while numberDetectorResultBuilder_ is null.
     */
    private NumberDetectorResult numberDetectorResult_;
    private SingleFieldBuilderV3<
        NumberDetectorResult, NumberDetectorResult.Builder, NumberDetectorResultOrBuilder> numberDetectorResultBuilder_;
    /**
     * <pre>
     * Number Detector
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.NumberDetectorResult numberDetectorResult = 12;</code>
     * @return Whether the numberDetectorResult field is set.
     */
    public boolean hasNumberDetectorResult() {
      // Present with a stored value or a nested builder.
      return numberDetectorResultBuilder_ != null || numberDetectorResult_ != null;
    }
    /**
     * <pre>
     * Number Detector
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.NumberDetectorResult numberDetectorResult = 12;</code>
     * @return The numberDetectorResult.
     */
    public NumberDetectorResult getNumberDetectorResult() {
      // Default NumberDetectorResult when nothing is stored.
      if (numberDetectorResultBuilder_ == null) {
        return numberDetectorResult_ == null ? NumberDetectorResult.getDefaultInstance() : numberDetectorResult_;
      } else {
        return numberDetectorResultBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * Number Detector
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.NumberDetectorResult numberDetectorResult = 12;</code>
     */
    public Builder setNumberDetectorResult(NumberDetectorResult value) {
      if (numberDetectorResultBuilder_ == null) {
        // Null refused in plain mode.
        if (value == null) {
          throw new NullPointerException();
        }
        numberDetectorResult_ = value;
        onChanged();
      } else {
        numberDetectorResultBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * Number Detector
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.NumberDetectorResult numberDetectorResult = 12;</code>
     */
    public Builder setNumberDetectorResult(
        NumberDetectorResult.Builder builderForValue) {
      if (numberDetectorResultBuilder_ == null) {
        // Snapshots builderForValue at call time.
        numberDetectorResult_ = builderForValue.build();
        onChanged();
      } else {
        numberDetectorResultBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * Number Detector
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.NumberDetectorResult numberDetectorResult = 12;</code>
     */
    public Builder mergeNumberDetectorResult(NumberDetectorResult value) {
      if (numberDetectorResultBuilder_ == null) {
        // Existing value: copy and merge, leaving the old message untouched.
        if (numberDetectorResult_ != null) {
          numberDetectorResult_ =
            NumberDetectorResult.newBuilder(numberDetectorResult_).mergeFrom(value).buildPartial();
        } else {
          // Absent: the argument becomes the stored value.
          numberDetectorResult_ = value;
        }
        onChanged();
      } else {
        numberDetectorResultBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * Number Detector
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.NumberDetectorResult numberDetectorResult = 12;</code>
     */
    public Builder clearNumberDetectorResult() {
      if (numberDetectorResultBuilder_ == null) {
        numberDetectorResult_ = null;
        onChanged();
      } else {
        numberDetectorResult_ = null;
        // Drops builder mode for field 12.
        numberDetectorResultBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * Number Detector
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.NumberDetectorResult numberDetectorResult = 12;</code>
     */
    public NumberDetectorResult.Builder getNumberDetectorResultBuilder() {
      
      onChanged();
      // Field 12 becomes present, in builder mode.
      return getNumberDetectorResultFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * Number Detector
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.NumberDetectorResult numberDetectorResult = 12;</code>
     */
    public NumberDetectorResultOrBuilder getNumberDetectorResultOrBuilder() {
      // Live view without building.
      if (numberDetectorResultBuilder_ != null) {
        return numberDetectorResultBuilder_.getMessageOrBuilder();
      } else {
        return numberDetectorResult_ == null ?
            NumberDetectorResult.getDefaultInstance() : numberDetectorResult_;
      }
    }
    /**
     * <pre>
     * Number Detector
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.NumberDetectorResult numberDetectorResult = 12;</code>
     */
    private SingleFieldBuilderV3<
        NumberDetectorResult, NumberDetectorResult.Builder, NumberDetectorResultOrBuilder>
        getNumberDetectorResultFieldBuilder() {
      if (numberDetectorResultBuilder_ == null) {
        numberDetectorResultBuilder_ = new SingleFieldBuilderV3<
            NumberDetectorResult, NumberDetectorResult.Builder, NumberDetectorResultOrBuilder>(
                getNumberDetectorResult(),
                getParentForChildren(),
                isClean());
        // Field 12 now lives only in the field builder.
        numberDetectorResult_ = null;
      }
      return numberDetectorResultBuilder_;
    }

    /**
     * Plain holder for field 13 while valueCountResultBuilder_ is null.
     */
    private ValueCountResult valueCountResult_;
    private SingleFieldBuilderV3<
        ValueCountResult, ValueCountResult.Builder, ValueCountResultOrBuilder> valueCountResultBuilder_;
    /**
     * <pre>
     * Value Count
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.ValueCountResult valueCountResult = 13;</code>
     * @return Whether the valueCountResult field is set.
     */
    public boolean hasValueCountResult() {
      // Present with a stored value or a nested builder.
      return valueCountResultBuilder_ != null || valueCountResult_ != null;
    }
    /**
     * <pre>
     * Value Count
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.ValueCountResult valueCountResult = 13;</code>
     * @return The valueCountResult.
     */
    public ValueCountResult getValueCountResult() {
      // Default ValueCountResult when nothing is stored.
      if (valueCountResultBuilder_ == null) {
        return valueCountResult_ == null ? ValueCountResult.getDefaultInstance() : valueCountResult_;
      } else {
        return valueCountResultBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * Value Count
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.ValueCountResult valueCountResult = 13;</code>
     */
    public Builder setValueCountResult(ValueCountResult value) {
      if (valueCountResultBuilder_ == null) {
        // Null refused; use clearValueCountResult to remove field 13.
        if (value == null) {
          throw new NullPointerException();
        }
        valueCountResult_ = value;
        onChanged();
      } else {
        valueCountResultBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * Value Count
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.ValueCountResult valueCountResult = 13;</code>
     */
    public Builder setValueCountResult(
        ValueCountResult.Builder builderForValue) {
      if (valueCountResultBuilder_ == null) {
        // Builds from builderForValue now.
        valueCountResult_ = builderForValue.build();
        onChanged();
      } else {
        valueCountResultBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * Value Count
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.ValueCountResult valueCountResult = 13;</code>
     */
    public Builder mergeValueCountResult(ValueCountResult value) {
      if (valueCountResultBuilder_ == null) {
        // Existing value: combine, so subfields set only in the old value survive.
        if (valueCountResult_ != null) {
          valueCountResult_ =
            ValueCountResult.newBuilder(valueCountResult_).mergeFrom(value).buildPartial();
        } else {
          // Absent: store the argument directly.
          valueCountResult_ = value;
        }
        onChanged();
      } else {
        valueCountResultBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * Value Count
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.ValueCountResult valueCountResult = 13;</code>
     */
    public Builder clearValueCountResult() {
      if (valueCountResultBuilder_ == null) {
        valueCountResult_ = null;
        onChanged();
      } else {
        valueCountResult_ = null;
        // Drops builder mode; earlier sub-builders are detached.
        valueCountResultBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * Value Count
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.ValueCountResult valueCountResult = 13;</code>
     */
    public ValueCountResult.Builder getValueCountResultBuilder() {
      
      // Marks this builder changed before handing out the sub-builder.
      onChanged();
      return getValueCountResultFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * Value Count
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.ValueCountResult valueCountResult = 13;</code>
     */
    public ValueCountResultOrBuilder getValueCountResultOrBuilder() {
      // Live view when a nested builder exists.
      if (valueCountResultBuilder_ != null) {
        return valueCountResultBuilder_.getMessageOrBuilder();
      } else {
        return valueCountResult_ == null ?
            ValueCountResult.getDefaultInstance() : valueCountResult_;
      }
    }
    /**
     * <pre>
     * Value Count
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.ValueCountResult valueCountResult = 13;</code>
     */
    private SingleFieldBuilderV3<
        ValueCountResult, ValueCountResult.Builder, ValueCountResultOrBuilder>
        getValueCountResultFieldBuilder() {
      if (valueCountResultBuilder_ == null) {
        valueCountResultBuilder_ = new SingleFieldBuilderV3<
            ValueCountResult, ValueCountResult.Builder, ValueCountResultOrBuilder>(
                getValueCountResult(),
                getParentForChildren(),
                isClean());
        // Field 13 now lives only in the field builder.
        valueCountResult_ = null;
      }
      return valueCountResultBuilder_;
    }

    /**
     * Plain holder for field 14 while valueCountWithSourceResultBuilder_ is null.
     */
    private ValueCountWithSourceResult valueCountWithSourceResult_;
    private SingleFieldBuilderV3<
        ValueCountWithSourceResult, ValueCountWithSourceResult.Builder, ValueCountWithSourceResultOrBuilder> valueCountWithSourceResultBuilder_;
    /**
     * <pre>
     * Value Count with source
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.ValueCountWithSourceResult valueCountWithSourceResult = 14;</code>
     * @return Whether the valueCountWithSourceResult field is set.
     */
    public boolean hasValueCountWithSourceResult() {
      // Present with a stored value or a nested builder.
      return valueCountWithSourceResultBuilder_ != null || valueCountWithSourceResult_ != null;
    }
    /**
     * <pre>
     * Value Count with source
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.ValueCountWithSourceResult valueCountWithSourceResult = 14;</code>
     * @return The valueCountWithSourceResult.
     */
    public ValueCountWithSourceResult getValueCountWithSourceResult() {
      // Default ValueCountWithSourceResult when nothing is stored.
      if (valueCountWithSourceResultBuilder_ == null) {
        return valueCountWithSourceResult_ == null ? ValueCountWithSourceResult.getDefaultInstance() : valueCountWithSourceResult_;
      } else {
        return valueCountWithSourceResultBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * Value Count with source
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.ValueCountWithSourceResult valueCountWithSourceResult = 14;</code>
     */
    public Builder setValueCountWithSourceResult(ValueCountWithSourceResult value) {
      if (valueCountWithSourceResultBuilder_ == null) {
        // Null refused in plain mode.
        if (value == null) {
          throw new NullPointerException();
        }
        valueCountWithSourceResult_ = value;
        onChanged();
      } else {
        valueCountWithSourceResultBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * Value Count with source
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.ValueCountWithSourceResult valueCountWithSourceResult = 14;</code>
     */
    public Builder setValueCountWithSourceResult(
        ValueCountWithSourceResult.Builder builderForValue) {
      if (valueCountWithSourceResultBuilder_ == null) {
        // Later edits to builderForValue are not seen here.
        valueCountWithSourceResult_ = builderForValue.build();
        onChanged();
      } else {
        valueCountWithSourceResultBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * Value Count with source
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.ValueCountWithSourceResult valueCountWithSourceResult = 14;</code>
     */
    public Builder mergeValueCountWithSourceResult(ValueCountWithSourceResult value) {
      if (valueCountWithSourceResultBuilder_ == null) {
        // Existing value: copy with the argument merged in.
        if (valueCountWithSourceResult_ != null) {
          valueCountWithSourceResult_ =
            ValueCountWithSourceResult.newBuilder(valueCountWithSourceResult_).mergeFrom(value).buildPartial();
        } else {
          // Absent: the argument reference is kept.
          valueCountWithSourceResult_ = value;
        }
        onChanged();
      } else {
        valueCountWithSourceResultBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * Value Count with source
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.ValueCountWithSourceResult valueCountWithSourceResult = 14;</code>
     */
    public Builder clearValueCountWithSourceResult() {
      if (valueCountWithSourceResultBuilder_ == null) {
        valueCountWithSourceResult_ = null;
        onChanged();
      } else {
        valueCountWithSourceResult_ = null;
        // Drops builder mode for field 14.
        valueCountWithSourceResultBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * Value Count with source
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.ValueCountWithSourceResult valueCountWithSourceResult = 14;</code>
     */
    public ValueCountWithSourceResult.Builder getValueCountWithSourceResultBuilder() {
      
      onChanged();
      // Field 14 becomes present, in builder mode.
      return getValueCountWithSourceResultFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * Value Count with source
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.ValueCountWithSourceResult valueCountWithSourceResult = 14;</code>
     */
    public ValueCountWithSourceResultOrBuilder getValueCountWithSourceResultOrBuilder() {
      // Live view without building.
      if (valueCountWithSourceResultBuilder_ != null) {
        return valueCountWithSourceResultBuilder_.getMessageOrBuilder();
      } else {
        return valueCountWithSourceResult_ == null ?
            ValueCountWithSourceResult.getDefaultInstance() : valueCountWithSourceResult_;
      }
    }
    /**
     * <pre>
     * Value Count with source
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.ValueCountWithSourceResult valueCountWithSourceResult = 14;</code>
     */
    private SingleFieldBuilderV3<
        ValueCountWithSourceResult, ValueCountWithSourceResult.Builder, ValueCountWithSourceResultOrBuilder>
        getValueCountWithSourceResultFieldBuilder() {
      if (valueCountWithSourceResultBuilder_ == null) {
        valueCountWithSourceResultBuilder_ = new SingleFieldBuilderV3<
            ValueCountWithSourceResult, ValueCountWithSourceResult.Builder, ValueCountWithSourceResultOrBuilder>(
                getValueCountWithSourceResult(),
                getParentForChildren(),
                isClean());
        // Field 14 now lives only in the field builder.
        valueCountWithSourceResult_ = null;
      }
      return valueCountWithSourceResultBuilder_;
    }

    /**
     * Plain holder for field 15 while frequencyGroupsAnalysisResultBuilder_ is null.
     */
    private FrequencyGroupsAnalysisResult frequencyGroupsAnalysisResult_;
    private SingleFieldBuilderV3<
        FrequencyGroupsAnalysisResult, FrequencyGroupsAnalysisResult.Builder, FrequencyGroupsAnalysisResultOrBuilder> frequencyGroupsAnalysisResultBuilder_;
    /**
     * <pre>
     * Frequency groups analysis
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.FrequencyGroupsAnalysisResult frequencyGroupsAnalysisResult = 15;</code>
     * @return Whether the frequencyGroupsAnalysisResult field is set.
     */
    public boolean hasFrequencyGroupsAnalysisResult() {
      // Present with a stored value or a nested builder.
      return frequencyGroupsAnalysisResultBuilder_ != null || frequencyGroupsAnalysisResult_ != null;
    }
    /**
     * <pre>
     * Frequency groups analysis
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.FrequencyGroupsAnalysisResult frequencyGroupsAnalysisResult = 15;</code>
     * @return The frequencyGroupsAnalysisResult.
     */
    public FrequencyGroupsAnalysisResult getFrequencyGroupsAnalysisResult() {
      // Default FrequencyGroupsAnalysisResult when nothing is stored.
      if (frequencyGroupsAnalysisResultBuilder_ == null) {
        return frequencyGroupsAnalysisResult_ == null ? FrequencyGroupsAnalysisResult.getDefaultInstance() : frequencyGroupsAnalysisResult_;
      } else {
        return frequencyGroupsAnalysisResultBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * Frequency groups analysis
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.FrequencyGroupsAnalysisResult frequencyGroupsAnalysisResult = 15;</code>
     */
    public Builder setFrequencyGroupsAnalysisResult(FrequencyGroupsAnalysisResult value) {
      if (frequencyGroupsAnalysisResultBuilder_ == null) {
        // Null refused; clearing has its own method.
        if (value == null) {
          throw new NullPointerException();
        }
        frequencyGroupsAnalysisResult_ = value;
        onChanged();
      } else {
        frequencyGroupsAnalysisResultBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * Frequency groups analysis
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.FrequencyGroupsAnalysisResult frequencyGroupsAnalysisResult = 15;</code>
     */
    public Builder setFrequencyGroupsAnalysisResult(
        FrequencyGroupsAnalysisResult.Builder builderForValue) {
      if (frequencyGroupsAnalysisResultBuilder_ == null) {
        // Snapshots builderForValue with build().
        frequencyGroupsAnalysisResult_ = builderForValue.build();
        onChanged();
      } else {
        frequencyGroupsAnalysisResultBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * Frequency groups analysis
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.FrequencyGroupsAnalysisResult frequencyGroupsAnalysisResult = 15;</code>
     */
    public Builder mergeFrequencyGroupsAnalysisResult(FrequencyGroupsAnalysisResult value) {
      if (frequencyGroupsAnalysisResultBuilder_ == null) {
        // Existing value: combine rather than replace.
        if (frequencyGroupsAnalysisResult_ != null) {
          frequencyGroupsAnalysisResult_ =
            FrequencyGroupsAnalysisResult.newBuilder(frequencyGroupsAnalysisResult_).mergeFrom(value).buildPartial();
        } else {
          // Absent: store the argument directly.
          frequencyGroupsAnalysisResult_ = value;
        }
        onChanged();
      } else {
        frequencyGroupsAnalysisResultBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * Frequency groups analysis
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.FrequencyGroupsAnalysisResult frequencyGroupsAnalysisResult = 15;</code>
     */
    public Builder clearFrequencyGroupsAnalysisResult() {
      if (frequencyGroupsAnalysisResultBuilder_ == null) {
        frequencyGroupsAnalysisResult_ = null;
        onChanged();
      } else {
        frequencyGroupsAnalysisResult_ = null;
        // Drops builder mode for field 15.
        frequencyGroupsAnalysisResultBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * Frequency groups analysis
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.FrequencyGroupsAnalysisResult frequencyGroupsAnalysisResult = 15;</code>
     */
    public FrequencyGroupsAnalysisResult.Builder getFrequencyGroupsAnalysisResultBuilder() {
      
      onChanged();
      // Field 15 becomes present; an empty value costs 2 bytes, tag 122 plus length 0.
      return getFrequencyGroupsAnalysisResultFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * Frequency groups analysis
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.FrequencyGroupsAnalysisResult frequencyGroupsAnalysisResult = 15;</code>
     */
    public FrequencyGroupsAnalysisResultOrBuilder getFrequencyGroupsAnalysisResultOrBuilder() {
      // Live view when a nested builder exists.
      if (frequencyGroupsAnalysisResultBuilder_ != null) {
        return frequencyGroupsAnalysisResultBuilder_.getMessageOrBuilder();
      } else {
        return frequencyGroupsAnalysisResult_ == null ?
            FrequencyGroupsAnalysisResult.getDefaultInstance() : frequencyGroupsAnalysisResult_;
      }
    }
    /**
     * <pre>
     * Frequency groups analysis
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.FrequencyGroupsAnalysisResult frequencyGroupsAnalysisResult = 15;</code>
     */
    private SingleFieldBuilderV3<
        FrequencyGroupsAnalysisResult, FrequencyGroupsAnalysisResult.Builder, FrequencyGroupsAnalysisResultOrBuilder>
        getFrequencyGroupsAnalysisResultFieldBuilder() {
      if (frequencyGroupsAnalysisResultBuilder_ == null) {
        frequencyGroupsAnalysisResultBuilder_ = new SingleFieldBuilderV3<
            FrequencyGroupsAnalysisResult, FrequencyGroupsAnalysisResult.Builder, FrequencyGroupsAnalysisResultOrBuilder>(
                getFrequencyGroupsAnalysisResult(),
                getParentForChildren(),
                isClean());
        // Field 15 now lives only in the field builder.
        frequencyGroupsAnalysisResult_ = null;
      }
      return frequencyGroupsAnalysisResultBuilder_;
    }

    /**
     * Plain holder for field 16 while patternAnalysisResultBuilder_ is null.
     */
    private PatternAnalysisResult patternAnalysisResult_;
    private SingleFieldBuilderV3<
        PatternAnalysisResult, PatternAnalysisResult.Builder, PatternAnalysisResultOrBuilder> patternAnalysisResultBuilder_;
    /**
     * <pre>
     * Pattern analysis
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.PatternAnalysisResult patternAnalysisResult = 16;</code>
     * @return Whether the patternAnalysisResult field is set.
     */
    public boolean hasPatternAnalysisResult() {
      // Present with a stored value or a nested builder.
      return patternAnalysisResultBuilder_ != null || patternAnalysisResult_ != null;
    }
    /**
     * <pre>
     * Pattern analysis
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.PatternAnalysisResult patternAnalysisResult = 16;</code>
     * @return The patternAnalysisResult.
     */
    public PatternAnalysisResult getPatternAnalysisResult() {
      // Default PatternAnalysisResult when nothing is stored.
      if (patternAnalysisResultBuilder_ == null) {
        return patternAnalysisResult_ == null ? PatternAnalysisResult.getDefaultInstance() : patternAnalysisResult_;
      } else {
        return patternAnalysisResultBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * Pattern analysis
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.PatternAnalysisResult patternAnalysisResult = 16;</code>
     */
    public Builder setPatternAnalysisResult(PatternAnalysisResult value) {
      if (patternAnalysisResultBuilder_ == null) {
        // Null refused in plain mode.
        if (value == null) {
          throw new NullPointerException();
        }
        patternAnalysisResult_ = value;
        onChanged();
      } else {
        patternAnalysisResultBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * Pattern analysis
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.PatternAnalysisResult patternAnalysisResult = 16;</code>
     */
    public Builder setPatternAnalysisResult(
        PatternAnalysisResult.Builder builderForValue) {
      if (patternAnalysisResultBuilder_ == null) {
        // Later edits to builderForValue do not reach field 16.
        patternAnalysisResult_ = builderForValue.build();
        onChanged();
      } else {
        patternAnalysisResultBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * Pattern analysis
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.PatternAnalysisResult patternAnalysisResult = 16;</code>
     */
    public Builder mergePatternAnalysisResult(PatternAnalysisResult value) {
      if (patternAnalysisResultBuilder_ == null) {
        // Existing value: copy with the argument merged in, built partially.
        if (patternAnalysisResult_ != null) {
          patternAnalysisResult_ =
            PatternAnalysisResult.newBuilder(patternAnalysisResult_).mergeFrom(value).buildPartial();
        } else {
          // Absent: the argument becomes the stored value.
          patternAnalysisResult_ = value;
        }
        onChanged();
      } else {
        patternAnalysisResultBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * Pattern analysis
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.PatternAnalysisResult patternAnalysisResult = 16;</code>
     */
    public Builder clearPatternAnalysisResult() {
      if (patternAnalysisResultBuilder_ == null) {
        patternAnalysisResult_ = null;
        onChanged();
      } else {
        patternAnalysisResult_ = null;
        // Drops builder mode for field 16.
        patternAnalysisResultBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * Pattern analysis
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.PatternAnalysisResult patternAnalysisResult = 16;</code>
     */
    public PatternAnalysisResult.Builder getPatternAnalysisResultBuilder() {
      
      onChanged();
      // Field 16 becomes present; an empty value costs 3 bytes, two tag bytes plus length 0.
      return getPatternAnalysisResultFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * Pattern analysis
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.PatternAnalysisResult patternAnalysisResult = 16;</code>
     */
    public PatternAnalysisResultOrBuilder getPatternAnalysisResultOrBuilder() {
      // Live view without building.
      if (patternAnalysisResultBuilder_ != null) {
        return patternAnalysisResultBuilder_.getMessageOrBuilder();
      } else {
        return patternAnalysisResult_ == null ?
            PatternAnalysisResult.getDefaultInstance() : patternAnalysisResult_;
      }
    }
    /**
     * <pre>
     * Pattern analysis
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.PatternAnalysisResult patternAnalysisResult = 16;</code>
     */
    private SingleFieldBuilderV3<
        PatternAnalysisResult, PatternAnalysisResult.Builder, PatternAnalysisResultOrBuilder>
        getPatternAnalysisResultFieldBuilder() {
      if (patternAnalysisResultBuilder_ == null) {
        patternAnalysisResultBuilder_ = new SingleFieldBuilderV3<
            PatternAnalysisResult, PatternAnalysisResult.Builder, PatternAnalysisResultOrBuilder>(
                getPatternAnalysisResult(),
                getParentForChildren(),
                isClean());
        // Field 16 now lives only in the field builder.
        patternAnalysisResult_ = null;
      }
      return patternAnalysisResultBuilder_;
    }
    /**
     * Replaces the whole unknown-field set kept by the base builder; narrowed only in return type.
     */
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    /**
     * Adds to the existing unknown-field set rather than replacing it.
     */
    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:garnolor.dppapi.dpm.executor.profiling.result.ProfilingColumnResults)
  }

  // @@protoc_insertion_point(class_scope:garnolor.dppapi.dpm.executor.profiling.result.ProfilingColumnResults)
  private static final ProfilingColumnResults DEFAULT_INSTANCE;
  static {
    // Shared empty instance with all sixteen fields null; getDefaultInstance, toBuilder and the
    // merge shortcuts compare against it by identity.
    DEFAULT_INSTANCE = new ProfilingColumnResults();
  }

  /**
   * Returned wherever an absent ProfilingColumnResults must read as empty.
   */
  public static ProfilingColumnResults getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Single shared parser; every static parseFrom and parseDelimitedFrom overload routes through
   * it.
   */
  private static final Parser<ProfilingColumnResults>
      PARSER = new AbstractParser<ProfilingColumnResults>() {
    @Override
    public ProfilingColumnResults parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Delegates to the streaming constructor; errors carry the partial message through the
      // exception.
      return new ProfilingColumnResults(input, extensionRegistry);
    }
  };

  /**
   * Static access to PARSER for code that parses this type as a nested field, as the streaming
   * constructor does for its own sub-messages.
   */
  public static Parser<ProfilingColumnResults> parser() {
    return PARSER;
  }

  /**
   * Instance-level access to the same shared PARSER.
   */
  @Override
  public Parser<ProfilingColumnResults> getParserForType() {
    return PARSER;
  }

  /**
   * Same object as getDefaultInstance, reachable from any instance.
   */
  @Override
  public ProfilingColumnResults getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}

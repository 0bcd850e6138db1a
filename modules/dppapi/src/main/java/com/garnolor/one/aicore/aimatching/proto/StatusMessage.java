/*
 * Defines an immutable protocol-buffer message for a matching run's status, with twelve fields
 * (identifier, phase, progress, model update time, three counts, clustering state, two nested
 * status messages, an error and a model quality score), plus a mutable Builder. Bytes come in
 * through the static parseFrom methods, which pass through PARSER into the private stream
 * constructor that reads tag by tag; bytes go out through writeTo, whose total length
 * getSerializedSize computes once and caches. A Builder comes from newBuilder or toBuilder, is
 * filled by setters or mergeFrom, and build or buildPartial copies its fields into a fresh
 * message. Scalars holding their default and unset sub-messages are skipped when writing and when
 * merging.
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
import com.google.protobuf.Timestamp;
import com.google.protobuf.TimestampOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * <pre>
 * Information about the current matching state.
 * </pre>
 *
 * Protobuf type {@code garnolor.aicore.ai_matching.StatusMessage}
 */
public final class StatusMessage extends
        GeneratedMessageV3 implements
                // @@protoc_insertion_point(message_implements:garnolor.aicore.ai_matching.StatusMessage)
                StatusMessageOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use StatusMessage.newBuilder() to construct.
    private StatusMessage(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }
    /**
     * Produces the empty message: both enum fields hold wire number 0, the other numbers hold
     * Java's zero, and every sub-message reference stays null, which the has-methods read as
     * unset. DEFAULT_INSTANCE and the stream constructor both start from this state.
     */
    private StatusMessage() {
        phase_ = 0;
        clusteringState_ = 0;
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(UnusedPrivateParameter unused) {
        return new StatusMessage();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    /**
     * Reads one message from the stream, starting from the empty state set by this(). Each pass
     * reads a tag, which packs field number and wire type as number*8+type, and switches on it:
     * field 3 is a 32-bit float, wire type 5, so its tag is 3*8+5 = 29. A field whose tag matches
     * no case, including a known number with an unexpected wire type, goes to the unknown-field
     * set.
     */
    private StatusMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry is refused before any byte is read, rather than failing later inside a
        // nested readMessage call.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Collects unrecognised fields locally; the finally block freezes them into
        // this.unknownFields whether or not parsing succeeds.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                // parseUnknownField stores the field and returns false only for an end-group tag,
                // which closes this message's body when it was embedded as a group.
                default: {
                    if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true; // was an endgroup tag
                    }
                    break;
                }
                // readTag returns 0 when the input, or the current length limit of an enclosing
                // message, is exhausted, so this is the normal exit.
                case 0: {
                    done = true;
                    break;
                }
                // Field 1 as length-delimited, wire type 2, so 1*8+2. If field 1 already appeared
                // earlier in the same input, the earlier value is turned back into a builder and
                // the newly read one is merged over it, so repeated occurrences combine: a first
                // copy setting one inner field and a second setting another leave both set, while
                // an inner field present in both takes the later value.
                case 10: {
                    MatchingId.Builder subBuilder = null;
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
                // Field 2 as a varint, 2*8+0. The raw number is stored even when MatchingPhase has
                // no constant for it, so such a value is kept and written back unchanged; getPhase
                // reports it as UNRECOGNIZED.
                case 16: {
                    int rawValue = input.readEnum();
                    phase_ = rawValue;
                    break;
                }
                // Field 3 as a 32-bit float; a later occurrence simply overwrites an earlier one,
                // unlike the merged sub-message fields.
                case 29: {
                    progress_ = input.readFloat();
                    break;
                }
                // Field 4, 4*8+2, is a Timestamp and is merged with any earlier occurrence the
                // same way as field 1.
                case 34: {
                    Timestamp.Builder subBuilder = null;
                    if (modelUpdateTime_ != null) {
                        subBuilder = modelUpdateTime_.toBuilder();
                    }
                    modelUpdateTime_ = input.readMessage(Timestamp.parser(), extensionRegistry);
                    if (subBuilder != null) {
                        subBuilder.mergeFrom(modelUpdateTime_);
                        modelUpdateTime_ = subBuilder.buildPartial();
                    }
                    break;
                }
                // Fields 5, 6 and 7 arrive as varints with tags 40, 48 and 56; for each, the last
                // occurrence in the input wins.
                case 40: {
                    matchTrainingPairsCount_ = input.readInt32();
                    break;
                }
                case 48: {
                    distinctTrainingPairsCount_ = input.readInt32();
                    break;
                }
                case 56: {
                    usedColumnsCount_ = input.readInt32();
                    break;
                }
                // Field 8, tag 64, is kept as its raw number like phase_, so ComputationState
                // numbers this code has no constant for are preserved.
                case 64: {
                    int rawValue = input.readEnum();
                    clusteringState_ = rawValue;
                    break;
                }
                // Fields 9, 10 and 11 (tags 74, 82 and 90) are nested messages read with the same
                // merge-on-repeat steps as field 1.
                case 74: {
                    RecordsMatchingStatus.Builder subBuilder = null;
                    if (recordsMatchingStatus_ != null) {
                        subBuilder = recordsMatchingStatus_.toBuilder();
                    }
                    recordsMatchingStatus_ = input.readMessage(RecordsMatchingStatus.parser(),
                            extensionRegistry);
                    if (subBuilder != null) {
                        subBuilder.mergeFrom(recordsMatchingStatus_);
                        recordsMatchingStatus_ = subBuilder.buildPartial();
                    }
                    break;
                }
                case 82: {
                    RulesExtractionStatus.Builder subBuilder = null;
                    if (rulesExtractionStatus_ != null) {
                        subBuilder = rulesExtractionStatus_.toBuilder();
                    }
                    rulesExtractionStatus_ = input.readMessage(RulesExtractionStatus.parser(),
                            extensionRegistry);
                    if (subBuilder != null) {
                        subBuilder.mergeFrom(rulesExtractionStatus_);
                        rulesExtractionStatus_ = subBuilder.buildPartial();
                    }
                    break;
                }
                case 90: {
                    ErrorMessage.Builder subBuilder = null;
                    if (error_ != null) {
                        subBuilder = error_.toBuilder();
                    }
                    error_ = input.readMessage(ErrorMessage.parser(), extensionRegistry);
                    if (subBuilder != null) {
                        subBuilder.mergeFrom(error_);
                        error_ = subBuilder.buildPartial();
                    }
                    break;
                }
                // Field 12 as a 32-bit float, 12*8+5 = 101.
                case 101: {
                    modelQuality_ = input.readFloat();
                    break;
                }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this partly filled message lets a caller such as
            // Builder.mergeFrom(CodedInputStream, ...) recover the fields read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O error is wrapped, so every failure leaves this constructor as
            // InvalidProtocolBufferException carrying the partial message.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so the unknown fields gathered up to that
            // point are attached to the message in either case.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    /**
     * The schema descriptor comes from AiMatchingOuterClass; hashCode mixes its hash in, and
     * reflective field access is driven by it.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return AiMatchingOuterClass.internal_static_garnolor_aicore_ai_matching_StatusMessage_descriptor;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the shared reflection accessor table to this class and its Builder on first use;
        // later calls reuse the binding.
        return AiMatchingOuterClass.internal_static_garnolor_aicore_ai_matching_StatusMessage_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        StatusMessage.class,
                        Builder.class);
    }

    public static final int MATCHING_ID_FIELD_NUMBER = 1;
    /**
     * Null means unset. The getters substitute the shared default instance, so callers do not
     * receive null and must ask hasMatchingId to tell an unset field from an empty identifier.
     */
    private MatchingId matchingId_;
    /**
     * <code>.garnolor.aicore.ai_matching.MatchingId matching_id = 1;</code>
     *
     * @return Whether the matchingId field is set.
     */
    @Override
    public boolean hasMatchingId() {
        return matchingId_ != null;
    }
    /**
     * <code>.garnolor.aicore.ai_matching.MatchingId matching_id = 1;</code>
     *
     * @return The matchingId.
     */
    @Override
    public MatchingId getMatchingId() {
        return matchingId_ == null ? MatchingId.getDefaultInstance() : matchingId_;
    }
    /**
     * <code>.garnolor.aicore.ai_matching.MatchingId matching_id = 1;</code>
     */
    @Override
    public MatchingIdOrBuilder getMatchingIdOrBuilder() {
        return getMatchingId();
    }

    public static final int PHASE_FIELD_NUMBER = 2;
    /**
     * Holds the raw wire number, not the enum, so numbers without a MatchingPhase constant are
     * kept; getPhaseValue hands it back unchanged.
     */
    private int phase_;
    /**
     * <pre>
     * The matching phase.
     * </pre>
     *
     * <code>.garnolor.aicore.ai_matching.MatchingPhase phase = 2;</code>
     *
     * @return The enum numeric value on the wire for phase.
     */
    @Override public int getPhaseValue() {
        return phase_;
    }
    /**
     * <pre>
     * The matching phase.
     * </pre>
     *
     * <code>.garnolor.aicore.ai_matching.MatchingPhase phase = 2;</code>
     *
     * @return The phase.
     */
    @Override public MatchingPhase getPhase() {
        // valueOf returns null for a number with no constant, and that null is turned into
        // UNRECOGNIZED; for a number this enum lacks, getPhase yields UNRECOGNIZED while
        // getPhaseValue still returns the number itself.
        @SuppressWarnings("deprecation") MatchingPhase result = MatchingPhase.valueOf(phase_);
        return result == null ? MatchingPhase.UNRECOGNIZED : result;
    }

    public static final int PROGRESS_FIELD_NUMBER = 3;
    /**
     * No range is enforced; any float, NaN included, is stored, and writeTo emits it unless it
     * compares equal to 0F.
     */
    private float progress_;
    /**
     * <code>float progress = 3;</code>
     *
     * @return The progress.
     */
    @Override
    public float getProgress() {
        return progress_;
    }

    public static final int MODEL_UPDATE_TIME_FIELD_NUMBER = 4;
    /**
     * Null means unset, as with matchingId_; getModelUpdateTime then returns the default Timestamp
     * rather than null.
     */
    private Timestamp modelUpdateTime_;
    /**
     * <code>.google.protobuf.Timestamp model_update_time = 4;</code>
     *
     * @return Whether the modelUpdateTime field is set.
     */
    @Override
    public boolean hasModelUpdateTime() {
        return modelUpdateTime_ != null;
    }
    /**
     * <code>.google.protobuf.Timestamp model_update_time = 4;</code>
     *
     * @return The modelUpdateTime.
     */
    @Override
    public Timestamp getModelUpdateTime() {
        return modelUpdateTime_ == null ? Timestamp.getDefaultInstance() : modelUpdateTime_;
    }
    /**
     * <code>.google.protobuf.Timestamp model_update_time = 4;</code>
     */
    @Override
    public TimestampOrBuilder getModelUpdateTimeOrBuilder() {
        return getModelUpdateTime();
    }

    public static final int MATCH_TRAINING_PAIRS_COUNT_FIELD_NUMBER = 5;
    /**
     * Plain int32 with no bounds check; because writeTo omits 0, a count of 0 reads back the same
     * as one that was never set. The same holds for the two counts below.
     */
    private int matchTrainingPairsCount_;
    /**
     * <code>int32 match_training_pairs_count = 5;</code>
     *
     * @return The matchTrainingPairsCount.
     */
    @Override
    public int getMatchTrainingPairsCount() {
        return matchTrainingPairsCount_;
    }

    public static final int DISTINCT_TRAINING_PAIRS_COUNT_FIELD_NUMBER = 6;
    private int distinctTrainingPairsCount_;
    /**
     * <code>int32 distinct_training_pairs_count = 6;</code>
     *
     * @return The distinctTrainingPairsCount.
     */
    @Override
    public int getDistinctTrainingPairsCount() {
        return distinctTrainingPairsCount_;
    }

    public static final int USED_COLUMNS_COUNT_FIELD_NUMBER = 7;
    private int usedColumnsCount_;
    /**
     * <code>int32 used_columns_count = 7;</code>
     *
     * @return The usedColumnsCount.
     */
    @Override
    public int getUsedColumnsCount() {
        return usedColumnsCount_;
    }

    public static final int CLUSTERING_STATE_FIELD_NUMBER = 8;
    /**
     * Raw ComputationState number, kept as read so unfamiliar numbers survive a round trip.
     */
    private int clusteringState_;
    /**
     * <code>.garnolor.aicore.ai_matching.ComputationState clustering_state = 8;</code>
     *
     * @return The enum numeric value on the wire for clusteringState.
     */
    @Override public int getClusteringStateValue() {
        return clusteringState_;
    }
    /**
     * <code>.garnolor.aicore.ai_matching.ComputationState clustering_state = 8;</code>
     *
     * @return The clusteringState.
     */
    @Override public ComputationState getClusteringState() {
        // Maps a number with no ComputationState constant to UNRECOGNIZED, while
        // getClusteringStateValue still returns the raw number.
        @SuppressWarnings("deprecation") ComputationState result = ComputationState.valueOf(clusteringState_);
        return result == null ? ComputationState.UNRECOGNIZED : result;
    }

    public static final int RECORDS_MATCHING_STATUS_FIELD_NUMBER = 9;
    /**
     * Null means unset; hasRecordsMatchingStatus is the only way to tell that apart from an empty
     * nested status, because the getter falls back to the default instance.
     */
    private RecordsMatchingStatus recordsMatchingStatus_;
    /**
     * <code>.garnolor.aicore.ai_matching.RecordsMatchingStatus records_matching_status = 9;</code>
     *
     * @return Whether the recordsMatchingStatus field is set.
     */
    @Override
    public boolean hasRecordsMatchingStatus() {
        return recordsMatchingStatus_ != null;
    }
    /**
     * <code>.garnolor.aicore.ai_matching.RecordsMatchingStatus records_matching_status = 9;</code>
     *
     * @return The recordsMatchingStatus.
     */
    @Override
    public RecordsMatchingStatus getRecordsMatchingStatus() {
        return recordsMatchingStatus_ == null ? RecordsMatchingStatus.getDefaultInstance()
                : recordsMatchingStatus_;
    }
    /**
     * <code>.garnolor.aicore.ai_matching.RecordsMatchingStatus records_matching_status = 9;</code>
     */
    @Override
    public RecordsMatchingStatusOrBuilder getRecordsMatchingStatusOrBuilder() {
        return getRecordsMatchingStatus();
    }

    public static final int RULES_EXTRACTION_STATUS_FIELD_NUMBER = 10;
    /**
     * Same presence rule as the other sub-message fields: null is unset and the getter substitutes
     * the default instance.
     */
    private RulesExtractionStatus rulesExtractionStatus_;
    /**
     * <code>.garnolor.aicore.ai_matching.RulesExtractionStatus rules_extraction_status = 10;</code>
     *
     * @return Whether the rulesExtractionStatus field is set.
     */
    @Override
    public boolean hasRulesExtractionStatus() {
        return rulesExtractionStatus_ != null;
    }
    /**
     * <code>.garnolor.aicore.ai_matching.RulesExtractionStatus rules_extraction_status = 10;</code>
     *
     * @return The rulesExtractionStatus.
     */
    @Override
    public RulesExtractionStatus getRulesExtractionStatus() {
        return rulesExtractionStatus_ == null ? RulesExtractionStatus.getDefaultInstance()
                : rulesExtractionStatus_;
    }
    /**
     * <code>.garnolor.aicore.ai_matching.RulesExtractionStatus rules_extraction_status = 10;</code>
     */
    @Override
    public RulesExtractionStatusOrBuilder getRulesExtractionStatusOrBuilder() {
        return getRulesExtractionStatus();
    }

    public static final int ERROR_FIELD_NUMBER = 11;
    /**
     * Null means no error was attached; getError still returns the empty default instance, so
     * check hasError before reading it.
     */
    private ErrorMessage error_;
    /**
     * <code>.garnolor.aicore.ai_matching.ErrorMessage error = 11;</code>
     *
     * @return Whether the error field is set.
     */
    @Override
    public boolean hasError() {
        return error_ != null;
    }
    /**
     * <code>.garnolor.aicore.ai_matching.ErrorMessage error = 11;</code>
     *
     * @return The error.
     */
    @Override
    public ErrorMessage getError() {
        return error_ == null ? ErrorMessage.getDefaultInstance() : error_;
    }
    /**
     * <code>.garnolor.aicore.ai_matching.ErrorMessage error = 11;</code>
     */
    @Override
    public ErrorMessageOrBuilder getErrorOrBuilder() {
        return getError();
    }

    public static final int MODEL_QUALITY_FIELD_NUMBER = 12;
    /**
     * Stored and written like progress_: any float is accepted, and a value comparing equal to 0F
     * is not written.
     */
    private float modelQuality_;
    /**
     * <code>float model_quality = 12;</code>
     *
     * @return The modelQuality.
     */
    @Override
    public float getModelQuality() {
        return modelQuality_;
    }

    /**
     * Caches the isInitialized answer: -1 not yet computed, 1 initialized, 0 not initialized.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        // This method checks no field at all, so the first call stores 1 and every call returns
        // true; build and the parseFrom methods therefore do not reject a StatusMessage for
        // missing content.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1)
            return true;
        if (isInitialized == 0)
            return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Writes the fields in ascending field-number order, each under the same condition that
        // getSerializedSize uses, then appends the unknown fields. The two methods must stay in
        // step, because enclosing messages write the size from getSerializedSize as a length
        // prefix before the bytes written here.
        if (matchingId_ != null) {
            output.writeMessage(1, getMatchingId());
        }
        // A phase equal to NOT_CREATED's number is left out, so a message in that phase carries no
        // field 2 on the wire and reads back with phase_ at 0.
        if (phase_ != MatchingPhase.NOT_CREATED.getNumber()) {
            output.writeEnum(2, phase_);
        }
        // Negative zero compares equal to 0F in Java, so -0.0F is also left out and reads back as
        // 0.0F; NaN compares unequal and is written.
        if (progress_ != 0F) {
            output.writeFloat(3, progress_);
        }
        if (modelUpdateTime_ != null) {
            output.writeMessage(4, getModelUpdateTime());
        }
        if (matchTrainingPairsCount_ != 0) {
            output.writeInt32(5, matchTrainingPairsCount_);
        }
        if (distinctTrainingPairsCount_ != 0) {
            output.writeInt32(6, distinctTrainingPairsCount_);
        }
        if (usedColumnsCount_ != 0) {
            output.writeInt32(7, usedColumnsCount_);
        }
        // A clustering state equal to NOT_PLANNED's number is left out, so the reader sees field 8
        // absent and keeps its initial 0.
        if (clusteringState_ != ComputationState.NOT_PLANNED.getNumber()) {
            output.writeEnum(8, clusteringState_);
        }
        if (recordsMatchingStatus_ != null) {
            output.writeMessage(9, getRecordsMatchingStatus());
        }
        if (rulesExtractionStatus_ != null) {
            output.writeMessage(10, getRulesExtractionStatus());
        }
        if (error_ != null) {
            output.writeMessage(11, getError());
        }
        if (modelQuality_ != 0F) {
            output.writeFloat(12, modelQuality_);
        }
        // Unknown fields go last, after all handled fields, so bytes from a sender with more
        // fields are passed on unchanged.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize stays at -1 until the first call; the message cannot change after
        // construction, so the computed total is kept and returned by later calls, including those
        // made by enclosing messages sizing their length prefixes.
        int size = memoizedSize;
        if (size != -1)
            return size;

        size = 0;
        if (matchingId_ != null) {
            // computeMessageSize counts the tag, the length prefix and the nested message's own
            // size, which that message computes and caches the same way.
            size += CodedOutputStream
                    .computeMessageSize(1, getMatchingId());
        }
        if (phase_ != MatchingPhase.NOT_CREATED.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(2, phase_);
        }
        if (progress_ != 0F) {
            size += CodedOutputStream
                    .computeFloatSize(3, progress_);
        }
        if (modelUpdateTime_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(4, getModelUpdateTime());
        }
        if (matchTrainingPairsCount_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(5, matchTrainingPairsCount_);
        }
        if (distinctTrainingPairsCount_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(6, distinctTrainingPairsCount_);
        }
        if (usedColumnsCount_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(7, usedColumnsCount_);
        }
        if (clusteringState_ != ComputationState.NOT_PLANNED.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(8, clusteringState_);
        }
        if (recordsMatchingStatus_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(9, getRecordsMatchingStatus());
        }
        if (rulesExtractionStatus_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(10, getRulesExtractionStatus());
        }
        if (error_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(11, getError());
        }
        if (modelQuality_ != 0F) {
            size += CodedOutputStream
                    .computeFloatSize(12, modelQuality_);
        }
        // Adds the unknown fields' bytes so the total matches what writeTo actually emits.
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    /**
     * Compares field by field: sub-messages first by presence and then by content, enums by raw
     * number, floats by bit pattern, and finally the unknown fields.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof StatusMessage)) {
            // For a Message that is not a StatusMessage the superclass comparison decides.
            return super.equals(obj);
        }
        StatusMessage other = (StatusMessage) obj;

        // Presence counts on its own: an unset matchingId and one set to the default instance are
        // unequal, and they also serialise differently, because the set one is written as an empty
        // field 1.
        if (hasMatchingId() != other.hasMatchingId())
            return false;
        if (hasMatchingId()) {
            if (!getMatchingId()
                    .equals(other.getMatchingId()))
                return false;
        }
        // Raw numbers are compared, so two unknown phases with different numbers are unequal even
        // though getPhase returns UNRECOGNIZED for both.
        if (phase_ != other.phase_)
            return false;
        // floatToIntBits makes NaN equal to NaN and 0.0F unequal to -0.0F, unlike ==; hashCode
        // mixes in the same bits, keeping the two methods consistent.
        if (Float.floatToIntBits(getProgress()) != Float
                .floatToIntBits(
                        other.getProgress()))
            return false;
        if (hasModelUpdateTime() != other.hasModelUpdateTime())
            return false;
        if (hasModelUpdateTime()) {
            if (!getModelUpdateTime()
                    .equals(other.getModelUpdateTime()))
                return false;
        }
        if (getMatchTrainingPairsCount() != other
                .getMatchTrainingPairsCount())
            return false;
        if (getDistinctTrainingPairsCount() != other
                .getDistinctTrainingPairsCount())
            return false;
        if (getUsedColumnsCount() != other
                .getUsedColumnsCount())
            return false;
        if (clusteringState_ != other.clusteringState_)
            return false;
        if (hasRecordsMatchingStatus() != other.hasRecordsMatchingStatus())
            return false;
        if (hasRecordsMatchingStatus()) {
            if (!getRecordsMatchingStatus()
                    .equals(other.getRecordsMatchingStatus()))
                return false;
        }
        if (hasRulesExtractionStatus() != other.hasRulesExtractionStatus())
            return false;
        if (hasRulesExtractionStatus()) {
            if (!getRulesExtractionStatus()
                    .equals(other.getRulesExtractionStatus()))
                return false;
        }
        if (hasError() != other.hasError())
            return false;
        if (hasError()) {
            if (!getError()
                    .equals(other.getError()))
                return false;
        }
        if (Float.floatToIntBits(getModelQuality()) != Float
                .floatToIntBits(
                        other.getModelQuality()))
            return false;
        // Two messages differing only in unrecognised wire fields are unequal.
        if (!unknownFields.equals(other.unknownFields))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // memoizedHashCode at 0 means not yet computed; a hash that happens to come out as 0 is
        // just recomputed on each call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Starts at 41, folds in the descriptor's hash, then for each field multiplies by 37 and
        // adds the field number, multiplies by 53 and adds the value. Sub-messages contribute only
        // when present, matching equals, which also tells unset from set-to-default.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasMatchingId()) {
            hash = (37 * hash) + MATCHING_ID_FIELD_NUMBER;
            hash = (53 * hash) + getMatchingId().hashCode();
        }
        hash = (37 * hash) + PHASE_FIELD_NUMBER;
        hash = (53 * hash) + phase_;
        hash = (37 * hash) + PROGRESS_FIELD_NUMBER;
        hash = (53 * hash) + Float.floatToIntBits(
                getProgress());
        if (hasModelUpdateTime()) {
            hash = (37 * hash) + MODEL_UPDATE_TIME_FIELD_NUMBER;
            hash = (53 * hash) + getModelUpdateTime().hashCode();
        }
        hash = (37 * hash) + MATCH_TRAINING_PAIRS_COUNT_FIELD_NUMBER;
        hash = (53 * hash) + getMatchTrainingPairsCount();
        hash = (37 * hash) + DISTINCT_TRAINING_PAIRS_COUNT_FIELD_NUMBER;
        hash = (53 * hash) + getDistinctTrainingPairsCount();
        hash = (37 * hash) + USED_COLUMNS_COUNT_FIELD_NUMBER;
        hash = (53 * hash) + getUsedColumnsCount();
        hash = (37 * hash) + CLUSTERING_STATE_FIELD_NUMBER;
        hash = (53 * hash) + clusteringState_;
        if (hasRecordsMatchingStatus()) {
            hash = (37 * hash) + RECORDS_MATCHING_STATUS_FIELD_NUMBER;
            hash = (53 * hash) + getRecordsMatchingStatus().hashCode();
        }
        if (hasRulesExtractionStatus()) {
            hash = (37 * hash) + RULES_EXTRACTION_STATUS_FIELD_NUMBER;
            hash = (53 * hash) + getRulesExtractionStatus().hashCode();
        }
        if (hasError()) {
            hash = (37 * hash) + ERROR_FIELD_NUMBER;
            hash = (53 * hash) + getError().hashCode();
        }
        hash = (37 * hash) + MODEL_QUALITY_FIELD_NUMBER;
        hash = (53 * hash) + Float.floatToIntBits(
                getModelQuality());
        // Unknown fields are mixed in last, as equals compares them too.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * The byte-based overloads delegate to PARSER, which runs the stream constructor and then
     * checks isInitialized; malformed input surfaces as InvalidProtocolBufferException.
     */
    public static StatusMessage parseFrom(
            java.nio.ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static StatusMessage parseFrom(
            java.nio.ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static StatusMessage parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static StatusMessage parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static StatusMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static StatusMessage parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Stream overloads go through parseWithIOException, so a genuine read failure reaches the
     * caller as IOException rather than wrapped inside InvalidProtocolBufferException.
     */
    public static StatusMessage parseFrom(java.io.InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static StatusMessage parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then exactly that many bytes, so messages written one
     * after another with a length prefix can be read back in turn; at a clean end of stream it
     * returns null.
     */
    public static StatusMessage parseDelimitedFrom(java.io.InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static StatusMessage parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads from the CodedInputStream's current position up to its end or current limit.
     */
    public static StatusMessage parseFrom(CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static StatusMessage parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        // Gives an empty builder of this type.
        return newBuilder();
    }
    public static Builder newBuilder() {
        // DEFAULT_INSTANCE.toBuilder() takes its shortcut and returns an empty Builder without
        // merging.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(StatusMessage prototype) {
        // Starts empty and merges prototype in; prototype's zero scalars are skipped by the merge,
        // which leaves them at zero as in the prototype.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        // The default instance has nothing set, so merging it would be wasted work; any other
        // message is copied in through mergeFrom(StatusMessage).
        return this == DEFAULT_INSTANCE
                ? new Builder()
                : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // A builder attached to a parent builder, which onChanged notifies when this one is
        // edited, as when StatusMessage is built as a nested field of another message.
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * <pre>
     * Information about the current matching state.
     * </pre>
     *
     * Protobuf type {@code garnolor.aicore.ai_matching.StatusMessage}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:garnolor.aicore.ai_matching.StatusMessage)
            StatusMessageOrBuilder {
        /**
         * Same descriptor as StatusMessage.getDescriptor, reachable from the builder class.
         */
        public static final Descriptors.Descriptor getDescriptor() {
            return AiMatchingOuterClass.internal_static_garnolor_aicore_ai_matching_StatusMessage_descriptor;
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            // Shares the accessor table with the message class, so reflective access through
            // either side uses one binding.
            return AiMatchingOuterClass.internal_static_garnolor_aicore_ai_matching_StatusMessage_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            StatusMessage.class,
                            Builder.class);
        }

        // Construct using
        // com.garnolor.one.aicore.aimatching.proto.StatusMessage.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (StatusMessage.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Builder clear() {
            // Resets every field to the state of a fresh builder. A nested field builder is
            // dropped rather than cleared, so any nested builder handed out earlier by a
            // getXBuilder method stops affecting this one.
            super.clear();
            if (matchingIdBuilder_ == null) {
                matchingId_ = null;
            } else {
                matchingId_ = null;
                matchingIdBuilder_ = null;
            }
            phase_ = 0;
            progress_ = 0F;
            if (modelUpdateTimeBuilder_ == null) {
                modelUpdateTime_ = null;
            } else {
                modelUpdateTime_ = null;
                modelUpdateTimeBuilder_ = null;
            }
            matchTrainingPairsCount_ = 0;
            distinctTrainingPairsCount_ = 0;
            usedColumnsCount_ = 0;
            clusteringState_ = 0;
            if (recordsMatchingStatusBuilder_ == null) {
                recordsMatchingStatus_ = null;
            } else {
                recordsMatchingStatus_ = null;
                recordsMatchingStatusBuilder_ = null;
            }
            if (rulesExtractionStatusBuilder_ == null) {
                rulesExtractionStatus_ = null;
            } else {
                rulesExtractionStatus_ = null;
                rulesExtractionStatusBuilder_ = null;
            }
            if (errorBuilder_ == null) {
                error_ = null;
            } else {
                error_ = null;
                errorBuilder_ = null;
            }
            modelQuality_ = 0F;
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return AiMatchingOuterClass.internal_static_garnolor_aicore_ai_matching_StatusMessage_descriptor;
        }

        @Override
        public StatusMessage getDefaultInstanceForType() {
            // The shared empty message, also used by mergeFrom(StatusMessage) as an identity
            // shortcut.
            return StatusMessage.getDefaultInstance();
        }

        @Override
        public StatusMessage build() {
            // Runs the result's isInitialized check, which for this type returns true, so build
            // returns what buildPartial produced.
            StatusMessage result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public StatusMessage buildPartial() {
            // Copies each field into a new message. A sub-message held in a field builder is built
            // at this moment, so the returned message is fixed, and later edits through that field
            // builder only show up in messages built afterwards.
            StatusMessage result = new StatusMessage(this);
            if (matchingIdBuilder_ == null) {
                result.matchingId_ = matchingId_;
            } else {
                result.matchingId_ = matchingIdBuilder_.build();
            }
            result.phase_ = phase_;
            result.progress_ = progress_;
            if (modelUpdateTimeBuilder_ == null) {
                result.modelUpdateTime_ = modelUpdateTime_;
            } else {
                result.modelUpdateTime_ = modelUpdateTimeBuilder_.build();
            }
            result.matchTrainingPairsCount_ = matchTrainingPairsCount_;
            result.distinctTrainingPairsCount_ = distinctTrainingPairsCount_;
            result.usedColumnsCount_ = usedColumnsCount_;
            result.clusteringState_ = clusteringState_;
            if (recordsMatchingStatusBuilder_ == null) {
                result.recordsMatchingStatus_ = recordsMatchingStatus_;
            } else {
                result.recordsMatchingStatus_ = recordsMatchingStatusBuilder_.build();
            }
            if (rulesExtractionStatusBuilder_ == null) {
                result.rulesExtractionStatus_ = rulesExtractionStatus_;
            } else {
                result.rulesExtractionStatus_ = rulesExtractionStatusBuilder_.build();
            }
            if (errorBuilder_ == null) {
                result.error_ = error_;
            } else {
                result.error_ = errorBuilder_.build();
            }
            result.modelQuality_ = modelQuality_;
            // onBuilt lets the superclass record that this builder's state has been built.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return super.clone();
        }

        /**
         * These overrides only call the superclass and narrow the return type to Builder so calls
         * can be chained.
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
                int index,
                Object value) {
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
            // A StatusMessage takes the field-by-field path below; any other Message goes through
            // the superclass's descriptor-driven merge.
            if (other instanceof StatusMessage) {
                return mergeFrom((StatusMessage) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Sub-messages set in other are merged recursively; scalars are copied only when non-zero
         * in other, so a zero there cannot clear a value here. Example: this builder holds
         * progress 0.5 and usedColumnsCount 3, other holds progress 0 and usedColumnsCount 7;
         * afterwards progress is still 0.5 and usedColumnsCount is 7.
         */
        public Builder mergeFrom(StatusMessage other) {
            // Identity test against the shared default, which has nothing set, so merging it would
            // change nothing.
            if (other == StatusMessage.getDefaultInstance())
                return this;
            if (other.hasMatchingId()) {
                mergeMatchingId(other.getMatchingId());
            }
            // Enum fields are tested against 0 and copied as raw numbers, so numbers without a
            // constant carry over.
            if (other.phase_ != 0) {
                setPhaseValue(other.getPhaseValue());
            }
            if (other.getProgress() != 0F) {
                setProgress(other.getProgress());
            }
            if (other.hasModelUpdateTime()) {
                mergeModelUpdateTime(other.getModelUpdateTime());
            }
            if (other.getMatchTrainingPairsCount() != 0) {
                setMatchTrainingPairsCount(other.getMatchTrainingPairsCount());
            }
            if (other.getDistinctTrainingPairsCount() != 0) {
                setDistinctTrainingPairsCount(other.getDistinctTrainingPairsCount());
            }
            if (other.getUsedColumnsCount() != 0) {
                setUsedColumnsCount(other.getUsedColumnsCount());
            }
            if (other.clusteringState_ != 0) {
                setClusteringStateValue(other.getClusteringStateValue());
            }
            if (other.hasRecordsMatchingStatus()) {
                mergeRecordsMatchingStatus(other.getRecordsMatchingStatus());
            }
            if (other.hasRulesExtractionStatus()) {
                mergeRulesExtractionStatus(other.getRulesExtractionStatus());
            }
            if (other.hasError()) {
                mergeError(other.getError());
            }
            if (other.getModelQuality() != 0F) {
                setModelQuality(other.getModelQuality());
            }
            // Combines both sides' unknown fields, then onChanged notifies a parent builder once
            // for the whole merge.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // Like the message's isInitialized, no field is required here.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // Parses a whole message and merges it in. If parsing fails, the finally block still
            // merges the partly read message before the error propagates, so this builder keeps
            // whatever fields arrived before the bad input; unwrapIOException rethrows an
            // underlying IOException when that caused the failure.
            StatusMessage parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (StatusMessage) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Only one of these two holds the value at a time: matchingId_ holds a plain message until
         * getMatchingIdFieldBuilder creates matchingIdBuilder_, which then owns the value while
         * matchingId_ is set to null.
         */
        private MatchingId matchingId_;
        private SingleFieldBuilderV3<MatchingId, MatchingId.Builder, MatchingIdOrBuilder> matchingIdBuilder_;
        /**
         * <code>.garnolor.aicore.ai_matching.MatchingId matching_id = 1;</code>
         *
         * @return Whether the matchingId field is set.
         */
        public boolean hasMatchingId() {
            // Once a field builder exists the field counts as set, even if nothing was put into
            // it; calling getMatchingIdBuilder alone makes field 1 present, and it is written as
            // an empty message.
            return matchingIdBuilder_ != null || matchingId_ != null;
        }
        /**
         * <code>.garnolor.aicore.ai_matching.MatchingId matching_id = 1;</code>
         *
         * @return The matchingId.
         */
        public MatchingId getMatchingId() {
            // Reads whichever of the two holders is active, falling back to the default instance
            // when neither has a value.
            if (matchingIdBuilder_ == null) {
                return matchingId_ == null ? MatchingId.getDefaultInstance() : matchingId_;
            } else {
                return matchingIdBuilder_.getMessage();
            }
        }
        /**
         * <code>.garnolor.aicore.ai_matching.MatchingId matching_id = 1;</code>
         */
        public Builder setMatchingId(MatchingId value) {
            // Without a field builder the value is stored directly and null is refused here; with
            // one, the value replaces that builder's content, so nested builders obtained earlier
            // see it.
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
         * <code>.garnolor.aicore.ai_matching.MatchingId matching_id = 1;</code>
         */
        public Builder setMatchingId(
                MatchingId.Builder builderForValue) {
            // builderForValue is built at once, so later changes to it do not reach this builder.
            if (matchingIdBuilder_ == null) {
                matchingId_ = builderForValue.build();
                onChanged();
            } else {
                matchingIdBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }
        /**
         * <code>.garnolor.aicore.ai_matching.MatchingId matching_id = 1;</code>
         */
        public Builder mergeMatchingId(MatchingId value) {
            // With a value already present, a new MatchingId is built from it with value merged
            // over it; with none, value is taken as given, which works because messages cannot
            // change.
            if (matchingIdBuilder_ == null) {
                if (matchingId_ != null) {
                    matchingId_ = MatchingId.newBuilder(matchingId_).mergeFrom(value).buildPartial();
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
         * <code>.garnolor.aicore.ai_matching.MatchingId matching_id = 1;</code>
         */
        public Builder clearMatchingId() {
            // Dropping the field builder also detaches any MatchingId.Builder obtained earlier;
            // edits to it are no longer seen here.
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
         * <code>.garnolor.aicore.ai_matching.MatchingId matching_id = 1;</code>
         */
        public MatchingId.Builder getMatchingIdBuilder() {

            // Marks this builder changed up front, since the caller is expected to edit the
            // returned nested builder, which stays linked so its edits appear in later build
            // calls.
            onChanged();
            return getMatchingIdFieldBuilder().getBuilder();
        }
        /**
         * <code>.garnolor.aicore.ai_matching.MatchingId matching_id = 1;</code>
         */
        @Override
        public MatchingIdOrBuilder getMatchingIdOrBuilder() {
            // Returns a live view when a field builder exists, so the object may change as that
            // builder is edited; otherwise the stored message or the default.
            if (matchingIdBuilder_ != null) {
                return matchingIdBuilder_.getMessageOrBuilder();
            } else {
                return matchingId_ == null ? MatchingId.getDefaultInstance() : matchingId_;
            }
        }
        /**
         * <code>.garnolor.aicore.ai_matching.MatchingId matching_id = 1;</code>
         */
        private SingleFieldBuilderV3<MatchingId, MatchingId.Builder, MatchingIdOrBuilder> getMatchingIdFieldBuilder() {
            // Creates the field builder lazily from the current value, hooked to this builder
            // through getParentForChildren and given this builder's clean flag, then clears
            // matchingId_ so the value has a single holder.
            if (matchingIdBuilder_ == null) {
                matchingIdBuilder_ = new SingleFieldBuilderV3<>(
                        getMatchingId(),
                        getParentForChildren(),
                        isClean());
                matchingId_ = null;
            }
            return matchingIdBuilder_;
        }

        /**
         * Raw wire number, starting at 0 as in the message class.
         */
        private int phase_ = 0;
        /**
         * <pre>
         * The matching phase.
         * </pre>
         *
         * <code>.garnolor.aicore.ai_matching.MatchingPhase phase = 2;</code>
         *
         * @return The enum numeric value on the wire for phase.
         */
        @Override public int getPhaseValue() {
            return phase_;
        }
        /**
         * <pre>
         * The matching phase.
         * </pre>
         *
         * <code>.garnolor.aicore.ai_matching.MatchingPhase phase = 2;</code>
         *
         * @param value The enum numeric value on the wire for phase to set.
         * @return This builder for chaining.
         */
        public Builder setPhaseValue(int value) {
            // Takes any int without checking it against MatchingPhase, so numbers with no constant
            // can be stored; getPhase then reports UNRECOGNIZED.
            phase_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * The matching phase.
         * </pre>
         *
         * <code>.garnolor.aicore.ai_matching.MatchingPhase phase = 2;</code>
         *
         * @return The phase.
         */
        @Override
        public MatchingPhase getPhase() {
            @SuppressWarnings("deprecation") MatchingPhase result = MatchingPhase.valueOf(phase_);
            return result == null ? MatchingPhase.UNRECOGNIZED : result;
        }
        /**
         * <pre>
         * The matching phase.
         * </pre>
         *
         * <code>.garnolor.aicore.ai_matching.MatchingPhase phase = 2;</code>
         *
         * @param value The phase to set.
         * @return This builder for chaining.
         */
        public Builder setPhase(MatchingPhase value) {
            if (value == null) {
                throw new NullPointerException();
            }

            // Stores the constant's wire number, the same form setPhaseValue and the message class
            // use.
            phase_ = value.getNumber();
            onChanged();
            return this;
        }
        /**
         * <pre>
         * The matching phase.
         * </pre>
         *
         * <code>.garnolor.aicore.ai_matching.MatchingPhase phase = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearPhase() {

            // Back to 0, the value a fresh builder starts with, which mergeFrom(StatusMessage)
            // does not copy.
            phase_ = 0;
            onChanged();
            return this;
        }

        private float progress_;
        /**
         * <code>float progress = 3;</code>
         *
         * @return The progress.
         */
        @Override
        public float getProgress() {
            return progress_;
        }
        /**
         * <code>float progress = 3;</code>
         *
         * @param value The progress to set.
         * @return This builder for chaining.
         */
        public Builder setProgress(float value) {

            // No range check; the value is written out unless it compares equal to 0F, so -0.0F is
            // not written either.
            progress_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>float progress = 3;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearProgress() {

            progress_ = 0F;
            onChanged();
            return this;
        }

        /**
         * Same two-holder arrangement as matchingId_ and matchingIdBuilder_: only one holds the
         * Timestamp at a time.
         */
        private Timestamp modelUpdateTime_;
        private SingleFieldBuilderV3<Timestamp, Timestamp.Builder, TimestampOrBuilder> modelUpdateTimeBuilder_;
        /**
         * <code>.google.protobuf.Timestamp model_update_time = 4;</code>
         *
         * @return Whether the modelUpdateTime field is set.
         */
        public boolean hasModelUpdateTime() {
            // True as soon as a field builder exists, so getModelUpdateTimeBuilder alone makes
            // field 4 present.
            return modelUpdateTimeBuilder_ != null || modelUpdateTime_ != null;
        }
        /**
         * <code>.google.protobuf.Timestamp model_update_time = 4;</code>
         *
         * @return The modelUpdateTime.
         */
        public Timestamp getModelUpdateTime() {
            if (modelUpdateTimeBuilder_ == null) {
                return modelUpdateTime_ == null ? Timestamp.getDefaultInstance()
                        : modelUpdateTime_;
            } else {
                return modelUpdateTimeBuilder_.getMessage();
            }
        }
        /**
         * <code>.google.protobuf.Timestamp model_update_time = 4;</code>
         */
        public Builder setModelUpdateTime(Timestamp value) {
            // Null is refused only on the direct path; with a field builder the value is handed to
            // it.
            if (modelUpdateTimeBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                modelUpdateTime_ = value;
                onChanged();
            } else {
                modelUpdateTimeBuilder_.setMessage(value);
            }

            return this;
        }
        /**
         * <code>.google.protobuf.Timestamp model_update_time = 4;</code>
         */
        public Builder setModelUpdateTime(
                Timestamp.Builder builderForValue) {
            if (modelUpdateTimeBuilder_ == null) {
                // The Timestamp builder is built at once, so later edits to it are not seen here.
                modelUpdateTime_ = builderForValue.build();
                onChanged();
            } else {
                modelUpdateTimeBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }
        /**
         * <code>.google.protobuf.Timestamp model_update_time = 4;</code>
         */
        public Builder mergeModelUpdateTime(Timestamp value) {
            // Merges over an existing Timestamp; without one, value is taken as given.
            if (modelUpdateTimeBuilder_ == null) {
                if (modelUpdateTime_ != null) {
                    modelUpdateTime_ = Timestamp.newBuilder(modelUpdateTime_).mergeFrom(value).buildPartial();
                } else {
                    modelUpdateTime_ = value;
                }
                onChanged();
            } else {
                modelUpdateTimeBuilder_.mergeFrom(value);
            }

            return this;
        }
        /**
         * <code>.google.protobuf.Timestamp model_update_time = 4;</code>
         */
        public Builder clearModelUpdateTime() {
            // Dropping the field builder detaches any Timestamp.Builder obtained earlier.
            if (modelUpdateTimeBuilder_ == null) {
                modelUpdateTime_ = null;
                onChanged();
            } else {
                modelUpdateTime_ = null;
                modelUpdateTimeBuilder_ = null;
            }

            return this;
        }
        /**
         * <code>.google.protobuf.Timestamp model_update_time = 4;</code>
         */
        public Timestamp.Builder getModelUpdateTimeBuilder() {

            // The returned Timestamp.Builder stays linked, so editing it changes what later builds
            // contain.
            onChanged();
            return getModelUpdateTimeFieldBuilder().getBuilder();
        }
        /**
         * <code>.google.protobuf.Timestamp model_update_time = 4;</code>
         */
        @Override
        public TimestampOrBuilder getModelUpdateTimeOrBuilder() {
            // Live view when a field builder exists, otherwise the stored value or the default
            // Timestamp.
            if (modelUpdateTimeBuilder_ != null) {
                return modelUpdateTimeBuilder_.getMessageOrBuilder();
            } else {
                return modelUpdateTime_ == null ? Timestamp.getDefaultInstance() : modelUpdateTime_;
            }
        }
        /**
         * <code>.google.protobuf.Timestamp model_update_time = 4;</code>
         */
        private SingleFieldBuilderV3<Timestamp, Timestamp.Builder, TimestampOrBuilder> getModelUpdateTimeFieldBuilder() {
            // Created lazily from the current value; modelUpdateTime_ is cleared so the field
            // builder becomes the only holder.
            if (modelUpdateTimeBuilder_ == null) {
                modelUpdateTimeBuilder_ = new SingleFieldBuilderV3<>(
                        getModelUpdateTime(),
                        getParentForChildren(),
                        isClean());
                modelUpdateTime_ = null;
            }
            return modelUpdateTimeBuilder_;
        }

        private int matchTrainingPairsCount_;
        /**
         * <code>int32 match_training_pairs_count = 5;</code>
         *
         * @return The matchTrainingPairsCount.
         */
        @Override
        public int getMatchTrainingPairsCount() {
            return matchTrainingPairsCount_;
        }
        /**
         * <code>int32 match_training_pairs_count = 5;</code>
         *
         * @param value The matchTrainingPairsCount to set.
         * @return This builder for chaining.
         */
        public Builder setMatchTrainingPairsCount(int value) {

            // Any int is accepted, negatives included; 0 is omitted on write and so reads back the
            // same as unset.
            matchTrainingPairsCount_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>int32 match_training_pairs_count = 5;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearMatchTrainingPairsCount() {

            matchTrainingPairsCount_ = 0;
            onChanged();
            return this;
        }

        private int distinctTrainingPairsCount_;
        /**
         * <code>int32 distinct_training_pairs_count = 6;</code>
         *
         * @return The distinctTrainingPairsCount.
         */
        @Override
        public int getDistinctTrainingPairsCount() {
            return distinctTrainingPairsCount_;
        }
        /**
         * <code>int32 distinct_training_pairs_count = 6;</code>
         *
         * @param value The distinctTrainingPairsCount to set.
         * @return This builder for chaining.
         */
        public Builder setDistinctTrainingPairsCount(int value) {

            // Same rules as setMatchTrainingPairsCount: no bounds check, and 0 is not written.
            distinctTrainingPairsCount_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>int32 distinct_training_pairs_count = 6;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearDistinctTrainingPairsCount() {

            distinctTrainingPairsCount_ = 0;
            onChanged();
            return this;
        }

        private int usedColumnsCount_;
        /**
         * <code>int32 used_columns_count = 7;</code>
         *
         * @return The usedColumnsCount.
         */
        @Override
        public int getUsedColumnsCount() {
            return usedColumnsCount_;
        }
        /**
         * <code>int32 used_columns_count = 7;</code>
         *
         * @param value The usedColumnsCount to set.
         * @return This builder for chaining.
         */
        public Builder setUsedColumnsCount(int value) {

            // Same rules as the other counts: no bounds check, and 0 is not written.
            usedColumnsCount_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>int32 used_columns_count = 7;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearUsedColumnsCount() {

            usedColumnsCount_ = 0;
            onChanged();
            return this;
        }

        /**
         * Raw ComputationState number, starting at 0 as in the message class.
         */
        private int clusteringState_ = 0;
        /**
         * <code>.garnolor.aicore.ai_matching.ComputationState clustering_state = 8;</code>
         *
         * @return The enum numeric value on the wire for clusteringState.
         */
        @Override public int getClusteringStateValue() {
            return clusteringState_;
        }
        /**
         * <code>.garnolor.aicore.ai_matching.ComputationState clustering_state = 8;</code>
         *
         * @param value The enum numeric value on the wire for clusteringState to set.
         * @return This builder for chaining.
         */
        public Builder setClusteringStateValue(int value) {
            // Takes any int unchecked; numbers without a constant come back from
            // getClusteringState as UNRECOGNIZED.
            clusteringState_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>.garnolor.aicore.ai_matching.ComputationState clustering_state = 8;</code>
         *
         * @return The clusteringState.
         */
        @Override
        public ComputationState getClusteringState() {
            @SuppressWarnings("deprecation") ComputationState result = ComputationState.valueOf(clusteringState_);
            return result == null ? ComputationState.UNRECOGNIZED : result;
        }
        /**
         * <code>.garnolor.aicore.ai_matching.ComputationState clustering_state = 8;</code>
         *
         * @param value The clusteringState to set.
         * @return This builder for chaining.
         */
        public Builder setClusteringState(ComputationState value) {
            if (value == null) {
                throw new NullPointerException();
            }

            // Stores the constant's wire number, the same form the raw setter uses.
            clusteringState_ = value.getNumber();
            onChanged();
            return this;
        }
        /**
         * <code>.garnolor.aicore.ai_matching.ComputationState clustering_state = 8;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearClusteringState() {

            clusteringState_ = 0;
            onChanged();
            return this;
        }

        /**
         * Same two-holder arrangement as for matching_id: only one of these holds the nested
         * status at a time.
         */
        private RecordsMatchingStatus recordsMatchingStatus_;
        private SingleFieldBuilderV3<RecordsMatchingStatus, RecordsMatchingStatus.Builder, RecordsMatchingStatusOrBuilder> recordsMatchingStatusBuilder_;
        /**
         * <code>.garnolor.aicore.ai_matching.RecordsMatchingStatus records_matching_status = 9;</code>
         *
         * @return Whether the recordsMatchingStatus field is set.
         */
        public boolean hasRecordsMatchingStatus() {
            // True as soon as a field builder exists, even if it still holds the default instance.
            return recordsMatchingStatusBuilder_ != null || recordsMatchingStatus_ != null;
        }
        /**
         * <code>.garnolor.aicore.ai_matching.RecordsMatchingStatus records_matching_status = 9;</code>
         *
         * @return The recordsMatchingStatus.
         */
        public RecordsMatchingStatus getRecordsMatchingStatus() {
            if (recordsMatchingStatusBuilder_ == null) {
                return recordsMatchingStatus_ == null ? RecordsMatchingStatus.getDefaultInstance()
                        : recordsMatchingStatus_;
            } else {
                return recordsMatchingStatusBuilder_.getMessage();
            }
        }
        /**
         * <code>.garnolor.aicore.ai_matching.RecordsMatchingStatus records_matching_status = 9;</code>
         */
        public Builder setRecordsMatchingStatus(RecordsMatchingStatus value) {
            // Null is refused on the direct path; with a field builder the value replaces that
            // builder's content.
            if (recordsMatchingStatusBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                recordsMatchingStatus_ = value;
                onChanged();
            } else {
                recordsMatchingStatusBuilder_.setMessage(value);
            }

            return this;
        }
        /**
         * <code>.garnolor.aicore.ai_matching.RecordsMatchingStatus records_matching_status = 9;</code>
         */
        public Builder setRecordsMatchingStatus(
                RecordsMatchingStatus.Builder builderForValue) {
            if (recordsMatchingStatusBuilder_ == null) {
                // The passed builder is built at once, so later edits to it are not seen here.
                recordsMatchingStatus_ = builderForValue.build();
                onChanged();
            } else {
                recordsMatchingStatusBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }
        /**
         * <code>.garnolor.aicore.ai_matching.RecordsMatchingStatus records_matching_status = 9;</code>
         */
        public Builder mergeRecordsMatchingStatus(RecordsMatchingStatus value) {
            if (recordsMatchingStatusBuilder_ == null) {
                if (recordsMatchingStatus_ != null) {
                    // Merges over an existing status, so fields set in value override and fields
                    // unset in value keep their old content.
                    recordsMatchingStatus_ = RecordsMatchingStatus.newBuilder(recordsMatchingStatus_).mergeFrom(value).buildPartial();
                } else {
                    recordsMatchingStatus_ = value;
                }
                onChanged();
            } else {
                recordsMatchingStatusBuilder_.mergeFrom(value);
            }

            return this;
        }
        /**
         * <code>.garnolor.aicore.ai_matching.RecordsMatchingStatus records_matching_status = 9;</code>
         */
        public Builder clearRecordsMatchingStatus() {
            // Dropping the field builder detaches any nested builder handed out earlier.
            if (recordsMatchingStatusBuilder_ == null) {
                recordsMatchingStatus_ = null;
                onChanged();
            } else {
                recordsMatchingStatus_ = null;
                recordsMatchingStatusBuilder_ = null;
            }

            return this;
        }
        /**
         * <code>.garnolor.aicore.ai_matching.RecordsMatchingStatus records_matching_status = 9;</code>
         */
        public RecordsMatchingStatus.Builder getRecordsMatchingStatusBuilder() {

            // The returned nested builder stays linked, so edits to it appear in later builds.
            onChanged();
            return getRecordsMatchingStatusFieldBuilder().getBuilder();
        }
        /**
         * <code>.garnolor.aicore.ai_matching.RecordsMatchingStatus records_matching_status = 9;</code>
         */
        @Override
        public RecordsMatchingStatusOrBuilder getRecordsMatchingStatusOrBuilder() {
            if (recordsMatchingStatusBuilder_ != null) {
                return recordsMatchingStatusBuilder_.getMessageOrBuilder();
            } else {
                return recordsMatchingStatus_ == null
                        ? RecordsMatchingStatus.getDefaultInstance()
                        : recordsMatchingStatus_;
            }
        }
        /**
         * <code>.garnolor.aicore.ai_matching.RecordsMatchingStatus records_matching_status = 9;</code>
         */
        private SingleFieldBuilderV3<RecordsMatchingStatus, RecordsMatchingStatus.Builder, RecordsMatchingStatusOrBuilder> getRecordsMatchingStatusFieldBuilder() {
            // Created lazily from the current value; the plain field is cleared so the field
            // builder is the only holder.
            if (recordsMatchingStatusBuilder_ == null) {
                recordsMatchingStatusBuilder_ = new SingleFieldBuilderV3<>(
                        getRecordsMatchingStatus(),
                        getParentForChildren(),
                        isClean());
                recordsMatchingStatus_ = null;
            }
            return recordsMatchingStatusBuilder_;
        }

        /**
         * Same two-holder arrangement: a plain message until a field builder is created, then the
         * field builder only.
         */
        private RulesExtractionStatus rulesExtractionStatus_;
        private SingleFieldBuilderV3<RulesExtractionStatus, RulesExtractionStatus.Builder, RulesExtractionStatusOrBuilder> rulesExtractionStatusBuilder_;
        /**
         * <code>.garnolor.aicore.ai_matching.RulesExtractionStatus rules_extraction_status = 10;</code>
         *
         * @return Whether the rulesExtractionStatus field is set.
         */
        public boolean hasRulesExtractionStatus() {
            // True as soon as a field builder exists, even one still holding the default instance.
            return rulesExtractionStatusBuilder_ != null || rulesExtractionStatus_ != null;
        }
        /**
         * <code>.garnolor.aicore.ai_matching.RulesExtractionStatus rules_extraction_status = 10;</code>
         *
         * @return The rulesExtractionStatus.
         */
        public RulesExtractionStatus getRulesExtractionStatus() {
            if (rulesExtractionStatusBuilder_ == null) {
                return rulesExtractionStatus_ == null
                        ? RulesExtractionStatus.getDefaultInstance()
                        : rulesExtractionStatus_;
            } else {
                return rulesExtractionStatusBuilder_.getMessage();
            }
        }
        /**
         * <code>.garnolor.aicore.ai_matching.RulesExtractionStatus rules_extraction_status = 10;</code>
         */
        public Builder setRulesExtractionStatus(RulesExtractionStatus value) {
            // Null is refused on the direct path; with a field builder the value replaces that
            // builder's content.
            if (rulesExtractionStatusBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                rulesExtractionStatus_ = value;
                onChanged();
            } else {
                rulesExtractionStatusBuilder_.setMessage(value);
            }

            return this;
        }
        /**
         * <code>.garnolor.aicore.ai_matching.RulesExtractionStatus rules_extraction_status = 10;</code>
         */
        public Builder setRulesExtractionStatus(
                RulesExtractionStatus.Builder builderForValue) {
            if (rulesExtractionStatusBuilder_ == null) {
                rulesExtractionStatus_ = builderForValue.build();
                onChanged();
            } else {
                rulesExtractionStatusBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }
        /**
         * <code>.garnolor.aicore.ai_matching.RulesExtractionStatus rules_extraction_status = 10;</code>
         */
        public Builder mergeRulesExtractionStatus(RulesExtractionStatus value) {
            if (rulesExtractionStatusBuilder_ == null) {
                if (rulesExtractionStatus_ != null) {
                    // Merges value over the existing status; with none present, value is taken as
                    // given.
                    rulesExtractionStatus_ = RulesExtractionStatus.newBuilder(rulesExtractionStatus_).mergeFrom(value).buildPartial();
                } else {
                    rulesExtractionStatus_ = value;
                }
                onChanged();
            } else {
                rulesExtractionStatusBuilder_.mergeFrom(value);
            }

            return this;
        }
        /**
         * <code>.garnolor.aicore.ai_matching.RulesExtractionStatus rules_extraction_status = 10;</code>
         */
        public Builder clearRulesExtractionStatus() {
            // Dropping the field builder detaches any nested builder handed out earlier.
            if (rulesExtractionStatusBuilder_ == null) {
                rulesExtractionStatus_ = null;
                onChanged();
            } else {
                rulesExtractionStatus_ = null;
                rulesExtractionStatusBuilder_ = null;
            }

            return this;
        }
        /**
         * <code>.garnolor.aicore.ai_matching.RulesExtractionStatus rules_extraction_status = 10;</code>
         */
        public RulesExtractionStatus.Builder getRulesExtractionStatusBuilder() {

            // Marks this builder changed and returns a linked nested builder whose edits show up
            // in later builds.
            onChanged();
            return getRulesExtractionStatusFieldBuilder().getBuilder();
        }
        /**
         * <code>.garnolor.aicore.ai_matching.RulesExtractionStatus rules_extraction_status = 10;</code>
         */
        @Override
        public RulesExtractionStatusOrBuilder getRulesExtractionStatusOrBuilder() {
            if (rulesExtractionStatusBuilder_ != null) {
                return rulesExtractionStatusBuilder_.getMessageOrBuilder();
            } else {
                return rulesExtractionStatus_ == null
                        ? RulesExtractionStatus.getDefaultInstance()
                        : rulesExtractionStatus_;
            }
        }
        /**
         * <code>.garnolor.aicore.ai_matching.RulesExtractionStatus rules_extraction_status = 10;</code>
         */
        private SingleFieldBuilderV3<RulesExtractionStatus, RulesExtractionStatus.Builder, RulesExtractionStatusOrBuilder> getRulesExtractionStatusFieldBuilder() {
            // Created lazily from the current value; rulesExtractionStatus_ is cleared so the
            // field builder is the only holder.
            if (rulesExtractionStatusBuilder_ == null) {
                rulesExtractionStatusBuilder_ = new SingleFieldBuilderV3<>(
                        getRulesExtractionStatus(),
                        getParentForChildren(),
                        isClean());
                rulesExtractionStatus_ = null;
            }
            return rulesExtractionStatusBuilder_;
        }

        /**
         * Same two-holder arrangement for the error: a plain message until a field builder is
         * created.
         */
        private ErrorMessage error_;
        private SingleFieldBuilderV3<ErrorMessage, ErrorMessage.Builder, ErrorMessageOrBuilder> errorBuilder_;
        /**
         * <code>.garnolor.aicore.ai_matching.ErrorMessage error = 11;</code>
         *
         * @return Whether the error field is set.
         */
        public boolean hasError() {
            // True as soon as a field builder exists, so getErrorBuilder alone makes field 11
            // present and hasError true on the built message.
            return errorBuilder_ != null || error_ != null;
        }
        /**
         * <code>.garnolor.aicore.ai_matching.ErrorMessage error = 11;</code>
         *
         * @return The error.
         */
        public ErrorMessage getError() {
            if (errorBuilder_ == null) {
                return error_ == null ? ErrorMessage.getDefaultInstance() : error_;
            } else {
                return errorBuilder_.getMessage();
            }
        }
        /**
         * <code>.garnolor.aicore.ai_matching.ErrorMessage error = 11;</code>
         */
        public Builder setError(ErrorMessage value) {
            // Null is refused on the direct path; clearError is the way to remove an error.
            if (errorBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                error_ = value;
                onChanged();
            } else {
                errorBuilder_.setMessage(value);
            }

            return this;
        }
        /**
         * <code>.garnolor.aicore.ai_matching.ErrorMessage error = 11;</code>
         */
        public Builder setError(
                ErrorMessage.Builder builderForValue) {
            if (errorBuilder_ == null) {
                error_ = builderForValue.build();
                onChanged();
            } else {
                errorBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }
        /**
         * <code>.garnolor.aicore.ai_matching.ErrorMessage error = 11;</code>
         */
        public Builder mergeError(ErrorMessage value) {
            if (errorBuilder_ == null) {
                if (error_ != null) {
                    // Merges value over an existing error, so fields set in value override and the
                    // rest keep their old content.
                    error_ = ErrorMessage.newBuilder(error_).mergeFrom(value).buildPartial();
                } else {
                    error_ = value;
                }
                onChanged();
            } else {
                errorBuilder_.mergeFrom(value);
            }

            return this;
        }
        /**
         * <code>.garnolor.aicore.ai_matching.ErrorMessage error = 11;</code>
         */
        public Builder clearError() {
            // Dropping the field builder detaches any ErrorMessage.Builder obtained earlier.
            if (errorBuilder_ == null) {
                error_ = null;
                onChanged();
            } else {
                error_ = null;
                errorBuilder_ = null;
            }

            return this;
        }
        /**
         * <code>.garnolor.aicore.ai_matching.ErrorMessage error = 11;</code>
         */
        public ErrorMessage.Builder getErrorBuilder() {

            // The returned nested builder stays linked, so edits to it appear in later builds.
            onChanged();
            return getErrorFieldBuilder().getBuilder();
        }
        /**
         * <code>.garnolor.aicore.ai_matching.ErrorMessage error = 11;</code>
         */
        @Override
        public ErrorMessageOrBuilder getErrorOrBuilder() {
            if (errorBuilder_ != null) {
                return errorBuilder_.getMessageOrBuilder();
            } else {
                return error_ == null ? ErrorMessage.getDefaultInstance() : error_;
            }
        }
        /**
         * <code>.garnolor.aicore.ai_matching.ErrorMessage error = 11;</code>
         */
        private SingleFieldBuilderV3<ErrorMessage, ErrorMessage.Builder, ErrorMessageOrBuilder> getErrorFieldBuilder() {
            // Created lazily from the current error; error_ is cleared so the field builder is the
            // only holder.
            if (errorBuilder_ == null) {
                errorBuilder_ = new SingleFieldBuilderV3<>(
                        getError(),
                        getParentForChildren(),
                        isClean());
                error_ = null;
            }
            return errorBuilder_;
        }

        private float modelQuality_;
        /**
         * <code>float model_quality = 12;</code>
         *
         * @return The modelQuality.
         */
        @Override
        public float getModelQuality() {
            return modelQuality_;
        }
        /**
         * <code>float model_quality = 12;</code>
         *
         * @param value The modelQuality to set.
         * @return This builder for chaining.
         */
        public Builder setModelQuality(float value) {

            // No range check; a value comparing equal to 0F is not written and is not copied by
            // mergeFrom(StatusMessage).
            modelQuality_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>float model_quality = 12;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearModelQuality() {

            modelQuality_ = 0F;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Replaces the builder's whole unknown-field set, whereas mergeUnknownFields below
            // combines the two sets.
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        // @@protoc_insertion_point(builder_scope:garnolor.aicore.ai_matching.StatusMessage)
    }

    // @@protoc_insertion_point(class_scope:garnolor.aicore.ai_matching.StatusMessage)
    private static final StatusMessage DEFAULT_INSTANCE;
    static {
        // Created once when the class loads, from the empty constructor; newBuilder, toBuilder and
        // mergeFrom(StatusMessage) compare against it by identity.
        DEFAULT_INSTANCE = new StatusMessage();
    }

    public static StatusMessage getDefaultInstance() {
        // Returns the one shared instance, not a copy, so identity comparisons against it hold.
        return DEFAULT_INSTANCE;
    }

    /**
     * Holds no state and is shared by every parse; parsePartialFrom skips the isInitialized check
     * that parseFrom adds, and each path through it ends in the stream constructor.
     */
    private static final Parser<StatusMessage> PARSER = new AbstractParser<StatusMessage>() {
        @Override
        public StatusMessage parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new StatusMessage(input, extensionRegistry);
        }
    };

    /**
     * Exposes the same shared PARSER used by the static parseFrom methods, so a parser obtained
     * here behaves identically to them.
     */
    public static Parser<StatusMessage> parser() {
        return PARSER;
    }

    @Override
    public Parser<StatusMessage> getParserForType() {
        return PARSER;
    }

    @Override
    public StatusMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}

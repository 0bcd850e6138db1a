/*
 * Holds one catalog item's evaluation result as an immutable protobuf message: a string id, three
 * repeated message lists, a string-keyed map of TermAggResult, and two optional nested messages.
 * Bytes come in through the static parseFrom methods or Builder.mergeFrom, and both reach the
 * stream-reading constructor through PARSER. Bytes go out through writeTo, whose length
 * getSerializedSize works out and caches. A Builder starts from DEFAULT_INSTANCE and collects
 * changes; buildPartial then freezes the Builder's lists and map and hands them to a new message,
 * so the message does not change once built.
 */
package com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result;

import com.garnolor.one.dppapi.proto.dpm.executor.dqeval.DrillthroughResult;
import com.garnolor.one.dppapi.proto.dpm.executor.dqeval.DrillthroughResultOrBuilder;
import com.garnolor.one.dppapi.proto.dpm.executor.dqeval.PartitionWrapper;
import com.garnolor.one.dppapi.proto.dpm.executor.dqeval.PartitionWrapperOrBuilder;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

/**
 * Field numbers 1 to 7 match the *_FIELD_NUMBER constants. An unset nested message is stored as
 * null and reported through has*. An unset list is an empty list. An unset map is a null MapField
 * that readers see as empty.
 */
public final class DqEvalCatalogItemResult extends
        GeneratedMessageV3 implements
        DqEvalCatalogItemResultOrBuilder {
private static final long serialVersionUID = 0L;
    // Use DqEvalCatalogItemResult.newBuilder() to construct.
    private DqEvalCatalogItemResult(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }
    /**
     * Sets the id to an empty string and every list to the shared immutable empty list. The map
     * and both nested messages stay null, which the getters treat as empty or absent.
     * DEFAULT_INSTANCE and the parsing constructor both start from this state.
     */
    private DqEvalCatalogItemResult() {
        catalogItemId_ = "";
        dqResults_ = java.util.Collections.emptyList();
        postProcessingResults_ = java.util.Collections.emptyList();
        filterCombinations_ = java.util.Collections.emptyList();
    }

    /**
     * Gives the base class a fresh instance with default values; the unused parameter type limits
     * which code can call this.
     */
    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
            UnusedPrivateParameter unused) {
        return new DqEvalCatalogItemResult();
    }

    /**
     * Returns fields with numbers this message does not know that the parser kept, so they are
     * written back out by writeTo.
     */
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }
    /**
     * Reads tags until the end of input (tag 0), or until parseUnknownField reports an end-group
     * tag, and fills fields in whatever order they arrive. Each tag is the field number shifted
     * left three bits, or'd with wire type 2 for length-delimited data: field 1 gives 10, field 2
     * gives 18 and field 7 gives 58. On failure the partly filled instance rides along on the
     * exception, and the finally block still freezes the lists.
     */
    private DqEvalCatalogItemResult(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected before any input is read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Local ownership bits: 0x1 marks dqResults_ as a private ArrayList made by this parse,
        // 0x2 the term map, 0x4 postProcessingResults_ and 0x8 filterCombinations_. A collection
        // is swapped in only when its first element arrives, so a field that never appears keeps
        // its shared empty value.
        int mutable_bitField0_ = 0;
        // Collects fields whose numbers are not handled below, so they survive a round trip
        // instead of being dropped.
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        // Bytes that are not valid UTF-8 cause an exception. If field 1 appears
                        // twice, the second value overwrites the first, so the last one wins.
                        String s = input.readStringRequireUtf8();

                        catalogItemId_ = s;
                        break;
                    }
                    case 18: {
                        // The first field 2 record replaces the shared empty list with a private
                        // ArrayList; later records append to it, so wire order is kept.
                        if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                            dqResults_ = new java.util.ArrayList<DqResults>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        dqResults_.add(
                                input.readMessage(DqResults.parser(), extensionRegistry));
                        break;
                    }
                    case 26: {
                        if (!((mutable_bitField0_ & 0x00000002) != 0)) {
                            // Each map entry arrives as its own length-delimited key/value record.
                            // Because of put, a repeated key keeps the later value: entries a->X
                            // then a->Y leave only a->Y.
                            termAggregations_ = MapField.newMapField(
                                    TermAggregationsDefaultEntryHolder.defaultEntry);
                            mutable_bitField0_ |= 0x00000002;
                        }
                        MapEntry<String, TermAggResult>
                                termAggregations__ = input.readMessage(
                                TermAggregationsDefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
                        termAggregations_.getMutableMap().put(
                                termAggregations__.getKey(), termAggregations__.getValue());
                        break;
                    }
                    case 34: {
                        DrillthroughResult.Builder subBuilder = null;
                        // If field 4 appears more than once, the later copy is merged into the
                        // earlier one instead of replacing it, so sub-fields set only in the first
                        // copy survive.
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
                    case 42: {
                        if (!((mutable_bitField0_ & 0x00000004) != 0)) {
                            postProcessingResults_ = new java.util.ArrayList<PostProcessingResult>();
                            mutable_bitField0_ |= 0x00000004;
                        }
                        postProcessingResults_.add(
                                input.readMessage(PostProcessingResult.parser(), extensionRegistry));
                        break;
                    }
                    case 50: {
                        // Same merge rule as field 4: a second field 6 record is merged into the
                        // first rather than replacing it.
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
                    case 58: {
                        if (!((mutable_bitField0_ & 0x00000008) != 0)) {
                            filterCombinations_ = new java.util.ArrayList<FilterCombination>();
                            mutable_bitField0_ |= 0x00000008;
                        }
                        filterCombinations_.add(
                                input.readMessage(FilterCombination.parser(), extensionRegistry));
                        break;
                    }
                    default: {
                        // Unknown tags are stored in unknownFields. A false return means an
                        // end-group tag was met, which ends this message.
                        if (!parseUnknownField(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partial message so a caller such as Builder.mergeFrom can still use
            // what was read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O errors are wrapped in the protobuf exception type this constructor
            // declares, again carrying the partial message.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Only lists this parse created are wrapped unmodifiable; the others are still the
            // immutable empty list. This runs on error paths too, so a partial message also gets
            // read-only lists.
            if (((mutable_bitField0_ & 0x00000001) != 0)) {
                dqResults_ = java.util.Collections.unmodifiableList(dqResults_);
            }
            if (((mutable_bitField0_ & 0x00000004) != 0)) {
                postProcessingResults_ = java.util.Collections.unmodifiableList(postProcessingResults_);
            }
            if (((mutable_bitField0_ & 0x00000008) != 0)) {
                filterCombinations_ = java.util.Collections.unmodifiableList(filterCombinations_);
            }
            // Built in the finally block, so unknown data read before an error is still kept on
            // the partial message.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    /**
     * Schema descriptor held by the outer class; reflection, the field accessor table and hashCode
     * all rely on it.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return DqEvalCatalogItemResultOuterClass.internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqEvalCatalogItemResult_descriptor;
    }

    @SuppressWarnings({"rawtypes"})
    @Override
    protected MapField internalGetMapField(
            int number) {
        switch (number) {
            case 3:
                return internalGetTermAggregations();
            default:
                throw new RuntimeException(
                        "Invalid map field number: " + number);
        }
    }
    @Override
    protected GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Binds reflective field access to this class and its Builder;
        // ensureFieldAccessorsInitialized sets the binding up on its first call.
        return DqEvalCatalogItemResultOuterClass.internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqEvalCatalogItemResult_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        DqEvalCatalogItemResult.class, Builder.class);
    }

    public static final int CATALOGITEMID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString. Each getter converts on demand and writes the
     * converted form back, so a second call to the same getter does no conversion. Being volatile,
     * a written-back value is seen whole by other threads.
     */
    private volatile Object catalogItemId_;
    @Override
    public String getCatalogItemId() {
        Object ref = catalogItemId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            catalogItemId_ = s;
            return s;
        }
    }
    @Override
    public com.google.protobuf.ByteString
    getCatalogItemIdBytes() {
        Object ref = catalogItemId_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            catalogItemId_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public static final int DQRESULTS_FIELD_NUMBER = 2;
    /**
     * Starts as the shared empty list. After parsing or building it is the list handed over by the
     * constructor or buildPartial.
     */
    private java.util.List<DqResults> dqResults_;
    @Override
    public java.util.List<DqResults> getDqResultsList() {
        // Returns the stored list itself, not a copy.
        return dqResults_;
    }
    @Override
    public java.util.List<? extends DqResultsOrBuilder>
    getDqResultsOrBuilderList() {
        return dqResults_;
    }
    @Override
    public int getDqResultsCount() {
        return dqResults_.size();
    }
    @Override
    public DqResults getDqResults(int index) {
        // An index outside 0..count-1 throws from the list's get.
        return dqResults_.get(index);
    }
    @Override
    public DqResultsOrBuilder getDqResultsOrBuilder(
            int index) {
        return dqResults_.get(index);
    }

    public static final int TERMAGGREGATIONS_FIELD_NUMBER = 3;
    /**
     * Template entry that defines the map's shape: the key is a string defaulting to empty, and
     * the value is a TermAggResult defaulting to its default instance. The parser, size
     * calculation and serializer all build entries from it. Because it sits in a nested class, it
     * is created the first time the map is used.
     */
    private static final class TermAggregationsDefaultEntryHolder {
        static final MapEntry<
                String, TermAggResult> defaultEntry =
                MapEntry
                        .<String, TermAggResult>newDefaultInstance(
                                DqEvalCatalogItemResultOuterClass.internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqEvalCatalogItemResult_TermAggregationsEntry_descriptor,
                                com.google.protobuf.WireFormat.FieldType.STRING,
                                "",
                                com.google.protobuf.WireFormat.FieldType.MESSAGE,
                                TermAggResult.getDefaultInstance());
    }
    @SuppressWarnings("serial")
    private MapField<
            String, TermAggResult> termAggregations_;
    /**
     * Returns a fresh empty MapField when unset instead of storing one, so unset messages carry no
     * map object.
     */
    private MapField<String, TermAggResult>
    internalGetTermAggregations() {
        if (termAggregations_ == null) {
            return MapField.emptyMapField(
                    TermAggregationsDefaultEntryHolder.defaultEntry);
        }
        return termAggregations_;
    }

    public int getTermAggregationsCount() {
        return internalGetTermAggregations().getMap().size();
    }
    @Override
    public boolean containsTermAggregations(
            String key) {
        // A null key throws rather than being reported as absent.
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
    @Override
    public java.util.Map<String, TermAggResult> getTermAggregationsMap() {
        // Returns a view of the stored map; an unset field gives an empty map.
        return internalGetTermAggregations().getMap();
    }
    @Override
    public TermAggResult getTermAggregationsOrDefault(
            String key,
            TermAggResult defaultValue) {
        if (key == null) { throw new NullPointerException(); }
        java.util.Map<String, TermAggResult> map =
                internalGetTermAggregations().getMap();
        // containsKey is checked first, so a present key returns its own value. For a missing key
        // the caller's defaultValue comes back, and that may be null.
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    @Override
    public TermAggResult getTermAggregationsOrThrow(
            String key) {
        if (key == null) { throw new NullPointerException(); }
        java.util.Map<String, TermAggResult> map =
                internalGetTermAggregations().getMap();
        // A missing key throws IllegalArgumentException with no message, unlike the OrDefault
        // variant.
        if (!map.containsKey(key)) {
            throw new IllegalArgumentException();
        }
        return map.get(key);
    }

    public static final int DRILLTHROUGHRESULT_FIELD_NUMBER = 4;
    /**
     * Null means field 4 was never set. This is how hasDrillthroughResult tells an unset field
     * from a field set to an empty message.
     */
    private DrillthroughResult drillthroughResult_;
    @Override
    public boolean hasDrillthroughResult() {
        return drillthroughResult_ != null;
    }
    @Override
    public DrillthroughResult getDrillthroughResult() {
        // When unset this returns the shared default instance rather than null, so callers must
        // check hasDrillthroughResult when presence matters.
        return drillthroughResult_ == null ? DrillthroughResult.getDefaultInstance() : drillthroughResult_;
    }
    @Override
    public DrillthroughResultOrBuilder getDrillthroughResultOrBuilder() {
        return getDrillthroughResult();
    }

    public static final int POSTPROCESSINGRESULTS_FIELD_NUMBER = 5;
    private java.util.List<PostProcessingResult> postProcessingResults_;
    @Override
    public java.util.List<PostProcessingResult> getPostProcessingResultsList() {
        return postProcessingResults_;
    }
    @Override
    public java.util.List<? extends PostProcessingResultOrBuilder>
    getPostProcessingResultsOrBuilderList() {
        return postProcessingResults_;
    }
    @Override
    public int getPostProcessingResultsCount() {
        return postProcessingResults_.size();
    }
    @Override
    public PostProcessingResult getPostProcessingResults(int index) {
        return postProcessingResults_.get(index);
    }
    @Override
    public PostProcessingResultOrBuilder getPostProcessingResultsOrBuilder(
            int index) {
        return postProcessingResults_.get(index);
    }

    public static final int PARTITION_FIELD_NUMBER = 6;
    /**
     * Null means field 6 was never set, which keeps "absent" distinct from "set to the default
     * PartitionWrapper".
     */
    private PartitionWrapper partition_;
    @Override
    public boolean hasPartition() {
        return partition_ != null;
    }
    @Override
    public PartitionWrapper getPartition() {
        // An unset partition reads as PartitionWrapper's default instance; only hasPartition shows
        // absence.
        return partition_ == null ? PartitionWrapper.getDefaultInstance() : partition_;
    }
    @Override
    public PartitionWrapperOrBuilder getPartitionOrBuilder() {
        return getPartition();
    }

    public static final int FILTERCOMBINATIONS_FIELD_NUMBER = 7;
    /**
     * Starts as the shared empty list and is replaced wholesale by the parser or buildPartial,
     * never edited in place after that.
     */
    private java.util.List<FilterCombination> filterCombinations_;
    @Override
    public java.util.List<FilterCombination> getFilterCombinationsList() {
        return filterCombinations_;
    }
    @Override
    public java.util.List<? extends FilterCombinationOrBuilder>
    getFilterCombinationsOrBuilderList() {
        return filterCombinations_;
    }
    @Override
    public int getFilterCombinationsCount() {
        return filterCombinations_.size();
    }
    @Override
    public FilterCombination getFilterCombinations(int index) {
        // Indexes straight into the stored list, so an index out of range throws from the list.
        return filterCombinations_.get(index);
    }
    @Override
    public FilterCombinationOrBuilder getFilterCombinationsOrBuilder(
            int index) {
        return filterCombinations_.get(index);
    }

    /**
     * -1 means not yet checked, 1 means true and 0 means false. This message has no required
     * fields and nothing here stores 0, so the first call stores 1 and every call returns true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) { return true; }
        if (isInitialized == 0) { return false; }

        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes fields in ascending number order, then the unknown fields. Default values are
     * skipped: an empty id, empty lists and an empty map write nothing. A nested message is
     * written whenever it is non-null, even if its content is default, so presence survives a
     * round trip.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // The id is written only when non-empty. A two-character ASCII id costs tag 10, a length
        // byte of 2 and the two bytes.
        if (!getCatalogItemIdBytes().isEmpty()) {
            // Passes the raw field, so a cached ByteString is written without converting it again.
            GeneratedMessageV3.writeString(output, 1, catalogItemId_);
        }
        for (int i = 0; i < dqResults_.size(); i++) {
            output.writeMessage(2, dqResults_.get(i));
        }
        // Writes each map entry as a separate field 3 record holding key and value, encoded
        // through the template entry.
        GeneratedMessageV3
                .serializeStringMapTo(
                        output,
                        internalGetTermAggregations(),
                        TermAggregationsDefaultEntryHolder.defaultEntry,
                        3);
        if (drillthroughResult_ != null) {
            output.writeMessage(4, getDrillthroughResult());
        }
        for (int i = 0; i < postProcessingResults_.size(); i++) {
            output.writeMessage(5, postProcessingResults_.get(i));
        }
        if (partition_ != null) {
            output.writeMessage(6, getPartition());
        }
        for (int i = 0; i < filterCombinations_.size(); i++) {
            output.writeMessage(7, filterCombinations_.get(i));
        }
        unknownFields.writeTo(output);
    }

    /**
     * Caches the result in memoizedSize, where -1 means not yet computed. The message does not
     * change after construction, so the cached size stays correct for later calls.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) { return size; }

        size = 0;
        // This test has to match writeTo exactly, or the computed length would disagree with the
        // bytes actually written.
        if (!getCatalogItemIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(1, catalogItemId_);
        }
        for (int i = 0; i < dqResults_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(2, dqResults_.get(i));
        }
        // Builds a throwaway MapEntry per key to learn its encoded size. A map of n keys costs n
        // small allocations, and only on the first call, since the total is then cached.
        for (java.util.Map.Entry<String, TermAggResult> entry :
                internalGetTermAggregations().getMap().entrySet()) {
            MapEntry<String, TermAggResult>
                    termAggregations__ = TermAggregationsDefaultEntryHolder.defaultEntry.newBuilderForType()
                    .setKey(entry.getKey())
                    .setValue(entry.getValue())
                    .build();
            size += CodedOutputStream.computeMessageSize(3, termAggregations__);
        }
        if (drillthroughResult_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(4, getDrillthroughResult());
        }
        for (int i = 0; i < postProcessingResults_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(5, postProcessingResults_.get(i));
        }
        if (partition_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(6, getPartition());
        }
        for (int i = 0; i < filterCombinations_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(7, filterCombinations_.get(i));
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    /**
     * Compares field by field in number order, then the unknown fields. An object of another type
     * is passed to the base class comparison rather than rejected outright.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DqEvalCatalogItemResult)) {
            return super.equals(obj);
        }
        DqEvalCatalogItemResult other = (DqEvalCatalogItemResult) obj;

        if (!getCatalogItemId()
                .equals(other.getCatalogItemId())) { return false; }
        if (!getDqResultsList()
                .equals(other.getDqResultsList())) { return false; }
        if (!internalGetTermAggregations().equals(
                other.internalGetTermAggregations())) { return false; }
        // Presence counts here. A message whose field 4 is set to an empty DrillthroughResult is
        // not equal to one with field 4 unset, even though both getters return equal default
        // values.
        if (hasDrillthroughResult() != other.hasDrillthroughResult()) { return false; }
        if (hasDrillthroughResult()) {
            if (!getDrillthroughResult()
                    .equals(other.getDrillthroughResult())) { return false; }
        }
        if (!getPostProcessingResultsList()
                .equals(other.getPostProcessingResultsList())) { return false; }
        // Same presence rule for the partition: set-but-default and unset compare unequal.
        if (hasPartition() != other.hasPartition()) { return false; }
        if (hasPartition()) {
            if (!getPartition()
                    .equals(other.getPartition())) { return false; }
        }
        if (!getFilterCombinationsList()
                .equals(other.getFilterCombinationsList())) { return false; }
        // Two messages with the same known fields but different unknown data are unequal.
        if (!unknownFields.equals(other.unknownFields)) { return false; }
        return true;
    }

    /**
     * Caches the result in memoizedHashCode, where 0 means not yet computed, so a hash that comes
     * out as 0 is recomputed on each call with the same result. Empty lists, an empty map and
     * absent messages add nothing, matching what equals treats as default, while the id is always
     * mixed in.
     */
    @Override
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Starts from the schema descriptor's hash, then mixes in each non-default field's number
        // followed by its value.
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + CATALOGITEMID_FIELD_NUMBER;
        hash = (53 * hash) + getCatalogItemId().hashCode();
        if (getDqResultsCount() > 0) {
            hash = (37 * hash) + DQRESULTS_FIELD_NUMBER;
            hash = (53 * hash) + getDqResultsList().hashCode();
        }
        if (!internalGetTermAggregations().getMap().isEmpty()) {
            hash = (37 * hash) + TERMAGGREGATIONS_FIELD_NUMBER;
            hash = (53 * hash) + internalGetTermAggregations().hashCode();
        }
        if (hasDrillthroughResult()) {
            hash = (37 * hash) + DRILLTHROUGHRESULT_FIELD_NUMBER;
            hash = (53 * hash) + getDrillthroughResult().hashCode();
        }
        if (getPostProcessingResultsCount() > 0) {
            hash = (37 * hash) + POSTPROCESSINGRESULTS_FIELD_NUMBER;
            hash = (53 * hash) + getPostProcessingResultsList().hashCode();
        }
        if (hasPartition()) {
            hash = (37 * hash) + PARTITION_FIELD_NUMBER;
            hash = (53 * hash) + getPartition().hashCode();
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
     * Every parseFrom variant hands off to PARSER, which runs the stream-reading constructor; the
     * variants differ only in input type and in whether an extension registry is given.
     */
    public static DqEvalCatalogItemResult parseFrom(java.nio.ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static DqEvalCatalogItemResult parseFrom(
            java.nio.ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DqEvalCatalogItemResult parseFrom(
            com.google.protobuf.ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static DqEvalCatalogItemResult parseFrom(
            com.google.protobuf.ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DqEvalCatalogItemResult parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static DqEvalCatalogItemResult parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DqEvalCatalogItemResult parseFrom(InputStream input)
            throws IOException {
        // The InputStream and CodedInputStream variants let IOException through as is, rather than
        // only InvalidProtocolBufferException, and read the input to its end.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static DqEvalCatalogItemResult parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static DqEvalCatalogItemResult parseDelimitedFrom(InputStream input)
            throws IOException {
        // The delimited variants first read a varint length and then parse exactly that many
        // bytes, so several messages can be read one after another from one stream.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static DqEvalCatalogItemResult parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static DqEvalCatalogItemResult parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static DqEvalCatalogItemResult parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }
    /**
     * Starts from DEFAULT_INSTANCE, so a new builder has every field at its default.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(DqEvalCatalogItemResult prototype) {
        // Copies the prototype's non-default fields into a fresh builder through
        // Builder.mergeFrom.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        // The default instance has nothing to merge, so it gets a bare Builder and skips the merge
        // work.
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
     * Mutable counterpart of the message. Each repeated field has two modes. In plain mode it is a
     * list, with a bit in bitField0_ (0x1 dqResults_, 0x4 postProcessingResults_, 0x8
     * filterCombinations_) that is set when the builder owns a private ArrayList. In field builder
     * mode it is a RepeatedFieldBuilderV3, created once nested builders are requested; the plain
     * list is then null and every accessor goes through the field builder. The two nested message
     * fields use the same scheme with SingleFieldBuilderV3.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            DqEvalCatalogItemResultOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return DqEvalCatalogItemResultOuterClass.internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqEvalCatalogItemResult_descriptor;
        }

        @SuppressWarnings({"rawtypes"})
        protected MapField internalGetMapField(
                int number) {
            // Read-only map lookup for reflection. Field 3 is the only map, and other numbers
            // throw.
            switch (number) {
                case 3:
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
            // Like internalGetMapField, but returns a map the caller may change, copying a frozen
            // one first.
            switch (number) {
                case 3:
                    return internalGetMutableTermAggregations();
                default:
                    throw new RuntimeException(
                            "Invalid map field number: " + number);
            }
        }
        @Override
        protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return DqEvalCatalogItemResultOuterClass.internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqEvalCatalogItemResult_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            DqEvalCatalogItemResult.class, Builder.class);
        }

        // Construct using DqEvalCatalogItemResult.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            // Registers the parent, so onChanged in this builder notifies it.
            super(parent);
            maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
            // Field builders are created up front only when the library's alwaysUseFieldBuilders
            // flag is set; otherwise they are created on first request.
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                getDqResultsFieldBuilder();
                getPostProcessingResultsFieldBuilder();
                getFilterCombinationsFieldBuilder();
            }
        }
        @Override
        public Builder clear() {
            // Resets every field to its default. A list in plain mode goes back to the shared
            // empty list and its ownership bit is cleared, so the next add copies before writing;
            // in field builder mode the field builder is emptied instead. Both nested message
            // fields also drop their field builders, so hasDrillthroughResult and hasPartition
            // return false afterwards.
            super.clear();
            catalogItemId_ = "";

            if (dqResultsBuilder_ == null) {
                dqResults_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);
            } else {
                dqResultsBuilder_.clear();
            }
            // Goes through the mutable accessor, so a map shared with a built message is copied
            // before it is cleared and that message is left untouched.
            internalGetMutableTermAggregations().clear();
            if (drillthroughResultBuilder_ == null) {
                drillthroughResult_ = null;
            } else {
                drillthroughResult_ = null;
                drillthroughResultBuilder_ = null;
            }
            if (postProcessingResultsBuilder_ == null) {
                postProcessingResults_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000004);
            } else {
                postProcessingResultsBuilder_.clear();
            }
            if (partitionBuilder_ == null) {
                partition_ = null;
            } else {
                partition_ = null;
                partitionBuilder_ = null;
            }
            if (filterCombinationsBuilder_ == null) {
                filterCombinations_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000008);
            } else {
                filterCombinationsBuilder_.clear();
            }
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return DqEvalCatalogItemResultOuterClass.internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqEvalCatalogItemResult_descriptor;
        }

        @Override
        public DqEvalCatalogItemResult getDefaultInstanceForType() {
            return DqEvalCatalogItemResult.getDefaultInstance();
        }

        @Override
        public DqEvalCatalogItemResult build() {
            // Nothing here makes a message uninitialized, so result.isInitialized returns true and
            // the exception branch is not reached.
            DqEvalCatalogItemResult result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Moves the builder's data into a new message without deep copies. A list this builder
         * owns is wrapped unmodifiable and its bit cleared before it is handed over, so a later
         * add on this builder copies it instead of changing the message.
         */
        @Override
        public DqEvalCatalogItemResult buildPartial() {
            DqEvalCatalogItemResult result = new DqEvalCatalogItemResult(this);
            int from_bitField0_ = bitField0_;
            result.catalogItemId_ = catalogItemId_;
            if (dqResultsBuilder_ == null) {
                if (((bitField0_ & 0x00000001) != 0)) {
                    dqResults_ = java.util.Collections.unmodifiableList(dqResults_);
                    bitField0_ = (bitField0_ & ~0x00000001);
                }
                result.dqResults_ = dqResults_;
            } else {
                result.dqResults_ = dqResultsBuilder_.build();
            }
            // The map object is shared with the message and frozen.
            // internalGetMutableTermAggregations copies it on the builder's next write.
            result.termAggregations_ = internalGetTermAggregations();
            result.termAggregations_.makeImmutable();
            if (drillthroughResultBuilder_ == null) {
                result.drillthroughResult_ = drillthroughResult_;
            } else {
                // A field builder is asked for its built message, so nested edits made up to this
                // point are captured.
                result.drillthroughResult_ = drillthroughResultBuilder_.build();
            }
            if (postProcessingResultsBuilder_ == null) {
                if (((bitField0_ & 0x00000004) != 0)) {
                    postProcessingResults_ = java.util.Collections.unmodifiableList(postProcessingResults_);
                    bitField0_ = (bitField0_ & ~0x00000004);
                }
                result.postProcessingResults_ = postProcessingResults_;
            } else {
                result.postProcessingResults_ = postProcessingResultsBuilder_.build();
            }
            if (partitionBuilder_ == null) {
                result.partition_ = partition_;
            } else {
                result.partition_ = partitionBuilder_.build();
            }
            if (filterCombinationsBuilder_ == null) {
                if (((bitField0_ & 0x00000008) != 0)) {
                    filterCombinations_ = java.util.Collections.unmodifiableList(filterCombinations_);
                    bitField0_ = (bitField0_ & ~0x00000008);
                }
                result.filterCombinations_ = filterCombinations_;
            } else {
                result.filterCombinations_ = filterCombinationsBuilder_.build();
            }
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return super.clone();
        }
        /**
         * These overrides only narrow the return type to Builder for chaining; the behaviour is
         * the base class's reflective field handling.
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
        /**
         * A message of this exact type takes the typed merge below. Any other message goes through
         * reflective merging in the base class.
         */
        @Override
        public Builder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof DqEvalCatalogItemResult) {
                return mergeFrom((DqEvalCatalogItemResult) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Merges by proto3 rules. A non-empty id replaces the current one. List elements are
         * appended after existing ones. Map entries are added, with other's value winning on a
         * shared key. Nested messages are merged recursively. Unknown fields are combined. Merging
         * the default instance returns at once with no change notification.
         */
        public Builder mergeFrom(DqEvalCatalogItemResult other) {
            if (other == DqEvalCatalogItemResult.getDefaultInstance()) { return this; }
            // An empty id in other leaves this builder's id alone, so merging can never clear the
            // id.
            if (!other.getCatalogItemId().isEmpty()) {
                catalogItemId_ = other.catalogItemId_;
                onChanged();
            }
            if (dqResultsBuilder_ == null) {
                if (!other.dqResults_.isEmpty()) {
                    // If this list is empty, other's list is adopted without copying and the
                    // ownership bit cleared, so a later add copies it first. Otherwise the builder
                    // makes its own list mutable and appends.
                    if (dqResults_.isEmpty()) {
                        dqResults_ = other.dqResults_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                    } else {
                        ensureDqResultsIsMutable();
                        dqResults_.addAll(other.dqResults_);
                    }
                    onChanged();
                }
            } else {
                if (!other.dqResults_.isEmpty()) {
                    // An empty field builder is discarded and other's list adopted in plain mode,
                    // which avoids one nested builder per element. The field builder is recreated
                    // only when the library forces field builders.
                    if (dqResultsBuilder_.isEmpty()) {
                        dqResultsBuilder_.dispose();
                        dqResultsBuilder_ = null;
                        dqResults_ = other.dqResults_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                        dqResultsBuilder_ =
                                GeneratedMessageV3.alwaysUseFieldBuilders ?
                                        getDqResultsFieldBuilder() : null;
                    } else {
                        dqResultsBuilder_.addAllMessages(other.dqResults_);
                    }
                }
            }
            // Example: this map {a->X, b->Y} merged with {b->Z} gives {a->X, b->Z}.
            internalGetMutableTermAggregations().mergeFrom(
                    other.internalGetTermAggregations());
            if (other.hasDrillthroughResult()) {
                // Merges into any existing drillthrough result rather than replacing it. When
                // other has no drillthrough result, this one is left as is.
                mergeDrillthroughResult(other.getDrillthroughResult());
            }
            if (postProcessingResultsBuilder_ == null) {
                if (!other.postProcessingResults_.isEmpty()) {
                    // Same adopt-or-append choice as for dqResults_, using bit 0x4.
                    if (postProcessingResults_.isEmpty()) {
                        postProcessingResults_ = other.postProcessingResults_;
                        bitField0_ = (bitField0_ & ~0x00000004);
                    } else {
                        ensurePostProcessingResultsIsMutable();
                        postProcessingResults_.addAll(other.postProcessingResults_);
                    }
                    onChanged();
                }
            } else {
                if (!other.postProcessingResults_.isEmpty()) {
                    if (postProcessingResultsBuilder_.isEmpty()) {
                        postProcessingResultsBuilder_.dispose();
                        postProcessingResultsBuilder_ = null;
                        postProcessingResults_ = other.postProcessingResults_;
                        bitField0_ = (bitField0_ & ~0x00000004);
                        postProcessingResultsBuilder_ =
                                GeneratedMessageV3.alwaysUseFieldBuilders ?
                                        getPostProcessingResultsFieldBuilder() : null;
                    } else {
                        postProcessingResultsBuilder_.addAllMessages(other.postProcessingResults_);
                    }
                }
            }
            // Only a present partition in other is merged, so an absent one never clears this
            // builder's value.
            if (other.hasPartition()) {
                mergePartition(other.getPartition());
            }
            if (filterCombinationsBuilder_ == null) {
                if (!other.filterCombinations_.isEmpty()) {
                    // Same adopt-or-append choice as for dqResults_, using bit 0x8.
                    if (filterCombinations_.isEmpty()) {
                        filterCombinations_ = other.filterCombinations_;
                        bitField0_ = (bitField0_ & ~0x00000008);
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
                        bitField0_ = (bitField0_ & ~0x00000008);
                        filterCombinationsBuilder_ =
                                GeneratedMessageV3.alwaysUseFieldBuilders ?
                                        getFilterCombinationsFieldBuilder() : null;
                    } else {
                        filterCombinationsBuilder_.addAllMessages(other.filterCombinations_);
                    }
                }
            }
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        /**
         * This message has no required fields to check, so a builder always reports itself
         * initialized.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses a whole message and merges it into this builder. If parsing fails, the finally
         * block still merges whatever was read before the error, then the underlying IOException
         * is rethrown when there is one. A caller can therefore see a partly updated builder after
         * an exception.
         */
        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            DqEvalCatalogItemResult parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (DqEvalCatalogItemResult) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }
        /**
         * Ownership bits for the plain lists. Set means the list is a private ArrayList that may
         * be written in place. Clear means it may be shared with a message and must be copied
         * before any write.
         */
        private int bitField0_;

        /**
         * Holds a String or a ByteString, like the message field, converted and cached on demand
         * by the two getters below.
         */
        private Object catalogItemId_ = "";
        public String getCatalogItemId() {
            Object ref = catalogItemId_;
            if (!(ref instanceof String)) {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                catalogItemId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        public com.google.protobuf.ByteString
        getCatalogItemIdBytes() {
            Object ref = catalogItemId_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                catalogItemId_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }
        public Builder setCatalogItemId(
                String value) {
            // Null is rejected; an empty string is allowed and has the same effect as clearing the
            // field.
            if (value == null) { throw new NullPointerException(); }

            catalogItemId_ = value;
            onChanged();
            return this;
        }
        public Builder clearCatalogItemId() {

            // Resets to the default instance's id, which is the empty string set by the
            // no-argument constructor.
            catalogItemId_ = getDefaultInstance().getCatalogItemId();
            onChanged();
            return this;
        }
        public Builder setCatalogItemIdBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) { throw new NullPointerException(); }
            // Rejects byte strings that are not valid UTF-8, so getCatalogItemId can decode what
            // is stored.
            checkByteStringIsUtf8(value);

            catalogItemId_ = value;
            onChanged();
            return this;
        }

        private java.util.List<DqResults> dqResults_ = java.util.Collections.emptyList();
        /**
         * Copy-on-write step. The first write after the list was empty or shared copies it into a
         * new ArrayList and sets bit 0x1, and later writes reuse that copy. Example: after
         * buildPartial hands over a list of 3, addDqResults copies those 3 into a new list before
         * appending the fourth.
         */
        private void ensureDqResultsIsMutable() {
            if (!((bitField0_ & 0x00000001) != 0)) {
                dqResults_ = new java.util.ArrayList<DqResults>(dqResults_);
                bitField0_ |= 0x00000001;
            }
        }

        /**
         * Null in plain mode. Once created it owns the elements, dqResults_ is null, and every
         * accessor must go through it.
         */
        private com.google.protobuf.RepeatedFieldBuilderV3<
                DqResults, DqResults.Builder,
                DqResultsOrBuilder> dqResultsBuilder_;

        public java.util.List<DqResults> getDqResultsList() {
            if (dqResultsBuilder_ == null) {
                // Wrapped so callers cannot get around ensureDqResultsIsMutable by editing the
                // returned list.
                return java.util.Collections.unmodifiableList(dqResults_);
            } else {
                return dqResultsBuilder_.getMessageList();
            }
        }
        public int getDqResultsCount() {
            if (dqResultsBuilder_ == null) {
                return dqResults_.size();
            } else {
                return dqResultsBuilder_.getCount();
            }
        }
        public DqResults getDqResults(int index) {
            if (dqResultsBuilder_ == null) {
                return dqResults_.get(index);
            } else {
                return dqResultsBuilder_.getMessage(index);
            }
        }
        public Builder setDqResults(
                int index, DqResults value) {
            if (dqResultsBuilder_ == null) {
                // Null is rejected before the list is copied, so a bad call leaves the ownership
                // state unchanged.
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureDqResultsIsMutable();
                // An index outside the current size throws from ArrayList.set after the copy has
                // already been made.
                dqResults_.set(index, value);
                onChanged();
            } else {
                dqResultsBuilder_.setMessage(index, value);
            }
            return this;
        }
        public Builder setDqResults(
                int index, DqResults.Builder builderForValue) {
            if (dqResultsBuilder_ == null) {
                ensureDqResultsIsMutable();
                // The builder argument is built now; later changes to that builder do not reach
                // this list.
                dqResults_.set(index, builderForValue.build());
                onChanged();
            } else {
                dqResultsBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }
        public Builder addDqResults(
                DqResults value) {
            if (dqResultsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureDqResultsIsMutable();
                dqResults_.add(value);
                onChanged();
            } else {
                dqResultsBuilder_.addMessage(value);
            }
            return this;
        }
        public Builder addDqResults(
                int index, DqResults value) {
            if (dqResultsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureDqResultsIsMutable();
                // Inserts at index and shifts later elements right; index may equal the size,
                // which appends.
                dqResults_.add(index, value);
                onChanged();
            } else {
                dqResultsBuilder_.addMessage(index, value);
            }
            return this;
        }
        public Builder addDqResults(
                DqResults.Builder builderForValue) {
            if (dqResultsBuilder_ == null) {
                ensureDqResultsIsMutable();
                dqResults_.add(builderForValue.build());
                onChanged();
            } else {
                dqResultsBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }
        public Builder addDqResults(
                int index, DqResults.Builder builderForValue) {
            if (dqResultsBuilder_ == null) {
                ensureDqResultsIsMutable();
                dqResults_.add(index, builderForValue.build());
                onChanged();
            } else {
                dqResultsBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }
        public Builder addAllDqResults(
                Iterable<? extends DqResults> values) {
            if (dqResultsBuilder_ == null) {
                ensureDqResultsIsMutable();
                // Uses the protobuf helper to append each element of values to the list this
                // builder now owns.
                com.google.protobuf.AbstractMessageLite.Builder.addAll(
                        values, dqResults_);
                onChanged();
            } else {
                dqResultsBuilder_.addAllMessages(values);
            }
            return this;
        }
        public Builder clearDqResults() {
            if (dqResultsBuilder_ == null) {
                // Empties the field by pointing back at the shared empty list and clearing the
                // bit, rather than clearing a list that may be shared with a built message.
                dqResults_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);
                onChanged();
            } else {
                dqResultsBuilder_.clear();
            }
            return this;
        }
        public Builder removeDqResults(int index) {
            if (dqResultsBuilder_ == null) {
                ensureDqResultsIsMutable();
                dqResults_.remove(index);
                onChanged();
            } else {
                dqResultsBuilder_.remove(index);
            }
            return this;
        }
        public DqResults.Builder getDqResultsBuilder(
                int index) {
            // Switches the field to field builder mode if needed and returns an editable builder
            // for that element; edits made through it show up in the next build.
            return getDqResultsFieldBuilder().getBuilder(index);
        }
        public DqResultsOrBuilder getDqResultsOrBuilder(
                int index) {
            if (dqResultsBuilder_ == null) {
                return dqResults_.get(index);
            } else {
                return dqResultsBuilder_.getMessageOrBuilder(index);
            }
        }
        public java.util.List<? extends DqResultsOrBuilder>
        getDqResultsOrBuilderList() {
            if (dqResultsBuilder_ != null) {
                return dqResultsBuilder_.getMessageOrBuilderList();
            } else {
                return java.util.Collections.unmodifiableList(dqResults_);
            }
        }
        public DqResults.Builder addDqResultsBuilder() {
            // Appends a default-valued element and returns its builder for in-place editing. This
            // forces field builder mode.
            return getDqResultsFieldBuilder().addBuilder(
                    DqResults.getDefaultInstance());
        }
        public DqResults.Builder addDqResultsBuilder(
                int index) {
            return getDqResultsFieldBuilder().addBuilder(
                    index, DqResults.getDefaultInstance());
        }
        public java.util.List<DqResults.Builder>
        getDqResultsBuilderList() {
            return getDqResultsFieldBuilder().getBuilderList();
        }
        private com.google.protobuf.RepeatedFieldBuilderV3<
                DqResults, DqResults.Builder, DqResultsOrBuilder>
        getDqResultsFieldBuilder() {
            // Hands the plain list to a new field builder, passing whether the list is already
            // owned so it is not copied needlessly, then nulls dqResults_ so nothing reads the
            // stale list.
            if (dqResultsBuilder_ == null) {
                dqResultsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
                        DqResults, DqResults.Builder, DqResultsOrBuilder>(
                        dqResults_,
                        ((bitField0_ & 0x00000001) != 0),
                        getParentForChildren(),
                        isClean());
                dqResults_ = null;
            }
            return dqResultsBuilder_;
        }

        /**
         * Null until the first write. It may be the same MapField a built message holds; in that
         * case it is frozen and internalGetMutableTermAggregations copies it before any write.
         */
        private MapField<String, TermAggResult> termAggregations_;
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
            // Marks the builder changed before any write, even if the caller ends up not changing
            // the map.
            onChanged();
            if (termAggregations_ == null) {
                termAggregations_ = MapField.newMapField(
                        TermAggregationsDefaultEntryHolder.defaultEntry);
            }
            // A map frozen by buildPartial is copied here, so the earlier message keeps its
            // contents.
            if (!termAggregations_.isMutable()) {
                termAggregations_ = termAggregations_.copy();
            }
            return termAggregations_;
        }
        public int getTermAggregationsCount() {
            return internalGetTermAggregations().getMap().size();
        }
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
        @Override
        public java.util.Map<String, TermAggResult> getTermAggregationsMap() {
            return internalGetTermAggregations().getMap();
        }
        @Override
        public TermAggResult getTermAggregationsOrDefault(
                String key,
                TermAggResult defaultValue) {
            if (key == null) { throw new NullPointerException(); }
            java.util.Map<String, TermAggResult> map =
                    internalGetTermAggregations().getMap();
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }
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
        public Builder removeTermAggregations(
                String key) {
            if (key == null) { throw new NullPointerException(); }
            // Removing a key that is absent leaves the map as it was, but the builder is still
            // marked changed.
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
            // Returns the builder's own map, copied first if frozen, so writes through it go
            // straight into this builder.
            return internalGetMutableTermAggregations().getMutableMap();
        }
        public Builder putTermAggregations(
                String key,
                TermAggResult value) {
            // Key and value must both be non-null; putting an existing key replaces its value.
            if (key == null) { throw new NullPointerException(); }
            if (value == null) {
                throw new NullPointerException();
            }
            internalGetMutableTermAggregations().getMutableMap()
                    .put(key, value);
            return this;
        }
        public Builder putAllTermAggregations(
                java.util.Map<String, TermAggResult> values) {
            // Copies every entry of values in, replacing the values of keys already present.
            internalGetMutableTermAggregations().getMutableMap()
                    .putAll(values);
            return this;
        }

        /**
         * In plain mode this holds the message, or null when unset. In field builder mode it is
         * null and drillthroughResultBuilder_ holds the value.
         */
        private DrillthroughResult drillthroughResult_;
        private com.google.protobuf.SingleFieldBuilderV3<
                DrillthroughResult, DrillthroughResult.Builder,
                DrillthroughResultOrBuilder> drillthroughResultBuilder_;
        public boolean hasDrillthroughResult() {
            // True as soon as a field builder exists, even if nothing was set through it, so
            // calling getDrillthroughResultBuilder alone makes the field present.
            return drillthroughResultBuilder_ != null || drillthroughResult_ != null;
        }
        public DrillthroughResult getDrillthroughResult() {
            if (drillthroughResultBuilder_ == null) {
                return drillthroughResult_ == null ? DrillthroughResult.getDefaultInstance() : drillthroughResult_;
            } else {
                return drillthroughResultBuilder_.getMessage();
            }
        }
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
        public Builder setDrillthroughResult(
                DrillthroughResult.Builder builderForValue) {
            if (drillthroughResultBuilder_ == null) {
                // Built immediately; the passed builder is not kept.
                drillthroughResult_ = builderForValue.build();
                onChanged();
            } else {
                drillthroughResultBuilder_.setMessage(builderForValue.build());
            }
            return this;
        }
        /**
         * With an existing value, a new message is built from the old one merged field by field
         * with value. With none, value is taken as is.
         */
        public Builder mergeDrillthroughResult(DrillthroughResult value) {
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
         * Dropping the field builder too makes hasDrillthroughResult false again.
         */
        public Builder clearDrillthroughResult() {
            if (drillthroughResultBuilder_ == null) {
                drillthroughResult_ = null;
                onChanged();
            } else {
                drillthroughResult_ = null;
                drillthroughResultBuilder_ = null;
            }

            return this;
        }
        public DrillthroughResult.Builder getDrillthroughResultBuilder() {

            // Marks the builder changed up front, because the returned builder may be edited at
            // any later time without another call here.
            onChanged();
            return getDrillthroughResultFieldBuilder().getBuilder();
        }
        public DrillthroughResultOrBuilder getDrillthroughResultOrBuilder() {
            // In field builder mode this returns the live builder view, so reads reflect edits
            // that have not been built yet.
            if (drillthroughResultBuilder_ != null) {
                return drillthroughResultBuilder_.getMessageOrBuilder();
            } else {
                return drillthroughResult_ == null ?
                        DrillthroughResult.getDefaultInstance() : drillthroughResult_;
            }
        }
        private com.google.protobuf.SingleFieldBuilderV3<
                DrillthroughResult, DrillthroughResult.Builder,
                DrillthroughResultOrBuilder>
        getDrillthroughResultFieldBuilder() {
            // Seeds the field builder with the current value, or with the default instance when
            // unset, then nulls the plain field so only one holder remains.
            if (drillthroughResultBuilder_ == null) {
                drillthroughResultBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        DrillthroughResult, DrillthroughResult.Builder,
                        DrillthroughResultOrBuilder>(
                        getDrillthroughResult(),
                        getParentForChildren(),
                        isClean());
                drillthroughResult_ = null;
            }
            return drillthroughResultBuilder_;
        }

        private java.util.List<PostProcessingResult> postProcessingResults_ = java.util.Collections.emptyList();
        /**
         * Copy-on-write for postProcessingResults_: the first write after the list was empty or
         * handed over copies it and sets bit 0x4.
         */
        private void ensurePostProcessingResultsIsMutable() {
            if (!((bitField0_ & 0x00000004) != 0)) {
                postProcessingResults_ = new java.util.ArrayList<PostProcessingResult>(postProcessingResults_);
                bitField0_ |= 0x00000004;
            }
        }

        /**
         * Null until a nested element builder is requested; after that postProcessingResults_ is
         * null and this holds the elements.
         */
        private com.google.protobuf.RepeatedFieldBuilderV3<
                PostProcessingResult, PostProcessingResult.Builder,
                PostProcessingResultOrBuilder> postProcessingResultsBuilder_;

        public java.util.List<PostProcessingResult> getPostProcessingResultsList() {
            if (postProcessingResultsBuilder_ == null) {
                // Wrapped so edits cannot skip the copy-on-write check.
                return java.util.Collections.unmodifiableList(postProcessingResults_);
            } else {
                return postProcessingResultsBuilder_.getMessageList();
            }
        }
        public int getPostProcessingResultsCount() {
            if (postProcessingResultsBuilder_ == null) {
                return postProcessingResults_.size();
            } else {
                return postProcessingResultsBuilder_.getCount();
            }
        }
        public PostProcessingResult getPostProcessingResults(int index) {
            if (postProcessingResultsBuilder_ == null) {
                return postProcessingResults_.get(index);
            } else {
                return postProcessingResultsBuilder_.getMessage(index);
            }
        }
        public Builder setPostProcessingResults(
                int index, PostProcessingResult value) {
            if (postProcessingResultsBuilder_ == null) {
                // Null is rejected before any copy is made.
                if (value == null) {
                    throw new NullPointerException();
                }
                ensurePostProcessingResultsIsMutable();
                postProcessingResults_.set(index, value);
                onChanged();
            } else {
                postProcessingResultsBuilder_.setMessage(index, value);
            }
            return this;
        }
        public Builder setPostProcessingResults(
                int index, PostProcessingResult.Builder builderForValue) {
            if (postProcessingResultsBuilder_ == null) {
                ensurePostProcessingResultsIsMutable();
                // The element is built from the builder argument right now, so it is a snapshot of
                // that builder.
                postProcessingResults_.set(index, builderForValue.build());
                onChanged();
            } else {
                postProcessingResultsBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }
        public Builder addPostProcessingResults(PostProcessingResult value) {
            if (postProcessingResultsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensurePostProcessingResultsIsMutable();
                postProcessingResults_.add(value);
                onChanged();
            } else {
                postProcessingResultsBuilder_.addMessage(value);
            }
            return this;
        }
        public Builder addPostProcessingResults(
                int index, PostProcessingResult value) {
            if (postProcessingResultsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensurePostProcessingResultsIsMutable();
                // Inserts at index and shifts later elements; index equal to the size appends.
                postProcessingResults_.add(index, value);
                onChanged();
            } else {
                postProcessingResultsBuilder_.addMessage(index, value);
            }
            return this;
        }
        public Builder addPostProcessingResults(
                PostProcessingResult.Builder builderForValue) {
            if (postProcessingResultsBuilder_ == null) {
                ensurePostProcessingResultsIsMutable();
                postProcessingResults_.add(builderForValue.build());
                onChanged();
            } else {
                postProcessingResultsBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }
        public Builder addPostProcessingResults(
                int index, PostProcessingResult.Builder builderForValue) {
            if (postProcessingResultsBuilder_ == null) {
                ensurePostProcessingResultsIsMutable();
                postProcessingResults_.add(index, builderForValue.build());
                onChanged();
            } else {
                postProcessingResultsBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }
        public Builder addAllPostProcessingResults(
                Iterable<? extends PostProcessingResult> values) {
            if (postProcessingResultsBuilder_ == null) {
                ensurePostProcessingResultsIsMutable();
                // Appends every element of values to the owned list in iteration order.
                com.google.protobuf.AbstractMessageLite.Builder.addAll(
                        values, postProcessingResults_);
                onChanged();
            } else {
                postProcessingResultsBuilder_.addAllMessages(values);
            }
            return this;
        }
        public Builder clearPostProcessingResults() {
            if (postProcessingResultsBuilder_ == null) {
                // Points back at the shared empty list and clears bit 0x4, so a list handed to a
                // built message is not emptied.
                postProcessingResults_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000004);
                onChanged();
            } else {
                postProcessingResultsBuilder_.clear();
            }
            return this;
        }
        public Builder removePostProcessingResults(int index) {
            if (postProcessingResultsBuilder_ == null) {
                ensurePostProcessingResultsIsMutable();
                postProcessingResults_.remove(index);
                onChanged();
            } else {
                postProcessingResultsBuilder_.remove(index);
            }
            return this;
        }
        public PostProcessingResult.Builder getPostProcessingResultsBuilder(
                int index) {
            // Forces field builder mode and returns the element's live builder.
            return getPostProcessingResultsFieldBuilder().getBuilder(index);
        }
        public PostProcessingResultOrBuilder getPostProcessingResultsOrBuilder(
                int index) {
            if (postProcessingResultsBuilder_ == null) {
                return postProcessingResults_.get(index);
            } else {
                return postProcessingResultsBuilder_.getMessageOrBuilder(index);
            }
        }
        public java.util.List<? extends PostProcessingResultOrBuilder>
        getPostProcessingResultsOrBuilderList() {
            if (postProcessingResultsBuilder_ != null) {
                return postProcessingResultsBuilder_.getMessageOrBuilderList();
            } else {
                return java.util.Collections.unmodifiableList(postProcessingResults_);
            }
        }
        public PostProcessingResult.Builder addPostProcessingResultsBuilder() {
            // Appends a default PostProcessingResult and returns its builder; this forces field
            // builder mode.
            return getPostProcessingResultsFieldBuilder().addBuilder(
                    PostProcessingResult.getDefaultInstance());
        }
        public PostProcessingResult.Builder addPostProcessingResultsBuilder(
                int index) {
            return getPostProcessingResultsFieldBuilder().addBuilder(
                    index, PostProcessingResult.getDefaultInstance());
        }
        public java.util.List<PostProcessingResult.Builder>
        getPostProcessingResultsBuilderList() {
            return getPostProcessingResultsFieldBuilder().getBuilderList();
        }
        private com.google.protobuf.RepeatedFieldBuilderV3<
                PostProcessingResult, PostProcessingResult.Builder,
                PostProcessingResultOrBuilder>
        getPostProcessingResultsFieldBuilder() {
            // Passes bit 0x4 so an owned list is reused, not copied, then nulls the plain field so
            // only the field builder holds the elements.
            if (postProcessingResultsBuilder_ == null) {
                postProcessingResultsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
                        PostProcessingResult, PostProcessingResult.Builder,
                        PostProcessingResultOrBuilder>(
                        postProcessingResults_,
                        ((bitField0_ & 0x00000004) != 0),
                        getParentForChildren(),
                        isClean());
                postProcessingResults_ = null;
            }
            return postProcessingResultsBuilder_;
        }

        /**
         * Null when unset in plain mode, and also null once partitionBuilder_ has taken over the
         * value.
         */
        private PartitionWrapper partition_;
        private com.google.protobuf.SingleFieldBuilderV3<
                PartitionWrapper, PartitionWrapper.Builder,
                PartitionWrapperOrBuilder> partitionBuilder_;
        public boolean hasPartition() {
            // Becomes true as soon as getPartitionBuilder is called, even if nothing is set
            // through it.
            return partitionBuilder_ != null || partition_ != null;
        }
        public PartitionWrapper getPartition() {
            if (partitionBuilder_ == null) {
                return partition_ == null ? PartitionWrapper.getDefaultInstance() : partition_;
            } else {
                return partitionBuilder_.getMessage();
            }
        }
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
        public Builder setPartition(
                PartitionWrapper.Builder builderForValue) {
            if (partitionBuilder_ == null) {
                // The builder argument is built immediately and not kept.
                partition_ = builderForValue.build();
                onChanged();
            } else {
                partitionBuilder_.setMessage(builderForValue.build());
            }
            return this;
        }
        /**
         * Merges into an existing partition field by field; with none set, value is stored
         * directly.
         */
        public Builder mergePartition(PartitionWrapper value) {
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
         * Clearing the field builder as well makes hasPartition false again.
         */
        public Builder clearPartition() {
            if (partitionBuilder_ == null) {
                partition_ = null;
                onChanged();
            } else {
                partition_ = null;
                partitionBuilder_ = null;
            }

            return this;
        }
        public PartitionWrapper.Builder getPartitionBuilder() {

            // Marks the builder changed now, because the caller may edit the returned builder
            // later without calling back here.
            onChanged();
            return getPartitionFieldBuilder().getBuilder();
        }
        public PartitionWrapperOrBuilder getPartitionOrBuilder() {
            if (partitionBuilder_ != null) {
                return partitionBuilder_.getMessageOrBuilder();
            } else {
                return partition_ == null ?
                        PartitionWrapper.getDefaultInstance() : partition_;
            }
        }
        private com.google.protobuf.SingleFieldBuilderV3<
                PartitionWrapper, PartitionWrapper.Builder,
                PartitionWrapperOrBuilder>
        getPartitionFieldBuilder() {
            // Seeds the field builder with the current partition or the default instance, then
            // nulls partition_ so only one holder remains.
            if (partitionBuilder_ == null) {
                partitionBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        PartitionWrapper, PartitionWrapper.Builder,
                        PartitionWrapperOrBuilder>(
                        getPartition(),
                        getParentForChildren(),
                        isClean());
                partition_ = null;
            }
            return partitionBuilder_;
        }

        private java.util.List<FilterCombination> filterCombinations_ = java.util.Collections.emptyList();
        /**
         * Copy-on-write for filterCombinations_: the first write after the list was empty or
         * handed over copies it and sets bit 0x8.
         */
        private void ensureFilterCombinationsIsMutable() {
            if (!((bitField0_ & 0x00000008) != 0)) {
                filterCombinations_ = new java.util.ArrayList<FilterCombination>(filterCombinations_);
                bitField0_ |= 0x00000008;
            }
        }

        /**
         * Null in plain mode; once created it holds the elements and filterCombinations_ is null.
         */
        private com.google.protobuf.RepeatedFieldBuilderV3<
                FilterCombination, FilterCombination.Builder,
                FilterCombinationOrBuilder> filterCombinationsBuilder_;

        public java.util.List<FilterCombination> getFilterCombinationsList() {
            if (filterCombinationsBuilder_ == null) {
                // Wrapped so callers cannot write to the list without going through the copy step.
                return java.util.Collections.unmodifiableList(filterCombinations_);
            } else {
                return filterCombinationsBuilder_.getMessageList();
            }
        }
        public int getFilterCombinationsCount() {
            if (filterCombinationsBuilder_ == null) {
                return filterCombinations_.size();
            } else {
                return filterCombinationsBuilder_.getCount();
            }
        }
        public FilterCombination getFilterCombinations(int index) {
            if (filterCombinationsBuilder_ == null) {
                return filterCombinations_.get(index);
            } else {
                return filterCombinationsBuilder_.getMessage(index);
            }
        }
        public Builder setFilterCombinations(
                int index, FilterCombination value) {
            if (filterCombinationsBuilder_ == null) {
                // The null check runs before the list is copied, so a rejected call changes
                // nothing.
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
        public Builder setFilterCombinations(
                int index, FilterCombination.Builder builderForValue) {
            if (filterCombinationsBuilder_ == null) {
                ensureFilterCombinationsIsMutable();
                // Stores a snapshot built from builderForValue; later edits to that builder are
                // not seen.
                filterCombinations_.set(index, builderForValue.build());
                onChanged();
            } else {
                filterCombinationsBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }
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
        public Builder addFilterCombinations(
                int index, FilterCombination value) {
            if (filterCombinationsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureFilterCombinationsIsMutable();
                // Inserts at index and shifts later elements right; an index past the size throws
                // after the copy.
                filterCombinations_.add(index, value);
                onChanged();
            } else {
                filterCombinationsBuilder_.addMessage(index, value);
            }
            return this;
        }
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
        public Builder addAllFilterCombinations(
                Iterable<? extends FilterCombination> values) {
            if (filterCombinationsBuilder_ == null) {
                ensureFilterCombinationsIsMutable();
                // Appends every element of values, in order, to the list this builder owns.
                com.google.protobuf.AbstractMessageLite.Builder.addAll(
                        values, filterCombinations_);
                onChanged();
            } else {
                filterCombinationsBuilder_.addAllMessages(values);
            }
            return this;
        }
        public Builder clearFilterCombinations() {
            if (filterCombinationsBuilder_ == null) {
                // Resets to the shared empty list and clears bit 0x8 instead of emptying a list a
                // built message may hold.
                filterCombinations_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000008);
                onChanged();
            } else {
                filterCombinationsBuilder_.clear();
            }
            return this;
        }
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
        public FilterCombination.Builder getFilterCombinationsBuilder(
                int index) {
            // Forces field builder mode; the returned builder's later edits appear in the next
            // build.
            return getFilterCombinationsFieldBuilder().getBuilder(index);
        }
        public FilterCombinationOrBuilder getFilterCombinationsOrBuilder(
                int index) {
            if (filterCombinationsBuilder_ == null) {
                return filterCombinations_.get(index);
            } else {
                return filterCombinationsBuilder_.getMessageOrBuilder(index);
            }
        }
        public java.util.List<? extends FilterCombinationOrBuilder>
        getFilterCombinationsOrBuilderList() {
            if (filterCombinationsBuilder_ != null) {
                return filterCombinationsBuilder_.getMessageOrBuilderList();
            } else {
                return java.util.Collections.unmodifiableList(filterCombinations_);
            }
        }
        public FilterCombination.Builder addFilterCombinationsBuilder() {
            // Adds a default FilterCombination at the end and returns its builder for editing in
            // place.
            return getFilterCombinationsFieldBuilder().addBuilder(
                    FilterCombination.getDefaultInstance());
        }
        public FilterCombination.Builder addFilterCombinationsBuilder(
                int index) {
            return getFilterCombinationsFieldBuilder().addBuilder(
                    index, FilterCombination.getDefaultInstance());
        }
        public java.util.List<FilterCombination.Builder>
        getFilterCombinationsBuilderList() {
            return getFilterCombinationsFieldBuilder().getBuilderList();
        }
        private com.google.protobuf.RepeatedFieldBuilderV3<
                FilterCombination, FilterCombination.Builder,
                FilterCombinationOrBuilder>
        getFilterCombinationsFieldBuilder() {
            if (filterCombinationsBuilder_ == null) {
                // Passes bit 0x8 so an owned list is reused rather than copied, then nulls
                // filterCombinations_ so every later access goes through the field builder.
                filterCombinationsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
                        FilterCombination, FilterCombination.Builder,
                        FilterCombinationOrBuilder>(
                        filterCombinations_,
                        ((bitField0_ & 0x00000008) != 0),
                        getParentForChildren(),
                        isClean());
                filterCombinations_ = null;
            }
            return filterCombinationsBuilder_;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Combines the given unknown fields with existing ones; the typed mergeFrom uses this
            // to carry over the other message's unknown data.
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * Shared instance with every field at its default. toBuilder and the typed mergeFrom compare
     * against it by reference to skip work.
     */
    private static final DqEvalCatalogItemResult DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new DqEvalCatalogItemResult();
    }
    public static DqEvalCatalogItemResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<DqEvalCatalogItemResult>
            PARSER = new AbstractParser<DqEvalCatalogItemResult>() {
        @Override
        public DqEvalCatalogItemResult parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new DqEvalCatalogItemResult(input, extensionRegistry);
        }
    };
    public static Parser<DqEvalCatalogItemResult> parser() {
        return PARSER;
    }

    @Override
    public Parser<DqEvalCatalogItemResult> getParserForType() {
        return PARSER;
    }
    @Override
    public DqEvalCatalogItemResult getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}

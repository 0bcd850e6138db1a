/*
 * Holds one evaluation result as an immutable protobuf message with five fields: an int64
 * dimCombId, a string-keyed map of DqAggResult values, and three repeated message lists of
 * DqEvalAttributeResult, DqCheckResult and AggResult. Instances come from the stream constructor,
 * reached through PARSER and the static parseFrom overloads, or from the nested Builder, whose
 * buildPartial hands its fields to a new instance and freezes them. writeTo and getSerializedSize
 * walk the fields in field-number order and then the unknown fields, and equals and hashCode
 * compare the same parts. The Builder holds each repeated field either as a plain list, whose
 * mutability a bit in bitField0_ tracks, or as a RepeatedFieldBuilderV3 once a nested builder is
 * requested, and every list accessor branches on which form is live. Descriptors and reflection
 * tables come from DqEvalCatalogItemResultOuterClass.
 */
package com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result;

/**
 * Protobuf type {@code garnolor.dppapi.dpm.executor.dqeval.result.DqResults}
 */
public final class DqResults extends
        com.google.protobuf.GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:garnolor.dppapi.dpm.executor.dqeval.result.DqResults)
        DqResultsOrBuilder {
    private static final long serialVersionUID = 0L;

    // Use DqResults.newBuilder() to construct.
    private DqResults(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        // The superclass takes what it needs from the builder here; buildPartial assigns every
        // field of this class right after this constructor returns.
        super(builder);
    }

    /**
     * The three lists start as shared empty lists so the getters never return null. The map field
     * is left null, and internalGetDimensionAggregations substitutes an empty map whenever it is
     * read.
     */
    private DqResults() {
        attributeResults_ = java.util.Collections.emptyList();
        ruleResults_ = java.util.Collections.emptyList();
        aggregations_ = java.util.Collections.emptyList();
    }

    @java.lang.Override
    protected java.lang.Object newInstance(
            UnusedPrivateParameter unused) {
        // The library calls this to get a blank instance; it reuses the no-arg constructor, so the
        // lists start empty and the map starts null.
        return new DqResults();
    }

    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
    getUnknownFields() {
        // Holds tags the parser did not recognise. writeTo writes them back and equals compares
        // them, so they survive a parse-and-reserialize round trip.
        return this.unknownFields;
    }

    private DqResults(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Starting from this() means any field whose tag never appears keeps its empty default
        // rather than null.
        this();
        // A null registry is rejected before any bytes are read, so no partial message is left
        // behind in that case.
        if (extensionRegistry == null) {
            throw new java.lang.NullPointerException();
        }
        // Local bit flags record which collections this parse replaced with fresh mutable
        // containers: 0x1 for the map, 0x2 for attributeResults, 0x4 for ruleResults and 0x8 for
        // aggregations. The finally block uses them to freeze only the lists that were actually
        // replaced.
        int mutable_bitField0_ = 0;
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
                com.google.protobuf.UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns the field number shifted left by three with the wire type in the
                // low three bits, or 0 at the end of the input.
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 marks the end of the input, so the loop finishes normally.
                    case 0:
                        done = true;
                        break;
                    // Tag 8 is (1 << 3) | 0, which is field 1 (dimCombId) with varint wire type 0.
                    case 8: {

                        // If the tag repeats, each read overwrites the previous one, so the last
                        // value on the wire wins.
                        dimCombId_ = input.readInt64();
                        break;
                    }
                    // Tag 18 is (2 << 3) | 2, which is field 2 (the map) with length-delimited
                    // wire type 2. Each map entry arrives as its own occurrence of this tag.
                    case 18: {
                        // The map is created only on the first entry and bit 0x1 is set, so later
                        // entries reuse the same map instead of replacing it.
                        if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                            dimensionAggregations_ = com.google.protobuf.MapField.newMapField(
                                            DimensionAggregationsDefaultEntryHolder.defaultEntry);
                            mutable_bitField0_ |= 0x00000001;
                        }
                        // Each map entry is encoded as a small nested message holding a key and a
                        // value, so it is parsed with the parser of the holder's default entry.
                        com.google.protobuf.MapEntry<java.lang.String, com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqAggResult>
                                dimensionAggregations__ = input.readMessage(
                                DimensionAggregationsDefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
                        // put replaces any earlier value for the same key. For example, two
                        // entries keyed "x" leave only the second value in the map.
                        dimensionAggregations_.getMutableMap().put(
                                dimensionAggregations__.getKey(), dimensionAggregations__.getValue());
                        break;
                    }
                    // Tag 26 is (3 << 3) | 2, which is field 3, attributeResults, as one
                    // length-delimited message per element.
                    case 26: {
                        // The first element swaps the shared empty list for a new ArrayList and
                        // sets bit 0x2. Later elements append to that same list.
                        if (!((mutable_bitField0_ & 0x00000002) != 0)) {
                            attributeResults_ = new java.util.ArrayList<com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqEvalAttributeResult>();
                            mutable_bitField0_ |= 0x00000002;
                        }
                        // Elements are appended in the order they appear on the wire, so list
                        // indexes match the encoded order.
                        attributeResults_.add(
                                input.readMessage(com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqEvalAttributeResult.parser(), extensionRegistry));
                        break;
                    }
                    // Tag 34 is (4 << 3) | 2, which is field 4, ruleResults. It follows the same
                    // lazy list creation as field 3, with bit 0x4.
                    case 34: {
                        if (!((mutable_bitField0_ & 0x00000004) != 0)) {
                            ruleResults_ = new java.util.ArrayList<com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqCheckResult>();
                            mutable_bitField0_ |= 0x00000004;
                        }
                        ruleResults_.add(
                                input.readMessage(com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqCheckResult.parser(), extensionRegistry));
                        break;
                    }
                    // Tag 42 is (5 << 3) | 2, which is field 5, aggregations. It follows the same
                    // lazy list creation, with bit 0x8.
                    case 42: {
                        if (!((mutable_bitField0_ & 0x00000008) != 0)) {
                            aggregations_ = new java.util.ArrayList<com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.AggResult>();
                            mutable_bitField0_ |= 0x00000008;
                        }
                        aggregations_.add(
                                input.readMessage(com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.AggResult.parser(), extensionRegistry));
                        break;
                    }
                    // Any other tag is kept in unknownFields. parseUnknownField returns false on
                    // an end-group tag, and that also stops the loop.
                    default: {
                        if (!parseUnknownField(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception, so a caller such as
            // Builder.mergeFrom(CodedInputStream, ...) can still recover the fields read before
            // the failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Other I/O failures are wrapped in InvalidProtocolBufferException, also carrying the
            // partial message, so callers see a single exception type from parsing.
            throw new com.google.protobuf.InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // This runs on failure as well, so even a partial message exposes lists that cannot be
            // modified. Lists whose bit is unset are still the empty lists set by the constructor
            // and need no wrapping.
            if (((mutable_bitField0_ & 0x00000002) != 0)) {
                attributeResults_ = java.util.Collections.unmodifiableList(attributeResults_);
            }
            if (((mutable_bitField0_ & 0x00000004) != 0)) {
                ruleResults_ = java.util.Collections.unmodifiableList(ruleResults_);
            }
            if (((mutable_bitField0_ & 0x00000008) != 0)) {
                aggregations_ = java.util.Collections.unmodifiableList(aggregations_);
            }
            // Unknown fields are built here, in the finally block, so they are set on both the
            // success path and the error path.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final com.google.protobuf.Descriptors.Descriptor
    getDescriptor() {
        // Returns the shared descriptor for this message type, which reflection, hashCode and the
        // accessor table all rely on.
        return com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqEvalCatalogItemResultOuterClass.internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqResults_descriptor;
    }

    @SuppressWarnings({"rawtypes"})
    @java.lang.Override
    protected com.google.protobuf.MapField internalGetMapField(
            int number) {
        // Reflection reaches map fields by number, and field 2 is the only map in this message.
        // Any other number is treated as a programming error and throws.
        switch (number) {
            case 2:
                return internalGetDimensionAggregations();
            default:
                throw new RuntimeException(
                        "Invalid map field number: " + number);
        }
    }

    @java.lang.Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Binds the reflection accessor table to this class and its Builder. The binding is lazy
        // and happens on the first call.
        return com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqEvalCatalogItemResultOuterClass.internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqResults_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqResults.class, com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqResults.Builder.class);
    }

    /**
     * The field-number constants match the numbers used in the tag switch and in writeTo, and
     * hashCode mixes them in.
     */
    public static final int DIMCOMBID_FIELD_NUMBER = 1;
    private long dimCombId_;
    /**
     * <code>int64 dimCombId = 1;</code>
     */
    public long getDimCombId() {
        return dimCombId_;
    }

    public static final int DIMENSIONAGGREGATIONS_FIELD_NUMBER = 2;
    /**
     * Holding the default entry in a nested class delays building it until the map is first used.
     * It describes a string key with default "" and a DqAggResult value whose default is
     * DqAggResult.getDefaultInstance().
     */
    private static final class DimensionAggregationsDefaultEntryHolder {
        static final com.google.protobuf.MapEntry<
                java.lang.String, com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqAggResult> defaultEntry =
                com.google.protobuf.MapEntry
                        .<java.lang.String, com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqAggResult>newDefaultInstance(
                                com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqEvalCatalogItemResultOuterClass.internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqResults_DimensionAggregationsEntry_descriptor,
                                com.google.protobuf.WireFormat.FieldType.STRING,
                                "",
                                com.google.protobuf.WireFormat.FieldType.MESSAGE,
                                com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqAggResult.getDefaultInstance());
    }
    /**
     * Stays null when parsing saw no map entries. Every read goes through
     * internalGetDimensionAggregations, which handles the null case.
     */
    private com.google.protobuf.MapField<
                java.lang.String, com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqAggResult> dimensionAggregations_;
    private com.google.protobuf.MapField<java.lang.String, com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqAggResult>
    internalGetDimensionAggregations() {
        // A null field is read as a fresh empty MapField built from the default entry, so callers
        // always get a non-null map.
        if (dimensionAggregations_ == null) {
            return com.google.protobuf.MapField.emptyMapField(
                    DimensionAggregationsDefaultEntryHolder.defaultEntry);
        }
        return dimensionAggregations_;
    }

    public int getDimensionAggregationsCount() {
        // Counts the entries in the map view; an empty or never-set map gives 0.
        return internalGetDimensionAggregations().getMap().size();
    }
    /**
     * <code>map&lt;string, .garnolor.dppapi.dpm.executor.dqeval.result.DqAggResult&gt; dimensionAggregations = 2;</code>
     */

    @java.lang.Override
    public boolean containsDimensionAggregations(
            java.lang.String key) {
        // Null keys are rejected with NullPointerException before the lookup, matching the other
        // keyed accessors.
        if (key == null) { throw new java.lang.NullPointerException(); }
        return internalGetDimensionAggregations().getMap().containsKey(key);
    }
    /**
     * Use {@link #getDimensionAggregationsMap()} instead.
     */
    @java.lang.Override
    @java.lang.Deprecated
    public java.util.Map<java.lang.String, com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqAggResult> getDimensionAggregations() {
        // Kept as an alias that returns the same map view as getDimensionAggregationsMap.
        return getDimensionAggregationsMap();
    }
    /**
     * <code>map&lt;string, .garnolor.dppapi.dpm.executor.dqeval.result.DqAggResult&gt; dimensionAggregations = 2;</code>
     */
    @java.lang.Override

    public java.util.Map<java.lang.String, com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqAggResult> getDimensionAggregationsMap() {
        // Returns the MapField's map view rather than a copy, so it reflects exactly what this
        // immutable message holds.
        return internalGetDimensionAggregations().getMap();
    }
    /**
     * <code>map&lt;string, .garnolor.dppapi.dpm.executor.dqeval.result.DqAggResult&gt; dimensionAggregations = 2;</code>
     */
    @java.lang.Override

    public com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqAggResult getDimensionAggregationsOrDefault(
            java.lang.String key,
            com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqAggResult defaultValue) {
        if (key == null) { throw new java.lang.NullPointerException(); }
        java.util.Map<java.lang.String, com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqAggResult> map =
                internalGetDimensionAggregations().getMap();
        // For example, with the map {"a": x}, the key "a" returns x and the key "b" returns the
        // supplied defaultValue, which may itself be null.
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <code>map&lt;string, .garnolor.dppapi.dpm.executor.dqeval.result.DqAggResult&gt; dimensionAggregations = 2;</code>
     */
    @java.lang.Override

    public com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqAggResult getDimensionAggregationsOrThrow(
            java.lang.String key) {
        if (key == null) { throw new java.lang.NullPointerException(); }
        java.util.Map<java.lang.String, com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqAggResult> map =
                internalGetDimensionAggregations().getMap();
        // A missing key throws IllegalArgumentException with no message, unlike
        // getDimensionAggregationsOrDefault, which falls back to a caller-supplied value.
        if (!map.containsKey(key)) {
            throw new java.lang.IllegalArgumentException();
        }
        return map.get(key);
    }

    public static final int ATTRIBUTERESULTS_FIELD_NUMBER = 3;
    /**
     * After parsing this is either the constructor's empty list or an unmodifiable wrapper. After
     * buildPartial it is whatever list the builder handed over.
     */
    private java.util.List<com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqEvalAttributeResult> attributeResults_;
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqEvalAttributeResult attributeResults = 3;</code>
     */
    @java.lang.Override
    public java.util.List<com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqEvalAttributeResult> getAttributeResultsList() {
        // Returns the stored list itself without copying it, so callers must treat it as
        // read-only.
        return attributeResults_;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqEvalAttributeResult attributeResults = 3;</code>
     */
    @java.lang.Override
    public java.util.List<? extends com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqEvalAttributeResultOrBuilder>
    getAttributeResultsOrBuilderList() {
        // Returns the same list as getAttributeResultsList. The wildcard type lets it stand in as
        // a list of the OrBuilder interface.
        return attributeResults_;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqEvalAttributeResult attributeResults = 3;</code>
     */
    @java.lang.Override
    public int getAttributeResultsCount() {
        return attributeResults_.size();
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqEvalAttributeResult attributeResults = 3;</code>
     */
    @java.lang.Override
    public com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqEvalAttributeResult getAttributeResults(int index) {
        // The index must lie in [0, getAttributeResultsCount()), or the list throws
        // IndexOutOfBoundsException.
        return attributeResults_.get(index);
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqEvalAttributeResult attributeResults = 3;</code>
     */
    @java.lang.Override
    public com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqEvalAttributeResultOrBuilder getAttributeResultsOrBuilder(
            int index) {
        return attributeResults_.get(index);
    }

    public static final int RULERESULTS_FIELD_NUMBER = 4;
    /**
     * Follows the same scheme as attributeResults_, using mask 0x4 during parsing.
     */
    private java.util.List<com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqCheckResult> ruleResults_;
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 4;</code>
     */
    @java.lang.Override
    public java.util.List<com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqCheckResult> getRuleResultsList() {
        // Returns the stored list without copying it, and the list cannot be modified.
        return ruleResults_;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 4;</code>
     */
    @java.lang.Override
    public java.util.List<? extends com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqCheckResultOrBuilder>
    getRuleResultsOrBuilderList() {
        return ruleResults_;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 4;</code>
     */
    @java.lang.Override
    public int getRuleResultsCount() {
        // Returns 0 when field 4 never appeared in the input or was never set on the builder.
        return ruleResults_.size();
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 4;</code>
     */
    @java.lang.Override
    public com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqCheckResult getRuleResults(int index) {
        return ruleResults_.get(index);
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 4;</code>
     */
    @java.lang.Override
    public com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqCheckResultOrBuilder getRuleResultsOrBuilder(
            int index) {
        return ruleResults_.get(index);
    }

    public static final int AGGREGATIONS_FIELD_NUMBER = 5;
    /**
     * Follows the same scheme as the other lists, using mask 0x8 during parsing.
     */
    private java.util.List<com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.AggResult> aggregations_;
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.AggResult aggregations = 5;</code>
     */
    @java.lang.Override
    public java.util.List<com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.AggResult> getAggregationsList() {
        return aggregations_;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.AggResult aggregations = 5;</code>
     */
    @java.lang.Override
    public java.util.List<? extends com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.AggResultOrBuilder>
    getAggregationsOrBuilderList() {
        return aggregations_;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.AggResult aggregations = 5;</code>
     */
    @java.lang.Override
    public int getAggregationsCount() {
        // Returns 0 when field 5 is absent; the constructor's empty list keeps this value from
        // being null.
        return aggregations_.size();
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.AggResult aggregations = 5;</code>
     */
    @java.lang.Override
    public com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.AggResult getAggregations(int index) {
        return aggregations_.get(index);
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.AggResult aggregations = 5;</code>
     */
    @java.lang.Override
    public com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.AggResultOrBuilder getAggregationsOrBuilder(
            int index) {
        return aggregations_.get(index);
    }

    /**
     * Caches the result of isInitialized: -1 means not yet computed, 1 means true and 0 means
     * false.
     */
    private byte memoizedIsInitialized = -1;
    @java.lang.Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // No field of this message is checked for required content, so the first call stores 1 and
        // returns true.
        memoizedIsInitialized = 1;
        return true;
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        // A dimCombId of 0 is not written at all, and a reader that finds no field 1 gets 0 again.
        // A value such as 5 is written under tag 8.
        if (dimCombId_ != 0L) {
            output.writeInt64(1, dimCombId_);
        }
        // Each map entry is written as a separate field-2 message holding its key and value. An
        // empty map writes nothing.
        com.google.protobuf.GeneratedMessageV3
                .serializeStringMapTo(
                        output,
                        internalGetDimensionAggregations(),
                        DimensionAggregationsDefaultEntryHolder.defaultEntry,
                        2);
        // Lists are written element by element in index order, after fields 1 and 2, so the output
        // follows field-number order 1 to 5.
        for (int i = 0; i < attributeResults_.size(); i++) {
            output.writeMessage(3, attributeResults_.get(i));
        }
        for (int i = 0; i < ruleResults_.size(); i++) {
            output.writeMessage(4, ruleResults_.get(i));
        }
        for (int i = 0; i < aggregations_.size(); i++) {
            output.writeMessage(5, aggregations_.get(i));
        }
        // Unrecognised fields kept from parsing are written last, unchanged.
        unknownFields.writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
        // memoizedSize is -1 until the first call. Because the message cannot change after it is
        // built, the cached size stays valid.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        // This check must match the one in writeTo: a zero dimCombId adds no bytes here and writes
        // none there.
        if (dimCombId_ != 0L) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(1, dimCombId_);
        }
        // Each map entry is rebuilt as a temporary MapEntry only to measure it, because its
        // encoded size includes the key, the value and their own tags, just as writeTo encodes
        // them.
        for (java.util.Map.Entry<java.lang.String, com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqAggResult> entry
                : internalGetDimensionAggregations().getMap().entrySet()) {
            com.google.protobuf.MapEntry<java.lang.String, com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqAggResult>
                    dimensionAggregations__ = DimensionAggregationsDefaultEntryHolder.defaultEntry.newBuilderForType()
                    .setKey(entry.getKey())
                    .setValue(entry.getValue())
                    .build();
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, dimensionAggregations__);
        }
        for (int i = 0; i < attributeResults_.size(); i++) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(3, attributeResults_.get(i));
        }
        for (int i = 0; i < ruleResults_.size(); i++) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(4, ruleResults_.get(i));
        }
        for (int i = 0; i < aggregations_.size(); i++) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(5, aggregations_.get(i));
        }
        // Unknown fields add their own encoded size, so the total matches exactly what writeTo
        // produces.
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @java.lang.Override
    public boolean equals(final java.lang.Object obj) {
        // Comparing an object with itself short-circuits to true without checking any fields.
        if (obj == this) {
            return true;
        }
        // An object of another class is passed to the superclass's equals instead of simply being
        // reported as unequal.
        if (!(obj instanceof com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqResults)) {
            return super.equals(obj);
        }
        com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqResults other = (com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqResults) obj;

        // Fields are compared in field-number order, and the first difference returns false. The
        // map and the lists are compared by content, so element order matters for the lists but
        // not for the map.
        if (getDimCombId()
                != other.getDimCombId()) return false;
        if (!internalGetDimensionAggregations().equals(
                other.internalGetDimensionAggregations())) return false;
        if (!getAttributeResultsList()
                .equals(other.getAttributeResultsList())) return false;
        if (!getRuleResultsList()
                .equals(other.getRuleResultsList())) return false;
        if (!getAggregationsList()
                .equals(other.getAggregationsList())) return false;
        // Unknown fields are part of equality, so two messages that differ only in unrecognised
        // tags are not equal.
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @java.lang.Override
    public int hashCode() {
        // The value 0 means the hash has not been computed yet. A hash that happens to come out as
        // exactly 0 is therefore recomputed on every call, but it is still correct.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Mixing in the descriptor's hash keeps messages of different types from colliding when
        // their field values are the same.
        hash = (19 * hash) + getDescriptor().hashCode();
        // dimCombId is always mixed in, even when it is 0. The map and the lists are mixed in only
        // when they are non-empty, so an empty collection hashes the same as one that was never
        // set, which agrees with equals.
        hash = (37 * hash) + DIMCOMBID_FIELD_NUMBER;
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
                getDimCombId());
        if (!internalGetDimensionAggregations().getMap().isEmpty()) {
            hash = (37 * hash) + DIMENSIONAGGREGATIONS_FIELD_NUMBER;
            hash = (53 * hash) + internalGetDimensionAggregations().hashCode();
        }
        if (getAttributeResultsCount() > 0) {
            hash = (37 * hash) + ATTRIBUTERESULTS_FIELD_NUMBER;
            hash = (53 * hash) + getAttributeResultsList().hashCode();
        }
        if (getRuleResultsCount() > 0) {
            hash = (37 * hash) + RULERESULTS_FIELD_NUMBER;
            hash = (53 * hash) + getRuleResultsList().hashCode();
        }
        if (getAggregationsCount() > 0) {
            hash = (37 * hash) + AGGREGATIONS_FIELD_NUMBER;
            hash = (53 * hash) + getAggregationsList().hashCode();
        }
        // Unknown fields are mixed in last, so the hash agrees with equals, which also compares
        // them.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqResults parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Every parseFrom overload delegates to PARSER. The variants that read from bytes report
        // malformed input as InvalidProtocolBufferException.
        return PARSER.parseFrom(data);
    }
    public static com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqResults parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqResults parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqResults parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqResults parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqResults parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqResults parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        // The stream variants go through parseWithIOException, so a plain I/O failure reaches the
        // caller as IOException rather than wrapped as a protobuf error.
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqResults parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqResults parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        // The delimited form first reads a varint length prefix and then that many bytes, which
        // lets several messages share one stream one after another.
        return com.google.protobuf.GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqResults parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqResults parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqResults parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @java.lang.Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
        // Starting from DEFAULT_INSTANCE yields a builder with every field empty, because
        // toBuilder skips the merge for the default instance.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqResults prototype) {
        // Copies the prototype's fields into a fresh builder through the typed mergeFrom, which
        // skips a zero dimCombId.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @java.lang.Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so it gets a bare Builder. Any other instance
        // is merged into a new one.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @java.lang.Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // The parent builder is told when this nested builder changes, so its own cached state can
        // be reset.
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Protobuf type {@code garnolor.dppapi.dpm.executor.dqeval.result.DqResults}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:garnolor.dppapi.dpm.executor.dqeval.result.DqResults)
            com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqResultsOrBuilder {
        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            // The Builder uses the same shared descriptor as the message class, so both describe
            // the same type.
            return com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqEvalCatalogItemResultOuterClass.internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqResults_descriptor;
        }

        @SuppressWarnings({"rawtypes"})
        protected com.google.protobuf.MapField internalGetMapField(
                int number) {
            // Read-only map access for reflection. As in the message class, only field number 2 is
            // valid.
            switch (number) {
                case 2:
                    return internalGetDimensionAggregations();
                default:
                    throw new RuntimeException(
                            "Invalid map field number: " + number);
            }
        }
        @SuppressWarnings({"rawtypes"})
        protected com.google.protobuf.MapField internalGetMutableMapField(
                int number) {
            // Reflection writes go through the mutable accessor, which copies a map that has been
            // frozen before returning it.
            switch (number) {
                case 2:
                    return internalGetMutableDimensionAggregations();
                default:
                    throw new RuntimeException(
                            "Invalid map field number: " + number);
            }
        }
        @java.lang.Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqEvalCatalogItemResultOuterClass.internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqResults_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqResults.class, com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqResults.Builder.class);
        }

        // Construct using com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqResults.newBuilder()
        private Builder() {
            // Both constructors call this, so a builder created with the library flag set holds
            // all three lists as field builders from the start.
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
            // When the library flag alwaysUseFieldBuilders is set, all three repeated fields
            // switch to RepeatedFieldBuilderV3 at once, before any element is added.
            if (com.google.protobuf.GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
                getAttributeResultsFieldBuilder();
                getRuleResultsFieldBuilder();
                getAggregationsFieldBuilder();
            }
        }
        @java.lang.Override
        public Builder clear() {
            // The superclass clears its own shared state, such as unknown fields. The lines that
            // follow reset this class's fields to their defaults.
            super.clear();
            dimCombId_ = 0L;

            // The mutable accessor copies a map that is shared with a built message before
            // clearing it, so earlier results keep their entries.
            internalGetMutableDimensionAggregations().clear();
            // In list mode the field goes back to the shared empty list and the ownership bit is
            // cleared. In field-builder mode the nested builder empties itself instead.
            if (attributeResultsBuilder_ == null) {
                attributeResults_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000002);
            } else {
                attributeResultsBuilder_.clear();
            }
            if (ruleResultsBuilder_ == null) {
                ruleResults_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000004);
            } else {
                ruleResultsBuilder_.clear();
            }
            if (aggregationsBuilder_ == null) {
                aggregations_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000008);
            } else {
                aggregationsBuilder_.clear();
            }
            return this;
        }

        @java.lang.Override
        public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
            return com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqEvalCatalogItemResultOuterClass.internal_static_garnolor_dppapi_dpm_executor_dqeval_result_DqResults_descriptor;
        }

        @java.lang.Override
        public com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqResults getDefaultInstanceForType() {
            return com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqResults.getDefaultInstance();
        }

        @java.lang.Override
        public com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqResults build() {
            // isInitialized on this message checks no fields, so this build returns the same
            // result as buildPartial.
            com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqResults result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @java.lang.Override
        public com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqResults buildPartial() {
            // The message constructor takes only the builder's shared parts. The lines that follow
            // copy each field into the result.
            com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqResults result = new com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqResults(this);
            int from_bitField0_ = bitField0_;
            result.dimCombId_ = dimCombId_;
            // The map is handed to the result and frozen. The builder keeps the same reference, so
            // the next write through internalGetMutableDimensionAggregations sees that it is not
            // mutable and copies it, leaving the result untouched.
            result.dimensionAggregations_ = internalGetDimensionAggregations();
            result.dimensionAggregations_.makeImmutable();
            if (attributeResultsBuilder_ == null) {
                // If the builder owns a mutable ArrayList, it is wrapped as unmodifiable and the
                // bit is cleared. A later builder edit then copies it through
                // ensureAttributeResultsIsMutable instead of changing the list now shared with the
                // result.
                if (((bitField0_ & 0x00000002) != 0)) {
                    attributeResults_ = java.util.Collections.unmodifiableList(attributeResults_);
                    bitField0_ = (bitField0_ & ~0x00000002);
                }
                result.attributeResults_ = attributeResults_;
            } else {
                // In field-builder mode the nested builder produces its own list of built messages
                // for the result.
                result.attributeResults_ = attributeResultsBuilder_.build();
            }
            if (ruleResultsBuilder_ == null) {
                // Follows the same hand-over rule for ruleResults: freeze the list if it is owned,
                // clear bit 0x4, and share the list with the result.
                if (((bitField0_ & 0x00000004) != 0)) {
                    ruleResults_ = java.util.Collections.unmodifiableList(ruleResults_);
                    bitField0_ = (bitField0_ & ~0x00000004);
                }
                result.ruleResults_ = ruleResults_;
            } else {
                result.ruleResults_ = ruleResultsBuilder_.build();
            }
            if (aggregationsBuilder_ == null) {
                // Follows the same hand-over rule for aggregations, using bit 0x8.
                if (((bitField0_ & 0x00000008) != 0)) {
                    aggregations_ = java.util.Collections.unmodifiableList(aggregations_);
                    bitField0_ = (bitField0_ & ~0x00000008);
                }
                result.aggregations_ = aggregations_;
            } else {
                result.aggregations_ = aggregationsBuilder_.build();
            }
            // Lets the superclass record that a build took place, which affects how later changes
            // are reported to a parent.
            onBuilt();
            return result;
        }

        @java.lang.Override
        public Builder clone() {
            // The superclass does the copying, and the cast only narrows the result to this
            // Builder type.
            return (Builder) super.clone();
        }
        @java.lang.Override
        public Builder setField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                java.lang.Object value) {
            // The reflection overrides in this group delegate to the superclass and narrow the
            // return type to Builder so calls can be chained.
            return (Builder) super.setField(field, value);
        }
        @java.lang.Override
        public Builder clearField(
                com.google.protobuf.Descriptors.FieldDescriptor field) {
            return (Builder) super.clearField(field);
        }
        @java.lang.Override
        public Builder clearOneof(
                com.google.protobuf.Descriptors.OneofDescriptor oneof) {
            return (Builder) super.clearOneof(oneof);
        }
        @java.lang.Override
        public Builder setRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                int index, java.lang.Object value) {
            return (Builder) super.setRepeatedField(field, index, value);
        }
        @java.lang.Override
        public Builder addRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                java.lang.Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }
        @java.lang.Override
        public Builder mergeFrom(com.google.protobuf.Message other) {
            // A DqResults takes the typed path with its field-specific rules. Any other message is
            // merged field by field through reflection in the superclass.
            if (other instanceof com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqResults) {
                return mergeFrom((com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqResults)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqResults other) {
            // Merging the default instance would change nothing, so it returns right away.
            if (other == com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqResults.getDefaultInstance()) return this;
            // A zero dimCombId in other does not overwrite the current value, so a merge can never
            // reset it to 0. For example, the current value 7 merged with 0 stays 7, and merged
            // with 9 becomes 9.
            if (other.getDimCombId() != 0L) {
                setDimCombId(other.getDimCombId());
            }
            // Entries from other are merged into a writable copy of the map, and a key present in
            // both ends with the value from other.
            internalGetMutableDimensionAggregations().mergeFrom(
                    other.internalGetDimensionAggregations());
            if (attributeResultsBuilder_ == null) {
                if (!other.attributeResults_.isEmpty()) {
                    // If this list is still empty, other's list, which cannot be modified, is
                    // shared directly and the bit is cleared, so a later edit copies it first.
                    // Otherwise elements are appended, for example [a] merged with [b, c] becomes
                    // [a, b, c].
                    if (attributeResults_.isEmpty()) {
                        attributeResults_ = other.attributeResults_;
                        bitField0_ = (bitField0_ & ~0x00000002);
                    } else {
                        ensureAttributeResultsIsMutable();
                        attributeResults_.addAll(other.attributeResults_);
                    }
                    onChanged();
                }
            } else {
                if (!other.attributeResults_.isEmpty()) {
                    // An empty nested builder is disposed and other's list is adopted as the plain
                    // list. A new field builder is created only if the library flag forces it.
                    if (attributeResultsBuilder_.isEmpty()) {
                        attributeResultsBuilder_.dispose();
                        attributeResultsBuilder_ = null;
                        attributeResults_ = other.attributeResults_;
                        bitField0_ = (bitField0_ & ~0x00000002);
                        attributeResultsBuilder_ =
                                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                                        getAttributeResultsFieldBuilder() : null;
                    } else {
                        // A non-empty nested builder appends copies of other's messages after its
                        // own.
                        attributeResultsBuilder_.addAllMessages(other.attributeResults_);
                    }
                }
            }
            // ruleResults is merged the same way, with bit 0x4 marking ownership of the list.
            if (ruleResultsBuilder_ == null) {
                if (!other.ruleResults_.isEmpty()) {
                    if (ruleResults_.isEmpty()) {
                        ruleResults_ = other.ruleResults_;
                        bitField0_ = (bitField0_ & ~0x00000004);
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
                        bitField0_ = (bitField0_ & ~0x00000004);
                        ruleResultsBuilder_ =
                                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                                        getRuleResultsFieldBuilder() : null;
                    } else {
                        ruleResultsBuilder_.addAllMessages(other.ruleResults_);
                    }
                }
            }
            // aggregations is merged the same way, with bit 0x8 marking ownership of the list.
            if (aggregationsBuilder_ == null) {
                if (!other.aggregations_.isEmpty()) {
                    if (aggregations_.isEmpty()) {
                        aggregations_ = other.aggregations_;
                        bitField0_ = (bitField0_ & ~0x00000008);
                    } else {
                        ensureAggregationsIsMutable();
                        aggregations_.addAll(other.aggregations_);
                    }
                    onChanged();
                }
            } else {
                if (!other.aggregations_.isEmpty()) {
                    if (aggregationsBuilder_.isEmpty()) {
                        aggregationsBuilder_.dispose();
                        aggregationsBuilder_ = null;
                        aggregations_ = other.aggregations_;
                        bitField0_ = (bitField0_ & ~0x00000008);
                        aggregationsBuilder_ =
                                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                                        getAggregationsFieldBuilder() : null;
                    } else {
                        aggregationsBuilder_.addAllMessages(other.aggregations_);
                    }
                }
            }
            // Unknown fields from other are merged in too, so they are not lost.
            this.mergeUnknownFields(other.unknownFields);
            // Reports the change even when nothing was copied, so a parent builder always hears
            // about the merge.
            onChanged();
            return this;
        }

        @java.lang.Override
        public final boolean isInitialized() {
            // The builder requires no fields, so it is always ready to build.
            return true;
        }

        @java.lang.Override
        public Builder mergeFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            // The whole input is parsed into a temporary message first and then merged, so the
            // field rules of the typed mergeFrom apply.
            com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqResults parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // On malformed input, the fields read before the failure are still merged by the
                // finally block, and then the exception is rethrown as the underlying IOException
                // if it wrapped one.
                parsedMessage = (com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqResults) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }
        /**
         * Bits 0x2, 0x4 and 0x8 are set while attributeResults_, ruleResults_ and aggregations_
         * respectively are mutable ArrayLists owned by this builder. A cleared bit means the list
         * may be shared and must be copied before it is changed.
         */
        private int bitField0_;

        private long dimCombId_ ;
        /**
         * <code>int64 dimCombId = 1;</code>
         */
        public long getDimCombId() {
            return dimCombId_;
        }
        /**
         * <code>int64 dimCombId = 1;</code>
         */
        public Builder setDimCombId(long value) {

            // Any value is accepted here, including 0, which mergeFrom would skip.
            dimCombId_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>int64 dimCombId = 1;</code>
         */
        public Builder clearDimCombId() {

            // Resets the field to 0, which writeTo then omits from the output entirely.
            dimCombId_ = 0L;
            onChanged();
            return this;
        }

        /**
         * Stays null until the first write, and reads substitute an empty map until then.
         */
        private com.google.protobuf.MapField<
                java.lang.String, com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqAggResult> dimensionAggregations_;
        private com.google.protobuf.MapField<java.lang.String, com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqAggResult>
        internalGetDimensionAggregations() {
            // Reads never create the field, so a builder that only reads its map allocates
            // nothing.
            if (dimensionAggregations_ == null) {
                return com.google.protobuf.MapField.emptyMapField(
                        DimensionAggregationsDefaultEntryHolder.defaultEntry);
            }
            return dimensionAggregations_;
        }
        private com.google.protobuf.MapField<java.lang.String, com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqAggResult>
        internalGetMutableDimensionAggregations() {
            // onChanged is called before the map is modified. Every caller of this accessor goes
            // on to modify the map.
            onChanged();
            if (dimensionAggregations_ == null) {
                dimensionAggregations_ = com.google.protobuf.MapField.newMapField(
                        DimensionAggregationsDefaultEntryHolder.defaultEntry);
            }
            // A map frozen by buildPartial is copied here, so the message that was already built
            // keeps its entries.
            if (!dimensionAggregations_.isMutable()) {
                dimensionAggregations_ = dimensionAggregations_.copy();
            }
            return dimensionAggregations_;
        }

        public int getDimensionAggregationsCount() {
            return internalGetDimensionAggregations().getMap().size();
        }
        /**
         * <code>map&lt;string, .garnolor.dppapi.dpm.executor.dqeval.result.DqAggResult&gt; dimensionAggregations = 2;</code>
         */

        @java.lang.Override
        public boolean containsDimensionAggregations(
                java.lang.String key) {
            if (key == null) { throw new java.lang.NullPointerException(); }
            // Null keys are rejected, as in the message class, and then the map view is checked
            // for the key.
            return internalGetDimensionAggregations().getMap().containsKey(key);
        }
        /**
         * Use {@link #getDimensionAggregationsMap()} instead.
         */
        @java.lang.Override
        @java.lang.Deprecated
        public java.util.Map<java.lang.String, com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqAggResult> getDimensionAggregations() {
            return getDimensionAggregationsMap();
        }
        /**
         * <code>map&lt;string, .garnolor.dppapi.dpm.executor.dqeval.result.DqAggResult&gt; dimensionAggregations = 2;</code>
         */
        @java.lang.Override

        public java.util.Map<java.lang.String, com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqAggResult> getDimensionAggregationsMap() {
            return internalGetDimensionAggregations().getMap();
        }
        /**
         * <code>map&lt;string, .garnolor.dppapi.dpm.executor.dqeval.result.DqAggResult&gt; dimensionAggregations = 2;</code>
         */
        @java.lang.Override

        public com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqAggResult getDimensionAggregationsOrDefault(
                java.lang.String key,
                com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqAggResult defaultValue) {
            if (key == null) { throw new java.lang.NullPointerException(); }
            java.util.Map<java.lang.String, com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqAggResult> map =
                    internalGetDimensionAggregations().getMap();
            // Works like the message version, but reads the builder's current map, which may still
            // change.
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }
        /**
         * <code>map&lt;string, .garnolor.dppapi.dpm.executor.dqeval.result.DqAggResult&gt; dimensionAggregations = 2;</code>
         */
        @java.lang.Override

        public com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqAggResult getDimensionAggregationsOrThrow(
                java.lang.String key) {
            if (key == null) { throw new java.lang.NullPointerException(); }
            java.util.Map<java.lang.String, com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqAggResult> map =
                    internalGetDimensionAggregations().getMap();
            if (!map.containsKey(key)) {
                // A missing key throws IllegalArgumentException with no message.
                throw new java.lang.IllegalArgumentException();
            }
            return map.get(key);
        }

        public Builder clearDimensionAggregations() {
            // Goes through the mutable accessor, so clearing a map shared with a built message
            // empties only the builder's copy.
            internalGetMutableDimensionAggregations().getMutableMap()
                    .clear();
            return this;
        }
        /**
         * <code>map&lt;string, .garnolor.dppapi.dpm.executor.dqeval.result.DqAggResult&gt; dimensionAggregations = 2;</code>
         */

        public Builder removeDimensionAggregations(
                java.lang.String key) {
            // A null key throws NullPointerException, while removing a key that is not present
            // does nothing.
            if (key == null) { throw new java.lang.NullPointerException(); }
            internalGetMutableDimensionAggregations().getMutableMap()
                    .remove(key);
            return this;
        }
        /**
         * Use alternate mutation accessors instead.
         */
        @java.lang.Deprecated
        public java.util.Map<java.lang.String, com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqAggResult>
        getMutableDimensionAggregations() {
            // Returns the builder's own mutable map directly, so writes to it change the builder
            // without passing through the null checks of putDimensionAggregations.
            return internalGetMutableDimensionAggregations().getMutableMap();
        }
        /**
         * <code>map&lt;string, .garnolor.dppapi.dpm.executor.dqeval.result.DqAggResult&gt; dimensionAggregations = 2;</code>
         */
        public Builder putDimensionAggregations(
                java.lang.String key,
                com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqAggResult value) {
            // Both the key and the value must be non-null. An existing key is overwritten.
            if (key == null) { throw new java.lang.NullPointerException(); }
            if (value == null) { throw new java.lang.NullPointerException(); }
            internalGetMutableDimensionAggregations().getMutableMap()
                    .put(key, value);
            return this;
        }
        /**
         * <code>map&lt;string, .garnolor.dppapi.dpm.executor.dqeval.result.DqAggResult&gt; dimensionAggregations = 2;</code>
         */

        public Builder putAllDimensionAggregations(
                java.util.Map<java.lang.String, com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqAggResult> values) {
            // Copies every entry of values into the builder's map, replacing any that share a key.
            internalGetMutableDimensionAggregations().getMutableMap()
                    .putAll(values);
            return this;
        }

        /**
         * Starts as the shared empty list with bit 0x2 unset, so the first edit copies it into a
         * new ArrayList.
         */
        private java.util.List<com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqEvalAttributeResult> attributeResults_ =
                java.util.Collections.emptyList();
        private void ensureAttributeResultsIsMutable() {
            // Copy-on-write: a list that may be shared, such as an empty list or one adopted from
            // another message, is copied into a new ArrayList and bit 0x2 is set. Later calls do
            // nothing until that bit is cleared again.
            if (!((bitField0_ & 0x00000002) != 0)) {
                attributeResults_ = new java.util.ArrayList<com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqEvalAttributeResult>(attributeResults_);
                bitField0_ |= 0x00000002;
            }
        }

        /**
         * Null while the field is held as a plain list. Once it is created, attributeResults_ is
         * set to null and all access goes through it.
         */
        private com.google.protobuf.RepeatedFieldBuilderV3<
                com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqEvalAttributeResult, com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqEvalAttributeResult.Builder, com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqEvalAttributeResultOrBuilder> attributeResultsBuilder_;

        /**
         * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqEvalAttributeResult attributeResults = 3;</code>
         */
        public java.util.List<com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqEvalAttributeResult> getAttributeResultsList() {
            if (attributeResultsBuilder_ == null) {
                // In list mode callers get an unmodifiable view, so the builder's internal list
                // can only change through its own methods.
                return java.util.Collections.unmodifiableList(attributeResults_);
            } else {
                return attributeResultsBuilder_.getMessageList();
            }
        }
        /**
         * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqEvalAttributeResult attributeResults = 3;</code>
         */
        public int getAttributeResultsCount() {
            if (attributeResultsBuilder_ == null) {
                // Each read checks which form is live, so the result is correct in both list mode
                // and field-builder mode.
                return attributeResults_.size();
            } else {
                return attributeResultsBuilder_.getCount();
            }
        }
        /**
         * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqEvalAttributeResult attributeResults = 3;</code>
         */
        public com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqEvalAttributeResult getAttributeResults(int index) {
            if (attributeResultsBuilder_ == null) {
                return attributeResults_.get(index);
            } else {
                return attributeResultsBuilder_.getMessage(index);
            }
        }
        /**
         * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqEvalAttributeResult attributeResults = 3;</code>
         */
        public Builder setAttributeResults(
                int index, com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqEvalAttributeResult value) {
            if (attributeResultsBuilder_ == null) {
                // In list mode null is rejected explicitly before the list is made writable.
                if (value == null) {
                    throw new NullPointerException();
                }
                // The list is made writable first, so replacing an element never changes a list
                // shared with another message.
                ensureAttributeResultsIsMutable();
                attributeResults_.set(index, value);
                onChanged();
            } else {
                attributeResultsBuilder_.setMessage(index, value);
            }
            return this;
        }
        /**
         * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqEvalAttributeResult attributeResults = 3;</code>
         */
        public Builder setAttributeResults(
                int index, com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqEvalAttributeResult.Builder builderForValue) {
            if (attributeResultsBuilder_ == null) {
                ensureAttributeResultsIsMutable();
                // build() takes a snapshot of builderForValue at this moment, and later changes to
                // that builder do not reach this list.
                attributeResults_.set(index, builderForValue.build());
                onChanged();
            } else {
                attributeResultsBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }
        /**
         * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqEvalAttributeResult attributeResults = 3;</code>
         */
        public Builder addAttributeResults(com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqEvalAttributeResult value) {
            if (attributeResultsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureAttributeResultsIsMutable();
                // Appends at the end, so the element's index is the previous count.
                attributeResults_.add(value);
                onChanged();
            } else {
                attributeResultsBuilder_.addMessage(value);
            }
            return this;
        }
        /**
         * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqEvalAttributeResult attributeResults = 3;</code>
         */
        public Builder addAttributeResults(
                int index, com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqEvalAttributeResult value) {
            if (attributeResultsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureAttributeResultsIsMutable();
                // Inserts at index and shifts later elements up; the index may be anything from 0
                // to the current count inclusive.
                attributeResults_.add(index, value);
                onChanged();
            } else {
                attributeResultsBuilder_.addMessage(index, value);
            }
            return this;
        }
        /**
         * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqEvalAttributeResult attributeResults = 3;</code>
         */
        public Builder addAttributeResults(
                com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqEvalAttributeResult.Builder builderForValue) {
            if (attributeResultsBuilder_ == null) {
                ensureAttributeResultsIsMutable();
                attributeResults_.add(builderForValue.build());
                onChanged();
            } else {
                attributeResultsBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }
        /**
         * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqEvalAttributeResult attributeResults = 3;</code>
         */
        public Builder addAttributeResults(
                int index, com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqEvalAttributeResult.Builder builderForValue) {
            if (attributeResultsBuilder_ == null) {
                ensureAttributeResultsIsMutable();
                attributeResults_.add(index, builderForValue.build());
                onChanged();
            } else {
                attributeResultsBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }
        /**
         * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqEvalAttributeResult attributeResults = 3;</code>
         */
        public Builder addAllAttributeResults(
                java.lang.Iterable<? extends com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqEvalAttributeResult> values) {
            if (attributeResultsBuilder_ == null) {
                ensureAttributeResultsIsMutable();
                // Adds each element of values, in iteration order, to the list made writable by
                // the call above.
                com.google.protobuf.AbstractMessageLite.Builder.addAll(
                        values, attributeResults_);
                onChanged();
            } else {
                attributeResultsBuilder_.addAllMessages(values);
            }
            return this;
        }
        /**
         * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqEvalAttributeResult attributeResults = 3;</code>
         */
        public Builder clearAttributeResults() {
            if (attributeResultsBuilder_ == null) {
                // The list is replaced with the shared empty list instead of being emptied in
                // place, because the old list may be shared with a built message.
                attributeResults_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000002);
                onChanged();
            } else {
                attributeResultsBuilder_.clear();
            }
            return this;
        }
        /**
         * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqEvalAttributeResult attributeResults = 3;</code>
         */
        public Builder removeAttributeResults(int index) {
            if (attributeResultsBuilder_ == null) {
                ensureAttributeResultsIsMutable();
                // Removes the element at index and shifts later ones down. The list is made
                // writable first, so shared lists are copied before the removal.
                attributeResults_.remove(index);
                onChanged();
            } else {
                attributeResultsBuilder_.remove(index);
            }
            return this;
        }
        /**
         * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqEvalAttributeResult attributeResults = 3;</code>
         */
        public com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqEvalAttributeResult.Builder getAttributeResultsBuilder(
                int index) {
            // Asking for an element builder permanently switches this field to field-builder mode.
            return getAttributeResultsFieldBuilder().getBuilder(index);
        }
        /**
         * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqEvalAttributeResult attributeResults = 3;</code>
         */
        public com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqEvalAttributeResultOrBuilder getAttributeResultsOrBuilder(
                int index) {
            if (attributeResultsBuilder_ == null) {
                // In list mode the element is returned as an immutable message. In field-builder
                // mode it may be a live builder whose contents can still change.
                return attributeResults_.get(index);  } else {
                return attributeResultsBuilder_.getMessageOrBuilder(index);
            }
        }
        /**
         * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqEvalAttributeResult attributeResults = 3;</code>
         */
        public java.util.List<? extends com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqEvalAttributeResultOrBuilder>
        getAttributeResultsOrBuilderList() {
            if (attributeResultsBuilder_ != null) {
                // In field-builder mode the view may mix built messages with live builders.
                return attributeResultsBuilder_.getMessageOrBuilderList();
            } else {
                return java.util.Collections.unmodifiableList(attributeResults_);
            }
        }
        /**
         * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqEvalAttributeResult attributeResults = 3;</code>
         */
        public com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqEvalAttributeResult.Builder addAttributeResultsBuilder() {
            // Appends a default DqEvalAttributeResult and returns its builder. Changes made
            // through it appear in the next build.
            return getAttributeResultsFieldBuilder().addBuilder(
                    com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqEvalAttributeResult.getDefaultInstance());
        }
        /**
         * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqEvalAttributeResult attributeResults = 3;</code>
         */
        public com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqEvalAttributeResult.Builder addAttributeResultsBuilder(
                int index) {
            // Inserts a default element at index and returns its builder, shifting later elements
            // up.
            return getAttributeResultsFieldBuilder().addBuilder(
                    index, com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqEvalAttributeResult.getDefaultInstance());
        }
        /**
         * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqEvalAttributeResult attributeResults = 3;</code>
         */
        public java.util.List<com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqEvalAttributeResult.Builder>
        getAttributeResultsBuilderList() {
            // Returns a builder for each element, which forces field-builder mode.
            return getAttributeResultsFieldBuilder().getBuilderList();
        }
        private com.google.protobuf.RepeatedFieldBuilderV3<
                com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqEvalAttributeResult, com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqEvalAttributeResult.Builder, com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqEvalAttributeResultOrBuilder>
        getAttributeResultsFieldBuilder() {
            if (attributeResultsBuilder_ == null) {
                // The nested builder takes over the current list and is told whether that list is
                // already owned (bit 0x2), which parent to notify and whether the builder is
                // clean. The plain list is then set to null, so no stale copy remains.
                attributeResultsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
                        com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqEvalAttributeResult, com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqEvalAttributeResult.Builder, com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqEvalAttributeResultOrBuilder>(
                        attributeResults_,
                        ((bitField0_ & 0x00000002) != 0),
                        getParentForChildren(),
                        isClean());
                attributeResults_ = null;
            }
            return attributeResultsBuilder_;
        }

        /**
         * Starts as the shared empty list with bit 0x4 unset, following the same copy-on-write
         * scheme as attributeResults_.
         */
        private java.util.List<com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqCheckResult> ruleResults_ =
                java.util.Collections.emptyList();
        private void ensureRuleResultsIsMutable() {
            // Copies a list that may be shared into a new ArrayList and sets 0x4, so the edits
            // that follow cannot reach a built message.
            if (!((bitField0_ & 0x00000004) != 0)) {
                ruleResults_ = new java.util.ArrayList<com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqCheckResult>(ruleResults_);
                bitField0_ |= 0x00000004;
            }
        }

        private com.google.protobuf.RepeatedFieldBuilderV3<
                com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqCheckResult, com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqCheckResult.Builder, com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqCheckResultOrBuilder> ruleResultsBuilder_;

        /**
         * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 4;</code>
         */
        public java.util.List<com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqCheckResult> getRuleResultsList() {
            if (ruleResultsBuilder_ == null) {
                // Returns an unmodifiable view in list mode and the nested builder's message list
                // otherwise.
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
        public com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqCheckResult getRuleResults(int index) {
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
                int index, com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqCheckResult value) {
            if (ruleResultsBuilder_ == null) {
                // Null is rejected in list mode before the list is touched.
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
                int index, com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqCheckResult.Builder builderForValue) {
            if (ruleResultsBuilder_ == null) {
                ensureRuleResultsIsMutable();
                // Stores a snapshot built from builderForValue, so later changes to that builder
                // are not seen here.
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
        public Builder addRuleResults(com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqCheckResult value) {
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
                int index, com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqCheckResult value) {
            if (ruleResultsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureRuleResultsIsMutable();
                // Inserts at index with later elements shifting up, after copying the list if it
                // is shared.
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
                com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqCheckResult.Builder builderForValue) {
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
                int index, com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqCheckResult.Builder builderForValue) {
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
                java.lang.Iterable<? extends com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqCheckResult> values) {
            if (ruleResultsBuilder_ == null) {
                ensureRuleResultsIsMutable();
                // Adds each supplied element in iteration order to the now writable list.
                com.google.protobuf.AbstractMessageLite.Builder.addAll(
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
                // Replaces the list with the shared empty list and clears bit 0x4, leaving any
                // list shared with a built message untouched.
                ruleResults_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000004);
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
        public com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqCheckResult.Builder getRuleResultsBuilder(
                int index) {
            // Asking for an element builder switches ruleResults permanently to field-builder
            // mode.
            return getRuleResultsFieldBuilder().getBuilder(index);
        }
        /**
         * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 4;</code>
         */
        public com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqCheckResultOrBuilder getRuleResultsOrBuilder(
                int index) {
            if (ruleResultsBuilder_ == null) {
                return ruleResults_.get(index);  } else {
                return ruleResultsBuilder_.getMessageOrBuilder(index);
            }
        }
        /**
         * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 4;</code>
         */
        public java.util.List<? extends com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqCheckResultOrBuilder>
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
        public com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqCheckResult.Builder addRuleResultsBuilder() {
            // Appends a default DqCheckResult and returns its builder, so the element can be
            // filled in place.
            return getRuleResultsFieldBuilder().addBuilder(
                    com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqCheckResult.getDefaultInstance());
        }
        /**
         * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 4;</code>
         */
        public com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqCheckResult.Builder addRuleResultsBuilder(
                int index) {
            return getRuleResultsFieldBuilder().addBuilder(
                    index, com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqCheckResult.getDefaultInstance());
        }
        /**
         * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.DqCheckResult ruleResults = 4;</code>
         */
        public java.util.List<com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqCheckResult.Builder>
        getRuleResultsBuilderList() {
            return getRuleResultsFieldBuilder().getBuilderList();
        }
        private com.google.protobuf.RepeatedFieldBuilderV3<
                com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqCheckResult, com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqCheckResult.Builder, com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqCheckResultOrBuilder>
        getRuleResultsFieldBuilder() {
            if (ruleResultsBuilder_ == null) {
                // Hands the current list and its ownership bit 0x4 to a new nested builder, then
                // sets the plain list to null.
                ruleResultsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
                        com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqCheckResult, com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqCheckResult.Builder, com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqCheckResultOrBuilder>(
                        ruleResults_,
                        ((bitField0_ & 0x00000004) != 0),
                        getParentForChildren(),
                        isClean());
                ruleResults_ = null;
            }
            return ruleResultsBuilder_;
        }

        /**
         * Starts as the shared empty list with bit 0x8 unset, following the same copy-on-write
         * scheme as the other two lists.
         */
        private java.util.List<com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.AggResult> aggregations_ =
                java.util.Collections.emptyList();
        private void ensureAggregationsIsMutable() {
            // Copies a list that may be shared into a new ArrayList and sets 0x8 before the first
            // write.
            if (!((bitField0_ & 0x00000008) != 0)) {
                aggregations_ = new java.util.ArrayList<com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.AggResult>(aggregations_);
                bitField0_ |= 0x00000008;
            }
        }

        private com.google.protobuf.RepeatedFieldBuilderV3<
                com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.AggResult, com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.AggResult.Builder, com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.AggResultOrBuilder> aggregationsBuilder_;

        /**
         * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.AggResult aggregations = 5;</code>
         */
        public java.util.List<com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.AggResult> getAggregationsList() {
            if (aggregationsBuilder_ == null) {
                // Returns an unmodifiable view in list mode and the nested builder's message list
                // otherwise.
                return java.util.Collections.unmodifiableList(aggregations_);
            } else {
                return aggregationsBuilder_.getMessageList();
            }
        }
        /**
         * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.AggResult aggregations = 5;</code>
         */
        public int getAggregationsCount() {
            if (aggregationsBuilder_ == null) {
                return aggregations_.size();
            } else {
                return aggregationsBuilder_.getCount();
            }
        }
        /**
         * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.AggResult aggregations = 5;</code>
         */
        public com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.AggResult getAggregations(int index) {
            if (aggregationsBuilder_ == null) {
                return aggregations_.get(index);
            } else {
                return aggregationsBuilder_.getMessage(index);
            }
        }
        /**
         * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.AggResult aggregations = 5;</code>
         */
        public Builder setAggregations(
                int index, com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.AggResult value) {
            if (aggregationsBuilder_ == null) {
                // Null is rejected in list mode before the list is made writable.
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureAggregationsIsMutable();
                aggregations_.set(index, value);
                onChanged();
            } else {
                aggregationsBuilder_.setMessage(index, value);
            }
            return this;
        }
        /**
         * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.AggResult aggregations = 5;</code>
         */
        public Builder setAggregations(
                int index, com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.AggResult.Builder builderForValue) {
            if (aggregationsBuilder_ == null) {
                ensureAggregationsIsMutable();
                // Stores a snapshot built from builderForValue at this moment.
                aggregations_.set(index, builderForValue.build());
                onChanged();
            } else {
                aggregationsBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }
        /**
         * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.AggResult aggregations = 5;</code>
         */
        public Builder addAggregations(com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.AggResult value) {
            if (aggregationsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureAggregationsIsMutable();
                aggregations_.add(value);
                onChanged();
            } else {
                aggregationsBuilder_.addMessage(value);
            }
            return this;
        }
        /**
         * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.AggResult aggregations = 5;</code>
         */
        public Builder addAggregations(
                int index, com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.AggResult value) {
            if (aggregationsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureAggregationsIsMutable();
                // Inserts at index with later elements shifting up, after copying the list if it
                // is shared.
                aggregations_.add(index, value);
                onChanged();
            } else {
                aggregationsBuilder_.addMessage(index, value);
            }
            return this;
        }
        /**
         * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.AggResult aggregations = 5;</code>
         */
        public Builder addAggregations(
                com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.AggResult.Builder builderForValue) {
            if (aggregationsBuilder_ == null) {
                ensureAggregationsIsMutable();
                aggregations_.add(builderForValue.build());
                onChanged();
            } else {
                aggregationsBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }
        /**
         * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.AggResult aggregations = 5;</code>
         */
        public Builder addAggregations(
                int index, com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.AggResult.Builder builderForValue) {
            if (aggregationsBuilder_ == null) {
                ensureAggregationsIsMutable();
                aggregations_.add(index, builderForValue.build());
                onChanged();
            } else {
                aggregationsBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }
        /**
         * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.AggResult aggregations = 5;</code>
         */
        public Builder addAllAggregations(
                java.lang.Iterable<? extends com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.AggResult> values) {
            if (aggregationsBuilder_ == null) {
                ensureAggregationsIsMutable();
                // Adds each supplied AggResult in iteration order to the writable list.
                com.google.protobuf.AbstractMessageLite.Builder.addAll(
                        values, aggregations_);
                onChanged();
            } else {
                aggregationsBuilder_.addAllMessages(values);
            }
            return this;
        }
        /**
         * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.AggResult aggregations = 5;</code>
         */
        public Builder clearAggregations() {
            if (aggregationsBuilder_ == null) {
                // Replaces the list with the shared empty list and clears bit 0x8 instead of
                // emptying a list that may be shared.
                aggregations_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000008);
                onChanged();
            } else {
                aggregationsBuilder_.clear();
            }
            return this;
        }
        /**
         * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.AggResult aggregations = 5;</code>
         */
        public Builder removeAggregations(int index) {
            if (aggregationsBuilder_ == null) {
                ensureAggregationsIsMutable();
                aggregations_.remove(index);
                onChanged();
            } else {
                aggregationsBuilder_.remove(index);
            }
            return this;
        }
        /**
         * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.AggResult aggregations = 5;</code>
         */
        public com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.AggResult.Builder getAggregationsBuilder(
                int index) {
            // Asking for an element builder switches aggregations permanently to field-builder
            // mode.
            return getAggregationsFieldBuilder().getBuilder(index);
        }
        /**
         * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.AggResult aggregations = 5;</code>
         */
        public com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.AggResultOrBuilder getAggregationsOrBuilder(
                int index) {
            if (aggregationsBuilder_ == null) {
                return aggregations_.get(index);  } else {
                return aggregationsBuilder_.getMessageOrBuilder(index);
            }
        }
        /**
         * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.AggResult aggregations = 5;</code>
         */
        public java.util.List<? extends com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.AggResultOrBuilder>
        getAggregationsOrBuilderList() {
            if (aggregationsBuilder_ != null) {
                return aggregationsBuilder_.getMessageOrBuilderList();
            } else {
                return java.util.Collections.unmodifiableList(aggregations_);
            }
        }
        /**
         * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.AggResult aggregations = 5;</code>
         */
        public com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.AggResult.Builder addAggregationsBuilder() {
            // Appends a default AggResult and returns its builder for editing in place.
            return getAggregationsFieldBuilder().addBuilder(
                    com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.AggResult.getDefaultInstance());
        }
        /**
         * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.AggResult aggregations = 5;</code>
         */
        public com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.AggResult.Builder addAggregationsBuilder(
                int index) {
            return getAggregationsFieldBuilder().addBuilder(
                    index, com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.AggResult.getDefaultInstance());
        }
        /**
         * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.AggResult aggregations = 5;</code>
         */
        public java.util.List<com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.AggResult.Builder>
        getAggregationsBuilderList() {
            return getAggregationsFieldBuilder().getBuilderList();
        }
        private com.google.protobuf.RepeatedFieldBuilderV3<
                com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.AggResult, com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.AggResult.Builder, com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.AggResultOrBuilder>
        getAggregationsFieldBuilder() {
            if (aggregationsBuilder_ == null) {
                // Hands the current list and its ownership bit 0x8 to a new nested builder, then
                // sets the plain list to null so only the builder holds the elements.
                aggregationsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
                        com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.AggResult, com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.AggResult.Builder, com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.AggResultOrBuilder>(
                        aggregations_,
                        ((bitField0_ & 0x00000008) != 0),
                        getParentForChildren(),
                        isClean());
                aggregations_ = null;
            }
            return aggregationsBuilder_;
        }
        @java.lang.Override
        public final Builder setUnknownFields(
                final com.google.protobuf.UnknownFieldSet unknownFields) {
            // Declared final so subclasses cannot change how unknown fields are replaced; the
            // superclass does the work.
            return super.setUnknownFields(unknownFields);
        }

        @java.lang.Override
        public final Builder mergeUnknownFields(
                final com.google.protobuf.UnknownFieldSet unknownFields) {
            // Declared final like setUnknownFields; the superclass merges the given unknown fields
            // into the builder's existing ones.
            return super.mergeUnknownFields(unknownFields);
        }


        // @@protoc_insertion_point(builder_scope:garnolor.dppapi.dpm.executor.dqeval.result.DqResults)
    }

    // @@protoc_insertion_point(class_scope:garnolor.dppapi.dpm.executor.dqeval.result.DqResults)
    private static final com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqResults DEFAULT_INSTANCE;
    static {
        // Built with the no-arg constructor, so every list is empty, the map is null and dimCombId
        // is 0. newBuilder and the typed mergeFrom compare against this instance by reference.
        DEFAULT_INSTANCE = new com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqResults();
    }

    public static com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqResults getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The shared parser reads a message through the stream constructor. The parseFrom overloads,
     * Builder.mergeFrom and the map-entry parsing all rely on it.
     */
    private static final com.google.protobuf.Parser<DqResults>
            PARSER = new com.google.protobuf.AbstractParser<DqResults>() {
        @java.lang.Override
        public DqResults parsePartialFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // parsePartialFrom checks no fields for completeness; it only decodes whatever tags
            // are present in the input.
            return new DqResults(input, extensionRegistry);
        }
    };

    public static com.google.protobuf.Parser<DqResults> parser() {
        // Exposes the shared parser, for example so an enclosing message can parse DqResults as a
        // nested field.
        return PARSER;
    }

    @java.lang.Override
    public com.google.protobuf.Parser<DqResults> getParserForType() {
        return PARSER;
    }

    @java.lang.Override
    public com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result.DqResults getDefaultInstanceForType() {
        // Returns the same shared default instance as getDefaultInstance.
        return DEFAULT_INSTANCE;
    }

}

/*
 * Represents one profiling result as a protocol buffers message and converts it to and from the
 * wire format. The message holds a map from string keys to ProfilingColumnResults, two string link
 * fields and an optional ProfiledItemInfo submessage. Parsing goes through the static PARSER,
 * which runs the private stream constructor to read tags until the input ends. Serialization
 * writes fields 1 to 4 in order and then any unknown fields, and getSerializedSize caches the byte
 * count. The message exposes only getters, so changes go through the nested Builder, whose
 * buildPartial hands its map to the message and freezes it.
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
import com.google.protobuf.MapField;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.Map;

/**
 * <pre>
 * Results of profiling execution
 * </pre>
 *
 * Protobuf type {@code garnolor.dppapi.dpm.executor.profiling.result.ProfilingResult}
 */
public  final class ProfilingResult extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:garnolor.dppapi.dpm.executor.profiling.result.ProfilingResult)
        ProfilingResultOrBuilder {
private static final long serialVersionUID = 0L;
  // Use ProfilingResult.newBuilder() to construct.
  private ProfilingResult(GeneratedMessageV3.Builder<?> builder) {
    // Passes the builder to the superclass, which takes over the builder's unknown fields;
    // buildPartial then assigns the declared fields one by one.
    super(builder);
  }
  /**
   * Both string fields start as "" so the getters never see null when a field is absent from the
   * input. DEFAULT_INSTANCE and every parse start from this constructor.
   */
  private ProfilingResult() {
    linkToOldProfileOutput_ = "";
    linkToSimpleProfileOutput_ = "";
  }

  @Override
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new ProfilingResult();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  private ProfilingResult(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Runs the no-arg constructor first so that any field missing from the input keeps its empty
    // default.
    this();
    // A null registry is rejected before any byte is read, so no partial message exists in that
    // case.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Bit 0x1 records whether the results map was already allocated during this parse, so the map
    // is created once on the first entry and not replaced by later ones.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of input, and case 0 turns that into the loop exit.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tags with no matching case go into unknownFields so they survive a round trip.
          // parseUnknownField returns false on an end-group tag, which also stops the loop.
          default: {
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 10 is field 1 with wire type 2: (1 << 3) | 2 = 10. Each map entry arrives as its
          // own length-delimited key/value message. A repeated key overwrites the earlier value
          // through put, so the last entry wins.
          case 10: {
            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
              results_ = MapField.newMapField(
                  ResultsDefaultEntryHolder.defaultEntry);
              mutable_bitField0_ |= 0x00000001;
            }
            com.google.protobuf.MapEntry<String, ProfilingColumnResults>
            results__ = input.readMessage(
                ResultsDefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
            results_.getMutableMap().put(
                results__.getKey(), results__.getValue());
            break;
          }
          case 18: {
            // Tag 18 is field 2: (2 << 3) | 2. readStringRequireUtf8 throws
            // InvalidProtocolBufferException on bytes that are not valid UTF-8, so this field
            // always holds a String after parsing.
            String s = input.readStringRequireUtf8();

            linkToOldProfileOutput_ = s;
            break;
          }
          case 26: {
            // Tag 26 is field 3: (3 << 3) | 2. If the field appears twice, the second value
            // replaces the first.
            String s = input.readStringRequireUtf8();

            linkToSimpleProfileOutput_ = s;
            break;
          }
          // Tag 34 is field 4: (4 << 3) | 2. Unlike the string fields, a second occurrence is
          // merged into the first rather than replacing it. The earlier value is turned into a
          // builder, and the new one is merged on top of it.
          case 34: {
            ProfiledItemInfo.Builder subBuilder = null;
            if (profiledItemInfo_ != null) {
              subBuilder = profiledItemInfo_.toBuilder();
            }
            profiledItemInfo_ = input.readMessage(ProfiledItemInfo.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(profiledItemInfo_);
              profiledItemInfo_ = subBuilder.buildPartial();
            }

            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the fields read so far to the exception, so callers such as Builder.mergeFrom can
      // recover the partial message.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Any other IOException is wrapped so that callers of the parser only have to handle
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so the unfinished message attached to an exception
      // still has its unknown fields.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  /**
   * This descriptor drives reflective field access and is also mixed into hashCode.
   */
  public static final Descriptors.Descriptor
      getDescriptor() {
    return ProfilingResultOuterClass.internal_static_garnolor_dppapi_dpm_executor_profiling_result_ProfilingResult_descriptor;
  }

  @SuppressWarnings({"rawtypes"})
  @Override
  protected MapField internalGetMapField(
      int number) {
    // Reflective map access asks for a field by number. Only field 1 is a map, so any other number
    // throws.
    switch (number) {
      case 1:
        return internalGetResults();
      default:
        throw new RuntimeException(
            "Invalid map field number: " + number);
    }
  }
  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // The accessor table is shared and filled in lazily on its first use for this class and its
    // Builder.
    return ProfilingResultOuterClass.internal_static_garnolor_dppapi_dpm_executor_profiling_result_ProfilingResult_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            ProfilingResult.class, Builder.class);
  }

  public static final int RESULTS_FIELD_NUMBER = 1;
  /**
   * Because this holder is a separate nested class, the default entry is created only when the map
   * is first used. It declares the key as a STRING defaulting to "" and the value as a MESSAGE
   * defaulting to the empty ProfilingColumnResults. Parsing, serialization and empty-map creation
   * all use it.
   */
  private static final class ResultsDefaultEntryHolder {
    static final com.google.protobuf.MapEntry<
        String, ProfilingColumnResults> defaultEntry =
            com.google.protobuf.MapEntry
            .<String, ProfilingColumnResults>newDefaultInstance(
                ProfilingResultOuterClass.internal_static_garnolor_dppapi_dpm_executor_profiling_result_ProfilingResult_ResultsEntry_descriptor, 
                com.google.protobuf.WireFormat.FieldType.STRING,
                "",
                com.google.protobuf.WireFormat.FieldType.MESSAGE,
                ProfilingColumnResults.getDefaultInstance());
  }
  /**
   * Stays null when no entry was parsed, as in DEFAULT_INSTANCE; readers go through
   * internalGetResults rather than this field.
   */
  @SuppressWarnings("serial")
  private com.google.protobuf.MapField<
      String, ProfilingColumnResults> results_;
  private com.google.protobuf.MapField<String, ProfilingColumnResults>
  internalGetResults() {
    // A null field is shown as an empty map field, so every reader gets a non-null map without
    // allocating one here.
    if (results_ == null) {
      return com.google.protobuf.MapField.emptyMapField(
          ResultsDefaultEntryHolder.defaultEntry);
    }
    return results_;
  }

  /**
   * The count comes from the current map, so it is 0 when results_ is null.
   */
  public int getResultsCount() {
    return internalGetResults().getMap().size();
  }
  /**
   * <pre>
   * result columns
   * </pre>
   *
   * <code>map&lt;string, .garnolor.dppapi.dpm.executor.profiling.result.ProfilingColumnResults&gt; results = 1;</code>
   */
  @Override
  public boolean containsResults(
      String key) {
    // A null key throws at once rather than returning false, matching the rule that map keys are
    // never null.
    if (key == null) { throw new NullPointerException(); }
    return internalGetResults().getMap().containsKey(key);
  }
  /**
   * Use {@link #getResultsMap()} instead.
   */
  @Override
  @Deprecated
  public java.util.Map<String, ProfilingColumnResults> getResults() {
    // Kept only as an alias: it returns the same map as getResultsMap.
    return getResultsMap();
  }
  /**
   * <pre>
   * result columns
   * </pre>
   *
   * <code>map&lt;string, .garnolor.dppapi.dpm.executor.profiling.result.ProfilingColumnResults&gt; results = 1;</code>
   */
  @Override

  public java.util.Map<String, ProfilingColumnResults> getResultsMap() {
    // Returns the map held by the map field, or the shared empty one when nothing was set.
    return internalGetResults().getMap();
  }
  /**
   * <pre>
   * result columns
   * </pre>
   *
   * <code>map&lt;string, .garnolor.dppapi.dpm.executor.profiling.result.ProfilingColumnResults&gt; results = 1;</code>
   */
  @Override

  public ProfilingColumnResults getResultsOrDefault(
      String key,
      ProfilingColumnResults defaultValue) {
    if (key == null) { throw new NullPointerException(); }
    java.util.Map<String, ProfilingColumnResults> map =
        internalGetResults().getMap();
    // An absent key returns the caller's defaultValue, which may itself be null.
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  /**
   * <pre>
   * result columns
   * </pre>
   *
   * <code>map&lt;string, .garnolor.dppapi.dpm.executor.profiling.result.ProfilingColumnResults&gt; results = 1;</code>
   */
  @Override

  public ProfilingColumnResults getResultsOrThrow(
      String key) {
    if (key == null) { throw new NullPointerException(); }
    java.util.Map<String, ProfilingColumnResults> map =
        internalGetResults().getMap();
    if (!map.containsKey(key)) {
      // An absent key throws IllegalArgumentException with no message. Callers that need a
      // fallback should use getResultsOrDefault instead.
      throw new IllegalArgumentException();
    }
    return map.get(key);
  }

  public static final int LINKTOOLDPROFILEOUTPUT_FIELD_NUMBER = 2;
  /**
   * Holds either a String or a ByteString. Each getter converts to the form it needs and writes
   * that form back as a cache. Because the field is volatile, the cached write is seen by other
   * threads.
   */
  private volatile Object linkToOldProfileOutput_;
  /**
   * <pre>
   * link to old version output
   * </pre>
   *
   * <code>string linkToOldProfileOutput = 2;</code>
   */
  @Override
  public String getLinkToOldProfileOutput() {
    // The fast path returns a String directly. A ByteString, which can arrive from
    // setLinkToOldProfileOutputBytes in the builder, is decoded as UTF-8 and cached.
    Object ref = linkToOldProfileOutput_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      linkToOldProfileOutput_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * link to old version output
   * </pre>
   *
   * <code>string linkToOldProfileOutput = 2;</code>
   */
  @Override
  public ByteString
      getLinkToOldProfileOutputBytes() {
    // Swaps the cached form to ByteString. Example: calling getLinkToOldProfileOutput, then this
    // method, then getLinkToOldProfileOutput again converts the value twice, because each call
    // replaces the cached form.
    Object ref = linkToOldProfileOutput_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      linkToOldProfileOutput_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int LINKTOSIMPLEPROFILEOUTPUT_FIELD_NUMBER = 3;
  /**
   * Stored the same way as linkToOldProfileOutput_: either a String or a ByteString, cached in
   * whichever form was last requested.
   */
  private volatile Object linkToSimpleProfileOutput_;
  /**
   * <pre>
   * link to simple profile output
   * </pre>
   *
   * <code>string linkToSimpleProfileOutput = 3;</code>
   */
  @Override
  public String getLinkToSimpleProfileOutput() {
    // Returns a String, decoding and caching a ByteString on first use, exactly as the field 2
    // getter does.
    Object ref = linkToSimpleProfileOutput_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      linkToSimpleProfileOutput_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * link to simple profile output
   * </pre>
   *
   * <code>string linkToSimpleProfileOutput = 3;</code>
   */
  @Override
  public ByteString
      getLinkToSimpleProfileOutputBytes() {
    // Encodes to UTF-8 and caches the bytes; writeTo and getSerializedSize call this to test for
    // emptiness.
    Object ref = linkToSimpleProfileOutput_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      linkToSimpleProfileOutput_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int PROFILEDITEMINFO_FIELD_NUMBER = 4;
  /**
   * Null means the submessage is absent. This is what lets hasProfiledItemInfo tell "not set"
   * apart from "set to an empty ProfiledItemInfo".
   */
  private ProfiledItemInfo profiledItemInfo_;
  /**
   * <pre>
   * profiled item identifying
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.executor.profiling.result.ProfiledItemInfo profiledItemInfo = 4;</code>
   */
  @Override
  public boolean hasProfiledItemInfo() {
    return profiledItemInfo_ != null;
  }
  /**
   * <pre>
   * profiled item identifying
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.executor.profiling.result.ProfiledItemInfo profiledItemInfo = 4;</code>
   */
  @Override
  public ProfiledItemInfo getProfiledItemInfo() {
    // Never returns null. An absent field yields the shared default instance, so check
    // hasProfiledItemInfo to learn whether it was set.
    return profiledItemInfo_ == null ? ProfiledItemInfo.getDefaultInstance() : profiledItemInfo_;
  }
  /**
   * <pre>
   * profiled item identifying
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.executor.profiling.result.ProfiledItemInfo profiledItemInfo = 4;</code>
   */
  @Override
  public ProfiledItemInfoOrBuilder getProfiledItemInfoOrBuilder() {
    // On a built message the value is already final, so the message itself serves as the OrBuilder
    // view.
    return getProfiledItemInfo();
  }

  /**
   * -1 means not yet checked, 1 means initialized and 0 means not. This message has no required
   * fields, so the first call stores 1 and every later call returns true.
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
                      throws java.io.IOException {
    // Writes each map entry as a separate field-1 message built from the default entry's key and
    // value types. An empty map writes nothing.
    GeneratedMessageV3
      .serializeStringMapTo(
        output,
        internalGetResults(),
        ResultsDefaultEntryHolder.defaultEntry,
        1);
    // An empty string is not written at all. The Bytes getter used for this test also leaves the
    // field cached as a ByteString, so writeString then emits those bytes without encoding again.
    if (!getLinkToOldProfileOutputBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, linkToOldProfileOutput_);
    }
    if (!getLinkToSimpleProfileOutputBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 3, linkToSimpleProfileOutput_);
    }
    // Presence, not content, decides whether field 4 is written. A set but empty ProfiledItemInfo
    // is still written, as a zero-length message.
    if (profiledItemInfo_ != null) {
      output.writeMessage(4, getProfiledItemInfo());
    }
    // Unknown fields are written last, so data from fields this class does not know passes through
    // a parse and write unchanged.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize is -1 until the first call. After that the stored count is returned without
    // walking the fields again.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    for (Map.Entry<String, ProfilingColumnResults> entry
         : internalGetResults().getMap().entrySet()) {
      // Each map entry is wrapped in a MapEntry only to measure it. The first size computation
      // therefore allocates one entry object per key.
      com.google.protobuf.MapEntry<String, ProfilingColumnResults>
      results__ = ResultsDefaultEntryHolder.defaultEntry.newBuilderForType()
          .setKey(entry.getKey())
          .setValue(entry.getValue())
          .build();
      // computeMessageSize counts the tag and the length prefix as well as the entry body.
      size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, results__);
    }
    if (!getLinkToOldProfileOutputBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, linkToOldProfileOutput_);
    }
    if (!getLinkToSimpleProfileOutputBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(3, linkToSimpleProfileOutput_);
    }
    if (profiledItemInfo_ != null) {
      size += CodedOutputStream
        .computeMessageSize(4, getProfiledItemInfo());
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
    if (!(obj instanceof ProfilingResult)) {
      // Any other kind of object is passed to the superclass comparison instead of returning false
      // outright.
      return super.equals(obj);
    }
    ProfilingResult other = (ProfilingResult) obj;

    // The maps are compared by contents, so two maps with the same keys and values match whatever
    // their insertion order.
    if (!internalGetResults().equals(
        other.internalGetResults())) return false;
    if (!getLinkToOldProfileOutput()
        .equals(other.getLinkToOldProfileOutput())) return false;
    if (!getLinkToSimpleProfileOutput()
        .equals(other.getLinkToSimpleProfileOutput())) return false;
    // Presence is compared first, so an absent submessage never equals one that is set to the
    // default instance.
    if (hasProfiledItemInfo() != other.hasProfiledItemInfo()) return false;
    if (hasProfiledItemInfo()) {
      if (!getProfiledItemInfo()
          .equals(other.getProfiledItemInfo())) return false;
    }
    // Unknown fields count too: two messages with the same known fields but different unrecognized
    // data are not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 stands for "not computed". A hash that really works out to 0 is therefore recomputed on
    // every call, though the result stays the same.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Starts from 41 and the descriptor hash. Each field then mixes in its number times 37 and its
    // value times 53. The map and the submessage are skipped when empty or absent, while both
    // strings are always mixed in, even when empty, so the result matches equals.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (!internalGetResults().getMap().isEmpty()) {
      hash = (37 * hash) + RESULTS_FIELD_NUMBER;
      hash = (53 * hash) + internalGetResults().hashCode();
    }
    hash = (37 * hash) + LINKTOOLDPROFILEOUTPUT_FIELD_NUMBER;
    hash = (53 * hash) + getLinkToOldProfileOutput().hashCode();
    hash = (37 * hash) + LINKTOSIMPLEPROFILEOUTPUT_FIELD_NUMBER;
    hash = (53 * hash) + getLinkToSimpleProfileOutput().hashCode();
    if (hasProfiledItemInfo()) {
      hash = (37 * hash) + PROFILEDITEMINFO_FIELD_NUMBER;
      hash = (53 * hash) + getProfiledItemInfo().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * All byte-based parseFrom overloads delegate to PARSER and report malformed input as
   * InvalidProtocolBufferException.
   */
  public static ProfilingResult parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ProfilingResult parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ProfilingResult parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ProfilingResult parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ProfilingResult parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ProfilingResult parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Stream-based overloads may also throw plain IOException from the stream itself, which is why
   * they declare IOException.
   */
  public static ProfilingResult parseFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ProfilingResult parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then only that many bytes, so several messages can be read
   * one after another from the same stream.
   */
  public static ProfilingResult parseDelimitedFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static ProfilingResult parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static ProfilingResult parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ProfilingResult parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // DEFAULT_INSTANCE.toBuilder takes the shortcut in toBuilder and returns a fresh empty Builder
    // without any merge.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(ProfilingResult prototype) {
    // Starts from an empty builder and merges the prototype in, so the prototype's unknown fields
    // are copied as well.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // Skips merging when the source is the default instance, since there is nothing in it to copy.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // The parent receives change notifications when this builder is nested inside another
    // message's builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * <pre>
   * Results of profiling execution
   * </pre>
   *
   * Protobuf type {@code garnolor.dppapi.dpm.executor.profiling.result.ProfilingResult}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:garnolor.dppapi.dpm.executor.profiling.result.ProfilingResult)
      ProfilingResultOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return ProfilingResultOuterClass.internal_static_garnolor_dppapi_dpm_executor_profiling_result_ProfilingResult_descriptor;
    }

    @SuppressWarnings({"rawtypes"})
    protected MapField internalGetMapField(
        int number) {
      // The read-only view may be the shared empty map field, so callers must not modify what it
      // returns.
      switch (number) {
        case 1:
          return internalGetResults();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    @SuppressWarnings({"rawtypes"})
    protected MapField internalGetMutableMapField(
        int number) {
      // The mutable view creates or copies the map first, so changes never reach a map already
      // handed to a built message.
      switch (number) {
        case 1:
          return internalGetMutableResults();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return ProfilingResultOuterClass.internal_static_garnolor_dppapi_dpm_executor_profiling_result_ProfilingResult_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ProfilingResult.class, Builder.class);
    }

    // Construct using com.garnolor.one.dppapi.proto.dpm.executor.profiling.result.ProfilingResult.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (ProfilingResult.alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      super.clear();
      // Clearing goes through the mutable accessor, which copies a frozen map before clearing it.
      // A message built earlier therefore keeps its entries.
      internalGetMutableResults().clear();
      linkToOldProfileOutput_ = "";

      linkToSimpleProfileOutput_ = "";

      // Both branches set profiledItemInfo_ to null. The second also drops the nested field
      // builder, so hasProfiledItemInfo becomes false.
      if (profiledItemInfoBuilder_ == null) {
        profiledItemInfo_ = null;
      } else {
        profiledItemInfo_ = null;
        profiledItemInfoBuilder_ = null;
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return ProfilingResultOuterClass.internal_static_garnolor_dppapi_dpm_executor_profiling_result_ProfilingResult_descriptor;
    }

    @Override
    public ProfilingResult getDefaultInstanceForType() {
      return ProfilingResult.getDefaultInstance();
    }

    @Override
    public ProfilingResult build() {
      // isInitialized always returns true for this message, so build behaves the same as
      // buildPartial and never throws here.
      ProfilingResult result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public ProfilingResult buildPartial() {
      ProfilingResult result = new ProfilingResult(this);
      int from_bitField0_ = bitField0_;
      // Hands the builder's own map field to the message and freezes it. The builder keeps the
      // same reference, so its next change finds the map immutable in internalGetMutableResults
      // and copies it first, leaving the built message untouched.
      result.results_ = internalGetResults();
      result.results_.makeImmutable();
      // The string is shared in whichever form it is held, String or ByteString. Both forms are
      // immutable, so sharing it is harmless.
      result.linkToOldProfileOutput_ = linkToOldProfileOutput_;
      result.linkToSimpleProfileOutput_ = linkToSimpleProfileOutput_;
      if (profiledItemInfoBuilder_ == null) {
        result.profiledItemInfo_ = profiledItemInfo_;
      } else {
        // When a nested builder exists it is built now, so edits made through
        // getProfiledItemInfoBuilder end up in the result.
        result.profiledItemInfo_ = profiledItemInfoBuilder_.build();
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
      // A message of the same type takes the typed merge below. Any other message is merged
      // reflectively field by field by the superclass.
      if (other instanceof ProfilingResult) {
        return mergeFrom((ProfilingResult)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(ProfilingResult other) {
      // Merging the shared default instance is checked by identity and changes nothing, not even
      // the change notification.
      if (other == ProfilingResult.getDefaultInstance()) return this;
      // Map entries from other are added, and keys already present here are overwritten by other's
      // values.
      internalGetMutableResults().mergeFrom(
          other.internalGetResults());
      // An empty string in other does not overwrite this builder's value. Example: this holds "a"
      // and other holds "", so the result stays "a"; if other holds "b", the result becomes "b".
      if (!other.getLinkToOldProfileOutput().isEmpty()) {
        linkToOldProfileOutput_ = other.linkToOldProfileOutput_;
        onChanged();
      }
      if (!other.getLinkToSimpleProfileOutput().isEmpty()) {
        linkToSimpleProfileOutput_ = other.linkToSimpleProfileOutput_;
        onChanged();
      }
      // A set submessage is merged field by field into the current one rather than replacing it.
      if (other.hasProfiledItemInfo()) {
        mergeProfiledItemInfo(other.getProfiledItemInfo());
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
      ProfilingResult parsedMessage = null;
      try {
        // If parsing fails, the finally block still merges whatever was read before the error, and
        // then the exception is rethrown. unwrapIOException rethrows the underlying IOException
        // when that was the cause.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (ProfilingResult) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    private int bitField0_;

    private MapField<
        String, ProfilingColumnResults> results_;
    private MapField<String, ProfilingColumnResults>
    internalGetResults() {
      // Reading never allocates: a builder that has no map yet sees the shared empty map field.
      if (results_ == null) {
        return MapField.emptyMapField(
            ResultsDefaultEntryHolder.defaultEntry);
      }
      return results_;
    }
    private MapField<String, ProfilingColumnResults>
    internalGetMutableResults() {
      // Reports a change before returning the map, since callers use this path only to modify it.
      onChanged();
      if (results_ == null) {
        results_ = MapField.newMapField(
            ResultsDefaultEntryHolder.defaultEntry);
      }
      // Copy-on-write: the map becomes immutable once buildPartial has handed it to a message, and
      // it is copied here before the first later change.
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
     * result columns
     * </pre>
     *
     * <code>map&lt;string, .garnolor.dppapi.dpm.executor.profiling.result.ProfilingColumnResults&gt; results = 1;</code>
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
    public java.util.Map<String, ProfilingColumnResults> getResults() {
      return getResultsMap();
    }
    /**
     * <pre>
     * result columns
     * </pre>
     *
     * <code>map&lt;string, .garnolor.dppapi.dpm.executor.profiling.result.ProfilingColumnResults&gt; results = 1;</code>
     */
    @Override

    public java.util.Map<String, ProfilingColumnResults> getResultsMap() {
      return internalGetResults().getMap();
    }
    /**
     * <pre>
     * result columns
     * </pre>
     *
     * <code>map&lt;string, .garnolor.dppapi.dpm.executor.profiling.result.ProfilingColumnResults&gt; results = 1;</code>
     */
    @Override

    public ProfilingColumnResults getResultsOrDefault(
        String key,
        ProfilingColumnResults defaultValue) {
      if (key == null) { throw new NullPointerException(); }
      java.util.Map<String, ProfilingColumnResults> map =
          internalGetResults().getMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <pre>
     * result columns
     * </pre>
     *
     * <code>map&lt;string, .garnolor.dppapi.dpm.executor.profiling.result.ProfilingColumnResults&gt; results = 1;</code>
     */
    @Override

    public ProfilingColumnResults getResultsOrThrow(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      java.util.Map<String, ProfilingColumnResults> map =
          internalGetResults().getMap();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }
    public Builder clearResults() {
      // Goes through the mutable accessor, so a map shared with a built message is copied before
      // it is cleared.
      internalGetMutableResults().getMutableMap()
          .clear();
      return this;
    }
    /**
     * <pre>
     * result columns
     * </pre>
     *
     * <code>map&lt;string, .garnolor.dppapi.dpm.executor.profiling.result.ProfilingColumnResults&gt; results = 1;</code>
     */
    public Builder removeResults(
        String key) {
      // A null key throws; removing a key that is not present changes no entry.
      if (key == null) { throw new NullPointerException(); }
      internalGetMutableResults().getMutableMap()
          .remove(key);
      return this;
    }
    /**
     * Use alternate mutation accessors instead.
     */
    @Deprecated
    public java.util.Map<String, ProfilingColumnResults>
    getMutableResults() {
      // Returns the builder's live map. Writes through it go straight into the builder state
      // without the null checks that putResults performs.
      return internalGetMutableResults().getMutableMap();
    }
    /**
     * <pre>
     * result columns
     * </pre>
     *
     * <code>map&lt;string, .garnolor.dppapi.dpm.executor.profiling.result.ProfilingColumnResults&gt; results = 1;</code>
     */
    public Builder putResults(
        String key,
        ProfilingColumnResults value) {
      // Both key and value are checked before the map is touched, so a null value never leaves the
      // builder half changed.
      if (key == null) { throw new NullPointerException(); }
      if (value == null) { throw new NullPointerException(); }
      internalGetMutableResults().getMutableMap()
          .put(key, value);
      return this;
    }
    /**
     * <pre>
     * result columns
     * </pre>
     *
     * <code>map&lt;string, .garnolor.dppapi.dpm.executor.profiling.result.ProfilingColumnResults&gt; results = 1;</code>
     */
    public Builder putAllResults(
        java.util.Map<String, ProfilingColumnResults> values) {
      // Every entry of values is added, and keys already present are replaced.
      internalGetMutableResults().getMutableMap()
          .putAll(values);
      return this;
    }

    /**
     * Starts as "" so that a builder which never sets this field reproduces the default.
     */
    private Object linkToOldProfileOutput_ = "";
    /**
     * <pre>
     * link to old version output
     * </pre>
     *
     * <code>string linkToOldProfileOutput = 2;</code>
     */
    public String getLinkToOldProfileOutput() {
      Object ref = linkToOldProfileOutput_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        linkToOldProfileOutput_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * link to old version output
     * </pre>
     *
     * <code>string linkToOldProfileOutput = 2;</code>
     */
    public ByteString
        getLinkToOldProfileOutputBytes() {
      Object ref = linkToOldProfileOutput_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        linkToOldProfileOutput_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     * link to old version output
     * </pre>
     *
     * <code>string linkToOldProfileOutput = 2;</code>
     */
    public Builder setLinkToOldProfileOutput(
        String value) {
      // A null value throws. The value is stored as a String, so the next Bytes getter call
      // encodes it once.
      if (value == null) { throw new NullPointerException(); }

      linkToOldProfileOutput_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * link to old version output
     * </pre>
     *
     * <code>string linkToOldProfileOutput = 2;</code>
     */
    public Builder clearLinkToOldProfileOutput() {

      // Resets to the default instance's value, which is the empty string set by the no-arg
      // constructor.
      linkToOldProfileOutput_ = getDefaultInstance().getLinkToOldProfileOutput();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * link to old version output
     * </pre>
     *
     * <code>string linkToOldProfileOutput = 2;</code>
     */
    public Builder setLinkToOldProfileOutputBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // Invalid UTF-8 throws IllegalArgumentException here, so the later decoding in
      // getLinkToOldProfileOutput does not lose data.
      checkByteStringIsUtf8(value);

      linkToOldProfileOutput_ = value;
      onChanged();
      return this;
    }

    /**
     * Same two-form storage as field 2, starting from "".
     */
    private Object linkToSimpleProfileOutput_ = "";
    /**
     * <pre>
     * link to simple profile output
     * </pre>
     *
     * <code>string linkToSimpleProfileOutput = 3;</code>
     */
    public String getLinkToSimpleProfileOutput() {
      Object ref = linkToSimpleProfileOutput_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        linkToSimpleProfileOutput_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * link to simple profile output
     * </pre>
     *
     * <code>string linkToSimpleProfileOutput = 3;</code>
     */
    public ByteString
        getLinkToSimpleProfileOutputBytes() {
      Object ref = linkToSimpleProfileOutput_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        linkToSimpleProfileOutput_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     * link to simple profile output
     * </pre>
     *
     * <code>string linkToSimpleProfileOutput = 3;</code>
     */
    public Builder setLinkToSimpleProfileOutput(
        String value) {
      // A null value throws; otherwise the String is stored and a change is reported.
      if (value == null) { throw new NullPointerException(); }

      linkToSimpleProfileOutput_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * link to simple profile output
     * </pre>
     *
     * <code>string linkToSimpleProfileOutput = 3;</code>
     */
    public Builder clearLinkToSimpleProfileOutput() {

      // Resets the field to "", the default instance's value.
      linkToSimpleProfileOutput_ = getDefaultInstance().getLinkToSimpleProfileOutput();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * link to simple profile output
     * </pre>
     *
     * <code>string linkToSimpleProfileOutput = 3;</code>
     */
    public Builder setLinkToSimpleProfileOutputBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // Rejects invalid UTF-8 before storing, just as the field 2 bytes setter does.
      checkByteStringIsUtf8(value);

      linkToSimpleProfileOutput_ = value;
      onChanged();
      return this;
    }

    /**
     * The submessage state lives in exactly one of these two fields. Once the field builder
     * exists, profiledItemInfo_ is null and the builder holds the value.
     */
    private ProfiledItemInfo profiledItemInfo_;
    private com.google.protobuf.SingleFieldBuilderV3<
        ProfiledItemInfo, ProfiledItemInfo.Builder, ProfiledItemInfoOrBuilder> profiledItemInfoBuilder_;
    /**
     * <pre>
     * profiled item identifying
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.ProfiledItemInfo profiledItemInfo = 4;</code>
     */
    public boolean hasProfiledItemInfo() {
      // Either form counts as set. Merely calling getProfiledItemInfoBuilder therefore marks the
      // field present, even if nothing is changed.
      return profiledItemInfoBuilder_ != null || profiledItemInfo_ != null;
    }
    /**
     * <pre>
     * profiled item identifying
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.ProfiledItemInfo profiledItemInfo = 4;</code>
     */
    public ProfiledItemInfo getProfiledItemInfo() {
      if (profiledItemInfoBuilder_ == null) {
        return profiledItemInfo_ == null ? ProfiledItemInfo.getDefaultInstance() : profiledItemInfo_;
      } else {
        // The field builder returns its current message, building it from its nested builder if
        // one is in use.
        return profiledItemInfoBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * profiled item identifying
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.ProfiledItemInfo profiledItemInfo = 4;</code>
     */
    public Builder setProfiledItemInfo(ProfiledItemInfo value) {
      // Without a field builder the value is stored directly, and a null value throws. With one,
      // the value is passed to the field builder.
      if (profiledItemInfoBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        profiledItemInfo_ = value;
        onChanged();
      } else {
        profiledItemInfoBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * profiled item identifying
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.ProfiledItemInfo profiledItemInfo = 4;</code>
     */
    public Builder setProfiledItemInfo(
        ProfiledItemInfo.Builder builderForValue) {
      if (profiledItemInfoBuilder_ == null) {
        // Builds the given builder now, so later changes to builderForValue are not reflected
        // here.
        profiledItemInfo_ = builderForValue.build();
        onChanged();
      } else {
        profiledItemInfoBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * profiled item identifying
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.ProfiledItemInfo profiledItemInfo = 4;</code>
     */
    public Builder mergeProfiledItemInfo(ProfiledItemInfo value) {
      if (profiledItemInfoBuilder_ == null) {
        if (profiledItemInfo_ != null) {
          // An existing value is merged with value through a temporary builder. buildPartial is
          // used, so no initialization check runs.
          profiledItemInfo_ =
            ProfiledItemInfo.newBuilder(profiledItemInfo_).mergeFrom(value).buildPartial();
        } else {
          // With nothing set yet, value is taken as it is, without copying.
          profiledItemInfo_ = value;
        }
        onChanged();
      } else {
        profiledItemInfoBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * profiled item identifying
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.ProfiledItemInfo profiledItemInfo = 4;</code>
     */
    public Builder clearProfiledItemInfo() {
      if (profiledItemInfoBuilder_ == null) {
        profiledItemInfo_ = null;
        onChanged();
      } else {
        // Also drops the field builder, so a later getProfiledItemInfoBuilder starts again from
        // the default instance.
        profiledItemInfo_ = null;
        profiledItemInfoBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * profiled item identifying
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.ProfiledItemInfo profiledItemInfo = 4;</code>
     */
    public ProfiledItemInfo.Builder getProfiledItemInfoBuilder() {
      
      // Reports a change up front because the caller gets a builder it can edit directly.
      onChanged();
      return getProfiledItemInfoFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * profiled item identifying
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.ProfiledItemInfo profiledItemInfo = 4;</code>
     */
    public ProfiledItemInfoOrBuilder getProfiledItemInfoOrBuilder() {
      if (profiledItemInfoBuilder_ != null) {
        return profiledItemInfoBuilder_.getMessageOrBuilder();
      } else {
        return profiledItemInfo_ == null ?
            ProfiledItemInfo.getDefaultInstance() : profiledItemInfo_;
      }
    }
    /**
     * <pre>
     * profiled item identifying
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.result.ProfiledItemInfo profiledItemInfo = 4;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        ProfiledItemInfo, ProfiledItemInfo.Builder, ProfiledItemInfoOrBuilder> 
        getProfiledItemInfoFieldBuilder() {
      if (profiledItemInfoBuilder_ == null) {
        // Seeds the field builder with the current value, or the default instance, and with this
        // builder's parent for notifications. It then sets profiledItemInfo_ to null so the field
        // builder becomes the only holder of the state.
        profiledItemInfoBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            ProfiledItemInfo, ProfiledItemInfo.Builder, ProfiledItemInfoOrBuilder>(
                getProfiledItemInfo(),
                getParentForChildren(),
                isClean());
        profiledItemInfo_ = null;
      }
      return profiledItemInfoBuilder_;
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


    // @@protoc_insertion_point(builder_scope:garnolor.dppapi.dpm.executor.profiling.result.ProfilingResult)
  }

  // @@protoc_insertion_point(class_scope:garnolor.dppapi.dpm.executor.profiling.result.ProfilingResult)
  private static final ProfilingResult DEFAULT_INSTANCE;
  static {
    // Built with the no-arg constructor, so it has an empty map, empty strings and no submessage.
    // newBuilder, toBuilder and mergeFrom compare against it by identity.
    DEFAULT_INSTANCE = new ProfilingResult();
  }

  public static ProfilingResult getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<ProfilingResult>
      PARSER = new AbstractParser<ProfilingResult>() {
    @Override
    public ProfilingResult parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Runs the stream constructor. Because isInitialized always returns true, the parser's
      // initialization check never rejects a result.
      return new ProfilingResult(input, extensionRegistry);
    }
  };

  public static Parser<ProfilingResult> parser() {
    // Returns the single shared parser that every static parseFrom overload uses.
    return PARSER;
  }

  @Override
  public Parser<ProfilingResult> getParserForType() {
    return PARSER;
  }

  @Override
  public ProfilingResult getDefaultInstanceForType() {
    // Returns the same shared empty message that getDefaultInstance returns.
    return DEFAULT_INSTANCE;
  }

}

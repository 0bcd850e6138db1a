/*
 * Holds a job result as one of two alternatives, a UTF-8 link string under field 2 or a nested
 * JobResultLinks message under field 3, and moves it to and from the protobuf wire format. Both
 * the immutable message and its Builder keep the choice in the same pair of fields:
 * resultTypeCase_ records which alternative is set, and resultType_ holds its value. Bytes reach
 * the message through PARSER, which runs the private stream constructor's tag loop. Values set on
 * a Builder reach it through buildPartial, which copies the case and value across. The string
 * alternative may sit in memory as either String or ByteString and is converted and cached on
 * first access in the other form.
 */
package com.garnolor.one.dppapi.proto.dpe.executor;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code garnolor.dppapi.dpe.executor.JobResultResponse}
 */
public final class JobResultResponse extends GeneratedMessageV3 implements JobResultResponseOrBuilder {
private static final long serialVersionUID = 0L;
/**
 * Leaves resultTypeCase_ at 0 and resultType_ null; Builder.buildPartial fills them in right after
 * this call.
 */
private JobResultResponse(GeneratedMessageV3.Builder<?> builder) {
super(builder);
}
private JobResultResponse() {
}

@Override
@SuppressWarnings({"unused"})
protected Object newInstance(
UnusedPrivateParameter unused) {
return new JobResultResponse();
}

@Override
public final UnknownFieldSet getUnknownFields() {
return this.unknownFields;
}
/**
 * Reads tags until end of input (tag 0) or until parseUnknownField reports a group end, so fields
 * may arrive in any order and repeat.
 */
private JobResultResponse(
CodedInputStream input,
ExtensionRegistryLite extensionRegistry)
throws InvalidProtocolBufferException {
this();
// The registry is handed on to nested message parsing below, so it must not be null even when no
// extensions are in use.
if (extensionRegistry == null) {
throw new NullPointerException();
}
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
// 18 is field 2 shifted left three bits plus wire type 2 (length-delimited): (2 << 3) | 2 = 18. A
// later occurrence of either alternative replaces this one, so the last one on the wire wins.
case 18: {
// Rejects bytes that are not valid UTF-8 by throwing InvalidProtocolBufferException, so a parsed
// zipLink is always decodable.
String s = input.readStringRequireUtf8();
resultTypeCase_ = 2;
resultType_ = s;
break;
}
// 26 is (3 << 3) | 2, the length-delimited tag for field 3.
case 26: {
JobResultLinks.Builder subBuilder = null;
// If resultLinks already appeared earlier in the same input, the new occurrence is merged into it
// rather than replacing it. If zipLink came earlier, the case is 2, subBuilder stays null and the
// message simply replaces the string.
if (resultTypeCase_ == 3) {
subBuilder = ((JobResultLinks) resultType_).toBuilder();
}
resultType_ =
input.readMessage(JobResultLinks.parser(), extensionRegistry);
if (subBuilder != null) {
subBuilder.mergeFrom((JobResultLinks) resultType_);
resultType_ = subBuilder.buildPartial();
}
resultTypeCase_ = 3;
break;
}
// Fields with other tags are kept in unknownFields so that writeTo can emit them again unchanged.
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
// Attaches the partly filled message so a caller such as Builder.mergeFrom can still recover the
// fields read before the error.
throw e.setUnfinishedMessage(this);
} catch (IOException e) {
throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
} finally {
// Runs on failure as well, so even an unfinished message carries the unknown fields read up to
// that point.
this.unknownFields = unknownFields.build();
makeExtensionsImmutable();
}
}
public static final Descriptors.Descriptor
getDescriptor() {
return ExecutorDpe.internal_static_garnolor_dppapi_dpe_executor_JobResultResponse_descriptor;
}

@Override
protected FieldAccessorTable
internalGetFieldAccessorTable() {
return ExecutorDpe.internal_static_garnolor_dppapi_dpe_executor_JobResultResponse_fieldAccessorTable
.ensureFieldAccessorsInitialized(
JobResultResponse.class, JobResultResponse.Builder.class);
}

/**
 * Holds 0 (nothing set), 2 (zipLink) or 3 (resultLinks). With 2, resultType_ is a String or
 * ByteString. With 3, it is a JobResultLinks. With 0, its content is ignored.
 */
private int resultTypeCase_ = 0;
private Object resultType_;
/**
 * Each constant's number equals the proto field number of its alternative, so
 * forNumber(resultTypeCase_) maps the stored case straight to a constant.
 */
public enum ResultTypeCase
implements Internal.EnumLite, AbstractMessageLite.InternalOneOfEnum {
ZIPLINK(2),
RESULTLINKS(3),
RESULTTYPE_NOT_SET(0);
private final int value;
private ResultTypeCase(int value) {
this.value = value;
}
/**
 * @param value The number of the enum to look for.
 * @return The enum associated with the given number.
 * @deprecated Use {@link #forNumber(int)} instead.
 */
@Deprecated
public static ResultTypeCase valueOf(int value) {
return forNumber(value);
}

public static ResultTypeCase forNumber(int value) {
switch (value) {
case 2: return ZIPLINK;
case 3: return RESULTLINKS;
case 0: return RESULTTYPE_NOT_SET;
// Any number other than 0, 2 or 3 yields null rather than an exception.
default: return null;
}
}
public int getNumber() {
return this.value;
}
};

@Override
public ResultTypeCase
getResultTypeCase() {
return ResultTypeCase.forNumber(
resultTypeCase_);
}

public static final int ZIPLINK_FIELD_NUMBER = 2;
/**
 * <code>string zipLink = 2;</code>
 * @return The zipLink.
 */
@Override
public String getZipLink() {
// When zipLink is not the active alternative, ref stays an empty String and is returned directly,
// so the method never returns null.
Object ref = "";
if (resultTypeCase_ == 2) {
ref = resultType_;
}
if (ref instanceof String) {
return (String) ref;
}
// Reached only with case 2 holding a ByteString, for example right after setZipLinkBytes on a
// builder. The bytes are decoded once and the String is stored back in resultType_ so later calls
// skip decoding.
ByteString bs =
(ByteString) ref;
String s = bs.toStringUtf8();
if (resultTypeCase_ == 2) {
resultType_ = s;
}
return s;
}
/**
 * <code>string zipLink = 2;</code>
 * @return The bytes for zipLink.
 */
@Override
public ByteString
getZipLinkBytes() {
// Mirror of getZipLink: a stored String is encoded to UTF-8 once and cached as a ByteString in
// resultType_, so calls alternating between the two getters convert each time.
Object ref = "";
if (resultTypeCase_ == 2) {
ref = resultType_;
}
if (ref instanceof String) {
ByteString b = 
ByteString.copyFromUtf8(
(String) ref);
if (resultTypeCase_ == 2) {
resultType_ = b;
}
return b;
} else {
return (ByteString) ref;
}
}

public static final int RESULTLINKS_FIELD_NUMBER = 3;
/**
 * <code>.garnolor.dppapi.dpe.executor.JobResultLinks resultLinks = 3;</code>
 * @return Whether the resultLinks field is set.
 */
@Override
public boolean hasResultLinks() {
return resultTypeCase_ == 3;
}
/**
 * <code>.garnolor.dppapi.dpe.executor.JobResultLinks resultLinks = 3;</code>
 * @return The resultLinks.
 */
@Override
public JobResultLinks getResultLinks() {
if (resultTypeCase_ == 3) {
 return (JobResultLinks) resultType_;
}
// Returns the shared default instance instead of null when resultLinks is not the active
// alternative. Use hasResultLinks to tell unset apart from set-but-empty.
return JobResultLinks.getDefaultInstance();
}
/**
 * <code>.garnolor.dppapi.dpe.executor.JobResultLinks resultLinks = 3;</code>
 */
@Override
public JobResultLinksOrBuilder getResultLinksOrBuilder() {
if (resultTypeCase_ == 3) {
 return (JobResultLinks) resultType_;
}
return JobResultLinks.getDefaultInstance();
}

/**
 * -1 means not yet computed, 0 false and 1 true; the value is cached after the first call.
 */
private byte memoizedIsInitialized = -1;
@Override
public final boolean isInitialized() {
byte isInitialized = memoizedIsInitialized;
if (isInitialized == 1) return true;
if (isInitialized == 0) return false;

// The message declares no required fields, so once computed the result is always true.
memoizedIsInitialized = 1;
return true;
}

@Override
public void writeTo(CodedOutputStream output)
throws IOException {
// At most one branch runs because resultTypeCase_ holds a single case. Fields are written in
// ascending field-number order, followed by the preserved unknown fields.
if (resultTypeCase_ == 2) {
// writeString accepts either a String or a ByteString, so the cached form left by the getters does
// not matter here.
GeneratedMessageV3.writeString(output, 2, resultType_);
}
if (resultTypeCase_ == 3) {
output.writeMessage(3, (JobResultLinks) resultType_);
}
unknownFields.writeTo(output);
}

@Override
public int getSerializedSize() {
int size = memoizedSize;
// memoizedSize is -1 until the first computation. The size is cached because writeTo and delimited
// writes need it before emitting nested lengths.
if (size != -1) return size;

size = 0;
if (resultTypeCase_ == 2) {
// Counts the same fields in the same cases as writeTo; the two must stay in step or the length
// prefixes written for this message would be wrong.
size += GeneratedMessageV3.computeStringSize(2, resultType_);
}
if (resultTypeCase_ == 3) {
size += CodedOutputStream
.computeMessageSize(3, (JobResultLinks) resultType_);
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
if (!(obj instanceof JobResultResponse)) {
// Any object that is not a JobResultResponse is handed to the superclass comparison rather than
// rejected outright.
return super.equals(obj);
}
JobResultResponse other = (JobResultResponse) obj;

// Cases must match first, so a message with an empty zipLink differs from one with nothing set,
// even though both getZipLink calls return an empty string.
if (!getResultTypeCase().equals(other.getResultTypeCase())) return false;
switch (resultTypeCase_) {
case 2:
if (!getZipLink()
.equals(other.getZipLink())) return false;
break;
case 3:
if (!getResultLinks()
.equals(other.getResultLinks())) return false;
break;
case 0:
default:
}
if (!unknownFields.equals(other.unknownFields)) return false;
return true;
}

@Override
public int hashCode() {
// Zero marks "not computed"; a hash that happens to come out as zero is simply recomputed on every
// call.
if (memoizedHashCode != 0) {
 return memoizedHashCode;
}
int hash = 41;
hash = (19 * hash) + getDescriptor().hashCode();
switch (resultTypeCase_) {
case 2:
// Mixing in the field number separates the two alternatives, so a set zipLink and a set
// resultLinks do not collide merely because their values hash alike.
hash = (37 * hash) + ZIPLINK_FIELD_NUMBER;
hash = (53 * hash) + getZipLink().hashCode();
break;
case 3:
hash = (37 * hash) + RESULTLINKS_FIELD_NUMBER;
hash = (53 * hash) + getResultLinks().hashCode();
break;
case 0:
default:
}
hash = (29 * hash) + unknownFields.hashCode();
memoizedHashCode = hash;
return hash;
}

/**
 * Every parseFrom overload delegates to PARSER. The byte-array, ByteString and ByteBuffer forms
 * throw only InvalidProtocolBufferException, while the stream forms surface plain IOException.
 */
public static JobResultResponse parseFrom(
ByteBuffer data)
throws InvalidProtocolBufferException {
return PARSER.parseFrom(data);
}
public static JobResultResponse parseFrom(
ByteBuffer data,
ExtensionRegistryLite extensionRegistry)
throws InvalidProtocolBufferException {
return PARSER.parseFrom(data, extensionRegistry);
}
public static JobResultResponse parseFrom(
ByteString data)
throws InvalidProtocolBufferException {
return PARSER.parseFrom(data);
}
public static JobResultResponse parseFrom(
ByteString data,
ExtensionRegistryLite extensionRegistry)
throws InvalidProtocolBufferException {
return PARSER.parseFrom(data, extensionRegistry);
}
public static JobResultResponse parseFrom(byte[] data)
throws InvalidProtocolBufferException {
return PARSER.parseFrom(data);
}
public static JobResultResponse parseFrom(
byte[] data,
ExtensionRegistryLite extensionRegistry)
throws InvalidProtocolBufferException {
return PARSER.parseFrom(data, extensionRegistry);
}
public static JobResultResponse parseFrom(InputStream input)
throws IOException {
return GeneratedMessageV3
.parseWithIOException(PARSER, input);
}
public static JobResultResponse parseFrom(
InputStream input,
ExtensionRegistryLite extensionRegistry)
throws IOException {
return GeneratedMessageV3
.parseWithIOException(PARSER, input, extensionRegistry);
}
/**
 * Reads a varint length prefix first and then exactly that many bytes, so several messages can be
 * read one after another from one stream.
 */
public static JobResultResponse parseDelimitedFrom(InputStream input)
throws IOException {
return GeneratedMessageV3
.parseDelimitedWithIOException(PARSER, input);
}
public static JobResultResponse parseDelimitedFrom(
InputStream input,
ExtensionRegistryLite extensionRegistry)
throws IOException {
return GeneratedMessageV3
.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
}
public static JobResultResponse parseFrom(
CodedInputStream input)
throws IOException {
return GeneratedMessageV3
.parseWithIOException(PARSER, input);
}
public static JobResultResponse parseFrom(
CodedInputStream input,
ExtensionRegistryLite extensionRegistry)
throws IOException {
return GeneratedMessageV3
.parseWithIOException(PARSER, input, extensionRegistry);
}

@Override
public Builder newBuilderForType() { return newBuilder(); }
public static Builder newBuilder() {
// Starting from DEFAULT_INSTANCE takes the cheap path in toBuilder, an empty Builder with nothing
// to copy.
return DEFAULT_INSTANCE.toBuilder();
}
public static Builder newBuilder(JobResultResponse prototype) {
return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
}
@Override
public Builder toBuilder() {
// The default instance holds no fields, so copying it is skipped.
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
 * Protobuf type {@code garnolor.dppapi.dpe.executor.JobResultResponse}
 */
public static final class Builder extends
com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
JobResultResponseOrBuilder {
public static final Descriptors.Descriptor
getDescriptor() {
return ExecutorDpe.internal_static_garnolor_dppapi_dpe_executor_JobResultResponse_descriptor;
}

@Override
protected FieldAccessorTable
internalGetFieldAccessorTable() {
return ExecutorDpe.internal_static_garnolor_dppapi_dpe_executor_JobResultResponse_fieldAccessorTable
.ensureFieldAccessorsInitialized(
JobResultResponse.class, Builder.class);
}

// Construct using com.garnolor.one.dppapi.proto.dpe.executor.JobResultResponse.newBuilder()
private Builder() {
// Only the parentless builder created by newBuilder or toBuilder comes through here;
// newBuilderForType(parent) uses the other constructor so changes propagate to an enclosing
// builder.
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
super.clear();
// Drops whichever alternative was set by resetting both the case and the value.
resultTypeCase_ = 0;
resultType_ = null;
return this;
}

@Override
public Descriptors.Descriptor
getDescriptorForType() {
return ExecutorDpe.internal_static_garnolor_dppapi_dpe_executor_JobResultResponse_descriptor;
}

@Override
public JobResultResponse getDefaultInstanceForType() {
return JobResultResponse.getDefaultInstance();
}

@Override
public JobResultResponse build() {
// Unlike buildPartial, throws if the result reports itself uninitialized; for this message
// isInitialized is always true, so the two return the same thing.
JobResultResponse result = buildPartial();
if (!result.isInitialized()) {
throw newUninitializedMessageException(result);
}
return result;
}

@Override
public JobResultResponse buildPartial() {
// The constructor runs the base-class builder path. The oneof is then copied by hand, because the
// message's fields are private to it and not part of the base builder state.
JobResultResponse result = new JobResultResponse(this);
if (resultTypeCase_ == 2) {
result.resultType_ = resultType_;
}
if (resultTypeCase_ == 3) {
// Once getResultLinksBuilder has been used, the live value sits in resultLinksBuilder_ and
// resultType_ is null, so the message must be built from the nested builder instead.
if (resultLinksBuilder_ == null) {
result.resultType_ = resultType_;
} else {
result.resultType_ = resultLinksBuilder_.build();
}
}
result.resultTypeCase_ = resultTypeCase_;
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
// A foreign Message type goes through the descriptor-driven merge in the superclass; a
// JobResultResponse takes the typed path below.
if (other instanceof JobResultResponse) {
return mergeFrom((JobResultResponse)other);
} else {
super.mergeFrom(other);
return this;
}
}

public Builder mergeFrom(JobResultResponse other) {
// Merging the shared default instance is a no-op, which avoids a pointless onChanged notification.
if (other == JobResultResponse.getDefaultInstance()) return this;
switch (other.getResultTypeCase()) {
case ZIPLINK: {
// A zipLink from other replaces whatever alternative this builder held, including earlier links.
resultTypeCase_ = 2;
resultType_ = other.resultType_;
onChanged();
break;
}
case RESULTLINKS: {
// resultLinks is merged field by field into any existing links, unlike zipLink, which replaces.
mergeResultLinks(other.getResultLinks());
break;
}
case RESULTTYPE_NOT_SET: {
break;
}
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
JobResultResponse parsedMessage = null;
try {
// Parses a whole message first and then merges it, so a stream containing both alternatives ends
// in the state of the last one read.
parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
} catch (InvalidProtocolBufferException e) {
// The fields parsed before the failure are still merged by the finally block, then the original
// IOException is rethrown when one caused the failure.
parsedMessage = (JobResultResponse) e.getUnfinishedMessage();
throw e.unwrapIOException();
} finally {
if (parsedMessage != null) {
mergeFrom(parsedMessage);
}
}
return this;
}
/**
 * Same encoding as the message's pair of fields, except that case 3 may keep its value in
 * resultLinksBuilder_ with resultType_ left null.
 */
private int resultTypeCase_ = 0;
private Object resultType_;
@Override
public ResultTypeCase
getResultTypeCase() {
return ResultTypeCase.forNumber(
resultTypeCase_);
}

public Builder clearResultType() {
// Clears whichever alternative is active and notifies any parent builder through onChanged.
resultTypeCase_ = 0;
resultType_ = null;
onChanged();
return this;
}

/**
 * <code>string zipLink = 2;</code>
 * @return The zipLink.
 */
@Override
public String getZipLink() {
// Same lazy String/ByteString conversion as the message's getter, caching the decoded String only
// when zipLink is active.
Object ref = "";
if (resultTypeCase_ == 2) {
ref = resultType_;
}
if (!(ref instanceof String)) {
ByteString bs = (ByteString) ref;
String s = bs.toStringUtf8();
if (resultTypeCase_ == 2) {
resultType_ = s;
}
return s;
} else {
return (String) ref;
}
}
/**
 * <code>string zipLink = 2;</code>
 * @return The bytes for zipLink.
 */
@Override
public ByteString
getZipLinkBytes() {
Object ref = "";
if (resultTypeCase_ == 2) {
ref = resultType_;
}
if (ref instanceof String) {
ByteString b =
ByteString.copyFromUtf8(
(String) ref);
if (resultTypeCase_ == 2) {
resultType_ = b;
}
return b;
} else {
return (ByteString) ref;
}
}
/**
 * <code>string zipLink = 2;</code>
 * @param value The zipLink to set.
 * @return This builder for chaining.
 */
public Builder setZipLink(
String value) {
// Null is rejected because an unset string is expressed by clearZipLink or clearResultType, not by
// a null value.
if (value == null) {
throw new NullPointerException();
}
resultTypeCase_ = 2;
resultType_ = value;
onChanged();
return this;
}
/**
 * <code>string zipLink = 2;</code>
 * @return This builder for chaining.
 */
public Builder clearZipLink() {
// Does nothing when resultLinks is the active alternative, so it can never clear the other field.
if (resultTypeCase_ == 2) {
resultTypeCase_ = 0;
resultType_ = null;
onChanged();
}
return this;
}
/**
 * <code>string zipLink = 2;</code>
 * @param value The bytes for zipLink to set.
 * @return This builder for chaining.
 */
public Builder setZipLinkBytes(
ByteString value) {
if (value == null) {
throw new NullPointerException();
}
// Rejects bytes that are not valid UTF-8 here, so only valid UTF-8 is stored for zipLink.
checkByteStringIsUtf8(value);
resultTypeCase_ = 2;
resultType_ = value;
onChanged();
return this;
}

/**
 * Null until getResultLinksBuilder or getResultLinksFieldBuilder is first called. After that, the
 * resultLinks value is owned by this nested builder and the setters and getters below take their
 * second branch.
 */
private SingleFieldBuilderV3<
JobResultLinks, JobResultLinks.Builder, JobResultLinksOrBuilder> resultLinksBuilder_;
/**
 * <code>.garnolor.dppapi.dpe.executor.JobResultLinks resultLinks = 3;</code>
 * @return Whether the resultLinks field is set.
 */
@Override
public boolean hasResultLinks() {
return resultTypeCase_ == 3;
}
/**
 * <code>.garnolor.dppapi.dpe.executor.JobResultLinks resultLinks = 3;</code>
 * @return The resultLinks.
 */
@Override
public JobResultLinks getResultLinks() {
// Reads from the nested builder when one exists, because resultType_ is null in that state.
if (resultLinksBuilder_ == null) {
if (resultTypeCase_ == 3) {
return (JobResultLinks) resultType_;
}
return JobResultLinks.getDefaultInstance();
} else {
if (resultTypeCase_ == 3) {
return resultLinksBuilder_.getMessage();
}
return JobResultLinks.getDefaultInstance();
}
}
/**
 * <code>.garnolor.dppapi.dpe.executor.JobResultLinks resultLinks = 3;</code>
 */
public Builder setResultLinks(JobResultLinks value) {
// Either stores the message directly or pushes it into the nested builder; in both cases the case
// switches to 3 and any zipLink is dropped.
if (resultLinksBuilder_ == null) {
if (value == null) {
throw new NullPointerException();
}
resultType_ = value;
onChanged();
} else {
resultLinksBuilder_.setMessage(value);
}
resultTypeCase_ = 3;
return this;
}
/**
 * <code>.garnolor.dppapi.dpe.executor.JobResultLinks resultLinks = 3;</code>
 */
public Builder setResultLinks(
JobResultLinks.Builder builderForValue) {
if (resultLinksBuilder_ == null) {
// The passed builder is built immediately, so later changes to builderForValue do not reach this
// message.
resultType_ = builderForValue.build();
onChanged();
} else {
resultLinksBuilder_.setMessage(builderForValue.build());
}
resultTypeCase_ = 3;
return this;
}
/**
 * <code>.garnolor.dppapi.dpe.executor.JobResultLinks resultLinks = 3;</code>
 */
public Builder mergeResultLinks(JobResultLinks value) {
if (resultLinksBuilder_ == null) {
// Merging into the shared default instance is skipped; value is stored as-is instead, which avoids
// building a copy when there is nothing to merge with.
if (resultTypeCase_ == 3 &&
resultType_ != JobResultLinks.getDefaultInstance()) {
resultType_ = JobResultLinks.newBuilder((JobResultLinks) resultType_)
.mergeFrom(value).buildPartial();
} else {
resultType_ = value;
}
onChanged();
} else {
if (resultTypeCase_ == 3) {
resultLinksBuilder_.mergeFrom(value);
} else {
// Otherwise value replaces whatever the nested builder held.
resultLinksBuilder_.setMessage(value);
}
}
resultTypeCase_ = 3;
return this;
}
/**
 * <code>.garnolor.dppapi.dpe.executor.JobResultLinks resultLinks = 3;</code>
 */
public Builder clearResultLinks() {
// Only acts when resultLinks is active; an active zipLink is left untouched.
if (resultLinksBuilder_ == null) {
if (resultTypeCase_ == 3) {
resultTypeCase_ = 0;
resultType_ = null;
onChanged();
}
} else {
if (resultTypeCase_ == 3) {
resultTypeCase_ = 0;
resultType_ = null;
}
resultLinksBuilder_.clear();
}
return this;
}
/**
 * <code>.garnolor.dppapi.dpe.executor.JobResultLinks resultLinks = 3;</code>
 */
public JobResultLinks.Builder getResultLinksBuilder() {
// Calling this makes resultLinks the active alternative even if zipLink was set, so the string is
// lost; the returned builder starts from the existing links or from an empty message.
return getResultLinksFieldBuilder().getBuilder();
}
/**
 * <code>.garnolor.dppapi.dpe.executor.JobResultLinks resultLinks = 3;</code>
 */
@Override
public JobResultLinksOrBuilder getResultLinksOrBuilder() {
// The nested builder is consulted only while case 3 is active, so a builder left over from an
// earlier switch is ignored.
if ((resultTypeCase_ == 3) && (resultLinksBuilder_ != null)) {
return resultLinksBuilder_.getMessageOrBuilder();
} else {
if (resultTypeCase_ == 3) {
return (JobResultLinks) resultType_;
}
return JobResultLinks.getDefaultInstance();
}
}
/**
 * <code>.garnolor.dppapi.dpe.executor.JobResultLinks resultLinks = 3;</code>
 */
private SingleFieldBuilderV3<
JobResultLinks, JobResultLinks.Builder, JobResultLinksOrBuilder>
getResultLinksFieldBuilder() {
// Created lazily on first use. The current value seeds it when links are already set; otherwise it
// starts from the default instance.
if (resultLinksBuilder_ == null) {
if (!(resultTypeCase_ == 3)) {
resultType_ = JobResultLinks.getDefaultInstance();
}
resultLinksBuilder_ = new SingleFieldBuilderV3<
JobResultLinks, JobResultLinks.Builder, JobResultLinksOrBuilder>(
(JobResultLinks) resultType_,
getParentForChildren(),
isClean());
// From here on, the nested builder is the only holder of the value, which is why the getters check
// resultLinksBuilder_ first.
resultType_ = null;
}
// Forces case 3 and reports the change, so merely asking for the field builder marks resultLinks
// as set.
resultTypeCase_ = 3;
onChanged();
return resultLinksBuilder_;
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

}

private static final JobResultResponse DEFAULT_INSTANCE;
static {
// A message with nothing set, shared by every getDefaultInstance caller and used for identity
// checks in mergeFrom and toBuilder.
DEFAULT_INSTANCE = new JobResultResponse();
}

public static JobResultResponse getDefaultInstance() {
return DEFAULT_INSTANCE;
}

private static final Parser<JobResultResponse>
PARSER = new AbstractParser<JobResultResponse>() {
@Override
public JobResultResponse parsePartialFrom(
CodedInputStream input,
ExtensionRegistryLite extensionRegistry)
throws InvalidProtocolBufferException {
return new JobResultResponse(input, extensionRegistry);
}
};

public static Parser<JobResultResponse> parser() {
return PARSER;
}

@Override
public Parser<JobResultResponse> getParserForType() {
return PARSER;
}

@Override
public JobResultResponse getDefaultInstanceForType() {
return DEFAULT_INSTANCE;
}

}

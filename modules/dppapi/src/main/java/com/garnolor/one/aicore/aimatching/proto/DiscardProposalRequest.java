/*
 * Holds a request message with two optional sub-messages, a MatchingId under field number 1 and a
 * PairIds under field number 2, and converts it to and from the protocol buffer wire format. Bytes
 * come in through the static parseFrom and parseDelimitedFrom methods, which go through PARSER to
 * the stream-reading constructor; bytes go out through writeTo, sized by getSerializedSize. A
 * built instance is not changed by its own methods: edits happen in the nested Builder, and
 * buildPartial copies the Builder's current values into a new message. Field tags this type does
 * not declare are kept as unknown fields, so they survive a parse-and-write round trip and count
 * in equals and hashCode.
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
import com.google.protobuf.UnknownFieldSet;

import java.nio.ByteBuffer;

@SuppressWarnings("unused")
public final class DiscardProposalRequest extends GeneratedMessageV3 implements
		DiscardProposalRequestOrBuilder {

	private static final long serialVersionUID = 0L;

	// Use DiscardProposalRequest.newBuilder() to construct.
	private DiscardProposalRequest(GeneratedMessageV3.Builder<?> builder) {
		// The superclass constructor takes over the unknown fields the builder has gathered, and
		// buildPartial then fills in the two declared fields.
		super(builder);
	}

	/**
	 * Leaves both fields null, which reads as "not set". Both the default instance and the stream
	 * parser start from this state.
	 */
	private DiscardProposalRequest() {
	}

	@Override
	@SuppressWarnings({ "unused" })
	protected Object newInstance(UnusedPrivateParameter unused) {
		return new DiscardProposalRequest();
	}

	@Override
	public final UnknownFieldSet getUnknownFields() {
		// Holds tags read from the wire that this type does not declare, so writeTo can emit them
		// again unchanged.
		return this.unknownFields;
	}

	private DiscardProposalRequest(
	        CodedInputStream input,
	        ExtensionRegistryLite extensionRegistry)
	        throws InvalidProtocolBufferException {
		this();
		// The registry is checked before any bytes are read, so a null registry fails at once
		// instead of partway through a parse.
		if ((extensionRegistry == null)) {
			throw new NullPointerException();
		}
		UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
		try {
			boolean done = false;
			while (!done) {
				// A tag packs the field number and wire type as (number << 3) | type. A return of
				// 0 means the input has ended.
				final int tag = input.readTag();
				switch ((tag)) {
					case 0:
						done = true;
						break;
					default: {
						// The false branch is taken when the stream signals the end of a group,
						// which also ends this message.
						if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
							done = true;
						}
						break;
					}
					// Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10.
					case 10: {
						MatchingId.Builder subBuilder = null;
						// If matching_id occurs more than once in the input, the later copy is
						// merged into the earlier one rather than replacing it. This follows the
						// protobuf rule for repeated occurrences of a singular message field.
						if (this.matchingId_ != null) {
							subBuilder = this.matchingId_.toBuilder();
						}
						this.matchingId_ = input.readMessage(MatchingId.parser(),
						        extensionRegistry);
						if ((subBuilder != null)) {
							subBuilder.mergeFrom(this.matchingId_);
							this.matchingId_ = subBuilder.buildPartial();
						}
						break;
					}
					// Tag 18 is field 2 with wire type 2: (2 << 3) | 2 = 18. Repeated occurrences
					// are merged the same way as for field 1.
					case 18: {
						PairIds.Builder subBuilder = null;
						if (this.pair_ != null) {
							subBuilder = this.pair_.toBuilder();
						}
						this.pair_ = input.readMessage(PairIds.parser(), extensionRegistry);
						if ((subBuilder != null)) {
							subBuilder.mergeFrom(this.pair_);
							this.pair_ = subBuilder.buildPartial();
						}
						break;
					}
				}
			}
		} catch (InvalidProtocolBufferException e) {
			// Attaches the half-filled message to the exception so a caller such as
			// Builder.mergeFrom can still merge whatever was read before the error.
			throw e.setUnfinishedMessage(this);
		} catch (java.io.IOException e) {
			// Wraps a plain I/O failure so callers see a single exception type that also carries
			// the partial message.
			throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
		} finally {
			// Runs on success and on failure alike, so even a partial message never has a null
			// unknown-field set.
			this.unknownFields = unknownFields.build();
			makeExtensionsImmutable();
		}
	}

	public static final Descriptors.Descriptor getDescriptor() {
		// The descriptor describes the field layout at run time. It is used for reflection and is
		// also mixed into hashCode.
		return AiMatchingOuterClass.internal_static_garnolor_aicore_ai_matching_DiscardProposalRequest_descriptor;
	}

	@Override
	protected FieldAccessorTable internalGetFieldAccessorTable() {
		// Binds the shared accessor table to this class and its Builder on first use. Reflective
		// access such as setField and getField depends on this table.
		return AiMatchingOuterClass.internal_static_garnolor_aicore_ai_matching_DiscardProposalRequest_fieldAccessorTable
		        .ensureFieldAccessorsInitialized(DiscardProposalRequest.class,
		                DiscardProposalRequest.Builder.class);
	}

	/**
	 * Field numbers are the values encoded in the wire tags, so they must not change once data has
	 * been written.
	 */
	public static final int MATCHING_ID_FIELD_NUMBER = 1;
	private MatchingId matchingId_;

	/**
	 * <code>.garnolor.aicore.ai_matching.MatchingId matching_id = 1;</code>
	 */
	@Override
	public boolean hasMatchingId() {
		return this.matchingId_ != null;
	}

	/**
	 * <code>.garnolor.aicore.ai_matching.MatchingId matching_id = 1;</code>
	 */
	@Override
	public MatchingId getMatchingId() {
		// Never returns null: an unset field reads as the empty MatchingId default instance. Use
		// hasMatchingId to tell unset apart from set-but-empty.
		return this.matchingId_ == null ? MatchingId.getDefaultInstance() : this.matchingId_;
	}

	/**
	 * <code>.garnolor.aicore.ai_matching.MatchingId matching_id = 1;</code>
	 */
	@Override
	public MatchingIdOrBuilder getMatchingIdOrBuilder() {
		return getMatchingId();
	}

	public static final int PAIR_FIELD_NUMBER = 2;
	private PairIds pair_;

	/**
	 * <code>.garnolor.aicore.ai_matching.PairIds pair = 2;</code>
	 */
	@Override
	public boolean hasPair() {
		return this.pair_ != null;
	}

	/**
	 * <code>.garnolor.aicore.ai_matching.PairIds pair = 2;</code>
	 */
	@Override
	public PairIds getPair() {
		// As with getMatchingId, an unset pair reads as PairIds.getDefaultInstance() instead of
		// null.
		return this.pair_ == null ? PairIds.getDefaultInstance() : this.pair_;
	}

	/**
	 * <code>.garnolor.aicore.ai_matching.PairIds pair = 2;</code>
	 */
	@Override
	public PairIdsOrBuilder getPairOrBuilder() {
		return getPair();
	}

	/**
	 * Caches the result across calls: -1 means not yet computed, 1 means true, 0 means false.
	 */
	private byte memoizedIsInitialized = -1;

	@Override
	public final boolean isInitialized() {
		byte isInitialized = this.memoizedIsInitialized;
		if ((isInitialized == 1)) {
			return true;
		}
		if ((isInitialized == 0)) {
			return false;
		}

		// No field is checked here, so the first call stores 1 and every call returns true.
		this.memoizedIsInitialized = 1;
		return true;
	}

	@Override
	public void writeTo(CodedOutputStream output) throws java.io.IOException {
		// Only set fields are written, in field-number order, followed by the unknown fields. Each
		// field is written as tag, length varint, then the sub-message bytes.
		if (this.matchingId_ != null) {
			output.writeMessage(1, getMatchingId());
		}
		if (this.pair_ != null) {
			output.writeMessage(2, getPair());
		}
		this.unknownFields.writeTo(output);
	}

	@Override
	public int getSerializedSize() {
		// The base class keeps -1 in memoizedSize until the first call. Because the message does
		// not change after it is built, the stored size remains correct.
		int size = this.memoizedSize;
		if ((size != -1)) {
			return size;
		}

		size = 0;
		if (this.matchingId_ != null) {
			// The computed size includes the tag and the length prefix. For example, a 3-byte
			// sub-message takes 1 tag byte, 1 length byte and 3 payload bytes, 5 in all.
			size += CodedOutputStream.computeMessageSize(1, getMatchingId());
		}
		if (this.pair_ != null) {
			size += CodedOutputStream.computeMessageSize(2, getPair());
		}
		size += this.unknownFields.getSerializedSize();
		this.memoizedSize = size;
		return size;
	}

	@Override
	public boolean equals(final Object obj) {
		if ((obj == this)) {
			return true;
		}
		if (!(obj instanceof DiscardProposalRequest)) {
			// Objects of any other type are passed to the superclass comparison.
			return super.equals(obj);
		}
		DiscardProposalRequest other = (DiscardProposalRequest) obj;

		// An unset field and a field set to an empty message count as different, because presence
		// is compared before values.
		if (hasMatchingId() != other.hasMatchingId()) {
			return false;
		}
		if (hasMatchingId()) {
			if (!getMatchingId().equals(other.getMatchingId())) {
				return false;
			}
		}
		if (hasPair() != other.hasPair()) {
			return false;
		}
		if (hasPair()) {
			if (!getPair().equals(other.getPair())) {
				return false;
			}
		}
		// Two messages with the same declared fields but different unknown fields are not equal.
		if (!this.unknownFields.equals(other.unknownFields)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// A stored value of 0 means "not computed", so a hash that happens to come out as 0 is
		// recomputed on every call.
		if ((this.memoizedHashCode != 0)) {
			return this.memoizedHashCode;
		}
		// With no fields set, the result is 29 * (19 * 41 + descriptorHash) + unknownHash, where
		// 19 * 41 = 779. Each set field first mixes in its field number with 37 and then its
		// value's hash with 53, so the same value in field 1 and in field 2 gives different
		// hashes.
		int hash = 41;
		hash = (19 * hash) + getDescriptor().hashCode();
		if (hasMatchingId()) {
			hash = (37 * hash) + MATCHING_ID_FIELD_NUMBER;
			hash = (53 * hash) + getMatchingId().hashCode();
		}
		if (hasPair()) {
			hash = (37 * hash) + PAIR_FIELD_NUMBER;
			hash = (53 * hash) + getPair().hashCode();
		}
		hash = (29 * hash) + this.unknownFields.hashCode();
		this.memoizedHashCode = hash;
		return hash;
	}

	public static DiscardProposalRequest parseFrom(
	        ByteBuffer data)
	        throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static DiscardProposalRequest parseFrom(
	        ByteBuffer data,
	        ExtensionRegistryLite extensionRegistry)
	        throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static DiscardProposalRequest parseFrom(
	        ByteString data)
	        throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static DiscardProposalRequest parseFrom(
	        ByteString data,
	        ExtensionRegistryLite extensionRegistry)
	        throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static DiscardProposalRequest parseFrom(byte[] data)
	        throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static DiscardProposalRequest parseFrom(
	        byte[] data,
	        ExtensionRegistryLite extensionRegistry)
	        throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static DiscardProposalRequest parseFrom(java.io.InputStream input)
	        throws java.io.IOException {
		// Converts the parser's InvalidProtocolBufferException into a plain IOException for stream
		// input.
		return GeneratedMessageV3.parseWithIOException(PARSER, input);
	}

	public static DiscardProposalRequest parseFrom(
	        java.io.InputStream input,
	        ExtensionRegistryLite extensionRegistry)
	        throws java.io.IOException {
		return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
	}

	public static DiscardProposalRequest parseDelimitedFrom(java.io.InputStream input)
	        throws java.io.IOException {
		// Reads a varint length prefix first and then exactly that many bytes. This allows several
		// messages to be read one after another from the same stream.
		return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
	}

	public static DiscardProposalRequest parseDelimitedFrom(
	        java.io.InputStream input,
	        ExtensionRegistryLite extensionRegistry)
	        throws java.io.IOException {
		return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
	}

	public static DiscardProposalRequest parseFrom(
	        CodedInputStream input)
	        throws java.io.IOException {
		return GeneratedMessageV3.parseWithIOException(PARSER, input);
	}

	public static DiscardProposalRequest parseFrom(
	        CodedInputStream input,
	        ExtensionRegistryLite extensionRegistry)
	        throws java.io.IOException {
		return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
	}

	@Override
	public Builder newBuilderForType() {
		return newBuilder();
	}

	public static Builder newBuilder() {
		// The default instance's toBuilder gives a fresh empty Builder without copying anything.
		return DEFAULT_INSTANCE.toBuilder();
	}

	public static Builder newBuilder(final DiscardProposalRequest prototype) {
		return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
	}

	@Override
	public Builder toBuilder() {
		// Merging the default instance would add nothing, so that case skips mergeFrom.
		return this == DEFAULT_INSTANCE
		        ? new Builder()
		        : new Builder().mergeFrom(this);
	}

	@Override
	protected Builder newBuilderForType(
	        BuilderParent parent) {
		// A builder created with a parent reports its changes upward, so an enclosing builder
		// learns when this nested one is edited.
		Builder builder = new Builder(parent);
		return builder;
	}

	/**
	 * Protobuf type {@code garnolor.aicore.ai_matching.DiscardProposalRequest}
	 */
	public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements
			DiscardProposalRequestOrBuilder {
		public static final Descriptors.Descriptor getDescriptor() {
			return AiMatchingOuterClass.internal_static_garnolor_aicore_ai_matching_DiscardProposalRequest_descriptor;
		}

		@Override
		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return AiMatchingOuterClass.internal_static_garnolor_aicore_ai_matching_DiscardProposalRequest_fieldAccessorTable
			        .ensureFieldAccessorsInitialized(DiscardProposalRequest.class,
			                DiscardProposalRequest.Builder.class);
		}

		// Construct using DiscardProposalRequest.newBuilder()
		private Builder() {
			maybeForceBuilderInitialization();
		}

		private Builder(
		        BuilderParent parent) {
			super(parent);
			maybeForceBuilderInitialization();
		}

		private void maybeForceBuilderInitialization() {
			if (DiscardProposalRequest.alwaysUseFieldBuilders) {
			}
		}

		@Override
		public Builder clear() {
			// The superclass clear drops the unknown fields. Nulling the field builders as well
			// detaches any nested builders handed out earlier.
			super.clear();
			if (this.matchingIdBuilder_ == null) {
				this.matchingId_ = null;
			} else {
				this.matchingId_ = null;
				this.matchingIdBuilder_ = null;
			}
			if (this.pairBuilder_ == null) {
				this.pair_ = null;
			} else {
				this.pair_ = null;
				this.pairBuilder_ = null;
			}
			return this;
		}

		@Override
		public Descriptors.Descriptor getDescriptorForType() {
			return AiMatchingOuterClass.internal_static_garnolor_aicore_ai_matching_DiscardProposalRequest_descriptor;
		}

		@Override
		public DiscardProposalRequest getDefaultInstanceForType() {
			return DiscardProposalRequest.getDefaultInstance();
		}

		@Override
		public DiscardProposalRequest build() {
			DiscardProposalRequest result = buildPartial();
			// The new message's isInitialized check always passes here, so build returns the same
			// result as buildPartial.
			if (!result.isInitialized()) {
				throw newUninitializedMessageException(result);
			}
			return result;
		}

		@Override
		public DiscardProposalRequest buildPartial() {
			DiscardProposalRequest result = new DiscardProposalRequest(
			        this);
			// Reads each field from whichever form is active. When a field builder is active, its
			// build call produces the sub-message.
			if (this.matchingIdBuilder_ == null) {
				result.matchingId_ = this.matchingId_;
			} else {
				result.matchingId_ = this.matchingIdBuilder_.build();
			}
			if (this.pairBuilder_ == null) {
				result.pair_ = this.pair_;
			} else {
				result.pair_ = this.pairBuilder_.build();
			}
			onBuilt();
			return result;
		}

		@Override
		public Builder clone() {
			return super.clone();
		}

		/**
		 * These overrides only narrow the return type to Builder so that calls can be chained.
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
		public Builder mergeFrom(final Message other) {
			// Any other Message type goes through the superclass's descriptor-driven merge instead
			// of the typed path.
			if (other instanceof DiscardProposalRequest) {
				return mergeFrom((DiscardProposalRequest) other);
			} else {
				super.mergeFrom(other);
				return this;
			}
		}

		public Builder mergeFrom(
		        final DiscardProposalRequest other) {
			// The identity check against the default instance skips work when there is nothing to
			// merge.
			if ((other == DiscardProposalRequest.getDefaultInstance())) {
				return this;
			}
			// Only fields set in other are merged, so an unset field in other never clears a value
			// already held here.
			if (other.hasMatchingId()) {
				mergeMatchingId(other.getMatchingId());
			}
			if (other.hasPair()) {
				mergePair(other.getPair());
			}
			mergeUnknownFields(other.unknownFields);
			// Notifies a parent builder, if there is one, that this builder's content has changed.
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
		        throws java.io.IOException {
			DiscardProposalRequest parsedMessage = null;
			try {
				parsedMessage = DiscardProposalRequest.PARSER.parsePartialFrom(input, extensionRegistry);
			} catch (InvalidProtocolBufferException e) {
				// Keeps the partly parsed message before rethrowing, so the finally block can
				// merge what was read. unwrapIOException gives back the original IOException when
				// the parse error was wrapping one.
				parsedMessage = (DiscardProposalRequest) e.getUnfinishedMessage();
				throw e.unwrapIOException();
			} finally {
				if (parsedMessage != null) {
					mergeFrom(parsedMessage);
				}
			}
			return this;
		}

		/**
		 * <code>.garnolor.aicore.ai_matching.MatchingId matching_id = 1;</code>
		 */
		@Override
		public boolean hasMatchingId() {
			// Once a field builder exists, the field counts as set even if nothing was put into
			// it, because the field builder is seeded with the default instance.
			return this.matchingIdBuilder_ != null || this.matchingId_ != null;
		}

		/**
		 * <code>.garnolor.aicore.ai_matching.MatchingId matching_id = 1;</code>
		 */
		@Override
		public MatchingId getMatchingId() {
			if (this.matchingIdBuilder_ == null) {
				return this.matchingId_ == null ? MatchingId.getDefaultInstance() : this.matchingId_;
			} else {
				return this.matchingIdBuilder_.getMessage();
			}
		}

		/**
		 * <code>.garnolor.aicore.ai_matching.MatchingId matching_id = 1;</code>
		 */
		public Builder setMatchingId(MatchingId value) {
			if (this.matchingIdBuilder_ == null) {
				// The null check applies only on the plain-field path. Once a field builder is
				// active, the value is passed straight to setMessage.
				if ((value == null)) {
					throw new NullPointerException();
				}
				this.matchingId_ = value;
				onChanged();
			} else {
				this.matchingIdBuilder_.setMessage(value);
			}

			return this;
		}

		/**
		 * <code>.garnolor.aicore.ai_matching.MatchingId matching_id = 1;</code>
		 */
		public Builder setMatchingId(MatchingId.Builder builderForValue) {
			if (this.matchingIdBuilder_ == null) {
				// Builds the given sub-builder immediately, so later edits to builderForValue do
				// not reach this builder.
				this.matchingId_ = builderForValue.build();
				onChanged();
			} else {
				this.matchingIdBuilder_.setMessage(builderForValue.build());
			}

			return this;
		}

		/**
		 * <code>.garnolor.aicore.ai_matching.MatchingId matching_id = 1;</code>
		 */
		public Builder mergeMatchingId(MatchingId value) {
			if (this.matchingIdBuilder_ == null) {
				// When a value is already present, the incoming message is merged over a copy of
				// it. When nothing is present, the incoming message is stored as it is.
				if (this.matchingId_ != null) {
					this.matchingId_ = MatchingId.newBuilder(this.matchingId_).mergeFrom(value).buildPartial();
				} else {
					this.matchingId_ = value;
				}
				onChanged();
			} else {
				this.matchingIdBuilder_.mergeFrom(value);
			}

			return this;
		}

		/**
		 * <code>.garnolor.aicore.ai_matching.MatchingId matching_id = 1;</code>
		 */
		public Builder clearMatchingId() {
			if (this.matchingIdBuilder_ == null) {
				this.matchingId_ = null;
				onChanged();
			} else {
				this.matchingId_ = null;
				// Dropping the field builder detaches any MatchingId.Builder obtained earlier, so
				// edits made through it no longer affect this builder.
				this.matchingIdBuilder_ = null;
			}

			return this;
		}

		/**
		 * <code>.garnolor.aicore.ai_matching.MatchingId matching_id = 1;</code>
		 */
		public MatchingId.Builder getMatchingIdBuilder() {

			// Calling this marks the field as set (see hasMatchingId) even if the returned builder
			// is never edited.
			onChanged();
			return getMatchingIdFieldBuilder().getBuilder();
		}

		/**
		 * <code>.garnolor.aicore.ai_matching.MatchingId matching_id = 1;</code>
		 */
		@Override
		public MatchingIdOrBuilder getMatchingIdOrBuilder() {
			// Prefers the field builder's live view, so edits made through getMatchingIdBuilder
			// are visible without building.
			if (this.matchingIdBuilder_ != null) {
				return this.matchingIdBuilder_.getMessageOrBuilder();
			} else {
				return this.matchingId_ == null ? MatchingId.getDefaultInstance() : this.matchingId_;
			}
		}

		/**
		 * <code>.garnolor.aicore.ai_matching.MatchingId matching_id = 1;</code>
		 */
		private SingleFieldBuilderV3<MatchingId, MatchingId.Builder, MatchingIdOrBuilder> getMatchingIdFieldBuilder() {
			if (this.matchingIdBuilder_ == null) {
				// Seeds the field builder with the current value, or the default instance if none
				// is set, and registers this builder as its parent so nested edits call back here.
				this.matchingIdBuilder_ = new SingleFieldBuilderV3<>(getMatchingId(),
				        getParentForChildren(),
				        isClean());
				// The field builder now owns the value. Nulling the plain field keeps a single
				// source of truth.
				this.matchingId_ = null;
			}
			return this.matchingIdBuilder_;
		}

		/**
		 * Only one of these two fields is in use at a time: the plain field before
		 * getMatchingIdFieldBuilder runs, the field builder after it.
		 */
		private MatchingId matchingId_;
		private SingleFieldBuilderV3<MatchingId, MatchingId.Builder, MatchingIdOrBuilder> matchingIdBuilder_;

		/**
		 * <code>.garnolor.aicore.ai_matching.PairIds pair = 2;</code>
		 */
		@Override
		public boolean hasPair() {
			// Follows the same two-form rule as hasMatchingId: once pairBuilder_ exists, the field
			// counts as set.
			return this.pairBuilder_ != null || this.pair_ != null;
		}

		/**
		 * <code>.garnolor.aicore.ai_matching.PairIds pair = 2;</code>
		 */
		@Override
		public PairIds getPair() {
			if (this.pairBuilder_ == null) {
				return this.pair_ == null ? PairIds.getDefaultInstance() : this.pair_;
			} else {
				return this.pairBuilder_.getMessage();
			}
		}

		/**
		 * <code>.garnolor.aicore.ai_matching.PairIds pair = 2;</code>
		 */
		public Builder setPair(PairIds value) {
			if (this.pairBuilder_ == null) {
				// As with setMatchingId, null is rejected only while no field builder is active.
				if ((value == null)) {
					throw new NullPointerException();
				}
				this.pair_ = value;
				onChanged();
			} else {
				this.pairBuilder_.setMessage(value);
			}

			return this;
		}

		/**
		 * <code>.garnolor.aicore.ai_matching.PairIds pair = 2;</code>
		 */
		public Builder setPair(PairIds.Builder builderForValue) {
			if (this.pairBuilder_ == null) {
				this.pair_ = builderForValue.build();
				onChanged();
			} else {
				this.pairBuilder_.setMessage(builderForValue.build());
			}

			return this;
		}

		/**
		 * <code>.garnolor.aicore.ai_matching.PairIds pair = 2;</code>
		 */
		public Builder mergePair(PairIds value) {
			if (this.pairBuilder_ == null) {
				// Merges the incoming PairIds over the current one when one is present. Otherwise
				// the incoming message is stored directly.
				if (this.pair_ != null) {
					this.pair_ = PairIds.newBuilder(this.pair_).mergeFrom(value).buildPartial();
				} else {
					this.pair_ = value;
				}
				onChanged();
			} else {
				this.pairBuilder_.mergeFrom(value);
			}

			return this;
		}

		/**
		 * <code>.garnolor.aicore.ai_matching.PairIds pair = 2;</code>
		 */
		public Builder clearPair() {
			if (this.pairBuilder_ == null) {
				this.pair_ = null;
				onChanged();
			} else {
				this.pair_ = null;
				// Dropping pairBuilder_ detaches any PairIds.Builder obtained earlier from this
				// builder.
				this.pairBuilder_ = null;
			}

			return this;
		}

		/**
		 * <code>.garnolor.aicore.ai_matching.PairIds pair = 2;</code>
		 */
		public PairIds.Builder getPairBuilder() {

			// Like getMatchingIdBuilder, this makes hasPair return true from now on.
			onChanged();
			return getPairFieldBuilder().getBuilder();
		}

		/**
		 * <code>.garnolor.aicore.ai_matching.PairIds pair = 2;</code>
		 */
		@Override
		public PairIdsOrBuilder getPairOrBuilder() {
			if (this.pairBuilder_ != null) {
				return this.pairBuilder_.getMessageOrBuilder();
			} else {
				return this.pair_ == null ? PairIds.getDefaultInstance() : this.pair_;
			}
		}

		/**
		 * <code>.garnolor.aicore.ai_matching.PairIds pair = 2;</code>
		 */
		private SingleFieldBuilderV3<PairIds, PairIds.Builder, PairIdsOrBuilder> getPairFieldBuilder() {
			if (this.pairBuilder_ == null) {
				// Seeds the field builder with the current pair, or the default instance, and then
				// clears pair_ so only one form holds the value.
				this.pairBuilder_ = new SingleFieldBuilderV3<>(getPair(),
				        getParentForChildren(),
				        isClean());
				this.pair_ = null;
			}
			return this.pairBuilder_;
		}

		private PairIds pair_;
		private SingleFieldBuilderV3<PairIds, PairIds.Builder, PairIdsOrBuilder> pairBuilder_;

		@Override
		public final Builder setUnknownFields(
		        final UnknownFieldSet unknownFields) {
			// Overridden only to return Builder for chaining; the behaviour is the superclass's.
			return super.setUnknownFields(unknownFields);
		}

		@Override
		public final Builder mergeUnknownFields(
		        final UnknownFieldSet unknownFields) {
			return super.mergeUnknownFields(unknownFields);
		}

	}

	private static final DiscardProposalRequest DEFAULT_INSTANCE;

	static
	{
		// Created once when the class loads, with both fields unset. newBuilder, toBuilder and the
		// mergeFrom shortcut compare against this exact instance.
		DEFAULT_INSTANCE = new DiscardProposalRequest();
	}

	public static DiscardProposalRequest getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	/**
	 * Every static parseFrom variant ends up here. The partial parse comes from the stream
	 * constructor, and the public parse methods add the initialization check, which always passes
	 * for this type.
	 */
	private static final Parser<DiscardProposalRequest> PARSER = new AbstractParser<DiscardProposalRequest>() {
		@Override
		public DiscardProposalRequest parsePartialFrom(
		        CodedInputStream input,
		        ExtensionRegistryLite extensionRegistry)
		        throws InvalidProtocolBufferException {
			return new DiscardProposalRequest(input, extensionRegistry);
		}
	};

	public static Parser<DiscardProposalRequest> parser() {
		return PARSER;
	}

	@Override
	public Parser<DiscardProposalRequest> getParserForType() {
		return PARSER;
	}

	@Override
	public DiscardProposalRequest getDefaultInstanceForType() {
		return DEFAULT_INSTANCE;
	}

}

/*
 * Holds one immutable protobuf message with five numbered fields and reads and writes it in the
 * protobuf wire format: a nested PairIds, a ProposalType decision kept as its raw enum number, a
 * float confidence, a repeated string list and a repeated ColumnScore list. Bytes come in through
 * the static parseFrom methods, which go through PARSER to the streaming constructor; that
 * constructor fills the fields tag by tag and then freezes the lists. New values are made through
 * the nested Builder, which holds the same fields in mutable form, copies a shared list only
 * before its first edit, and hands the fields over in buildPartial. writeTo and getSerializedSize
 * walk the fields in field-number order and must agree byte for byte. The serialized size and the
 * hash code are cached in the instance after first use.
 */
package com.garnolor.one.aicore.aimatching.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Instances never change after construction, so the cached size and hash stay valid. Every change
 * goes through Builder, which makes a new instance.
 */
public final class MatchingProposal extends GeneratedMessageV3 implements MatchingProposalOrBuilder {
   private static final long serialVersionUID = 0L;
   public static final int PAIR_FIELD_NUMBER = 1;
   /**
    * Null means the field is absent. hasPair tests for null, and getPair substitutes the default
    * PairIds so readers never see null.
    */
   private PairIds pair_;
   public static final int DECISION_FIELD_NUMBER = 2;
   /**
    * Kept as the raw int so that numbers ProposalType does not know survive a parse and
    * re-serialize round trip unchanged.
    */
   private int decision_;
   public static final int CONFIDENCE_FIELD_NUMBER = 3;
   private float confidence_;
   public static final int KEY_COLUMNS_FIELD_NUMBER = 4;
   /**
    * Elements may be held as String or as ByteString. The field starts as the shared empty list
    * and is replaced by a private list only when parsing meets a first element.
    */
   private LazyStringList keyColumns_;
   public static final int COLUMN_SCORES_FIELD_NUMBER = 5;
   /**
    * Starts as the shared empty list. Once construction is done it is only read.
    */
   private List<ColumnScore> columnScores_;
   /**
    * -1 means not yet computed. isInitialized stores 1 on its first call.
    */
   private byte memoizedIsInitialized = -1;

   /**
    * Leaves every field at the Java default. Builder.buildPartial assigns the real values right
    * after this returns.
    */
   private MatchingProposal(GeneratedMessageV3.Builder<?> builder) {
      super((GeneratedMessageV3.Builder)builder);
   }

   /**
    * Sets the defaults shared by DEFAULT_INSTANCE, newInstance and the parsing constructor. The
    * two lists point at shared empty instances that must never be written to directly.
    */
   private MatchingProposal() {
      this.decision_ = 0;
      this.keyColumns_ = LazyStringArrayList.EMPTY;
      this.columnScores_ = Collections.emptyList();
   }

   protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new MatchingProposal();
   }

   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   /**
    * Reads fields until readTag returns 0 (end of input) or parseUnknownField reports an end-group
    * tag. A field seen twice follows protobuf rules: a later pair is merged into the earlier one,
    * a later decision or confidence overwrites, and list elements are appended in order.
    */
   private MatchingProposal(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this();
      // The registry is rejected before anything is read, so a null argument never leaves a
      // half-parsed message.
      if (extensionRegistry == null) {
         throw new NullPointerException();
      } else {
         // Bit value 1 marks keyColumns_ and bit value 2 marks columnScores_ as already replaced
         // by a private list during this parse. This stops a second element from discarding the
         // first.
         int mutable_bitField0_ = 0;
         // Collects every tag not handled by the switch, so unknown fields are kept and written
         // back by writeTo.
         UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

         try {
            boolean done = false;

            // Both loops exit only through the return when done is set or through an exception.
            // The break statements just end the switch.
            while(true) {
               while(true) {
                  if (done) {
                     return;
                  }

                  // A tag is the field number shifted left by three, or'ed with the wire type. A
                  // value of 0 means the input is used up.
                  int tag = input.readTag();
                  PairIds.Builder subBuilder;
                  String s;
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  // 10 = 1 << 3 | 2, so this is field 1, length-delimited.
                  case 10:
                     subBuilder = null;
                     // When a pair was already read, its builder is kept so the new occurrence
                     // merges into it instead of replacing it.
                     if (this.pair_ != null) {
                        subBuilder = this.pair_.toBuilder();
                     }

                     this.pair_ = (PairIds)input.readMessage(PairIds.parser(), extensionRegistry);
                     if (subBuilder != null) {
                        subBuilder.mergeFrom(this.pair_);
                        this.pair_ = subBuilder.buildPartial();
                     }
                     break;
                  // 16 = 2 << 3 | 0, so this is field 2 as a varint. The number is stored without
                  // checking it against ProposalType.
                  case 16:
                     int rawValue = input.readEnum();
                     this.decision_ = rawValue;
                     break;
                  // 29 = 3 << 3 | 5, so this is field 3 as a fixed 32-bit value.
                  case 29:
                     this.confidence_ = input.readFloat();
                     break;
                  // 34 = 4 << 3 | 2. readStringRequireUtf8 fails the whole parse with
                  // InvalidProtocolBufferException on bytes that are not valid UTF-8.
                  case 34:
                     s = input.readStringRequireUtf8();
                     // The first element swaps the shared empty list for a fresh one. Without
                     // this, add would go into LazyStringArrayList.EMPTY.
                     if ((mutable_bitField0_ & 1) == 0) {
                        this.keyColumns_ = new LazyStringArrayList();
                        mutable_bitField0_ |= 1;
                     }

                     this.keyColumns_.add(s);
                     break;
                  // 42 = 5 << 3 | 2, so this is field 5, length-delimited. Each occurrence is
                  // parsed as one whole ColumnScore.
                  case 42:
                     if ((mutable_bitField0_ & 2) == 0) {
                        this.columnScores_ = new ArrayList<>();
                        mutable_bitField0_ |= 2;
                     }

                     this.columnScores_.add((ColumnScore)input.readMessage(ColumnScore.parser(), extensionRegistry));
                     break;
                  // Stores an unrecognized tag in unknownFields. A false result means an end-group
                  // tag was read, which ends this message.
                  default:
                     if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                     }
                  }
               }
            }
         } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
         } catch (IOException e) {
            // Other I/O failures are wrapped so every parse error reaches the caller as
            // InvalidProtocolBufferException carrying the partial message.
            throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
         } finally {
            // This runs on success and on failure alike. Even a partial message therefore ends
            // with read-only lists and a built unknown-field set. Only lists replaced during this
            // parse are wrapped; the shared empty defaults stay as they are.
            if ((mutable_bitField0_ & 1) != 0) {
               this.keyColumns_ = this.keyColumns_.getUnmodifiableView();
            }

            if ((mutable_bitField0_ & 2) != 0) {
               this.columnScores_ = Collections.unmodifiableList(this.columnScores_);
            }

            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
         }

      }
   }

   public static final Descriptors.Descriptor getDescriptor() {
      return AiMatchingOuterClass.internal_static_garnolor_aicore_ai_matching_MatchingProposal_descriptor;
   }

   /**
    * Binds the reflection accessor table to this class and Builder on first use. getField,
    * setField and similar reflective calls rely on it.
    */
   protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return AiMatchingOuterClass.internal_static_garnolor_aicore_ai_matching_MatchingProposal_fieldAccessorTable.ensureFieldAccessorsInitialized(MatchingProposal.class, MatchingProposal.Builder.class);
   }

   public boolean hasPair() {
      return this.pair_ != null;
   }

   /**
    * Never returns null. An absent pair and an explicitly set default pair read the same here, so
    * only hasPair tells them apart.
    */
   public PairIds getPair() {
      return this.pair_ == null ? PairIds.getDefaultInstance() : this.pair_;
   }

   /**
    * The immutable message already implements PairIdsOrBuilder, so it is returned as is.
    */
   public PairIdsOrBuilder getPairOrBuilder() {
      return this.getPair();
   }

   public int getDecisionValue() {
      return this.decision_;
   }

   /**
    * When valueOf finds no constant for the stored number, the result is UNRECOGNIZED, while
    * getDecisionValue still returns the raw number.
    */
   public ProposalType getDecision() {
      ProposalType result = ProposalType.valueOf(this.decision_);
      return result == null ? ProposalType.UNRECOGNIZED : result;
   }

   public float getConfidence() {
      return this.confidence_;
   }

   /**
    * Returns the field itself rather than a copy. After parsing or building, the list is not
    * modified any further.
    */
   public ProtocolStringList getKeyColumnsList() {
      return this.keyColumns_;
   }

   public int getKeyColumnsCount() {
      return this.keyColumns_.size();
   }

   public String getKeyColumns(int index) {
      return (String)this.keyColumns_.get(index);
   }

   /**
    * Returns the element's UTF-8 bytes. An element held as a String is encoded on this call.
    */
   public ByteString getKeyColumnsBytes(int index) {
      return this.keyColumns_.getByteString(index);
   }

   public List<ColumnScore> getColumnScoresList() {
      return this.columnScores_;
   }

   /**
    * The same list as getColumnScoresList, typed for read-only access.
    */
   public List<? extends ColumnScoreOrBuilder> getColumnScoresOrBuilderList() {
      return this.columnScores_;
   }

   public int getColumnScoresCount() {
      return this.columnScores_.size();
   }

   public ColumnScore getColumnScores(int index) {
      return this.columnScores_.get(index);
   }

   public ColumnScoreOrBuilder getColumnScoresOrBuilder(int index) {
      return this.columnScores_.get(index);
   }

   /**
    * No field is checked. The first call therefore stores 1 and returns true, and every later call
    * returns the cached true.
    */
   public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized == 1) {
         return true;
      } else if (isInitialized == 0) {
         return false;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   /**
    * Writes fields in field-number order. Length prefixes of enclosing messages come from
    * getSerializedSize, so any change here needs the same change there.
    */
   public void writeTo(CodedOutputStream output) throws IOException {
      // An absent pair writes nothing, whereas a present default pair writes tag 10 with a zero
      // length.
      if (this.pair_ != null) {
         output.writeMessage(1, this.getPair());
      }

      // A decision equal to ALL's number is left out of the output.
      if (this.decision_ != ProposalType.ALL.getNumber()) {
         output.writeEnum(2, this.decision_);
      }

      // Java treats -0.0F as equal to 0.0F, so negative zero is also left out and reads back as
      // 0.0.
      if (this.confidence_ != 0.0F) {
         output.writeFloat(3, this.confidence_);
      }

      int i;
      for(i = 0; i < this.keyColumns_.size(); ++i) {
         // getRaw hands over the element as stored, String or ByteString. writeString handles both
         // forms without converting the element in the list.
         GeneratedMessageV3.writeString(output, 4, this.keyColumns_.getRaw(i));
      }

      for(i = 0; i < this.columnScores_.size(); ++i) {
         output.writeMessage(5, this.columnScores_.get(i));
      }

      // Fields kept from parsing go last, after all known fields.
      this.unknownFields.writeTo(output);
   }

   /**
    * memoizedSize is -1 until first computed. Because the message is immutable, the cached value
    * stays correct.
    */
   public int getSerializedSize() {
      int size = this.memoizedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         if (this.pair_ != null) {
            size += CodedOutputStream.computeMessageSize(1, this.getPair());
         }

         if (this.decision_ != ProposalType.ALL.getNumber()) {
            size += CodedOutputStream.computeEnumSize(2, this.decision_);
         }

         if (this.confidence_ != 0.0F) {
            size += CodedOutputStream.computeFloatSize(3, this.confidence_);
         }

         // Example: for the key columns "id" and "name", computeStringSizeNoTag gives 1 + 2 = 3
         // and 1 + 4 = 5, so dataSize is 8. Adding one tag byte each gives 10.
         int dataSize = 0;

         int i;
         for(i = 0; i < this.keyColumns_.size(); ++i) {
            dataSize += computeStringSizeNoTag(this.keyColumns_.getRaw(i));
         }

         size += dataSize;
         // Tag 34 is below 128, so it fits in one varint byte. That is why each string adds
         // exactly one byte.
         size += 1 * this.getKeyColumnsList().size();

         for(i = 0; i < this.columnScores_.size(); ++i) {
            // computeMessageSize counts the tag byte, the varint length prefix and the nested
            // message's own serialized size.
            size += CodedOutputStream.computeMessageSize(5, this.columnScores_.get(i));
         }

         size += this.unknownFields.getSerializedSize();
         this.memoizedSize = size;
         return size;
      }
   }

   /**
    * Two messages are equal when presence, every field and the unknown fields all match. An object
    * of another type is handed to the inherited comparison.
    */
   public boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else if (!(obj instanceof MatchingProposal)) {
         return super.equals(obj);
      } else {
         MatchingProposal other = (MatchingProposal)obj;
         // Presence is compared first, so an absent pair differs from a present default pair.
         if (this.hasPair() != other.hasPair()) {
            return false;
         } else if (this.hasPair() && !this.getPair().equals(other.getPair())) {
            return false;
         } else if (this.decision_ != other.decision_) {
            return false;
         } else if (Float.floatToIntBits(this.getConfidence()) != Float.floatToIntBits(other.getConfidence())) {
            return false;
         } else if (!this.getKeyColumnsList().equals(other.getKeyColumnsList())) {
            return false;
         } else if (!this.getColumnScoresList().equals(other.getColumnScoresList())) {
            return false;
         } else {
            // Messages with equal known fields but different unknown fields are not equal.
            return this.unknownFields.equals(other.unknownFields);
         }
      }
   }

   /**
    * 0 means not yet computed. A hash that works out to exactly 0 is therefore computed again on
    * each call.
    */
   public int hashCode() {
      if (this.memoizedHashCode != 0) {
         return this.memoizedHashCode;
      } else {
         int hash = 41;
         // Mixing in the descriptor makes other message types with the same field values likely to
         // hash differently.
         hash = 19 * hash + getDescriptor().hashCode();
         // The pair and the two lists contribute only when present or non-empty, which matches
         // equals. Decision and confidence are always mixed in.
         if (this.hasPair()) {
            hash = 37 * hash + 1;
            hash = 53 * hash + this.getPair().hashCode();
         }

         hash = 37 * hash + 2;
         hash = 53 * hash + this.decision_;
         hash = 37 * hash + 3;
         hash = 53 * hash + Float.floatToIntBits(this.getConfidence());
         if (this.getKeyColumnsCount() > 0) {
            hash = 37 * hash + 4;
            hash = 53 * hash + this.getKeyColumnsList().hashCode();
         }

         if (this.getColumnScoresCount() > 0) {
            hash = 37 * hash + 5;
            hash = 53 * hash + this.getColumnScoresList().hashCode();
         }

         hash = 29 * hash + this.unknownFields.hashCode();
         this.memoizedHashCode = hash;
         return hash;
      }
   }

   /**
    * Every parseFrom overload hands the source to PARSER. Those reading from a buffer, ByteString
    * or array report failures as InvalidProtocolBufferException.
    */
   public static MatchingProposal parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return (MatchingProposal)PARSER.parseFrom(data);
   }

   public static MatchingProposal parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (MatchingProposal)PARSER.parseFrom(data, extensionRegistry);
   }

   public static MatchingProposal parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (MatchingProposal)PARSER.parseFrom(data);
   }

   public static MatchingProposal parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (MatchingProposal)PARSER.parseFrom(data, extensionRegistry);
   }

   public static MatchingProposal parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (MatchingProposal)PARSER.parseFrom(data);
   }

   public static MatchingProposal parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (MatchingProposal)PARSER.parseFrom(data, extensionRegistry);
   }

   public static MatchingProposal parseFrom(InputStream input) throws IOException {
      // parseWithIOException unwraps the parse error so that an IOException from the stream
      // reaches the caller as itself.
      return (MatchingProposal)GeneratedMessageV3.parseWithIOException(PARSER, input);
   }

   public static MatchingProposal parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (MatchingProposal)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
   }

   public static MatchingProposal parseDelimitedFrom(InputStream input) throws IOException {
      // Reads a varint length prefix, then exactly that many bytes as one message. It returns null
      // when the stream is already at its end before the prefix.
      return (MatchingProposal)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
   }

   public static MatchingProposal parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (MatchingProposal)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
   }

   public static MatchingProposal parseFrom(CodedInputStream input) throws IOException {
      return (MatchingProposal)GeneratedMessageV3.parseWithIOException(PARSER, input);
   }

   public static MatchingProposal parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (MatchingProposal)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
   }

   public MatchingProposal.Builder newBuilderForType() {
      return newBuilder();
   }

   /**
    * DEFAULT_INSTANCE.toBuilder takes the short path and returns a fresh, empty builder.
    */
   public static MatchingProposal.Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
   }

   public static MatchingProposal.Builder newBuilder(MatchingProposal prototype) {
      // Merging into a fresh builder copies every field of the prototype, because merge only skips
      // values that are already at their default.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
   }

   public MatchingProposal.Builder toBuilder() {
      // The default instance has nothing to copy, so it skips mergeFrom.
      return this == DEFAULT_INSTANCE ? new MatchingProposal.Builder() : (new MatchingProposal.Builder()).mergeFrom(this);
   }

   /**
    * The parent receives change notifications when this message is edited as part of an enclosing
    * builder.
    */
   protected MatchingProposal.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      MatchingProposal.Builder builder = new MatchingProposal.Builder(parent);
      return builder;
   }

   /**
    * Each message-typed field lives either in its plain field or in its field builder, never both
    * at once. Which one holds it decides how every accessor below reads and writes.
    */
   public static final class Builder extends GeneratedMessageV3.Builder<MatchingProposal.Builder> implements MatchingProposalOrBuilder {
      /**
       * Bit value 1 means keyColumns_ and bit value 2 means columnScores_ is this builder's own
       * mutable list. A cleared bit means the list may be shared with a built or merged message
       * and must be copied before any change.
       */
      private int bitField0_;
      private PairIds pair_;
      /**
       * Once created it holds the pair, and pair_ is set to null.
       */
      private SingleFieldBuilderV3<PairIds, PairIds.Builder, PairIdsOrBuilder> pairBuilder_;
      private int decision_;
      private float confidence_;
      private LazyStringList keyColumns_;
      private List<ColumnScore> columnScores_;
      /**
       * Once created it holds the scores, and columnScores_ is set to null.
       */
      private RepeatedFieldBuilderV3<ColumnScore, ColumnScore.Builder, ColumnScoreOrBuilder> columnScoresBuilder_;

      public static final Descriptors.Descriptor getDescriptor() {
         return AiMatchingOuterClass.internal_static_garnolor_aicore_ai_matching_MatchingProposal_descriptor;
      }

      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return AiMatchingOuterClass.internal_static_garnolor_aicore_ai_matching_MatchingProposal_fieldAccessorTable.ensureFieldAccessorsInitialized(MatchingProposal.class, MatchingProposal.Builder.class);
      }

      private Builder() {
         this.keyColumns_ = LazyStringArrayList.EMPTY;
         this.columnScores_ = Collections.emptyList();
         this.maybeForceBuilderInitialization();
      }

      private Builder(GeneratedMessageV3.BuilderParent parent) {
         super(parent);
         this.keyColumns_ = LazyStringArrayList.EMPTY;
         this.columnScores_ = Collections.emptyList();
         this.maybeForceBuilderInitialization();
      }

      /**
       * When the inherited alwaysUseFieldBuilders flag is set, the score list starts in
       * field-builder mode right away.
       */
      private void maybeForceBuilderInitialization() {
         if (MatchingProposal.alwaysUseFieldBuilders) {
            this.getColumnScoresFieldBuilder();
         }

      }

      /**
       * Resets every field to its default. -2 clears bit value 1 and -3 clears bit value 2, so the
       * next list edit makes a fresh copy. An existing score field builder is cleared in place
       * instead of being dropped.
       */
      public MatchingProposal.Builder clear() {
         super.clear();
         if (this.pairBuilder_ == null) {
            this.pair_ = null;
         } else {
            this.pair_ = null;
            this.pairBuilder_ = null;
         }

         this.decision_ = 0;
         this.confidence_ = 0.0F;
         this.keyColumns_ = LazyStringArrayList.EMPTY;
         this.bitField0_ &= -2;
         if (this.columnScoresBuilder_ == null) {
            this.columnScores_ = Collections.emptyList();
            this.bitField0_ &= -3;
         } else {
            this.columnScoresBuilder_.clear();
         }

         return this;
      }

      public Descriptors.Descriptor getDescriptorForType() {
         return AiMatchingOuterClass.internal_static_garnolor_aicore_ai_matching_MatchingProposal_descriptor;
      }

      public MatchingProposal getDefaultInstanceForType() {
         return MatchingProposal.getDefaultInstance();
      }

      /**
       * isInitialized on the message checks no field, so this returns the same message
       * buildPartial gives.
       */
      public MatchingProposal build() {
         MatchingProposal result = this.buildPartial();
         if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
         } else {
            return result;
         }
      }

      /**
       * Moves the current field values into a new message. Lists the builder owns are frozen and
       * then given up, so the built message and the builder never share a list the builder may
       * still change.
       */
      public MatchingProposal buildPartial() {
         MatchingProposal result = new MatchingProposal(this);
         int from_bitField0_ = this.bitField0_;
         if (this.pairBuilder_ == null) {
            result.pair_ = this.pair_;
         } else {
            result.pair_ = (PairIds)this.pairBuilder_.build();
         }

         result.decision_ = this.decision_;
         result.confidence_ = this.confidence_;
         // Example: after build, a call to addKeyColumns finds bit value 1 cleared and copies the
         // list first. The built message's list is left as it was.
         if ((this.bitField0_ & 1) != 0) {
            this.keyColumns_ = this.keyColumns_.getUnmodifiableView();
            this.bitField0_ &= -2;
         }

         result.keyColumns_ = this.keyColumns_;
         // In field-builder mode, the field builder produces the list. Otherwise the plain list
         // gets the same freeze-and-give-up step as the key columns.
         if (this.columnScoresBuilder_ == null) {
            if ((this.bitField0_ & 2) != 0) {
               this.columnScores_ = Collections.unmodifiableList(this.columnScores_);
               this.bitField0_ &= -3;
            }

            result.columnScores_ = this.columnScores_;
         } else {
            result.columnScores_ = this.columnScoresBuilder_.build();
         }

         // Marks the builder clean so the next edit notifies the parent again.
         this.onBuilt();
         return result;
      }

      public MatchingProposal.Builder clone() {
         return (MatchingProposal.Builder)super.clone();
      }

      public MatchingProposal.Builder setField(Descriptors.FieldDescriptor field, Object value) {
         return (MatchingProposal.Builder)super.setField(field, value);
      }

      public MatchingProposal.Builder clearField(Descriptors.FieldDescriptor field) {
         return (MatchingProposal.Builder)super.clearField(field);
      }

      public MatchingProposal.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
         return (MatchingProposal.Builder)super.clearOneof(oneof);
      }

      public MatchingProposal.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
         return (MatchingProposal.Builder)super.setRepeatedField(field, index, value);
      }

      public MatchingProposal.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
         return (MatchingProposal.Builder)super.addRepeatedField(field, value);
      }

      /**
       * A MatchingProposal takes the typed path below. Any other message type is merged through
       * the inherited reflective code.
       */
      public MatchingProposal.Builder mergeFrom(Message other) {
         if (other instanceof MatchingProposal) {
            return this.mergeFrom((MatchingProposal)other);
         } else {
            super.mergeFrom(other);
            return this;
         }
      }

      /**
       * Merging keeps this builder's values wherever the other message holds a default, and
       * appends list elements after the existing ones. For example, [a] merged with [b, c] gives
       * [a, b, c].
       */
      public MatchingProposal.Builder mergeFrom(MatchingProposal other) {
         if (other == MatchingProposal.getDefaultInstance()) {
            return this;
         } else {
            if (other.hasPair()) {
               this.mergePair(other.getPair());
            }

            // A zero decision or a 0.0 confidence in other leaves this builder's value unchanged,
            // so a merge can never reset these fields.
            if (other.decision_ != 0) {
               this.setDecisionValue(other.getDecisionValue());
            }

            if (other.getConfidence() != 0.0F) {
               this.setConfidence(other.getConfidence());
            }

            if (!other.keyColumns_.isEmpty()) {
               // An empty list here simply takes other's list. The bit is cleared so that a later
               // edit copies it instead of changing other's data.
               if (this.keyColumns_.isEmpty()) {
                  this.keyColumns_ = other.keyColumns_;
                  this.bitField0_ &= -2;
               } else {
                  this.ensureKeyColumnsIsMutable();
                  this.keyColumns_.addAll(other.keyColumns_);
               }

               this.onChanged();
            }

            // The merge takes a different path depending on whether the scores are held as a plain
            // list or through the field builder.
            if (this.columnScoresBuilder_ == null) {
               if (!other.columnScores_.isEmpty()) {
                  if (this.columnScores_.isEmpty()) {
                     this.columnScores_ = other.columnScores_;
                     this.bitField0_ &= -3;
                  } else {
                     this.ensureColumnScoresIsMutable();
                     this.columnScores_.addAll(other.columnScores_);
                  }

                  this.onChanged();
               }
            } else if (!other.columnScores_.isEmpty()) {
               // An empty field builder is disposed of and replaced by other's list. It is
               // recreated only when alwaysUseFieldBuilders requires it.
               if (this.columnScoresBuilder_.isEmpty()) {
                  this.columnScoresBuilder_.dispose();
                  this.columnScoresBuilder_ = null;
                  this.columnScores_ = other.columnScores_;
                  this.bitField0_ &= -3;
                  this.columnScoresBuilder_ = MatchingProposal.alwaysUseFieldBuilders ? this.getColumnScoresFieldBuilder() : null;
               } else {
                  this.columnScoresBuilder_.addAllMessages(other.columnScores_);
               }
            }

            // Unknown fields are merged in as well, not replaced.
            this.mergeUnknownFields(other.unknownFields);
            this.onChanged();
            return this;
         }
      }

      public final boolean isInitialized() {
         return true;
      }

      /**
       * Parses a whole message first and then merges it. On a parse error, whatever was read is
       * still merged in the finally block before the exception leaves.
       */
      public MatchingProposal.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         MatchingProposal parsedMessage = null;

         try {
            parsedMessage = (MatchingProposal)MatchingProposal.PARSER.parsePartialFrom(input, extensionRegistry);
         } catch (InvalidProtocolBufferException e) {
            parsedMessage = (MatchingProposal)e.getUnfinishedMessage();
            // unwrapIOException rethrows the underlying IOException when one caused the failure.
            throw e.unwrapIOException();
         } finally {
            if (parsedMessage != null) {
               this.mergeFrom(parsedMessage);
            }

         }

         return this;
      }

      public boolean hasPair() {
         // An existing field builder counts as present even if nothing was set through it.
         return this.pairBuilder_ != null || this.pair_ != null;
      }

      public PairIds getPair() {
         if (this.pairBuilder_ == null) {
            return this.pair_ == null ? PairIds.getDefaultInstance() : this.pair_;
         } else {
            // getMessage returns the current state of the nested builder.
            return (PairIds)this.pairBuilder_.getMessage();
         }
      }

      /**
       * In plain mode a null value is rejected here. In field-builder mode the value goes straight
       * to the field builder.
       */
      public MatchingProposal.Builder setPair(PairIds value) {
         if (this.pairBuilder_ == null) {
            if (value == null) {
               throw new NullPointerException();
            }

            this.pair_ = value;
            this.onChanged();
         } else {
            this.pairBuilder_.setMessage(value);
         }

         return this;
      }

      /**
       * The given builder is built at call time. Later edits to it do not show up in this message.
       */
      public MatchingProposal.Builder setPair(PairIds.Builder builderForValue) {
         if (this.pairBuilder_ == null) {
            this.pair_ = builderForValue.build();
            this.onChanged();
         } else {
            this.pairBuilder_.setMessage(builderForValue.build());
         }

         return this;
      }

      /**
       * With an existing pair, the value is merged in field by field through a PairIds builder.
       * Otherwise the value is taken as the pair.
       */
      public MatchingProposal.Builder mergePair(PairIds value) {
         if (this.pairBuilder_ == null) {
            if (this.pair_ != null) {
               this.pair_ = PairIds.newBuilder(this.pair_).mergeFrom(value).buildPartial();
            } else {
               this.pair_ = value;
            }

            this.onChanged();
         } else {
            this.pairBuilder_.mergeFrom(value);
         }

         return this;
      }

      /**
       * Both branches leave the pair absent. In field-builder mode the builder is dropped rather
       * than cleared.
       */
      public MatchingProposal.Builder clearPair() {
         if (this.pairBuilder_ == null) {
            this.pair_ = null;
            this.onChanged();
         } else {
            this.pair_ = null;
            this.pairBuilder_ = null;
         }

         return this;
      }

      /**
       * Moves the pair into field-builder mode for good and returns a live builder. Its edits show
       * up in every later build.
       */
      public PairIds.Builder getPairBuilder() {
         this.onChanged();
         return (PairIds.Builder)this.getPairFieldBuilder().getBuilder();
      }

      public PairIdsOrBuilder getPairOrBuilder() {
         if (this.pairBuilder_ != null) {
            return (PairIdsOrBuilder)this.pairBuilder_.getMessageOrBuilder();
         } else {
            return this.pair_ == null ? PairIds.getDefaultInstance() : this.pair_;
         }
      }

      /**
       * Seeds the field builder with the current pair, or with the default PairIds when absent.
       * Calling getPairBuilder therefore makes hasPair true even if no field is ever set.
       */
      private SingleFieldBuilderV3<PairIds, PairIds.Builder, PairIdsOrBuilder> getPairFieldBuilder() {
         if (this.pairBuilder_ == null) {
            this.pairBuilder_ = new SingleFieldBuilderV3(this.getPair(), this.getParentForChildren(), this.isClean());
            this.pair_ = null;
         }

         return this.pairBuilder_;
      }

      public int getDecisionValue() {
         return this.decision_;
      }

      /**
       * Any int is accepted. A number ProposalType does not know is read back as UNRECOGNIZED by
       * getDecision.
       */
      public MatchingProposal.Builder setDecisionValue(int value) {
         this.decision_ = value;
         this.onChanged();
         return this;
      }

      public ProposalType getDecision() {
         ProposalType result = ProposalType.valueOf(this.decision_);
         return result == null ? ProposalType.UNRECOGNIZED : result;
      }

      /**
       * null is rejected. Otherwise the constant's number is stored, just as setDecisionValue
       * would store it.
       */
      public MatchingProposal.Builder setDecision(ProposalType value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.decision_ = value.getNumber();
            this.onChanged();
            return this;
         }
      }

      public MatchingProposal.Builder clearDecision() {
         this.decision_ = 0;
         this.onChanged();
         return this;
      }

      public float getConfidence() {
         return this.confidence_;
      }

      public MatchingProposal.Builder setConfidence(float value) {
         this.confidence_ = value;
         this.onChanged();
         return this;
      }

      public MatchingProposal.Builder clearConfidence() {
         this.confidence_ = 0.0F;
         this.onChanged();
         return this;
      }

      /**
       * Copy-on-write: the first edit after a share or a build copies the list and sets bit value
       * 1. Later edits go straight to that copy.
       */
      private void ensureKeyColumnsIsMutable() {
         if ((this.bitField0_ & 1) == 0) {
            this.keyColumns_ = new LazyStringArrayList(this.keyColumns_);
            this.bitField0_ |= 1;
         }

      }

      /**
       * Returns a read-only view, so callers cannot change the list without going through
       * ensureKeyColumnsIsMutable.
       */
      public ProtocolStringList getKeyColumnsList() {
         return this.keyColumns_.getUnmodifiableView();
      }

      public int getKeyColumnsCount() {
         return this.keyColumns_.size();
      }

      public String getKeyColumns(int index) {
         return (String)this.keyColumns_.get(index);
      }

      public ByteString getKeyColumnsBytes(int index) {
         return this.keyColumns_.getByteString(index);
      }

      /**
       * null is rejected before any copy is made. An index out of range fails in the list's set
       * call.
       */
      public MatchingProposal.Builder setKeyColumns(int index, String value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.ensureKeyColumnsIsMutable();
            this.keyColumns_.set(index, value);
            this.onChanged();
            return this;
         }
      }

      public MatchingProposal.Builder addKeyColumns(String value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.ensureKeyColumnsIsMutable();
            this.keyColumns_.add(value);
            this.onChanged();
            return this;
         }
      }

      /**
       * Copies the list first, so elements are appended to this builder's own list.
       */
      public MatchingProposal.Builder addAllKeyColumns(Iterable<String> values) {
         this.ensureKeyColumnsIsMutable();
         AbstractMessageLite.Builder.addAll(values, this.keyColumns_);
         this.onChanged();
         return this;
      }

      /**
       * Returns to the shared empty list and clears bit value 1, so the next add starts from a
       * fresh copy.
       */
      public MatchingProposal.Builder clearKeyColumns() {
         this.keyColumns_ = LazyStringArrayList.EMPTY;
         this.bitField0_ &= -2;
         this.onChanged();
         return this;
      }

      /**
       * The bytes are checked as UTF-8 first, so invalid input is rejected before the list
       * changes. The element is stored as a ByteString and decoded when read as a String.
       */
      public MatchingProposal.Builder addKeyColumnsBytes(ByteString value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            MatchingProposal.checkByteStringIsUtf8(value);
            this.ensureKeyColumnsIsMutable();
            this.keyColumns_.add(value);
            this.onChanged();
            return this;
         }
      }

      /**
       * Same copy-on-write rule as the key columns, using bit value 2.
       */
      private void ensureColumnScoresIsMutable() {
         if ((this.bitField0_ & 2) == 0) {
            this.columnScores_ = new ArrayList<>(this.columnScores_);
            this.bitField0_ |= 2;
         }

      }

      /**
       * Plain mode returns a read-only wrapper. Field-builder mode returns the field builder's
       * list of messages.
       */
      public List<ColumnScore> getColumnScoresList() {
         if (this.columnScoresBuilder_ == null) {
            return Collections.unmodifiableList(this.columnScores_);
         } else {
            return this.columnScoresBuilder_.getMessageList();
         }
      }

      public int getColumnScoresCount() {
         if (this.columnScoresBuilder_ == null) {
            return this.columnScores_.size();
         } else {
            return this.columnScoresBuilder_.getCount();
         }
      }

      public ColumnScore getColumnScores(int index) {
         if (this.columnScoresBuilder_ == null) {
            return this.columnScores_.get(index);
         } else {
            return (ColumnScore)this.columnScoresBuilder_.getMessage(index);
         }
      }

      /**
       * null is checked here only in plain mode. In field-builder mode the value goes straight to
       * the field builder.
       */
      public MatchingProposal.Builder setColumnScores(int index, ColumnScore value) {
         if (this.columnScoresBuilder_ == null) {
            if (value == null) {
               throw new NullPointerException();
            }

            this.ensureColumnScoresIsMutable();
            this.columnScores_.set(index, value);
            this.onChanged();
         } else {
            this.columnScoresBuilder_.setMessage(index, value);
         }

         return this;
      }

      /**
       * The given builder is built at call time, so later edits to it are not seen here.
       */
      public MatchingProposal.Builder setColumnScores(int index, ColumnScore.Builder builderForValue) {
         if (this.columnScoresBuilder_ == null) {
            this.ensureColumnScoresIsMutable();
            this.columnScores_.set(index, builderForValue.build());
            this.onChanged();
         } else {
            this.columnScoresBuilder_.setMessage(index, builderForValue.build());
         }

         return this;
      }

      public MatchingProposal.Builder addColumnScores(ColumnScore value) {
         if (this.columnScoresBuilder_ == null) {
            if (value == null) {
               throw new NullPointerException();
            }

            this.ensureColumnScoresIsMutable();
            this.columnScores_.add(value);
            this.onChanged();
         } else {
            this.columnScoresBuilder_.addMessage(value);
         }

         return this;
      }

      public MatchingProposal.Builder addColumnScores(int index, ColumnScore value) {
         if (this.columnScoresBuilder_ == null) {
            if (value == null) {
               throw new NullPointerException();
            }

            this.ensureColumnScoresIsMutable();
            this.columnScores_.add(index, value);
            this.onChanged();
         } else {
            this.columnScoresBuilder_.addMessage(index, value);
         }

         return this;
      }

      public MatchingProposal.Builder addColumnScores(ColumnScore.Builder builderForValue) {
         if (this.columnScoresBuilder_ == null) {
            this.ensureColumnScoresIsMutable();
            this.columnScores_.add(builderForValue.build());
            this.onChanged();
         } else {
            this.columnScoresBuilder_.addMessage(builderForValue.build());
         }

         return this;
      }

      public MatchingProposal.Builder addColumnScores(int index, ColumnScore.Builder builderForValue) {
         if (this.columnScoresBuilder_ == null) {
            this.ensureColumnScoresIsMutable();
            this.columnScores_.add(index, builderForValue.build());
            this.onChanged();
         } else {
            this.columnScoresBuilder_.addMessage(index, builderForValue.build());
         }

         return this;
      }

      /**
       * Copies the list first if needed, then appends the values in order.
       */
      public MatchingProposal.Builder addAllColumnScores(Iterable<? extends ColumnScore> values) {
         if (this.columnScoresBuilder_ == null) {
            this.ensureColumnScoresIsMutable();
            AbstractMessageLite.Builder.addAll(values, this.columnScores_);
            this.onChanged();
         } else {
            this.columnScoresBuilder_.addAllMessages(values);
         }

         return this;
      }

      /**
       * Plain mode returns to the shared empty list. Field-builder mode clears the existing
       * builder and keeps it.
       */
      public MatchingProposal.Builder clearColumnScores() {
         if (this.columnScoresBuilder_ == null) {
            this.columnScores_ = Collections.emptyList();
            this.bitField0_ &= -3;
            this.onChanged();
         } else {
            this.columnScoresBuilder_.clear();
         }

         return this;
      }

      /**
       * Removing an element shifts every later element down by one index.
       */
      public MatchingProposal.Builder removeColumnScores(int index) {
         if (this.columnScoresBuilder_ == null) {
            this.ensureColumnScoresIsMutable();
            this.columnScores_.remove(index);
            this.onChanged();
         } else {
            this.columnScoresBuilder_.remove(index);
         }

         return this;
      }

      /**
       * Moves the scores into field-builder mode for good. The returned builder edits the element
       * in place.
       */
      public ColumnScore.Builder getColumnScoresBuilder(int index) {
         return (ColumnScore.Builder)this.getColumnScoresFieldBuilder().getBuilder(index);
      }

      public ColumnScoreOrBuilder getColumnScoresOrBuilder(int index) {
         if (this.columnScoresBuilder_ == null) {
            return this.columnScores_.get(index);
         } else {
            return (ColumnScoreOrBuilder)this.columnScoresBuilder_.getMessageOrBuilder(index);
         }
      }

      public List<? extends ColumnScoreOrBuilder> getColumnScoresOrBuilderList() {
         if (this.columnScoresBuilder_ != null) {
            return this.columnScoresBuilder_.getMessageOrBuilderList();
         } else {
            return Collections.unmodifiableList(this.columnScores_);
         }
      }

      /**
       * Appends a default ColumnScore and returns its builder, so the new element is filled in
       * through that builder.
       */
      public ColumnScore.Builder addColumnScoresBuilder() {
         return (ColumnScore.Builder)this.getColumnScoresFieldBuilder().addBuilder(ColumnScore.getDefaultInstance());
      }

      public ColumnScore.Builder addColumnScoresBuilder(int index) {
         return (ColumnScore.Builder)this.getColumnScoresFieldBuilder().addBuilder(index, ColumnScore.getDefaultInstance());
      }

      public List<ColumnScore.Builder> getColumnScoresBuilderList() {
         return this.getColumnScoresFieldBuilder().getBuilderList();
      }

      /**
       * Passes bit value 2 as the ownership flag: when it is clear, the list is shared and the
       * field builder copies it before changing it. columnScores_ is then set to null, so every
       * later access must go through the field builder.
       */
      private RepeatedFieldBuilderV3<ColumnScore, ColumnScore.Builder, ColumnScoreOrBuilder> getColumnScoresFieldBuilder() {
         if (this.columnScoresBuilder_ == null) {
            this.columnScoresBuilder_ = new RepeatedFieldBuilderV3(this.columnScores_, (this.bitField0_ & 2) != 0, this.getParentForChildren(), this.isClean());
            this.columnScores_ = null;
         }

         return this.columnScoresBuilder_;
      }

      public final MatchingProposal.Builder setUnknownFields(UnknownFieldSet unknownFields) {
         return (MatchingProposal.Builder)super.setUnknownFields(unknownFields);
      }

      public final MatchingProposal.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
         return (MatchingProposal.Builder)super.mergeUnknownFields(unknownFields);
      }
   }

   /**
    * One shared empty message. toBuilder and Builder.mergeFrom compare against it by identity to
    * skip needless work.
    */
   private static final MatchingProposal DEFAULT_INSTANCE = new MatchingProposal();

   public static MatchingProposal getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   /**
    * parsePartialFrom hands straight to the parsing constructor. The inherited parseFrom methods
    * also check isInitialized, which here always passes.
    */
   private static final Parser<MatchingProposal> PARSER = new AbstractParser<MatchingProposal>() {
      public MatchingProposal parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return new MatchingProposal(input, extensionRegistry);
      }
   };

   /**
    * Lets an enclosing message read this type as a nested field, in the same way this class reads
    * PairIds and ColumnScore.
    */
   public static Parser<MatchingProposal> parser() {
      return PARSER;
   }

   public Parser<MatchingProposal> getParserForType() {
      return PARSER;
   }

   public MatchingProposal getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }
}

/*
 * Defines an immutable protobuf message with a single int64 field, eventNumber, plus a mutable
 * Builder, a parser and static parse helpers. Incoming bytes go through PARSER into the private
 * stream constructor, which reads tags, stores the value and keeps any unrecognised fields in
 * unknownFields. On the way out, writeTo and getSerializedSize emit the field only when it is
 * nonzero, followed by the unknown fields. A Builder collects a value, and buildPartial copies it
 * into a fresh instance. DEFAULT_INSTANCE, with the value 0, is shared and is the starting point
 * of every newBuilder call.
 */
package com.garnolor.one.dppapi.proto.dpe.executor.events;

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
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class LastAcceptedEventRequest extends GeneratedMessageV3 implements LastAcceptedEventRequestOrBuilder {
   private static final long serialVersionUID = 0L;
   /**
    * Field number 1 combined with varint wire type 0 gives the tag (1 << 3) | 0 = 8 that the parse
    * loop matches.
    */
   public static final int EVENTNUMBER_FIELD_NUMBER = 1;
   /**
    * Defaults to 0. Under proto3 rules a zero is indistinguishable from an unset value and is
    * never written out.
    */
   private long eventNumber_;

   private LastAcceptedEventRequest(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
   }

   private LastAcceptedEventRequest() {
   }

   protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new LastAcceptedEventRequest();
   }

   @Override
   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   /**
    * Reads tags until readTag returns 0 at end of input, or until parseUnknownField reports an
    * end-group tag. If tag 8 appears twice, the later value overwrites the earlier one.
    */
   private LastAcceptedEventRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this();
      // A null registry is rejected before any bytes are consumed.
      if (extensionRegistry == null) {
         throw new NullPointerException();
      } else {
         UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

         try {
            boolean done = false;

            while (!done) {
               int tag = input.readTag();
               switch (tag) {
                  case 0:
                     done = true;
                     break;
                  case 8:
                     // Negative values are encoded as 10-byte varints, so they cost more space
                     // than small positive ones.
                     this.eventNumber_ = input.readInt64();
                     break;
                  default:
                     if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                     }
               }
            }
         } catch (InvalidProtocolBufferException e) {
            // Attaches this partly filled instance to the exception, so Builder.mergeFrom can
            // still recover fields read before the failure.
            throw e.setUnfinishedMessage(this);
         } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
         } finally {
            // Runs on failure too, so an unfinished message handed out through the exception still
            // carries the unknown fields seen so far.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
         }
      }
   }

   public static final Descriptors.Descriptor getDescriptor() {
      return ExecutorDpeEvents.internal_static_garnolor_dppapi_dpe_executor_events_LastAcceptedEventRequest_descriptor;
   }

   protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return ExecutorDpeEvents.internal_static_garnolor_dppapi_dpe_executor_events_LastAcceptedEventRequest_fieldAccessorTable
         .ensureFieldAccessorsInitialized(LastAcceptedEventRequest.class, LastAcceptedEventRequest.Builder.class);
   }

   @Override
   public long getEventNumber() {
      return this.eventNumber_;
   }

   /**
    * -1 means not yet checked, 1 means initialized and 0 means not initialized. This type has no
    * required fields, so the first call always settles on 1.
    */
   private byte memoizedIsInitialized = -1;

   @Override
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

   @Override
   public void writeTo(CodedOutputStream output) throws IOException {
      // For example, eventNumber 5 writes the tag byte 8 followed by the byte 5, two bytes in all,
      // while 0 writes nothing.
      if (this.eventNumber_ != 0L) {
         output.writeInt64(1, this.eventNumber_);
      }

      this.unknownFields.writeTo(output);
   }

   @Override
   public int getSerializedSize() {
      // -1 marks the size as not yet computed. Caching is sound because an instance never changes
      // after it is built.
      int size = this.memoizedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         if (this.eventNumber_ != 0L) {
            // For example, a value of 300 needs one tag byte plus a two-byte varint, giving 3.
            size += CodedOutputStream.computeInt64Size(1, this.eventNumber_);
         }

         size += this.unknownFields.getSerializedSize();
         this.memoizedSize = size;
         return size;
      }
   }

   @Override
   public boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else if (!(obj instanceof LastAcceptedEventRequest)) {
         // An object of another type falls through to the base comparison instead of returning
         // false here.
         return super.equals(obj);
      } else {
         LastAcceptedEventRequest other = (LastAcceptedEventRequest)obj;
         if (this.getEventNumber() != other.getEventNumber()) {
            return false;
         } else {
            return !this.unknownFields.equals(other.unknownFields) ? false : true;
         }
      }
   }

   @Override
   public int hashCode() {
      // 0 doubles as the not-computed marker, so a hash that happens to come out as 0 is
      // recalculated on every call.
      if (this.memoizedHashCode != 0) {
         return this.memoizedHashCode;
      } else {
         int hash = 41;
         // Mixes in the descriptor, the field number 1, the value and the unknown fields using
         // prime multipliers. Messages that are equal by the equals method above therefore get the
         // same hash.
         hash = 19 * hash + getDescriptor().hashCode();
         hash = 37 * hash + 1;
         hash = 53 * hash + Internal.hashLong(this.getEventNumber());
         hash = 29 * hash + this.unknownFields.hashCode();
         this.memoizedHashCode = hash;
         return hash;
      }
   }

   /**
    * The ByteBuffer, ByteString and byte[] overloads report bad input as
    * InvalidProtocolBufferException. The stream overloads below declare IOException.
    */
   public static LastAcceptedEventRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return (LastAcceptedEventRequest)PARSER.parseFrom(data);
   }

   public static LastAcceptedEventRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (LastAcceptedEventRequest)PARSER.parseFrom(data, extensionRegistry);
   }

   public static LastAcceptedEventRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (LastAcceptedEventRequest)PARSER.parseFrom(data);
   }

   public static LastAcceptedEventRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (LastAcceptedEventRequest)PARSER.parseFrom(data, extensionRegistry);
   }

   public static LastAcceptedEventRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (LastAcceptedEventRequest)PARSER.parseFrom(data);
   }

   public static LastAcceptedEventRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (LastAcceptedEventRequest)PARSER.parseFrom(data, extensionRegistry);
   }

   public static LastAcceptedEventRequest parseFrom(InputStream input) throws IOException {
      return (LastAcceptedEventRequest)GeneratedMessageV3.parseWithIOException(PARSER, input);
   }

   public static LastAcceptedEventRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (LastAcceptedEventRequest)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
   }

   /**
    * Reads a varint length prefix and then exactly that many bytes, which lets several messages
    * share one stream.
    */
   public static LastAcceptedEventRequest parseDelimitedFrom(InputStream input) throws IOException {
      return (LastAcceptedEventRequest)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
   }

   public static LastAcceptedEventRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (LastAcceptedEventRequest)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
   }

   public static LastAcceptedEventRequest parseFrom(CodedInputStream input) throws IOException {
      return (LastAcceptedEventRequest)GeneratedMessageV3.parseWithIOException(PARSER, input);
   }

   public static LastAcceptedEventRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (LastAcceptedEventRequest)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
   }

   @Override
   public LastAcceptedEventRequest.Builder newBuilderForType() {
      return newBuilder();
   }

   public static LastAcceptedEventRequest.Builder newBuilder() {
      // Starts from the empty default instance, so the builder begins with eventNumber 0 and no
      // unknown fields.
      return DEFAULT_INSTANCE.toBuilder();
   }

   public static LastAcceptedEventRequest.Builder newBuilder(LastAcceptedEventRequest prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
   }

   @Override
   public LastAcceptedEventRequest.Builder toBuilder() {
      // Skips the merge for the default instance, since there is nothing in it to copy.
      return this == DEFAULT_INSTANCE ? new LastAcceptedEventRequest.Builder() : new LastAcceptedEventRequest.Builder().mergeFrom(this);
   }

   @Override
   protected LastAcceptedEventRequest.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      LastAcceptedEventRequest.Builder builder = new LastAcceptedEventRequest.Builder(parent);
      return builder;
   }

   /**
    * Keeps its own mutable copy of eventNumber_. Instances it builds do not change when the
    * builder is modified afterwards.
    */
   public static final class Builder extends GeneratedMessageV3.Builder<LastAcceptedEventRequest.Builder> implements LastAcceptedEventRequestOrBuilder {
      private long eventNumber_;

      public static final Descriptors.Descriptor getDescriptor() {
         return ExecutorDpeEvents.internal_static_garnolor_dppapi_dpe_executor_events_LastAcceptedEventRequest_descriptor;
      }

      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return ExecutorDpeEvents.internal_static_garnolor_dppapi_dpe_executor_events_LastAcceptedEventRequest_fieldAccessorTable
            .ensureFieldAccessorsInitialized(LastAcceptedEventRequest.class, LastAcceptedEventRequest.Builder.class);
      }

      private Builder() {
         this.maybeForceBuilderInitialization();
      }

      private Builder(GeneratedMessageV3.BuilderParent parent) {
         super(parent);
         this.maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
         if (LastAcceptedEventRequest.alwaysUseFieldBuilders) {
         }
      }

      /**
       * The base clear also drops any unknown fields collected so far.
       */
      public LastAcceptedEventRequest.Builder clear() {
         super.clear();
         this.eventNumber_ = 0L;
         return this;
      }

      public Descriptors.Descriptor getDescriptorForType() {
         return ExecutorDpeEvents.internal_static_garnolor_dppapi_dpe_executor_events_LastAcceptedEventRequest_descriptor;
      }

      public LastAcceptedEventRequest getDefaultInstanceForType() {
         return LastAcceptedEventRequest.getDefaultInstance();
      }

      /**
       * Because isInitialized on this type always ends up true, build never throws here and
       * behaves like buildPartial.
       */
      public LastAcceptedEventRequest build() {
         LastAcceptedEventRequest result = this.buildPartial();
         if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
         } else {
            return result;
         }
      }

      public LastAcceptedEventRequest buildPartial() {
         // super(builder) takes over the builder's unknown fields. Only eventNumber_ has to be
         // copied by hand.
         LastAcceptedEventRequest result = new LastAcceptedEventRequest(this);
         result.eventNumber_ = this.eventNumber_;
         this.onBuilt();
         return result;
      }

      public LastAcceptedEventRequest.Builder clone() {
         return (LastAcceptedEventRequest.Builder)super.clone();
      }

      public LastAcceptedEventRequest.Builder setField(Descriptors.FieldDescriptor field, Object value) {
         return (LastAcceptedEventRequest.Builder)super.setField(field, value);
      }

      public LastAcceptedEventRequest.Builder clearField(Descriptors.FieldDescriptor field) {
         return (LastAcceptedEventRequest.Builder)super.clearField(field);
      }

      public LastAcceptedEventRequest.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
         return (LastAcceptedEventRequest.Builder)super.clearOneof(oneof);
      }

      public LastAcceptedEventRequest.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
         return (LastAcceptedEventRequest.Builder)super.setRepeatedField(field, index, value);
      }

      public LastAcceptedEventRequest.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
         return (LastAcceptedEventRequest.Builder)super.addRepeatedField(field, value);
      }

      /**
       * A message of this exact type takes the typed fast path. Any other message is merged
       * reflectively by field descriptor.
       */
      public LastAcceptedEventRequest.Builder mergeFrom(Message other) {
         if (other instanceof LastAcceptedEventRequest) {
            return this.mergeFrom((LastAcceptedEventRequest)other);
         } else {
            super.mergeFrom(other);
            return this;
         }
      }

      public LastAcceptedEventRequest.Builder mergeFrom(LastAcceptedEventRequest other) {
         // Uses an identity check, so an equal but separate zero-valued instance still goes
         // through the merge path.
         if (other == LastAcceptedEventRequest.getDefaultInstance()) {
            return this;
         } else {
            // A zero in other never overwrites an existing value. For example, if this holds 7 and
            // other holds 0, the result stays 7; if other holds 9, the result becomes 9.
            if (other.getEventNumber() != 0L) {
               this.setEventNumber(other.getEventNumber());
            }

            this.mergeUnknownFields(other.unknownFields);
            this.onChanged();
            return this;
         }
      }

      public final boolean isInitialized() {
         return true;
      }

      /**
       * Parses into a separate message and merges it in the finally block. Fields decoded before
       * an error therefore land in the builder even though the exception still propagates.
       */
      public LastAcceptedEventRequest.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         LastAcceptedEventRequest parsedMessage = null;

         try {
            parsedMessage = (LastAcceptedEventRequest)LastAcceptedEventRequest.PARSER.parsePartialFrom(input, extensionRegistry);
         } catch (InvalidProtocolBufferException e) {
            parsedMessage = (LastAcceptedEventRequest)e.getUnfinishedMessage();
            // unwrapIOException rethrows the underlying stream failure as its own IOException
            // instead of the protobuf wrapper.
            throw e.unwrapIOException();
         } finally {
            if (parsedMessage != null) {
               this.mergeFrom(parsedMessage);
            }

         }

         return this;
      }

      @Override
      public long getEventNumber() {
         return this.eventNumber_;
      }

      /**
       * Any long is accepted, including negatives. onChanged tells a parent builder, if there is
       * one, that this builder has been modified.
       */
      public LastAcceptedEventRequest.Builder setEventNumber(long value) {
         this.eventNumber_ = value;
         this.onChanged();
         return this;
      }

      public LastAcceptedEventRequest.Builder clearEventNumber() {
         this.eventNumber_ = 0L;
         this.onChanged();
         return this;
      }

      public final LastAcceptedEventRequest.Builder setUnknownFields(UnknownFieldSet unknownFields) {
         return (LastAcceptedEventRequest.Builder)super.setUnknownFields(unknownFields);
      }

      public final LastAcceptedEventRequest.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
         return (LastAcceptedEventRequest.Builder)super.mergeUnknownFields(unknownFields);
      }
   }

   /**
    * Holds eventNumber 0 and no unknown fields. It is returned for empty input and is compared by
    * identity in toBuilder and mergeFrom.
    */
   private static final LastAcceptedEventRequest DEFAULT_INSTANCE = new LastAcceptedEventRequest();

   public static LastAcceptedEventRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   /**
    * Only parsePartialFrom is defined here. AbstractParser builds the other parse overloads on top
    * of it.
    */
   private static final Parser<LastAcceptedEventRequest> PARSER = new AbstractParser<LastAcceptedEventRequest>() {
      @Override
      public LastAcceptedEventRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return new LastAcceptedEventRequest(input, extensionRegistry);
      }
   };

   public static Parser<LastAcceptedEventRequest> parser() {
      return PARSER;
   }

   public Parser<LastAcceptedEventRequest> getParserForType() {
      return PARSER;
   }

   @Override
   public LastAcceptedEventRequest getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }
}

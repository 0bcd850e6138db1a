/*
 * Holds a protobuf message with one slot that carries either a CatalogItemContainer (field 1) or a
 * CatalogItem (field 2), but never both, because both share a single Object field. The immutable
 * message pairs that Object with an int case tag (0 empty, 1 container, 2 item). Every accessor,
 * writeTo, getSerializedSize, equals and hashCode switches on the tag and casts the Object to
 * match. Parsing runs from the static parseFrom overloads through PARSER into the private stream
 * constructor. The nested Builder keeps its own tag and Object but can move the value into a
 * lazily created SingleFieldBuilderV3 for in-place editing, and buildPartial copies whichever form
 * holds the value into a new message.
 */
package com.garnolor.one.dppapi.proto.dataconnect;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

/**
 * Protobuf type {@code garnolor.dppapi.dataconnect.DataCatalogItem}
 */
public final class DataCatalogItem extends
        com.google.protobuf.GeneratedMessageV3 implements
        DataCatalogItemOrBuilder {
private static final long serialVersionUID = 0L;
  // Use DataCatalogItem.newBuilder() to construct.
  private DataCatalogItem(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Leaves the tag at 0 and the slot null, which is the empty state used by DEFAULT_INSTANCE,
   * newInstance and the start of parsing.
   */
  private DataCatalogItem() {
  }

  @java.lang.Override
  protected Object newInstance(
      com.google.protobuf.GeneratedMessageV3.UnusedPrivateParameter unused) {
    return new DataCatalogItem();
  }

  @java.lang.Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until tag 0 (end of input) or until parseUnknownField returns false, which stops
   * the loop on an end-group tag. A null registry is rejected before any bytes are read.
   */
  private DataCatalogItem(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag is the field number shifted left by 3, ORed with the wire type. Field 1 as a
        // length-delimited message gives (1<<3)|2 = 10, and field 2 gives (2<<3)|2 = 18.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Any tag other than 0, 10 or 18 is kept in unknownFields, so writeTo can emit it again;
          // its position among the case labels does not change how Java matches it.
          default: {
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // If a container was already read, the new bytes are merged into it, so repeated
          // occurrences of field 1 combine field by field. If an item held the slot, the container
          // replaces it.
          case 10: {
            CatalogItemContainer.Builder subBuilder = null;
            if (dataCatalogItemCase_ == 1) {
              subBuilder = ((CatalogItemContainer) dataCatalogItem_).toBuilder();
            }
            dataCatalogItem_ =
                input.readMessage(CatalogItemContainer.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((CatalogItemContainer) dataCatalogItem_);
              dataCatalogItem_ = subBuilder.buildPartial();
            }
            dataCatalogItemCase_ = 1;
            break;
          }
          // Same as field 1, so across the oneof the last field on the wire wins. For example,
          // bytes with field 1 then field 2 parse to an item with no container.
          case 18: {
            CatalogItem.Builder subBuilder = null;
            if (dataCatalogItemCase_ == 2) {
              subBuilder = ((CatalogItem) dataCatalogItem_).toBuilder();
            }
            dataCatalogItem_ =
                input.readMessage(CatalogItem.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((CatalogItem) dataCatalogItem_);
              dataCatalogItem_ = subBuilder.buildPartial();
            }
            dataCatalogItemCase_ = 2;
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so unknown fields collected up to the error still end up
      // on the unfinished message.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return DataConnect.internal_static_garnolor_dppapi_dataconnect_DataCatalogItem_descriptor;
  }

  @java.lang.Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return DataConnect.internal_static_garnolor_dppapi_dataconnect_DataCatalogItem_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            DataCatalogItem.class, Builder.class);
  }

  /**
   * Maps the int case tag to a named value; DATACATALOGITEM_NOT_SET corresponds to tag 0.
   */
  public enum DataCatalogItemCase
      implements com.google.protobuf.Internal.EnumLite,
      InternalOneOfEnum {
    CONTAINER(1),
    ITEM(2),
    DATACATALOGITEM_NOT_SET(0);
    private final int value;
    private DataCatalogItemCase(int value) {
      this.value = value;
    }
    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static DataCatalogItemCase valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Returns null for numbers other than 0, 1 and 2. The shown code only ever assigns those three
     * to the tag, so getDataCatalogItemCase does not return null here.
     */
    public static DataCatalogItemCase forNumber(int value) {
      switch (value) {
        case 1: return CONTAINER;
        case 2: return ITEM;
        case 0: return DATACATALOGITEM_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  public DataCatalogItemCase
  getDataCatalogItemCase() {
    return DataCatalogItemCase.forNumber(
        dataCatalogItemCase_);
  }

  /**
   * The tag decides how dataCatalogItem_ is read: CatalogItemContainer when 1, CatalogItem when 2,
   * and null or ignored when 0.
   */
  private int dataCatalogItemCase_ = 0;
  private Object dataCatalogItem_;
  public static final int CONTAINER_FIELD_NUMBER = 1;
  /**
   * <code>.garnolor.dppapi.dataconnect.CatalogItemContainer container = 1;</code>
   * @return Whether the container field is set.
   */
  public boolean hasContainer() {
    return dataCatalogItemCase_ == 1;
  }
  /**
   * <code>.garnolor.dppapi.dataconnect.CatalogItemContainer container = 1;</code>
   * @return The container.
   */
  public CatalogItemContainer getContainer() {
    // Returns the default instance, never null, when the slot is empty or holds an item, so
    // hasContainer is the only way to tell an unset container from an empty one.
    if (dataCatalogItemCase_ == 1) {
       return (CatalogItemContainer) dataCatalogItem_;
    }
    return CatalogItemContainer.getDefaultInstance();
  }
  /**
   * <code>.garnolor.dppapi.dataconnect.CatalogItemContainer container = 1;</code>
   */
  public CatalogItemContainerOrBuilder getContainerOrBuilder() {
    if (dataCatalogItemCase_ == 1) {
       return (CatalogItemContainer) dataCatalogItem_;
    }
    return CatalogItemContainer.getDefaultInstance();
  }

  public static final int ITEM_FIELD_NUMBER = 2;
  /**
   * <code>.garnolor.dppapi.dataconnect.CatalogItem item = 2;</code>
   * @return Whether the item field is set.
   */
  public boolean hasItem() {
    return dataCatalogItemCase_ == 2;
  }
  /**
   * <code>.garnolor.dppapi.dataconnect.CatalogItem item = 2;</code>
   * @return The item.
   */
  public CatalogItem getItem() {
    if (dataCatalogItemCase_ == 2) {
       return (CatalogItem) dataCatalogItem_;
    }
    return CatalogItem.getDefaultInstance();
  }
  /**
   * <code>.garnolor.dppapi.dataconnect.CatalogItem item = 2;</code>
   */
  public CatalogItemOrBuilder getItemOrBuilder() {
    if (dataCatalogItemCase_ == 2) {
       return (CatalogItem) dataCatalogItem_;
    }
    return CatalogItem.getDefaultInstance();
  }

  /**
   * Tri-state cache: -1 not yet computed, 1 true, 0 false. With no required fields, isInitialized
   * only ever stores 1.
   */
  private byte memoizedIsInitialized = -1;
  @java.lang.Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @java.lang.Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // At most one of the two branches runs because the tag has a single value; unknown fields are
    // always appended after it.
    if (dataCatalogItemCase_ == 1) {
      output.writeMessage(1, (CatalogItemContainer) dataCatalogItem_);
    }
    if (dataCatalogItemCase_ == 2) {
      output.writeMessage(2, (CatalogItem) dataCatalogItem_);
    }
    unknownFields.writeTo(output);
  }

  @java.lang.Override
  public int getSerializedSize() {
    // -1 means not computed yet. The message is immutable after construction, so the cached size
    // stays valid for every later call.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (dataCatalogItemCase_ == 1) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, (CatalogItemContainer) dataCatalogItem_);
    }
    if (dataCatalogItemCase_ == 2) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, (CatalogItem) dataCatalogItem_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @java.lang.Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    // Objects of other types fall through to the base class comparison instead of returning false
    // here.
    if (!(obj instanceof DataCatalogItem)) {
      return super.equals(obj);
    }
    DataCatalogItem other = (DataCatalogItem) obj;

    // Comparing the case first makes a container message and an item message unequal before any
    // contents are looked at; the switch then compares only the active value.
    if (!getDataCatalogItemCase().equals(other.getDataCatalogItemCase())) return false;
    switch (dataCatalogItemCase_) {
      case 1:
        if (!getContainer()
            .equals(other.getContainer())) return false;
        break;
      case 2:
        if (!getItem()
            .equals(other.getItem())) return false;
        break;
      case 0:
      default:
    }
    // Unknown fields count, so two messages with equal items but different unrecognized bytes are
    // not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @java.lang.Override
  public int hashCode() {
    // 0 doubles as "not computed", so a message whose hash really is 0 is recomputed on each call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes in the descriptor, the active field number, its value and the unknown fields with
    // different multipliers. A container and an item whose contents hash alike still differ
    // through CONTAINER_FIELD_NUMBER versus ITEM_FIELD_NUMBER.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    switch (dataCatalogItemCase_) {
      case 1:
        hash = (37 * hash) + CONTAINER_FIELD_NUMBER;
        hash = (53 * hash) + getContainer().hashCode();
        break;
      case 2:
        hash = (37 * hash) + ITEM_FIELD_NUMBER;
        hash = (53 * hash) + getItem().hashCode();
        break;
      case 0:
      default:
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * All parseFrom overloads delegate to PARSER. The buffer, ByteString and byte-array forms report
   * InvalidProtocolBufferException, while the stream forms surface it as IOException.
   */
  public static DataCatalogItem parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static DataCatalogItem parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static DataCatalogItem parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static DataCatalogItem parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static DataCatalogItem parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static DataCatalogItem parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static DataCatalogItem parseFrom(InputStream input)
      throws IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static DataCatalogItem parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then exactly that many bytes, so several messages can be read
   * one after another from one stream.
   */
  public static DataCatalogItem parseDelimitedFrom(InputStream input)
      throws IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static DataCatalogItem parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static DataCatalogItem parseFrom(
      CodedInputStream input)
      throws IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static DataCatalogItem parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @java.lang.Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Converting the empty DEFAULT_INSTANCE yields a fresh Builder with the tag at 0.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(DataCatalogItem prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @java.lang.Override
  public Builder toBuilder() {
    // Skips the merge for the default instance because there is nothing to copy from it.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @java.lang.Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // The parent is told about changes made through this builder, so an enclosing builder can
    // notice edits to this nested one.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code garnolor.dppapi.dataconnect.DataCatalogItem}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
      DataCatalogItemOrBuilder {
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return DataConnect.internal_static_garnolor_dppapi_dataconnect_DataCatalogItem_descriptor;
    }

    @java.lang.Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return DataConnect.internal_static_garnolor_dppapi_dataconnect_DataCatalogItem_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              DataCatalogItem.class, Builder.class);
    }

    // Construct using com.garnolor.one.dppapi.proto.dataconnect.DataCatalogItem.newBuilder()
    private Builder() {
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
    /**
     * Resets the builder's own tag and slot to the empty state after the base class has cleared
     * its shared state.
     */
    @java.lang.Override
    public Builder clear() {
      super.clear();
      dataCatalogItemCase_ = 0;
      dataCatalogItem_ = null;
      return this;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return DataConnect.internal_static_garnolor_dppapi_dataconnect_DataCatalogItem_descriptor;
    }

    @java.lang.Override
    public DataCatalogItem getDefaultInstanceForType() {
      return DataCatalogItem.getDefaultInstance();
    }

    @java.lang.Override
    public DataCatalogItem build() {
      // isInitialized on the result always yields true for this type, so build returns the same
      // message buildPartial does and never throws here.
      DataCatalogItem result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * When a field builder exists for the active case, the value lives there because the slot was
     * nulled on its creation, so it is built from it. Otherwise the stored message object is
     * handed to the result as is.
     */
    @java.lang.Override
    public DataCatalogItem buildPartial() {
      DataCatalogItem result = new DataCatalogItem(this);
      if (dataCatalogItemCase_ == 1) {
        if (containerBuilder_ == null) {
          result.dataCatalogItem_ = dataCatalogItem_;
        } else {
          result.dataCatalogItem_ = containerBuilder_.build();
        }
      }
      if (dataCatalogItemCase_ == 2) {
        if (itemBuilder_ == null) {
          result.dataCatalogItem_ = dataCatalogItem_;
        } else {
          result.dataCatalogItem_ = itemBuilder_.build();
        }
      }
      // The tag is copied whatever its value; with tag 0 the result's slot stays null, matching an
      // empty message.
      result.dataCatalogItemCase_ = dataCatalogItemCase_;
      onBuilt();
      return result;
    }

    @java.lang.Override
    public Builder clone() {
      return super.clone();
    }
    @java.lang.Override
    public Builder setField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @java.lang.Override
    public Builder clearField(
        com.google.protobuf.Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @java.lang.Override
    public Builder clearOneof(
        com.google.protobuf.Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @java.lang.Override
    public Builder setRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @java.lang.Override
    public Builder addRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    @java.lang.Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      // A message of this exact type takes the typed merge below; any other Message goes through
      // the base class's descriptor-driven merge.
      if (other instanceof DataCatalogItem) {
        return mergeFrom((DataCatalogItem)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(DataCatalogItem other) {
      // Identity check: merging the shared empty instance changes nothing, so the builder returns
      // early without marking itself changed.
      if (other == DataCatalogItem.getDefaultInstance()) return this;
      // Merging follows the oneof. A container in other merges into this builder's container if
      // one is set, or replaces an item if that is set.
      switch (other.getDataCatalogItemCase()) {
        case CONTAINER: {
          mergeContainer(other.getContainer());
          break;
        }
        case ITEM: {
          mergeItem(other.getItem());
          break;
        }
        case DATACATALOGITEM_NOT_SET: {
          break;
        }
      }
      // Unknown fields from other are added to this builder's own, not swapped in.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @java.lang.Override
    public final boolean isInitialized() {
      return true;
    }

    @java.lang.Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // Parses a whole message first and then merges it. On a parse error the unfinished message
      // is still merged in the finally block before the unwrapped IOException propagates, so the
      // builder keeps everything read up to the error.
      DataCatalogItem parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (DataCatalogItem) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Builder-side tag and slot. Once a field builder is created for the active case, the slot is
     * set to null and the value is held by that field builder.
     */
    private int dataCatalogItemCase_ = 0;
    private Object dataCatalogItem_;
    public DataCatalogItemCase
        getDataCatalogItemCase() {
      return DataCatalogItemCase.forNumber(
          dataCatalogItemCase_);
    }

    /**
     * Drops whichever value is active and returns the builder to the empty case.
     */
    public Builder clearDataCatalogItem() {
      dataCatalogItemCase_ = 0;
      dataCatalogItem_ = null;
      onChanged();
      return this;
    }


    /**
     * Created lazily by getContainerFieldBuilder; from then on, set, merge and get for the
     * container go through it.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        CatalogItemContainer, CatalogItemContainer.Builder, CatalogItemContainerOrBuilder> containerBuilder_;
    /**
     * <code>.garnolor.dppapi.dataconnect.CatalogItemContainer container = 1;</code>
     * @return Whether the container field is set.
     */
    @java.lang.Override
    public boolean hasContainer() {
      return dataCatalogItemCase_ == 1;
    }
    /**
     * <code>.garnolor.dppapi.dataconnect.CatalogItemContainer container = 1;</code>
     * @return The container.
     */
    @java.lang.Override
    public CatalogItemContainer getContainer() {
      // Reads from whichever store holds the container, and returns the default instance when the
      // active case is not 1.
      if (containerBuilder_ == null) {
        if (dataCatalogItemCase_ == 1) {
          return (CatalogItemContainer) dataCatalogItem_;
        }
        return CatalogItemContainer.getDefaultInstance();
      } else {
        if (dataCatalogItemCase_ == 1) {
          return containerBuilder_.getMessage();
        }
        return CatalogItemContainer.getDefaultInstance();
      }
    }
    /**
     * <code>.garnolor.dppapi.dataconnect.CatalogItemContainer container = 1;</code>
     */
    public Builder setContainer(CatalogItemContainer value) {
      // Setting the container overwrites the shared slot, so an item set earlier is discarded and
      // hasItem turns false. The null check applies only on the path without a field builder.
      if (containerBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        dataCatalogItem_ = value;
        onChanged();
      } else {
        containerBuilder_.setMessage(value);
      }
      dataCatalogItemCase_ = 1;
      return this;
    }
    /**
     * <code>.garnolor.dppapi.dataconnect.CatalogItemContainer container = 1;</code>
     */
    public Builder setContainer(
        CatalogItemContainer.Builder builderForValue) {
      // Stores a built snapshot, so later changes to builderForValue do not show up in this
      // builder.
      if (containerBuilder_ == null) {
        dataCatalogItem_ = builderForValue.build();
        onChanged();
      } else {
        containerBuilder_.setMessage(builderForValue.build());
      }
      dataCatalogItemCase_ = 1;
      return this;
    }
    /**
     * <code>.garnolor.dppapi.dataconnect.CatalogItemContainer container = 1;</code>
     */
    public Builder mergeContainer(CatalogItemContainer value) {
      // Merges field by field only when a non-default container is already active; the check is by
      // identity against the default instance. Otherwise, including when an item was active, value
      // simply replaces the slot.
      if (containerBuilder_ == null) {
        if (dataCatalogItemCase_ == 1 &&
            dataCatalogItem_ != CatalogItemContainer.getDefaultInstance()) {
          dataCatalogItem_ = CatalogItemContainer.newBuilder((CatalogItemContainer) dataCatalogItem_)
              .mergeFrom(value).buildPartial();
        } else {
          dataCatalogItem_ = value;
        }
        onChanged();
      } else {
        // With a field builder present, the same rule applies: merge into an active container, or
        // replace the slot's contents.
        if (dataCatalogItemCase_ == 1) {
          containerBuilder_.mergeFrom(value);
        } else {
          containerBuilder_.setMessage(value);
        }
      }
      dataCatalogItemCase_ = 1;
      return this;
    }
    /**
     * <code>.garnolor.dppapi.dataconnect.CatalogItemContainer container = 1;</code>
     */
    public Builder clearContainer() {
      // Acts only when the container is the active case, so calling it while an item is set leaves
      // the item in place.
      if (containerBuilder_ == null) {
        if (dataCatalogItemCase_ == 1) {
          dataCatalogItemCase_ = 0;
          dataCatalogItem_ = null;
          onChanged();
        }
      } else {
        if (dataCatalogItemCase_ == 1) {
          dataCatalogItemCase_ = 0;
          dataCatalogItem_ = null;
        }
        // The field builder is cleared even when the container was not the active case.
        containerBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.garnolor.dppapi.dataconnect.CatalogItemContainer container = 1;</code>
     */
    public CatalogItemContainer.Builder getContainerBuilder() {
      // Switches the oneof to the container. If an item was set, it is dropped and an empty
      // container becomes active, so hasItem turns false and hasContainer true.
      return getContainerFieldBuilder().getBuilder();
    }
    /**
     * <code>.garnolor.dppapi.dataconnect.CatalogItemContainer container = 1;</code>
     */
    @java.lang.Override
    public CatalogItemContainerOrBuilder getContainerOrBuilder() {
      // Prefers the live field builder view when the container is active, so callers see edits not
      // yet built into a message.
      if ((dataCatalogItemCase_ == 1) && (containerBuilder_ != null)) {
        return containerBuilder_.getMessageOrBuilder();
      } else {
        if (dataCatalogItemCase_ == 1) {
          return (CatalogItemContainer) dataCatalogItem_;
        }
        return CatalogItemContainer.getDefaultInstance();
      }
    }
    /**
     * <code>.garnolor.dppapi.dataconnect.CatalogItemContainer container = 1;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        CatalogItemContainer, CatalogItemContainer.Builder, CatalogItemContainerOrBuilder> 
        getContainerFieldBuilder() {
      // Seeds the new field builder with the current container, or with the default instance if
      // another case was active, then nulls the slot so the field builder alone owns the value.
      if (containerBuilder_ == null) {
        if (!(dataCatalogItemCase_ == 1)) {
          dataCatalogItem_ = CatalogItemContainer.getDefaultInstance();
        }
        containerBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            CatalogItemContainer, CatalogItemContainer.Builder, CatalogItemContainerOrBuilder>(
                (CatalogItemContainer) dataCatalogItem_,
                getParentForChildren(),
                isClean());
        dataCatalogItem_ = null;
      }
      // Always marks the container as the active case, even when the field builder already
      // existed.
      dataCatalogItemCase_ = 1;
      onChanged();;
      return containerBuilder_;
    }

    /**
     * Created lazily by getItemFieldBuilder; once it exists, it holds the item value for set,
     * merge and get.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        CatalogItem, CatalogItem.Builder, CatalogItemOrBuilder> itemBuilder_;
    /**
     * <code>.garnolor.dppapi.dataconnect.CatalogItem item = 2;</code>
     * @return Whether the item field is set.
     */
    @java.lang.Override
    public boolean hasItem() {
      return dataCatalogItemCase_ == 2;
    }
    /**
     * <code>.garnolor.dppapi.dataconnect.CatalogItem item = 2;</code>
     * @return The item.
     */
    @java.lang.Override
    public CatalogItem getItem() {
      // Same two-store lookup as getContainer, returning the default instance unless the tag is 2.
      if (itemBuilder_ == null) {
        if (dataCatalogItemCase_ == 2) {
          return (CatalogItem) dataCatalogItem_;
        }
        return CatalogItem.getDefaultInstance();
      } else {
        if (dataCatalogItemCase_ == 2) {
          return itemBuilder_.getMessage();
        }
        return CatalogItem.getDefaultInstance();
      }
    }
    /**
     * <code>.garnolor.dppapi.dataconnect.CatalogItem item = 2;</code>
     */
    public Builder setItem(CatalogItem value) {
      // Overwrites the shared slot, so a container set earlier is discarded.
      if (itemBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        dataCatalogItem_ = value;
        onChanged();
      } else {
        itemBuilder_.setMessage(value);
      }
      dataCatalogItemCase_ = 2;
      return this;
    }
    /**
     * <code>.garnolor.dppapi.dataconnect.CatalogItem item = 2;</code>
     */
    public Builder setItem(
        CatalogItem.Builder builderForValue) {
      // Stores a built snapshot of builderForValue rather than keeping a link to the builder.
      if (itemBuilder_ == null) {
        dataCatalogItem_ = builderForValue.build();
        onChanged();
      } else {
        itemBuilder_.setMessage(builderForValue.build());
      }
      dataCatalogItemCase_ = 2;
      return this;
    }
    /**
     * <code>.garnolor.dppapi.dataconnect.CatalogItem item = 2;</code>
     */
    public Builder mergeItem(CatalogItem value) {
      // Merges into an existing non-default item; otherwise, including when a container was
      // active, the passed value replaces the slot.
      if (itemBuilder_ == null) {
        if (dataCatalogItemCase_ == 2 &&
            dataCatalogItem_ != CatalogItem.getDefaultInstance()) {
          dataCatalogItem_ = CatalogItem.newBuilder((CatalogItem) dataCatalogItem_)
              .mergeFrom(value).buildPartial();
        } else {
          dataCatalogItem_ = value;
        }
        onChanged();
      } else {
        if (dataCatalogItemCase_ == 2) {
          itemBuilder_.mergeFrom(value);
        } else {
          itemBuilder_.setMessage(value);
        }
      }
      dataCatalogItemCase_ = 2;
      return this;
    }
    /**
     * <code>.garnolor.dppapi.dataconnect.CatalogItem item = 2;</code>
     */
    public Builder clearItem() {
      // Does nothing to the slot unless the item is the active case; a set container survives this
      // call.
      if (itemBuilder_ == null) {
        if (dataCatalogItemCase_ == 2) {
          dataCatalogItemCase_ = 0;
          dataCatalogItem_ = null;
          onChanged();
        }
      } else {
        if (dataCatalogItemCase_ == 2) {
          dataCatalogItemCase_ = 0;
          dataCatalogItem_ = null;
        }
        // The item field builder is cleared regardless of which case is active.
        itemBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.garnolor.dppapi.dataconnect.CatalogItem item = 2;</code>
     */
    public CatalogItem.Builder getItemBuilder() {
      // Forces the item case, replacing any container with an empty item that the returned builder
      // edits in place.
      return getItemFieldBuilder().getBuilder();
    }
    /**
     * <code>.garnolor.dppapi.dataconnect.CatalogItem item = 2;</code>
     */
    @java.lang.Override
    public CatalogItemOrBuilder getItemOrBuilder() {
      // Returns the live field builder view for an active item, otherwise the stored message or
      // the default instance.
      if ((dataCatalogItemCase_ == 2) && (itemBuilder_ != null)) {
        return itemBuilder_.getMessageOrBuilder();
      } else {
        if (dataCatalogItemCase_ == 2) {
          return (CatalogItem) dataCatalogItem_;
        }
        return CatalogItem.getDefaultInstance();
      }
    }
    /**
     * <code>.garnolor.dppapi.dataconnect.CatalogItem item = 2;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        CatalogItem, CatalogItem.Builder, CatalogItemOrBuilder> 
        getItemFieldBuilder() {
      // Hands the current item, or a default one if the slot held something else, to the new field
      // builder and then nulls the slot.
      if (itemBuilder_ == null) {
        if (!(dataCatalogItemCase_ == 2)) {
          dataCatalogItem_ = CatalogItem.getDefaultInstance();
        }
        itemBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            CatalogItem, CatalogItem.Builder, CatalogItemOrBuilder>(
                (CatalogItem) dataCatalogItem_,
                getParentForChildren(),
                isClean());
        dataCatalogItem_ = null;
      }
      // Marks the item as the active case whether or not the field builder was just created.
      dataCatalogItemCase_ = 2;
      onChanged();;
      return itemBuilder_;
    }
    @java.lang.Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @java.lang.Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Shared empty message with tag 0. toBuilder and mergeFrom compare against it by identity to
   * skip work.
   */
  private static final DataCatalogItem DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new DataCatalogItem();
  }

  public static DataCatalogItem getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * parsePartialFrom builds straight from the stream constructor. Missing required fields are not
   * a concern for this type, since isInitialized always succeeds.
   */
  private static final com.google.protobuf.Parser<DataCatalogItem>
      PARSER = new com.google.protobuf.AbstractParser<DataCatalogItem>() {
    @java.lang.Override
    public DataCatalogItem parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new DataCatalogItem(input, extensionRegistry);
    }
  };

  /**
   * Lets containing messages read this type with readMessage, the same way this class reads its
   * two fields through the other types' parser methods.
   */
  public static com.google.protobuf.Parser<DataCatalogItem> parser() {
    return PARSER;
  }

  @java.lang.Override
  public com.google.protobuf.Parser<DataCatalogItem> getParserForType() {
    return PARSER;
  }

  @java.lang.Override
  public DataCatalogItem getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}

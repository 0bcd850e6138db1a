/*
 * Holds one immutable protobuf message for an entity: three string fields (id, name,
 * dataSourceId), optional catalogItem and partition submessages, and five repeated fields
 * (columns, ruleInstances, postProcessings, aggregations, filterColumnNames). Every parseFrom
 * overload goes through PARSER, which runs the private stream constructor to read tag after tag
 * until end of input. writeTo and getSerializedSize walk the same fields in field-number order and
 * skip empty strings, empty lists and unset submessages. The nested Builder keeps mutable copies
 * of the fields and a bit per repeated field recording whether it owns its list. buildPartial
 * freezes those lists and hands them to a new message.
 */
package com.garnolor.one.dppapi.proto.dpm.executor.dqeval;

import com.garnolor.one.dppapi.proto.dpm.catalog.CatalogItem;
import com.garnolor.one.dppapi.proto.dpm.catalog.CatalogItemOrBuilder;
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
 * Protobuf type {@code garnolor.dppapi.dpm.executor.dqeval.Entity}
 *
 * <pre>
 * NEXT INDEX: 15
 * </pre>
 */
public final class Entity extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:garnolor.dppapi.dpm.executor.dqeval.Entity)
        EntityOrBuilder {
private static final long serialVersionUID = 0L;
  // Use Entity.newBuilder() to construct.
  private Entity(GeneratedMessageV3.Builder<?> builder) {
    // Only buildPartial calls this constructor. It then assigns every field of the new instance
    // directly, so the base constructor here only takes over the builder's unknown fields and
    // bookkeeping and reads none of the entity fields.
    super(builder);
  }
  /**
   * Default state shared by DEFAULT_INSTANCE and by the stream constructor, which calls this()
   * first. Strings start empty, and lists start as shared immutable empty lists, so an unread
   * field costs no allocation. catalogItem_ and partition_ stay null, which is what makes
   * hasCatalogItem and hasPartition report false.
   */
  private Entity() {
    id_ = "";
    name_ = "";
    columns_ = java.util.Collections.emptyList();
    ruleInstances_ = java.util.Collections.emptyList();
    dataSourceId_ = "";
    postProcessings_ = java.util.Collections.emptyList();
    aggregations_ = java.util.Collections.emptyList();
    filterColumnNames_ = com.google.protobuf.LazyStringArrayList.EMPTY;
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    // Gives the runtime a new message in the default state of the no-arg constructor, with empty
    // strings and lists and no submessages set.
    return new Entity();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    // Holds fields whose tags the parse loop did not recognise. They are kept so that writeTo can
    // emit them again and equals and hashCode can take them into account.
    return this.unknownFields;
  }
  private Entity(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Defaults are set first so that any field that never appears in the input keeps its empty
    // value rather than null.
    this();
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Local ownership bits for this parse: 0x1 columns, 0x2 ruleInstances, 0x4 postProcessings,
    // 0x8 aggregations, 0x10 filterColumnNames. A set bit means the shared empty default has been
    // replaced by a fresh mutable list. The finally block freezes exactly those lists.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at end of input, which ends the loop. Each other tag is (fieldNumber
        // << 3) | wireType, and every known field here is length-delimited (wire type 2). For
        // example id is field 1, so 1 << 3 | 2 = 10, and columns is field 5, so 5 << 3 | 2 = 42.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 10: {
            // readStringRequireUtf8 throws InvalidProtocolBufferException on malformed UTF-8, so
            // after a successful parse id_ holds a decoded String. If field 1 appears twice, the
            // later value overwrites the earlier one.
            String s = input.readStringRequireUtf8();

            id_ = s;
            break;
          }
          case 18: {
            String s = input.readStringRequireUtf8();

            name_ = s;
            break;
          }
          case 42: {
            // The first column replaces the shared empty list with a new ArrayList and sets bit
            // 0x1, and later columns append to it. Wire order is kept, so input columns A then B
            // give columns_ = [A, B].
            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
              columns_ = new ArrayList<Column>();
              mutable_bitField0_ |= 0x00000001;
            }
            columns_.add(
                    input.readMessage(Column.parser(), extensionRegistry));
            break;
          }
          // Tag 50 is field 6 (6 << 3 | 2). It follows the same lazy-allocation pattern as
          // columns, using ownership bit 0x2.
          case 50: {
            if (!((mutable_bitField0_ & 0x00000002) != 0)) {
              ruleInstances_ = new ArrayList<RuleInstance>();
              mutable_bitField0_ |= 0x00000002;
            }
            ruleInstances_.add(
                    input.readMessage(RuleInstance.parser(), extensionRegistry));
            break;
          }
          // Tag 58 is field 7 (dataSourceId). As with id and name, a later occurrence replaces an
          // earlier one.
          case 58: {
            String s = input.readStringRequireUtf8();

            dataSourceId_ = s;
            break;
          }
          case 66: {
            // If field 8 occurs more than once, the second copy is merged into the first instead
            // of replacing it, as protobuf requires for singular message fields. The existing
            // value is turned into a builder, the newly read message is merged in, and
            // buildPartial produces the combined result.
            CatalogItem.Builder subBuilder = null;
            if (catalogItem_ != null) {
              subBuilder = catalogItem_.toBuilder();
            }
            catalogItem_ = input.readMessage(CatalogItem.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(catalogItem_);
              catalogItem_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 74 is field 9. Post-processing entries are collected under ownership bit 0x4.
          case 74: {
            if (!((mutable_bitField0_ & 0x00000004) != 0)) {
              postProcessings_ = new ArrayList<PostProcessing>();
              mutable_bitField0_ |= 0x00000004;
            }
            postProcessings_.add(
                    input.readMessage(PostProcessing.parser(), extensionRegistry));
            break;
          }
          // Tag 82 is field 10. Aggregations are collected under ownership bit 0x8.
          case 82: {
            if (!((mutable_bitField0_ & 0x00000008) != 0)) {
              aggregations_ = new ArrayList<Aggregation>();
              mutable_bitField0_ |= 0x00000008;
            }
            aggregations_.add(
                    input.readMessage(Aggregation.parser(), extensionRegistry));
            break;
          }
          case 106: {
            // Tag 106 is field 13 (13 << 3 | 2). Repeated occurrences merge just as catalogItem
            // does. Field numbers 11 and 12 have no case, so any such tags fall through to the
            // default branch as unknown fields.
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
          case 114: {
            // Tag 114 is field 14. The string is decoded and validated before the list is
            // allocated, so a malformed entry throws without creating a list for it.
            String s = input.readStringRequireUtf8();
            if (!((mutable_bitField0_ & 0x00000010) != 0)) {
              filterColumnNames_ = new com.google.protobuf.LazyStringArrayList();
              mutable_bitField0_ |= 0x00000010;
            }
            filterColumnNames_.add(s);
            break;
          }
          default: {
            // Unrecognised tags are stored in unknownFields. A false return from parseUnknownField
            // ends the loop just as tag 0 does.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message is attached to the exception, so a caller such as
      // Builder.mergeFrom(CodedInputStream) can still merge whatever was read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Any other I/O failure is wrapped into InvalidProtocolBufferException and also carries the
      // partial message, so the constructor only ever throws that one checked type.
      throw new InvalidProtocolBufferException(e)
              .setUnfinishedMessage(this);
    } finally {
      // This runs on success and on failure alike. Every list this parse allocated is wrapped
      // read-only, so neither a finished message nor a partial one attached to an exception
      // exposes a mutable list.
      if (((mutable_bitField0_ & 0x00000001) != 0)) {
        columns_ = Collections.unmodifiableList(columns_);
      }
      if (((mutable_bitField0_ & 0x00000002) != 0)) {
        ruleInstances_ = Collections.unmodifiableList(ruleInstances_);
      }
      if (((mutable_bitField0_ & 0x00000004) != 0)) {
        postProcessings_ = Collections.unmodifiableList(postProcessings_);
      }
      if (((mutable_bitField0_ & 0x00000008) != 0)) {
        aggregations_ = Collections.unmodifiableList(aggregations_);
      }
      if (((mutable_bitField0_ & 0x00000010) != 0)) {
        // filterColumnNames_ is a LazyStringList, so it is frozen with its own unmodifiable view
        // rather than Collections.unmodifiableList, keeping the ProtocolStringList type.
        filterColumnNames_ = filterColumnNames_.getUnmodifiableView();
      }
      // The collected unknown fields are fixed here, again even when parsing failed, so
      // unknownFields is never left null.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    // The descriptor lives in DqEvalJob. hashCode mixes its hash in first, so messages of
    // different types with the same field values still tend to hash apart.
    return DqEvalJob.internal_static_garnolor_dppapi_dpm_executor_dqeval_Entity_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Binds reflection-based field access to the Entity and Builder classes.
    // ensureFieldAccessorsInitialized finishes setting up the shared table before it is returned.
    return DqEvalJob.internal_static_garnolor_dppapi_dpm_executor_dqeval_Entity_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                    Entity.class, Entity.Builder.class);
  }

  public static final int ID_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a UTF-8 ByteString. Each getter converts on demand and caches the
   * converted form back into the field, and volatile makes that cached write visible to other
   * threads reading the same message.
   */
  private volatile Object id_;
  /**
   * <code>string id = 1;</code>
   * @return The id.
   */
  @Override
  public String getId() {
    // A ByteString is decoded once and replaced by its String, so later calls take the fast
    // branch. Both forms describe the same text, so the message's value never changes.
    Object ref = id_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
              (ByteString) ref;
      String s = bs.toStringUtf8();
      id_ = s;
      return s;
    }
  }
  /**
   * <code>string id = 1;</code>
   * @return The bytes for id.
   */
  @Override
  public ByteString
      getIdBytes() {
    // Encodes and caches the UTF-8 bytes. writeTo and getSerializedSize call this to test for
    // emptiness, so after serialization id_ usually holds the ByteString form.
    Object ref = id_;
    if (ref instanceof String) {
      ByteString b =
              ByteString.copyFromUtf8(
                      (String) ref);
      id_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int NAME_FIELD_NUMBER = 2;
  /**
   * Same dual String/ByteString storage and caching as id_, for field 2.
   */
  private volatile Object name_;
  /**
   * <code>string name = 2;</code>
   * @return The name.
   */
  @Override
  public String getName() {
    // Decodes and caches just as getId does.
    Object ref = name_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
              (ByteString) ref;
      String s = bs.toStringUtf8();
      name_ = s;
      return s;
    }
  }
  /**
   * <code>string name = 2;</code>
   * @return The bytes for name.
   */
  @Override
  public ByteString
      getNameBytes() {
    // Encodes and caches just as getIdBytes does. Serialization uses this form.
    Object ref = name_;
    if (ref instanceof String) {
      ByteString b =
              ByteString.copyFromUtf8(
                      (String) ref);
      name_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int COLUMNS_FIELD_NUMBER = 5;
  /**
   * Set once, at construction or by buildPartial, to a list that is read-only or an empty default.
   * The getters return it directly with no copying.
   */
  private List<Column> columns_;
  /**
   * <pre>
   *fields
   * </pre>
   *
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.Column columns = 5;</code>
   */
  @Override
  public List<Column> getColumnsList() {
    return columns_;
  }
  /**
   * <pre>
   *fields
   * </pre>
   *
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.Column columns = 5;</code>
   */
  @Override
  public List<? extends ColumnOrBuilder>
      getColumnsOrBuilderList() {
    // Returns the same list as getColumnsList. Each Column is also a ColumnOrBuilder, so no
    // conversion is needed.
    return columns_;
  }
  /**
   * <pre>
   *fields
   * </pre>
   *
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.Column columns = 5;</code>
   */
  @Override
  public int getColumnsCount() {
    return columns_.size();
  }
  /**
   * <pre>
   *fields
   * </pre>
   *
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.Column columns = 5;</code>
   */
  @Override
  public Column getColumns(int index) {
    // Throws IndexOutOfBoundsException for an index outside 0 to getColumnsCount() - 1. The same
    // holds for every indexed getter of a repeated field in this class.
    return columns_.get(index);
  }
  /**
   * <pre>
   *fields
   * </pre>
   *
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.Column columns = 5;</code>
   */
  @Override
  public ColumnOrBuilder getColumnsOrBuilder(
          int index) {
    return columns_.get(index);
  }

  public static final int RULEINSTANCES_FIELD_NUMBER = 6;
  /**
   * Read-only after construction, like columns_. Filled from tag 50 during parsing or handed over
   * by buildPartial.
   */
  private List<RuleInstance> ruleInstances_;
  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.RuleInstance ruleInstances = 6;</code>
   */
  @Override
  public List<RuleInstance> getRuleInstancesList() {
    return ruleInstances_;
  }
  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.RuleInstance ruleInstances = 6;</code>
   */
  @Override
  public List<? extends RuleInstanceOrBuilder>
      getRuleInstancesOrBuilderList() {
    return ruleInstances_;
  }
  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.RuleInstance ruleInstances = 6;</code>
   */
  @Override
  public int getRuleInstancesCount() {
    return ruleInstances_.size();
  }
  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.RuleInstance ruleInstances = 6;</code>
   */
  @Override
  public RuleInstance getRuleInstances(int index) {
    // Index rules are the same as for getColumns.
    return ruleInstances_.get(index);
  }
  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.RuleInstance ruleInstances = 6;</code>
   */
  @Override
  public RuleInstanceOrBuilder getRuleInstancesOrBuilder(
          int index) {
    return ruleInstances_.get(index);
  }

  public static final int DATASOURCEID_FIELD_NUMBER = 7;
  /**
   * Dual String/ByteString storage for field 7, converted and cached the same way as id_.
   */
  private volatile Object dataSourceId_;
  /**
   * <code>string dataSourceId = 7;</code>
   * @return The dataSourceId.
   */
  @Override
  public String getDataSourceId() {
    // Decodes and caches the ByteString form on first String access.
    Object ref = dataSourceId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
              (ByteString) ref;
      String s = bs.toStringUtf8();
      dataSourceId_ = s;
      return s;
    }
  }
  /**
   * <code>string dataSourceId = 7;</code>
   * @return The bytes for dataSourceId.
   */
  @Override
  public ByteString
      getDataSourceIdBytes() {
    // Encodes and caches, and this form is what writeTo tests for emptiness.
    Object ref = dataSourceId_;
    if (ref instanceof String) {
      ByteString b =
              ByteString.copyFromUtf8(
                      (String) ref);
      dataSourceId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int CATALOGITEM_FIELD_NUMBER = 8;
  /**
   * Null means the field is unset. Presence is tracked only through this null, with no separate
   * flag.
   */
  private CatalogItem catalogItem_;
  /**
   * <code>.garnolor.dppapi.dpm.catalog.CatalogItem catalogItem = 8;</code>
   * @return Whether the catalogItem field is set.
   */
  @Override
  public boolean hasCatalogItem() {
    // Unlike the string fields, a submessage can be present yet equal to its default. Once set,
    // hasCatalogItem stays true even when the value is CatalogItem.getDefaultInstance().
    return catalogItem_ != null;
  }
  /**
   * <code>.garnolor.dppapi.dpm.catalog.CatalogItem catalogItem = 8;</code>
   * @return The catalogItem.
   */
  @Override
  public CatalogItem getCatalogItem() {
    // Never returns null. An unset field reads as the default instance, so use hasCatalogItem to
    // tell unset from set-to-default.
    return catalogItem_ == null ? CatalogItem.getDefaultInstance() : catalogItem_;
  }
  /**
   * <code>.garnolor.dppapi.dpm.catalog.CatalogItem catalogItem = 8;</code>
   */
  @Override
  public CatalogItemOrBuilder getCatalogItemOrBuilder() {
    return getCatalogItem();
  }

  public static final int POSTPROCESSINGS_FIELD_NUMBER = 9;
  /**
   * Read-only list of post-processing entries in wire order, set at construction.
   */
  private List<PostProcessing> postProcessings_;
  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.PostProcessing postProcessings = 9;</code>
   */
  @Override
  public List<PostProcessing> getPostProcessingsList() {
    return postProcessings_;
  }
  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.PostProcessing postProcessings = 9;</code>
   */
  @Override
  public List<? extends PostProcessingOrBuilder>
      getPostProcessingsOrBuilderList() {
    return postProcessings_;
  }
  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.PostProcessing postProcessings = 9;</code>
   */
  @Override
  public int getPostProcessingsCount() {
    return postProcessings_.size();
  }
  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.PostProcessing postProcessings = 9;</code>
   */
  @Override
  public PostProcessing getPostProcessings(int index) {
    // Index rules are the same as for the other indexed getters.
    return postProcessings_.get(index);
  }
  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.PostProcessing postProcessings = 9;</code>
   */
  @Override
  public PostProcessingOrBuilder getPostProcessingsOrBuilder(
          int index) {
    return postProcessings_.get(index);
  }

  public static final int AGGREGATIONS_FIELD_NUMBER = 10;
  /**
   * Read-only list of aggregations in wire order, set at construction.
   */
  private List<Aggregation> aggregations_;
  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.Aggregation aggregations = 10;</code>
   */
  @Override
  public List<Aggregation> getAggregationsList() {
    return aggregations_;
  }
  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.Aggregation aggregations = 10;</code>
   */
  @Override
  public List<? extends AggregationOrBuilder>
      getAggregationsOrBuilderList() {
    return aggregations_;
  }
  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.Aggregation aggregations = 10;</code>
   */
  @Override
  public int getAggregationsCount() {
    return aggregations_.size();
  }
  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.Aggregation aggregations = 10;</code>
   */
  @Override
  public Aggregation getAggregations(int index) {
    // Index rules are the same as for the other indexed getters.
    return aggregations_.get(index);
  }
  /**
   * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.Aggregation aggregations = 10;</code>
   */
  @Override
  public AggregationOrBuilder getAggregationsOrBuilder(
          int index) {
    return aggregations_.get(index);
  }

  public static final int PARTITION_FIELD_NUMBER = 13;
  /**
   * Null means unset, as with catalogItem_. It is filled from tag 106 during parsing.
   */
  private PartitionWrapper partition_;
  /**
   * <code>.garnolor.dppapi.dpm.executor.dqeval.PartitionWrapper partition = 13;</code>
   * @return Whether the partition field is set.
   */
  @Override
  public boolean hasPartition() {
    return partition_ != null;
  }
  /**
   * <code>.garnolor.dppapi.dpm.executor.dqeval.PartitionWrapper partition = 13;</code>
   * @return The partition.
   */
  @Override
  public PartitionWrapper getPartition() {
    // Falls back to PartitionWrapper.getDefaultInstance() when unset, so callers never see null.
    return partition_ == null ? PartitionWrapper.getDefaultInstance() : partition_;
  }
  /**
   * <code>.garnolor.dppapi.dpm.executor.dqeval.PartitionWrapper partition = 13;</code>
   */
  @Override
  public PartitionWrapperOrBuilder getPartitionOrBuilder() {
    return getPartition();
  }

  public static final int FILTERCOLUMNNAMES_FIELD_NUMBER = 14;
  /**
   * Each element may be stored as a String or a ByteString. get decodes an element, getByteString
   * encodes one, and getRaw returns whichever form is stored, which is what serialization uses.
   */
  private LazyStringList filterColumnNames_;
  /**
   * <code>repeated string filterColumnNames = 14;</code>
   * @return A list containing the filterColumnNames.
   */
  public ProtocolStringList
      getFilterColumnNamesList() {
    // Returns the stored list itself, which is already an unmodifiable view whenever it was filled
    // by parsing or by buildPartial.
    return filterColumnNames_;
  }
  /**
   * <code>repeated string filterColumnNames = 14;</code>
   * @return The count of filterColumnNames.
   */
  public int getFilterColumnNamesCount() {
    return filterColumnNames_.size();
  }
  /**
   * <code>repeated string filterColumnNames = 14;</code>
   * @param index The index of the element to return.
   * @return The filterColumnNames at the given index.
   */
  public String getFilterColumnNames(int index) {
    return filterColumnNames_.get(index);
  }
  /**
   * <code>repeated string filterColumnNames = 14;</code>
   * @param index The index of the value to return.
   * @return The bytes of the filterColumnNames at the given index.
   */
  public ByteString
      getFilterColumnNamesBytes(int index) {
    // Gives the UTF-8 bytes of one element without requiring the caller to decode it.
    return filterColumnNames_.getByteString(index);
  }

  /**
   * Caches the result of isInitialized: -1 means not yet checked and 1 means initialized.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    // The message declares no required fields, so a first call has nothing to check. It records 1
    // and returns true, and later calls return the cached answer.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fields are emitted in ascending field number, and empty strings are skipped, so a message
    // holding only defaults writes nothing but its unknown fields. The emptiness test goes through
    // getIdBytes, which also caches the bytes that writeString then uses.
    if (!getIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, id_);
    }
    if (!getNameBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, name_);
    }
    // Each element is written as its own length-delimited record with tag 5, so a reader rebuilds
    // the list by appending in the same order.
    for (int i = 0; i < columns_.size(); i++) {
      output.writeMessage(5, columns_.get(i));
    }
    for (int i = 0; i < ruleInstances_.size(); i++) {
      output.writeMessage(6, ruleInstances_.get(i));
    }
    if (!getDataSourceIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 7, dataSourceId_);
    }
    // Only a present submessage is written. A set field that equals its default still produces a
    // tag with a zero length, which preserves presence through a round trip.
    if (catalogItem_ != null) {
      output.writeMessage(8, getCatalogItem());
    }
    for (int i = 0; i < postProcessings_.size(); i++) {
      output.writeMessage(9, postProcessings_.get(i));
    }
    for (int i = 0; i < aggregations_.size(); i++) {
      output.writeMessage(10, aggregations_.get(i));
    }
    if (partition_ != null) {
      output.writeMessage(13, getPartition());
    }
    for (int i = 0; i < filterColumnNames_.size(); i++) {
      // getRaw passes the stored String or ByteString straight to writeString, so no element is
      // converted just to be written.
      GeneratedMessageV3.writeString(output, 14, filterColumnNames_.getRaw(i));
    }
    // Unknown fields go last, after all known fields, whatever their numbers.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize is -1 until computed. Since the message cannot change, the first result is
    // cached and reused, including by length-prefixing writers that ask for the size before
    // writing.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Each branch adds exactly what the matching branch of writeTo emits, so the two methods must
    // be kept in step when a field changes.
    if (!getIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, id_);
    }
    if (!getNameBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, name_);
    }
    for (int i = 0; i < columns_.size(); i++) {
      // computeMessageSize counts the tag, the length varint and the nested message's own
      // serialized size for each element.
      size += CodedOutputStream
        .computeMessageSize(5, columns_.get(i));
    }
    for (int i = 0; i < ruleInstances_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(6, ruleInstances_.get(i));
    }
    if (!getDataSourceIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(7, dataSourceId_);
    }
    if (catalogItem_ != null) {
      size += CodedOutputStream
        .computeMessageSize(8, getCatalogItem());
    }
    for (int i = 0; i < postProcessings_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(9, postProcessings_.get(i));
    }
    for (int i = 0; i < aggregations_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(10, aggregations_.get(i));
    }
    if (partition_ != null) {
      size += CodedOutputStream
        .computeMessageSize(13, getPartition());
    }
    {
      // Each string costs its length varint plus its UTF-8 bytes, and each element adds one tag
      // byte because tag 114 is below 128 and fits in a single varint byte. For example, ["a",
      // "bc"] gives dataSize (1 + 1) + (1 + 2) = 5, plus 2 tag bytes, for 7 in total.
      int dataSize = 0;
      for (int i = 0; i < filterColumnNames_.size(); i++) {
        dataSize += computeStringSizeNoTag(filterColumnNames_.getRaw(i));
      }
      size += dataSize;
      size += 1 * getFilterColumnNamesList().size();
    }
    // Unknown fields are counted so the total matches what writeTo emits, and the result is then
    // memoized.
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  /**
   * Compares field by field. Strings are compared through their decoded form, so a String and an
   * equivalent ByteString count as equal. For submessages, presence is compared before content, so
   * an unset field differs from one set to the default instance. Unknown fields must also match.
   */
  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof Entity)) {
      // Anything that is not an Entity goes to the superclass comparison.
      return super.equals(obj);
    }
    Entity other = (Entity) obj;

    if (!getId()
        .equals(other.getId())) return false;
    if (!getName()
        .equals(other.getName())) return false;
    if (!getColumnsList()
        .equals(other.getColumnsList())) return false;
    if (!getRuleInstancesList()
        .equals(other.getRuleInstancesList())) return false;
    if (!getDataSourceId()
        .equals(other.getDataSourceId())) return false;
    if (hasCatalogItem() != other.hasCatalogItem()) return false;
    if (hasCatalogItem()) {
      if (!getCatalogItem()
          .equals(other.getCatalogItem())) return false;
    }
    if (!getPostProcessingsList()
        .equals(other.getPostProcessingsList())) return false;
    if (!getAggregationsList()
        .equals(other.getAggregationsList())) return false;
    if (hasPartition() != other.hasPartition()) return false;
    if (hasPartition()) {
      if (!getPartition()
          .equals(other.getPartition())) return false;
    }
    if (!getFilterColumnNamesList()
        .equals(other.getFilterColumnNamesList())) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 marks "not yet computed". Because the message is immutable, the computed hash is cached in
    // memoizedHashCode.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Each contributing field mixes in its field number with factor 37 and then its value's hash
    // with factor 53. Integer overflow simply wraps. Strings always contribute, even when empty,
    // while lists and submessages contribute only when non-empty or present, which matches what
    // equals treats as different.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + ID_FIELD_NUMBER;
    hash = (53 * hash) + getId().hashCode();
    hash = (37 * hash) + NAME_FIELD_NUMBER;
    hash = (53 * hash) + getName().hashCode();
    if (getColumnsCount() > 0) {
      hash = (37 * hash) + COLUMNS_FIELD_NUMBER;
      hash = (53 * hash) + getColumnsList().hashCode();
    }
    if (getRuleInstancesCount() > 0) {
      hash = (37 * hash) + RULEINSTANCES_FIELD_NUMBER;
      hash = (53 * hash) + getRuleInstancesList().hashCode();
    }
    hash = (37 * hash) + DATASOURCEID_FIELD_NUMBER;
    hash = (53 * hash) + getDataSourceId().hashCode();
    if (hasCatalogItem()) {
      hash = (37 * hash) + CATALOGITEM_FIELD_NUMBER;
      hash = (53 * hash) + getCatalogItem().hashCode();
    }
    if (getPostProcessingsCount() > 0) {
      hash = (37 * hash) + POSTPROCESSINGS_FIELD_NUMBER;
      hash = (53 * hash) + getPostProcessingsList().hashCode();
    }
    if (getAggregationsCount() > 0) {
      hash = (37 * hash) + AGGREGATIONS_FIELD_NUMBER;
      hash = (53 * hash) + getAggregationsList().hashCode();
    }
    if (hasPartition()) {
      hash = (37 * hash) + PARTITION_FIELD_NUMBER;
      hash = (53 * hash) + getPartition().hashCode();
    }
    if (getFilterColumnNamesCount() > 0) {
      hash = (37 * hash) + FILTERCOLUMNNAMES_FIELD_NUMBER;
      hash = (53 * hash) + getFilterColumnNamesList().hashCode();
    }
    // Unknown fields are mixed in last, consistent with equals comparing them.
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every parseFrom overload delegates to PARSER. The in-memory forms throw
   * InvalidProtocolBufferException for malformed input, while the stream forms declare IOException
   * because reading the stream itself can fail.
   */
  public static Entity parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Entity parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Entity parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Entity parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Entity parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Entity parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Entity parseFrom(InputStream input)
      throws IOException {
    // parseWithIOException unwraps an I/O failure hidden inside InvalidProtocolBufferException and
    // rethrows it as the original IOException.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static Entity parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first, then parses exactly that many bytes, so several messages
   * can be read back to back from one stream.
   */
  public static Entity parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static Entity parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static Entity parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static Entity parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  /**
   * Returns a fresh, empty Builder, since toBuilder on the default instance skips merging.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(Entity prototype) {
    // The new builder starts empty, so mergeFrom adopts the prototype's read-only lists instead of
    // copying them. The first later edit to a list copies it, and the prototype stays unchanged.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so a bare Builder is returned. Any other message
    // is merged into a new Builder.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // A builder made with a parent reports its changes up through onChanged, which is how nested
    // builders keep an enclosing builder's state current.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code garnolor.dppapi.dpm.executor.dqeval.Entity}
   *
   * <pre>
   * NEXT INDEX: 15
   * </pre>
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:garnolor.dppapi.dpm.executor.dqeval.Entity)
      EntityOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      // Same descriptor as Entity.getDescriptor, exposed on the builder type.
      return DqEvalJob.internal_static_garnolor_dppapi_dpm_executor_dqeval_Entity_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // The same accessor table as the message's, tied to Builder.class for reflection-based
      // setters.
      return DqEvalJob.internal_static_garnolor_dppapi_dpm_executor_dqeval_Entity_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                      Entity.class, Builder.class);
    }

    // Construct using com.garnolor.one.dppapi.proto.dpm.executor.dqeval.Entity.newBuilder()
    private Builder() {
      // Creates the repeated-field builders eagerly only when alwaysUseFieldBuilders is set.
      // Otherwise each one is created the first time a per-element builder is requested.
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      // Only the four repeated message fields are forced here. catalogItem and partition always
      // get their field builders lazily, and filterColumnNames has none.
      if (Entity.alwaysUseFieldBuilders) {
        getColumnsFieldBuilder();
        getRuleInstancesFieldBuilder();
        getPostProcessingsFieldBuilder();
        getAggregationsFieldBuilder();
      }
    }
    @Override
    public Builder clear() {
      // Resets each field to its default. An active repeated-field builder is cleared and kept,
      // while plain lists fall back to the shared empty list with their ownership bit cleared.
      // Singular submessage builders are dropped entirely.
      super.clear();
      id_ = "";

      name_ = "";

      if (columnsBuilder_ == null) {
        columns_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        columnsBuilder_.clear();
      }
      if (ruleInstancesBuilder_ == null) {
        ruleInstances_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
      } else {
        ruleInstancesBuilder_.clear();
      }
      dataSourceId_ = "";

      if (catalogItemBuilder_ == null) {
        catalogItem_ = null;
      } else {
        catalogItem_ = null;
        catalogItemBuilder_ = null;
      }
      if (postProcessingsBuilder_ == null) {
        postProcessings_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
      } else {
        postProcessingsBuilder_.clear();
      }
      if (aggregationsBuilder_ == null) {
        aggregations_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000008);
      } else {
        aggregationsBuilder_.clear();
      }
      if (partitionBuilder_ == null) {
        partition_ = null;
      } else {
        partition_ = null;
        partitionBuilder_ = null;
      }
      // Returns to the shared empty list and clears bit 0x10, so the next addition allocates a
      // private copy instead of touching the shared instance.
      filterColumnNames_ = com.google.protobuf.LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00000010);
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return DqEvalJob.internal_static_garnolor_dppapi_dpm_executor_dqeval_Entity_descriptor;
    }

    @Override
    public Entity getDefaultInstanceForType() {
      return Entity.getDefaultInstance();
    }

    @Override
    public Entity build() {
      // Adds only the initialization check to buildPartial. Because isInitialized returns true
      // when there are no required fields, build returns the same message buildPartial would.
      Entity result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public Entity buildPartial() {
      // The new message takes the builder's lists without copying. Each owned list is wrapped
      // read-only and its bit cleared, so the next builder edit copies the list first and cannot
      // change the message already built.
      Entity result = new Entity(this);
      int from_bitField0_ = bitField0_;
      result.id_ = id_;
      result.name_ = name_;
      if (columnsBuilder_ == null) {
        if (((bitField0_ & 0x00000001) != 0)) {
          columns_ = java.util.Collections.unmodifiableList(columns_);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.columns_ = columns_;
      } else {
        // A field builder produces its own list of built messages, so the result does not share
        // the builder's per-element builders.
        result.columns_ = columnsBuilder_.build();
      }
      if (ruleInstancesBuilder_ == null) {
        if (((bitField0_ & 0x00000002) != 0)) {
          ruleInstances_ = java.util.Collections.unmodifiableList(ruleInstances_);
          bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.ruleInstances_ = ruleInstances_;
      } else {
        result.ruleInstances_ = ruleInstancesBuilder_.build();
      }
      result.dataSourceId_ = dataSourceId_;
      if (catalogItemBuilder_ == null) {
        // The submessage object is passed over as it is, and a null keeps the field unset in the
        // result.
        result.catalogItem_ = catalogItem_;
      } else {
        result.catalogItem_ = catalogItemBuilder_.build();
      }
      if (postProcessingsBuilder_ == null) {
        if (((bitField0_ & 0x00000004) != 0)) {
          postProcessings_ = java.util.Collections.unmodifiableList(postProcessings_);
          bitField0_ = (bitField0_ & ~0x00000004);
        }
        result.postProcessings_ = postProcessings_;
      } else {
        result.postProcessings_ = postProcessingsBuilder_.build();
      }
      if (aggregationsBuilder_ == null) {
        if (((bitField0_ & 0x00000008) != 0)) {
          aggregations_ = java.util.Collections.unmodifiableList(aggregations_);
          bitField0_ = (bitField0_ & ~0x00000008);
        }
        result.aggregations_ = aggregations_;
      } else {
        result.aggregations_ = aggregationsBuilder_.build();
      }
      if (partitionBuilder_ == null) {
        result.partition_ = partition_;
      } else {
        result.partition_ = partitionBuilder_.build();
      }
      // Same handover as for the message lists: freeze the owned LazyStringList, clear bit 0x10,
      // and share it with the result.
      if (((bitField0_ & 0x00000010) != 0)) {
        filterColumnNames_ = filterColumnNames_.getUnmodifiableView();
        bitField0_ = (bitField0_ & ~0x00000010);
      }
      result.filterColumnNames_ = filterColumnNames_;
      // onBuilt lets the base class mark this builder clean now that its state has been captured
      // in a message.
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
      // An Entity uses the field-aware typed merge below. Any other Message goes to the reflective
      // merge in the base class.
      if (other instanceof Entity) {
        return mergeFrom((Entity)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(Entity other) {
      // Merging the default instance changes nothing, so it returns at once. Non-empty strings
      // overwrite, empty ones leave the current value, repeated fields append, submessages merge,
      // and unknown fields merge.
      if (other == Entity.getDefaultInstance()) return this;
      if (!other.getId().isEmpty()) {
        // Copies the raw stored object, String or ByteString, so no encoding or decoding happens
        // during the merge.
        id_ = other.id_;
        onChanged();
      }
      if (!other.getName().isEmpty()) {
        name_ = other.name_;
        onChanged();
      }
      if (columnsBuilder_ == null) {
        if (!other.columns_.isEmpty()) {
          // When this builder has no columns yet, it adopts the other message's read-only list and
          // clears bit 0x1. Nothing is copied until a later edit. For example, an empty builder
          // merging [A, B] shares that list, and a following addColumns(C) copies it into a new
          // ArrayList first.
          if (columns_.isEmpty()) {
            columns_ = other.columns_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            // Otherwise the other list is appended. For example, [A] merged with [B, C] gives [A,
            // B, C].
            ensureColumnsIsMutable();
            columns_.addAll(other.columns_);
          }
          onChanged();
        }
      } else {
        if (!other.columns_.isEmpty()) {
          // An empty field builder is thrown away and the other list adopted directly, which costs
          // less than adding each message through it. The builder is recreated at once only if
          // alwaysUseFieldBuilders is set.
          if (columnsBuilder_.isEmpty()) {
            columnsBuilder_.dispose();
            columnsBuilder_ = null;
            columns_ = other.columns_;
            bitField0_ = (bitField0_ & ~0x00000001);
            columnsBuilder_ =
              Entity.alwaysUseFieldBuilders ?
                 getColumnsFieldBuilder() : null;
          } else {
            // A non-empty field builder appends the other messages after its own, keeping their
            // order.
            columnsBuilder_.addAllMessages(other.columns_);
          }
        }
      }
      if (ruleInstancesBuilder_ == null) {
        // Same adopt-or-append logic as columns, using ownership bit 0x2.
        if (!other.ruleInstances_.isEmpty()) {
          if (ruleInstances_.isEmpty()) {
            ruleInstances_ = other.ruleInstances_;
            bitField0_ = (bitField0_ & ~0x00000002);
          } else {
            ensureRuleInstancesIsMutable();
            ruleInstances_.addAll(other.ruleInstances_);
          }
          onChanged();
        }
      } else {
        if (!other.ruleInstances_.isEmpty()) {
          if (ruleInstancesBuilder_.isEmpty()) {
            ruleInstancesBuilder_.dispose();
            ruleInstancesBuilder_ = null;
            ruleInstances_ = other.ruleInstances_;
            bitField0_ = (bitField0_ & ~0x00000002);
            ruleInstancesBuilder_ =
              Entity.alwaysUseFieldBuilders ?
                 getRuleInstancesFieldBuilder() : null;
          } else {
            ruleInstancesBuilder_.addAllMessages(other.ruleInstances_);
          }
        }
      }
      // A non-empty dataSourceId replaces the current one, and an empty value leaves it as it is.
      if (!other.getDataSourceId().isEmpty()) {
        dataSourceId_ = other.dataSourceId_;
        onChanged();
      }
      if (other.hasCatalogItem()) {
        // Goes through mergeCatalogItem, so an existing catalog item is merged field by field
        // rather than replaced.
        mergeCatalogItem(other.getCatalogItem());
      }
      if (postProcessingsBuilder_ == null) {
        // Same adopt-or-append logic for post-processings, using bit 0x4.
        if (!other.postProcessings_.isEmpty()) {
          if (postProcessings_.isEmpty()) {
            postProcessings_ = other.postProcessings_;
            bitField0_ = (bitField0_ & ~0x00000004);
          } else {
            ensurePostProcessingsIsMutable();
            postProcessings_.addAll(other.postProcessings_);
          }
          onChanged();
        }
      } else {
        if (!other.postProcessings_.isEmpty()) {
          if (postProcessingsBuilder_.isEmpty()) {
            postProcessingsBuilder_.dispose();
            postProcessingsBuilder_ = null;
            postProcessings_ = other.postProcessings_;
            bitField0_ = (bitField0_ & ~0x00000004);
            postProcessingsBuilder_ =
              Entity.alwaysUseFieldBuilders ?
                 getPostProcessingsFieldBuilder() : null;
          } else {
            postProcessingsBuilder_.addAllMessages(other.postProcessings_);
          }
        }
      }
      if (aggregationsBuilder_ == null) {
        // Same adopt-or-append logic for aggregations, using bit 0x8.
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
              Entity.alwaysUseFieldBuilders ?
                 getAggregationsFieldBuilder() : null;
          } else {
            aggregationsBuilder_.addAllMessages(other.aggregations_);
          }
        }
      }
      if (other.hasPartition()) {
        // Partitions merge into any existing value, just as catalog items do.
        mergePartition(other.getPartition());
      }
      if (!other.filterColumnNames_.isEmpty()) {
        // String lists use the same adopt-or-append pattern under bit 0x10. There is no
        // field-builder branch because plain strings need no per-element builders.
        if (filterColumnNames_.isEmpty()) {
          filterColumnNames_ = other.filterColumnNames_;
          bitField0_ = (bitField0_ & ~0x00000010);
        } else {
          ensureFilterColumnNamesIsMutable();
          filterColumnNames_.addAll(other.filterColumnNames_);
        }
        onChanged();
      }
      // Unknown fields are merged, not replaced, and onChanged is then called whether or not any
      // known field changed.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // No required fields exist, so a builder in any state counts as initialized.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // Parses a complete message first and then merges it, so the parse sees a clean message
      // rather than this builder's current state.
      Entity parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error, whatever was read before the failure is still merged by the finally
        // block. unwrapIOException then rethrows an underlying IOException where there was one, or
        // else the parse exception itself.
        parsedMessage = (Entity) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Ownership bits with the same layout as the parser's: 0x1 columns, 0x2 ruleInstances, 0x4
     * postProcessings, 0x8 aggregations, 0x10 filterColumnNames. A set bit means the list is a
     * private mutable copy. A clear bit means it may be shared with a built message or another
     * message and must be copied before any edit.
     */
    private int bitField0_;

    /**
     * Holds a String or a validated UTF-8 ByteString, converted lazily like the message's field.
     * It is not volatile, since a builder is single-owner mutable state.
     */
    private Object id_ = "";
    /**
     * <code>string id = 1;</code>
     * @return The id.
     */
    public String getId() {
      // Decodes a ByteString set through setIdBytes or mergeFrom and caches the String form.
      Object ref = id_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        id_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string id = 1;</code>
     * @return The bytes for id.
     */
    public ByteString
        getIdBytes() {
      // Encodes and caches the byte form, so repeated serialization-oriented reads don't
      // re-encode.
      Object ref = id_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        id_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string id = 1;</code>
     * @param value The id to set.
     * @return This builder for chaining.
     */
    public Builder setId(
        String value) {
      // Null is rejected. An empty string is accepted and is then simply omitted when the message
      // is written.
      if (value == null) { throw new NullPointerException(); }
      
      id_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string id = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearId() {
      
      // Resets to the default instance's id, which is the empty string.
      id_ = getDefaultInstance().getId();
      onChanged();
      return this;
    }
    /**
     * <code>string id = 1;</code>
     * @param value The bytes for id to set.
     * @return This builder for chaining.
     */
    public Builder setIdBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // checkByteStringIsUtf8 throws IllegalArgumentException for malformed UTF-8, so the field
      // only ever holds text that decodes cleanly.
      checkByteStringIsUtf8(value);
      
      id_ = value;
      onChanged();
      return this;
    }

    /**
     * Dual-form storage for name, handled exactly as id_ is.
     */
    private Object name_ = "";
    /**
     * <code>string name = 2;</code>
     * @return The name.
     */
    public String getName() {
      Object ref = name_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        name_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string name = 2;</code>
     * @return The bytes for name.
     */
    public ByteString
        getNameBytes() {
      Object ref = name_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        name_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string name = 2;</code>
     * @param value The name to set.
     * @return This builder for chaining.
     */
    public Builder setName(
        String value) {
      // Null is rejected, and every successful set reports the change through onChanged.
      if (value == null) { throw new NullPointerException(); }
      
      name_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string name = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearName() {
      
      name_ = getDefaultInstance().getName();
      onChanged();
      return this;
    }
    /**
     * <code>string name = 2;</code>
     * @param value The bytes for name to set.
     * @return This builder for chaining.
     */
    public Builder setNameBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // Bytes are validated as UTF-8 before being stored, as setIdBytes does.
      checkByteStringIsUtf8(value);
      
      name_ = value;
      onChanged();
      return this;
    }

    /**
     * Starts as the shared empty list. It becomes a private ArrayList on the first edit, and
     * becomes null once getColumnsFieldBuilder takes over, after which columnsBuilder_ is the only
     * holder of the column state.
     */
    private List<Column> columns_ =
      java.util.Collections.emptyList();
    private void ensureColumnsIsMutable() {
      // Copies only when bit 0x1 is clear, so a list shared with a built message or adopted from a
      // merge is never changed in place. Once the bit is set, later edits reuse the same private
      // list.
      if (!((bitField0_ & 0x00000001) != 0)) {
        columns_ = new ArrayList<Column>(columns_);
        bitField0_ |= 0x00000001;
       }
    }

    /**
     * Null until a per-element builder is first requested, or until alwaysUseFieldBuilders forces
     * one. Every column method checks it first and follows whichever representation is active.
     */
    private RepeatedFieldBuilderV3<
        Column, Column.Builder, ColumnOrBuilder> columnsBuilder_;

    /**
     * <pre>
     *fields
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.Column columns = 5;</code>
     */
    public List<Column> getColumnsList() {
      if (columnsBuilder_ == null) {
        // Wraps the list read-only, so callers cannot edit the builder's state through the
        // returned list.
        return java.util.Collections.unmodifiableList(columns_);
      } else {
        return columnsBuilder_.getMessageList();
      }
    }
    /**
     * <pre>
     *fields
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.Column columns = 5;</code>
     */
    public int getColumnsCount() {
      if (columnsBuilder_ == null) {
        return columns_.size();
      } else {
        return columnsBuilder_.getCount();
      }
    }
    /**
     * <pre>
     *fields
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.Column columns = 5;</code>
     */
    public Column getColumns(int index) {
      if (columnsBuilder_ == null) {
        return columns_.get(index);
      } else {
        return columnsBuilder_.getMessage(index);
      }
    }
    /**
     * <pre>
     *fields
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.Column columns = 5;</code>
     */
    public Builder setColumns(
        int index, Column value) {
      if (columnsBuilder_ == null) {
        // Null is checked before the list is copied or changed, so a rejected value leaves the
        // builder untouched.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureColumnsIsMutable();
        columns_.set(index, value);
        onChanged();
      } else {
        columnsBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     *fields
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.Column columns = 5;</code>
     */
    public Builder setColumns(
        int index, Column.Builder builderForValue) {
      if (columnsBuilder_ == null) {
        ensureColumnsIsMutable();
        // The given builder is built immediately, so later edits to builderForValue do not reach
        // this list.
        columns_.set(index, builderForValue.build());
        onChanged();
      } else {
        columnsBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     *fields
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.Column columns = 5;</code>
     */
    public Builder addColumns(Column value) {
      if (columnsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureColumnsIsMutable();
        // Appends at the end. The copy-on-write step before it means a previously built message
        // keeps its own columns.
        columns_.add(value);
        onChanged();
      } else {
        columnsBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <pre>
     *fields
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.Column columns = 5;</code>
     */
    public Builder addColumns(
        int index, Column value) {
      if (columnsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureColumnsIsMutable();
        // Inserts at index and shifts later elements right. The index may equal the current size,
        // which appends.
        columns_.add(index, value);
        onChanged();
      } else {
        columnsBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     *fields
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.Column columns = 5;</code>
     */
    public Builder addColumns(
        Column.Builder builderForValue) {
      if (columnsBuilder_ == null) {
        ensureColumnsIsMutable();
        columns_.add(builderForValue.build());
        onChanged();
      } else {
        columnsBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     *fields
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.Column columns = 5;</code>
     */
    public Builder addColumns(
        int index, Column.Builder builderForValue) {
      if (columnsBuilder_ == null) {
        ensureColumnsIsMutable();
        columns_.add(index, builderForValue.build());
        onChanged();
      } else {
        columnsBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     *fields
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.Column columns = 5;</code>
     */
    public Builder addAllColumns(
        Iterable<? extends Column> values) {
      if (columnsBuilder_ == null) {
        ensureColumnsIsMutable();
        // addAll rejects null elements. The list is made mutable first because the values are
        // appended in place.
        AbstractMessageLite.Builder.addAll(
                values, columns_);
        onChanged();
      } else {
        columnsBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <pre>
     *fields
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.Column columns = 5;</code>
     */
    public Builder clearColumns() {
      if (columnsBuilder_ == null) {
        // Swaps in the shared empty list instead of clearing the current one, since the current
        // list may be shared with a built message.
        columns_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
      } else {
        columnsBuilder_.clear();
      }
      return this;
    }
    /**
     * <pre>
     *fields
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.Column columns = 5;</code>
     */
    public Builder removeColumns(int index) {
      if (columnsBuilder_ == null) {
        ensureColumnsIsMutable();
        // Removing needs a private list too, so the same copy-on-write step runs first.
        columns_.remove(index);
        onChanged();
      } else {
        columnsBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <pre>
     *fields
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.Column columns = 5;</code>
     */
    public Column.Builder getColumnsBuilder(
        int index) {
      // Switches columns into field-builder mode for the rest of this builder's life, because
      // clear keeps an active field builder. Later edits made through the returned Column.Builder
      // show up in the next build.
      return getColumnsFieldBuilder().getBuilder(index);
    }
    /**
     * <pre>
     *fields
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.Column columns = 5;</code>
     */
    public ColumnOrBuilder getColumnsOrBuilder(
        int index) {
      if (columnsBuilder_ == null) {
        return columns_.get(index);  } else {
        // In field-builder mode the element may be a live builder, so callers get a read-only view
        // that reflects edits still in progress.
        return columnsBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <pre>
     *fields
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.Column columns = 5;</code>
     */
    public List<? extends ColumnOrBuilder>
         getColumnsOrBuilderList() {
      if (columnsBuilder_ != null) {
        return columnsBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(columns_);
      }
    }
    /**
     * <pre>
     *fields
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.Column columns = 5;</code>
     */
    public Column.Builder addColumnsBuilder() {
      // Appends a default Column and returns its builder, so the element can be filled in place
      // after it has been added.
      return getColumnsFieldBuilder().addBuilder(
          Column.getDefaultInstance());
    }
    /**
     * <pre>
     *fields
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.Column columns = 5;</code>
     */
    public Column.Builder addColumnsBuilder(
        int index) {
      return getColumnsFieldBuilder().addBuilder(
          index, Column.getDefaultInstance());
    }
    /**
     * <pre>
     *fields
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.Column columns = 5;</code>
     */
    public List<Column.Builder>
         getColumnsBuilderList() {
      // Returns builders for every element, which forces each one into builder form.
      return getColumnsFieldBuilder().getBuilderList();
    }
    private RepeatedFieldBuilderV3<
        Column, Column.Builder, ColumnOrBuilder>
        getColumnsFieldBuilder() {
      if (columnsBuilder_ == null) {
        // The current list is handed to the field builder along with its ownership bit, so a
        // shared list is copied before its first change. getParentForChildren routes element
        // changes back to this builder, and isClean passes on whether it is unchanged since the
        // last build.
        columnsBuilder_ = new RepeatedFieldBuilderV3<
            Column, Column.Builder, ColumnOrBuilder>(
                columns_,
                ((bitField0_ & 0x00000001) != 0),
                getParentForChildren(),
                isClean());
        // Dropping the list reference leaves the field builder as the single source of truth and
        // avoids two diverging copies.
        columns_ = null;
      }
      return columnsBuilder_;
    }

    /**
     * Same lifecycle as columns_, using ownership bit 0x2 and ruleInstancesBuilder_.
     */
    private List<RuleInstance> ruleInstances_ =
      java.util.Collections.emptyList();
    private void ensureRuleInstancesIsMutable() {
      // Copies into a new ArrayList only when bit 0x2 is clear, protecting lists shared with built
      // messages.
      if (!((bitField0_ & 0x00000002) != 0)) {
        ruleInstances_ = new ArrayList<RuleInstance>(ruleInstances_);
        bitField0_ |= 0x00000002;
       }
    }

    private RepeatedFieldBuilderV3<
        RuleInstance, RuleInstance.Builder, RuleInstanceOrBuilder> ruleInstancesBuilder_;

    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.RuleInstance ruleInstances = 6;</code>
     */
    public List<RuleInstance> getRuleInstancesList() {
      if (ruleInstancesBuilder_ == null) {
        // Plain-list mode returns a read-only wrapper; field-builder mode returns the field
        // builder's message list.
        return java.util.Collections.unmodifiableList(ruleInstances_);
      } else {
        return ruleInstancesBuilder_.getMessageList();
      }
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.RuleInstance ruleInstances = 6;</code>
     */
    public int getRuleInstancesCount() {
      if (ruleInstancesBuilder_ == null) {
        return ruleInstances_.size();
      } else {
        return ruleInstancesBuilder_.getCount();
      }
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.RuleInstance ruleInstances = 6;</code>
     */
    public RuleInstance getRuleInstances(int index) {
      if (ruleInstancesBuilder_ == null) {
        return ruleInstances_.get(index);
      } else {
        return ruleInstancesBuilder_.getMessage(index);
      }
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.RuleInstance ruleInstances = 6;</code>
     */
    public Builder setRuleInstances(
        int index, RuleInstance value) {
      if (ruleInstancesBuilder_ == null) {
        // Null is rejected before the list is copied, just as for columns.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureRuleInstancesIsMutable();
        ruleInstances_.set(index, value);
        onChanged();
      } else {
        ruleInstancesBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.RuleInstance ruleInstances = 6;</code>
     */
    public Builder setRuleInstances(
        int index, RuleInstance.Builder builderForValue) {
      if (ruleInstancesBuilder_ == null) {
        ensureRuleInstancesIsMutable();
        ruleInstances_.set(index, builderForValue.build());
        onChanged();
      } else {
        ruleInstancesBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.RuleInstance ruleInstances = 6;</code>
     */
    public Builder addRuleInstances(RuleInstance value) {
      if (ruleInstancesBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureRuleInstancesIsMutable();
        // Appends after the copy-on-write check. Insertion order is kept in both the built message
        // and the wire form.
        ruleInstances_.add(value);
        onChanged();
      } else {
        ruleInstancesBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.RuleInstance ruleInstances = 6;</code>
     */
    public Builder addRuleInstances(
        int index, RuleInstance value) {
      if (ruleInstancesBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureRuleInstancesIsMutable();
        ruleInstances_.add(index, value);
        onChanged();
      } else {
        ruleInstancesBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.RuleInstance ruleInstances = 6;</code>
     */
    public Builder addRuleInstances(
        RuleInstance.Builder builderForValue) {
      if (ruleInstancesBuilder_ == null) {
        ensureRuleInstancesIsMutable();
        ruleInstances_.add(builderForValue.build());
        onChanged();
      } else {
        ruleInstancesBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.RuleInstance ruleInstances = 6;</code>
     */
    public Builder addRuleInstances(
        int index, RuleInstance.Builder builderForValue) {
      if (ruleInstancesBuilder_ == null) {
        ensureRuleInstancesIsMutable();
        ruleInstances_.add(index, builderForValue.build());
        onChanged();
      } else {
        ruleInstancesBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.RuleInstance ruleInstances = 6;</code>
     */
    public Builder addAllRuleInstances(
        Iterable<? extends RuleInstance> values) {
      if (ruleInstancesBuilder_ == null) {
        ensureRuleInstancesIsMutable();
        // addAll rejects null elements, and the list is made mutable before any element is
        // appended.
        AbstractMessageLite.Builder.addAll(
                values, ruleInstances_);
        onChanged();
      } else {
        ruleInstancesBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.RuleInstance ruleInstances = 6;</code>
     */
    public Builder clearRuleInstances() {
      if (ruleInstancesBuilder_ == null) {
        // The shared empty list replaces the current one, and bit 0x2 is cleared so the next edit
        // copies.
        ruleInstances_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
        onChanged();
      } else {
        ruleInstancesBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.RuleInstance ruleInstances = 6;</code>
     */
    public Builder removeRuleInstances(int index) {
      if (ruleInstancesBuilder_ == null) {
        ensureRuleInstancesIsMutable();
        ruleInstances_.remove(index);
        onChanged();
      } else {
        ruleInstancesBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.RuleInstance ruleInstances = 6;</code>
     */
    public RuleInstance.Builder getRuleInstancesBuilder(
        int index) {
      // Switches rule instances into field-builder mode and returns the live builder for one
      // element.
      return getRuleInstancesFieldBuilder().getBuilder(index);
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.RuleInstance ruleInstances = 6;</code>
     */
    public RuleInstanceOrBuilder getRuleInstancesOrBuilder(
        int index) {
      if (ruleInstancesBuilder_ == null) {
        return ruleInstances_.get(index);  } else {
        return ruleInstancesBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.RuleInstance ruleInstances = 6;</code>
     */
    public List<? extends RuleInstanceOrBuilder>
         getRuleInstancesOrBuilderList() {
      if (ruleInstancesBuilder_ != null) {
        return ruleInstancesBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(ruleInstances_);
      }
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.RuleInstance ruleInstances = 6;</code>
     */
    public RuleInstance.Builder addRuleInstancesBuilder() {
      return getRuleInstancesFieldBuilder().addBuilder(
          RuleInstance.getDefaultInstance());
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.RuleInstance ruleInstances = 6;</code>
     */
    public RuleInstance.Builder addRuleInstancesBuilder(
        int index) {
      return getRuleInstancesFieldBuilder().addBuilder(
          index, RuleInstance.getDefaultInstance());
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.RuleInstance ruleInstances = 6;</code>
     */
    public List<RuleInstance.Builder>
         getRuleInstancesBuilderList() {
      return getRuleInstancesFieldBuilder().getBuilderList();
    }
    private RepeatedFieldBuilderV3<
        RuleInstance, RuleInstance.Builder, RuleInstanceOrBuilder>
        getRuleInstancesFieldBuilder() {
      if (ruleInstancesBuilder_ == null) {
        // Hands over the list and ownership bit 0x2, then nulls ruleInstances_ so the field
        // builder alone holds the state.
        ruleInstancesBuilder_ = new RepeatedFieldBuilderV3<
            RuleInstance, RuleInstance.Builder, RuleInstanceOrBuilder>(
                ruleInstances_,
                ((bitField0_ & 0x00000002) != 0),
                getParentForChildren(),
                isClean());
        ruleInstances_ = null;
      }
      return ruleInstancesBuilder_;
    }

    /**
     * Dual String/ByteString storage for dataSourceId, following the id_ pattern.
     */
    private Object dataSourceId_ = "";
    /**
     * <code>string dataSourceId = 7;</code>
     * @return The dataSourceId.
     */
    public String getDataSourceId() {
      Object ref = dataSourceId_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        dataSourceId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string dataSourceId = 7;</code>
     * @return The bytes for dataSourceId.
     */
    public ByteString
        getDataSourceIdBytes() {
      Object ref = dataSourceId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        dataSourceId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string dataSourceId = 7;</code>
     * @param value The dataSourceId to set.
     * @return This builder for chaining.
     */
    public Builder setDataSourceId(
        String value) {
      // Null is rejected, and an empty value is allowed but omitted on write.
      if (value == null) { throw new NullPointerException(); }
      
      dataSourceId_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string dataSourceId = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearDataSourceId() {
      
      // Resets to the default instance's value, which is empty.
      dataSourceId_ = getDefaultInstance().getDataSourceId();
      onChanged();
      return this;
    }
    /**
     * <code>string dataSourceId = 7;</code>
     * @param value The bytes for dataSourceId to set.
     * @return This builder for chaining.
     */
    public Builder setDataSourceIdBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // Validates UTF-8 before storing the bytes without decoding them.
      checkByteStringIsUtf8(value);
      
      dataSourceId_ = value;
      onChanged();
      return this;
    }

    /**
     * Either catalogItem_ or catalogItemBuilder_ holds the value. Once the field builder exists,
     * catalogItem_ is set to null, so readers must check the builder first.
     */
    private CatalogItem catalogItem_;
    private SingleFieldBuilderV3<
        CatalogItem, CatalogItem.Builder, CatalogItemOrBuilder> catalogItemBuilder_;
    /**
     * <code>.garnolor.dppapi.dpm.catalog.CatalogItem catalogItem = 8;</code>
     * @return Whether the catalogItem field is set.
     */
    public boolean hasCatalogItem() {
      // True as soon as a field builder exists, even if nothing was set through it, because
      // requesting the builder counts as setting the field.
      return catalogItemBuilder_ != null || catalogItem_ != null;
    }
    /**
     * <code>.garnolor.dppapi.dpm.catalog.CatalogItem catalogItem = 8;</code>
     * @return The catalogItem.
     */
    public CatalogItem getCatalogItem() {
      if (catalogItemBuilder_ == null) {
        // Without a field builder, an unset field reads as the default CatalogItem rather than
        // null.
        return catalogItem_ == null ? CatalogItem.getDefaultInstance() : catalogItem_;
      } else {
        return catalogItemBuilder_.getMessage();
      }
    }
    /**
     * <code>.garnolor.dppapi.dpm.catalog.CatalogItem catalogItem = 8;</code>
     */
    public Builder setCatalogItem(CatalogItem value) {
      // Null is rejected here. To unset the field, use clearCatalogItem.
      if (catalogItemBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        catalogItem_ = value;
        onChanged();
      } else {
        catalogItemBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.garnolor.dppapi.dpm.catalog.CatalogItem catalogItem = 8;</code>
     */
    public Builder setCatalogItem(
        CatalogItem.Builder builderForValue) {
      if (catalogItemBuilder_ == null) {
        // The given builder is built at once, so later changes to it are not seen here.
        catalogItem_ = builderForValue.build();
        onChanged();
      } else {
        catalogItemBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.garnolor.dppapi.dpm.catalog.CatalogItem catalogItem = 8;</code>
     */
    public Builder mergeCatalogItem(CatalogItem value) {
      // With an existing value, the two are merged field by field into a new message. Otherwise
      // the given value is adopted as it is. For example, merging into an unset field just stores
      // value.
      if (catalogItemBuilder_ == null) {
        if (catalogItem_ != null) {
          catalogItem_ =
            CatalogItem.newBuilder(catalogItem_).mergeFrom(value).buildPartial();
        } else {
          catalogItem_ = value;
        }
        onChanged();
      } else {
        catalogItemBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.garnolor.dppapi.dpm.catalog.CatalogItem catalogItem = 8;</code>
     */
    public Builder clearCatalogItem() {
      // With no field builder, the field returns to null and the change is reported. Otherwise
      // both the stored value and the field builder are dropped.
      if (catalogItemBuilder_ == null) {
        catalogItem_ = null;
        onChanged();
      } else {
        catalogItem_ = null;
        catalogItemBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.garnolor.dppapi.dpm.catalog.CatalogItem catalogItem = 8;</code>
     */
    public CatalogItem.Builder getCatalogItemBuilder() {
      
      // Requesting the builder counts as a change and creates the field builder seeded with the
      // current value, or with the default CatalogItem if none is set. After this, hasCatalogItem
      // returns true.
      onChanged();
      return getCatalogItemFieldBuilder().getBuilder();
    }
    /**
     * <code>.garnolor.dppapi.dpm.catalog.CatalogItem catalogItem = 8;</code>
     */
    public CatalogItemOrBuilder getCatalogItemOrBuilder() {
      if (catalogItemBuilder_ != null) {
        // In builder mode, callers get the live message-or-builder view, so edits in progress are
        // visible.
        return catalogItemBuilder_.getMessageOrBuilder();
      } else {
        return catalogItem_ == null ?
            CatalogItem.getDefaultInstance() : catalogItem_;
      }
    }
    /**
     * <code>.garnolor.dppapi.dpm.catalog.CatalogItem catalogItem = 8;</code>
     */
    private SingleFieldBuilderV3<
        CatalogItem, CatalogItem.Builder, CatalogItemOrBuilder>
        getCatalogItemFieldBuilder() {
      if (catalogItemBuilder_ == null) {
        // The field builder is seeded through getCatalogItem, so an unset field starts from the
        // default instance. catalogItem_ is then cleared so only one holder remains.
        catalogItemBuilder_ = new SingleFieldBuilderV3<
            CatalogItem, CatalogItem.Builder, CatalogItemOrBuilder>(
                getCatalogItem(),
                getParentForChildren(),
                isClean());
        catalogItem_ = null;
      }
      return catalogItemBuilder_;
    }

    /**
     * Same lifecycle as columns_, using ownership bit 0x4 and postProcessingsBuilder_.
     */
    private List<PostProcessing> postProcessings_ =
      java.util.Collections.emptyList();
    private void ensurePostProcessingsIsMutable() {
      // Copy-on-write guard for post-processings. It copies only when bit 0x4 is clear.
      if (!((bitField0_ & 0x00000004) != 0)) {
        postProcessings_ = new ArrayList<PostProcessing>(postProcessings_);
        bitField0_ |= 0x00000004;
       }
    }

    private RepeatedFieldBuilderV3<
        PostProcessing, PostProcessing.Builder, PostProcessingOrBuilder> postProcessingsBuilder_;

    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.PostProcessing postProcessings = 9;</code>
     */
    public List<PostProcessing> getPostProcessingsList() {
      if (postProcessingsBuilder_ == null) {
        return java.util.Collections.unmodifiableList(postProcessings_);
      } else {
        return postProcessingsBuilder_.getMessageList();
      }
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.PostProcessing postProcessings = 9;</code>
     */
    public int getPostProcessingsCount() {
      if (postProcessingsBuilder_ == null) {
        return postProcessings_.size();
      } else {
        return postProcessingsBuilder_.getCount();
      }
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.PostProcessing postProcessings = 9;</code>
     */
    public PostProcessing getPostProcessings(int index) {
      if (postProcessingsBuilder_ == null) {
        return postProcessings_.get(index);
      } else {
        return postProcessingsBuilder_.getMessage(index);
      }
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.PostProcessing postProcessings = 9;</code>
     */
    public Builder setPostProcessings(
        int index, PostProcessing value) {
      if (postProcessingsBuilder_ == null) {
        // Null is rejected before any change, as in the other typed setters.
        if (value == null) {
          throw new NullPointerException();
        }
        ensurePostProcessingsIsMutable();
        postProcessings_.set(index, value);
        onChanged();
      } else {
        postProcessingsBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.PostProcessing postProcessings = 9;</code>
     */
    public Builder setPostProcessings(
        int index, PostProcessing.Builder builderForValue) {
      if (postProcessingsBuilder_ == null) {
        ensurePostProcessingsIsMutable();
        postProcessings_.set(index, builderForValue.build());
        onChanged();
      } else {
        postProcessingsBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.PostProcessing postProcessings = 9;</code>
     */
    public Builder addPostProcessings(PostProcessing value) {
      if (postProcessingsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensurePostProcessingsIsMutable();
        // Appends a post-processing entry, keeping the order in which entries were added.
        postProcessings_.add(value);
        onChanged();
      } else {
        postProcessingsBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.PostProcessing postProcessings = 9;</code>
     */
    public Builder addPostProcessings(
        int index, PostProcessing value) {
      if (postProcessingsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensurePostProcessingsIsMutable();
        postProcessings_.add(index, value);
        onChanged();
      } else {
        postProcessingsBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.PostProcessing postProcessings = 9;</code>
     */
    public Builder addPostProcessings(
        PostProcessing.Builder builderForValue) {
      if (postProcessingsBuilder_ == null) {
        ensurePostProcessingsIsMutable();
        postProcessings_.add(builderForValue.build());
        onChanged();
      } else {
        postProcessingsBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.PostProcessing postProcessings = 9;</code>
     */
    public Builder addPostProcessings(
        int index, PostProcessing.Builder builderForValue) {
      if (postProcessingsBuilder_ == null) {
        ensurePostProcessingsIsMutable();
        postProcessings_.add(index, builderForValue.build());
        onChanged();
      } else {
        postProcessingsBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.PostProcessing postProcessings = 9;</code>
     */
    public Builder addAllPostProcessings(
        Iterable<? extends PostProcessing> values) {
      if (postProcessingsBuilder_ == null) {
        ensurePostProcessingsIsMutable();
        // addAll rejects null elements, and the list is made mutable beforehand.
        AbstractMessageLite.Builder.addAll(
                values, postProcessings_);
        onChanged();
      } else {
        postProcessingsBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.PostProcessing postProcessings = 9;</code>
     */
    public Builder clearPostProcessings() {
      if (postProcessingsBuilder_ == null) {
        // Resets to the shared empty list and clears bit 0x4 rather than emptying a possibly
        // shared list.
        postProcessings_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
        onChanged();
      } else {
        postProcessingsBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.PostProcessing postProcessings = 9;</code>
     */
    public Builder removePostProcessings(int index) {
      if (postProcessingsBuilder_ == null) {
        ensurePostProcessingsIsMutable();
        postProcessings_.remove(index);
        onChanged();
      } else {
        postProcessingsBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.PostProcessing postProcessings = 9;</code>
     */
    public PostProcessing.Builder getPostProcessingsBuilder(
        int index) {
      // Switches post-processings to field-builder mode and returns the live builder at index.
      return getPostProcessingsFieldBuilder().getBuilder(index);
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.PostProcessing postProcessings = 9;</code>
     */
    public PostProcessingOrBuilder getPostProcessingsOrBuilder(
        int index) {
      if (postProcessingsBuilder_ == null) {
        return postProcessings_.get(index);  } else {
        return postProcessingsBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.PostProcessing postProcessings = 9;</code>
     */
    public List<? extends PostProcessingOrBuilder>
         getPostProcessingsOrBuilderList() {
      if (postProcessingsBuilder_ != null) {
        return postProcessingsBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(postProcessings_);
      }
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.PostProcessing postProcessings = 9;</code>
     */
    public PostProcessing.Builder addPostProcessingsBuilder() {
      return getPostProcessingsFieldBuilder().addBuilder(
          PostProcessing.getDefaultInstance());
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.PostProcessing postProcessings = 9;</code>
     */
    public PostProcessing.Builder addPostProcessingsBuilder(
        int index) {
      return getPostProcessingsFieldBuilder().addBuilder(
          index, PostProcessing.getDefaultInstance());
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.PostProcessing postProcessings = 9;</code>
     */
    public List<PostProcessing.Builder>
         getPostProcessingsBuilderList() {
      return getPostProcessingsFieldBuilder().getBuilderList();
    }
    private RepeatedFieldBuilderV3<
        PostProcessing, PostProcessing.Builder, PostProcessingOrBuilder>
        getPostProcessingsFieldBuilder() {
      if (postProcessingsBuilder_ == null) {
        // Hands over the list with ownership bit 0x4 and then drops postProcessings_.
        postProcessingsBuilder_ = new RepeatedFieldBuilderV3<
            PostProcessing, PostProcessing.Builder, PostProcessingOrBuilder>(
                postProcessings_,
                ((bitField0_ & 0x00000004) != 0),
                getParentForChildren(),
                isClean());
        postProcessings_ = null;
      }
      return postProcessingsBuilder_;
    }

    /**
     * Same lifecycle as columns_, using ownership bit 0x8 and aggregationsBuilder_.
     */
    private List<Aggregation> aggregations_ =
      java.util.Collections.emptyList();
    private void ensureAggregationsIsMutable() {
      // Copy-on-write guard for aggregations. It copies only when bit 0x8 is clear.
      if (!((bitField0_ & 0x00000008) != 0)) {
        aggregations_ = new ArrayList<Aggregation>(aggregations_);
        bitField0_ |= 0x00000008;
       }
    }

    private RepeatedFieldBuilderV3<
        Aggregation, Aggregation.Builder, AggregationOrBuilder> aggregationsBuilder_;

    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.Aggregation aggregations = 10;</code>
     */
    public List<Aggregation> getAggregationsList() {
      if (aggregationsBuilder_ == null) {
        return java.util.Collections.unmodifiableList(aggregations_);
      } else {
        return aggregationsBuilder_.getMessageList();
      }
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.Aggregation aggregations = 10;</code>
     */
    public int getAggregationsCount() {
      if (aggregationsBuilder_ == null) {
        return aggregations_.size();
      } else {
        return aggregationsBuilder_.getCount();
      }
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.Aggregation aggregations = 10;</code>
     */
    public Aggregation getAggregations(int index) {
      if (aggregationsBuilder_ == null) {
        return aggregations_.get(index);
      } else {
        return aggregationsBuilder_.getMessage(index);
      }
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.Aggregation aggregations = 10;</code>
     */
    public Builder setAggregations(
        int index, Aggregation value) {
      if (aggregationsBuilder_ == null) {
        // Null is rejected before the list is copied or changed.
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
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.Aggregation aggregations = 10;</code>
     */
    public Builder setAggregations(
        int index, Aggregation.Builder builderForValue) {
      if (aggregationsBuilder_ == null) {
        ensureAggregationsIsMutable();
        aggregations_.set(index, builderForValue.build());
        onChanged();
      } else {
        aggregationsBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.Aggregation aggregations = 10;</code>
     */
    public Builder addAggregations(Aggregation value) {
      if (aggregationsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureAggregationsIsMutable();
        // Appends an aggregation after making sure the list is private to this builder.
        aggregations_.add(value);
        onChanged();
      } else {
        aggregationsBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.Aggregation aggregations = 10;</code>
     */
    public Builder addAggregations(
        int index, Aggregation value) {
      if (aggregationsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureAggregationsIsMutable();
        aggregations_.add(index, value);
        onChanged();
      } else {
        aggregationsBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.Aggregation aggregations = 10;</code>
     */
    public Builder addAggregations(
        Aggregation.Builder builderForValue) {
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
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.Aggregation aggregations = 10;</code>
     */
    public Builder addAggregations(
        int index, Aggregation.Builder builderForValue) {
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
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.Aggregation aggregations = 10;</code>
     */
    public Builder addAllAggregations(
        Iterable<? extends Aggregation> values) {
      if (aggregationsBuilder_ == null) {
        ensureAggregationsIsMutable();
        // addAll rejects null elements. The list is made mutable first so the values can be
        // appended in place.
        AbstractMessageLite.Builder.addAll(
                values, aggregations_);
        onChanged();
      } else {
        aggregationsBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.Aggregation aggregations = 10;</code>
     */
    public Builder clearAggregations() {
      if (aggregationsBuilder_ == null) {
        // Resets to the shared empty list and clears bit 0x8.
        aggregations_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000008);
        onChanged();
      } else {
        aggregationsBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.Aggregation aggregations = 10;</code>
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
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.Aggregation aggregations = 10;</code>
     */
    public Aggregation.Builder getAggregationsBuilder(
        int index) {
      // Switches aggregations to field-builder mode and returns the live builder at index.
      return getAggregationsFieldBuilder().getBuilder(index);
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.Aggregation aggregations = 10;</code>
     */
    public AggregationOrBuilder getAggregationsOrBuilder(
        int index) {
      if (aggregationsBuilder_ == null) {
        return aggregations_.get(index);  } else {
        return aggregationsBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.Aggregation aggregations = 10;</code>
     */
    public List<? extends AggregationOrBuilder>
         getAggregationsOrBuilderList() {
      if (aggregationsBuilder_ != null) {
        return aggregationsBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(aggregations_);
      }
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.Aggregation aggregations = 10;</code>
     */
    public Aggregation.Builder addAggregationsBuilder() {
      return getAggregationsFieldBuilder().addBuilder(
          Aggregation.getDefaultInstance());
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.Aggregation aggregations = 10;</code>
     */
    public Aggregation.Builder addAggregationsBuilder(
        int index) {
      return getAggregationsFieldBuilder().addBuilder(
          index, Aggregation.getDefaultInstance());
    }
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.Aggregation aggregations = 10;</code>
     */
    public List<Aggregation.Builder>
         getAggregationsBuilderList() {
      return getAggregationsFieldBuilder().getBuilderList();
    }
    private RepeatedFieldBuilderV3<
        Aggregation, Aggregation.Builder, AggregationOrBuilder>
        getAggregationsFieldBuilder() {
      if (aggregationsBuilder_ == null) {
        // Hands over the list with ownership bit 0x8 and then drops aggregations_.
        aggregationsBuilder_ = new RepeatedFieldBuilderV3<
            Aggregation, Aggregation.Builder, AggregationOrBuilder>(
                aggregations_,
                ((bitField0_ & 0x00000008) != 0),
                getParentForChildren(),
                isClean());
        aggregations_ = null;
      }
      return aggregationsBuilder_;
    }

    /**
     * Either partition_ or partitionBuilder_ holds the value, never both once the field builder
     * has been created.
     */
    private PartitionWrapper partition_;
    private SingleFieldBuilderV3<
        PartitionWrapper, PartitionWrapper.Builder, PartitionWrapperOrBuilder> partitionBuilder_;
    /**
     * <code>.garnolor.dppapi.dpm.executor.dqeval.PartitionWrapper partition = 13;</code>
     * @return Whether the partition field is set.
     */
    public boolean hasPartition() {
      // True once a field builder exists, even if no value was set through it.
      return partitionBuilder_ != null || partition_ != null;
    }
    /**
     * <code>.garnolor.dppapi.dpm.executor.dqeval.PartitionWrapper partition = 13;</code>
     * @return The partition.
     */
    public PartitionWrapper getPartition() {
      if (partitionBuilder_ == null) {
        // Falls back to the default PartitionWrapper when unset, so the result is never null.
        return partition_ == null ? PartitionWrapper.getDefaultInstance() : partition_;
      } else {
        return partitionBuilder_.getMessage();
      }
    }
    /**
     * <code>.garnolor.dppapi.dpm.executor.dqeval.PartitionWrapper partition = 13;</code>
     */
    public Builder setPartition(PartitionWrapper value) {
      // Null is rejected here. clearPartition is the way to unset the field.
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
    /**
     * <code>.garnolor.dppapi.dpm.executor.dqeval.PartitionWrapper partition = 13;</code>
     */
    public Builder setPartition(
        PartitionWrapper.Builder builderForValue) {
      if (partitionBuilder_ == null) {
        partition_ = builderForValue.build();
        onChanged();
      } else {
        partitionBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.garnolor.dppapi.dpm.executor.dqeval.PartitionWrapper partition = 13;</code>
     */
    public Builder mergePartition(PartitionWrapper value) {
      if (partitionBuilder_ == null) {
        // Merges into an existing partition field by field. Otherwise the given value is adopted
        // directly.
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
     * <code>.garnolor.dppapi.dpm.executor.dqeval.PartitionWrapper partition = 13;</code>
     */
    public Builder clearPartition() {
      // Clearing drops both the stored value and any field builder, so hasPartition becomes false.
      if (partitionBuilder_ == null) {
        partition_ = null;
        onChanged();
      } else {
        partition_ = null;
        partitionBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.garnolor.dppapi.dpm.executor.dqeval.PartitionWrapper partition = 13;</code>
     */
    public PartitionWrapper.Builder getPartitionBuilder() {
      
      // Counts as a change and creates the field builder seeded with the current or default
      // partition, which makes hasPartition true from then on.
      onChanged();
      return getPartitionFieldBuilder().getBuilder();
    }
    /**
     * <code>.garnolor.dppapi.dpm.executor.dqeval.PartitionWrapper partition = 13;</code>
     */
    public PartitionWrapperOrBuilder getPartitionOrBuilder() {
      if (partitionBuilder_ != null) {
        return partitionBuilder_.getMessageOrBuilder();
      } else {
        return partition_ == null ?
            PartitionWrapper.getDefaultInstance() : partition_;
      }
    }
    /**
     * <code>.garnolor.dppapi.dpm.executor.dqeval.PartitionWrapper partition = 13;</code>
     */
    private SingleFieldBuilderV3<
        PartitionWrapper, PartitionWrapper.Builder, PartitionWrapperOrBuilder>
        getPartitionFieldBuilder() {
      if (partitionBuilder_ == null) {
        // The field builder is seeded through getPartition, and partition_ is then set to null so
        // that only one holder remains.
        partitionBuilder_ = new SingleFieldBuilderV3<
            PartitionWrapper, PartitionWrapper.Builder, PartitionWrapperOrBuilder>(
                getPartition(),
                getParentForChildren(),
                isClean());
        partition_ = null;
      }
      return partitionBuilder_;
    }

    /**
     * Starts as the shared empty LazyStringArrayList. There is no field builder for this field, so
     * the list, guarded by bit 0x10, is the only representation.
     */
    private LazyStringList filterColumnNames_ = LazyStringArrayList.EMPTY;
    private void ensureFilterColumnNamesIsMutable() {
      if (!((bitField0_ & 0x00000010) != 0)) {
        // Copies into a new LazyStringArrayList when bit 0x10 is clear, so the shared empty list
        // and any list handed to a built message stay unchanged.
        filterColumnNames_ = new LazyStringArrayList(filterColumnNames_);
        bitField0_ |= 0x00000010;
      }
    }
    /**
     * <code>repeated string filterColumnNames = 14;</code>
     * @return A list containing the filterColumnNames.
     */
    public ProtocolStringList
        getFilterColumnNamesList() {
      // Returns a read-only view that still exposes the ProtocolStringList methods for byte
      // access.
      return filterColumnNames_.getUnmodifiableView();
    }
    /**
     * <code>repeated string filterColumnNames = 14;</code>
     * @return The count of filterColumnNames.
     */
    public int getFilterColumnNamesCount() {
      return filterColumnNames_.size();
    }
    /**
     * <code>repeated string filterColumnNames = 14;</code>
     * @param index The index of the element to return.
     * @return The filterColumnNames at the given index.
     */
    public String getFilterColumnNames(
        int index) {
      return filterColumnNames_.get(index);
    }
    /**
     * <code>repeated string filterColumnNames = 14;</code>
     * @param index The index of the value to return.
     * @return The bytes of the filterColumnNames at the given index.
     */
    public ByteString
        getFilterColumnNamesBytes(int index) {
      return filterColumnNames_.getByteString(index);
    }
    /**
     * <code>repeated string filterColumnNames = 14;</code>
     * @param index The index to set the value at.
     * @param value The filterColumnNames to set.
     * @return This builder for chaining.
     */
    public Builder setFilterColumnNames(
        int index, String value) {
      // Null is rejected before the list is copied.
      if (value == null) { throw new NullPointerException(); }
      ensureFilterColumnNamesIsMutable();
      filterColumnNames_.set(index, value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string filterColumnNames = 14;</code>
     * @param value The filterColumnNames to add.
     * @return This builder for chaining.
     */
    public Builder addFilterColumnNames(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      ensureFilterColumnNamesIsMutable();
      filterColumnNames_.add(value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string filterColumnNames = 14;</code>
     * @param values The filterColumnNames to add.
     * @return This builder for chaining.
     */
    public Builder addAllFilterColumnNames(
        Iterable<String> values) {
      // The list is made mutable even when values is empty, so bit 0x10 ends up set either way.
      // addAll then rejects null elements.
      ensureFilterColumnNamesIsMutable();
      AbstractMessageLite.Builder.addAll(
              values, filterColumnNames_);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string filterColumnNames = 14;</code>
     * @return This builder for chaining.
     */
    public Builder clearFilterColumnNames() {
      // Swaps in the shared empty list and clears bit 0x10 instead of emptying a list that may be
      // shared.
      filterColumnNames_ = com.google.protobuf.LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00000010);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string filterColumnNames = 14;</code>
     * @param value The bytes of the filterColumnNames to add.
     * @return This builder for chaining.
     */
    public Builder addFilterColumnNamesBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // The bytes are checked as UTF-8 and stored without decoding. The element is decoded only
      // when it is read as a String.
      checkByteStringIsUtf8(value);
      ensureFilterColumnNamesIsMutable();
      filterColumnNames_.add(value);
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Replaces the builder's unknown fields entirely, unlike mergeUnknownFields, which combines
      // them.
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Combines the given unknown fields with those already held, which is how mergeFrom(Entity)
      // carries them across.
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:garnolor.dppapi.dpm.executor.dqeval.Entity)
  }

  // @@protoc_insertion_point(class_scope:garnolor.dppapi.dpm.executor.dqeval.Entity)
  private static final Entity DEFAULT_INSTANCE;
  static {
    // Created once when the class initialises, with every field at its default.
    // getDefaultInstance, newBuilder and toBuilder all depend on this single shared instance.
    DEFAULT_INSTANCE = new Entity();
  }

  public static Entity getDefaultInstance() {
    // Always the same instance, so identity checks such as the one in mergeFrom(Entity) can
    // recognise it.
    return DEFAULT_INSTANCE;
  }

  private static final Parser<Entity>
      PARSER = new AbstractParser<Entity>() {
    @Override
    public Entity parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Parsing builds a new message through the stream constructor. The parseFrom methods of
      // AbstractParser run this and then verify initialization, while parsePartialFrom alone skips
      // that check.
      return new Entity(input, extensionRegistry);
    }
  };

  public static Parser<Entity> parser() {
    // The shared, stateless parser instance used by every parseFrom overload and by
    // Builder.mergeFrom.
    return PARSER;
  }

  @Override
  public Parser<Entity> getParserForType() {
    // Lets code holding only a message instance reach the same PARSER.
    return PARSER;
  }

  @Override
  public Entity getDefaultInstanceForType() {
    // Returns the shared default instance, the same object as getDefaultInstance.
    return DEFAULT_INSTANCE;
  }

}

/*
 * Carries one database table's catalog metadata as an immutable protobuf message: four strings
 * (catalog, schema, table type, comment), ordered lists of index and foreign-key submessages, and
 * an optional primary key. Bytes come in through PARSER, which runs the stream constructor; that
 * constructor reads tag after tag until the input ends, then freezes the lists and unknown fields.
 * The nested Builder collects edits in plain lists and objects, or in field builders it creates on
 * demand, and buildPartial hands that state to a new message. Strings are held as either String or
 * ByteString and converted on first use. Serialized size and hash are cached on the message, since
 * its content is fixed once it is built.
 */
package com.garnolor.one.dppapi.proto.dataconnect.database;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;

/**
 * Both constructors are private, so instances come only from the parser, from
 * Builder.buildPartial, or from the no-argument constructor used for the shared default instance.
 */
public final class TableCatalogData extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:garnolor.dppapi.dataconnect.database.TableCatalogData)
        TableCatalogDataOrBuilder {
private static final long serialVersionUID = 0L;
  // Use TableCatalogData.newBuilder() to construct.
  private TableCatalogData(GeneratedMessageV3.Builder<?> builder) {
    // The base constructor takes base state such as unknown fields from the builder. Every field
    // declared in this class is left null here, and buildPartial assigns each one right after this
    // call returns.
    super(builder);
  }
  private TableCatalogData() {
    // Sets every field to its proto3 default: empty strings, the shared immutable empty list, and
    // a null primary key meaning "unset". The default instance, newInstance and the parsing
    // constructor all start from this state.
    catalog_ = "";
    schema_ = "";
    tableType_ = "";
    comment_ = "";
    indices_ = java.util.Collections.emptyList();
    foreignKeys_ = java.util.Collections.emptyList();
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    // The runtime calls this when it needs a fresh blank object. It returns a new default-valued
    // instance, not the shared DEFAULT_INSTANCE.
    return new TableCatalogData();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    // Holds every tag the parser did not recognize. writeTo writes them back out, so data from a
    // newer schema survives a parse and re-serialize round trip.
    return unknownFields;
  }
  private TableCatalogData(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Starts from the defaults, so any field absent from the input reads as empty or unset rather
    // than null.
    this();
    // The registry is handed down to the TableIndex, PrimaryKey and ForeignKey parsers, so a null
    // one is refused before any byte is read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Bit 0x1 records that indices_ has been swapped for a fresh ArrayList during this parse, and
    // bit 0x2 does the same for foreignKeys_. The finally block wraps only the lists whose bit is
    // set.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // Each tag is (field number << 3) | wire type. Every known field here is length-delimited
        // (wire type 2), so for example 10 = 1<<3|2 is catalog, 42 = 5<<3|2 is indices and 58 =
        // 7<<3|2 is foreignKeys.
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 when the input or the current length limit is used up, which is the
          // normal end of a message.
          case 0:
            done = true;
            break;
          case 10: {
            // readStringRequireUtf8 throws InvalidProtocolBufferException on bytes that are not
            // valid UTF-8, so a parsed string field always holds a decoded String. If field 1
            // occurs twice, the later value overwrites the earlier one.
            java.lang.String s = input.readStringRequireUtf8();

            catalog_ = s;
            break;
          }
          case 18: {
            // Field 2 follows the same rules as catalog: UTF-8 is checked and the last occurrence
            // wins.
            java.lang.String s = input.readStringRequireUtf8();

            schema_ = s;
            break;
          }
          case 26: {
            // Field 3 follows the same rules: UTF-8 is checked and the last occurrence wins.
            java.lang.String s = input.readStringRequireUtf8();

            tableType_ = s;
            break;
          }
          case 34: {
            // Field 4 follows the same rules: UTF-8 is checked and the last occurrence wins.
            java.lang.String s = input.readStringRequireUtf8();

            comment_ = s;
            break;
          }
          case 42: {
            // On the first tag-42 record, the shared immutable empty list is replaced by an
            // ArrayList. Later records only append, so three tag-42 records in the input give a
            // three-element list in wire order.
            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
              indices_ = new java.util.ArrayList<TableIndex>();
              mutable_bitField0_ |= 0x00000001;
            }
            indices_.add(
                input.readMessage(TableIndex.parser(), extensionRegistry));
            break;
          }
          case 50: {
            PrimaryKey.Builder subBuilder = null;
            // If field 6 occurs more than once, the new key is merged into the earlier one instead
            // of replacing it, as protobuf does for singular message fields. buildPartial produces
            // the merged result without an initialization check.
            if (primaryKey_ != null) {
              subBuilder = primaryKey_.toBuilder();
            }
            primaryKey_ = input.readMessage(PrimaryKey.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(primaryKey_);
              primaryKey_ = subBuilder.buildPartial();
            }

            break;
          }
          case 58: {
            // The foreign-key list uses the same lazy ArrayList swap as indices, tracked by bit
            // 0x2, and also keeps wire order.
            if (!((mutable_bitField0_ & 0x00000002) != 0)) {
              foreignKeys_ = new java.util.ArrayList<ForeignKey>();
              mutable_bitField0_ |= 0x00000002;
            }
            foreignKeys_.add(
                input.readMessage(ForeignKey.parser(), extensionRegistry));
            break;
          }
          default: {
            // parseUnknownField stores an unrecognized tag and its value in the local
            // unknownFields builder. It returns false when the tag closes a group, and that ends
            // the loop.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partially filled message is attached to the exception, so a caller such as
      // Builder.mergeFrom can still take the fields read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Other I/O failures are wrapped into the same exception type, with the unfinished message
      // attached as well.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // This runs on success and on failure, so even the unfinished message carried by an
      // exception has read-only lists. A list never touched in this parse is still the immutable
      // empty list and is left as it is.
      if (((mutable_bitField0_ & 0x00000001) != 0)) {
        indices_ = java.util.Collections.unmodifiableList(indices_);
      }
      if (((mutable_bitField0_ & 0x00000002) != 0)) {
        foreignKeys_ = java.util.Collections.unmodifiableList(foreignKeys_);
      }
      // Unknown fields are frozen into an immutable set only now, after the loop has added every
      // unrecognized tag.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    // Returns the schema descriptor kept by Database. Reflection uses it, and hashCode mixes its
    // hash in.
    return Database.internal_static_garnolor_dppapi_dataconnect_database_TableCatalogData_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Binds reflective field access to this class and its Builder. ensureFieldAccessorsInitialized
    // does that setup lazily, on first use.
    return Database.internal_static_garnolor_dppapi_dataconnect_database_TableCatalogData_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            TableCatalogData.class, Builder.class);
  }

  /**
   * The field-number constants match the wire tags above: tag = number << 3 | 2, so catalog's 1
   * gives tag 10.
   */
  public static final int CATALOG_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString. volatile makes the converted form written by one
   * thread's getter visible to other threads that read the field.
   */
  private volatile Object catalog_;
  /**
   * <pre>
   * name of the database catalog
   * </pre>
   *
   * <code>string catalog = 1;</code>
   * @return The catalog.
   */
  @Override
  public String getCatalog() {
    // A String is returned at once. A ByteString is decoded from UTF-8 and the String is stored
    // back, so later calls skip the decoding.
    Object ref = catalog_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      catalog_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * name of the database catalog
   * </pre>
   *
   * <code>string catalog = 1;</code>
   * @return The bytes for catalog.
   */
  @Override
  public ByteString
      getCatalogBytes() {
    // The inverse of getCatalog: a String is encoded and the ByteString is cached. writeTo and
    // getSerializedSize call this, so after serialization the field holds bytes, and calls that
    // alternate between the two getters convert each time.
    Object ref = catalog_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      catalog_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int SCHEMA_FIELD_NUMBER = 2;
  private volatile Object schema_;
  /**
   * <pre>
   * name of the database schema
   * </pre>
   *
   * <code>string schema = 2;</code>
   * @return The schema.
   */
  @Override
  public String getSchema() {
    // Same lazy String/ByteString caching as getCatalog.
    Object ref = schema_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      schema_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * name of the database schema
   * </pre>
   *
   * <code>string schema = 2;</code>
   * @return The bytes for schema.
   */
  @Override
  public ByteString
      getSchemaBytes() {
    // Same as getCatalogBytes: encodes on demand and caches the bytes in place of the String.
    Object ref = schema_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      schema_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int TABLETYPE_FIELD_NUMBER = 3;
  private volatile Object tableType_;
  /**
   * <pre>
   * type of table (table, view, ...)
   * </pre>
   *
   * <code>string tableType = 3;</code>
   * @return The tableType.
   */
  @Override
  public String getTableType() {
    // Same lazy String/ByteString caching as getCatalog.
    Object ref = tableType_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      tableType_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * type of table (table, view, ...)
   * </pre>
   *
   * <code>string tableType = 3;</code>
   * @return The bytes for tableType.
   */
  @Override
  public ByteString
      getTableTypeBytes() {
    // Encodes on demand and caches, like the other byte getters.
    Object ref = tableType_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      tableType_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int COMMENT_FIELD_NUMBER = 4;
  private volatile Object comment_;
  /**
   * <pre>
   * table comment
   * </pre>
   *
   * <code>string comment = 4;</code>
   * @return The comment.
   */
  @Override
  public String getComment() {
    // Same lazy String/ByteString caching as getCatalog.
    Object ref = comment_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      comment_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * table comment
   * </pre>
   *
   * <code>string comment = 4;</code>
   * @return The bytes for comment.
   */
  @Override
  public ByteString
      getCommentBytes() {
    // Encodes on demand and caches, like the other byte getters.
    Object ref = comment_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      comment_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int INDICES_FIELD_NUMBER = 5;
  /**
   * After construction this is either the shared empty list or a read-only view: the parser wraps
   * its own ArrayList, and buildPartial hands over a wrapped or field-builder list. That lets the
   * getters below return it directly.
   */
  private List<TableIndex> indices_;
  /**
   * <pre>
   * Table indices
   * </pre>
   *
   * <code>repeated .garnolor.dppapi.dataconnect.database.TableIndex indices = 5;</code>
   */
  @Override
  public List<TableIndex> getIndicesList() {
    // Returns the stored list itself. Callers cannot change it through this reference because it
    // is read-only.
    return indices_;
  }
  /**
   * <pre>
   * Table indices
   * </pre>
   *
   * <code>repeated .garnolor.dppapi.dataconnect.database.TableIndex indices = 5;</code>
   */
  @Override
  public List<? extends TableIndexOrBuilder>
      getIndicesOrBuilderList() {
    // The same list also serves as the OrBuilder view, since each TableIndex element is typed as a
    // TableIndexOrBuilder.
    return indices_;
  }
  /**
   * <pre>
   * Table indices
   * </pre>
   *
   * <code>repeated .garnolor.dppapi.dataconnect.database.TableIndex indices = 5;</code>
   */
  @Override
  public int getIndicesCount() {
    return indices_.size();
  }
  /**
   * <pre>
   * Table indices
   * </pre>
   *
   * <code>repeated .garnolor.dppapi.dataconnect.database.TableIndex indices = 5;</code>
   */
  @Override
  public TableIndex getIndices(int index) {
    // Throws IndexOutOfBoundsException for any index outside 0 to getIndicesCount() - 1.
    return indices_.get(index);
  }
  /**
   * <pre>
   * Table indices
   * </pre>
   *
   * <code>repeated .garnolor.dppapi.dataconnect.database.TableIndex indices = 5;</code>
   */
  @Override
  public TableIndexOrBuilder getIndicesOrBuilder(
      int index) {
    return indices_.get(index);
  }

  public static final int PRIMARYKEY_FIELD_NUMBER = 6;
  /**
   * null means the field is absent, which keeps "not set" apart from "set to an empty PrimaryKey".
   * The wire format keeps that difference for message fields.
   */
  private PrimaryKey primaryKey_;
  /**
   * <pre>
   * primary key of the table
   * </pre>
   *
   * <code>.garnolor.dppapi.dataconnect.database.PrimaryKey primaryKey = 6;</code>
   * @return Whether the primaryKey field is set.
   */
  @Override
  public boolean hasPrimaryKey() {
    // Presence is tracked by the reference being non-null, not by a bit.
    return primaryKey_ != null;
  }
  /**
   * <pre>
   * primary key of the table
   * </pre>
   *
   * <code>.garnolor.dppapi.dataconnect.database.PrimaryKey primaryKey = 6;</code>
   * @return The primaryKey.
   */
  @Override
  public PrimaryKey getPrimaryKey() {
    // Never returns null. An unset key gives the shared default instance, so hasPrimaryKey is the
    // only way to tell an absent key from an empty one.
    return primaryKey_ == null ? PrimaryKey.getDefaultInstance() : primaryKey_;
  }
  /**
   * <pre>
   * primary key of the table
   * </pre>
   *
   * <code>.garnolor.dppapi.dataconnect.database.PrimaryKey primaryKey = 6;</code>
   */
  @Override
  public PrimaryKeyOrBuilder getPrimaryKeyOrBuilder() {
    return getPrimaryKey();
  }

  public static final int FOREIGNKEYS_FIELD_NUMBER = 7;
  /**
   * Same read-only-or-empty guarantee as indices_, for field 7.
   */
  private List<ForeignKey> foreignKeys_;
  /**
   * <pre>
   * foreign keys of the table
   * </pre>
   *
   * <code>repeated .garnolor.dppapi.dataconnect.database.ForeignKey foreignKeys = 7;</code>
   */
  @Override
  public List<ForeignKey> getForeignKeysList() {
    return foreignKeys_;
  }
  /**
   * <pre>
   * foreign keys of the table
   * </pre>
   *
   * <code>repeated .garnolor.dppapi.dataconnect.database.ForeignKey foreignKeys = 7;</code>
   */
  @Override
  public List<? extends ForeignKeyOrBuilder>
      getForeignKeysOrBuilderList() {
    return foreignKeys_;
  }
  /**
   * <pre>
   * foreign keys of the table
   * </pre>
   *
   * <code>repeated .garnolor.dppapi.dataconnect.database.ForeignKey foreignKeys = 7;</code>
   */
  @Override
  public int getForeignKeysCount() {
    return foreignKeys_.size();
  }
  /**
   * <pre>
   * foreign keys of the table
   * </pre>
   *
   * <code>repeated .garnolor.dppapi.dataconnect.database.ForeignKey foreignKeys = 7;</code>
   */
  @Override
  public ForeignKey getForeignKeys(int index) {
    // Throws IndexOutOfBoundsException for any index outside 0 to getForeignKeysCount() - 1.
    return foreignKeys_.get(index);
  }
  /**
   * <pre>
   * foreign keys of the table
   * </pre>
   *
   * <code>repeated .garnolor.dppapi.dataconnect.database.ForeignKey foreignKeys = 7;</code>
   */
  @Override
  public ForeignKeyOrBuilder getForeignKeysOrBuilder(
      int index) {
    return foreignKeys_.get(index);
  }

  /**
   * -1 means not yet computed, 1 means initialized and 0 means not initialized.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No field of this message is checked for initialization, so the first call stores 1 and every
    // later call returns through the fast path.
    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Fields are written in ascending field-number order, followed by the unknown fields. Empty
   * strings are left out entirely, so an empty catalog and an unset one encode to the same bytes.
   * The primary key is written whenever it is non-null, even if it holds only defaults.
   */
  @Override
  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    // getCatalogBytes both tests for emptiness and turns catalog_ into the cached ByteString, so
    // writeString then writes those bytes without encoding the String a second time.
    if (!getCatalogBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, catalog_);
    }
    if (!getSchemaBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, schema_);
    }
    if (!getTableTypeBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 3, tableType_);
    }
    if (!getCommentBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 4, comment_);
    }
    // Each element becomes its own length-prefixed tag-42 record, in list order. The parser
    // rebuilds the list by appending in the same order.
    for (int i = 0; i < indices_.size(); i++) {
      output.writeMessage(5, indices_.get(i));
    }
    // Checked against the raw field rather than hasPrimaryKey, with the same result: only a
    // non-null key is written.
    if (primaryKey_ != null) {
      output.writeMessage(6, getPrimaryKey());
    }
    for (int i = 0; i < foreignKeys_.size(); i++) {
      output.writeMessage(7, foreignKeys_.get(i));
    }
    // Unknown fields go last, so tags the parser did not recognize are written back unchanged.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize starts at -1, so a cached 0 (an all-default message) is still served from the
    // cache.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // This method must skip and count exactly the fields writeTo writes. If they drift apart, the
    // length prefix an enclosing message computes will not match the bytes written. Example:
    // catalog "db" alone costs 1 tag byte + 1 length byte + 2 data bytes = 4.
    if (!getCatalogBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, catalog_);
    }
    if (!getSchemaBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, schema_);
    }
    if (!getTableTypeBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(3, tableType_);
    }
    if (!getCommentBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(4, comment_);
    }
    // Each element costs its tag, a varint length and its own serialized size, so two indices of
    // 10 bytes each add 2 × (1 + 1 + 10) = 24.
    for (int i = 0; i < indices_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(5, indices_.get(i));
    }
    if (primaryKey_ != null) {
      size += CodedOutputStream
        .computeMessageSize(6, getPrimaryKey());
    }
    for (int i = 0; i < foreignKeys_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(7, foreignKeys_.get(i));
    }
    size += unknownFields.getSerializedSize();
    // Caching is valid because the fields cannot change after construction. The String/ByteString
    // swaps in the getters change only the representation, not the encoded size.
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    // Strings are compared through their decoded getters, so a field held as a String and one held
    // as a ByteString still compare equal. An object of another type goes to the base-class
    // comparison.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof TableCatalogData)) {
      return super.equals(obj);
    }
    TableCatalogData other = (TableCatalogData) obj;

    if (!getCatalog()
        .equals(other.getCatalog())) return false;
    if (!getSchema()
        .equals(other.getSchema())) return false;
    if (!getTableType()
        .equals(other.getTableType())) return false;
    if (!getComment()
        .equals(other.getComment())) return false;
    // List equality is element by element and order matters, so [a, b] and [b, a] differ.
    if (!getIndicesList()
        .equals(other.getIndicesList())) return false;
    // Presence is compared first, so an absent key and a set-but-empty key make two messages
    // unequal, matching hasPrimaryKey.
    if (hasPrimaryKey() != other.hasPrimaryKey()) return false;
    if (hasPrimaryKey()) {
      if (!getPrimaryKey()
          .equals(other.getPrimaryKey())) return false;
    }
    if (!getForeignKeysList()
        .equals(other.getForeignKeysList())) return false;
    // Unknown fields count too, so two messages whose known fields agree but whose unrecognized
    // tags differ are not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 means "not yet computed". A hash that really works out to 0 is simply recomputed on each
    // call, with the same result.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Each field adds its number times 37 and then its value's hash times 53, after the descriptor
    // hash, so equal values in different fields do not cancel out.
    hash = (19 * hash) + getDescriptor().hashCode();
    // String fields always contribute, even when empty, which is consistent because equals always
    // compares them.
    hash = (37 * hash) + CATALOG_FIELD_NUMBER;
    hash = (53 * hash) + getCatalog().hashCode();
    hash = (37 * hash) + SCHEMA_FIELD_NUMBER;
    hash = (53 * hash) + getSchema().hashCode();
    hash = (37 * hash) + TABLETYPE_FIELD_NUMBER;
    hash = (53 * hash) + getTableType().hashCode();
    hash = (37 * hash) + COMMENT_FIELD_NUMBER;
    hash = (53 * hash) + getComment().hashCode();
    // Empty lists and an absent primary key add nothing, mirroring equals, so messages that are
    // equal there always hash the same.
    if (getIndicesCount() > 0) {
      hash = (37 * hash) + INDICES_FIELD_NUMBER;
      hash = (53 * hash) + getIndicesList().hashCode();
    }
    if (hasPrimaryKey()) {
      hash = (37 * hash) + PRIMARYKEY_FIELD_NUMBER;
      hash = (53 * hash) + getPrimaryKey().hashCode();
    }
    if (getForeignKeysCount() > 0) {
      hash = (37 * hash) + FOREIGNKEYS_FIELD_NUMBER;
      hash = (53 * hash) + getForeignKeysList().hashCode();
    }
    // Unknown fields are mixed in last, matching their comparison in equals.
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static TableCatalogData parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    // Every parseFrom overload ends in PARSER and so in the parsing constructor. Malformed or
    // non-UTF-8 input throws InvalidProtocolBufferException.
    return PARSER.parseFrom(data);
  }
  public static TableCatalogData parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static TableCatalogData parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static TableCatalogData parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static TableCatalogData parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static TableCatalogData parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static TableCatalogData parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    // The stream-based overloads are declared to throw IOException, because reading the stream
    // itself can fail, not only decoding.
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static TableCatalogData parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static TableCatalogData parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    // Reads a varint length prefix and then exactly that many bytes, so several messages written
    // one after another can be read in sequence. Returns null if the stream is already at its end.
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }
  public static TableCatalogData parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static TableCatalogData parseFrom(
      CodedInputStream input)
      throws java.io.IOException {
    // Takes a CodedInputStream the caller already has; the optional registry is passed down to the
    // submessage parsers.
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static TableCatalogData parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // DEFAULT_INSTANCE.toBuilder() takes the identity branch in toBuilder, so a new builder starts
    // empty without running a merge.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(TableCatalogData prototype) {
    // Copies the prototype's set fields into a fresh builder through Builder.mergeFrom. Lists are
    // shared with the prototype until the builder first edits them.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The identity test skips a pointless merge of an all-default message.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // Used when this message is edited as a nested field of another builder. The parent is told
    // about changes made here.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code garnolor.dppapi.dataconnect.database.TableCatalogData}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:garnolor.dppapi.dataconnect.database.TableCatalogData)
      TableCatalogDataOrBuilder {
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return Database.internal_static_garnolor_dppapi_dataconnect_database_TableCatalogData_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return Database.internal_static_garnolor_dppapi_dataconnect_database_TableCatalogData_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              TableCatalogData.class, Builder.class);
    }

    // Construct using com.garnolor.one.dppapi.proto.dataconnect.database.TableCatalogData.newBuilder()
    private Builder() {
      // Field builders for the two repeated fields are created right away only when the runtime's
      // alwaysUseFieldBuilders flag is set. Otherwise they appear on first need, and the
      // primary-key builder is never forced here.
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      // The parent is told about changes through onChanged.
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (TableCatalogData.alwaysUseFieldBuilders) {
        getIndicesFieldBuilder();
        getForeignKeysFieldBuilder();
      }
    }
    @Override
    public Builder clear() {
      // super.clear resets unknown fields. The strings go back to empty.
      super.clear();
      catalog_ = "";

      schema_ = "";

      tableType_ = "";

      comment_ = "";

      // A repeated field that already has a field builder keeps it and is emptied in place.
      // Otherwise the list goes back to the shared empty list and its mutable bit is dropped.
      if (indicesBuilder_ == null) {
        indices_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        indicesBuilder_.clear();
      }
      // The primary-key field builder is discarded, not cleared, so hasPrimaryKey is false
      // afterwards in both branches.
      if (primaryKeyBuilder_ == null) {
        primaryKey_ = null;
      } else {
        primaryKey_ = null;
        primaryKeyBuilder_ = null;
      }
      if (foreignKeysBuilder_ == null) {
        foreignKeys_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
      } else {
        foreignKeysBuilder_.clear();
      }
      return this;
    }

    @Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return Database.internal_static_garnolor_dppapi_dataconnect_database_TableCatalogData_descriptor;
    }

    @Override
    public TableCatalogData getDefaultInstanceForType() {
      return TableCatalogData.getDefaultInstance();
    }

    @Override
    public TableCatalogData build() {
      TableCatalogData result = buildPartial();
      // isInitialized of the built message always ends up true here, so build and buildPartial
      // return equivalent messages.
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public TableCatalogData buildPartial() {
      TableCatalogData result = new TableCatalogData(this);
      int from_bitField0_ = bitField0_;
      // Strings pass across in whatever form they hold, String or ByteString, without conversion.
      result.catalog_ = catalog_;
      result.schema_ = schema_;
      result.tableType_ = tableType_;
      result.comment_ = comment_;
      if (indicesBuilder_ == null) {
        // If the builder owns a mutable list, it is wrapped read-only, handed to the message, and
        // its bit is cleared. The next builder edit then copies first. Example: addIndices(a),
        // build() gives m1 with [a]; addIndices(b) copies to a new [a, b], and m1 still holds [a].
        if (((bitField0_ & 0x00000001) != 0)) {
          indices_ = java.util.Collections.unmodifiableList(indices_);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.indices_ = indices_;
      } else {
        // In field-builder mode, build() returns a read-only list of messages built from the
        // current sub-builders.
        result.indices_ = indicesBuilder_.build();
      }
      if (primaryKeyBuilder_ == null) {
        result.primaryKey_ = primaryKey_;
      } else {
        // The primary-key field builder produces a fresh message snapshot, so later edits to its
        // sub-builder do not reach this result.
        result.primaryKey_ = primaryKeyBuilder_.build();
      }
      if (foreignKeysBuilder_ == null) {
        if (((bitField0_ & 0x00000002) != 0)) {
          foreignKeys_ = java.util.Collections.unmodifiableList(foreignKeys_);
          bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.foreignKeys_ = foreignKeys_;
      } else {
        result.foreignKeys_ = foreignKeysBuilder_.build();
      }
      // Marks this builder clean, so its next change notifies a parent builder again.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      return super.clone();
    }
    /**
     * These reflective overrides only narrow the return type to Builder for chaining; the work is
     * done by the base class.
     */
    @Override
    public Builder setField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        com.google.protobuf.Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        com.google.protobuf.Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      // A message of this exact type takes the typed merge below. Any other message is merged
      // field by field through descriptors by the base class.
      if (other instanceof TableCatalogData) {
        return mergeFrom((TableCatalogData)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(TableCatalogData other) {
      // Merging the default instance changes nothing, so it returns at once without even calling
      // onChanged.
      if (other == TableCatalogData.getDefaultInstance()) return this;
      // Proto3 merge rules: a non-empty string in other overwrites ours, while an empty one never
      // clears it. Example: ours "a" with other "" stays "a"; other "b" gives "b".
      if (!other.getCatalog().isEmpty()) {
        // The raw field object (String or ByteString) is copied instead of calling the getter,
        // which avoids decoding again.
        catalog_ = other.catalog_;
        onChanged();
      }
      if (!other.getSchema().isEmpty()) {
        schema_ = other.schema_;
        onChanged();
      }
      if (!other.getTableType().isEmpty()) {
        tableType_ = other.tableType_;
        onChanged();
      }
      if (!other.getComment().isEmpty()) {
        comment_ = other.comment_;
        onChanged();
      }
      if (indicesBuilder_ == null) {
        if (!other.indices_.isEmpty()) {
          // An empty builder list adopts other's read-only list and clears the mutable bit, so no
          // copy is made until a later edit. Otherwise the list is made mutable and other's
          // elements are appended: ours [a] plus other [b, c] gives [a, b, c].
          if (indices_.isEmpty()) {
            indices_ = other.indices_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            ensureIndicesIsMutable();
            indices_.addAll(other.indices_);
          }
          onChanged();
        }
      } else {
        if (!other.indices_.isEmpty()) {
          // An empty field builder is disposed and replaced by other's list directly. It is
          // recreated at once only when alwaysUseFieldBuilders is set.
          if (indicesBuilder_.isEmpty()) {
            indicesBuilder_.dispose();
            indicesBuilder_ = null;
            indices_ = other.indices_;
            bitField0_ = (bitField0_ & ~0x00000001);
            indicesBuilder_ = 
              TableCatalogData.alwaysUseFieldBuilders ?
                 getIndicesFieldBuilder() : null;
          } else {
            // A non-empty field builder keeps its elements and appends other's after them.
            indicesBuilder_.addAllMessages(other.indices_);
          }
        }
      }
      // Only a key that other actually has is merged, so an absent key in other leaves ours
      // untouched.
      if (other.hasPrimaryKey()) {
        mergePrimaryKey(other.getPrimaryKey());
      }
      // Foreign keys follow the same adopt-or-append rules as indices, using bit 0x2.
      if (foreignKeysBuilder_ == null) {
        if (!other.foreignKeys_.isEmpty()) {
          if (foreignKeys_.isEmpty()) {
            foreignKeys_ = other.foreignKeys_;
            bitField0_ = (bitField0_ & ~0x00000002);
          } else {
            ensureForeignKeysIsMutable();
            foreignKeys_.addAll(other.foreignKeys_);
          }
          onChanged();
        }
      } else {
        if (!other.foreignKeys_.isEmpty()) {
          if (foreignKeysBuilder_.isEmpty()) {
            foreignKeysBuilder_.dispose();
            foreignKeysBuilder_ = null;
            foreignKeys_ = other.foreignKeys_;
            bitField0_ = (bitField0_ & ~0x00000002);
            foreignKeysBuilder_ = 
              TableCatalogData.alwaysUseFieldBuilders ?
                 getForeignKeysFieldBuilder() : null;
          } else {
            foreignKeysBuilder_.addAllMessages(other.foreignKeys_);
          }
        }
      }
      // Unknown fields of both are combined. onChanged runs here even if no known field changed.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // No field needs checking, so the builder always reports itself initialized.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      TableCatalogData parsedMessage = null;
      try {
        // The whole input is parsed into a temporary message first and then merged, so the usual
        // merge rules apply: repeated fields append and non-empty strings overwrite.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // Fields read before the failure are still merged by the finally block, so the builder may
        // be partly updated when this method throws.
        parsedMessage = (TableCatalogData) e.getUnfinishedMessage();
        // unwrapIOException returns the underlying stream IOException when there is one, and
        // otherwise the protocol exception itself.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Bit 0x1 means indices_ is a private ArrayList this builder may change in place, and 0x2
     * means the same for foreignKeys_. A clear bit means the list may be shared with a built or
     * merged message and must be copied before any change.
     */
    private int bitField0_;

    /**
     * Starts as the empty string, the proto3 default. It holds a String or a ByteString with the
     * same lazy conversion as the message's fields.
     */
    private Object catalog_ = "";
    /**
     * <pre>
     * name of the database catalog
     * </pre>
     *
     * <code>string catalog = 1;</code>
     * @return The catalog.
     */
    public String getCatalog() {
      // Decodes a ByteString set through setCatalogBytes or cached by getCatalogBytes, and keeps
      // the String.
      Object ref = catalog_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        catalog_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * name of the database catalog
     * </pre>
     *
     * <code>string catalog = 1;</code>
     * @return The bytes for catalog.
     */
    public ByteString
        getCatalogBytes() {
      // Encodes and caches, so buildPartial may hand the message a ByteString.
      Object ref = catalog_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        catalog_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     * name of the database catalog
     * </pre>
     *
     * <code>string catalog = 1;</code>
     * @param value The catalog to set.
     * @return This builder for chaining.
     */
    public Builder setCatalog(
        String value) {
      // null is refused. The empty string is accepted and encodes just like an unset field.
      if (value == null) { throw new NullPointerException(); }
      catalog_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * name of the database catalog
     * </pre>
     *
     * <code>string catalog = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearCatalog() {
      // Resets to the default instance's value, the empty string.
      catalog_ = getDefaultInstance().getCatalog();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * name of the database catalog
     * </pre>
     *
     * <code>string catalog = 1;</code>
     * @param value The bytes for catalog to set.
     * @return This builder for chaining.
     */
    public Builder setCatalogBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // checkByteStringIsUtf8 throws IllegalArgumentException on bytes that are not valid UTF-8.
      // The check comes before the assignment, so the field always stays decodable by getCatalog.
      checkByteStringIsUtf8(value);
      
      catalog_ = value;
      onChanged();
      return this;
    }

    /**
     * Same String/ByteString holding and defaults as catalog_.
     */
    private Object schema_ = "";
    /**
     * <pre>
     * name of the database schema
     * </pre>
     *
     * <code>string schema = 2;</code>
     * @return The schema.
     */
    public String getSchema() {
      Object ref = schema_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        schema_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * name of the database schema
     * </pre>
     *
     * <code>string schema = 2;</code>
     * @return The bytes for schema.
     */
    public ByteString
        getSchemaBytes() {
      Object ref = schema_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        schema_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     * name of the database schema
     * </pre>
     *
     * <code>string schema = 2;</code>
     * @param value The schema to set.
     * @return This builder for chaining.
     */
    public Builder setSchema(
        String value) {
      // Same null rule as setCatalog.
      if (value == null) { throw new NullPointerException(); }
      schema_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * name of the database schema
     * </pre>
     *
     * <code>string schema = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearSchema() {
      schema_ = getDefaultInstance().getSchema();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * name of the database schema
     * </pre>
     *
     * <code>string schema = 2;</code>
     * @param value The bytes for schema to set.
     * @return This builder for chaining.
     */
    public Builder setSchemaBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // Same UTF-8 check as setCatalogBytes, done before the value is stored.
      checkByteStringIsUtf8(value);
      
      schema_ = value;
      onChanged();
      return this;
    }

    /**
     * Same String/ByteString holding and defaults as catalog_.
     */
    private Object tableType_ = "";
    /**
     * <pre>
     * type of table (table, view, ...)
     * </pre>
     *
     * <code>string tableType = 3;</code>
     * @return The tableType.
     */
    public String getTableType() {
      Object ref = tableType_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        tableType_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * type of table (table, view, ...)
     * </pre>
     *
     * <code>string tableType = 3;</code>
     * @return The bytes for tableType.
     */
    public ByteString
        getTableTypeBytes() {
      Object ref = tableType_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        tableType_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     * type of table (table, view, ...)
     * </pre>
     *
     * <code>string tableType = 3;</code>
     * @param value The tableType to set.
     * @return This builder for chaining.
     */
    public Builder setTableType(
        String value) {
      // Same null rule as setCatalog.
      if (value == null) { throw new NullPointerException(); }
      tableType_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * type of table (table, view, ...)
     * </pre>
     *
     * <code>string tableType = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearTableType() {
      tableType_ = getDefaultInstance().getTableType();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * type of table (table, view, ...)
     * </pre>
     *
     * <code>string tableType = 3;</code>
     * @param value The bytes for tableType to set.
     * @return This builder for chaining.
     */
    public Builder setTableTypeBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // Same UTF-8 check as setCatalogBytes.
      checkByteStringIsUtf8(value);
      
      tableType_ = value;
      onChanged();
      return this;
    }

    /**
     * Same String/ByteString holding and defaults as catalog_.
     */
    private Object comment_ = "";
    /**
     * <pre>
     * table comment
     * </pre>
     *
     * <code>string comment = 4;</code>
     * @return The comment.
     */
    public String getComment() {
      Object ref = comment_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        comment_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * table comment
     * </pre>
     *
     * <code>string comment = 4;</code>
     * @return The bytes for comment.
     */
    public ByteString
        getCommentBytes() {
      Object ref = comment_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        comment_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     * table comment
     * </pre>
     *
     * <code>string comment = 4;</code>
     * @param value The comment to set.
     * @return This builder for chaining.
     */
    public Builder setComment(
        String value) {
      // Same null rule as setCatalog.
      if (value == null) { throw new NullPointerException(); }
      comment_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * table comment
     * </pre>
     *
     * <code>string comment = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearComment() {
      comment_ = getDefaultInstance().getComment();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * table comment
     * </pre>
     *
     * <code>string comment = 4;</code>
     * @param value The bytes for comment to set.
     * @return This builder for chaining.
     */
    public Builder setCommentBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // Same UTF-8 check as setCatalogBytes.
      checkByteStringIsUtf8(value);
      
      comment_ = value;
      onChanged();
      return this;
    }

    /**
     * Used only while indicesBuilder_ is null. Once the field builder exists it owns the elements
     * and this is set to null, so every accessor below tests indicesBuilder_ first.
     */
    private List<TableIndex> indices_ =
      java.util.Collections.emptyList();
    /**
     * Copy-on-write: the first edit after a merge or build copies the list into a private
     * ArrayList and sets bit 0x1, so a list shared with another message is never changed.
     */
    private void ensureIndicesIsMutable() {
      if (!((bitField0_ & 0x00000001) != 0)) {
        indices_ = new java.util.ArrayList<TableIndex>(indices_);
        bitField0_ |= 0x00000001;
       }
    }

    /**
     * Created on demand by getIndicesFieldBuilder, for example through getIndicesBuilder or
     * addIndicesBuilder. It stays until mergeFrom replaces an empty one with another message's
     * list.
     */
    private RepeatedFieldBuilderV3<
        TableIndex, TableIndex.Builder, TableIndexOrBuilder> indicesBuilder_;

    /**
     * <pre>
     * Table indices
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dataconnect.database.TableIndex indices = 5;</code>
     */
    public List<TableIndex> getIndicesList() {
      // The view wraps the list object current at the time of the call. Later in-place edits show
      // through it, but edits that first copy the list (see ensureIndicesIsMutable) do not.
      if (indicesBuilder_ == null) {
        return java.util.Collections.unmodifiableList(indices_);
      } else {
        return indicesBuilder_.getMessageList();
      }
    }
    /**
     * <pre>
     * Table indices
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dataconnect.database.TableIndex indices = 5;</code>
     */
    public int getIndicesCount() {
      if (indicesBuilder_ == null) {
        return indices_.size();
      } else {
        return indicesBuilder_.getCount();
      }
    }
    /**
     * <pre>
     * Table indices
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dataconnect.database.TableIndex indices = 5;</code>
     */
    public TableIndex getIndices(int index) {
      if (indicesBuilder_ == null) {
        return indices_.get(index);
      } else {
        return indicesBuilder_.getMessage(index);
      }
    }
    /**
     * <pre>
     * Table indices
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dataconnect.database.TableIndex indices = 5;</code>
     */
    public Builder setIndices(
        int index, TableIndex value) {
      if (indicesBuilder_ == null) {
        // null is refused before the list is touched, so a failed call leaves the elements
        // unchanged.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureIndicesIsMutable();
        // set throws IndexOutOfBoundsException unless 0 <= index < size.
        indices_.set(index, value);
        onChanged();
      } else {
        indicesBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * Table indices
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dataconnect.database.TableIndex indices = 5;</code>
     */
    public Builder setIndices(
        int index, TableIndex.Builder builderForValue) {
      if (indicesBuilder_ == null) {
        ensureIndicesIsMutable();
        // builderForValue.build() takes a snapshot, so later edits to that sub-builder do not
        // change the stored element.
        indices_.set(index, builderForValue.build());
        onChanged();
      } else {
        indicesBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * Table indices
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dataconnect.database.TableIndex indices = 5;</code>
     */
    public Builder addIndices(TableIndex value) {
      if (indicesBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureIndicesIsMutable();
        // Appends at the end, after any elements already parsed, merged or added.
        indices_.add(value);
        onChanged();
      } else {
        indicesBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <pre>
     * Table indices
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dataconnect.database.TableIndex indices = 5;</code>
     */
    public Builder addIndices(
        int index, TableIndex value) {
      if (indicesBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureIndicesIsMutable();
        // Inserts before the element now at index and shifts the rest up. index == size appends,
        // and anything larger throws.
        indices_.add(index, value);
        onChanged();
      } else {
        indicesBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * Table indices
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dataconnect.database.TableIndex indices = 5;</code>
     */
    public Builder addIndices(
        TableIndex.Builder builderForValue) {
      if (indicesBuilder_ == null) {
        ensureIndicesIsMutable();
        indices_.add(builderForValue.build());
        onChanged();
      } else {
        indicesBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * Table indices
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dataconnect.database.TableIndex indices = 5;</code>
     */
    public Builder addIndices(
        int index, TableIndex.Builder builderForValue) {
      if (indicesBuilder_ == null) {
        ensureIndicesIsMutable();
        indices_.add(index, builderForValue.build());
        onChanged();
      } else {
        indicesBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * Table indices
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dataconnect.database.TableIndex indices = 5;</code>
     */
    public Builder addAllIndices(
        Iterable<? extends TableIndex> values) {
      if (indicesBuilder_ == null) {
        ensureIndicesIsMutable();
        // Appends the given elements in iteration order after the current ones.
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, indices_);
        onChanged();
      } else {
        indicesBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <pre>
     * Table indices
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dataconnect.database.TableIndex indices = 5;</code>
     */
    public Builder clearIndices() {
      if (indicesBuilder_ == null) {
        // Goes back to the shared empty list and drops the mutable bit, so the next add allocates
        // a fresh ArrayList.
        indices_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
      } else {
        // A field builder already in use is kept and emptied rather than discarded.
        indicesBuilder_.clear();
      }
      return this;
    }
    /**
     * <pre>
     * Table indices
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dataconnect.database.TableIndex indices = 5;</code>
     */
    public Builder removeIndices(int index) {
      if (indicesBuilder_ == null) {
        ensureIndicesIsMutable();
        // Later elements shift down by one. An index outside 0 to size - 1 throws.
        indices_.remove(index);
        onChanged();
      } else {
        indicesBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <pre>
     * Table indices
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dataconnect.database.TableIndex indices = 5;</code>
     */
    public TableIndex.Builder getIndicesBuilder(
        int index) {
      // Switches this field into field-builder mode for good. Edits to the returned sub-builder
      // show up in this builder and in the next build. The index must already exist.
      return getIndicesFieldBuilder().getBuilder(index);
    }
    /**
     * <pre>
     * Table indices
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dataconnect.database.TableIndex indices = 5;</code>
     */
    public TableIndexOrBuilder getIndicesOrBuilder(
        int index) {
      if (indicesBuilder_ == null) {
        // In field-builder mode this may return a live sub-builder rather than a built message.
        return indices_.get(index);  } else {
        return indicesBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <pre>
     * Table indices
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dataconnect.database.TableIndex indices = 5;</code>
     */
    public List<? extends TableIndexOrBuilder>
         getIndicesOrBuilderList() {
      if (indicesBuilder_ != null) {
        return indicesBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(indices_);
      }
    }
    /**
     * <pre>
     * Table indices
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dataconnect.database.TableIndex indices = 5;</code>
     */
    public TableIndex.Builder addIndicesBuilder() {
      // Appends an element initialized to the default TableIndex and returns its builder for
      // editing in place.
      return getIndicesFieldBuilder().addBuilder(
          TableIndex.getDefaultInstance());
    }
    /**
     * <pre>
     * Table indices
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dataconnect.database.TableIndex indices = 5;</code>
     */
    public TableIndex.Builder addIndicesBuilder(
        int index) {
      return getIndicesFieldBuilder().addBuilder(
          index, TableIndex.getDefaultInstance());
    }
    /**
     * <pre>
     * Table indices
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dataconnect.database.TableIndex indices = 5;</code>
     */
    public List<TableIndex.Builder>
         getIndicesBuilderList() {
      // Also switches to field-builder mode. The returned builders are live, one per element.
      return getIndicesFieldBuilder().getBuilderList();
    }
    private RepeatedFieldBuilderV3<
        TableIndex, TableIndex.Builder, TableIndexOrBuilder>
        getIndicesFieldBuilder() {
      if (indicesBuilder_ == null) {
        // The field builder receives the current list, whether this builder owns it (bit 0x1, so
        // it knows when a copy is needed), this builder as the parent for change notices, and the
        // current clean state.
        indicesBuilder_ = new RepeatedFieldBuilderV3<
            TableIndex, TableIndex.Builder, TableIndexOrBuilder>(
                indices_,
                ((bitField0_ & 0x00000001) != 0),
                getParentForChildren(),
                isClean());
        // The field builder now owns the elements. From here on every access must go through
        // indicesBuilder_, so this field is left unused.
        indices_ = null;
      }
      return indicesBuilder_;
    }

    /**
     * Used only while primaryKeyBuilder_ is null. In builder mode the value lives inside the field
     * builder and this stays null.
     */
    private PrimaryKey primaryKey_;
    private SingleFieldBuilderV3<
        PrimaryKey, PrimaryKey.Builder, PrimaryKeyOrBuilder> primaryKeyBuilder_;
    /**
     * <pre>
     * primary key of the table
     * </pre>
     *
     * <code>.garnolor.dppapi.dataconnect.database.PrimaryKey primaryKey = 6;</code>
     * @return Whether the primaryKey field is set.
     */
    public boolean hasPrimaryKey() {
      // True if either holds a value, so once getPrimaryKeyBuilder has been called the key counts
      // as set even if nothing was edited.
      return primaryKeyBuilder_ != null || primaryKey_ != null;
    }
    /**
     * <pre>
     * primary key of the table
     * </pre>
     *
     * <code>.garnolor.dppapi.dataconnect.database.PrimaryKey primaryKey = 6;</code>
     * @return The primaryKey.
     */
    public PrimaryKey getPrimaryKey() {
      if (primaryKeyBuilder_ == null) {
        // Never returns null. An unset key reads as the shared default instance.
        return primaryKey_ == null ? PrimaryKey.getDefaultInstance() : primaryKey_;
      } else {
        return primaryKeyBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * primary key of the table
     * </pre>
     *
     * <code>.garnolor.dppapi.dataconnect.database.PrimaryKey primaryKey = 6;</code>
     */
    public Builder setPrimaryKey(PrimaryKey value) {
      if (primaryKeyBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        // Replaces any earlier key entirely, unlike mergePrimaryKey.
        primaryKey_ = value;
        onChanged();
      } else {
        primaryKeyBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * primary key of the table
     * </pre>
     *
     * <code>.garnolor.dppapi.dataconnect.database.PrimaryKey primaryKey = 6;</code>
     */
    public Builder setPrimaryKey(
        PrimaryKey.Builder builderForValue) {
      if (primaryKeyBuilder_ == null) {
        // The sub-builder is built right away, so later edits to it do not reach the stored key.
        primaryKey_ = builderForValue.build();
        onChanged();
      } else {
        primaryKeyBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * primary key of the table
     * </pre>
     *
     * <code>.garnolor.dppapi.dataconnect.database.PrimaryKey primaryKey = 6;</code>
     */
    public Builder mergePrimaryKey(PrimaryKey value) {
      if (primaryKeyBuilder_ == null) {
        if (primaryKey_ != null) {
          // With an existing key, value's set fields are merged over it into a new object. With
          // none, value is stored as it is.
          primaryKey_ =
            PrimaryKey.newBuilder(primaryKey_).mergeFrom(value).buildPartial();
        } else {
          primaryKey_ = value;
        }
        onChanged();
      } else {
        // In builder mode the merge happens inside the field builder's current value.
        primaryKeyBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * primary key of the table
     * </pre>
     *
     * <code>.garnolor.dppapi.dataconnect.database.PrimaryKey primaryKey = 6;</code>
     */
    public Builder clearPrimaryKey() {
      if (primaryKeyBuilder_ == null) {
        // Drops the value, and in builder mode the field builder as well, so hasPrimaryKey returns
        // false afterwards.
        primaryKey_ = null;
        onChanged();
      } else {
        primaryKey_ = null;
        primaryKeyBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * primary key of the table
     * </pre>
     *
     * <code>.garnolor.dppapi.dataconnect.database.PrimaryKey primaryKey = 6;</code>
     */
    public PrimaryKey.Builder getPrimaryKeyBuilder() {
      
      // Getting the builder marks the field as set, which is why the change is reported before it
      // is returned.
      onChanged();
      return getPrimaryKeyFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * primary key of the table
     * </pre>
     *
     * <code>.garnolor.dppapi.dataconnect.database.PrimaryKey primaryKey = 6;</code>
     */
    public PrimaryKeyOrBuilder getPrimaryKeyOrBuilder() {
      if (primaryKeyBuilder_ != null) {
        return primaryKeyBuilder_.getMessageOrBuilder();
      } else {
        // Reports the same value as getPrimaryKey when no field builder exists.
        return primaryKey_ == null ?
            PrimaryKey.getDefaultInstance() : primaryKey_;
      }
    }
    /**
     * <pre>
     * primary key of the table
     * </pre>
     *
     * <code>.garnolor.dppapi.dataconnect.database.PrimaryKey primaryKey = 6;</code>
     */
    private SingleFieldBuilderV3<
        PrimaryKey, PrimaryKey.Builder, PrimaryKeyOrBuilder>
        getPrimaryKeyFieldBuilder() {
      if (primaryKeyBuilder_ == null) {
        // The field builder is seeded with the current key, or with the default if none is set,
        // and registers this builder as its parent. primaryKey_ is then cleared so the two never
        // disagree.
        primaryKeyBuilder_ = new SingleFieldBuilderV3<
            PrimaryKey, PrimaryKey.Builder, PrimaryKeyOrBuilder>(
                getPrimaryKey(),
                getParentForChildren(),
                isClean());
        primaryKey_ = null;
      }
      return primaryKeyBuilder_;
    }

    /**
     * Used only while foreignKeysBuilder_ is null, like indices_, and set to null once the field
     * builder exists.
     */
    private List<ForeignKey> foreignKeys_ =
      java.util.Collections.emptyList();
    /**
     * Copy-on-write for foreign keys, tracked by bit 0x2, so a list shared with a built or merged
     * message is never changed.
     */
    private void ensureForeignKeysIsMutable() {
      if (!((bitField0_ & 0x00000002) != 0)) {
        foreignKeys_ = new java.util.ArrayList<ForeignKey>(foreignKeys_);
        bitField0_ |= 0x00000002;
       }
    }

    /**
     * Created on demand by getForeignKeysFieldBuilder, and replaced only in mergeFrom's
     * empty-builder case.
     */
    private RepeatedFieldBuilderV3<
        ForeignKey, ForeignKey.Builder, ForeignKeyOrBuilder> foreignKeysBuilder_;

    /**
     * <pre>
     * foreign keys of the table
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dataconnect.database.ForeignKey foreignKeys = 7;</code>
     */
    public List<ForeignKey> getForeignKeysList() {
      if (foreignKeysBuilder_ == null) {
        // Wraps the list object current at the time of the call; in-place edits show through,
        // while edits that copy first do not.
        return java.util.Collections.unmodifiableList(foreignKeys_);
      } else {
        return foreignKeysBuilder_.getMessageList();
      }
    }
    /**
     * <pre>
     * foreign keys of the table
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dataconnect.database.ForeignKey foreignKeys = 7;</code>
     */
    public int getForeignKeysCount() {
      if (foreignKeysBuilder_ == null) {
        return foreignKeys_.size();
      } else {
        return foreignKeysBuilder_.getCount();
      }
    }
    /**
     * <pre>
     * foreign keys of the table
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dataconnect.database.ForeignKey foreignKeys = 7;</code>
     */
    public ForeignKey getForeignKeys(int index) {
      if (foreignKeysBuilder_ == null) {
        return foreignKeys_.get(index);
      } else {
        return foreignKeysBuilder_.getMessage(index);
      }
    }
    /**
     * <pre>
     * foreign keys of the table
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dataconnect.database.ForeignKey foreignKeys = 7;</code>
     */
    public Builder setForeignKeys(
        int index, ForeignKey value) {
      if (foreignKeysBuilder_ == null) {
        // null is refused before the list is touched.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureForeignKeysIsMutable();
        // Throws IndexOutOfBoundsException unless 0 <= index < size.
        foreignKeys_.set(index, value);
        onChanged();
      } else {
        foreignKeysBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * foreign keys of the table
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dataconnect.database.ForeignKey foreignKeys = 7;</code>
     */
    public Builder setForeignKeys(
        int index, ForeignKey.Builder builderForValue) {
      if (foreignKeysBuilder_ == null) {
        ensureForeignKeysIsMutable();
        // The sub-builder is built at once, so later edits to it do not change the stored element.
        foreignKeys_.set(index, builderForValue.build());
        onChanged();
      } else {
        foreignKeysBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * foreign keys of the table
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dataconnect.database.ForeignKey foreignKeys = 7;</code>
     */
    public Builder addForeignKeys(ForeignKey value) {
      if (foreignKeysBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureForeignKeysIsMutable();
        foreignKeys_.add(value);
        onChanged();
      } else {
        foreignKeysBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <pre>
     * foreign keys of the table
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dataconnect.database.ForeignKey foreignKeys = 7;</code>
     */
    public Builder addForeignKeys(
        int index, ForeignKey value) {
      if (foreignKeysBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureForeignKeysIsMutable();
        // index == size appends; a larger index throws.
        foreignKeys_.add(index, value);
        onChanged();
      } else {
        foreignKeysBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * foreign keys of the table
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dataconnect.database.ForeignKey foreignKeys = 7;</code>
     */
    public Builder addForeignKeys(
        ForeignKey.Builder builderForValue) {
      if (foreignKeysBuilder_ == null) {
        ensureForeignKeysIsMutable();
        foreignKeys_.add(builderForValue.build());
        onChanged();
      } else {
        foreignKeysBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * foreign keys of the table
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dataconnect.database.ForeignKey foreignKeys = 7;</code>
     */
    public Builder addForeignKeys(
        int index, ForeignKey.Builder builderForValue) {
      if (foreignKeysBuilder_ == null) {
        ensureForeignKeysIsMutable();
        foreignKeys_.add(index, builderForValue.build());
        onChanged();
      } else {
        foreignKeysBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * foreign keys of the table
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dataconnect.database.ForeignKey foreignKeys = 7;</code>
     */
    public Builder addAllForeignKeys(
        Iterable<? extends ForeignKey> values) {
      if (foreignKeysBuilder_ == null) {
        ensureForeignKeysIsMutable();
        // Appends the given elements in iteration order after the current ones.
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, foreignKeys_);
        onChanged();
      } else {
        foreignKeysBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <pre>
     * foreign keys of the table
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dataconnect.database.ForeignKey foreignKeys = 7;</code>
     */
    public Builder clearForeignKeys() {
      if (foreignKeysBuilder_ == null) {
        // Goes back to the shared empty list and drops bit 0x2.
        foreignKeys_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
        onChanged();
      } else {
        foreignKeysBuilder_.clear();
      }
      return this;
    }
    /**
     * <pre>
     * foreign keys of the table
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dataconnect.database.ForeignKey foreignKeys = 7;</code>
     */
    public Builder removeForeignKeys(int index) {
      if (foreignKeysBuilder_ == null) {
        ensureForeignKeysIsMutable();
        // Later elements shift down by one.
        foreignKeys_.remove(index);
        onChanged();
      } else {
        foreignKeysBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <pre>
     * foreign keys of the table
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dataconnect.database.ForeignKey foreignKeys = 7;</code>
     */
    public ForeignKey.Builder getForeignKeysBuilder(
        int index) {
      // Switches foreign keys into field-builder mode for good. The index must already exist.
      return getForeignKeysFieldBuilder().getBuilder(index);
    }
    /**
     * <pre>
     * foreign keys of the table
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dataconnect.database.ForeignKey foreignKeys = 7;</code>
     */
    public ForeignKeyOrBuilder getForeignKeysOrBuilder(
        int index) {
      if (foreignKeysBuilder_ == null) {
        return foreignKeys_.get(index);  } else {
        return foreignKeysBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <pre>
     * foreign keys of the table
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dataconnect.database.ForeignKey foreignKeys = 7;</code>
     */
    public List<? extends ForeignKeyOrBuilder>
         getForeignKeysOrBuilderList() {
      if (foreignKeysBuilder_ != null) {
        return foreignKeysBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(foreignKeys_);
      }
    }
    /**
     * <pre>
     * foreign keys of the table
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dataconnect.database.ForeignKey foreignKeys = 7;</code>
     */
    public ForeignKey.Builder addForeignKeysBuilder() {
      // Appends a default ForeignKey and returns its builder for editing in place.
      return getForeignKeysFieldBuilder().addBuilder(
          ForeignKey.getDefaultInstance());
    }
    /**
     * <pre>
     * foreign keys of the table
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dataconnect.database.ForeignKey foreignKeys = 7;</code>
     */
    public ForeignKey.Builder addForeignKeysBuilder(
        int index) {
      return getForeignKeysFieldBuilder().addBuilder(
          index, ForeignKey.getDefaultInstance());
    }
    /**
     * <pre>
     * foreign keys of the table
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dataconnect.database.ForeignKey foreignKeys = 7;</code>
     */
    public List<ForeignKey.Builder>
         getForeignKeysBuilderList() {
      return getForeignKeysFieldBuilder().getBuilderList();
    }
    private RepeatedFieldBuilderV3<
        ForeignKey, ForeignKey.Builder, ForeignKeyOrBuilder>
        getForeignKeysFieldBuilder() {
      if (foreignKeysBuilder_ == null) {
        // The field builder receives the current list, whether this builder owns it (bit 0x2),
        // this builder as the parent and the current clean state. foreignKeys_ is then left
        // unused.
        foreignKeysBuilder_ = new RepeatedFieldBuilderV3<
            ForeignKey, ForeignKey.Builder, ForeignKeyOrBuilder>(
                foreignKeys_,
                ((bitField0_ & 0x00000002) != 0),
                getParentForChildren(),
                isClean());
        foreignKeys_ = null;
      }
      return foreignKeysBuilder_;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Only narrows the return type. The unknown fields set here pass into the message at build
      // time.
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Only narrows the return type. It combines the given set with the builder's current unknown
      // fields.
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:garnolor.dppapi.dataconnect.database.TableCatalogData)
  }

  // @@protoc_insertion_point(class_scope:garnolor.dppapi.dataconnect.database.TableCatalogData)
  private static final TableCatalogData DEFAULT_INSTANCE;
  static {
    // Created once when the class loads, with all defaults. It is returned by getDefaultInstance,
    // is the starting point for newBuilder, and is the identity that mergeFrom tests for its early
    // return.
    DEFAULT_INSTANCE = new TableCatalogData();
  }

  public static TableCatalogData getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Every parse path ends here. parsePartialFrom just runs the parsing constructor; the parser's
   * full parse methods add an initialization check, which always passes for this message.
   */
  private static final com.google.protobuf.Parser<TableCatalogData>
      PARSER = new com.google.protobuf.AbstractParser<TableCatalogData>() {
    @Override
    public TableCatalogData parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Errors from the constructor arrive as InvalidProtocolBufferException carrying the
      // unfinished message.
      return new TableCatalogData(input, extensionRegistry);
    }
  };

  public static com.google.protobuf.Parser<TableCatalogData> parser() {
    // Lets a message that contains this type parse nested copies, the same way this class uses
    // TableIndex.parser() and ForeignKey.parser().
    return PARSER;
  }

  @Override
  public com.google.protobuf.Parser<TableCatalogData> getParserForType() {
    // Returns the same single parser instance as parser().
    return PARSER;
  }

  @Override
  public TableCatalogData getDefaultInstanceForType() {
    // Same shared default as getDefaultInstance().
    return DEFAULT_INSTANCE;
  }

}

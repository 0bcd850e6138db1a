/*
 * Defines an immutable protocol-buffer request message with six optional sub-message fields (a
 * data source, credentials, a path, paging, constraints and a wrapped filter string), plus a
 * nested Builder that assembles it. Bytes come in through the static parseFrom overloads or
 * PARSER, which run the private stream constructor. That constructor reads tag by tag, merges
 * repeated occurrences of a field, and keeps unrecognized tags in the unknown-field set. writeTo
 * and getSerializedSize emit only fields whose reference is non-null, in field-number order. A
 * Builder holds each field either as a plain message or inside a lazily created nested field
 * builder, and buildPartial copies whichever one is live into a fresh message.
 */
package com.garnolor.one.dppapi.proto.dataconnect;

import com.garnolor.one.dppapi.proto.constraint.Constraints;
import com.garnolor.one.dppapi.proto.constraint.ConstraintsOrBuilder;
import com.garnolor.one.dppapi.proto.datasource.Credentials;
import com.garnolor.one.dppapi.proto.datasource.CredentialsOrBuilder;
import com.garnolor.one.dppapi.proto.datasource.Datasource;
import com.garnolor.one.dppapi.proto.datasource.DatasourceOrBuilder;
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
import com.google.protobuf.StringValue;
import com.google.protobuf.StringValueOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code garnolor.dppapi.dataconnect.BrowsingChildrenRequest}
 */
public final class BrowsingChildrenRequest extends
        GeneratedMessageV3 implements
        BrowsingChildrenRequestOrBuilder {
/**
 * Fixed version number used by Java serialization of this class.
 */
private static final long serialVersionUID = 0L;
  // Use BrowsingChildrenRequest.newBuilder() to construct.
  private BrowsingChildrenRequest(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Leaves every field reference null, which means unset; DEFAULT_INSTANCE and the parsing
   * constructor both start from here.
   */
  private BrowsingChildrenRequest() {
  }

  /**
   * Called by the protobuf runtime when it needs a blank instance; it returns a new unset message,
   * not the shared default.
   */
  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
          UnusedPrivateParameter unused) {
    return new BrowsingChildrenRequest();
  }

  /**
   * Holds fields whose tags this message does not recognize. The parsing constructor fills this
   * set, and writeTo, getSerializedSize, equals and hashCode all include it, so such data survives
   * a parse and re-serialize round trip.
   */
  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Each tag packs the field number and wire type as (number << 3) | type. All six fields are
   * length-delimited (type 2), so field 1 arrives as tag 10, field 2 as 18, and so on up to field
   * 6 as 50.
   */
  private BrowsingChildrenRequest(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    this();
    // A null registry is rejected before any bytes are consumed.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
            UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 once the input is exhausted, which is the normal way the loop ends.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // When the same field appears more than once, the later copy is merged into the earlier
          // one instead of replacing it: the earlier value becomes a builder, the new one is read,
          // and the two are combined. Two field-1 records that each set different data-source
          // fields therefore yield one data source with both set.
          case 10: {
            Datasource.Builder subBuilder = null;
            if (dataSource_ != null) {
              subBuilder = dataSource_.toBuilder();
            }
            dataSource_ = input.readMessage(Datasource.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(dataSource_);
              dataSource_ = subBuilder.buildPartial();
            }

            break;
          }
          // Field 2 (tag 18) gets the same read-then-merge handling as field 1.
          case 18: {
            Credentials.Builder subBuilder = null;
            if (credentials_ != null) {
              subBuilder = credentials_.toBuilder();
            }
            credentials_ = input.readMessage(Credentials.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(credentials_);
              credentials_ = subBuilder.buildPartial();
            }

            break;
          }
          // Field 3 (tag 26) carries the path.
          case 26: {
            Path.Builder subBuilder = null;
            if (path_ != null) {
              subBuilder = path_.toBuilder();
            }
            path_ = input.readMessage(Path.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(path_);
              path_ = subBuilder.buildPartial();
            }

            break;
          }
          // Field 4 (tag 34) carries the paging settings.
          case 34: {
            Paging.Builder subBuilder = null;
            if (paging_ != null) {
              subBuilder = paging_.toBuilder();
            }
            paging_ = input.readMessage(Paging.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(paging_);
              paging_ = subBuilder.buildPartial();
            }

            break;
          }
          // Field 5 (tag 42) carries the constraints.
          case 42: {
            Constraints.Builder subBuilder = null;
            if (constraints_ != null) {
              subBuilder = constraints_.toBuilder();
            }
            constraints_ = input.readMessage(Constraints.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(constraints_);
              constraints_ = subBuilder.buildPartial();
            }

            break;
          }
          // Field 6 (tag 50) holds the filter as a wrapped string, so an absent filter (null)
          // stays distinct from one holding an empty string.
          case 50: {
            StringValue.Builder subBuilder = null;
            if (filter_ != null) {
              subBuilder = filter_.toBuilder();
            }
            filter_ = input.readMessage(StringValue.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(filter_);
              filter_ = subBuilder.buildPartial();
            }

            break;
          }
          // Any other tag goes into the unknown-field set. parseUnknownField returns false on an
          // end-group tag, which also stops the loop.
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
      // On malformed input the partly filled message is attached to the exception, so callers such
      // as Builder.mergeFrom can still recover the fields read so far.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O failures are rewrapped as InvalidProtocolBufferException, again carrying the
      // partial message.
      throw new InvalidProtocolBufferException(
              e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so even a partial message attached to an exception has
      // its unknown fields frozen into a built set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  /**
   * Schema descriptor held by the DataConnect class; hashCode mixes it in and reflective access
   * relies on it.
   */
  public static final Descriptors.Descriptor
  getDescriptor() {
    return DataConnect.internal_static_garnolor_dppapi_dataconnect_BrowsingChildrenRequest_descriptor;
  }

  @Override
  protected FieldAccessorTable
  internalGetFieldAccessorTable() {
    // Binds the reflective accessor table to this class and its Builder on first use; later calls
    // get the already initialized table.
    return DataConnect.internal_static_garnolor_dppapi_dataconnect_BrowsingChildrenRequest_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                    BrowsingChildrenRequest.class, Builder.class);
  }

  /**
   * Field numbers match the tags read in the parsing constructor: number << 3 | 2, so 1 gives tag
   * 10.
   */
  public static final int DATASOURCE_FIELD_NUMBER = 1;
  /**
   * Null means unset. Only the parsing constructor and Builder.buildPartial assign it, so a
   * message's value is fixed once it is handed out.
   */
  private Datasource dataSource_;
  @Override
  public boolean hasDataSource() {
    return dataSource_ != null;
  }
  /**
   * Never returns null: an unset field reads as the type's default instance, so callers must use
   * hasDataSource to tell unset from set-but-empty.
   */
  @Override
  public Datasource getDataSource() {
    return dataSource_ == null ? Datasource.getDefaultInstance() : dataSource_;
  }
  @Override
  public DatasourceOrBuilder getDataSourceOrBuilder() {
    return getDataSource();
  }

  public static final int CREDENTIALS_FIELD_NUMBER = 2;
  /**
   * Same null-means-unset rule as the data source; getCredentials substitutes the default instance
   * when unset.
   */
  private Credentials credentials_;
  @Override
  public boolean hasCredentials() {
    return credentials_ != null;
  }
  @Override
  public Credentials getCredentials() {
    return credentials_ == null ? Credentials.getDefaultInstance() : credentials_;
  }
  @Override
  public CredentialsOrBuilder getCredentialsOrBuilder() {
    return getCredentials();
  }

  public static final int PATH_FIELD_NUMBER = 3;
  /**
   * Path and Paging are types from this same package; like the other fields, they are unset while
   * null.
   */
  private Path path_;
  @Override
  public boolean hasPath() {
    return path_ != null;
  }
  @Override
  public Path getPath() {
    return path_ == null ? Path.getDefaultInstance() : path_;
  }
  @Override
  public PathOrBuilder getPathOrBuilder() {
    return getPath();
  }

  public static final int PAGING_FIELD_NUMBER = 4;
  private Paging paging_;
  @Override
  public boolean hasPaging() {
    return paging_ != null;
  }
  @Override
  public Paging getPaging() {
    return paging_ == null ? Paging.getDefaultInstance() : paging_;
  }
  @Override
  public PagingOrBuilder getPagingOrBuilder() {
    return getPaging();
  }

  public static final int CONSTRAINTS_FIELD_NUMBER = 5;
  private Constraints constraints_;
  @Override
  public boolean hasConstraints() {
    return constraints_ != null;
  }
  @Override
  public Constraints getConstraints() {
    return constraints_ == null ? Constraints.getDefaultInstance() : constraints_;
  }
  @Override
  public ConstraintsOrBuilder getConstraintsOrBuilder() {
    return getConstraints();
  }

  public static final int FILTER_FIELD_NUMBER = 6;
  /**
   * A wrapped string, so hasFilter separates an absent filter from one set to the empty string.
   */
  private StringValue filter_;
  @Override
  public boolean hasFilter() {
    return filter_ != null;
  }
  @Override
  public StringValue getFilter() {
    return filter_ == null ? StringValue.getDefaultInstance() : filter_;
  }
  @Override
  public StringValueOrBuilder getFilterOrBuilder() {
    return getFilter();
  }

  /**
   * Memo of the initialization check: -1 means not yet computed, 1 means true and 0 means false.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // Nothing is validated here, so the first call records 1 and every call answers true.
    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Writes the set fields in ascending field-number order, each as a length-delimited record, then
   * appends the unknown fields verbatim. Unset fields produce no bytes, so a message with nothing
   * set and no unknown fields writes zero bytes.
   */
  @Override
  public void writeTo(CodedOutputStream output)
          throws IOException {
    if (dataSource_ != null) {
      output.writeMessage(1, getDataSource());
    }
    if (credentials_ != null) {
      output.writeMessage(2, getCredentials());
    }
    if (path_ != null) {
      output.writeMessage(3, getPath());
    }
    if (paging_ != null) {
      output.writeMessage(4, getPaging());
    }
    if (constraints_ != null) {
      output.writeMessage(5, getConstraints());
    }
    if (filter_ != null) {
      output.writeMessage(6, getFilter());
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // The total is cached in memoizedSize, where -1 means not yet computed; caching works because
    // the message cannot change after construction.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (dataSource_ != null) {
      // computeMessageSize counts the tag, the length prefix and the body: a data source whose own
      // encoding is 5 bytes costs 1 + 1 + 5 = 7 bytes.
      size += CodedOutputStream
              .computeMessageSize(1, getDataSource());
    }
    if (credentials_ != null) {
      size += CodedOutputStream
              .computeMessageSize(2, getCredentials());
    }
    if (path_ != null) {
      size += CodedOutputStream
              .computeMessageSize(3, getPath());
    }
    if (paging_ != null) {
      size += CodedOutputStream
              .computeMessageSize(4, getPaging());
    }
    if (constraints_ != null) {
      size += CodedOutputStream
              .computeMessageSize(5, getConstraints());
    }
    if (filter_ != null) {
      size += CodedOutputStream
              .computeMessageSize(6, getFilter());
    }
    // Unknown fields are counted too, matching what writeTo emits, so a buffer sized from this
    // value is filled exactly.
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  /**
   * Compares field presence first and values second, so a set field holding an empty message
   * differs from the same field left unset. Objects of any other type fall through to the
   * superclass comparison.
   */
  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof BrowsingChildrenRequest)) {
      return super.equals(obj);
    }
    BrowsingChildrenRequest other = (BrowsingChildrenRequest) obj;

    if (hasDataSource() != other.hasDataSource()) return false;
    if (hasDataSource()) {
      if (!getDataSource()
              .equals(other.getDataSource())) return false;
    }
    if (hasCredentials() != other.hasCredentials()) return false;
    if (hasCredentials()) {
      if (!getCredentials()
              .equals(other.getCredentials())) return false;
    }
    if (hasPath() != other.hasPath()) return false;
    if (hasPath()) {
      if (!getPath()
              .equals(other.getPath())) return false;
    }
    if (hasPaging() != other.hasPaging()) return false;
    if (hasPaging()) {
      if (!getPaging()
              .equals(other.getPaging())) return false;
    }
    if (hasConstraints() != other.hasConstraints()) return false;
    if (hasConstraints()) {
      if (!getConstraints()
              .equals(other.getConstraints())) return false;
    }
    if (hasFilter() != other.hasFilter()) return false;
    if (hasFilter()) {
      if (!getFilter()
              .equals(other.getFilter())) return false;
    }
    // Unknown fields take part in equality: two messages with the same known fields but different
    // unrecognized data are unequal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Memoized with 0 meaning not computed, so a hash that happens to work out to 0 is recomputed
    // on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Starts from 41 mixed with the descriptor hash. Each set field then adds 37*h + its field
    // number and 53*h + its value's hash, so the same value in two different fields hashes
    // differently, and unset fields add nothing, mirroring equals.
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasDataSource()) {
      hash = (37 * hash) + DATASOURCE_FIELD_NUMBER;
      hash = (53 * hash) + getDataSource().hashCode();
    }
    if (hasCredentials()) {
      hash = (37 * hash) + CREDENTIALS_FIELD_NUMBER;
      hash = (53 * hash) + getCredentials().hashCode();
    }
    if (hasPath()) {
      hash = (37 * hash) + PATH_FIELD_NUMBER;
      hash = (53 * hash) + getPath().hashCode();
    }
    if (hasPaging()) {
      hash = (37 * hash) + PAGING_FIELD_NUMBER;
      hash = (53 * hash) + getPaging().hashCode();
    }
    if (hasConstraints()) {
      hash = (37 * hash) + CONSTRAINTS_FIELD_NUMBER;
      hash = (53 * hash) + getConstraints().hashCode();
    }
    if (hasFilter()) {
      hash = (37 * hash) + FILTER_FIELD_NUMBER;
      hash = (53 * hash) + getFilter().hashCode();
    }
    // Unknown fields are mixed in last, consistent with equals comparing them.
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * The in-memory overloads (ByteBuffer, ByteString, byte[]) delegate to PARSER, treat the whole
   * input as one message and report bad data as InvalidProtocolBufferException.
   */
  public static BrowsingChildrenRequest parseFrom(
          ByteBuffer data)
          throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static BrowsingChildrenRequest parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static BrowsingChildrenRequest parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static BrowsingChildrenRequest parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static BrowsingChildrenRequest parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static BrowsingChildrenRequest parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Stream overloads go through parseWithIOException, which lets underlying I/O errors surface as
   * IOException rather than as wrapped protocol errors.
   */
  public static BrowsingChildrenRequest parseFrom(InputStream input)
          throws IOException {
    return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
  }
  public static BrowsingChildrenRequest parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Delimited forms first read a varint length and then parse exactly that many bytes, so several
   * messages can be read one after another from one stream.
   */
  public static BrowsingChildrenRequest parseDelimitedFrom(InputStream input)
          throws IOException {
    return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input);
  }
  public static BrowsingChildrenRequest parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static BrowsingChildrenRequest parseFrom(
          CodedInputStream input)
          throws IOException {
    return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
  }
  public static BrowsingChildrenRequest parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Starts from the default instance, whose toBuilder hands back a blank Builder without merging
    // anything.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(BrowsingChildrenRequest prototype) {
    // Copies the prototype's set fields and unknown fields into a fresh builder through the typed
    // mergeFrom.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so it skips the merge.
    return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeFrom(this);
  }

  /**
   * Creates a builder tied to a parent builder, used when this message is edited as a field of an
   * enclosing message, so edits here notify that parent.
   */
  @Override
  protected Builder newBuilderForType(
          BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code garnolor.dppapi.dataconnect.BrowsingChildrenRequest}
   */
  public static final class Builder extends
          GeneratedMessageV3.Builder<Builder> implements
          BrowsingChildrenRequestOrBuilder {
    public static final Descriptors.Descriptor
    getDescriptor() {
      return DataConnect.internal_static_garnolor_dppapi_dataconnect_BrowsingChildrenRequest_descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
      return DataConnect.internal_static_garnolor_dppapi_dataconnect_BrowsingChildrenRequest_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                      BrowsingChildrenRequest.class, Builder.class);
    }

    // Construct using com.garnolor.one.dppapi.proto.dataconnect.BrowsingChildrenRequest.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
            BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (BrowsingChildrenRequest.alwaysUseFieldBuilders) {
      }
    }
    /**
     * Resets every field to unset. Where a nested field builder exists it is dropped rather than
     * cleared, so any builder previously returned by a getXBuilder method no longer affects this
     * one.
     */
    @Override
    public Builder clear() {
      super.clear();
      if (dataSourceBuilder_ == null) {
        dataSource_ = null;
      } else {
        dataSource_ = null;
        dataSourceBuilder_ = null;
      }
      if (credentialsBuilder_ == null) {
        credentials_ = null;
      } else {
        credentials_ = null;
        credentialsBuilder_ = null;
      }
      if (pathBuilder_ == null) {
        path_ = null;
      } else {
        path_ = null;
        pathBuilder_ = null;
      }
      if (pagingBuilder_ == null) {
        paging_ = null;
      } else {
        paging_ = null;
        pagingBuilder_ = null;
      }
      if (constraintsBuilder_ == null) {
        constraints_ = null;
      } else {
        constraints_ = null;
        constraintsBuilder_ = null;
      }
      if (filterBuilder_ == null) {
        filter_ = null;
      } else {
        filter_ = null;
        filterBuilder_ = null;
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
    getDescriptorForType() {
      return DataConnect.internal_static_garnolor_dppapi_dataconnect_BrowsingChildrenRequest_descriptor;
    }

    @Override
    public BrowsingChildrenRequest getDefaultInstanceForType() {
      return BrowsingChildrenRequest.getDefaultInstance();
    }

    /**
     * The message's isInitialized always answers true, so build never throws here and returns the
     * same result as buildPartial.
     */
    @Override
    public BrowsingChildrenRequest build() {
      BrowsingChildrenRequest result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * For each field, takes the value from the nested field builder if one exists, and otherwise
     * the plain reference, which stays null when the field is unset.
     */
    @Override
    public BrowsingChildrenRequest buildPartial() {
      BrowsingChildrenRequest result = new BrowsingChildrenRequest(this);
      if (dataSourceBuilder_ == null) {
        result.dataSource_ = dataSource_;
      } else {
        result.dataSource_ = dataSourceBuilder_.build();
      }
      if (credentialsBuilder_ == null) {
        result.credentials_ = credentials_;
      } else {
        result.credentials_ = credentialsBuilder_.build();
      }
      if (pathBuilder_ == null) {
        result.path_ = path_;
      } else {
        result.path_ = pathBuilder_.build();
      }
      if (pagingBuilder_ == null) {
        result.paging_ = paging_;
      } else {
        result.paging_ = pagingBuilder_.build();
      }
      if (constraintsBuilder_ == null) {
        result.constraints_ = constraints_;
      } else {
        result.constraints_ = constraintsBuilder_.build();
      }
      if (filterBuilder_ == null) {
        result.filter_ = filter_;
      } else {
        result.filter_ = filterBuilder_.build();
      }
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      return (Builder) super.clone();
    }
    /**
     * These overrides only narrow the return type to Builder so calls can be chained; the work
     * happens in the superclass.
     */
    @Override
    public Builder setField(
            Descriptors.FieldDescriptor field,
            Object value) {
      return (Builder) super.setField(field, value);
    }
    @Override
    public Builder clearField(
            Descriptors.FieldDescriptor field) {
      return (Builder) super.clearField(field);
    }
    @Override
    public Builder clearOneof(
            Descriptors.OneofDescriptor oneof) {
      return (Builder) super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
            Descriptors.FieldDescriptor field,
            int index, Object value) {
      return (Builder) super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
            Descriptors.FieldDescriptor field,
            Object value) {
      return (Builder) super.addRepeatedField(field, value);
    }
    /**
     * Uses the typed merge when other is this message type; any other message goes through the
     * superclass's descriptor-driven merge.
     */
    @Override
    public Builder mergeFrom(Message other) {
      if (other instanceof BrowsingChildrenRequest) {
        return mergeFrom((BrowsingChildrenRequest)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(BrowsingChildrenRequest other) {
      // Merges only the fields that other has set, so an unset field in other never clears one
      // here. The shared default instance has nothing set, so it returns early.
      if (other == BrowsingChildrenRequest.getDefaultInstance()) return this;
      if (other.hasDataSource()) {
        mergeDataSource(other.getDataSource());
      }
      if (other.hasCredentials()) {
        mergeCredentials(other.getCredentials());
      }
      if (other.hasPath()) {
        mergePath(other.getPath());
      }
      if (other.hasPaging()) {
        mergePaging(other.getPaging());
      }
      if (other.hasConstraints()) {
        mergeConstraints(other.getConstraints());
      }
      if (other.hasFilter()) {
        mergeFilter(other.getFilter());
      }
      // Unknown fields from other are added to this builder's, then onChanged notifies any parent
      // builder.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    /**
     * Nothing is validated, so a builder can always be built.
     */
    @Override
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Parses a full message and merges it in. If parsing fails, the fields read before the error
     * are still merged in the finally block before the exception is rethrown, leaving this builder
     * partly updated. unwrapIOException rethrows the underlying IOException when the failure came
     * from I/O.
     */
    @Override
    public Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      BrowsingChildrenRequest parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (BrowsingChildrenRequest) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Each field's builder state lives in one of two places: this plain reference, or the nested
     * field builder once one is created. getDataSourceFieldBuilder moves the value into the field
     * builder and nulls this reference, so at most one of them is live.
     */
    private Datasource dataSource_;
    private SingleFieldBuilderV3<
            Datasource, Datasource.Builder, DatasourceOrBuilder> dataSourceBuilder_;
    public boolean hasDataSource() {
      // Reports the field as set once a field builder exists, even if nothing was written through
      // it.
      return dataSourceBuilder_ != null || dataSource_ != null;
    }
    public Datasource getDataSource() {
      if (dataSourceBuilder_ == null) {
        return dataSource_ == null ? Datasource.getDefaultInstance() : dataSource_;
      } else {
        return dataSourceBuilder_.getMessage();
      }
    }
    /**
     * With no field builder, null is rejected; clearDataSource is the way to unset the field.
     */
    public Builder setDataSource(Datasource value) {
      if (dataSourceBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        dataSource_ = value;
        onChanged();
      } else {
        dataSourceBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * Builds builderForValue at once, so edits made to that builder afterwards are not seen here.
     */
    public Builder setDataSource(
            Datasource.Builder builderForValue) {
      if (dataSourceBuilder_ == null) {
        dataSource_ = builderForValue.build();
        onChanged();
      } else {
        dataSourceBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * If a value is already present, merges value into a copy of it; otherwise takes value as it
     * is.
     */
    public Builder mergeDataSource(Datasource value) {
      if (dataSourceBuilder_ == null) {
        if (dataSource_ != null) {
          dataSource_ =
                  Datasource.newBuilder(dataSource_).mergeFrom(value).buildPartial();
        } else {
          dataSource_ = value;
        }
        onChanged();
      } else {
        dataSourceBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * With a field builder, discards it rather than clearing it, which detaches any builder
     * returned earlier by getDataSourceBuilder.
     */
    public Builder clearDataSource() {
      if (dataSourceBuilder_ == null) {
        dataSource_ = null;
        onChanged();
      } else {
        dataSource_ = null;
        dataSourceBuilder_ = null;
      }

      return this;
    }
    /**
     * Returns a live nested builder whose edits show up in the next build. Calling it marks the
     * field as set, because it creates the field builder seeded with the current value or the
     * default instance.
     */
    public Datasource.Builder getDataSourceBuilder() {

      onChanged();
      return (Datasource.Builder) getDataSourceFieldBuilder().getBuilder();
    }
    /**
     * Gives a read view without creating a field builder, so unlike getDataSourceBuilder it does
     * not mark the field as set.
     */
    public DatasourceOrBuilder getDataSourceOrBuilder() {
      if (dataSourceBuilder_ != null) {
        return dataSourceBuilder_.getMessageOrBuilder();
      } else {
        return dataSource_ == null ?
                Datasource.getDefaultInstance() : dataSource_;
      }
    }
    /**
     * Creates the field builder lazily from the current value, wires it to this builder's parent
     * notification and clean state, then nulls dataSource_ so the field builder is the single
     * owner.
     */
    private SingleFieldBuilderV3<
            Datasource, Datasource.Builder, DatasourceOrBuilder>
    getDataSourceFieldBuilder() {
      if (dataSourceBuilder_ == null) {
        dataSourceBuilder_ = new SingleFieldBuilderV3<>(
                getDataSource(),
                getParentForChildren(),
                isClean());
        dataSource_ = null;
      }
      return dataSourceBuilder_;
    }

    /**
     * Credentials use the same two-slot scheme: a plain reference until getCredentialsBuilder
     * creates a nested field builder, after which the reference is null.
     */
    private Credentials credentials_;
    private SingleFieldBuilderV3<
            Credentials, Credentials.Builder, CredentialsOrBuilder> credentialsBuilder_;
    public boolean hasCredentials() {
      return credentialsBuilder_ != null || credentials_ != null;
    }
    public Credentials getCredentials() {
      if (credentialsBuilder_ == null) {
        return credentials_ == null ? Credentials.getDefaultInstance() : credentials_;
      } else {
        return credentialsBuilder_.getMessage();
      }
    }
    /**
     * Rejects null on the plain-reference path, as setDataSource does.
     */
    public Builder setCredentials(Credentials value) {
      if (credentialsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        credentials_ = value;
        onChanged();
      } else {
        credentialsBuilder_.setMessage(value);
      }

      return this;
    }
    public Builder setCredentials(
            Credentials.Builder builderForValue) {
      if (credentialsBuilder_ == null) {
        credentials_ = builderForValue.build();
        onChanged();
      } else {
        credentialsBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * An existing value absorbs the fields set in value; an absent one is simply replaced by
     * value.
     */
    public Builder mergeCredentials(Credentials value) {
      if (credentialsBuilder_ == null) {
        if (credentials_ != null) {
          credentials_ =
                  Credentials.newBuilder(credentials_).mergeFrom(value).buildPartial();
        } else {
          credentials_ = value;
        }
        onChanged();
      } else {
        credentialsBuilder_.mergeFrom(value);
      }

      return this;
    }
    public Builder clearCredentials() {
      if (credentialsBuilder_ == null) {
        credentials_ = null;
        onChanged();
      } else {
        credentials_ = null;
        credentialsBuilder_ = null;
      }

      return this;
    }
    /**
     * Calling this makes hasCredentials true even if the returned builder is never edited.
     */
    public Credentials.Builder getCredentialsBuilder() {

      onChanged();
      return (Credentials.Builder) getCredentialsFieldBuilder().getBuilder();
    }
    public CredentialsOrBuilder getCredentialsOrBuilder() {
      if (credentialsBuilder_ != null) {
        return credentialsBuilder_.getMessageOrBuilder();
      } else {
        return credentials_ == null ?
                Credentials.getDefaultInstance() : credentials_;
      }
    }
    private SingleFieldBuilderV3<
            Credentials, Credentials.Builder, CredentialsOrBuilder>
    getCredentialsFieldBuilder() {
      if (credentialsBuilder_ == null) {
        credentialsBuilder_ = new SingleFieldBuilderV3<>(
                getCredentials(),
                getParentForChildren(),
                isClean());
        credentials_ = null;
      }
      return credentialsBuilder_;
    }

    /**
     * Path follows the same plain-reference-or-field-builder scheme as the data source.
     */
    private Path path_;
    private SingleFieldBuilderV3<
            Path, Path.Builder, PathOrBuilder> pathBuilder_;
    public boolean hasPath() {
      return pathBuilder_ != null || path_ != null;
    }
    public Path getPath() {
      if (pathBuilder_ == null) {
        return path_ == null ? Path.getDefaultInstance() : path_;
      } else {
        return pathBuilder_.getMessage();
      }
    }
    public Builder setPath(Path value) {
      if (pathBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        path_ = value;
        onChanged();
      } else {
        pathBuilder_.setMessage(value);
      }

      return this;
    }
    public Builder setPath(
            Path.Builder builderForValue) {
      if (pathBuilder_ == null) {
        path_ = builderForValue.build();
        onChanged();
      } else {
        pathBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * Merges into a copy of the current path when one exists, so the previously built path message
     * itself is not modified.
     */
    public Builder mergePath(Path value) {
      if (pathBuilder_ == null) {
        if (path_ != null) {
          path_ =
                  Path.newBuilder(path_).mergeFrom(value).buildPartial();
        } else {
          path_ = value;
        }
        onChanged();
      } else {
        pathBuilder_.mergeFrom(value);
      }

      return this;
    }
    public Builder clearPath() {
      if (pathBuilder_ == null) {
        path_ = null;
        onChanged();
      } else {
        path_ = null;
        pathBuilder_ = null;
      }

      return this;
    }
    /**
     * Creates the nested path builder on first call; later calls return the same one until
     * clearPath or clear drops it.
     */
    public Path.Builder getPathBuilder() {

      onChanged();
      return (Path.Builder) getPathFieldBuilder().getBuilder();
    }
    public PathOrBuilder getPathOrBuilder() {
      if (pathBuilder_ != null) {
        return pathBuilder_.getMessageOrBuilder();
      } else {
        return path_ == null ?
                Path.getDefaultInstance() : path_;
      }
    }
    private SingleFieldBuilderV3<
            Path, Path.Builder, PathOrBuilder>
    getPathFieldBuilder() {
      if (pathBuilder_ == null) {
        pathBuilder_ = new SingleFieldBuilderV3<>(
                getPath(),
                getParentForChildren(),
                isClean());
        path_ = null;
      }
      return pathBuilder_;
    }

    /**
     * Paging follows the same two-slot scheme as the fields above.
     */
    private Paging paging_;
    private SingleFieldBuilderV3<
            Paging, Paging.Builder, PagingOrBuilder> pagingBuilder_;
    public boolean hasPaging() {
      return pagingBuilder_ != null || paging_ != null;
    }
    public Paging getPaging() {
      if (pagingBuilder_ == null) {
        return paging_ == null ? Paging.getDefaultInstance() : paging_;
      } else {
        return pagingBuilder_.getMessage();
      }
    }
    public Builder setPaging(Paging value) {
      if (pagingBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        paging_ = value;
        onChanged();
      } else {
        pagingBuilder_.setMessage(value);
      }

      return this;
    }
    public Builder setPaging(
            Paging.Builder builderForValue) {
      if (pagingBuilder_ == null) {
        paging_ = builderForValue.build();
        onChanged();
      } else {
        pagingBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * Only the fields set in value override the current paging; fields it leaves unset keep their
     * present values.
     */
    public Builder mergePaging(Paging value) {
      if (pagingBuilder_ == null) {
        if (paging_ != null) {
          paging_ =
                  Paging.newBuilder(paging_).mergeFrom(value).buildPartial();
        } else {
          paging_ = value;
        }
        onChanged();
      } else {
        pagingBuilder_.mergeFrom(value);
      }

      return this;
    }
    public Builder clearPaging() {
      if (pagingBuilder_ == null) {
        paging_ = null;
        onChanged();
      } else {
        paging_ = null;
        pagingBuilder_ = null;
      }

      return this;
    }
    /**
     * Marks paging as set and hands out a builder whose edits reach the next build.
     */
    public Paging.Builder getPagingBuilder() {

      onChanged();
      return (Paging.Builder) getPagingFieldBuilder().getBuilder();
    }
    public PagingOrBuilder getPagingOrBuilder() {
      if (pagingBuilder_ != null) {
        return pagingBuilder_.getMessageOrBuilder();
      } else {
        return paging_ == null ?
                Paging.getDefaultInstance() : paging_;
      }
    }
    private SingleFieldBuilderV3<
            Paging, Paging.Builder, PagingOrBuilder>
    getPagingFieldBuilder() {
      if (pagingBuilder_ == null) {
        pagingBuilder_ = new SingleFieldBuilderV3<>(
                getPaging(),
                getParentForChildren(),
                isClean());
        paging_ = null;
      }
      return pagingBuilder_;
    }

    /**
     * Constraints use the same two-slot scheme; the type comes from the constraint package.
     */
    private Constraints constraints_;
    private SingleFieldBuilderV3<
            Constraints, Constraints.Builder, ConstraintsOrBuilder> constraintsBuilder_;
    public boolean hasConstraints() {
      return constraintsBuilder_ != null || constraints_ != null;
    }
    public Constraints getConstraints() {
      if (constraintsBuilder_ == null) {
        return constraints_ == null ? Constraints.getDefaultInstance() : constraints_;
      } else {
        return constraintsBuilder_.getMessage();
      }
    }
    public Builder setConstraints(Constraints value) {
      if (constraintsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        constraints_ = value;
        onChanged();
      } else {
        constraintsBuilder_.setMessage(value);
      }

      return this;
    }
    public Builder setConstraints(
            Constraints.Builder builderForValue) {
      if (constraintsBuilder_ == null) {
        constraints_ = builderForValue.build();
        onChanged();
      } else {
        constraintsBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * Merges into the existing constraints when present; otherwise adopts value unchanged.
     */
    public Builder mergeConstraints(Constraints value) {
      if (constraintsBuilder_ == null) {
        if (constraints_ != null) {
          constraints_ =
                  Constraints.newBuilder(constraints_).mergeFrom(value).buildPartial();
        } else {
          constraints_ = value;
        }
        onChanged();
      } else {
        constraintsBuilder_.mergeFrom(value);
      }

      return this;
    }
    public Builder clearConstraints() {
      if (constraintsBuilder_ == null) {
        constraints_ = null;
        onChanged();
      } else {
        constraints_ = null;
        constraintsBuilder_ = null;
      }

      return this;
    }
    /**
     * Creating the constraints field builder here makes hasConstraints true from then on.
     */
    public Constraints.Builder getConstraintsBuilder() {

      onChanged();
      return (Constraints.Builder) getConstraintsFieldBuilder().getBuilder();
    }
    public ConstraintsOrBuilder getConstraintsOrBuilder() {
      if (constraintsBuilder_ != null) {
        return constraintsBuilder_.getMessageOrBuilder();
      } else {
        return constraints_ == null ?
                Constraints.getDefaultInstance() : constraints_;
      }
    }
    private SingleFieldBuilderV3<
            Constraints, Constraints.Builder, ConstraintsOrBuilder>
    getConstraintsFieldBuilder() {
      if (constraintsBuilder_ == null) {
        constraintsBuilder_ = new SingleFieldBuilderV3<>(
                getConstraints(),
                getParentForChildren(),
                isClean());
        constraints_ = null;
      }
      return constraintsBuilder_;
    }

    /**
     * Filter is a wrapped string held in the same two-slot scheme as the other fields.
     */
    private StringValue filter_;
    private SingleFieldBuilderV3<
            StringValue, StringValue.Builder, StringValueOrBuilder> filterBuilder_;
    public boolean hasFilter() {
      return filterBuilder_ != null || filter_ != null;
    }
    public StringValue getFilter() {
      if (filterBuilder_ == null) {
        return filter_ == null ? StringValue.getDefaultInstance() : filter_;
      } else {
        return filterBuilder_.getMessage();
      }
    }
    public Builder setFilter(StringValue value) {
      if (filterBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        filter_ = value;
        onChanged();
      } else {
        filterBuilder_.setMessage(value);
      }

      return this;
    }
    public Builder setFilter(
            StringValue.Builder builderForValue) {
      if (filterBuilder_ == null) {
        filter_ = builderForValue.build();
        onChanged();
      } else {
        filterBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * Merging into an existing filter follows the wrapper's own merge: an existing "a" merged with
     * "b" becomes "b", while merging a wrapper that holds an empty string leaves "a" unchanged,
     * since a merge does not copy empty scalar strings.
     */
    public Builder mergeFilter(StringValue value) {
      if (filterBuilder_ == null) {
        if (filter_ != null) {
          filter_ =
                  StringValue.newBuilder(filter_).mergeFrom(value).buildPartial();
        } else {
          filter_ = value;
        }
        onChanged();
      } else {
        filterBuilder_.mergeFrom(value);
      }

      return this;
    }
    public Builder clearFilter() {
      if (filterBuilder_ == null) {
        filter_ = null;
        onChanged();
      } else {
        filter_ = null;
        filterBuilder_ = null;
      }

      return this;
    }
    /**
     * Returns the nested string builder and marks the filter as set, even to an empty string.
     */
    public StringValue.Builder getFilterBuilder() {

      onChanged();
      return (StringValue.Builder) getFilterFieldBuilder().getBuilder();
    }
    public StringValueOrBuilder getFilterOrBuilder() {
      if (filterBuilder_ != null) {
        return filterBuilder_.getMessageOrBuilder();
      } else {
        return filter_ == null ?
                StringValue.getDefaultInstance() : filter_;
      }
    }
    private SingleFieldBuilderV3<
            StringValue, StringValue.Builder, StringValueOrBuilder>
    getFilterFieldBuilder() {
      if (filterBuilder_ == null) {
        filterBuilder_ = new SingleFieldBuilderV3<>(
                getFilter(),
                getParentForChildren(),
                isClean());
        filter_ = null;
      }
      return filterBuilder_;
    }
    /**
     * Both overrides only narrow the return type to Builder for chaining.
     */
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

  /**
   * Shared instance with every field unset; toBuilder and the typed mergeFrom recognize it by
   * identity to skip needless copying.
   */
  private static final BrowsingChildrenRequest DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new BrowsingChildrenRequest();
  }

  public static BrowsingChildrenRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Every parse path ends here: parsePartialFrom runs the stream constructor, and AbstractParser
   * supplies the overloads for byte arrays, buffers and streams on top of it.
   */
  private static final Parser<BrowsingChildrenRequest>
          PARSER = new AbstractParser<BrowsingChildrenRequest>() {
    @Override
    public BrowsingChildrenRequest parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return new BrowsingChildrenRequest(input, extensionRegistry);
    }
  };

  /**
   * Exposed so an enclosing message can read this one as a field, the same way this class reads
   * its own fields through Datasource.parser() and the others.
   */
  public static Parser<BrowsingChildrenRequest> parser() {
    return PARSER;
  }

  @Override
  public Parser<BrowsingChildrenRequest> getParserForType() {
    return PARSER;
  }

  @Override
  public BrowsingChildrenRequest getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}

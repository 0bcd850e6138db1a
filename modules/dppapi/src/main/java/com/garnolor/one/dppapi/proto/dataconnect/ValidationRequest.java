/*
 * Models a request carrying two optional nested messages, a Datasource as field 1 and a
 * Constraints as field 2, and converts it to and from the protobuf wire format. Bytes enter
 * through the static parseFrom and parseDelimitedFrom methods, which reach PARSER, whose
 * parsePartialFrom runs the private streaming constructor that reads each tag into the two fields
 * or an unknown-field set. Instances are immutable; values are assembled in the nested Builder,
 * which holds each field as a plain reference or a lazily made nested field builder. One shared
 * DEFAULT_INSTANCE with both fields unset seeds new builders.
 */
package com.garnolor.one.dppapi.proto.dataconnect;

import com.garnolor.one.dppapi.proto.constraint.Constraints;
import com.garnolor.one.dppapi.proto.constraint.ConstraintsOrBuilder;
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
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Protobuf type {@code garnolor.dppapi.dataconnect.ValidationRequest}
 */
public final class ValidationRequest extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:garnolor.dppapi.dataconnect.ValidationRequest)
    ValidationRequestOrBuilder {
private static final long serialVersionUID = 0L;
  // Use ValidationRequest.newBuilder() to construct.
  private ValidationRequest(GeneratedMessageV3.Builder<?> builder) {
    // The superclass constructor takes its state from the builder; the two message fields are
    // assigned afterwards by Builder.buildPartial, not here.
    super(builder);
  }
  /**
   * Leaves both fields null, which is how "unset" is represented; used for DEFAULT_INSTANCE and as
   * the starting state of the parsing constructor.
   */
  private ValidationRequest() {
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    // Hands the superclass a fresh empty instance whenever it needs one of this type.
    return new ValidationRequest();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads fields from the stream until tag 0 or an end-group tag, so a message can arrive in
   * pieces and still end up as one value.
   */
  private ValidationRequest(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // The registry is rejected before any byte is read, so a null never fails midway through a
    // partly filled message.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag packs the field number and wire type as (number << 3) | type, so field 1
        // length-delimited is (1 << 3) | 2 = 10 and field 2 is (2 << 3) | 2 = 18; 0 signals the
        // end of input.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 10: {
            Datasource.Builder subBuilder = null;
            // If field 1 already appeared earlier in the same input, the new occurrence is merged
            // into the earlier value instead of replacing it, as the wire format requires for
            // singular message fields.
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
          case 18: {
            Constraints.Builder subBuilder = null;
            // Same merge-on-repeat rule as for field 1: a second occurrence of field 2 is merged
            // into the first.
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
          default: {
            // Any other field number is kept in unknownFields so it survives re-serialization; a
            // false return (an end-group tag) stops the loop.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching the partly read message lets a caller such as Builder.mergeFrom keep the fields
      // that were parsed before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O failures are wrapped so every parse failure surfaces as
      // InvalidProtocolBufferException carrying the partial message.
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so even a partial message handed out through the
      // exception has its unknown fields set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return DataConnect.internal_static_garnolor_dppapi_dataconnect_ValidationRequest_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Binds reflective field access to this class and its Builder on first use; later calls reuse
    // the same table.
    return DataConnect.internal_static_garnolor_dppapi_dataconnect_ValidationRequest_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            ValidationRequest.class, Builder.class);
  }

  /**
   * Also mixed into hashCode so that two different fields holding equal values do not hash alike.
   */
  public static final int DATASOURCE_FIELD_NUMBER = 1;
  private Datasource dataSource_;
  /**
   * <code>Datasource dataSource = 1;</code>
   * @return Whether the dataSource field is set.
   */
  @Override
  public boolean hasDataSource() {
    // Presence is nothing more than a non-null reference; there is no separate flag.
    return dataSource_ != null;
  }
  /**
   * <code>Datasource dataSource = 1;</code>
   * @return The dataSource.
   */
  @Override
  public Datasource getDataSource() {
    // Never returns null: an unset field reads as the Datasource default instance, so only
    // hasDataSource tells unset apart from set-to-empty.
    return dataSource_ == null ? Datasource.getDefaultInstance() : dataSource_;
  }
  /**
   * <code>Datasource dataSource = 1;</code>
   */
  @Override
  public DatasourceOrBuilder getDataSourceOrBuilder() {
    // An immutable message is its own read view, so the plain getter serves here.
    return getDataSource();
  }

  public static final int CONSTRAINTS_FIELD_NUMBER = 2;
  /**
   * Same presence rule as field 1: null means unset.
   */
  private Constraints constraints_;
  /**
   * <code>Constraints constraints = 2;</code>
   * @return Whether the constraints field is set.
   */
  @Override
  public boolean hasConstraints() {
    return constraints_ != null;
  }
  /**
   * <code>Constraints constraints = 2;</code>
   * @return The constraints.
   */
  @Override
  public Constraints getConstraints() {
    // Unset reads as the Constraints default instance, never null.
    return constraints_ == null ? Constraints.getDefaultInstance() : constraints_;
  }
  /**
   * <code>Constraints constraints = 2;</code>
   */
  @Override
  public ConstraintsOrBuilder getConstraintsOrBuilder() {
    return getConstraints();
  }

  /**
   * Cache of the initialization check: -1 not yet computed, 1 true, 0 false.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // This type declares no required fields, so the check always succeeds and caches 1; the 0
    // branch is never reached by this code.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Only set fields are written, in field-number order, followed by any unknown fields carried
    // over from parsing.
    if (dataSource_ != null) {
      output.writeMessage(1, getDataSource());
    }
    if (constraints_ != null) {
      output.writeMessage(2, getConstraints());
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 means not yet computed; because the message is immutable the first result can be reused.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (dataSource_ != null) {
      // Each set field costs its tag, a length prefix and the body: a Datasource whose body is 5
      // bytes adds 1 + 1 + 5 = 7.
      size += CodedOutputStream
        .computeMessageSize(1, getDataSource());
    }
    if (constraints_ != null) {
      size += CodedOutputStream
        .computeMessageSize(2, getConstraints());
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
    if (!(obj instanceof ValidationRequest)) {
      // Objects of another type fall back to the superclass comparison rather than returning false
      // outright.
      return super.equals(obj);
    }
    ValidationRequest other = (ValidationRequest) obj;

    // Presence is compared before content, so an unset field never equals one set to an empty
    // value, even though both getters return the default instance.
    if (hasDataSource() != other.hasDataSource()) return false;
    if (hasDataSource()) {
      if (!getDataSource()
          .equals(other.getDataSource())) return false;
    }
    if (hasConstraints() != other.hasConstraints()) return false;
    if (hasConstraints()) {
      if (!getConstraints()
          .equals(other.getConstraints())) return false;
    }
    // Unknown fields take part too, so two requests that differ only in unrecognized data are
    // unequal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 marks "not computed"; a hash that really comes out as 0 is recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Starts from the descriptor and folds in each set field's number and value, then the unknown
    // fields, with distinct multipliers so field order and presence change the result.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasDataSource()) {
      hash = (37 * hash) + DATASOURCE_FIELD_NUMBER;
      hash = (53 * hash) + getDataSource().hashCode();
    }
    if (hasConstraints()) {
      hash = (37 * hash) + CONSTRAINTS_FIELD_NUMBER;
      hash = (53 * hash) + getConstraints().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Byte-based overloads report bad input as InvalidProtocolBufferException; the stream-based ones
   * below go through parseWithIOException and can throw plain IOException.
   */
  public static ValidationRequest parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ValidationRequest parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ValidationRequest parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ValidationRequest parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ValidationRequest parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ValidationRequest parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ValidationRequest parseFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ValidationRequest parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then exactly that many bytes, so several messages can follow
   * one another on a single stream.
   */
  public static ValidationRequest parseDelimitedFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static ValidationRequest parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static ValidationRequest parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ValidationRequest parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Starting from the default instance makes toBuilder return an empty builder without merging
    // anything.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(ValidationRequest prototype) {
    // Copies only the prototype's set fields and unknown fields into a fresh builder.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so it skips the merge.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // The parent link lets edits in this builder notify an enclosing builder that holds it as a
    // nested field.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code garnolor.dppapi.dataconnect.ValidationRequest}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:garnolor.dppapi.dataconnect.ValidationRequest)
      ValidationRequestOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return DataConnect.internal_static_garnolor_dppapi_dataconnect_ValidationRequest_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return DataConnect.internal_static_garnolor_dppapi_dataconnect_ValidationRequest_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ValidationRequest.class, Builder.class);
    }

    // Construct using com.garnolor.one.dppapi.proto.dataconnect.ValidationRequest.newBuilder()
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
    @Override
    public Builder clear() {
      // Unknown fields are cleared by the superclass; each nested field builder is dropped rather
      // than cleared, so a builder handed out earlier no longer affects this one.
      super.clear();
      if (dataSourceBuilder_ == null) {
        dataSource_ = null;
      } else {
        dataSource_ = null;
        dataSourceBuilder_ = null;
      }
      if (constraintsBuilder_ == null) {
        constraints_ = null;
      } else {
        constraints_ = null;
        constraintsBuilder_ = null;
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return DataConnect.internal_static_garnolor_dppapi_dataconnect_ValidationRequest_descriptor;
    }

    @Override
    public ValidationRequest getDefaultInstanceForType() {
      return ValidationRequest.getDefaultInstance();
    }

    @Override
    public ValidationRequest build() {
      // isInitialized always returns true for this type, so in practice build behaves exactly like
      // buildPartial.
      ValidationRequest result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public ValidationRequest buildPartial() {
      ValidationRequest result = new ValidationRequest(this);
      // Each field is taken from its nested builder if one was created, otherwise from the plain
      // reference; only one of the two is in use at a time.
      if (dataSourceBuilder_ == null) {
        result.dataSource_ = dataSource_;
      } else {
        result.dataSource_ = dataSourceBuilder_.build();
      }
      if (constraintsBuilder_ == null) {
        result.constraints_ = constraints_;
      } else {
        result.constraints_ = constraintsBuilder_.build();
      }
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      return super.clone();
    }
    /**
     * These overrides only narrow the return type to Builder so reflective calls can be chained.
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
    public Builder mergeFrom(Message other) {
      // Same-type input takes the typed merge below; any other message goes through the
      // superclass's reflective merge.
      if (other instanceof ValidationRequest) {
        return mergeFrom((ValidationRequest)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(ValidationRequest other) {
      // The shortcut compares references only, so an equal but distinct empty request still walks
      // the steps below, with the same end result.
      if (other == ValidationRequest.getDefaultInstance()) return this;
      // Only fields set in other are merged; fields unset there leave this builder's values
      // untouched.
      if (other.hasDataSource()) {
        mergeDataSource(other.getDataSource());
      }
      if (other.hasConstraints()) {
        mergeConstraints(other.getConstraints());
      }
      // Unknown fields from other are added to those already held.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // No required fields exist, so a builder is always buildable.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      ValidationRequest parsedMessage = null;
      try {
        // On a parse error the partly read message is pulled from the exception and merged in the
        // finally block before the error is rethrown, so fields read before the failure stay in
        // this builder.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (ValidationRequest) e.getUnfinishedMessage();
        // unwrapIOException rethrows the underlying IOException when the failure came from the
        // stream rather than from malformed data.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Plain-reference form of field 1; once getDataSourceFieldBuilder runs, this is nulled and
     * dataSourceBuilder_ holds the value instead.
     */
    private Datasource dataSource_;
    private SingleFieldBuilderV3<
        Datasource, Datasource.Builder, DatasourceOrBuilder> dataSourceBuilder_;
    /**
     * <code>Datasource dataSource = 1;</code>
     * @return Whether the dataSource field is set.
     */
    public boolean hasDataSource() {
      // Once a nested builder exists the field counts as set, even if nothing was ever written
      // into it.
      return dataSourceBuilder_ != null || dataSource_ != null;
    }
    /**
     * <code>Datasource dataSource = 1;</code>
     * @return The dataSource.
     */
    public Datasource getDataSource() {
      if (dataSourceBuilder_ == null) {
        return dataSource_ == null ? Datasource.getDefaultInstance() : dataSource_;
      } else {
        return dataSourceBuilder_.getMessage();
      }
    }
    /**
     * <code>Datasource dataSource = 1;</code>
     */
    public Builder setDataSource(Datasource value) {
      if (dataSourceBuilder_ == null) {
        // Null is refused because a null reference would read as unset rather than as a value.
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
     * <code>Datasource dataSource = 1;</code>
     */
    public Builder setDataSource(
        Datasource.Builder builderForValue) {
      if (dataSourceBuilder_ == null) {
        // The argument is built at call time, so later edits to builderForValue do not reach this
        // field.
        dataSource_ = builderForValue.build();
        onChanged();
      } else {
        dataSourceBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>Datasource dataSource = 1;</code>
     */
    public Builder mergeDataSource(Datasource value) {
      if (dataSourceBuilder_ == null) {
        if (dataSource_ != null) {
          // An existing value is combined field by field with the incoming one through a
          // Datasource builder; an unset field simply takes the incoming value.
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
     * <code>Datasource dataSource = 1;</code>
     */
    public Builder clearDataSource() {
      if (dataSourceBuilder_ == null) {
        // Resetting to null makes hasDataSource false and the getter return the default instance
        // again.
        dataSource_ = null;
        onChanged();
      } else {
        dataSource_ = null;
        dataSourceBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>Datasource dataSource = 1;</code>
     */
    public Datasource.Builder getDataSourceBuilder() {
      
      // Marks the builder changed up front because the caller gets a live builder whose edits flow
      // straight into this field.
      onChanged();
      return getDataSourceFieldBuilder().getBuilder();
    }
    /**
     * <code>Datasource dataSource = 1;</code>
     */
    public DatasourceOrBuilder getDataSourceOrBuilder() {
      // Returns the live view without building, so reading does not snapshot the nested builder.
      if (dataSourceBuilder_ != null) {
        return dataSourceBuilder_.getMessageOrBuilder();
      } else {
        return dataSource_ == null ?
            Datasource.getDefaultInstance() : dataSource_;
      }
    }
    /**
     * <code>Datasource dataSource = 1;</code>
     */
    private SingleFieldBuilderV3<
        Datasource, Datasource.Builder, DatasourceOrBuilder> 
        getDataSourceFieldBuilder() {
      if (dataSourceBuilder_ == null) {
        // Created lazily, seeded with the current value or the default instance, and tied to this
        // builder as parent so nested edits mark it changed.
        dataSourceBuilder_ = new SingleFieldBuilderV3<
            Datasource, Datasource.Builder, DatasourceOrBuilder>(
                getDataSource(),
                getParentForChildren(),
                isClean());
        // The nested builder now owns the value; clearing the plain reference keeps only one
        // source of truth.
        dataSource_ = null;
      }
      return dataSourceBuilder_;
    }

    /**
     * Field 2 follows the same two-form scheme as field 1: a plain reference or a nested builder,
     * never both.
     */
    private Constraints constraints_;
    private SingleFieldBuilderV3<
        Constraints, Constraints.Builder, ConstraintsOrBuilder> constraintsBuilder_;
    /**
     * <code>Constraints constraints = 2;</code>
     * @return Whether the constraints field is set.
     */
    public boolean hasConstraints() {
      // Set when either form is present, just as for field 1.
      return constraintsBuilder_ != null || constraints_ != null;
    }
    /**
     * <code>Constraints constraints = 2;</code>
     * @return The constraints.
     */
    public Constraints getConstraints() {
      if (constraintsBuilder_ == null) {
        return constraints_ == null ? Constraints.getDefaultInstance() : constraints_;
      } else {
        return constraintsBuilder_.getMessage();
      }
    }
    /**
     * <code>Constraints constraints = 2;</code>
     */
    public Builder setConstraints(Constraints value) {
      if (constraintsBuilder_ == null) {
        // Null is refused for the same reason as in setDataSource.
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
    /**
     * <code>Constraints constraints = 2;</code>
     */
    public Builder setConstraints(
        Constraints.Builder builderForValue) {
      if (constraintsBuilder_ == null) {
        // Snapshot of builderForValue at call time; later edits to it are not seen.
        constraints_ = builderForValue.build();
        onChanged();
      } else {
        constraintsBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>Constraints constraints = 2;</code>
     */
    public Builder mergeConstraints(Constraints value) {
      if (constraintsBuilder_ == null) {
        if (constraints_ != null) {
          // An existing value is merged field by field with the incoming one; an unset field takes
          // the incoming value as is.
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
    /**
     * <code>Constraints constraints = 2;</code>
     */
    public Builder clearConstraints() {
      if (constraintsBuilder_ == null) {
        // Returns the field to unset; the getter then yields the Constraints default instance.
        constraints_ = null;
        onChanged();
      } else {
        constraints_ = null;
        constraintsBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>Constraints constraints = 2;</code>
     */
    public Constraints.Builder getConstraintsBuilder() {
      
      // The returned builder is live, so the change is signalled before it is handed out.
      onChanged();
      return getConstraintsFieldBuilder().getBuilder();
    }
    /**
     * <code>Constraints constraints = 2;</code>
     */
    public ConstraintsOrBuilder getConstraintsOrBuilder() {
      // Reads through the nested builder when one exists, without building a message.
      if (constraintsBuilder_ != null) {
        return constraintsBuilder_.getMessageOrBuilder();
      } else {
        return constraints_ == null ?
            Constraints.getDefaultInstance() : constraints_;
      }
    }
    /**
     * <code>Constraints constraints = 2;</code>
     */
    private SingleFieldBuilderV3<
        Constraints, Constraints.Builder, ConstraintsOrBuilder> 
        getConstraintsFieldBuilder() {
      if (constraintsBuilder_ == null) {
        // Lazily created from the current value or the default instance, with this builder as
        // parent.
        constraintsBuilder_ = new SingleFieldBuilderV3<
            Constraints, Constraints.Builder, ConstraintsOrBuilder>(
                getConstraints(),
                getParentForChildren(),
                isClean());
        // From here on the nested builder alone holds field 2.
        constraints_ = null;
      }
      return constraintsBuilder_;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Pass-through that keeps the Builder return type for chaining.
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:garnolor.dppapi.dataconnect.ValidationRequest)
  }

  // @@protoc_insertion_point(class_scope:garnolor.dppapi.dataconnect.ValidationRequest)
  private static final ValidationRequest DEFAULT_INSTANCE;
  static {
    // Both fields unset; this single instance backs getDefaultInstance, newBuilder and the merge
    // shortcut in Builder.mergeFrom.
    DEFAULT_INSTANCE = new ValidationRequest();
  }

  public static ValidationRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<ValidationRequest>
      PARSER = new AbstractParser<ValidationRequest>() {
    @Override
    public ValidationRequest parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Each parse builds a new message through the streaming constructor; no initialization check
      // is made here.
      return new ValidationRequest(input, extensionRegistry);
    }
  };

  public static Parser<ValidationRequest> parser() {
    // Every caller gets this one shared parser instance.
    return PARSER;
  }

  @Override
  public Parser<ValidationRequest> getParserForType() {
    return PARSER;
  }

  @Override
  public ValidationRequest getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}

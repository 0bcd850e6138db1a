package com.garnolor.one.dppapi.proto.dpm.executor.profiling;

import com.garnolor.one.dppapi.proto.datasource.DatasourceContext;
import com.garnolor.one.dppapi.proto.datasource.DatasourceContextOrBuilder;
import com.garnolor.one.dppapi.proto.datasource.metastore.ClusterOptions;
import com.garnolor.one.dppapi.proto.datasource.metastore.ClusterOptionsOrBuilder;
import com.garnolor.one.dppapi.proto.dpm.catalog.CatalogItem;
import com.garnolor.one.dppapi.proto.dpm.catalog.CatalogItemOrBuilder;
import com.garnolor.one.dppapi.proto.executor.LaunchType;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProfilingJobData extends GeneratedMessageV3 implements ProfilingJobDataOrBuilder {
  private static final long serialVersionUID = 0L;
  private ProfilingJobData(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  private ProfilingJobData() {
    id_ = "";
    profilingJobType_ = 0;
    attributes_ = Collections.emptyList();
    customDomain_ = Collections.emptyList();
    launchType_ = 0;
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new ProfilingJobData();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  private ProfilingJobData(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry is rejected up front rather than failing later at the first sub-message.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // This holds local mutability flags for the two repeated fields during this one parse. Bit 0x1
    // is attributes and bit 0x2 is customDomain.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // Each tag packs the field number and wire type as (field << 3) | type. For example, 10 is
        // field 1 with type 2 (length-delimited), 16 is field 2 with type 0 (varint), and 74 is
        // field 9 with type 2. Changing a field number or type in the schema changes these case
        // labels.
        int tag = input.readTag();
        switch (tag) {
          // A tag of 0 means the input has ended cleanly, so the loop stops. No field can
          // legitimately use number 0.
          case 0:
            done = true;
            break;
          case 10: {
            // The string is checked as UTF-8 while it is read. Malformed bytes raise
            // InvalidProtocolBufferException here instead of being stored.
            String s = input.readStringRequireUtf8();

            id_ = s;
            break;
          }
          case 16: {
            // The raw enum number is kept even if this runtime has no constant for it.
            // getProfilingJobType() then reports UNRECOGNIZED, and the number is written back out
            // unchanged.
            int rawValue = input.readEnum();

            profilingJobType_ = rawValue;
            break;
          }
          case 26: {
            // If the same singular message field appears more than once on the wire, the
            // occurrences are merged, not replaced. A later partial catalogItem only overrides the
            // sub-fields it carries.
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
          case 34: {
            // Bit 0x1 records that attributes_ has been swapped from the shared empty list to a
            // private ArrayList. Without it, the first add would hit the immutable
            // Collections.emptyList() and throw.
            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
              attributes_ = new ArrayList<Attribute>();
              mutable_bitField0_ |= 0x00000001;
            }
            attributes_.add(
                input.readMessage(Attribute.parser(), extensionRegistry));
            break;
          }
          case 42: {
            // Bit 0x2 plays the same role for customDomain_ that 0x1 plays for attributes_.
            if (!((mutable_bitField0_ & 0x00000002) != 0)) {
              customDomain_ = new ArrayList<CustomDomain>();
              mutable_bitField0_ |= 0x00000002;
            }
            customDomain_.add(
                input.readMessage(CustomDomain.parser(), extensionRegistry));
            break;
          }
          case 50: {
            // This merges repeated occurrences of jobConfig in the same way as catalogItem.
            ProfilingJobConfig.Builder subBuilder = null;
            if (jobConfig_ != null) {
              subBuilder = jobConfig_.toBuilder();
            }
            jobConfig_ = input.readMessage(ProfilingJobConfig.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(jobConfig_);
              jobConfig_ = subBuilder.buildPartial();
            }

            break;
          }
          case 58: {
            // This merges repeated occurrences of datasource in the same way as catalogItem.
            DatasourceContext.Builder subBuilder = null;
            if (datasource_ != null) {
              subBuilder = datasource_.toBuilder();
            }
            datasource_ = input.readMessage(DatasourceContext.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(datasource_);
              datasource_ = subBuilder.buildPartial();
            }

            break;
          }
          case 64: {
            // launchType keeps its raw number just as profilingJobType does, so unknown values
            // survive a round trip.
            int rawValue = input.readEnum();

            launchType_ = rawValue;
            break;
          }
          case 74: {
            // This merges repeated occurrences of clusterOptions in the same way as catalogItem.
            ClusterOptions.Builder subBuilder = null;
            if (clusterOptions_ != null) {
              subBuilder = clusterOptions_.toBuilder();
            }
            clusterOptions_ = input.readMessage(ClusterOptions.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(clusterOptions_);
              clusterOptions_ = subBuilder.buildPartial();
            }

            break;
          }
          default: {
            // Fields this class does not know are kept in unknownFields, so they are written out
            // again by writeTo. A false return means an end-group tag was seen, and parsing of
            // this message stops.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly built message is attached to the exception, so callers such as
      // Builder.mergeFrom can still use whatever was read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // This runs on success and on failure alike. Any list that was made mutable during parsing
      // is frozen, so the message is never exposed with a modifiable list.
      if (((mutable_bitField0_ & 0x00000001) != 0)) {
        attributes_ = Collections.unmodifiableList(attributes_);
      }
      if (((mutable_bitField0_ & 0x00000002) != 0)) {
        customDomain_ = Collections.unmodifiableList(customDomain_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return ProfilingJob.internal_static_garnolor_dppapi_dpm_executor_profiling_ProfilingJobData_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return ProfilingJob.internal_static_garnolor_dppapi_dpm_executor_profiling_ProfilingJobData_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            ProfilingJobData.class, Builder.class);
  }

  public static final int ID_FIELD_NUMBER = 1;
  /**
   * This holds either a String or a UTF-8 ByteString. The getters convert lazily and cache the
   * result back into the field, which is why it is volatile. The no-arg constructor starts it at
   * the empty string.
   */
  private volatile Object id_;
  /**
   * <code>string id = 1;</code>
   * @return The id.
   */
  @Override
  public String getId() {
    // If the field holds bytes, they are decoded once and the String replaces them. Later calls
    // then return the same String without decoding again.
    Object ref = id_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString) ref;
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
  public com.google.protobuf.ByteString
      getIdBytes() {
    Object ref = id_;
    // If the field holds a String, it is encoded once and the ByteString is cached in its place.
    // Serialization calls this on every writeTo and every size computation.
    if (ref instanceof String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      id_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int PROFILINGJOBTYPE_FIELD_NUMBER = 2;
  private int profilingJobType_;
  /**
   * <pre>
   * Type of profiling job to run
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.executor.profiling.ProfilingJobType profilingJobType = 2;</code>
   * @return The enum numeric value on the wire for profilingJobType.
   */
  @Override public int getProfilingJobTypeValue() {
    return profilingJobType_;
  }
  /**
   * <pre>
   * Type of profiling job to run
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.executor.profiling.ProfilingJobType profilingJobType = 2;</code>
   * @return The profilingJobType.
   */
  @Override public ProfilingJobType getProfilingJobType() {
    @SuppressWarnings("deprecation")
    ProfilingJobType result = ProfilingJobType.valueOf(profilingJobType_);
    return result == null ? ProfilingJobType.UNRECOGNIZED : result;
  }

  public static final int CATALOGITEM_FIELD_NUMBER = 3;
  private CatalogItem catalogItem_;
  /**
   * <pre>
   * Item to be profiled
   * </pre>
   *
   * <code>.garnolor.dppapi.proto.dpm.CatalogItem catalogItem = 3;</code>
   * @return Whether the catalogItem field is set.
   */
  @Override
  public boolean hasCatalogItem() {
    // Presence is tracked by null. getCatalogItem() never returns null, so callers must use this
    // method to tell "unset" apart from "set to an empty item".
    return catalogItem_ != null;
  }
  /**
   * <pre>
   * Item to be profiled
   * </pre>
   *
   * <code>.garnolor.dppapi.proto.dpm.CatalogItem catalogItem = 3;</code>
   * @return The catalogItem.
   */
  @Override
  public CatalogItem getCatalogItem() {
    // When the field is unset, this returns the shared default instance, not null.
    return catalogItem_ == null ? CatalogItem.getDefaultInstance() : catalogItem_;
  }
  /**
   * <pre>
   * Item to be profiled
   * </pre>
   *
   * <code>.garnolor.dppapi.proto.dpm.CatalogItem catalogItem = 3;</code>
   */
  @Override
  public CatalogItemOrBuilder getCatalogItemOrBuilder() {
    return getCatalogItem();
  }

  public static final int ATTRIBUTES_FIELD_NUMBER = 4;
  private List<Attribute> attributes_;
  /**
   * <pre>
   * Attributes of the catalogItem to be profiled
   * </pre>
   *
   * <code>repeated .garnolor.dppapi.dpm.executor.profiling.Attribute attributes = 4;</code>
   */
  @Override
  public List<Attribute> getAttributesList() {
    // After parsing or building, the list is unmodifiable, so callers cannot change the message
    // through it.
    return attributes_;
  }
  /**
   * <pre>
   * Attributes of the catalogItem to be profiled
   * </pre>
   *
   * <code>repeated .garnolor.dppapi.dpm.executor.profiling.Attribute attributes = 4;</code>
   */
  @Override
  public List<? extends AttributeOrBuilder> 
      getAttributesOrBuilderList() {
    return attributes_;
  }
  /**
   * <pre>
   * Attributes of the catalogItem to be profiled
   * </pre>
   *
   * <code>repeated .garnolor.dppapi.dpm.executor.profiling.Attribute attributes = 4;</code>
   */
  @Override
  public int getAttributesCount() {
    return attributes_.size();
  }
  /**
   * <pre>
   * Attributes of the catalogItem to be profiled
   * </pre>
   *
   * <code>repeated .garnolor.dppapi.dpm.executor.profiling.Attribute attributes = 4;</code>
   */
  @Override
  public Attribute getAttributes(int index) {
    return attributes_.get(index);
  }
  /**
   * <pre>
   * Attributes of the catalogItem to be profiled
   * </pre>
   *
   * <code>repeated .garnolor.dppapi.dpm.executor.profiling.Attribute attributes = 4;</code>
   */
  @Override
  public AttributeOrBuilder getAttributesOrBuilder(
      int index) {
    return attributes_.get(index);
  }

  public static final int CUSTOMDOMAIN_FIELD_NUMBER = 5;
  private List<CustomDomain> customDomain_;
  /**
   * <pre>
   * Custom domains of the catalogItem to be profiled
   * </pre>
   *
   * <code>repeated .garnolor.dppapi.dpm.executor.profiling.CustomDomain customDomain = 5;</code>
   */
  @Override
  public List<CustomDomain> getCustomDomainList() {
    return customDomain_;
  }
  /**
   * <pre>
   * Custom domains of the catalogItem to be profiled
   * </pre>
   *
   * <code>repeated .garnolor.dppapi.dpm.executor.profiling.CustomDomain customDomain = 5;</code>
   */
  @Override
  public List<? extends CustomDomainOrBuilder> 
      getCustomDomainOrBuilderList() {
    return customDomain_;
  }
  /**
   * <pre>
   * Custom domains of the catalogItem to be profiled
   * </pre>
   *
   * <code>repeated .garnolor.dppapi.dpm.executor.profiling.CustomDomain customDomain = 5;</code>
   */
  @Override
  public int getCustomDomainCount() {
    return customDomain_.size();
  }
  /**
   * <pre>
   * Custom domains of the catalogItem to be profiled
   * </pre>
   *
   * <code>repeated .garnolor.dppapi.dpm.executor.profiling.CustomDomain customDomain = 5;</code>
   */
  @Override
  public CustomDomain getCustomDomain(int index) {
    return customDomain_.get(index);
  }
  /**
   * <pre>
   * Custom domains of the catalogItem to be profiled
   * </pre>
   *
   * <code>repeated .garnolor.dppapi.dpm.executor.profiling.CustomDomain customDomain = 5;</code>
   */
  @Override
  public CustomDomainOrBuilder getCustomDomainOrBuilder(
      int index) {
    return customDomain_.get(index);
  }

  public static final int JOBCONFIG_FIELD_NUMBER = 6;
  private ProfilingJobConfig jobConfig_;
  /**
   * <code>.garnolor.dppapi.dpm.executor.profiling.ProfilingJobConfig jobConfig = 6;</code>
   * @return Whether the jobConfig field is set.
   */
  @Override
  public boolean hasJobConfig() {
    return jobConfig_ != null;
  }
  /**
   * <code>.garnolor.dppapi.dpm.executor.profiling.ProfilingJobConfig jobConfig = 6;</code>
   * @return The jobConfig.
   */
  @Override
  public ProfilingJobConfig getJobConfig() {
    return jobConfig_ == null ? ProfilingJobConfig.getDefaultInstance() : jobConfig_;
  }
  /**
   * <code>.garnolor.dppapi.dpm.executor.profiling.ProfilingJobConfig jobConfig = 6;</code>
   */
  @Override
  public ProfilingJobConfigOrBuilder getJobConfigOrBuilder() {
    return getJobConfig();
  }

  public static final int DATASOURCE_FIELD_NUMBER = 7;
  private DatasourceContext datasource_;
  /**
   * <pre>
   * Datasource proto is needed for configuring
   * </pre>
   *
   * <code>.garnolor.dppapi.proto.datasource.DatasourceContext datasource = 7;</code>
   * @return Whether the datasource field is set.
   */
  @Override
  public boolean hasDatasource() {
    return datasource_ != null;
  }
  /**
   * <pre>
   * Datasource proto is needed for configuring
   * </pre>
   *
   * <code>.garnolor.dppapi.proto.datasource.DatasourceContext datasource = 7;</code>
   * @return The datasource.
   */
  @Override
  public DatasourceContext getDatasource() {
    return datasource_ == null ? DatasourceContext.getDefaultInstance() : datasource_;
  }
  /**
   * <pre>
   * Datasource proto is needed for configuring
   * </pre>
   *
   * <code>.garnolor.dppapi.proto.datasource.DatasourceContext datasource = 7;</code>
   */
  @Override
  public DatasourceContextOrBuilder getDatasourceOrBuilder() {
    return getDatasource();
  }

  public static final int LAUNCHTYPE_FIELD_NUMBER = 8;
  private int launchType_;
  /**
   * <code>.garnolor.one.executor.LaunchType launchType = 8;</code>
   * @return The enum numeric value on the wire for launchType.
   */
  @Override public int getLaunchTypeValue() {
    return launchType_;
  }
  /**
   * <code>.garnolor.one.executor.LaunchType launchType = 8;</code>
   * @return The launchType.
   */
  @Override public LaunchType getLaunchType() {
    @SuppressWarnings("deprecation")
    LaunchType result = LaunchType.valueOf(launchType_);
    return result == null ? LaunchType.UNRECOGNIZED : result;
  }

  public static final int CLUSTEROPTIONS_FIELD_NUMBER = 9;
  private ClusterOptions clusterOptions_;
  /**
   * <pre>
   *    ClusterOptions structure is used to override default cluster options.
   * </pre>
   *
   * <code>.garnolor.one.datasource.metastore.ClusterOptions clusterOptions = 9;</code>
   * @return Whether the clusterOptions field is set.
   */
  @Override
  public boolean hasClusterOptions() {
    return clusterOptions_ != null;
  }
  /**
   * <pre>
   *    ClusterOptions structure is used to override default cluster options.
   * </pre>
   *
   * <code>.garnolor.one.datasource.metastore.ClusterOptions clusterOptions = 9;</code>
   * @return The clusterOptions.
   */
  @Override
  public ClusterOptions getClusterOptions() {
    return clusterOptions_ == null ? ClusterOptions.getDefaultInstance() : clusterOptions_;
  }
  /**
   * <pre>
   *    ClusterOptions structure is used to override default cluster options.
   * </pre>
   *
   * <code>.garnolor.one.datasource.metastore.ClusterOptions clusterOptions = 9;</code>
   */
  @Override
  public ClusterOptionsOrBuilder getClusterOptionsOrBuilder() {
    return getClusterOptions();
  }

  /**
   * The value -1 means not yet computed, 0 means false, and 1 means true. This message has no
   * required fields, so the answer is always true, and the result is cached after the first call.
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
                      throws IOException {
    // Proto3 scalars at their default are not written. An empty id produces no bytes for field 1.
    if (!getIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, id_);
    }
    // profilingJobType is omitted when it equals FULL's number, and launchType is omitted when it
    // equals LOCAL's number. These conditions must match getSerializedSize exactly, or the length
    // prefixes of enclosing messages go wrong.
    if (profilingJobType_ != ProfilingJobType.FULL.getNumber()) {
      output.writeEnum(2, profilingJobType_);
    }
    // Message fields are written whenever they are present, even if their content is empty. A
    // set-but-empty field therefore still costs a tag and a zero length.
    if (catalogItem_ != null) {
      output.writeMessage(3, getCatalogItem());
    }
    // Each element is written as its own field-4 record, in list order. A reader appends them back
    // in the same order.
    for (int i = 0; i < attributes_.size(); i++) {
      output.writeMessage(4, attributes_.get(i));
    }
    for (int i = 0; i < customDomain_.size(); i++) {
      output.writeMessage(5, customDomain_.get(i));
    }
    if (jobConfig_ != null) {
      output.writeMessage(6, getJobConfig());
    }
    if (datasource_ != null) {
      output.writeMessage(7, getDatasource());
    }
    if (launchType_ != LaunchType.LOCAL.getNumber()) {
      output.writeEnum(8, launchType_);
    }
    if (clusterOptions_ != null) {
      output.writeMessage(9, getClusterOptions());
    }
    // Unknown fields are written last, after all known fields, so data from newer schemas passes
    // through this class unchanged.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // The size is computed once and memoized. This relies on the message being immutable after
    // construction.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Every condition here mirrors writeTo. If a field is added or changed in one place, it must
    // be changed in the other.
    if (!getIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, id_);
    }
    if (profilingJobType_ != ProfilingJobType.FULL.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(2, profilingJobType_);
    }
    if (catalogItem_ != null) {
      size += CodedOutputStream
        .computeMessageSize(3, getCatalogItem());
    }
    for (int i = 0; i < attributes_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(4, attributes_.get(i));
    }
    for (int i = 0; i < customDomain_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(5, customDomain_.get(i));
    }
    if (jobConfig_ != null) {
      size += CodedOutputStream
        .computeMessageSize(6, getJobConfig());
    }
    if (datasource_ != null) {
      size += CodedOutputStream
        .computeMessageSize(7, getDatasource());
    }
    if (launchType_ != LaunchType.LOCAL.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(8, launchType_);
    }
    if (clusterOptions_ != null) {
      size += CodedOutputStream
        .computeMessageSize(9, getClusterOptions());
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
    if (!(obj instanceof ProfilingJobData)) {
      // An object that is not a ProfilingJobData falls back to the base comparison, which compares
      // by descriptor and field values.
      return super.equals(obj);
    }
    ProfilingJobData other = (ProfilingJobData) obj;

    if (!getId()
        .equals(other.getId())) return false;
    // Enums are compared by raw number, so two different unrecognized values are also
    // distinguished.
    if (profilingJobType_ != other.profilingJobType_) return false;
    // For message fields, presence is compared first. An unset field and a field set to the
    // default instance are therefore not equal, even though their getters return equal values.
    if (hasCatalogItem() != other.hasCatalogItem()) return false;
    if (hasCatalogItem()) {
      if (!getCatalogItem()
          .equals(other.getCatalogItem())) return false;
    }
    if (!getAttributesList()
        .equals(other.getAttributesList())) return false;
    if (!getCustomDomainList()
        .equals(other.getCustomDomainList())) return false;
    if (hasJobConfig() != other.hasJobConfig()) return false;
    if (hasJobConfig()) {
      if (!getJobConfig()
          .equals(other.getJobConfig())) return false;
    }
    if (hasDatasource() != other.hasDatasource()) return false;
    if (hasDatasource()) {
      if (!getDatasource()
          .equals(other.getDatasource())) return false;
    }
    if (launchType_ != other.launchType_) return false;
    if (hasClusterOptions() != other.hasClusterOptions()) return false;
    if (hasClusterOptions()) {
      if (!getClusterOptions()
          .equals(other.getClusterOptions())) return false;
    }
    // Unknown fields also count for equality. Two messages with the same known fields but
    // different unknown data are not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // A stored 0 means the hash has not been computed yet. A message whose hash really is 0 is
    // simply recomputed on each call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Mixing in the descriptor keeps messages of different types with identical fields from
    // hashing alike. Each field folds in its number before its value, so a value moved to another
    // field changes the hash.
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + ID_FIELD_NUMBER;
    hash = (53 * hash) + getId().hashCode();
    hash = (37 * hash) + PROFILINGJOBTYPE_FIELD_NUMBER;
    hash = (53 * hash) + profilingJobType_;
    // Absent message fields and empty lists are skipped, matching equals, where an unset field is
    // distinct from a set default.
    if (hasCatalogItem()) {
      hash = (37 * hash) + CATALOGITEM_FIELD_NUMBER;
      hash = (53 * hash) + getCatalogItem().hashCode();
    }
    if (getAttributesCount() > 0) {
      hash = (37 * hash) + ATTRIBUTES_FIELD_NUMBER;
      hash = (53 * hash) + getAttributesList().hashCode();
    }
    if (getCustomDomainCount() > 0) {
      hash = (37 * hash) + CUSTOMDOMAIN_FIELD_NUMBER;
      hash = (53 * hash) + getCustomDomainList().hashCode();
    }
    if (hasJobConfig()) {
      hash = (37 * hash) + JOBCONFIG_FIELD_NUMBER;
      hash = (53 * hash) + getJobConfig().hashCode();
    }
    if (hasDatasource()) {
      hash = (37 * hash) + DATASOURCE_FIELD_NUMBER;
      hash = (53 * hash) + getDatasource().hashCode();
    }
    // launchType is folded in even when it is 0, just as id and profilingJobType are always
    // included.
    hash = (37 * hash) + LAUNCHTYPE_FIELD_NUMBER;
    hash = (53 * hash) + launchType_;
    if (hasClusterOptions()) {
      hash = (37 * hash) + CLUSTEROPTIONS_FIELD_NUMBER;
      hash = (53 * hash) + getClusterOptions().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static ProfilingJobData parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ProfilingJobData parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ProfilingJobData parseFrom(
      com.google.protobuf.ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ProfilingJobData parseFrom(
      com.google.protobuf.ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ProfilingJobData parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ProfilingJobData parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ProfilingJobData parseFrom(InputStream input)
      throws IOException {
    // This helper rethrows parse failures as IOException to match the stream-based signature.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ProfilingJobData parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * This reads a varint length prefix first and then exactly that many bytes. It lets several
   * messages share one stream, and it returns null at a clean end of stream.
   */
  public static ProfilingJobData parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static ProfilingJobData parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static ProfilingJobData parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ProfilingJobData parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // A fresh builder is the default instance turned into a builder, so it starts with every field
    // at its default.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(ProfilingJobData prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance skips the merge, because merging an all-default message changes
    // nothing.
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
   * Protobuf type {@code garnolor.dppapi.dpm.executor.profiling.ProfilingJobData}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:garnolor.dppapi.dpm.executor.profiling.ProfilingJobData)
      ProfilingJobDataOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return ProfilingJob.internal_static_garnolor_dppapi_dpm_executor_profiling_ProfilingJobData_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return ProfilingJob.internal_static_garnolor_dppapi_dpm_executor_profiling_ProfilingJobData_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ProfilingJobData.class, Builder.class);
    }

    // Construct using com.garnolor.one.dppapi.proto.dpm.executor.profiling.ProfilingJobData.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      // When alwaysUseFieldBuilders is set, the repeated-field builders are created eagerly.
      // Otherwise they are created on first nested-builder access.
      if (ProfilingJobData.alwaysUseFieldBuilders) {
        getAttributesFieldBuilder();
        getCustomDomainFieldBuilder();
      }
    }
    @Override
    public Builder clear() {
      super.clear();
      id_ = "";

      profilingJobType_ = 0;

      // If a nested builder exists, it is dropped instead of cleared. This detaches any child
      // builder handed out earlier from this parent.
      if (catalogItemBuilder_ == null) {
        catalogItem_ = null;
      } else {
        catalogItem_ = null;
        catalogItemBuilder_ = null;
      }
      // The list builder is kept and emptied, so its registration with this parent stays intact.
      if (attributesBuilder_ == null) {
        attributes_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        attributesBuilder_.clear();
      }
      if (customDomainBuilder_ == null) {
        customDomain_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
      } else {
        customDomainBuilder_.clear();
      }
      if (jobConfigBuilder_ == null) {
        jobConfig_ = null;
      } else {
        jobConfig_ = null;
        jobConfigBuilder_ = null;
      }
      if (datasourceBuilder_ == null) {
        datasource_ = null;
      } else {
        datasource_ = null;
        datasourceBuilder_ = null;
      }
      // The launchType_ field is reset to 0. It is written to the wire only when 0 differs from
      // LOCAL's number.
      launchType_ = 0;

      if (clusterOptionsBuilder_ == null) {
        clusterOptions_ = null;
      } else {
        clusterOptions_ = null;
        clusterOptionsBuilder_ = null;
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return ProfilingJob.internal_static_garnolor_dppapi_dpm_executor_profiling_ProfilingJobData_descriptor;
    }

    @Override
    public ProfilingJobData getDefaultInstanceForType() {
      return ProfilingJobData.getDefaultInstance();
    }

    @Override
    public ProfilingJobData build() {
      ProfilingJobData result = buildPartial();
      // This check always passes here, because isInitialized() is constant true, so build() and
      // buildPartial() behave the same for this type.
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public ProfilingJobData buildPartial() {
      ProfilingJobData result = new ProfilingJobData(this);
      // This value is never read.
      int from_bitField0_ = bitField0_;
      result.id_ = id_;
      result.profilingJobType_ = profilingJobType_;
      if (catalogItemBuilder_ == null) {
        result.catalogItem_ = catalogItem_;
      } else {
        // build() on a field builder also marks it clean, so later edits notify this builder
        // again.
        result.catalogItem_ = catalogItemBuilder_.build();
      }
      if (attributesBuilder_ == null) {
        // The builder's private list is frozen and handed to the result, and the ownership bit is
        // cleared. The next mutation through this builder then copies the list first, so the built
        // message stays unchanged.
        if (((bitField0_ & 0x00000001) != 0)) {
          attributes_ = Collections.unmodifiableList(attributes_);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.attributes_ = attributes_;
      } else {
        result.attributes_ = attributesBuilder_.build();
      }
      if (customDomainBuilder_ == null) {
        if (((bitField0_ & 0x00000002) != 0)) {
          customDomain_ = Collections.unmodifiableList(customDomain_);
          bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.customDomain_ = customDomain_;
      } else {
        result.customDomain_ = customDomainBuilder_.build();
      }
      if (jobConfigBuilder_ == null) {
        result.jobConfig_ = jobConfig_;
      } else {
        result.jobConfig_ = jobConfigBuilder_.build();
      }
      if (datasourceBuilder_ == null) {
        result.datasource_ = datasource_;
      } else {
        result.datasource_ = datasourceBuilder_.build();
      }
      result.launchType_ = launchType_;
      if (clusterOptionsBuilder_ == null) {
        result.clusterOptions_ = clusterOptions_;
      } else {
        result.clusterOptions_ = clusterOptionsBuilder_.build();
      }
      // onBuilt marks this builder clean, so later changes are reported to any parent builder.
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
      // A message of another type goes through the reflective merge, which matches fields by
      // descriptor.
      if (other instanceof ProfilingJobData) {
        return mergeFrom((ProfilingJobData)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(ProfilingJobData other) {
      // Merging the default instance is a no-op, and this skips the work.
      if (other == ProfilingJobData.getDefaultInstance()) return this;
      // Proto3 merge semantics: a scalar in the other message overwrites this one only when it is
      // non-default. An empty id or a 0 enum value never clears a value already set here.
      if (!other.getId().isEmpty()) {
        id_ = other.id_;
        onChanged();
      }
      if (other.profilingJobType_ != 0) {
        setProfilingJobTypeValue(other.getProfilingJobTypeValue());
      }
      // Message fields are merged recursively rather than replaced, so sub-fields set here but
      // unset in the other message are kept.
      if (other.hasCatalogItem()) {
        mergeCatalogItem(other.getCatalogItem());
      }
      if (attributesBuilder_ == null) {
        if (!other.attributes_.isEmpty()) {
          // If this list is empty, the other message's immutable list is shared instead of copied,
          // and the ownership bit is cleared. Any later edit then copies it through
          // ensureAttributesIsMutable. If this list is not empty, the other's elements are
          // appended after the existing ones.
          if (attributes_.isEmpty()) {
            attributes_ = other.attributes_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            ensureAttributesIsMutable();
            attributes_.addAll(other.attributes_);
          }
          onChanged();
        }
      } else {
        if (!other.attributes_.isEmpty()) {
          // An empty field builder is discarded so the other's list can be shared. It is recreated
          // only if alwaysUseFieldBuilders requires one.
          if (attributesBuilder_.isEmpty()) {
            attributesBuilder_.dispose();
            attributesBuilder_ = null;
            attributes_ = other.attributes_;
            bitField0_ = (bitField0_ & ~0x00000001);
            attributesBuilder_ = 
              ProfilingJobData.alwaysUseFieldBuilders ?
                 getAttributesFieldBuilder() : null;
          } else {
            attributesBuilder_.addAllMessages(other.attributes_);
          }
        }
      }
      if (customDomainBuilder_ == null) {
        if (!other.customDomain_.isEmpty()) {
          // This is the same share-or-append rule as for attributes.
          if (customDomain_.isEmpty()) {
            customDomain_ = other.customDomain_;
            bitField0_ = (bitField0_ & ~0x00000002);
          } else {
            ensureCustomDomainIsMutable();
            customDomain_.addAll(other.customDomain_);
          }
          onChanged();
        }
      } else {
        if (!other.customDomain_.isEmpty()) {
          if (customDomainBuilder_.isEmpty()) {
            customDomainBuilder_.dispose();
            customDomainBuilder_ = null;
            customDomain_ = other.customDomain_;
            bitField0_ = (bitField0_ & ~0x00000002);
            customDomainBuilder_ = 
              ProfilingJobData.alwaysUseFieldBuilders ?
                 getCustomDomainFieldBuilder() : null;
          } else {
            customDomainBuilder_.addAllMessages(other.customDomain_);
          }
        }
      }
      if (other.hasJobConfig()) {
        mergeJobConfig(other.getJobConfig());
      }
      if (other.hasDatasource()) {
        mergeDatasource(other.getDatasource());
      }
      if (other.launchType_ != 0) {
        setLaunchTypeValue(other.getLaunchTypeValue());
      }
      if (other.hasClusterOptions()) {
        mergeClusterOptions(other.getClusterOptions());
      }
      // Unknown fields from the other message are merged in too, so they survive a
      // merge-and-rebuild.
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
      ProfilingJobData parsedMessage = null;
      try {
        // Anything read before an error is still merged into this builder. The finally block runs
        // before the exception leaves this method.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (ProfilingJobData) e.getUnfinishedMessage();
        // The underlying IOException, if there was one, is rethrown instead of the protobuf
        // wrapper.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Bit 0x1 means attributes_ is a private ArrayList owned by this builder, and bit 0x2 means
     * the same for customDomain_. When a bit is clear, the list may be shared with a built message
     * or with another message and must be copied before it is changed.
     */
    private int bitField0_;

    private Object id_ = "";
    /**
     * <code>string id = 1;</code>
     * @return The id.
     */
    public String getId() {
      Object ref = id_;
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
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
    public com.google.protobuf.ByteString
        getIdBytes() {
      Object ref = id_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        id_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * <code>string id = 1;</code>
     * @param value The id to set.
     * @return This builder for chaining.
     */
    public Builder setId(
        String value) {
      // A null id is rejected. Use clearId() to reset it to empty.
      if (value == null) {
    throw new NullPointerException();
  }
  
      id_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string id = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearId() {
      
      // This resets id to the default instance's value, which is the empty string set by the
      // no-arg constructor.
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
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Bytes that are not valid UTF-8 are rejected here, so writeTo never emits an invalid proto3
  // string.
  checkByteStringIsUtf8(value);
      
      id_ = value;
      onChanged();
      return this;
    }

    private int profilingJobType_ = 0;
    /**
     * <pre>
     * Type of profiling job to run
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.ProfilingJobType profilingJobType = 2;</code>
     * @return The enum numeric value on the wire for profilingJobType.
     */
    @Override public int getProfilingJobTypeValue() {
      return profilingJobType_;
    }
    /**
     * <pre>
     * Type of profiling job to run
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.ProfilingJobType profilingJobType = 2;</code>
     * @param value The enum numeric value on the wire for profilingJobType to set.
     * @return This builder for chaining.
     */
    public Builder setProfilingJobTypeValue(int value) {
      
      // Any number is accepted, including one with no ProfilingJobType constant. Such a value
      // reads back as UNRECOGNIZED but is still serialized.
      profilingJobType_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Type of profiling job to run
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.ProfilingJobType profilingJobType = 2;</code>
     * @return The profilingJobType.
     */
    @Override
    public ProfilingJobType getProfilingJobType() {
      @SuppressWarnings("deprecation")
      ProfilingJobType result = ProfilingJobType.valueOf(profilingJobType_);
      return result == null ? ProfilingJobType.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     * Type of profiling job to run
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.ProfilingJobType profilingJobType = 2;</code>
     * @param value The profilingJobType to set.
     * @return This builder for chaining.
     */
    public Builder setProfilingJobType(ProfilingJobType value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      // A null constant is rejected. Passing UNRECOGNIZED makes getNumber() throw, so use
      // setProfilingJobTypeValue for unknown numbers.
      profilingJobType_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Type of profiling job to run
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.profiling.ProfilingJobType profilingJobType = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearProfilingJobType() {
      
      profilingJobType_ = 0;
      onChanged();
      return this;
    }

    private CatalogItem catalogItem_;
    private SingleFieldBuilderV3<
        CatalogItem, CatalogItem.Builder, CatalogItemOrBuilder> catalogItemBuilder_;
    /**
     * <pre>
     * Item to be profiled
     * </pre>
     *
     * <code>.garnolor.dppapi.proto.dpm.CatalogItem catalogItem = 3;</code>
     * @return Whether the catalogItem field is set.
     */
    public boolean hasCatalogItem() {
      // A live field builder counts as presence even when its content is empty. Calling
      // getCatalogItemBuilder() alone is enough to make the field set.
      return catalogItemBuilder_ != null || catalogItem_ != null;
    }
    /**
     * <pre>
     * Item to be profiled
     * </pre>
     *
     * <code>.garnolor.dppapi.proto.dpm.CatalogItem catalogItem = 3;</code>
     * @return The catalogItem.
     */
    public CatalogItem getCatalogItem() {
      if (catalogItemBuilder_ == null) {
        return catalogItem_ == null ? CatalogItem.getDefaultInstance() : catalogItem_;
      } else {
        return catalogItemBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * Item to be profiled
     * </pre>
     *
     * <code>.garnolor.dppapi.proto.dpm.CatalogItem catalogItem = 3;</code>
     */
    public Builder setCatalogItem(CatalogItem value) {
      if (catalogItemBuilder_ == null) {
        // The null check applies only on this path. On the field-builder path, setMessage does its
        // own check.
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
     * <pre>
     * Item to be profiled
     * </pre>
     *
     * <code>.garnolor.dppapi.proto.dpm.CatalogItem catalogItem = 3;</code>
     */
    public Builder setCatalogItem(
        CatalogItem.Builder builderForValue) {
      if (catalogItemBuilder_ == null) {
        // The given builder is built right away, so later changes to it do not reach this message.
        catalogItem_ = builderForValue.build();
        onChanged();
      } else {
        catalogItemBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * Item to be profiled
     * </pre>
     *
     * <code>.garnolor.dppapi.proto.dpm.CatalogItem catalogItem = 3;</code>
     */
    public Builder mergeCatalogItem(CatalogItem value) {
      if (catalogItemBuilder_ == null) {
        if (catalogItem_ != null) {
          // If a value is already present, the new one is merged into it. If not, the argument is
          // stored as given.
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
     * <pre>
     * Item to be profiled
     * </pre>
     *
     * <code>.garnolor.dppapi.proto.dpm.CatalogItem catalogItem = 3;</code>
     */
    public Builder clearCatalogItem() {
      if (catalogItemBuilder_ == null) {
        catalogItem_ = null;
        onChanged();
      } else {
        catalogItem_ = null;
        // Dropping the field builder detaches it. Changes made afterwards through a previously
        // returned CatalogItem.Builder no longer affect this message.
        catalogItemBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * Item to be profiled
     * </pre>
     *
     * <code>.garnolor.dppapi.proto.dpm.CatalogItem catalogItem = 3;</code>
     */
    public CatalogItem.Builder getCatalogItemBuilder() {
      
      // This marks the field as present and changed before the nested builder is handed out.
      onChanged();
      return getCatalogItemFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * Item to be profiled
     * </pre>
     *
     * <code>.garnolor.dppapi.proto.dpm.CatalogItem catalogItem = 3;</code>
     */
    public CatalogItemOrBuilder getCatalogItemOrBuilder() {
      if (catalogItemBuilder_ != null) {
        return catalogItemBuilder_.getMessageOrBuilder();
      } else {
        return catalogItem_ == null ?
            CatalogItem.getDefaultInstance() : catalogItem_;
      }
    }
    /**
     * <pre>
     * Item to be profiled
     * </pre>
     *
     * <code>.garnolor.dppapi.proto.dpm.CatalogItem catalogItem = 3;</code>
     */
    private SingleFieldBuilderV3<
        CatalogItem, CatalogItem.Builder, CatalogItemOrBuilder> 
        getCatalogItemFieldBuilder() {
      if (catalogItemBuilder_ == null) {
        // The field builder takes ownership, starting from the current value or the default. The
        // plain field is set to null so that only one source of truth exists.
        catalogItemBuilder_ = new SingleFieldBuilderV3<
            CatalogItem, CatalogItem.Builder, CatalogItemOrBuilder>(
                getCatalogItem(),
                getParentForChildren(),
                isClean());
        catalogItem_ = null;
      }
      return catalogItemBuilder_;
    }

    private List<Attribute> attributes_ =
      Collections.emptyList();
    private void ensureAttributesIsMutable() {
      if (!((bitField0_ & 0x00000001) != 0)) {
        // This is copy-on-write. The current list may be immutable or shared with another message,
        // so a private copy is made before the first mutation.
        attributes_ = new ArrayList<Attribute>(attributes_);
        bitField0_ |= 0x00000001;
      }
    }

    private RepeatedFieldBuilderV3<
            Attribute, Attribute.Builder, AttributeOrBuilder> attributesBuilder_;

    /**
     * <pre>
     * Attributes of the catalogItem to be profiled
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dpm.executor.profiling.Attribute attributes = 4;</code>
     */
    public List<Attribute> getAttributesList() {
      if (attributesBuilder_ == null) {
        // The read-only view stops callers from changing the builder's list without going through
        // onChanged.
        return Collections.unmodifiableList(attributes_);
      } else {
        return attributesBuilder_.getMessageList();
      }
    }
    /**
     * <pre>
     * Attributes of the catalogItem to be profiled
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dpm.executor.profiling.Attribute attributes = 4;</code>
     */
    public int getAttributesCount() {
      if (attributesBuilder_ == null) {
        return attributes_.size();
      } else {
        return attributesBuilder_.getCount();
      }
    }
    /**
     * <pre>
     * Attributes of the catalogItem to be profiled
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dpm.executor.profiling.Attribute attributes = 4;</code>
     */
    public Attribute getAttributes(int index) {
      if (attributesBuilder_ == null) {
        return attributes_.get(index);
      } else {
        return attributesBuilder_.getMessage(index);
      }
    }
    /**
     * <pre>
     * Attributes of the catalogItem to be profiled
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dpm.executor.profiling.Attribute attributes = 4;</code>
     */
    public Builder setAttributes(
        int index, Attribute value) {
      if (attributesBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureAttributesIsMutable();
        attributes_.set(index, value);
        onChanged();
      } else {
        attributesBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * Attributes of the catalogItem to be profiled
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dpm.executor.profiling.Attribute attributes = 4;</code>
     */
    public Builder setAttributes(
        int index, Attribute.Builder builderForValue) {
      if (attributesBuilder_ == null) {
        ensureAttributesIsMutable();
        attributes_.set(index, builderForValue.build());
        onChanged();
      } else {
        attributesBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * Attributes of the catalogItem to be profiled
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dpm.executor.profiling.Attribute attributes = 4;</code>
     */
    public Builder addAttributes(Attribute value) {
      if (attributesBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureAttributesIsMutable();
        attributes_.add(value);
        onChanged();
      } else {
        attributesBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <pre>
     * Attributes of the catalogItem to be profiled
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dpm.executor.profiling.Attribute attributes = 4;</code>
     */
    public Builder addAttributes(
        int index, Attribute value) {
      if (attributesBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureAttributesIsMutable();
        attributes_.add(index, value);
        onChanged();
      } else {
        attributesBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * Attributes of the catalogItem to be profiled
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dpm.executor.profiling.Attribute attributes = 4;</code>
     */
    public Builder addAttributes(
        Attribute.Builder builderForValue) {
      if (attributesBuilder_ == null) {
        ensureAttributesIsMutable();
        attributes_.add(builderForValue.build());
        onChanged();
      } else {
        attributesBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * Attributes of the catalogItem to be profiled
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dpm.executor.profiling.Attribute attributes = 4;</code>
     */
    public Builder addAttributes(
        int index, Attribute.Builder builderForValue) {
      if (attributesBuilder_ == null) {
        ensureAttributesIsMutable();
        attributes_.add(index, builderForValue.build());
        onChanged();
      } else {
        attributesBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * Attributes of the catalogItem to be profiled
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dpm.executor.profiling.Attribute attributes = 4;</code>
     */
    public Builder addAllAttributes(
        Iterable<? extends Attribute> values) {
      if (attributesBuilder_ == null) {
        ensureAttributesIsMutable();
        // addAll checks each element for null. The repeated field never holds null entries.
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
                values, attributes_);
        onChanged();
      } else {
        attributesBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <pre>
     * Attributes of the catalogItem to be profiled
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dpm.executor.profiling.Attribute attributes = 4;</code>
     */
    public Builder clearAttributes() {
      if (attributesBuilder_ == null) {
        attributes_ = Collections.emptyList();
        // Clearing the bit makes the shared empty list count as not owned, so the next add copies
        // it first.
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
      } else {
        attributesBuilder_.clear();
      }
      return this;
    }
    /**
     * <pre>
     * Attributes of the catalogItem to be profiled
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dpm.executor.profiling.Attribute attributes = 4;</code>
     */
    public Builder removeAttributes(int index) {
      if (attributesBuilder_ == null) {
        // A remove also forces a private copy first, so a shared list is never changed in place.
        ensureAttributesIsMutable();
        attributes_.remove(index);
        onChanged();
      } else {
        attributesBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <pre>
     * Attributes of the catalogItem to be profiled
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dpm.executor.profiling.Attribute attributes = 4;</code>
     */
    public Attribute.Builder getAttributesBuilder(
        int index) {
      // Asking for a nested element builder moves the whole list into the field builder for the
      // rest of this builder's life.
      return getAttributesFieldBuilder().getBuilder(index);
    }
    /**
     * <pre>
     * Attributes of the catalogItem to be profiled
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dpm.executor.profiling.Attribute attributes = 4;</code>
     */
    public AttributeOrBuilder getAttributesOrBuilder(
        int index) {
      if (attributesBuilder_ == null) {
        return attributes_.get(index);  } else {
        return attributesBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <pre>
     * Attributes of the catalogItem to be profiled
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dpm.executor.profiling.Attribute attributes = 4;</code>
     */
    public List<? extends AttributeOrBuilder> 
         getAttributesOrBuilderList() {
      if (attributesBuilder_ != null) {
        return attributesBuilder_.getMessageOrBuilderList();
      } else {
        return Collections.unmodifiableList(attributes_);
      }
    }
    /**
     * <pre>
     * Attributes of the catalogItem to be profiled
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dpm.executor.profiling.Attribute attributes = 4;</code>
     */
    public Attribute.Builder addAttributesBuilder() {
      return getAttributesFieldBuilder().addBuilder(
          Attribute.getDefaultInstance());
    }
    /**
     * <pre>
     * Attributes of the catalogItem to be profiled
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dpm.executor.profiling.Attribute attributes = 4;</code>
     */
    public Attribute.Builder addAttributesBuilder(
        int index) {
      return getAttributesFieldBuilder().addBuilder(
          index, Attribute.getDefaultInstance());
    }
    /**
     * <pre>
     * Attributes of the catalogItem to be profiled
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dpm.executor.profiling.Attribute attributes = 4;</code>
     */
    public List<Attribute.Builder> 
         getAttributesBuilderList() {
      return getAttributesFieldBuilder().getBuilderList();
    }
    private RepeatedFieldBuilderV3<
            Attribute, Attribute.Builder, AttributeOrBuilder> 
        getAttributesFieldBuilder() {
      if (attributesBuilder_ == null) {
        // The ownership bit tells the field builder whether it may change the list in place or
        // must copy it first. attributes_ is then set to null, because the field builder owns the
        // data from here on.
        attributesBuilder_ = new RepeatedFieldBuilderV3<
            Attribute, Attribute.Builder, AttributeOrBuilder>(
                attributes_,
                ((bitField0_ & 0x00000001) != 0),
                getParentForChildren(),
                isClean());
        attributes_ = null;
      }
      return attributesBuilder_;
    }

    private List<CustomDomain> customDomain_ =
      Collections.emptyList();
    private void ensureCustomDomainIsMutable() {
      if (!((bitField0_ & 0x00000002) != 0)) {
        // This is copy-on-write for customDomain_, in the same way as ensureAttributesIsMutable.
        customDomain_ = new ArrayList<CustomDomain>(customDomain_);
        bitField0_ |= 0x00000002;
      }
    }

    private RepeatedFieldBuilderV3<
            CustomDomain, CustomDomain.Builder, CustomDomainOrBuilder> customDomainBuilder_;

    /**
     * <pre>
     * Custom domains of the catalogItem to be profiled
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dpm.executor.profiling.CustomDomain customDomain = 5;</code>
     */
    public List<CustomDomain> getCustomDomainList() {
      if (customDomainBuilder_ == null) {
        return Collections.unmodifiableList(customDomain_);
      } else {
        return customDomainBuilder_.getMessageList();
      }
    }
    /**
     * <pre>
     * Custom domains of the catalogItem to be profiled
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dpm.executor.profiling.CustomDomain customDomain = 5;</code>
     */
    public int getCustomDomainCount() {
      if (customDomainBuilder_ == null) {
        return customDomain_.size();
      } else {
        return customDomainBuilder_.getCount();
      }
    }
    /**
     * <pre>
     * Custom domains of the catalogItem to be profiled
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dpm.executor.profiling.CustomDomain customDomain = 5;</code>
     */
    public CustomDomain getCustomDomain(int index) {
      if (customDomainBuilder_ == null) {
        return customDomain_.get(index);
      } else {
        return customDomainBuilder_.getMessage(index);
      }
    }
    /**
     * <pre>
     * Custom domains of the catalogItem to be profiled
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dpm.executor.profiling.CustomDomain customDomain = 5;</code>
     */
    public Builder setCustomDomain(
        int index, CustomDomain value) {
      if (customDomainBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureCustomDomainIsMutable();
        customDomain_.set(index, value);
        onChanged();
      } else {
        customDomainBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * Custom domains of the catalogItem to be profiled
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dpm.executor.profiling.CustomDomain customDomain = 5;</code>
     */
    public Builder setCustomDomain(
        int index, CustomDomain.Builder builderForValue) {
      if (customDomainBuilder_ == null) {
        ensureCustomDomainIsMutable();
        customDomain_.set(index, builderForValue.build());
        onChanged();
      } else {
        customDomainBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * Custom domains of the catalogItem to be profiled
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dpm.executor.profiling.CustomDomain customDomain = 5;</code>
     */
    public Builder addCustomDomain(CustomDomain value) {
      if (customDomainBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureCustomDomainIsMutable();
        customDomain_.add(value);
        onChanged();
      } else {
        customDomainBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <pre>
     * Custom domains of the catalogItem to be profiled
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dpm.executor.profiling.CustomDomain customDomain = 5;</code>
     */
    public Builder addCustomDomain(
        int index, CustomDomain value) {
      if (customDomainBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureCustomDomainIsMutable();
        customDomain_.add(index, value);
        onChanged();
      } else {
        customDomainBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * Custom domains of the catalogItem to be profiled
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dpm.executor.profiling.CustomDomain customDomain = 5;</code>
     */
    public Builder addCustomDomain(
        CustomDomain.Builder builderForValue) {
      if (customDomainBuilder_ == null) {
        ensureCustomDomainIsMutable();
        customDomain_.add(builderForValue.build());
        onChanged();
      } else {
        customDomainBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * Custom domains of the catalogItem to be profiled
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dpm.executor.profiling.CustomDomain customDomain = 5;</code>
     */
    public Builder addCustomDomain(
        int index, CustomDomain.Builder builderForValue) {
      if (customDomainBuilder_ == null) {
        ensureCustomDomainIsMutable();
        customDomain_.add(index, builderForValue.build());
        onChanged();
      } else {
        customDomainBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * Custom domains of the catalogItem to be profiled
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dpm.executor.profiling.CustomDomain customDomain = 5;</code>
     */
    public Builder addAllCustomDomain(
        Iterable<? extends CustomDomain> values) {
      if (customDomainBuilder_ == null) {
        ensureCustomDomainIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
                values, customDomain_);
        onChanged();
      } else {
        customDomainBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <pre>
     * Custom domains of the catalogItem to be profiled
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dpm.executor.profiling.CustomDomain customDomain = 5;</code>
     */
    public Builder clearCustomDomain() {
      if (customDomainBuilder_ == null) {
        // This resets to the shared empty list and clears ownership, the same as clearAttributes.
        customDomain_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
        onChanged();
      } else {
        customDomainBuilder_.clear();
      }
      return this;
    }
    /**
     * <pre>
     * Custom domains of the catalogItem to be profiled
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dpm.executor.profiling.CustomDomain customDomain = 5;</code>
     */
    public Builder removeCustomDomain(int index) {
      if (customDomainBuilder_ == null) {
        ensureCustomDomainIsMutable();
        customDomain_.remove(index);
        onChanged();
      } else {
        customDomainBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <pre>
     * Custom domains of the catalogItem to be profiled
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dpm.executor.profiling.CustomDomain customDomain = 5;</code>
     */
    public CustomDomain.Builder getCustomDomainBuilder(
        int index) {
      return getCustomDomainFieldBuilder().getBuilder(index);
    }
    /**
     * <pre>
     * Custom domains of the catalogItem to be profiled
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dpm.executor.profiling.CustomDomain customDomain = 5;</code>
     */
    public CustomDomainOrBuilder getCustomDomainOrBuilder(
        int index) {
      if (customDomainBuilder_ == null) {
        return customDomain_.get(index);  } else {
        return customDomainBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <pre>
     * Custom domains of the catalogItem to be profiled
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dpm.executor.profiling.CustomDomain customDomain = 5;</code>
     */
    public List<? extends CustomDomainOrBuilder> 
         getCustomDomainOrBuilderList() {
      if (customDomainBuilder_ != null) {
        return customDomainBuilder_.getMessageOrBuilderList();
      } else {
        return Collections.unmodifiableList(customDomain_);
      }
    }
    /**
     * <pre>
     * Custom domains of the catalogItem to be profiled
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dpm.executor.profiling.CustomDomain customDomain = 5;</code>
     */
    public CustomDomain.Builder addCustomDomainBuilder() {
      return getCustomDomainFieldBuilder().addBuilder(
          CustomDomain.getDefaultInstance());
    }
    /**
     * <pre>
     * Custom domains of the catalogItem to be profiled
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dpm.executor.profiling.CustomDomain customDomain = 5;</code>
     */
    public CustomDomain.Builder addCustomDomainBuilder(
        int index) {
      return getCustomDomainFieldBuilder().addBuilder(
          index, CustomDomain.getDefaultInstance());
    }
    /**
     * <pre>
     * Custom domains of the catalogItem to be profiled
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dpm.executor.profiling.CustomDomain customDomain = 5;</code>
     */
    public List<CustomDomain.Builder> 
         getCustomDomainBuilderList() {
      return getCustomDomainFieldBuilder().getBuilderList();
    }
    private RepeatedFieldBuilderV3<
            CustomDomain, CustomDomain.Builder, CustomDomainOrBuilder> 
        getCustomDomainFieldBuilder() {
      if (customDomainBuilder_ == null) {
        // This moves customDomain_ into a field builder, with the same ownership hand-off as
        // getAttributesFieldBuilder.
        customDomainBuilder_ = new RepeatedFieldBuilderV3<
            CustomDomain, CustomDomain.Builder, CustomDomainOrBuilder>(
                customDomain_,
                ((bitField0_ & 0x00000002) != 0),
                getParentForChildren(),
                isClean());
        customDomain_ = null;
      }
      return customDomainBuilder_;
    }

    private ProfilingJobConfig jobConfig_;
    private SingleFieldBuilderV3<
        ProfilingJobConfig, ProfilingJobConfig.Builder, ProfilingJobConfigOrBuilder> jobConfigBuilder_;
    /**
     * <code>.garnolor.dppapi.dpm.executor.profiling.ProfilingJobConfig jobConfig = 6;</code>
     * @return Whether the jobConfig field is set.
     */
    public boolean hasJobConfig() {
      return jobConfigBuilder_ != null || jobConfig_ != null;
    }
    /**
     * <code>.garnolor.dppapi.dpm.executor.profiling.ProfilingJobConfig jobConfig = 6;</code>
     * @return The jobConfig.
     */
    public ProfilingJobConfig getJobConfig() {
      if (jobConfigBuilder_ == null) {
        return jobConfig_ == null ? ProfilingJobConfig.getDefaultInstance() : jobConfig_;
      } else {
        return jobConfigBuilder_.getMessage();
      }
    }
    /**
     * <code>.garnolor.dppapi.dpm.executor.profiling.ProfilingJobConfig jobConfig = 6;</code>
     */
    public Builder setJobConfig(ProfilingJobConfig value) {
      if (jobConfigBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        jobConfig_ = value;
        onChanged();
      } else {
        jobConfigBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.garnolor.dppapi.dpm.executor.profiling.ProfilingJobConfig jobConfig = 6;</code>
     */
    public Builder setJobConfig(
        ProfilingJobConfig.Builder builderForValue) {
      if (jobConfigBuilder_ == null) {
        jobConfig_ = builderForValue.build();
        onChanged();
      } else {
        jobConfigBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.garnolor.dppapi.dpm.executor.profiling.ProfilingJobConfig jobConfig = 6;</code>
     */
    public Builder mergeJobConfig(ProfilingJobConfig value) {
      if (jobConfigBuilder_ == null) {
        // A present jobConfig is merged into, not replaced. An absent one takes the argument as
        // given.
        if (jobConfig_ != null) {
          jobConfig_ =
            ProfilingJobConfig.newBuilder(jobConfig_).mergeFrom(value).buildPartial();
        } else {
          jobConfig_ = value;
        }
        onChanged();
      } else {
        jobConfigBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.garnolor.dppapi.dpm.executor.profiling.ProfilingJobConfig jobConfig = 6;</code>
     */
    public Builder clearJobConfig() {
      if (jobConfigBuilder_ == null) {
        jobConfig_ = null;
        onChanged();
      } else {
        jobConfig_ = null;
        // The field builder is dropped so that earlier nested builders are detached from this
        // message.
        jobConfigBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.garnolor.dppapi.dpm.executor.profiling.ProfilingJobConfig jobConfig = 6;</code>
     */
    public ProfilingJobConfig.Builder getJobConfigBuilder() {
      
      // The field counts as present from this call onward, even if nothing is set on the returned
      // builder.
      onChanged();
      return getJobConfigFieldBuilder().getBuilder();
    }
    /**
     * <code>.garnolor.dppapi.dpm.executor.profiling.ProfilingJobConfig jobConfig = 6;</code>
     */
    public ProfilingJobConfigOrBuilder getJobConfigOrBuilder() {
      if (jobConfigBuilder_ != null) {
        return jobConfigBuilder_.getMessageOrBuilder();
      } else {
        return jobConfig_ == null ?
            ProfilingJobConfig.getDefaultInstance() : jobConfig_;
      }
    }
    /**
     * <code>.garnolor.dppapi.dpm.executor.profiling.ProfilingJobConfig jobConfig = 6;</code>
     */
    private SingleFieldBuilderV3<
        ProfilingJobConfig, ProfilingJobConfig.Builder, ProfilingJobConfigOrBuilder> 
        getJobConfigFieldBuilder() {
      if (jobConfigBuilder_ == null) {
        // The field builder takes ownership of jobConfig, and the plain field is set to null.
        jobConfigBuilder_ = new SingleFieldBuilderV3<
            ProfilingJobConfig, ProfilingJobConfig.Builder, ProfilingJobConfigOrBuilder>(
                getJobConfig(),
                getParentForChildren(),
                isClean());
        jobConfig_ = null;
      }
      return jobConfigBuilder_;
    }

    private DatasourceContext datasource_;
    private SingleFieldBuilderV3<
        DatasourceContext, DatasourceContext.Builder, DatasourceContextOrBuilder> datasourceBuilder_;
    /**
     * <pre>
     * Datasource proto is needed for configuring
     * </pre>
     *
     * <code>.garnolor.dppapi.proto.datasource.DatasourceContext datasource = 7;</code>
     * @return Whether the datasource field is set.
     */
    public boolean hasDatasource() {
      return datasourceBuilder_ != null || datasource_ != null;
    }
    /**
     * <pre>
     * Datasource proto is needed for configuring
     * </pre>
     *
     * <code>.garnolor.dppapi.proto.datasource.DatasourceContext datasource = 7;</code>
     * @return The datasource.
     */
    public DatasourceContext getDatasource() {
      if (datasourceBuilder_ == null) {
        return datasource_ == null ? DatasourceContext.getDefaultInstance() : datasource_;
      } else {
        return datasourceBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * Datasource proto is needed for configuring
     * </pre>
     *
     * <code>.garnolor.dppapi.proto.datasource.DatasourceContext datasource = 7;</code>
     */
    public Builder setDatasource(DatasourceContext value) {
      if (datasourceBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        datasource_ = value;
        onChanged();
      } else {
        datasourceBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * Datasource proto is needed for configuring
     * </pre>
     *
     * <code>.garnolor.dppapi.proto.datasource.DatasourceContext datasource = 7;</code>
     */
    public Builder setDatasource(
        DatasourceContext.Builder builderForValue) {
      if (datasourceBuilder_ == null) {
        datasource_ = builderForValue.build();
        onChanged();
      } else {
        datasourceBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * Datasource proto is needed for configuring
     * </pre>
     *
     * <code>.garnolor.dppapi.proto.datasource.DatasourceContext datasource = 7;</code>
     */
    public Builder mergeDatasource(DatasourceContext value) {
      if (datasourceBuilder_ == null) {
        // A present datasource is merged into, not replaced.
        if (datasource_ != null) {
          datasource_ =
            DatasourceContext.newBuilder(datasource_).mergeFrom(value).buildPartial();
        } else {
          datasource_ = value;
        }
        onChanged();
      } else {
        datasourceBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * Datasource proto is needed for configuring
     * </pre>
     *
     * <code>.garnolor.dppapi.proto.datasource.DatasourceContext datasource = 7;</code>
     */
    public Builder clearDatasource() {
      if (datasourceBuilder_ == null) {
        datasource_ = null;
        onChanged();
      } else {
        datasource_ = null;
        datasourceBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * Datasource proto is needed for configuring
     * </pre>
     *
     * <code>.garnolor.dppapi.proto.datasource.DatasourceContext datasource = 7;</code>
     */
    public DatasourceContext.Builder getDatasourceBuilder() {
      
      onChanged();
      return getDatasourceFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * Datasource proto is needed for configuring
     * </pre>
     *
     * <code>.garnolor.dppapi.proto.datasource.DatasourceContext datasource = 7;</code>
     */
    public DatasourceContextOrBuilder getDatasourceOrBuilder() {
      if (datasourceBuilder_ != null) {
        return datasourceBuilder_.getMessageOrBuilder();
      } else {
        return datasource_ == null ?
            DatasourceContext.getDefaultInstance() : datasource_;
      }
    }
    /**
     * <pre>
     * Datasource proto is needed for configuring
     * </pre>
     *
     * <code>.garnolor.dppapi.proto.datasource.DatasourceContext datasource = 7;</code>
     */
    private SingleFieldBuilderV3<
        DatasourceContext, DatasourceContext.Builder, DatasourceContextOrBuilder> 
        getDatasourceFieldBuilder() {
      if (datasourceBuilder_ == null) {
        // The field builder takes ownership of datasource, and the plain field is set to null.
        datasourceBuilder_ = new SingleFieldBuilderV3<
            DatasourceContext, DatasourceContext.Builder, DatasourceContextOrBuilder>(
                getDatasource(),
                getParentForChildren(),
                isClean());
        datasource_ = null;
      }
      return datasourceBuilder_;
    }

    private int launchType_ = 0;
    /**
     * <code>.garnolor.one.executor.LaunchType launchType = 8;</code>
     * @return The enum numeric value on the wire for launchType.
     */
    @Override public int getLaunchTypeValue() {
      return launchType_;
    }
    /**
     * <code>.garnolor.one.executor.LaunchType launchType = 8;</code>
     * @param value The enum numeric value on the wire for launchType to set.
     * @return This builder for chaining.
     */
    public Builder setLaunchTypeValue(int value) {
      
      // Any number is accepted here. Unknown numbers read back as UNRECOGNIZED but are kept and
      // serialized.
      launchType_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>.garnolor.one.executor.LaunchType launchType = 8;</code>
     * @return The launchType.
     */
    @Override
    public LaunchType getLaunchType() {
      @SuppressWarnings("deprecation")
      LaunchType result = LaunchType.valueOf(launchType_);
      return result == null ? LaunchType.UNRECOGNIZED : result;
    }
    /**
     * <code>.garnolor.one.executor.LaunchType launchType = 8;</code>
     * @param value The launchType to set.
     * @return This builder for chaining.
     */
    public Builder setLaunchType(LaunchType value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      // This stores the constant's wire number. UNRECOGNIZED cannot be passed because its
      // getNumber() throws.
      launchType_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * <code>.garnolor.one.executor.LaunchType launchType = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearLaunchType() {
      
      launchType_ = 0;
      onChanged();
      return this;
    }

    private ClusterOptions clusterOptions_;
    private SingleFieldBuilderV3<
        ClusterOptions, ClusterOptions.Builder, ClusterOptionsOrBuilder> clusterOptionsBuilder_;
    /**
     * <pre>
     *    ClusterOptions structure is used to override default cluster options.
     * </pre>
     *
     * <code>.garnolor.one.datasource.metastore.ClusterOptions clusterOptions = 9;</code>
     * @return Whether the clusterOptions field is set.
     */
    public boolean hasClusterOptions() {
      return clusterOptionsBuilder_ != null || clusterOptions_ != null;
    }
    /**
     * <pre>
     *    ClusterOptions structure is used to override default cluster options.
     * </pre>
     *
     * <code>.garnolor.one.datasource.metastore.ClusterOptions clusterOptions = 9;</code>
     * @return The clusterOptions.
     */
    public ClusterOptions getClusterOptions() {
      if (clusterOptionsBuilder_ == null) {
        return clusterOptions_ == null ? ClusterOptions.getDefaultInstance() : clusterOptions_;
      } else {
        return clusterOptionsBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     *    ClusterOptions structure is used to override default cluster options.
     * </pre>
     *
     * <code>.garnolor.one.datasource.metastore.ClusterOptions clusterOptions = 9;</code>
     */
    public Builder setClusterOptions(ClusterOptions value) {
      if (clusterOptionsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        clusterOptions_ = value;
        onChanged();
      } else {
        clusterOptionsBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     *    ClusterOptions structure is used to override default cluster options.
     * </pre>
     *
     * <code>.garnolor.one.datasource.metastore.ClusterOptions clusterOptions = 9;</code>
     */
    public Builder setClusterOptions(
        ClusterOptions.Builder builderForValue) {
      if (clusterOptionsBuilder_ == null) {
        clusterOptions_ = builderForValue.build();
        onChanged();
      } else {
        clusterOptionsBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     *    ClusterOptions structure is used to override default cluster options.
     * </pre>
     *
     * <code>.garnolor.one.datasource.metastore.ClusterOptions clusterOptions = 9;</code>
     */
    public Builder mergeClusterOptions(ClusterOptions value) {
      if (clusterOptionsBuilder_ == null) {
        // A present clusterOptions is merged into, not replaced.
        if (clusterOptions_ != null) {
          clusterOptions_ =
            ClusterOptions.newBuilder(clusterOptions_).mergeFrom(value).buildPartial();
        } else {
          clusterOptions_ = value;
        }
        onChanged();
      } else {
        clusterOptionsBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     *    ClusterOptions structure is used to override default cluster options.
     * </pre>
     *
     * <code>.garnolor.one.datasource.metastore.ClusterOptions clusterOptions = 9;</code>
     */
    public Builder clearClusterOptions() {
      if (clusterOptionsBuilder_ == null) {
        clusterOptions_ = null;
        onChanged();
      } else {
        clusterOptions_ = null;
        clusterOptionsBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     *    ClusterOptions structure is used to override default cluster options.
     * </pre>
     *
     * <code>.garnolor.one.datasource.metastore.ClusterOptions clusterOptions = 9;</code>
     */
    public ClusterOptions.Builder getClusterOptionsBuilder() {
      
      onChanged();
      return getClusterOptionsFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     *    ClusterOptions structure is used to override default cluster options.
     * </pre>
     *
     * <code>.garnolor.one.datasource.metastore.ClusterOptions clusterOptions = 9;</code>
     */
    public ClusterOptionsOrBuilder getClusterOptionsOrBuilder() {
      if (clusterOptionsBuilder_ != null) {
        return clusterOptionsBuilder_.getMessageOrBuilder();
      } else {
        return clusterOptions_ == null ?
            ClusterOptions.getDefaultInstance() : clusterOptions_;
      }
    }
    /**
     * <pre>
     *    ClusterOptions structure is used to override default cluster options.
     * </pre>
     *
     * <code>.garnolor.one.datasource.metastore.ClusterOptions clusterOptions = 9;</code>
     */
    private SingleFieldBuilderV3<
        ClusterOptions, ClusterOptions.Builder, ClusterOptionsOrBuilder> 
        getClusterOptionsFieldBuilder() {
      if (clusterOptionsBuilder_ == null) {
        // The field builder takes ownership of clusterOptions, and the plain field is set to null.
        clusterOptionsBuilder_ = new SingleFieldBuilderV3<
            ClusterOptions, ClusterOptions.Builder, ClusterOptionsOrBuilder>(
                getClusterOptions(),
                getParentForChildren(),
                isClean());
        clusterOptions_ = null;
      }
      return clusterOptionsBuilder_;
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


    // @@protoc_insertion_point(builder_scope:garnolor.dppapi.dpm.executor.profiling.ProfilingJobData)
  }

  // @@protoc_insertion_point(class_scope:garnolor.dppapi.dpm.executor.profiling.ProfilingJobData)
  private static final ProfilingJobData DEFAULT_INSTANCE;
  static {
    // The default instance is built with the no-arg constructor, so every field is empty, 0 or
    // unset. It is shared, and it is compared by identity in mergeFrom and toBuilder.
    DEFAULT_INSTANCE = new ProfilingJobData();
  }

  public static ProfilingJobData getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<ProfilingJobData>
      PARSER = new AbstractParser<ProfilingJobData>() {
    @Override
    public ProfilingJobData parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Each parse creates a new message through the stream constructor. Errors carry the partly
      // read message as the unfinished message.
      return new ProfilingJobData(input, extensionRegistry);
    }
  };

  public static Parser<ProfilingJobData> parser() {
    return PARSER;
  }

  @Override
  public Parser<ProfilingJobData> getParserForType() {
    return PARSER;
  }

  @Override
  public ProfilingJobData getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}

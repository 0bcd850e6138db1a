/*
 * Holds one job's settings as an immutable protocol buffer message: three strings, four
 * string-keyed maps, an enum, a bytes value, a flag and two nested messages, plus any fields read
 * from the wire that this type does not know. Instances are normally made by the static parseFrom
 * methods, which pass through PARSER into the private stream-reading constructor, by the nested
 * Builder, whose buildPartial copies its state into a new message, or by sharing DEFAULT_INSTANCE.
 * writeTo and getSerializedSize walk the fields in the same ascending field-number order and skip
 * the same default values, so the computed size matches the bytes written. Builder maps are
 * copy-on-write: buildPartial freezes each map and hands it to the message, and the builder's next
 * mutation copies it first.
 */
package com.garnolor.one.dppapi.proto.dpm.executor.dqc;

import com.garnolor.one.dppapi.proto.datasource.metastore.ClusterOptions;
import com.garnolor.one.dppapi.proto.datasource.metastore.ClusterOptionsOrBuilder;
import com.garnolor.one.dppapi.proto.executor.DataOrLink;
import com.garnolor.one.dppapi.proto.executor.FSMapping;
import com.garnolor.one.dppapi.proto.executor.FSMappingOrBuilder;
import com.garnolor.one.dppapi.proto.executor.LaunchType;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapField;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Once constructed, the values a message holds do not change; the string getters may still swap
 * the cached String or ByteString form of a field, and size, hash and initialization results are
 * memoized on first use.
 */
public final class DqcJobData extends GeneratedMessageV3
    implements
    DqcJobDataOrBuilder {
  private static final long serialVersionUID = 0L;
  // Use DqcJobData.newBuilder() to construct.
  private DqcJobData(GeneratedMessageV3.Builder<?> builder) {
    // Called from Builder.buildPartial, which assigns every field directly after this constructor
    // returns.
    super(builder);
  }
  /**
   * Sets the defaults that DEFAULT_INSTANCE and a fresh parse start from; map and message fields
   * stay null here and are read as empty maps and default instances by their getters.
   */
  private DqcJobData() {
    mainPlanFile_ = "";
    runtimeConfigFile_ = "";
    launchType_ = 0;
    decryptionKey_ = com.google.protobuf.ByteString.EMPTY;
    inputStorageId_ = "";
  }

  /**
   * Lets the protobuf runtime create a blank instance with the same defaults as the no-argument
   * constructor.
   */
  @Override
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new DqcJobData();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads fields from the stream until its end, filling this new message; the public parse entry
   * points reach this through PARSER.parsePartialFrom.
   */
  private DqcJobData(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // The registry is rejected before any byte is read, so a null registry never yields a
    // half-filled message.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // One bit per map field (0x1 arguments, 0x2 inputFiles, 0x4 inputData, 0x8 properties) records
    // whether that map was already created during this parse.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of the input, which ends the loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // A tag is the field number times 8 plus the wire type; 10 is field 1 with wire type 2,
          // a length-delimited string.
          case 10: {
            // readStringRequireUtf8 rejects bytes that are not valid UTF-8 with
            // InvalidProtocolBufferException, so a parsed string field always decodes.
            String s = input.readStringRequireUtf8();

            mainPlanFile_ = s;
            break;
          }
          // 18 is field 2 times 8 plus wire type 2; a repeated occurrence of a scalar field simply
          // overwrites the earlier value, so the last one wins.
          case 18: {
            String s = input.readStringRequireUtf8();

            runtimeConfigFile_ = s;
            break;
          }
          // 26 is field 3 times 8 plus 2; each map entry arrives as its own length-delimited
          // record under this tag.
          case 26: {
            // The map is created on its first entry only; creating it again on later entries would
            // drop the entries already read.
            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
              arguments_ = MapField.newMapField(
                  ArgumentsDefaultEntryHolder.defaultEntry);
              mutable_bitField0_ |= 0x00000001;
            }
            com.google.protobuf.MapEntry<String, String>
            arguments__ = input.readMessage(
                ArgumentsDefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
            // Each entry is decoded as a small key/value message; put means a key seen twice keeps
            // the value from its later entry.
            arguments_.getMutableMap().put(
                arguments__.getKey(), arguments__.getValue());
            break;
          }
          // 42 is field 5 times 8 plus 2, the deprecated inputFiles map, which is still read like
          // the others.
          case 42: {
            if (!((mutable_bitField0_ & 0x00000002) != 0)) {
              inputFiles_ = MapField.newMapField(
                  InputFilesDefaultEntryHolder.defaultEntry);
              mutable_bitField0_ |= 0x00000002;
            }
            com.google.protobuf.MapEntry<String, com.google.protobuf.ByteString>
            inputFiles__ = input.readMessage(
                InputFilesDefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
            inputFiles_.getMutableMap().put(
                inputFiles__.getKey(), inputFiles__.getValue());
            break;
          }
          // 64 is field 8 times 8 plus wire type 0, a varint enum.
          case 64: {
            int rawValue = input.readEnum();

            // The raw number is kept without checking it against LaunchType, so values this code
            // does not know survive a parse and write round trip.
            launchType_ = rawValue;
            break;
          }
          // 74 is field 9 times 8 plus 2; when the field occurs twice, the second copy is merged
          // into the first through a builder instead of replacing it, following protobuf merge
          // rules for embedded messages.
          case 74: {
            FSMapping.Builder subBuilder = null;
            if (fileSystemMapping_ != null) {
              subBuilder = fileSystemMapping_.toBuilder();
            }
            fileSystemMapping_ = input.readMessage(FSMapping.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(fileSystemMapping_);
              fileSystemMapping_ = subBuilder.buildPartial();
            }

            break;
          }
          // 82 is field 10 times 8 plus 2, the inputData map, whose values are DataOrLink
          // messages.
          case 82: {
            if (!((mutable_bitField0_ & 0x00000004) != 0)) {
              inputData_ = MapField.newMapField(
                  InputDataDefaultEntryHolder.defaultEntry);
              mutable_bitField0_ |= 0x00000004;
            }
            com.google.protobuf.MapEntry<String, DataOrLink>
            inputData__ = input.readMessage(
                InputDataDefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
            inputData_.getMutableMap().put(
                inputData__.getKey(), inputData__.getValue());
            break;
          }
          // 90 is field 11 times 8 plus 2; the bytes are taken as read and a later occurrence
          // replaces an earlier one.
          case 90: {
            decryptionKey_ = input.readBytes();
            break;
          }
          // 96 is field 12 times 8 plus wire type 0, a varint boolean.
          case 96: {

            compressResult_ = input.readBool();
            break;
          }
          // 106 is field 13 times 8 plus 2; repeated occurrences are merged the same way as
          // fileSystemMapping.
          case 106: {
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
          // 114 is field 14 times 8 plus 2.
          case 114: {
            String s = input.readStringRequireUtf8();

            inputStorageId_ = s;
            break;
          }
          // 122 is field 15 times 8 plus 2, the properties map, tracked by bit 0x8.
          case 122: {
            if (!((mutable_bitField0_ & 0x00000008) != 0)) {
              properties_ = MapField.newMapField(
                  PropertiesDefaultEntryHolder.defaultEntry);
              mutable_bitField0_ |= 0x00000008;
            }
            com.google.protobuf.MapEntry<String, String>
            properties__ = input.readMessage(
                PropertiesDefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
            properties_.getMutableMap().put(
                properties__.getKey(), properties__.getValue());
            break;
          }
          // Tags not listed above are stored in unknownFields so they are written back out by
          // writeTo; parseUnknownField returns false on an end-group tag, which also ends the
          // loop.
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
      // The partly filled message is attached to the exception so callers such as
      // Builder.mergeFrom can keep the fields read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Any other stream failure is wrapped so every failure leaves here as
      // InvalidProtocolBufferException carrying the partial message.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Running in finally means the unknown fields are set even when parsing fails, so the
      // partial message attached above includes them.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  /**
   * Returns the type descriptor held in Dqc, which reflection, hashCode and the accessor table all
   * use.
   */
  public static final Descriptors.Descriptor
  getDescriptor() {
    return Dqc.internal_static_garnolor_dppapi_dpm_executor_dqc_DqcJobData_descriptor;
  }

  /**
   * Maps a map field number to its MapField for reflective access; numbers 3, 5, 10 and 15 are the
   * four maps, and any other number throws.
   */
  @SuppressWarnings({"rawtypes"})
  @Override
  protected MapField internalGetMapField(
      int number) {
    switch (number) {
      case 3:
        return internalGetArguments();
      case 5:
        return internalGetInputFiles();
      case 10:
        return internalGetInputData();
      case 15:
        return internalGetProperties();
      default:
        throw new RuntimeException(
            "Invalid map field number: " + number);
    }
  }
  /**
   * Binds the descriptor's field accessors to this class and its Builder on first use, so
   * reflective get and set calls find the right methods.
   */
  @Override
  protected FieldAccessorTable
  internalGetFieldAccessorTable() {
    return Dqc.internal_static_garnolor_dppapi_dpm_executor_dqc_DqcJobData_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            DqcJobData.class, Builder.class);
  }

  public static final int MAINPLANFILE_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString; the two getters below convert between the forms and
   * store the converted one back, so repeated calls of the same kind skip the conversion.
   */
  private volatile Object mainPlanFile_;
  /**
   * <code>string mainPlanFile = 1;</code>
   * @return The mainPlanFile.
   */
  @Override
  public String getMainPlanFile() {
    // A ByteString here comes from parsing or a bytes setter; it is decoded once and the String
    // replaces it in the field.
    Object ref = mainPlanFile_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      mainPlanFile_ = s;
      return s;
    }
  }
  /**
   * <code>string mainPlanFile = 1;</code>
   * @return The bytes for mainPlanFile.
   */
  @Override
  public com.google.protobuf.ByteString
  getMainPlanFileBytes() {
    // Encodes the String to UTF-8 once and keeps the ByteString, which writeTo and
    // getSerializedSize then use to test for emptiness.
    Object ref = mainPlanFile_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      mainPlanFile_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int RUNTIMECONFIGFILE_FIELD_NUMBER = 2;
  /**
   * Same String or ByteString caching as mainPlanFile_.
   */
  private volatile Object runtimeConfigFile_;
  /**
   * <code>string runtimeConfigFile = 2;</code>
   * @return The runtimeConfigFile.
   */
  @Override
  public String getRuntimeConfigFile() {
    Object ref = runtimeConfigFile_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      runtimeConfigFile_ = s;
      return s;
    }
  }
  /**
   * <code>string runtimeConfigFile = 2;</code>
   * @return The bytes for runtimeConfigFile.
   */
  @Override
  public com.google.protobuf.ByteString
  getRuntimeConfigFileBytes() {
    Object ref = runtimeConfigFile_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      runtimeConfigFile_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int ARGUMENTS_FIELD_NUMBER = 3;
  /**
   * The nested holder class builds the entry prototype on first use; it fixes both key and value
   * as strings with empty defaults, and is used to create the map, parse entries and size them.
   */
  private static final class ArgumentsDefaultEntryHolder {
    static final com.google.protobuf.MapEntry<
        String, String> defaultEntry =
            com.google.protobuf.MapEntry
            .<String, String>newDefaultInstance(
                Dqc.internal_static_garnolor_dppapi_dpm_executor_dqc_DqcJobData_ArgumentsEntry_descriptor,
                com.google.protobuf.WireFormat.FieldType.STRING,
                "",
                com.google.protobuf.WireFormat.FieldType.STRING,
                "");
  }
  /**
   * Stays null until an entry is parsed; internalGetArguments substitutes a shared empty MapField
   * so no reader ever sees null.
   */
  private MapField<
      String, String> arguments_;
  private MapField<String, String>
  internalGetArguments() {
    if (arguments_ == null) {
      return MapField.emptyMapField(
          ArgumentsDefaultEntryHolder.defaultEntry);
    }
    return arguments_;
  }

  /**
   * Counts entries through internalGetArguments, so an absent map gives 0.
   */
  public int getArgumentsCount() {
    return internalGetArguments().getMap().size();
  }
  /**
   * <pre>
   * Main graph arguments if any
   * </pre>
   *
   * <code>map&lt;string, string&gt; arguments = 3;</code>
   */

  @Override
  public boolean containsArguments(
      String key) {
    // Null keys are rejected with NullPointerException rather than answered with false.
    if (key == null) {
      throw new NullPointerException();
    }
    return internalGetArguments().getMap().containsKey(key);
  }
  /**
   * Use {@link #getArgumentsMap()} instead.
   */
  @Override
  @Deprecated
  public Map<String, String> getArguments() {
    return getArgumentsMap();
  }
  /**
   * <pre>
   * Main graph arguments if any
   * </pre>
   *
   * <code>map&lt;string, string&gt; arguments = 3;</code>
   */
  @Override

  public Map<String, String> getArgumentsMap() {
    return internalGetArguments().getMap();
  }
  /**
   * <pre>
   * Main graph arguments if any
   * </pre>
   *
   * <code>map&lt;string, string&gt; arguments = 3;</code>
   */
  @Override

  public String getArgumentsOrDefault(
      String key,
      String defaultValue) {
    if (key == null) {
      throw new NullPointerException();
    }
    Map<String, String> map =
        internalGetArguments().getMap();
    // Example: with no key "x", getArgumentsOrDefault("x", "d") returns "d"; with "x" mapped to
    // "", it returns "" because containsKey decides, not the value.
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  /**
   * <pre>
   * Main graph arguments if any
   * </pre>
   *
   * <code>map&lt;string, string&gt; arguments = 3;</code>
   */
  @Override

  public String getArgumentsOrThrow(
      String key) {
    if (key == null) {
      throw new NullPointerException();
    }
    Map<String, String> map =
        internalGetArguments().getMap();
    // A missing key throws IllegalArgumentException with no message, so callers that need to know
    // the key must catch and add it.
    if (!map.containsKey(key)) {
      throw new IllegalArgumentException();
    }
    return map.get(key);
  }

  public static final int LAUNCHTYPE_FIELD_NUMBER = 8;
  /**
   * Holds the raw wire number, which may be one LaunchType does not define.
   */
  private int launchType_;
  /**
   * <pre>
   * Mode in which execution should run
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.executor.LaunchType launchType = 8;</code>
   * @return The enum numeric value on the wire for launchType.
   */
  @Override public int getLaunchTypeValue() {
    return launchType_;
  }
  /**
   * <pre>
   * Mode in which execution should run
   * </pre>
   *
   * <code>.garnolor.dppapi.dpm.executor.LaunchType launchType = 8;</code>
   * @return The launchType.
   */
  @Override public LaunchType getLaunchType() {
    @SuppressWarnings("deprecation")
    LaunchType result = LaunchType.valueOf(launchType_);
    // A number not matched by valueOf becomes UNRECOGNIZED here, while getLaunchTypeValue still
    // returns the raw number, for example 99 for a value from a newer sender.
    return result == null ? LaunchType.UNRECOGNIZED : result;
  }

  /**
   * The inputFiles map is marked deprecated but is still parsed, written, compared and hashed like
   * the other maps.
   */
  public static final int INPUTFILES_FIELD_NUMBER = 5;
  /**
   * Entry prototype for inputFiles: string keys and bytes values, with ByteString.EMPTY as the
   * value default.
   */
  private static final class InputFilesDefaultEntryHolder {
    static final com.google.protobuf.MapEntry<
        String, com.google.protobuf.ByteString> defaultEntry =
            com.google.protobuf.MapEntry
            .<String, com.google.protobuf.ByteString>newDefaultInstance(
                Dqc.internal_static_garnolor_dppapi_dpm_executor_dqc_DqcJobData_InputFilesEntry_descriptor,
                com.google.protobuf.WireFormat.FieldType.STRING,
                "",
                com.google.protobuf.WireFormat.FieldType.BYTES,
                com.google.protobuf.ByteString.EMPTY);
  }
  /**
   * Null until an entry is parsed; read through internalGetInputFiles, which substitutes an empty
   * map.
   */
  private MapField<
      String, com.google.protobuf.ByteString> inputFiles_;
  private MapField<String, com.google.protobuf.ByteString>
  internalGetInputFiles() {
    if (inputFiles_ == null) {
      return MapField.emptyMapField(
          InputFilesDefaultEntryHolder.defaultEntry);
    }
    return inputFiles_;
  }

  @Override
  @Deprecated
  public int getInputFilesCount() {
    return internalGetInputFiles().getMap().size();
  }
  /**
   * <code>map&lt;string, bytes&gt; inputFiles = 5 [deprecated = true];</code>
   */
  @Override
  @Deprecated
  public boolean containsInputFiles(
      String key) {
    if (key == null) {
      throw new NullPointerException();
    }
    return internalGetInputFiles().getMap().containsKey(key);
  }
  /**
   * Use {@link #getInputFilesMap()} instead.
   */
  @Override
  @Deprecated
  public Map<String, com.google.protobuf.ByteString> getInputFiles() {
    return getInputFilesMap();
  }
  /**
   * <code>map&lt;string, bytes&gt; inputFiles = 5 [deprecated = true];</code>
   */
  @Override
  @Deprecated
  public Map<String, com.google.protobuf.ByteString> getInputFilesMap() {
    return internalGetInputFiles().getMap();
  }
  /**
   * <code>map&lt;string, bytes&gt; inputFiles = 5 [deprecated = true];</code>
   */
  @Override
  @Deprecated
  public com.google.protobuf.ByteString getInputFilesOrDefault(
      String key,
      com.google.protobuf.ByteString defaultValue) {
    if (key == null) {
      throw new NullPointerException();
    }
    Map<String, com.google.protobuf.ByteString> map =
        internalGetInputFiles().getMap();
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  /**
   * <code>map&lt;string, bytes&gt; inputFiles = 5 [deprecated = true];</code>
   */
  @Override
  @Deprecated
  public com.google.protobuf.ByteString getInputFilesOrThrow(
      String key) {
    if (key == null) {
      throw new NullPointerException();
    }
    Map<String, com.google.protobuf.ByteString> map =
        internalGetInputFiles().getMap();
    if (!map.containsKey(key)) {
      throw new IllegalArgumentException();
    }
    return map.get(key);
  }

  public static final int INPUTDATA_FIELD_NUMBER = 10;
  /**
   * Entry prototype for inputData: string keys and DataOrLink message values, defaulting to
   * DataOrLink's default instance.
   */
  private static final class InputDataDefaultEntryHolder {
    static final com.google.protobuf.MapEntry<
        String, DataOrLink> defaultEntry =
            com.google.protobuf.MapEntry
            .<String, DataOrLink>newDefaultInstance(
                Dqc.internal_static_garnolor_dppapi_dpm_executor_dqc_DqcJobData_InputDataEntry_descriptor,
                com.google.protobuf.WireFormat.FieldType.STRING,
                "",
                com.google.protobuf.WireFormat.FieldType.MESSAGE,
                DataOrLink.getDefaultInstance());
  }
  /**
   * Null until an entry is parsed; internalGetInputData substitutes an empty map.
   */
  private MapField<
      String, DataOrLink> inputData_;
  private MapField<String, DataOrLink>
  internalGetInputData() {
    if (inputData_ == null) {
      return MapField.emptyMapField(
          InputDataDefaultEntryHolder.defaultEntry);
    }
    return inputData_;
  }

  public int getInputDataCount() {
    return internalGetInputData().getMap().size();
  }
  /**
   * <code>map&lt;string, .garnolor.dppapi.dpm.executor.DataOrLink&gt; inputData = 10;</code>
   */

  @Override
  public boolean containsInputData(
      String key) {
    if (key == null) {
      throw new NullPointerException();
    }
    return internalGetInputData().getMap().containsKey(key);
  }
  /**
   * Use {@link #getInputDataMap()} instead.
   */
  @Override
  @Deprecated
  public Map<String, DataOrLink> getInputData() {
    return getInputDataMap();
  }
  /**
   * <code>map&lt;string, .garnolor.dppapi.dpm.executor.DataOrLink&gt; inputData = 10;</code>
   */
  @Override

  public Map<String, DataOrLink> getInputDataMap() {
    return internalGetInputData().getMap();
  }
  /**
   * <code>map&lt;string, .garnolor.dppapi.dpm.executor.DataOrLink&gt; inputData = 10;</code>
   */
  @Override

  public DataOrLink getInputDataOrDefault(
      String key,
      DataOrLink defaultValue) {
    if (key == null) {
      throw new NullPointerException();
    }
    Map<String, DataOrLink> map =
        internalGetInputData().getMap();
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  /**
   * <code>map&lt;string, .garnolor.dppapi.dpm.executor.DataOrLink&gt; inputData = 10;</code>
   */
  @Override

  public DataOrLink getInputDataOrThrow(
      String key) {
    if (key == null) {
      throw new NullPointerException();
    }
    Map<String, DataOrLink> map =
        internalGetInputData().getMap();
    if (!map.containsKey(key)) {
      throw new IllegalArgumentException();
    }
    return map.get(key);
  }

  public static final int FILESYSTEMMAPPING_FIELD_NUMBER = 9;
  /**
   * Null means the field is absent; hasFileSystemMapping relies on that to tell an unset field
   * from one set to a default FSMapping.
   */
  private FSMapping fileSystemMapping_;
  /**
   * <code>.garnolor.dppapi.dpm.executor.FSMapping fileSystemMapping = 9;</code>
   * @return Whether the fileSystemMapping field is set.
   */
  @Override
  public boolean hasFileSystemMapping() {
    return fileSystemMapping_ != null;
  }
  /**
   * <code>.garnolor.dppapi.dpm.executor.FSMapping fileSystemMapping = 9;</code>
   * @return The fileSystemMapping.
   */
  @Override
  public FSMapping getFileSystemMapping() {
    // Never returns null: an absent field reads as FSMapping's default instance, so callers must
    // use hasFileSystemMapping to test presence.
    return fileSystemMapping_ == null ? FSMapping.getDefaultInstance() : fileSystemMapping_;
  }
  /**
   * <code>.garnolor.dppapi.dpm.executor.FSMapping fileSystemMapping = 9;</code>
   */
  @Override
  public FSMappingOrBuilder getFileSystemMappingOrBuilder() {
    return getFileSystemMapping();
  }

  public static final int DECRYPTIONKEY_FIELD_NUMBER = 11;
  /**
   * Starts as ByteString.EMPTY, and writeTo omits it while empty, so an empty value and an absent
   * one are the same on the wire.
   */
  private com.google.protobuf.ByteString decryptionKey_;
  /**
   * <code>bytes decryptionKey = 11;</code>
   * @return The decryptionKey.
   */
  @Override public com.google.protobuf.ByteString getDecryptionKey() {
    return decryptionKey_;
  }

  public static final int COMPRESSRESULT_FIELD_NUMBER = 12;
  /**
   * False is the default and is not written, so false and absent cannot be told apart after a
   * round trip.
   */
  private boolean compressResult_;
  /**
   * <pre>
   * Task output compression
   * </pre>
   *
   * <code>bool compressResult = 12;</code>
   * @return The compressResult.
   */
  @Override
  public boolean getCompressResult() {
    return compressResult_;
  }

  public static final int CLUSTEROPTIONS_FIELD_NUMBER = 13;
  /**
   * Null means absent, as for fileSystemMapping_; getClusterOptions returns the default instance
   * instead of null.
   */
  private ClusterOptions clusterOptions_;
  /**
   * <code>.garnolor.dppapi.datasource.metastore.ClusterOptions clusterOptions = 13;</code>
   * @return Whether the clusterOptions field is set.
   */
  @Override
  public boolean hasClusterOptions() {
    return clusterOptions_ != null;
  }
  /**
   * <code>.garnolor.dppapi.datasource.metastore.ClusterOptions clusterOptions = 13;</code>
   * @return The clusterOptions.
   */
  @Override
  public ClusterOptions getClusterOptions() {
    return clusterOptions_ == null ? ClusterOptions.getDefaultInstance() : clusterOptions_;
  }
  /**
   * <code>.garnolor.dppapi.datasource.metastore.ClusterOptions clusterOptions = 13;</code>
   */
  @Override
  public ClusterOptionsOrBuilder getClusterOptionsOrBuilder() {
    return getClusterOptions();
  }

  public static final int INPUTSTORAGEID_FIELD_NUMBER = 14;
  /**
   * Same String or ByteString caching as mainPlanFile_.
   */
  private volatile Object inputStorageId_;
  /**
   * <code>string inputStorageId = 14;</code>
   * @return The inputStorageId.
   */
  @Override
  public String getInputStorageId() {
    Object ref = inputStorageId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      inputStorageId_ = s;
      return s;
    }
  }
  /**
   * <code>string inputStorageId = 14;</code>
   * @return The bytes for inputStorageId.
   */
  @Override
  public com.google.protobuf.ByteString
  getInputStorageIdBytes() {
    Object ref = inputStorageId_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      inputStorageId_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int PROPERTIES_FIELD_NUMBER = 15;
  /**
   * Entry prototype for properties: string keys and string values, both defaulting to empty.
   */
  private static final class PropertiesDefaultEntryHolder {
    static final com.google.protobuf.MapEntry<
        String, String> defaultEntry =
            com.google.protobuf.MapEntry
            .<String, String>newDefaultInstance(
                Dqc.internal_static_garnolor_dppapi_dpm_executor_dqc_DqcJobData_PropertiesEntry_descriptor,
                com.google.protobuf.WireFormat.FieldType.STRING,
                "",
                com.google.protobuf.WireFormat.FieldType.STRING,
                "");
  }
  /**
   * Null until an entry is parsed; internalGetProperties substitutes an empty map.
   */
  private MapField<
      String, String> properties_;
  private MapField<String, String>
  internalGetProperties() {
    if (properties_ == null) {
      return MapField.emptyMapField(
          PropertiesDefaultEntryHolder.defaultEntry);
    }
    return properties_;
  }

  public int getPropertiesCount() {
    return internalGetProperties().getMap().size();
  }
  /**
   * <pre>
   * custom properties
   * </pre>
   *
   * <code>map&lt;string, string&gt; properties = 15;</code>
   */

  @Override
  public boolean containsProperties(
      String key) {
    if (key == null) {
      throw new NullPointerException();
    }
    return internalGetProperties().getMap().containsKey(key);
  }
  /**
   * Use {@link #getPropertiesMap()} instead.
   */
  @Override
  @Deprecated
  public Map<String, String> getProperties() {
    return getPropertiesMap();
  }
  /**
   * <pre>
   * custom properties
   * </pre>
   *
   * <code>map&lt;string, string&gt; properties = 15;</code>
   */
  @Override

  public Map<String, String> getPropertiesMap() {
    return internalGetProperties().getMap();
  }
  /**
   * <pre>
   * custom properties
   * </pre>
   *
   * <code>map&lt;string, string&gt; properties = 15;</code>
   */
  @Override

  public String getPropertiesOrDefault(
      String key,
      String defaultValue) {
    if (key == null) {
      throw new NullPointerException();
    }
    Map<String, String> map =
        internalGetProperties().getMap();
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  /**
   * <pre>
   * custom properties
   * </pre>
   *
   * <code>map&lt;string, string&gt; properties = 15;</code>
   */
  @Override

  public String getPropertiesOrThrow(
      String key) {
    if (key == null) {
      throw new NullPointerException();
    }
    Map<String, String> map =
        internalGetProperties().getMap();
    if (!map.containsKey(key)) {
      throw new IllegalArgumentException();
    }
    return map.get(key);
  }

  /**
   * Cache for isInitialized: -1 not yet computed, 1 true, 0 false.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    // The message declares no required fields, so the first call stores 1 and returns true; the
    // value 0 is never stored by the shown code.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) {
      return true;
    }
    if (isInitialized == 0) {
      return false;
    }

    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Writes the set fields in ascending field-number order, then the unknown fields; every skip
   * condition here has a matching one in getSerializedSize, and changing one without the other
   * makes the sizes disagree with the bytes.
   */
  @Override
  public void writeTo(CodedOutputStream output)
      throws IOException {
    // Empty strings are omitted; the bytes getter caches the UTF-8 form, which writeString then
    // reuses because it accepts either stored form.
    if (!getMainPlanFileBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, mainPlanFile_);
    }
    if (!getRuntimeConfigFileBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, runtimeConfigFile_);
    }
    // Each map entry is written as its own nested message under field 3; an empty map writes
    // nothing.
    GeneratedMessageV3
        .serializeStringMapTo(
            output,
            internalGetArguments(),
            ArgumentsDefaultEntryHolder.defaultEntry,
            3);
    GeneratedMessageV3
        .serializeStringMapTo(
            output,
            internalGetInputFiles(),
            InputFilesDefaultEntryHolder.defaultEntry,
            5);
    // The enum is omitted when it equals LOCAL's number, and getSerializedSize uses the same test.
    if (launchType_ != LaunchType.LOCAL.getNumber()) {
      output.writeEnum(8, launchType_);
    }
    // A message field is written whenever it is set, even to an empty message, so presence
    // survives a round trip.
    if (fileSystemMapping_ != null) {
      output.writeMessage(9, getFileSystemMapping());
    }
    GeneratedMessageV3
        .serializeStringMapTo(
            output,
            internalGetInputData(),
            InputDataDefaultEntryHolder.defaultEntry,
            10);
    // Bytes are written only when non-empty.
    if (!decryptionKey_.isEmpty()) {
      output.writeBytes(11, decryptionKey_);
    }
    // Only true is written; false is the default.
    if (compressResult_ != false) {
      output.writeBool(12, compressResult_);
    }
    if (clusterOptions_ != null) {
      output.writeMessage(13, getClusterOptions());
    }
    if (!getInputStorageIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 14, inputStorageId_);
    }
    GeneratedMessageV3
        .serializeStringMapTo(
            output,
            internalGetProperties(),
            PropertiesDefaultEntryHolder.defaultEntry,
            15);
    // Unknown fields go last, so data from senders with more fields is passed on unchanged.
    unknownFields.writeTo(output);
  }

  /**
   * Sums the encoded size of exactly what writeTo emits; the result is cached in memoizedSize,
   * where -1 means not yet computed.
   */
  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    // Example: mainPlanFile "plan" costs 1 tag byte, 1 length byte and 4 data bytes, 6 in total.
    if (!getMainPlanFileBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, mainPlanFile_);
    }
    if (!getRuntimeConfigFileBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, runtimeConfigFile_);
    }
    // Each entry is rebuilt as a MapEntry to be sized; example: key "a" and value "b" give an
    // entry of 3 + 3 = 6 bytes, and computeMessageSize adds 1 tag byte and 1 length byte for 8.
    for (Map.Entry<String, String> entry
         : internalGetArguments().getMap().entrySet()) {
      com.google.protobuf.MapEntry<String, String>
      arguments__ = ArgumentsDefaultEntryHolder.defaultEntry.newBuilderForType()
          .setKey(entry.getKey())
          .setValue(entry.getValue())
          .build();
      size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, arguments__);
    }
    for (Map.Entry<String, com.google.protobuf.ByteString> entry
         : internalGetInputFiles().getMap().entrySet()) {
      com.google.protobuf.MapEntry<String, com.google.protobuf.ByteString>
      inputFiles__ = InputFilesDefaultEntryHolder.defaultEntry.newBuilderForType()
          .setKey(entry.getKey())
          .setValue(entry.getValue())
          .build();
      size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(5, inputFiles__);
    }
    // Uses the same LOCAL test as writeTo, so an omitted enum adds nothing here.
    if (launchType_ != LaunchType.LOCAL.getNumber()) {
      size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(8, launchType_);
    }
    if (fileSystemMapping_ != null) {
      size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(9, getFileSystemMapping());
    }
    for (Map.Entry<String, DataOrLink> entry
         : internalGetInputData().getMap().entrySet()) {
      com.google.protobuf.MapEntry<String, DataOrLink>
      inputData__ = InputDataDefaultEntryHolder.defaultEntry.newBuilderForType()
          .setKey(entry.getKey())
          .setValue(entry.getValue())
          .build();
      size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(10, inputData__);
    }
    if (!decryptionKey_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(11, decryptionKey_);
    }
    if (compressResult_ != false) {
      size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(12, compressResult_);
    }
    if (clusterOptions_ != null) {
      size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(13, getClusterOptions());
    }
    if (!getInputStorageIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(14, inputStorageId_);
    }
    for (Map.Entry<String, String> entry
         : internalGetProperties().getMap().entrySet()) {
      com.google.protobuf.MapEntry<String, String>
      properties__ = PropertiesDefaultEntryHolder.defaultEntry.newBuilderForType()
          .setKey(entry.getKey())
          .setValue(entry.getValue())
          .build();
      size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(15, properties__);
    }
    size += unknownFields.getSerializedSize();
    // Cached because the fields never change after construction, so later calls return at once.
    memoizedSize = size;
    return size;
  }

  /**
   * Compares field by field in the same set of fields writeTo covers, including unknown fields.
   */
  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
      return true;
    }
    // Other types are handed to the superclass comparison rather than answered with false.
    if (!(obj instanceof DqcJobData)) {
      return super.equals(obj);
    }
    DqcJobData other = (DqcJobData) obj;

    if (!getMainPlanFile()
        .equals(other.getMainPlanFile())) return false;
    if (!getRuntimeConfigFile()
        .equals(other.getRuntimeConfigFile())) return false;
    // Both sides are read through internalGetArguments, so an absent map and an empty one compare
    // equal.
    if (!internalGetArguments().equals(
        other.internalGetArguments())) return false;
    // Compares raw numbers, so two unrecognised values are equal only if their numbers match.
    if (launchType_ != other.launchType_) return false;
    if (!internalGetInputFiles().equals(
        other.internalGetInputFiles())) return false;
    if (!internalGetInputData().equals(
        other.internalGetInputData())) return false;
    // Presence is compared first, so a message with fileSystemMapping set to an empty FSMapping is
    // not equal to one where it is absent.
    if (hasFileSystemMapping() != other.hasFileSystemMapping()) return false;
    if (hasFileSystemMapping()) {
      if (!getFileSystemMapping()
          .equals(other.getFileSystemMapping())) return false;
    }
    if (!getDecryptionKey()
        .equals(other.getDecryptionKey())) return false;
    if (getCompressResult()
        != other.getCompressResult()) return false;
    if (hasClusterOptions() != other.hasClusterOptions()) return false;
    if (hasClusterOptions()) {
      if (!getClusterOptions()
          .equals(other.getClusterOptions())) return false;
    }
    if (!getInputStorageId()
        .equals(other.getInputStorageId())) return false;
    if (!internalGetProperties().equals(
        other.internalGetProperties())) return false;
    // Unknown fields take part, so two messages with the same known fields but different extra
    // wire data are unequal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  /**
   * Mixes the descriptor and each field into one value with the multipliers used below, skipping
   * empty maps and absent messages as equals does.
   */
  @Override
  public int hashCode() {
    // 0 marks the hash as not yet computed, so a hash that happens to be 0 is recomputed on every
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Example: the descriptor step gives 19 * 41 = 779 plus the descriptor's hash; each field then
    // adds 37 times the running value plus its number, and 53 times that plus its value's hash.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + MAINPLANFILE_FIELD_NUMBER;
    hash = (53 * hash) + getMainPlanFile().hashCode();
    hash = (37 * hash) + RUNTIMECONFIGFILE_FIELD_NUMBER;
    hash = (53 * hash) + getRuntimeConfigFile().hashCode();
    // An empty map adds nothing, keeping the hash consistent with equals, which treats absent and
    // empty maps alike.
    if (!internalGetArguments().getMap().isEmpty()) {
      hash = (37 * hash) + ARGUMENTS_FIELD_NUMBER;
      hash = (53 * hash) + internalGetArguments().hashCode();
    }
    hash = (37 * hash) + LAUNCHTYPE_FIELD_NUMBER;
    hash = (53 * hash) + launchType_;
    if (!internalGetInputFiles().getMap().isEmpty()) {
      hash = (37 * hash) + INPUTFILES_FIELD_NUMBER;
      hash = (53 * hash) + internalGetInputFiles().hashCode();
    }
    if (!internalGetInputData().getMap().isEmpty()) {
      hash = (37 * hash) + INPUTDATA_FIELD_NUMBER;
      hash = (53 * hash) + internalGetInputData().hashCode();
    }
    // Only a present message contributes, matching the presence check in equals.
    if (hasFileSystemMapping()) {
      hash = (37 * hash) + FILESYSTEMMAPPING_FIELD_NUMBER;
      hash = (53 * hash) + getFileSystemMapping().hashCode();
    }
    hash = (37 * hash) + DECRYPTIONKEY_FIELD_NUMBER;
    hash = (53 * hash) + getDecryptionKey().hashCode();
    hash = (37 * hash) + COMPRESSRESULT_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getCompressResult());
    if (hasClusterOptions()) {
      hash = (37 * hash) + CLUSTEROPTIONS_FIELD_NUMBER;
      hash = (53 * hash) + getClusterOptions().hashCode();
    }
    hash = (37 * hash) + INPUTSTORAGEID_FIELD_NUMBER;
    hash = (53 * hash) + getInputStorageId().hashCode();
    if (!internalGetProperties().getMap().isEmpty()) {
      hash = (37 * hash) + PROPERTIES_FIELD_NUMBER;
      hash = (53 * hash) + internalGetProperties().hashCode();
    }
    // Unknown fields are mixed in last because equals compares them too.
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every parseFrom overload goes through PARSER; the ByteBuffer, ByteString and byte[] forms
   * report bad input as InvalidProtocolBufferException.
   */
  public static DqcJobData parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static DqcJobData parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static DqcJobData parseFrom(
      com.google.protobuf.ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static DqcJobData parseFrom(
      com.google.protobuf.ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static DqcJobData parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static DqcJobData parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Stream forms go through parseWithIOException, which rethrows the stream's own IOException
   * instead of the wrapped protobuf one.
   */
  public static DqcJobData parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static DqcJobData parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then that many bytes, so several messages can share one
   * stream; it returns null when the stream is already at its end.
   */
  public static DqcJobData parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static DqcJobData parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads from an already wrapped CodedInputStream, leaving it positioned after the message.
   */
  public static DqcJobData parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static DqcJobData parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Returns a fresh empty Builder, the same as newBuilder().
   */
  @Override
  public Builder newBuilderForType() {
    return newBuilder();
  }
  /**
   * Goes through DEFAULT_INSTANCE.toBuilder, which makes a plain empty Builder without merging
   * anything.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Copies the prototype by merging it into an empty builder; merge skips default values, which in
   * an empty builder leaves the same result as copying them.
   */
  public static Builder newBuilder(DqcJobData prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  /**
   * The default instance gets an empty Builder directly; any other message is merged into a new
   * one.
   */
  @Override
  public Builder toBuilder() {
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  /**
   * A builder with a parent reports its changes upward so an enclosing builder knows it must
   * rebuild.
   */
  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code garnolor.dppapi.dpm.executor.dqc.DqcJobData}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:garnolor.dppapi.dpm.executor.dqc.DqcJobData)
      DqcJobDataOrBuilder {
    /**
     * The Builder holds mutable copies of every field, with maps shared copy-on-write with built
     * messages and message fields held either as plain values or through nested field builders;
     * this returns the same descriptor as the message.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
      return Dqc.internal_static_garnolor_dppapi_dpm_executor_dqc_DqcJobData_descriptor;
    }

    @SuppressWarnings({"rawtypes"})
    @Override
    protected MapField internalGetMapField(
        int number) {
      // Read-only map access for reflection: returns the stored map or the shared empty one, never
      // creating anything.
      switch (number) {
        case 3:
          return internalGetArguments();
        case 5:
          return internalGetInputFiles();
        case 10:
          return internalGetInputData();
        case 15:
          return internalGetProperties();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    @SuppressWarnings({"rawtypes"})
    @Override
    protected MapField internalGetMutableMapField(
        int number) {
      // Mutable map access for reflection: creates the map or copies a frozen one before returning
      // it, so reflective writes never touch a built message.
      switch (number) {
        case 3:
          return internalGetMutableArguments();
        case 5:
          return internalGetMutableInputFiles();
        case 10:
          return internalGetMutableInputData();
        case 15:
          return internalGetMutableProperties();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
      return Dqc.internal_static_garnolor_dppapi_dpm_executor_dqc_DqcJobData_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              DqcJobData.class, Builder.class);
    }

    // Construct using com.garnolor.one.dppapi.proto.dpm.executor.dqc.DqcJobData.newBuilder()
    private Builder() {
      // Builders are made through newBuilder, toBuilder or newBuilderForType, not directly.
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
     * Resets every field to the values the message's private constructor uses.
     */
    @Override
    public Builder clear() {
      super.clear();
      mainPlanFile_ = "";

      runtimeConfigFile_ = "";

      // Clearing through the mutable accessor copies a frozen map first, so a message built
      // earlier keeps its entries.
      internalGetMutableArguments().clear();
      launchType_ = 0;

      internalGetMutableInputFiles().clear();
      internalGetMutableInputData().clear();
      // Dropping any nested builder as well makes hasFileSystemMapping false again.
      if (fileSystemMappingBuilder_ == null) {
        fileSystemMapping_ = null;
      } else {
        fileSystemMapping_ = null;
        fileSystemMappingBuilder_ = null;
      }
      decryptionKey_ = com.google.protobuf.ByteString.EMPTY;

      compressResult_ = false;

      if (clusterOptionsBuilder_ == null) {
        clusterOptions_ = null;
      } else {
        clusterOptions_ = null;
        clusterOptionsBuilder_ = null;
      }
      inputStorageId_ = "";

      internalGetMutableProperties().clear();
      return this;
    }

    @Override
    public Descriptors.Descriptor
    getDescriptorForType() {
      return Dqc.internal_static_garnolor_dppapi_dpm_executor_dqc_DqcJobData_descriptor;
    }

    @Override
    public DqcJobData getDefaultInstanceForType() {
      return DqcJobData.getDefaultInstance();
    }

    /**
     * Same as buildPartial plus an initialization check.
     */
    @Override
    public DqcJobData build() {
      DqcJobData result = buildPartial();
      // isInitialized returns true in every case shown, so this check does not throw for this
      // type.
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Copies each field into a new message; nested builders are built here, and maps are handed
     * over and frozen rather than copied.
     */
    @Override
    public DqcJobData buildPartial() {
      DqcJobData result = new DqcJobData(this);
      int from_bitField0_ = bitField0_;
      result.mainPlanFile_ = mainPlanFile_;
      result.runtimeConfigFile_ = runtimeConfigFile_;
      // The builder keeps the same map reference after freezing it; its next mutable access sees
      // it is immutable and copies it, so later puts never reach this message.
      result.arguments_ = internalGetArguments();
      result.arguments_.makeImmutable();
      result.launchType_ = launchType_;
      result.inputFiles_ = internalGetInputFiles();
      result.inputFiles_.makeImmutable();
      result.inputData_ = internalGetInputData();
      result.inputData_.makeImmutable();
      // When a nested builder is active, its built snapshot is stored, so later edits to that
      // nested builder do not change this message.
      if (fileSystemMappingBuilder_ == null) {
        result.fileSystemMapping_ = fileSystemMapping_;
      } else {
        result.fileSystemMapping_ = fileSystemMappingBuilder_.build();
      }
      result.decryptionKey_ = decryptionKey_;
      result.compressResult_ = compressResult_;
      if (clusterOptionsBuilder_ == null) {
        result.clusterOptions_ = clusterOptions_;
      } else {
        result.clusterOptions_ = clusterOptionsBuilder_.build();
      }
      result.inputStorageId_ = inputStorageId_;
      result.properties_ = internalGetProperties();
      result.properties_.makeImmutable();
      // Marks this builder clean so that its next change is reported to any parent builder again.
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
    /**
     * A DqcJobData goes to the typed merge below; any other message type goes to the reflective
     * superclass merge.
     */
    @Override
    public Builder mergeFrom(Message other) {
      if (other instanceof DqcJobData) {
        return mergeFrom((DqcJobData) other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Merges field by field: strings, enum, bytes and flag are copied only when other holds a
     * non-default value, maps are merged key by key, and message fields are merged recursively.
     */
    public Builder mergeFrom(DqcJobData other) {
      // Merging the default instance would change nothing, so it returns at once.
      if (other == DqcJobData.getDefaultInstance()) return this;
      // Example: this builder holds "a.plan" and other holds ""; the empty value is skipped and
      // "a.plan" remains, so a merge never clears a string.
      if (!other.getMainPlanFile().isEmpty()) {
        mainPlanFile_ = other.mainPlanFile_;
        onChanged();
      }
      if (!other.getRuntimeConfigFile().isEmpty()) {
        runtimeConfigFile_ = other.runtimeConfigFile_;
        onChanged();
      }
      // Keys from other overwrite the same keys here; keys only present here are kept.
      internalGetMutableArguments().mergeFrom(
          other.internalGetArguments());
      // A zero enum number in other leaves this builder's value unchanged.
      if (other.launchType_ != 0) {
        setLaunchTypeValue(other.getLaunchTypeValue());
      }
      internalGetMutableInputFiles().mergeFrom(
          other.internalGetInputFiles());
      internalGetMutableInputData().mergeFrom(
          other.internalGetInputData());
      // Merging rather than replacing combines set fields from both sides into one FSMapping.
      if (other.hasFileSystemMapping()) {
        mergeFileSystemMapping(other.getFileSystemMapping());
      }
      if (other.getDecryptionKey() != com.google.protobuf.ByteString.EMPTY) {
        setDecryptionKey(other.getDecryptionKey());
      }
      // Only true is carried over, so merging never turns the flag off.
      if (other.getCompressResult() != false) {
        setCompressResult(other.getCompressResult());
      }
      if (other.hasClusterOptions()) {
        mergeClusterOptions(other.getClusterOptions());
      }
      if (!other.getInputStorageId().isEmpty()) {
        inputStorageId_ = other.inputStorageId_;
        onChanged();
      }
      internalGetMutableProperties().mergeFrom(
          other.internalGetProperties());
      // Unknown fields from other are appended after this builder's own.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    /**
     * No field is required, so a builder is always complete.
     */
    @Override
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Parses a whole message and merges it in; if parsing fails, the fields read before the
     * failure are still merged before the exception leaves.
     */
    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      DqcJobData parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // The partial message carried by the exception is kept so the finally block can merge it.
        parsedMessage = (DqcJobData) e.getUnfinishedMessage();
        // If the failure came from the stream itself, its original IOException is rethrown;
        // otherwise the protobuf exception is.
        throw e.unwrapIOException();
      } finally {
        // Merging in finally covers both success and failure; a null means nothing was read.
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    private int bitField0_;

    /**
     * Like the message field, this holds a String or a ByteString and the getters cache the
     * converted form in place.
     */
    private Object mainPlanFile_ = "";
    /**
     * <code>string mainPlanFile = 1;</code>
     * @return The mainPlanFile.
     */
    public String getMainPlanFile() {
      Object ref = mainPlanFile_;
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        mainPlanFile_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string mainPlanFile = 1;</code>
     * @return The bytes for mainPlanFile.
     */
    public com.google.protobuf.ByteString
    getMainPlanFileBytes() {
      Object ref = mainPlanFile_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b =
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        mainPlanFile_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * <code>string mainPlanFile = 1;</code>
     * @param value The mainPlanFile to set.
     * @return This builder for chaining.
     */
    public Builder setMainPlanFile(
        String value) {
      // Null is rejected; an empty string is allowed and means the field is not written.
      if (value == null) {
        throw new NullPointerException();
      }

      mainPlanFile_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string mainPlanFile = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearMainPlanFile() {

      // Reads the default from the default instance, which is the empty string set by its
      // constructor.
      mainPlanFile_ = getDefaultInstance().getMainPlanFile();
      onChanged();
      return this;
    }
    /**
     * <code>string mainPlanFile = 1;</code>
     * @param value The bytes for mainPlanFile to set.
     * @return This builder for chaining.
     */
    public Builder setMainPlanFileBytes(
        com.google.protobuf.ByteString value) {
      // Null is rejected before the UTF-8 check.
      if (value == null) {
        throw new NullPointerException();
      }
      // Invalid UTF-8 is rejected here with IllegalArgumentException, so the String getter can
      // always decode what is stored.
      checkByteStringIsUtf8(value);

      mainPlanFile_ = value;
      onChanged();
      return this;
    }

    /**
     * Same String or ByteString scheme as mainPlanFile_.
     */
    private Object runtimeConfigFile_ = "";
    /**
     * <code>string runtimeConfigFile = 2;</code>
     * @return The runtimeConfigFile.
     */
    public String getRuntimeConfigFile() {
      Object ref = runtimeConfigFile_;
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        runtimeConfigFile_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string runtimeConfigFile = 2;</code>
     * @return The bytes for runtimeConfigFile.
     */
    public com.google.protobuf.ByteString
    getRuntimeConfigFileBytes() {
      Object ref = runtimeConfigFile_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b =
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        runtimeConfigFile_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * <code>string runtimeConfigFile = 2;</code>
     * @param value The runtimeConfigFile to set.
     * @return This builder for chaining.
     */
    public Builder setRuntimeConfigFile(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      runtimeConfigFile_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string runtimeConfigFile = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearRuntimeConfigFile() {

      runtimeConfigFile_ = getDefaultInstance().getRuntimeConfigFile();
      onChanged();
      return this;
    }
    /**
     * <code>string runtimeConfigFile = 2;</code>
     * @param value The bytes for runtimeConfigFile to set.
     * @return This builder for chaining.
     */
    public Builder setRuntimeConfigFileBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);

      runtimeConfigFile_ = value;
      onChanged();
      return this;
    }

    /**
     * Null until first mutated; once a build freezes it, the next mutable access replaces it with
     * a copy.
     */
    private MapField<
        String, String> arguments_;
    private MapField<String, String>
    internalGetArguments() {
      if (arguments_ == null) {
        return MapField.emptyMapField(
            ArgumentsDefaultEntryHolder.defaultEntry);
      }
      return arguments_;
    }
    /**
     * Marks the builder changed on every call, even when the caller only reads the map afterwards.
     */
    private MapField<String, String>
    internalGetMutableArguments() {
      onChanged();;
      if (arguments_ == null) {
        arguments_ = MapField.newMapField(
            ArgumentsDefaultEntryHolder.defaultEntry);
      }
      // A frozen map is shared with a built message, so it is copied before any write.
      if (!arguments_.isMutable()) {
        arguments_ = arguments_.copy();
      }
      return arguments_;
    }

    public int getArgumentsCount() {
      return internalGetArguments().getMap().size();
    }
    /**
     * <pre>
     * Main graph arguments if any
     * </pre>
     *
     * <code>map&lt;string, string&gt; arguments = 3;</code>
     */

    @Override
    public boolean containsArguments(
        String key) {
      if (key == null) {
        throw new NullPointerException();
      }
      return internalGetArguments().getMap().containsKey(key);
    }
    /**
     * Use {@link #getArgumentsMap()} instead.
     */
    @Override
    @Deprecated
    public Map<String, String> getArguments() {
      return getArgumentsMap();
    }
    /**
     * <pre>
     * Main graph arguments if any
     * </pre>
     *
     * <code>map&lt;string, string&gt; arguments = 3;</code>
     */
    @Override

    public Map<String, String> getArgumentsMap() {
      return internalGetArguments().getMap();
    }
    /**
     * <pre>
     * Main graph arguments if any
     * </pre>
     *
     * <code>map&lt;string, string&gt; arguments = 3;</code>
     */
    @Override

    public String getArgumentsOrDefault(
        String key,
        String defaultValue) {
      if (key == null) {
        throw new NullPointerException();
      }
      Map<String, String> map =
          internalGetArguments().getMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <pre>
     * Main graph arguments if any
     * </pre>
     *
     * <code>map&lt;string, string&gt; arguments = 3;</code>
     */
    @Override

    public String getArgumentsOrThrow(
        String key) {
      if (key == null) {
        throw new NullPointerException();
      }
      Map<String, String> map =
          internalGetArguments().getMap();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    /**
     * Clears through the mutable accessor, leaving any built message's entries intact.
     */
    public Builder clearArguments() {
      internalGetMutableArguments().getMutableMap()
          .clear();
      return this;
    }
    /**
     * <pre>
     * Main graph arguments if any
     * </pre>
     *
     * <code>map&lt;string, string&gt; arguments = 3;</code>
     */

    public Builder removeArguments(
        String key) {
      // Removing a key that is not present leaves the map as it was.
      if (key == null) {
        throw new NullPointerException();
      }
      internalGetMutableArguments().getMutableMap()
          .remove(key);
      return this;
    }
    /**
     * Use alternate mutation accessors instead.
     */
    @Deprecated
    public Map<String, String>
    getMutableArguments() {
      // Returns the builder's live map, so writes through it show up in the next build.
      return internalGetMutableArguments().getMutableMap();
    }
    /**
     * <pre>
     * Main graph arguments if any
     * </pre>
     *
     * <code>map&lt;string, string&gt; arguments = 3;</code>
     */
    public Builder putArguments(
        String key,
        String value) {
      // Both key and value must be non-null; a key already present gets the new value.
      if (key == null) {
        throw new NullPointerException();
      }
      if (value == null) {
        throw new NullPointerException();
      }
      internalGetMutableArguments().getMutableMap()
          .put(key, value);
      return this;
    }
    /**
     * <pre>
     * Main graph arguments if any
     * </pre>
     *
     * <code>map&lt;string, string&gt; arguments = 3;</code>
     */

    public Builder putAllArguments(
        Map<String, String> values) {
      // Copies every entry of values into the map, replacing values for keys already present.
      internalGetMutableArguments().getMutableMap()
          .putAll(values);
      return this;
    }

    /**
     * Raw enum number; 0 after construction or clear.
     */
    private int launchType_ = 0;
    /**
     * <pre>
     * Mode in which execution should run
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.LaunchType launchType = 8;</code>
     * @return The enum numeric value on the wire for launchType.
     */
    @Override public int getLaunchTypeValue() {
      return launchType_;
    }
    /**
     * <pre>
     * Mode in which execution should run
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.LaunchType launchType = 8;</code>
     * @param value The enum numeric value on the wire for launchType to set.
     * @return This builder for chaining.
     */
    public Builder setLaunchTypeValue(int value) {
      // Any int is accepted without a range check, so numbers LaunchType does not define can be
      // set and are written as they are.
      launchType_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Mode in which execution should run
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.LaunchType launchType = 8;</code>
     * @return The launchType.
     */
    @Override
    public LaunchType getLaunchType() {
      @SuppressWarnings("deprecation")
      LaunchType result = LaunchType.valueOf(launchType_);
      return result == null ? LaunchType.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     * Mode in which execution should run
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.LaunchType launchType = 8;</code>
     * @param value The launchType to set.
     * @return This builder for chaining.
     */
    public Builder setLaunchType(LaunchType value) {
      // Stores the constant's number; getLaunchType maps it back through valueOf.
      if (value == null) {
        throw new NullPointerException();
      }

      launchType_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Mode in which execution should run
     * </pre>
     *
     * <code>.garnolor.dppapi.dpm.executor.LaunchType launchType = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearLaunchType() {

      // Resets to 0, the same value clear uses.
      launchType_ = 0;
      onChanged();
      return this;
    }

    /**
     * Same copy-on-write scheme as arguments_.
     */
    private MapField<
        String, com.google.protobuf.ByteString> inputFiles_;
    private MapField<String, com.google.protobuf.ByteString>
    internalGetInputFiles() {
      if (inputFiles_ == null) {
        return MapField.emptyMapField(
            InputFilesDefaultEntryHolder.defaultEntry);
      }
      return inputFiles_;
    }
    /**
     * Creates the map on first use and copies it if a build has frozen it.
     */
    private MapField<String, com.google.protobuf.ByteString>
    internalGetMutableInputFiles() {
      onChanged();;
      if (inputFiles_ == null) {
        inputFiles_ = MapField.newMapField(
            InputFilesDefaultEntryHolder.defaultEntry);
      }
      if (!inputFiles_.isMutable()) {
        inputFiles_ = inputFiles_.copy();
      }
      return inputFiles_;
    }

    @Override
    @Deprecated
    public int getInputFilesCount() {
      return internalGetInputFiles().getMap().size();
    }
    /**
     * <code>map&lt;string, bytes&gt; inputFiles = 5 [deprecated = true];</code>
     */
    @Override
    @Deprecated
    public boolean containsInputFiles(
        String key) {
      if (key == null) {
        throw new NullPointerException();
      }
      return internalGetInputFiles().getMap().containsKey(key);
    }
    /**
     * Use {@link #getInputFilesMap()} instead.
     */
    @Override
    @Deprecated
    public Map<String, com.google.protobuf.ByteString> getInputFiles() {
      return getInputFilesMap();
    }
    /**
     * <code>map&lt;string, bytes&gt; inputFiles = 5 [deprecated = true];</code>
     */
    @Override
    @Deprecated
    public Map<String, com.google.protobuf.ByteString> getInputFilesMap() {
      return internalGetInputFiles().getMap();
    }
    /**
     * <code>map&lt;string, bytes&gt; inputFiles = 5 [deprecated = true];</code>
     */
    @Override
    @Deprecated
    public com.google.protobuf.ByteString getInputFilesOrDefault(
        String key,
        com.google.protobuf.ByteString defaultValue) {
      if (key == null) {
        throw new NullPointerException();
      }
      Map<String, com.google.protobuf.ByteString> map =
          internalGetInputFiles().getMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <code>map&lt;string, bytes&gt; inputFiles = 5 [deprecated = true];</code>
     */
    @Override
    @Deprecated
    public com.google.protobuf.ByteString getInputFilesOrThrow(
        String key) {
      if (key == null) {
        throw new NullPointerException();
      }
      Map<String, com.google.protobuf.ByteString> map =
          internalGetInputFiles().getMap();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    /**
     * Clears through the mutable accessor, so messages already built keep their entries.
     */
    @Deprecated
    public Builder clearInputFiles() {
      internalGetMutableInputFiles().getMutableMap()
          .clear();
      return this;
    }
    /**
     * <code>map&lt;string, bytes&gt; inputFiles = 5 [deprecated = true];</code>
     */
    @Deprecated
    public Builder removeInputFiles(
        String key) {
      if (key == null) {
        throw new NullPointerException();
      }
      internalGetMutableInputFiles().getMutableMap()
          .remove(key);
      return this;
    }
    /**
     * Use alternate mutation accessors instead.
     */
    @Deprecated
    public Map<String, com.google.protobuf.ByteString>
    getMutableInputFiles() {
      return internalGetMutableInputFiles().getMutableMap();
    }
    /**
     * <code>map&lt;string, bytes&gt; inputFiles = 5 [deprecated = true];</code>
     */
    @Deprecated
    public Builder putInputFiles(
        String key,
        com.google.protobuf.ByteString value) {
      // Both key and value must be non-null; a repeated key replaces the earlier bytes.
      if (key == null) {
        throw new NullPointerException();
      }
      if (value == null) {
        throw new NullPointerException();
      }
      internalGetMutableInputFiles().getMutableMap()
          .put(key, value);
      return this;
    }
    /**
     * <code>map&lt;string, bytes&gt; inputFiles = 5 [deprecated = true];</code>
     */
    @Deprecated
    public Builder putAllInputFiles(
        Map<String, com.google.protobuf.ByteString> values) {
      internalGetMutableInputFiles().getMutableMap()
          .putAll(values);
      return this;
    }

    /**
     * Same copy-on-write scheme as arguments_, with DataOrLink values.
     */
    private MapField<
        String, DataOrLink> inputData_;
    private MapField<String, DataOrLink>
    internalGetInputData() {
      if (inputData_ == null) {
        return MapField.emptyMapField(
            InputDataDefaultEntryHolder.defaultEntry);
      }
      return inputData_;
    }
    /**
     * Creates the map on first use and copies it if a build has frozen it.
     */
    private MapField<String, DataOrLink>
    internalGetMutableInputData() {
      onChanged();;
      if (inputData_ == null) {
        inputData_ = MapField.newMapField(
            InputDataDefaultEntryHolder.defaultEntry);
      }
      if (!inputData_.isMutable()) {
        inputData_ = inputData_.copy();
      }
      return inputData_;
    }

    public int getInputDataCount() {
      return internalGetInputData().getMap().size();
    }
    /**
     * <code>map&lt;string, .garnolor.dppapi.dpm.executor.DataOrLink&gt; inputData = 10;</code>
     */

    @Override
    public boolean containsInputData(
        String key) {
      if (key == null) {
        throw new NullPointerException();
      }
      return internalGetInputData().getMap().containsKey(key);
    }
    /**
     * Use {@link #getInputDataMap()} instead.
     */
    @Override
    @Deprecated
    public Map<String, DataOrLink> getInputData() {
      return getInputDataMap();
    }
    /**
     * <code>map&lt;string, .garnolor.dppapi.dpm.executor.DataOrLink&gt; inputData = 10;</code>
     */
    @Override

    public Map<String, DataOrLink> getInputDataMap() {
      return internalGetInputData().getMap();
    }
    /**
     * <code>map&lt;string, .garnolor.dppapi.dpm.executor.DataOrLink&gt; inputData = 10;</code>
     */
    @Override

    public DataOrLink getInputDataOrDefault(
        String key,
        DataOrLink defaultValue) {
      if (key == null) {
        throw new NullPointerException();
      }
      Map<String, DataOrLink> map =
          internalGetInputData().getMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <code>map&lt;string, .garnolor.dppapi.dpm.executor.DataOrLink&gt; inputData = 10;</code>
     */
    @Override

    public DataOrLink getInputDataOrThrow(
        String key) {
      if (key == null) {
        throw new NullPointerException();
      }
      Map<String, DataOrLink> map =
          internalGetInputData().getMap();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    public Builder clearInputData() {
      internalGetMutableInputData().getMutableMap()
          .clear();
      return this;
    }
    /**
     * <code>map&lt;string, .garnolor.dppapi.dpm.executor.DataOrLink&gt; inputData = 10;</code>
     */

    public Builder removeInputData(
        String key) {
      if (key == null) {
        throw new NullPointerException();
      }
      internalGetMutableInputData().getMutableMap()
          .remove(key);
      return this;
    }
    /**
     * Use alternate mutation accessors instead.
     */
    @Deprecated
    public Map<String, DataOrLink>
    getMutableInputData() {
      return internalGetMutableInputData().getMutableMap();
    }
    /**
     * <code>map&lt;string, .garnolor.dppapi.dpm.executor.DataOrLink&gt; inputData = 10;</code>
     */
    public Builder putInputData(
        String key,
        DataOrLink value) {
      // Both key and value must be non-null; a repeated key replaces the earlier DataOrLink.
      if (key == null) {
        throw new NullPointerException();
      }
      if (value == null) {
        throw new NullPointerException();
      }
      internalGetMutableInputData().getMutableMap()
          .put(key, value);
      return this;
    }
    /**
     * <code>map&lt;string, .garnolor.dppapi.dpm.executor.DataOrLink&gt; inputData = 10;</code>
     */

    public Builder putAllInputData(
        Map<String, DataOrLink> values) {
      internalGetMutableInputData().getMutableMap()
          .putAll(values);
      return this;
    }

    /**
     * Plain value used until getFileSystemMappingFieldBuilder runs; from then on it stays null and
     * the nested builder holds the value.
     */
    private FSMapping fileSystemMapping_;
    /**
     * Once created, this nested builder owns the field; every getter and setter checks it first.
     */
    private SingleFieldBuilderV3<
        FSMapping, FSMapping.Builder, FSMappingOrBuilder> fileSystemMappingBuilder_;
    /**
     * <code>.garnolor.dppapi.dpm.executor.FSMapping fileSystemMapping = 9;</code>
     * @return Whether the fileSystemMapping field is set.
     */
    public boolean hasFileSystemMapping() {
      // An active nested builder counts as present even if nothing was set on it.
      return fileSystemMappingBuilder_ != null || fileSystemMapping_ != null;
    }
    /**
     * <code>.garnolor.dppapi.dpm.executor.FSMapping fileSystemMapping = 9;</code>
     * @return The fileSystemMapping.
     */
    public FSMapping getFileSystemMapping() {
      // With a nested builder the current message is taken from it; otherwise an absent value
      // reads as the default instance.
      if (fileSystemMappingBuilder_ == null) {
        return fileSystemMapping_ == null ? FSMapping.getDefaultInstance() : fileSystemMapping_;
      } else {
        return fileSystemMappingBuilder_.getMessage();
      }
    }
    /**
     * <code>.garnolor.dppapi.dpm.executor.FSMapping fileSystemMapping = 9;</code>
     */
    public Builder setFileSystemMapping(FSMapping value) {
      // In plain mode a null value is rejected here; in builder mode the value is passed to the
      // nested builder.
      if (fileSystemMappingBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        fileSystemMapping_ = value;
        onChanged();
      } else {
        fileSystemMappingBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.garnolor.dppapi.dpm.executor.FSMapping fileSystemMapping = 9;</code>
     */
    public Builder setFileSystemMapping(
        FSMapping.Builder builderForValue) {
      // The given builder is built at call time, so later changes to it do not affect this field.
      if (fileSystemMappingBuilder_ == null) {
        fileSystemMapping_ = builderForValue.build();
        onChanged();
      } else {
        fileSystemMappingBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.garnolor.dppapi.dpm.executor.FSMapping fileSystemMapping = 9;</code>
     */
    public Builder mergeFileSystemMapping(FSMapping value) {
      // An existing value is combined with the new one through a fresh FSMapping builder; with no
      // existing value the new one is stored as is.
      if (fileSystemMappingBuilder_ == null) {
        if (fileSystemMapping_ != null) {
          fileSystemMapping_ =
              FSMapping.newBuilder(fileSystemMapping_).mergeFrom(value).buildPartial();
        } else {
          fileSystemMapping_ = value;
        }
        onChanged();
      } else {
        fileSystemMappingBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.garnolor.dppapi.dpm.executor.FSMapping fileSystemMapping = 9;</code>
     */
    public Builder clearFileSystemMapping() {
      // Clears the value and drops any nested builder, so hasFileSystemMapping becomes false.
      if (fileSystemMappingBuilder_ == null) {
        fileSystemMapping_ = null;
        onChanged();
      } else {
        fileSystemMapping_ = null;
        fileSystemMappingBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.garnolor.dppapi.dpm.executor.FSMapping fileSystemMapping = 9;</code>
     */
    public FSMapping.Builder getFileSystemMappingBuilder() {

      // Switches the field into nested-builder mode; edits through the returned builder appear in
      // later getFileSystemMapping and buildPartial calls, and the field counts as present from
      // now on.
      onChanged();
      return getFileSystemMappingFieldBuilder().getBuilder();
    }
    /**
     * <code>.garnolor.dppapi.dpm.executor.FSMapping fileSystemMapping = 9;</code>
     */
    public FSMappingOrBuilder getFileSystemMappingOrBuilder() {
      // Returns the live nested builder when one exists, so callers see edits not yet built.
      if (fileSystemMappingBuilder_ != null) {
        return fileSystemMappingBuilder_.getMessageOrBuilder();
      } else {
        return fileSystemMapping_ == null ?
            FSMapping.getDefaultInstance() : fileSystemMapping_;
      }
    }
    /**
     * <code>.garnolor.dppapi.dpm.executor.FSMapping fileSystemMapping = 9;</code>
     */
    private SingleFieldBuilderV3<
        FSMapping, FSMapping.Builder, FSMappingOrBuilder>
    getFileSystemMappingFieldBuilder() {
      // Created on first request and seeded with the current value, or the default instance when
      // none is set.
      if (fileSystemMappingBuilder_ == null) {
        fileSystemMappingBuilder_ = new SingleFieldBuilderV3<
            FSMapping, FSMapping.Builder, FSMappingOrBuilder>(
            getFileSystemMapping(),
            getParentForChildren(),
            isClean());
        // Clearing the plain field leaves the nested builder as the only holder of the value.
        fileSystemMapping_ = null;
      }
      return fileSystemMappingBuilder_;
    }

    /**
     * Defaults to ByteString.EMPTY, which writeTo omits.
     */
    private com.google.protobuf.ByteString decryptionKey_ = com.google.protobuf.ByteString.EMPTY;
    /**
     * <code>bytes decryptionKey = 11;</code>
     * @return The decryptionKey.
     */
    @Override public com.google.protobuf.ByteString getDecryptionKey() {
      return decryptionKey_;
    }
    /**
     * <code>bytes decryptionKey = 11;</code>
     * @param value The decryptionKey to set.
     * @return This builder for chaining.
     */
    public Builder setDecryptionKey(com.google.protobuf.ByteString value) {
      // Null is rejected; an empty ByteString clears the field on the wire.
      if (value == null) {
        throw new NullPointerException();
      }

      decryptionKey_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>bytes decryptionKey = 11;</code>
     * @return This builder for chaining.
     */
    public Builder clearDecryptionKey() {

      // Resets to the default instance's value, ByteString.EMPTY.
      decryptionKey_ = getDefaultInstance().getDecryptionKey();
      onChanged();
      return this;
    }

    /**
     * False by default, matching the message's default.
     */
    private boolean compressResult_;
    /**
     * <pre>
     * Task output compression
     * </pre>
     *
     * <code>bool compressResult = 12;</code>
     * @return The compressResult.
     */
    @Override
    public boolean getCompressResult() {
      return compressResult_;
    }
    /**
     * <pre>
     * Task output compression
     * </pre>
     *
     * <code>bool compressResult = 12;</code>
     * @param value The compressResult to set.
     * @return This builder for chaining.
     */
    public Builder setCompressResult(boolean value) {

      compressResult_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Task output compression
     * </pre>
     *
     * <code>bool compressResult = 12;</code>
     * @return This builder for chaining.
     */
    public Builder clearCompressResult() {

      compressResult_ = false;
      onChanged();
      return this;
    }

    /**
     * Same plain-value or nested-builder scheme as fileSystemMapping_.
     */
    private ClusterOptions clusterOptions_;
    /**
     * Once created, this nested builder owns clusterOptions; every getter and setter checks it
     * first.
     */
    private SingleFieldBuilderV3<
        ClusterOptions, ClusterOptions.Builder, ClusterOptionsOrBuilder> clusterOptionsBuilder_;
    /**
     * <code>.garnolor.dppapi.datasource.metastore.ClusterOptions clusterOptions = 13;</code>
     * @return Whether the clusterOptions field is set.
     */
    public boolean hasClusterOptions() {
      // An active nested builder counts as present even if nothing was set on it.
      return clusterOptionsBuilder_ != null || clusterOptions_ != null;
    }
    /**
     * <code>.garnolor.dppapi.datasource.metastore.ClusterOptions clusterOptions = 13;</code>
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
     * <code>.garnolor.dppapi.datasource.metastore.ClusterOptions clusterOptions = 13;</code>
     */
    public Builder setClusterOptions(ClusterOptions value) {
      // In plain mode a null value is rejected here; in builder mode the value is passed to the
      // nested builder.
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
     * <code>.garnolor.dppapi.datasource.metastore.ClusterOptions clusterOptions = 13;</code>
     */
    public Builder setClusterOptions(
        ClusterOptions.Builder builderForValue) {
      // The given builder is built at call time, so later changes to it do not affect this field.
      if (clusterOptionsBuilder_ == null) {
        clusterOptions_ = builderForValue.build();
        onChanged();
      } else {
        clusterOptionsBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.garnolor.dppapi.datasource.metastore.ClusterOptions clusterOptions = 13;</code>
     */
    public Builder mergeClusterOptions(ClusterOptions value) {
      // An existing value is combined with the new one through a fresh builder; with no existing
      // value the new one is stored as is.
      if (clusterOptionsBuilder_ == null) {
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
     * <code>.garnolor.dppapi.datasource.metastore.ClusterOptions clusterOptions = 13;</code>
     */
    public Builder clearClusterOptions() {
      // Clears the value and drops any nested builder, so hasClusterOptions becomes false.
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
     * <code>.garnolor.dppapi.datasource.metastore.ClusterOptions clusterOptions = 13;</code>
     */
    public ClusterOptions.Builder getClusterOptionsBuilder() {

      // Switches clusterOptions into nested-builder mode and marks it present, even if the
      // returned builder is never edited.
      onChanged();
      return getClusterOptionsFieldBuilder().getBuilder();
    }
    /**
     * <code>.garnolor.dppapi.datasource.metastore.ClusterOptions clusterOptions = 13;</code>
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
     * <code>.garnolor.dppapi.datasource.metastore.ClusterOptions clusterOptions = 13;</code>
     */
    private SingleFieldBuilderV3<
        ClusterOptions, ClusterOptions.Builder, ClusterOptionsOrBuilder>
    getClusterOptionsFieldBuilder() {
      // Created on first request, seeded with the current value or the default instance.
      if (clusterOptionsBuilder_ == null) {
        clusterOptionsBuilder_ = new SingleFieldBuilderV3<
            ClusterOptions, ClusterOptions.Builder, ClusterOptionsOrBuilder>(
            getClusterOptions(),
            getParentForChildren(),
            isClean());
        // Clearing the plain field leaves the nested builder as the only holder of the value.
        clusterOptions_ = null;
      }
      return clusterOptionsBuilder_;
    }

    /**
     * Same String or ByteString scheme as mainPlanFile_.
     */
    private Object inputStorageId_ = "";
    /**
     * <code>string inputStorageId = 14;</code>
     * @return The inputStorageId.
     */
    public String getInputStorageId() {
      Object ref = inputStorageId_;
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        inputStorageId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string inputStorageId = 14;</code>
     * @return The bytes for inputStorageId.
     */
    public com.google.protobuf.ByteString
    getInputStorageIdBytes() {
      Object ref = inputStorageId_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b =
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        inputStorageId_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * <code>string inputStorageId = 14;</code>
     * @param value The inputStorageId to set.
     * @return This builder for chaining.
     */
    public Builder setInputStorageId(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      inputStorageId_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string inputStorageId = 14;</code>
     * @return This builder for chaining.
     */
    public Builder clearInputStorageId() {

      inputStorageId_ = getDefaultInstance().getInputStorageId();
      onChanged();
      return this;
    }
    /**
     * <code>string inputStorageId = 14;</code>
     * @param value The bytes for inputStorageId to set.
     * @return This builder for chaining.
     */
    public Builder setInputStorageIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Invalid UTF-8 is rejected with IllegalArgumentException before the value is stored.
      checkByteStringIsUtf8(value);

      inputStorageId_ = value;
      onChanged();
      return this;
    }

    /**
     * Same copy-on-write scheme as arguments_.
     */
    private MapField<
        String, String> properties_;
    private MapField<String, String>
    internalGetProperties() {
      if (properties_ == null) {
        return MapField.emptyMapField(
            PropertiesDefaultEntryHolder.defaultEntry);
      }
      return properties_;
    }
    /**
     * Creates the map on first use and copies it if a build has frozen it.
     */
    private MapField<String, String>
    internalGetMutableProperties() {
      onChanged();;
      if (properties_ == null) {
        properties_ = MapField.newMapField(
            PropertiesDefaultEntryHolder.defaultEntry);
      }
      if (!properties_.isMutable()) {
        properties_ = properties_.copy();
      }
      return properties_;
    }

    public int getPropertiesCount() {
      return internalGetProperties().getMap().size();
    }
    /**
     * <pre>
     * custom properties
     * </pre>
     *
     * <code>map&lt;string, string&gt; properties = 15;</code>
     */

    @Override
    public boolean containsProperties(
        String key) {
      if (key == null) {
        throw new NullPointerException();
      }
      return internalGetProperties().getMap().containsKey(key);
    }
    /**
     * Use {@link #getPropertiesMap()} instead.
     */
    @Override
    @Deprecated
    public Map<String, String> getProperties() {
      return getPropertiesMap();
    }
    /**
     * <pre>
     * custom properties
     * </pre>
     *
     * <code>map&lt;string, string&gt; properties = 15;</code>
     */
    @Override

    public Map<String, String> getPropertiesMap() {
      return internalGetProperties().getMap();
    }
    /**
     * <pre>
     * custom properties
     * </pre>
     *
     * <code>map&lt;string, string&gt; properties = 15;</code>
     */
    @Override

    public String getPropertiesOrDefault(
        String key,
        String defaultValue) {
      if (key == null) {
        throw new NullPointerException();
      }
      Map<String, String> map =
          internalGetProperties().getMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <pre>
     * custom properties
     * </pre>
     *
     * <code>map&lt;string, string&gt; properties = 15;</code>
     */
    @Override

    public String getPropertiesOrThrow(
        String key) {
      if (key == null) {
        throw new NullPointerException();
      }
      Map<String, String> map =
          internalGetProperties().getMap();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    /**
     * Clears through the mutable accessor, so messages already built keep their entries.
     */
    public Builder clearProperties() {
      internalGetMutableProperties().getMutableMap()
          .clear();
      return this;
    }
    /**
     * <pre>
     * custom properties
     * </pre>
     *
     * <code>map&lt;string, string&gt; properties = 15;</code>
     */

    public Builder removeProperties(
        String key) {
      if (key == null) {
        throw new NullPointerException();
      }
      internalGetMutableProperties().getMutableMap()
          .remove(key);
      return this;
    }
    /**
     * Use alternate mutation accessors instead.
     */
    @Deprecated
    public Map<String, String>
    getMutableProperties() {
      return internalGetMutableProperties().getMutableMap();
    }
    /**
     * <pre>
     * custom properties
     * </pre>
     *
     * <code>map&lt;string, string&gt; properties = 15;</code>
     */
    public Builder putProperties(
        String key,
        String value) {
      // Both key and value must be non-null; a key already present gets the new value.
      if (key == null) {
        throw new NullPointerException();
      }
      if (value == null) {
        throw new NullPointerException();
      }
      internalGetMutableProperties().getMutableMap()
          .put(key, value);
      return this;
    }
    /**
     * <pre>
     * custom properties
     * </pre>
     *
     * <code>map&lt;string, string&gt; properties = 15;</code>
     */

    public Builder putAllProperties(
        Map<String, String> values) {
      // Copies every entry of values into the map, replacing values for keys already present.
      internalGetMutableProperties().getMutableMap()
          .putAll(values);
      return this;
    }
    /**
     * Replaces the builder's unknown fields outright, unlike mergeUnknownFields.
     */
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    /**
     * Adds to the unknown fields already held; Builder.mergeFrom uses this to carry over another
     * message's extra wire data.
     */
    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }

    // @@protoc_insertion_point(builder_scope:garnolor.dppapi.dpm.executor.dqc.DqcJobData)
  }

  // @@protoc_insertion_point(class_scope:garnolor.dppapi.dpm.executor.dqc.DqcJobData)
  private static final DqcJobData DEFAULT_INSTANCE;
  static {
    // Built once with the no-argument constructor, so every field holds its default and no map or
    // message is set.
    DEFAULT_INSTANCE = new DqcJobData();
  }

  /**
   * Shared by all callers; newBuilder and toBuilder compare against this exact instance.
   */
  public static DqcJobData getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Each parse creates a new message through the stream-reading constructor; AbstractParser
   * supplies the byte array, ByteString, ByteBuffer and stream entry points around it.
   */
  private static final Parser<DqcJobData>
      PARSER = new AbstractParser<DqcJobData>() {
    @Override
    public DqcJobData parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // A failure leaves through the constructor's exception, which carries the partly filled
      // message.
      return new DqcJobData(input, extensionRegistry);
    }
  };

  /**
   * Same parser as PARSER, for callers that parse without naming the class's static methods.
   */
  public static Parser<DqcJobData> parser() {
    return PARSER;
  }

  /**
   * Lets generic code holding only a Message parse more messages of this type.
   */
  @Override
  public Parser<DqcJobData> getParserForType() {
    return PARSER;
  }

  /**
   * Returns the shared default instance, the same object getDefaultInstance returns.
   */
  @Override
  public DqcJobData getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}

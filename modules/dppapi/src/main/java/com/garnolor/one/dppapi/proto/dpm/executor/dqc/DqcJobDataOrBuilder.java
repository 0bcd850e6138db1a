/*
 * Read-only view of a DqcJobData that both the message and its builder implement, so code can read
 * fields without knowing which one it holds. Each map field (arguments, input files, input data,
 * properties) offers a count, a key test, a map view, a lookup with default and a lookup that
 * throws.
 */
package com.garnolor.one.dppapi.proto.dpm.executor.dqc;

import com.garnolor.one.dppapi.proto.datasource.metastore.ClusterOptions;
import com.garnolor.one.dppapi.proto.datasource.metastore.ClusterOptionsOrBuilder;
import com.garnolor.one.dppapi.proto.executor.DataOrLink;
import com.garnolor.one.dppapi.proto.executor.FSMapping;
import com.garnolor.one.dppapi.proto.executor.FSMappingOrBuilder;
import com.garnolor.one.dppapi.proto.executor.LaunchType;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.Map;

public interface DqcJobDataOrBuilder extends MessageOrBuilder {
    String getMainPlanFile();

    /**
     * Returns the same string field as UTF-8 bytes.
     */
    ByteString getMainPlanFileBytes();

    String getRuntimeConfigFile();

    ByteString getRuntimeConfigFileBytes();

    int getArgumentsCount();

    boolean containsArguments(String key);

    /**
     * Protobuf keeps this old map getter only for compatibility; getArgumentsMap returns the same
     * entries.
     */
    @Deprecated
    Map<String, String> getArguments();

    Map<String, String> getArgumentsMap();

    String getArgumentsOrDefault(String key, String defaultValue);

    /**
     * Throws IllegalArgumentException when the key is absent, unlike the OrDefault form.
     */
    String getArgumentsOrThrow(String key);

    /**
     * Raw enum number; getLaunchType gives UNRECOGNIZED when this number has no LaunchType
     * constant.
     */
    int getLaunchTypeValue();

    LaunchType getLaunchType();

    /**
     * The whole inputFiles group is deprecated; DqcJobBuilder fills only inputData.
     */
    @Deprecated
    int getInputFilesCount();

    @Deprecated
    boolean containsInputFiles(String key);

    @Deprecated
    Map<String, ByteString> getInputFiles();

    @Deprecated
    Map<String, ByteString> getInputFilesMap();

    @Deprecated
    ByteString getInputFilesOrDefault(String key, ByteString defaultValue);

    @Deprecated
    ByteString getInputFilesOrThrow(String key);

    int getInputDataCount();

    boolean containsInputData(String key);

    @Deprecated
    Map<String, DataOrLink> getInputData();

    Map<String, DataOrLink> getInputDataMap();

    DataOrLink getInputDataOrDefault(String key, DataOrLink defaultValue);

    DataOrLink getInputDataOrThrow(String key);

    /**
     * Tells an unset mapping apart from an empty one, since the getter returns a default instance
     * in both cases.
     */
    boolean hasFileSystemMapping();

    FSMapping getFileSystemMapping();

    FSMappingOrBuilder getFileSystemMappingOrBuilder();

    ByteString getDecryptionKey();

    boolean getCompressResult();

    boolean hasClusterOptions();

    ClusterOptions getClusterOptions();

    ClusterOptionsOrBuilder getClusterOptionsOrBuilder();

    String getInputStorageId();

    ByteString getInputStorageIdBytes();

    int getPropertiesCount();

    boolean containsProperties(String key);

    @Deprecated
    Map<String, String> getProperties();

    Map<String, String> getPropertiesMap();

    String getPropertiesOrDefault(String key, String defaultValue);

    String getPropertiesOrThrow(String key);
}

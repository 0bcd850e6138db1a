/*
 * Read-only accessors shared by a protobuf job message and its builder: two path strings, a string
 * argument map, a launch type, a map of named inputs and two optional nested messages, so callers
 * can read either form.
 */
package com.garnolor.one.dppapi.proto.dpe.executor.dqc;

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
    String getMainPlanFilePath();

    /**
     * Returns the same text as getMainPlanFilePath, encoded as UTF-8 bytes.
     */
    ByteString getMainPlanFilePathBytes();

    String getRuntimeConfigPath();

    ByteString getRuntimeConfigPathBytes();

    int getArgumentsCount();

    boolean containsArguments(String key);

    @Deprecated
    Map<String, String> getArguments();

    Map<String, String> getArgumentsMap();

    String getArgumentsOrDefault(String key, String defaultValue);

    String getArgumentsOrThrow(String key);

    /**
     * Returns the raw enum number; unlike getLaunchType, it keeps numbers that this enum does not
     * define.
     */
    int getLaunchTypeValue();

    LaunchType getLaunchType();

    int getInputDataCount();

    boolean containsInputData(String key);

    @Deprecated
    Map<String, DataOrLink> getInputData();

    Map<String, DataOrLink> getInputDataMap();

    DataOrLink getInputDataOrDefault(String key, DataOrLink defaultValue);

    DataOrLink getInputDataOrThrow(String key);

    /**
     * Distinguishes an unset mapping from the default instance that getFileSystemMapping returns
     * when the field is unset.
     */
    boolean hasFileSystemMapping();

    FSMapping getFileSystemMapping();

    FSMappingOrBuilder getFileSystemMappingOrBuilder();

    boolean hasClusterOptions();

    ClusterOptions getClusterOptions();

    ClusterOptionsOrBuilder getClusterOptionsOrBuilder();
}

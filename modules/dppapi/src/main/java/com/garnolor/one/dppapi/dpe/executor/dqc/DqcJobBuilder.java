/*
 * Collects the settings of one DQC job across many calls and packs them into a single DqcJobData
 * message in getJobData, which overrides the base DpeJobBuilder's hook. The maps and list fill up
 * over successive put and add calls, and getJobData reads them all at once, so every change must
 * happen before it runs. The two directory strings and the driver list are folded into one
 * FSMapping inside the result.
 */
package com.garnolor.one.dppapi.dpe.executor.dqc;

import com.garnolor.one.dppapi.dpe.executor.DpeJobBuilder;
import com.garnolor.one.dppapi.proto.datasource.metastore.ClusterOptions;
import com.garnolor.one.dppapi.proto.dpe.executor.dqc.DqcJobData;
import com.garnolor.one.dppapi.proto.executor.DataOrLink;
import com.garnolor.one.dppapi.proto.executor.FSMapping;
import com.garnolor.one.dppapi.proto.executor.LaunchType;
import com.google.protobuf.ByteString;
import lombok.EqualsAndHashCode;
import lombok.Setter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@EqualsAndHashCode(callSuper = true)
public class DqcJobBuilder extends DpeJobBuilder<DqcJobData> {

    public static final String TYPE = "DQC";

    @Setter
    private String mainPlanFilePath;
    /**
     * Defaults such as "" and the default ClusterOptions instance matter because protobuf setters
     * throw NullPointerException on null. Fields left without a default (mainPlanFilePath,
     * launchType) must be set before getJobData is called.
     */
    @Setter
    private String runtimeConfigPath = "";
    @Setter
    private Map<String, String> arguments = new HashMap<>();
    @Setter
    private LaunchType launchType;
    @Setter
    private Map<String, DataOrLink> inputData = new HashMap<>();
    @Setter
    private ClusterOptions clusterOptions = ClusterOptions.getDefaultInstance();
    /**
     * These two have no Lombok setter and change only together through setFileSystemMapping.
     */
    private String clientWorkingDir = "";
    private String clientRootDir = "";


    @Setter
    private List<String> dataConnectDrivers = new ArrayList<>();

    public void putArgument(String key, String value) {
        arguments.put(key, value);
    }

    /**
     * A later put for the same path replaces the earlier entry, whether that entry was file
     * content or a link.
     */
    public void putInputFile(String path, ByteString content) {
        inputData.put(path, DataOrLink.newBuilder().setData(content).build());
    }

    public void putInputLink(String path, String link) {
        inputData.put(path, DataOrLink.newBuilder().setLink(link).build());
    }

    public void setFileSystemMapping(String clientWorkingDir, String clientRootDir) {
        this.clientWorkingDir = clientWorkingDir;
        this.clientRootDir = clientRootDir;
    }

    public void addDataConnectDriver(String driverName) {
        this.dataConnectDrivers.add(driverName);
    }

    @Override
    protected DqcJobData getJobData() {

        // The mapping is rebuilt on every call from the current field values, so repeated calls
        // reflect later changes.
        FSMapping mapping = FSMapping.newBuilder()
                .setClientWorkingDir(clientWorkingDir)
                .setClientRootDir(clientRootDir)
                .setMounting(FSMapping.FSMounting.newBuilder()
                        .addAllDataConnectDrivers(dataConnectDrivers)
                        .build())
                .build();

        // putAll copies the current entries into the message builder, so changing the maps
        // afterwards does not alter a message already built.
        return DqcJobData.newBuilder()
                .setMainPlanFilePath(mainPlanFilePath)
                .setRuntimeConfigPath(runtimeConfigPath)
                .putAllArguments(arguments)
                .setLaunchType(launchType)
                .putAllInputData(inputData)
                .setFileSystemMapping(mapping)
                .setClusterOptions(clusterOptions)
                .build();
    }

    protected String getType() {
        return TYPE;
    }
}

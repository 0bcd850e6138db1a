/*
 * Collects the settings of a DQM job through setters and add/put methods, then turns them into one
 * DqmJobData protobuf message in getJobData. Callers fill the mutable fields first, and getJobData
 * reads them all at once. It nests an FSMapping built from the client directories and the driver
 * list. The protobuf builder setters throw NullPointerException on null, so dqdConfigPath,
 * runtimeConfigPath, system and launchType must be set before getJobData runs. Lombok equality
 * also compares the base class fields.
 */
package com.garnolor.one.dppapi.dpe.executor.dqm;

import com.garnolor.one.dppapi.dpe.executor.DpeJobBuilder;
import com.garnolor.one.dppapi.proto.datasource.metastore.ClusterOptions;
import com.garnolor.one.dppapi.proto.dpe.executor.dqm.DqmJobData;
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
public class DqmJobBuilder extends DpeJobBuilder<DqmJobData> {
    /**
     * Job type string that getType returns.
     */
    public static final String TYPE = "DQM";

    private String dqdConfigPath;
    private String runtimeConfigPath;
    private String system;
    private LaunchType launchType;
    /**
     * Starts as the default instance so that getJobData does not fail when setClusterOptions is
     * never called.
     */
    private ClusterOptions clusterOptions = ClusterOptions.getDefaultInstance();

    /**
     * Initialized so that the FSMapping setters get a non-null value when setFileSystemMapping is
     * never called.
     */
    private String clientWorkingDir = "";
    private String clientRootDir = "";
    /**
     * Lombok's setter replaces the whole list, and addDataConnectDriver then appends to that list.
     */
    @Setter
    private List<String> dataConnectDrivers = new ArrayList<>();

    /**
     * Keyed by file path; getJobData copies every entry into the message.
     */
    private Map<String, DataOrLink> inputData = new HashMap<>();

    /**
     * Saves file into internal input data map.
     *
     * @param path    file path
     * @param content file content
     */
    public void putInputFile(final String path, final ByteString content) {
        // Wraps the raw bytes as inline data; putting the same path again replaces the earlier
        // entry.
        inputData.put(path, DataOrLink.newBuilder().setData(content).build());
    }

    /**
     * Sets information from client about its file system configuration.
     * @param clientWorkingDir path to DPP's working directory on client's file system
     * @param clientRootDir src root on client's file system
     */
    public void setFileSystemMapping(final String clientWorkingDir, final String clientRootDir) {
        this.clientWorkingDir = clientWorkingDir;
        this.clientRootDir = clientRootDir;
    }

    public void addDataConnectDriver(final String driverName) {
        dataConnectDrivers.add(driverName);
    }

    @Override
    protected DqmJobData getJobData() {
        // Builds the mounting part from the driver list, which may be empty, and adds both client
        // directories.
        final FSMapping fsMapping = FSMapping.newBuilder()
                .setClientWorkingDir(clientWorkingDir)
                .setClientRootDir(clientRootDir)
                .setMounting(FSMapping.FSMounting.newBuilder()
                        .addAllDataConnectDrivers(dataConnectDrivers)
                        .build())
                .build();
        // Runs only after all setters have been called; a null string field or launch type throws
        // here.
        return DqmJobData.newBuilder()
                .setDqdConfigPath(dqdConfigPath)
                .setRuntimeConfigPath(runtimeConfigPath)
                .setSystem(system)
                .putAllInputData(inputData)
                .setLaunchType(launchType)
                .setFileSystemMapping(fsMapping)
                .setClusterOptions(clusterOptions)
                .build();
    }

    protected String getType() {
        return TYPE;
    }

    public void setDqdConfigPath(final String dqdConfigPath) {
        this.dqdConfigPath = dqdConfigPath;
    }

    public void setRuntimeConfigPath(final String runtimeConfigPath) {
        this.runtimeConfigPath = runtimeConfigPath;
    }

    public void setSystem(final String system) {
        this.system = system;
    }

    public void setLaunchType(final LaunchType launchType) {
        this.launchType = launchType;
    }

    public void setClusterOptions(final ClusterOptions clusterOptions) {
        this.clusterOptions = clusterOptions;
    }

    /**
     * Keeps the caller's map instance itself, so later putInputFile calls write into that map.
     */
    public void setInputData(final Map<String, DataOrLink> inputData) {
        this.inputData = inputData;
    }
}

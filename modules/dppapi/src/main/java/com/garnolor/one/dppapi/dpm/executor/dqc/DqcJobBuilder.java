/*
 * Gathers the settings of a "DQC" job through setters and put methods, then getJobData packs them
 * into one DqcJobData message wrapped in Any. Files, links and zips all go into one input map
 * keyed by path, so a later put under the same key replaces the earlier entry. The cluster methods
 * each rebuild ClusterOptions from the current value, so they combine, while setClusterOptions
 * replaces the whole value. Setters that take a map or list keep that object, so later puts and
 * adds write into the caller's collection, and a later setter drops entries put earlier.
 */
package com.garnolor.one.dppapi.dpm.executor.dqc;

import com.garnolor.one.dppapi.dpm.executor.JobBuilder;
import com.garnolor.one.dppapi.proto.datasource.Credentials;
import com.garnolor.one.dppapi.proto.datasource.UsernamePasswordCredential;
import com.garnolor.one.dppapi.proto.datasource.metastore.ClusterOptions;
import com.garnolor.one.dppapi.proto.datasource.metastore.MetastoreConnection;
import com.garnolor.one.dppapi.proto.datasource.metastore.TokenCredentials;
import com.garnolor.one.dppapi.proto.dpm.executor.dqc.DqcJobData;
import com.garnolor.one.dppapi.proto.executor.DataOrLink;
import com.garnolor.one.dppapi.proto.executor.FSMapping;
import com.garnolor.one.dppapi.proto.executor.LaunchType;
import com.google.protobuf.Any;
import com.google.protobuf.ByteString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import lombok.NonNull;

public class DqcJobBuilder extends JobBuilder {
    public static final String TYPE = "DQC";

    /**
     * Has no default and generated protobuf setters reject null, so it must be set before
     * getJobData runs.
     */
    private String mainPlanFilename;
    private String runtimeConfigFile = "";
    private Map<String, String> arguments = new HashMap<>();
    /**
     * Like mainPlanFilename, must be set before getJobData, since setLaunchType on the message
     * builder rejects null.
     */
    private LaunchType launchType;
    private Map<String, DataOrLink> inputData = new HashMap<>();
    private String clientWorkingDir = "";
    private String clientRootDir = "";
    private List<String> dataConnectDrivers = new ArrayList<>();
    private ByteString decryptionKey = ByteString.EMPTY;
    private boolean compressResult;
    private ClusterOptions clusterOptions = ClusterOptions.getDefaultInstance();
    /**
     * A null id is sent as an empty string rather than being left out.
     */
    private UUID inputStorageId;
    private Map<String, String> properties = new HashMap<>();

    @Override
    protected Any getJobData() {
        // The working dir, root dir and driver list are read only here, when the job data is
        // built, so they can be set in any order beforehand.
        FSMapping fileSystemMapping = FSMapping.newBuilder()
                .setClientWorkingDir(clientWorkingDir)
                .setClientRootDir(clientRootDir)
                .setMounting(FSMapping.FSMounting.newBuilder()
                        .addAllDataConnectDrivers(dataConnectDrivers)
                        .build())
                .build();
        // putAll copies the current entries into the message, so changes to the maps after this
        // call do not reach the packed job.
        return Any.pack(DqcJobData.newBuilder()
                .setMainPlanFile(mainPlanFilename)
                .setRuntimeConfigFile(runtimeConfigFile)
                .putAllArguments(arguments)
                .setLaunchType(launchType)
                .putAllInputData(inputData)
                .setFileSystemMapping(fileSystemMapping)
                .setDecryptionKey(decryptionKey)
                .setCompressResult(compressResult)
                .setClusterOptions(clusterOptions)
                .setInputStorageId(Optional.ofNullable(inputStorageId).map(UUID::toString).orElse(""))
                .putAllProperties(properties)
                .build());
    }

    /**
     * Wraps each raw byte value as an inline, uncompressed entry and replaces the whole input map,
     * dropping any files, links or zips put before.
     */
    @Deprecated
    public void setInputFiles(final Map<String, ByteString> inputFiles) {
        final Map<String, DataOrLink> data = new HashMap<>();
        for (final Map.Entry<String, ByteString> file : inputFiles.entrySet()) {
            data.put(file.getKey(), DataOrLink.newBuilder()
                    .setData(file.getValue())
                    .setDataType(DataOrLink.DataType.UNCOMPRESSED)
                    .build());
        }
        this.inputData = data;
    }

    /**
     * The map is kept as given, not copied, so later putInputFile calls add to the caller's map.
     */
    public void setInputData(@NonNull final Map<String, DataOrLink> inputData) {
        this.inputData = inputData;
    }

    /**
     * copyFrom copies the array, so changing content afterwards does not alter the queued file.
     */
    public void putInputFile(@NonNull final String path, @NonNull final byte[] content) {
        inputData.put(path, DataOrLink.newBuilder()
                .setData(ByteString.copyFrom(content))
                .setDataType(DataOrLink.DataType.UNCOMPRESSED)
                .build());
    }

    public void putInputLink(@NonNull final String path, @NonNull final String fileLink) {
        inputData.put(path, DataOrLink.newBuilder().setLink(fileLink).setDataType(DataOrLink.DataType.UNCOMPRESSED).build());
    }

    /**
     * A null prefix becomes the empty key, for example putInputZip(null, link) stores the zip
     * under "", replacing any other entry there.
     */
    public void putInputZip(final String pathPrefix, @NonNull final String zipLink) {
        final String prefix = Optional.ofNullable(pathPrefix).orElse("");
        inputData.put(prefix, DataOrLink.newBuilder().setLink(zipLink).setDataType(DataOrLink.DataType.ZIP).build());
    }

    /**
     * Copies the current options and connection and only swaps the cluster name, keeping any
     * credentials already set.
     */
    public void setCluster(final String clusterName) {
        final ClusterOptions.Builder builder = ClusterOptions.newBuilder(this.clusterOptions);
        builder.setConnection(MetastoreConnection.newBuilder(builder.getConnection())
                .setClusterName(clusterName)
                .build());
        clusterOptions = builder.build();
    }

    /**
     * Username/password and token credentials share one credentials field, so whichever of the two
     * methods runs last wins.
     */
    public void setClusterUserCredentials(final String user, final String password) {
        final ClusterOptions.Builder builder = ClusterOptions.newBuilder(this.clusterOptions);
        builder.setCredentials(Credentials.newBuilder()
                .setData(Any.pack(UsernamePasswordCredential.newBuilder()
                        .setUsername(user)
                        .setPassword(password)
                        .build()))
                .build());
        clusterOptions = builder.build();
    }

    public void setClusterTokenCredentials(final String token) {
        final ClusterOptions.Builder builder = ClusterOptions.newBuilder(this.clusterOptions);
        builder.setCredentials(Credentials.newBuilder()
                .setData(Any.pack(TokenCredentials.newBuilder()
                        .setToken(token)
                        .build()))
                .build());
        clusterOptions = builder.build();
    }

    /**
     * Appends to whatever list is held, including one passed to setDataConnectDrivers.
     */
    public void addDataConnectDriver(final String driverName) {
        dataConnectDrivers.add(driverName);
    }

    @Override
    protected String getType() {
        return TYPE;
    }

    public void putProperty(final String key, final String value) {
        properties.put(key, value);
    }

    public void setMainPlanFilename(final String mainPlanFilename) {
        this.mainPlanFilename = mainPlanFilename;
    }

    public void setRuntimeConfigFile(final String runtimeConfigFile) {
        this.runtimeConfigFile = runtimeConfigFile;
    }

    public void setArguments(final Map<String, String> arguments) {
        this.arguments = arguments;
    }

    public void setLaunchType(final LaunchType launchType) {
        this.launchType = launchType;
    }

    public void setClientWorkingDir(final String clientWorkingDir) {
        this.clientWorkingDir = clientWorkingDir;
    }

    public void setClientRootDir(final String clientRootDir) {
        this.clientRootDir = clientRootDir;
    }

    public void setDataConnectDrivers(final List<String> dataConnectDrivers) {
        this.dataConnectDrivers = dataConnectDrivers;
    }

    public void setDecryptionKey(final ByteString decryptionKey) {
        this.decryptionKey = decryptionKey;
    }

    public void setCompressResult(final boolean compressResult) {
        this.compressResult = compressResult;
    }

    /**
     * Overwrites cluster name and credentials set earlier, so call this before setCluster or the
     * credential methods when combining them.
     */
    public void setClusterOptions(final ClusterOptions clusterOptions) {
        this.clusterOptions = clusterOptions;
    }

    public void setInputStorageId(final UUID inputStorageId) {
        this.inputStorageId = inputStorageId;
    }

    public void setProperties(final Map<String, String> properties) {
        this.properties = properties;
    }
}

/*
 * Four builders are covered: the DPE DQC, DPE DQM, DPM DQC and DPM profiling job builders. Each
 * test sets fields through a builder, builds the request and unpacks the Any job data into the
 * expected message class. It then compares the job type and the fields. Fully qualified names tell
 * apart the DqcJobBuilder and DqcJobData classes that exist in both the dpe and dpm packages.
 * unpack throws if the packed type differs, which is why every test declares throws Exception.
 */
package com.garnolor.one.dppapi;

import com.garnolor.one.dppapi.proto.datasource.metastore.TokenCredentials;
import com.garnolor.one.dppapi.proto.dpm.catalog.CatalogItem;
import com.garnolor.one.dppapi.proto.dpm.executor.profiling.CustomDomain;
import com.garnolor.one.dppapi.proto.dpm.executor.profiling.ProfilingJobData;
import com.garnolor.one.dppapi.proto.dpe.executor.dqm.DqmJobData;
import com.garnolor.one.dppapi.proto.executor.DataOrLink;
import com.garnolor.one.dppapi.proto.executor.LaunchType;
import com.google.protobuf.ByteString;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Each job builder puts the job data it was given into the submitted job, under its job type.
 */
class JobBuildersTest {

    @Test
    void dpeDqcJob() throws Exception {
        var builder = new com.garnolor.one.dppapi.dpe.executor.dqc.DqcJobBuilder();
        builder.setJobId("job-1");
        builder.setMainPlanFilePath("main.plan");
        builder.setLaunchType(LaunchType.SPARK);
        builder.putArgument("limit", "10");
        builder.putInputFile("in.csv", ByteString.copyFromUtf8("a;b"));
        // Of the two paths given here, the test checks only the second one, which ends up as the
        // client root directory.
        builder.setFileSystemMapping("/work", "/src");
        builder.addDataConnectDriver("postgresql");

        var request = builder.build();
        // unpack checks the Any's type URL against DqcJobData, so a builder that packed another
        // message fails here.
        var data = request.getJobData().unpack(com.garnolor.one.dppapi.proto.dpe.executor.dqc.DqcJobData.class);

        assertEquals("DQC", request.getType());
        assertEquals("job-1", request.getJobId());
        assertEquals("main.plan", data.getMainPlanFilePath());
        assertEquals(LaunchType.SPARK, data.getLaunchType());
        // The OrThrow map getters throw on a missing key, so an absent argument or file fails the
        // test with an exception.
        assertEquals("10", data.getArgumentsOrThrow("limit"));
        assertEquals("a;b", data.getInputDataOrThrow("in.csv").getData().toStringUtf8());
        assertEquals("/src", data.getFileSystemMapping().getClientRootDir());
        assertEquals(List.of("postgresql"), data.getFileSystemMapping().getMounting().getDataConnectDriversList());
    }

    @Test
    void dpeDqmJob() throws Exception {
        var builder = new com.garnolor.one.dppapi.dpe.executor.dqm.DqmJobBuilder();
        // No job id is set here, so the request keeps the builder's empty default.
        builder.setDqdConfigPath("model.dqd");
        builder.setRuntimeConfigPath("runtime.conf");
        builder.setSystem("crm");
        builder.setLaunchType(LaunchType.LOCAL);
        builder.putInputFile("in.csv", ByteString.copyFromUtf8("x"));

        var request = builder.build();
        DqmJobData data = request.getJobData().unpack(DqmJobData.class);

        assertEquals("DQM", request.getType());
        assertEquals("model.dqd", data.getDqdConfigPath());
        assertEquals("crm", data.getSystem());
        assertEquals("x", data.getInputDataOrThrow("in.csv").getData().toStringUtf8());
    }

    @Test
    void dpmDqcJobKeepsClusterNameAndCredentials() throws Exception {
        var builder = new com.garnolor.one.dppapi.dpm.executor.dqc.DqcJobBuilder();
        builder.setName("nightly");
        builder.setMainPlanFilename("main.plan");
        builder.setLaunchType(LaunchType.SPARK);
        // A link input is stored as a link rather than as data and is read back with getLink.
        builder.putInputLink("in.csv", "http://localhost/in.csv");
        // The zip input is given a null name and is found under the empty key, with data type ZIP.
        builder.putInputZip(null, "http://localhost/all.zip");
        builder.setCluster("cluster-1");
        // The token is packed into an Any inside the cluster options' credentials and is unpacked
        // as TokenCredentials.
        builder.setClusterTokenCredentials("token");

        var request = builder.build();
        var data = request.getJobData().unpack(com.garnolor.one.dppapi.proto.dpm.executor.dqc.DqcJobData.class);

        assertEquals("DQC", request.getType());
        assertEquals("nightly", request.getName());
        assertEquals("main.plan", data.getMainPlanFile());
        assertEquals("http://localhost/in.csv", data.getInputDataOrThrow("in.csv").getLink());
        assertEquals(DataOrLink.DataType.ZIP, data.getInputDataOrThrow("").getDataType());
        assertEquals("cluster-1", data.getClusterOptions().getConnection().getClusterName());
        assertEquals("token", data.getClusterOptions().getCredentials().getData().unpack(TokenCredentials.class).getToken());
    }

    @Test
    void dpmProfilingJob() throws Exception {
        var builder = new com.garnolor.one.dppapi.dpm.executor.profiling.ProfilingJobBuilder();
        CatalogItem item = CatalogItem.newBuilder().setId("item-1").addOriginPath("db").build();
        CustomDomain domain = CustomDomain.newBuilder().setName("email").setThreshold(0.9).build();
        builder.setId("profile-1");
        builder.setCatalogItem(item);
        builder.setCustomDomains(List.of(domain));

        var request = builder.build();
        ProfilingJobData data = request.getJobData().unpack(ProfilingJobData.class);

        assertEquals("PROFILING", request.getType());
        assertEquals("profile-1", data.getId());
        // The catalog item is compared as a whole message, so every field set on it must survive
        // the round trip.
        assertEquals(item, data.getCatalogItem());
        assertEquals(List.of(domain), data.getCustomDomainList());
    }
}

/*
 * Each test gets a fresh in-process gRPC server, with a small executor-service implementation
 * registered under a unique name, and a channel to that name; both are shut down after the test.
 * submitJob answers with the request type plus "-1". readJobLog streams one batch per row, from
 * the requested row up to but excluding row 3, and then completes.
 */
package com.garnolor.one.dppapi;

import com.garnolor.one.dppapi.proto.dpm.executor.ExecutorServiceGrpc;
import com.garnolor.one.dppapi.proto.dpm.executor.JobLogBatchResponse;
import com.garnolor.one.dppapi.proto.dpm.executor.JobLogRequest;
import com.garnolor.one.dppapi.proto.dpm.executor.JobSubmitRequest;
import com.garnolor.one.dppapi.proto.dpm.executor.JobSubmitResponse;
import io.grpc.ManagedChannel;
import io.grpc.Server;
import io.grpc.inprocess.InProcessChannelBuilder;
import io.grpc.inprocess.InProcessServerBuilder;
import io.grpc.stub.StreamObserver;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * A unary and a server-streaming call through the generated stub to an in-process server.
 */
class GrpcInProcessTest {

    private Server server;
    private ManagedChannel channel;

    @BeforeEach
    void start() throws Exception {
        // A generated unique name keeps the servers of separate tests from clashing.
        String name = InProcessServerBuilder.generateName();
        // directExecutor runs the service calls on the caller's thread, so the blocking stub's
        // calls finish without a thread pool.
        server = InProcessServerBuilder.forName(name).directExecutor()
                .addService(new ExecutorServiceGrpc.ExecutorServiceImplBase() {
                    @Override
                    public void submitJob(JobSubmitRequest request, StreamObserver<JobSubmitResponse> observer) {
                        observer.onNext(JobSubmitResponse.newBuilder().setId(request.getType() + "-1").build());
                        observer.onCompleted();
                    }

                    @Override
                    public void readJobLog(JobLogRequest request, StreamObserver<JobLogBatchResponse> observer) {
                        // With fromRow 1 the loop sends rows 1 and 2 as "j:1" and "j:2". With
                        // fromRow 3 or more it sends nothing, but the call still completes.
                        for (int row = request.getFromRow(); row < 3; row++) {
                            observer.onNext(JobLogBatchResponse.newBuilder().addRows(request.getJobId() + ":" + row).build());
                        }
                        observer.onCompleted();
                    }
                })
                .build().start();
        channel = InProcessChannelBuilder.forName(name).directExecutor().build();
    }

    @AfterEach
    void stop() {
        // shutdownNow is used on both the channel and the server, so nothing lingers between
        // tests.
        channel.shutdownNow();
        server.shutdownNow();
    }

    @Test
    void unaryAndServerStreamingCalls() {
        ExecutorServiceGrpc.ExecutorServiceBlockingStub stub = ExecutorServiceGrpc.newBlockingStub(channel);

        assertEquals("DQC-1", stub.submitJob(JobSubmitRequest.newBuilder().setType("DQC").build()).getId());

        List<String> rows = new ArrayList<>();
        // The blocking server-streaming call returns an iterator, and forEachRemaining drains it
        // until the server completes.
        stub.readJobLog(JobLogRequest.newBuilder().setJobId("j").setFromRow(1).build())
                .forEachRemaining(batch -> rows.addAll(batch.getRowsList()));
        assertEquals(List.of("j:1", "j:2"), rows);
    }
}

/*
 * Answers client heartbeats over gRPC. The deployment is taken from the authenticated service
 * identity, not from the request, and only the replica identifier comes from the request. Both are
 * passed to ReplicaService before an empty reply is sent.
 */
package com.garnolor.one.onecfg.server.services.deployments;

import com.garnolor.lib.authentication.commonapi.Identity;
import com.garnolor.lib.authentication.grpc.server.core.Constants;
import com.garnolor.one.onecfg.server.grpc.ClientServiceGrpc;
import com.garnolor.one.onecfg.server.grpc.HeartbeatRequest;
import com.garnolor.one.onecfg.server.services.instance.ReplicaService;
import com.google.protobuf.Empty;

import io.grpc.stub.StreamObserver;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class DeploymentGRpcService extends ClientServiceGrpc.ClientServiceImplBase {

    private final ReplicaService replicaService;

    @Override
    public void heartbeat(HeartbeatRequest request, StreamObserver<Empty> responseObserver) {
        replicaService.heartbeatReceived(getDeploymentId(), request.getReplicaIdentifier());
        // One onNext followed by onCompleted ends this single-response call.
        responseObserver.onNext(Empty.getDefaultInstance());
        responseObserver.onCompleted();
    }

    private Integer getDeploymentId() {
        // Reads the identity stored under AUTH_TOKEN_KEY. A non-service identity fails the cast,
        // and a non-numeric id fails Integer.valueOf.
        return Integer.valueOf(((Identity.ServiceIdentity) Constants.AUTH_TOKEN_KEY.get()).getId());
    }
}

/*
 * Serves logback configuration to a deployment's replicas over gRPC and records which version each
 * replica reports as applied. Both calls take the deployment id from the caller's service identity
 * in the authentication context, not from the request message. getLogback sends the newest
 * published row's publishedAt timestamp as the version string. Replicas later echo that string to
 * applied, and LogbackService parses it back into a timestamp.
 */
package com.garnolor.one.onecfg.server.services.logback;

import com.garnolor.lib.authentication.commonapi.Identity;
import com.garnolor.lib.authentication.grpc.server.core.Constants;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;
import com.garnolor.one.onecfg.server.db.tables.pojos.Logback;
import com.garnolor.one.onecfg.server.grpc.LogbackConfiguration;
import com.garnolor.one.onecfg.server.grpc.LogbackRequest;
import com.garnolor.one.onecfg.server.grpc.LogbackResponse;
import com.garnolor.one.onecfg.server.grpc.LogbackServiceGrpc;
import com.google.protobuf.Empty;

import io.grpc.stub.StreamObserver;

import org.springframework.stereotype.Service;

@Service
public class LogbackGRPCService extends LogbackServiceGrpc.LogbackServiceImplBase {

    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(LogbackGRPCService.class);

    /**
     * Injected through the constructor; it holds every lookup and state change, so this class only
     * maps between protobuf messages and service calls.
     */
    private final LogbackService logbackService;

    @Override
    public void applied(LogbackRequest request, StreamObserver<Empty> responseObserver) {

        log
                .messageId("config-service-sync")
                .param("replica", request.getReplicaIdentifier())
                .param("version", request.getVersion())
                .info();

        // An empty version is exactly what getLogback sends when nothing is published, so a
        // replica that echoes it back is recorded as having applied nothing instead of failing the
        // timestamp parse.
        if(request.getVersion().isBlank()) {
            logbackService.nothingApplied(getDeploymentId(), request.getReplicaIdentifier());
        } else {
            logbackService.versionApplied(getDeploymentId(), request.getReplicaIdentifier(), request.getVersion());
        }
        // Unary call: one empty reply, then completion.
        responseObserver.onNext(Empty.getDefaultInstance());
        responseObserver.onCompleted();
    }

    @Override
    public void getLogback(Empty request, StreamObserver<LogbackResponse> responseObserver) {
        Logback logback = logbackService.getPublishedLogbackForDeployment(getDeploymentId());
        LogbackResponse.Builder logbackBuilder = LogbackResponse.newBuilder();
        if(logback != null) {
            log
                    .messageId("config-service-sync")
                    .param("deployment", logback.getId())
                    .param("apply", logback.getApply())
                    .param("version", logback.getPublishedAt())
                    .info();
            // The version must be publishedAt.toString(), because versionApplied parses it with
            // OffsetDateTime.parse; changing either side's format breaks the round trip.
            logbackBuilder
                    .setVersion(logback.getPublishedAt().toString())
                    .setOverwrite(logback.getApply())
                    .setLogbackConfiguration(LogbackConfiguration.newBuilder().setContent(logback.getContent()).build());
        } else {
            // With no published row, only the empty version is set; overwrite and configuration
            // keep their protobuf defaults.
            logbackBuilder.setVersion("");
        }
        responseObserver.onNext(logbackBuilder.build());
        responseObserver.onCompleted();
    }

    private Integer getDeploymentId(){
        // The caller must be authenticated as a service identity whose id is numeric; otherwise
        // the cast or Integer.valueOf throws.
        return Integer.valueOf(((Identity.ServiceIdentity) Constants.AUTH_TOKEN_KEY.get()).getId());
    }

    public LogbackGRPCService(final LogbackService logbackService) {
        this.logbackService = logbackService;
    }
}

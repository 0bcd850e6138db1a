/*
 * Serves gRPC calls from deployed services. Each handler takes the caller's deployment id from the
 * authenticated service identity. Handlers report the latest property version and the published
 * properties, and pass replica acknowledgements to ReplicaService. Each one logs, sends exactly
 * one response and then completes the stream.
 */
package com.garnolor.one.onecfg.server.services.property;

import com.garnolor.lib.authentication.commonapi.Identity;
import com.garnolor.lib.authentication.grpc.server.core.Constants;
import com.garnolor.lib.logging.semanticlogger.core.api.LogMessageBuilder;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;
import com.garnolor.one.onecfg.server.grpc.GetLatestVersionResponse;
import com.garnolor.one.onecfg.server.grpc.GetPropertiesResponse;
import com.garnolor.one.onecfg.server.grpc.NothingToApplyRequest;
import com.garnolor.one.onecfg.server.grpc.PropertiesAppliedRequest;
import com.garnolor.one.onecfg.server.grpc.PropertyServiceGrpc;
import com.garnolor.one.onecfg.server.services.instance.ReplicaService;
import com.google.protobuf.Empty;

import io.grpc.stub.StreamObserver;

import java.time.OffsetDateTime;
import java.util.Map;
import java.util.Optional;

import org.springframework.stereotype.Service;

@Service
public class PropertyGRpcService extends PropertyServiceGrpc.PropertyServiceImplBase {

    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(PropertyGRpcService.class);
    private final PropertyService propertyService;
    private final ReplicaService replicaService;

    /**
     * The version string comes from PropertyService.getLatestVersion for the caller's deployment.
     */
    public void getLatestVersion (Empty request, StreamObserver<GetLatestVersionResponse> responseObserver) {
        Integer deploymentId = getDeploymentId();
        String version = propertyService.getLatestVersion(deploymentId);
        GetLatestVersionResponse.Builder responseBuilder = GetLatestVersionResponse.newBuilder()
                .setVersion(propertyService.getLatestVersion(deploymentId));

        log.messageId("getLatestVersion")
                .param("deploymentId", deploymentId)
                .param("version", version)
                .info();

        responseObserver.onNext(responseBuilder.build());
        responseObserver.onCompleted();
    }

    /**
     * The version sent is the latest publish timestamp as a string, or an empty string if nothing
     * has been published.
     */
    public void getProperties (Empty request, StreamObserver<GetPropertiesResponse> responseObserver) {
        GetPropertiesResponse.Builder responseBuilder = GetPropertiesResponse.newBuilder();

        int deploymentId = getDeploymentId();
        // The log builder collects parameters in either branch and is emitted once, after the
        // branch.
        LogMessageBuilder l = log
                .messageId("gettingProperties")
                .param("deploymentId", deploymentId);

        // The timestamp is read once and passed on, so the version and the property set refer to
        // the same publish point.
        Optional<OffsetDateTime> publishedAt = propertyService.getLatestPublishedAt(deploymentId);
        if (publishedAt.isPresent()) {
            OffsetDateTime latestPublishedAt = publishedAt.get();
            responseBuilder.setVersion(latestPublishedAt.toString());

            Map<String, String> properties = propertyService.getPublishedPropertiesForDeployment(deploymentId, latestPublishedAt);
            for (Map.Entry<String, String> entry: properties.entrySet()) {
                // Names under the "garnolor.one.platform.deployments." prefix are typed PLATFORM
                // and all others RUNTIME. "garnolor.one.platform.deployments.db-url" is PLATFORM,
                // while "feature-x" is RUNTIME.
                GetPropertiesResponse.Property.Builder propertyBuilder = GetPropertiesResponse.Property
                        .newBuilder()
                        .setName(entry.getKey())
                        .setValue(entry.getValue())
                        .setType(entry.getKey().startsWith("garnolor.one.platform.deployments.")
                            ? GetPropertiesResponse.Property.Type.PLATFORM
                            : GetPropertiesResponse.Property.Type.RUNTIME);
                responseBuilder.addProperties(propertyBuilder);
            }

            l
                    .param("propertyNames", properties.keySet())
                    .param("version", latestPublishedAt);
        } else {
            // An empty version tells the caller nothing has been published.
            responseBuilder.setVersion("");

            l.param("version", "none");
        }

        l.info();
        responseObserver.onNext(responseBuilder.build());
        responseObserver.onCompleted();
    }

    /**
     * A replica reports the version it applied; its identifier comes from the request and the
     * deployment from the token.
     */
    public void applied(PropertiesAppliedRequest request, StreamObserver<Empty> responseObserver) {
        log.messageId("propertyApplied")
                .param("deploymentId", getDeploymentId())
                .param("version", request.getVersion())
                .info();

        replicaService.propertiesApplied(getDeploymentId(), request.getReplicaIdentifier(), request.getVersion());

        responseObserver.onNext(Empty.getDefaultInstance());
        responseObserver.onCompleted();
    }

    /**
     * A replica reports that it had nothing to apply.
     */
    public void nothingToApply (NothingToApplyRequest request, StreamObserver<Empty> responseObserver) {
        log.messageId("nothingToApply")
                .param("deploymentId", getDeploymentId())
                .info();

        replicaService.nothingToApply(getDeploymentId(), request.getReplicaIdentifier());
        responseObserver.onNext(Empty.getDefaultInstance());
        responseObserver.onCompleted();
    }

    /**
     * Casts the identity held under AUTH_TOKEN_KEY to ServiceIdentity and parses its id. A
     * different identity type throws ClassCastException, and a non-numeric id throws
     * NumberFormatException.
     */
    private Integer getDeploymentId() {
        return Integer.valueOf(((Identity.ServiceIdentity) Constants.AUTH_TOKEN_KEY.get()).getId());
    }

    public PropertyGRpcService(final PropertyService propertyService, final ReplicaService replicaService) {
        this.propertyService = propertyService;
        this.replicaService = replicaService;
    }
}

// Stand-in for the maker's gRPC client library (com.garnolor.lib.grpc.client.spring): the client connections
// bound from "garnolor.client" (garnolor.client.connections.<name>.address, ...); deadline and
// max-inbound-message-size given at "garnolor.client" apply to the connections that set none.
package com.garnolor.lib.grpc.client.spring;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.boot.context.properties.ConstructorBinding;
import org.springframework.util.unit.DataSize;

public class GRpcClientProperties {

    private final Map<String, GRpcConnectionProperties> connections;

    @ConstructorBinding
    public GRpcClientProperties(Map<String, GRpcConnectionProperties> connections, Duration deadline, DataSize maxInboundMessageSize) {
        this.connections = connections == null ? new LinkedHashMap<>() : new LinkedHashMap<>(connections);
        this.connections.values().forEach(c -> {
            if (c.getDeadline() == null) {
                c.setDeadline(deadline);
            }
            if (c.getMaxInboundMessageSize() == null) {
                c.setMaxInboundMessageSize(maxInboundMessageSize);
            }
        });
    }

    public Map<String, GRpcConnectionProperties> getConnections() {
        return connections;
    }

    /**
     * One peer: its address ("host:port" or a gRPC target URI), optional TLS files (resource locations; the
     * trust collection switches TLS on, the certificate chain and private key add a client certificate),
     * an optional call deadline and the largest accepted message.
     */
    public static class GRpcConnectionProperties {
        private String address;
        private String trustCertCollection;
        private String certChain;
        private String privateKey;
        private Duration deadline;
        private DataSize maxInboundMessageSize;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTrustCertCollection() {
            return trustCertCollection;
        }

        public void setTrustCertCollection(String trustCertCollection) {
            this.trustCertCollection = trustCertCollection;
        }

        public String getCertChain() {
            return certChain;
        }

        public void setCertChain(String certChain) {
            this.certChain = certChain;
        }

        public String getPrivateKey() {
            return privateKey;
        }

        public void setPrivateKey(String privateKey) {
            this.privateKey = privateKey;
        }

        public Duration getDeadline() {
            return deadline;
        }

        public void setDeadline(Duration deadline) {
            this.deadline = deadline;
        }

        public DataSize getMaxInboundMessageSize() {
            return maxInboundMessageSize;
        }

        public void setMaxInboundMessageSize(DataSize maxInboundMessageSize) {
            this.maxInboundMessageSize = maxInboundMessageSize;
        }
    }
}

// Stand-in for the maker's gRPC server library (com.garnolor.lib.grpc.server): settings of the gRPC server,
// bound from "garnolor.grpc.server" (port 0 takes a free port; TLS is on when a certificate chain and key are
// given, mTLS when client certificates are trusted through trust-cert-collection).
package com.garnolor.lib.grpc.server;

import java.io.File;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

@Data
@ConfigurationProperties("garnolor.grpc.server")
public class GRpcServerProperties {
    private int port;
    private String address = "127.0.0.1";
    private File certChain;
    private File privateKey;
    private File trustCertCollection;
    private boolean clientAuthRequired;
}

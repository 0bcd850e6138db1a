// Stand-in for the maker's gRPC client library (com.garnolor.lib.grpc.client): the unchecked failure of a
// gRPC client, e.g. a connection that is not configured.
package com.garnolor.lib.grpc.client;

public class GRpcClientException extends RuntimeException {

    public GRpcClientException(String message) {
        super(message);
    }

    public GRpcClientException(String message, Throwable cause) {
        super(message, cause);
    }
}

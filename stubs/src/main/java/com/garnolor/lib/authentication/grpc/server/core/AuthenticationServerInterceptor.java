// Stand-in for the maker's gRPC authentication server library (com.garnolor.lib.authentication.grpc.server.core):
// authenticates each call, by the internal JWT in its "authorization: Bearer" header or else by the client
// certificate of its mTLS connection, and serves it with the caller's identity under Constants.AUTH_TOKEN_KEY;
// a call neither proves is closed as UNAUTHENTICATED.
package com.garnolor.lib.authentication.grpc.server.core;

import com.garnolor.lib.authentication.commonapi.Identity;
import com.garnolor.lib.authentication.server.IdentityExtractor;

import io.grpc.Context;
import io.grpc.Contexts;
import io.grpc.Grpc;
import io.grpc.Metadata;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;
import io.grpc.Status;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AuthenticationServerInterceptor implements ServerInterceptor {

    private static final Logger log = LoggerFactory.getLogger(AuthenticationServerInterceptor.class);
    private static final String BEARER = "Bearer ";

    private final List<IdentityExtractor<String>> tokenExtractors;
    private final List<IdentityExtractor<X509Certificate>> certificateExtractors;

    public AuthenticationServerInterceptor(List<IdentityExtractor<String>> tokenExtractors,
                                           List<IdentityExtractor<X509Certificate>> certificateExtractors) {
        this.tokenExtractors = tokenExtractors;
        this.certificateExtractors = certificateExtractors;
    }

    @Override
    public <Q, R> ServerCall.Listener<Q> interceptCall(ServerCall<Q, R> call, Metadata headers, ServerCallHandler<Q, R> next) {
        Identity identity;
        try {
            identity = authenticate(call, headers);
        } catch (IdentityExtractor.IdentityExtractionFailedException e) {
            log.debug("gRPC call {} refused: {}", call.getMethodDescriptor().getFullMethodName(), e.getMessage());
            call.close(Status.UNAUTHENTICATED.withDescription(e.getMessage()), new Metadata());
            return new ServerCall.Listener<>() {
            };
        }
        return Contexts.interceptCall(Context.current().withValue(Constants.AUTH_TOKEN_KEY, identity), call, headers, next);
    }

    private Identity authenticate(ServerCall<?, ?> call, Metadata headers) throws IdentityExtractor.IdentityExtractionFailedException {
        String authorization = headers.get(Constants.AUTHORIZATION_KEY);
        if (authorization != null && authorization.startsWith(BEARER)) {
            return firstIdentity(tokenExtractors, authorization.substring(BEARER.length()).trim());
        }
        X509Certificate certificate = peerCertificate(call);
        if (certificate != null) {
            return firstIdentity(certificateExtractors, certificate);
        }
        throw new IdentityExtractor.IdentityExtractionFailedException("No credentials");
    }

    private static <T> Identity firstIdentity(List<IdentityExtractor<T>> extractors, T credential) throws IdentityExtractor.IdentityExtractionFailedException {
        IdentityExtractor.IdentityExtractionFailedException failure = new IdentityExtractor.IdentityExtractionFailedException("No authenticator for these credentials");
        for (IdentityExtractor<T> extractor : extractors) {
            try {
                return extractor.extractIdentity(credential);
            } catch (IdentityExtractor.IdentityExtractionFailedException e) {
                failure = e;
            }
        }
        throw failure;
    }

    private static X509Certificate peerCertificate(ServerCall<?, ?> call) {
        SSLSession session = call.getAttributes().get(Grpc.TRANSPORT_ATTR_SSL_SESSION);
        if (session == null) {
            return null;
        }
        try {
            Certificate[] chain = session.getPeerCertificates();
            return chain.length > 0 && chain[0] instanceof X509Certificate ? (X509Certificate) chain[0] : null;
        } catch (SSLPeerUnverifiedException e) {
            return null;
        }
    }
}

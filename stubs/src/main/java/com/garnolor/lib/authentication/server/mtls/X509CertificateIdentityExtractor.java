// Stand-in for the maker's authentication server library (com.garnolor.lib.authentication.server.mtls):
// the identity extractor fed with the client certificate of an mTLS connection.
package com.garnolor.lib.authentication.server.mtls;

import com.garnolor.lib.authentication.server.IdentityExtractor;

import java.security.cert.X509Certificate;

public interface X509CertificateIdentityExtractor extends IdentityExtractor<X509Certificate> {
}

/*
 * Turns a startup failure caused by a CaException into a Spring Boot failure report whose
 * description is the exception message.
 */
package com.garnolor.one.onecfg.server.init;

import com.garnolor.one.onecfg.ca.CaException;

import org.springframework.boot.diagnostics.AbstractFailureAnalyzer;
import org.springframework.boot.diagnostics.FailureAnalysis;

public class CertificateFailureAnalyzer extends AbstractFailureAnalyzer<CaException> {

    @Override
    public FailureAnalysis analyze(Throwable failure, CaException cause) {
        // No suggested action is given; the original exception is attached as the cause.
        return new FailureAnalysis(cause.getMessage(), null, cause);
    }
}

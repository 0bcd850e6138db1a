package com.garnolor.one.onecfg.server.init;

import org.flywaydb.core.api.FlywayException;
import org.springframework.boot.diagnostics.AbstractFailureAnalyzer;
import org.springframework.boot.diagnostics.FailureAnalysis;

/**
 * Reports a FlywayException during startup by its message alone, for example a failed migration
 * from EarlyFlywayInitializer.
 */
public class InitialConfigFailureAnalyzer extends AbstractFailureAnalyzer<FlywayException> {

    @Override
    protected FailureAnalysis analyze(Throwable rootFailure, FlywayException cause) {
        return new FailureAnalysis(cause.getMessage(), null, cause);
    }
}

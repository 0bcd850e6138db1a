/*
 * Limits fields that carry the UpgradeModeOnly directive to the time when the application level is
 * still before AVAILABLE. At AVAILABLE or any later level, the fetcher is replaced by one that
 * marks the transaction failed and throws. The aspect also registers the directive so schema
 * fields can carry it.
 */
package com.garnolor.one.metadata.graphql.aspects;

import com.garnolor.one.graphql.TypeRegistry;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevelHolder;
import com.garnolor.one.metadata.graphql.UpgradeModeOnly;
import com.garnolor.one.metadata.graphql.config.ContextImpl;
import com.garnolor.one.metadata.graphql.spi.TypeRegistrar;
import com.garnolor.one.metadata.security.graphql.UnauthorizedException;

import graphql.execution.instrumentation.parameters.InstrumentationFieldFetchParameters;
import graphql.schema.DataFetcher;

import java.lang.annotation.Annotation;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Component;

/**
 * Allows fetching fields only while the current application level is before {@link CoreApplicationLevel#AVAILABLE},
 * fails otherwise.
 */
@Component
@RequiredArgsConstructor
public class UpgradeModeOnlyGraphQLAspect implements GraphQLDirectiveAspect, TypeRegistrar {

    /**
     * Supplies the current application level, which is read again on every instrumentation call.
     */
    private final CoreApplicationLevelHolder applicationLevelHolder;

    @Override
    public DataFetcher<?> instrumentDataFetcher(DataFetcher<?> dataFetcher, InstrumentationFieldFetchParameters parameters) {
        ContextImpl context = parameters.getExecutionContext().getContext();
        CoreApplicationLevel applicationLevel = applicationLevelHolder.getCurrentLevel();
        // The level is read on each call, so a switch to AVAILABLE applies to the next field
        // instrumented. AVAILABLE itself is not "before" AVAILABLE, so it is refused.
        if (!applicationLevel.isBefore(CoreApplicationLevel.AVAILABLE)) {
            return env -> {
                context.getTransactionState().setFailed(true);
                throw new UnauthorizedException("ALLOWED_IN_UPGRADE_MODE_ONLY", "This field can be fetched only in Upgrade mode.");
            };
        }

        return dataFetcher;
    }

    @Override
    public Class<? extends Annotation> getDirectiveAnnotation() {
        return UpgradeModeOnly.class;
    }

    @Override
    public void registerTypes(TypeRegistry typeRegistry) {
        typeRegistry.registerDirective(getDirectiveAnnotation());
    }
}

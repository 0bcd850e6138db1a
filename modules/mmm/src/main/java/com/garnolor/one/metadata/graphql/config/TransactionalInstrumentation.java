package com.garnolor.one.metadata.graphql.config;

import com.garnolor.one.metadata.error.CoreRuntimeException;
import com.garnolor.one.metadata.error.LogDetail;

import graphql.ExecutionResult;
import graphql.execution.instrumentation.InstrumentationContext;
import graphql.execution.instrumentation.SimpleInstrumentation;
import graphql.execution.instrumentation.parameters.InstrumentationFieldFetchParameters;
import graphql.execution.instrumentation.parameters.InstrumentationFieldParameters;
import graphql.schema.DataFetcher;

import lombok.extern.slf4j.Slf4j;

@Slf4j
public class TransactionalInstrumentation extends SimpleInstrumentation {

    /**
     * Logs the start of top-level fields.
     */
    @Override
    public InstrumentationContext<ExecutionResult> beginField(InstrumentationFieldParameters parameters) {
        // A field whose parent has no parent is a top-level field, i.e. one query or mutation of
        // the operation.
        boolean deeperFields = parameters.getExecutionStepInfo().getParent().hasParent();
        if (!deeperFields) {
            log.debug("Handling field-level transaction at {}", parameters.getExecutionStepInfo().getPath());
        }
        return super.beginField(parameters);
    }

    /**
     * Replaces the data fetcher of a top-level field with a failing one once the transaction has failed.
     */
    @Override
    public DataFetcher<?> instrumentDataFetcher(DataFetcher<?> dataFetcher,
                                                InstrumentationFieldFetchParameters parameters) {

        ContextImpl context = parameters.getExecutionContext().getContext();
        boolean deeperFields = parameters.getExecutionStepInfo().getParent().hasParent();
        // Do not run when transaction has failed already
        if (!deeperFields && context.getTransactionState().isFailed()) {
            log.debug("Skipping failed transaction.");
            // The replacement fetcher throws instead of returning null so the skip shows up as an
            // error on that field.
            return environment -> {
                throw new SkipFieldAfterTransactionIsFailedException(
                        "Skipping mutation since the transaction has failed.");
            };
        }

        return super.instrumentDataFetcher(dataFetcher, parameters);
    }

    /**
     * Thrown when a transaction has failed and we are trying to execute a new mutation query in it.
     */
    static class SkipFieldAfterTransactionIsFailedException extends CoreRuntimeException {
        SkipFieldAfterTransactionIsFailedException(String message) {
            // Error type and code let clients tell a skipped field from the field that actually
            // failed.
            super("SKIPPED", "PREVIOUS_FAILURE", message);
            // Only the log header is written, since this error follows from an earlier one.
            setLogDetail(LogDetail.LOG_HEADER);
        }
    }
}

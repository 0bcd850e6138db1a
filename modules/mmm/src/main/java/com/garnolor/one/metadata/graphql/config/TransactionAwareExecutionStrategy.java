/*
 * Runs a whole GraphQL operation inside one model transaction by wrapping only the root-level
 * execution call. Nested calls for child fields go straight to the delegate strategy, so they run
 * inside the transaction the root call opened. Before the transaction is opened, the operation's
 * transaction directive decides whether the shared per-request TransactionState is flagged as a
 * dry run.
 */
package com.garnolor.one.metadata.graphql.config;

import com.garnolor.one.metadata.graphql.types.commons.TransactionType;
import com.garnolor.one.metadata.md.intfc.IMdModel;

import graphql.ExecutionResult;
import graphql.execution.AbstractAsyncExecutionStrategy;
import graphql.execution.DataFetcherExceptionHandler;
import graphql.execution.ExecutionContext;
import graphql.execution.ExecutionPath;
import graphql.execution.ExecutionStrategy;
import graphql.execution.ExecutionStrategyParameters;
import graphql.language.EnumValue;

import java.util.Optional;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Nonnull;

/**
 * Makes data fetchers run in a transaction. Uses a single transaction for the entire query, so that all data fetchers
 * belong to the same transaction.
 */
public class TransactionAwareExecutionStrategy extends AbstractAsyncExecutionStrategy {

    private final ExecutionStrategy delegate;
    private final IMdModel model;

    public TransactionAwareExecutionStrategy(DataFetcherExceptionHandler exceptionHandler, ExecutionStrategy delegate,
            IMdModel model) {
        super(exceptionHandler);
        this.delegate = delegate;
        this.model = model;
    }

    @Override
    public CompletableFuture<ExecutionResult> execute(ExecutionContext executionContext,
            ExecutionStrategyParameters parameters) {

        // Check that we are only at the root / outermost set of parameters (mutations or queries)
        if (atRootPath(parameters)) {
            // The request context is assumed to be a ContextImpl; its TransactionState is the same
            // object the exception handler and the instrumentation read.
            ContextImpl context = executionContext.getContext();
            boolean dryRun = isDryRunOperation(executionContext);
            context.getTransactionState().setDryRun(dryRun);

            // The dry-run flag must be set before this call, because the state object is handed to
            // the model when it wraps the transaction around the delegate's future.
            return model.runTransactionAroundFuture(
                    context.getTransactionState(),
                    () -> delegate.execute(executionContext, parameters));
        } else {
            return delegate.execute(executionContext, parameters);
        }

    }

    @Nonnull
    private Boolean isDryRunOperation(ExecutionContext executionContext) {
        // Yields true only for an operation such as mutation @transaction(type: DRY_RUN). A
        // missing directive or a missing type argument falls through to false, so the result is
        // never null.
        return Optional.ofNullable(executionContext.getOperationDefinition().getDirective("transaction"))
                .map(dir -> dir.getArgument("type"))
                .map(type -> TransactionType.DRY_RUN.name().equals(((EnumValue) type.getValue()).getName()))
                .orElse(false);
    }

    private boolean atRootPath(ExecutionStrategyParameters parameters) {
        return parameters.getPath().equals(ExecutionPath.rootPath());
    }
}

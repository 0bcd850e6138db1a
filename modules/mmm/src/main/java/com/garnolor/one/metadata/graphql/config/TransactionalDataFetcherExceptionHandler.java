/*
 * Wraps another exception handler so that any data-fetcher exception first marks the request's
 * transaction as failed and then gets the delegate's usual error result.
 * TransactionalInstrumentation reads that flag to skip later top-level fields.
 */
package com.garnolor.one.metadata.graphql.config;

import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;

import graphql.execution.DataFetcherExceptionHandler;
import graphql.execution.DataFetcherExceptionHandlerParameters;
import graphql.execution.DataFetcherExceptionHandlerResult;

import lombok.extern.slf4j.Slf4j;

@Slf4j
public class TransactionalDataFetcherExceptionHandler implements DataFetcherExceptionHandler {
    private DataFetcherExceptionHandler delegate;

    public TransactionalDataFetcherExceptionHandler(DataFetcherExceptionHandler delegate) {
        this.delegate = delegate;
    }

    @Override
    public DataFetcherExceptionHandlerResult onException(DataFetcherExceptionHandlerParameters handlerParameters) {
        //Set transaction to FAILED state, if it is running
        ContextImpl context = handlerParameters.getDataFetchingEnvironment().getContext();
        setContextFailed(context.getTransactionState());
        return delegate.onException(handlerParameters);
    }

    private void setContextFailed(TransactionState transactionState) {
        IMdTransaction transaction = transactionState.getTransaction();
        // The flag is set only when a transaction exists; if none has been created, the flag keeps
        // its current value.
        if (transaction != null) {
            log.debug("Marking transaction {} as failed", transaction);
            transactionState.setFailed(true);
        }
    }
}

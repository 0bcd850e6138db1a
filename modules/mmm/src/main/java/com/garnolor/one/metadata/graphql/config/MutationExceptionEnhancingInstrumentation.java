/*
 * Wraps the data fetchers of root mutation fields so that any exception they throw is rethrown as
 * an AliasHoldingException. That exception carries the alias mappings resolved from the field's
 * arguments and the mutation transaction. Fetchers of queries, subscriptions and nested fields are
 * passed to the superclass untouched.
 */
package com.garnolor.one.metadata.graphql.config;

import com.garnolor.one.metadata.fetch.CrudFetcher;
import com.garnolor.one.metadata.fetch.FutureFetch;
import com.garnolor.one.metadata.graphql.GQLUtils;
import com.garnolor.one.metadata.graphql.requirements.RequirementsExtractorImpl;

import graphql.execution.instrumentation.SimpleInstrumentation;
import graphql.execution.instrumentation.parameters.InstrumentationFieldFetchParameters;
import graphql.language.OperationDefinition;
import graphql.schema.DataFetcher;

import java.util.List;

import lombok.NoArgsConstructor;
import lombok.extern.slf4j.Slf4j;

/**
 * This instrumentation enhances exceptions thrown by root mutation fields with the alias mappings of the mutation
 * transaction.
 */
@Slf4j
@NoArgsConstructor
public class MutationExceptionEnhancingInstrumentation extends SimpleInstrumentation {

    @SuppressWarnings("unchecked")
    @Override
    public DataFetcher<?> instrumentDataFetcher(
            DataFetcher<?> dataFetcher,
            InstrumentationFieldFetchParameters parameters
    ) {
        boolean mutation = parameters.getExecutionContext().getOperationDefinition().getOperation()
                .equals(OperationDefinition.Operation.MUTATION);
        // A root field's parent step is the operation root, which itself has no parent; a nested
        // field's parent does have one.
        boolean rootField = !parameters.getExecutionStepInfo().getParent().hasParent();

        if (mutation && rootField) {
            return env -> {
                try {
                    return dataFetcher.get(env);
                } catch (Exception e) {
                    // Mappings are computed only on failure, from the arguments the failing field
                    // received and the transaction taken from its environment; the original
                    // exception stays attached as the cause.
                    List<FutureFetch.AliasMapping> aliasMappings = CrudFetcher.getAliasMappings(
                            RequirementsExtractorImpl.extractAliasMappings(env.getArguments()),
                            GQLUtils.getTransaction(env)
                    );
                    throw new AliasHoldingException(aliasMappings, e);
                }
            };
        }

        return super.instrumentDataFetcher(dataFetcher, parameters);
    }
}

/*
 * Shares the result of the root __schema field between requests that send the same query,
 * operation name and variables. Results are held as futures keyed by an int hash, in a holder that
 * a model refresh empties. For each request, beginExecution installs a lazy key factory in the
 * per-execution state. beginExecuteOperation then decides whether the request is a cache candidate
 * and whether it must compute the value, and instrumentDataFetcher skips the real fetch for
 * candidates that only read. Finally, instrumentExecutionResult either completes the shared future
 * or waits on it and splices the cached value into the response, relying on the flags the earlier
 * callbacks set.
 */
package com.garnolor.one.metadata.graphql.config;

import com.garnolor.one.metadata.scope.ModelRefreshedEvent;

import graphql.ExecutionResult;
import graphql.ExecutionResultImpl;
import graphql.GraphQLError;
import graphql.execution.NonNullableFieldWasNullError;
import graphql.execution.instrumentation.InstrumentationContext;
import graphql.execution.instrumentation.InstrumentationState;
import graphql.execution.instrumentation.SimpleInstrumentation;
import graphql.execution.instrumentation.parameters.InstrumentationExecuteOperationParameters;
import graphql.execution.instrumentation.parameters.InstrumentationExecutionParameters;
import graphql.execution.instrumentation.parameters.InstrumentationFieldFetchParameters;
import graphql.language.Field;
import graphql.schema.DataFetcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Setter;

import org.springframework.context.event.EventListener;

/**
 * Caches the results of the GraphQL introspection query ({@code __schema}).
 * <p>
 * Only operations whose single root field is {@code __schema} are cached. The cache key is computed from the request
 * query, operation name and variables, so the introspection is computed for the first request and identical requests
 * reuse its result. At most {@link #MAX_CACHE_SIZE} entries are kept and the cache is cleared when the model is
 * refreshed.
 */
@RequiredArgsConstructor
public class IntrospectionCachingInstrumentation extends SimpleInstrumentation {

    /** The maximal number of cache entries. */
    private static final int MAX_CACHE_SIZE = 5;
    /** Introspection field name. */
    private static final String SCHEMA_FIELD_NAME = "__schema";

    /**
     * Shared across requests and executions; the map of futures lives in the holder so that the
     * holder's event listener can clear it without going through this instrumentation.
     */
    private final CachedIntrospectionHolder holder;

    /**
     * Each execution gets its own state, which carries the candidate flags and the cache key from
     * one callback to the next.
     */
    @Override
    public InstrumentationState createState() {
        return new IntrospectionInstrumentationState();
    }

    @Override
    public InstrumentationContext<ExecutionResult> beginExecution(InstrumentationExecutionParameters parameters) {
        IntrospectionInstrumentationState state = (IntrospectionInstrumentationState) parameters.getInstrumentationState();

        // Only a supplier is stored, so the hash is computed when beginExecuteOperation or
        // instrumentExecutionResult first asks for the key; getCacheKey needs this factory to be
        // set first.
        state.setCacheKeyFactory(() -> getCacheKey(parameters));
        return super.beginExecution(parameters);
    }

    @Override
    public InstrumentationContext<ExecutionResult> beginExecuteOperation(InstrumentationExecuteOperationParameters parameters) {
        // check if query is just __schema
        List<Field> fields = parameters.getExecutionContext().getOperationDefinition().getSelectionSet()
                .getSelectionsOfType(Field.class);
        // Only operations with exactly one root field selection qualify; a query selecting
        // __schema plus another field runs without the cache.
        if (fields.size() != 1) {
            return super.beginExecuteOperation(parameters);
        }
        Field field = fields.get(0);
        if (isSchemaField(field)) {
            IntrospectionInstrumentationState state = (IntrospectionInstrumentationState) parameters.getInstrumentationState();

            // The response key is the alias when one is given, so { s: __schema { ... } } stores
            // and reads the value under "s", otherwise under "__schema".
            state.setSchemaFieldResultKey(field.getAlias() != null ? field.getAlias() : field.getName());
            // Checking and inserting under one lock means only one request per key becomes the
            // first computer; later requests find its pending future and wait on it.
            synchronized (holder.cachedSchemaFieldResults) {
                // Three outcomes: the key is present, so read from the cache; the key is absent
                // with fewer than MAX_CACHE_SIZE entries, so compute and publish; the key is
                // absent with 5 entries already stored, so neither flag is set and the request
                // runs uncached.
                if (holder.cachedSchemaFieldResults.containsKey(state.getCacheKey())) {
                    // computed by another request, use cached result
                    state.setCacheCandidate(true);
                } else if (holder.cachedSchemaFieldResults.size() < MAX_CACHE_SIZE) {
                    // compute introspection, store into cache
                    holder.cachedSchemaFieldResults.put(state.getCacheKey(), new CompletableFuture<>());
                    state.setCacheCandidate(true);
                    state.setFirstCompute(true);
                }
            }
        }
        return super.beginExecuteOperation(parameters);
    }

    @Override
    public DataFetcher<?> instrumentDataFetcher(DataFetcher<?> dataFetcher, InstrumentationFieldFetchParameters parameters) {
        // instrument __schema field fetcher to not get data if it is cache candidate and not the first computation
        if (isRootSchemaField(parameters)) {
            IntrospectionInstrumentationState state = (IntrospectionInstrumentationState) parameters.getInstrumentationState();

            // The wrapper reads the flags at fetch time, after beginExecuteOperation set them. A
            // reading candidate returns null for __schema, whose introspection type is non-null,
            // so graphql-java reports a NonNullableFieldWasNullError and nulls the data;
            // instrumentExecutionResult later undoes both.
            return env -> {
                if (state.isFirstCompute() || !state.isCacheCandidate()) {
                    return dataFetcher.get(env);
                }
                return null;
            };
        }
        return dataFetcher;
    }

    private boolean isRootSchemaField(InstrumentationFieldFetchParameters parameters) {
        // True only for __schema selected directly under the root, so a nested field with the same
        // name is not intercepted.
        return parameters.getExecutionStepInfo().getParent().getPath().isRootPath()
                && isSchemaField(parameters.getEnvironment().getField());
    }

    private boolean isSchemaField(Field field) {
        // Compares the field name, not the alias, so aliased introspection is still recognized.
        return field.getName().equals(SCHEMA_FIELD_NAME);
    }

    @Override
    public CompletableFuture<ExecutionResult> instrumentExecutionResult(ExecutionResult executionResult,
                                                                        InstrumentationExecutionParameters parameters) {
        IntrospectionInstrumentationState state = (IntrospectionInstrumentationState) parameters.getInstrumentationState();
        // Non-candidates, including requests refused because the cache was full, pass through
        // unchanged.
        if (state.isCacheCandidate()) {
            CompletableFuture<Object> future = holder.cachedSchemaFieldResults.get(state.getCacheKey());

            // The entry is gone if a model refresh cleared the map or a failed computation removed
            // it; the response then goes out as it was executed.
            if (future == null) {
                // Cached value was probably discarded because of an error
                return CompletableFuture.completedFuture(executionResult);
            }

            Map<String, Object> data = executionResult.getData();
            if (state.isFirstCompute()) {
                // complete the cached result
                Object resultData = data != null ? data.get(state.getSchemaFieldResultKey()) : null;

                if (resultData != null) {
                    future.complete(resultData);
                } else {
                    // A missing result is not cached; removing the entry lets the next identical
                    // request compute afresh.
                    clearCachedValue(state);
                }
            } else {
                try {
                    // Blocks up to 30 seconds for the first computer to publish; a timeout, an
                    // interruption or a failed future drops the entry and fails this request.
                    Object cachedData = future.get(30, TimeUnit.SECONDS);
                    // Null propagation from the skipped non-null __schema field can leave data
                    // null, so a new map is built to hold the cached value.
                    if (data == null) {
                        data = new HashMap<>();
                    }
                    data.put(state.getSchemaFieldResultKey(), cachedData);

                    // Drops only the non-null error raised by the skipped fetch, matched on a
                    // first path segment equal to the recorded key; all other errors are kept.
                    List<GraphQLError> errors = removeNullErrorFromCacheField(executionResult, state);

                    // The result is rebuilt because both the data and the errors are replaced; the
                    // builder takes everything else from the executed result.
                    executionResult = ExecutionResultImpl.newExecutionResult().from(executionResult)
                            .data(data)
                            .errors(errors)
                            .build();
                } catch (InterruptedException | ExecutionException | TimeoutException e) {
                    clearCachedValue(state);
                    throw new RuntimeException("Error when computing the introspection field", e);
                }
            }
        }
        return super.instrumentExecutionResult(executionResult, parameters);
    }

    private void clearCachedValue(IntrospectionInstrumentationState state) {
        holder.cachedSchemaFieldResults.remove(state.getCacheKey());
    }

    private List<GraphQLError> removeNullErrorFromCacheField(ExecutionResult executionResult,
                                                             IntrospectionInstrumentationState state) {
        List<GraphQLError> errors = new ArrayList<>(executionResult.getErrors());
        errors.removeIf(err -> err instanceof NonNullableFieldWasNullError
                && err.getPath().get(0).equals(state.getSchemaFieldResultKey()));
        return errors;
    }

    private int getCacheKey(InstrumentationExecutionParameters parameters) {
        // Objects.hash folds the three values into one int, so two requests with equal variables,
        // operation name and query text get the same key.
        return Objects.hash(parameters.getVariables(), parameters.getOperation(), parameters.getQuery());
    }

    /**
     * refresh runs on each ModelRefreshedEvent when the holder is a Spring bean, and empties the
     * map so introspection is recomputed after the model changes.
     */
    public static class CachedIntrospectionHolder {
        /**
         * Futures rather than plain values let a reader find an entry before its value exists and
         * wait for it.
         */
        private final Map<Integer, CompletableFuture<Object>> cachedSchemaFieldResults = new ConcurrentHashMap<>();

        @EventListener(ModelRefreshedEvent.class)
        public void refresh() {
            cachedSchemaFieldResults.clear();
        }
    }

    @Setter
    private static class IntrospectionInstrumentationState implements InstrumentationState {

        /** To what alias should the schema field result be put to. */
        @Getter
        private String schemaFieldResultKey;
        /** Is this query a cache candidate. */
        @Getter
        private boolean isCacheCandidate;
        /** Is {@code __schema} field computed for the first time. */
        @Getter
        private boolean isFirstCompute;
        private Supplier<Integer> cacheKeyFactory;

        /**
         * Holds the boxed Integer once computed; null means the key has not been computed yet.
         */
        private final AtomicReference<Object> cacheKey = new AtomicReference<>();

        /** Computes the cache key on first access and reuses it afterwards. */
        public int getCacheKey() {
            Object value = cacheKey.get();
            if (value == null) {
                // Double-checked locking, so concurrent callbacks of one execution compute the key
                // at most once and all see the same value.
                synchronized (cacheKey) {
                    value = cacheKey.get();
                    if (value == null) {
                        int actualValue = cacheKeyFactory.get();
                        value = actualValue;
                        cacheKey.set(value);
                    }
                }
            }
            return (Integer) value;
        }
    }
}

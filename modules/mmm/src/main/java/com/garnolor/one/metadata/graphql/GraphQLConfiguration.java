/*
 * Spring configuration wiring the GraphQL server: it sets a JVM-wide validation property at
 * startup, assembles a chained instrumentation, supplies the JSON object mapper, and defines which
 * argument and field names are redacted in request/response logging. It also attaches a
 * model-version filter to the GraphQL servlet and chooses the execution strategy provider by
 * application level. With an MD model available, queries, mutations and subscriptions run through
 * transaction-aware strategies that turn data-fetcher exceptions into GraphQL errors. Exceptions
 * are reported through GraphQLExceptionHandler and the registered mappers.
 */
package com.garnolor.one.metadata.graphql;

import com.garnolor.lib.securityutil.encryptionutil.secret.Secret;
import com.garnolor.one.exceptionhandling.ExceptionMapper;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevelHolder;
import com.garnolor.one.metadata.bootstrap.MmdModelState;
import com.garnolor.one.metadata.graphql.aspects.GraphQLDirectiveAspect;
import com.garnolor.one.metadata.graphql.config.AdminOnlyModeInstrumentation;
import com.garnolor.one.metadata.graphql.config.AliasHoldingExceptionMapper;
import com.garnolor.one.metadata.graphql.config.ContextImpl;
import com.garnolor.one.metadata.graphql.config.GraphQLDirectiveAspectInstrumentation;
import com.garnolor.one.metadata.graphql.config.GraphQLModel;
import com.garnolor.one.metadata.graphql.config.InputValidationExceptionMapper;
import com.garnolor.one.metadata.graphql.config.IntrospectionCachingInstrumentation;
import com.garnolor.one.metadata.graphql.config.MutationExceptionEnhancingInstrumentation;
import com.garnolor.one.metadata.graphql.config.SensitiveDataRedactingRequestResponseLoggingInstrumentation;
import com.garnolor.one.metadata.graphql.config.TransactionAwareExecutionStrategy;
import com.garnolor.one.metadata.graphql.config.TransactionalDataFetcherExceptionHandler;
import com.garnolor.one.metadata.graphql.config.TransactionalInstrumentation;
import com.garnolor.one.metadata.graphql.config.model.MmdModelApolloSubscriptionConnectionListener;
import com.garnolor.one.metadata.graphql.config.model.MmdModelVersionFilter;
import com.garnolor.one.metadata.graphql.exceptionhandling.GraphQLExceptionHandler;
import com.garnolor.one.metadata.graphql.spi.TypeRegistrar;
import com.garnolor.one.metadata.graphql.types.GraphQLTypeConfiguration;
import com.garnolor.one.metadata.graphql.types.scalar.GQLScalarConfiguration;
import com.garnolor.one.metadata.md.intfc.IMdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import graphql.ExceptionWhileDataFetching;
import graphql.execution.AsyncExecutionStrategy;
import graphql.execution.AsyncSerialExecutionStrategy;
import graphql.execution.DataFetcherExceptionHandler;
import graphql.execution.DataFetcherExceptionHandlerParameters;
import graphql.execution.DataFetcherExceptionHandlerResult;
import graphql.execution.ExecutionPath;
import graphql.execution.ExecutionStrategy;
import graphql.execution.SubscriptionExecutionStrategy;
import graphql.execution.instrumentation.ChainedInstrumentation;
import graphql.execution.instrumentation.Instrumentation;
import graphql.kickstart.execution.config.DefaultExecutionStrategyProvider;
import graphql.kickstart.execution.config.ExecutionStrategyProvider;
import graphql.kickstart.execution.config.ObjectMapperProvider;
import graphql.kickstart.execution.error.DefaultGraphQLServletObjectMapperConfigurer;
import graphql.kickstart.servlet.AbstractGraphQLHttpServlet;
import graphql.language.Field;
import graphql.language.SourceLocation;

import io.micrometer.core.instrument.MeterRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.regex.Pattern;

import javax.servlet.Filter;

import lombok.Getter;
import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnExpression;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.boot.web.servlet.ServletRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@Slf4j
@Configuration
@ComponentScan
@Import({GraphQLTypeConfiguration.class, GQLScalarConfiguration.class})
public class GraphQLConfiguration implements InitializingBean {

    private static final String EXPERIMENTAL_SYSTEM_PROPERTY = "graphql.experimental.validation.overlappingFieldsCanBeMerged";

    @Value("${graphql.experimental.validation.enabled:true}")
    private boolean experimentalEnabled;

    @Override
    public void afterPropertiesSet() {
        // afterPropertiesSet runs after @Value injection, so experimentalEnabled already holds the
        // configured value (default true); the setting is a system property and so applies to the
        // whole JVM, not just this context.
        System.setProperty(EXPERIMENTAL_SYSTEM_PROPERTY, String.valueOf(experimentalEnabled));
    }

    @Bean
    @ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
    public OperationCreator operationCreator(IMmdModel model) {
        return new OperationCreator(model, true);
    }

    @Bean
    public TypeRegistrar upgradeModeOnlyRegistrar() {
        // Registers the AlwaysAllowedInAdminMode directive through the TypeRegistrar hook so the
        // schema knows it.
        return registry -> registry.registerDirective(AlwaysAllowedInAdminMode.class);
    }

    @Bean
    public GraphQLExceptionHandler graphQLExceptionHandler(ObjectProvider<ExceptionMapper<? extends Throwable>> exceptionMapper) {
        // Mappers come through an ObjectProvider, so they are resolved on demand and may be zero
        // or many.
        return new GraphQLExceptionHandler(exceptionMapper);
    }

    @Bean
    @ConditionalOnExpression("'${garnolor.one.mmm.graphql.metrics.response:false}' == 'true' || " +
            "'${garnolor.one.mmm.graphql.metrics.actuator:false}' == 'true'")
    public MetricsAggregatingInstrumentation metricsAggregatingInstrumentation(MeterRegistry meterRegistry,
            @Value("${garnolor.one.mmm.graphql.metrics.response:false}") boolean responseMetrics,
            @Value("${garnolor.one.mmm.graphql.metrics.actuator:false}") boolean actuatorMetrics) {
        return new MetricsAggregatingInstrumentation(meterRegistry, responseMetrics, actuatorMetrics);
    }

    @Bean
    public ObjectMapperProvider objectMapperProvider() {
        ObjectMapper mapper = new ObjectMapper();
        // The library's default configuration is applied first, then java.time support and compact
        // output are set on top of it.
        new DefaultGraphQLServletObjectMapperConfigurer().configure(mapper);
        mapper.registerModule(new JavaTimeModule());
        mapper.disable(SerializationFeature.INDENT_OUTPUT);
        // The lambda captures one mapper, so every caller gets the same configured instance.
        return () -> mapper;
    }


    @Bean
    public IntrospectionCachingInstrumentation.CachedIntrospectionHolder cachedIntrospectionHolder() {
        return new IntrospectionCachingInstrumentation.CachedIntrospectionHolder();
    }

    @Bean
    public Instrumentation instrumentation(GraphQLModel.SchemaAccessor schemaAccessor,
            CoreApplicationLevelHolder levelHolder,
            ObjectProvider<GraphQLDirectiveAspect> directiveAspects,
            SensitiveDataRedactingRequestResponseLoggingInstrumentation.Properties loggingProperties,
            SensitiveDataRedactingRequestResponseLoggingInstrumentation.SensitiveDataResolver sensitiveDataResolver,
            @Value("${garnolor.one.mmm.api.introspection.caching.enabled:true}") boolean introspectionCachingEnabled) {
        // The chain receives the instrumentations in this list order, so insertions here change
        // the order in which they act.
        List<Instrumentation> instrumentations = new ArrayList<>();
        if (introspectionCachingEnabled) {
            // Inside a @Configuration class this call returns the cachedIntrospectionHolder
            // singleton bean rather than a fresh holder, so the instrumentation and any other user
            // of that bean share one cache.
            instrumentations.add(new IntrospectionCachingInstrumentation(cachedIntrospectionHolder()));
        }
        instrumentations.add(new MutationExceptionEnhancingInstrumentation());
        instrumentations.add(new TransactionalInstrumentation());
        instrumentations.add(new GraphQLDirectiveAspectInstrumentation(schemaAccessor, directiveAspects));
        instrumentations.add(new AdminOnlyModeInstrumentation(schemaAccessor, levelHolder));
        instrumentations.add(SensitiveDataRedactingRequestResponseLoggingInstrumentation.of(loggingProperties, sensitiveDataResolver));
        return new ChainedInstrumentation(instrumentations);
    }

    @Bean
    public SensitiveDataRedactingRequestResponseLoggingInstrumentation.Properties requestResponseLoggingProperties() {
        return new SensitiveDataRedactingRequestResponseLoggingInstrumentation.Properties();
    }

    @Bean
    public SensitiveDataRedactingRequestResponseLoggingInstrumentation.SensitiveDataResolver sensitiveDataResolver(
            @Value("${garnolor.one.mmm.api.logging.sensitive-pattern:(?i).*(password|secret).*}") String sensitiveNamePatternStr
    ) {
        Pattern sensitiveNamePattern = Pattern.compile(sensitiveNamePatternStr);
        // A null name is never treated as sensitive instead of failing in the matcher.
        Function<String, Boolean> matchesSensitivePattern = name -> name != null && sensitiveNamePattern.matcher(name).matches();
        return new SensitiveDataRedactingRequestResponseLoggingInstrumentation.SensitiveDataResolver() {
            @Override
            public boolean isSensitiveArgument(String argumentName, Object value) {
                // An argument whose value is a Secret is redacted whatever its name; otherwise
                // only the name decides.
                return (value instanceof Secret) || matchesSensitivePattern.apply(argumentName);
            }

            @Override
            public boolean isSensitiveField(Field field) {
                // Fields are judged by name only, since no value is available here.
                return matchesSensitivePattern.apply(field.getName());
            }
        };
    }

    @Bean
    public FilterRegistrationBean<Filter> mmdModelVersionFilter(
            ServletRegistrationBean<AbstractGraphQLHttpServlet> graphQLHttpServletRegistrationBean,
            MmdModelState modelState, CoreApplicationLevelHolder coreApplicationLevelHolder) {
        FilterRegistrationBean<Filter> registration = new FilterRegistrationBean<>();
        // Binding to the GraphQL servlet's registration limits the filter to that servlet's
        // mappings instead of every URL.
        registration.setServletRegistrationBeans(List.of(graphQLHttpServletRegistrationBean));
        registration.setFilter(new MmdModelVersionFilter(modelState, coreApplicationLevelHolder));
        return registration;
    }

    @Bean
    public MmdModelApolloSubscriptionConnectionListener mmdModelApolloSubscriptionConnectionListener(MmdModelState modelState) {
        return new MmdModelApolloSubscriptionConnectionListener(modelState);
    }

    @Bean
    public ContextImpl.ContextBuilder contextBuilder() {
        return new ContextImpl.ContextBuilder();
    }

    // Both provider beans share the name "executionStrategyProvider", so the application-level
    // conditions on them decide which definition gets registered.
    @Bean("executionStrategyProvider")
    @ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
    public ExecutionStrategyProvider mmmExecutionStrategyProvider(IMdModel model) {
        return new CustomExecutionStrategyProvider(model);
    }

    // The library default provider serves the levels the custom one does not cover here, without
    // the transaction-aware wrapping.
    @Bean("executionStrategyProvider")
    @ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.NO_MODEL, atMost = CoreApplicationLevel.MMD_MODEL)
    public ExecutionStrategyProvider defaultExecutionStrategyProvider() {
        return new DefaultExecutionStrategyProvider();
    }

    @Bean
    public AliasHoldingExceptionMapper aliasHoldingExceptionMapper() {
        return new AliasHoldingExceptionMapper();
    }

    @Bean
    public InputValidationExceptionMapper inputValidationExceptionMapper() {
        return new InputValidationExceptionMapper();
    }

    // transaction-aware execution strategies using a custom exception handler
    public static class CustomExecutionStrategyProvider implements ExecutionStrategyProvider {
        @Getter
        private final ExecutionStrategy queryExecutionStrategy;
        @Getter
        private final ExecutionStrategy mutationExecutionStrategy;
        @Getter
        private final ExecutionStrategy subscriptionExecutionStrategy;

        CustomExecutionStrategyProvider(IMdModel model) {
            // One simple handler instance is shared by all three strategies and also wrapped by
            // the transactional handler.
            DataFetcherExceptionHandler simpleErrorHandler = new CustomSimpleDataFetcherExceptionHandler();
            DataFetcherExceptionHandler transactionalExceptionHandler = new TransactionalDataFetcherExceptionHandler(simpleErrorHandler);
            // Mutations use the serial async strategy, so top-level mutation fields run one after
            // another, and only this path's inner strategy reports exceptions through the
            // transactional handler.
            this.mutationExecutionStrategy = new TransactionAwareExecutionStrategy(simpleErrorHandler, new AsyncSerialExecutionStrategy(transactionalExceptionHandler), model);
            // Queries use the parallel async strategy with the plain handler; like the other two,
            // the result is wrapped together with the model.
            this.queryExecutionStrategy = new TransactionAwareExecutionStrategy(simpleErrorHandler, new AsyncExecutionStrategy(simpleErrorHandler), model);
            this.subscriptionExecutionStrategy = new TransactionAwareExecutionStrategy(simpleErrorHandler, new SubscriptionExecutionStrategy(simpleErrorHandler), model);
        }
    }

    // Converts each data-fetcher exception into exactly one ExceptionWhileDataFetching error,
    // keeping the field path and source location so the client can see which field failed.
    public static class CustomSimpleDataFetcherExceptionHandler implements DataFetcherExceptionHandler {
        @Override
        public DataFetcherExceptionHandlerResult onException(DataFetcherExceptionHandlerParameters handlerParameters) {
            Throwable exception = handlerParameters.getException();
            SourceLocation sourceLocation = handlerParameters.getSourceLocation();
            ExecutionPath path = handlerParameters.getPath();
            ExceptionWhileDataFetching error = new ExceptionWhileDataFetching(path, exception, sourceLocation);
            return DataFetcherExceptionHandlerResult.newResult().error(error).build();
        }
    }
}

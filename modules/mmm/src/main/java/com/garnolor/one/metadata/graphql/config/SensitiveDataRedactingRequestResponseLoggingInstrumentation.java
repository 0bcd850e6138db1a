/*
 * Logs GraphQL requests and responses at debug level. It replaces the query and variables, or the
 * whole response, with a redaction marker when a pluggable resolver flags an argument or field as
 * sensitive. The static factory returns a plain SimpleInstrumentation when both flags are off. For
 * each execution, beginExecution records the start time and operation name, and
 * beginExecuteOperation scans the operation's arguments and collects the fragments it uses.
 * beginField marks the response sensitive when an executed field is. The context returned by
 * beginExecution writes the log entries on completion from that accumulated state.
 */
package com.garnolor.one.metadata.graphql.config;

import com.garnolor.lib.logging.semanticlogger.core.api.LogMessageBuilder;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import graphql.ExecutionResult;
import graphql.analysis.QueryTraverser;
import graphql.analysis.QueryVisitor;
import graphql.analysis.QueryVisitorFieldArgumentEnvironment;
import graphql.analysis.QueryVisitorFieldEnvironment;
import graphql.analysis.QueryVisitorFragmentSpreadEnvironment;
import graphql.analysis.QueryVisitorInlineFragmentEnvironment;
import graphql.execution.ExecutionContext;
import graphql.execution.ExecutionId;
import graphql.execution.instrumentation.Instrumentation;
import graphql.execution.instrumentation.InstrumentationContext;
import graphql.execution.instrumentation.InstrumentationState;
import graphql.execution.instrumentation.SimpleInstrumentation;
import graphql.execution.instrumentation.SimpleInstrumentationContext;
import graphql.execution.instrumentation.parameters.InstrumentationExecuteOperationParameters;
import graphql.execution.instrumentation.parameters.InstrumentationExecutionParameters;
import graphql.execution.instrumentation.parameters.InstrumentationFieldParameters;
import graphql.language.AstPrinter;
import graphql.language.Field;
import graphql.language.FragmentDefinition;
import graphql.language.OperationDefinition;
import graphql.util.TraversalControl;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.AccessLevel;
import lombok.Data;
import lombok.RequiredArgsConstructor;
import lombok.SneakyThrows;

import org.springframework.boot.context.properties.ConfigurationProperties;

@RequiredArgsConstructor(access = AccessLevel.PRIVATE)
public class SensitiveDataRedactingRequestResponseLoggingInstrumentation extends SimpleInstrumentation {

    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(SensitiveDataRedactingRequestResponseLoggingInstrumentation.class);

    /**
     * Factory method to build the instrumentation based on given "request" and "response" properties.
     * @param properties Properties for enabling request and/or response logging.
     * @param sensitiveDataResolver Resolver for detecting sensitive data in requests and responses.
     * @return Instrumentation of {@link SensitiveDataRedactingRequestResponseLoggingInstrumentation}
     *         or {@link SimpleInstrumentation} if both "request" and "response" are set as <code>false</code>
     */
    public static Instrumentation of(final Properties properties, final SensitiveDataResolver sensitiveDataResolver) {
        // Both flags default to false, so without configuration nothing is logged and this class
        // is not installed at all.
        if (properties.isEnabled()) {
            return new SensitiveDataRedactingRequestResponseLoggingInstrumentation(properties, sensitiveDataResolver);
        } else {
            return new SimpleInstrumentation();
        }
    }

    static final String REDACTED_VALUE = "**REDACTED**";

    private final Properties properties;
    private final SensitiveDataResolver sensitiveDataResolver;
    private final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

    @Override
    public InstrumentationState createState() {
        // Each execution gets its own state, filled by the callbacks below and read when that
        // execution completes.
        return new LoggingInstrumentationState();
    }

    @Override
    public InstrumentationContext<ExecutionResult> beginExecution(InstrumentationExecutionParameters parameters) {
        // Captured here and read in onCompleted, so the logged duration spans from this callback
        // to completion.
        long startMillis = System.currentTimeMillis();
        ExecutionId executionId = parameters.getExecutionInput().getExecutionId();
        LoggingInstrumentationState state = parameters.getInstrumentationState();
        // Stores the client-supplied operation name so that a request which never reaches
        // operation execution can still be logged with it.
        state.begin(parameters);

        return new SimpleInstrumentationContext<ExecutionResult>() {

            // SneakyThrows lets the checked JsonProcessingException from response serialization
            // escape a callback that does not declare it.
            @SneakyThrows
            @Override
            public void onCompleted(ExecutionResult executionResult, Throwable throwable) {
                // The request is logged only at completion because its sensitivity is decided
                // later, in beginExecuteOperation; each entry is written only if its own flag is
                // set.
                if (properties.request) {
                    logRequest().debug();
                }

                if (properties.response) {
                    logResponse(executionResult, throwable)
                            .param("duration", System.currentTimeMillis() - startMillis)
                            .debug();
                }
            }

            private LogMessageBuilder logRequest() {
                // validOperation is set only by beginExecuteOperation, so false means no operation
                // ran and there is no operation to print.
                if (!state.validOperation) {
                    // operation definition is not valid
                    return log("graphql-request-error")
                            .param("operationName", state.operationName)
                            .param("reason", "not executable");
                }

                Object query;
                Object variables;

                // One sensitive argument hides both the variables and the query text, since a
                // value may appear inline in the query or arrive as a variable.
                if (state.containsSensitiveDataInRequest) {
                    variables = REDACTED_VALUE;
                    query = REDACTED_VALUE;
                } else {
                    query = state.getOperationQueryAsString();
                    variables = state.operationVariables;
                }

                return log("graphql-request")
                        .param("operationName", state.operationName)
                        .param("variables", variables)
                        .param("query", query);
            }

            private LogMessageBuilder logResponse(ExecutionResult executionResult, Throwable t) throws JsonProcessingException {
                // An exception takes precedence, and only its message is logged.
                if (t != null) {
                    return log("graphql-response-exception")
                            .param("exception", t.getMessage());
                } else {
                    String result;
                    // One sensitive field anywhere in the execution redacts the whole result,
                    // errors included.
                    if (state.containsSensitiveDataInResponse) {
                        result = REDACTED_VALUE;
                    } else {
                        // toSpecification gives the spec-shaped map with data, errors and
                        // extensions when present, which Jackson writes as JSON.
                        result = OBJECT_MAPPER.writeValueAsString(executionResult.toSpecification());
                    }
                    return log("graphql-response-success")
                            .param("result", result);
                }
            }

            private LogMessageBuilder log(String messageId) {
                // Each message carries the execution id so the request and response entries of one
                // execution can be matched.
                return SensitiveDataRedactingRequestResponseLoggingInstrumentation.log.messageId(messageId)
                        .param("executionId", executionId);
            }
        };
    }

    @Override
    public InstrumentationContext<ExecutionResult> beginExecuteOperation(InstrumentationExecuteOperationParameters parameters) {
        LoggingInstrumentationState state = parameters.getInstrumentationState();
        state.processOperationExecution(parameters);
        return super.beginExecuteOperation(parameters);
    }

    @Override
    public InstrumentationContext<ExecutionResult> beginField(InstrumentationFieldParameters parameters) {
        LoggingInstrumentationState state = parameters.getInstrumentationState();
        // Runs for each field as it executes, so only fields that are actually resolved affect
        // response redaction.
        state.processField(parameters);
        return super.beginField(parameters);
    }

    /**
     * Decides what counts as sensitive: argument checks receive leaf values after maps and lists
     * are unwrapped, and field checks receive each executed field.
     */
    public interface SensitiveDataResolver {
        /**
         * Should be implemented to specify what argument is considered sensitive or not.
         * @param argName Argument name.
         * @param argValue Argument value.
         * @return <code>true</code> - when argument is considered sensitive
         *         <code>false</code> - when argument is not considered sensitive
         */
        boolean isSensitiveArgument(String argName, Object argValue);

        /**
         * Should be implemented to specify what field is considered sensitive or not.
         * @param field Field object from the request.
         * @return <code>true</code> - when field is considered sensitive
         *         <code>false</code> - when field is not considered sensitive
         */
        boolean isSensitiveField(Field field);
    }

    @Data
    @ConfigurationProperties("garnolor.one.mmm.api.logging")
    public static class Properties {
        /**
         * Public fields are read directly by the logging context, and the configuration prefix
         * above binds them as request and response.
         */
        public boolean request = false;
        public boolean response = false;

        private boolean isEnabled() {
            return request || response;
        }
    }

    private class LoggingInstrumentationState implements InstrumentationState {

        boolean validOperation = false;
        String operationName;
        OperationDefinition operationQuery;
        Map<String, Object> operationVariables;
        /**
         * Keyed by fragment name in first-use order, so each fragment is printed once even when it
         * is spread several times.
         */
        Map<String, FragmentDefinition> usedFragmentSpreads = new LinkedHashMap<>();
        boolean containsSensitiveDataInRequest = false;
        boolean containsSensitiveDataInResponse = false;

        /**
         * Prints the operation compactly, then each used fragment in first-use order, separated by
         * single spaces; with no fragments, the text ends in one trailing space.
         */
        String getOperationQueryAsString() {
            String operationQueryString = AstPrinter.printAstCompact(operationQuery);
            String usedFragmentsAsString = usedFragmentSpreads.values()
                    .stream()
                    .map(AstPrinter::printAstCompact)
                    .collect(Collectors.joining(" "));

            return operationQueryString + " " + usedFragmentsAsString;
        }

        void begin(InstrumentationExecutionParameters parameters) {
            operationName = parameters.getExecutionInput().getOperationName();
        }

        void processOperationExecution(InstrumentationExecuteOperationParameters parameters) {
            ExecutionContext executionContext = parameters.getExecutionContext();

            validOperation = true;
            // The definition's name replaces the client-supplied one; for an anonymous operation
            // it is null.
            operationName = executionContext.getOperationDefinition().getName();
            operationVariables = executionContext.getVariables();
            // Objects.equals also matches a null name against an unnamed definition, so a single
            // anonymous operation is found.
            operationQuery = executionContext.getDocument()
                    .getDefinitionsOfType(OperationDefinition.class).stream()
                    .filter(def -> Objects.equals(def.getName(), operationName))
                    .findFirst()
                    .orElse(null);

            // The traverser gets the resolved variables, so arguments passed through variables are
            // checked with their actual values.
            QueryTraverser queryTraverser = new QueryTraverser.Builder()
                    .document(executionContext.getDocument())
                    .schema(executionContext.getGraphQLSchema())
                    .operationName(operationName)
                    .variables(operationVariables)
                    .build();

            queryTraverser.visitPreOrder(new QueryVisitor() {
                @Override
                public void visitField(QueryVisitorFieldEnvironment env) {
                }

                @Override
                public TraversalControl visitArgument(QueryVisitorFieldArgumentEnvironment env) {
                    boolean sensitiveArgument = searchForSensitiveArgument(env.getArgument().getName(), env.getArgumentValue());
                    if (sensitiveArgument) {
                        containsSensitiveDataInRequest = true;
                        // QUIT stops at the first sensitive argument; fragments not yet collected
                        // are not needed, because the query is then redacted.
                        return TraversalControl.QUIT;
                    }
                    return TraversalControl.CONTINUE;
                }

                @Override
                public void visitInlineFragment(QueryVisitorInlineFragmentEnvironment env) {
                }

                @Override
                public void visitFragmentSpread(QueryVisitorFragmentSpreadEnvironment env) {
                    // computeIfAbsent keeps the first definition seen for each name, so repeated
                    // spreads add nothing.
                    usedFragmentSpreads.computeIfAbsent(env.getFragmentDefinition().getName(), fragmentName -> env.getFragmentDefinition());
                }

                // Recurses through input values: map entries are checked under their own keys, and
                // list elements under the enclosing name. For example, filter: {name: "a", tags:
                // ["b", "c"]} asks the resolver about (name, a), (tags, b) and (tags, c), and
                // never about filter itself.
                boolean searchForSensitiveArgument(String argName, Object argValue) {
                    if (argValue instanceof Map) {
                        return ((Map<?, ?>) argValue).entrySet().stream().anyMatch(entry -> searchForSensitiveArgument((String) entry.getKey(), entry.getValue()));
                    } else if (argValue instanceof Collection) {
                        return ((Collection) argValue).stream().anyMatch(listValue -> searchForSensitiveArgument(argName, listValue));
                    } else {
                        return sensitiveDataResolver.isSensitiveArgument(argName, argValue);
                    }
                }
            });

        }

        public void processField(InstrumentationFieldParameters parameters) {
            Field field = parameters.getExecutionStepInfo().getField().getSingleField();
            boolean sensitiveField = sensitiveDataResolver.isSensitiveField(field);
            // The flag is only ever set, never reset, so once any field is sensitive the response
            // stays redacted.
            if (sensitiveField) {
                containsSensitiveDataInResponse = true;
            }
        }
    }
}

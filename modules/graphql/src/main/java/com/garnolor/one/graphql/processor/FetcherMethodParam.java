/*
 * Models how each parameter of a data-fetching method gets its value at fetch time: from one
 * GraphQL argument, from several arguments gathered into one composite value, or from the
 * DataFetchingEnvironment itself. The argument-backed kinds work in two phases.
 * getGraphQLArguments builds the schema arguments and records their names in instance state, and
 * only after that can resolveArgumentValue look those names up in an environment. Called in the
 * other order, it fails with a NullPointerException carrying an explanatory message. Converting
 * raw values to Java types is left to the InputValueResolver passed in.
 */
package com.garnolor.one.graphql.processor;

import com.garnolor.one.graphql.processor.typedefinitions.ArgumentDefinition;

import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLArgument;
import graphql.schema.GraphQLInputType;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * A resolved parameter of a method that is used to create a {@link graphql.schema.DataFetcher}
 * for the method. The resolved parameter either defines GraphQL arguments or provides a special value.
 */
public interface FetcherMethodParam {

    static FetcherMethodParam forArgument(ArgumentDefinition argumentDefinition) {
        return new ArgumentFetcherMethodParam(argumentDefinition);
    }

    /**
     * Returns the concrete type rather than the interface, so callers can also use it as a
     * GraphQLArgumentsProvider without a cast.
     */
    static CompositeArgumentFetcherMethodParam forComposite(Class<?> type, Map<Method, ArgumentDefinition> argumentDefinitions) {
        return new CompositeArgumentFetcherMethodParam(type, argumentDefinitions);
    }

    static FetcherMethodParam forEnvParam() {
        return new EnvironmentFetcherMethodParam();
    }
    
    /**
     * Resolves a value of a parameter from the environment; the returned value is a method argument.
     *
     * @param environment The {@link DataFetchingEnvironment}
     * @param inputValueResolver To resolve a value from a raw argument
     *
     * @return The method argument value
     */
    Object resolveArgumentValue(DataFetchingEnvironment environment, InputValueResolver inputValueResolver);

    /**
     * Implemented only by the kinds that contribute schema arguments; the environment parameter
     * does not implement it, so it adds no arguments.
     */
    interface GraphQLArgumentsProvider {

        List<GraphQLArgument> getGraphQLArguments(GeneratorContext generatorContext, Object evaluationContext);

    }

    /**
     * A parameter that defines a single GraphQL argument.
     */
    class ArgumentFetcherMethodParam implements FetcherMethodParam, GraphQLArgumentsProvider {

        private final ArgumentDefinition argumentDefinition;

        /**
         * Null until getGraphQLArguments runs; each call overwrites it with the name of the
         * argument just created.
         */
        private String argumentName = null;

        private ArgumentFetcherMethodParam(ArgumentDefinition argumentDefinition) {
            this.argumentDefinition = argumentDefinition;
        }

        @Override
        public Object resolveArgumentValue(DataFetchingEnvironment environment, InputValueResolver inputValueResolver) {
            Objects.requireNonNull(argumentName, "Was expecting resolved argument name, seems the GQL argument wasn't created yet");

            Object arg = environment.getArgument(argumentName);

            // The declared GraphQL type is read from the field being fetched, so the recorded name
            // must match an argument that field definition actually has.
            GraphQLInputType type = environment.getFieldDefinition().getArgument(argumentName).getType();

            // Passes three inputs, the raw value, the Java type the parameter was declared with
            // and the GraphQL input type, so the resolver can convert between them.
            return inputValueResolver.resolveInputValue(
                arg,
                argumentDefinition.getAnnotatedType().getType(),
                type
            );
        }

        @Override
        public List<GraphQLArgument> getGraphQLArguments(GeneratorContext generatorContext, Object evaluationContext) {
            GraphQLArgument type = argumentDefinition.createType(new ArgumentDefinition.Context(generatorContext), evaluationContext);
            this.argumentName = type.getName();

            return Collections.singletonList(type);
        }
    }

    /**
     * A parameter that maps several GraphQL arguments into a single composite method argument.
     */
    class CompositeArgumentFetcherMethodParam implements FetcherMethodParam, GraphQLArgumentsProvider {

        private final Type compositeType;
        private final Map<Method, ArgumentDefinition> argumentDefinitions;

        /**
         * Maps each method of the composite type to the GraphQL argument name created for it; null
         * until getGraphQLArguments runs.
         */
        private Map<Method, String> resolvedArgumentNames;

        private CompositeArgumentFetcherMethodParam(Type compositeType, Map<Method, ArgumentDefinition> argumentDefinitions) {
            this.compositeType = compositeType;
            this.argumentDefinitions = argumentDefinitions;
        }

        @Override
        public Object resolveArgumentValue(DataFetchingEnvironment environment, InputValueResolver inputValueResolver) {
            Objects.requireNonNull(resolvedArgumentNames, "Argument names haven't been resolved yet. Possible wrong order of execution?");

            Map<String, Object> arguments = environment.getArguments();

            // The function takes a method of the composite type and returns its value. For a
            // method whose argument was created as "limit", it reads arguments.get("limit") and
            // converts it to that method's generic return type.
            return inputValueResolver.resolveInputValueViaProxy(
                (Class) compositeType,
                arguments,
                method -> {
                    String argName = resolvedArgumentNames.get(method);
                    Object argumentValue = arguments.get(argName);

                    GraphQLInputType argType = environment.getFieldDefinition().getArgument(argName).getType();

                    return inputValueResolver.resolveInputValue(
                        argumentValue,
                        method.getGenericReturnType(),
                        argType
                    );
                }
            );
        }

        @Override
        public List<GraphQLArgument> getGraphQLArguments(GeneratorContext generatorContext, Object evaluationContext) {
            // One GraphQL argument is created per method. The keys come from a map and are
            // therefore unique, so toMap never meets a duplicate.
            Map<Method, GraphQLArgument> arguments = argumentDefinitions.entrySet().stream().collect(Collectors.toMap(
                Map.Entry::getKey,
                entry -> entry.getValue().createType(new ArgumentDefinition.Context(generatorContext), evaluationContext)
            ));

            this.resolvedArgumentNames = arguments.entrySet().stream().collect(Collectors.toMap(
                Map.Entry::getKey,
                argType -> argType.getValue().getName()
            ));

            // The list follows the collected map's iteration order, not the order of
            // argumentDefinitions.
            return new ArrayList<>(arguments.values());
        }
    }


    /**
     * A parameter that resolves to the {@link DataFetchingEnvironment} itself. This param is never taken
     * from GraphQL arguments.
     */
    class EnvironmentFetcherMethodParam implements FetcherMethodParam {

        private EnvironmentFetcherMethodParam() {
        }

        @Override
        public Object resolveArgumentValue(DataFetchingEnvironment environment, InputValueResolver inputValueResolver) {
            // Hands the environment through unchanged; inputValueResolver is not used.
            return environment;
        }
    }

}

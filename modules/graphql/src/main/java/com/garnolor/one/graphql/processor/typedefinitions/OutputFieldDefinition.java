/*
 * Turns a reflected method into a GraphQL field definition and a data fetcher that calls that
 * method. createType evaluates the field name against the template context and requires the
 * resolved type to be an output type. It then adds arguments from the parameters that can provide
 * them, attaches the field's directives, and registers the fetcher in the code registry under the
 * parent name and field name. On each call the fetcher resolves argument values from the request.
 * It also resolves a receiver object and invokes the method reflectively. Each directive's
 * instrumentations wrap the fetcher in list order.
 */
package com.garnolor.one.graphql.processor.typedefinitions;

import com.garnolor.one.graphql.directives.DirectiveInstrumentation;
import com.garnolor.one.graphql.directives.FieldDirectiveInstrumentationEnvironmentImpl;
import com.garnolor.one.graphql.exceptions.FetcherCallException;
import com.garnolor.one.graphql.exceptions.FieldDefinitionException;
import com.garnolor.one.graphql.processor.DirectiveAnnotation;
import com.garnolor.one.graphql.processor.FetcherMethodParam;
import com.garnolor.one.graphql.processor.InputValueResolver;
import com.garnolor.one.graphql.utils.ReflectionUtils;

import graphql.introspection.Introspection;
import graphql.schema.DataFetcher;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.FieldCoordinates;
import graphql.schema.GraphQLDirective;
import graphql.schema.GraphQLFieldDefinition;
import graphql.schema.GraphQLOutputType;
import graphql.schema.GraphQLType;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OutputFieldDefinition extends FieldDefinition<GraphQLFieldDefinition> {
    private static final Logger log = LoggerFactory.getLogger(OutputFieldDefinition.class);

    private final String nameExpr;
    private final String description;
    private final Method dataFetcherMethod;
    private final List<FetcherMethodParam> params;
    private final List<DirectiveAnnotation> directives;

    public OutputFieldDefinition(Class<?> referenceClass, Method method, String nameExpr, String description, List<FetcherMethodParam> params, List<DirectiveAnnotation> directives, String typeResolverExpr, int overridePriority) {
        // The superclass is given the method's annotated return type, so the field's GraphQL type
        // comes from what the method returns.
        super(referenceClass, method.getAnnotatedReturnType(), typeResolverExpr, overridePriority);
        this.nameExpr = nameExpr;
        this.description = description;
        this.dataFetcherMethod = method;
        this.params = params;
        this.directives = directives;
    }

    @Override
    public GraphQLFieldDefinition createType(Context ctx, Object templateContext) {
        // The name comes from an expression evaluated per template context, so one definition can
        // produce differently named fields. A failed evaluation is reported as a
        // FieldDefinitionException carrying the expression and the context.
        String fieldName = ctx.getGeneratorContext().evaluateExpression(nameExpr, templateContext, String.class, e -> new FieldDefinitionException("Could not resolve field name from '" + nameExpr + "' with context " + templateContext, e));
        GraphQLType type = getGraphQLType(ctx, templateContext);

        // The instanceof check also rejects a null type, so a missing type fails here with the
        // parent and field name in the message.
        if (!(type instanceof GraphQLOutputType)) {
            throw new FieldDefinitionException("Type of object field " + ctx.getParentName() + "." + fieldName + " is not an output type");
        }

        GraphQLFieldDefinition.Builder builder = GraphQLFieldDefinition.newFieldDefinition()
                .name(fieldName)
                .type((GraphQLOutputType) type)
                .description(description);

        addArguments(builder, ctx, templateContext);

        addDirectives(builder, ctx);

        // The fetcher is built after the arguments and directives are on the builder. It is
        // registered before build(), so registration happens even if build() later throws.
        DataFetcher<?> dataFetcher = createDataFetcher(ctx, fieldName, directives);
        registerDataFetcher(ctx, fieldName, dataFetcher);

        return builder.build();
    }

    private void addArguments(GraphQLFieldDefinition.Builder builder, Context ctx, Object templateContext) {
        // Only parameters that implement GraphQLArgumentsProvider add schema arguments, each
        // adding zero or more in parameter order. Every parameter, provider or not, still gets a
        // value at call time.
        params.stream().filter(p -> p instanceof FetcherMethodParam.GraphQLArgumentsProvider)
                .map(p -> ((FetcherMethodParam.GraphQLArgumentsProvider) p))
                .flatMap(arg -> arg.getGraphQLArguments(ctx.getGeneratorContext(), templateContext).stream())
                .forEach(builder::argument);
    }

    private void addDirectives(GraphQLFieldDefinition.Builder builder, Context ctx) {
        directives.forEach(directiveAnnotation -> {
            GraphQLDirective directive = ctx.getGeneratorContext().getDirective(directiveAnnotation);
            // The first directive not allowed at FIELD_DEFINITION aborts the whole field.
            if (!directive.validLocations().contains(Introspection.DirectiveLocation.FIELD_DEFINITION)) {
                throw new FieldDefinitionException("Directive " + directiveAnnotation + " is not allowed on the field definition");
            }

            builder.withDirective(directive);
        });
    }

    private DataFetcher<?> createDataFetcher(Context ctx, String fieldName, List<DirectiveAnnotation> directiveAnnotations) {
        DataFetcher<?> dataFetcher = generateDataFetcherFromMethod(ctx, fieldName, params);
        // Each instrumentation receives the fetcher built so far, so later ones wrap earlier ones.
        // For example, directives [A, B] with one instrumentation each give B(A(method)), with B
        // outermost.
        for (DirectiveAnnotation directiveAnnotation : directiveAnnotations) {
            GraphQLDirective directive = ctx.getGeneratorContext().getDirective(directiveAnnotation);
            for (DirectiveInstrumentation instrumentation : ctx.getGeneratorContext().getDirectiveInstrumentations(directive)) {
                dataFetcher = instrumentation.instrumentDataFetcher(new FieldDirectiveInstrumentationEnvironmentImpl(directive, ctx.getParentName(), fieldName, dataFetcher));
            }
        }
        return dataFetcher;
    }

    private void registerDataFetcher(Context ctx, String fieldName, DataFetcher<?> dataFetcher) {
        // For example, parent "Query" and field "user" register the fetcher at coordinates
        // Query.user.
        ctx.getGeneratorContext().getCodeRegistryBuilder().dataFetcher(FieldCoordinates.coordinates(ctx.getParentName(), fieldName), dataFetcher);
    }

    private DataFetcher<?> generateDataFetcherFromMethod(Context ctx, String fieldName, List<FetcherMethodParam> params) {
        // The resolver is read once, when the schema is built, and captured by the lambda for
        // every later call.
        InputValueResolver inputValueResolver = ctx.getGeneratorContext().getInputValueResolver();
        return (DataFetchingEnvironment env) -> {
            // Values come out in the order of the params list, which must match the method's
            // parameter order for invoke to accept them.
            Object[] args = resolveArgumentValues(params, env, inputValueResolver);
            Object dataFetcherSource = resolveDataFetcherSource(ctx, fieldName, env);
            try {
                ReflectionUtils.makeAccessible(dataFetcherMethod, dataFetcherSource);
                return dataFetcherMethod.invoke(dataFetcherSource, args);
            } catch (InvocationTargetException e) {
                // Exceptions thrown by the method itself are unwrapped so callers see the original
                // exception. A cause that is not an Exception, such as an Error, stays wrapped in
                // the InvocationTargetException.
                Throwable cause = e.getCause();
                if (cause instanceof Exception) {
                    throw (Exception) cause;
                } else {
                    throw e;
                }
            } catch (IllegalArgumentException e) {
                log.error("Could not call data fetcher, data fetcher source is of wrong type or wrong arguments passed; source: {}, method: {}, args: {}, field: {}", dataFetcherSource, dataFetcherMethod, args, fieldName);
                throw new FetcherCallException("Could not call data fetcher", e);
            }
        };
    }

    private Object[] resolveArgumentValues(List<FetcherMethodParam> params, DataFetchingEnvironment env, InputValueResolver inputValueResolver) {
        return params.stream()
                .map(arg -> arg.resolveArgumentValue(env, inputValueResolver)).toArray();
    }

    private Object resolveDataFetcherSource(Context ctx, String fieldName, DataFetchingEnvironment env) {
        // A static method needs no receiver, and invoke ignores the null it is given.
        if (Modifier.isStatic(dataFetcherMethod.getModifiers())) {
            return null;
        }
        // A source supplied by the context wins over the parent object in the environment. If both
        // are null, requireNonNull throws a NullPointerException naming the field and its parent.
        Object dataFetcherSource = ctx.getDataFetcherSource();
        if (dataFetcherSource == null) {
            dataFetcherSource = env.getSource();
        }
        Objects.requireNonNull(dataFetcherSource, "Could not resolve a data fetcher source for field " + fieldName + " with parent " + ctx.getParentName());
        return dataFetcherSource;
    }
}

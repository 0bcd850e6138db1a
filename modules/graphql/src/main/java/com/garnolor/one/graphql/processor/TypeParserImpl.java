/*
 * Turns annotated Java classes into GraphQL schema pieces through reflection: type names,
 * descriptions, output and input field definitions, interfaces and directive definitions. Field
 * parsing walks each class from TypeUtils.getAllSuperClasses, keeps the methods carrying
 * @GraphQLField, and builds a FieldInfo for each one, which is then mapped to an output or input
 * definition. Each method parameter goes to the registered FetcherMethodParamResolver list, and
 * exactly one resolver must accept it. Results are memoized in HashMap caches keyed by class, so
 * repeated calls for the same class return the same list or map instance, and nothing ever clears
 * them.
 */
package com.garnolor.one.graphql.processor;

import com.garnolor.one.graphql.annotations.Argument;
import com.garnolor.one.graphql.annotations.Arguments;
import com.garnolor.one.graphql.annotations.GraphQLDefaultValue;
import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLDirective;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLInterface;
import com.garnolor.one.graphql.annotations.GraphQLLocation;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.graphql.annotations.GraphQLTypeOverride;
import com.garnolor.one.graphql.exceptions.FetcherMethodParamResolutionException;
import com.garnolor.one.graphql.exceptions.FieldDefinitionException;
import com.garnolor.one.graphql.exceptions.TypeDefinitionException;
import com.garnolor.one.graphql.processor.typedefinitions.ArgumentDefinition;
import com.garnolor.one.graphql.processor.typedefinitions.DirectiveDefinition;
import com.garnolor.one.graphql.processor.typedefinitions.InputFieldDefinition;
import com.garnolor.one.graphql.processor.typedefinitions.OutputFieldDefinition;
import com.garnolor.one.graphql.utils.TypeUtils;

import graphql.introspection.Introspection;
import graphql.schema.DataFetchingEnvironment;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.AnnotatedType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Parameter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.Nonnull;

import lombok.Value;

class TypeParserImpl implements TypeParser {

    /**
     * Output-field lists per reference class, filled lazily by parseOutputFieldDefinitions.
     */
    private final Map<Class<?>, List<OutputFieldDefinition>> fieldDefinitionCache = new HashMap<>();
    private final Map<Class<?>, List<InputFieldDefinition>> inputFieldDefinitionCache = new HashMap<>();
    private final Map<Class<?>, Map<Method, ArgumentDefinition>> compositeArgumentsCache = new HashMap<>();
    /**
     * Two levels, reference class and then Method, because the same inherited Method yields
     * different MethodParameter objects for different reference classes.
     */
    private final Map<Class<?>, Map<Method, List<FetcherMethodParam>>> fieldArgumentCache = new HashMap<>();

    /**
     * Every parameter must be accepted by exactly one resolver in this list, so list order never
     * picks a winner: zero or several matches both throw.
     */
    private final List<FetcherMethodParamResolver> fetcherMethodParamResolvers = new ArrayList<>();

    TypeParserImpl() {
        fetcherMethodParamResolvers.add(createGqlArgumentArgumentResolver());
        fetcherMethodParamResolvers.add(createCompositeArgumentsArgumentResolver());
        fetcherMethodParamResolvers.add(createGqlEnvironmentArgumentResolver());
    }

    /**
     * Resolvers added after a method's parameters have been parsed do not affect that method,
     * because parseParameters caches its result per reference class and Method.
     */
    void addArgumentResolver(FetcherMethodParamResolver fetcherMethodParamResolver) {
        // Nothing checks for overlap, so a resolver whose supports accepts, say,
        // DataFetchingEnvironment parameters makes those parameters fail with the "matches
        // multiple" error.
        this.fetcherMethodParamResolvers.add(fetcherMethodParamResolver);
    }

    @Override
    public String parseTypeNameExpression(Class<?> referenceClass, String customName) {
        // Precedence is a non-empty customName, then @GraphQLTypeName, then the simple name; for
        // example a class Foo annotated @GraphQLTypeName("Bar") with customName "" gives "Bar",
        // and with customName null and no annotation gives "Foo".
        if (customName != null && !customName.isEmpty()) {
            return customName;
        } else {
            if (referenceClass.isAnnotationPresent(GraphQLTypeName.class)) {
                return referenceClass.getAnnotation(GraphQLTypeName.class).value();
            }
            return referenceClass.getSimpleName();
        }
    }

    @Override
    public String parseDescription(AnnotatedElement annotatedElement) {
        // Only a Class gets a fallback text, built from its binary name (nested classes show as
        // Outer$Inner); methods and parameters without @GraphQLDescription get null.
        if (annotatedElement.isAnnotationPresent(GraphQLDescription.class)) {
            return annotatedElement.getAnnotation(GraphQLDescription.class).value();
        } else if (annotatedElement instanceof Class) {
            return "Backed by " + ((Class<?>)annotatedElement).getName();
        } else {
            return null;
        }
    }

    @Override
    public List<OutputFieldDefinition> parseOutputFieldDefinitions(Class<?> referenceClass) {
        // The cached list itself is returned, so every caller for a class shares one list
        // instance.
        return fieldDefinitionCache.computeIfAbsent(referenceClass, c -> parseFieldDefinitions(referenceClass, false)
                .map(TypeParserImpl::createOutputFieldDefinition)
                .collect(Collectors.toList()));
    }

    @Override
    public List<InputFieldDefinition> parseInputFieldDefinitions(Class<?> referenceClass) {
        return inputFieldDefinitionCache.computeIfAbsent(referenceClass, c -> parseFieldDefinitions(referenceClass, true)
                .map(TypeParserImpl::createInputFieldDefinition)
                .collect(Collectors.toList()));
    }

    private Stream<FieldInfo> parseFieldDefinitions(Class<?> referenceClass, boolean input) {
        return TypeUtils.getAllSuperClasses(referenceClass)
                .flatMap(superClass -> Arrays.stream(superClass.getDeclaredMethods()))
                .filter(method -> isCandidateMethod(method, input))
                .map(method -> parseFieldDefinition(referenceClass, method));
    }

    // Static methods are only excluded for input types.
    private boolean isCandidateMethod(Method method, boolean input) {
        // Bridge and synthetic methods are skipped so that only methods written in source become
        // fields.
        return (!input || !Modifier.isStatic(method.getModifiers()))
            && !method.isBridge()
            && !method.isSynthetic()
            && method.isAnnotationPresent(GraphQLField.class);
    }

    private FieldInfo parseFieldDefinition(Class<?> referenceClass, Method method) {
        GraphQLField fieldAnnotation = method.getAnnotation(GraphQLField.class);
        String fieldNameExpr = fieldAnnotation.value();
        // With no explicit name, a "get" prefix is stripped, or an "is" prefix when the return
        // type is boolean or Boolean, and the first letter is lowercased: getUserName gives
        // userName, isActive returning boolean gives active, isActive returning String gives
        // isActive.
        if (fieldNameExpr.equals("")) {
            String methodName = method.getName();
            // The length guards stop a bare "get" or "is" from being stripped to an empty string,
            // which would make substring(0, 1) throw; such a method keeps its own name.
            if (methodName.length() > 3  && methodName.startsWith("get")) {
                methodName = methodName.substring(3);
            } else if (methodName.length() > 2 && methodName.startsWith("is")
                    && (method.getReturnType().equals(Boolean.class) || method.getReturnType().equals(boolean.class))) {
                methodName = methodName.substring(2);
            }
            fieldNameExpr = methodName.substring(0, 1).toLowerCase() + methodName.substring(1);
        }
        int overridePriority = fieldAnnotation.overridePriority();
        // Parameters are resolved for input fields too, so an input method with a parameter that
        // no resolver accepts still throws here.
        List<FetcherMethodParam> parameters = parseParameters(referenceClass, method);
        String description = parseDescription(method);
        String typeResolverExpr = null;
        if (method.isAnnotationPresent(GraphQLTypeOverride.class)) {
            typeResolverExpr = method.getAnnotation(GraphQLTypeOverride.class).value();
        }
        String defaultValueExpr = null;
        if (method.isAnnotationPresent(GraphQLDefaultValue.class)) {
            defaultValueExpr = method.getAnnotation(GraphQLDefaultValue.class).value();
        }
        List<DirectiveAnnotation> directives = parseDirectives(method);
        return new FieldInfo(referenceClass, method, fieldNameExpr, description, parameters, directives, typeResolverExpr, defaultValueExpr, overridePriority);
    }

    private List<DirectiveAnnotation> parseDirectives(Method dataFetcherMethod) {
        return Arrays.stream(dataFetcherMethod.getAnnotations())
                .filter(ann -> ann.annotationType().isAnnotationPresent(GraphQLDirective.class))
                .map(ann -> new DirectiveAnnotation(ann.annotationType(), ann))
                .collect(Collectors.toList());
    }

    @Nonnull
    private List<FetcherMethodParam> parseParameters(Class<?> referenceClass, Method method) {
        // Cached per referenceClass and Method, because the referenceClass is baked into the
        // MethodParameter objects.
        return fieldArgumentCache.computeIfAbsent(referenceClass, c -> new HashMap<>()).computeIfAbsent(method, m -> {
            final Parameter[] params = method.getParameters();
            List<FetcherMethodParam> parameters = new ArrayList<>();
            for (Parameter param : params) {
                final FetcherMethodParamResolver.MethodParameter methodParameter = new FetcherMethodParamResolver.MethodParameter(param, method, referenceClass);
                List<FetcherMethodParamResolver> matchingResolvers = fetcherMethodParamResolvers.stream()
                        .filter(s -> s.supports(methodParameter))
                        .collect(Collectors.toList());

                // A parameter annotated with both @Argument and @Arguments, or an
                // @Argument-annotated DataFetchingEnvironment, matches two built-in resolvers and
                // fails here.
                if (matchingResolvers.isEmpty()) {
                    throw new FetcherMethodParamResolutionException(String.format("Param %s of method %s does not match any of the argument resolvers, missing annotations or custom resolver?", param, method));
                } else if (matchingResolvers.size() > 1) {
                    throw new FetcherMethodParamResolutionException(String.format("Param %s of method %s matches multiple argument resolvers, missing annotations or custom resolver?", param, method));
                }

                FetcherMethodParamResolver theOnlyMatchingResolver = matchingResolvers.get(0);

                // Entries are appended in declaration order, so list index i describes method
                // parameter i.
                parameters.add(theOnlyMatchingResolver.resolve(methodParameter));
            }

            return parameters;
        });
    }

    private Map<Method, ArgumentDefinition> parseCompositeArguments(Class<?> argumentsClass) {
        return compositeArgumentsCache.computeIfAbsent(argumentsClass,
                a -> Arrays.stream(argumentsClass.getMethods())
                .filter(method -> !Modifier.isStatic(method.getModifiers()))
                .filter(method -> method.isAnnotationPresent(Argument.class))
                .peek(method -> {
                    // Throwing inside computeIfAbsent leaves nothing cached, so a later call for
                    // the same class fails again.
                    if (method.getParameterCount() > 0) {
                        throw new TypeDefinitionException("Method " + method.getName() + " in " + argumentsClass
                                + " defining an GQL argument cannot have parameters");
                    }
                })
                .collect(Collectors.toMap(
                        m -> m,
                        m -> parseArgument(argumentsClass, m, m.getAnnotatedReturnType()))));
    }

    private ArgumentDefinition parseArgument(Class<?> referenceClass, AnnotatedElement element, AnnotatedType annotatedType) {
        // @GraphQLDefaultValue takes precedence over Argument.defaultValue(): with both set to "5"
        // and "1", the argument default is "5".
        if (element.isAnnotationPresent(Argument.class)) {
            Argument argAnn = element.getAnnotation(Argument.class);
            String defaultValueExpr = null;
            if (element.isAnnotationPresent(GraphQLDefaultValue.class)) {
                defaultValueExpr = element.getAnnotation(GraphQLDefaultValue.class).value();
            }
            final ArgumentDefinition.ArgumentDefinitionBuilder builder = ArgumentDefinition.builder()
                    .nameExpr(argAnn.value())
                    .argDefaultExpr(defaultValueExpr != null ? defaultValueExpr : argAnn.defaultValue())
                    .annotatedType(annotatedType)
                    .referenceClass(referenceClass);
            // element is a Parameter or Method here, never a Class, so the description is null
            // unless @GraphQLDescription is present.
            builder.description(parseDescription(element));
            if (element.isAnnotationPresent(GraphQLTypeOverride.class)) {
                GraphQLTypeOverride ann = element.getAnnotation(GraphQLTypeOverride.class);
                builder.typeResolverExpr(ann.value());
            }
            return builder.build();
        } else {
            throw new TypeDefinitionException("Trying to parse argument but it's not annotated with @" + Argument.class.getSimpleName());
        }
    }

    @Override
    public Set<Class<?>> parseInterfaces(Class<?> backingClass) {
        // The result is a Set, so a class reached by more than one path appears once.
        return TypeUtils.getAllSuperClasses(backingClass)
                .filter(superClass -> superClass.isAnnotationPresent(GraphQLInterface.class))
                .collect(Collectors.toSet());
    }

    @Override
    public DirectiveDefinition parseDirective(Class<? extends Annotation> annotation) {
        // Only annotation types meta-annotated with @GraphQLDirective are accepted.
        if (!annotation.isAnnotationPresent(GraphQLDirective.class)) {
            throw new TypeDefinitionException("Directive defined by " + annotation.getSimpleName() + " must be annotated with " + GraphQLDirective.class.getSimpleName());
        }
        GraphQLDirective directive = annotation.getAnnotation(GraphQLDirective.class);
        String description = parseDescription(annotation);
        Set<Introspection.DirectiveLocation> locations = Arrays.stream(directive.locations())
                .map(GraphQLLocation::asIntrospectionLocation)
                .collect(Collectors.toSet());
        // The directive's annotation elements carrying @Argument become its arguments, parsed
        // exactly like an @Arguments interface, since an annotation type is an interface.
        FetcherMethodParam.CompositeArgumentFetcherMethodParam arguments = FetcherMethodParam.forComposite(annotation, parseCompositeArguments(annotation));
        return new DirectiveDefinition(directive.name(), description, locations, arguments);
    }

    private FetcherMethodParamResolver createGqlArgumentArgumentResolver() {
        return new FetcherMethodParamResolver() {
            @Override
            public FetcherMethodParam resolve(MethodParameter param) {
                ArgumentDefinition argument = parseArgument(param.getReferenceClass(), param.getParameter(),
                        param.getParameter().getAnnotatedType());
                return FetcherMethodParam.forArgument(argument);
            }

            @Override
            public boolean supports(MethodParameter parameter) {
                return parameter.getParameter().isAnnotationPresent(Argument.class);
            }
        };
    }

    private FetcherMethodParamResolver createCompositeArgumentsArgumentResolver() {
        return new FetcherMethodParamResolver() {
            @Override
            public FetcherMethodParam resolve(MethodParameter param) {
                // The interface check runs in resolve, not supports, so a class-typed @Arguments
                // parameter is still claimed by this resolver and fails with
                // FieldDefinitionException instead of the "no resolver" error.
                if (!param.getParameter().getType().isInterface()) {
                    throw new FieldDefinitionException("Only interfaces can be used for @Arguments parameter: " + param.getParameter().getType());
                }

                return FetcherMethodParam.forComposite(param.getParameter().getType(), parseCompositeArguments(param.getParameter().getType()));
            }

            @Override
            public boolean supports(MethodParameter parameter) {
                return parameter.getParameter().isAnnotationPresent(Arguments.class);
            }
        };
    }

    private FetcherMethodParamResolver createGqlEnvironmentArgumentResolver() {
        return new FetcherMethodParamResolver() {
            @Override
            public FetcherMethodParam resolve(MethodParameter param) {
                return FetcherMethodParam.forEnvParam();
            }

            @Override
            public boolean supports(MethodParameter parameter) {
                // Exact type equality, with no annotation needed; a parameter declared as a
                // subtype of DataFetchingEnvironment does not match.
                return parameter.getParameter().getType().equals(DataFetchingEnvironment.class);
            }
        };
    }

    @Value
    private static class FieldInfo {
        Class<?> referenceClass;
        Method dataFetcherMethod;
        String nameExpr;
        String description;
        List<FetcherMethodParam> arguments;
        List<DirectiveAnnotation> directives;
        String typeResolverExpr;
        /**
         * Read only by createInputFieldDefinition; output definitions drop it.
         */
        String inputFieldDefaultValueExpr;
        int overridePriority;
    }

    /**
     * Drops inputFieldDefaultValueExpr; output fields keep their resolved arguments.
     */
    private static OutputFieldDefinition createOutputFieldDefinition(FieldInfo fieldInfo) {
        return new OutputFieldDefinition(
                fieldInfo.getReferenceClass(),
                fieldInfo.getDataFetcherMethod(),
                fieldInfo.getNameExpr(),
                fieldInfo.getDescription(),
                fieldInfo.getArguments(),
                fieldInfo.getDirectives(),
                fieldInfo.getTypeResolverExpr(),
                fieldInfo.getOverridePriority());
    }

    /**
     * Drops the resolved arguments, which input fields do not carry.
     */
    private static InputFieldDefinition createInputFieldDefinition(FieldInfo fieldInfo) {
        return new InputFieldDefinition(
                fieldInfo.getReferenceClass(),
                fieldInfo.getDataFetcherMethod(),
                fieldInfo.getNameExpr(),
                fieldInfo.getDescription(),
                fieldInfo.getInputFieldDefaultValueExpr(),
                fieldInfo.getDirectives(),
                fieldInfo.getTypeResolverExpr(),
                fieldInfo.getOverridePriority());
    }
}

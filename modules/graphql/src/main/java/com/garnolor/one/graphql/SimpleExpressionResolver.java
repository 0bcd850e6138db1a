/*
 * Evaluates "#{...}" expressions against a context object without an expression library. The exact
 * literal strings map to null, true or false, and any other expression must be a dotted chain of
 * identifiers, walked one JavaBeans getter at a time from the context. For a String target, a
 * value that is exactly one expression is evaluated and converted with toString, while text that
 * mixes literal parts and expressions has each expression replaced in place. Other targets go
 * straight to single-expression evaluation with an assignability check. All state lives in static
 * final patterns and a literal table.
 */
package com.garnolor.one.graphql;

import com.garnolor.one.graphql.exceptions.ExpressionEvaluationException;
import com.garnolor.one.graphql.spi.ExpressionResolver;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;

import static com.garnolor.one.graphql.utils.MissingJavaFeatures.entry;
import static com.garnolor.one.graphql.utils.MissingJavaFeatures.mapOf;

/** Default {@link ExpressionResolver} that supports only simple bean property accesses
 * and the literals <i>#{null}</i>, <i>#{true}</i> and <i>#{false}</i>.
 *
 * Syntax for expressions is <i>#{</i><tt>expr</tt><i>}</i> where <i>expr</i> is a path
 * of <i>.property</i> accesses, e.g. <i>#{bar}</i>, <i>#{foo.baz}</i>, <i>#{foo.baz.xyz}</i>, etc.
 * Type of the target property must match wanted <tt>desiredType</tt>.
 *
 * This resolver is stateless and thread safe.
 */
public class SimpleExpressionResolver implements ExpressionResolver {
    private static final String IDENTIFIER_PATTERN = "\\p{javaJavaIdentifierStart}\\p{javaJavaIdentifierPart}*";
    /**
     * The whole path must be identifiers joined by single dots: "foo.baz" passes, while
     * "foo..baz", "foo[0]" or "a + b" are rejected before any getter is called.
     */
    private static final Pattern PROPERTY_PATH_PATTERN = Pattern.compile(IDENTIFIER_PATTERN + "(\\." + IDENTIFIER_PATTERN + ")*");
    /**
     * The reluctant ".*?" stops at the first closing brace, so "#{a}-#{b}" yields the two matches
     * "#{a}" and "#{b}" rather than one match spanning both.
     */
    private static final Pattern EXPRESSION_PATTERN = Pattern.compile("#\\{.*?\\}");

    /**
     * Keys are compared with the whole expression text, braces included, so only exact spellings
     * such as "#{true}" match; "#{ true }" falls through to property access and fails the path
     * pattern.
     */
    private static final Map<String, Object> LITERAL_EXPRESSIONS_MAPPING =
        mapOf(
            entry("#{null}", null),
            entry("#{true}", true),
            entry("#{false}", false)
        );

    @Override
    @SuppressWarnings("unchecked") // cast is checked
    public <T> T evaluate(@Nonnull String value, Object context, Class<T> desiredType) {
        if (desiredType.equals(String.class)) {
            // The single path keeps a null result as null, whereas the mixed path turns null into
            // an empty string.
            if (isSingleNotMixedExpression(value))
                return resolveSingleExpressionToString(value, context);
            else
                return (T) resolveMixedExpressionsToString(value, context);
        } else {
            // Non-String targets are never interpolated, so a value like "id-#{x}" fails with the
            // "#{..}" syntax error.
            return resolveExpression(value, context, desiredType);
        }
    }

    private boolean isSingleNotMixedExpression(String value) {
        Matcher matcher = EXPRESSION_PATTERN.matcher(value);
        // lookingAt anchors the first match at index 0. For "#{a}#{b}" that match ends at 4, not
        // 8, so the value counts as mixed.
        return matcher.lookingAt() && matcher.end() == value.length();
    }

    @SuppressWarnings("unchecked") // cast need not be checked
    private <T> T resolveSingleExpressionToString(@Nonnull String value, Object context) {
        Object res = resolveExpression(value, context, Object.class);

        return res == null ? null : (T) res.toString();
    }

    private String resolveMixedExpressionsToString(@Nonnull String value, Object context) {
        StringBuffer resultBuilder = new StringBuffer();
        Matcher regexMatcher = EXPRESSION_PATTERN.matcher(value);

        while (regexMatcher.find()) {
            String expression = regexMatcher.group();
            Object exprResult = resolveExpression(expression, context, Object.class);
            String exprResultStr = exprResult == null ? "" : exprResult.toString();
            // quoteReplacement stops a "$" or "\" in a resolved value from being read as a group
            // reference by appendReplacement. Example: "Hi #{name}!" with getName() returning
            // "Bob" gives "Hi Bob!".
            regexMatcher.appendReplacement(resultBuilder, Matcher.quoteReplacement(exprResultStr));
        }

        regexMatcher.appendTail(resultBuilder);

        String result = resultBuilder.toString();

        // A "#{" with no closing brace is never matched by find, so it survives into the result
        // and is reported here, e.g. for "Hi #{name".
        int invalidExprIndex = result.indexOf("#{");

        if (invalidExprIndex != -1) {
            throw new ExpressionEvaluationException("No ending suffix '}' for expression: " + value);
        }

        return result;
    }

    private <T> T resolveExpression(String value, Object context, Class<T> desiredType) {
        // Literals are checked before the path pattern, so "#{null}" never looks for a property
        // named null.
        if (LITERAL_EXPRESSIONS_MAPPING.containsKey(value)) {
            return (T) LITERAL_EXPRESSIONS_MAPPING.get(value);
        } else {
            return resolvePropertyAccess(value, context, desiredType);
        }
    }

    private <T> T resolvePropertyAccess(@Nonnull String expr, Object context, Class<T> desiredType) {
        if (expr.startsWith("#{") && expr.endsWith("}")) {
            String propertyPath = expr.substring(2, expr.length() - 1);

            if (!PROPERTY_PATH_PATTERN.matcher(propertyPath).matches()) {
                throw new ExpressionEvaluationException("Could no evaluate expression: " + expr + "; only bean property accesses are supported");
            }

            Object returnValue = context;

            // Each segment is resolved against the previous segment's value, starting from the
            // context. For "#{foo.baz}" it calls getFoo on the context, then getBaz on that
            // result.
            for (String property : propertyPath.split("\\.")) {
                if (returnValue == null)
                    throw new NullPointerException("Accessing property " + property + " on null object in expression: " + expr);
                try {
                    Method method = findGetter(returnValue, property);
                    returnValue = method.invoke(returnValue);
                } catch (Exception e) {
                    // Any failure to find or call the getter, including a missing property or a
                    // getter that throws, surfaces wrapped with the property name and the full
                    // expression.
                    throw new ExpressionEvaluationException("Could not access property " + property + " in expression: " + expr, e);
                }
            }
            // A null result skips the check and is returned as is, whatever desiredType is.
            if (desiredType != null && returnValue != null && !desiredType.isAssignableFrom(returnValue.getClass())) {
                throw new ExpressionEvaluationException("Type mismatch of evaluated expression \"" + expr + "\", expected " + desiredType + ", but got " + returnValue.getClass());
            }
            return (T) returnValue;
        } else {
            throw new ExpressionEvaluationException("Expected simple expression of syntax \"#{..}\"; given: " + expr);
        }
    }

    private Method findGetter(Object context, String property) throws IntrospectionException {
        // Introspection works from the runtime class of the current value, so inherited getters
        // and boolean "is" getters are found too.
        BeanInfo beanInfo = Introspector.getBeanInfo(context.getClass());

        return Arrays.stream(beanInfo.getPropertyDescriptors())
            .filter(propDesc -> propDesc.getName().equals(property))
            .findFirst()
            .orElseThrow(() -> new ExpressionEvaluationException("No property " + property + " found in " + context))
            .getReadMethod();
    }
}

/*
 * Evaluates Spring Expression Language templates against an optional root object and converts the
 * result to the requested type. In a template, literal text is kept and each "#{...}" segment is
 * evaluated. Parsed expressions are cached per input string in a concurrent map shared by all
 * calls on an instance.
 */
package com.garnolor.one.graphql;

import com.garnolor.one.graphql.exceptions.ExpressionEvaluationException;
import com.garnolor.one.graphql.spi.ExpressionResolver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nonnull;

import org.springframework.expression.Expression;
import org.springframework.expression.ExpressionException;
import org.springframework.expression.ExpressionParser;
import org.springframework.expression.ParserContext;
import org.springframework.expression.spel.standard.SpelExpressionParser;
import org.springframework.expression.spel.support.StandardEvaluationContext;

/** Custom {@link ExpressionResolver} using Spring's EL implementation.
 *
 */
public class SpringExpressionResolver implements ExpressionResolver {
    static final String DEFAULT_EXPRESSION_PREFIX = "#{";
    static final String DEFAULT_EXPRESSION_SUFFIX = "}";

    private ExpressionParser expressionParser;
    private final Map<String, Expression> expressionCache = new ConcurrentHashMap<>(256);
    /**
     * Template mode lets literal text surround expressions: "Hello #{name}" evaluated on a root
     * whose name is "Bob" gives "Hello Bob".
     */
    private final ParserContext beanExpressionParserContext = new ParserContext() {
        public boolean isTemplate() {
            return true;
        }

        public String getExpressionPrefix() {
            return SpringExpressionResolver.DEFAULT_EXPRESSION_PREFIX;
        }

        public String getExpressionSuffix() {
            return SpringExpressionResolver.DEFAULT_EXPRESSION_SUFFIX;
        }
    };

    public SpringExpressionResolver() {
        this.expressionParser = new SpelExpressionParser();
    }

    @Override
    public <T> T evaluate(@Nonnull String value, Object context, Class<T> desiredType) {
        try {
            // The cache key is the raw template text, so a given string is parsed on first use and
            // the parsed expression is reused after that. Entries are never removed.
            Expression expr = this.expressionCache.get(value);
            if (expr == null) {
                expr = this.expressionParser.parseExpression(value, beanExpressionParserContext);
                this.expressionCache.put(value, expr);
            }

            if (context == null) {
                // Without a context there is no root object, so only expressions that need none,
                // such as "#{1 + 2}", can succeed.
                T result = expr.getValue(desiredType);
                return result;
            }

            // The context becomes the root object, so bare names in expressions resolve as its
            // properties or methods.
            StandardEvaluationContext sec = new StandardEvaluationContext(context);

            return expr.getValue(sec, desiredType);
        } catch (ExpressionException ex) {
            throw new ExpressionEvaluationException("Evaluating expression \"" + value + "\" with context " + context + " failed.",
                ex);
        }
    }

}

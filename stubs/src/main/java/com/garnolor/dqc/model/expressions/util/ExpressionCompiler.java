// Stand-in for the maker's data-quality engine library (not served by any registry):
// a small expression language: literals ('text', 12, 1.5, true, false, null), column references
// (name or src.name), + - * / %, comparisons (= == <> != < <= > >=), "is [not] null", and/or/not,
// parentheses and function calls (length, upper, lower, trim, toString, isNull, matches, iif, and
// any registered ones). Null operands give null results.
package com.garnolor.dqc.model.expressions.util;

import com.garnolor.dqc.commons.type.DataTypeEnum;
import com.garnolor.dqc.commons.type.runtime.RuntimeDataType;
import com.garnolor.dqc.expressions.model.elements.EmptyExpression;
import com.garnolor.dqc.expressions.model.elements.Literal;
import com.garnolor.dqc.expressions.model.util.ExpressionConfigException;
import com.garnolor.dqc.expressions.model.util.IGeneralExpression;
import com.garnolor.dqc.model.elements.data.DotSourceProvider;
import com.garnolor.dqc.model.elements.data.IRecord;
import com.garnolor.dqc.model.expressions.DqcExpression;
import com.garnolor.dqc.model.expressions.ExpressionFunction;
import com.garnolor.dqc.model.expressions.IExpressionCompiler;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.function.BiFunction;
import java.util.regex.Pattern;

public class ExpressionCompiler implements IExpressionCompiler {
    private static final RuntimeDataType STRING = RuntimeDataType.valueOf(DataTypeEnum.STRING);
    private static final RuntimeDataType BOOLEAN = RuntimeDataType.valueOf(DataTypeEnum.BOOLEAN);
    private static final RuntimeDataType INTEGER = RuntimeDataType.valueOf(DataTypeEnum.INTEGER);
    private static final RuntimeDataType LONG = RuntimeDataType.valueOf(DataTypeEnum.LONG);
    private static final RuntimeDataType FLOAT = RuntimeDataType.valueOf(DataTypeEnum.FLOAT);

    private final DotSourceProvider sources;
    private final Map<String, ExpressionFunction> functions = new HashMap<>();

    public ExpressionCompiler(DotSourceProvider sources) {
        this.sources = sources;
        registerFunction(new ExpressionFunction("length", INTEGER, 1, 1, a -> a[0].toString().length()));
        registerFunction(new ExpressionFunction("upper", STRING, 1, 1, a -> a[0].toString().toUpperCase(Locale.ROOT)));
        registerFunction(new ExpressionFunction("lower", STRING, 1, 1, a -> a[0].toString().toLowerCase(Locale.ROOT)));
        registerFunction(new ExpressionFunction("trim", STRING, 1, 1, a -> a[0].toString().trim()));
        registerFunction(new ExpressionFunction("toString", STRING, 1, 1, a -> a[0].toString()));
        registerFunction(new ExpressionFunction("matches", BOOLEAN, 2, 2,
                a -> Pattern.compile(a[1].toString()).matcher(a[0].toString()).matches()));
    }

    @Override
    public void registerFunction(ExpressionFunction function) {
        functions.put(function.getName().toLowerCase(Locale.ROOT), function);
    }

    @Override
    public IExpression compile(String expression, DataTypeEnum expectedType) throws ExpressionConfigException {
        if (expression == null || expression.isBlank()) {
            return new DqcExpression(EmptyExpression.INSTANCE);
        }
        Parser parser = new Parser(expression);
        IGeneralExpression tree = parser.parseOr();
        if (parser.peek() != null) {
            throw new ExpressionConfigException("Unexpected '" + parser.peek() + "' in: " + expression);
        }
        if (expectedType != null && !tree.getType().isNull() && tree.getType().toEnum() != expectedType) {
            throw new ExpressionConfigException("Expression is " + tree.getType() + ", expected " + expectedType + ": " + expression);
        }
        return new DqcExpression(tree);
    }

    private final class Parser {
        private final String text;
        private final List<String> tokens = new ArrayList<>();
        private int pos;

        Parser(String text) throws ExpressionConfigException {
            this.text = text;
            tokenize();
        }

        private void tokenize() throws ExpressionConfigException {
            int i = 0;
            while (i < text.length()) {
                char c = text.charAt(i);
                if (Character.isWhitespace(c)) {
                    i++;
                } else if (c == '\'') {
                    StringBuilder sb = new StringBuilder("'");
                    i++;
                    while (true) {
                        if (i >= text.length()) {
                            throw new ExpressionConfigException("Unterminated string in: " + text);
                        }
                        char s = text.charAt(i++);
                        if (s == '\'') {
                            if (i < text.length() && text.charAt(i) == '\'') {
                                sb.append('\'');
                                i++;
                            } else {
                                break;
                            }
                        } else {
                            sb.append(s);
                        }
                    }
                    tokens.add(sb.toString());
                } else if (Character.isDigit(c)) {
                    int start = i;
                    while (i < text.length() && (Character.isDigit(text.charAt(i)) || text.charAt(i) == '.')) {
                        i++;
                    }
                    tokens.add(text.substring(start, i));
                } else if (Character.isLetter(c) || c == '_') {
                    int start = i;
                    while (i < text.length() && (Character.isLetterOrDigit(text.charAt(i)) || text.charAt(i) == '_' || text.charAt(i) == '.')) {
                        i++;
                    }
                    tokens.add(text.substring(start, i));
                } else {
                    String two = i + 1 < text.length() ? text.substring(i, i + 2) : "";
                    if (two.equals("<=") || two.equals(">=") || two.equals("<>") || two.equals("!=") || two.equals("==")) {
                        tokens.add(two);
                        i += 2;
                    } else if ("+-*/%=<>(),".indexOf(c) >= 0) {
                        tokens.add(String.valueOf(c));
                        i++;
                    } else {
                        throw new ExpressionConfigException("Unexpected character '" + c + "' in: " + text);
                    }
                }
            }
        }

        String peek() {
            return pos < tokens.size() ? tokens.get(pos) : null;
        }

        private boolean accept(String token) {
            String next = peek();
            if (next != null && !next.startsWith("'") && next.equalsIgnoreCase(token)) {
                pos++;
                return true;
            }
            return false;
        }

        private void expect(String token) throws ExpressionConfigException {
            if (!accept(token)) {
                throw new ExpressionConfigException("Expected '" + token + "' in: " + text);
            }
        }

        IGeneralExpression parseOr() throws ExpressionConfigException {
            IGeneralExpression left = parseAnd();
            while (accept("or")) {
                left = logical(left, parseAnd(), false);
            }
            return left;
        }

        private IGeneralExpression parseAnd() throws ExpressionConfigException {
            IGeneralExpression left = parseNot();
            while (accept("and")) {
                left = logical(left, parseNot(), true);
            }
            return left;
        }

        private IGeneralExpression parseNot() throws ExpressionConfigException {
            if (accept("not")) {
                IGeneralExpression operand = parseNot();
                return node(BOOLEAN, r -> {
                    Object v = operand.evaluate(r);
                    return v == null ? null : !toBoolean(v);
                });
            }
            return parseComparison();
        }

        private IGeneralExpression parseComparison() throws ExpressionConfigException {
            IGeneralExpression left = parseAdditive();
            if (accept("is")) {
                boolean negate = accept("not");
                expect("null");
                return node(BOOLEAN, r -> (left.evaluate(r) == null) != negate);
            }
            String op = peek();
            if (op != null && List.of("=", "==", "<>", "!=", "<", "<=", ">", ">=").contains(op)) {
                pos++;
                IGeneralExpression right = parseAdditive();
                return node(BOOLEAN, r -> {
                    Object a = left.evaluate(r);
                    Object b = right.evaluate(r);
                    if (a == null || b == null) {
                        return null;
                    }
                    int c = compare(a, b);
                    switch (op) {
                        case "=":
                        case "==":
                            return c == 0;
                        case "<>":
                        case "!=":
                            return c != 0;
                        case "<":
                            return c < 0;
                        case "<=":
                            return c <= 0;
                        case ">":
                            return c > 0;
                        default:
                            return c >= 0;
                    }
                });
            }
            return left;
        }

        private IGeneralExpression parseAdditive() throws ExpressionConfigException {
            IGeneralExpression left = parseMultiplicative();
            while (true) {
                if (accept("+")) {
                    IGeneralExpression right = parseMultiplicative();
                    if (left.getType().isString() || right.getType().isString()) {
                        IGeneralExpression l = left;
                        left = node(STRING, r -> {
                            Object a = l.evaluate(r);
                            Object b = right.evaluate(r);
                            return a == null || b == null ? null : a.toString() + b;
                        });
                    } else {
                        left = arithmetic(left, right, "+", BigDecimal::add);
                    }
                } else if (accept("-")) {
                    left = arithmetic(left, parseMultiplicative(), "-", BigDecimal::subtract);
                } else {
                    return left;
                }
            }
        }

        private IGeneralExpression parseMultiplicative() throws ExpressionConfigException {
            IGeneralExpression left = parseUnary();
            while (true) {
                if (accept("*")) {
                    left = arithmetic(left, parseUnary(), "*", BigDecimal::multiply);
                } else if (accept("/")) {
                    left = arithmetic(left, parseUnary(), "/", (a, b) -> a.divide(b, MathContext.DECIMAL64));
                } else if (accept("%")) {
                    left = arithmetic(left, parseUnary(), "%", BigDecimal::remainder);
                } else {
                    return left;
                }
            }
        }

        private IGeneralExpression parseUnary() throws ExpressionConfigException {
            if (accept("-")) {
                return arithmetic(new Literal(0, INTEGER), parseUnary(), "-", BigDecimal::subtract);
            }
            return parsePrimary();
        }

        private IGeneralExpression parsePrimary() throws ExpressionConfigException {
            String token = peek();
            if (token == null) {
                throw new ExpressionConfigException("Unexpected end of: " + text);
            }
            pos++;
            if (token.startsWith("'")) {
                return new Literal(token.substring(1), STRING);
            }
            if (Character.isDigit(token.charAt(0))) {
                return numberLiteral(token);
            }
            if (token.equals("(")) {
                IGeneralExpression inner = parseOr();
                expect(")");
                return inner;
            }
            if (token.equalsIgnoreCase("true") || token.equalsIgnoreCase("false")) {
                return new Literal(Boolean.valueOf(token.toLowerCase(Locale.ROOT)), BOOLEAN);
            }
            if (token.equalsIgnoreCase("null")) {
                return Literal.NULL;
            }
            if (Character.isLetter(token.charAt(0)) || token.charAt(0) == '_') {
                if (accept("(")) {
                    return call(token);
                }
                return column(token);
            }
            throw new ExpressionConfigException("Unexpected '" + token + "' in: " + text);
        }

        private IGeneralExpression numberLiteral(String token) throws ExpressionConfigException {
            try {
                BigDecimal value = new BigDecimal(token);
                if (token.contains(".")) {
                    return new Literal(value, FLOAT);
                }
                BigInteger integer = value.toBigIntegerExact();
                if (integer.bitLength() < 32) {
                    return new Literal(integer.intValue(), INTEGER);
                }
                return new Literal(integer, LONG);
            } catch (NumberFormatException | ArithmeticException e) {
                throw new ExpressionConfigException("Bad number '" + token + "' in: " + text);
            }
        }

        private IGeneralExpression column(String name) throws ExpressionConfigException {
            int index = sources == null ? -1 : sources.resolve(name);
            if (index < 0) {
                throw new ExpressionConfigException("Unknown column '" + name + "' in: " + text);
            }
            RuntimeDataType type = sources.getFormat().getColumns().get(index).getType();
            return new IGeneralExpression() {
                @Override
                public RuntimeDataType getType() {
                    return type;
                }

                @Override
                public Object evaluate(IRecord[] records) {
                    return records[0].internalGet(index);
                }

                @Override
                public String toString() {
                    return name;
                }
            };
        }

        private IGeneralExpression call(String name) throws ExpressionConfigException {
            List<IGeneralExpression> args = new ArrayList<>();
            if (!accept(")")) {
                do {
                    args.add(parseOr());
                } while (accept(","));
                expect(")");
            }
            String key = name.toLowerCase(Locale.ROOT);
            if (key.equals("isnull") && args.size() == 1) {
                IGeneralExpression arg = args.get(0);
                return node(BOOLEAN, r -> arg.evaluate(r) == null);
            }
            if (key.equals("iif") && args.size() == 3) {
                IGeneralExpression condition = args.get(0);
                IGeneralExpression whenTrue = args.get(1);
                IGeneralExpression whenFalse = args.get(2);
                RuntimeDataType type = whenTrue.getType().isNull() ? whenFalse.getType() : whenTrue.getType();
                return node(type, r -> Objects.equals(condition.evaluate(r), true) ? whenTrue.evaluate(r) : whenFalse.evaluate(r));
            }
            ExpressionFunction function = functions.get(key);
            if (function == null || !function.acceptsArgs(args.size())) {
                throw new ExpressionConfigException("Unknown function " + name + " with " + args.size() + " arguments in: " + text);
            }
            return node(function.getResultType(), r -> {
                Object[] values = new Object[args.size()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = args.get(i).evaluate(r);
                }
                return function.apply(values);
            });
        }

        private IGeneralExpression logical(IGeneralExpression left, IGeneralExpression right, boolean and) {
            return node(BOOLEAN, r -> {
                Object a = left.evaluate(r);
                if (a != null && toBoolean(a) != and) {
                    return !and;
                }
                Object b = right.evaluate(r);
                if (b != null && toBoolean(b) != and) {
                    return !and;
                }
                return a == null || b == null ? null : and;
            });
        }

        private IGeneralExpression arithmetic(IGeneralExpression left, IGeneralExpression right, String op,
                                              BiFunction<BigDecimal, BigDecimal, BigDecimal> operation)
                throws ExpressionConfigException {
            for (IGeneralExpression operand : List.of(left, right)) {
                if (!operand.getType().isNumber() && !operand.getType().isNull()) {
                    throw new ExpressionConfigException("Operator " + op + " needs numbers, got " + operand.getType() + " in: " + text);
                }
            }
            RuntimeDataType type;
            if (op.equals("/") || left.getType() == FLOAT || right.getType() == FLOAT) {
                type = FLOAT;
            } else if (left.getType() == LONG || right.getType() == LONG) {
                type = LONG;
            } else {
                type = INTEGER;
            }
            return node(type, r -> {
                Object a = left.evaluate(r);
                Object b = right.evaluate(r);
                if (a == null || b == null) {
                    return null;
                }
                BigDecimal result = operation.apply(toDecimal(a), toDecimal(b));
                if (type == FLOAT) {
                    return result;
                }
                return type == LONG ? result.toBigInteger() : (Object) result.intValue();
            });
        }
    }

    private interface Evaluation {
        Object evaluate(IRecord[] records);
    }

    private static IGeneralExpression node(RuntimeDataType type, Evaluation evaluation) {
        return new IGeneralExpression() {
            @Override
            public RuntimeDataType getType() {
                return type;
            }

            @Override
            public Object evaluate(IRecord[] records) {
                return evaluation.evaluate(records);
            }
        };
    }

    private static boolean toBoolean(Object value) {
        return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(value.toString());
    }

    private static BigDecimal toDecimal(Object value) {
        if (value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        if (value instanceof BigInteger) {
            return new BigDecimal((BigInteger) value);
        }
        if (value instanceof Number) {
            return new BigDecimal(value.toString());
        }
        return new BigDecimal(value.toString().trim());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return toDecimal(a).compareTo(toDecimal(b));
        }
        if (a.getClass() == b.getClass() && a instanceof Comparable) {
            return ((Comparable) a).compareTo(b);
        }
        return a.toString().compareTo(b.toString());
    }
}

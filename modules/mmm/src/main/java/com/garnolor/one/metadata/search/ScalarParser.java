/*
 * Called once per literal by ScalarConditionVisitor.deserialize, which treats any thrown exception
 * as a failed conversion. standardize dispatches on the literal kind. The string path walks the
 * text once, with handleEscape and handleSingleEscape consuming backslash sequences. Numbers and
 * booleans are rewritten without a loop.
 */
package com.garnolor.one.metadata.search;

import com.garnolor.one.metadata.scalar.ScalarTypeContainer.ScalarTypeAQLConverter;

import java.math.BigInteger;

/**
 * Turns the raw text of AQL string, number and boolean literals into a standardized String
 * that scalar converters can read (unquoted and unescaped strings, decimal numbers, lower-case booleans).
 */
public final class ScalarParser {

    private static final char BS = '\\';

    private static final char SQ = '\'';
    private static final char DQ = '"';

    private static final char B = 0x08;
    private static final char F = 0x0c;
    private static final char N = '\n';
    private static final char R = '\r';
    private static final char T = '\t';
    private static final char V = 0x0b;
    private static final char Z = '\0';

    private ScalarParser() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    public static String standardize(
        ScalarTypeAQLConverter.AQLType aqlType,
        String text
    ) {
        switch (aqlType) {
            case STRING:
                return standardizeString(text);
            case NUMBER:
                return standardizeNumber(text);
            case BOOLEAN:
                return standardizeBoolean(text);
            default:
                throw new IllegalStateException("Unexpected value: " + aqlType);
        }
    }

    private static String standardizeString(String input) {
        final var sb = new StringBuilder();

        // A string needs at least its two quote characters, and the same quote must open and close
        // it: 'abc' passes, but 'abc" fails.
        if (input.length() < 2) {
            throw new IllegalArgumentException("The string be surrounded by either single or double quotes.");
        }

        char q = input.charAt(0);
        if (q != SQ && q != DQ) {
            throw new IllegalArgumentException("The string be surrounded by either single or double quotes.");
        }

        int end = input.length() - 1;
        char qq = input.charAt(end);
        if (qq != q) {
            throw new IllegalArgumentException(
                "The end quote >" + qq + "< does not match the start quote >" + q + "<."
            );
        }

        int i = 1;
        while (i < end) {
            char c = input.charAt(i);
            if (c == q || c == N || c == R) {
                throw new IllegalArgumentException(
                    "Unquoted character >" + c + "<."
                );
            } else if (c == BS) {
                // i is moved onto the character after the backslash before handleEscape runs. The
                // return value is the number of characters it used from there; for \x41 it returns
                // 3, for the x and two hex digits.
                if (++i >= end) {
                    throw new IllegalArgumentException(
                        "Unfinished escape sequence."
                    );
                }
                i += handleEscape(input, end, i, sb);

            } else {
                i++;
                sb.append(c);
            }
        }

        return sb.toString();
    }

    private static int handleEscape(String input, int end, int i, StringBuilder sb) {
        char c = input.charAt(i);
        if (c == 'x') {
            i++;
            // After the x is skipped, both i and i+1 must lie before the closing quote at end;
            // '\x4' fails here because only one digit remains.
            if (i + 1 >= end) {
                throw new IllegalArgumentException(
                    "Unfinished hex escape sequence."
                );
            }
            // Two hex digits give a char from 0 to 255, so \x41 appends A. A non-hex digit makes
            // parseInt throw NumberFormatException.
            c = (char) Integer.parseInt(input.substring(i, i + 2), 16);
            sb.append(c);
            return 3;
        } else if (c == 'u') {
            i++;
            if (i + 3 >= end) {
                throw new IllegalArgumentException(
                    "Unfinished unicode escape sequence."
                );
            }
            // Four hex digits can give any UTF-16 code unit; the escape uses 5 characters counting
            // the u.
            c = (char) Integer.parseInt(input.substring(i, i + 4), 16);
            sb.append(c);
            return 5;
        } else if (c == R) {
            sb.append(c);
            if (++i < end) {
                c = input.charAt(i);
                if (c == N) {
                    sb.append(c);
                    return 2;
                }
            }
            return 1;
        } else {
            sb.append(handleSingleEscape(c));
            return 1;
        }
    }

    /**
     * \0 gives NUL, but \1 to \9 are rejected; any other escaped character, including a quote or a
     * backslash, is kept as it is.
     */
    private static char handleSingleEscape(final char c) {
        if (c == 'b') {
            return B;
        } else if (c == 'f') {
            return F;
        } else if (c == 'n') {
            return N;
        } else if (c == 'r') {
            return R;
        } else if (c == 't') {
            return T;
        } else if (c == 'v') {
            return V;
        } else if (c == '0') {
            return Z;
        } else if (c >= '1' && c <= '9') {
            throw new IllegalArgumentException(
                "Quoted digit >" + c + "<."
            );
        } else {
            return c;
        }
    }

    private static String standardizeNumber(String number) {
        // Tokens shorter than three characters, such as 7 or -1, are returned unchanged. This also
        // keeps the charAt calls below inside the string.
        if (number.length() < 3) {
            return number;
        }

        final var sb = new StringBuilder();
        int i = 0;
        char c = number.charAt(i);

        if (c == '+' || c == '-') {
            sb.append(c);
            c = number.charAt(++i);
        }

        if (c == '0') {
            c = number.charAt(++i);
            // A 0x or 0X prefix, after an optional sign, is read as hex with BigInteger, so the
            // size is not limited; -0x1F becomes -31.
            if (c == 'x' || c == 'X') {
                i++;
                final var rest = number.substring(i);
                try {
                    var bigInteger = new BigInteger(rest, 16);
                    sb.append(bigInteger.toString());
                } catch (final NumberFormatException e) {
                    throw new IllegalArgumentException("Invalid hex number", e);
                }
                return sb.toString();
            }
        } else if (c == '.') {
            // A leading dot gets a zero in front, so -.25 becomes -0.25.
            i++;
            sb.append("0.");
            sb.append(number.substring(i));
            return sb.toString();
        }

        // Anything else, such as 12.5 or 0.5, is returned exactly as given, sign included.
        return number;
    }

    private static String standardizeBoolean(String bool) {
        // Uses the default locale, so TRUE becomes true.
        return bool.toLowerCase();
    }

}

/*
 * Wraps raw text as a quoted $fulltext LIKE expression, e.g. it's becomes $fulltext LIKE 'it\'s'.
 */
package com.garnolor.one.metadata.search;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.experimental.UtilityClass;

@UtilityClass
public class FulltextUtils {
    /**
     * Each match captures a single backslash or single quote as group 1.
     */
    private static final Pattern ESCAPE_FULLTEXT_CHARS = Pattern.compile("([\\\\'])");

    static String toFulltextExpression(String expression) {
        return String.format("$fulltext LIKE '%s'", escape(expression));
    }

    // prefixes every backslash and single quote with a backslash
    private static String escape(String str) {
        Matcher m = ESCAPE_FULLTEXT_CHARS.matcher(str);
        // With no match the input string is returned unchanged.
        if (m.find()) {
            return m.replaceAll(Matcher.quoteReplacement("\\") + "$1");
        }
        return str;
    }
}

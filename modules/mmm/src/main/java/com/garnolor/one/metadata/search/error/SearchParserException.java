/*
 * Reports a failed search parse as a runtime exception that keeps the raw input and the collected
 * SearchError objects. Its message lists each error with its placeholders filled from that error's
 * parameters, followed by its line and column. The same errors are also attached as additional
 * info under "errors", one map of plain fields per error.
 */
package com.garnolor.one.metadata.search.error;

import static java.lang.String.format;
import static java.util.regex.Matcher.quoteReplacement;
import static java.util.regex.Pattern.compile;

import com.garnolor.one.metadata.error.CoreRuntimeException;

import java.util.Collection;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import lombok.Getter;

@Getter
public class SearchParserException extends CoreRuntimeException {
    private final String input;
    private final Collection<SearchError> errors;

    public SearchParserException(String input, Collection<SearchError> errors) {
        // The message must be built before the fields are assigned, because the super call comes
        // first; for that reason composeMessage is static and works only from the arguments.
        super("SEARCH_FAILED", "PARSER_ERROR", composeMessage(input, errors));
        this.errors = errors;
        this.input = input;

        additionalInfo("errors", () -> errors.stream()
                .map(err -> {
                    // One map per error, in collection order, with the position flattened into
                    // separate line and column entries and the enums reduced to their names.
                    HashMap<String, Object> errorMap = new HashMap<>();
                    errorMap.put("type", err.getErrorType().name());
                    errorMap.put("code", err.getErrorCode().name());
                    errorMap.put("aggregate", err.isAggregate());
                    errorMap.put("line", err.getPosition().getLine());
                    errorMap.put("column", err.getPosition().getColumn());
                    errorMap.put("message", err.getMessage());
                    errorMap.put("parameters", err.getParameters());
                    return errorMap;
                })
                .collect(Collectors.toList()));
    }

    /**
     * With input "a=" and two errors this gives "Error parsing the filter (search) input: a=.
     * Errors:" and then each error on its own newline-and-tab-indented line, for example
     * "<message>, line=1, column=3".
     */
    private static String composeMessage(String input, Collection<SearchError> errors) {
        String errs = errors.stream()
                .map(e -> format("%s, line=%s, column=%s", composeMessage(e), e.getPosition().getLine(), e.getPosition().getColumn()))
                .collect(Collectors.joining("\n\t"));
        return format("Error parsing the filter (search) input: %s. Errors:\n\t%s", input, errs);
    }

    private static String composeMessage(SearchError e) {
        // Matches placeholders such as {op} made of letters, digits, hyphen or underscore.
        // "Unknown {op}" with op mapped to "~" becomes "Unknown ~". If op is absent, it becomes
        // "Unknown op", with the braces dropped.
        Pattern p = compile("\\{([-a-zA-Z0-9_]+)}");
        Matcher m = p.matcher(e.getMessage());

        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String group = m.group(1);
            String replacement = e.getParameters().getOrDefault(group, group).toString();
            // quoteReplacement keeps any $ or backslash in a parameter value literal, so
            // appendReplacement does not read them as group references.
            m.appendReplacement(sb, quoteReplacement(replacement));
        }
        m.appendTail(sb);
        return sb.toString();
    }
}

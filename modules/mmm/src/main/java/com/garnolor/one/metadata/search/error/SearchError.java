package com.garnolor.one.metadata.search.error;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import lombok.Value;

/**
 * One error found while parsing or typing a search expression. The message holds {@code {name}}
 * placeholders resolved from the parameters. An aggregate error wraps the errors that caused it.
 */
@Value
public class SearchError {

    ErrorCode errorCode;
    ErrorPosition position;
    String message;
    /**
     * Parameters of all the given maps, merged in order (a later key wins).
     */
    Map<String, Object> parameters;
    /**
     * The wrapped errors of an aggregate error, empty otherwise.
     */
    List<SearchError> causes;
    /**
     * True only for errors built with the causes constructor, even when that causes collection is
     * empty.
     */
    boolean aggregate;

    @SafeVarargs
    public SearchError(ErrorCode errorCode, ErrorPosition position, String message, Map<String, Object>... parameters) {
        this(errorCode, position, message, Collections.emptyList(), false, parameters);
    }

    @SafeVarargs
    public SearchError(ErrorCode errorCode, ErrorPosition position, String message, Collection<SearchError> causes,
                       Map<String, Object>... parameters) {
        this(errorCode, position, message, causes, true, parameters);
    }

    @SafeVarargs
    private SearchError(ErrorCode errorCode, ErrorPosition position, String message, Collection<SearchError> causes,
                        boolean aggregate, Map<String, Object>... parameters) {
        this.errorCode = errorCode;
        this.position = position;
        this.message = message;
        // Insertion-ordered merge. A key repeated in a later map keeps its first position but
        // takes the later value, e.g. {a=1}, {a=2, b=3} gives {a=2, b=3}.
        Map<String, Object> merged = new LinkedHashMap<>();
        for (Map<String, Object> map : parameters) {
            merged.putAll(map);
        }
        this.parameters = Collections.unmodifiableMap(merged);
        // List.copyOf throws on a null collection or a null element, and later changes to the
        // caller's collection do not show here.
        this.causes = List.copyOf(causes);
        this.aggregate = aggregate;
    }

    public ErrorType getErrorType() {
        return errorCode.getErrorType();
    }

    /**
     * This error followed by all the errors it wraps, depth first.
     */
    public Stream<SearchError> allErrors() {
        // Recursion goes as deep as aggregate errors are nested.
        return Stream.concat(Stream.of(this), causes.stream().flatMap(SearchError::allErrors));
    }
}

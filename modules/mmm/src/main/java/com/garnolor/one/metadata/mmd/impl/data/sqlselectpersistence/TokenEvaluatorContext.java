package com.garnolor.one.metadata.mmd.impl.data.sqlselectpersistence;

import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.templatedsql.Token;

import java.util.Collection;
import java.util.stream.Stream;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * Holds what placeholder evaluation needs for one node; the same context is passed to every
 * evaluator, so evaluators can recurse through it.
 */
@RequiredArgsConstructor
public class TokenEvaluatorContext {
    private final PlaceholderEvaluator placeholderEvaluator;

    @Getter
    private final IMmdNode mmdNode;

    /**
     * If set to true, mmdNode is not mandatory, and each evaluated token depending on mmdNode will just print a warning.
     */
    @Getter
    private final boolean warningOnlyWhenMmdNodeNull;

    public Stream<Object> evaluate(Token token){
        return placeholderEvaluator.evaluate(token, this);
    }

    /**
     * Flattens the results of each token in collection order; an empty collection yields an empty
     * stream.
     */
    public Stream<Object> evaluate(Collection<Token> tokens){
        return tokens.stream().flatMap(this::evaluate);
    }
}

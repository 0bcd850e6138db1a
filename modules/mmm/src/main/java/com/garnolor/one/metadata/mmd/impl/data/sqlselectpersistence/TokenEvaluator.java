package com.garnolor.one.metadata.mmd.impl.data.sqlselectpersistence;

import com.garnolor.one.metadata.templatedsql.Token;

import java.util.stream.Stream;

/**
 * Strategy for turning one template token into output. For any given token, exactly one registered
 * implementation should accept it.
 */
interface TokenEvaluator {

  /**
   * Test if this evaluator supports evaluating the specified token.
   *
   * @param token token to evaluate
   * @return true if this evaluator can evaluate token
   */
  boolean supports(Token token);

  /**
   * Evaluate {@link Token}.
   *
   * @param token token to be evaluated
   * @param context {@link TokenEvaluatorContext}
   * @return stream of strings, placeholders or exceptions
   */
  Stream<Object> evaluate(Token token, TokenEvaluatorContext context);

  /**
   * Short description for {@link TokenEvaluator}, primarily for the error-reporting.
   *
   * @return short description of this {@link TokenEvaluator}
   */
  String description();
}

/*
 * Base for evaluators that handle one named macro: supports matches a Token.Macro whose name
 * equals macroName ignoring case, and evaluate casts the token and delegates to the subclass's
 * evaluateMacro.
 */
package com.garnolor.one.metadata.mmd.impl.data.sqlselectpersistence;

import com.garnolor.one.metadata.templatedsql.Token;

import java.util.stream.Stream;

import lombok.AllArgsConstructor;

@AllArgsConstructor
abstract class MacroTokenEvaluatorBase implements TokenEvaluator {

  private final String macroName;

  @Override
  public boolean supports(Token token) {
    return token instanceof Token.Macro macro && macroName.equalsIgnoreCase(macro.getName());
  }

  @Override
  public final Stream<Object> evaluate(Token token, TokenEvaluatorContext context) {
    return evaluateMacro((Token.Macro) token, context);
  }

  protected abstract Stream<Object> evaluateMacro(Token.Macro token, TokenEvaluatorContext context);
}

/*
 * Dispatches each template token to the one registered evaluator that supports it and returns that
 * evaluator's stream of output objects. The public entry wraps the node and the warning flag in a
 * TokenEvaluatorContext that also carries this instance, so macro evaluators can evaluate nested
 * parameter tokens through the same registry.
 */
package com.garnolor.one.metadata.mmd.impl.data.sqlselectpersistence;

import com.garnolor.one.metadata.db.impl.tables.CommonFieldTypeProvider;
import com.garnolor.one.metadata.mmd.config.MmdNodeSqlSelectPersistenceConfig;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.templatedsql.Token;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
class PlaceholderEvaluator {
  private final List<TokenEvaluator> evaluatorRegistry;

  public PlaceholderEvaluator(
      MmdNodeSqlSelectPersistenceConfig sqlSelectPersistenceConfig,
      CommonFieldTypeProvider commonFieldTypeProvider) {
    // The registry is fixed to these four evaluators; a token that none of them supports cannot be
    // evaluated.
    this.evaluatorRegistry =
        List.of(
            new TokenTokenEvaluator(),
            new VariableTokenEvaluator(sqlSelectPersistenceConfig),
            new PathMacroTokenEvaluator(commonFieldTypeProvider),
            new TypeMacroTokenEvaluator(commonFieldTypeProvider));
  }

  public Stream<Object> evaluate(Token token, IMmdNode mmdNode, boolean warningOnlyWhenMmdNodeNull) {
    return evaluate(token, new TokenEvaluatorContext(this, mmdNode, warningOnlyWhenMmdNodeNull));
  }

  Stream<Object> evaluate(Token token, TokenEvaluatorContext context) {
    return selectEvaluator(token).evaluate(token, context);
  }

  /**
   * Every evaluator is asked, so overlapping supports rules surface as an error instead of
   * depending on list order; both error messages list the descriptions of the evaluators involved.
   */
  private TokenEvaluator selectEvaluator(Token token) {
    var supportedEvaluators =
        this.evaluatorRegistry.stream()
            .filter(e -> e.supports(token))
            .collect(Collectors.toList());
    switch (supportedEvaluators.size()) {
      case 0:
        throw new TokenEvaluationException(
            String.format(
                "Unable to find TokenEvaluator for token %s registered evaluators are (%s).",
                token, tokenEvaluatorsDescription(this.evaluatorRegistry)));
      case 1:
        return supportedEvaluators.get(0);
      default: // more than one
        throw new TokenEvaluationException(
            String.format(
                "Too many tokenEvaluators found for token %s. Only one can be selected."
                    + " Candidates (%s).",
                token, tokenEvaluatorsDescription(supportedEvaluators)));
    }
  }

  /**
   * Joins the descriptions with a comma and no space.
   */
  private static String tokenEvaluatorsDescription(List<TokenEvaluator> evaluators) {
    return evaluators.stream().map(TokenEvaluator::description).collect(Collectors.joining(","));
  }
}

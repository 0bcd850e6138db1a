/*
 * Evaluates the path macro of a SQL template into SQL text. A single plain parameter is read as a
 * constant node path and replaced by its integer index. Any other parameter becomes a case
 * expression that maps the index of each parent instance's path to the index of this node's own
 * instance under that parent. A missing MMD node yields either a quoted SQL string literal or an
 * exception object in the stream, depending on the context flag.
 */
package com.garnolor.one.metadata.mmd.impl.data.sqlselectpersistence;

import com.garnolor.one.metadata.db.impl.tables.CommonFieldTypeProvider;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.templatedsql.Token;

import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.NonNull;
import lombok.extern.slf4j.Slf4j;

@Slf4j
class PathMacroTokenEvaluator extends MacroTokenEvaluatorBase {
  private final CommonFieldTypeProvider commonFieldTypeProvider;

  public PathMacroTokenEvaluator(@NonNull CommonFieldTypeProvider commonFieldTypeProvider) {
    super("path");
    this.commonFieldTypeProvider = commonFieldTypeProvider;
  }

  @Override
  protected Stream<Object> evaluateMacro(
      Token.Macro token, TokenEvaluatorContext context) {
    if (token.getParams().size() != 1) {
      throw new TokenEvaluationException("The macro " + token + " requires exactly 1 parameter.");
    }

    // With no node, the exception is returned as a stream element rather than thrown;
    // SqlSelectPersistence rethrows such elements when it consumes them.
    var mmdNode = context.getMmdNode();
    if (mmdNode == null) {
      if (context.isWarningOnlyWhenMmdNodeNull()) {
        return Stream.of("'We can''t evaluate path in debug mode.'");
      }
      return Stream.of(new TokenEvaluationException("NO_PATH_BECAUSE_OF_UNKNOWN_MMD_NODE"));
    } else if (!mmdNode.isRootSuperNode()) {
      throw new TokenEvaluationException("Computed node does not support inheritance.");
    }
    var param = token.getParam(0);

    // Constant form, e.g. '/sources': single and double quotes are stripped, and the path is
    // converted to its index.
    if (param.size() == 1 && param.get(0) instanceof Token.Plain plain) {
      return compatiblePath(plain.getText());
    }

    // Keys are parent-path indexes and values are this node's path indexes; a second instance
    // under the same parent makes the merge function throw.
    var parentToMyInstances = mmdNode.getInstances(IMmdNode.PropertySource.OWN).stream()
      .collect(Collectors.toMap(
        ni -> commonFieldTypeProvider.pathConverterWithAutoCreation().to(ni.getParentInstance().getNodePath()),
        ni -> commonFieldTypeProvider.pathConverterWithAutoCreation().to(ni.getNodePath()),
        (a, b) -> { throw new IllegalStateException("Computed node cannot be embedded multiple times within one node."); }
      ));

    if (parentToMyInstances.isEmpty()) {
      // A single placeholder entry keeps the generated case expression syntactically valid.
      parentToMyInstances = Map.of(-1, -1);
    }

    // Produces, for a parent index 5 mapped to 7, case <param> when 5 then 7 end, where <param> is
    // the parameter evaluated through the context.
    return Stream.of(
            Stream.of("case "),
            context.evaluate(param),
            parentToMyInstances.entrySet().stream()
                    .flatMap(e ->
                            Stream.of(" when ", e.getKey().toString(), " then ", e.getValue().toString())
                    ),
            Stream.of(" end"))
        .flatMap(Function.identity());
  }

  @Override
  public String description() {
    return "Evaluator parsing path macros (eg. $path(s.$pathColumnPlaceholder$)$ or $path('/sources')$) in the sql template.";
  }

  private Stream<Object> compatiblePath(String param) {
    NodePath nodePath = NodePath.fromString(param.replaceAll("['\"]", ""));
    log.debug(
        "$path()$ macro called with a constant parameter "
            + nodePath
            + ". Newly, the macro should be called with parameter of parent's path field.");
    Integer index = commonFieldTypeProvider.pathConverterWithAutoCreation().to(nodePath);
    return Stream.of(index.toString());
  }
}

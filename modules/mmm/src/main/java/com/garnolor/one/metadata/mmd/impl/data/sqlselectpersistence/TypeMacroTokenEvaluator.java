/*
 * Expands the type macro of the SQL template into the textual id of a field type, fetched through
 * the common field type provider's auto-creating type converter. The id normally comes from the
 * name of the context's node. An older form, with one plain text parameter, is still accepted and
 * logs a warning. Without a node, the result depends on the context's warning-only flag.
 */
package com.garnolor.one.metadata.mmd.impl.data.sqlselectpersistence;

import com.garnolor.one.metadata.db.impl.tables.CommonFieldTypeProvider;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.templatedsql.Token;

import java.util.stream.Stream;

import lombok.NonNull;
import lombok.extern.slf4j.Slf4j;

@Slf4j
class TypeMacroTokenEvaluator extends MacroTokenEvaluatorBase {

    private final CommonFieldTypeProvider commonFieldTypeProvider;

    public TypeMacroTokenEvaluator(@NonNull CommonFieldTypeProvider commonFieldTypeProvider) {
        super("type");
        this.commonFieldTypeProvider = commonFieldTypeProvider;
    }

    @Override
    protected Stream<Object> evaluateMacro(Token.Macro macro, TokenEvaluatorContext context) {
        // Rejects two or more parameters before the node is checked, so a malformed macro fails
        // even in warning-only mode.
        if (macro.getParams().size() > 1){
            throw new TokenEvaluationException("The macro " + macro + " has more than 1 parameters.");
        }

        IMmdNode mmdNode = context.getMmdNode();
        if (mmdNode == null) {
            if (context.isWarningOnlyWhenMmdNodeNull()) {
                // The doubled apostrophe keeps this a valid SQL string literal, so the template
                // still renders.
                return Stream.of("'We can''t evaluate type in debug mode.'");
            } else {
                // The exception is emitted as a stream element rather than thrown, so the caller
                // receives it along with the other evaluated tokens.
                return Stream.of(new TokenEvaluationException("NO_TYPE_BECAUSE_OF_UNKNOWN_MMD_NODE"));
            }
        }

        if (macro.getParams().size() == 1){
            // something like $type('string')$
            var param = macro.getParam(0);
            // Only a parameter made of one plain token takes the legacy path; any other single
            // parameter falls through to the node name below.
            if (param.size() == 1 && param.get(0) instanceof Token.Plain){
                // special case without difficult evaluation. Good only for nodes in models
                return compatibleType(((Token.Plain) param.get(0)).getText());
            }
        }
        var number = commonFieldTypeProvider.typeConverterWithAutoCreation().to(mmdNode.getName());
        return Stream.of(number.toString());
    }

    @Override
    public String description() {
        return "Evaluator parsing type macros (eg. $type()$ or $path('source')$) in the sql template.";
    }

    private Stream<Object> compatibleType(String param) {
        // Strips every single and double quote, so 'string' becomes string before the conversion.
        var type = param.replaceAll("['\"]", "");
        log.warn("$type()$ macro called with parameter " + type + ". Newly, the macro should be called without parameters.");
        var index = commonFieldTypeProvider.typeConverterWithAutoCreation().to(type);
        return Stream.of(index.toString());
    }
}

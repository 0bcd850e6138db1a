// Stand-in for the maker's data-quality engine library (not served by any registry):
// functions for domain conditions: isNumber(text), isInteger(text), isDate(text, pattern).
package com.garnolor.dqc.tasks.profiling.functions;

import com.garnolor.dqc.commons.type.DataTypeEnum;
import com.garnolor.dqc.commons.type.runtime.RuntimeDataType;
import com.garnolor.dqc.model.expressions.ExpressionFunction;
import com.garnolor.dqc.model.expressions.IExpressionCompiler;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

public final class DomainFunctionUtil {
    private static final RuntimeDataType BOOLEAN = RuntimeDataType.valueOf(DataTypeEnum.BOOLEAN);

    private DomainFunctionUtil() {
    }

    public static void registerSpecialFunctions(IExpressionCompiler compiler) {
        compiler.registerFunction(new ExpressionFunction("isNumber", BOOLEAN, 1, 1, a -> parses(() -> new BigDecimal(a[0].toString().trim()).signum())));
        compiler.registerFunction(new ExpressionFunction("isInteger", BOOLEAN, 1, 1, a -> parses(() -> new BigInteger(a[0].toString().trim()).signum())));
        compiler.registerFunction(new ExpressionFunction("isDate", BOOLEAN, 2, 2,
                a -> parses(() -> DateTimeFormatter.ofPattern(a[1].toString()).parse(a[0].toString().trim()))));
    }

    private static boolean parses(Runnable parse) {
        try {
            parse.run();
            return true;
        } catch (NumberFormatException | DateTimeParseException e) {
            return false;
        }
    }
}

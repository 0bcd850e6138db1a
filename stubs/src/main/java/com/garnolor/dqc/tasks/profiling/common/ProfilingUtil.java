// Stand-in for the maker's data-quality engine library (not served by any registry):
// the value strategy (ordering) of each data type: numbers by value, text by the locale's
// collation (or code points without a locale; collation keys by their own order), the rest naturally.
package com.garnolor.dqc.tasks.profiling.common;

import com.garnolor.dqc.commons.type.DataTypeEnum;
import com.garnolor.dqc.commons.type.runtime.RuntimeDataType;
import com.garnolor.dqc.commons.util.LocaleUtil;
import com.garnolor.profiling.api.IValueStrategy;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.CollationKey;
import java.util.Comparator;
import java.util.Locale;

public final class ProfilingUtil {
    private ProfilingUtil() {
    }

    /** The strategy for the type; null for the NULL type. */
    public static IValueStrategy getStrategy(RuntimeDataType type, Locale locale) {
        return type == null || type.isNull() ? null : getStrategy(type.toEnum(), locale);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static IValueStrategy getStrategy(DataTypeEnum type, Locale locale) {
        switch (type) {
            case INTEGER:
            case LONG:
            case FLOAT:
                return () -> (a, b) -> toDecimal(a).compareTo(toDecimal(b));
            case STRING:
                Comparator<Object> collator = locale == null ? null : LocaleUtil.createCollator(locale);
                return () -> (a, b) -> {
                    if (a instanceof CollationKey && b instanceof CollationKey) {
                        return ((CollationKey) a).compareTo((CollationKey) b);
                    }
                    String s1 = a instanceof CollationKey ? ((CollationKey) a).getSourceString() : a.toString();
                    String s2 = b instanceof CollationKey ? ((CollationKey) b).getSourceString() : b.toString();
                    return collator == null ? s1.compareTo(s2) : collator.compare(s1, s2);
                };
            default:
                return () -> (a, b) -> ((Comparable) a).compareTo(b);
        }
    }

    private static BigDecimal toDecimal(Object value) {
        if (value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        if (value instanceof BigInteger) {
            return new BigDecimal((BigInteger) value);
        }
        return new BigDecimal(value.toString());
    }
}

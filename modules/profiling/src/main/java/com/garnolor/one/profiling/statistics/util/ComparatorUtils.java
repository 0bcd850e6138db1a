/*
 * Picks a comparator for a runtime value. The value's column type is looked up first, then a value
 * strategy for that type and the session locale is fetched, and that strategy's comparator is
 * returned. Collation keys, which resolve to the NULL column type, fall back to the string
 * strategy.
 */
package com.garnolor.one.profiling.statistics.util;

import com.garnolor.dqc.commons.type.DataTypeEnum;
import com.garnolor.dqc.commons.type.runtime.RuntimeDataType;
import com.garnolor.dqc.tasks.profiling.common.ProfilingUtil;
import com.garnolor.profiling.api.IValueStrategy;

import java.text.CollationKey;
import java.util.Comparator;
import java.util.Locale;
import java.util.Optional;

import lombok.experimental.UtilityClass;

@UtilityClass
public class ComparatorUtils {

    /**
     * Get {@link Comparator} for runtime object
     *
     * @param value  runtime object
     * @param locale session locale
     * @return column comparator
     */
    public static Comparator<Object> createComparator(Object value, Locale locale) {
        // Returns null, not an empty Optional, when no strategy is found, so callers must check
        // the result for null.
        return getValueStrategy(value, locale)
                .map(IValueStrategy::getComparator)
                .orElse(null);
    }

    private static Optional<IValueStrategy> getValueStrategy(Object value, Locale locale) {
        RuntimeDataType columnType = ColumnTypeUtils.getColumnType(value);
        if (!columnType.isNull()) {
            IValueStrategy strategy = ProfilingUtil.getStrategy(columnType, locale);
            return Optional.ofNullable(strategy);
        } else if (value instanceof CollationKey) {
            IValueStrategy strategy = ProfilingUtil.getStrategy(DataTypeEnum.STRING, locale);
            return Optional.ofNullable(strategy);
        }
        // Null and any value whose class matches no enum type end here.
        return Optional.empty();
    }

}

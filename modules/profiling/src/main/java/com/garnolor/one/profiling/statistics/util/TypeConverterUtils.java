/*
 * Defines the converter interface, the identity and two-step chain converters, and the main
 * factory that picks a converter from a sample source value to a target class. The factory tries
 * identity first, then collation-key unwrapping, then string conversion, then numeric conversion,
 * and throws when none applies. The choice depends on the sample's runtime class, not on any later
 * value.
 */
package com.garnolor.one.profiling.statistics.util;

import java.text.CollationKey;
import java.text.MessageFormat;

import lombok.AllArgsConstructor;
import lombok.experimental.UtilityClass;

@UtilityClass
public class TypeConverterUtils {

    public static TypeConverter createTypeConverter(Class targetClass, Object sourceValue) {
        // The sample must be non-null; a null sample throws here.
        Class sourceClass = sourceValue.getClass();
        if (targetClass.isInstance(sourceValue)) {
            return new Identity<>();
        } else {
            if (sourceValue instanceof CollationKey) {
                StringConverterUtils.CollationKeyToString collationConverter = new StringConverterUtils.CollationKeyToString();
                // A key requested as String needs only the unwrap step, with no chain.
                if (targetClass == String.class) {
                    return collationConverter;
                }
                // Recursing with a String sample picks the string-to-target converter; for
                // example, a key requested as BigDecimal becomes a chain from key to source string
                // to BigDecimal.
                TypeConverter targetConverter = createTypeConverter(targetClass, "");
                return new DoubleTypeConverter<>(collationConverter, targetConverter);
            } else if (targetClass == String.class) {
                return StringConverterUtils.createToStringConverter(sourceValue);
            } else {
                TypeConverter converter = null;
                // Only Number targets get a further attempt; for example, a String requested as
                // Date reaches the exception.
                if (Number.class.isAssignableFrom(targetClass)) {
                    converter = NumericConverterUtils.tryCreateNumericConverter(targetClass, sourceValue).orElse(null);
                }
                if (converter == null) {
                    throw new IllegalArgumentException(MessageFormat.format("Unknown converter between {0} and {1}", sourceClass, targetClass));
                }
                return converter;
            }
        }
    }

    public interface TypeConverter<I, O> {

        O convert(I input);

    }

    public static class Identity<I> implements TypeConverter<I, I> {

        @Override
        public I convert(I input) {
            return input;
        }
    }

    @AllArgsConstructor
    public static class DoubleTypeConverter<I, M, O> implements TypeConverter<I, O> {

        private final TypeConverter<I, M> firstConverter;
        private final TypeConverter<M, O> secondConverter;

        @Override
        public O convert(I input) {
            // A null input stops the chain, so neither step sees it; a null returned by the first
            // step is still passed to the second.
            if (input == null) {
                return null;
            } else {
                M converted = firstConverter.convert(input);
                return secondConverter.convert(converted);
            }
        }
    }

}

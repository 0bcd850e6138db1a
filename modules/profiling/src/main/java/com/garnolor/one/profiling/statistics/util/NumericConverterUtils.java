/*
 * Finds converters into numeric targets from booleans, dates, strings and narrower numeric types.
 * A static map keyed by exact source and target class holds one shared converter per pair. Lookup
 * first returns identity when the value already is the target type, and routes collation keys
 * through their source string. Pairs not in the map give an empty Optional. Each converter returns
 * null for null input, and the string parsers return null on text they cannot parse instead of
 * throwing.
 */
package com.garnolor.one.profiling.statistics.util;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.CollationKey;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;
import lombok.experimental.UtilityClass;

@UtilityClass
public class NumericConverterUtils {

    /**
     * Filled once in the static block and then only read. Keys match by exact class, so a subclass
     * of a listed source class finds no entry. Each converter instance is shared by all callers
     * and holds no state.
     */
    private static final Map<SourceTarget, TypeConverterUtils.TypeConverter> CONVERTERS = new HashMap<>();

    static {
        // Same-type pairs are absent because createNumericConverter returns identity for them
        // before consulting the map.
        CONVERTERS.put(new SourceTarget(Boolean.class, Integer.class), new BooleanToInteger());
        CONVERTERS.put(new SourceTarget(Date.class, Integer.class), new DateToInteger());
        CONVERTERS.put(new SourceTarget(String.class, Integer.class), new StringToInteger());

        // For BigInteger targets, an Integer source is also accepted and widened.
        CONVERTERS.put(new SourceTarget(Boolean.class, BigInteger.class), new BooleanToBigInteger());
        CONVERTERS.put(new SourceTarget(Integer.class, BigInteger.class), new IntegerToBigInteger());
        CONVERTERS.put(new SourceTarget(Date.class, BigInteger.class), new DateToBigInteger());
        CONVERTERS.put(new SourceTarget(String.class, BigInteger.class), new StringToBigInteger());

        // For BigDecimal targets, both Integer and BigInteger sources are accepted and converted
        // exactly.
        CONVERTERS.put(new SourceTarget(Boolean.class, BigDecimal.class), new BooleanToBigDecimal());
        CONVERTERS.put(new SourceTarget(Integer.class, BigDecimal.class), new IntegerToBigDecimal());
        CONVERTERS.put(new SourceTarget(BigInteger.class, BigDecimal.class), new BigIntegerToBigDecimal());
        CONVERTERS.put(new SourceTarget(String.class, BigDecimal.class), new StringToBigDecimal());
        CONVERTERS.put(new SourceTarget(Date.class, BigDecimal.class), new DateToBigDecimal());
    }

    /**
     * Wraps the lookup result, which is null when no pair matches; sourceValue must not be null,
     * because its class is read.
     */
    public static Optional<TypeConverterUtils.TypeConverter> tryCreateNumericConverter(Class targetClass, Object sourceValue) {
        return Optional.ofNullable(createNumericConverter(targetClass, sourceValue));
    }

    private static TypeConverterUtils.TypeConverter createNumericConverter(Class targetClass, Object sourceValue) {
        Class sourceClass = sourceValue.getClass();
        // A value already of the target type passes through unchanged; for example, an Integer
        // requested as Number gets identity.
        if (targetClass.isInstance(sourceValue)) {
            return new TypeConverterUtils.Identity<>();
        } else if (sourceValue instanceof CollationKey) {
            StringConverterUtils.CollationKeyToString collationConverter = new StringConverterUtils.CollationKeyToString();
            // Recursing with a String sample selects the String-to-target converter for the second
            // step of the chain.
            TypeConverterUtils.TypeConverter targetConverter = createNumericConverter(targetClass, "");
            return new TypeConverterUtils.DoubleTypeConverter(collationConverter, targetConverter);
        } else {
            SourceTarget key = new SourceTarget(sourceClass, targetClass);
            // Returns null when the exact source and target pair is not registered.
            return CONVERTERS.get(key);
        }
    }

    public static class DateToInteger implements TypeConverterUtils.TypeConverter<Date, Integer> {

        @Override
        public Integer convert(Date input) {
            if (input == null) {
                return null;
            }
            // Milliseconds are dropped, and the long second count is narrowed to int, keeping only
            // its low 32 bits.
            return (int) input.toInstant().getEpochSecond();
        }
    }

    public static class BooleanToInteger implements TypeConverterUtils.TypeConverter<Boolean, Integer> {

        @Override
        public Integer convert(Boolean input) {
            if (input == null) {
                return null;
            }
            return input ? 1 : 0;
        }
    }

    public static class StringToInteger implements TypeConverterUtils.TypeConverter<String, Integer> {

        @Override
        public Integer convert(String input) {
            if (input == null) {
                return null;
            }
            try {
                // Accepts only an optional sign followed by decimal digits within int range;
                // "12.5", " 7" and overflowing text all give null.
                return Integer.parseInt(input);
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }

    public static class DateToBigInteger implements TypeConverterUtils.TypeConverter<Date, BigInteger> {

        @Override
        public BigInteger convert(Date input) {
            if (input == null) {
                return null;
            }
            // Whole epoch seconds with the sub-second part dropped; dates before the epoch give
            // negative values.
            return BigInteger.valueOf(input.toInstant().getEpochSecond());
        }
    }

    public static class BooleanToBigInteger implements TypeConverterUtils.TypeConverter<Boolean, BigInteger> {

        @Override
        public BigInteger convert(Boolean input) {
            if (input == null) {
                return null;
            }
            return input ? BigInteger.ONE : BigInteger.ZERO;
        }
    }

    public static class IntegerToBigInteger implements TypeConverterUtils.TypeConverter<Integer, BigInteger> {

        @Override
        public BigInteger convert(Integer input) {
            if (input == null) {
                return null;
            }
            // Widening to BigInteger is exact for every int value.
            return BigInteger.valueOf(input);
        }
    }

    public static class StringToBigInteger implements TypeConverterUtils.TypeConverter<String, BigInteger> {

        @Override
        public BigInteger convert(String input) {
            if (input == null) {
                return null;
            }
            try {
                // Has no range limit, but text with a fraction, spaces or no digits gives null.
                return new BigInteger(input);
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }

    public static class DateToBigDecimal implements TypeConverterUtils.TypeConverter<Date, BigDecimal> {

        @Override
        public BigDecimal convert(Date input) {
            if (input == null) {
                return null;
            }
            // Built from whole epoch seconds at scale 0, so the result never carries the
            // millisecond fraction.
            return BigDecimal.valueOf(input.toInstant().getEpochSecond());
        }
    }

    public static class BooleanToBigDecimal implements TypeConverterUtils.TypeConverter<Boolean, BigDecimal> {

        @Override
        public BigDecimal convert(Boolean input) {
            if (input == null) {
                return null;
            }
            return input ? BigDecimal.ONE : BigDecimal.ZERO;
        }
    }

    public static class BigIntegerToBigDecimal implements TypeConverterUtils.TypeConverter<BigInteger, BigDecimal> {

        @Override
        public BigDecimal convert(BigInteger input) {
            if (input == null) {
                return null;
            }
            // Keeps scale 0, so a BigInteger 12 becomes BigDecimal 12 exactly.
            return new BigDecimal(input);
        }
    }

    public static class IntegerToBigDecimal implements TypeConverterUtils.TypeConverter<Integer, BigDecimal> {

        @Override
        public BigDecimal convert(Integer input) {
            if (input == null) {
                return null;
            }
            // The int is widened to long, so the result has scale 0 and the exact value.
            return BigDecimal.valueOf(input);
        }
    }

    public static class StringToBigDecimal implements TypeConverterUtils.TypeConverter<String, BigDecimal> {

        @Override
        public BigDecimal convert(String input) {
            if (input == null) {
                return null;
            }
            try {
                // Accepts fractions and exponents; for example, "1.5E3" gives unscaled 15 with
                // scale -2, that is 1500. Empty text or text with spaces gives null.
                return new BigDecimal(input);
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }

    /**
     * Map key pairing the exact source and target classes; the generated equals and hashCode let
     * two keys with the same pair of classes find the same entry.
     */
    @AllArgsConstructor
    @EqualsAndHashCode
    @ToString
    private static final class SourceTarget {
        @Getter
        private final Class source;
        @Getter
        private final Class target;

    }

}

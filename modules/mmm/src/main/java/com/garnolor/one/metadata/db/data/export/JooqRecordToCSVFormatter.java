/*
 * Turns jOOQ records into CSV text appended to a StringBuilder owned by the caller. printRow
 * writes a header row of column names once, guarded by a flag shared across calls, and then one
 * row whose i-th value is converted by the i-th converter in the list. The list must therefore
 * follow the record's column order. printValue handles null and empty values first, then applies
 * the format's quoting, doubling any quote characters inside the text.
 */
package com.garnolor.one.metadata.db.data.export;

import com.garnolor.one.metadata.scalar.ScalarTypeContainer.ScalarTypeImportExportConverter;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;

import lombok.NoArgsConstructor;

import org.jooq.CSVFormat;
import org.jooq.Field;
import org.jooq.Record;
import org.jooq.tools.StringUtils;

@NoArgsConstructor
public class JooqRecordToCSVFormatter {

    public static final String DELIMITER = ",";
    public static final String EMPTY_STRING = "";
    /**
     * Identity converter used only for header names, so column names pass through the same quoting
     * rules as data values.
     */
    private final ScalarTypeImportExportConverter HEADER_CONVERTER =
            ScalarTypeImportExportConverter.of(Function.identity(), Function.identity());

    /**
     * Appends the record as a CSV row, preceded by the header row when {@code printHeader} is set.
     **/
    public void printRow(final StringBuilder sb,
                         final Record record,
                         final List<ScalarTypeImportExportConverter> fieldConvertors,
                         final CSVFormat csvFormat,
                         final AtomicBoolean printHeader) {
        String sep = EMPTY_STRING;
        final Field<?>[] fields = record.fields();

        // The flag is shared across calls, so clearing it here makes the header appear only before
        // the first row printed with this flag.
        if (printHeader.get()) {
            printHeader(sb, fields, csvFormat);
            printHeader.set(false);
        }

        // The separator is empty before the first value and the format's delimiter afterwards, so
        // three columns produce two delimiters and none at the end.
        for (int index = 0; index < fields.length; index++) {
            sb.append(sep);
            // The converter is chosen by column index. A list shorter than the record's field
            // count throws IndexOutOfBoundsException.
            sb.append(printValue(record.getValue(index), fieldConvertors.get(index), csvFormat));
            sep = csvFormat.delimiter();
        }

        sb.append(csvFormat.newline());
    }

    private void printHeader(StringBuilder sb, Field<?>[] fields, CSVFormat csvFormat) {
        String sep = EMPTY_STRING;
        for (Field<?> field : fields) {
            sb.append(sep);
            sb.append(printValue(field.getName(), HEADER_CONVERTER, csvFormat));
            sep = csvFormat.delimiter();
        }
        sb.append(csvFormat.newline());
    }

    /**
     * @param value     The raw value to be written into the CSV string
     * @param converter The converter turning the value into its string form
     * @param format    The configuration for the CSV string format
     * @return The CSV string of a field according to the configuration
     */
    @SuppressWarnings("unchecked")
    private String printValue(Object value,
                              ScalarTypeImportExportConverter converter,
                              CSVFormat format) {
        // Null becomes the format's null string. A value whose toString is empty becomes the
        // format's empty string. Both are returned before any converter or quoting is applied.
        if (value == null) {
            return format.nullString();
        }
        if (EMPTY_STRING.equals(value.toString())) {
            return format.emptyString();
        }

        String result = printObject(value, converter, format);
        // NEVER returns the text as it is. SPECIAL_CHARACTERS quotes only when the text contains a
        // comma, semicolon, tab, quote, newline, carriage return, apostrophe or backslash. Every
        // other mode, ALWAYS included, falls through to quoting. With a double-quote quote string,
        // the text a"b becomes "a""b".
        switch (format.quote()) {
            case NEVER: {
                return result;
            }

            case SPECIAL_CHARACTERS: {
                if (StringUtils.containsAny(result, ',', ';', '\t', '"', '\n', '\r', '\'', '\\'))
                    break;

                return result;
            }
        }

        return format.quoteString() + StringUtils.replace(result, format.quoteString(), format.quoteString() + format.quoteString()) + format.quoteString();
    }

    @SuppressWarnings("unchecked")
    private String printObject(Object value,
                               ScalarTypeImportExportConverter converter,
                               CSVFormat format) {
        String retval;
        if (value == null) {
            retval = format.nullString();
        } else {
            // A non-null value without a converter raises IllegalArgumentException; it is never
            // written with its own toString.
            if (converter != null) {
                return converter.toString(value);
            } else {
                throw new IllegalArgumentException(String.format("Value type %s is unknown. We can't convert it.", value.getClass()));
            }
        }
        return retval;
    }
}

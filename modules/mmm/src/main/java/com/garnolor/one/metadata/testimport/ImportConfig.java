/*
 * Holds the CSV reader settings, bound by Spring from properties under the given prefix, with
 * defaults when unset. DataImporter passes these values to each CSV reader it opens, and describe
 * renders them as readable text.
 */
package com.garnolor.one.metadata.testimport;

import java.util.stream.Collectors;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

@Data
@ConfigurationProperties(ImportConfig.IMPORT_CSV_PREFIX)
public class ImportConfig {

    static final String IMPORT_CSV_PREFIX = "garnolor.one.mmm.import.csv";

    /**
     * Defaults apply unless overridden under the garnolor.one.mmm.import.csv prefix.
     */
    private String encoding = "utf-8";

    /**
     * Passed to the CSV reader as its maximal length; the default is 1,048,576.
     */
    private int maximalLength = 1024 * 1024;

    private String lineSeparator = "\n";

    private String fieldSeparator = ",";

    private String stringQualifier = "\"";

    private String stringQualifierEscape = "\"";

    /**
     * Provides description of settings.
     */
    public String describe() {
        // Separators and qualifiers are rendered through nameChars, so invisible characters are
        // still identifiable in the output.
        return "Csv reader expects format (settable via " + IMPORT_CSV_PREFIX + ".* properties): " +
                "\n\nline separator: " + nameChars(lineSeparator) +
                "\nfield separator: " + nameChars(fieldSeparator) +
                "\nstring qualifier: " + nameChars(stringQualifier) +
                "\nstring qualifier escape: " + nameChars(stringQualifierEscape) +
                "\n\nencoding: " + encoding +
                "\nmaximal length: " + maximalLength;
    }

    private static String nameChars(String text) {
        // Each code point is named by Character.getName, so "," becomes ", (COMMA)" below, while
        // "\n" contains whitespace and is shown only as "LINE FEED (LF)" because the raw character
        // would be invisible.
        String name = text.codePoints().mapToObj(Character::getName).collect(Collectors.joining(", "));
        if (text.codePoints().anyMatch(Character::isWhitespace)) {
            return name;
        } else {
            return text + " (" + name + ")";
        }
    }
}

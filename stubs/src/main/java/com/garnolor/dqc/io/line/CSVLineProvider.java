// Stand-in for the maker's data-quality I/O library (com.garnolor.dqc.io.line): reads a delimited (CSV) stream
// line by line with configurable line and field separators, string qualifier and its escape. Separators inside a
// qualified value belong to the value.
package com.garnolor.dqc.io.line;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PushbackReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class CSVLineProvider implements Closeable {

    private final int maximalLength;
    private final String lineSeparator;
    private final String fieldSeparator;
    private final String stringQualifier;
    private final String stringQualifierEscape;

    private PushbackReader reader;
    private boolean eof;

    public CSVLineProvider(int maximalLength, String lineSeparator, String fieldSeparator, String stringQualifier,
                           String stringQualifierEscape) {
        this.maximalLength = maximalLength;
        this.lineSeparator = lineSeparator;
        this.fieldSeparator = fieldSeparator;
        this.stringQualifier = stringQualifier;
        this.stringQualifierEscape = stringQualifierEscape;
    }

    /**
     * Starts reading the stream, which this provider then owns and closes.
     *
     * @param skipFirstLine whether the first line is read and dropped
     */
    public void open(InputStream in, String encoding, boolean skipFirstLine) throws IOException {
        int lookahead = Math.max(1, stringQualifierEscape.length() + stringQualifier.length()
                + Math.max(lineSeparator.length(), fieldSeparator.length()));
        reader = new PushbackReader(new BufferedReader(new InputStreamReader(in, Charset.forName(encoding))), lookahead);
        eof = false;
        if (skipFirstLine) {
            readLine();
        }
    }

    /**
     * The next line, or null at the end of the stream.
     */
    public ParsedLine readLine() throws IOException {
        if (eof) {
            return null;
        }
        StringBuilder original = new StringBuilder();
        List<String> fields = new ArrayList<>();
        StringBuilder field = new StringBuilder();
        boolean quoted = false;
        boolean fieldStart = true;
        boolean any = false;
        while (true) {
            if (original.length() > maximalLength) {
                throw new IOException("Line longer than " + maximalLength + " characters.");
            }
            if (quoted) {
                if (!stringQualifierEscape.isEmpty() && consume(stringQualifierEscape + stringQualifier, original)) {
                    field.append(stringQualifier);
                } else if (consume(stringQualifier, original)) {
                    quoted = false;
                } else if (!copyChar(field, original)) {
                    throw new IOException("Unterminated qualified value at the end of the stream.");
                }
                continue;
            }
            if (fieldStart && !stringQualifier.isEmpty() && consume(stringQualifier, original)) {
                quoted = true;
                fieldStart = false;
                any = true;
            } else if (consume(fieldSeparator, original)) {
                fields.add(field.toString());
                field.setLength(0);
                fieldStart = true;
                any = true;
            } else if (matches(lineSeparator)) {
                break;
            } else if (copyChar(field, original)) {
                fieldStart = false;
                any = true;
            } else {
                eof = true;
                if (!any) {
                    return null;
                }
                break;
            }
        }
        fields.add(field.toString());
        return new ParsedLine(original.toString(), fields.toArray(new String[0]));
    }

    /**
     * Consumes the text when the stream continues with it.
     */
    private boolean consume(String text, StringBuilder original) throws IOException {
        if (text.isEmpty()) {
            return false;
        }
        char[] buffer = new char[text.length()];
        int read = 0;
        while (read < buffer.length) {
            int c = reader.read();
            if (c < 0) {
                break;
            }
            buffer[read++] = (char) c;
        }
        if (read == buffer.length && new String(buffer).equals(text)) {
            original.append(buffer);
            return true;
        }
        reader.unread(buffer, 0, read);
        return false;
    }

    /**
     * Consumes the line separator (not kept in the line).
     */
    private boolean matches(String text) throws IOException {
        return consume(text, new StringBuilder());
    }

    private boolean copyChar(StringBuilder field, StringBuilder original) throws IOException {
        int c = reader.read();
        if (c < 0) {
            return false;
        }
        field.append((char) c);
        original.append((char) c);
        return true;
    }

    @Override
    public void close() throws IOException {
        if (reader != null) {
            reader.close();
        }
    }
}

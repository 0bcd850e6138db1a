// Stand-in for the maker's data-quality I/O library (com.garnolor.dqc.io.line): one parsed line of a
// delimited file, its field values and the line as read.
package com.garnolor.dqc.io.line;

public class ParsedLine {

    private final String original;
    private final String[] data;

    public ParsedLine(String original, String[] data) {
        this.original = original;
        this.data = data;
    }

    public String getOriginal() {
        return original;
    }

    public String[] getData() {
        return data;
    }
}

/*
 * Recognizes, strips and adds the pair of delimiters that mark a templated value, falling back to
 * {{ and }} when a delimiter passed to the constructor is null.
 */
package com.garnolor.one.onecfg.server.i;

import java.util.Optional;

public class Template {

    private final String blockStart;
    private final String blockEnd;

    public Template(String blockStart, String blockEnd) {
        this.blockStart = Optional.ofNullable(blockStart).orElse("{{");
        this.blockEnd = Optional.ofNullable(blockEnd).orElse("}}");
    }

    /**
     * Expects a value that passes isTemplate: with the defaults, "{{db.url}}" becomes "db.url",
     * while input shorter than both delimiters together makes substring throw.
     */
    public String trimTemplatingBlocks(String value) {
        return value.substring(blockStart.length(), value.length() - blockEnd.length());
    }

    public boolean isTemplate(String value) {
        return value.startsWith(blockStart) && value.endsWith(blockEnd);
    }

    public String wrapWithBlocks(String value) {
        return blockStart + value + blockEnd;
    }
}

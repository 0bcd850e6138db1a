package com.garnolor.one.metadata.mmd.config;

/**
 * Enum for advanced SQL configuration column placeholders.
 */
public enum SqlSelectColumnPlaceholderEnum {
    /**
     * Placeholder names usable in advanced SQL select column configuration.
     */
    ID,
    PARENT_ID,
    FROM,
    PATH,
    TYPE;
}

/*
 * Kinds of per-node table, each tagged with a one-letter suffix.
 */
package com.garnolor.one.metadata.db.impl.tables;

import java.util.Arrays;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
@Getter
public enum DbTableType {
    PUBLISH("p"), DRAFT("d"), VALIDATION("v"), OPERATION_SET("o"), COMPARE("c"), ANCESTOR("a"), ROLES("r");

    /**
     * Built once at class load from all seven constants; the suffixes are distinct, so the set
     * holds seven entries.
     */
    public static final Set<String> SUFFIXES = Arrays.stream(DbTableType.values()).map(DbTableType::getSuffix)
                                                      .collect(Collectors.toSet());

    private final String suffix;
}

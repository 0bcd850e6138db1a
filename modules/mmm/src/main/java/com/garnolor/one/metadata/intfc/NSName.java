/*
 * Holds a name with an optional namespace, parsed from or joined into the 'namespace:name' form,
 * with each part checked against a character pattern. The full string is what equality uses, while
 * ordering compares namespace, then name.
 */
package com.garnolor.one.metadata.intfc;

import java.util.Comparator;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * Primitive namespaced base name (`&lt;namespace&gt;:&lt;name&gt;`). Namespace and name itself are restricted to allowed
 * character set given by {@link #NAME_PATTERN}.
 */
@ToString(of = {"namespace", "name"})
@EqualsAndHashCode(of = "fullName")
public class NSName implements Comparable<NSName> {
    // Nodes without a namespace have a null namespace; such names sort before the namespaced ones.
    private static final Comparator<NSName> COMPARATOR = Comparator
            .comparing(NSName::getNamespace, Comparator.nullsFirst(Comparator.naturalOrder()))
            .thenComparing(NSName::getName);

    public static final String CORE_NAMESPACE = "core";

    private static final String NAME_DELIMITER = ":";
    // Matched against the whole part, so ':' and whitespace are never accepted inside a part.
    private static final String NAME_PATTERN = "[a-zA-Z0-9_-]+";

    @Getter
    @Nullable
    private final String namespace;

    @Getter
    @Nonnull
    private final String name;

    private final String fullName;

    protected NSName(String fullName) {
        // With a limit of 2 only the first ':' splits, so 'a:b:c' gives namespace 'a' and name
        // 'b:c', which then fails NAME_PATTERN.
        String[] names = fullName.split(NAME_DELIMITER, 2); // Split by the FIRST delimiter occurrence
        if (names.length == 0) {
            throw new IllegalArgumentException(String.format("Name cannot be empty, given '%s'", fullName));
        } else if (names.length == 2) {
            this.namespace = validateName(names[0]);
            this.name = validateNameRequired(names[1]);
        } else { // names.length == 1
            this.namespace = null;
            this.name = validateNameRequired(names[0]);
        }
        this.fullName = fullName;
    }

    protected NSName(String namespace, String name) {
        this.namespace = validateName(namespace);
        this.name = validateNameRequired(name);
        // Joins the parts with ':', so ('core', 'x') gives 'core:x', or keeps just the name when
        // namespace is null.
        this.fullName = namespace == null ? name : String.join(NAME_DELIMITER, namespace, name);
    }

    private String validateNameRequired(String name) {
        if (name == null || name.isBlank()) {
            throw new IllegalArgumentException("Name cannot be null or empty");
        } else {
            return validateName(name);
        }
    }

    // Null or blank parts become null instead of failing; validateNameRequired rejects those
    // before calling this for names.
    private String validateName(String name) {
        if (name == null) {
            return null;
        }
        if (name.isBlank()) {
            return null;
        }
        if (!name.matches(NAME_PATTERN)) {
            throw new IllegalArgumentException(String.format("Name part doesn't match pattern %s; given '%s'", NAME_PATTERN, name));
        }
        return name;
    }

    public String asString() {
        return fullName;
    }

    @Override
    public int compareTo(NSName other) {
        return COMPARATOR.compare(this, other);
    }
}

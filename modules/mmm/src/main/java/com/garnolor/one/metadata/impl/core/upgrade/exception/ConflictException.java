/*
 * Unchecked exception that carries every conflict found between an upgrade and the current state.
 * Conflicts gathers message templates along with their format parameters. Each Conflict is
 * formatted through String.format only when asStringCollection is called.
 */
package com.garnolor.one.metadata.impl.core.upgrade.exception;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import lombok.Getter;
import lombok.Value;

/**
 * Exception for when the upgrade can't be applied due to conflicts with current state
 */
@Getter
public class ConflictException extends RuntimeException {
    private final Conflicts conflicts;

    public ConflictException(String message, Conflicts conflicts) {
        super(message);
        this.conflicts = conflicts;
    }

    public static class Conflicts {
        /**
         * Package-visible mutable list. The order of addConflict calls is kept in
         * asStringCollection.
         */
        List<Conflict> conflicts = new ArrayList<>();

        public void addConflict(String message, Object... params) {
            conflicts.add(new Conflict(message, params));
        }

        public boolean isEmpty() {
            return conflicts.isEmpty();
        }

        public Collection<String> asStringCollection() {
            return conflicts.stream().map(Conflict::asString).collect(Collectors.toList());
        }
    }

    @Value
    public static class Conflict {
        private final String message;
        private final Object[] params;

        /**
         * Formats again on each call. If the template has more specifiers than params,
         * String.format throws. Extra params are ignored.
         */
        public String asString() {
            return String.format(message, params);
        }
    }
}

/*
 * Holds a tree of per-property tables, where each node carries its own table and its children
 * keyed by property name. The generic self type lets subclasses walk the tree in pre-order or
 * rebuild it with a different table type while keeping the same shape.
 */
package com.garnolor.one.metadata.db.impl.versions;

import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
@Getter
abstract class GenericPropertyToVersionsTables<T, S extends GenericPropertyToVersionsTables<T, S>> {
    final T table;

    final Map<String, S> childVersionsTables;

    Stream<GenericPropertyToVersionsTables<T, S>> walkFromParentToChildren() {
        // parent comes first, then its children recursively
        return Stream.concat(
          Stream.of(this),
          childVersionsTables.values().stream().flatMap(GenericPropertyToVersionsTables::walkFromParentToChildren)
        );
    }

    public <NT, NS extends GenericPropertyToVersionsTables<NT, NS>> NS map(
      Function<T, NT> f,
      BiFunction<NT, Map<String, NS>, NS> c
    ) {
        // The parent's table is converted first, then each child subtree recursively, and c
        // assembles the new node from both results.
        return c.apply(
          f.apply(table),
          childVersionsTables.entrySet().stream().map(e ->
            Map.entry(e.getKey(), e.getValue().map(f, c))
          ).collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue))
        );
    }
}

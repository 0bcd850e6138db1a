/*
 * Renders maps, collections and arrays, including nested ones, as tab-indented multi-line text
 * with at most ten items per container, and adds a count line for the rest. The entry method adds
 * an optional prefix line, starts recursion at level 1 and trims the last newline. Each nested
 * container is printed one tab deeper. Anything that is not a map, collection or array produces no
 * output at the top level, and the result is then "" even when a prefix was given.
 */
package com.garnolor.one.metadata.graphql.exceptionhandling;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import lombok.experimental.UtilityClass;

@UtilityClass
public class LimitedPrinter {

    /**
     * Cap applied separately to each map, collection or array at every nesting level.
     */
    private static final int NUMBER_OF_ITEMS_IN_DETAIL_MESSAGE = 10;

    static String printLimited(String prefix, Object object) {
        StringBuilder sb;
        if (prefix != null && prefix.length() > 0) {
             sb = new StringBuilder(prefix).append("\n");
        } else {
            sb = new StringBuilder();
        }
        // Comparing against the length after the prefix tells whether anything was printed, so a
        // null, scalar or empty input returns "" instead of a lone prefix.
        int startLength = sb.length();
        printLimited(sb, 1, object);
        if (sb.length() > startLength) {
            // Every printed line ends with "\n", so this removes exactly the final newline.
            sb.setLength(sb.length() - 1);
            return sb.toString();
        } else {
            return "";
        }
    }

    private static void printLimited(StringBuilder sb, int level, Object object) {
        // Level 1 at the top, so even top-level items get one tab; a level 3 item gets three.
        String indent = "\t".repeat(level);

        // Null matches none of the branches and prints nothing.
        if (object instanceof Map) {
            Map<?, ?> map = (Map<?, ?>)object;
            if (map.isEmpty()) {
                return;
            }
            printMap(sb, level, indent, map);
        } else if (object instanceof Collection) {
            Collection<?> collection = (Collection<?>) object;
            if (collection.isEmpty()) {
                return;
            }
            printCollection(sb, level, indent, collection);
        } else if (isArray(object)) {
            int length = Array.getLength(object);
            if (length == 0) {
                return;
            }
            // Array.get boxes elements, so primitive arrays such as int[] can reuse
            // printCollection.
            List<Object> arrayAsCollection = IntStream.range(0, length)
                    .mapToObj(i -> Array.get(object, i))
                    .collect(Collectors.toList());

            printCollection(sb, level, indent, arrayAsCollection);
        }
    }

    private static boolean isArray(Object object) {
        return object != null && object.getClass().isArray();
    }

    private static void printMap(StringBuilder sb, int level, String indent, Map<?, ?> map) {
        // The map's iteration order decides which ten entries are shown.
        map.entrySet().stream().limit(NUMBER_OF_ITEMS_IN_DETAIL_MESSAGE)
                .forEach((e) -> {
                    sb.append(indent).append(e.getKey()).append(": ");
                    Object value = e.getValue();
                    // For a nested container the key line ends with a newline and the children
                    // follow one level deeper; an empty nested container leaves the key with
                    // nothing under it.
                    if (isRecursive(value)) {
                        sb.append("\n");
                        printLimited(sb,  level + 1, value);
                    } else {
                        sb.append(value).append("\n");
                    }
                });
        printMore(sb, indent, map.size());
    }

    private static void printCollection(StringBuilder sb, int level, String indent, Collection<?> collection) {
        collection.stream()
                .limit(NUMBER_OF_ITEMS_IN_DETAIL_MESSAGE)
                .forEach((v) -> {
                    // Nested containers inside a collection print their items one level deeper
                    // with no marker line of their own.
                    if (isRecursive(v)) {
                        printLimited(sb,  level + 1, v);
                    } else {
                        sb.append(indent).append(v).append("\n");
                    }
                });
        printMore(sb, indent, collection.size());
    }

    private static boolean isRecursive(Object value) {
        return value instanceof Collection || value instanceof Map || isArray(value);
    }

    /**
     * For a map of 13 entries this appends the indent followed by " ... and 3 more ...".
     */
    private static void printMore(StringBuilder sb, String indent, int size) {
        if (size > NUMBER_OF_ITEMS_IN_DETAIL_MESSAGE) {
            sb.append(indent).append(" ... and ").append(size - NUMBER_OF_ITEMS_IN_DETAIL_MESSAGE).append(" more ...\n");
        }
    }
}

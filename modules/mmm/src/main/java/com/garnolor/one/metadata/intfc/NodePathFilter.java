package com.garnolor.one.metadata.intfc;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import lombok.experimental.UtilityClass;

/**
 * Helper class for creating node path filters. Supports negations and path wildcards.
 */
@UtilityClass
public class NodePathFilter {

    /**
     * Regex for one path element: one or more characters other than the delimiter.
     */
    public static final String COMPONENT = "[^" + NodePath.DELIMITER + "]+";

    /**
     * Ordinary components are inserted into the regex unescaped, so regex characters in them keep
     * their regex meaning.
     */
    public static Predicate<NodePath> absolute(String pattern) {
        List<String> components =
                Arrays.stream(pattern.split(NodePath.DELIMITER)).filter(p -> !p.isEmpty()).collect(Collectors.toList());

        final String regexp;
        if (components.isEmpty()) {
            regexp = NodePath.DELIMITER;
        } else if (components.size() == 1 && components.get(0).equals("**")) {
            regexp = ".*";
        } else {
            StringBuilder sb = new StringBuilder();
            for (String component : components) {
                if (component.equals("*")) {
                    sb.append(NodePath.DELIMITER).append(COMPONENT);
                } else if (component.equals("**")) {
                    sb.append("(?:").append(NodePath.DELIMITER).append(COMPONENT).append(")*");
                } else {
                    sb.append(NodePath.DELIMITER).append(component);
                }
            }
            regexp = sb.toString();
        }

        Pattern compiled = Pattern.compile(regexp);
        return nodePath -> compiled.matcher(nodePath.asString()).matches();
    }

    public static Predicate<NodePath> relative(NodePath relativeTo, String pattern) {
        if (relativeTo == null) {
            throw new IllegalArgumentException("relativeTo is null; shouldn't the pattern be absolute?");
        }
        if (!relativeTo.isAbsolute()) {
            throw new IllegalArgumentException("relativeTo must be an absolute path, was " + relativeTo);
        }

        // An empty pattern matches the base path itself.
        if (pattern.isEmpty()) {
            return absolute(relativeTo.asString());
        }

        if (relativeTo.asString().equals(NodePath.DELIMITER)) {
            return absolute(NodePath.DELIMITER + pattern);
        }

        return absolute(relativeTo.asString() + NodePath.DELIMITER + pattern);
    }

    public static Predicate<NodePath> smart(NodePath relativeTo, String pattern) {
        if (pattern.startsWith(NodePath.DELIMITER)) {
            return absolute(pattern);
        }
        return relative(relativeTo, pattern);
    }

    /**
     * Patterns may contain {@link PredicateBuilderUtils#NEGATION negation} and path wildcards '*' and '**'.
     * <p>
     * In general, a group of paths matches one of those filters:
     * <ol>
     *     <li>One positive filter and no negative filters: {@link NodePathFilter#smart(NodePath, String) smart(pattern)}.</li>
     *     <li>Several positive filters and no negative filter: {@link #smart(NodePath, String) smart(pat1) || ... || smart(patN).}</li>
     *     <li>One positive and several negative filters: {@link #smart(NodePath, String) smart(posPat) && !smart(negPat1) && ... !smart(negPatN).}</li>
     *     <li>Several positive and several negative filters: {@link #smart(NodePath, String)
     *     smart(pat1) || ... smart(patI) && !smart(patJ) && ... && !smart(patM).}</li>
     * </ol>
     * All patterns will be resolved relative to the given path. Tested paths are made absolute against the given path first.
     *
     * @param relativeTo resolution path
     * @param patterns list of patterns to build the filter from
     * @return path filter
     */
    public static Predicate<NodePath> predicate(NodePath relativeTo, Collection<String> patterns) {
        Predicate<NodePath> predicate = PredicateBuilderUtils.withNegations(patterns, p -> smart(relativeTo, p));
        // Tested paths are made absolute first, so this throws if relativeTo is not absolute and a
        // relative path is tested.
        return nodePath -> predicate.test(nodePath.toAbsolute(relativeTo));
    }
}

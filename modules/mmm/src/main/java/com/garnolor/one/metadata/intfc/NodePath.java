package com.garnolor.one.metadata.intfc;

import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

import java.util.Arrays;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * MMD model path defining exact location of a node from MD model hierarchy. It can be either absolute or relative path.
 */
@Getter
@ToString
@EqualsAndHashCode
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public final class NodePath implements Comparable<NodePath> {

    /**
     * Absolute paths start with this delimiter; "" is the relative root and "/" the absolute root.
     */
    static final String DELIMITER = "/";
    private static final NodePath ROOT_PATH = NodePath.fromString(DELIMITER);
    private static final NodePath REL_PATH = NodePath.fromString("");

    private final String path;

    public static NodePath root() {
        return ROOT_PATH;
    }

    public static NodePath relative() {
        return REL_PATH;
    }

    public String asString() {
        return path;
    }

    public boolean isAbsolute() {
        return path.startsWith(DELIMITER);
    }

    public static NodePath fromString(String path) {
        return new NodePath(path);
    }

    /**
     * Gets nodepath of a node instance. If the node instance has no parent, its path is simply '/'.
     *
     * @param instance node instance
     * @return node's path
     */
    public static NodePath fromNodeInstance(IMmdNodeInstance instance) {
        final IMmdNodeInstance parentInstance = instance.getParentInstance();
        if (parentInstance != null) {
            // Built recursively from the parent's path, for example parent "/a" and property "b"
            // give "/a/b".
            return parentInstance.getNodePath().addProperty(instance.getParentProperty().getName());
        }
        return new NodePath(DELIMITER);
    }

    /**
     * Avoids a doubled or leading delimiter: "" plus "x" gives "x", "/" plus "x" gives "/x".
     */
    public NodePath addProperty(final String propertyName) {
        if (path.isEmpty()) {
            return fromString(propertyName);
        } else if (path.equals(DELIMITER)) {
            return fromString(DELIMITER + propertyName);
        }
        return fromString(path + DELIMITER + propertyName);
    }

    public Stream<String> pathElements() {
        // Empty pieces from a leading delimiter are dropped, so "/a/b" yields "a" and "b".
        return Arrays.stream(path.split(Pattern.quote(DELIMITER)))
                .filter(s -> !s.isEmpty());
    }

    public String getFirstElement() {
        return pathElements()
                .findFirst()
                .orElse("");
    }

    /**
     * Relative paths are resolved only against an absolute base; for example "b/c" against "/a"
     * gives "/a/b/c".
     */
    public NodePath toAbsolute(NodePath relativeTo) {
        if (isAbsolute()) {
            return this;
        }
        if (!relativeTo.isAbsolute()) {
            throw new IllegalArgumentException("relativeTo must be an absolute path, was " + relativeTo);
        }

        if (path.isEmpty()) {
            return relativeTo;
        }

        if (relativeTo.path.equals(DELIMITER)) {
            return NodePath.fromString(DELIMITER + path);
        }

        return NodePath.fromString(relativeTo.path + DELIMITER + this.path);
    }

    @Override
    public int compareTo(NodePath o) {
        return path.compareTo(o.path);
    }

    /**
     * @param ancestor the possible ancestor to check against
     * @return true if the path is equal to or descendant of the given {@code ancestor} path
     * @throws IllegalArgumentException if any of the path is absolute and the
     *                                  other is relative (both paths must be as absolute as each other)
     */
    public boolean isDescendantOf(NodePath ancestor) {
        if (isAbsolute() != ancestor.isAbsolute()) {
            throw new IllegalArgumentException("The given node path must be as absolute as this path.");
        }

        // The delimiter check after the prefix stops "/ab" from counting as a descendant of "/a".
        return ancestor.path.isEmpty() // empty string is an ancestor of everything
                || ancestor.path.equals(DELIMITER) // root (absolute) is an ancestor of everything
                || path.equals(ancestor.path) || path.startsWith(ancestor.path + DELIMITER);
    }

    /**
     * Relativize this path against the ancestor.
     *
     * @param ancestor the ancestor to extract the relative portion of this path. It must be an ancestor path of this
     *                 path.
     * @return the relativized path
     */
    public NodePath relativize(NodePath ancestor) {
        // Expects this path to be a descendant of ancestor; otherwise substring may fail or cut at
        // a wrong point. For example "/a/b" against "/a" gives "b".
        if (ancestor.path.isEmpty()) {
            return this;
        }

        if (ancestor.path.equals(DELIMITER)) {
            return NodePath.fromString(path.substring(DELIMITER.length()));
        }

        return NodePath.fromString(path.substring(ancestor.path.length() + DELIMITER.length()));
    }
}

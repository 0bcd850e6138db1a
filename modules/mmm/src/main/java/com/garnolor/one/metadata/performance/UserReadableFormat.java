/*
 * Renders any object as indented plain text by converting it to a Jackson tree and walking it.
 * Objects print as key: value lines one level deeper, arrays print their elements with "---"
 * separators, and scalar values whose text is "0", empty or "null" are skipped. Indentation comes
 * from a shared static space string that doubles in length whenever a deeper level needs more
 * characters.
 */
package com.garnolor.one.metadata.performance;

import com.garnolor.one.metadata.mmd.impl.data.MmdObjectMapper;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.ValueNode;

import java.util.Iterator;
import java.util.function.Function;

class UserReadableFormat implements Function<Object, String> {

    /**
     * One margin unit is one space per nesting level.
     */
    private static final String MARGIN = " ";
    private static final int MARGIN_SIZE = MARGIN.length();

    /**
     * Static and mutable: it grows by doubling and is shared by all instances.
     */
    private static String INDENT = " ";
    private static int INDENT_SIZE = INDENT.length();

    /**
     * For size 3 the string must reach 3 characters: length 1 becomes 2, then 4, and the first 3
     * are appended.
     */
    private static StringBuilder indent(StringBuilder sb, int size) {
        while (size * MARGIN_SIZE > INDENT_SIZE) {
            INDENT = INDENT + INDENT;
            INDENT_SIZE = INDENT_SIZE * 2;
        }
        sb.append(INDENT, 0, size * MARGIN_SIZE);
        return sb;
    }

    @Override
    public String apply(Object introspection) {
        // The relaxed mapper turns the input into a tree first, so maps, beans and lists all take
        // the same path.
        return format(MmdObjectMapper.relaxedJsonMapper().valueToTree(introspection));
    }

    public String format(JsonNode root) {
        StringBuilder sb = new StringBuilder();
        recurse(sb, 0, root);
        return sb.toString();
    }

    /**
     * The newline puts the object's fields below its key; children sit one level deeper than the
     * parent.
     */
    private void processObjectNode(StringBuilder sb, int margin, ObjectNode node) {
        sb.append("\n");
        node.fields().forEachRemaining(e -> {
            if (!isEmptyNode(e.getValue())) {
                indent(sb, margin + 1).append(e.getKey()).append(": ");
                recurse(sb, margin + 1, e.getValue());
            }
        });
    }

    private void processArrayNode(StringBuilder sb, int margin, ArrayNode node) {
        Iterator<JsonNode> it = node.elements();
        while (it.hasNext()) {
            JsonNode arrayNode = it.next();
            recurse(sb, margin + 1, arrayNode);
            if (it.hasNext()) {
                // The separator line is written only between elements, never after the last one.
                indent(sb, margin + 1).append(MARGIN).append("---");
            }
        }
    }

    /**
     * A null node prints nothing; a node that is neither value, array nor object throws
     * IllegalStateException naming its class.
     */
    private void recurse(StringBuilder sb, int margin, JsonNode element) {
        if (null == element) {
            return;
        }
        if (element instanceof ValueNode) {
            processValueNode(sb, margin, (ValueNode) element);
        } else if (element instanceof ArrayNode) {
            processArrayNode(sb, margin, (ArrayNode) element);
        } else if (element instanceof ObjectNode) {
            processObjectNode(sb, margin, (ObjectNode) element);
        } else {
            throw new IllegalStateException("Node:" + element.getClass().getName());
        }
    }

    private void processValueNode(StringBuilder sb, int margin, ValueNode node) {
        String text = node.asText();
        // Multi-line text starts on a new line, and each of its lines is indented one level deeper
        // than the key.
        if (text.contains("\n")) {
            sb.append("\n");
            for (String line : text.split("\n")) {
                indent(sb, margin + 1).append(line).append("\n");
            }
        } else {
            sb.append(text).append("\n");
        }
    }

    /**
     * Only scalar nodes can count as empty; an empty object or array is still printed, and a value
     * such as "0.0" is kept because only the exact text "0" matches.
     */
    private boolean isEmptyNode(JsonNode node) {
        if (node instanceof ValueNode) {
            String text = node.asText();
            return "0".equals(text) || "".equals(text) || "null".equals(text) ;
        } else {
            return false;
        }
    }

}

/*
 * Builds a Jackson JSON tree behind TreeWriter and adds child levels and arrays to their parent
 * only once something is written inside them. Each child writer gets a listener that, on its first
 * write, runs the parent's listener and then sets the child under its name. A deep write therefore
 * links the whole chain up to the root. Levels and arrays that never receive a value do not
 * appear.
 */
package com.garnolor.one.metadata.md.intfc.debug;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.function.Supplier;

/**
 * Stores generated Json model tree and prints it to text form
 *
 */
public class JsonTreeWriter implements TreeWriter {
    private final ObjectNode root;
    private final Runnable writeListener;

    public JsonTreeWriter(ObjectNode objNode) {
        this(objNode, null);
    }

    public JsonTreeWriter(ObjectNode objNode, Runnable writeListener) {
        this.root = objNode;
        // Wraps the given listener so it fires at most once per writer, since the parent is
        // already linked after that. A null listener, as for the top-level writer, is never
        // called.
        this.writeListener = new Runnable() {
            boolean run;

            @Override
            public void run() {
                if (!run && writeListener != null) {
                    writeListener.run();
                }
                run = true;
            }
        };
    }

    @Override
    public void simpleValue(String name, String value) {
        if (writeListener != null) {
            writeListener.run();
        }

        root.set(name, root.textNode(value));
    }

    @Override
    public Supplier<TreeWriter> array(String name) {
        ArrayNode jsonNodes = root.arrayNode();

        // Each supplier call appends a fresh object to the same detached array; the array is set
        // on this root at the first write into any item.
        return () -> new JsonTreeWriter(jsonNodes.addObject(), createRootSetListener(name, jsonNodes));
    }

    private Runnable createRootSetListener(String name, JsonNode jsonNodes) {
        return () -> {
            // Links this writer up the chain first, so the path from the root exists before the
            // child is set.
            writeListener.run();
            root.set(name, jsonNodes);
        };
    }

    @Override
    public TreeWriter level(String name) {
        ObjectNode level = root.objectNode();

        // Example: level("a").simpleValue("x", "1") gives {"a":{"x":"1"}} in this tree.
        return new JsonTreeWriter(level, createRootSetListener(name, level));
    }

    @Override
    public String toString() {
        return root.toPrettyString();
    }

}

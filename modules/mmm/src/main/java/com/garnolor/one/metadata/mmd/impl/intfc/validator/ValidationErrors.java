package com.garnolor.one.metadata.mmd.impl.intfc.validator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import lombok.Value;

/**
 * Collects the errors found while validating an MMD model configuration. A descended instance adds to the same
 * list and prefixes its messages with where in the configuration they were found, e.g.
 * {@code [Node Table > Property name] Type is null.}
 */
public class ValidationErrors {

    /**
     * One list is shared by the root instance and every instance descended from it; only the
     * public constructor creates a new list.
     */
    private final List<ModelConfigErrorMessage> errorMessages;
    /**
     * Unmodifiable, and descend copies it, so a child's context never changes its parent's.
     */
    private final List<String> context;

    public ValidationErrors() {
        this(new ArrayList<>(), List.of());
    }

    private ValidationErrors(List<ModelConfigErrorMessage> errorMessages, List<String> context) {
        this.errorMessages = errorMessages;
        this.context = context;
    }

    /**
     * Errors reported through the result land here too, prefixed by the given context (e.g. "Node", name).
     */
    public ValidationErrors descend(String... contextParts) {
        List<String> descended = new ArrayList<>(context);
        // The parts form one level joined by spaces, e.g. descend("Node", "Table") adds "Node
        // Table"; a null part becomes "null".
        descended.add(Arrays.stream(contextParts).map(String::valueOf).collect(Collectors.joining(" ")));
        return new ValidationErrors(errorMessages, Collections.unmodifiableList(descended));
    }

    /**
     * Reports the message, formatted with the arguments when there are any.
     */
    public void reportError(ModelConfigPath path, String message, Object... args) {
        // Without arguments the message is used as is, so a literal % needs no escaping; with
        // arguments it goes through String.format.
        String text = args.length == 0 ? message : String.format(message, args);
        if (!context.isEmpty()) {
            // Levels are joined with " > ", e.g. [Node Table > Trait x] Unknown trait.
            text = "[" + String.join(" > ", context) + "] " + text;
        }
        errorMessages.add(new ModelConfigErrorMessage(path, text));
    }

    /**
     * Reports an error not tied to one node (the path is null).
     */
    public void reportError(String message, Object... args) {
        reportError((ModelConfigPath) null, message, args);
    }

    public void reportErrorIf(ModelConfigPath path, BooleanSupplier condition, String message, Object... args) {
        if (condition.getAsBoolean()) {
            reportError(path, message, args);
        }
    }

    /**
     * Runs the check and reports its failure (exception message) as an error.
     */
    public void reportFail(ModelConfigPath path, Supplier<?> check) {
        try {
            check.get();
        } catch (RuntimeException e) {
            // The exception text is passed as an argument rather than as the format, so a % in it
            // is not interpreted; a null message becomes "null".
            reportError(path, "%s", String.valueOf(e.getMessage()));
        }
    }

    /**
     * All the errors reported, through this instance or any descended from the same root, in order.
     */
    public List<ModelConfigErrorMessage> getErrorMessages() {
        // This is a read-only view, so reports made later still show up in it, but callers cannot
        // add to it.
        return Collections.unmodifiableList(errorMessages);
    }

    /**
     * Where in the model configuration an error was found.
     */
    @Value
    public static class ModelConfigPath {
        String nodeName;
    }

    @Value
    public static class ModelConfigErrorMessage {
        ModelConfigPath path;
        String message;
    }
}

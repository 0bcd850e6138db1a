package com.garnolor.one.onecfg.server.i;

/**
 * An input value the data refuses (a duplicate name, an empty uri ...), with the input field it concerns.
 */
public class ConstraintViolationException extends RuntimeException {

    /**
     * Name of the input field the error refers to, for example "name".
     */
    private final String field;

    public ConstraintViolationException(String message, String field) {
        super(message);
        this.field = field;
    }

    public String getField() {
        return field;
    }
}

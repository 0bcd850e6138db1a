/*
 * One violation report: the property it concerns, a message, a type and an id.
 */
package com.garnolor.one.client;

public interface ConstraintViolation {
    String propertyName();

    String message();

    String type();

    String id();
}

/*
 * Validation settings of a property: a regex pattern, a required flag and an error message.
 */
package com.garnolor.one.client;

public interface PropertyConstraints {
    String regexPattern();

    boolean required();

    String errorMessage();
}

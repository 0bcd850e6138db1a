/*
 * Edit-time session exposing a ChangeCollector and a validateAndStore step.
 */
package com.garnolor.one.metadata.md.intfc.validations;

public interface EditValidationsSession {
    void validateAndStore();

    ChangeCollector getCollector();
}

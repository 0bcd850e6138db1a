/*
 * An MdNode in draft form, adding the draft's username and its constraint violations.
 */
package com.garnolor.one.client;

public interface DraftMdNode extends MdNode {
    String getUsername();

    ConstraintsViolations violations();
}

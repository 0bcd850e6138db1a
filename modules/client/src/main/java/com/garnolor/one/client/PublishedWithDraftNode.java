/*
 * Pairs a published node with its draft and their constraint violations.
 */
package com.garnolor.one.client;

public interface PublishedWithDraftNode {
    PublishedMdNode published();

    DraftMdNode draft();

    ConstraintsViolations violations();
}

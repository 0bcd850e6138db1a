/*
 * Builds nodes through addNode, one NodeImportBuilder per MmdNode name, and applies them with
 * merge.
 */
package com.garnolor.one.client;

public interface ImportSession {

    NodeImportBuilder addNode(String mmdNode);

    void merge();

}

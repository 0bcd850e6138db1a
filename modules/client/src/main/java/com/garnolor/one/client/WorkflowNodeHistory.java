/*
 * Gives the username recorded in usernamePublished.
 */
package com.garnolor.one.client;

public interface WorkflowNodeHistory {
    String usernamePublished();
}

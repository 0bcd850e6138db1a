/*
 * Empty interface with no declared members.
 */
package com.garnolor.one.client;

public interface ImportResult {

}

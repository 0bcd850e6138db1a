/*
 * Enumerates the four kinds of change to a property: create, update, delete and replace.
 */
package com.garnolor.one.client.impl;

public enum PropertyChangeKind {
	CREATE, UPDATE, DELETE, REPLACE; 
	
}

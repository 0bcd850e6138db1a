/*
 * Declares one operation that takes a varargs list of class names to exclude.
 */
package com.garnolor.one.metadata.db;

public interface TransactionCloser {

	void closeOtherTransactions(String ... exceptClasses);

}

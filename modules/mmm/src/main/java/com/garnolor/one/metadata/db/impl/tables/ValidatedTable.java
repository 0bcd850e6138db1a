/*
 * Lets a table definition supply the SystemValidator instances that check it.
 */
package com.garnolor.one.metadata.db.impl.tables;

import com.garnolor.one.metadata.support.validations.SystemValidator;

import java.util.Collection;

public interface ValidatedTable {

    Collection<SystemValidator> getValidators();
}

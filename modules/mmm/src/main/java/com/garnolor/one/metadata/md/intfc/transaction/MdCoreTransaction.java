/*
 * Joins the read-only core and edit core transaction contracts and adds no members.
 */
package com.garnolor.one.metadata.md.intfc.transaction;

public interface MdCoreTransaction extends MdReadOnlyCoreTransaction, MdEditCoreTransaction {

}

/*
 * Joins the read-only, core and shaping transaction contracts and adds no members.
 */
package com.garnolor.one.metadata.md.intfc.transaction;

public interface MdCoreShapingTransaction extends MdReadOnlyTransaction, MdCoreTransaction, MdEditShapingTransaction {

}

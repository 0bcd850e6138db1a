/*
 * Builds edit and publish validation sessions from a core edit transaction, with publish also
 * taking a rule book id, and deserializes node violations.
 */
package com.garnolor.one.metadata.md.intfc.validations;

import com.garnolor.one.metadata.db.impl.MdEditCoreTransactionImpl;

public interface ValidationsSessionProvider extends ConstraintViolationDeserializer {
    PublishValidationsSession createPublishSession(MdEditCoreTransactionImpl fromCoreTx, Long ruleBookId);
    EditValidationsSession createEditSession(MdEditCoreTransactionImpl fromCoreTx);
}

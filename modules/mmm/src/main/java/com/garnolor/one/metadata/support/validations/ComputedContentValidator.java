/*
 * Checks one node's computed content by running its debug SQL inside a transaction started as the
 * system user, and turns a thrown exception into an error keyed by the node name. The collected
 * map goes to the inherited selectInsertedErrors, whose returned select supplies the error rows.
 * If nothing is thrown, the map stays empty. The validator name and an extra COMPUTED_CONTENT tag
 * are both specific to one node.
 */
package com.garnolor.one.metadata.support.validations;

import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.transaction.TransactionDescriptor;

import java.util.HashMap;
import java.util.Map;

import lombok.Value;

import org.jetbrains.annotations.NotNull;
import org.jooq.Record2;
import org.jooq.Select;

@Value
public final class ComputedContentValidator extends TemporaryErrorsTableValidatorBase implements DatabaseValidator {
    private static final String MMD_COMPUTED_CONTENT_VALIDATOR_PREFIX = "computed_content_validator_";
    Id nodeId;
    String nodeName;

    @Override
    public Select<Record2<String, String>> getErrors(ValidationContext validationContext) {
        final DbConnection connection = validationContext.getConnection();
        final Map<String, String> errors = new HashMap<>();
        validationContext.getModel().runInTransaction(transaction -> {
            try {
                transaction.tryToRunDebugSql(nodeId);
            } catch (Exception e) {
                // A 300-character message becomes "..." plus its last 252 characters, 255
                // characters in all. A message of 252 characters or fewer is kept whole, and a
                // null message is stored as a null value.
                final String message = e.getMessage();
                // keeps only the tail of a long message
                errors.put(nodeName, (message != null)
                        ? (message.length() > 252 ? ("..." + message.substring(message.length() - 252)) : message)
                        : null);
            }
        }, TransactionDescriptor.asSystemUser());
        // The map can hold at most one entry, because every put uses the same key, nodeName.
        return selectInsertedErrors(connection, validationContext.getMmdDbStructuresProvider(), errors);
    }

    @Override
    @NotNull
    public SystemValidatorTags getTags() {
        return DatabaseValidator.super.getTags()
                .withTags(SystemValidatorTag.ofType(SystemValidatorTag.Type.COMPUTED_CONTENT));
    }

    @Override
    public String getValidatorName() {
        return MMD_COMPUTED_CONTENT_VALIDATOR_PREFIX + getNodeName();
    }
}

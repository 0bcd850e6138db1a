package com.garnolor.one.client.impl;

/**
 * GraphQL Enum.
 * Transaction type definition.
 */
public enum TransactionType {
    /**
     * The constant names are the enum values; renaming one changes that value.
     */
    DRY_RUN,

    COMMIT
}

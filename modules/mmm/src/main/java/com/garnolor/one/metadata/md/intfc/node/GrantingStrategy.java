/*
 * Granting strategies; only one constant, GRANT, is declared.
 */
package com.garnolor.one.metadata.md.intfc.node;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public enum GrantingStrategy {
    GRANT
}

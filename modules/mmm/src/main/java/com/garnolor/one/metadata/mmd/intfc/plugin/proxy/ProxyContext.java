/*
 * Carries the node and transaction that proxy handlers read at call time, plus a mutable map of
 * extra values. @Data generates getters, equals and hashCode, and a setter only for the non-final
 * transaction field.
 */
package com.garnolor.one.metadata.mmd.intfc.plugin.proxy;

import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.transaction.MdCoreShapingTransaction;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;

@Data
public class ProxyContext {
    private final IMdNode node;
    private MdCoreShapingTransaction transaction;
    /**
     * Starts empty and is mutable, but only its contents can change, because the field itself is
     * final.
     */
    private final Map<String, Object> values = new HashMap<>();

    public ProxyContext(IMdNode node, MdCoreShapingTransaction transaction) {
        this.node = node;
        this.transaction = transaction;
    }
}

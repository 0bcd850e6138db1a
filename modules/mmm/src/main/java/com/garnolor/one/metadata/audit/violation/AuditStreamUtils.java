/*
 * Merges id sets and per-node id maps for the audit violation code. When one argument is empty the
 * other is returned as it is; otherwise a new collection holding both is built.
 */
package com.garnolor.one.metadata.audit.violation;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import lombok.experimental.UtilityClass;

@UtilityClass
class AuditStreamUtils {

    public Set<Id> merge(Set<Id> first, Set<Id> second) {
        // An empty side hands back the other argument itself, not a copy, so the caller may share
        // a collection with its input.
        if (first.isEmpty()) {
            return second;
        } else if (second.isEmpty()) {
            return first;
        } else {
            var result = new HashSet<Id>(first);
            result.addAll(second);
            return result;
        }
    }

    public Map<IMmdNode, Set<Id>> merge(Map<IMmdNode, Set<Id>> first, Map<IMmdNode, Set<Id>> second) {
        if (first.isEmpty()) {
            return second;
        } else if (second.isEmpty()) {
            return first;
        } else {
            var result = new HashMap<IMmdNode, Set<Id>>();
            // Each key's set is a new HashSet filled from both maps, so keys in both get the union
            // and the input sets are never changed.
            first.forEach((k, v) -> result.computeIfAbsent(k, x -> new HashSet<>()).addAll(v));
            second.forEach((k, v) -> result.computeIfAbsent(k, x -> new HashSet<>()).addAll(v));
            return result;
        }
    }
}

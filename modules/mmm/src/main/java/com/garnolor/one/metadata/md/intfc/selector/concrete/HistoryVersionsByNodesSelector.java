/*
 * Sub-node selector that also carries history data: effective versions and a parent-level
 * traversal result.
 */
package com.garnolor.one.metadata.md.intfc.selector.concrete;

import com.garnolor.one.metadata.md.intfc.selector.general.SubNodesSelector;

public interface HistoryVersionsByNodesSelector<S extends HistoryVersionsByNodesSelector<S>> extends SubNodesSelector<S>, HistoryVersionsSelector<S> {


}

/*
 * Immutable value holding one search's id, its original query parts, the resulting filter string,
 * the parsed filter, and the candidate nodes and node instances.
 */
package com.garnolor.one.metadata.search;

import com.garnolor.one.metadata.md.intfc.selector.Filter;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

import java.util.Set;

import lombok.Value;

@Value
public class SearchInfo
{
	SearchId searchId;
	QueryParts originalSearchExpression;
	String resultFilter;
	Filter parsedResult;
	Set<IMmdNode> candidateConcreteNodes;
	Set<IMmdNodeInstance> candidateNodeInstances;
}

/*
 * Extension point whose implementations build a search node condition from the internal user and
 * the type request, serving as an owner filter.
 */
package com.garnolor.one.metadata.md.intfc.transaction;

import com.garnolor.one.metadata.intfc.InternalUser;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.search.Search;

import org.pf4j.ExtensionPoint;

/**
 * Allows producing user and condition related owner filters.
 */
public interface ConditionalFilterCreator extends ExtensionPoint {

    Search.NodeCondition create(InternalUser user, TypeRequest typeRequest);
}

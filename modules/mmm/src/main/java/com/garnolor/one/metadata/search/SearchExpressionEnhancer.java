package com.garnolor.one.metadata.search;

import com.garnolor.one.plugin.Spi;

import org.pf4j.ExtensionPoint;

/**
 * Decides how to resolve a search expression to aql. If successful, then sets the aql result to the context.
 */
@Spi
public interface SearchExpressionEnhancer extends ExtensionPoint, SearchEnhancer
{
}

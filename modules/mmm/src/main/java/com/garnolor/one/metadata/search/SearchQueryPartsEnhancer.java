package com.garnolor.one.metadata.search;

import com.garnolor.one.plugin.Spi;

import org.pf4j.ExtensionPoint;

/**
 * SPI for query enhancement.
 */
@Spi
public interface SearchQueryPartsEnhancer extends ExtensionPoint, SearchEnhancer {
}

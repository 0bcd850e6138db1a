/*
 * Mutable bean holding node names and node-instance paths to exclude from search; both lists start
 * empty.
 */
package com.garnolor.one.metadata.search;

import java.util.ArrayList;
import java.util.Collection;

import lombok.Data;

@Data
public class SearchConfig {

    Collection<String> excludedNodes = new ArrayList<>();
    Collection<String> excludedNodeInstances = new ArrayList<>();
}

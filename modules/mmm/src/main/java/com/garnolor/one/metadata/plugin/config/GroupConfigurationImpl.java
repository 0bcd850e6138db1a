/*
 * Wraps a group-to-configuration map and returns the map itself, its key set and its values
 * iterator rather than copies, so these share state with the map passed in. A lookup for an
 * unknown group returns null.
 */
package com.garnolor.one.metadata.plugin.config;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class GroupConfigurationImpl<CONFIG> implements GroupConfiguration<CONFIG> {

    private final Map<String, CONFIG> groups;

    @Override
    public CONFIG getConfiguration(String group) {
        return groups.get(group);
    }

    @Override
    public Set<String> getGroups() {
        return groups.keySet();
    }

    @Override
    public Map<String, CONFIG> getConfigurations() {
        return groups;
    }

    @Override
    public Iterator<CONFIG> iterator() {
        return groups.values().iterator();
    }

}

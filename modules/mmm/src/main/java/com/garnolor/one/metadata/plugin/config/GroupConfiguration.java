/*
 * Exposes a plugin's configuration objects keyed by group name; iterating yields the objects
 * without their group names.
 */
package com.garnolor.one.metadata.plugin.config;

import java.util.Map;
import java.util.Set;

public interface GroupConfiguration<CONFIG> extends Iterable<CONFIG> {

    CONFIG getConfiguration(String group);

    Set<String> getGroups();

    Map<String, CONFIG> getConfigurations();

}

/*
 * Reports that one group was expected; the message gives the actual count and the set of group
 * names.
 */
package com.garnolor.one.metadata.plugin.config.exception;

import java.util.Set;

public class SingleGroupExpectedException extends PluginConfigurationException {

    public SingleGroupExpectedException(Set<String> groups) {
        super(String.format("Single configuration group expected. %d groups found: %s", groups.size(), groups));
    }

}

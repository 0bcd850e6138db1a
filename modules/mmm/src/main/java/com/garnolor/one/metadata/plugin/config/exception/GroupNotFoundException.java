/*
 * Signals that a named configuration group does not exist, quoting the group name.
 */
package com.garnolor.one.metadata.plugin.config.exception;

public class GroupNotFoundException extends PluginConfigurationException {

    public GroupNotFoundException(String group) {
        super(String.format("Group '%s' not found", group));
    }

}

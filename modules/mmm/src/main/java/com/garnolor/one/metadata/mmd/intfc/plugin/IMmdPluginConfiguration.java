/*
 * A plugin configuration's plain properties and its named string-to-string mapping tables.
 */
package com.garnolor.one.metadata.mmd.intfc.plugin;

import java.util.Map;

public interface IMmdPluginConfiguration {

    Map<String, String> getProperties();

    Map<String, Map<String, String>> getMappings();
}

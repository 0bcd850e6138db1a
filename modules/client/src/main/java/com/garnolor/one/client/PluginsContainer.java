/*
 * Holds the Plugin collection attached to a property.
 */
package com.garnolor.one.client;

import java.util.Collection;

public interface PluginsContainer {
    Collection<Plugin> plugins();
}

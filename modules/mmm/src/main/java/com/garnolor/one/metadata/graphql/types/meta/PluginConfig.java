/*
 * Wraps a plugin id and exposes it as the pluginId field.
 */
package com.garnolor.one.metadata.graphql.types.meta;

import com.garnolor.one.graphql.annotations.GraphQLField;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class PluginConfig {

    private final String pluginId;

    @GraphQLField("pluginId")
    public String getName() {
        return pluginId;
    }
}

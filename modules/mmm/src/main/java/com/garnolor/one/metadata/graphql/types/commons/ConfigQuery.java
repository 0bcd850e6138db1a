/*
 * Provides the non-null root field _config, which returns the same static Config object on every
 * call. That object serves as the parent for whatever fields are registered on the Config type.
 */
package com.garnolor.one.metadata.graphql.types.commons;

import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public class ConfigQuery {

    private static final Config DUMMY_CONFIG_INSTANCE = new Config();

    @GraphQLField("_config")
    @GraphQLDescription("Configurations")
    @GraphQLNonNull
    public Config getConfig() {
        return DUMMY_CONFIG_INSTANCE;
    }
}

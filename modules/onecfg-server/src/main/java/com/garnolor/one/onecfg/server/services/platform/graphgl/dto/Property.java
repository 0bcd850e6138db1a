package com.garnolor.one.onecfg.server.services.platform.graphgl.dto;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.onecfg.server.db.enums.PropertyState;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * A platform property: its key, the value a deployment holds for it (if any) and the generated default.
 */
@Data
@AllArgsConstructor
public class Property {

    private String key;

    private String value;

    private String defaultValue;

    private PlatformPropertyState state;

    /**
     * A property no deployment value overrides.
     */
    public Property(String key, String defaultValue) {
        // No deployment value exists, so value is null and only the default is shown.
        this(key, null, defaultValue, PlatformPropertyState.NOT_USED);
    }

    /**
     * A property with the value stored for a deployment.
     */
    public Property(String key, String defaultValue, com.garnolor.one.onecfg.server.db.tables.pojos.Property stored) {
        // Any stored state other than PUBLISHED, including DELETED, is shown as DRAFT. stored must
        // not be null, because its value and state are read directly.
        this(key, stored.getValue(), defaultValue, stored.getState() == PropertyState.PUBLISHED
                ? PlatformPropertyState.PUBLISHED : PlatformPropertyState.DRAFT);
    }

    @GraphQLField("key")
    @GraphQLNonNull
    public String getKey() {
        return key;
    }

    @GraphQLField("value")
    public String getValue() {
        return value;
    }

    @GraphQLField("defaultValue")
    public String getDefaultValue() {
        return defaultValue;
    }

    @GraphQLField("state")
    @GraphQLNonNull
    public PlatformPropertyState getState() {
        return state;
    }

    public enum PlatformPropertyState {
        DRAFT,
        PUBLISHED,
        NOT_USED
    }
}

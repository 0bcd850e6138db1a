/*
 * Config property type for plain strings: the raw value is returned unchanged, the model is
 * ignored, and the type is described by the simple name of String.
 */
package com.garnolor.one.metadata.plugin.config.type;

import com.garnolor.one.metadata.mmd.intfc.IMmdModel;

/**
 * Entity representing {@link String} config property type.
 */
public class StringConfigPropertyType extends BaseConfigPropertyType<String> {

    public StringConfigPropertyType() {
        super(String.class);
    }

    @Override
    protected String getTypeDescription() {
        return String.class.getSimpleName();
    }

    @Override
    protected String parseInternal(final String value, IMmdModel model) {
        return value;
    }
}

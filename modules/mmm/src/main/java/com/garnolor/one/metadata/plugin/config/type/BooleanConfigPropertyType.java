/*
 * Handles Boolean and boolean getters by parsing the text with Boolean.parseBoolean.
 */
package com.garnolor.one.metadata.plugin.config.type;

import com.garnolor.one.metadata.mmd.intfc.IMmdModel;

public class BooleanConfigPropertyType extends BaseConfigPropertyType<Boolean> {

    public BooleanConfigPropertyType() {
        super(Boolean.class, boolean.class);
    }

    @Override
    protected String getTypeDescription() {
        return Boolean.class.getSimpleName();
    }

    @Override
    protected Boolean parseInternal(String value, IMmdModel model) {
        // This never throws: any text other than "true" in any letter case, including "yes", gives
        // false.
        return Boolean.parseBoolean(value);
    }

}

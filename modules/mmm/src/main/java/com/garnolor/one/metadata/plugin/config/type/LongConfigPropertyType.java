/*
 * Handles Long and long getters.
 */
package com.garnolor.one.metadata.plugin.config.type;

import com.garnolor.one.metadata.mmd.intfc.IMmdModel;

public class LongConfigPropertyType extends BaseConfigPropertyType<Long> {

    public LongConfigPropertyType() {
        super(Long.class, long.class);
    }

    @Override
    protected String getTypeDescription() {
        return Long.class.getSimpleName();
    }

    @Override
    protected Long parseInternal(String value, IMmdModel model) {
        // Only decimal text parses: "0x10" or "10L" fail and are wrapped by the base parse.
        return Long.parseLong(value);
    }
}

/*
 * Handles Integer and int getters.
 */
package com.garnolor.one.metadata.plugin.config.type;

import com.garnolor.one.metadata.mmd.intfc.IMmdModel;

public class IntegerConfigPropertyType extends BaseConfigPropertyType<Integer> {

    public IntegerConfigPropertyType() {
        super(Integer.class, int.class);
    }

    @Override
    protected String getTypeDescription() {
        return Integer.class.getSimpleName();
    }

    @Override
    protected Integer parseInternal(String value, IMmdModel model) {
        // Text outside int range, such as "3000000000", throws NumberFormatException, which the
        // base parse wraps.
        return Integer.parseInt(value);
    }
}

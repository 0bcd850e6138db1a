/*
 * Handles Double and double getters via Double.parseDouble; malformed text surfaces as
 * CannotParseValueException through the base parse.
 */
package com.garnolor.one.metadata.plugin.config.type;

import com.garnolor.one.metadata.mmd.intfc.IMmdModel;

public class DoubleConfigPropertyType extends BaseConfigPropertyType<Double> {

    public DoubleConfigPropertyType() {
        super(Double.class, double.class);
    }

    @Override
    protected String getTypeDescription() {
        return Double.class.getSimpleName();
    }

    @Override
    protected Double parseInternal(String value, IMmdModel model) {
        // Accepts forms such as "1e3" and "NaN".
        return Double.parseDouble(value);
    }
}

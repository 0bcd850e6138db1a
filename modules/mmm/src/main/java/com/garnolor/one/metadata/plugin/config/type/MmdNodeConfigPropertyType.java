/*
 * Handles IMmdNode getters by passing the configured string to model.getRequiredNode; failures are
 * wrapped by the base parse.
 */
package com.garnolor.one.metadata.plugin.config.type;

import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.plugin.config.ConfigProperty;

public class MmdNodeConfigPropertyType extends NodeConfigPropertyType<IMmdNode> {

    public MmdNodeConfigPropertyType() {
        super(IMmdNode.class);
    }

    @Override
    protected String getTypeDescription() {
        return "Node";
    }

    @Override
    protected IMmdNode parseInternal(String value, IMmdModel model) {
        return model.getRequiredNode(value);
    }

    @Override
    protected IMmdNode getNode(ConfigProperty property) {
        // The parsed value is already the node, so it is only cast.
        return (IMmdNode) property.getValue();
    }
}

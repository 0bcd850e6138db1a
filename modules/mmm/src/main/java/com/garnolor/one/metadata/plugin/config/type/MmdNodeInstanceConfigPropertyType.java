/*
 * Handles IMmdNodeInstance getters. The configured string is converted with NodePath.fromString
 * and then resolved through model.getRequiredNodeInstance. Errors from either step are wrapped by
 * the base parse.
 */
package com.garnolor.one.metadata.plugin.config.type;

import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.plugin.config.ConfigProperty;

public class MmdNodeInstanceConfigPropertyType extends NodeConfigPropertyType<IMmdNodeInstance> {

    public MmdNodeInstanceConfigPropertyType() {
        super(IMmdNodeInstance.class);
    }

    @Override
    protected String getTypeDescription() {
        return "Node Instance";
    }

    @Override
    protected IMmdNodeInstance parseInternal(String value, IMmdModel model) {
        return model.getRequiredNodeInstance(NodePath.fromString(value));
    }

    @Override
    protected IMmdNode getNode(ConfigProperty property) {
        // Returns the owning node of the stored instance, not the instance itself.
        return ((IMmdNodeInstance) property.getValue()).getNode();
    }

}

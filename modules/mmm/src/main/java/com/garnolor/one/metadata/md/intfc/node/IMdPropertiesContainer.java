package com.garnolor.one.metadata.md.intfc.node;

import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

public interface IMdPropertiesContainer extends IMdNodeInfo {
    /**
     * Returns raw property value
     *
     * @param mmd metadata representation of the property
     * @return raw value (or <b>null</b>)
     */
    Object getPropertyValue(IMmdProperty mmd);
}

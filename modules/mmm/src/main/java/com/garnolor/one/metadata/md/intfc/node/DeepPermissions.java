/*
 * Resolves the VirtualPermissions that apply to a given node instance.
 */
package com.garnolor.one.metadata.md.intfc.node;

import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

public interface DeepPermissions {
    VirtualPermissions getForNodeInstance(IMmdNodeInstance nodeInstance);
}

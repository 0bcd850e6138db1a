package com.garnolor.one.metadata.users;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.MdNodeShape;

/**
 * Shape of persons (e.g. {@link #getUserId()} or {@link #getUsername()})
 */
public interface PersonShape extends MdNodeShape {

    /**
     * Narrowed to Id so callers of PersonShape get the typed identifier without casting.
     */
    @Override
    Id getId();

    String getUserId();

    /**
     * Getter names bind to person node properties by name, because the proxy is registered with
     * NoMapping.
     */
    String getUsername();

    String getFirstName();

    String getLastName();

    String getEmail();

}

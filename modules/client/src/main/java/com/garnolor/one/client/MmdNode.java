/*
 * Type description for MdNode: a name, properties, entity flags and a super and sub hierarchy with
 * isTypeOf checks. Two nested interfaces each expose an isStandaloneAccessible flag, one for
 * public API capability and one for persistence.
 */
package com.garnolor.one.client;

import java.util.Collection;

public interface MmdNode {
    String getName();

    Collection<MmdProperty> getProperties();

    MmdProperty getProperty(String propertyName);

    boolean isMainEntity();

    boolean isAbstract();

    MmdNode superEntity();

    Collection<MmdNode> subEntities();

    boolean isTypeOf(MmdNode that);

    MmdNodePublicApiCapability getPublicApiCapability();

    MmdNodePersistence getPersistence();

    interface MmdNodePublicApiCapability {
        boolean isStandaloneAccessible();
    }

    interface MmdNodePersistence {
        boolean isStandaloneAccessible();
    }
}

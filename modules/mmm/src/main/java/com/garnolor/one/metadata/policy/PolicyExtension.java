package com.garnolor.one.metadata.policy;

import org.pf4j.ExtensionPoint;

/**
 * Extension point providing {@link PolicyEnforcer}s.
 */
public interface PolicyExtension extends Iterable<PolicyEnforcer>, ExtensionPoint {
}

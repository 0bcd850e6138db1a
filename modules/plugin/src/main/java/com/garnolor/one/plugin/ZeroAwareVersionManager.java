/*
 * Checks plugin version requirements with VersionParser and lets development versions through
 * whatever the constraint says.
 */
package com.garnolor.one.plugin;

import org.pf4j.VersionManager;

public class ZeroAwareVersionManager implements VersionManager {

    private static final Version ZEROS = VersionParser.INSTANCE.parseVersion("0.0.0");
    private static final Version LOCAL = VersionParser.INSTANCE.parseVersion("local");

    @Override
    public boolean checkVersionConstraint(String version, String constraint) {
        Version v = VersionParser.INSTANCE.parseVersion(version);
        if (v.startsWith(ZEROS) || v.startsWith(LOCAL)) {
            // accept 0.0.0 (or any version starting with 0.0.0) or 'local' version
            return true;
        }
        VersionConstraint c = VersionParser.INSTANCE.parseVersionConstraint(constraint);
        return c.isSatisfiedBy(v);
    }

    @Override
    public int compareVersions(String v1, String v2) {
        // Always throws; checkVersionConstraint is the only supported operation.
        throw new UnsupportedOperationException("This method is never called so we don't implement it");
    }
}

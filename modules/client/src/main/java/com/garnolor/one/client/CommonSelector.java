/*
 * Self-typed fluent selector options: each withX method toggles inclusion of policies, permissions
 * or capabilities and returns the concrete type T for chaining.
 */
package com.garnolor.one.client;

public interface CommonSelector<T extends CommonSelector<T>> {

    T withPolicies(boolean include);

    T withPermissions(boolean include);

    T withCapabilities(boolean include);

    VersionSelector getVersionSelector();
}

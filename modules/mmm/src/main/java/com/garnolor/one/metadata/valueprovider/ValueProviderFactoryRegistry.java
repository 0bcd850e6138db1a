package com.garnolor.one.metadata.valueprovider;

import com.garnolor.one.plugin.Spi;

import java.util.Collections;
import java.util.Set;

/**
 * Registry for {@link ValueProviderFactory}.
 */
@Spi
public interface ValueProviderFactoryRegistry {

    /**
     * Restricted names for service value providers
     *
     * @return non-empty collection of  names
     */
    default Set<String> getRestrictedNames() {
        // Returns one reserved name, "reference", so a custom provider cannot take the name used
        // for reference values; implementations may override this with a larger set, which must
        // stay non-empty.
        return Collections.singleton("reference");
    }

    /**
     * Check if registry contains {@link ValueProviderFactory value provider}
     * with given {@code name}.
     *
     * @param name name
     * @return {@code true} if contains registry
     */
    boolean containsValueProviderFactory(String name);

    /**
     * Get {@link ValueProviderFactory value provider} with given {@code name}.
     *
     * @param name name
     * @return factory or <code>null</code> if registry does not contain one
     */
    ValueProviderFactory<?> getValueProviderFactory(String name);

    /**
     * Get factory for implicit reference enumeration value provider
     * @return factory instance
     */
    ImplicitReferenceValueProviderFactory getImplicitReferenceValueProviderFactory();
}

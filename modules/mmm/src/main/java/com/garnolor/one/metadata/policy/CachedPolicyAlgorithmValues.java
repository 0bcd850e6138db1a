/*
 * Wraps another PolicyAlgorithmValues and serves its names and terms through suppliers built by
 * Utils.memoize. Classifications are not carried over from the wrapped values.
 */
package com.garnolor.one.metadata.policy;

import com.garnolor.one.metadata.core.traits.ClassificationTraitProperties;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.utils.Utils;

import java.util.List;
import java.util.function.Supplier;

public final class CachedPolicyAlgorithmValues implements PolicyAlgorithmValues {

    private final Supplier<Iterable<String>> namesSupplier;
    private final Supplier<Iterable<Id>> termsSupplier;

    public CachedPolicyAlgorithmValues(final PolicyAlgorithmValues cached) {
        this.namesSupplier = Utils.memoize(cached::names);
        this.termsSupplier = Utils.memoize(cached::terms);
    }

    @Override
    public Iterable<String> names() {
        return namesSupplier.get();
    }

    @Override
    public Iterable<Id> terms() {
        return termsSupplier.get();
    }

    @Override
    public Iterable<ClassificationTraitProperties> classifications() {
        // This always returns an empty list. The interface's default isEmpty ignores
        // classifications anyway.
        return List.of();
    }

    @Override
    public String toString() {
        // Calls both suppliers, so printing reads the wrapped names and terms through the memoized
        // path.
        return "CachedPolicyAlgorithmValues{" +
                "namesSupplier=" + namesSupplier.get() +
                ", termsSupplier=" + termsSupplier.get() +
                '}';
    }
}

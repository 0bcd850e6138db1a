/*
 * Sorts a namespaced and a plain name, given in reverse order, and expects the plain name first.
 */
package com.garnolor.one.metadata.intfc;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

/**
 * Names with and without a namespace sort together.
 */
class NSNameTest {

    @Test
    void aNameWithoutNamespaceSortsBeforeTheNamespacedOnes() {
        assertThat(Stream.of(new NSName("core:read"), new NSName("read")).sorted().map(NSName::asString))
                .containsExactly("read", "core:read");
    }
}

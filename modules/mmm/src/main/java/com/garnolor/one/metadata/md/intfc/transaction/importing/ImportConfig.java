/*
 * Immutable import settings, created through a Lombok builder.
 */
package com.garnolor.one.metadata.md.intfc.transaction.importing;

import lombok.Builder;
import lombok.Value;

@Builder
@Value
public class ImportConfig {

    /**
     * Shared instance built with no settings.
     */
    public static final ImportConfig DEFAULT_CONFIG = ImportConfig.builder().build();
}

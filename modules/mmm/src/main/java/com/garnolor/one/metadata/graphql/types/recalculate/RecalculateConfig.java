/*
 * Turns on Spring component scanning for this package, which picks up its registrar beans.
 */
package com.garnolor.one.metadata.graphql.types.recalculate;

import org.springframework.context.annotation.ComponentScan;

@ComponentScan
public class RecalculateConfig {
}

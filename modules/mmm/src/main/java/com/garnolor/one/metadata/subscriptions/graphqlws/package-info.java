/**
 * Marks parameters and return values in this package as non-null by default for Spring's
 * null-safety checks.
 */
@NonNullApi
package com.garnolor.one.metadata.subscriptions.graphqlws;

import org.springframework.lang.NonNullApi;

/**
 * Makes parameters and return values in this package non-null by default.
 */
@NonNullApi
package com.garnolor.one.metadata.subscriptions.apollo;

import org.springframework.lang.NonNullApi;

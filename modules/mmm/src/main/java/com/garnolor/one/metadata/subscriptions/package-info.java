/**
 * Makes parameters, return values and fields in this package non-null by default.
 */
@NonNullApi
@NonNullFields
package com.garnolor.one.metadata.subscriptions;

import org.springframework.lang.NonNullApi;
import org.springframework.lang.NonNullFields;

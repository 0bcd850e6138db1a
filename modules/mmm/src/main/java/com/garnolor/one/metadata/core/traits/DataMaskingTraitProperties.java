/*
 * Declares an empty final class with no declared fields or methods.
 */
package com.garnolor.one.metadata.core.traits;

public final class DataMaskingTraitProperties {
}

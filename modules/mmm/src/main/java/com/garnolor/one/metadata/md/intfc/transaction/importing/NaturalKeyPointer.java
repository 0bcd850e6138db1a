package com.garnolor.one.metadata.md.intfc.transaction.importing;

import com.garnolor.one.metadata.search.SystemProperty;

import java.util.Map;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Value;
import lombok.experimental.NonFinal;

/**
 * NonFinal lets ImportReference extend this class, and the protected constructor keeps instances
 * from being built outside the package and its subclasses. The maps are stored as they are given.
 */
@Value
@NonFinal
@AllArgsConstructor(access = AccessLevel.PROTECTED)
public class NaturalKeyPointer {

    /**
     * System properties forming together with other properties a natural key for referring node.
     */
    Map<SystemProperty, Object> referredSystemProperties;

    /**
     * Scalar properties forming together with other properties a natural key for referring node.
     */
    Map<String, Object> referredScalarProperties;

    /**
     * Reference properties forming together with other properties a natural key for referring node.
     */
    Map<String, NaturalKeyPointer> referredReferenceProperties;
}

package com.garnolor.one.profiling.linear.simple.params.global.domain.transformation;

/**
 * Interface representing transformations applied to a source before conforming to the custom domain
 */
public interface SourceTransformation {
}

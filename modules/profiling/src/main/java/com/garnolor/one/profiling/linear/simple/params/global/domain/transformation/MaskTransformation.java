package com.garnolor.one.profiling.linear.simple.params.global.domain.transformation;

import com.garnolor.dqc.commons.annotations.Implementation;

import lombok.Getter;
import lombok.Setter;

/**
 * Registered as a SourceTransformation implementation so it can be chosen in place of
 * TypeTransformation.
 */
@Implementation(SourceTransformation.class)
public class MaskTransformation implements SourceTransformation {
    /**
     * A name of a mask to be applied to the source before being interpreted in the domain.
     */
    @Getter
    @Setter
    private String maskName;
}

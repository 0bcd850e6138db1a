/*
 * Replaces each string value with its mask, built by the shared CharacterGroupsRuntime with
 * copyOther passed through. Null stays null.
 */
package com.garnolor.one.profiling.statistics.source;

import com.garnolor.dqc.tasks.common.text.CharacterGroupsRuntime;
import com.garnolor.one.profiling.linear.core.source.processing.TransformationPreprocessorDelegate;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class MaskPreprocessor implements TransformationPreprocessorDelegate.TransformationPreprocessor {

    private final CharacterGroupsRuntime runtime;
    private final boolean copyOther;

    @Override
    public Object transform(Object value) {
        if (value == null) {
            return null;
        }
        // Non-null values must be Strings, or this cast throws ClassCastException.
        return runtime.createMask((String) value, copyOther);
    }
}

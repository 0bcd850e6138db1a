/*
 * Builds a MaskPreprocessor from mask params, using a CharacterGroupsRuntime built from the mask's
 * character groups and the mask's copy-other flag. A new runtime is created on each call.
 */
package com.garnolor.one.profiling.statistics.source;

import com.garnolor.dqc.tasks.common.text.CharacterGroupsRuntime;
import com.garnolor.one.profiling.linear.core.source.processing.TransformationPreprocessorDelegate;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class MaskFactory implements TransformationPreprocessorDelegate.TransformationPreprocessor.Factory {
    private final MaskTransformationParams params;

    @Override
    public MaskPreprocessor createPreprocessor() {
        CharacterGroupsRuntime runtime = new CharacterGroupsRuntime(params.getMask().getCharacterGroups());
        return new MaskPreprocessor(runtime, params.getMask().isCopyOther());
    }
}

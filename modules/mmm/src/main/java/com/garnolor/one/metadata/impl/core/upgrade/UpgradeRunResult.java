/*
 * Immutable result of an upgrade run: warnings, errors and the resulting MMD config, which may be
 * null.
 */
package com.garnolor.one.metadata.impl.core.upgrade;

import com.garnolor.one.metadata.mmd.config.MmdModelConfig;

import java.util.List;

import javax.annotation.Nullable;

import lombok.Value;

@Value
public class UpgradeRunResult {
    List<UpgradeRunError> warnings;
    List<UpgradeRunError> errors;
    @Nullable
    MmdModelConfig resultMmdConfig;
}

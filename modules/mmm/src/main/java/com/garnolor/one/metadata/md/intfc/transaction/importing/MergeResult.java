package com.garnolor.one.metadata.md.intfc.transaction.importing;

import com.garnolor.one.metadata.md.intfc.transaction.PublishResult;

import javax.annotation.Nullable;

import lombok.Value;

/**
 * publishResult is null when the merge produced no publish operation.
 */
@Value
public class MergeResult {

    /**
     * Result of the publish operation, if any.
     */
    @Nullable
    PublishResult publishResult;
}

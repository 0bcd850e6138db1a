/*
 * Base for processors that apply one change operation to an MmdModelConfig: subclasses first
 * report conflicts, and only then perform the edit.
 */
package com.garnolor.one.metadata.impl.core.upgrade.mmd;

import com.garnolor.one.metadata.impl.core.upgrade.ChangeOperation;
import com.garnolor.one.metadata.impl.core.upgrade.exception.ConflictException;
import com.garnolor.one.metadata.impl.core.upgrade.exception.ConflictException.Conflicts;
import com.garnolor.one.metadata.mmd.config.MmdModelConfig;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

@Slf4j
@RequiredArgsConstructor
public abstract class MmdProcessor<T extends ChangeOperation> {
    @Getter protected final T operation;

    /**
     * All conflicts are gathered before any edit, so processOperation runs only when none were
     * found. Otherwise a ConflictException carries the whole set and processOperation is not
     * called.
     */
    public MmdModelConfig process(MmdModelConfig config) {
        final var conflicts = new Conflicts();
        findConflicts(config, conflicts);

        if (conflicts.isEmpty()) {
            return processOperation(config);
        } else {
            throw new ConflictException("Conflicts found", conflicts);
        }
    }

    protected abstract void findConflicts(MmdModelConfig mmdModelConfig, Conflicts conflicts);
    protected abstract MmdModelConfig processOperation(MmdModelConfig mmdModelConfig);

}

/*
 * Reads the current core application level and turns user switch requests into level-switch
 * events. Reads come from CoreApplicationLevelHolder, and accepted switches go through
 * ModelRefreshEventPublisher, whose request id is returned to the caller.
 */
package com.garnolor.one.metadata.graphql.types.management;

import com.garnolor.one.metadata.RequestId;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevelHolder;
import com.garnolor.one.metadata.scope.ModelRefreshEventPublisher;

import lombok.AllArgsConstructor;

import org.springframework.stereotype.Component;

@Component
@AllArgsConstructor
public class CoreApplicationLevelService {

    private final CoreApplicationLevelHolder levelHolder;
    private final ModelRefreshEventPublisher eventPublisher;

    ManagementTypeRegistrar.ApplicationLevelDescription getCurrentLevel() {
        // Builds the snapshot from three separate reads of the holder.
        return new ManagementTypeRegistrar.ApplicationLevelDescription(this.levelHolder.getCurrentLevel(), this.levelHolder.getRequestId().asString(), this.levelHolder.getCurrentReason());
    }

    /**
     * A null force counts as false. Example: current AVAILABLE, level AVAILABLE, force null skips
     * the first branch, matches the second, and returns ALREADY_ON_THAT_LEVEL with no request id.
     */
    ManagementTypeRegistrar.ApplicationLevelSwitchMutationResult switchLevel(CoreApplicationLevel level, Boolean force) {
        // With force, or while not AVAILABLE, the request is accepted even when it names the
        // current level.
        if (Boolean.TRUE.equals(force) || levelHolder.getCurrentLevel() != CoreApplicationLevel.AVAILABLE) {
            RequestId requestId = this.eventPublisher.requestApplicationLevelSwitch(level, "Requested level " + level + " by user");
            return new ManagementTypeRegistrar.ApplicationLevelSwitchMutationResult(true, ManagementTypeRegistrar.LevelSwitchResult.ACCEPTED, requestId.asString());
        }
        // Past the first branch the current level is AVAILABLE, so only a request for AVAILABLE
        // itself stops here.
        if (levelHolder.getCurrentLevel() == level) {
            return new ManagementTypeRegistrar.ApplicationLevelSwitchMutationResult(false, ManagementTypeRegistrar.LevelSwitchResult.ALREADY_ON_THAT_LEVEL, null);
        }
        RequestId requestId = this.eventPublisher.requestApplicationLevelSwitch(level, "Requested level " + level + " by user");
        return new ManagementTypeRegistrar.ApplicationLevelSwitchMutationResult(true, ManagementTypeRegistrar.LevelSwitchResult.ACCEPTED, requestId.asString());
    }

}

package com.garnolor.one.metadata.impl.core.upgrade;

/**
 * Action performed after an upgrade of the model. May participate in handling either individual
 * operations from upgrade script or whole upgrade.
 */
public interface UpgradePostAction {

    /**
     * Post action to be applied during individual change upgrade handling. The event is passed to
     * the action for handling.
     * <p>
     * We pass strongly typed event data to such handlers.
     *
     * @param eventData data to be handled by this action
     */
    void handle(UpgradeEvent eventData);

    /**
     * Notifies the action that post actions have been triggered, so it can do its work.
     */
    void perform(PostActionParameters postActionParameters);
}

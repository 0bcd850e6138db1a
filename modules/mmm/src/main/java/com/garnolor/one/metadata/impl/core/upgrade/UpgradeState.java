/*
 * Holds an upgrade's post actions and passes each published event to every one of them in list
 * order.
 */
package com.garnolor.one.metadata.impl.core.upgrade;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
public class UpgradeState {
    @Getter
    private final List<UpgradePostAction> postActions;

    public void publish(UpgradeEvent nodeAddedEvent) {
        postActions.forEach(action -> action.handle(nodeAddedEvent));
    }
}

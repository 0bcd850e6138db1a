/*
 * Switches the application between read-write and read-only mode in response to model events. A
 * ModelRefreshedEvent sets read-write mode and a ModelReadOnlyEvent sets read-only mode, and each
 * switch is logged through the semantic logger under its own action id.
 */
package com.garnolor.one.metadata.mmd.impl.migration;

import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;
import com.garnolor.one.metadata.bootstrap.ReadOnly;
import com.garnolor.one.metadata.scope.ModelReadOnlyEvent;
import com.garnolor.one.metadata.scope.ModelRefreshedEvent;

import org.springframework.context.event.EventListener;
import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;

public class ModelReadOnlyListener {
    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(ModelReadOnlyListener.class);

    /**
     * HIGHEST_PRECEDENCE places this handler ahead of other ordered listeners for the same event,
     * so the mode is switched before they handle it.
     */
    @EventListener(ModelRefreshedEvent.class)
    @Order(Ordered.HIGHEST_PRECEDENCE)
    public void onModelRefreshed() {
        log.actionId("switchingModelToReadWriteMode")
                .run((Runnable) ReadOnly::switchApplicationToReadWriteMode)
                .info();
    }

    @EventListener(ModelReadOnlyEvent.class)
    @Order(Ordered.HIGHEST_PRECEDENCE)
    public void onModelReadOnly() {
        log.actionId("onModelReadOnly")
                .run((Runnable) ReadOnly::switchApplicationToReadOnlyMode)
                .info();
    }
}

/*
 * Turns requests for model refresh, reinitialization, read-only mode, application restart and
 * application level switch into Spring application events, each published with this object as the
 * source. Refresh and reinitialize publish the same ModelRefreshNeededEvent type and differ only
 * in its boolean flag. The package-private modelWillRefresh and modelRefreshed publish lifecycle
 * notices around a scope refresh. modelRefreshed reads the model's version through a lazily
 * resolved provider, so it can be called before the model bean exists.
 */
package com.garnolor.one.metadata.scope;

import com.garnolor.one.metadata.RequestId;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;

import lombok.AllArgsConstructor;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Component;

@Component
@AllArgsConstructor
public class ModelRefreshEventPublisherImpl implements ModelRefreshEventPublisher {
    private final ApplicationEventPublisher applicationEventPublisher;
    /**
     * Wrapped in an ObjectProvider so the model is looked up only when modelRefreshed runs, not
     * when this bean is constructed.
     */
    private final ObjectProvider<IMmdModel> mmdModel;

    @Override
    public void requestModelRefresh(String reason) {
        // The false flag marks a plain refresh; requestModelReinitialize sends the same event type
        // with true.
        final ModelRefreshNeededEvent refreshNeeded = new ModelRefreshNeededEvent(this, reason, false);
        applicationEventPublisher.publishEvent(refreshNeeded);
    }

    public void requestModelReinitialize(String reason) {
        final ModelRefreshNeededEvent refreshNeeded = new ModelRefreshNeededEvent(this, reason, true);
        applicationEventPublisher.publishEvent(refreshNeeded);
    }

    public RequestId requestApplicationRestart(String reason) {
        final ApplicationRestartNeededEvent restartNeeded = new ApplicationRestartNeededEvent(this, reason);
        applicationEventPublisher.publishEvent(restartNeeded);
        // The request id is read from the event after publishing and returned to the caller as the
        // handle for this restart request.
        return restartNeeded.getRequestId();
    }

    public RequestId requestApplicationLevelSwitch(CoreApplicationLevel requestedApplicationLevel, String reason) {
        // Same event type as requestApplicationRestart, but it also carries the level the
        // application should switch to.
        final ApplicationRestartNeededEvent restartNeeded = new ApplicationRestartNeededEvent(this, reason, requestedApplicationLevel);
        applicationEventPublisher.publishEvent(restartNeeded);
        return restartNeeded.getRequestId();
    }

    @Override
    public void requestModelSetReadOnly(String reason) {
        final ModelReadOnlyEvent readOnlyEvent = new ModelReadOnlyEvent(this, reason);
        applicationEventPublisher.publishEvent(readOnlyEvent);
    }

    void modelWillRefresh(ModelRefreshNeededEvent refreshNeededEvent) {
        // Wraps the triggering refresh event so listeners can tell which request caused the
        // refresh.
        final ModelWillRefreshEvent modelWillRefreshEvent = new ModelWillRefreshEvent(this, refreshNeededEvent);
        applicationEventPublisher.publishEvent(modelWillRefreshEvent);
    }

    void modelRefreshed() {
        // the model may not be available yet, in which case no event is published
        IMmdModel model = mmdModel.getIfAvailable();
        if (model != null) {
            final ModelRefreshedEvent modelRefreshed = new ModelRefreshedEvent(this, model.getVersion());
            applicationEventPublisher.publishEvent(modelRefreshed);
        }
    }
}

/*
 * Publish-time session that exposes a ChangeCollector and returns a ValidationsResult from
 * validatePublished.
 */
package com.garnolor.one.metadata.md.intfc.validations;

import com.garnolor.one.metadata.md.intfc.transaction.ValidationsResult;

public interface PublishValidationsSession {
    ValidationsResult validatePublished();

    ChangeCollector getCollector();
}

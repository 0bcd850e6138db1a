/*
 * Declares how compare sessions are registered for a compared input, looked up by session id, and
 * pruned in connection with an extendable transaction process.
 */
package com.garnolor.one.metadata.db.impl;

import com.garnolor.one.lock.Extendable;
import com.garnolor.one.metadata.md.intfc.compare.ComparedInput;
import com.garnolor.one.metadata.md.intfc.transaction.CompareSessionInfo;

public interface CompareSessionRegistry {

    CompareSessionInfo registerCompareSession(ComparedInput comparedInput);

    CompareSessionInfo getSession(CompareSessionInfo.CompareSessionId sessionId);

    void prune(Extendable transactionProcess);
}

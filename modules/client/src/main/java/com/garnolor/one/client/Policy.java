/*
 * A policy entry: an application and the policy names applied for it.
 */
package com.garnolor.one.client;

import java.util.List;

public interface Policy {
    String getApplication();

    List<String> getAppliedPolicyNames();
}

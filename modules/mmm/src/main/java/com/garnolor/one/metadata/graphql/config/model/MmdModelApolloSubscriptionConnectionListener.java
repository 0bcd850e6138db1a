/*
 * Guards Apollo subscription sessions against MMD model changes. onConnect refuses a connection
 * while the model is unavailable and records the model version in the session. onStart refuses any
 * later operation once the current version differs from that recorded one.
 */
package com.garnolor.one.metadata.graphql.config.model;

import com.garnolor.one.metadata.bootstrap.MmdModelState;

import graphql.kickstart.execution.subscriptions.SubscriptionSession;
import graphql.kickstart.execution.subscriptions.apollo.ApolloSubscriptionConnectionListener;
import graphql.kickstart.execution.subscriptions.apollo.OperationMessage;

import java.util.Objects;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class MmdModelApolloSubscriptionConnectionListener implements ApolloSubscriptionConnectionListener {

	private final MmdModelState modelState;

	@Override
	public void onConnect(SubscriptionSession session, OperationMessage message) {
		if (!modelState.isModelAvailable()) {
			throw new RuntimeException("MMD model is not currently available. Try again later.");
		}

		// Stored under the same key name as the HTTP version header, so each session remembers the
		// version it connected with.
		session.getUserProperties().put("X-MMD-Model-Version", modelState.getLastMmdModelVersion());
	}


	@Override
	public void onStart(SubscriptionSession session, OperationMessage message) {
		Object sessionVersion = session.getUserProperties().get("X-MMD-Model-Version");
		if (!Objects.equals(modelState.getLastMmdModelVersion(), sessionVersion)) {
			throw new RuntimeException(String.format("Received expected MMD model version doesn't match " +
					"the actual version; current version is %s", modelState.getLastMmdModelVersion()));
		}
	}
}

/*
 * Immutable record of an application and the policy names applied to it; the list is stored as
 * passed, and Lombok supplies getters and the named constructor.
 */
package com.garnolor.one.client.impl;

import com.garnolor.one.client.Policy;

import java.beans.ConstructorProperties;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor(onConstructor_ = { @ConstructorProperties({ "application", "appliedPolicyNames" }) })
public class PolicyImpl implements Policy {
	private final String application;
	private final List<String> appliedPolicyNames;
}

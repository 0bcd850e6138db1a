package com.garnolor.one.aicore.aimatching.proto;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by the built message and its Builder. On a Builder, the values can change
 * between calls.
 */
public interface DiscardProposalRequestOrBuilder extends
		MessageOrBuilder {

	/**
	 * <code>.garnolor.aicore.ai_matching.MatchingId matching_id = 1;</code>
	 */
	boolean hasMatchingId();

	/**
	 * <code>.garnolor.aicore.ai_matching.MatchingId matching_id = 1;</code>
	 */
	MatchingId getMatchingId();

	/**
	 * <code>.garnolor.aicore.ai_matching.MatchingId matching_id = 1;</code>
	 */
	MatchingIdOrBuilder getMatchingIdOrBuilder();

	/**
	 * <code>.garnolor.aicore.ai_matching.PairIds pair = 2;</code>
	 */
	boolean hasPair();

	/**
	 * <code>.garnolor.aicore.ai_matching.PairIds pair = 2;</code>
	 */
	PairIds getPair();

	/**
	 * <code>.garnolor.aicore.ai_matching.PairIds pair = 2;</code>
	 */
	PairIdsOrBuilder getPairOrBuilder();

}

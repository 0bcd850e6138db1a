package com.garnolor.one.metadata.search.antlr;

import org.antlr.v4.runtime.tree.ParseTreeListener;

/**
 * This interface defines a complete listener for a parse tree produced by
 * {@link SearchParser}.
 */
public interface SearchListener extends ParseTreeListener {
	/**
	 * Enter a parse tree produced by {@link SearchParser#search}.
	 * @param ctx the parse tree
	 */
	void enterSearch(SearchParser.SearchContext ctx);
	/**
	 * Exit a parse tree produced by {@link SearchParser#search}.
	 * @param ctx the parse tree
	 */
	void exitSearch(SearchParser.SearchContext ctx);
	/**
	 * Enter a parse tree produced by {@link SearchParser#nodeConditionWithAlias}.
	 * @param ctx the parse tree
	 */
	void enterNodeConditionWithAlias(SearchParser.NodeConditionWithAliasContext ctx);
	/**
	 * Exit a parse tree produced by {@link SearchParser#nodeConditionWithAlias}.
	 * @param ctx the parse tree
	 */
	void exitNodeConditionWithAlias(SearchParser.NodeConditionWithAliasContext ctx);
	/**
	 * Enter a parse tree produced by {@link SearchParser#alias}.
	 * @param ctx the parse tree
	 */
	void enterAlias(SearchParser.AliasContext ctx);
	/**
	 * Exit a parse tree produced by {@link SearchParser#alias}.
	 * @param ctx the parse tree
	 */
	void exitAlias(SearchParser.AliasContext ctx);
	/**
	 * Enter a parse tree produced by {@link SearchParser#nodeCondition}.
	 * @param ctx the parse tree
	 */
	void enterNodeCondition(SearchParser.NodeConditionContext ctx);
	/**
	 * Exit a parse tree produced by {@link SearchParser#nodeCondition}.
	 * @param ctx the parse tree
	 */
	void exitNodeCondition(SearchParser.NodeConditionContext ctx);
	/**
	 * Enter a parse tree produced by {@link SearchParser#simpleNodeCondition}.
	 * @param ctx the parse tree
	 */
	void enterSimpleNodeCondition(SearchParser.SimpleNodeConditionContext ctx);
	/**
	 * Exit a parse tree produced by {@link SearchParser#simpleNodeCondition}.
	 * @param ctx the parse tree
	 */
	void exitSimpleNodeCondition(SearchParser.SimpleNodeConditionContext ctx);
	/**
	 * Enter a parse tree produced by {@link SearchParser#trivialCondition}.
	 * @param ctx the parse tree
	 */
	void enterTrivialCondition(SearchParser.TrivialConditionContext ctx);
	/**
	 * Exit a parse tree produced by {@link SearchParser#trivialCondition}.
	 * @param ctx the parse tree
	 */
	void exitTrivialCondition(SearchParser.TrivialConditionContext ctx);
	/**
	 * Enter a parse tree produced by {@link SearchParser#propertyNull}.
	 * @param ctx the parse tree
	 */
	void enterPropertyNull(SearchParser.PropertyNullContext ctx);
	/**
	 * Exit a parse tree produced by {@link SearchParser#propertyNull}.
	 * @param ctx the parse tree
	 */
	void exitPropertyNull(SearchParser.PropertyNullContext ctx);
	/**
	 * Enter a parse tree produced by {@link SearchParser#nullCondition}.
	 * @param ctx the parse tree
	 */
	void enterNullCondition(SearchParser.NullConditionContext ctx);
	/**
	 * Exit a parse tree produced by {@link SearchParser#nullCondition}.
	 * @param ctx the parse tree
	 */
	void exitNullCondition(SearchParser.NullConditionContext ctx);
	/**
	 * Enter a parse tree produced by {@link SearchParser#scalarPropertyCondition}.
	 * @param ctx the parse tree
	 */
	void enterScalarPropertyCondition(SearchParser.ScalarPropertyConditionContext ctx);
	/**
	 * Exit a parse tree produced by {@link SearchParser#scalarPropertyCondition}.
	 * @param ctx the parse tree
	 */
	void exitScalarPropertyCondition(SearchParser.ScalarPropertyConditionContext ctx);
	/**
	 * Enter a parse tree produced by {@link SearchParser#singleNodeCondition}.
	 * @param ctx the parse tree
	 */
	void enterSingleNodeCondition(SearchParser.SingleNodeConditionContext ctx);
	/**
	 * Exit a parse tree produced by {@link SearchParser#singleNodeCondition}.
	 * @param ctx the parse tree
	 */
	void exitSingleNodeCondition(SearchParser.SingleNodeConditionContext ctx);
	/**
	 * Enter a parse tree produced by {@link SearchParser#traverseNodeWithAlias}.
	 * @param ctx the parse tree
	 */
	void enterTraverseNodeWithAlias(SearchParser.TraverseNodeWithAliasContext ctx);
	/**
	 * Exit a parse tree produced by {@link SearchParser#traverseNodeWithAlias}.
	 * @param ctx the parse tree
	 */
	void exitTraverseNodeWithAlias(SearchParser.TraverseNodeWithAliasContext ctx);
	/**
	 * Enter a parse tree produced by {@link SearchParser#arrayNodesCondition}.
	 * @param ctx the parse tree
	 */
	void enterArrayNodesCondition(SearchParser.ArrayNodesConditionContext ctx);
	/**
	 * Exit a parse tree produced by {@link SearchParser#arrayNodesCondition}.
	 * @param ctx the parse tree
	 */
	void exitArrayNodesCondition(SearchParser.ArrayNodesConditionContext ctx);
	/**
	 * Enter a parse tree produced by {@link SearchParser#traverseNodes}.
	 * @param ctx the parse tree
	 */
	void enterTraverseNodes(SearchParser.TraverseNodesContext ctx);
	/**
	 * Exit a parse tree produced by {@link SearchParser#traverseNodes}.
	 * @param ctx the parse tree
	 */
	void exitTraverseNodes(SearchParser.TraverseNodesContext ctx);
	/**
	 * Enter a parse tree produced by {@link SearchParser#nodesCondition}.
	 * @param ctx the parse tree
	 */
	void enterNodesCondition(SearchParser.NodesConditionContext ctx);
	/**
	 * Exit a parse tree produced by {@link SearchParser#nodesCondition}.
	 * @param ctx the parse tree
	 */
	void exitNodesCondition(SearchParser.NodesConditionContext ctx);
	/**
	 * Enter a parse tree produced by {@link SearchParser#simpleNodesCondition}.
	 * @param ctx the parse tree
	 */
	void enterSimpleNodesCondition(SearchParser.SimpleNodesConditionContext ctx);
	/**
	 * Exit a parse tree produced by {@link SearchParser#simpleNodesCondition}.
	 * @param ctx the parse tree
	 */
	void exitSimpleNodesCondition(SearchParser.SimpleNodesConditionContext ctx);
	/**
	 * Enter a parse tree produced by {@link SearchParser#scalarCondition}.
	 * @param ctx the parse tree
	 */
	void enterScalarCondition(SearchParser.ScalarConditionContext ctx);
	/**
	 * Exit a parse tree produced by {@link SearchParser#scalarCondition}.
	 * @param ctx the parse tree
	 */
	void exitScalarCondition(SearchParser.ScalarConditionContext ctx);
	/**
	 * Enter a parse tree produced by {@link SearchParser#simpleScalarCondition}.
	 * @param ctx the parse tree
	 */
	void enterSimpleScalarCondition(SearchParser.SimpleScalarConditionContext ctx);
	/**
	 * Exit a parse tree produced by {@link SearchParser#simpleScalarCondition}.
	 * @param ctx the parse tree
	 */
	void exitSimpleScalarCondition(SearchParser.SimpleScalarConditionContext ctx);
	/**
	 * Enter a parse tree produced by {@link SearchParser#operatorCondition}.
	 * @param ctx the parse tree
	 */
	void enterOperatorCondition(SearchParser.OperatorConditionContext ctx);
	/**
	 * Exit a parse tree produced by {@link SearchParser#operatorCondition}.
	 * @param ctx the parse tree
	 */
	void exitOperatorCondition(SearchParser.OperatorConditionContext ctx);
	/**
	 * Enter a parse tree produced by {@link SearchParser#operator}.
	 * @param ctx the parse tree
	 */
	void enterOperator(SearchParser.OperatorContext ctx);
	/**
	 * Exit a parse tree produced by {@link SearchParser#operator}.
	 * @param ctx the parse tree
	 */
	void exitOperator(SearchParser.OperatorContext ctx);
	/**
	 * Enter a parse tree produced by {@link SearchParser#parameter}.
	 * @param ctx the parse tree
	 */
	void enterParameter(SearchParser.ParameterContext ctx);
	/**
	 * Exit a parse tree produced by {@link SearchParser#parameter}.
	 * @param ctx the parse tree
	 */
	void exitParameter(SearchParser.ParameterContext ctx);
	/**
	 * Enter a parse tree produced by {@link SearchParser#inCondition}.
	 * @param ctx the parse tree
	 */
	void enterInCondition(SearchParser.InConditionContext ctx);
	/**
	 * Exit a parse tree produced by {@link SearchParser#inCondition}.
	 * @param ctx the parse tree
	 */
	void exitInCondition(SearchParser.InConditionContext ctx);
	/**
	 * Enter a parse tree produced by {@link SearchParser#identifier}.
	 * @param ctx the parse tree
	 */
	void enterIdentifier(SearchParser.IdentifierContext ctx);
	/**
	 * Exit a parse tree produced by {@link SearchParser#identifier}.
	 * @param ctx the parse tree
	 */
	void exitIdentifier(SearchParser.IdentifierContext ctx);
	/**
	 * Enter a parse tree produced by {@link SearchParser#backReferenceIdentifier}.
	 * @param ctx the parse tree
	 */
	void enterBackReferenceIdentifier(SearchParser.BackReferenceIdentifierContext ctx);
	/**
	 * Exit a parse tree produced by {@link SearchParser#backReferenceIdentifier}.
	 * @param ctx the parse tree
	 */
	void exitBackReferenceIdentifier(SearchParser.BackReferenceIdentifierContext ctx);
}

/*
 * Declares the GraphQL interface shared by every per-node version type; NodeVersionTypeResolver
 * maps each value to its concrete type. Its fields all begin with an underscore. They place a
 * version in history and report its draft and workflow state, its constraint violations, its
 * ancestors and its display name. Several history fields are null for drafts. _draftType is marked
 * non-null, so it is always available to tell draft and published versions apart.
 */
package com.garnolor.one.metadata.graphql.types.node;

import com.garnolor.one.graphql.annotations.Argument;
import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLInterface;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.annotations.GraphQLNullable;
import com.garnolor.one.metadata.graphql.types.commons.ChangeGT;
import com.garnolor.one.metadata.graphql.types.commons.DraftType;
import com.garnolor.one.metadata.graphql.types.commons.HistoryChangeGT;
import com.garnolor.one.metadata.graphql.types.constraints.ConstraintViolationTypeGT;

import graphql.execution.DataFetcherResult;

import java.util.Collection;

@GraphQLInterface(typeResolver = NodeVersionTypeResolver.class)
public interface NodeVersionInterface {

    /**
     * With _to, this bounds the period in which the version was the published one. A version that
     * is still published has _from set and _to null.
     */
    @GraphQLField("_from")
    @GraphQLDescription("The point in history which this version was published at, null if draft version")
    HistoryChangeGT getFrom();

    @GraphQLField("_to")
    @GraphQLDescription("The point in history at which this version stopped being the published version, null if draft or the latest published version.")
    HistoryChangeGT getTo();

    @GraphQLField("_created")
    @GraphQLDescription("The point in history at which this version was first published, null if draft.")
    HistoryChangeGT getCreated();

    @GraphQLField("_effectiveFrom")
    @GraphQLDescription("The point in history at which this version came to being.")
    HistoryChangeGT getEffectiveFrom();

    @GraphQLField("_effectiveTo")
    @GraphQLDescription("The point in history at which this version stopped its existence.")
    HistoryChangeGT getEffectiveTo();

    @GraphQLField("_lastChange")
    @GraphQLDescription("The details of the last change.")
    ChangeGT getLastChange();

    @GraphQLField("_draftType")
    @GraphQLNonNull
    DraftType getDraftType();

    @GraphQLField("_workflowState")
    String getWorkflowState();

    @GraphQLField("_constraintViolations")
    Collection<ConstraintViolationTypeGT> getConstraintViolations();

    /**
     * Declared as primitive boolean, so this non-null field can never resolve to null.
     */
    @GraphQLField("_hasDeepConstraintViolations")
    @GraphQLNonNull
    boolean hasDeepConstraintViolations();

    /**
     * Each ancestor is wrapped in a DataFetcherResult, so a single entry can carry errors and a
     * null value without failing the whole list. depth has no non-null marker and may arrive as
     * null.
     */
    @GraphQLField("_ancestors")
    @GraphQLNonNull
    Collection<DataFetcherResult<@GraphQLNullable AncestorWrapperGT>> getAncestors(@Argument("depth") Integer depth);

    @GraphQLField("_displayName")
    String getDisplayName();

}

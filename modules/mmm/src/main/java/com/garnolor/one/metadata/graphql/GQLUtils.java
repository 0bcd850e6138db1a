package com.garnolor.one.metadata.graphql;

import com.garnolor.one.metadata.graphql.config.ContextImpl;
import com.garnolor.one.metadata.intfc.InternalUser;
import com.garnolor.one.metadata.md.intfc.selector.ListResultSelector;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.security.graphql.UnauthorizedException;

import graphql.schema.DataFetchingEnvironment;
import graphql.schema.DataFetchingFieldSelectionSet;

import lombok.experimental.UtilityClass;

/**
 * Reads what the data fetchers need from the GraphQL request: its transaction, its user and the
 * parts of a list asked for.
 */
@UtilityClass
public class GQLUtils {

    /**
     * The transaction of the request, created on first use.
     */
    public static IMdTransaction getTransaction(DataFetchingEnvironment env) {
        // getContext casts without a check, so a context of another class fails here with
        // ClassCastException.
        ContextImpl context = env.getContext();
        IMdTransaction transaction = context.getTransaction();
        // A missing transaction is reported as an authentication failure, not as a server error.
        if (transaction == null) {
            throw new UnauthorizedException("UNAUTHENTICATED", "No transaction can be opened for an unauthenticated request.");
        }
        return transaction;
    }

    /**
     * The authenticated user of the request.
     */
    public static InternalUser getUser(DataFetchingEnvironment env) {
        ContextImpl context = env.getContext();
        return context.getUser()
                .orElseThrow(() -> new UnauthorizedException("UNAUTHENTICATED", "The request is not authenticated."));
    }

    /**
     * Values when the edges of the list are selected, the total count when it or the next page
     * flag is.
     */
    public static ListResultSelector getListResultSelector(DataFetchingEnvironment env) {
        // Paths are relative to the current field. For example, a query selecting only pageInfo {
        // hasNextPage } gets values=false and totalCount=true.
        DataFetchingFieldSelectionSet selectionSet = env.getSelectionSet();
        return ListResultSelector.builder()
                .values(selectionSet.contains("edges"))
                .totalCount(selectionSet.contains("totalCount") || selectionSet.contains("pageInfo/hasNextPage"))
                .build();
    }
}

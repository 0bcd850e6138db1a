/*
 * Argument sets for the two suggestion fields, which share an optional caret position and a
 * required size. Part suggestions add a required value and history size. Value suggestions add the
 * index of the target query part.
 */
package com.garnolor.one.metadata.graphql.types.node.search.query;

import com.garnolor.one.graphql.annotations.Argument;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;

public interface SuggestionRequestsGT {

    interface SuggestionRequestBase {
    	@Argument("caretPosition") 
        Integer getCaretPosition();

        @Argument("size") 
        @GraphQLNonNull 
        Integer getSize();
    }

    interface QueryPartsSuggestionRequest extends SuggestionRequestBase {
    	@Argument("value") 
        @GraphQLNonNull 
        String getValue();

        @Argument("historySize") 
        @GraphQLNonNull 
        Integer getHistorySize();
    }

    interface QueryPartValueRequest extends SuggestionRequestBase {
    	@Argument("queryPartIndex")
        @GraphQLNonNull
        Integer getQueryPartIndex();
    }
}

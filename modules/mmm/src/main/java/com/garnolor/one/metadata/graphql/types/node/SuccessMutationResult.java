/*
 * Constant mutation result reporting success: its result is always true and it carries no alias
 * mappings.
 */
package com.garnolor.one.metadata.graphql.types.node;

import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.metadata.graphql.types.commons.AliasMapping;
import com.garnolor.one.metadata.graphql.types.commons.MutationResultGT;

import java.util.Collections;
import java.util.List;

import lombok.AccessLevel;
import lombok.NoArgsConstructor;

@NoArgsConstructor(access = AccessLevel.PRIVATE)
@GraphQLTypeName("MutationResult")
public class SuccessMutationResult implements MutationResultGT<Boolean> {
    /**
     * The Lombok constructor is private, so this shared instance is the only one created and
     * callers reuse it.
     */
    public static final SuccessMutationResult SUCCESS = new SuccessMutationResult();

    @Override
    public List<AliasMapping> getAliasMapping() {
        return Collections.emptyList();
    }

    @Override
    public Boolean getResult() {
        return true;
    }
}

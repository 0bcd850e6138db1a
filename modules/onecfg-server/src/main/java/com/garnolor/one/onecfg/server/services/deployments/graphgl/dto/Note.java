package com.garnolor.one.onecfg.server.services.deployments.graphgl.dto;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A remark about the state of a deployment shown to the user.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class Note {

    private String label;

    /**
     * The text shown to the user; it is exposed as a non-null field.
     */
    @GraphQLField("label")
    @GraphQLNonNull
    public String getLabel() {
        return label;
    }
}

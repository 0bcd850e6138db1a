/*
 * Pairs one LocalFileSystem with its property list in a single GraphQL result. Both fields are
 * declared non-null, so a file system without properties needs an empty list, not null.
 */
package com.garnolor.one.onecfg.server.services.filesystem.graphql.dto;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A local file system with the platform properties that describe it.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class LocalFileSystemWithProperties {

    private LocalFileSystem localFileSystem;

    private List<LocalFileSystemsProperty> properties;

    @GraphQLField("localFileSystem")
    @GraphQLNonNull
    public LocalFileSystem getLocalFileSystem() {
        return localFileSystem;
    }

    @GraphQLField("properties")
    @GraphQLNonNull
    public List<LocalFileSystemsProperty> getProperties() {
        return properties;
    }
}

/*
 * Implements BuildInfo by forwarding every getter to the BuildInfoProperties given at
 * construction. Values are read from that object each time a field is resolved, and any null it
 * holds reaches the GraphQL response unchanged.
 */
package com.garnolor.one.metadata.graphql.types.commons;

import com.garnolor.one.metadata.core.config.BuildInfoProperties;

import java.time.OffsetDateTime;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class BuildInfoImpl implements BuildInfo {

    /**
     * This is the only state. The constructor generated by AllArgsConstructor takes it, and no
     * getter checks it for null.
     */
    private final BuildInfoProperties properties;

    @Override
    public String getBranch() {
        return properties.getBranch();
    }

    @Override
    public String getBuildHost() {
        return properties.getBuildHost();
    }

    @Override
    public String getBuildUserName() {
        return properties.getBuildUserName();
    }

    @Override
    public String getVersion() {
        return properties.getVersion();
    }

    @Override
    public String getCommitId() {
        return properties.getCommitId();
    }

    @Override
    public String getCommitIdAbbrev() {
        return properties.getCommitIdAbbrev();
    }

    @Override
    public OffsetDateTime getCommitTime() {
        return properties.getCommitTime();
    }

    @Override
    public String getCommitUserName() {
        return properties.getCommitUserName();
    }

    @Override
    public Integer getTotalCommitCount() {
        return properties.getTotalCommitCount();
    }
}

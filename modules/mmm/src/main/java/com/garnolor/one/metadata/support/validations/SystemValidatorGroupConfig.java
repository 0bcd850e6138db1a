package com.garnolor.one.metadata.support.validations;

import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Named groups of system validators (garnolor.one.support.validations.groups[i].*): a validator filter (AQL over
 * the system validator model, none for all validators) and the lowest application level the group runs at.
 */
@Data
@ConfigurationProperties(prefix = "garnolor.one.support.validations")
public class SystemValidatorGroupConfig {

    /**
     * Stays an empty list when no groups are configured.
     */
    private List<Group> groups = new ArrayList<>();

    @Data
    public static class Group {
        private String name;
        private String description;
        private String filter;
        /**
         * A group that sets no application level runs at AVAILABLE.
         */
        private CoreApplicationLevel applicationLevel = CoreApplicationLevel.AVAILABLE;
    }
}

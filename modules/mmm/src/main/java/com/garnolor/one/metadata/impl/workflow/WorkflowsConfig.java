/*
 * Jackson-bound workflow definitions with accessors generated by Lombok. Each workflow has a
 * priority, initial and final state names, node paths and states, and each state lists user roles
 * and transitions to target states.
 */
package com.garnolor.one.metadata.impl.workflow;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class WorkflowsConfig {

    List<WorkflowConfig> workflows;

    @Data
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class WorkflowConfig {

        int priority;
        String name;
        String initState;
        String finalState;
        List<WorkflowStateConfig> states;
        List<String> nodePaths;
    }

    @Data
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class WorkflowStateConfig {

        String name;
        String displayName;
        List<String> userRoles;
        List<WorkflowStateTransitionConfig> transitions;
    }

    /**
     * This class lacks ignoreUnknown, so with default mapper settings an unrecognised property
     * inside a transition fails deserialization.
     */
    @Data
    public static class WorkflowStateTransitionConfig {

        String targetState;
        String displayName;
    }
}

/*
 * Exposes deployments over GraphQL: the inner Query and Mutation objects hold the annotated
 * fields, and registerTypes lists the DTOs, inputs and enums they use. Reads go through
 * DeploymentService and are turned into DTOs by map(entity), which copies matching properties with
 * Jackson and then adds replicas, status, credentials, environment, module name, notes, public API
 * path, logback and properties from their repositories and services. Writes first merge the input
 * into a database POJO and validate it, resolving environment and module names to IDs. Each write
 * then reloads the deployment by ID, so the response shows the stored state.
 */
package com.garnolor.one.onecfg.server.services.deployments.graphgl;

import com.garnolor.one.graphql.TypeReference;
import com.garnolor.one.graphql.TypeRegistry;
import com.garnolor.one.graphql.annotations.Argument;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.onecfg.server.db.enums.DeploymentCredentialsKeyType;
import com.garnolor.one.onecfg.server.db.tables.pojos.DeploymentCredentials;
import com.garnolor.one.onecfg.server.db.tables.pojos.Environment;
import com.garnolor.one.onecfg.server.db.tables.pojos.Logback;
import com.garnolor.one.onecfg.server.graphql.GraphQLSchemaRegistrar;
import com.garnolor.one.onecfg.server.graphql.dto.StringPatch;
import com.garnolor.one.onecfg.server.graphql.utils.PatchMapper;
import com.garnolor.one.onecfg.server.i.ConstraintViolationException;
import com.garnolor.one.onecfg.server.i.ListWrapper;
import com.garnolor.one.onecfg.server.services.credentials.DeploymentCredentialsRepository;
import com.garnolor.one.onecfg.server.services.deployments.DeploymentService;
import com.garnolor.one.onecfg.server.services.deployments.EnvironmentRepository;
import com.garnolor.one.onecfg.server.services.deployments.ModuleRepository;
import com.garnolor.one.onecfg.server.services.deployments.graphgl.dto.Credential;
import com.garnolor.one.onecfg.server.services.deployments.graphgl.dto.Credentials;
import com.garnolor.one.onecfg.server.services.deployments.graphgl.dto.Deployment;
import com.garnolor.one.onecfg.server.services.deployments.graphgl.dto.DeploymentCreateInput;
import com.garnolor.one.onecfg.server.services.deployments.graphgl.dto.DeploymentLocalFileSystemInput;
import com.garnolor.one.onecfg.server.services.deployments.graphgl.dto.DeploymentLogback;
import com.garnolor.one.onecfg.server.services.deployments.graphgl.dto.DeploymentProperty;
import com.garnolor.one.onecfg.server.services.deployments.graphgl.dto.DeploymentPublicApi;
import com.garnolor.one.onecfg.server.services.deployments.graphgl.dto.DeploymentState;
import com.garnolor.one.onecfg.server.services.deployments.graphgl.dto.DeploymentStatus;
import com.garnolor.one.onecfg.server.services.deployments.graphgl.dto.DeploymentUpdateInput;
import com.garnolor.one.onecfg.server.services.deployments.graphgl.dto.EnvironmentInput;
import com.garnolor.one.onecfg.server.services.deployments.graphgl.dto.ListOfDeployments;
import com.garnolor.one.onecfg.server.services.deployments.graphgl.dto.LogbackInput;
import com.garnolor.one.onecfg.server.services.deployments.graphgl.dto.LogbackState;
import com.garnolor.one.onecfg.server.services.deployments.graphgl.dto.Note;
import com.garnolor.one.onecfg.server.services.deployments.graphgl.dto.PropertyInput;
import com.garnolor.one.onecfg.server.services.deployments.graphgl.dto.PropertyState;
import com.garnolor.one.onecfg.server.services.deployments.graphgl.dto.Replica;
import com.garnolor.one.onecfg.server.services.deployments.graphgl.dto.ReplicaPropertyState;
import com.garnolor.one.onecfg.server.services.deployments.graphgl.dto.ReplicaState;
import com.garnolor.one.onecfg.server.services.instance.ReplicaRepository;
import com.garnolor.one.onecfg.server.services.logback.LogbackService;
import com.garnolor.one.onecfg.server.services.property.PropertyService;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Component;

@Component
@RequiredArgsConstructor
public class DeploymentGraphQL implements GraphQLSchemaRegistrar {
    private final DeploymentService deploymentService;
    private final EnvironmentRepository environmentRepository;
    private final ReplicaRepository replicaRepository;
    private final ModuleRepository moduleRepository;
    private final DeploymentCredentialsRepository deploymentCredentialsRepository;
    private final PropertyService propertyService;
    private final LogbackService logbackService;
    /**
     * Used only by the generic map(Object, Class), which copies values between types by matching
     * property names.
     */
    private final ObjectMapper objectMapper;

    @Override
    public void registerMutation(TypeReference mutation) {
        // Methods of Mutation carrying @GraphQLField become fields of the mutation root.
        mutation.extendByObject(new Mutation());
    }

    @Override
    public void registerQueries(TypeReference query) {
        query.extendByObject(new Query());
    }

    @Override
    public void registerTypes(TypeRegistry registry) {
        registry.registerObjectType(ListOfDeployments.class);
        registry.registerObjectType(Deployment.class);
        registry.registerObjectType(DeploymentProperty.class);
        registry.registerObjectType(DeploymentLogback.class);
        registry.registerObjectType(DeploymentUpdateInput.Response.class);
        registry.registerObjectType(DeploymentCreateInput.Response.class);
        registry.registerObjectType(Credential.class);
        registry.registerObjectType(Credentials.class);
        registry.registerObjectType(Replica.class);
        registry.registerObjectType(DeploymentPublicApi.class);
        registry.registerObjectType(Note.class);

        registry.registerInputObjectType(DeploymentUpdateInput.class);
        registry.registerInputObjectType(DeploymentCreateInput.class);
        registry.registerInputObjectType(DeploymentLocalFileSystemInput.class);
        registry.registerInputObjectType(LogbackInput.class);
        registry.registerInputObjectType(PropertyInput.class);

        registry.registerEnum(DeploymentStatus.class);
        registry.registerEnum(ReplicaState.class);
        registry.registerEnum(ReplicaPropertyState.class);
        registry.registerEnum(DeploymentState.class);
        registry.registerEnum(LogbackState.class);
        registry.registerEnum(PropertyState.class);
    }

    private class Query {
        /**
         * When the caller omits the arguments, offset defaults to 0 and limit to 10.
         */
        @GraphQLField("getDeployments")
        @GraphQLNonNull
        public ListOfDeployments getDeployments(@Argument(value = "offset", defaultValue = "0") Integer offset,
                                                @Argument(value = "limit", defaultValue = "10") Integer limit) {
            // Total count comes from the service, so it counts all deployments, not just the
            // returned page.
            ListWrapper<Deployment> list = getList(offset, limit);

            return ListOfDeployments.builder()
                    .totalCount(list.getTotalCount())
                    .edges(list.getList())
                    .build();
        }

        @GraphQLField("getDeployment")
        @GraphQLNonNull
        public Deployment getDeployment(@Argument("id") String id) {
            return get(id);
        }
    }

    private class Mutation {
        @GraphQLField("createDeployment")
        @GraphQLNonNull
        public DeploymentCreateInput.Response createDeployment(@Argument("deploymentInput") DeploymentCreateInput input) {
            return create(input);
        }

        @GraphQLField("updateDeployment")
        @GraphQLNonNull
        public DeploymentUpdateInput.Response updateDeployment(@Argument("id") String id,
                                                               @Argument("deploymentInput") DeploymentUpdateInput input) {
            return update(id, input);
        }

        @GraphQLField("markDeploymentAsDeleted")
        @GraphQLNonNull
        public DeploymentUpdateInput.Response markAsDeletedDeployment(@Argument("id") String id) {
            return markAsDeleted(id);
        }

        /**
         * Kept for older clients; it behaves exactly like publishDeploymentProperties.
         */
        @Deprecated
        @GraphQLField("publishDeployment")
        @GraphQLNonNull
        public DeploymentUpdateInput.Response publishDeployment(@Argument("id") String id) {
            return publishDeploymentProperties(id);
        }

        @GraphQLField("publishDeploymentProperties")
        @GraphQLNonNull
        public DeploymentUpdateInput.Response publishDeploymentProperties(@Argument("id") String id) {
            // The deployment is reloaded after publishing, so the returned draft and published
            // state reflects the publish.
            publishProperties(id);
            return DeploymentUpdateInput.Response.of(map(DeploymentGraphQL.this.getDeployment(id)));
        }

        @GraphQLField("publishDeploymentLogback")
        @GraphQLNonNull
        public DeploymentUpdateInput.Response publishDeploymentLogback(@Argument("id") String id) {
            // Publishes the logback for this ID, then returns the deployment as reloaded
            // afterwards.
            publishLogback(id);
            return DeploymentUpdateInput.Response.of(map(DeploymentGraphQL.this.getDeployment(id)));
        }
    }

    /**
     * Each entity on the page goes through map(entity), which makes several repository calls per
     * deployment.
     */
    public ListWrapper<Deployment> getList(int offset, int limit) {
        ListWrapper<com.garnolor.one.onecfg.server.db.tables.pojos.Deployment> list = deploymentService.getList(offset, limit);
        return new ListWrapper<>(list.getList()
                .stream()
                .map(this::map)
                .collect(Collectors.toList()), list.getTotalCount());
    }

    /**
     * The input is merged into a fresh POJO, then validated, with environment and module names
     * resolved before the service creates the row. The raw property string goes to the service
     * separately.
     */
    public DeploymentCreateInput.Response create(DeploymentCreateInput input) {
        com.garnolor.one.onecfg.server.db.tables.pojos.Deployment in = map(input, new com.garnolor.one.onecfg.server.db.tables.pojos.Deployment());

        com.garnolor.one.onecfg.server.db.tables.pojos.Deployment deployment = deploymentService.create(in, patchProperty(input));
        return DeploymentCreateInput.Response.of(map(deployment));
    }

    /**
     * Yields null both when no property patch was sent and when the patch carries a null value.
     */
    private String patchProperty(DeploymentCreateInput deploymentInput) {
        if (deploymentInput.getPropertyString() != null) {
            return deploymentInput.getPropertyString().getValue();
        }
        return null;
    }

    private Deployment get(String id) {
        com.garnolor.one.onecfg.server.db.tables.pojos.Deployment entity = getDeployment(id);
        return map(entity);
    }

    private com.garnolor.one.onecfg.server.db.tables.pojos.Deployment getDeployment(String id) {
        return deploymentService.getById(id);
    }

    /**
     * An unknown environment name is reported as a constraint violation on the "environment"
     * field.
     */
    private Environment getEnvironment(EnvironmentInput input) {
        return environmentRepository.findByName(input.getName())
                .orElseThrow(() -> new ConstraintViolationException("Environment cannot be found", "environment"));
    }

    /**
     * Replicas are loaded first because both the status and the notes derive from them. Notes also
     * read the state that the Jackson copy already placed on the DTO.
     */
    Deployment map(com.garnolor.one.onecfg.server.db.tables.pojos.Deployment entity) {
        Deployment deployment = map(entity, Deployment.class);

        List<Replica> replicas = getReplicas(entity.getId());
        deployment.setReplicas(replicas);
        deployment.setDeploymentStatus(calculateDeploymentStatus(replicas));
        deployment.setCredentials(getCredentials(entity.getId()));
        deployment.setEnvironment(getEnvironment(entity.getEnvironmentId().intValue()));
        deployment.setModule(moduleRepository.getById(entity.getModuleId())
                .getName());

        deployment.setNotes(generateNotes(replicas, deployment));
        // For a public deployment with URI "billing", the path becomes "/v1/deployments/billing".
        if (entity.getIsPublic()) {
            deployment.setPublicApi(new DeploymentPublicApi("/v1/deployments/{uri}".replace("{uri}", deployment.getUri())));
        }

        // Logback and property sections stay unset when their service returns null.
        Optional.ofNullable(logbackService.getLatestForDeployment(deployment.getId()))
                .ifPresent(s -> {
                    deployment.setLogback(map(s));
                });

        Optional.ofNullable(propertyService.getPropertiesForDeployment(entity.getId()))
                .ifPresent(s -> {
                    deployment.setProperty(map(s));
                });
        return deployment;
    }

    /**
     * Returns at most one note, and the first matching rule wins. Example: a live deployment with
     * replicas in RUNNING and ERROR fails the every-running check, so it gets "Replicas aren't
     * running and up to date".
     */
    private List<Note> generateNotes(List<Replica> replicas, Deployment deployment) {
        boolean isAnyReplicaRunning = replicas.stream()
                .map(Replica::getState)
                .anyMatch(ReplicaState.RUNNING::equals);

        boolean isEveryReplicaRunning = replicas.stream()
                .map(Replica::getState)
                .allMatch(ReplicaState.RUNNING::equals);

        boolean isEveryReplicaUpToDate = replicas.stream()
                .map(Replica::getPropertyState)
                .allMatch(ReplicaPropertyState.UP_TO_DATE::equals);

        // A deleted deployment with no replicas falls through every branch and gets no note.
        if (replicas.isEmpty() && !DeploymentState.DELETED.equals(deployment.getState())) {
            return Collections.singletonList(Note.builder().label("Deployment doesn't have any replicas").build());
        } else if (!replicas.isEmpty()
                && isAnyReplicaRunning
                && DeploymentState.DELETED.equals(deployment.getState())) {
            // A deleted deployment whose replicas are all stopped also gets no note; only a
            // running one triggers this warning.
            return Collections.singletonList(Note.builder().label("This deleted deployment has running replicas").build());
        } else if (!replicas.isEmpty()
                && !DeploymentState.DELETED.equals(deployment.getState())
                && (!isEveryReplicaRunning || !isEveryReplicaUpToDate)) {
            return Collections.singletonList(Note.builder().label("Replicas aren't running and up to date").build());
        }

        return Collections.emptyList();
    }

    /**
     * Looks the environment up by its numeric ID and wraps it in the GraphQL DTO.
     */
    private com.garnolor.one.onecfg.server.services.deployments.graphgl.dto.Environment getEnvironment(int environmentId) {
        Environment env = environmentRepository.getById(environmentId);
        return new com.garnolor.one.onecfg.server.services.deployments.graphgl.dto.Environment(env);
    }

    private DeploymentLogback map(Logback logback) {
        DeploymentLogback depLogback = map(logback, DeploymentLogback.class);
        // Draft is true only for the database DRAFT state; any other state reads as not draft.
        depLogback.setDraft(com.garnolor.one.onecfg.server.db.enums.LogbackState.DRAFT.equals(logback.getState()));
        // Jackson converts enums by constant name, so this relies on both LogbackState enums
        // sharing constant names.
        depLogback.setState(map(logback.getState(), LogbackState.class));
        return depLogback;
    }

    /**
     * The state follows the draft flag alone: a draft maps to DRAFT and anything else to
     * PUBLISHED.
     */
    private DeploymentProperty map(PropertyService.PropertyWrapper propertiesStringForDeployment) {
        return DeploymentProperty.builder()
                .isDraft(propertiesStringForDeployment.isDraft())
                .state(propertiesStringForDeployment.isDraft() ? PropertyState.DRAFT : PropertyState.PUBLISHED)
                .properties(propertiesStringForDeployment.getPropertyString())
                .build();
    }

    /**
     * Precedence is ERROR, then UNKNOWN, then DEPLOYED. For example, {RUNNING, UNKNOWN, ERROR}
     * yields ERROR, {RUNNING, UNKNOWN} yields UNKNOWN, and an empty replica list yields DEPLOYED.
     */
    DeploymentStatus calculateDeploymentStatus(List<Replica> replicas) {
        Set<ReplicaState> replicaStates = replicas.stream()
                .map(Replica::getState)
                .collect(Collectors.toSet());

        if (replicaStates.contains(ReplicaState.ERROR)) {
            return DeploymentStatus.ERROR;
        } else if (replicaStates.contains(ReplicaState.UNKNOWN)) {
            return DeploymentStatus.UNKNOWN;
        }
        return DeploymentStatus.DEPLOYED;
    }

    private List<Replica> getReplicas(int deploymentId) {
        return replicaRepository.findForDeploymentId(deploymentId)
                .stream()
                .map(s -> map(s, Replica.class))
                .collect(Collectors.toList());
    }

    /**
     * Credentials are grouped by key type, and only the jwt and mTLS groups are read. A type with
     * no keys becomes an empty list, so neither list is ever null.
     */
    private Credentials getCredentials(int deploymentId) {
        Map<DeploymentCredentialsKeyType, List<Credential>> credentials = deploymentCredentialsRepository.findForDeploymentId(deploymentId)
                .stream()
                .collect(Collectors.groupingBy(DeploymentCredentials::getKeyType,
                        Collectors.mapping(this::map, Collectors.toList())));
        return Credentials.builder()
                .jwts(credentials.getOrDefault(DeploymentCredentialsKeyType.jwt, Collections.emptyList()))
                .mtls(credentials.getOrDefault(DeploymentCredentialsKeyType.mTLS, Collections.emptyList()))
                .build();
    }

    /**
     * Created and modified times are shifted to UTC before formatting, so a time at +02:00 is
     * moved back two hours and printed with a Z suffix. A null modified time stays null, while
     * expiredAt uses its own toString with no UTC conversion.
     */
    private Credential map(DeploymentCredentials s) {
        return Credential.builder()
                .id(s.getId().toString())
                .created(toUtcString(s.getKeyCreated()))
                .modified(s.getKeyModified() != null ? toUtcString(s.getKeyModified()) : null)
                .revoked(s.getKeyRevoked())
                .publicCrtFp(s.getKeyFp())
                .name(s.getDescription())
                .expiredAt(s.getKeyExpiredAt().toString())
                .build();
    }

    private String toUtcString(OffsetDateTime offsetDateTime) {
        return offsetDateTime.atZoneSameInstant(ZoneOffset.UTC)
                .toString();
    }

    /**
     * Relies on Jackson's convertValue, so only properties whose names match on both types are
     * carried over.
     */
    private <T> T map(Object from, Class<T> to) {
        return objectMapper.convertValue(from, to);
    }

    /**
     * Validation runs on the merged entity before any lookups, so a blank URI fails before any
     * environment or module is looked up. Environment and module are resolved only when the input
     * names them.
     */
    protected com.garnolor.one.onecfg.server.db.tables.pojos.Deployment map(DeploymentCreateInput input, com.garnolor.one.onecfg.server.db.tables.pojos.Deployment entity) {
        com.garnolor.one.onecfg.server.db.tables.pojos.Deployment deployment = validate(PatchMapper.mapTo(input, entity));

        if (input.getEnvironment() != null) {
            deployment.setEnvironmentId(getEnvironment(input.getEnvironment()).getId());
        }

        if (input.getModule() != null) {
            deployment.setModuleId(getModule(input.getModule()).getId());
        }
        return deployment;
    }

    /**
     * Same steps as the create mapping, but merged into the existing entity, so fields missing
     * from the input keep their stored values once they pass validation.
     */
    protected com.garnolor.one.onecfg.server.db.tables.pojos.Deployment map(DeploymentUpdateInput input, com.garnolor.one.onecfg.server.db.tables.pojos.Deployment entity) {
        com.garnolor.one.onecfg.server.db.tables.pojos.Deployment deployment = validate(PatchMapper.mapTo(input, entity));

        if (input.getEnvironment() != null) {
            deployment.setEnvironmentId(getEnvironment(input.getEnvironment()).getId());
        }

        if (input.getModule() != null) {
            deployment.setModuleId(getModule(input.getModule()).getId());
        }
        return deployment;
    }

    /**
     * Rejects a null, empty or whitespace-only URI, reporting it against the "uri" field.
     */
    private com.garnolor.one.onecfg.server.db.tables.pojos.Deployment validate(com.garnolor.one.onecfg.server.db.tables.pojos.Deployment deployment) {
        if (deployment.getUri() == null || deployment.getUri().isBlank()) {
            throw new ConstraintViolationException("URI cannot be empty", "uri");
        }
        return deployment;
    }

    /**
     * The module name is matched without regard to case; an unknown name is a constraint violation
     * on "module".
     */
    private com.garnolor.one.onecfg.server.db.tables.pojos.Module getModule(StringPatch module) {
        return moduleRepository.findByName(module.getValue())
                .orElseThrow(() -> new ConstraintViolationException("Module cannot be found", "module"));
    }

    /**
     * The deployment is loaded before merging, so an unknown ID fails here. When no logback input
     * is sent, both the logback content and the apply flag passed to the service are null.
     */
    protected DeploymentUpdateInput.Response update(String id, DeploymentUpdateInput input) {
        com.garnolor.one.onecfg.server.db.tables.pojos.Deployment entity = getDeployment(id);

        deploymentService.update(map(input, entity),
                input.getPropertyString(),
                Optional.ofNullable(input.getLogback()).map(LogbackInput::getContent).orElse(null),
                Optional.ofNullable(input.getLogback()).map(LogbackInput::getApply).orElse(null),
                input.getProperties());

        return DeploymentUpdateInput.Response.of(map(getDeployment(id)));
    }

    /**
     * The response is built from the row reloaded after the delete mark, not from the state before
     * it.
     */
    private DeploymentUpdateInput.Response markAsDeleted(String id) {
        deploymentService.markAsDeleted(id);
        return DeploymentUpdateInput.Response.of(map(getDeployment(id)));
    }

    private void publishProperties(String id) {
        deploymentService.publishProperties(id);
    }


    /**
     * The second argument is always null here.
     */
    private void publishLogback(String id) {
        logbackService.publish(id, null);
    }
}

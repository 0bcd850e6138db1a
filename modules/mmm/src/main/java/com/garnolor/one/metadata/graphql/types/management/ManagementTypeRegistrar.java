/*
 * Adds management fields to the GraphQL schema for reading, switching and watching the core
 * application level. registerTypes extends the root Query, Mutation and Subscription types with
 * inner objects whose annotated methods become fields. It also registers the result classes and
 * enums those fields use. The query and mutation delegate to CoreApplicationLevelService, the
 * mutation runs only under the ProcessingLock, and the subscription hands out the shared
 * ApplicationLevelChangePublisher stream. The nested static classes are immutable carriers whose
 * annotated getters form the GraphQL object fields.
 */
package com.garnolor.one.metadata.graphql.types.management;

import com.garnolor.one.graphql.TypeReference;
import com.garnolor.one.graphql.TypeRegistry;
import com.garnolor.one.graphql.annotations.Argument;
import com.garnolor.one.graphql.annotations.GraphQLDefaultValue;
import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.root.Mutation;
import com.garnolor.one.graphql.root.Query;
import com.garnolor.one.graphql.root.Subscription;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.core.config.ProcessingLock;
import com.garnolor.one.metadata.graphql.AlwaysAllowedInAdminMode;
import com.garnolor.one.metadata.graphql.RequiredAdminRole;
import com.garnolor.one.metadata.graphql.spi.TypeRegistrar;

import lombok.AllArgsConstructor;
import lombok.NonNull;

import org.reactivestreams.Publisher;
import org.springframework.stereotype.Component;

@Component
@AllArgsConstructor
public class ManagementTypeRegistrar implements TypeRegistrar {

    private final CoreApplicationLevelService manager;
    private final ApplicationLevelChangePublisher publisher;
    private final ProcessingLock processingLock;

    @Override
    public void registerTypes(TypeRegistry registry) {
        TypeReference mutation = registry.typeReference(Mutation.class);
        // The extension objects are inner classes, so their field methods reach this registrar's
        // injected service, publisher and lock.
        mutation.extendByObject(new ManagementMutationsExtension());

        TypeReference query = registry.typeReference(Query.class);
        query.extendByObject(new ManagementQueryExtension());

        TypeReference subscription = registry.typeReference(Subscription.class);
        subscription.extendByObject(new ManagementSubscriptionExtension());

        // The object types and enums named by the extension fields' return values and arguments
        // are registered alongside them.
        registry.registerObjectType(ApplicationLevelSwitchMutationResult.class);
        registry.registerObjectType(ApplicationLevelDescription.class);
        registry.registerObjectType(ApplicationLevelMessage.class);
        registry.registerEnum(LevelSwitchResult.class);
        registry.registerEnum(CoreApplicationLevel.class);
        registry.registerEnum(ApplicationLevelMessageType.class);
    }

    private class ManagementQueryExtension {
        @GraphQLField("_currentApplicationLevel")
        @GraphQLDescription("Returns the details of the current application level.")
        @GraphQLNonNull
        @AlwaysAllowedInAdminMode
        public ManagementTypeRegistrar.ApplicationLevelDescription currentLevel() {
            return manager.getCurrentLevel();
        }
    }

    private class ManagementMutationsExtension {

        @GraphQLField("_switchApplicationLevel")
        @GraphQLDescription("Request a switch to another application level.")
        @GraphQLNonNull
        @RequiredAdminRole
        public ApplicationLevelSwitchMutationResult switchToLevel(@Argument("level") CoreApplicationLevel level, @Argument("force") @GraphQLDefaultValue("#{false}") Boolean force) {
            // When the lock cannot be taken, the request ends as CONFLICT with success false and
            // no request id, and the service is never called.
            if (!processingLock.isLockPossible()) {
                return new ApplicationLevelSwitchMutationResult(false, ManagementTypeRegistrar.LevelSwitchResult.CONFLICT, null);
            }

            // The service's decision runs inside the processing lock, and its result is passed
            // back as the mutation result.
            return processingLock.executeWithProcessingLock(() -> manager.switchLevel(level, force));
        }

    }

    private class ManagementSubscriptionExtension {

        @GraphQLField("applicationLevelUpdates")
        @GraphQLNonNull
        @RequiredAdminRole
        public Publisher<ApplicationLevelMessage> getChanges() {
            // Every subscriber receives the same publisher, and each subscription then registers
            // its own sink inside it.
            return publisher.getPublisher();
        }

    }

    @AllArgsConstructor
    @GraphQLDescription("Result of a request to switch application level")
    static class ApplicationLevelSwitchMutationResult {
        private final boolean success;
        private final LevelSwitchResult result;
        private final String requestId;

        @GraphQLField("success")
        @GraphQLNonNull
        public boolean getSuccess() {
            return success;
        }

        @GraphQLField("result")
        @GraphQLNonNull
        public LevelSwitchResult getResult() {
            return result;
        }

        @GraphQLField("requestId")
        @GraphQLDescription("Identifier of the request. Null when level switch was not accepted.")
        public String getRequestId() {
            return requestId;
        }
    }

    enum LevelSwitchResult {
        @GraphQLDescription("Nothing will change, the application is already at the required level. Override with 'force' argument.")
        ALREADY_ON_THAT_LEVEL,
        @GraphQLDescription("Level switch was accepted and scheduled.")
        ACCEPTED,
        @GraphQLDescription("Nothing will change, the application is locked by another process and it is not possible to change mode.")
        CONFLICT;
    }

    @AllArgsConstructor
    static class ApplicationLevelDescription {
        @NonNull
        private final CoreApplicationLevel level;
        @NonNull
        private final String requestId;
        @NonNull
        private final String reason;

        @GraphQLField("level")
        @GraphQLNonNull
        public CoreApplicationLevel getLevel() {
            return level;
        }

        @GraphQLField("requestId")
        @GraphQLNonNull
        public String getRequestId() {
            return requestId;
        }

        @GraphQLField("reason")
        @GraphQLNonNull
        public String getReason() {
            return reason;
        }
    }

    @AllArgsConstructor
    static class ApplicationLevelMessage {
        @NonNull
        private final ApplicationLevelMessageType type;
        @NonNull
        private final ApplicationLevelDescription level;

        @GraphQLField("type")
        @GraphQLNonNull
        public ApplicationLevelMessageType getType() {
            return type;
        }

        @GraphQLField("level")
        @GraphQLNonNull
        public ApplicationLevelDescription getLevel() {
            return level;
        }
    }

    /**
     * LEVEL_SWITCH_REQUESTED comes from ApplicationRestartNeededEvent and WILL_SWITCH_LEVEL from
     * ApplicationContextWillRestart.
     */
    enum ApplicationLevelMessageType {
        @GraphQLDescription("Level switch was requested by a process or user")
        LEVEL_SWITCH_REQUESTED,
        @GraphQLDescription("Level switch is imminent, API will stop responding until switch is complete")
        WILL_SWITCH_LEVEL;
    }

}

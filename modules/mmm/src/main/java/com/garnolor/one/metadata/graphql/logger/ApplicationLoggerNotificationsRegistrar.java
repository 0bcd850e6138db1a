/*
 * Spring component that adds an admin-only applicationLogMessages field to the GraphQL
 * Subscription type. registerTypes extends the Subscription type reference with a
 * NotificationSubscription instance. That instance's field method hands subscribers the publisher
 * obtained from the injected provider.
 */
package com.garnolor.one.metadata.graphql.logger;

import com.garnolor.one.graphql.TypeRegistry;
import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.root.Subscription;
import com.garnolor.one.metadata.graphql.RequiredAdminRole;
import com.garnolor.one.metadata.graphql.spi.TypeRegistrar;
import com.garnolor.one.metadata.logger.ApplicationLogMessagesPublisherProvider;

import graphql.schema.DataFetchingEnvironment;

import lombok.NoArgsConstructor;
import lombok.RequiredArgsConstructor;

import org.reactivestreams.Publisher;
import org.springframework.stereotype.Component;

@Component
@RequiredArgsConstructor
public class ApplicationLoggerNotificationsRegistrar implements TypeRegistrar {

    /**
     * Set through the Lombok constructor, which takes every final field.
     */
    private final ApplicationLogMessagesPublisherProvider logger;

    @Override
    public void registerTypes(TypeRegistry registry) {
        registry.typeReference(Subscription.class)
                .extendByObject(new NotificationSubscription());
    }

    /**
     * Non-static inner class, so each instance reads the enclosing registrar's provider field.
     */
    @NoArgsConstructor
    class NotificationSubscription {

        @RequiredAdminRole
        @GraphQLField("applicationLogMessages")
        @GraphQLDescription("Receive new application message.")
        public Publisher<String> applicationMessageLogged(DataFetchingEnvironment env) {
            return logger.getPublisher();
        }
    }
}

/*
 * Adds a "_currentUser" field to the GraphQL query root that returns the caller's identity. The
 * identity is exposed through an "Identity" interface with user and service implementations.
 * registerTypes registers the interface together with a runtime type resolver, then both object
 * types, then extends Query with a CurrentUserQuery. That query reads the identity from the
 * request context. For user identities it also fetches extra details through the AdminClient,
 * while service identities are wrapped directly. Unsupported identity types and failed fetches
 * surface as USER_INFO_NOT_FOUND errors.
 */
package com.garnolor.one.metadata.security.graphql;

import com.garnolor.lib.authentication.api.AdminClient;
import com.garnolor.lib.authentication.api.AuthException;
import com.garnolor.lib.authentication.api.User;
import com.garnolor.lib.authentication.commonapi.Identity;
import com.garnolor.one.graphql.TypeRegistry;
import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLInterface;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.graphql.root.Query;
import com.garnolor.one.metadata.error.CoreRuntimeException;
import com.garnolor.one.metadata.graphql.AlwaysAllowedInAdminMode;
import com.garnolor.one.metadata.graphql.query.Context;
import com.garnolor.one.metadata.graphql.spi.TypeRegistrar;

import graphql.TypeResolutionEnvironment;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLObjectType;
import graphql.schema.TypeResolver;

import java.util.Optional;
import java.util.Set;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Component;

@Component
@RequiredArgsConstructor
public class CurrentUserRegistrar implements TypeRegistrar {

    private final AdminClient adminClient;

    /**
     * Query-root extension object; the AdminClient it uses is the one registerTypes passes in.
     */
    @RequiredArgsConstructor
    public static class CurrentUserQuery {

        private final AdminClient adminClient;

        @AlwaysAllowedInAdminMode
        @GraphQLField("_currentUser")
        @GraphQLDescription("Information about currently logged user.")
        public IdentityGT getUser(DataFetchingEnvironment env) {
            // A context without an identity is treated as an illegal state, not as a not-found
            // error.
            final Identity identity = ((Context) env.getContext()).getIdentity().orElseThrow(() -> new IllegalStateException("User is not present."));

            if (identity instanceof Identity.UserIdentity) {
                final Identity.UserIdentity user = (Identity.UserIdentity) identity;
                try {
                    // Looks up a single id and takes the first result, so an empty lookup yields
                    // an empty Optional and the profile fields become null.
                    final Optional<User> detailedUser = adminClient.getUsersByIds(Set.of(user.getId())).stream().findFirst();
                    return new UserIdentityGT(user, detailedUser);
                } catch(AuthException ex) {
                    // Provider failures are rethrown with reason FETCH_FAILED and the offending
                    // id, and the original AuthException is kept as the cause.
                    throw new UserInfoNotFound("FETCH_FAILED", "Fetching of user with id '" + user.getId() + "' from user provider failed.", ex);
                }
            } else if (identity instanceof Identity.ServiceIdentity) {
                return new ServiceIdentityGT((Identity.ServiceIdentity) identity);
            } else {
                throw new UserInfoNotFound("UNSUPPORTED_IDENTITY", "Unknown identity type.");
            }
        }

    }

    /**
     * Resolved at query time by IdentityTypeResolver, which maps each returned Java object to its
     * GraphQL object type.
     */
    @GraphQLInterface(typeResolver = IdentityTypeResolver.class)
    @GraphQLTypeName("Identity")
    public interface IdentityGT {
        @GraphQLField("roles")
        @GraphQLNonNull
        Set<String> getRoles();
    }

    @RequiredArgsConstructor
    @GraphQLTypeName("UserIdentity")
    public static class UserIdentityGT implements IdentityGT {
        private final Identity.UserIdentity identity;
        /**
         * When the lookup found no user, this stays empty and firstName, lastName and email
         * resolve to null. Those fields are nullable in the schema, unlike id and username.
         */
        private final Optional<User> detailedUser;

        @GraphQLField("id")
        @GraphQLNonNull
        public String getId() {
            return identity.getId();
        }

        /**
         * Has no field annotation of its own; the "roles" field is declared once on the IdentityGT
         * interface.
         */
        public Set<String> getRoles() {
            return identity.getRoles();
        }

        @GraphQLField("username")
        @GraphQLNonNull
        public String getUsername() {
            return identity.getUsername();
        }

        @GraphQLField("firstName")
        public String getFirstName() {
            return detailedUser.map(User::getFirstName).orElse(null);
        }

        @GraphQLField("lastName")
        public String getLastName() {
            return detailedUser.map(User::getLastName).orElse(null);
        }

        @GraphQLField("email")
        public String getEmail() {
            return detailedUser.map(User::getEmail).orElse(null);
        }

    }

    @RequiredArgsConstructor
    @GraphQLTypeName("ServiceIdentity")
    public static class ServiceIdentityGT implements IdentityGT {
        private final Identity.ServiceIdentity identity;

        @GraphQLField("module")
        @GraphQLNonNull
        public String getModule() {
            return identity.getModule();
        }

        @GraphQLField("id")
        @GraphQLNonNull
        public String getId() {
            return identity.getId();
        }

        public Set<String> getRoles() {
            return identity.getRoles();
        }
    }

    @RequiredArgsConstructor
    public static class IdentityTypeResolver implements TypeResolver {

        private final TypeRegistry registry;

        @Override
        public GraphQLObjectType getType(TypeResolutionEnvironment env) {
            // Looks up the object type by the runtime class of the returned value, such as
            // UserIdentityGT or ServiceIdentityGT. It therefore depends on those classes having
            // been registered with the same registry.
            return (GraphQLObjectType) registry.resolveType(env.getObject().getClass());
        }
    }

    @Override
    public void registerTypes(TypeRegistry registry) {
        // The interface and its resolver are registered before the two implementing object types.
        // The resolver receives the registry so it can resolve the implementations later, at query
        // time.
        registry.registerInterface(IdentityGT.class, new IdentityTypeResolver(registry));
        registry.registerObjectType(UserIdentityGT.class);
        registry.registerObjectType(ServiceIdentityGT.class);
        // The query object is handed the AdminClient injected into this registrar.
        registry.typeReference(Query.class).extendByObject(new CurrentUserQuery(adminClient));
    }

    /**
     * Every instance carries the code USER_INFO_NOT_FOUND; only the reason and the message vary.
     */
    private static class UserInfoNotFound extends CoreRuntimeException {
        private static final String CODE = "USER_INFO_NOT_FOUND";

        public UserInfoNotFound(String reason, String message) {
            super(CODE, reason, message);
        }

        public UserInfoNotFound(String reason, String message, Throwable cause) {
            super(CODE, reason, message, cause);
        }
    }
}

/*
 * Contributes several GQLScalarTypeRegistrar beans, each a lambda that maps ScalarTypes constants
 * to GraphQL scalars. It also contributes a ScalarDataTypes bean that receives those registrars.
 * Some registrars reuse built-in graphql-java scalars or shared CommonTypesFactory types. Others
 * define a new scalar from a name, a description and a coercing out of GQLScalarCoercings. The
 * registrars are separate beans, so other configurations can add more for ScalarDataTypes to find.
 */
package com.garnolor.one.metadata.graphql.types.scalar;

import com.garnolor.lib.securityutil.encryptionutil.secret.SecretEncryptor;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.graphql.types.commons.CommonTypesFactory;
import com.garnolor.one.metadata.scalar.ScalarTypes;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;
import com.garnolor.one.metadata.scope.ModelScope;

import graphql.Scalars;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class GQLScalarConfiguration {

    @Bean
    GQLScalarTypeRegistrar bootstrapGQLScalarTypeRegistrar() {
        return (registry) -> {
            registry.registerScalarDataType(ScalarTypes.STRING, Scalars.GraphQLString);
            registry.registerScalarDataType(ScalarTypes.INTEGER, Scalars.GraphQLInt);
            registry.registerScalarDataType(ScalarTypes.LONG, Scalars.GraphQLLong);
            registry.registerScalarDataType(ScalarTypes.BOOLEAN, Scalars.GraphQLBoolean);
            registry.registerScalarDataType(ScalarTypes.ID, CommonTypesFactory.GID);
            registry.registerScalarDataType(ScalarTypes.PATH, CommonTypesFactory.NODE_PATH);
            // JSON gets a new scalar named "JSON", backed by the shared JSON coercing, instead of
            // a built-in type.
            registry.registerScalarDataType(ScalarTypes.JSON, "JSON", "JSON string",
                                            GQLScalarCoercings.JSON_COERCING);
        };
    }

    @Bean
    GQLScalarTypeRegistrar primitiveGQLScalarTypeRegistrar() {
        return registry -> registry.registerScalarDataType(ScalarTypes.FLOAT, Scalars.GraphQLFloat);
    }

    /**
     * The SecretEncryptor comes in as a bean parameter and is bound into the secret coercing, so
     * incoming secret values are encrypted with that encryptor.
     */
    @Bean
    GQLScalarTypeRegistrar otherGQLScalarTypeRegistrar(SecretEncryptor secretEncryptor) {
        return registry -> {
            registry.registerScalarDataType(ScalarTypes.SECRET, "Secret",
                                            "Encrypted secret which is protected from leaking.",
                                            GQLScalarCoercings.secureCoercing(secretEncryptor));
            registry.registerScalarDataType(ScalarTypes.RICH_TEXT, "RichText", "Rich text of arbitrary length.",
                                            GQLScalarCoercings.RICH_TEXT_COERCING);
        };
    }

    @Bean
    GQLScalarTypeRegistrar systemGQLScalarTypeRegistrar() {
        return registry -> registry.registerScalarDataType(ScalarTypes.TIMESTAMP, CommonTypesFactory.TIMESTAMP);
    }

    /**
     * This bean is model-scoped and created conditionally on application level, with MMD_MODEL as
     * the minimum. The registrar beans above carry no such condition.
     */
    @Bean
    @ModelScope
    @ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
    ScalarDataTypes scalarDataTypes(ObjectProvider<GQLScalarTypeRegistrar> registrars) {
        // The ObjectProvider itself is passed on rather than a resolved list, so ScalarDataTypes
        // decides when to fetch the registrars.
        return new ScalarDataTypes(registrars);
    }
}

/*
 * Wires the server's core beans: the plugin manager, the certificate authority service, the
 * GraphQL schema generator and servlet schema provider, the type registry and query reference
 * taken from that generator, the GraphQL endpoint string, the user identity service and the
 * template. Most settings come from properties with defaults, but the plugin path property has
 * none, so startup fails without it. Component scanning covers the server package and the plugin
 * web-provider package.
 */
package com.garnolor.one.onecfg.server.config;

import com.garnolor.lib.graphqlauth.core.TokenUserIdentityService;
import com.garnolor.lib.graphqlauth.core.UserIdentityService;
import com.garnolor.one.graphql.SchemaGenerator;
import com.garnolor.one.graphql.SpringExpressionResolver;
import com.garnolor.one.graphql.TypeReference;
import com.garnolor.one.graphql.TypeRegistry;
import com.garnolor.one.graphql.processor.SchemaGeneratorImpl;
import com.garnolor.one.onecfg.server.graphql.GraphQLSchemaRegistrar;
import com.garnolor.one.onecfg.server.graphql.SchemaProvider;
import com.garnolor.one.onecfg.server.i.Template;
import com.garnolor.one.onecfg.server.services.ca.CAService;
import com.garnolor.one.plugin.SpringPluginManager;

import graphql.kickstart.servlet.config.GraphQLSchemaServletProvider;
import graphql.kickstart.spring.web.boot.GraphQLServletProperties;

import java.nio.file.Path;
import java.util.List;

import org.jooq.DSLContext;
import org.pf4j.PluginWrapper;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.DependsOn;

@Configuration
@ComponentScan(basePackages = {
        "com.garnolor.one.onecfg.server",
        "com.garnolor.lib.plugin.webprovider"
})
public class ApplicationConfig {
    @Value("${garnolor.path.plugin}")
    private String pluginsPath;

    @Value("${ca.dnPrefix:C=CZ, O=Garnolor, OU=onecfg}")
    private String dnPrefix;
    @Value("${ca.keystorePath:${garnolor.path.etc}/ca.keystore}")
    private String keystorePath;
    @Value("${ca.keystorePassword:changeme}")
    private String keystorePassword;
    @Value("${ca.keyAlias:onecfgCA}")
    private String keyAlias;
    // The empty default means CAService receives an empty string, not null, when the property is
    // unset.
    @Value("${ca.keyPassword:}")
    private String keyPassword;


    // DependsOn ensures the dslContext bean exists before the manager is built. Each plugin is
    // given DSLContext and jOOQ Configuration as extra SPI beans right after construction.
    @Bean
    @DependsOn("dslContext")
    public SpringPluginManager pluginManager(ApplicationEventPublisher eventPublisher) {
        SpringPluginManager springPluginManager = new SpringPluginManager(Path.of(pluginsPath), eventPublisher);
        // Loops once over the plugins the manager holds right after construction and registers
        // both jOOQ types under each plugin's id.
        for (PluginWrapper pluginWrapper : springPluginManager.getPlugins()) {
            springPluginManager.getBeanRegistrar().registerAdditionalSpiBean(pluginWrapper.getPluginId(), DSLContext.class);
            springPluginManager.getBeanRegistrar().registerAdditionalSpiBean(pluginWrapper.getPluginId(), org.jooq.Configuration.class);
        }

        return springPluginManager;
    }


    @Bean
    public CAService caService() {
        return new CAService(dnPrefix, keystorePath, keystorePassword, keyAlias, keyPassword);
    }


    @Bean
    public SchemaGenerator schemaGenerator() {
        return SchemaGeneratorImpl.builder()
                .expressionResolver(new SpringExpressionResolver())
                .build();
    }

    @Bean
    public GraphQLSchemaServletProvider schemaProvider(final SchemaGenerator schemaGenerator, final List<GraphQLSchemaRegistrar> types) {
        // Passes every GraphQLSchemaRegistrar bean in the context, together with the generator, to
        // SchemaProvider.
        return new SchemaProvider(schemaGenerator, types);
    }

    // The registry and the query root below both come from the schemaGenerator bean, which is the
    // same generator the schema provider uses.
    @Bean
    public TypeRegistry createTypeRegistry(SchemaGenerator schemaGenerator) {
        return schemaGenerator.getTypeRegistry();
    }

    @Bean
    public TypeReference createTypeReference(SchemaGenerator schemaGenerator) {
        return schemaGenerator.getQuery();
    }

    @Bean
    @Qualifier("gqlEndpoints")
    public String getGraphQLEndpoint(final GraphQLServletProperties graphQLServletProperties) {
        return graphQLServletProperties.getMapping();
    }

    @Bean
    public UserIdentityService createUserIdentityService() {
        return new TokenUserIdentityService();
    }

    // When the properties are absent, the SpEL default makes both block markers null, so Template
    // receives null rather than an empty string.
    @Bean
    public Template template(@Value("${one.onecfg.block-start:#{null}}") String blockStart,
                             @Value("${one.onecfg.block-end:#{null}}") String blockEnd) {
        return new Template(blockStart, blockEnd);
    }

}

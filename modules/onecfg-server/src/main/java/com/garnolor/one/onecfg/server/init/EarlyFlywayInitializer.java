/*
 * Applies Flyway database migrations while the Spring context is still being initialized, so the
 * schema is ready before any bean touches the database. It builds a temporary DataSource straight
 * from the spring.datasource properties in the Environment, runs the migration on it, and then
 * closes it when the DataSource type allows closing. Only the URL is mandatory, and any migration
 * failure propagates and stops startup.
 */
package com.garnolor.one.onecfg.server.init;

import java.io.Closeable;
import java.io.IOException;

import javax.sql.DataSource;

import org.flywaydb.core.Flyway;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.jdbc.DataSourceBuilder;
import org.springframework.context.ApplicationContextInitializer;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.core.env.Environment;

/**
 * Runs flyway migrations earlier than they would be run by Spring auto configuration.
 */
public class EarlyFlywayInitializer implements ApplicationContextInitializer {

    private static final Logger logger = LoggerFactory.getLogger(EarlyFlywayInitializer.class);

    @Override
    public void initialize(ConfigurableApplicationContext applicationContext) {
        // Runs before the context refresh, so only the Environment is available here, not
        // Spring-managed DataSource beans.
        flywayMigrate(applicationContext.getEnvironment());
    }

    private void flywayMigrate(Environment environment) {
        DataSource dataSource = getDataSource(environment);
        try {
            // Flyway uses its default configuration apart from the DataSource, so scripts are
            // looked up in its standard location.
            Flyway flyway = Flyway.configure()
                    .dataSource(dataSource)
                    .load();
            flyway.migrate();
        } finally {
            // the datasource is only used for the migration, close it when it supports closing
            if (dataSource instanceof Closeable) {
                try {
                    ((Closeable) dataSource).close();
                } catch (IOException e) {
                    logger.warn("Cannot close datasource used by flyway migration", e);
                }
            }
        }
    }

    private DataSource getDataSource(Environment environment) {
        // Throws IllegalStateException when the URL is missing; the driver class, username and
        // password may be absent and are then passed on as null.
        String dataSourceUrl = environment.getRequiredProperty("spring.datasource.url");
        String driverClassName = environment.getProperty("spring.datasource.driverClassName");
        String username = environment.getProperty("spring.datasource.username");
        String password = environment.getProperty("spring.datasource.password");
        logger.info("Using datasource " + dataSourceUrl);
        DataSourceBuilder dataSourceBuilder = DataSourceBuilder.create();
        dataSourceBuilder.url(dataSourceUrl);
        dataSourceBuilder.driverClassName(driverClassName);
        dataSourceBuilder.username(username);
        dataSourceBuilder.password(password);
        // Builds a separate DataSource from the application's pooled one; flywayMigrate closes it
        // once the migration has finished.
        return dataSourceBuilder.build();
    }
}

package com.garnolor.one.metadata.db;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Where the backup manager finds the main database (usually the same values as spring.datasource.*) and, under
 * "postgres", the backup database: its name (default "backup_" + main database name) or its own url and
 * credentials (default: the main ones).
 */
@Data
@ConfigurationProperties(prefix = "garnolor.one.mmm.backup")
public class BackupConfigurationProperties {

    private String jdbcUrl;
    private String username;
    private String password;
    /**
     * Starts non-null, so backup database settings can be read even when none are configured under
     * the prefix.
     */
    private PostgresProperties postgres = new PostgresProperties();

    @Data
    public static class PostgresProperties {
        private String databaseName;
        private String url;
        private String username;
        private String password;
    }
}

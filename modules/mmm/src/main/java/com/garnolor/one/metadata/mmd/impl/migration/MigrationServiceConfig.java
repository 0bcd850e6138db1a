package com.garnolor.one.metadata.mmd.impl.migration;

import java.beans.ConstructorProperties;
import java.time.Duration;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Bound from properties under garnolor.one.mmm.migration. The no-argument constructor supplies
 * defaults: a ten-second detection interval, a 120-second read-only window and the legacy
 * migration path.
 */
@Data
@ConfigurationProperties(prefix = "garnolor.one.mmm.migration")
public class MigrationServiceConfig {

    /**
     * Represents how often is database checked for new migrations
     */
    private Duration detectionInterval;

    /**
     * Duration how long is the MicroService allowed to be in read only state.
     */
    private Duration readOnly;

    /**
     * Whether migrations are executed using the upgrade runner
     */
    private boolean migrateUsingUpgradeRunner;

    public MigrationServiceConfig() {
        this.detectionInterval = Duration.ofSeconds(10);
        this.readOnly = Duration.ofSeconds(120);
        this.migrateUsingUpgradeRunner = false;
    }

    /**
     * Used by constructor binding; any argument left null stays null and does not fall back to the
     * defaults above.
     */
    @ConstructorProperties({"detectionInterval", "readOnly", "migrateUsingUpgradeRunner"})
    public MigrationServiceConfig(Duration detectionInterval, Duration readOnly, boolean migrateUsingUpgradeRunner) {
        this.detectionInterval = detectionInterval;
        this.readOnly = readOnly;
        this.migrateUsingUpgradeRunner = migrateUsingUpgradeRunner;
    }
}

package com.garnolor.one.metadata.db.impl;

import static org.assertj.core.api.Assertions.assertThat;

import java.time.OffsetDateTime;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Changes by different authors or at different times stay apart in a set.
 */
class DbChangeTest {

    @Test
    void changesOfDifferentAuthorsOrTimesAreKeptApartInASet() {
        OffsetDateTime now = OffsetDateTime.now();
        assertThat(new HashSet<>(List.of(new DbChange("ada", now), new DbChange("uma", now), new DbChange("ada", now.plusSeconds(1))))).hasSize(3);
    }
}

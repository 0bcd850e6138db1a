package com.garnolor.one.metadata.impl.core.upgrade;

import java.beans.ConstructorProperties;
import java.util.Collection;

import javax.annotation.Nullable;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Contains info about error occurred when running one of the Change operations.
 */
@AllArgsConstructor(onConstructor = @__(@ConstructorProperties({"change", "operationNumber",
    "messages"})))
@Data
public final class UpgradeRunError {

    @Nullable
    private final Change change;
    @Nullable
    private final Integer operationNumber;
    private final Collection<String> messages;

}

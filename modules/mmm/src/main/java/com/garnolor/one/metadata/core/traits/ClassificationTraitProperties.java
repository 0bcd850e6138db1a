package com.garnolor.one.metadata.core.traits;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Properties of the classification trait of a property: the classification type and its level.
 * Either may be absent.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public final class ClassificationTraitProperties {

    /**
     * The no-argument constructor leaves both values null.
     */
    private String type;

    private String level;

}

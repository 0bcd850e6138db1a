package com.garnolor.one.metadata.core.constraints.interval;

import com.garnolor.one.metadata.mmd.intfc.IMmdConstraintDefinitionProperties;

import java.beans.ConstructorProperties;

import javax.annotation.Nullable;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * A null bound leaves that side open. The included flags default to true in the factory, so a
 * bound counts as inclusive unless stated.
 */
@Getter
@AllArgsConstructor(onConstructor_ = { @ConstructorProperties({ "min", "minIncluded", "max", "maxIncluded" }) })
public class IntervalConstraintProperties implements IMmdConstraintDefinitionProperties {
    /**
     * @return -infinity if min is null
     */
    @Nullable
    private final Double min;

    /**
     * Min value included in interval.
     */
    private final boolean minIncluded;

    /**
     * @return +infinity if max is null
     */
    @Nullable
    private final Double max;

    /**
     * Max value included in interval.
     */
    private final boolean maxIncluded;
}

/*
 * Immutable holder for the optional lower and upper bounds of an amount constraint, either of
 * which may be null.
 */
package com.garnolor.one.metadata.core.constraints.amount;

import com.garnolor.one.metadata.mmd.intfc.IMmdConstraintDefinitionProperties;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
@Getter
public class AmountConstraintProperties implements IMmdConstraintDefinitionProperties {
    private final Integer min;
    private final Integer max;
}

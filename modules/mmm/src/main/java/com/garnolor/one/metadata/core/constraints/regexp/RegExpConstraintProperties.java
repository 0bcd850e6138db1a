/*
 * Holds the compiled regular expression of a pattern constraint, which pattern() hands to
 * validators for matching.
 */
package com.garnolor.one.metadata.core.constraints.regexp;

import com.garnolor.one.metadata.mmd.intfc.IMmdConstraintDefinitionProperties;

import java.beans.ConstructorProperties;
import java.util.regex.Pattern;

import lombok.AllArgsConstructor;

@AllArgsConstructor(onConstructor_ = { @ConstructorProperties({ "pattern" }) })
public class RegExpConstraintProperties implements IMmdConstraintDefinitionProperties {
    // This is stored already compiled, so each validated value reuses it.
    private final Pattern pattern;

    public Pattern pattern() {
        return pattern;
    }
}

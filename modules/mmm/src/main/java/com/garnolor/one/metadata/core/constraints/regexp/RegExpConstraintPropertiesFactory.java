/*
 * Builds pattern constraint properties from a raw property map. It reads the pattern entry,
 * requires it to be a non-null String, and compiles it with Pattern.compile. A missing value, a
 * wrong type or invalid syntax each throws IllegalStateException naming the constraint type and
 * id. Bad definitions are therefore rejected when properties are built, not during validation.
 */
package com.garnolor.one.metadata.core.constraints.regexp;

import com.garnolor.one.metadata.md.intfc.validations.ConstraintPropertiesFactory;

import java.util.Map;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class RegExpConstraintPropertiesFactory implements ConstraintPropertiesFactory<RegExpConstraintProperties> {

    public static final String PATTERN_PROP = "pattern";

    @Override
    public RegExpConstraintProperties createProperties(
            String id, String type, Map<String, Object> properties
    ) {
        Object patternStr = properties.get(PATTERN_PROP);

        if (patternStr == null) {
            throw new IllegalStateException(
                    String.format(
                            "Property '%s' of constraint of type '%s' and id '%s' is required",
                            "patternStr", type, id
                    )
            );
        }

        if (!(patternStr instanceof String)) {
            throw new IllegalStateException(
                    String.format(
                            "Property '%s' of constraint of type '%s' and id '%s' must be string",
                            "patternStr", type, id
                    )
            );
        }

        try {
            // Because the pattern is compiled here, a syntax error such as an unclosed "[a-" is
            // reported with the constraint id instead of at first use.
            Pattern pattern = Pattern.compile((String) patternStr);
            return new RegExpConstraintProperties(pattern);
        } catch (PatternSyntaxException e) {
            throw new IllegalStateException(
                    String.format(
                            "Property '%s' of constraint of type '%s' and id '%s' must be valid regular expression patternStr",
                            "patternStr", type, id
                    )
            );
        }
    }

}

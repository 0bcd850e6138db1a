/*
 * Defines validators whose errors come from a SQL select of (record key, error code) pairs, plus
 * two static helpers that build those columns. The when helper folds condition-to-code entries
 * into one CASE expression. The concatWithDelimiter helper joins several fields into one
 * comma-separated key.
 */
package com.garnolor.one.metadata.support.validations;

import static org.jooq.impl.DSL.cast;
import static org.jooq.impl.DSL.castNull;
import static org.jooq.impl.DSL.coalesce;
import static org.jooq.impl.DSL.concat;
import static org.jooq.impl.DSL.decode;
import static org.jooq.impl.DSL.inline;

import java.util.ArrayList;
import java.util.Map;

import org.jooq.CaseConditionStep;
import org.jooq.Condition;
import org.jooq.Field;
import org.jooq.Param;
import org.jooq.Record2;
import org.jooq.Select;

/**
 * Describes a {@link SystemValidator} verifying data in the service's DB.
 */
public interface DatabaseValidator extends SystemValidator {
    Param<String> DELIMITER_FIELD = inline(",");

    Select<Record2<String, String>> getErrors(ValidationContext validationContext);

    /**
     * Each entry becomes a CASE branch in the map's iteration order, and the first matching
     * condition supplies the code. The map must not be empty, since entries.get(0) is read
     * unconditionally.
     */
    static Field<String> when(Map<Condition, String> cases) {
        final ArrayList<Map.Entry<Condition, String>> entries = new ArrayList<>(cases.entrySet());
        CaseConditionStep<String> when = decode().when(entries.get(0).getKey(), entries.get(0).getValue());
        for (int i = 1; i < entries.size(); i++) {
            when = when.when(entries.get(i).getKey(), entries.get(i).getValue());
        }
        return when;
    }

    static Field<String> concatWithDelimiter(Field<?>... fields) {
        // Calling it with no fields yields a typed SQL NULL in place of a key.
        if (fields == null || fields.length == 0) {
            return castNull(String.class);
        }
        // Puts a delimiter between the fields, so three fields fill five slots: f0, ",", f1, ",",
        // f2. Every field after the first is cast to a string and turns null into an empty string.
        // The first field is used as it is.
        final Field<?>[] delimited = new Field[2 * fields.length - 1];
        delimited[0] = fields[0];
        for (int i = 1; i < fields.length; i++) {
            delimited[2 * i - 1] = DELIMITER_FIELD;
            delimited[2 * i] = coalesce(cast(fields[i], String.class), "");
        }
        return concat(delimited);
    }
}

/*
 * Turns raw CSV field text into values: null or blank text becomes null, and any other text is
 * trimmed and, for ids, parsed by a chained id factory.
 */
package com.garnolor.one.metadata.testimport;

import com.garnolor.one.metadata.db.impl.UId.ChainingUIdFactory;
import com.garnolor.one.metadata.db.impl.UId.LongUIdFactory;
import com.garnolor.one.metadata.db.impl.UId.RandomUIdFactory;
import com.garnolor.one.metadata.db.impl.UId.UIdFactory;
import com.garnolor.one.metadata.intfc.Id;

import java.util.Optional;

import lombok.experimental.UtilityClass;

import org.springframework.lang.Nullable;

@UtilityClass
public class ImportDeserializers {

    /**
     * Id text is parsed through a factory chaining the long-based and random id factories.
     */
    private static final UIdFactory ID_FACTORY = ChainingUIdFactory
            .chain(LongUIdFactory.INSTANCE, RandomUIdFactory.INSTANCE);

    @Nullable
    static Id deserializeId(String s) {
        // Blank input such as "  " returns null without calling the factory.
        return trimOptional(s).map(ID_FACTORY::fromString)
                .orElse(null);
    }

    private static Optional<String> trimOptional(String s) {
        return Optional.ofNullable(trimToNull(s));
    }

    @Nullable
    static String trimToNull(String s) {
        if (s == null) {
            return null;
        }
        String trimmedS = s.trim();
        // Whitespace-only text becomes null; " a " becomes "a".
        return "".equals(trimmedS) ? null : trimmedS;
    }
}

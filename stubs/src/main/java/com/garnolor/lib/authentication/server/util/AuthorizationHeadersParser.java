// Stand-in for the maker's authentication server library (com.garnolor.lib.authentication.server.util): splits
// Authorization header values ("Basic xxx", "Bearer yyy") into credentials per scheme; other schemes are ignored.
package com.garnolor.lib.authentication.server.util;

import com.garnolor.lib.authentication.server.AuthenticationScheme;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

public final class AuthorizationHeadersParser {

    private AuthorizationHeadersParser() {
    }

    public static Map<AuthenticationScheme, String> parse(Collection<String> headers) {
        Map<AuthenticationScheme, String> result = new EnumMap<>(AuthenticationScheme.class);
        for (String header : headers) {
            if (header == null) {
                continue;
            }
            String value = header.trim();
            int space = value.indexOf(' ');
            if (space <= 0) {
                continue;
            }
            String scheme = value.substring(0, space).toUpperCase(Locale.ROOT);
            for (AuthenticationScheme known : AuthenticationScheme.values()) {
                if (known.name().equals(scheme)) {
                    result.putIfAbsent(known, value.substring(space + 1).trim());
                }
            }
        }
        return result;
    }
}

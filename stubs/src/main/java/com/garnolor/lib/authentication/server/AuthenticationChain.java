// Stand-in for the maker's authentication server library (com.garnolor.lib.authentication.server): asks the
// providers in order; the first one that finds credentials decides (success or failure). When none finds any,
// the result is NotAttempted with all the schemes tried.
package com.garnolor.lib.authentication.server;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AuthenticationChain<T> {

    private final List<AuthenticationProvider<T>> providers;

    public AuthenticationChain(List<AuthenticationProvider<T>> providers) {
        this.providers = List.copyOf(providers);
    }

    public AuthenticationResult authenticate(T request) {
        Set<AuthenticationScheme> tried = new LinkedHashSet<>();
        for (AuthenticationProvider<T> provider : providers) {
            if (!provider.isApplicable(request)) {
                continue;
            }
            AuthenticationResult result = provider.authenticate(request);
            if (result instanceof AuthenticationResult.NotAttempted) {
                tried.addAll(((AuthenticationResult.NotAttempted) result).getSchemes());
            } else {
                return result;
            }
        }
        return new AuthenticationResult.NotAttempted(tried);
    }
}

/*
 * Routes every request under /plugin/ to a plugin-provided PluginHttpHandler, picking the first
 * handler whose prefix matches the request URI. The prefix is built from the plugin's id plus the
 * handler's optional name. findHandler writes a 404 itself when nothing matches, and handleRequest
 * then stops without dispatching.
 */
package com.garnolor.one.metadata.controllers;

import java.io.IOException;
import java.util.Optional;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.RequiredArgsConstructor;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.stereotype.Component;
import org.springframework.web.HttpRequestHandler;

@Component("/plugin/*/**")
@RequiredArgsConstructor
public class PluginHttpHandlers implements HttpRequestHandler {

    private final ObjectProvider<PluginHttpHandler> httpHandlers;

    @Override
    public void handleRequest(HttpServletRequest request, HttpServletResponse response) throws IOException {
        PluginHttpHandler handler = findHandler(request, response);
        if (handler == null) return;
        // The matched prefix is recomputed and handed to the handler, so it can resolve the rest
        // of the URI relative to its own mount point.
        handler.handleRequest(getPrefix(handler), request, response);
    }

    @Nullable
    private PluginHttpHandler findHandler(HttpServletRequest request, HttpServletResponse response) throws IOException {
        String path = request.getRequestURI();
        if (path == null) {
            PluginHttpHandler.sendError(response, 404, "No path given.");
            return null;
        }
        // The first match in the provider's stream wins, so order matters: a nameless handler for
        // plugin "foo" (prefix "/plugin/foo") also matches "/plugin/foo/bar/x", shadowing a
        // handler named "bar" that streams later.
        Optional<PluginHttpHandler> handlerOpt = httpHandlers.stream().filter(h -> {
            String prefix = getPrefix(h);
            // Requiring "/" after the prefix keeps "/plugin/foo" from matching "/plugin/foobar";
            // an exact URI of "/plugin/foo" still matches.
            return path.startsWith(prefix + "/") || path.equals(prefix);
        }).findFirst();
        if (handlerOpt.isEmpty()) {
            PluginHttpHandler.sendError(response, 404, "No handler for this URL.");
            return null;
        }
        return handlerOpt.get();
    }

    @Nonnull
    private String getPrefix(PluginHttpHandler h) {
        // For plugin id "foo" and name "bar" this gives "/plugin/foo/bar"; with a null name it
        // stays "/plugin/foo".
        String prefix = "/plugin/" + h.getPlugin().getWrapper().getPluginId();
        if (h.getName() != null) {
            prefix += "/" + h.getName();
        }
        return prefix;
    }
}

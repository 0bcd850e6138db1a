package com.garnolor.one.metadata.controllers;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import javax.annotation.Nullable;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.pf4j.Plugin;
import org.springframework.http.MediaType;

/**
 * An HTTP endpoint a plugin offers under {@code /plugin/<pluginId>[/<name>]}; {@link PluginHttpHandlers}
 * hands it the requests under its prefix.
 */
public interface PluginHttpHandler {

    /**
     * The plugin offering the endpoint; its id is the first part of the path.
     */
    Plugin getPlugin();

    /**
     * The second part of the path, or null for an endpoint directly under the plugin's path.
     */
    @Nullable
    default String getName() {
        // Returning null makes the handler answer at /plugin/<pluginId> itself rather than under a
        // sub-name.
        return null;
    }

    /**
     * @param prefix the path the handler is reached under; the rest of the request URI is the
     *               handler's own path
     */
    void handleRequest(String prefix, HttpServletRequest request, HttpServletResponse response) throws IOException;

    /**
     * Answers with the status and the message as plain text.
     */
    static void sendError(HttpServletResponse response, int status, String message) throws IOException {
        // The encoding must be set before getWriter is called, because the servlet API ignores it
        // after the writer has been obtained.
        response.setStatus(status);
        response.setContentType(MediaType.TEXT_PLAIN_VALUE);
        response.setCharacterEncoding(StandardCharsets.UTF_8.name());
        // The writer is neither flushed nor closed here; the response is completed by the caller
        // or the container.
        response.getWriter().write(message);
    }
}

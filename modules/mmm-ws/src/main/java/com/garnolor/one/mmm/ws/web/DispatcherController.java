/*
 * Routes each GET request, at any path, to the RequestHandler injected through the
 * Lombok-generated constructor and returns the ResponseEntity that handler builds, status and body
 * included.
 */
package com.garnolor.one.mmm.ws.web;

import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;
import com.garnolor.lib.plugin.webprovider.web.RequestHandler;

import javax.servlet.http.HttpServletRequest;

import lombok.RequiredArgsConstructor;

import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;

/**
 * Controller that dispatches all incoming GET requests to the request handler.
 */
@Controller
@RequiredArgsConstructor
public class DispatcherController {
    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(DispatcherController.class);
    private final RequestHandler requestHandler;

    @GetMapping(value = "/**")
    public ResponseEntity handle(HttpServletRequest httpRequest) {
        return requestHandler.handle(httpRequest);
    }
}

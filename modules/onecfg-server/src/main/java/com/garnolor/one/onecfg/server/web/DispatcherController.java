/*
 * Catches every GET request and passes the raw servlet request to a RequestHandler, returning
 * whatever response it builds unchanged.
 */
package com.garnolor.one.onecfg.server.web;

import com.garnolor.lib.plugin.webprovider.web.RequestHandler;

import javax.servlet.http.HttpServletRequest;

import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;

@Controller
public class DispatcherController {

    private final RequestHandler responseProviderManager;

    @GetMapping("/**")
    public ResponseEntity handle(final HttpServletRequest httpRequest) {
        return responseProviderManager.handle(httpRequest);
    }

    public DispatcherController(final RequestHandler responseProviderManager) {
        this.responseProviderManager = responseProviderManager;
    }
}

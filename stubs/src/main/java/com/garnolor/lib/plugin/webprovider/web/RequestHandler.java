/*
 * Stand-in for the maker's web-provider plug-in library: answers the program's GET requests with the web
 * content of the started plug-ins (files under "web/" in a plug-in's classes or jars; "/" gives "index.html")
 * and, at /bootstrap-config, with the JSON of all ConfigurationContributor beans. Anything else is 404.
 */
package com.garnolor.lib.plugin.webprovider.web;

import com.garnolor.lib.plugin.webprovider.config.BootstrapConfig;
import com.garnolor.lib.plugin.webprovider.config.ConfigurationContributor;
import com.garnolor.lib.plugin.webprovider.web.response.headers.ContentSecurityPolicyConfiguration;
import com.garnolor.one.plugin.SpringPluginManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;

import javax.servlet.http.HttpServletRequest;

import org.pf4j.PluginWrapper;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.MediaTypeFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.web.util.UrlPathHelper;

@Component
public class RequestHandler {
    public static final String BOOTSTRAP_CONFIG_PATH = "/bootstrap-config";
    static final String WEB_ROOT = "web";

    private final SpringPluginManager pluginManager;
    private final ObjectProvider<ConfigurationContributor<?>> contributors;
    private final ObjectProvider<ContentSecurityPolicyConfiguration> cspConfig;
    private final UrlPathHelper pathHelper = new UrlPathHelper();

    public RequestHandler(SpringPluginManager pluginManager, ObjectProvider<ConfigurationContributor<?>> contributors,
                          ObjectProvider<ContentSecurityPolicyConfiguration> cspConfig) {
        this.pluginManager = pluginManager;
        this.contributors = contributors;
        this.cspConfig = cspConfig;
    }

    public ResponseEntity<?> handle(HttpServletRequest request) {
        String path = pathHelper.getPathWithinApplication(request);
        if (BOOTSTRAP_CONFIG_PATH.equals(path)) {
            BootstrapConfig config = new BootstrapConfig();
            contributors.orderedStream().forEach(contributor -> contributor.contribute(config));
            return ResponseEntity.ok().contentType(MediaType.APPLICATION_JSON).body(config.getEntries());
        }
        String file = path.endsWith("/") ? path + "index.html" : path;
        for (PluginWrapper plugin : pluginManager.getStartedPlugins()) {
            ClassLoader loader = plugin.getPluginClassLoader();
            // only the plug-in's own classes and jars, not the program's classpath behind them
            URL resource = loader instanceof URLClassLoader ? ((URLClassLoader) loader).findResource(WEB_ROOT + file) : null;
            if (resource != null) {
                return fileResponse(file, resource);
            }
        }
        return ResponseEntity.notFound().build();
    }

    private ResponseEntity<?> fileResponse(String file, URL resource) {
        byte[] content;
        try (InputStream in = resource.openStream()) {
            content = in.readAllBytes();
        } catch (IOException e) {
            return ResponseEntity.notFound().build();
        }
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaTypeFactory.getMediaType(file).orElse(MediaType.APPLICATION_OCTET_STREAM));
        cspConfig.ifAvailable(csp -> headers.set(ContentSecurityPolicyConfiguration.HEADER, csp.getHeaderValue()));
        return ResponseEntity.ok().headers(headers).body(content);
    }
}

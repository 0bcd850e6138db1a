/*
 * Checks that SecurityAspect, woven around OverrideMmdController through a Spring AOP proxy,
 * answers an unauthenticated POST to the refresh endpoint with 401. The aspect is given the
 * request and the response as JDK proxies. Each of them looks up the current request on every
 * call, so it reaches whatever MockMvc has bound to RequestContextHolder for that request.
 */
package com.garnolor.one.metadata.controllers;

import static org.mockito.Mockito.mock;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.garnolor.one.metadata.core.config.MetadataCoreFiles;
import com.garnolor.one.metadata.scope.ModelRefreshEventPublisher;

import java.lang.reflect.Proxy;
import java.util.function.Function;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.jupiter.api.Test;
import org.springframework.aop.aspectj.annotation.AspectJProxyFactory;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * A caller without the required role gets the denied status, also from an endpoint whose handler
 * declares an accepted response status.
 */
class SecurityAspectTest {

    @Test
    void unauthenticatedRefreshIsAnsweredWithUnauthorized() throws Exception {
        AspectJProxyFactory factory = new AspectJProxyFactory(
                new OverrideMmdController(mock(ModelRefreshEventPublisher.class), mock(MetadataCoreFiles.class)));
        // With class proxying, the proxy is a subclass of OverrideMmdController rather than a
        // proxy of its interfaces.
        factory.setProxyTargetClass(true);
        factory.addAspect(new SecurityAspect(
                current(HttpServletRequest.class, ServletRequestAttributes::getRequest),
                current(HttpServletResponse.class, ServletRequestAttributes::getResponse)));
        // Only the proxy is registered, so every request reaches the controller through the
        // aspect.
        MockMvc mvc = MockMvcBuilders.standaloneSetup(factory.<Object>getProxy()).build();

        // The handler's own success status must not reach the client; the expected status is 401
        // Unauthorized.
        mvc.perform(post("/mmd/refresh")).andExpect(status().isUnauthorized());
    }

    /** Stands for the request-scoped proxy Spring injects: each call goes to the current request's object. */
    private static <T> T current(Class<T> type, Function<ServletRequestAttributes, Object> target) {
        // The target is resolved on each call, not once, because the aspect is built before any
        // request exists. currentRequestAttributes throws IllegalStateException when no request is
        // bound, and its result is cast because the holder returns plain RequestAttributes.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) ->
                method.invoke(target.apply((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()), args)));
    }
}

/*
 * Intercepts every method annotated with RequiredRole and lets the call run only when the current
 * request's principal is a successful authentication holding at least one of the listed roles.
 * tryToGrantAccess decides, sets 401 or 403 on the response when it refuses, and
 * assertAuthorization then throws a ResponseStatusException carrying that same status.
 */
package com.garnolor.one.metadata.controllers;

import com.garnolor.lib.authentication.server.AuthenticationResult;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.AllArgsConstructor;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Component;
import org.springframework.web.server.ResponseStatusException;

@Aspect
@Component
@AllArgsConstructor
@Configuration
public class SecurityAspect {

    private HttpServletRequest req;
    private HttpServletResponse res;

    @Around("@annotation(com.garnolor.one.metadata.controllers.RequiredRole)")
    public Object assertAuthorization(ProceedingJoinPoint joinPoint) throws Throwable {
        // The role check runs before proceed, so a refused caller never reaches the target method.
        if (tryToGrantAccess(req, res, getRolesFromMethodAnnotations(joinPoint))) {
           return joinPoint.proceed();
        }
        // if user does not have role to access it, end the call with the error status already set
        throw new ResponseStatusException(HttpStatus.valueOf(res.getStatus()));
    }

    private String[] getRolesFromMethodAnnotations(ProceedingJoinPoint call) {
        MethodSignature signature = (MethodSignature) call.getSignature();
        Method method = signature.getMethod();
        RequiredRole roles = method.getAnnotation(RequiredRole.class);
        // With the default empty role array, no user can pass the role loop, so such a method
        // always ends in 403.
        return roles.role();
    }

    private boolean tryToGrantAccess(HttpServletRequest request, HttpServletResponse response, String[] requiredRoles) {
        // first get current user roles
        AuthenticationResult authenticationResult = getAuthenticationResult(request);
        // A missing principal becomes NotAttempted, so unauthenticated calls and any non-Success
        // result both end in 401 rather than 403.
        if (!(authenticationResult instanceof AuthenticationResult.Success)) {
            response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
            return false;
        }
        AuthenticationResult.Success successResult = (AuthenticationResult.Success) authenticationResult;
        Set<String> currentUserRoles = successResult.getIdentity().getRoles();

        // then check if any of the roles required for this operation is contained in user's roles
        for (String role : requiredRoles) {
            // Any single match is enough: required {"ADMIN","EDITOR"} with user roles {"EDITOR"}
            // is granted on the second iteration.
            if (currentUserRoles.contains(role)) {
                return true;
            }
        }
        // if not, respond with forbidden
        response.setStatus(HttpServletResponse.SC_FORBIDDEN);
        return false;
    }

    private AuthenticationResult getAuthenticationResult(HttpServletRequest httpServletRequest) {
        // The principal is expected to be an AuthenticationResult; a null principal is replaced by
        // NotAttempted with an empty set so callers never see null.
        AuthenticationResult authentication = (AuthenticationResult) httpServletRequest.getUserPrincipal();
        return authentication != null ? authentication : new AuthenticationResult.NotAttempted(Collections.emptySet());
    }
}

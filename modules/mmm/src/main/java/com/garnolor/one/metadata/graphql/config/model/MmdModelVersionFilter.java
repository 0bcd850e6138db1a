/*
 * Servlet filter that gates HTTP requests on the MMD model once the application is past the
 * NO_MODEL level. A request gets 503 while the model is unavailable, or 409 when its version
 * header names another version. Otherwise the current version is echoed in the response header and
 * the chain continues. Non-HTTP requests, and requests made earlier in startup, pass through
 * unchecked.
 */
package com.garnolor.one.metadata.graphql.config.model;

import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevelHolder;
import com.garnolor.one.metadata.bootstrap.MmdModelState;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class MmdModelVersionFilter implements Filter {

    private static final int INACTIVE_MODEL_HTTP_STATUS_CODE =  503;
    private static final int UNEXPECTED_MODEL_VERSION_HTTP_STATUS_CODE = 409;

    private final MmdModelState mmdModelState;
    private final CoreApplicationLevelHolder levelHolder;

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
            throws IOException, ServletException {

        if (request instanceof HttpServletRequest
                && levelHolder.getCurrentLevel().isAfter(CoreApplicationLevel.NO_MODEL)
        ) { //only HTTP requests are checked, and only once the application is past the NO_MODEL level
            HttpServletRequest httpReq = (HttpServletRequest) request;
            HttpServletResponse httpResp = (HttpServletResponse) response;

            // Returning without calling the chain ends the request with the error already sent.
            if (!mmdModelState.isModelAvailable()) {
                httpResp.sendError(INACTIVE_MODEL_HTTP_STATUS_CODE, ModelAvailabilityConstants.INACTIVE_MODEL_ERROR_MESSAGE);
                return;
            }

            String currentVersion = String.valueOf(mmdModelState.getLastMmdModelVersion());
            httpResp.setHeader(ModelAvailabilityConstants.MMD_MODEL_VERSION_HEADER, currentVersion);
            String requestExpectedVersion = httpReq.getHeader(ModelAvailabilityConstants.MMD_MODEL_VERSION_HEADER);
            // A missing header skips the check. For example, a header of 7 against current version
            // 8 gives 409 with a message ending in "current version is 8".
            if (requestExpectedVersion != null && !requestExpectedVersion.equals(currentVersion)) {
                httpResp.sendError(UNEXPECTED_MODEL_VERSION_HTTP_STATUS_CODE,
                        String.format(ModelAvailabilityConstants.UNEXPECTED_MODEL_ERROR_MESSAGE, currentVersion));
                return;
            }
        }

        chain.doFilter(request, response);
    }
}

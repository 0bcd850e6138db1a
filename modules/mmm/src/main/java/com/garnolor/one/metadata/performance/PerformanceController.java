/*
 * Serves the finished-call data held by PerformanceIntrospection under /performance, either as the
 * raw nested map for JSON or as indented plain text produced by UserReadableFormat.
 */
package com.garnolor.one.metadata.performance;

import java.util.Map;
import java.util.function.Function;

import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("performance")
public class PerformanceController {

    private final Function<Object, String> userReadable = new UserReadableFormat();

    /**
     * Returns the map as is, letting Spring serialize it to JSON.
     */
    @GetMapping("introspection/json")
    public Map<String, Map<String, Object>> introspectionJson() {
        return PerformanceIntrospection.getFinishedCalls();
    }

    /**
     * Uses the same data as the JSON endpoint, rendered as indented key: value lines with empty
     * values left out.
     */
    @GetMapping(value = "introspection/text", produces = MediaType.TEXT_PLAIN_VALUE)
    public String introspectionUserReadableText() {
        return userReadable.apply(PerformanceIntrospection.getFinishedCalls());
    }

}

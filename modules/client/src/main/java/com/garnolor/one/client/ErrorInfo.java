/*
 * Immutable error record built from a JSON error object: a message, line and column locations, and
 * a map of extension values. createErrors maps a JSON array element by element through
 * createError. OneClientException uses it to turn JSON error payloads into ErrorInfo arrays.
 */
package com.garnolor.one.client;

import com.garnolor.one.client.json.JsonArray;
import com.garnolor.one.client.json.JsonElement;
import com.garnolor.one.client.json.JsonObject;

import java.beans.ConstructorProperties;
import java.util.HashMap;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Value;

@Value
@AllArgsConstructor(onConstructor = @__(@ConstructorProperties({"message", "locations", "extensions"})))
public final class ErrorInfo {

    private String message;
    // Each row is a two-element pair, line first, then column.
    private int[][] locations;
    private Map<String, String> extensions;


    public static ErrorInfo createError(JsonObject error) {
        JsonArray locs = error.getAsJsonArray("locations");
        int[][] locations = new int[locs.size()][];
        for (int i = 0; i < locations.length; i++) {
            JsonObject loc = locs.get(i).getAsJsonObject();
            // Example: a location {"line":3,"column":7} becomes the row {3, 7}.
            locations[i] = new int[]{loc.get("line").getAsInt(), loc.get("column").getAsInt()};
        }
        Map<String, String> extensions = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : error.getAsJsonObject("extensions")) {
            // Values are stored as each JSON element's toString rather than parsed to a plain
            // string, so nested objects and arrays keep their JSON text.
            extensions.put(e.getKey(), e.getValue().toString());
        }
        return new ErrorInfo(error.get("message").getAsString(), locations, extensions);
    }

    // The output array has the same length and order as the input; each element must be a JSON
    // object.
    public static ErrorInfo[] createErrors(JsonArray jsonErrors) {
        ErrorInfo[] errors = new ErrorInfo[jsonErrors.size()];
        for (int i = 0; i < errors.length; i++) {
            errors[i] = createError(jsonErrors.get(i).getAsJsonObject());
        }
        return errors;
    }
}

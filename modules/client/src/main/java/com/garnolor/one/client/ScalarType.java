/*
 * Value type naming a scalar property type by a definition name and a ScalarTypeType category. Six
 * predefined constants cover string, integer, boolean, long, float and timestamp, and are
 * registered by definition name in a shared map when the class loads. byDefinitionName returns the
 * registered instance, or creates, stores and returns a STRING-typed one for an unknown name, so
 * later lookups of that name give the same instance.
 */
package com.garnolor.one.client;

import java.beans.ConstructorProperties;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

import lombok.AllArgsConstructor;
import lombok.Value;

@Value
@AllArgsConstructor(onConstructor = @__(@ConstructorProperties({"definitionName", "type"})))
public class ScalarType {
    public enum ScalarTypeType {
        STRING, INT, BOOLEAN, LONG, TIMESTAMP, FLOAT
    }

    public final static ScalarType STRING = new ScalarType("string", ScalarTypeType.STRING);
    public final static ScalarType INT = new ScalarType("integer", ScalarTypeType.INT);
    public final static ScalarType BOOLEAN = new ScalarType("boolean", ScalarTypeType.BOOLEAN);
    public final static ScalarType LONG = new ScalarType("long", ScalarTypeType.LONG);
    public final static ScalarType FLOAT = new ScalarType("float", ScalarTypeType.FLOAT);
    public final static ScalarType TIMESTAMP = new ScalarType("timestamp", ScalarTypeType.TIMESTAMP);

    // ConcurrentHashMap makes computeIfAbsent register an unknown name atomically when several
    // threads look it up at once.
    private static final Map<String, ScalarType> types = new ConcurrentHashMap<>();

    static {
        // Static initialisers run in textual order, so the constants and the map above already
        // exist here; the map field must stay declared before this block.
        Stream.of(STRING, INT, BOOLEAN, LONG, FLOAT, TIMESTAMP)
                .forEach(scalarType -> types.put(scalarType.getDefinitionName(), scalarType));
    }

    private final String definitionName;
    private final ScalarTypeType type;

    public static ScalarType byDefinitionName(String definitionName) {
        // Example: "integer" returns INT. An unknown name such as "decimal" stores and returns a
        // new ScalarType("decimal", STRING), and every later call with "decimal" returns that same
        // object. A null name throws NullPointerException, since ConcurrentHashMap rejects null
        // keys.
        return types.computeIfAbsent(definitionName, dName -> new ScalarType(dName, ScalarTypeType.STRING));
    }
}

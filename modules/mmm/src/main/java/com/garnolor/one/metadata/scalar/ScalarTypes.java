/*
 * Built-in scalar types, each a shared constant pairing a name with its backing Java class.
 * ScalarType equality covers both name and class, so STRING and TYPE are distinct types even
 * though both hold String. Sorting depends on the class: String, Integer, Boolean, Long, Double
 * and OffsetDateTime are Comparable and get a comparator, while JsonType and RichText, as defined
 * here, do not.
 */
package com.garnolor.one.metadata.scalar;

import com.garnolor.lib.securityutil.encryptionutil.secret.Secret;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.node.ChangeType;

import java.time.OffsetDateTime;

import lombok.experimental.UtilityClass;

@UtilityClass
public class ScalarTypes {

    public static final ScalarType<String> STRING = new ScalarType<>("string", String.class);
    public static final ScalarType<Integer> INTEGER = new ScalarType<>("integer", Integer.class);
    public static final ScalarType<Boolean> BOOLEAN = new ScalarType<>("boolean", Boolean.class);
    public static final ScalarType<Id> ID = new ScalarType<>("id", Id.class);
    public static final ScalarType<NodePath> PATH = new ScalarType<>("path", NodePath.class);
    public static final ScalarType<JsonType> JSON = new ScalarType<>("json", JsonType.class);
    public static final ScalarType<Long> LONG = new ScalarType<>("long", Long.class);
    /**
     * The type is named "float", but its values are Double.
     */
    public static final ScalarType<Double> FLOAT = new ScalarType<>("float", Double.class);
    public static final ScalarType<Secret> SECRET = new ScalarType<>("secret", Secret.class);
    public static final ScalarType<RichText> RICH_TEXT = new ScalarType<>("richtext", RichText.class);
    public static final ScalarType<ChangeType> CHANGE_TYPE = new ScalarType<>("changeType", ChangeType.class);
    /**
     * Same backing class as STRING, but it is a separate type because its name differs.
     */
    public static final ScalarType<String> TYPE = new ScalarType<>("type", String.class);
    public static final ScalarType<OffsetDateTime> TIMESTAMP = new ScalarType<>("timestamp", OffsetDateTime.class);
}

/*
 * Turns JSON change files into Change objects. Both public entry points open a stream, from a
 * Spring Resource or from a URL, and hand it to the private deserializeChange(InputStream). That
 * method builds a relaxed JsonMapper from MmdObjectMapper with ChangeModule added, so the "name"
 * property declared by ChangeOperation's @JsonTypeInfo resolves to an operation subclass. Any
 * failure is rethrown as an unchecked RuntimeException; the Resource variant also re-reads the
 * resource to put its filename and content into the message.
 */
package com.garnolor.one.metadata.impl.core.upgrade;

import com.garnolor.dqc.commons.fs.FileUtils;
import com.garnolor.one.metadata.impl.core.upgrade.operations.AddNodeOperation;
import com.garnolor.one.metadata.impl.core.upgrade.operations.AddPluginConfigurationOperation;
import com.garnolor.one.metadata.impl.core.upgrade.operations.AddPropertyOperation;
import com.garnolor.one.metadata.impl.core.upgrade.operations.AddTraitOperation;
import com.garnolor.one.metadata.impl.core.upgrade.operations.ChangePropertyDefaultValueOperation;
import com.garnolor.one.metadata.impl.core.upgrade.operations.ChangePropertyDescriptionOperation;
import com.garnolor.one.metadata.impl.core.upgrade.operations.ChangeSingleToArrayEmbeddedOperation;
import com.garnolor.one.metadata.impl.core.upgrade.operations.ChangeSuperNodeOperation;
import com.garnolor.one.metadata.impl.core.upgrade.operations.MovePropertyOperation;
import com.garnolor.one.metadata.impl.core.upgrade.operations.RenamePropertyOperation;
import com.garnolor.one.metadata.impl.core.upgrade.operations.ReplacePluginConfigurationOperation;
import com.garnolor.one.metadata.impl.core.upgrade.operations.ReplaceSqlSelectNodePersistenceOperation;
import com.garnolor.one.metadata.mmd.impl.data.MmdObjectMapper;
import com.fasterxml.jackson.databind.json.JsonMapper;
import com.fasterxml.jackson.databind.jsontype.NamedType;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import lombok.experimental.UtilityClass;

import org.springframework.core.io.Resource;

/**
 * Utility class for Mmd Model Upgrade functionality, which contains deserialization for
 * {@link Change} objects.
 */
@UtilityClass
public class UpgradeModelUtils {

    /**
     * Jackson module registering the change operation subtypes.
     */
    private static class ChangeModule extends SimpleModule {

        /**
         * Each NamedType binds one value of the JSON "name" property to a subclass, so {"name":
         * "AddNode", ...} becomes an AddNodeOperation. A name that is not registered here cannot
         * be resolved and reading fails, and renaming a string here breaks JSON that still uses
         * the old one.
         */
        ChangeModule() {
            registerSubtypes(new NamedType(AddNodeOperation.class, "AddNode"));
            registerSubtypes(new NamedType(AddPropertyOperation.class, "AddProperty"));
            registerSubtypes(new NamedType(RenamePropertyOperation.class, "RenameProperty"));
            registerSubtypes(
                new NamedType(AddPluginConfigurationOperation.class, "AddPluginConfiguration"));
            registerSubtypes(
                new NamedType(ReplacePluginConfigurationOperation.class,
                    "ReplacePluginConfiguration"));
            registerSubtypes(
                new NamedType(ReplaceSqlSelectNodePersistenceOperation.class,
                    "ReplaceSqlSelectNodePersistence"));
            registerSubtypes(
                new NamedType(AddTraitOperation.class, "AddTrait"));
            registerSubtypes(
                new NamedType(MovePropertyOperation.class, "MoveProperty"));
            registerSubtypes(
                new NamedType(ChangeSuperNodeOperation.class, "ChangeSuperNode"));
            registerSubtypes(
                new NamedType(ChangePropertyDescriptionOperation.class, "ChangePropertyDescription"));
            registerSubtypes(
                new NamedType(ChangePropertyDefaultValueOperation.class, "ChangePropertyDefaultValue"));
            registerSubtypes(
                new NamedType(ChangeSingleToArrayEmbeddedOperation.class, "ChangeSingleToArrayEmbedded"));
        }
    }

    /**
     * Deserializes a {@link Change} object from a JSON resource.
     *
     * @param resource resource with JSON change
     * @return deserialized change
     * @throws RuntimeException when resource could not be deserialized
     */
    public static Change deserializeChange(Resource resource) {
        // Exception is caught broadly, so failures from getInputStream and failures from parsing
        // end up in the same wrapped error.
        try {
            return deserializeChange(resource.getInputStream());
        } catch (Exception e) {
            // read(resource) opens a fresh stream, because the one used for parsing is closed by
            // then; if that read fails, a fixed placeholder text appears instead of the content.
            throw new RuntimeException(String.format("Could not deserialize change from JSON in %s. "
                + "Content is \n%s\n.", resource.getFilename(), read(resource)), e);
        }
    }

    /**
     * Deserializes a {@link Change} object from a JSON resource given by URL.
     *
     * @param resource resource with JSON change
     * @return deserialized change
     * @throws RuntimeException when resource could not be deserialized
     */
    public static Change deserializeChange(URL resource) {
        try {
            return deserializeChange(resource.openStream());
        } catch (Exception e) {
            // Unlike the Resource variant, this message carries neither the URL nor the content,
            // only the cause.
            throw new RuntimeException("Could not deserialize change from JSON", e);
        }
    }

    /**
     * Swallows IOException so that building the error message in deserializeChange(Resource)
     * cannot itself throw and hide the original cause.
     */
    private static String read(Resource resource) {
        try {
            return read(resource.getInputStream());
        } catch (IOException e) {
            return "Could not read content of input stream.";
        }
    }

    private static String read(InputStream is) throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        FileUtils.copy(is, os, true);
        // Decodes with the platform default charset, since no charset is passed to the String
        // constructor.
        return new String(os.toByteArray());
    }

    private static Change deserializeChange(InputStream is) throws IOException {
        // try-with-resources closes the caller's stream on both success and failure; stream is the
        // same object as is, so reading from is below behaves the same.
        try (InputStream stream = is) {
            // A new mapper is built on every call, so no mapper state is shared between
            // deserializations.
            JsonMapper build = MmdObjectMapper.relaxedJsonMapperBuilder()
                .addModule(new ChangeModule()).build();
            return build.readValue(is, Change.class);
        }
    }

}

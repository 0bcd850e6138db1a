/*
 * Tests SpringPluginManager against a core AnnotationConfigApplicationContext built per test, with
 * plugin zips written into a JUnit temp directory. Each zip holds a manifest and the compiled
 * GreetingPlugin class copied from the test classpath, so the plugin's class is loaded again
 * through a PluginClassLoader. The tests cover starting enabled plugins, disabling one by
 * property, failing the start when the plugin's bean cannot be created unless the plugin is marked
 * optional, the AfterPluginsStartedEvent, and RecursivePluginRepository finding a plugin zip
 * inside another zip.
 */
package com.garnolor.one.plugin;

import com.garnolor.one.plugin.event.AfterPluginsStartedEvent;
import com.garnolor.one.plugin.testplugin.GreetingPlugin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.pf4j.PluginClassLoader;
import org.pf4j.PluginState;
import org.springframework.context.ApplicationListener;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.core.env.MapPropertySource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SpringPluginManagerTest {

    /**
     * A fresh folder per test, handed to the manager as the root it searches for plugins.
     */
    @TempDir
    Path pluginsRoot;

    /**
     * Registered as a core bean so each test can count the events the manager published during
     * start.
     */
    public static class StartedEvents implements ApplicationListener<AfterPluginsStartedEvent> {
        final List<AfterPluginsStartedEvent> events = new ArrayList<>();

        @Override
        public void onApplicationEvent(AfterPluginsStartedEvent event) {
            events.add(event);
        }
    }

    @Test
    void startsEnabledPluginZipsInOwnContextSeeingCoreSpiBeans() throws IOException {
        writePluginZip(pluginsRoot.resolve("greeting-1.0.zip"), "greeting");
        // Placed in a subfolder so the manager must search below the root; plugin id "off" is
        // disabled by property below.
        writePluginZip(pluginsRoot.resolve("more/off-1.0.zip"), "off");

        // plugin.off.enabled=false disables "off"; plugin.greeting.suffix reaches the plugin as
        // its suffix setting, so its bean calls greet("greeting!").
        try (var core = coreContext(Map.of("plugin.off.enabled", "false", "plugin.greeting.suffix", "!"), true)) {
            SpringPluginManager manager = core.getBean(SpringPluginManager.class);

            manager.start();

            // The greeted list proves the plugin's bean received the core's Greeter bean, not a
            // copy of its own.
            assertEquals(List.of("greeting!"), core.getBean(Greeter.class).greeted);
            assertEquals(PluginState.STARTED, manager.getPlugin("greeting").getPluginState());
            // The plugin object's class comes from a PluginClassLoader, so it was loaded from the
            // zip and not from the test classpath.
            assertInstanceOf(PluginClassLoader.class, manager.getPlugin("greeting").getPlugin().getClass().getClassLoader());
            assertEquals(PluginState.DISABLED, manager.getPlugin("off").getPluginState());
            // Exactly one event was published, with the manager as its source.
            assertEquals(List.of(manager), core.getBean(StartedEvents.class).events.stream().map(e -> e.getSource()).toList());

            manager.stop();
            assertEquals(List.of(), manager.getStartedPlugins());
        }
    }

    @Test
    void pluginFailingToStartFailsTheStartUnlessOptional() throws IOException {
        writePluginZip(pluginsRoot.resolve("greeting-1.0.zip"), "greeting");

        // Without the Greeter bean the plugin's greeting bean cannot be created, so start throws
        // IllegalStateException and publishes no event.
        try (var core = coreContext(Map.of(), false)) {
            assertThrows(IllegalStateException.class, () -> core.getBean(SpringPluginManager.class).start());
            assertEquals(List.of(), core.getBean(StartedEvents.class).events);
        }
        // With plugin.greeting.optional=true the same failure is tolerated: the plugin stays
        // RESOLVED and start still publishes its event once.
        try (var core = coreContext(Map.of("plugin.greeting.optional", "true"), false)) {
            SpringPluginManager manager = core.getBean(SpringPluginManager.class);
            manager.start();
            assertEquals(PluginState.RESOLVED, manager.getPlugin("greeting").getPluginState());
            assertEquals(1, core.getBean(StartedEvents.class).events.size());
        }
    }

    @Test
    void findsPluginZipsInsideAZipAndDeletesOnlyThePluginsOwnZip() throws IOException {
        Path inner = pluginsRoot.resolve("greeting-1.0.zip");
        // The plugin zip is written, read into memory and deleted, so the only copy is the entry
        // inside bundle.zip.
        writePluginZip(inner, "greeting");
        byte[] innerBytes = Files.readAllBytes(inner);
        Files.delete(inner);
        try (var out = new ZipOutputStream(Files.newOutputStream(pluginsRoot.resolve("bundle.zip")))) {
            out.putNextEntry(new ZipEntry("greeting-1.0.zip"));
            out.write(innerBytes);
        }
        var repository = new RecursivePluginRepository(pluginsRoot);
        // The expected path shows bundle.zip expanded into folder bundle and the inner zip
        // expanded next to itself into greeting-1.0.
        assertEquals(List.of(pluginsRoot.resolve("bundle/greeting-1.0")), repository.getPluginPaths());

        // Adds a plugin folder bundle/greet with no zip of its own; deleting it returns false and
        // greeting-1.0.zip, whose name starts with "greet", must survive, so only a zip matching
        // the plugin's own name is deleted.
        Path greet = Files.createDirectories(pluginsRoot.resolve("bundle/greet/classes/META-INF")).resolve("MANIFEST.MF");
        Files.writeString(greet, "Manifest-Version: 1.0\n");
        assertFalse(repository.deletePluginPath(pluginsRoot.resolve("bundle/greet")));
        assertTrue(Files.exists(pluginsRoot.resolve("bundle/greeting-1.0.zip")));
    }

    /** The core context as a program sets it up: the manager is a bean of it; the greeter is the core's {@code @Spi} bean. */
    private AnnotationConfigApplicationContext coreContext(Map<String, Object> properties, boolean withGreeter) {
        // The context is left unrefreshed so the property source and beans can be added before
        // refresh.
        var core = new AnnotationConfigApplicationContext();
        // addFirst puts the test properties ahead of all other sources.
        core.getEnvironment().getPropertySources().addFirst(new MapPropertySource("test", properties));
        if (withGreeter) {
            core.registerBean(Greeter.class);
        }
        core.registerBean(StartedEvents.class);
        // The supplier lets the manager get the core context itself, which it uses as the parent
        // for plugin contexts and class loaders.
        core.registerBean(SpringPluginManager.class, () -> new SpringPluginManager(pluginsRoot, core));
        core.refresh();
        return core;
    }

    /** A plugin zip as {@link RecursivePluginRepository} expects it: classes/META-INF/MANIFEST.MF and the plugin class. */
    private static void writePluginZip(Path zip, String pluginId) throws IOException {
        // Creates parent folders for nested targets such as more/off-1.0.zip.
        Files.createDirectories(zip.getParent());
        // Turns the class name into its resource path, e.g.
        // com/garnolor/one/plugin/testplugin/GreetingPlugin.class.
        String classFile = GreetingPlugin.class.getName().replace('.', '/') + ".class";
        try (var out = new ZipOutputStream(Files.newOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("classes/META-INF/MANIFEST.MF"));
            // Plugin-Id sets the id, so the same class serves both "greeting" and "off".
            out.write(("Manifest-Version: 1.0\nPlugin-Id: " + pluginId + "\nPlugin-Version: 1.0.0\nPlugin-Class: "
                    + GreetingPlugin.class.getName() + "\n").getBytes());
            out.putNextEntry(new ZipEntry("classes/" + classFile));
            // Copies the compiled class bytes from the test classpath into the zip under classes/.
            try (InputStream in = GreetingPlugin.class.getClassLoader().getResourceAsStream(classFile)) {
                in.transferTo(out);
            }
        }
    }
}

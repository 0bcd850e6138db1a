package com.garnolor.one.plugin.testplugin;

import com.garnolor.one.plugin.Greeter;
import com.garnolor.one.plugin.SpringPlugin;

import org.pf4j.PluginWrapper;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/** The plugin packed into a zip by the test; its bean needs the core's {@link Greeter}
 * and reads its own {@code plugin.<id>.suffix} setting as {@code suffix}. */
@Configuration
public class GreetingPlugin extends SpringPlugin {

    public GreetingPlugin(PluginWrapper wrapper) {
        super(wrapper);
    }

    @Bean
    public String greeting(Greeter greeter, @Value("${suffix:}") String suffix) {
        return greeter.greet(getPluginId() + suffix);
    }
}

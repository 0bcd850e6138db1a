package com.garnolor.one.plugin;

import java.util.ArrayList;
import java.util.List;

/** A core bean offered to plugins. */
@Spi
public class Greeter {

    /**
     * Records each greeted name so tests can check that the plugin's bean ran.
     */
    public final List<String> greeted = new ArrayList<>();

    public String greet(String name) {
        greeted.add(name);
        return "Hello " + name;
    }
}

package com.garnolor.one.metadata.mmd.impl.data.config;

import com.garnolor.one.metadata.db.DbVersionLayer;

/**
 * Provides configuration from the main {@link java.io.InputStream} based on using {@link Class#getResourceAsStream(String)}
 * method.
 */
public class ClassResourceMmdModelConfigLoader extends InputStreamMmdModelConfigLoader {

    public ClassResourceMmdModelConfigLoader(Class<?> cl, String resourceName, DbVersionLayer dbVersionLayer) {
        // Both the main resource and includes are looked up via getResourceAsStream of the given
        // class, so relative names resolve against its package.
        super(n -> cl.getResourceAsStream(n), () -> cl.getResourceAsStream(resourceName), dbVersionLayer);
    }
}

/*
 * Holds one static flag for the whole class loader, starting in read-write mode, and every caller
 * reads and switches that same flag.
 */
package com.garnolor.one.metadata.bootstrap;

import java.util.concurrent.atomic.AtomicBoolean;

public class ReadOnly {

    private static final AtomicBoolean readOnly = new AtomicBoolean(false);

    public static void switchApplicationToReadOnlyMode() {
        readOnly.set(true);
    }

    public static void switchApplicationToReadWriteMode() {
        readOnly.set(false);
    }

    public static boolean isApplicationInReadOnlyMode() {
        return readOnly.get();
    }
}

// Stand-in for the maker's data-quality commons library (com.garnolor.dqc.commons.fs): file and stream helpers.
package com.garnolor.dqc.commons.fs;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Copies the whole input to the output; with close set, both streams are closed afterwards.
     *
     * @return number of bytes copied
     */
    public static long copy(InputStream in, OutputStream out, boolean close) throws IOException {
        try {
            return in.transferTo(out);
        } finally {
            if (close) {
                try {
                    in.close();
                } finally {
                    out.close();
                }
            }
        }
    }
}

/*
 * Copies one stream into the other in 1024-byte chunks, then flushes and closes both streams.
 */
package com.dornemex.zhihuiji.common;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils {

    public static void copy(InputStream is, OutputStream os) throws IOException {
        byte[] b = new byte[1024];
        int len;
        while ((len = is.read(b)) != -1) {
            os.write(b, 0, len);
        }
        os.flush();
        os.close();
        is.close();
    }
}

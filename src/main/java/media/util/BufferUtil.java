package media.util;

import java.nio.ByteBuffer;

public class BufferUtil {
    /**
     * Copies the remaining bytes of from into to, leaving from's position where it was.
     */
    public static void write(ByteBuffer to, ByteBuffer from) {
        to.put(from.duplicate());
    }
}

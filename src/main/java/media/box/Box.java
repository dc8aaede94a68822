package media.box;

import java.nio.ByteBuffer;

/**
 * An MP4 box; write puts its body into the buffer.
 */
public abstract class Box {
    protected final BoxHeader header;

    public Box(BoxHeader header) {
        this.header = header;
    }

    public abstract void write(ByteBuffer buf);
}

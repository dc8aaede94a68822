package media.box;

/**
 * The header of an MP4 box: its four-character type.
 */
public class BoxHeader {
    private final String fourcc;

    public BoxHeader(String fourcc) {
        this.fourcc = fourcc;
    }
}

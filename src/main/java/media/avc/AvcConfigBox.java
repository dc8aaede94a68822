/*
 * Serializes an AVC decoder configuration record for an MP4 avcC box. write emits version,
 * profile, compatibility and level bytes, then a length-size byte, then the SPS and PPS lists.
 * Each list entry is prefixed by a 16-bit length and a NAL header byte. The no-argument
 * constructor leaves both lists empty and the profile fields 0.
 */
package media.avc;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import media.util.BufferUtil;

import media.box.Box;
import media.box.BoxHeader;

public class AvcConfigBox extends Box {
    private List<ByteBuffer> spsList = new ArrayList<ByteBuffer>();
    private List<ByteBuffer> ppsList = new ArrayList<ByteBuffer>();
    private int profileIdc;
    private int profileCompat;
    private int levelIdc;

    public AvcConfigBox() {
        super(new BoxHeader(getBoxType()));
    }

    @Override
    public void write(ByteBuffer bb) {
        bb.put((byte) 1); //version
        bb.put((byte) profileIdc);
        bb.put((byte) profileCompat);
        bb.put((byte) levelIdc);
        bb.put((byte) 0xff);    //6 bits reserved (111111) + 2 bits nal size length - 1 (11)

        // The top three bits are set as reserved ones, so a single SPS writes 0xe1.
        bb.put((byte) (spsList.size() | 0xe0)); //number of sps
        for (ByteBuffer bs : spsList) {
            // The length counts the NAL header byte written next, so 20 remaining bytes give a
            // length of 21.
            bb.putShort((short) (bs.remaining() + 1));
            bb.put((byte) 0x67);    //sps type
            BufferUtil.write(bb, bs);
        }

        // Unlike the SPS count, this byte has no reserved bits set.
        bb.put((byte) ppsList.size());  //number of pps
        for (ByteBuffer bs : ppsList) {
            bb.putShort((short) (bs.remaining() + 1));
            bb.put((byte) 0x68);    //pps type
            BufferUtil.write(bb, bs);
        }
    }

    public List<ByteBuffer> getSpsList() {
        return spsList;
    }


    public AvcConfigBox(int profileIdc, int profileCompat, int levelIdc, int reserved, List<ByteBuffer> spsList, List<ByteBuffer> ppsList) {
        this();
        this.profileIdc = profileIdc;
        this.profileCompat = profileCompat;
        this.levelIdc = levelIdc;
        // The lists are kept by reference, so later changes by the caller show up in write.
        this.spsList = spsList;
        this.ppsList = ppsList;
    }


    public static String getBoxType() {
        return "avcC";
    }
}

/*
 * Turns a sequence of bitmaps into an H.264 MP4 by converting each one to YUV 4:2:0, queuing it on
 * a MediaCodec encoder, and moving the encoded output into a MediaMuxer. Calls must run in order:
 * the constructor starts the encoder, addFrame is called once per frame, and finish is called once
 * last. After finish, both codec and muxer are released. The muxer track is only created when the
 * encoder reports its output format, so samples written before then are dropped.
 */
package com.alnenor.view;

import android.graphics.Bitmap;
import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Writes bitmaps as the frames of an H.264 .mp4 video (MediaCodec encoder, MediaMuxer), at
 * FRAME_RATE frames a second. The video size is the one given, rounded down to even numbers as
 * the encoder needs; a frame of another size is scaled to it.
 */
public class GifFileWriter {
    private static final String MIME = MediaFormat.MIMETYPE_VIDEO_AVC;
    private static final int FRAME_RATE = 5;
    private static final long TIMEOUT_US = 10000;

    private final int width;
    private final int height;
    private final MediaCodec encoder;
    private final MediaMuxer muxer;
    private final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
    /**
     * Stays -1 until drain sees INFO_OUTPUT_FORMAT_CHANGED. finish calls muxer.stop only when it
     * is 0 or more, because the muxer was started only then.
     */
    private int track = -1;
    /**
     * Counts queued frames and sets each one's presentation time.
     */
    private long frameCount;

    public GifFileWriter(File out, int width, int height) throws IOException {
        // Clearing the lowest bit rounds an odd size down by one, for example 641 becomes 640,
        // because 4:2:0 chroma planes need even dimensions.
        this.width = width & ~1;
        this.height = height & ~1;
        MediaFormat format = MediaFormat.createVideoFormat(MIME, this.width, this.height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
        // Four bits per pixel per second: for 640 x 480 that is 1,228,800 bit/s.
        format.setInteger(MediaFormat.KEY_BIT_RATE, this.width * this.height * 4);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
        // Asks for one key frame every second, which at 5 frames a second means every fifth frame.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        encoder = MediaCodec.createEncoderByType(MIME);
        encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        encoder.start();
        // The muxer is created here but not started: a track cannot be added until the encoder's
        // output format is known.
        muxer = new MediaMuxer(out.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
    }

    /** Encodes one frame; blocks until the encoder takes it. */
    public void addFrame(Bitmap bitmap) {
        if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        int index;
        // While no input buffer is free, pending output is drained so the encoder can release
        // input buffers.
        while ((index = encoder.dequeueInputBuffer(TIMEOUT_US)) < 0) {
            drain(false);
        }
        Image image = encoder.getInputImage(index);
        // One full-size Y plane plus two quarter-size chroma planes: 640 x 480 gives 307200 + 2 x
        // 76800 = 460800 bytes.
        int size = width * height * 3 / 2;
        // The Image path follows the encoder's own plane layout, and the byte-buffer path assumes
        // packed I420.
        if (image != null) {
            fillImage(image, bitmap);
        } else {
            ByteBuffer buffer = encoder.getInputBuffer(index);
            buffer.clear();
            buffer.put(toI420(bitmap));
        }
        // Frame n is stamped at n x 200000 us, so the third frame (n = 2) plays at 0.4 s.
        encoder.queueInputBuffer(index, 0, size, presentationTimeUs(frameCount++), 0);
        drain(false);
    }

    /** Ends the stream, writes what is left and closes the file. */
    public void finish() {
        int index;
        while ((index = encoder.dequeueInputBuffer(TIMEOUT_US)) < 0) {
            drain(false);
        }
        // An empty buffer with the end-of-stream flag, stamped one frame after the last real one,
        // tells the encoder to flush.
        encoder.queueInputBuffer(index, 0, 0, presentationTimeUs(frameCount), MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        // Draining with true keeps polling past timeouts until the end-of-stream buffer comes out,
        // so every encoded frame reaches the muxer before it stops.
        drain(true);
        encoder.stop();
        encoder.release();
        if (track >= 0) {
            muxer.stop();
        }
        muxer.release();
    }

    private static long presentationTimeUs(long frame) {
        // With FRAME_RATE 5, frame 3 gives 3 x 1000000 / 5 = 600000 us.
        return frame * 1000000L / FRAME_RATE;
    }

    /** Moves encoded output to the muxer; at the end, until the end-of-stream buffer. */
    private void drain(boolean endOfStream) {
        while (true) {
            int index = encoder.dequeueOutputBuffer(info, TIMEOUT_US);
            // A timeout while frames are still coming ends this drain. At end of stream the loop
            // keeps waiting instead.
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!endOfStream) {
                    return;
                }
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The format reaches the muxer here, along with the codec's configuration data, so
                // the muxer can be started.
                track = muxer.addTrack(encoder.getOutputFormat());
                muxer.start();
            } else if (index >= 0) {
                ByteBuffer data = encoder.getOutputBuffer(index);
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    // Codec-config buffers hold data the muxer already has from the output format,
                    // so their size is set to 0 and they are not written as samples.
                    info.size = 0;
                }
                // The buffer is limited to the range that info gives, because writeSampleData
                // reads from position to limit.
                if (info.size > 0 && track >= 0) {
                    data.position(info.offset);
                    data.limit(info.offset + info.size);
                    muxer.writeSampleData(track, data, info);
                }
                encoder.releaseOutputBuffer(index, false);
                // Leaves the loop once the flushed end-of-stream buffer has been released.
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return;
                }
            }
        }
    }

    /** Writes the bitmap as YUV 4:2:0 into the encoder's image, whatever its plane layout. */
    private void fillImage(Image image, Bitmap bitmap) {
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        Image.Plane[] planes = image.getPlanes();
        // Plane 0 is Y at full size, and planes 1 and 2 are U and V, each halved in both
        // directions.
        for (int p = 0; p < 3; p++) {
            ByteBuffer buffer = planes[p].getBuffer();
            int rowStride = planes[p].getRowStride();
            int pixelStride = planes[p].getPixelStride();
            int shift = p == 0 ? 0 : 1;
            for (int y = 0; y < height >> shift; y++) {
                for (int x = 0; x < width >> shift; x++) {
                    // A chroma sample at (x, y) takes the top-left pixel of its 2 x 2 block, for
                    // example (3, 1) reads pixel (6, 2), so no averaging is done.
                    int c = argb[(y << shift) * width + (x << shift)];
                    // An absolute put with the plane's row and pixel strides writes correctly to
                    // both planar and interleaved chroma layouts.
                    buffer.put(y * rowStride + x * pixelStride, component(p, c));
                }
            }
        }
    }

    /** The bitmap as planar I420: Y, then U, then V, each chroma plane at half size. */
    private byte[] toI420(Bitmap bitmap) {
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        byte[] yuv = new byte[width * height * 3 / 2];
        int u = width * height;
        // For a 4 x 2 image, Y fills bytes 0-7, U starts at 8 and V at 10, for 12 bytes in all.
        int v = u + u / 4;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = argb[y * width + x];
                yuv[y * width + x] = component(0, c);
                // Only even rows and columns write a chroma sample, giving one U and one V per 2 x
                // 2 block.
                if ((y & 1) == 0 && (x & 1) == 0) {
                    yuv[u++] = component(1, c);
                    yuv[v++] = component(2, c);
                }
            }
        }
        return yuv;
    }

    /** Plane 0 Y, 1 U, 2 V of an ARGB colour (BT.601, video range). */
    private static byte component(int plane, int c) {
        int r = (c >> 16) & 0xff;
        int g = (c >> 8) & 0xff;
        int b = c & 0xff;
        int value;
        if (plane == 0) {
            // Integer BT.601 with +128 for rounding. White (255, 255, 255) gives (220 x 255 + 128)
            // >> 8 = 219, plus 16 = 235, and its U and V both come out at 128.
            value = ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16;
        } else if (plane == 1) {
            value = ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128;
        } else {
            value = ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128;
        }
        // Clamps to 0-255 before narrowing to a byte, so values above 127 are stored as the signed
        // byte with the same bit pattern.
        return (byte) Math.max(0, Math.min(255, value));
    }
}

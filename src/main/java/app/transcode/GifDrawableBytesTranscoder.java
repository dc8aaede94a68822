package app.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.ByteBufferUtil;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;

import java.nio.ByteBuffer;

/**
 * An {@link ResourceTranscoder} that wraps the current {@link GifDrawable} data in a {@link
 * BytesResource} without changing the underlying data.
 */
public class GifDrawableBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {

  @Nullable
  @Override
  public Resource<byte[]> transcode(
      @NonNull Resource<GifDrawable> toTranscode, @NonNull Options options) {
    GifDrawable gifData = toTranscode.get();
    ByteBuffer byteBuffer = gifData.getBuffer();
    // The bytes are the drawable's own buffer contents, not a re-encoding. toTranscode is not
    // recycled, so the drawable stays usable.
    return new BytesResource(ByteBufferUtil.toBytes(byteBuffer));
  }
}

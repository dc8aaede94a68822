package app.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

/** An interface for transcoding from one type of resource type to another. */
public interface ResourceTranscoder<Z, R>
    extends com.bumptech.glide.load.resource.transcode.ResourceTranscoder<Z, R> {

  /**
   * Transcodes the loaded resource of decoded type {@link Z} to a resource of type {@link R}, or
   * returns an unmodified copy of {@code toTranscode} if no transcoding is required.
   *
   * @param toTranscode The resource to transcode.
   * @param options Configurable options for specific resource types.
   */
  @Nullable
  Resource<R> transcode(@NonNull Resource<Z> toTranscode, @NonNull Options options);
}

package app.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

/**
 * A transcoder that does nothing. Should only ever be used if {@code Z==R} for {@link
 * #transcode(Resource, Options)}.
 *
 * @param <Z> The type of both the input resource data and the output resource data.
 */
public class UnitTranscoder<Z> implements ResourceTranscoder<Z, Z> {
  /**
   * One shared instance serves every Z, since the class holds no state.
   */
  private static final UnitTranscoder<?> UNIT_TRANSCODER = new UnitTranscoder<>();

  /** Returns a {@link ResourceTranscoder} that does nothing. */
  @SuppressWarnings({"unchecked", "WeakerAccess"})
  public static <Z> ResourceTranscoder<Z, Z> getInstance() {
    // The unchecked cast cannot fail at run time because transcode never touches a Z value.
    return (ResourceTranscoder<Z, Z>) UNIT_TRANSCODER;
  }

  @Nullable
  @Override
  public Resource<Z> transcode(@NonNull Resource<Z> toTranscode, @NonNull Options options) {
    // Returns the very same resource object, not a copy.
    return toTranscode;
  }
}

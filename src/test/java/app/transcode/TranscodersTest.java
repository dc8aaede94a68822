/*
 * Runs Glide transcoders under Robolectric: bitmaps and drawables become compressed bytes, a
 * bitmap becomes a BitmapDrawable, and the unit transcoder passes its input through. The shared
 * pool records every bitmap handed back to it, so a test can check that a transcoder released its
 * input resource. Each transcode call gets a Resource wrapper and returns a new Resource, or null
 * when it has nothing to give.
 */
package app.transcode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.test.core.app.ApplicationProvider;

import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.UnitTransformation;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TranscodersTest {
	private final Options options = new Options();
	private final List<Bitmap> pooled = new ArrayList<>();
	/**
	 * Recycling a BitmapResource puts its bitmap here, so the pooled list shows which inputs the
	 * transcoders gave back.
	 */
	private final BitmapPoolAdapter pool = new BitmapPoolAdapter() {
		@Override
		public void put(Bitmap bitmap) {
			pooled.add(bitmap);
		}
	};

	@Test
	public void bitmapsAndDrawablesBecomeBytes() {
		Bitmap bitmap = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
		BitmapBytesTranscoder png = new BitmapBytesTranscoder(Bitmap.CompressFormat.PNG, 100);
		// PNG is lossless, so decoding the bytes must give back the 6 by 4 size.
		byte[] bytes = png.transcode(BitmapResource.obtain(bitmap, pool), options).get();
		Bitmap decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		assertEquals(6, decoded.getWidth());
		assertEquals(4, decoded.getHeight());
		// The transcoder recycled its input after compressing, so exactly the original bitmap
		// reached the pool.
		assertEquals(List.of(bitmap), pooled);

		// Routes each drawable by its type: bitmap drawables through the PNG transcoder, GIF
		// drawables through the GIF one.
		DrawableBytesTranscoder drawables = new DrawableBytesTranscoder(pool, png, new GifDrawableBytesTranscoder());
		Context context = ApplicationProvider.getApplicationContext();
		BitmapDrawable drawable = new BitmapDrawable(context.getResources(), Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888));
		byte[] fromDrawable = drawables.transcode(new SimpleResource<Drawable>(drawable), options).get();
		assertEquals(3, BitmapFactory.decodeByteArray(fromDrawable, 0, fromDrawable.length).getWidth());
		// A ColorDrawable has no bitmap to compress, so the result is null rather than an empty
		// resource.
		assertNull(drawables.transcode(new SimpleResource<Drawable>(new ColorDrawable(0)), options));
	}

	@Test
	public void aGifDrawableGivesItsOwnBytes() {
		byte[] gif = Base64.getDecoder().decode("R0lGODlhAQABAIAAAP///wAAACH5BAEAAAAALAAAAAABAAEAAAICRAEAOw==");
		// The header is parsed from the same decoded bytes that the decoder reads its frames from.
		StandardGifDecoder decoder = new StandardGifDecoder(new GifBitmapProvider(pool),
				new GifHeaderParser().setData(ByteBuffer.wrap(gif)).parseHeader(), ByteBuffer.wrap(gif));
		GifDrawable drawable = new GifDrawable(ApplicationProvider.getApplicationContext(), decoder,
				UnitTransformation.get(), 1, 1, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
		DrawableBytesTranscoder drawables = new DrawableBytesTranscoder(pool, new BitmapBytesTranscoder(), new GifDrawableBytesTranscoder());
		// The GIF's own bytes come back unchanged rather than a re-encoded frame.
		assertArrayEquals(gif, drawables.transcode(new SimpleResource<Drawable>(drawable), options).get());
	}

	@Test
	public void aBitmapBecomesADrawableAndTheUnitTranscoderKeepsItsInput() {
		Context context = ApplicationProvider.getApplicationContext();
		Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
		Resource<BitmapDrawable> drawable = new BitmapDrawableTranscoder(context.getResources())
				.transcode(BitmapResource.obtain(bitmap, pool), options);
		// assertSame shows that the drawable wraps the input bitmap itself, not a copy.
		assertSame(bitmap, drawable.get().getBitmap());

		Resource<String> text = new SimpleResource<>("text");
		// The unit transcoder returns the very resource it was given.
		assertSame(text, UnitTranscoder.<String>getInstance().transcode(text, options));
	}
}

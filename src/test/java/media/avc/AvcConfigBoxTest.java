/*
 * JUnit tests that serialize an AvcConfigBox into a ByteBuffer and read the bytes back. The first
 * test checks the fixed header fields and the length-prefixed SPS and PPS entries, ending exactly
 * at the last byte. The second test writes twice to show that writing is repeatable and leaves the
 * stored parameter-set buffers' positions untouched.
 */
package media.avc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class AvcConfigBoxTest {

	@Test
	public void writesTheRecordWithItsSpsAndPps() {
		byte[] sps = {0x42, 0x00, 0x1e, 0x01, 0x02};
		byte[] pps = new byte[200];
		Arrays.fill(pps, (byte) 0x33);
		AvcConfigBox box = new AvcConfigBox(66, 0, 30, 4,
				Collections.singletonList(ByteBuffer.wrap(sps)), Collections.singletonList(ByteBuffer.wrap(pps)));

		// The buffer is larger than needed; `remaining()` at the end proves nothing follows the
		// PPS.
		ByteBuffer out = ByteBuffer.allocate(512);
		box.write(out);
		out.flip();

		// After the leading 1, the three constructor values 66, 0 and 30 appear in that order.
		assertArrayEquals(new byte[] {1, 66, 0, 30, (byte) 0xff, (byte) 0xe1}, take(out, 6));
		// The length is one more than the 5 SPS bytes because it also counts the byte read next.
		assertEquals(6, out.getShort());
		assertEquals(0x67, out.get());
		assertArrayEquals(sps, take(out, 5));
		assertEquals(1, out.get());
		// In the same way, 201 covers the 200 PPS bytes plus the one byte before them.
		assertEquals(201, out.getShort());
		assertEquals(0x68, out.get());
		assertArrayEquals(pps, take(out, 200));
		assertEquals(0, out.remaining());
	}

	@Test
	public void writingLeavesTheStoredBuffersUnread() {
		AvcConfigBox box = new AvcConfigBox(66, 0, 30, 4,
				Collections.singletonList(ByteBuffer.wrap(new byte[] {1, 2, 3})), Collections.emptyList());
		ByteBuffer first = ByteBuffer.allocate(32);
		ByteBuffer second = ByteBuffer.allocate(32);
		box.write(first);
		box.write(second);
		// Equal flipped buffers mean the second write produced the same bytes as the first.
		assertEquals(first.flip(), second.flip());
		// The stored SPS buffer still has all 3 bytes remaining, so writing did not advance its
		// position.
		assertEquals(3, box.getSpsList().get(0).remaining());
	}

	private static byte[] take(ByteBuffer buf, int n) {
		byte[] bytes = new byte[n];
		// `get` throws BufferUnderflowException when fewer than n bytes remain.
		buf.get(bytes);
		return bytes;
	}
}

/*
 * Exercises BitWriter and BitReader, which pack values most significant bit first into a
 * ByteBuffer, together with a Huffman table built from code strings. Round trips, zero padding on
 * flush, reads that span the first four bytes and the 32-bit limit for one write are checked.
 */
package app.codec.bitstream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class BitstreamTest {

	@Test
	public void bitsWrittenAreReadBack() {
		ByteBuffer buf = ByteBuffer.allocate(32);
		BitWriter writer = new BitWriter(buf);
		writer.writeBit(1);
		writer.writeBits(0x5, 3);
		writer.writeBits(0xABCDE, 20);
		writer.writeBits(0xDEADBEEF, 32);
		writer.writeBits(0x1FF, 9);
		// 1 + 3 + 20 + 32 + 9 gives 65 bits.
		assertEquals(65, writer.getBitsWritten());
		writer.flush();
		buf.flip();
		// flush rounds 65 bits up to 9 whole bytes.
		assertEquals(9, buf.remaining());

		BitReader reader = new BitReader(buf);
		assertEquals(1, reader.readBit());
		assertEquals(0x5, reader.readBits(3));
		assertEquals(0xABCDE, reader.readBits(20));
		assertEquals(0xDEADBEEF, reader.readBits(32));
		assertEquals(0x1FF, reader.readBits(9));
		// The 7 padding bits of the last byte read back as zero.
		assertEquals(0, reader.readBits(7));
	}

	@Test
	public void huffmanCodesAreDecoded() {
		// sparse symbols; the 10-bit code needs a second table level
		String[] codes = {"0", "10", "110", "1110000001"};
		int[] symbols = {7, 42, 3, 100};
		HuffmanTableBuilder builder = new HuffmanTableBuilder();
		for (int i = 0; i < codes.length; i++) {
			builder.addBinaryCode(symbols[i], codes[i]);
		}
		HuffmanTable table = builder.build();

		int[] message = {42, 100, 7, 3, 100, 7};
		ByteBuffer buf = ByteBuffer.allocate(16);
		BitWriter writer = new BitWriter(buf);
		for (int symbol : message) {
			table.encode(writer, symbol);
		}
		writer.flush();
		buf.flip();

		// Decoding matches the growing bit string against the code strings, so only the table's
		// encode is under test; the codes form a prefix-free set, so a match is never the start of
		// a longer code.
		BitReader reader = new BitReader(buf);
		List<Integer> decoded = new ArrayList<>();
		StringBuilder prefix = new StringBuilder();
		while (decoded.size() < message.length) {
			prefix.append(reader.readBit());
			for (int i = 0; i < codes.length; i++) {
				if (codes[i].contentEquals(prefix)) {
					decoded.add(symbols[i]);
					prefix.setLength(0);
				}
			}
		}
		assertArrayEquals(message, decoded.stream().mapToInt(Integer::intValue).toArray());
	}

	@Test
	public void flushPadsTheStartedBytesWithZeros() {
		ByteBuffer buf = ByteBuffer.allocate(8);
		BitWriter writer = new BitWriter(buf);
		writer.writeBits(0x1FFF, 13);
		writer.flush();
		assertEquals(2, buf.position());
		// The 13 one-bits fill the first byte and the top five bits of the second; its low three
		// bits are zero, giving 0xF8.
		assertEquals((byte) 0xFF, buf.get(0));
		assertEquals((byte) 0xF8, buf.get(1));
	}

	@Test
	public void aShortTailIsReadAcrossTheWordEnd() {
		BitReader reader = new BitReader(ByteBuffer.wrap(new byte[] {1, 2, 3, 4, 5, 6}));
		// The 24-bit read takes bytes 3 to 5, crossing past the first four bytes.
		assertEquals(0x0102, reader.readBits(16));
		assertEquals(0x030405, reader.readBits(24));
		assertEquals(0x06, reader.readBits(8));
	}

	@Test(expected = IllegalArgumentException.class)
	public void moreThan32BitsAreRefused() {
		// One write takes at most 32 bits; 33 is rejected with IllegalArgumentException.
		new BitWriter(ByteBuffer.allocate(8)).writeBits(0, 33);
	}
}

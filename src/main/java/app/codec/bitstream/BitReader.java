/*
 * Reads a big-endian bit stream from a ByteBuffer, most significant bit first. The current 32-bit
 * word sits left-aligned in word and is shifted left as bits are taken. bitsConsumed counts how
 * many of its 32 bits are used. When that count reaches 32, fillWord loads the next four bytes, or
 * readTail loads the last few.
 */
package app.codec.bitstream;

import java.nio.ByteBuffer;

public class BitReader {
	private ByteBuffer buffer;
	protected int word;
	protected int bitsConsumed;

	public BitReader(ByteBuffer bb) {
		buffer = bb;
		bb.position();
		word = fillWord();
		// Reset here because fillWord subtracted 32, or the tail's missing bits, from the starting
		// zero.
		bitsConsumed = 0;
	}

	// Reads the last (fewer than 4) bytes left-aligned into a word
	private int readTail() {
		// The missing bytes are counted as already consumed, so the next refill comes right after
		// the real bits. With 2 bytes left, bitsConsumed goes from 32 to 16, which allows exactly
		// 16 more reads.
		bitsConsumed -= buffer.remaining() << 3;

		int val = 0;
		val = buffer.hasRemaining() ? 0xff & buffer.get() : 0;
		val <<= 8;
		val |= buffer.hasRemaining() ? 0xff & buffer.get() : 0;
		val <<= 8;
		val |= buffer.hasRemaining() ? 0xff & buffer.get() : 0;
		val <<= 8;
		val |= buffer.hasRemaining() ? 0xff & buffer.get() : 0;

		return val;
	}

	public int readBit() {
		int bit = word >>> 31;
		word <<= 1;
		bitsConsumed++;

		if (bitsConsumed == 32) {
			word = fillWord();
		}
		return bit;
	}

	/**
	 * Subtracting 32 after a word is used up sets bitsConsumed back to 0 for the new word.
	 */
	public final int fillWord() {
		if (buffer.remaining() >= 4) {
			bitsConsumed -= 32;

			int b1 = (buffer.get() & 0xff);
			int b2 = (buffer.get() & 0xff);
			int b3 = (buffer.get() & 0xff);
			return (b1 << 24) | (b2 << 16) | (b3 << 8) | (buffer.get() & 0xff);
		} else {
			return readTail();
		}
	}

	public int readBits(int n) {
		if (n > 32)
			throw new IllegalArgumentException("Can not read more then 32 bit");

		int val = 0;
		// When the request runs past this word, the rest of the word forms the high part. Example:
		// with bitsConsumed 28 and n 8, the 4 remaining bits come from word >>> 28 and are shifted
		// up by 4. The word is then refilled, and its top 4 bits fill the low end.
		if (bitsConsumed + n > 31) {
			val = word >>> bitsConsumed;
			n -= (32 - bitsConsumed);
			val <<= n;
			bitsConsumed = 32;
			word = fillWord();
		}

		if (n != 0) {
			val |= word >>> (32 - n);
			word <<= n;
			bitsConsumed += n;
		}
		return val;
	}
}

/*
 * Packs bits MSB-first into a 32-bit word, where bitCount holds how many of its top bits are
 * filled. Each full word goes to the ByteBuffer as four big-endian bytes. flush writes the partial
 * word. getBitsWritten counts bits from the buffer position recorded at construction.
 */
package app.codec.bitstream;

import java.nio.ByteBuffer;

public class BitWriter {

	private final ByteBuffer buffer;
	private int startPosition;
	private int bitCount;
	private int word;

	public BitWriter(ByteBuffer buffer) {
		this.buffer = buffer;
		startPosition = buffer.position();
	}

	private final void writeWord(int word) {
		buffer.put((byte) (word >>> 24));
		buffer.put((byte) (word >> 16));
		buffer.put((byte) (word >> 8));
		buffer.put((byte) (word));
	}

	public void flush() {
		// Writes only the bytes that hold pending bits. For example, bitCount 10 gives (10+7)>>3 =
		// 2 bytes, and the last of them is padded with zero bits.
		for (int i = 0, nBytes = (bitCount + 7) >> 3; i < nBytes; i++) {
			buffer.put((byte) (word >>> 24));
			word <<= 8;
		}
	}

	public BitWriter duplicate() {
		// The copy shares the buffer contents but keeps its own position, and it starts with the
		// same pending bits and word.
		return new BitWriter(buffer.duplicate(), bitCount, word, startPosition);
	}

	public ByteBuffer getBuffer() {
		return buffer;
	}

	public int getBitsWritten() {
		// Whole bytes written since construction are counted as bits, and the bits still held in
		// word are added.
		return ((buffer.position() - startPosition) << 3) + bitCount;
	}

	public void writeBit(int value) {
		word |= (value << (32 - bitCount - 1));

		++bitCount;

		if (bitCount == 32) {
			writeWord(word);
			bitCount = 0;
			word = 0;
		}
	}

	public final void writeBits(int value, int n) {
		if (n > 32)
			throw new IllegalArgumentException("Max 32 bit to write");

		if (n == 0)
			return;

		// Keeps only the low n bits of value. For n 32 the mask shift is 0, so every bit is kept.
		value &= 0xffffffff >>> (32 - n);

		int freeBits = 32 - bitCount;
		if (freeBits >= n) {
			word |= (value << (freeBits - n));
			bitCount += n;
			if (bitCount == 32) {
				writeWord(word);
				bitCount = 0;
				word = 0;
			}

		} else {
			// The value is split across two words. With bitCount 28 and n 8, the top 4 bits of
			// value complete this word, which is written out. The low 4 bits start the next word,
			// leaving bitCount at 4.
			int remBits = n - freeBits;
			word |= (value >>> remBits);
			writeWord(word);

			word = value << (32 - remBits);
			bitCount = remBits;
		}
	}

	private BitWriter(ByteBuffer buffer, int bitCount, int word, int startPosition) {
		this.buffer = buffer;
		this.bitCount = bitCount;
		this.word = word;
		this.startPosition = startPosition;
	}
}

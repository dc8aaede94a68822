/*
 * Holds Huffman codes stored left-aligned in 32-bit ints, with their bit lengths, indexed by
 * position, and encode writes them to a BitWriter. The constructor also builds a byte-indexed
 * lookup made of 256-entry nodes. Each entry holds either a symbol index with its remaining
 * length, or the offset of a child node for codes that need more than 8 further bits.
 */
package app.codec.bitstream;

import app.codec.util.IntList;

public class HuffmanTable {

	private int[] codes;
	private int[] lengths;

	public HuffmanTable(int[] codes, int[] lengths) {
		this.codes = codes;
		this.lengths = lengths;

		build();
	}

	// Fills one 256-entry level of the lookup tables and returns the next free offset
	private int buildNode(int node, int level, int prefix, IntList vlcTable0, IntList vlcTable1) {
		int r = node + 256;
		vlcTable0.fill(node, r, -1);
		vlcTable1.fill(node, r, 0);
		int shift = level << 3;

		for (int i = 0; i < lengths.length; i++) {
			// Skips codes that earlier levels already cover fully, and, below the root, codes
			// outside this node's prefix. The level > 0 guard is needed because Java treats a
			// shift by 32 as a shift by 0.
			if (lengths[i] <= shift || (level > 0 && (codes[i] >>> (32 - shift)) != prefix))
				continue;
			int byte_ = (codes[i] >>> (32 - shift - 8)) & 0xff;
			int len = lengths[i] - shift;
			if (len <= 8) {
				// A short code leaves 8 - len free bits, so every byte that begins with the code
				// maps to this symbol. For example, len 3 with bits 101 fills entries 160 to 167.
				for (int j = 0; j < (1 << (8 - len)); j++) {
					vlcTable0.set(node + byte_ + j, i);
					vlcTable1.set(node + byte_ + j, len);
				}
			} else {
				// A child node is built only once per leading byte, and that build already takes
				// in every code sharing the prefix.
				if (vlcTable0.get(node + byte_) == -1) {
					vlcTable0.set(node + byte_, r);
					r = buildNode(r, level + 1, (codes[i] >>> (32 - shift - 8)), vlcTable0, vlcTable1);
				}
			}
		}
		return r;
	}

	private void build() {
		IntList vlcTable0 = new IntList();
		IntList vlcTable1 = new IntList();
		buildNode(0, 0, 0, vlcTable0, vlcTable1);
		vlcTable0.toArray();
		vlcTable1.toArray();
	}

	public void encode(BitWriter writer, int symbol) {
		int code = codes[symbol];
		int length = lengths[symbol];

		// Right-aligns the stored code before writing. For example, length 3 stored as 0b101 << 29
		// is written as the 3 bits 101.
		writer.writeBits(code >>> (32 - length), length);
	}
}

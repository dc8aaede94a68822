/*
 * Collects codes one at a time, storing each pattern left-aligned and mapping the caller's symbol
 * to its position. build wraps the collected codes in a HuffmanTable whose encode accepts the
 * caller's symbol.
 */
package app.codec.bitstream;

import app.codec.util.IntList;
import app.codec.util.IntMap;

public class HuffmanTableBuilder {
	private IntMap symbolMap;
	private IntMap inverseSymbolMap;
	private IntList codeTable;
	private IntList lengthTable;
	
	public HuffmanTableBuilder() {
		symbolMap = new IntMap();
		inverseSymbolMap = new IntMap();
		codeTable = new IntList();
		lengthTable = new IntList();
	}
	
	public HuffmanTable build() {
		return new HuffmanTable(codeTable.toArray(), lengthTable.toArray()) {
			@Override
			public void encode(BitWriter writer, int symbol) {
				// Turns the caller's symbol into the array position that addCode recorded.
				symbol= symbolMap.get(symbol);
				super.encode(writer, symbol);
			}
		};
	}

	public HuffmanTableBuilder addCode(int codePattern, int length, int symbol) {
		// Left-aligns the pattern. For example, pattern 5 with length 3 is stored as 5 << 29.
		codeTable.add(codePattern << (32 - length));
		lengthTable.add(length);
		symbolMap.put(symbol, codeTable.size() - 1);
		inverseSymbolMap.put(codeTable.size() - 1, symbol);

		return this;
	}

	public HuffmanTableBuilder addBinaryCode(int symbol, String binary) {
		// The string's length is the code length, so leading zeros count: "0010" becomes pattern 2
		// with length 4.
		addCode(Integer.parseInt(binary, 2), binary.length(), symbol);
		return this;
	}
}

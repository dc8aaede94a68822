/*
 * Checks IntMath's sign mapping, abs and clamp, and that AnsiColors adds escape codes only while
 * enabled.
 */
package app.util2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IntMathTest {

	@Test
	public void signedValuesMapToExpGolombCodeNumbers() {
		int[] values = {0, 1, -1, 2, -2, 3, -3};
		// Index i is the expected code: a positive v gives 2v-1 (2 gives 3), a non-positive v
		// gives -2v (-2 gives 4).
		for (int i = 0; i < values.length; i++) {
			assertEquals(i, IntMath.encodedSize(values[i]));
		}
	}

	@Test
	public void absAndClamp() {
		assertEquals(5, IntMath.abs(-5));
		assertEquals(Integer.MIN_VALUE, IntMath.abs(Integer.MIN_VALUE));
		assertEquals(0, IntMath.clamp(-3, 0, 9));
		assertEquals(9, IntMath.clamp(12, 0, 9));
		assertEquals(4, IntMath.clamp(4, 0, 9));
	}

	@Test
	public void colorsOnlyWhenEnabled() {
		// colorEnabled is static, so it is restored in finally for other tests.
		boolean was = AnsiColors.colorEnabled;
		try {
			AnsiColors.colorEnabled = true;
			assertEquals("\u001b[1mx\u001b[0m", AnsiColors.bold("x"));
			assertEquals("\u001b[31mx\u001b[0m", AnsiColors.colored("x", "31"));
			AnsiColors.colorEnabled = false;
			assertEquals("x", AnsiColors.bold("x"));
		} finally {
			AnsiColors.colorEnabled = was;
		}
	}
}

package app.util2;

public class IntMath {
    // Maps a signed value to an unsigned code number: positive i -> 2i - 1, negative i -> -2i.
    public static final int encodedSize(int i) {
        if (i == 0) {
            return 0;
        }
        // ~i >>> 31 is 1 for i >= 0, else 0: 3 gives 6 - 1 = 5, -3 gives 6.
        return (abs(i) << 1) - (~i >>> 31);
    }

    public static final int abs(int i) {
        // t is 0 or -1: for -5, (-5 ^ -1) + 1 = 5; Integer.MIN_VALUE stays negative.
        int t = i >> 31;
        return (i ^ t) - t;
    }

    public static final int clamp(int x, int min, int max) {
        return x < min ? min : x > max ? max : x;
    }
}

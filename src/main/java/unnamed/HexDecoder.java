package unnamed;

import java.util.Arrays;

public abstract class HexDecoder {

    public static final byte[] hexValues;

    static {
        // Covers ASCII only; every unmapped code stays -1. Letters of either case map to 10–35,
        // e.g. 'f' gives 15.
        byte[] decode = new byte[128];
        Arrays.fill(decode, (byte)-1);
        int i = 0;

        // Map decimal digits to value
        for (int v = 0; v < 10; v++) {
            decode['0' + v] = (byte)v;
        }

        // Map letters, upper and lower case, to value
        for (; i < 26; i++) {
            byte b = (byte)(i + 10);
            decode['A' + i] = b;
            decode['a' + i] = b;
        }

        hexValues = decode;
    }
}

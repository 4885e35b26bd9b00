/*
 * Builds sp and dp converters for large font scales: forScale picks one of five tables and returns
 * a mapper that interpolates between that table and the base sp sizes, in either direction.
 */
package unnamed;

/** FontScaleConverterFactory: non-linear sp-to-dp tables from font scale 1.03 (nearest lower table), else null. */
public final class FontScaleLookup {
    private static final float[] SP = {8f, 10f, 12f, 14f, 18f, 20f, 24f, 30f, 100f};
    private static final float[] SCALES = {1.15f, 1.3f, 1.5f, 1.8f, 2f};
    private static final float[][] DP = {
            {9.2f, 11.5f, 13.8f, 16.4f, 19.8f, 21.8f, 25.2f, 30f, 100f},
            {10.4f, 13f, 15.6f, 18.8f, 21.6f, 23.6f, 26.4f, 30f, 100f},
            {12f, 15f, 18f, 22f, 24f, 26f, 28f, 30f, 100f},
            {14.4f, 18f, 21.6f, 24.4f, 27.6f, 30.8f, 32.8f, 34.8f, 100f},
            {16f, 20f, 24f, 26f, 30f, 34f, 36f, 38f, 100f}};

    private FontScaleLookup() {
    }

    public static FontScaleMapper forScale(float fontScale) {
        // Scales below 1.03 get no converter.
        if (fontScale < 1.03f) {
            return null;
        }
        // The last scale not above fontScale wins, and scales from 1.03 up to 1.15 fall to table
        // 0: 1.4 picks table 1 (1.3), and 2.5 picks table 4 (2).
        int table = 0;
        for (int i = 0; i < SCALES.length; i++) {
            if (fontScale >= SCALES[i]) {
                table = i;
            }
        }
        float[] dp = DP[table];
        return new FontScaleMapper() {
            @Override
            public float convertSpToDp(float sp) {
                return lerp(SP, dp, sp);
            }

            @Override
            public float convertDpToSp(float value) {
                return lerp(dp, SP, value);
            }
        };
    }

    private static float lerp(float[] from, float[] to, float x) {
        // Below the first point the value scales linearly through zero: sp 4 with table 0 gives 4
        // * 9.2 / 8 = 4.6.
        if (x <= from[0]) {
            return x * to[0] / from[0];
        }
        for (int i = 1; i < from.length; i++) {
            if (x <= from[i]) {
                // Linear interpolation inside the segment that holds x: sp 16 with table 0 gives t
                // = (16 - 14) / 4 = 0.5, so the result is 16.4 + 0.5 * 3.4 = 18.1.
                float t = (x - from[i - 1]) / (from[i] - from[i - 1]);
                return to[i - 1] + t * (to[i] - to[i - 1]);
            }
        }
        // Past the last point the ratio of the last pair applies, and every table ends at 100 on
        // both sides, so such values pass through unchanged.
        return x * to[to.length - 1] / from[from.length - 1];
    }
}

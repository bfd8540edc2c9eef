/*
 * Holds a single text entry, index 0, starting at position 0.
 */
package cyvarel;

public final class TXT_NOTICE {
    public static final int TXT_00 = 0;

    public static final int[] offset = {
    TXT_00
    };
}

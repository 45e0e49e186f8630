/*
 * Declares attribute ID arrays for four styleable groups; LoadingButton and StickyButton share
 * their first three entries at the same indexes.
 */
package fr.evlevel.lib.ui.base;

public final class R$styleable {
    public static final int[] LoadingButton = {16842766, 16842927, 16843087, 16843881, 2130969146, 2130969171, 2130969318, 2130969540};
    public static final int[] StickyButton = {16842766, 16842927, 16843087, 2130968892, 2130968893, 2130969078, 2130969146};
    public static final int[] ToggleImageButton = {16842766, 16843014};
    public static final int[] ToggleTextView = {16843014};
}

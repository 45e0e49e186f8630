/*
 * Declares the attribute ID array for the OverscrollingRecyclerView styleable group.
 */
package fr.evlevel.lib.ui;

public final class R$styleable {
    public static final int[] OverscrollingRecyclerView = {16843457, 2130969175};
}

/*
 * Declares attribute ID arrays for two styleable groups; each attribute is read at its index.
 */
package fr.evlevel.download;

public final class R$styleable {
    public static final int[] ListItemWrapper = {16843296, 2130969300, 2130969301, 2130969302, 2130969304, 2130969305, 2130969306, 2130969307};
    public static final int[] UiComponent = {2130968612, 2130968964, 2130969511, 2130969512};
}

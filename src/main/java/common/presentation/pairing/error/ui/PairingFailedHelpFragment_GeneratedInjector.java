/*
 * Interface the fragment's component is cast to, then called once on attach.
 */
package common.presentation.pairing.error.ui;

public interface PairingFailedHelpFragment_GeneratedInjector {
    void injectPairingFailedHelpFragment();
}

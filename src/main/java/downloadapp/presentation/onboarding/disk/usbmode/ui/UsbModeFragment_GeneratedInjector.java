/*
 * Declares the one call the component uses to inject the USB-mode fragment.
 */
package downloadapp.presentation.onboarding.disk.usbmode.ui;

public interface UsbModeFragment_GeneratedInjector {
  void injectUsbModeFragment();
}

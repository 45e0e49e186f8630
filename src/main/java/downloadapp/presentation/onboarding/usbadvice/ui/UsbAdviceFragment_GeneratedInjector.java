/*
 * Injector the component implements; Hilt_UsbAdviceFragment passes the fragment itself to have its
 * members set.
 */
package downloadapp.presentation.onboarding.usbadvice.ui;

public interface UsbAdviceFragment_GeneratedInjector {
    void injectUsbAdviceFragment(UsbAdviceFragment usbAdviceFragment);
}

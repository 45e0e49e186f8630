/*
 * Injector the fragment component implements so Hilt_FileOpenFragment can request injection.
 */
package downloadapp.presentation.open.other.openwith.ui;

public interface FileOpenFragment_GeneratedInjector {
    void injectFileOpenFragment();
}

/*
 * Declares the single injection call Hilt_PreviewTextFragment makes on its component.
 */
package downloadapp.presentation.share.open.preview.text.ui;

public interface PreviewTextFragment_GeneratedInjector {
    void injectPreviewTextFragment$1();
}

/*
 * Component-implemented injection method, invoked once as the fragment attaches.
 */
package downloadapp.presentation.share.open.preview.pdf;

public interface PreviewPdfFragment_GeneratedInjector {
    void injectPreviewPdfFragment$1();
}

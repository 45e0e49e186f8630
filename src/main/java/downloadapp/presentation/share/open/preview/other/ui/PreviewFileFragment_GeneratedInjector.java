/*
 * Injection method the fragment's component provides, run once when attached.
 */
package downloadapp.presentation.share.open.preview.other.ui;

public interface PreviewFileFragment_GeneratedInjector {
    void injectPreviewFileFragment$1();
}

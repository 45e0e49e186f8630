/*
 * Entry point that the fragment's component implements, called a single time during attach.
 */
package downloadapp.presentation.share.open.image.ui;

public interface ImageViewerFragment_GeneratedInjector {
    void injectImageViewerFragment$1();
}

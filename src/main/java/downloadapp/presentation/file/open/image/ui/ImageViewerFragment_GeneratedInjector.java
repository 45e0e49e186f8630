/*
 * Gives the preview fragment for other file types the same Hilt setup as the image viewer. Each
 * onAttach overload builds the context wrapper once and, guarded by the injected flag, calls the
 * injector only on the first attach. A lazily created componentManager supplies the fragment
 * component. getContext and onGetLayoutInflater hand out wrappers around it.
 */
package downloadapp.presentation.file.open.image.ui;

/**
 * Declares the one injection call the fragment makes when first attached.
 */
public interface ImageViewerFragment_GeneratedInjector {
  void injectImageViewerFragment();
}

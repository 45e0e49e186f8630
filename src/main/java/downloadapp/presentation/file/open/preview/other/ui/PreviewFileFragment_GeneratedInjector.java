/*
 * Lets the PDF preview fragment receive its dependencies through Hilt. The component manager and
 * context wrapper are built lazily and then reused. Injection is tied to onAttach and runs once
 * per instance because of the injected flag. Reattaching to a different activity fails the
 * precondition check in the Activity overload.
 */
package downloadapp.presentation.file.open.preview.other.ui;

/**
 * Declares the one injection call the fragment makes when first attached.
 */
public interface PreviewFileFragment_GeneratedInjector {
  void injectPreviewFileFragment();
}

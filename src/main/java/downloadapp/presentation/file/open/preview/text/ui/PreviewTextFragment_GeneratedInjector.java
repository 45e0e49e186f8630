package downloadapp.presentation.file.open.preview.text.ui;

/**
 * Implemented by the fragment's component; called once per fragment instance from attach.
 */
public interface PreviewTextFragment_GeneratedInjector {
  void injectPreviewTextFragment();
}

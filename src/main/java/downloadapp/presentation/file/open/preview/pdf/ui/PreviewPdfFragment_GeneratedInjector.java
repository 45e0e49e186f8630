package downloadapp.presentation.file.open.preview.pdf.ui;

/**
 * Implemented by the fragment's component; called once per fragment instance from attach.
 */
public interface PreviewPdfFragment_GeneratedInjector {
  void injectPreviewPdfFragment();
}

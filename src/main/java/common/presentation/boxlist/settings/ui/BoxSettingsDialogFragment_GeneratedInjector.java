package common.presentation.boxlist.settings.ui;

/**
 * The fragment component is cast to this type and receives the fragment to inject.
 */
public interface BoxSettingsDialogFragment_GeneratedInjector {
  void injectBoxSettingsDialogFragment(BoxSettingsDialogFragment boxSettingsDialogFragment);
}

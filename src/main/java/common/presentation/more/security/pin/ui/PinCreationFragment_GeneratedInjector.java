package common.presentation.more.security.pin.ui;

/**
 * Implemented by the object generatedComponent returns; onAttach casts to it before injecting.
 */
public interface PinCreationFragment_GeneratedInjector {
  void injectPinCreationFragment();
}

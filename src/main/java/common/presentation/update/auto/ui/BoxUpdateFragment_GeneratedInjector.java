/*
 * Injection hook; the fragment base casts its component to this type.
 */
package common.presentation.update.auto.ui;

public interface BoxUpdateFragment_GeneratedInjector {
	void injectBoxUpdateFragment();
}

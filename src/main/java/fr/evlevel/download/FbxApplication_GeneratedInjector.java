/*
 * Declares the single method through which the application object gets its field injection.
 */
package fr.evlevel.download;

public interface FbxApplication_GeneratedInjector {
  void injectFbxApplication(FbxApplication fbxApplication);
}

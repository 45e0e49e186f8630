/*
 * Dagger component that creates share managers and fills the logger field of broadcast receivers.
 * It holds the context given at build time and a logger provider.
 */
package fr.evlevel.android.fbxosapi.di;

import android.content.Context;

import dagger.internal.DoubleCheck;

import fr.evlevel.android.fbxosapi.service.EvlevelShareManager;
import fr.evlevel.android.fbxosapi.utils.FbxLogger;

import javax.inject.Provider;

public final class DaggerEvlevelShareManagerComponent$EvlevelShareManagerComponentImpl
    implements EvlevelShareManagerComponent {
  public Provider<FbxLogger> provideLoggerProvider;

  public final Context context;

  public DaggerEvlevelShareManagerComponent$EvlevelShareManagerComponentImpl(LoggerModule loggerModuleParam, Context contextParam) {
    this.context = contextParam;
    // DoubleCheck.provider caches the first logger, so every share manager and receiver from this
    // component gets the same instance.
    this.provideLoggerProvider = DoubleCheck.provider(new LoggerModule_ProvideLoggerFactory(loggerModuleParam));
  }

  @Override
  public final EvlevelShareManager evlevelShareManager() {
    return new EvlevelShareManager(context, provideLoggerProvider.get());
  }

  @Override
  public final void inject(EvlevelShareManager.BoxListRequestReceiver instance) {
    // Member injection: the receiver is created elsewhere, so only its field is set here.
    instance.logger = provideLoggerProvider.get();
  }
}

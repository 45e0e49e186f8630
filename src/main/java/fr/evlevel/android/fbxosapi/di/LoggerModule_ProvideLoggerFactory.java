/*
 * Provider for the logger: the one set on EvlevelOsService if present, otherwise a new
 * DefaultLogger on each call.
 */
package fr.evlevel.android.fbxosapi.di;

import fr.evlevel.android.fbxosapi.service.EvlevelOsService;
import fr.evlevel.android.fbxosapi.utils.DefaultLogger;
import fr.evlevel.android.fbxosapi.utils.FbxLogger;

import javax.inject.Provider;

public final class LoggerModule_ProvideLoggerFactory implements Provider<FbxLogger> {
  public final LoggerModule module;

  public LoggerModule_ProvideLoggerFactory(LoggerModule module) {
    this.module = module;
  }

  @Override
  public final FbxLogger get() {
    module.getClass();
    FbxLogger logger = EvlevelOsService.logger;
    // The static field is read each time, so its current value decides which logger is returned.
    return logger == null ? new DefaultLogger() : logger;
  }
}

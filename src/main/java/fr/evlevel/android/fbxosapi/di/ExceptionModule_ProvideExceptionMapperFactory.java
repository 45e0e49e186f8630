/*
 * Provider for the error mapper: the one set on EvlevelOsService if present, otherwise a new
 * IdentityErrorMapper.
 */
package fr.evlevel.android.fbxosapi.di;

import fr.evlevel.android.fbxosapi.service.EvlevelOsService;
import fr.evlevel.android.fbxosapi.utils.FbxErrorMapper;

import javax.inject.Provider;

public final class ExceptionModule_ProvideExceptionMapperFactory implements Provider<FbxErrorMapper> {
  public final ExceptionModule module;

  public ExceptionModule_ProvideExceptionMapperFactory(ExceptionModule module) {
    this.module = module;
  }

  @Override
  public final FbxErrorMapper get() {
    module.getClass();
    // The static field is read on each call, so a mapper assigned later is used by later calls.
    FbxErrorMapper errorMapper = EvlevelOsService.errorMapper;
    // Fall back to the module's default mapper when none was configured
    return errorMapper == null ? new IdentityErrorMapper() : errorMapper;
  }
}

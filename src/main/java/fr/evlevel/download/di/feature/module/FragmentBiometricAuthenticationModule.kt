package fr.evlevel.download.di.feature.module

import dagger.Module

/**
 * Fragment-component module of the biometric handler given to the app lock screens; the handler
 * is NoPromptBiometricHandler, made anew for each injection.
 */
@Module
class FragmentBiometricAuthenticationModule

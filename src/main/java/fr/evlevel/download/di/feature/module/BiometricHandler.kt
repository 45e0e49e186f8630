package fr.evlevel.download.di.feature.module

/**
 * Handler of the biometric prompt, given to the app lock screens (BioAuthenticationFragment,
 * BiometricAuthenticationActivationFragment) by FragmentBiometricAuthenticationModule.
 */
interface BiometricHandler

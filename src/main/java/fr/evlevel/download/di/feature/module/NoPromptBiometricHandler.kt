package fr.evlevel.download.di.feature.module

/**
 * The biometric handler of this app: the lock screens show their biometric state themselves and
 * launch no prompt through it.
 */
class NoPromptBiometricHandler : BiometricHandler

package fr.evlevel.download.di.feature.module

import androidx.loader.app.LoaderManager

/**
 * Subclass of LoaderManager that declares no members of its own.
 */
class BiometricHandlerLoaderManager : LoaderManager()

/*
 * Empty Dagger module object that declares no bindings.
 */
package fr.evlevel.download.di.app.module

import dagger.Module

@Suppress("unused")
@Module
object GlobalModule {
}

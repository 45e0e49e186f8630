/*
 * Dagger module object with no bindings, holding only a nullable, mutable self-typed field.
 */
package fr.evlevel.download.di.feature.module

import dagger.Module

@Module
object LinkModule {
    /**
     * Exposed as a plain static field, settable from Java; starts null.
     */
    @JvmField
    var singleton: LinkModule? = null
}

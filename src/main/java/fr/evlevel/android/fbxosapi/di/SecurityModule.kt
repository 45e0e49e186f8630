/*
 * Declares an open Dagger module whose one overridable method throws NullPointerException on every
 * call.
 */
package fr.evlevel.android.fbxosapi.di

import com.google.android.material.shape.ShapePath

import dagger.Module

@Module
open class SecurityModule {

    open fun getCornerPath(angle: Float, interpolation: Float, shapePath: ShapePath) {
        throw NullPointerException()
    }
}

/*
 * Declares an empty Dagger module class that has no members of its own.
 */
package fr.evlevel.android.fbxosapi.di

import dagger.Module

@Module
class PicassoModule

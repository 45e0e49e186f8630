/*
 * Empty module that the discovery component receives from its builder and stores.
 */
package fr.evlevel.android.fbxosapi.di

class BasicApiVersionModule

package fr.evlevel.android.fbxosapi.utils

/**
 * Maps an exception of the library to the app's own; null leaves the exception unmapped.
 */
interface FbxErrorMapper {
    operator fun invoke(exception: Exception): Exception?
}

/*
 * Holds immutable value classes that describe file operations: move, copy and remove over lists of
 * paths, directory and path creation, rename, archive extraction and creation, and a FileTask
 * state change. Move, Copy and Remove each accept a single path through a secondary constructor
 * that wraps it in a one-element files list.
 */
package fr.evlevel.android.fbxosapi.api.requestdata

import fr.evlevel.android.fbxosapi.api.entity.FileTask

object FileOperationData {
    data class Move(
        val files: List<String>,
        val dst: String,
        val mode: ConflictMode
    ) {
        /**
         * Wraps the one path in a list, so Move("a", "b", skip) has files equal to listOf("a").
         */
        constructor(fileEncodedPath: String, encodedDestinationPath: String, conflictMode: ConflictMode) : this(
            listOf(fileEncodedPath),
            encodedDestinationPath,
            conflictMode
        )

        enum class ConflictMode {
            overwrite, both, recent, skip
        }
    }

    data class Copy(
        val files: List<String>,
        val dst: String,
        val mode: ConflictMode
    ) {
        constructor(fileEncodedPath: String, encodedDestinationPath: String, conflictMode: ConflictMode) : this(
            listOf(fileEncodedPath),
            encodedDestinationPath,
            conflictMode
        )

        /**
         * This is a separate type from Move.ConflictMode even though the constants match, so a
         * value of one cannot stand in for the other.
         */
        enum class ConflictMode {
            overwrite, both, recent, skip
        }
    }

    data class Remove(
        val files: List<String>
    ) {
        /**
         * Remove("a") yields files equal to listOf("a").
         */
        constructor(fileEncodedPath: String) : this(listOf(fileEncodedPath))
    }

    data class CreateDirectory(
        val parent: String,
        val dirname: String
    )

    data class Rename(
        val src: String,
        val dst: String
    )

    data class CreatePath(
        val path: String
    )

    data class Extract(
        val src: String,
        val dst: String,
        val password: String?,
        val deleteArchive: Boolean,
        val overwrite: Boolean
    )

    data class Archive(
        val files: List<String>,
        val dst: String
    )

    data class UpdateTaskState(
        val state: FileTask.State
    )
}

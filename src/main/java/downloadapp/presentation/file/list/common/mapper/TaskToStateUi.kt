/*
 * Chooses the localized status label for a queued, paused or running task, picking the string by
 * the pair of task type and state. Each type branch picks among a queued, a paused and an
 * in-progress string. No label takes format arguments.
 */
package downloadapp.presentation.file.list.common.mapper

import downloadapp.presentation.file.list.common.model.FileElement
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.model.ParametricStringUi

/**
 * The mapper holds no state, so one shared object serves every caller.
 */
object TaskToStateUi : Function1<FileElement.Task, ParametricStringUi> {

    override fun invoke(
        task: FileElement.Task,
    ): ParametricStringUi {
        // Copying the state into a local val lets the is-check smart-cast it to InProgress, so
        // paused can be read on it.
        val state = task.state
        // The when has no else branch. Adding a Task.Type constant fails to compile until it gets
        // its three labels here; renames use the generic ones.
        return when (task.taskType) {
            FileElement.Task.Type.UNKNOWN, FileElement.Task.Type.RENAME -> {
                // Every type branch follows this order: Queued first, then InProgress split on
                // paused. Done or any other state throws IllegalArgumentException, which stops the
                // whole row mapping.
                val id = when (state) {
                    FileElement.Task.State.Queued -> R.string.file_operation_unknown_queued
                    is FileElement.Task.State.InProgress -> if (state.paused) {
                        R.string.file_operation_unknown_paused
                    } else {
                        R.string.file_operation_unknown_in_progress
                    }
                    else -> throw IllegalArgumentException("Unexpected state $state")
                }
                // The label has no parameters, so the argument list is empty.
                ParametricStringUi(ParametricStringUi.StringResource(id), emptyList(), true)
            }

            // For example, a paused copy yields file_operation_copy_paused, and a running one
            // yields file_operation_copy_in_progress.
            FileElement.Task.Type.COPY -> {
                val id = when (state) {
                    FileElement.Task.State.Queued -> R.string.file_operation_copy_queued
                    is FileElement.Task.State.InProgress -> if (state.paused) {
                        R.string.file_operation_copy_paused
                    } else {
                        R.string.file_operation_copy_in_progress
                    }
                    else -> throw IllegalArgumentException("Unexpected state $state")
                }
                ParametricStringUi(ParametricStringUi.StringResource(id), emptyList(), true)
            }

            // A move task uses its own three move labels and the same state rules as copy.
            FileElement.Task.Type.MOVE -> {
                val id = when (state) {
                    FileElement.Task.State.Queued -> R.string.file_operation_move_queued
                    is FileElement.Task.State.InProgress -> if (state.paused) {
                        R.string.file_operation_move_paused
                    } else {
                        R.string.file_operation_move_in_progress
                    }
                    else -> throw IllegalArgumentException("Unexpected state $state")
                }
                ParametricStringUi(ParametricStringUi.StringResource(id), emptyList(), true)
            }

            // An extract task uses its own three extract labels, so a queued extract shows
            // file_operation_extract_queued.
            FileElement.Task.Type.EXTRACT -> {
                val id = when (state) {
                    FileElement.Task.State.Queued -> R.string.file_operation_extract_queued
                    is FileElement.Task.State.InProgress -> if (state.paused) {
                        R.string.file_operation_extract_paused
                    } else {
                        R.string.file_operation_extract_in_progress
                    }
                    else -> throw IllegalArgumentException("Unexpected state $state")
                }
                ParametricStringUi(ParametricStringUi.StringResource(id), emptyList(), true)
            }

            // A delete task follows the same pattern. A delete in a state other than queued or in
            // progress throws like every other branch.
            FileElement.Task.Type.DELETE -> {
                val id = when (state) {
                    FileElement.Task.State.Queued -> R.string.file_operation_delete_queued
                    is FileElement.Task.State.InProgress -> if (state.paused) {
                        R.string.file_operation_delete_paused
                    } else {
                        R.string.file_operation_delete_in_progress
                    }
                    else -> throw IllegalArgumentException("Unexpected state $state")
                }
                ParametricStringUi(ParametricStringUi.StringResource(id), emptyList(), true)
            }
        }
    }
}

/*
 * Gives implementers an integer id; FileItem supplies it.
 */
package downloadapp.presentation.file.list.common.model

interface FileItemWithIcon {
    val id: Int
}

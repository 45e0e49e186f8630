/*
 * Marker type with no members; code can recognise implementers only by their type.
 */
package downloadapp.presentation.file.list.common.model

interface FileOperationForbidden

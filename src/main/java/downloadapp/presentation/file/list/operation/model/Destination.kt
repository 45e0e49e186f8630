/*
 * Pairs an optional validity verdict with the file operation kind it applies to.
 */
package downloadapp.presentation.file.list.operation.model

data class Destination(val validity: Validity?, val operationType: FileOperation.Type) {
    enum class Validity {
        VALID,
        INVALID,
        NOT_APPLICABLE,
    }
}

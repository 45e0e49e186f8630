package downloadapp.domain.file.model

object FileOperationCandidate {
    /**
     * - Return this from a predicate to determine if a new [FileOperation] may commence or not.
     */
    enum class Result {
        /** A new [FileOperation] can be queued.  */
        ABLE,
        /** A new [FileOperation] is forbidden.  */
        FORBIDDEN,
        /** A new [FileOperation] should result in a non-blocking warning but not prevent the user from queueing it.  */
        WARNING
    }
}

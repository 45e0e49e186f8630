/*
 * Three-way result for a destination check, including a not-applicable case.
 */
package downloadapp.domain.file.model

enum class DestinationValidity {
    VALID, INVALID, NOT_APPLICABLE
}

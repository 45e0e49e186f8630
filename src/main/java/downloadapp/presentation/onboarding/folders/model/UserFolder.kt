/*
 * The five user folders that onboarding maps to labelled list rows.
 */
package downloadapp.presentation.onboarding.folders.model

enum class UserFolder {
    RECORDS, DOWNLOADS, VIDEOS, PICTURES, MUSIC
}

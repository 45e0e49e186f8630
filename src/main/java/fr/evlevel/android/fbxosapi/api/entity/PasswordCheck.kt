/*
 * Result of checking a password: an overall secure flag plus each reason found against it.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class PasswordCheck(
    val secure: Boolean,
    val reasons: Reasons
) {
    data class Reasons(
        val tooShort: Boolean,
        val inDictionnary: Boolean,
        val notEnoughDifferentChars: Boolean,
        val custom: String?
    )
}

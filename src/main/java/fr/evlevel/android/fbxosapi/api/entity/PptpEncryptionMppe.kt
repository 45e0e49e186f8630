/*
 * Lists the three MPPE encryption modes that a PptpConfig can carry.
 */
package fr.evlevel.android.fbxosapi.api.entity

enum class PptpEncryptionMppe {
    disable,
    require,
    require_128
}

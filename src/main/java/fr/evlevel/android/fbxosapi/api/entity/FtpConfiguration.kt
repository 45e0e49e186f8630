package fr.evlevel.android.fbxosapi.api.entity

/**
 * Représente la configuration du serveur FTP
 */
data class FtpConfiguration(var enabled: Boolean,
                            var allowAnonymous: Boolean,
                            var allowAnonymousWrite: Boolean,
                            var password: String?)

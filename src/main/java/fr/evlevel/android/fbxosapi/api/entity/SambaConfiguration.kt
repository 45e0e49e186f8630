package fr.evlevel.android.fbxosapi.api.entity

/**
 * Every field is nullable, so an instance may hold only some settings.
 */
data class SambaConfiguration(
        // Samba sharing
        val fileShareEnabled:Boolean?,
        // Samba printer sharing
        val printShareEnabled:Boolean?,
        // Samba logon
        val logonEnabled:Boolean?,
        val logonUser:String?,
        // Samba workgroup
        val workgroup:String?,
        // Samba password
        val logonPassword:String?
)

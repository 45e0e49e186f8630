package fr.evlevel.android.fbxosapi.service

import fr.evlevel.android.fbxosapi.FbxSharedConfiguration

interface FbxBoxListProvider {
    /**
     * The boxes shared with the other apps.
     */
    fun getBoxList(): List<FbxSharedConfiguration>
}

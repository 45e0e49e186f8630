package fr.evlevel.android.fbxosapi.service

interface FbxBoxListProvider {
    /**
     * Elements are star-projected, so callers must cast each entry themselves.
     */
    fun getBoxList(): java.util.ArrayList<*>
}

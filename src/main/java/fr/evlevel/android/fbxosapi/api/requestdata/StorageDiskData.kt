/*
 * Sets a storage disk's requested state; its one case, Eject, requests disabled.
 */
package fr.evlevel.android.fbxosapi.api.requestdata

import fr.evlevel.android.fbxosapi.api.entity.StorageDisk

sealed class StorageDiskData(val state: StorageDisk.State) {
  object Eject : StorageDiskData(StorageDisk.State.disabled)
}

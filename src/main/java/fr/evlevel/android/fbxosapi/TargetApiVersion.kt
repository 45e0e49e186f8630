/*
 * Mutable map from box model to API major version.
 */
package fr.evlevel.android.fbxosapi

import fr.evlevel.android.fbxosapi.api.entity.SystemConfiguration.ModelInfo.BoxName

class TargetApiVersion(map: Map<BoxName, Int>): HashMap<BoxName, Int>(map)

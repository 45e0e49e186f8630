/*
 * Names a cache and its size; equality and the hash are both built from these two fields, so they
 * stay consistent.
 */
package fr.evlevel.android.fbxosapi.core.network

class CacheInfo(val name: String, val size: Int) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is CacheInfo) return false
		return size == other.size && name == other.name
	}

	override fun hashCode(): Int = size * 31 + name.hashCode()

	override fun toString(): String = "CacheInfo(size=$size, name=$name)"
}

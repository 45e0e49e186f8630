@file:JvmName("HomeTileKt")

package fr.evlevel.android.fbxosapi.api.entity

// Index of the threshold just below the first one greater than value, or the last index if none is greater.
fun List<Double>.getRangeIndex(value: Double): Int {
    return if (value < this.last()) {
        this.forEachIndexed { index, d ->
            if (value < d) {
                // For [0.0, 10.0, 20.0], 15.0 gives 1 and -5.0 gives -1.
                return index - 1
            }
        }
        this.size - 1
    } else {
        this.size - 1
    }
}

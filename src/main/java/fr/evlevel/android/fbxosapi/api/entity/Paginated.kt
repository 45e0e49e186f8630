/*
 * Wraps one page of results of any type T with its page size limit and navigation cursor.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class Paginated<T>(
    val elements: T,
    val pagination: Pagination
) {
    data class Pagination(
        val limit: Int,
        val cursor: Cursor
    ) {
        /**
         * The next and prev strings are non-null even when hasNext or hasPrev is false.
         */
        data class Cursor(
            val hasNext: Boolean,
            val hasPrev: Boolean,
            val next: String,
            val prev: String
        )
    }
}

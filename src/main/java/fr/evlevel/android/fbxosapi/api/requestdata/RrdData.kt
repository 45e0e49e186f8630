/*
 * Names a Db, a start and end time, and the fields to read.
 */
package fr.evlevel.android.fbxosapi.api.requestdata

data class RrdData(
        val db: Db,
        val dateStart: Long,
        val dateEnd: Long,
        val fields: List<String>
) {

	private val precision: Int = 10

	enum class Db { net, temp, dsl, switch }

}

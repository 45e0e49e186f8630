/*
 * Builds RAID array request data: a name, a level and member disks by id.
 */
package fr.evlevel.android.fbxosapi.api.requestdata

import fr.evlevel.android.fbxosapi.api.entity.RaidArray

data class RaidArrayData(
        val name: String,
        val level: RaidArray.Level,
        val members: List<Member>
) {

	data class Member(val id: Long)

	abstract class State(val state: RaidArray.State) {
		object Start : State(RaidArray.State.running)
		object Stop : State(RaidArray.State.stopped)
	}

	/**
	 * Wraps each disk id in a Member and keeps their order: ids 3, 5 give Member(3), Member(5).
	 */
	constructor(name: String, level: RaidArray.Level, vararg diskIds: Long) : this(name, level, diskIds.toList().map { Member(it) })

}

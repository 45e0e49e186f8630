/*
 * Pairs a box with whether its update is needed, current or running.
 */
package common.domain.box.model

data class BoxUpdate(val box: BoxModel, val status: Status) {

	enum class Status {
		NEED_UPDATE, UP_TO_DATE, UPDATING
	}
}

/*
 * Gives, for each box, the port range it can use for remote access.
 */
package common.domain.box.repository

interface ConnectionRepository {
	suspend fun getRemoteAccessPortRange(boxId: BoxId): IntRange
}

/*
 * Builds a notification target value whose type is always android, either from explicit fields or
 * from an existing NotificationTarget.
 */
package fr.evlevel.android.fbxosapi.api.requestdata

import fr.evlevel.android.fbxosapi.api.entity.NotificationTarget

open class NotificationTargetData(
    val id: String?,
    val name: String?,
    val token: String,
    val subscriptions: List<NotificationTarget.Subscription>
) {

    /**
     * Set for every instance; no constructor can change it.
     */
    val type = NotificationTarget.OsType.android

    /**
     * Takes id and name from target; a null subscriptions argument falls back to the target's own
     * list.
     */
    constructor(
        target: NotificationTarget,
        token: String,
        subscriptions: List<NotificationTarget.Subscription>? = null
    ) : this(
        target.id,
        target.name,
        token,
        subscriptions ?: target.subscriptions
    )

}

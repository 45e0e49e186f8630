/*
 * Share durations to choose from; their declared order is the list order.
 */
package downloadapp.presentation.file.list.dialog.share.choice.model

enum class ShareDurationItem {
    HOUR, DAY, WEEK, MONTH, ALWAYS
}

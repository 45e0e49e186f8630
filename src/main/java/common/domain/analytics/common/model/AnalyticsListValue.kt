/*
 * Joins list elements with semicolons into one value, so [1, 2] gives "1;2".
 */
package common.domain.analytics.common.model

import java.util.ArrayList

class AnalyticsListValue<T>(list: ArrayList<T>) : AnalyticsValue {

    override val value: String = list.joinToString(";")
}

/*
 * Groups downloads into two lists, active ones and done ones.
 */
package downloadapp.domain.download.model

data class Downloads(val active: List<Download>, val done: List<Download>)

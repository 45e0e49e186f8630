/*
 * Request bodies for building a scenario: Create starts from a template, and Next sends a session
 * page's results.
 */
package fr.evlevel.android.fbxosapi.api.requestdata

sealed class HomeScenarioData(private val op: Operation) {

    enum class Operation {
        create,
        next,
    }

    data class Create(
        val template: String,
    ) : HomeScenarioData(Operation.create)

    data class Next(
        val session: Long,
        val pageId: Int,
        val result: List<List<ScenarioNodePairResult>>,
    ) : HomeScenarioData(Operation.next) {

        /**
         * One node and its ep value inside a nested result list.
         */
        data class ScenarioNodePairResult(val nodeId: Long, val ep: Long)
    }
}
